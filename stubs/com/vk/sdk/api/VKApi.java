// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.api;

public class VKApi {
    final String section;

    VKApi(String section) { this.section = section; }

    public static VKApi friends() { return new VKApi("friends"); }

    public static VKApi users() { return new VKApi("users"); }

    public static VKApi groups() { return new VKApi("groups"); }

    public VKRequest get(VKParameters parameters) { return new VKRequest(section + ".get", parameters, null); }

    public VKRequest join(VKParameters parameters) { return new VKRequest(section + ".join", parameters, null); }
}
