/*
 * Shows a work item's approval history as a list and lets the user open a flow-chart dialog or
 * send a one-tap reminder. Taps and fetches go to a ReviewLogPresenter, which calls back through
 * the View methods here. initView must run first: until then processType and businessId stay 0 and
 * baseView is null, so progress and toast calls do nothing. fetchLog can prepare a pending-step
 * entry that showLog appends to the server list, and the list is then shown newest first.
 */
package com.quavanor.mobile.widget.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.quavanor.mobile.R
import com.quavanor.mobile.adapter.FlowChartAdapter
import com.quavanor.mobile.adapter.ReviewLogAdapter
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode

/**
 * Des：审核记录视图布局
 * <BR/>
 */
class ReviewLogLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), IReviewLogContract.View {

    /**
     * Host screen that shows progress and toasts; null until initView.
     */
    private var baseView: BaseView? = null
    /**
     * Stays 0 until initView, and every presenter request sends this value.
     */
    private var processType: Int = 0
    private var businessId: Long = 0
    private val mLogAdapter: ReviewLogAdapter = ReviewLogAdapter()
    /**
     * Created during construction with this layout as its view.
     */
    private val mPresenter: IReviewLogContract.Presenter = ReviewLogPresenter(this)

    /**
     * Pending-step entry that fetchLog sets and showLog appends. fetchLog leaves it unchanged when
     * its conditions fail.
     */
    var lastNode: ApproveNode? = null

    init {
        init()
    }

    private fun init() {
        // Inflates the children into this layout, so findViewById works from here on.
        View.inflate(context, R.layout.cm_layout_review_log, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android calls this only when this layout is itself inflated from XML. A layout built in
        // code never reaches initViews, so its list has no adapter and no listeners.
        initViews()
    }

    /**
     * 显示流程图
     * @param flowList 流程节点名称
     */
    override fun showWorkFlow(flowList: List<String>) {
        // The dialog needs a FragmentActivity's fragment manager. With any other context the
        // method returns without showing anything.
        val ctx = context as? FragmentActivity ?: return
        try {
            val view = ctx.layoutInflater.inflate(R.layout.cm_dialog_flow_chart, null, false)
            view.findViewById<RecyclerView>(R.id.rvFlowChart).layoutManager = LinearLayoutManager(ctx)
            view.findViewById<RecyclerView>(R.id.rvFlowChart).adapter = FlowChartAdapter(flowList);

            val tips = TipDialog.Builder(ctx)
                    .setCustomerView(view)
                    .setSubmitText("我知道了")
                    .create()
            // The dialog is shown through a new transaction and tagged with its class name.
            tips.show(ctx.supportFragmentManager.beginTransaction(), tips::class.java.simpleName)
        } catch (e: Exception) {
            // A failure while inflating or showing the dialog is logged and not rethrown.
            LogUtils.logException(e)
        }
    }

    /**
     * 关闭进度提示
     */
    override fun closeProgressMsg() {
        baseView?.closeProgressMsg()
    }

    /**
     * 显示toast
     * @param msg 提示信息
     */
    override fun showToast(msg: String?) {
        baseView?.showToast(msg)
    }

    /**
     * 显示进度提示
     * @param msg 提示信息
     */
    override fun showProgressMsg(msg: String?) {
        baseView?.showProgressMsg(msg)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        setBackgroundResource(R.color.cm_white)
        //日志
        val manager = LinearLayoutManager(context)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rvLog).layoutManager = manager
        findViewById<RecyclerView>(R.id.rvLog).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvLog).isFocusable = false;
        // With nested scrolling off, the list scrolls together with its parent.
        findViewById<RecyclerView>(R.id.rvLog).isNestedScrollingEnabled = false;
        findViewById<RecyclerView>(R.id.rvLog).adapter = mLogAdapter
        findViewById<RecyclerView>(R.id.rvLog).addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    // Uses the stored processType and businessId. The tapped row's position is
                    // ignored.
                    R.id.tvWorkPress -> mPresenter.doWorkPress(processType, businessId)
                }
            }
        });


        findViewById<TextView>(R.id.tvFlowChart).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The presenter caches the node names, so later taps open the dialog without a new
                // request.
                mPresenter.getWorkFlow(processType, businessId)
            }

        })
    }

    /**
     * 初始化控件数据
     */
    fun initView(baseView: BaseView, processType: Int, businessId: Long) {
        this.baseView = baseView
        this.processType = processType
        this.businessId = businessId

        val enum = ComplaintTypeEnum.get(processType);
        // An unknown processType gives a null enum and so false. This hides the flow-chart button
        // and disables reminders in the adapter.
        val canDoPress = enum?.isSupportNewWork ?: false;

        findViewById<TextView>(R.id.tvFlowChart).isVisible(canDoPress)
        mLogAdapter.setCanDoPress(canDoPress);
    }

    /**
     * 更新审核信息
     */
    fun updateApproveData(logs: List<ApproveNode>?) {
        // logs may be null, and the list is hidden when it is null or empty.
        mLogAdapter.setNewData(logs)
        findViewById<RecyclerView>(R.id.rvLog).isVisible(logs.notEmpty())
    }

    /**
     * 拉取日志信息
     */
    fun fetchLog(nodeCode: String?, nodeName: String?) {
        // Example: nodeCode "approve" with nodeName "经理" gives a pending node named "待经理". Start
        // and end events, a null code and an empty name create no node.
        if (nodeCode != null && nodeCode != "endevent" && nodeCode != "startevent" && nodeName.notEmpty()) {
            lastNode = ApproveNode()
            lastNode?.let {
                it.nodeName = "待${nodeName}";
            }
        }
        // The request is sent whether or not a pending node was created.
        mPresenter.getWorkFlowLog(this.processType, this.businessId);
    }

    /**
     * 展示日志信息
     */
    override fun showLog(logList: List<ApproveNode>?) {
        // Visibility depends only on the server list, so a pending node alone does not make an
        // empty list visible.
        findViewById<RecyclerView>(R.id.rvLog).isVisible(logList.notEmpty());
        var logs = logList ?: ArrayList<ApproveNode>();
        lastNode?.let {
            // The pending node is added to the same list object that was received.
            val mutableList: MutableList<ApproveNode> = logs as MutableList<ApproveNode>;
            mutableList.add(it)
            logs = mutableList;
        }
        // asReversed gives a reversed view. Example: server list [A, B] plus pending P is shown as
        // [P, B, A].
        mLogAdapter.setNewData((logs as MutableList<ApproveNode>).asReversed())
    }

    /**
     * 设置标题字体大小
     */
    fun setTitleSize(size: Float) {
        // If the layout has no tvReasonTitle view, nothing changes.
        findViewById<TextView>(R.id.tvReasonTitle)?.let {
            it.textSize = size;
        }
    }

    fun readLog(msgId: Long) {
        // The presenter ignores msgId values of 0 or less.
        mPresenter.readWorkMessage(msgId)
    }
}
