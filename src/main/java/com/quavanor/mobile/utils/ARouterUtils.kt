/*
 * Turns action strings, links and route paths into ARouter navigations. Bare actions get a module
 * path prefix, and http links open in a webview page. Many entry points first count the
 * organization models in ConfigData. With exactly one, the target opens directly with that model
 * as the "branch" extra. Otherwise the branch list page opens with the target in "redirect_url"
 * (and sometimes "2nd_url") so it can continue afterwards. All process-type redirects end in the
 * Bundle overload, which looks the page up in ComplaintTypeEnum and adds type-specific extras
 * before navigating.
 */
package com.quavanor.mobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import callback.LostNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.ActionConstants
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.nh.ddxf.pojo.msg.PayLoad
import java.util.Locale

object ARouterUtils {

    /**
     * Can be read from anywhere but only reassigned inside this object.
     */
    var ACTION_SCHEMA_FDD_DDXF = "fdd-ddxf://"
        private set

    /**
     * The lists are checked in order, so an action in two lists gets the earlier prefix. For
     * example, "/foo" in the customer list becomes "/customer/page/foo", while an action in no
     * list comes back unchanged.
     */
    fun actionToPath(action: String): String {
        return when (action) {
            in ActionConstants.getCommonActionList() -> "/common/page$action"
            in ActionConstants.getCustomerActionList() -> "/customer/page$action"
            in ActionConstants.getOrderActionList() -> "/order/page$action"
            in ActionConstants.getProcessActionList() -> "/process/page$action"
            in ActionConstants.getProjectActionList() -> "/project/page$action"
            in ActionConstants.getSettingActionList() -> "/setting/page$action"
            in ActionConstants.getAgentActionList() -> "/agent/page$action"
            else -> action
        }
    }

    /**
     * 过滤路由
     */
    @SuppressLint("WrongConstant")
    fun filterRouter(context: Context, uriStr: String?): Unit {
        // 检查目标 Url
        if (TextUtils.isEmpty(uriStr)) {
            // A null or empty string returns without any navigation.
            return
        }

        // 拦截特殊的 Action, 进行其他的操作
        if (interceptAction(context, uriStr!!)) {
            // Interception runs before the http check, so any string containing "open_wechat",
            // even a web link, opens WeChat and never reaches the router.
            return
        }
        try {
            // Matches any string beginning with "http", so https links also go to the webview
            // page.
            if (uriStr.startsWith("http")) {
                ARouter.getInstance().build("/common/page/webview") //webview 页面的连接
                        .withString("url", uriStr)
                        .navigation()
            } else {
                // 直接获取 Path 和 Query
                val uri = Uri.parse(uriStr)
                // Only the path and query are kept, and the URI is rebuilt as "fdd-ddxf:" plus the
                // mapped path, so any authority part is dropped. For example, with "/order_detail"
                // in the order list, "fdd-ddxf:/order_detail?id=5" becomes
                // "fdd-ddxf:/order/page/order_detail?id=5".
                val path = uri.path
                val query = uri.query
                val uriBuilder = StringBuilder()
                // Action 到 Path 的转换
                uriBuilder.append("fdd-ddxf:").append(actionToPath(path))
                // The query is appended after "?" so route parameters survive the rewrite.
                if (query != null) {
                    uriBuilder.append("?").append(query)
                }

                // navigation() receives no Context here, so NEW_TASK lets the activity start from
                // a non-activity context, and CLEAR_TOP reuses an existing instance of the target
                // in the stack.
                ARouter.getInstance().build(Uri.parse(uriBuilder.toString()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation() // 进行路由跳转
            }
        } catch (e: Exception) {
            // Routing failures are only logged, so a malformed URI simply leads nowhere.
            LogUtils.logException(e)
        }
    }

    /**
     * 拦截特殊的 Action
     */
    private fun interceptAction(context: Context, action: String): Boolean {
        var isIntercept = false
        // A substring match, so the marker can appear anywhere in the string.
        if (action.contains("open_wechat")) {
            // 打开微信
            WechatUtil.openWechat(context)
            isIntercept = true // 拦截特殊 Action
        }
        return isIntercept
    }

    /**
     * Opens the route path as given, with navigation results going to LostNavigationCallback.
     */
    fun redirectUrl(context: Context, path: String) {
        if (notEmpty(path)) {
            // 跳转到路由的页面
            ARouter.getInstance().build(path).navigation(context, LostNavigationCallback())
        }
    }

    /**
     * @param permissionUrl 权限URL
     * @param path          需要验证的url
     */
    fun redirectUrlByBranch(context: Context, path: String, permissionUrl: String, autoFinish: Boolean) {
        // The organization models are filtered by permissionUrl. A null result, or any size other
        // than one (zero or several), opens the branch picker with the target, permissionUrl and
        // autoFinish. Exactly one model opens the path directly with that model as "branch".
        if (ConfigData.getInstance().getPermissionOrgModel(permissionUrl) == null || ConfigData.getInstance().getPermissionOrgModel(permissionUrl).size != 1) {
            //当组织结构大于1个的时候，则事先要选择 品牌
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withString("redirect_url", path)  //验证完后的跳转URL
                .withString("permissionUrl", permissionUrl)
                .withBoolean("autoFinish", autoFinish)
                .navigation(context, LostNavigationCallback())
        } else {
            ARouter.getInstance().build(path).withSerializable("branch", ConfigData.getInstance().getPermissionOrgModel(permissionUrl)[0])
                .navigation(context, LostNavigationCallback())
        }
    }


    /**
     * 跳转url前如果需要选择品牌，则该 redirectUrlByBranch 方法
     *
     * @param context 上下文
     * @param path    跳转路由
     */
    @JvmOverloads
    fun redirectUrlByBranch(context: Context, path: String, autoFinish: Boolean = false) {
        // Same decision as the permission overload, but it uses the full orgModelList and passes
        // no permissionUrl. autoFinish defaults to false.
        if (ConfigData.getInstance().orgModelList == null || ConfigData.getInstance().orgModelList.size != 1) {
            ARouter.getInstance().build("/common/page/app_branch_list").withString("redirect_url", path)
                .withBoolean("autoFinish", autoFinish)
                .navigation(context, LostNavigationCallback())
        } else {
            //当组织结构为1个的时候，则不需要组织选择页面
            ARouter.getInstance().build(path).withSerializable("branch", ConfigData.getInstance().orgModelList[0]).navigation(
                context,
                LostNavigationCallback()
            )
        }
    }

    /**
     * 跳转前选择项目路由
     *
     * @param context 上下文
     * @param path    跳转路由
     */
    fun redirectUrlByProject(context: Context, path: String) {
        // Builds a two-step chain. The branch list first leads to house_list_by_branch, which then
        // goes on to the caller's path through "2nd_url". With a single organization, the branch
        // step is skipped and the house list gets the path as "redirect_url".
        if (ConfigData.getInstance().orgModelList == null || ConfigData.getInstance().orgModelList.size != 1) {
            ARouter.getInstance().build("/common/page/app_branch_list").withString("redirect_url", "/common/page/house_list_by_branch").withString("2nd_url", path).navigation(context, LostNavigationCallback())
        } else {
            ARouter.getInstance().build("/common/page/house_list_by_branch").withSerializable("branch", ConfigData.getInstance().orgModelList[0]).withString("redirect_url", path).navigation(context, LostNavigationCallback())
        }
    }

    /**
     * 跳转前选择项目路由
     *
     * @param context  上下文
     * @param path     跳转路由
     * @param showOpt  未使用
     */
    fun redirectUrlByProject(context: Context, path: String, showOpt: Boolean?) {
        // Behaves the same as the two-argument overload; showOpt is not read.
        if (ConfigData.getInstance().orgModelList == null || ConfigData.getInstance().orgModelList.size != 1) {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withString("redirect_url", "/common/page/house_list_by_branch")
                .withString("2nd_url", path).navigation(context, LostNavigationCallback())
        } else {
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                .withSerializable("branch", ConfigData.getInstance().orgModelList[0])
                .withString("redirect_url", path).navigation(context, LostNavigationCallback())
        }
    }

    /**
     * 跳转前选择项目
     *
     * @param context
     * @param requestCode
     * @param needResult
     * @param hasAllChoice
     */
    @JvmOverloads
    fun chooseProject(context: Activity, requestCode: Int, needResult: Boolean = false, hasAllChoice: Boolean = false) {
        // Navigates with requestCode so the chosen project can come back through the Activity's
        // result callback. needResult and hasAllChoice are forwarded on both branches.
        if (ConfigData.getInstance().orgModelList == null || ConfigData.getInstance().orgModelList.size != 1) {
            ARouter.getInstance().build("/common/page/app_branch_list").withString("redirect_url", "/common/page/house_list_by_branch")
                .withBoolean("needResult", needResult)
                .withBoolean("hasAllChoice", hasAllChoice)
                .navigation(context, requestCode, LostNavigationCallback())
        } else {
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                .withSerializable("branch", ConfigData.getInstance().orgModelList[0])
                .withBoolean("needResult", needResult)
                .withBoolean("hasAllChoice", hasAllChoice)
                .navigation(context, requestCode, LostNavigationCallback())
        }
    }

    /**
     * Copies the push payload fields into plan_detail extras. "push_come" marks the page as opened
     * from a push.
     */
    fun redirectToCouponManagerList(pushData: PayLoad) {
        ARouter.getInstance().build("/project/page/plan_detail")
            .withInt("projectId", pushData.projectId)
            .withString("marketTitle", pushData.marketTitle)
            .withLong("marketId", pushData.marketId)
            .withInt("marketStatus", pushData.marketStatus)
            .withBoolean("isDefault", pushData.isDefault)
            .withBoolean("supportCouponConfig",  pushData.isSupportCouponConfig)
            .withBoolean("push_come",  true)
            .navigation()
    }

    /**
     * Always opens guide_detail with canReview false, whatever processType holds.
     */
    fun redirectToGuidePageByProcessType(
        context: Context,
        processType: Int,
        businessId: Long,
        guideId: Long
    ) {
        val bundle = Bundle()
        bundle.putLong("businessId", businessId)
        bundle.putLong("guideId", guideId)
        bundle.putBoolean("canReview", false)
        ARouter.getInstance().build("/customer/page/guide_detail").with(bundle).navigation(context)
    }

    /**
     * Builds the same extras as the guide redirect but picks the page through the processType
     * lookup.
     */
    fun redirectToPageByProcessType(context: Context, processType: Int, businessId: Long, guideId: Long) {
        val bundle = Bundle()
        bundle.putLong("businessId", businessId)
        bundle.putLong("guideId", guideId)
        bundle.putBoolean("canReview", false)
        redirectToPageByProcessType(context, processType, bundle)
    }

    @JvmOverloads
    fun redirectToPageByProcessType(
        context: Context,
        processType: Int,
        businessId: Long,
        canReview: Boolean = false
    ) {
        // A zero or negative id or type shows an error message and stops before any lookup.
        if (businessId <= 0 || processType <= 0) {
            AndroidUtils.showMsg(context, "流程参数异常")
            return
        }
        val bundle = Bundle()
        bundle.putLong("businessId", businessId)
        bundle.putBoolean("canReview", canReview)
        redirectToPageByProcessType(context, processType, bundle)
    }

    /**
     * Because the defaulted canReview comes before the required detailPageUrl, Kotlin callers that
     * skip canReview must name detailPageUrl.
     */
    fun redirectToPageByProcessType(
        context: Context,
        processType: Int,
        businessId: Long,
        canReview: Boolean = false,
        detailPageUrl: String
    ) {
        if (businessId <= 0 || processType <= 0) {
            AndroidUtils.showMsg(context, "流程参数异常")
            return
        }
        val bundle = Bundle()
        bundle.putLong("businessId", businessId)
        bundle.putBoolean("canReview", canReview)
        // The detail page URL travels under the "url" key.
        bundle.putString("url", detailPageUrl)
        redirectToPageByProcessType(context, processType, bundle)
    }

    fun redirectToPageByProcessType(context: Context?, processType: Int, bundle: Bundle?) {
        // A null context or bundle makes the call a silent no-op.
        if (context == null || bundle == null) {
            return
        }
        // An unknown processType gives a null pageUrl, so nothing opens and no message is shown.
        val pageUrl = ComplaintTypeEnum.get(processType)?.pageUrl
        if (pageUrl != null) {
            // Extras are written into the caller's bundle. Refund types set orderType 1 or 2.
            // BUSINESS_PLAN_COUPON stores processType itself as complaint_type. The three
            // budget-apply types store complaint_type 1, 2 and 3. Other known types navigate with
            // the bundle unchanged.
            if (processType == ComplaintTypeEnum.BOOK_ORDER_REFUND.type) {
                bundle.putInt("orderType", 1)
            } else if (processType == ComplaintTypeEnum.PURCHASE_ORDER_REFUND.type) {
                bundle.putInt("orderType", 2)
            } else if (processType == ComplaintTypeEnum.BUSINESS_PLAN_COUPON.type) {
                bundle.putInt("complaint_type", processType)
            } else if (processType == ComplaintTypeEnum.BP_PROJECT_GUIDE_COUPON_BUDGET_APPLY.type) {
                bundle.putInt("complaint_type", 1)
            } else if (processType == ComplaintTypeEnum.BP_PROJECT_PURCHASE_COUPON_BUDGET_APPLY.type) {
                bundle.putInt("complaint_type", 2)
            } else if (processType == ComplaintTypeEnum.BP_PROJECT_SHARE_COUPON_BUDGET_APPLY.type) {
                bundle.putInt("complaint_type", 3)
            }
            ARouter.getInstance().build(pageUrl).with(bundle).navigation(context)
        }
    }

    /**
     * 根据路由和路由携带参数,进行跳转
     *
     * @param context 上下文
     * @param path 路由路径和参数的格式字符串
     * @param args 参数列表
     */
    fun redirectToPageByUri(context: Context, path: String, vararg args: Any?) {
        // The path is a format pattern. For example, "/order/page/detail?id=%d" with 5 becomes
        // "/order/page/detail?id=5" before parsing. The context argument is not used for
        // navigation.
        ARouter.getInstance().build(Uri.parse(String.format(Locale.getDefault(), path, *args))).navigation()
    }

    /**
     * A null enum is ignored; otherwise its action, plus its key as permissionUrl, are handed on.
     */
    fun redirectPageByPermission(context: Context, permissionEnum: PermissionEnum?) {
        if (permissionEnum != null) {
            redirectPageByAction(context, permissionEnum.action, permissionEnum.key)
        }
    }

    /**
     * Opens the action as redirectPageByPermission does; permissionUrl goes to the branch picker
     * of a checkPermission action.
     */
    fun redirectPageByAction(context: Context, action: String?, permissionUrl: String? = null) {
        // Only the presence of query parameters decides the route, and their values are not
        // forwarded. With no parameters, the whole action is the route. With projectId, the
        // project chooser runs on uri.path. With branchId, the branch flow runs. Any other
        // parameters lead nowhere. For example, "/x/list?branchId=1" calls redirectUrlByBranch
        // with "/x/list".
        if (notEmpty(action)) {
            val uri = Uri.parse(action)
            val parameters = uri.queryParameterNames
            if (parameters.isEmpty()) {
                redirectUrl(context, action!!)
            } else if (uri.getQueryParameter("projectId") != null) {
                redirectUrlByProject(context, uri.path!!)
            } else if (uri.getQueryParameter("branchId") != null) {
                // checkPermission with any value sends the path and permissionUrl to the branch
                // picker without autoFinish.
                val checkPermission = uri.getQueryParameter("checkPermission")
                if (checkPermission == null) {
                    redirectUrlByBranch(context, uri.path!!)
                } else {
                    ARouter.getInstance().build("/common/page/app_branch_list")
                        .withString("redirect_url", uri.path)
                        .withString("permissionUrl", permissionUrl)
                        .navigation(context, LostNavigationCallback())
                }
            }
        }
    }


    /**
     * 跳转url前如果需要选择品牌，则该 redirectUrlByBranchWithBundle 方法
     *
     * @param context 上下文
     * @param path    跳转路由
     */
    fun redirectUrlByBranchWithBundle(context: Context, path: String, bundle: Bundle) {
        // Mutates the caller's bundle. autoData is set on both branches, and the picker case adds
        // redirect_url and autoFinish true.
        bundle.putBoolean("autoData", true)
        if (ConfigData.getInstance().orgModelList == null || ConfigData.getInstance().orgModelList.size != 1) {
            bundle.putString("redirect_url", path)
            bundle.putBoolean("autoFinish", true)
            ARouter.getInstance().build("/common/page/app_branch_list").with(bundle).navigation(context, LostNavigationCallback())
        } else {
            //当组织结构为1个的时候，则不需要组织选择页面
            bundle.putSerializable("branch", ConfigData.getInstance().orgModelList[0])
            ARouter.getInstance().build(path).with(bundle).navigation(context, LostNavigationCallback())
        }
    }
}
