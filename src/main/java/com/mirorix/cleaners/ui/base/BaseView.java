/*
 * Views receive their presenter through setPresenter, typed by the generic T.
 */
package com.mirorix.cleaners.ui.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
