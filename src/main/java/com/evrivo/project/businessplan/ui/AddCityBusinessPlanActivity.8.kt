package com.evrivo.project.businessplan.ui

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.event.CityPlanRefresh
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import org.greenrobot.eventbus.EventBus

/**
 * Screen for entering a city plan step by step (mType 2) or editing one; the left button backs up
 * a step or, on the first step, leads to the exit dialog.
 */
class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    // Edit blocks grouped by step; only the current step's blocks are visible
    private lateinit var llEditBlockList: Array<Array<LinearLayout>>

    private var mStepIndex: Int = 0
    private var mType: Int = 2

    /**
     * Editable rows use a fixed 44dp height; read-only rows in showViewNV wrap their content
     * instead.
     */
    private fun showEditNV(layout: NameValueLayout) {
        layout.layoutParams.also {
            it.height = activity.dip2px(44F)
        }.also {
            layout.layoutParams = it
        }
        layout.setPadding(activity.dip2px(15F), 0, activity.dip2px(15F), 0)
        layout.mode = 0
        layout.defaultValue = ""
    }

    /**
     * Reads the value before changing layout params and mode so it can be written back after
     * switching to read-only mode; empty values then show "--".
     */
    private fun showViewNV(layout: NameValueLayout) {
        val value = layout.value
        layout.layoutParams.also {
            it.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }.also {
            layout.layoutParams = it
        }
        layout.setPadding(activity.dip2px(15F), activity.dip2px(6F), activity.dip2px(15F), 0)
        layout.mode = 1
        layout.value = value
        layout.defaultValue = "--"
    }

    private fun showViewByStep(step: Int) {
        mStepIndex = step
        refreshPageByStatus(mType)
        // Four steps, 0..3: the first step offers cancel instead of back, and the last step offers
        // preview instead of next.
        findViewById<TextView>(R.id.btnLeft).text = if(step > 0) "上一步" else "取消"
        findViewById<TextView>(R.id.btnRight).text = if(step < 3) "下一步" else "预览"
        llEditBlockList.forEachIndexed { index, layouts ->
            layouts.forEach {
                it.isVisible(index == step)
            }
        }
        // Step labels: steps already passed, the current step (blue and bold) and later steps each
        // get their own color.
        arrayOf(findViewById<TextView>(R.id.tvStep1), findViewById<TextView>(R.id.tvStep2),
                findViewById<TextView>(R.id.tvStep3), findViewById<TextView>(R.id.tvStep4)).forEachIndexed { index, tv ->
            tv.setTextColor(getResColor(when {
                index < step -> R.color.cm_text_01
                index == step -> R.color.cm_text_blue
                else -> R.color.cm_text_09
            }))
            tv.paint?.apply {
                isFakeBoldText = index == step
            }
        }
        // Posted so the scroll to top runs after the visibility changes above have been laid out.
        findViewById<NestedScrollView>(R.id.scrollView).post {
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
            findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
        }
    }

    private fun showCancelDialog() {
        // For the entry flow, leaving keeps a draft, so exit is the dialog's cancel action; in
        // edit mode, exit is the confirm action. Both post CityPlanRefresh so lists reload before
        // finishing.
        if(mType == 2) {
            // Reuses a dialog already held under the same tag, for example after recreation,
            // instead of building a second one.
            val dialog: ConfirmDialog = activity.supportFragmentManager.findFragmentByTag("back").let {
                (it as? ConfirmDialog) ?: ConfirmDialog.Builder(activity)
                    .setTitle("提示")
                    .setContent("你的城市经营计划还未录完，退出将保存草稿，下次可继续录入，确定要退出吗？")
                    .setCancelText("确认退出")
                    .setGravity(Gravity.LEFT)
                    .setSubmitText("继续录入")
                    .setOnCancelListener(View.OnClickListener {
                        EventBus.getDefault().post(CityPlanRefresh())
                        finish()
                    })
                    .create()
            }
            dialog.show(activity.supportFragmentManager.beginTransaction(), "back")
        } else {
            val dialog: ConfirmDialog = activity.supportFragmentManager.findFragmentByTag("cancel_edit").let {
                (it as? ConfirmDialog) ?: ConfirmDialog.Builder(activity)
                    .setContent("你编辑的信息还未提交，确定要退出编辑吗？")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setOnConfirmListener(View.OnClickListener {
                        EventBus.getDefault().post(CityPlanRefresh())
                        finish()
                    })
                    .create()
            }
            dialog.show(activity.supportFragmentManager.beginTransaction(), "cancel_edit")
        }
    }

}
