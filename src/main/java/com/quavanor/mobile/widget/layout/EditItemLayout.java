/*
 * A labelled single-field input row. The constructor reads the label, hint, input-type code and
 * star flag from the shared ClickItemLayout styleable, inflates view_edit_item into itself, then
 * binds the child views and applies those values; onFinishInflate binds and applies them again.
 * Callers opt into extra behaviour: settingEditChangeListenerByType adds a watcher that checks
 * phone-number text once it grows past ten characters, and setEditorAction turns the keyboard
 * action into Next and reports non-empty text. Both report through the registered
 * IEditTextCallBackInterface, which may be null, in which case the result is dropped.
 */
package com.quavanor.mobile.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.IEditTextCallBackInterface;
import com.quavanor.mobile.utils.RegexUtils;

/**
 * Compound row with a label and an editable field; the attributes are read and the child views are
 * looked up in the constructor.
 */
public class EditItemLayout extends LinearLayout{

     /**
      * Bound in initView; getEditText and getClickText both read this field's current text.
      */
     EditText tv_editContent;
     TextView tvLabel;
     TextView tvAddTo;

     /**
      * Set from needStarShow (default false); when true, initView appends a red asterisk to the
      * label.
      */
     boolean mIsNeedStar=false;

     private String labelText;
     private String clickText;
     /**
      * Kept as the raw string from clickTextInputType; initView maps "1" and "2" to the phone
      * keyboard and anything else, including null, to plain text.
      */
     private String inputType;



    /**
     * Receives validated text from the phone watcher and from the Next action; when it is null,
     * both paths skip the call.
     */
    IEditTextCallBackInterface  iEditTextCallBackInterface;

    public IEditTextCallBackInterface getiEditTextCallBackInterface() {
        return iEditTextCallBackInterface;
    }

    public void setiEditTextCallBackInterface(IEditTextCallBackInterface iEditTextCallBackInterface) {
        this.iEditTextCallBackInterface = iEditTextCallBackInterface;
    }

    public EditItemLayout(Context context){
            this(context,null);
    }

    public EditItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The attributes must be read before init and initView run, because initView applies
     * labelText, clickText, inputType and mIsNeedStar straight to the children.
     */
    public EditItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.ClickItemLayout);

        labelText=typedArray.getString(R.styleable.ClickItemLayout_labelText);
        clickText=typedArray.getString(R.styleable.ClickItemLayout_clickText);
        inputType=typedArray.getString(R.styleable.ClickItemLayout_clickTextInputType);
        mIsNeedStar=typedArray.getBoolean(R.styleable.ClickItemLayout_needStarShow,false);
        typedArray.recycle();
        // Inflates the child row and binds the fields, so a widget built in code works too.
        init(context);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are bound again here once inflation from XML finishes.
        initView();
    }

    private void init(Context context){
           LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          LinearLayout llLayout= (LinearLayout) inflater.inflate(R.layout.view_edit_item,this,false);
           addView(llLayout);
    }
    /**
     * findViewById searches this layout's whole subtree, so it finds the children of the row added
     * by init.
     */
    private void initView(){
        tv_editContent=(EditText)findViewById(R.id.tv_editContent);
        tvLabel=(TextView)findViewById(R.id.tvLabel);
        tvAddTo=(TextView)findViewById(R.id.tv_add_to);
        // clickText is used as the hint, not as the initial text.
        tv_editContent.setHint(clickText);
        tvLabel.setText(labelText);

        // For example, labelText "Name" becomes "Name" followed by a red "*" via the HTML font
        // tag; either branch replaces the text set just above.
        if(mIsNeedStar){
            tvLabel.setText(Html.fromHtml(labelText+" <font color='#ff0000'>*</font>"));
        }else{
            tvLabel.setText(labelText);
        }

        // Calling equals on the literal keeps a null inputType from throwing and sends it to the
        // plain-text branch.
        if("1".equals(inputType)){
            tv_editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if("2".equals(inputType)){
            tv_editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }else{
            tv_editContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Makes the extra text view visible and fills it; nothing in this class hides it again.
     */
    public  void updateAddTo(String addTo){
        tvAddTo.setVisibility(VISIBLE);
        tvAddTo.setText(addTo);


    }

    public String getEditText(){
         return  tv_editContent.getText().toString();
    }

    /**
     * Each call adds another watcher, so calling it twice makes every edit run the check twice.
     * Type 1 also caps the field at 11 lines; for any other type the added watcher does nothing.
     */
    public void settingEditChangeListenerByType(final int type) {
        if(type==1)tv_editContent.setMaxLines(11);
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 1) {
                    setPhoneOperate(s);
                }
            }
        };
         tv_editContent.addTextChangedListener(textWatcher);
    }

    /**
     * Acts only once the text is longer than 10 characters, that is from the 11th character on.
     * Every later edit repeats the check, so while RegexUtils.isCellPhone returns false, each
     * keystroke shows the format-error toast again; when it returns true, the full text goes to
     * the callback.
     */
    private void setPhoneOperate(Editable s) {
        if(s.length()>10){
            if(RegexUtils.isCellPhone(s.toString())){
                if(iEditTextCallBackInterface!=null) iEditTextCallBackInterface.editTextCallBackEvent(s.toString());
            }else{
                Toast.makeText(getContext(),"手机格式错误，请重新填写",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Single-line mode makes the keyboard show the Next action key instead of inserting a newline.
     */
    public void setEditorAction() {
        tv_editContent.setSingleLine(true);
        tv_editContent.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        tv_editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Becomes true only for the five listed action ids; any other id returns false and
                // is left to the default handling.
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NONE:
                        Toast.makeText(getContext(), "点击-->NONE", Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;
                    case EditorInfo.IME_ACTION_GO:
                        Toast.makeText(getContext(), "点击-->GO", Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        Toast.makeText(getContext(), "点击-->SEARCH", Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        Toast.makeText(getContext(), "点击-->SEND", Toast.LENGTH_SHORT).show();
                        handled = true;
                        break;

                    // This is the action the keyboard sends, given the imeOptions set above. It
                    // shows a toast, then either asks for the total amount when the field is empty
                    // or passes the text to the callback. Because the method returns true, the
                    // action is consumed and the system does not move focus itself.
                    case EditorInfo.IME_ACTION_NEXT:
                        Toast.makeText(getContext(), "点击-->NEXT", Toast.LENGTH_SHORT).show();
                        handled = true;
                        if (TextUtils.isEmpty(tv_editContent.getText().toString())) {
                            Toast.makeText(getContext(), "请输入金额总数", Toast.LENGTH_SHORT).show();
                        }else{
                            if(iEditTextCallBackInterface!=null) iEditTextCallBackInterface.editTextCallBackEvent(tv_editContent.getText().toString());
                        }
                        break;
                }

                return handled;
            }
        });

    }

    /**
     * Returns the typed text, the same as getEditText, not the clickText hint read from the
     * attributes.
     */
    public String getClickText(){
        return tv_editContent.getText().toString();
    }

    /**
     * Sets the field's actual text; the hint set in initView stays in place.
     */
    public void setClickText(String clickText) {
        tv_editContent.setText(clickText);
    }
}
