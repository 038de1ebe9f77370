/*
 * Runs the selling-point page for one project. It loads the tag list, then the saved points, and
 * shows one of three views: a tag grid for first selection, a read-only preview, or an editable
 * list. A refresh starts the tag query (request 1001), and its completion starts the point query
 * (request 1000). That result picks the preview when points exist and the tag grid when none do.
 * The mode is read back from view text: btnSubmit reads "下一步" while tags are picked and "提交" while
 * editing, and a non-empty right title text means preview.
 */
package com.evrivo.project.sellpoint

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.SellPointInfo
import com.evrivo.project.entity.SellPointTagInfo
import com.evrivo.project.sellpoint.logic.ISellPointContract
import com.evrivo.project.sellpoint.logic.SellPointModel
import com.evrivo.project.sellpoint.logic.SellPointPresenter
import com.evrivo.project.sellpoint.view.SellPointAdapter
import com.evrivo.project.sellpoint.view.SellPointButtonAdapter
import com.evrivo.project.sellpoint.view.SellPointDialog
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.activity_character.*

/**
 * @description: 房子亮点
 */
@Route(path = "/project/page/house_character")
class SellPointActivity : BaseSmartRefreshActivity<SellPointPresenter, SellPointModel>(),SellPointAdapter.BatchShareListing, ISellPointContract.View {

    // Tag grid adapter, set only by initThemeList when the tag list arrives.
    var adapter: SellPointButtonAdapter ?=null

    // Rebuilt on every add click from the tags not yet in mData.
    var dialog: SellPointDialog ?= null

    // Set when "下一步" is accepted and cleared after a successful save. While it is set, confirming
    // the back dialog returns to the tag grid, and an empty reload shows "下一步" again.
    private var isFristAdd = false


    // Filled by ARouter.inject in initExtras and passed to every analytics event, query and save.
    // It stays 0 if the route has no such extra.
    @Autowired(name = "projectId")
    @JvmField var projectId=0

    @Autowired(name = "houseName")
    @JvmField var houseName =""


    // Points currently chosen. The list adapter holds this same list, the tag grid and the add
    // dialog change it, and the save call sends it.
    var mData = ArrayList<SellPointInfo>()

    // All tags from request 1001. Their desc is copied onto loaded points, and onDelete resets
    // their isChecked.
    var sellTagList = ArrayList<SellPointTagInfo>()

    // Scratch list of tags offered by the add dialog. It is refilled on each add click.
    var sellTagSelectList = ArrayList<SellPointTagInfo>()

    override fun getViewById(): Int {
        return R.layout.activity_character
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText(houseName)


        // One button serves two steps, told apart by its own text.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener{
            if (("提交" == findViewById<TextView>(R.id.btnSubmit).getText().toString())) {
                // 保存
                StatisticUtil.onEventParams(activity, "卖点编辑页_提交点击", "houseId", projectId.toString() + "")
                // Saving needs at least 5 points, checked again here because points can be deleted
                // while editing.
                if (mData.size < 5) {
                    toShowToast("请选择不少于5个卖点")
                    return@setOnClickListener
                }
                // The first point that fails stops the loop with a toast naming its tag. Length is
                // measured before trimming, so "  12345678" (10 characters) passes. Only the lower
                // bound of 10 is checked here.
                for (item in mData) {
                    if (null == item.sellingPointContent || StringUtils.isNull(item.sellingPointContent.trim())) {
                        toShowToast("请输入" + item.sellingPointTagName + "介绍内容")
                        return@setOnClickListener
                    } else if (item.sellingPointContent.length < 10) {
                        toShowToast("卖点<" + item.sellingPointTagName + ">不满足10-200字要求")
                        return@setOnClickListener
                    }
                }
                // The outcome comes back as request 1002.
                mPresenter  .saveProjectSellingPoint(projectId, mData)
            } else {
                // 根据内容判断是否可以保存
                StatisticUtil.onEventParams(activity, "卖点标签选择页_下一步点击", "houseId", projectId.toString() + "")
                if(mData.size < 5){
                    toShowToast("请选择不少于5个卖点")
                    return@setOnClickListener
                }
                // Set before the switch so a back press from the edit list goes back to the grid.
                isFristAdd = true
                // 这里去详情列表页
                initViewStatus(false)
                mBaseQuickAdapter.notifyDataSetChanged()
                initSellHint()
                findViewById<TextView>(R.id.btnSubmit).setText("提交")
                customBottom.isVisible(true)
                customBottomLine.isVisible(true)
                tv_sell_view.isVisible(true)
            }
        }


        // Adding is capped at 8 points. For example, with 8 chosen, only the toast appears.
        findViewById<TextView>(R.id.tv_sell_add).setOnClickListener{
            if (mData.size >= 8) {
                toShowToast("最多选择8个卖点")
                return@setOnClickListener
            }
            StatisticUtil.onEventParams(activity, "卖点编辑页_新增卖点点击", "houseId", projectId.toString() + "")
            // 选择标签，有一个处理，如果原列表选过那就不用再添加一次
            sellTagSelectList.clear()
            sellTagSelectList.addAll(sellTagList)
            // Drops tags whose id is already in mData. For example, tags A, B, C with B chosen
            // leave A and C for the dialog.
            for (item1 in sellTagList) {
                for (item in mData) {
                    if (item.sellingPointTagId == item1.sellingPointTagId) {
                        sellTagSelectList.remove(item1)
                    }
                }
            }

            // 初始化的时候，把所有的设置flg
            for (item in sellTagSelectList) {
                // These are the same objects held in sellTagList, so their flags are cleared there
                // too.
                item.isChecked = false
            }

            dialog = SellPointDialog.Builder(activity!!).initSellTagList(sellTagSelectList)
                    .setSelectSize(mData.size)
                    .setOnConfirmListener(object : SellPointDialog.OnSelectListener {
                        override fun onSelect(mList: ArrayList<SellPointInfo>) {
                            // An empty selection leaves mData and the list untouched.
                            if(mList.size > 0)
                            {
                                mData.addAll(mList)
                                mBaseQuickAdapter.notifyDataSetChanged()
                                initSellHint()
                            }
                        }
                    }).create()

            dialog!!.show(activity.supportFragmentManager.beginTransaction(), "deleteCity")
        }

        //软键盘显示监听
        addOnSoftKeyBoardVisibleListener()
    }

    // An empty right title text means edit mode. Only then, and only with points present, is the
    // bottom bar hidden while the keyboard shows.
    override fun keyBoardvisible(visible: Boolean) {
        if (StringUtils.isNull(mTitleBar.mTvRight.text.toString()) && mData.size != 0) {
            customBottomLine.isVisible(!visible)
            customBottom.isVisible(!visible)
        }
    }

    // Acts only in preview mode. Clearing the right text switches to edit mode, which
    // keyBoardvisible and onBackPressed read.
    override fun onClickRightTv() {
        // 跳带编辑页
        if (!StringUtils.isNull(mTitleBar.mTvRight.text.toString())) {
            StatisticUtil.onEventParams(activity, "卖点预览页_编辑点击", "houseId", projectId.toString() + "")
            tv_sell_view.isVisible(true)
            initSellHint()
            initEdite(true)
            customBottom.isVisible(true)
            customBottomLine.isVisible(true)
            findViewById<TextView>(R.id.btnSubmit).setText("提交")
            mTitleBar.mTvRight.setText("")
        }
    }

    // Sets isEdit on every chosen point, then redraws the list.
    fun initEdite(flag: Boolean) {
        for (item in mData) {
            item.isEdit = flag
        }
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    /**
     * flag = true 添加状态
     * flag = false 预览状态
     * @param flag
     */
    fun initViewStatus(flag: Boolean) {
        ll_theme.isVisible(flag)
        character_list.isVisible(!flag)
        tv_sell_view.isVisible(flag)
    }

    fun initSellHint() {
        // Count line shown above the list, refreshed after every add or delete.
        tv_sell_sum.setText("已选" + mData.size + "个核心的卖点")
    }

    // Starts the load chain: tags first, then points from onComplete.
    override fun onRefresh() {
        mPresenter.queryProjectSellingPointTagList()
    }

    override fun initExtras() {
        super.initExtras()
        // Fills projectId and houseName from the route extras.
        ARouter.getInstance().inject(this)
    }


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter shares mData itself, so changes show after notifyDataSetChanged. Passing
        // this routes onDelete back here.
        return SellPointAdapter(activity!!, mData, this)
    }

    /**
     * 初始化底部 和 右侧编辑按扭
     */
    fun initSellView() {
        initSellHint()
        // The icon makes the right text non-empty, which marks preview mode.
        mTitleBar.showTextViewIcon(mTitleBar.mTvRight, "&#xe864;", 22f)
        initViewStatus(false)
        customBottom.isVisible(false)
        customBottomLine.isVisible(false)
    }


    fun initSellAddView(){
        initViewStatus(true)
        customBottom.isVisible(true)
        customBottomLine.isVisible(true)
    }

    override fun onBackPressed() {
        // Guards only the editing state. The value 0 is View.VISIBLE, so while the keyboard hides
        // the bottom bar the press falls through to the default.
        if ("提交" == findViewById<TextView>(R.id.btnSubmit).getText().toString()) {
            val visible = customBottom.getVisibility()
            if (visible == 0) {
                ConfirmDialog.Builder(this).setTitle("编辑内容未保存，是否退出").setOnConfirmListener(View.OnClickListener {
                    // A first add goes back to the tag grid and keeps mData, rather than leaving
                    // the page.
                    if (isFristAdd) {
                        ll_theme.isVisible(true)
                        character_list.isVisible(false)
                        customBottomLine.isVisible(true)
                        customBottom.isVisible(true)
                        findViewById<TextView>(R.id.btnSubmit).setText("下一步")
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // In edit mode the unsaved edits are dropped by reloading from the server.
                        // In preview mode the page closes.
                        if (StringUtils.isNull(mTitleBar.mTvRight.text.toString())) {
                            // 加载详情数据
                            mPresenter.queryProjectSellingPointList(projectId)
                        } else {
                            finish()
                        }
                    }
                }).create().show(supportFragmentManager, "finish")
                return
            }
        }
        super.onBackPressed()
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Request 1001 returns the tag list, and request 1000 returns the saved points.
        if (requestCode == 1001) {
            initThemeList(result as MutableList<SellPointTagInfo>?)
        } else if (requestCode == 1000) {
            // Replaces the points wholesale and casts the result to a non-null collection.
            mData.clear()
            mData.addAll(result as Collection<SellPointInfo>)
            if (mData.size > 0) {
                // Copies desc from the tag with the same id. The tags are already loaded because
                // request 1000 is only sent from onComplete of 1001.
                for(item in mData){
                    for (item1 in sellTagList) {
                        if (item.sellingPointTagId == item1.sellingPointTagId) {
                            item.desc = item1.desc
                        }
                    }
                }
                mBaseQuickAdapter.notifyDataSetChanged()
                initSellView()
                StatisticUtil.onEventParams(activity, "卖点预览页_页面进入", "houseId", projectId.toString() + "")
            } else {
                StatisticUtil.onEventParams(activity, "卖点标签选择页_页面进入", "houseId", projectId.toString() + "")
                initSellAddView()
                // An empty reload after the first add keeps the first-step label.
                if(isFristAdd ){
                    findViewById<TextView>(R.id.btnSubmit).setText("下一步")
                }
            }
        }else if(requestCode == 1002){
            // Request 1002 returns whether the save was accepted.
            var isCorrect = result as Boolean
            if(isCorrect){
                toShowToast("提交成功")
                mTitleBar.showTextViewIcon(mTitleBar.mTvRight, "&#xe864;", 22f)
                initViewStatus(false)
                // 保存成功切换到预览
                initEdite(false)
                customBottom.isVisible(false)
                customBottomLine.isVisible(false)
                // After a save, back presses no longer return to the tag grid.
                isFristAdd = false
            }else{
                toShowToast("保存失败")
            }
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Only a failed point load replaces the page with the fail view. Other failures show the
        // message as a toast.
        if (requestCode == 1000) {
            showFailView(rspCode,rspMsg)
        }else {
            toShowToast(rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        if (requestCode == 1001) {
            mPresenter.queryProjectSellingPointList(projectId)
        } else if (requestCode == 1000) {
            onRefreshComplete()
        }
    }

    // On confirm, the point is removed and the tag with the same id is unchecked, so the grid
    // shows it as free again.
    override fun onDelete(item: SellPointInfo) {
        StatisticUtil.onEventParams(activity, "卖点编辑页_删除点击", "houseId", projectId.toString() + "")
        ConfirmDialog.Builder(this).setTitle("确认删除").setOnConfirmListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mData.remove(item)
                mBaseQuickAdapter.notifyDataSetChanged()
                initSellHint()
                // 更新标签列表
                if (null != sellTagList) {
                    for (item1 in sellTagList) {
                        if (item1.sellingPointTagId == item.sellingPointTagId) {
                            item1.isChecked = false
                        }
                    }
                }
            }
        }).create().show(supportFragmentManager, "finish")
    }

    // A null list keeps the previous tags and grid.
    private fun initThemeList(themeList: List<SellPointTagInfo>?) {
        if (null == themeList) {
            return
        }
        sellTagList.clear()
        sellTagList.addAll(themeList)
        val manager = GridLayoutManager(this, 4) //添加layoutManager属性
        rv_theme.layoutManager = manager

        // The grid gets its own list, but it holds the same tag objects as sellTagList.
        var list = ArrayList<SellPointTagInfo>()
        list.addAll(themeList)
        // Normal and selected backgrounds with their text colours, as ARGB values.
        adapter = SellPointButtonAdapter(list, R.drawable.bg_house_circle_theme_grid_normal, 0xFF212121.toInt(), R.drawable.bg_house_circle_theme_grid_select,  0xFF108EE9.toInt())
        rv_theme.adapter = adapter

        adapter!!.setOnSelectListener( object :SellPointButtonAdapter.onSelectListener {
            override fun onSelect(info: SellPointTagInfo) {
                // Unchecking a tag removes the first point with that id, and the return ends the
                // loop right after the removal. Checking a tag appends a new editable point built
                // from the tag's id, name and desc.
                if(!info.isChecked)
                {
                    for (item in mData) {
                        if (item.sellingPointTagId == info.sellingPointTagId) {
                            mData.remove(item)
                            return
                        }
                    }
                }
                else
                {
                    val updateModel = SellPointInfo(info.sellingPointTagId, info.sellingPointTagName, info.desc)
                    updateModel.isEdit = true
                    mData.add(updateModel)
                }
            }


        })

    }
}
