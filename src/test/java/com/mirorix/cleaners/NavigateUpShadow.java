/*
 * Replaces Activity.navigateUpTo under Robolectric so that Up navigation starts the parent screen
 * and finishes the caller. Tests can then see both through getNextStartedActivity and isFinishing.
 */
package com.mirorix.cleaners;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * On API 16+ NavUtils calls Activity.navigateUpTo, an IPC to the system that Robolectric 4.18.1
 * does not implement (returns false, starts nothing). Do what the system does. Registered for all
 * tests in robolectric.properties: a per-test @Config(shadows=...) on Activity breaks
 * (ClassCastException) once another test in the same sandbox has created that activity class.
 */
@Implements(Activity.class)
public class NavigateUpShadow extends ShadowActivity {
  @RealObject Activity real;

  @Implementation
  protected boolean navigateUpTo(Intent upIntent) {
    // The intent is copied before CLEAR_TOP is added, so the caller's intent is left unchanged.
    real.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    real.finish();
    return true;
  }
}
