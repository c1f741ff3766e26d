/*
 * Pairs the profile screen's view and presenter interfaces: the presenter loads the cleaner record
 * and handles logout, and the view renders the Cleaner it is handed.
 */
package com.mirorix.cleaners.ui.profile;

import android.app.Activity;

import com.mirorix.cleaners.data.model.Cleaner;
import com.mirorix.cleaners.ui.base.BasePresenter;
import com.mirorix.cleaners.ui.base.BaseView;

public class ProfileContract {

    interface View extends BaseView<Presenter> {

        void showProfileDetails(Cleaner cleaner);

        void showEarnedMoney();

    }

    interface Presenter extends BasePresenter {

        void loadCleanerDetails();

        void logout(Activity activity);

    }

}
