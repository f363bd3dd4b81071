/*
 * Activity that inflates the fragments layout and, only on a fresh start, places a
 * SelectionFragmentActivity in the R.id.mfrag container.
 */
package com.welrelor.apps.math.fr;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Hosts the fragment flow: R.id.mfrag first shows the "Math" list of SelectionFragmentActivity.
 */
public class FragmentHost extends SherlockFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragments);

        // After a restart the fragment manager restores the fragments itself
        if (savedInstanceState == null) {
            // commit() is asynchronous, so the fragment is attached on a later main-looper pass,
            // not before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.mfrag, new SelectionFragmentActivity()).commit();
        }
    }
}
