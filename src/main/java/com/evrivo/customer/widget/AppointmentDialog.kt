/*
 * Shows a dialog that collects a four-character code typed across four EditText boxes and hands it
 * to a listener. Builder stores the listener, and create() gives a new dialog a reference to that
 * Builder, which the dialog reads only when Submit is pressed. Each box's watcher moves focus on
 * to the next box as soon as it holds text, from number1 to number4. Submit joins the boxes in
 * order and passes the result on only when its total length is 4; otherwise a toast asks for the
 * full code. Cancel dismisses the dialog.
 */
package com.evrivo.customer.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.evrivo.customer.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.StringUtils

class AppointmentDialog : BaseDialogFragment() {
    interface DialogListener {
        fun onConfirmClick(value: String)
    }

    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super creates the dialog, so the new dialog has no title bar.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and taps outside the dialog don't close it, so Cancel is the way out from
        // inside the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_appointment_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val number1 = requireView().findViewById<EditText>(R.id.number1)
        number1.requestFocus()
        // Focus starts on the first box, and adjust-resize keeps the boxes visible above the soft
        // keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        initInputChange(requireView().findViewById(R.id.number1))
        initInputChange(requireView().findViewById(R.id.number2))
        initInputChange(requireView().findViewById(R.id.number3))
        initInputChange(requireView().findViewById(R.id.number4))

        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val content =
                requireView().findViewById<EditText>(R.id.number1).text.toString() +
                        requireView().findViewById<EditText>(R.id.number2).text.toString() +
                        requireView().findViewById<EditText>(R.id.number3).text.toString() +
                        requireView().findViewById<EditText>(R.id.number4).text.toString()

            // Only the joined length is checked, so boxes holding "1", "2", "" and "3" give "123"
            // and show the toast.
            if (content.length == 4) {

                // builder is set only by Builder.create, so without a builder or a listener a
                // complete code does nothing; Submit never dismisses the dialog itself.
                builder?.confirmListener?.onConfirmClick(content)
            } else {
                Toast.makeText(context, "请输入完整邀请码", Toast.LENGTH_SHORT).show()
            }
        }
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // This variant doesn't throw when the dismiss comes after the state has been saved.
            this.dismissAllowingStateLoss()
        }
    }


    /**
     * 输入变化
     */
    fun initInputChange(inputText: EditText) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Focus moves on only when the box holds text; clearing a box leaves focus where
                // it is, and number4 has no next box.
                if (!StringUtils.isNull(inputText.text.toString())) {
                    if (inputText == requireView().findViewById<EditText>(R.id.number1)) {
                        requireView().findViewById<EditText>(R.id.number2).isFocusable = true
                        requireView().findViewById<EditText>(R.id.number2).requestFocus()
                        // The cursor goes to the end of the next box, so typing there adds after
                        // any text it already holds.
                        requireView().findViewById<EditText>(R.id.number2).setSelection(requireView().findViewById<EditText>(R.id.number2).text.toString().length)

                    } else if (inputText == requireView().findViewById<EditText>(R.id.number2)) {
                        requireView().findViewById<EditText>(R.id.number3).isFocusable = true
                        requireView().findViewById<EditText>(R.id.number3).requestFocus()
                        requireView().findViewById<EditText>(R.id.number3).setSelection(requireView().findViewById<EditText>(R.id.number3).text.toString().length)

                    } else if (inputText == requireView().findViewById<EditText>(R.id.number3)) {
                        requireView().findViewById<EditText>(R.id.number4).isFocusable = true
                        requireView().findViewById<EditText>(R.id.number4).requestFocus()
                        requireView().findViewById<EditText>(R.id.number4).setSelection(requireView().findViewById<EditText>(R.id.number4).text.toString().length)

                    }
                }
            }
        })
    }

    /**
     * create() hands this same instance to the dialog, so changes made to it afterwards still
     * reach the dialog.
     */
    class Builder(internal var context: Context) {
        internal var autoDismiss: Boolean = true
        /**
         * Read through the dialog's builder reference each time Submit passes the length check.
         */
        internal var confirmListener: DialogListener? = null
        fun setOnConfirmListener(listener: DialogListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun create(): AppointmentDialog {
            val dialog = AppointmentDialog()
            dialog.builder = this
            return dialog
        }
    }

}
