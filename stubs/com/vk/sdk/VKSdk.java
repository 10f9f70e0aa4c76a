// Stand-in for the VK SDK (not rebuilt). The login screen answers with "access_token" and "user_id"
// extras; the token is saved in the app's preferences.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vk.sdk.api.VKError;
import com.vk.sdk.payments.VKPaymentsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class VKSdk {
    public static final int REQUEST_CODE = 2801;
    static final Set<VKAccessTokenTracker> trackers = new LinkedHashSet<>();
    static Context application;
    static VKAccessToken current;

    /** Another application is another run, with no current token. */
    static SharedPreferences attach(Context context) {
        if (context.getApplicationContext() != application)
            current = null;
        application = context.getApplicationContext();
        return application.getSharedPreferences("com.vk.sdk", Context.MODE_PRIVATE);
    }

    public static void login(Activity activity, String... scope) {
        attach(activity);
        activity.startActivityForResult(new Intent("com.vk.LOGIN").putStringArrayListExtra("scope", new ArrayList<>(Arrays.asList(scope))), REQUEST_CODE);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE)
            return false;
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra("access_token") || !data.hasExtra("user_id")) {
            // Cancel is reported with code -1 here, while the SDK uses its VK_CANCELED code.
            callback.onError(new VKError(null, -1, "login cancelled"));
            return true;
        }
        VKAccessToken old = current;
        current = new VKAccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
        attach(application).edit().putString("access_token", current.accessToken).putString("user_id", current.userId).apply();
        for (VKAccessTokenTracker tracker : trackers)
            tracker.onVKAccessTokenChanged(old, current);
        callback.onResult(current);
        return true;
    }

    /** The token of an earlier login is current again; as the session is the same, no tracker is told. */
    public static boolean wakeUpSession(Context context) {
        SharedPreferences saved = attach(context);
        if (saved.contains("access_token"))
            current = new VKAccessToken(saved.getString("access_token", null), saved.getString("user_id", null));
        return current != null;
    }

    public static VKAccessToken getAccessToken() { return current; }

    public static void requestUserState(Context context, VKPaymentsCallback callback) {
        attach(context);
        callback.onUserState("com.vkontakte.android".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName())));
    }
}
