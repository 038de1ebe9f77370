/*
 * Routes /order/page/purchase_book to the book-purchase screen without setting a type.
 */
package com.evrivo.order.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/order/page/purchase_book")
public class PurchaseTabListActivity extends BookPurchaseActivity{

}
