// Stand-in for the Facebook SDK (not rebuilt): the app reads the current token instead.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    /**
     * The token is dropped here; the Facebook SDK's LoginResult keeps it for getAccessToken.
     */
    public LoginResult(AccessToken accessToken) {}
}
