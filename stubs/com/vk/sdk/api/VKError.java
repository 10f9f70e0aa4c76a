// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.api;

public class VKError {
    public final VKRequest request;
    /**
     * The SDK makes errorCode and errorMessage public.
     */
    final int errorCode;
    final String errorMessage;

    public VKError(VKRequest request, int errorCode, String errorMessage) {
        this.request = request;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String toString() { return "VKError " + errorCode + ": " + errorMessage; }
}
