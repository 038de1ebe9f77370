/*
 * Declares nothing. It only ties the empty customer-amount Model contract to the shared request
 * base.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;

public class CustomerAmountModel extends OederRequestModel implements ICustomerAmountContract.Model {

}
