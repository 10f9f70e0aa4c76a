/*
 * Connects the game to AdColony rewarded video ads. The constructor records itself and the
 * activity in static fields, builds a Handler on the calling thread and posts an init message;
 * that message configures AdColony and registers this object as availability and reward listener.
 * Static show methods and the lifecycle hooks check the isInitialized flag before touching
 * AdColony. Availability changes and successful rewards are passed on to native methods.
 */
package com.talvalin.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class ExtAdColony implements AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener {
    /**
     * Set by the constructor, and read by the handler when it registers listeners, so the most
     * recently constructed object is the one AdColony calls back.
     */
    static ExtAdColony instance;
    static final String TAG = "ExtAdColony";
    static Activity activity;
    static Handler handler;
    static final int msgINIT = 1;
    static String zoneID;
    /**
     * Becomes true at the end of the constructor, right after the init message is queued, not when
     * AdColony.configure later runs inside the handler.
     */
    static boolean isInitialized = false;

    public ExtAdColony(Activity activity, String appID, String zoneID)
    {
        ExtAdColony.instance = this;
        attachWithActivity(activity);
        init(appID, zoneID);
        ExtAdColony.isInitialized = true;
    }

    public void attachWithActivity(Activity activity)
    {
        ExtAdColony.activity = activity;
        Log.d(TAG, "AdColony attachWithActivity");
        // A Handler built without a Looper binds to the calling thread's looper, so configuration
        // runs on that thread once it processes the queued message.
        ExtAdColony.handler = new Handler() {
            public void handleMessage(Message msg) {
                Log.d(TAG, "AdColony handleMessage");
                switch (msg.what) {
                    case msgINIT:
                    {
                        // The map is the one built in init, holding the keys appID and zoneID.
                        Map<String,String> appZone = (Map<String,String>)msg.obj;

                        AdColony.configure(ExtAdColony.activity, "version:1.0,store:google", appZone.get("appID"), appZone.get("zoneID"));
                        AdColony.addAdAvailabilityListener(ExtAdColony.instance);
                        AdColony.addV4VCListener(ExtAdColony.instance);                    }
                }
            }
        };
    }

    /**
     * Needs attachWithActivity to have run first, because it posts to the static handler; the zone
     * ID is also kept statically for showVideoV4VC. Always returns true.
     */
    public boolean init(String appID, String zoneID)
    {
        ExtAdColony.zoneID = zoneID;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appID", appID);
        map.put("zoneID", zoneID);
        Message msg = new Message();
        msg.obj = map;
        msg.what = msgINIT;
        ExtAdColony.handler.sendMessage(msg);

        return true;
    }

    /**
     * When called too early, it logs how AppActivity should construct the helper, then returns the
     * flag unchanged.
     */
    private static boolean isInitialized() {
        if (!isInitialized) {
            Log.d(TAG, "AdColony was not initialized");
            Log.d(TAG, "    call from AppActivity:");
            Log.d(TAG, "    ExtAdColony mAdColony = new ExtAdColony(this, appID, zoneID);");
        }

        return isInitialized;
    }

    /**
     * Interstitial requests show the same V4VC ad in the stored zone.
     */
    public static void showVideoInterstitial() {
        showVideoV4VC();
    }

    public static void showVideoV4VC() {
        if (isInitialized()) {
            Log.d(TAG, "showVideoV4VC");
            AdColonyV4VCAd ad = new AdColonyV4VCAd(ExtAdColony.zoneID);
            ad.show();
        }
    }
    public void onPause() {
        if (isInitialized())
            AdColony.pause();
    }

    public void onResume() {
        if (isInitialized())
            AdColony.resume(ExtAdColony.activity);
    }

    public void onAdColonyAdStarted(AdColonyAd ad) {
        Log.d(TAG, "onAdColonyAdStarted");
    }

    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        Log.d(TAG, "onAdColonyAdAttemptFinished");
    }

    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
        onAdColonyAdAvailability(available, zone_id);
    }

    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        // Only successful rewards reach native code; a null or failed reward is ignored.
        if(reward != null && reward.success()) {

            Log.d(TAG, "onReward");
            Log.d(TAG, reward.name());
            Log.d(TAG, Integer.toString(reward.amount()));
            onAdColonyAdV4VCReward(reward.name(), reward.amount());
        }
    }

    /**
     * Implemented in native code through JNI and called from AdColony listener callbacks on
     * whatever thread AdColony uses.
     */
    public native void onAdColonyAdAvailability(boolean available, String zone_id);
    public native void onAdColonyAdV4VCReward(String name, int amount);
}
