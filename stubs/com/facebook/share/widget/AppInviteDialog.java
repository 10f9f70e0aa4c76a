// Stand-in for the Facebook SDK (not rebuilt): the invite dialog is a screen.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    /**
     * Only checks initialization; the Facebook SDK's version also checks that the dialog can be
     * shown.
     */
    public static boolean canShow() { return FacebookSdk.isInitialized(); }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivity(new Intent("com.facebook.APP_INVITE")
                .putExtra("applink_url", content.applinkUrl).putExtra("preview_image_url", content.previewImageUrl));
    }
}
