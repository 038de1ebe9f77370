/*
 * Declares a lookup of invoice payers by a mobile string. The Model returns a PageResultOutput of
 * ReceiptInvoicePayerResponse, while the View takes a plain List of them or shows an empty state,
 * so an implementing presenter must take the list out of the page.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface InvoicePayersLContract {

	interface Model extends BaseModel {

		Flowable<CommonResponse<PageResultOutput<ReceiptInvoicePayerResponse>>> getInvoicePayers(String mobile);
	}

	interface View extends BaseView {

		void showInvoicePayers(List<ReceiptInvoicePayerResponse> invoicePayers);

		void showEmpty();
	}

	abstract class Presenter extends BasePresenter<Model, View> {

		public abstract void getInvoicePayers(String mobile);

	}
}
