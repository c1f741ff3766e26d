/*
 * Declares the contract between the work screen and its presenter. The presenter manages the
 * cleaner's state, location sending, and the lifecycle of job searching and assigned orders. The
 * view responds with map markers, in-progress or assignment displays and a loading indicator, and
 * getContextView gives the presenter the hosting Activity.
 */
package com.mirorix.cleaners.ui.work;

import android.app.Activity;

import com.google.android.gms.maps.model.MarkerOptions;
import com.mirorix.cleaners.data.model.Order;
import com.mirorix.cleaners.ui.base.BasePresenter;
import com.mirorix.cleaners.ui.base.BaseView;

public interface WorkContract {

    interface View extends BaseView<Presenter> {

        /**
         * Both markers are passed together, so the view gets the place to clean and the cleaner's
         * position in one call.
         */
        void updateMarkersOnMap(MarkerOptions placeToClean, MarkerOptions cleanerLocation);

        void showWorkingInProgress(Order currentOrder);

        void showLookingJobIndicator();

        void showStartLookingJobIndicator();

        void showAssignedJob(Order currentOrder);

        void setLoadingIndicator(boolean state);

        Activity getContextView();

    }

    interface Presenter extends BasePresenter {

        void setWorkingOnProgress();

        void loadCleanerState();

        void startSendingLocation();

        void stopSendingLocation();

        void startLookingJobs();

        void cancelLookingJobs();

        void cancelAssignedOrder();

        void finishAssignedOrder();

    }
}
