// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {
    public final VKRequest request;
    public final JSONObject json;
    public final String responseString;

    VKResponse(VKRequest request, JSONObject json) {
        this.request = request;
        this.json = json;
        this.responseString = json.toString();
    }
}
