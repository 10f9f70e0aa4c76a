/*
 * Hosts the Cocos2d-x game activity and ties three extension helpers to its lifecycle. They are
 * built after the base onCreate, activity results go to the social helper before billing, and
 * pause and resume are passed to the ad helper after the base call.
 */
package com.talvalin;

import android.content.Intent;
import android.os.Bundle;

import com.talvalin.extensions.ExtAdColony;
import com.talvalin.extensions.ExtBilling;
import com.talvalin.extensions.ExtSocial;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    ExtAdColony mAdColony;
    ExtBilling mBilling;
    ExtSocial mSocial;

    static final String AdColonyZoneID = "YOUR_ADCOLONY_ZONE_ID";
    static final String AdColonyAppID = "YOUR_ADCOLONY_APP_ID";
    static final String LicenseKey = "YOUR_LICENSE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The ad helper stores this activity and a Handler in static fields, so the game's later
        // static calls depend on this construction.
        this.mAdColony = new ExtAdColony(this, AdColonyAppID, AdColonyZoneID);
        this.mBilling = new ExtBilling(this, LicenseKey);
        this.mSocial = new ExtSocial(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both helpers, and ExtSocial itself decides whether VK or Facebook
        // handles it.
        mSocial.onActivityResult(requestCode, resultCode, data);
        mBilling.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
       super.onPause();
       mAdColony.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdColony.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBilling != null)
            mBilling.onDestroy();
    }
}
