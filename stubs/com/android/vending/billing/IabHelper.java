// Stand-in for the Google Play in-app billing helper (the billing service is not rebuilt). It
// answers as an account that has bought nothing; no key or setting makes anything paid.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

public class IabHelper {
    public static final int REQUEST_CODE = 10001;

    public IabHelper(Context context, String publicKey) {}

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public static class IabResult {
        public String toString() { return "ok: no purchases"; }
    }

    /**
     * Answers at once with a fixed result; the Google Play helper answers only after binding to
     * its billing service.
     */
    public void startSetup(OnIabSetupFinishedListener listener) { listener.onIabSetupFinished(new IabResult()); }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return requestCode == REQUEST_CODE; }

    public void dispose() {}
}
