// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk;

public abstract class VKAccessTokenTracker {
    public abstract void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken);

    public void startTracking() {
        VKSdk.trackers.add(this);
    }
}
