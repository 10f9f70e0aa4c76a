// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.api;

public class VKError {
    public final VKRequest request;
    final String text;

    public VKError(VKRequest request, int errorCode, String errorMessage) {
        this.request = request;
        this.text = "VKError " + errorCode + ": " + errorMessage;
    }

    public String toString() { return text; }
}
