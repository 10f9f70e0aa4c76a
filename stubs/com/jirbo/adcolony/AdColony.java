// Stand-in for the AdColony ad service (not rebuilt): it remembers the zones and whether ads are
// paused, and plays each video at once.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
    static List<String> zones = Arrays.asList();
    static boolean paused;
    static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<>();
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();

    /** Starts a new session, without an earlier one's listeners. */
    public static void configure(Activity activity, String options, String appId, String... zoneIds) {
        Log.d("AdColony", "configure: app " + appId + ", zones " + Arrays.toString(zoneIds));
        zones = Arrays.asList(zoneIds);
        availabilityListeners.clear();
        v4vcListeners.clear();
        // Listeners are added just after configure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (AdColonyAdAvailabilityListener listener : availabilityListeners)
                    for (String zone : zones)
                        listener.onAdColonyAdAvailabilityChange(true, zone);
            }
        });
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) { availabilityListeners.add(listener); }

    public static void addV4VCListener(AdColonyV4VCListener listener) { v4vcListeners.add(listener); }

    public static void pause() { Log.d("AdColony", "pause"); paused = true; }

    public static void resume(Activity activity) { Log.d("AdColony", "resume"); paused = false; }

    static void play(String zone) {
        for (AdColonyV4VCListener listener : v4vcListeners)
            listener.onAdColonyV4VCReward(new AdColonyV4VCReward(zones.contains(zone) && !paused));
    }
}
