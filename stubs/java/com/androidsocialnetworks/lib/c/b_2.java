/*
 * Stand-in for the AndroidSocialNetworks library's OnLoginCompleteListener.
 */
package com.androidsocialnetworks.lib.c;

public interface b_2 {
    void onLoginSuccess(int socialNetworkID);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
