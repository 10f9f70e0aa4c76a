/*
 * Connects the game to VK and Facebook for login, friend and profile data, invites and generic VK
 * API calls, and reports results through native methods. The constructor stores the activity,
 * starts VK token tracking, initializes the Facebook SDK and registers a login callback. It must
 * run before any static method, because they all use the static activity. Each login call sets
 * currentNetwork, which getAccessToken uses to choose a token. A new VK token or a restored
 * session triggers vkFetchData, and the shared listener tells its friends.get and users.get
 * responses apart by method name.
 */
package com.talvalin.extensions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.payments.VKPaymentsCallback;
import com.vk.sdk.util.VKUtil;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ExtSocial {
    /**
     * NA means no login has been started yet; getAccessToken returns an empty string for it.
     */
    static enum Network {
        FB,
        VK,
        NA
    };
    static Network currentNetwork; // single active network. used while login
    static Activity activity;
    /**
     * Scopes requested by VKSdk.login when no saved session can be restored.
     */
    private static final String[] vkPermissions = {"notify", "offline", "friends", "wall", "photos", "groups"};
    private static List<String> fbPermissions = Arrays.asList("user_friends");

    // parses "key1=value1;key2=value2" into request parameters
    static VKParameters vkParamsFrom(String paramString) {
        VKParameters vk = new VKParameters();
        String[] params = paramString.split(";");
        for (int i = 0; i < params.length; i++) {
            // The limit of 2 keeps any further '=' in the value, so "q=a=b" gives key q and value
            // a=b; a piece without '=' such as "x", or the empty input, adds nothing.
            String[] kv = params[i].split("=", 2);
            if (kv.length == 2) {
                vk.put(kv[0], kv[1]);
            }
        }
        return vk;
    }

    /**
     * Receives Facebook activity results, but only those that onActivityResult finds VK did not
     * claim.
     */
    private CallbackManager callbackManager;

    /**
     * Shared by both requests in vkFetchData. Any response other than friends.get is treated as
     * the users.get self request, and errors are only logged, never sent to native code.
     */
    static VKRequest.VKRequestListener mRequestListener = new VKRequest.VKRequestListener() {
        @Override
        public void onComplete(VKResponse response) {
            Log.d("ExtSocial", "onComplete: Request method name:");
            Log.d("ExtSocial", response.request.methodName);
            Log.d("ExtSocial", "            Response:");
            Log.d("ExtSocial", response.responseString);
            if (response.request.methodName.equals("friends.get")) {
                onFriendsDataArrived(response.responseString);
            } else {
                // self request
                onSelfDataArrived(response.responseString);
            }
        }

        @Override
        public void onError(VKError error) {
            Log.d("ExtSocial", error.toString());
        }

        @Override
        public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
            Log.d("ExtSocial", String.format("onProgress: %d out of %d", bytesLoaded, bytesTotal));
        }

        @Override
        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            Log.d("ExtSocial", String.format("attemptFailed: %d out of %d", attemptNumber, totalAttempts));
        }
    };

    /**
     * Started by the constructor. Any non-null new token, as after a VK login, starts fetching
     * friend and self data.
     */
    static VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
            if (newToken != null) {
                vkFetchData();
            }
        }
    };

    public ExtSocial(Activity context) {
        currentNetwork = Network.NA;
        activity = context;

        vkAccessTokenTracker.startTracking();

        VKUtil.getCertificateFingerprint(activity, activity.getPackageName());

        // The Facebook SDK is initialized before the CallbackManager and LoginManager below are
        // used.
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("ExtSocial", "LoginManager.onSuccess");
                        // The token passed on is read from the current AccessToken, not from
                        // loginResult.
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        onAccessTokenAcquired(token.getToken());
                    }

                    @Override
                    public void onCancel() {
                        onLoginCancelled();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // A Facebook login error is reported to native code the same way as a user
                        // cancel.
                        onLoginCancelled();
                    }
                });
        // Queries VK user state at startup; the answer is only logged.
        checkIsVKCatalogue();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On VK success this only logs, because the token tracker's change event starts the data
        // fetch; VK errors are reported as a cancelled login.
        VKCallback<VKAccessToken> callback = new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                Log.d("ExtSocial", "VK Login tapping: ok");
            }

            @Override
            public void onError(VKError error) {
                onLoginCancelled();
            }
        };
        // VKSdk returns false for results that are not from its login flow, and only then does
        // Facebook's callback manager get them, so each result goes to one SDK.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, callback)) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void vkLogin() {
        currentNetwork = Network.VK;
        Log.d("ExtSocial", "ExtSocial::vkLogin(), thread: " + Thread.currentThread().getId());

        // A restored session skips the login screen and fetches at once; otherwise the token
        // tracker fetches after login yields a token.
        if (VKSdk.wakeUpSession(activity)) {
            Log.d("ExtSocial", " wakeUpSession succeed. Fetching data...");
            vkFetchData();
        } else {
            Log.d("ExtSocial", " wakeUpSession failed. Authorizing...");
            VKSdk.login(activity, vkPermissions);
        }
    }

    public static void fbLogin() {
        currentNetwork = Network.FB;
        Log.d("ExtSocial", "ExtSocial::fbLogin() begin");

        // An existing Facebook token is passed straight to native code without showing a login
        // dialog.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null)
            onAccessTokenAcquired(token.getToken());
        else
            LoginManager.getInstance().logInWithReadPermissions(activity, fbPermissions);

        Log.d("ExtSocial", "ExtSocial::fbLogin() end");
    }

    public static void fbInviteFriends(String applink, String previewURL) {
        Log.d("ExtSocial", "ExtSocial::fbInviteFriends() begin");

        // When the invite dialog cannot be shown, nothing happens and native code is not told.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(applink)
                    .setPreviewImageUrl(previewURL)
                    .build();
            AppInviteDialog.show(activity, content);
        }
    }

    public static String getAccessToken() {
        String token = "";
        // The token follows the network of the last login call, not whichever session is valid;
        // after fbLogin then vkLogin, the VK token is returned, or an empty string if VK has none
        // yet.
        switch (currentNetwork) {
            case FB: {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null)
                    token = accessToken.getToken();
            } break;
            case VK: {
                VKAccessToken vkToken = VKSdk.getAccessToken();
                if (vkToken != null)
                    token = vkToken.accessToken;
            } break;
            default:
                token = "";
        }

        return token;
    }

    public void onCaptchaError(VKError captchaError) {
        Log.d("ExtSocial", "onCaptchaError");
    }

    public static void vkFetchData() {
        // Both requests ask for the same profile fields and run asynchronously, so they can
        // complete in either order; mRequestListener routes each one by method name.
        VKRequest requestFriends = VKApi.friends().get(VKParameters.from("fields", "first_name,last_name,sex,bdate,city,photo_100"));
        requestFriends.executeWithListener(mRequestListener);

        VKRequest requestSelf = VKApi.users().get(VKParameters.from("fields", "first_name,last_name,sex,bdate,city,photo_100"));
        requestSelf.executeWithListener(mRequestListener);

        // The VK user state is checked again after each fetch, and the answer is only logged.
        checkIsVKCatalogue();
    }

    public static void vkJoinGroup(String groupID) {
        VKRequest.VKRequestListener listener = new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // The group ID is read back from the request's own parameters, so the event
                    // names the group this response belongs to.
                    VKParameters parameters = response.request.getMethodParameters();
                    String gID = (String)parameters.get("group_id");

                    Log.d("ExtSocial", "groups.join request responded!");
                    Log.d("ExtSocial", gID.toString());

                    Log.d("ExtSocial", response.json.getString("response"));
                    // A response of "1" counts as success and emits an event such as
                    // "groups.join:12345". Other values send nothing, and exceptions, such as a
                    // missing response field, are only printed.
                    if (response.json.getString("response").equals("1")) {
                        onSDKEvent("groups.join:" + gID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                };
            }
        };

        VKRequest request = VKApi.groups().join(VKParameters.from("group_id", groupID));
        request.executeWithListener(listener);
    }

    public static void vkGeneric(String method, String data) {
        Log.d("ExtSocial", "vkGeneric started: " + method + " thread: " + Thread.currentThread().getId());

        VKRequest.VKRequestListener listener = new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(final VKResponse response) {
                // The result is posted to the Cocos2d-x GL thread before native code is called,
                // unlike the other listeners here, which call native methods on the SDK's callback
                // thread.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onVKGenericCompleted(response.request.methodName, response.json.toString());
                    }
                });
            }

            @Override
            public void onError(final VKError error) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onVKGenericFailed(error.request.methodName, error.toString());
                    }
                });
            }
        };

        // data uses the format parsed by vkParamsFrom, such as "user_id=1;count=5", and the method
        // name goes to VK unchanged.
        VKRequest request = new VKRequest(method, vkParamsFrom(data), null);
        request.executeWithListener(listener);
    }

    /**
     * Sends an invite app request to one user; the outcome is only logged and never reported to
     * native code.
     */
    public static void vkInvite(String userID) {
        Log.d("ExtSocial", "apps.sendRequest request started");
        VKRequest.VKRequestListener listener = new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    Log.d("ExtSocial", "apps.sendRequest request responded!");
                    Log.d("ExtSocial", response.json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                };
            }

            @Override
            public void onError(VKError error) {
                Log.d("ExtSocial", "apps.sendRequest request with error");
                Log.d("ExtSocial", error.toString());
            }
        };
        VKRequest request = new VKRequest("apps.sendRequest", VKParameters.from("user_id", userID, "type", "invite"), null);
        request.executeWithListener(listener);
    }

    public static void checkIsVKCatalogue() {
        Log.d("ExtSocial", "checkIsVKCatalogue: checking...");
        // The answer arrives through the VK payments callback and is logged on the UI thread; it
        // is not passed to native code.
        VKSdk.requestUserState(activity, new VKPaymentsCallback() {
            @Override
            public void onUserState(final boolean userIsVk) {
                Log.d("ExtSocial", "I'm here!");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userIsVk) {
                            Log.d("ExtSocial", "checkIsVKCatalogue: positive");
                        } else {
                            Log.d("ExtSocial", "checkIsVKCatalogue: negative");
                        }
                    }
                });
            }
        });
    }



    /**
     * Implemented in native game code through JNI, so these names and parameter types must match
     * the native side.
     */
    public static native void onSDKEvent(String event);
    public static native void onFriendsDataArrived(String data);
    public static native void onSelfDataArrived(String data);
    public static native void onAccessTokenAcquired(String token);
    public static native void onLoginCancelled();
    public static native void onVKGenericCompleted(String method, String response);
    public static native void onVKGenericFailed(String method, String error);
}
