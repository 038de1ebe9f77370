/*
 * Text input with a character counter: the constructor inflates the layout and reads the editHint
 * and maxLen attributes, and onFinishInflate then applies the hint, a length limit and a listener
 * that keeps the counter in step with the text. Callers read and write the text through getText,
 * setText or the EditText from getEtView.
 */
package com.quavanor.mobile.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import com.quavanor.mobile.R

import kotlinx.android.synthetic.main.view_edittext_with_num.view.*

class EditViewWithNum constructor(context: Context, attrs:
AttributeSet? = null) : LinearLayout(context, attrs) {

    // Length cap, 50 unless the maxLen attribute gives another value; with 50 the total label
    // reads "/50".
    private var maxLen = 50
    private var editHint = ""

    init {
        init(context, attrs)
    }


    // onFinishInflate runs only when this view is created from XML, so the hint, length limit and
    // counter are set up only in that case.
    override fun onFinishInflate() {
        super.onFinishInflate()

        initViews()
    }


    fun getText(): String {
        return edit.text.toString()
    }

    fun setText(text: String?) {
        edit.setText(text ?: "")
    }

    fun getEtView(): EditText {
        return edit
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val ll: LinearLayout = inflater.inflate(R.layout.view_edittext_with_num,
                this, false) as LinearLayout
        addView(ll)

        val a: TypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EditViewWithNum)
        editHint = a.getString(R.styleable.EditViewWithNum_editHint) ?: ""
        maxLen = a.getInt(R.styleable.EditViewWithNum_maxLen, 50)
        a.recycle()

    }


    private fun initViews() {
        edit.hint = editHint
        edit.filters = arrayOf(InputFilter.LengthFilter(maxLen))

        tvTotal.text = "/$maxLen"

        // After each change the count label shows the current length, e.g. "12" beside "/50" once
        // 12 characters are typed.
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                tvReasonNum.text = edit.length().toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


    }


}
