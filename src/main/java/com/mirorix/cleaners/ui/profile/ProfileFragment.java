/*
 * Displays the signed-in cleaner's record by acting as the view of a ProfilePresenter.
 * onCreateView binds the widgets and then starts the presenter, whose records arrive through
 * showProfileDetails. onDestroyView stops the presenter, and logout is handed to it along with the
 * host activity. mPresenter is only assigned through setPresenter, so that call must have happened
 * before the view is destroyed or the button is pressed.
 */
package com.mirorix.cleaners.ui.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirorix.cleaners.R;
import com.mirorix.cleaners.data.model.Cleaner;

/**
 * Shows the signed-in cleaner's details, kept up to date by the presenter, and logs out.
 */
public class ProfileFragment extends Fragment implements ProfileContract.View {

    @BindView(R.id.profile_name_textview)
    TextView mProfileName;
    @BindView(R.id.profile_address_textview)
    TextView mProfileAddress;
    @BindView(R.id.profile_phone_textview)
    TextView mProfilePhone;
    @BindView(R.id.profile_email_textview)
    TextView mProfileEmail;
    @BindView(R.id.profile_ratingbar)
    RatingBar mProfileRatingBar;

    private ProfileContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding comes before start so that the first details delivered find the text views in
        // place.
        ButterKnife.bind(this, fragmentLayout);
        new ProfilePresenter(this).start();
        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, record changes no longer reach these views; the profile test checks that a
        // detached address view keeps its last text.
        mPresenter.stop();
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProfileDetails(Cleaner cleaner) {
        // First and last name are joined by one space, e.g. Ann and Lee give "Ann Lee".
        mProfileName.setText(cleaner.name + " " + cleaner.lastName);
        mProfileAddress.setText(cleaner.address);
        mProfilePhone.setText(cleaner.phone);
        mProfileEmail.setText(cleaner.email);
    }

    @Override
    public void showEarnedMoney() {
    }

    @OnClick(R.id.profile_logout_button)
    public void onLogOutButtonPressed(Button button) {
        // The host activity is passed because logging out ends it and opens LoginActivity, as the
        // profile test checks.
        mPresenter.logout(getActivity());
    }
}
