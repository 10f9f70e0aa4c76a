// Stand-in for the Facebook SDK (not rebuilt). The current token is saved in the
// SDK's preferences.
package com.facebook;

public class AccessToken {
    final String token;

    public AccessToken(String token) { this.token = token; }

    public String getToken() { return token; }

    public static AccessToken getCurrentAccessToken() {
        String token = FacebookSdk.preferences().getString("access_token", null);
        return token == null ? null : new AccessToken(token);
    }

    /**
     * Package-private here, but public in the Facebook SDK.
     */
    static void setCurrentAccessToken(AccessToken accessToken) {
        FacebookSdk.preferences().edit().putString("access_token", accessToken.token).apply();
    }
}
