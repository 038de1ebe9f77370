package com.quavanor.media.presenter.base;

/**
 * All views should implement this interface.It knows nothing about how the task is
 * performed.
 * To update the view, associate a {@link BasePresenter} with this view by passing
 * it to {@link #setPresenter(T)}.
 */
public interface BaseView<T> {
    /**
     * Associates a presenter with this view.
     * A View usually delegates calls from the UI to the Presenter. A
     * Presenter is always associated with one and only one view.
     *
     * @param presenter The {@code Presenter} to be associated with this view. This
     *                  {@code Presenter} will be used in future to perform user
     *                  actions on the view.
     */
    void setPresenter(T presenter);
}
