/*
 * Declares nothing, so the empty customer-amount Presenter contract gets a concrete class.
 */
package com.evrivo.order.logic;

public class CustomerAmountPresenter extends ICustomerAmountContract.Presenter {

}
