// Stand-in for the Facebook SDK (not rebuilt).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) { this.accessToken = accessToken; }
}
