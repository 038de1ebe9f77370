/*
 * Registers the "order" group: twenty-nine activity routes, all put into the atlas under their own
 * path with "order" as the group. ARouter calls loadInto when the first path beginning /order/ is
 * resolved, then answers later lookups from the filled map. Five routes carry extras maps: the
 * purchase list and the four receivable screens. The others pass null, so a URI opening them gets
 * no typed conversion of query values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.order.income.IncomeRejectListActivity;
import com.evrivo.order.income.InvoiceListAcitivity;
import com.evrivo.order.income.PredictPaybackListActivity;
import com.evrivo.order.income.RecepitTicketAcitivity;
import com.evrivo.order.ui.ApplyQuickCommissionActivity;
import com.evrivo.order.ui.BookOrderDetailActivity;
import com.evrivo.order.ui.BookOrderListActivity;
import com.evrivo.order.ui.BookOrderResultListActivity;
import com.evrivo.order.ui.BookTabListActivity;
import com.evrivo.order.ui.ChangeAdjustAmountDetailActivity;
import com.evrivo.order.ui.ChangeContractPriceDetailActivity;
import com.evrivo.order.ui.ChangeOrderContribDetailActivity;
import com.evrivo.order.ui.ChangePackageDetailActivity;
import com.evrivo.order.ui.CommissionConfirmCompleteActivity;
import com.evrivo.order.ui.OrderCancelDetailActivity;
import com.evrivo.order.ui.OrderChangeDateDetailActivity;
import com.evrivo.order.ui.OrderChangePhoneDetailActivity;
import com.evrivo.order.ui.OrderListActivity;
import com.evrivo.order.ui.OrderRefoundDetailActivity;
import com.evrivo.order.ui.PurchaseOrderListActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.PurchaseOrderResultListActivity;
import com.evrivo.order.ui.PurchaseTabListActivity;
import com.evrivo.order.ui.ServerChangeDetailActivity;
import com.evrivo.order.ui.TLPosPayActivity;
import com.evrivo.order.ui.entry.EnterBookActivity;
import com.evrivo.order.ui.entry.EnterSubscribeActivity;
import com.evrivo.order.ui.refund.RefundBankListActivity;
import com.evrivo.order.ui.refund.RefundChooseCityActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Path names and class names do not always line up. adjust_contract_price opens
    // ChangeAdjustAmountDetailActivity, while change_contract_price below opens
    // ChangeContractPriceDetailActivity, so callers have to use the exact path string.
    atlas.put("/order/page/adjust_contract_price", RouteMeta.build(RouteType.ACTIVITY, ChangeAdjustAmountDetailActivity.class, "/order/page/adjust_contract_price", "order", null, -1, -2147483648));
    atlas.put("/order/page/apply_quick_commission", RouteMeta.build(RouteType.ACTIVITY, ApplyQuickCommissionActivity.class, "/order/page/apply_quick_commission", "order", null, -1, -2147483648));
    atlas.put("/order/page/book_detail", RouteMeta.build(RouteType.ACTIVITY, BookOrderDetailActivity.class, "/order/page/book_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/book_list", RouteMeta.build(RouteType.ACTIVITY, BookOrderListActivity.class, "/order/page/book_list", "order", null, -1, -2147483648));
    // book_reslut_list is the registered key as spelled, and a caller using any other spelling
    // finds no route.
    atlas.put("/order/page/book_reslut_list", RouteMeta.build(RouteType.ACTIVITY, BookOrderResultListActivity.class, "/order/page/book_reslut_list", "order", null, -1, -2147483648));
    atlas.put("/order/page/cancel_detail", RouteMeta.build(RouteType.ACTIVITY, OrderCancelDetailActivity.class, "/order/page/cancel_detail", "order", null, -1, -2147483648));
    // change_agent_belong opens ChangeOrderContribDetailActivity; the path, not the class name, is
    // what callers pass.
    atlas.put("/order/page/change_agent_belong", RouteMeta.build(RouteType.ACTIVITY, ChangeOrderContribDetailActivity.class, "/order/page/change_agent_belong", "order", null, -1, -2147483648));
    atlas.put("/order/page/change_contract_price", RouteMeta.build(RouteType.ACTIVITY, ChangeContractPriceDetailActivity.class, "/order/page/change_contract_price", "order", null, -1, -2147483648));
    // A change_date_detail path also exists under /process/page/. The differing group prefix makes
    // the two separate keys that resolve to different activities.
    atlas.put("/order/page/change_date_detail", RouteMeta.build(RouteType.ACTIVITY, OrderChangeDateDetailActivity.class, "/order/page/change_date_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/change_phone_detail", RouteMeta.build(RouteType.ACTIVITY, OrderChangePhoneDetailActivity.class, "/order/page/change_phone_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/choose_city", RouteMeta.build(RouteType.ACTIVITY, RefundChooseCityActivity.class, "/order/page/choose_city", "order", null, -1, -2147483648));
    atlas.put("/order/page/commission_confirm_complete", RouteMeta.build(RouteType.ACTIVITY, CommissionConfirmCompleteActivity.class, "/order/page/commission_confirm_complete", "order", null, -1, -2147483648));
    atlas.put("/order/page/entry_book", RouteMeta.build(RouteType.ACTIVITY, EnterBookActivity.class, "/order/page/entry_book", "order", null, -1, -2147483648));
    atlas.put("/order/page/entry_subscribe", RouteMeta.build(RouteType.ACTIVITY, EnterSubscribeActivity.class, "/order/page/entry_subscribe", "order", null, -1, -2147483648));
    atlas.put("/order/page/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/page/order_list", "order", null, -1, -2147483648));
    atlas.put("/order/page/package_detail", RouteMeta.build(RouteType.ACTIVITY, ChangePackageDetailActivity.class, "/order/page/package_detail", "order", null, -1, -2147483648));
    // purchase_list lists projectId, estateId and branchId as code 4 and estateName as code 8. The
    // receivable screens below reuse the three id codes.
    atlas.put("/order/page/purchase_list", RouteMeta.build(RouteType.ACTIVITY, PurchaseOrderListActivity.class, "/order/page/purchase_list", "order", new HashMap<String, Integer>(){{put("projectId", 4); put("estateId", 4); put("estateName", 8); put("branchId", 4); }}, -1, -2147483648));
    atlas.put("/order/page/purchase_reslut_list", RouteMeta.build(RouteType.ACTIVITY, PurchaseOrderResultListActivity.class, "/order/page/purchase_reslut_list", "order", null, -1, -2147483648));
    atlas.put("/order/page/refound_detail", RouteMeta.build(RouteType.ACTIVITY, OrderRefoundDetailActivity.class, "/order/page/refound_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/refund_bank_list", RouteMeta.build(RouteType.ACTIVITY, RefundBankListActivity.class, "/order/page/refund_bank_list", "order", null, -1, -2147483648));
    // server_pay_detail opens ServerChangeDetailActivity and subscribe_detail below opens
    // PurchaseOrderNewDetailActivity. As everywhere here, lookups go by these path strings alone.
    atlas.put("/order/page/server_pay_detail", RouteMeta.build(RouteType.ACTIVITY, ServerChangeDetailActivity.class, "/order/page/server_pay_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/subscribe_detail", RouteMeta.build(RouteType.ACTIVITY, PurchaseOrderNewDetailActivity.class, "/order/page/subscribe_detail", "order", null, -1, -2147483648));
    atlas.put("/order/page/book_tab", RouteMeta.build(RouteType.ACTIVITY, BookTabListActivity.class, "/order/page/book_tab", "order", null, -1, -2147483648));
    atlas.put("/order/page/purchase_book", RouteMeta.build(RouteType.ACTIVITY, PurchaseTabListActivity.class, "/order/page/purchase_book", "order", null, -1, -2147483648));
    atlas.put("/order/page/tl_pos_pay", RouteMeta.build(RouteType.ACTIVITY, TLPosPayActivity.class, "/order/page/tl_pos_pay", "order", null, -1, -2147483648));
    // receivable_developer_ticket and the two payback routes below share the same three id extras,
    // all under code 4, without the estateName of purchase_list.
    atlas.put("/order/page/receivable_developer_ticket", RouteMeta.build(RouteType.ACTIVITY, InvoiceListAcitivity.class, "/order/page/receivable_developer_ticket", "order", new HashMap<String, Integer>(){{put("projectId", 4); put("estateId", 4); put("branchId", 4); }}, -1, -2147483648));
    // The path says payback while the class is RecepitTicketAcitivity, and the ticket path above
    // opens InvoiceListAcitivity. Only these puts fix which class each path opens.
    atlas.put("/order/page/receivable_developer_payback", RouteMeta.build(RouteType.ACTIVITY, RecepitTicketAcitivity.class, "/order/page/receivable_developer_payback", "order", new HashMap<String, Integer>(){{put("projectId", 4); put("estateId", 4); put("branchId", 4); }}, -1, -2147483648));
    atlas.put("/order/page/receivable_expected_payback", RouteMeta.build(RouteType.ACTIVITY, PredictPaybackListActivity.class, "/order/page/receivable_expected_payback", "order", new HashMap<String, Integer>(){{put("projectId", 4); put("estateId", 4); put("branchId", 4); }}, -1, -2147483648));
    // The reject list declares only projectId, so a URI that also carries estateId or branchId
    // gets no typed conversion for those two.
    atlas.put("/order/page/receivable_confirmation_reject_list", RouteMeta.build(RouteType.ACTIVITY, IncomeRejectListActivity.class, "/order/page/receivable_confirmation_reject_list", "order", new HashMap<String, Integer>(){{put("projectId", 4); }}, -1, -2147483648));
  }
}
