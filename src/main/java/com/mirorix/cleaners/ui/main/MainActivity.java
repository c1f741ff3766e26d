/*
 * Hosts the signed-in screens in the content view. WorkFragment is added once. The single options
 * item swaps in ProfileFragment on the back stack, and Back pops that stack before falling through
 * to the default finish.
 */
package com.mirorix.cleaners.ui.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.mirorix.cleaners.R;
import com.mirorix.cleaners.ui.profile.ProfileFragment;
import com.mirorix.cleaners.ui.work.WorkFragment;

/**
 * Home screen after sign-in: shows the work screen; the options menu opens the profile, and Back
 * returns to work.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already there, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new WorkFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.profile).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the profile, and each selection pushes a new entry, so opening it
        // twice takes two Backs to reach work.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new ProfileFragment())
                .addToBackStack(null).commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The work and profile screens are platform fragments: Back first leaves the profile.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
