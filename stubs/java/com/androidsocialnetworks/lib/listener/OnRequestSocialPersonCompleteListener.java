/*
 * Stand-in for the AndroidSocialNetworks library's OnRequestSocialPersonCompleteListener.
 */
package com.androidsocialnetworks.lib.listener;

import com.androidsocialnetworks.lib.SocialPerson;

public interface OnRequestSocialPersonCompleteListener {
    void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
