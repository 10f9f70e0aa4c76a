// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.api;

import java.util.HashMap;

public class VKParameters extends HashMap<String, Object> {
    /** Takes keys and values in turn. */
    public static VKParameters from(Object... keysAndValues) {
        VKParameters parameters = new VKParameters();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            parameters.put(keysAndValues[i].toString(), keysAndValues[i + 1]);
        return parameters;
    }
}
