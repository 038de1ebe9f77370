/*
 * Routes /order/page/book_tab to the book-purchase screen, with type 1 set before the base
 * initExtras runs.
 */
package com.evrivo.order.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/order/page/book_tab")
public class BookTabListActivity extends BookPurchaseActivity{
    @Override
    public void initExtras() {
        setType(1);
        super.initExtras();
    }


}
