// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk;

public class VKAccessToken {
    public final String accessToken;
    public final String userId;

    VKAccessToken(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }
}
