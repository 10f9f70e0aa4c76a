// Stand-in for the native game (not rebuilt): shadows of the extensions' native methods, each
// logging what the game receives under the tag "Game" as "<method>: <arguments separated by spaces>".
package com.talvalin.game;

import android.util.Log;

import com.talvalin.extensions.ExtAdColony;
import com.talvalin.extensions.ExtSocial;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
    static void receive(String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append(":");
        for (Object arg : args)
            line.append(' ').append(arg);
        Log.d("Game", line.toString());
    }

    @Implements(ExtSocial.class)
    public static class Social {
        @Implementation protected static void onSDKEvent(String event) { receive("onSDKEvent", event); }
        @Implementation protected static void onFriendsDataArrived(String data) { receive("onFriendsDataArrived", data); }
        @Implementation protected static void onSelfDataArrived(String data) { receive("onSelfDataArrived", data); }
        @Implementation protected static void onAccessTokenAcquired(String token) { receive("onAccessTokenAcquired", token); }
        @Implementation protected static void onLoginCancelled() { receive("onLoginCancelled"); }
        @Implementation protected static void onVKGenericCompleted(String method, String response) { receive("onVKGenericCompleted", method, response); }
        @Implementation protected static void onVKGenericFailed(String method, String error) { receive("onVKGenericFailed", method, error); }
    }

    @Implements(ExtAdColony.class)
    public static class AdColony {
        @Implementation protected void onAdColonyAdAvailability(boolean available, String zoneId) { receive("onAdColonyAdAvailability", available, zoneId); }
        @Implementation protected void onAdColonyAdV4VCReward(String name, int amount) { receive("onAdColonyAdV4VCReward", name, amount); }
    }
}
