package com.quavanor.media.presenter.base;

/**
 * This interface must be implemented by all Presenters.
 * The presenter is responsible for controlling the view,
 * retrieving the datas and updating the application UI
 * accordingly.
 */
public interface BasePresenter {

}
