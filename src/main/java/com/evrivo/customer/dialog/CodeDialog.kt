/*
 * A bottom dialog that collects a four-character customer appointment code, one character in each
 * of four DetectDelEventEditText fields. Typing in any of the first three fields moves focus
 * forward. A delete event in fields two to four rebuilds the fields through refreshCode. A
 * character in the fourth field either submits or resets everything. onSubmitClick joins the
 * fields and notifies the listener only when the result has four characters. initCodeView calls
 * requireView, so it must run after the dialog's view exists.
 */
package com.evrivo.customer.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager

import com.evrivo.customer.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.widget.DetectDelEventEditText

/**
 * 客户预约验证码输入框
 */
class CodeDialog : BaseBottomDialogFragment() {

    interface OnSubmitClickListener {
        fun onSubmit(code: String)
    }

    /**
     * Holds the four fields in on-screen order at indices 0 to 3. It stays null until initCodeView
     * fills it.
     */
    private var etCodeArray: Array<DetectDelEventEditText?>? = null
    /**
     * Holds the last joined value, written by the fourth field's watcher and by refreshCode.
     */
    private var code: String = ""
    private var onSubmitListener: OnSubmitClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_code
    }

    override fun initDialogViews(view: View?) {
        setTitle("客户预约码")
        initCodeView()
    }

    /**
     * Any empty field makes the joined string shorter than four, and then nothing happens. For
     * example, "1", "", "3" and "4" give "134", so the dialog stays open and the listener is not
     * called.
     */
    override fun onSubmitClick() {
        val code = "${requireView().findViewById<DetectDelEventEditText>(R.id.etCode1).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode2).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode3).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).text}"
        if (code.length == 4){
            onSubmitListener?.onSubmit(code)
            dismissAllowingStateLoss()
        }
    }

    fun setOnSubmitClickListener(listener: OnSubmitClickListener){
        onSubmitListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun initCodeView(){
        etCodeArray = arrayOf(
            requireView().findViewById(R.id.etCode1),
            requireView().findViewById(R.id.etCode2),
            requireView().findViewById(R.id.etCode3),
            requireView().findViewById(R.id.etCode4)
        )

        // Only indices 0 to 2 get the forward watcher, because it focuses index + 1 and the last
        // field has no successor.
        for (i in 0..2) {
            etCodeArray?.get(i)?.addTextChangedListener(CodeTextWatcher(i))
        }

        // The first field gets no delete listener.
        for (i in 1..3) {
            etCodeArray?.get(i)?.setDelListener(object : DetectDelEventEditText.DelEventListener {
                override fun delEvent(): Boolean {
                    refreshCode()
                    return true
                }
            })
        }

        requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The check fires only once the fourth field holds exactly one character.
                if (requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).text?.length ?: 0 == 1){
                    //获取输入的第一位到第四位值
                    code = "${requireView().findViewById<DetectDelEventEditText>(R.id.etCode1).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode2).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode3).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).text}"
                    if (code.length == 4){
                        onSubmitClick()
                    }else{
                        // An earlier field was empty, so all four fields are cleared and entry
                        // restarts at the first one.
                        requireView().findViewById<DetectDelEventEditText>(R.id.etCode1).requestFocus()
                        requireView().findViewById<DetectDelEventEditText>(R.id.etCode1).setText("")
                        requireView().findViewById<DetectDelEventEditText>(R.id.etCode2).setText("")
                        requireView().findViewById<DetectDelEventEditText>(R.id.etCode3).setText("")
                        requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).setText("")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        )
    }

    private fun refreshCode(){
        code = "${requireView().findViewById<DetectDelEventEditText>(R.id.etCode1).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode2).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode3).text.toString()}${requireView().findViewById<DetectDelEventEditText>(R.id.etCode4).text}"
        // Traced example: fields "1", "2", "3" and "" give code "123" and focusIndex 2. Fields 0
        // and 1 keep "1" and "2", and fields 2 and 3 are cleared, so the last character is
        // dropped. A gap shifts characters left: "1", "", "3", "4" become "1", "3", "", "".
        val focusIndex = if (code.isNotEmpty()) code.length - 1 else 0
        for (i in 0..3) {
            if (i < focusIndex){
                etCodeArray?.get(i)?.setText("${code[i]}")
            }else{
                etCodeArray?.get(i)?.setText("")
            }
        }
        // Focus is set last because each one-character setText in the loop fires CodeTextWatcher,
        // which moves focus forward and clears the later fields.
        etCodeArray?.get(focusIndex)?.requestFocus()
    }

    /**
     * Each instance is bound to one field index.
     */
    private inner class CodeTextWatcher constructor(private val index: Int) : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // When this field holds exactly one character, focus moves on and every later field is
            // cleared, so entered characters stay contiguous. The cleared fourth field has length
            // zero, so it does not trigger a submit.
            if (etCodeArray != null && etCodeArray!![index] != null && etCodeArray!![index]?.length() == 1){
                if (etCodeArray != null){
                    etCodeArray!![index + 1]?.requestFocus()
                }
                (0..3).filter { it > index }.forEach {
                    if (etCodeArray != null){
                        etCodeArray!![it]?.setText("")
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }


}
