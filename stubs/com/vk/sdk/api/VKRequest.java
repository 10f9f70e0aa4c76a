// Stand-in for the VK SDK (not rebuilt). VKServer answers requests on the main looper.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class VKRequest {
    public final String methodName;
    final VKParameters parameters;

    public VKRequest(String methodName, VKParameters parameters, Class<?> modelClass) {
        this.methodName = methodName;
        this.parameters = parameters;
    }

    public VKParameters getMethodParameters() { return parameters; }

    public void executeWithListener(final VKRequestListener listener) {
        // Answered from VKServer when the main looper next runs, with no network; the VK SDK sends
        // the request over HTTP.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Object answer = VKServer.answer(VKRequest.this);
                if (answer instanceof VKError)
                    listener.onError((VKError) answer);
                else
                    listener.onComplete(new VKResponse(VKRequest.this, (JSONObject) answer));
            }
        });
    }

    public enum VKProgressType { Downloading }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {}
        public void onError(VKError error) {}
        public void onProgress(VKProgressType progressType, long bytesLoaded, long bytesTotal) {}
        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {}
    }
}
