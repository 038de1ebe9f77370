/*
 * Shows and edits one project's report template, together with that project's type 1 and type 2
 * robot settings. getSetting asks the presenter for the config of selectId, and success splits the
 * returned templates into mData (isSetted 1, the draggable list) and mSystemCheckData (isSetted 2,
 * the system parameter choices); it also fills the robot views. Dialogs send their edits back as
 * EventBus posts to the refreshData overloads, which change mData in place. tvCancel restores the
 * last loaded snapshot, and uploadSetting sends mData in its current order. If a load fails,
 * failShow puts back the last project that loaded successfully.
 */
package com.evrivo.setting.ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.evrivo.setting.R
import com.evrivo.setting.dialog.SaveParamDialog
import com.evrivo.setting.dialog.SetDingDialog
import com.evrivo.setting.dialog.SetModuleMappingDialog
import com.evrivo.setting.dialog.SetSystemParamDialog
import com.evrivo.setting.logic.IReportSettingContract
import com.evrivo.setting.logic.ReportSettingModel
import com.evrivo.setting.logic.ReportSettingPresent
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.input.customer.RecordTemplateInput
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput
import com.quavanor.nh.ddxf.option.output.customer.RecordConfigOutput
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput
import com.quavanor.nh.ddxf.option.output.customer.RobotConfigOutput
import com.quavanor.nh.ddxf.pojo.customer.RecordTemplate
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.process.ui.adpter.ReportSettingAdapter

import kotlinx.android.synthetic.main.activity_report_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/setting/page/report_setting")
class ReportSettingActivity : BaseFrameActivity<ReportSettingPresent, ReportSettingModel>(), IReportSettingContract.View, ReportSettingAdapter.ISelectItemOperListener {
    private var mItemDragAndSwipeCallback: ItemDragAndSwipeCallback? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    private val TAG = "welcome"

    /**
     * Request code for the project picker started in setBasicJumpEvent; onActivityResult only
     * reads results that carry this code.
     */
    private val REQUEST_CODE = 1298
    //回滚的楼盘id
    var loupanId_temp = 0
    //默认楼盘id
    var selectId = 0
    //默认楼盘名称
    var selectName: String = ""
    //微信机器人配置
    var wxConfig: RobotConfigOutput? = null
    /**
     * These byte flags are compared against isSetted, isSysParam and isMandatory. isSetted 1 means
     * a template is in mData, and isSetted 2 means it is a system parameter candidate.
     */
    var isSetValue: Byte = 1
    var isSetSecValue: Byte = 2

    /**
     * Robot configs from the last load or event; entries are looked up by robotType, 1 or 2.
     * getSetting clears it before each request.
     */
    var robotConfigOutput: MutableList<RobotConfigOutput> = ArrayList()
    //模版数据
    private var mData: MutableList<RecordTemplateOutput> = ArrayList()
    /**
     * Snapshot of mData taken on each successful load, which tvCancel uses to restore the list. It
     * holds the same item objects as mData; refreshData edits a copy in mData, so edits do not show
     * up here.
     */
    var mDataTemp: MutableList<RecordTemplateOutput> = ArrayList()
    /**
     * System parameter choices rebuilt from mAllData every time the add-system-parameter dialog
     * opens, with check flags set by setSystemListCheck.
     */
    var mSystemCheckData: MutableList<RecordTemplateOutput> = ArrayList()
    /**
     * Every template from the last successful load, before it is filtered by isSetted.
     */
    var mAllData: MutableList<RecordTemplateOutput> = ArrayList()
    //回滚的楼盘
    var loupanName_temp = ""

    /**
     * Built over the first mData list in initEvent. success swaps in the new list through
     * setNewData, so mData and the adapter share one list from then on.
     */
    private var mAdapter: ReportSettingAdapter? = null

    override fun getViewById(): Int {
        return R.layout.activity_report_setting
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("报备模版")
        // The project stored in UserSpManager is loaded only when both its id and its name are
        // present; otherwise the page waits for the user to pick one.
        selectId = UserSpManager.getInstance(this).customerHouseId
        selectName = UserSpManager.getInstance(this).customerHouseName ?: ""
        if (selectId > 0 && selectName.isNotEmpty()) {
            ll_choose_building.value = selectName
            getSetting()
        }
    }

    override fun initEvent() {
        super.initEvent()
        val onItemDragListener: OnItemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag start")
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                Log.d(TAG, "move from: " + source.adapterPosition + " to: " + target.adapterPosition)
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag end")
                // Dragging reorders the adapter's list, which is mData. That order is the order
                // uploadSetting later sends.
                mAdapter?.notifyDataSetChanged()
            }
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        mAdapter = ReportSettingAdapter(mData)
        mAdapter?.setOperEvent(this@ReportSettingActivity)
        mItemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        mItemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback!!)
        // The touch helper must be attached to rv_list before enableDragItem is given it, so that
        // dragging reaches this adapter.
        mItemTouchHelper?.attachToRecyclerView(rv_list)
        mAdapter?.enableDragItem(mItemTouchHelper!!)
        mAdapter?.setOnItemDragListener(onItemDragListener)
        rv_list.adapter = mAdapter
        // Runs after the adapter exists, since it adds the header and footer to mAdapter.
        setHeaderAndFooter()

        setBasicJumpEvent()
    }

    private fun setHeaderAndFooter() {
        var headerView = activity.layoutInflater.inflate(R.layout.item_setting_header, rv_list.parent as ViewGroup, false)
        var footerView = activity.layoutInflater.inflate(R.layout.item_setting_footer, rv_list.parent as ViewGroup, false)
        //添加系统参数
        var tv_add_system_param = footerView.findViewById<TextView>(R.id.tv_add_system_param)
        tv_add_system_param.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both footer buttons need a chosen project; selectId stays 0 until one is
                // restored or picked.
                if (selectId > 0) {
                    // Must run before the dialog is built, because the call replaces
                    // mSystemCheckData with a new list.
                    setSystemListCheck()
                    val oprateDialogFragment = SetSystemParamDialog.Builder(this@ReportSettingActivity)
                            .setDataList(mSystemCheckData)
                            .setTitle("添加系统参数").create()
                    oprateDialogFragment.show(activity.supportFragmentManager, "sysparam")
                } else {
                    toShowToast("请选择项目")
                }

            }
        })
        //添加自定义参数
        var tv_add_customer_param = footerView.findViewById<TextView>(R.id.tv_add_customer_param)
        tv_add_customer_param.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectId > 0) {
                    val dialogFragment = SetModuleMappingDialog.Builder(this@ReportSettingActivity).setHouseId(selectId)
                            .create()
                    dialogFragment.show(activity.supportFragmentManager, "add")
                } else {
                    toShowToast("请选择项目")
                }

            }
        })
        mAdapter?.addHeaderView(headerView)
        mAdapter?.addFooterView(footerView)
    }

    private fun setBasicJumpEvent() {
        ll_choose_building.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouterUtils.chooseProject(activity, REQUEST_CODE, true)
            }
        })

        ll_setting_ding.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectId > 0) {
                    // The value 1 serves both as the robot type to look up and as the default
                    // status. With no type 1 config the dialog opens with an empty url, robotId 0
                    // and status 1.
                    var position = 1
                    var bean = robotConfigOutput.filter {
                        it.robotType == position.toByte()
                    }.firstOrNull()
                    var oprateDialogFragment = SetDingDialog.Builder().setContent(bean?.url
                            ?: "").setRobotId(bean?.robotId ?: 0).setStatus(bean?.isOpen
                            ?: position).setTitle("钉钉机器人webhook地址").setHouseId(selectId).create()
                    oprateDialogFragment.show(activity.supportFragmentManager, "dingding")
                } else {
                    toShowToast("请选择项目")
                }
            }
        })

        ll_setting_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WxRobotSettingActivity.toHere(activity, selectId, wxConfig?.groupNickName)
            }
        })

        // Restores mData from the snapshot taken by the last success. mData is cleared in place so
        // the adapter's list is reset as well.
        tvCancel.setOnClickListener {
            //重载
            mData.clear()
            mDataTemp
            mData.addAll(mDataTemp)
            mAdapter?.notifyDataSetChanged()
            showToast("已取消本次操作")
        }

        //预览保存按钮
        tvSave.setOnClickListener {
            val dialog = SaveParamDialog.Builder(this@ReportSettingActivity)
                    .setDataList(mData)
                    .setTitle("预览并保存(示例)")
                    .create()
            dialog.show(activity.supportFragmentManager, "save")
        }

        btnWxOpen.setOnClickListener {
            // A toggle is sent only when the type 2 robot is online and the pressed button is not
            // already selected. A missing or offline config sends the user to
            // WxRobotSettingActivity instead.
            if (wxConfig?.onlineStatus == 1) {
                if (!btnWxOpen.isSelected) {
                    setWxConfig(1)
                }
            } else {
                showToast("您的微信已离线，请重新配置")
                WxRobotSettingActivity.toHere(activity,selectId,wxConfig?.groupNickName)
            }

        }

        btnWxClose.setOnClickListener {
            if (wxConfig?.onlineStatus == 1) {
                if (!btnWxClose.isSelected) {
                    setWxConfig(0)
                }
            } else {
                showToast("您的微信已离线，请重新配置")
                WxRobotSettingActivity.toHere(activity,selectId,wxConfig?.groupNickName)
            }

        }

    }

    //设置微信机器人的状态
    private fun setWxConfig(int: Int) {
        // Does nothing until a type 2 config has loaded. setWxRobot flips the buttons and
        // wxConfig.isOpen before the request is sent, so the UI shows the new state before any
        // reply.
        if (wxConfig != null) {
            setWxRobot(int)
            var input = RobotConfigInput().apply {
                houseId = wxConfig!!.houseId
                isOpen = int
                robotId = wxConfig!!.robotId
                groupNickName = wxConfig!!.groupNickName
                robotType = 2
            }
            mPresenter.setRotbotConfig(input)
        }
    }

    //保存信息
    fun uploadSetting() {
        if (selectId > 0) {
            if (!mData.isNullOrEmpty()) {
                showProgressMsg("正在更新模版...")
                //发送请求
                var mListData: MutableList<RecordTemplate> = ArrayList()
                for (item in mData) {
                    var recordTemplate = RecordTemplate().also {
                        it.defaultValue = item.defaultValue
                        it.mobileFormat = item.mobileFormat
                        it.paramName = item.paramName
                        it.paramId = item.paramId
                        it.houseId = selectId
                    }
                    mListData.add(recordTemplate)
                }
                var input = RecordTemplateInput()
                input.recordTemplates = mListData
                mPresenter.updateRecordConfig(selectId, input)
            } else {
                toShowToast("当前模版列表是空，请设置模版列表")
            }

        } else {
            toShowToast("请选择项目")
        }
    }

    /**
     * A null output changes nothing. Otherwise it records selectId and selectName as the fallback
     * project for failShow, then rebuilds all of the list state.
     */
    override fun success(recordConfigOutput: RecordConfigOutput?) {
        recordConfigOutput?.let {
            mAllData.clear()
            loupanId_temp = selectId
            loupanName_temp = selectName
            mData.clear()
            mDataTemp.clear()
            mSystemCheckData.clear()
            // When robotConfigOutputs is null this block is skipped, so robotConfigOutput stays as
            // getSetting cleared it, and wxConfig and the robot views keep their earlier values.
            it.robotConfigOutputs?.let {
                //有钉钉机器人的配置
                robotConfigOutput = it
                var type = 1
                var bean = robotConfigOutput.filter {
                    it.robotType == type.toByte()
                }.firstOrNull()
                bean?.let {
                    if (it.isOpen > 0) {
                        ll_setting_ding.value = "已开启"
                    } else {
                        ll_setting_ding.value = "已关闭"
                    }
                    ll_setting_ding.setValueColor(ContextCompat.getColor(activity, R.color.cm_text_blue))
                } ?: let {
                    ll_setting_ding.value = "请配置钉钉机器人"
                    ll_setting_ding.setValueColor(ContextCompat.getColor(activity, R.color.cm_text_06))
                }

                var robot = robotConfigOutput.filter {
                    it.robotType == 2.toByte()
                }.firstOrNull()
                wxConfig = robot
                tvWxOnlineStatus.isVisible(wxConfig != null)
                btnWxClose.isVisible(wxConfig != null)
                btnWxOpen.isVisible(wxConfig != null)
                if (wxConfig != null) {
                    tvWxStatus.text = "已配置"
                    btnWxClose.isSelected = wxConfig!!.isOpen == 0
                    btnWxOpen.isSelected = wxConfig!!.isOpen == 1
                    tvWxOnlineStatus.text = if (wxConfig!!.onlineStatus == 1) "(在线)" else "(离线)"
                    tvWxOnlineStatus.isEnabled = wxConfig!!.onlineStatus == 1
                } else {
                    tvWxStatus.text = "请配置微信机器人"
                }

            }
            // mAllData and mData are replaced with new lists here rather than cleared. That is why
            // setNewData below has to pass the new mData to the adapter.
            mAllData = (it.recordTemplateOutputs ?: emptyList()).toMutableList()

            mData = mAllData.filter {
                it.isSetted == isSetValue
            }.toMutableList()

            // The snapshot holds the same item objects as mData. refreshData replaces an edited
            // item with a copy, so the snapshot keeps the loaded values.
            mDataTemp.addAll(mData)
            mAdapter?.setNewData(mData)
        }

    }

    override fun setWxRobot(isOpen: Int) {
        btnWxOpen.isSelected = isOpen > 0
        btnWxClose.isSelected = isOpen == 0
        wxConfig?.isOpen = isOpen
    }

    /**
     * For example, say the candidates are A and B and mData holds system parameter A with
     * isMandatory 2. Not all candidates match and tempList is not empty, so only A gets check 1.
     * With no candidates, all() is true, so nothing is changed.
     */
    private fun setSystemListCheck() {
        mSystemCheckData = mAllData.filter {
            it.isSetted == isSetSecValue
        }.toMutableList()
        val tempList = mData.filter {
            it.isSysParam == isSetValue && it.isMandatory == isSetSecValue
        }
        // When every candidate's paramId is in mData, every candidate is checked. When no such parameter is in mData,
        // every candidate is unchecked. Otherwise only candidates whose paramId matches one in
        // mData are checked.
        if (mSystemCheckData.all { c -> tempList.any { it.paramId == c.paramId } }) {
            mSystemCheckData.forEach {
                it.check = 1
            }
        } else {
            if (tempList.size == 0) {
                mSystemCheckData.forEach {
                    it.check = 0
                }

            } else {
                tempList.forEach {
                    for (item in mSystemCheckData) {
                        if (it.paramId == item.paramId) {
                            item.check = 1
                        }
                    }
                }

            }
        }

    }

    /**
     * Reverts selectId and selectName to the last project that loaded successfully. This undoes
     * the choice that onActivityResult made just before getSetting.
     */
    override fun failShow(code: String?, message: String?) {
        toShowToast(message)
        selectName = loupanName_temp
        selectId = loupanId_temp
        ll_choose_building.value = selectName
    }

    override fun onComplete() {
        super.onComplete()
        // Closes the progress message opened by getSetting or uploadSetting.
        toCloseProgressMsg()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns a Serializable under "house". Anything other than a House leaves the
        // selection unchanged and starts no load.
        if (data != null && requestCode == REQUEST_CODE) {
            var bundle = data.extras!!
            var house = bundle.getSerializable("house")
            if (house is House) {
                ll_choose_building.value = house.houseName
                selectId = house.houseId
                selectName = house.houseName
                getSetting()
            }
        }
    }

    private fun getSetting() {
        showProgressMsg("正在获取配置信息...")
        robotConfigOutput.clear()
        mPresenter.getRecordConfig(selectId)
    }

    //移除或者修改数据
    override fun onSelectEvent(position: Int, opr: Int) {
        if (opr == 1) {
            mData.removeAt(position - 1)
            mAdapter?.notifyDataSetChanged()
        } else if (opr == 2) {
            val dialogFragment = SetModuleMappingDialog.Builder(this).setTemplateOutPut(mData.get(position - 1)).
                    setPosition(position - 1).setHouseId(selectId).create()

            dialogFragment.show(activity.supportFragmentManager, "dingding")

        }
    }

    /**
     * Reloads the config so the snapshot and lists match what was saved, and posts
     * ReportRefreshEvent for other subscribers.
     */
    override fun updateSuccess() {
        showToast("更新成功")
        getSetting()
        EventBus.getDefault().post(ReportRefreshEvent(true))
    }

    override fun updateFail(code: String?, message: String?) {
        showToast(message)
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(output: RecordTemplateOutput) {
        // position -1 marks a new parameter, which is appended at the end of the list. Any other
        // position is an mData index, such as the position - 1 that onSelectEvent passes to the
        // dialog.
        if (output.position == -1) {
            mData.add(output)
            mAdapter?.notifyDataSetChanged()
        } else {
            var template: RecordTemplateOutput
            // A copy is edited in the item's place, so the mDataTemp snapshot keeps the loaded
            // values for cancel.
            template = Gson().run { fromJson(toJson(mData.get(output.position)), RecordTemplateOutput::class.java) }
            mData[output.position] = template
            template.paramName = output.paramName

            // The name is always updated. For system parameters only PLATFORM_IDENTIFIER takes a
            // new defaultValue and only CUSTOMER_PHONE takes a new mobileFormat; every other
            // parameter takes defaultValue.
            if (template.isSysParam == isSetValue) {

                if ("PLATFORM_IDENTIFIER" == template.paramId) {
                    template.defaultValue = output.defaultValue
                }
                if ("CUSTOMER_PHONE" == template.paramId) {
                    template.mobileFormat = output.mobileFormat
                }

            } else {
                template.defaultValue = output.defaultValue
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    //系统参数的操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(output: MutableList<RecordTemplateOutput>) {
        var addList: MutableList<RecordTemplateOutput> = ArrayList()
        var removeList: MutableList<RecordTemplateOutput> = ArrayList()
        output.forEach { item ->
            var recordTemplateOutput: RecordTemplateOutput? = mData.find {
                item.paramId == it.paramId
            }
            if (recordTemplateOutput != null) {
                if (item.check == 0) {
                    removeList.add(recordTemplateOutput!!)
                } else if (item.check == 1) {
                    var temp = mData.find {
                        recordTemplateOutput!!.paramId == it.paramId
                    }
                    if (temp == null) {
                        addList.add(recordTemplateOutput!!)
                    }
                }
            } else {
                if (item.check == 1) {
                    addList.add(item)
                }
            }

        }
        removeList.forEach { remov ->
            for (index in 0 until mData.size) {
                if (remov.paramId == mData.get(index).paramId) {
                    mData.removeAt(index)
                    break
                }
            }
        }
        mData.addAll(addList)
        mAdapter?.notifyDataSetChanged()
    }

    //刷新当前的钉钉和微信
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(output: RobotConfigOutput) {
        // Dialogs post a RobotConfigOutput after a robot is saved. Type 1 and type 2 go to their
        // own updaters, and any other type is ignored.
        when (output.robotType) {
            1.toByte() -> {
                updateDingRobot(output)

            }
            2.toByte() -> {
                updateWxRobot(output)
            }
            else -> {
            }
        }

    }

    private fun updateWxRobot(data: RobotConfigOutput) {
        // A config whose robotId is 0 or less is ignored. The list gets this entry only when the
        // list is empty, so an existing list is left as it is.
        if (data.robotId > 0) {
            wxConfig = data
            if (robotConfigOutput.isNullOrEmpty()) {
                robotConfigOutput = ArrayList()
                robotConfigOutput.add(data)
            }
            tvWxStatus.text = "已配置"
            btnWxOpen.isVisible(true)
            btnWxClose.isVisible(true)
            tvWxOnlineStatus.isVisible(true)
            tvWxOnlineStatus.isEnabled = data.onlineStatus == 1
            tvWxOnlineStatus.text = if (data.onlineStatus == 1) "(在线)" else "(离线)"
            btnWxOpen.isSelected = data.isOpen > 0
            btnWxClose.isSelected = data.isOpen == 0
        }
    }


    private fun updateDingRobot(data: RobotConfigOutput) {
        // Updates the loaded entry of the same type in place, or appends data if there is none.
        // Either way, the next click on ll_setting_ding opens the dialog with these values.
        var bean = robotConfigOutput.find { it.robotType == data.robotType }
        bean?.let {
            bean.let {
                bean!!.url = data.url
                bean.isOpen = data.isOpen
                bean.robotId = data.robotId
            }
        } ?: run {
            if (robotConfigOutput.isNullOrEmpty()) {
                robotConfigOutput = ArrayList()
            }
            robotConfigOutput.add(data)
        }
        if (data.isOpen > 0) {
            ll_setting_ding.value = "已开启"
        } else {
            ll_setting_ding.value = "已关闭"
        }
        ll_setting_ding.setValueColor(resources.getColor(R.color.cm_text_blue))
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }


}
