// Stand-in for the Facebook SDK (not rebuilt), which keeps its state in the app's
// preferences.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookSdk {
    static Context context;

    public static void sdkInitialize(Context applicationContext) { context = applicationContext; }

    public static boolean isInitialized() { return context != null; }

    static SharedPreferences preferences() {
        return context.getSharedPreferences("com.facebook.sdk", Context.MODE_PRIVATE);
    }
}
