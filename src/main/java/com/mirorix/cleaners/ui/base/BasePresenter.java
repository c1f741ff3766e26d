package com.mirorix.cleaners.ui.base;

public interface BasePresenter {
    void start();
}
