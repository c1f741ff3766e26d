/*
 * Minimal lifecycle contract shared by every presenter in the UI layer.
 */
package com.mirorix.cleaners.ui.base;

public interface BasePresenter {
    void start();

    /** Releases what start() set up; called when the view is destroyed. */
    void stop();
}
