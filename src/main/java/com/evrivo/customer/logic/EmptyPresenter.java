/*
 * A presenter with no methods of its own, built on IBaseContract's empty Model and View.
 */
package com.evrivo.customer.logic;

public class EmptyPresenter extends IBaseContract.Presenter{
}
