/*
 * Builds a new settlement rule for one house and project from a name, a chosen cooperation plan
 * and up to four optional sub-rules, each edited in its own activity that posts its result back
 * through EventBus. The @Subscribe handlers store each result in a field, show its module view and
 * drop its entry from the list of rules still to add. The matching delete methods or removal
 * events undo this. On submit the form is checked, then uploadEntity copies the stored pieces into
 * addSettlementDto and records missing ones in noticeList. onCheckPackageSuccess then confirms or
 * sends the request, and success closes the screen.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.entity.MorePackageRuleItem
import com.evrivo.project.event.UpdateDevInfoEvent
import com.evrivo.project.event.UpdateSettlementProject
import com.evrivo.project.packagereview.adapter.PackageRuleOperateItemAdapter
import com.evrivo.project.packagereview.logic.INewAddPackageContract
import com.evrivo.project.packagereview.logic.NewAddPackagePresenter
import com.evrivo.project.packagereview.logic.NewPackageModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto
import com.quavanor.nh.trade.api.dto.AddSettlementDto
import com.quavanor.nh.trade.api.dto.CooperationPlanDto

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_package_rule.*
import kotlinx.android.synthetic.main.dialog_package_upload_notice.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/add_package_rule")
class AddPackageRuleActivity :
    BaseFrameActivity<NewAddPackagePresenter, NewPackageModel>(), INewAddPackageContract.View {

  /**
   * Created in initViews, so touching it before that throws UninitializedPropertyAccessException.
   */
  private lateinit var mAdapter: PackageRuleOperateItemAdapter
  /**
   * Filled in initExtras from the "house" extra, with router fields filling any gaps; later read
   * by the header texts and by uploadEntity.
   */
  private lateinit var mHouse: House

  /**
   * Router parameters filled by ARouter inject; they only serve as fallbacks for empty fields of
   * mHouse.
   */
  @Autowired(name = "houseId")
  @JvmField
  var houseId = 0
  @Autowired(name = "houseName")
  @JvmField
  var houseName = ""
  @Autowired(name = "projectId")
  @JvmField
  var projectId = 0
  @Autowired(name = "cityName")
  @JvmField
  var cityName = ""
  @Autowired(name = "branchName")
  @JvmField
  var branchName = ""

  /**
   * The four selectable sub-rules. Availability 2 means the rule is not added yet and keeps the
   * entry in the list; 0 means it has been added.
   */
  lateinit var morePackageRuleItem: MorePackageRuleItem
  lateinit var morePackageRuleItem2: MorePackageRuleItem
  lateinit var morePackageRuleItem3: MorePackageRuleItem
  lateinit var morePackageRuleItem4: MorePackageRuleItem

  /**
   * Latest customer and developer results from refreshOrderList; null means not added yet or
   * removed.
   */
  var addSettlementDtoCustomer: AddSettlementDto? = null
  var addSettlementDtoDev: AddSettlementDto? = null
  /**
   * Set from UpdateDevInfoEvent; submit checks it for a payback plan, and uploadEntity copies it
   * into the request.
   */
  var paybackAndFactoringRules: List<PaybackAndFactoringRuleDto>? = null
  /**
   * Set by refreshAgentShow and cleared by setAgentShowDel; null adds notice 3 on submit.
   */
  private var agentShowDto: SettlementAgentPresentationDto? = null
  /**
   * Set by refreshOtherCityShow and cleared by setOtherCityDel; null adds notice 4.
   */
  private var otherCity: SettlementGuideSettleableRuleDto? = null
  /**
   * Chosen in the plan dialog; submit is blocked while it is null or lacks a partner name or a
   * positive average price.
   */
  private var mSelectProjectBusiness: CooperationPlanDto? = null

  /**
   * One request object reused across submits; uploadEntity overwrites its fields and replaces its
   * lists each time.
   */
  var addSettlementDto = AddSettlementDto()
  /**
   * Holds the last rule_type 11 event. uploadEntity only checks it for non-empty rules and reads
   * the rules themselves from addSettlementDtoCustomer.
   */
  var addRuleSettlementDtoCustomer: AddSettlementDto? = null

  /**
   * Backing list for the "more rules" adapter; getItems fills it and setChangeMoreItems rebuilds
   * it.
   */
  var morePackageRuleItems: MutableList<MorePackageRuleItem> = mutableListOf()

  private val SPAN_COUNT = 2

  companion object {

    /**
     * Puts house under the "house" key, which initExtras reads back with getExtras.
     */
    fun toHere(
        activity: Activity,
        house: House?
    ) {
      activity.startActivity(Intent(activity, AddPackageRuleActivity::class.java).apply {
        putExtra("house", house as Serializable?)
      })
    }
  }

  override fun getViewById(): Int = R.layout.activity_package_rule

  override fun initExtras() {
    super.initExtras()
    // Must run before the checks below, because they read the injected houseId, houseName and
    // other fields.
    ARouter.getInstance().inject(this)

    // 传入的楼盘信息不全时，用路由参数补全
    mHouse = getExtras("house", House())
    // Only zero or empty values are replaced. Example: a House with houseId 0 and the route param
    // houseId=12 ends up with houseId 12, while a non-zero houseId is kept.
    if (mHouse.houseId == 0) {
      mHouse.houseId = houseId
    }
    if (TextUtils.isEmpty(mHouse.houseName)) {
      mHouse.houseName = houseName
    }
    if (TextUtils.isEmpty(mHouse.cityName)) {
      mHouse.cityName = cityName
    }
    if (mHouse.projectId == 0) {
      mHouse.projectId = projectId
    }

    if (TextUtils.isEmpty(mHouse.branchName)) {
      mHouse.branchName = branchName
    }
  }

  override fun initViews() {
    super.initViews()

    mTitleBar.setTitleText("新增结算规则")
    mTitleBar.setLeftText("取消")
    // Caps input at 50 characters for the project name, 80 for the rule name and 150 for the
    // contract party.
    tv_project_name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
    nvlPackageName.setMaxLength(80)
    nvlContractParty.setMaxLength(150)

    mAdapter = PackageRuleOperateItemAdapter()

    rvList.layoutManager = LinearLayoutManager(this)
    rvList.adapter = mAdapter
    rvList.addItemDecoration(LineItemDecoration(this, 0.5f, R.color.cm_divider_color))
    // getItems fills morePackageRuleItems with all four entries, and that list is what the adapter
    // receives.
    mAdapter.setNewData(getItems())
    rvList.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(
          adapter: BaseQuickAdapter<*, *>,
          view: View,
          position: Int
      ) {
        // The clicked view's tag is cast to Int and routed through onSubmit, which opens the
        // matching editor for tags 1 to 4.
        onClickItemEvent(view.tag as Int)
      }
    })
    tv_notice_rule.setOnClickListener(object :View.OnClickListener{
      override fun onClick(v: View?) {
        CommonDialogUtils.showTipDialog(
            this@AddPackageRuleActivity, R.layout.main_dialog_package_info_tips,
            "我知道了")
      }
    })


    // Adds a gray tip icon to the label, 5dp from the text; tapping the label explains what the
    // contract party means.
    nvlContractParty.tvName.setCompoundDrawablesWithIntrinsicBounds(
        0, 0, R.drawable.ic_tips_gray, 0)
    nvlContractParty.tvName.setCompoundDrawablePadding(dip2px(this, 5f))
    nvlContractParty.tvName.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        CommonDialogUtils.showTipDialog(
            this@AddPackageRuleActivity,
            "合同方", "合同方代指该结算规则签署的合作协议中所对应的合作方名称", "contractParty")
      }
    })

    nvlCoopPlan.tvName.setCompoundDrawablesWithIntrinsicBounds(
        0, 0, R.drawable.ic_tips_gray, 0)
    nvlCoopPlan.tvName.setCompoundDrawablePadding(dip2px(this, 5f))
    nvlCoopPlan.tvName.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        CommonDialogUtils.showTipDialog(
            this@AddPackageRuleActivity,
            "合作方案",
            "选择走闪佣宝时，结算规则必须有对应的合作方案和合作协议，以提供风控审核必须的支持", "coopPlan")
      }
    })
  }

  fun onClickItemEvent(tag: Int) {
    onSubmit(tag)
  }

  /**
   * Every call appends four new entries to morePackageRuleItems, each starting with availability
   * 2, and reassigns the four fields.
   */
  private fun getItems(): List<MorePackageRuleItem> {
    morePackageRuleItem = MorePackageRuleItem("会员服务费", 1, 2)
    morePackageRuleItems.add(morePackageRuleItem)
    morePackageRuleItem2 = MorePackageRuleItem("开发商佣金", 2, 2)
    morePackageRuleItems.add(morePackageRuleItem2)
    morePackageRuleItem3 = MorePackageRuleItem("经纪端展示", 3, 2)
    morePackageRuleItems.add(morePackageRuleItem3)
    morePackageRuleItem4 = MorePackageRuleItem("跨城通分利", 4, 2)
    morePackageRuleItems.add(morePackageRuleItem4)

    return morePackageRuleItems
  }

  /**
   * Rebuilds the list from the four fields, keeping only entries still at availability 2, in fixed
   * order. Example: after the customer and cross-city rules are added, only entries 2 and 3
   * remain. With all four added the list is empty and the operate container is hidden.
   */
  fun setChangeMoreItems() {
    morePackageRuleItems.clear()

    if (morePackageRuleItem.isAvailable() == 2)
      morePackageRuleItems.add(morePackageRuleItem)
    if (morePackageRuleItem2.isAvailable() == 2)
      morePackageRuleItems.add(morePackageRuleItem2)
    if (morePackageRuleItem3.isAvailable() == 2)
      morePackageRuleItems.add(morePackageRuleItem3)
    if (morePackageRuleItem4.isAvailable() == 2)
      morePackageRuleItems.add(morePackageRuleItem4)

    isVisible(ll_operater_container, morePackageRuleItems.size != 0)

    mAdapter.notifyDataSetChanged()
  }

  override fun initViewsValue() {
    super.initViewsValue()
    tv_project_name.text = mHouse.houseName
    // The ?: "" keeps the literal text "null" out of the header when the city or branch is
    // missing.
    tv_project_info1.text = "楼盘ID: ${mHouse.houseId} ${mHouse.cityName ?: ""}"
    tv_project_info2.text = "项目ID: ${mHouse.projectId} ${mHouse.branchName ?: ""}"
  }

  /**
   * The title-bar cancel and the back key both go to showRuleConfirmBackDialog instead of closing
   * at once.
   */
  override fun onClickLeftTv() {
    showRuleConfirmBackDialog()
  }

  override fun onBackPressed() {
    showRuleConfirmBackDialog()
  }

  override fun initEvent() {
    super.initEvent()
    // Checks run in order and the first failure stops the submit with a toast or tip dialog.
    add_rule_submit.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (nvlPackageName.value.isNullOrEmpty()) {
          showToast("请填写规则名称")
          return
        }
        if (mSelectProjectBusiness == null) {
          showToast("请选择合作方案")
          return
        }
        if (mSelectProjectBusiness!!.partnerName.isNullOrEmpty()) {
          CommonDialogUtils.showTipDialog(activity, "",
              "合作方名称获取失败，请移步项目合作方案进行添加。", "tips")
          return
        }
        // A null average price counts as 0, so both a missing price and a non-positive one block
        // submit.
        if ((mSelectProjectBusiness!!.contractAvgPrice ?: 0) <= 0) {
          CommonDialogUtils.showTipDialog(activity, "",
              "销售合同均价不能为空，请移步PC端项目合作方案进行添加。", "tips")
          return
        }
        // If the developer rule has receivable rules, at least one payback rule must have a
        // non-null paybackPlan.
        if (addSettlementDtoDev?.receivableSettleableRules != null) {
          if (addSettlementDtoDev?.receivableSettleableRules?.size!! > 0) {
            if (paybackAndFactoringRules?.firstOrNull { it.paybackPlan != null } == null) {
              showToast("请填写回款计划")
              return
            }
          }
        }

        // uploadEntity must run first: it fills addSettlementDto and noticeList, and
        // onCheckPackageSuccess reads both.
        uploadEntity()
        onCheckPackageSuccess()
      }
    })

    // Starts the developer module in the non-factoring state, matching the unselected status view.
    devModlue.updateFactoringView(0)
    tvFactoringStatus.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Flips the selection and mirrors it as 1 or 0 into the developer DTO, if one exists, and
        // into the module view. uploadEntity later reads the selected state directly.
        tvFactoringStatus.isSelected = !tvFactoringStatus.isSelected
        val i = if (tvFactoringStatus.isSelected) 1 else 0
        addSettlementDtoDev?.isFactoring = i
        devModlue.updateFactoringView(i)
      }
    })
    tvTitleFactoring.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        CommonDialogUtils.showTipDialog(activity, "是否走闪佣", "当您确定该规则成交的订单需要闪佣服务的，请选择是！", "factoring")
      }
    })
    nvlCoopPlan.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Plans are fetched again on each tap; the presenter delivers them to
        // showCooperationPlans.
        mPresenter.getCooperationPlans(mHouse.projectId)
      }
    })
  }

  override fun onCheckPackageSuccess() {
    // With no missing parts the request goes straight to the presenter; otherwise a dialog lists
    // them first.
    if (noticeList.size > 0) {
      val dialogView = activity.layoutInflater.inflate(R.layout.dialog_package_upload_notice, null, false)
      // 按编号显示对应的未设置提示行 ll_1 ~ ll_8
      noticeList.forEach { i->
        val layout = dialogView.findViewById<View>(R.id::class.java.getField("ll_$i").getInt(null)) as LinearLayout
        isVisible(layout, true)
      }
      // Hides follow-up rows under their parent: ll_1 hides ll_5, and ll_2 hides ll_6, ll_7 and
      // ll_8. Example: noticeList [2, 6, 7, 8] leaves only ll_2 visible.
      if (isVisible(dialogView.ll_1)) {
        isVisible(dialogView.ll_5, false)
      }
      if (isVisible(dialogView.ll_2)) {
        isVisible(dialogView.ll_6, false)
        isVisible(dialogView.ll_7, false)
        isVisible(dialogView.ll_8, false)
      }

      // The cancel button carries the confirm-submit text and sends the request. The submit button
      // carries the back-to-settings text and gets no listener here.
      ConfirmDialog.Builder(activity)
          .setCustomerView(dialogView)
          .setCancelText("确定提交")
          .setSubmitText("返回设置")
          .setAutoDismiss(true)
          .setOnCancelListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
              mPresenter.addPackage(addSettlementDto)
            }
          })
          .create().show(supportFragmentManager.beginTransaction(), "package")
    }
    else {
      mPresenter.addPackage(addSettlementDto)
    }
  }

  override fun showCooperationPlans(cooperationPlans: MutableList<CooperationPlanDto>?) {
    if (cooperationPlans.notEmpty()) {
      // The views are the activity's: inside apply, synthetic ids would be looked up in the dialog.
      ChooseItemDialog().apply {
        setTitle("选择合作方案")
        val list = mutableListOf<KeyValue>()
        // Each label is "title (ID: businessId)" with the list index as value; onItemSelect uses
        // that index to pick the plan back out of cooperationPlans.
        cooperationPlans!!.forEachIndexed { index, policyInfoDto ->
          list.add(KeyValue(
              "${policyInfoDto.businessTitle ?: ""} (ID: ${policyInfoDto.businessId})", index))
        }
        setKeyValues(list)
        // The previous choice is kept in nvlCoopPlan.tag, so reopening the dialog preselects it;
        // -1 when nothing was chosen.
        val keyValue = this@AddPackageRuleActivity.nvlCoopPlan.tag as? KeyValue
        setSelectValue(keyValue?.value ?: -1)
        setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
          override fun onItemSelect(keyValue: KeyValue) {
            this@AddPackageRuleActivity.nvlCoopPlan.value = keyValue.key
            this@AddPackageRuleActivity.nvlCoopPlan.tag = keyValue
            // Selecting a plan stores it, reveals the plan block and pushes its average price into
            // the hints of both rule modules.
            mSelectProjectBusiness = cooperationPlans!![keyValue.value]
            isVisible(this@AddPackageRuleActivity.llCoopPlan, true)
            this@AddPackageRuleActivity.nvlContractAvgPrice.value = mSelectProjectBusiness!!.contractAvgPrice?.toString()
            this@AddPackageRuleActivity.nvlContractParty.value = mSelectProjectBusiness!!.partnerName
            this@AddPackageRuleActivity.devModlue.updateHintView(mSelectProjectBusiness!!.contractAvgPrice)
            this@AddPackageRuleActivity.customerModlue.updateHintView(mSelectProjectBusiness!!.contractAvgPrice)
          }
        })
      }.show(
          supportFragmentManager, "choose_sort")
    }
  }

  /**
   * Byte constants compared against programType and used to set commissionType and programType in
   * uploadEntity.
   */
  var oneB = 1.toByte()
  var twoB = 2.toByte()
  /**
   * Codes of parts still unset. 1 and 2 mean no customer or developer receivable rule, 3 no agent
   * display, 4 no cross-city rule, 5 and 6 no customer or developer agent rules, 7 no payback
   * rules and 8 no auto factoring rule.
   */
  var noticeList: MutableList<Int> = mutableListOf()

  /**
   * Clears noticeList and fills addSettlementDto from the form and the stored sub-rule results,
   * adding a code for every part that is absent.
   */
  fun uploadEntity() {
    noticeList.clear()
    addSettlementDto.settlementName = nvlPackageName.value
    addSettlementDto.projectId = mHouse.projectId.toLong()
    addSettlementDto.estateId = mHouse.houseId.toLong()
    addSettlementDto.contractParty = nvlContractParty.value
    addSettlementDto.projectBusinessId = mSelectProjectBusiness?.businessId

    addSettlementDto.settlementGuideSettleableRule = otherCity
    if (otherCity == null)
      noticeList.add(4)

    addSettlementDto.settlementAgentPresentation = agentShowDto
    if (agentShowDto == null)
      noticeList.add(3)

    addSettlementDto.isFactoring = if (tvFactoringStatus.isSelected) 1 else 0

    // Only the first receivable rule of the customer and developer results is copied, customer
    // first.
    addSettlementDto.receivableSettleableRules = mutableListOf()
    if (addSettlementDtoCustomer?.receivableSettleableRules.notEmpty()) {
      addSettlementDto.receivableSettleableRules.add(addSettlementDtoCustomer!!.receivableSettleableRules[0])
    }
    else {
      noticeList.add(1)
    }
    if (addSettlementDtoDev?.receivableSettleableRules.notEmpty()) {
      addSettlementDto.receivableSettleableRules.add(addSettlementDtoDev!!.receivableSettleableRules[0])
    }
    else {
      noticeList.add(2)
    }

    addSettlementDto.settlementAgentSettleableRules = mutableListOf()

    // The condition checks addRuleSettlementDtoCustomer and addSettlementDtoCustomer, because the
    // rules are copied from addSettlementDtoCustomer. Case 11 in refreshOrderList copies the list
    // across, but the customer rule may since have been removed or replaced.
    if (addRuleSettlementDtoCustomer?.settlementAgentSettleableRules.notEmpty()
        && addSettlementDtoCustomer?.settlementAgentSettleableRules.notEmpty()) {
      if (addSettlementDto.settlementAgentSettleableRules == null) {
        addSettlementDto.settlementAgentSettleableRules = mutableListOf()
      }
      addSettlementDto.settlementAgentSettleableRules.addAll(addSettlementDtoCustomer!!.settlementAgentSettleableRules)
    }
    else {
      noticeList.add(5)
    }
    if (addSettlementDtoDev?.settlementAgentSettleableRules.notEmpty()) {
      if (addSettlementDto.settlementAgentSettleableRules == null) {
        addSettlementDto.settlementAgentSettleableRules = mutableListOf()
      }
      addSettlementDto.settlementAgentSettleableRules.addAll(addSettlementDtoDev!!.settlementAgentSettleableRules)
    }
    else {
      noticeList.add(6)
    }

    // A null payback list is sent as an empty list.
    addSettlementDto.addPaybackPlanAndSettlementFactoringSettleableRuleReqs = paybackAndFactoringRules ?: listOf()
    if (paybackAndFactoringRules.notEmpty()) {
      // If payback rules exist but none has a factoring rule with isAuto 1, only code 8 is added;
      // with no payback rules both 7 and 8 are added.
      if (paybackAndFactoringRules?.find { it.settlementFactoringSettleableRule?.isAuto == 1.toByte() } == null) {
        noticeList.add(8)
      }
    }
    else {
      noticeList.add(7)
      noticeList.add(8)
    }

    // Merges the customer criteria into one entry per programType, with commissionType 1. Example:
    // customer criteria (program 1, 3), (program 1, 2) and (program 2, 4) become (5, commission 1,
    // program 1) and (4, commission 1, program 2).
    addSettlementDto.agentSettleableCriterias = mutableListOf()
    if (addSettlementDtoCustomer?.agentSettleableCriterias.notEmpty()) {
      val criteriaList = mutableListOf<SettlementAgentSettleableCriteriaDto>()
      var temp1 = 0L
      var temp2 = 0L

      for (i in 0 until addSettlementDtoCustomer!!.agentSettleableCriterias.size) {
        val dto = addSettlementDtoCustomer!!.agentSettleableCriterias[i]
        // Criteria whose programType is null or other than 1 or 2 are left out of both sums.
        if (dto.programType != null && dto.programType == oneB) {
          temp1 += dto.businessCriteria
        }
        else if (dto.programType != null && dto.programType == twoB) {
          temp2 += dto.businessCriteria
        }
      }
      // A sum of 0 or less produces no entry for that programType.
      if (temp1 > 0) {
        val judgeDto = SettlementAgentSettleableCriteriaDto()
        judgeDto.businessCriteria = temp1
        judgeDto.commissionType = oneB
        judgeDto.programType = oneB
        criteriaList.add(judgeDto)
      }
      if (temp2 > 0) {
        val judgeDto = SettlementAgentSettleableCriteriaDto()
        judgeDto.businessCriteria = temp2
        judgeDto.commissionType = oneB
        judgeDto.programType = twoB
        criteriaList.add(judgeDto)
      }

      addSettlementDto.agentSettleableCriterias.addAll(criteriaList)
    }
    // Same merge for the developer criteria, but the entries get commissionType 2, so customer and
    // developer totals stay apart in one list.
    if (addSettlementDtoDev?.agentSettleableCriterias.notEmpty()) {
      val criteriaList = mutableListOf<SettlementAgentSettleableCriteriaDto>()
      var temp1 = 0L
      var temp2 = 0L

      for (i in 0 until addSettlementDtoDev!!.agentSettleableCriterias.size) {
        val dto = addSettlementDtoDev!!.agentSettleableCriterias[i]
        if (dto.programType != null && dto.programType == oneB) {
          temp1 += dto.businessCriteria
        }
        else if (dto.programType != null && dto.programType == twoB) {
          temp2 += dto.businessCriteria
        }
      }
      if (temp1 > 0) {
        val judgeDto = SettlementAgentSettleableCriteriaDto()
        judgeDto.businessCriteria = temp1
        judgeDto.commissionType = twoB
        judgeDto.programType = oneB
        criteriaList.add(judgeDto)
      }
      if (temp2 > 0) {
        val judgeDto = SettlementAgentSettleableCriteriaDto()
        judgeDto.businessCriteria = temp2
        judgeDto.commissionType = twoB
        judgeDto.programType = twoB
        criteriaList.add(judgeDto)
      }

      addSettlementDto.agentSettleableCriterias.addAll(criteriaList)
    }
  }

  override fun onAddPackageSuccess() {
    // Tells listeners that the settlement list changed before closing.
    EventBus.getDefault().post(UpdateSettlementProject(1))
    finish()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshDevShow(refresh: UpdateDevInfoEvent) {
    // Keeps the rules for submit and shows them in the developer module.
    paybackAndFactoringRules = refresh.paybackAndFactoringRule
    devModlue.setPaybackFactoringShow(refresh.paybackAndFactoringRule)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshOtherCityShow(refresh: SettlementGuideSettleableRuleDto) {
    isVisible(otherCityModlue, true)
    otherCity = refresh
    morePackageRuleItem4.setAvailable(0)
    otherCityModlue.setViewShow(otherCity!!)
    setChangeMoreItems()
  }

  fun setOtherCityDel() {
    otherCity = null
    morePackageRuleItem4.setAvailable(2)
    setChangeMoreItems()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshAgentShow(refresh: SettlementAgentPresentationDto) {
    isVisible(agentShowModlue, true)
    morePackageRuleItem3.setAvailable(0)
    agentShowDto = refresh
    agentShowModlue.setViewShow(refresh)
    setChangeMoreItems()
  }

  fun setAgentShowDel() {
    agentShowDto = null
    morePackageRuleItem3.setAvailable(2)
    setChangeMoreItems()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshOrderList(refresh: AddSettlementDto) {
    // rule_type 1 is the customer rule, 2 the developer rule, 11 the customer agent rules and 22
    // the developer agent rules; rule_operate 1 means removal.
    when (refresh.rule_type) {
      1 -> {
        if (refresh.rule_operate == 1) {
          addSettlementDtoCustomer = null
          morePackageRuleItem.setAvailable(2)
          setChangeMoreItems()
          isVisible(customerModlue, false)
        }
        else {
          morePackageRuleItem.setAvailable(0)
          setChangeMoreItems()

          // The first result is stored as is. Later ones only replace criteria and receivable
          // rules, so other fields set earlier, such as agent rules from type 11, are kept.
          if (addSettlementDtoCustomer == null) {
            addSettlementDtoCustomer = refresh
          } else {
            addSettlementDtoCustomer!!.agentSettleableCriterias = refresh.agentSettleableCriterias
            addSettlementDtoCustomer!!.receivableSettleableRules = refresh.receivableSettleableRules
          }

          isVisible(customerModlue, true)
          customerModlue.setViewShow(addSettlementDtoCustomer!!)
        }
      }
      2 -> {
        if (refresh.rule_operate == 1) {
          addSettlementDtoDev = null
          isVisible(devModlue, false)
          morePackageRuleItem2.setAvailable(2)
          setChangeMoreItems()
        }
        else {
          if (addSettlementDtoDev == null) {
            addSettlementDtoDev = refresh
          }
          else {
            addSettlementDtoDev!!.agentSettleableCriterias = refresh.agentSettleableCriterias
            addSettlementDtoDev!!.receivableSettleableRules = refresh.receivableSettleableRules

            // On update the developer DTO also takes the payback and factoring rules held in
            // paybackAndFactoringRules.
            addSettlementDtoDev!!.addPaybackPlanAndSettlementFactoringSettleableRuleReqs = paybackAndFactoringRules
          }
          // Every add or update of the developer rule sets isFactoring to 1 on its DTO, whatever
          // the factoring toggle shows.
          addSettlementDtoDev!!.isFactoring = 1

          morePackageRuleItem2.setAvailable(0)
          setChangeMoreItems()

          isVisible(devModlue, true)
          devModlue.setViewShow(addSettlementDtoDev!!)
        }
      }
      11 -> {
        if (refresh.rule_operate == 1) {
          addRuleSettlementDtoCustomer = null
        }
        else {
          addRuleSettlementDtoCustomer = refresh
          // Type 11 writes its rules into the customer DTO, which is where uploadEntity reads them
          // from.
          addSettlementDtoCustomer!!.settlementAgentSettleableRules = addRuleSettlementDtoCustomer!!.settlementAgentSettleableRules
          customerModlue.setCustomerRuleViewShow(addSettlementDtoCustomer!!.settlementAgentSettleableRules)
        }
      }
      22 -> {
        // Type 22 has no removal branch; it always replaces the developer agent rules.
        addSettlementDtoDev!!.settlementAgentSettleableRules = refresh.settlementAgentSettleableRules
        devModlue.setCustomerRuleViewShow(addSettlementDtoDev!!.settlementAgentSettleableRules)
      }
    }
  }

  fun setDevDel() {
    addSettlementDtoDev = null
    morePackageRuleItem2.setAvailable(2)
    setChangeMoreItems()
  }

  fun onSubmit(tag: Int) {
    // Tags 1 to 4 open the customer, developer, agent display and cross-city editors; any other
    // tag is ignored.
    when (tag) {
      1 -> {
        CustomerRuleOperateActivity.toHere(this, null)
      }
      2 -> {
        DevRuleOperateActivity.toHere(this, null)
      }
      3 -> {
        AgentShowRuleOperateActivity.toHere(this, null)
      }
      4 -> {
        OtherCityRuleOperateActivity.toHere(this, null)
      }
    }
  }

  override fun isEventBusEnable(): Boolean {
    return true
  }
}
