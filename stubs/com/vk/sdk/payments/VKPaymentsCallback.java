// Stand-in for the VK SDK (not rebuilt).
package com.vk.sdk.payments;

public interface VKPaymentsCallback {
    void onUserState(boolean userIsVk);
}
