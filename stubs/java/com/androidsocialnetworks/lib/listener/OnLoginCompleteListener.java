/*
 * Stand-in for the AndroidSocialNetworks library's OnLoginCompleteListener.
 */
package com.androidsocialnetworks.lib.listener;

public interface OnLoginCompleteListener {
    void onLoginSuccess(int socialNetworkID);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
