/*
 * Shows a bottom sheet whose content depends on the Builder's type. Types 0 and 1 offer a
 * two-option status choice and prefill the feedback box from UserSpManager. Type 2 hides that
 * choice and shows a tag grid with an empty feedback box. Builder gathers the listeners, type,
 * tags, a multi-referral tip and an optional preset status, and build() attaches itself to a new
 * dialog, which reads it in initDialogViews. On submit the dialog validates the input, collects
 * the chosen tags, reports to the confirm listener and dismisses itself.
 */
package com.evrivo.customer.dialog

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.evrivo.customer.R
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.ui.report.view.TagAdapter
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NoScrollGridView

/**
 * Bottom dialog for confirming a referral or guide visit, or sending feedback to the agent.
 */
class ReferralConfirmDialog : BaseBottomDialogFragment() {
    /**
     * Receives the final result: valid is the selected state of tvReferralValid, remark is the raw
     * feedback text, and tagList holds the value of every tag whose isChiose flag is set.
     */
    interface OnReferralConfirmListener {
        fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>)
    }

    /**
     * Set only by Builder.build(); a dialog created any other way keeps null here and dismisses
     * itself as soon as its views are set up.
     */
    private var builder: Builder? = null

    interface OnReferralCancelListener {
        fun onCancel()
    }

    private var tagAdapter: TagAdapter? = null

    /**
     * After setup this holds the same list object the adapter shows, so onSubmitClick can read
     * each tag's isChiose flag from it.
     */
    private var mData: ArrayList<TagInfo> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.dialog_referral_confirm
    }

    /**
     * The cancel listener is notified before the base class handles the cancel.
     */
    override fun onCancelClick() {
        builder?.getCancelListener()?.onCancel()
        super.onCancelClick()
    }

    /**
     * Reads every setting from builder, so it must run after build() has attached one. Types other
     * than 0, 1 and 2 leave the title and status label empty.
     */
    override fun initDialogViews(view: View?) {
        if (builder == null) {
            dismissAllowingStateLoss()
            return
        }
        setSubmitTextShow(View.VISIBLE)
        var title = ""
        var tip = ""
        builder?.run {
            when (getType()) {
                0 -> {
                    title = "\u62a5\u5907\u786e\u8ba4"
                    tip = "\u62a5\u5907\u72b6\u6001"
                }
                1 -> {
                    title = "\u5e26\u770b\u786e\u8ba4"
                    tip = "\u5e26\u770b\u72b6\u6001"
                }
                2 -> {
                    title = "\u53cd\u9988\u7ecf\u7eaa\u4eba"
                    tip = ""
                }
            }
        }
        setTitle(title)
        setSubmitText("\u786e\u5b9a")
        requireView().findViewById<TextView>(R.id.tvReferralStatus).text = tip
        requireView().findViewById<TextView>(R.id.tvReferralValid).text = if (builder!!.getType() == 1) "\u5e26\u770b\u6709\u6548" else "\u62a5\u5907\u5df2\u63a5\u6536"
        // Selecting an option also overwrites the feedback text with the stored text for that
        // option and type, discarding any earlier edits.
        requireView().findViewById<TextView>(R.id.tvReferralValid).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvReferralValid).isSelected = true
            requireView().findViewById<TextView>(R.id.tvReferralInValid).isSelected = false
            requireView().findViewById<EditText>(R.id.etFeedback).setText(if (builder!!.getType() == 1) {
                UserSpManager.getInstance(context).spfGuideValidText
            } else {
                UserSpManager.getInstance(context).spfReferralValidText
            })
        }
        requireView().findViewById<TextView>(R.id.tvReferralInValid).text = if (builder!!.getType() == 1) "\u672a\u5e26\u770b" else "\u62a5\u5907\u65e0\u6548"
        requireView().findViewById<TextView>(R.id.tvReferralInValid).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvReferralValid).isSelected = false
            requireView().findViewById<TextView>(R.id.tvReferralInValid).isSelected = true
            requireView().findViewById<EditText>(R.id.etFeedback).setText(if (builder!!.getType() == 1) {
                UserSpManager.getInstance(context).spfGuideInvalidText
            } else {
                UserSpManager.getInstance(context).spfReferralInvalidText
            })
        }
        // Runs the handler above so the valid option starts selected and the feedback box holds
        // its stored text.
        requireView().findViewById<TextView>(R.id.tvReferralValid).callOnClick()

        // Type 2 has no status choice, so the text filled in by the default click is cleared.
        if (builder!!.getType() == 2) {
            requireView().findViewById<EditText>(R.id.etFeedback).setText("")
        }
        // A preset status overrides the default selection and fills in the matching stored text.
        // Example: type 1 with statusSelect false selects tvReferralInValid and fills in
        // spfGuideInvalidText.
        if (builder!!.getStatusSelect() != null) {
            requireView().findViewById<TextView>(R.id.tvReferralValid).isSelected = builder!!.getStatusSelect()!!
            requireView().findViewById<TextView>(R.id.tvReferralInValid).isSelected = !builder!!.getStatusSelect()!!
            // The status is preset, so the options no longer react to clicks
            requireView().findViewById<TextView>(R.id.tvReferralValid).setOnClickListener {
            }
            requireView().findViewById<TextView>(R.id.tvReferralInValid).setOnClickListener {
            }
            requireView().findViewById<EditText>(R.id.etFeedback).setText(if (builder!!.getStatusSelect()!!) {
                if (builder!!.getType() == 1) UserSpManager.getInstance(context).spfGuideValidText else UserSpManager.getInstance(context).spfReferralValidText
            } else {
                if (builder!!.getType() == 1) UserSpManager.getInstance(context).spfGuideInvalidText else UserSpManager.getInstance(context).spfReferralInvalidText
            })
        }

        if (builder != null) {
            // The status row appears only for types 0 and 1, and the tag grid only for type 2.
            requireView().findViewById<TextView>(R.id.tvReferralStatus).isVisible(builder!!.getType() < 2)
            requireView().findViewById<TextView>(R.id.tvReferralValid).isVisible(builder!!.getType() < 2)
            requireView().findViewById<TextView>(R.id.tvReferralInValid).isVisible(builder!!.getType() < 2)
            requireView().findViewById<NoScrollGridView>(R.id.gridTag).isVisible(builder!!.getType() == 2)
        }

        // The adapter is built for every type, even when the grid stays hidden.
        builder?.run {
            mData = getTagList()
            tagAdapter = TagAdapter(context, mData)
            requireView().findViewById<NoScrollGridView>(R.id.gridTag).adapter = tagAdapter
        }

        // The counter is set here because the watcher is only attached after the prefilled text is
        // in place. Example: 12 characters show a highlighted 12 followed by /100.
        var len = requireView().findViewById<EditText>(R.id.etFeedback).text.toString().run {
            if (TextUtils.isEmpty(this)) 0 else this.length
        }
        requireView().findViewById<TextView>(R.id.tvTextLimit).text = Html.fromHtml(" <font color='#FE6D12'>$len</font>/100")

        builder?.run {
            // A non-empty tip shows the multi-referral row with that text. An empty tip, which is
            // the Builder default, hides only the icon. The elvis branch covers a null builder.
            if (!TextUtils.isEmpty(getMultiReferral())) {
                requireView().findViewById<LinearLayout>(R.id.llMulti).isVisible(true)
                requireView().findViewById<TextView>(R.id.tvMulti).text = builder!!.getMultiReferral()
            } else {
                requireView().findViewById<FontIconView>(R.id.fivMulti).isVisible(false)
            }
        } ?: requireView().findViewById<FontIconView>(R.id.fivMulti).isVisible(false)

        // Refreshes the counter on every later edit, including text set by the option handlers.
        requireView().findViewById<EditText>(R.id.etFeedback)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        len = if (editable == null || TextUtils.isEmpty(editable.toString())) 0 else editable.toString().length
                        requireView().findViewById<TextView>(R.id.tvTextLimit).text = Html.fromHtml(" <font color='#FE6D12'>$len</font>/100")
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                })
    }

    /**
     * Checks run in this order, and any failed check shows a toast and keeps the dialog open.
     */
    override fun onSubmitClick() {
        super.onSubmitClick()
        // The toast message is built from the current status label text.
        if (builder!!.getType() < 2
                && !requireView().findViewById<TextView>(R.id.tvReferralValid).isSelected
                && !requireView().findViewById<TextView>(R.id.tvReferralInValid).isSelected) {
            Toast.makeText(context, "\u8bf7\u9009\u62e9" + requireView().findViewById<TextView>(R.id.tvReferralStatus).text, Toast.LENGTH_SHORT).show()
            return
        }

        // Example: if three tags are shown and the first and third are flagged, their two values
        // are sent in grid order.
        var tagList: MutableList<String> = ArrayList()
        mData.forEach {
            if (it.isChiose) tagList.add(it.value)
        }

        // Type 2 needs either non-blank feedback or at least one tag. Blank text with no tags is
        // rejected.
        if (builder!!.getType() == 2
                && StringUtils.isEmptyOrSpace(requireView().findViewById<EditText>(R.id.etFeedback).text.toString())
                && tagList.size == 0) {
            Toast.makeText(context, "\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9", Toast.LENGTH_SHORT).show()
            return
        }

        // For type 2 the valid flag still reflects tvReferralValid, which the default click left
        // selected.
        builder?.getOnReferralConfirmListener()?.onReferralConfirm(requireView().findViewById<TextView>(R.id.tvReferralValid).isSelected,
                requireView().findViewById<EditText>(R.id.etFeedback).text.toString(), tagList)
        dismissAllowingStateLoss()
    }

    /**
     * Chainable setters return the same Builder. Nothing is copied: the dialog keeps a reference
     * to this Builder, and its tag list is shared as-is.
     */
    class Builder {
        private var listener: OnReferralConfirmListener? = null
        private var cancelListener: OnReferralCancelListener? = null
        /**
         * Selects the dialog mode, with 0 as the default.
         */
        private var type = 0
        private var multiReferralTip = ""
        private var tagList: ArrayList<TagInfo> = ArrayList()
        /**
         * When null, the user chooses the status. When true or false, that option is fixed and
         * clicks on both options are ignored.
         */
        private var statusSelect: Boolean? = null

        fun setOnReferralConfirmListener(listener: OnReferralConfirmListener): Builder {
            this.listener = listener
            return this
        }

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }

        fun getOnReferralConfirmListener(): OnReferralConfirmListener? {
            return listener
        }

        fun setMultiReferral(multiReferralTip: String): Builder {
            this.multiReferralTip = multiReferralTip
            return this
        }

        fun getMultiReferral(): String {
            return multiReferralTip
        }

        fun setCancelListener(listener: OnReferralCancelListener): Builder {
            this.cancelListener = listener
            return this
        }

        fun getCancelListener(): OnReferralCancelListener? {
            return cancelListener
        }

        fun getType(): Int {
            return type
        }

        fun getTagList(): ArrayList<TagInfo> {
            return tagList
        }

        fun setTagList(tagList: ArrayList<TagInfo>): Builder {
            this.tagList = tagList
            return this
        }

        fun getStatusSelect(): Boolean? {
            return statusSelect
        }

        fun setStatusSelect(statusSelect: Boolean?): Builder {
            this.statusSelect = statusSelect
            return this
        }

        /**
         * Each call creates a new dialog bound to this same Builder.
         */
        fun build(): ReferralConfirmDialog {
            val reportConfirm = ReferralConfirmDialog()
            reportConfirm.builder = this
            return reportConfirm
        }
    }
}
