/*
 * Places one TrackFragment in the window's root content view, and the fragment does the rest.
 */
package com.belvivan.ezshopperapp;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/* Shows TrackFragment, which loads the tracking page */
public class TrackActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TrackFragment())
                    .commit();
        }
    }
}
