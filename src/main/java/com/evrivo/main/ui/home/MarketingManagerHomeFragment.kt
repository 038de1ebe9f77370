package com.evrivo.main.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.entity.ExpandEstateEntity
import com.evrivo.main.entity.ExpandEstateProgressEntity
import com.evrivo.main.entity.MarketingOperationEntity
import com.evrivo.main.entity.TeamExpandListResponse
import com.evrivo.main.entity.WorkTableFuncDescEntity
import com.evrivo.main.entity.WorkTableLinkResp
import com.evrivo.main.logic.home.IMarketingManagerContract
import com.evrivo.main.logic.home.MarketingManagerModel
import com.evrivo.main.logic.home.MarketingManagerPresenter
import com.evrivo.main.ui.home.adapter.ExpandEstateAdapter
import com.evrivo.main.ui.home.adapter.MarketOperationDataAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import java.util.Calendar

/**
 * Home tab of the marketing manager (indexType 5): applications waiting, the estate expansion
 * progress, and this month's or last month's own expansion, team expansion and market operation
 * figures. Section details open the workbench's web pages.
 */
class MarketingManagerHomeFragment : BaseFrameFragment<MarketingManagerPresenter, MarketingManagerModel>(),
    IMarketingManagerContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Told which period (start, end) the user picked in a section.
     */
    interface onDateSelectListener {
        fun onDateSelect(startTime: Long, endTime: Long)
    }

    /** This month: its first moment and now. */
    val curMonth: Array<Long?> = arrayOfNulls(2)

    /** Last month: its first and last moment. */
    val lastMonth: Array<Long?> = arrayOfNulls(2)

    private val funcDesc = HashMap<String, String>()
    private var links: WorkTableLinkResp? = null
    private var expandPeriod = arrayOf(0L, 0L)
    private var teamPeriod = arrayOf(0L, 0L)
    private var operationPeriod = arrayOf(0L, 0L)
    private lateinit var expandAdapter: ExpandEstateAdapter
    private lateinit var teamAdapter: ExpandEstateAdapter
    private lateinit var operationAdapter: MarketOperationDataAdapter

    override fun getViewById(): Int = R.layout.main_fragment_marketing_manager_home

    override fun initViews() {
        super.initViews()
        initMonths()
        val root = requireView()
        root.findViewById<TextView>(R.id.tvUserName).text = spManager.userName
        val roleInfo = ConfigData.getInstance().userRoleInfo
        root.findViewById<TextView>(R.id.tvUserRole).text = "${roleInfo?.maxRoleName ?: ""} ${roleInfo?.carrierShortName ?: ""}"
        root.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)

        expandAdapter = ExpandEstateAdapter(R.layout.item_expand_estate, arrayListOf())
        teamAdapter = ExpandEstateAdapter(R.layout.item_expand_estate, arrayListOf(), true)
        operationAdapter = MarketOperationDataAdapter(R.layout.main_item_market_operation, arrayListOf())
        bindList(R.id.rvExpandEstate, expandAdapter)
        bindList(R.id.rvTeamExpand, teamAdapter)
        bindList(R.id.rvMarketOperation, operationAdapter)
        expandAdapter.onItemClick = object : ExpandEstateAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, item: ExpandEstateEntity) {
                openLink(links?.subEstateListUrl)
            }
        }
        teamAdapter.onItemClick = object : ExpandEstateAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, item: ExpandEstateEntity) {
                openLink(links?.subEstateListUrl)
            }
        }

        initSection(R.id.sectionProgress, "拓盘进度", EstateProgressDateSelectListener(), false) {
            openLink(links?.totalEstateListUrl)
        }
        initSection(R.id.sectionExpand, "新楼盘拓展", object : onDateSelectListener {
            override fun onDateSelect(startTime: Long, endTime: Long) {
                expandPeriod = arrayOf(startTime, endTime)
                mPresenter.getExpandEstateInfo(startTime, endTime, "正在加载...")
            }
        }, true) { openLink(links?.quantityUrl) }
        initSection(R.id.sectionTeam, "团队拓展", object : onDateSelectListener {
            override fun onDateSelect(startTime: Long, endTime: Long) {
                teamPeriod = arrayOf(startTime, endTime)
                mPresenter.getTeamExpandList(teamType(), startTime, endTime, 1, 50, "正在加载...")
            }
        }, true) { openLink(links?.briefReportDetailUrl) }
        initSection(R.id.sectionOperation, "市场运营", object : onDateSelectListener {
            override fun onDateSelect(startTime: Long, endTime: Long) {
                operationPeriod = arrayOf(startTime, endTime)
                mPresenter.getMarketingOperationData(startTime, endTime, 0, "正在加载...")
            }
        }, true) { openLink(links?.operationDetailUrl) }
        expandPeriod = arrayOf(curMonth[0]!!, curMonth[1]!!)
        teamPeriod = arrayOf(curMonth[0]!!, curMonth[1]!!)
        operationPeriod = arrayOf(curMonth[0]!!, curMonth[1]!!)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter.getWorkLinks()
        mPresenter.getWorkTableFuncDesc()
        onRefresh()
    }

    override fun onRefresh() {
        mPresenter.getMarketingApplyInfo()
        mPresenter.getExpandEstateProgress()
        mPresenter.getExpandEstateInfo(expandPeriod[0], expandPeriod[1], "")
        mPresenter.getTeamExpandList(teamType(), teamPeriod[0], teamPeriod[1], 1, 50, "")
        mPresenter.getMarketingOperationData(operationPeriod[0], operationPeriod[1], 0, "")
    }

    // A carrier's market manager sees his branches (type 2), a marketing manager his members (1).
    private fun teamType(): Int =
        if ("CarrierMarketManager" == ConfigData.getInstance().userRoleInfo?.maxRoleKey) 2 else 1

    private fun initMonths() {
        val calendar = Calendar.getInstance()
        curMonth[1] = calendar.timeInMillis
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        curMonth[0] = calendar.timeInMillis
        lastMonth[1] = calendar.timeInMillis - 1
        calendar.add(Calendar.MONTH, -1)
        lastMonth[0] = calendar.timeInMillis
    }

    private fun bindList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val rv = requireView().findViewById<RecyclerView>(id)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.isNestedScrollingEnabled = false
        rv.adapter = adapter
    }

    /**
     * Sets a section header up: title, tip, this month / last month switch and the detail link.
     */
    private fun initSection(id: Int, title: String, listener: onDateSelectListener, showDate: Boolean, onMore: () -> Unit) {
        val section = requireView().findViewById<View>(id)
        section.findViewById<TextView>(R.id.tv_section_title).text = title
        section.findViewById<TextView>(R.id.tv_section_tip).setOnClickListener {
            val tips = funcDesc[title]
            if (!tips.isNullOrEmpty()) {
                AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(tips).setPositiveButton("我知道了", null).show()
            }
        }
        section.findViewById<TextView>(R.id.tv_section_more).setOnClickListener { onMore() }
        val tips = funcDesc[title] ?: ""
        section.findViewById<TextView>(R.id.tv_cur_month).apply {
            isSelected = true
            setTextColor(0xFF108EE9.toInt())
            setOnClickListener(CurMonthClickListener(section, this@MarketingManagerHomeFragment, title, tips.isNotEmpty(), tips, listener, showDate))
            visibility = if (showDate) View.VISIBLE else View.GONE
        }
        section.findViewById<TextView>(R.id.tv_last_month).apply {
            setOnClickListener(LastMonthClickListener(section, this@MarketingManagerHomeFragment, title, tips.isNotEmpty(), tips, listener, showDate))
            visibility = if (showDate) View.VISIBLE else View.GONE
        }
    }

    private fun openLink(url: String?) {
        if (!url.isNullOrEmpty()) {
            ARouterUtils.filterRouter(requireActivity(), url)
        }
    }

    override fun onSuccess(source: Int, message: String?, obj: Any?) {
        val root = view ?: return
        when (source) {
            MarketingManagerPresenter.REQUEST_MARKET_APPLY_INFO -> {
                val output = obj as? WorkOrderOutput
                root.findViewById<TextView>(R.id.tvTodoNum).text = "${output?.toBeAuditCount ?: 0}"
                val llMessages = root.findViewById<LinearLayout>(R.id.llApplyMessages)
                llMessages.removeAllViews()
                output?.commonMessages?.take(3)?.forEach {
                    val tv = layoutInflater.inflate(R.layout.main_item_market_message, llMessages, false) as TextView
                    tv.text = it.content
                    llMessages.addView(tv)
                }
            }
            MarketingManagerPresenter.REQUEST_EXPAND_ESTATE_PROGRESS -> {
                val progress = obj as? ExpandEstateProgressEntity
                root.findViewById<TextView>(R.id.tvChannelOpened).text = progress?.channelOpenedEstateNum?.toString() ?: "--"
                root.findViewById<TextView>(R.id.tvOwnerEstate).text = progress?.ownerEstateNum?.toString() ?: "--"
                root.findViewById<TextView>(R.id.tvTop30Estate).text = progress?.top30EstateNum?.toString() ?: "--"
                root.findViewById<TextView>(R.id.tvSignedEstate).text = progress?.signedEstateNum?.toString() ?: "--"
                root.findViewById<TextView>(R.id.tvExclusiveSigned).text = progress?.exclusiveSignedEstateNum?.toString() ?: "--"
            }
            MarketingManagerPresenter.REQUEST_EXPAND_ESTATE_INFO ->
                expandAdapter.setNewData((obj as? ExpandEstateEntity)?.let { mutableListOf(it) } ?: mutableListOf())
            MarketingManagerPresenter.REQUEST_TEAM_EXPAND_LIST ->
                teamAdapter.setNewData((obj as? TeamExpandListResponse)?.pageData ?: mutableListOf())
            MarketingManagerPresenter.REQUEST_MARKETING_OPERATION_DATA ->
                operationAdapter.setNewData((obj as? MarketingOperationEntity)?.let { mutableListOf(it) } ?: mutableListOf())
            MarketingManagerPresenter.REQUEST_WORK_LINK -> links = obj as? WorkTableLinkResp
            MarketingManagerPresenter.REQUEST_WORK_TABLE_FUNDESC ->
                (obj as? List<*>)?.filterIsInstance<WorkTableFuncDescEntity>()?.forEach {
                    if (it.funcName != null && it.funcDesc != null) funcDesc[it.funcName] = it.funcDesc
                }
        }
    }

    override fun onFail(source: Int, code: Int, message: String?) {
        if (source != MarketingManagerPresenter.REQUEST_WORK_TABLE_FUNDESC && source != MarketingManagerPresenter.REQUEST_WORK_LINK) {
            showToast(message)
        }
    }

    override fun onComplete(source: Int) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
    }

    override fun immersionBarEnabled(): Boolean = true
}
