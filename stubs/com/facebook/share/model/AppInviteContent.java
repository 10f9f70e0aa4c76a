// Stand-in for the Facebook SDK (not rebuilt).
package com.facebook.share.model;

public class AppInviteContent {
    public String applinkUrl;
    public String previewImageUrl;

    public static class Builder {
        final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String url) { content.applinkUrl = url; return this; }

        public Builder setPreviewImageUrl(String url) { content.previewImageUrl = url; return this; }

        /**
         * Each build returns the same object, unlike the SDK.
         */
        public AppInviteContent build() { return content; }
    }
}
