/*
 * Screen for sending feedback on one or more clue records. initViewsValue relies on initExtras
 * having already filled the record ids and display data, and initEvent wires the input counter and
 * the buttons. Tag options arrive through onSuccess into mData, which the grid adapter shares.
 * Choices are read back from that same list at submit. A successful submit posts a refresh event
 * on the default EventBus and closes the screen, while unsent text makes back presses ask for
 * confirmation first.
 */
package com.evrivo.customer.ui.report

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.evrivo.customer.entity.AgentInfo
import com.evrivo.customer.entity.CustomerInfo
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.TagAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NoScrollGridView

import org.greenrobot.eventbus.EventBus

@Route(path = "/customer/page/agent_feedback")
class ReportFeedBackActivity : BaseFrameActivity<ReportPresenter, ReportModel>(), IReportContract.View {

    var mTagAdapter: TagAdapter? = null

    /**
     * Shared by reference with TagAdapter, so onSuccess refills it in place instead of replacing
     * it; submit reads each entry's isChiose flag from here.
     */
    private var mData = ArrayList<TagInfo>()

    var houseName: String = ""

    var customer: CustomerInfo? = null

    var agent: AgentInfo? = null

    var clueId: Long = 0

    /**
     * Ids sent with the feedback request: the extras list, plus clueId when that is positive, so a
     * single-record launch sends a one-element list.
     */
    var clueIds = ArrayList<Long>()

    override fun getViewById(): Int {
        return R.layout.activity_report_feedback
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // An empty houseName selects the multi-record layout, which hides the customer header and
        // shows a tip containing clueIds.size. Otherwise one record's house, customer and agent
        // details are filled in, and tapping the agent number passes that mobile to the call
        // dialog helper.
        if (StringUtils.isNull(houseName)) {
            mTitleBar.setTitleText("\u6279\u91cf\u53cd\u9988\u7ecf\u7eaa\u4eba")
            findViewById<LinearLayout>(R.id.feedbackTip).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.customHead).visibility = View.GONE
            findViewById<TextView>(R.id.tipValue).text = "\u60a8\u5171\u9009\u4e2d" + clueIds.size + "\u6761\u62a5\u5907\u8bb0\u5f55\uff0c\u6211\u4eec\u5c06\u6279\u91cf\u53cd\u9988\u7ed9\u6240\u5c5e\u7ecf\u7eaa\u4eba"
        } else {
            mTitleBar.setTitleText("\u53cd\u9988\u7ecf\u7eaa\u4eba")
            findViewById<TextView>(R.id.tvHouseName).text = houseName
            findViewById<TextView>(R.id.customName).text = customer!!.customerName
            findViewById<TextView>(R.id.customPhone).text = customer!!.displayCustomerMobile
            findViewById<TextView>(R.id.agentName).text = agent!!.agentName
            findViewById<TextView>(R.id.agentPhone).text = agent!!.mobile
            findViewById<TextView>(R.id.agentPhone).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CommonDialogUtils.showConfirmToCallDialog3(this@ReportFeedBackActivity as FragmentActivity, agent!!.mobile)
                }
            })
        }
        // The adapter is attached before the tag request so that onSuccess has something to
        // notify.
        mTagAdapter = TagAdapter(this, mData)
        findViewById<NoScrollGridView>(R.id.gridTag).adapter = mTagAdapter
        mPresenter.feedbackTags()
    }

    override fun initEvent() {
        val inputText = findViewById<EditText>(R.id.editFeeBack)
        val inputTextSize = findViewById<TextView>(R.id.inputNumber)
        initAddTextChanged(inputText, inputTextSize)

        findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tagsList = ArrayList<String>()
                for (i in mData.indices) {
                    if (mData[i].isChiose) {
                        tagsList.add(mData[i].value)
                    }
                }
                // Submission is refused only when the text is empty and no tag is chosen; either
                // one alone is enough. For example, empty text with two chosen tags sends an empty
                // string and both tag values.
                if (StringUtils.isNull(findViewById<EditText>(R.id.editFeeBack).text.toString()) && tagsList.size == 0) {
                    toShowToast("\u8bf7\u586b\u5199\u53cd\u9988\u5185\u5bb9")
                } else {
                    mPresenter.feedbackRequest(clueIds, findViewById<EditText>(R.id.editFeeBack).text.toString(), tagsList)
                }
            }
        })
    }

    override fun initExtras() {
        super.initExtras()
        houseName = getExtras("houseName", "")
        customer = getExtras("customer", CustomerInfo())
        agent = getExtras("agent", AgentInfo())
        clueIds = getExtras("clueIds", ArrayList<Long>())
        // A clueId of 0 means none was passed. For example, clueId 42 with no clueIds extra gives
        // the list [42].
        clueId = getExtras("clueId", 0L)
        if (clueId > 0) {
            clueIds.add(clueId)
        }
    }

    fun initAddTextChanged(inputText: EditText, inputTextSize: TextView) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the length of the whole current text after every edit; typing "abc" shows
                // 3.
                inputTextSize.text = "" + inputText.text.toString().length
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // 1001: feedback tags loaded, 1002: feedback submitted
        if (requestCode == 1001) {
            // The list is rebuilt from the returned strings, one TagInfo per string in the order
            // received.
            mData.clear()
            if (result != null) {
                (result as ArrayList<String>).forEach {
                    val mTag = TagInfo()
                    mTag.value = it
                    mData.add(mTag)
                }
                mTagAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 1002) {
            toShowToast("\u53cd\u9988\u6210\u529f")
            // Carries true to listeners of ReportRefreshEvent before this screen closes.
            EventBus.getDefault().post(ReportRefreshEvent(true))
            finish()
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Only submit failures show the server message; a failed tag load stays silent and leaves
        // the grid empty.
        if (requestCode == 1002) {
            toShowToast(rspMsg)
        }
    }

    override fun onBackPressed() {
        val inputText = findViewById<EditText>(R.id.editFeeBack)
        // Only typed text triggers the leave prompt; chosen tags alone do not.
        if (!StringUtils.isNull(inputText.text.toString())) {
            backDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun backDialog() {
        val backDialog = ConfirmDialog.Builder(activity)
                .setContent("\u4fe1\u606f\u8fd8\u672a\u63d0\u4ea4\uff0c\u786e\u8ba4\u8981\u79bb\u5f00\u5417")
                .setOnConfirmListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Calls finish directly rather than onBackPressed, so the unsent-text
                        // check does not reopen this dialog.
                        finish()
                    }
                }).create()
        backDialog.show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }

    override fun onComplete(requestCode: Int) {}

}
