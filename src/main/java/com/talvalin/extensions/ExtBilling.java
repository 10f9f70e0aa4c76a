/*
 * Wraps one billing helper per instance. The constructor creates it and starts its setup at once,
 * logging the outcome under the tag ExtBilling. The activity then hands it each activity result
 * and finally its destruction, so the constructor must have run before either call, as mHelper is
 * set nowhere else.
 */
package com.talvalin.extensions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;

/**
 * Bridges Google Play in-app billing. The licence key is the app's Play public key.
 */
public class ExtBilling {
    static final String TAG = "ExtBilling";
    IabHelper mHelper;

    public ExtBilling(Activity activity, String licenseKey)
    {
        mHelper = new IabHelper(activity, licenseKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabHelper.IabResult result) {
                Log.d(TAG, "Billing setup " + result);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the helper; this method only logs whether the helper took it.
        if (mHelper.handleActivityResult(requestCode, resultCode, data))
            Log.d(TAG, "handled by billing");
        else
            Log.d(TAG, "not handled by billing: " + requestCode);
    }

    public void onDestroy() {
        mHelper.dispose();
        Log.d(TAG, "Billing disposed");
    }
}
