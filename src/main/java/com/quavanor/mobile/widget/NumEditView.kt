/*
 * Builds a compound text field from an inflated layout with an edit box, a tip label and a
 * "typed/maximum" counter. The constructor reads styled attributes into fields. onFinishInflate
 * then copies those fields into the child views and adds a watcher that keeps the counter up to
 * date. Because that step runs from onFinishInflate, the attributes reach the children only when
 * the view is inflated from XML. Each public accessor looks up its child by id on every call.
 */
package com.quavanor.mobile.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.isVisible

/**
 * EditText with text length count
 */
class NumEditView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    // Tip label text; null is shown as an empty label.
    private var tip: String? = null
    private var editHint: String = ""
    // Sets both the input length cap and the "/maxLen" total label, so the two always agree; the
    // default is 50.
    private var maxLen: Int = 50
    // Parsed as Long and then narrowed, because a hex value with an ff alpha byte exceeds Int
    // range; toInt wraps it to the signed ARGB int that colour APIs take.
    private var hintColor: Int = "ffBBBBBB".toLong(16).toInt()
    // Read as a plain integer and applied through the textSize setter, which treats it as sp.
    private var editTextSize: Int = 14
    // Pixel height from getDimension; 0 keeps the height set in the layout.
    private var editHeight: Float = 0f

    init {
        init(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    // Leading and trailing whitespace is dropped, so "  ab " returns "ab".
    fun getText(): String {
        val edit = findViewById<EditText>(R.id.edit)
        return edit.text.trim().toString()
    }

    fun setText(text: String?) {
        findViewById<EditText>(R.id.edit).setText(text ?: "")
    }

    fun getEtView(): EditText {
        return findViewById<EditText>(R.id.edit)
    }

    fun getTotalTextView(): TextView {
        return findViewById<TextView>(R.id.tvTotal)
    }

    // Hides the input and the counter row but leaves the tip label visible.
    fun hideView() {
        findViewById<EditText>(R.id.edit).isVisible(false)
        findViewById<LinearLayout>(R.id.llCount).isVisible(false)
        invalidate()
    }

    fun showView() {
        findViewById<EditText>(R.id.edit).isVisible(true)
        findViewById<LinearLayout>(R.id.llCount).isVisible(true)
        invalidate()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added explicitly, so the inflated LinearLayout
        // becomes this view's child.
        addView(inflater.inflate(R.layout.view_edittext_num, this, false) as LinearLayout)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditViewWithNum)
        this.editHint = typedArray.getString(R.styleable.EditViewWithNum_editHint) ?: ""
        this.maxLen = typedArray.getInt(R.styleable.EditViewWithNum_maxLen, 50)
        this.tip = typedArray.getString(R.styleable.EditViewWithNum_tip)
        this.hintColor =
            typedArray.getColor(R.styleable.EditViewWithNum_hintColor, "ffBBBBBB".toLong(16).toInt())
        this.editHeight = typedArray.getDimension(R.styleable.EditViewWithNum_editHeight, 0f)
        this.editTextSize = typedArray.getInt(R.styleable.EditViewWithNum_editTextSize, 14)
        // Recycled only after every attribute is read; reads after this point are invalid.
        typedArray.recycle()
    }

    private fun initViews() {
        findViewById<EditText>(R.id.edit).hint = editHint
        findViewById<EditText>(R.id.edit).setHintTextColor(hintColor)
        // Replaces any filters set in the layout XML with a single length cap.
        findViewById<EditText>(R.id.edit).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
        findViewById<EditText>(R.id.edit).textSize = editTextSize.toFloat()
        findViewById<TextView>(R.id.tvTip).text = tip ?: ""
        findViewById<TextView>(R.id.tvTotal).text = "/$maxLen"
        // Only a positive height overrides the layout height.
        if (editHeight > 0) {
            val params = findViewById<EditText>(R.id.edit).layoutParams
            params.height = editHeight.toInt()
            findViewById<EditText>(R.id.edit).layoutParams = params
        }

        // Show the trimmed text length as the user types
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            // The counter shows the trimmed length, while the filter counts raw characters: "ab  "
            // shows 2 although it uses 4 of the cap.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tvReasonNum).text =
                    findViewById<EditText>(R.id.edit).text.trim().length.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

}
