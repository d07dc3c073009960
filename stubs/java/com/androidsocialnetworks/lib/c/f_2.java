/*
 * Stand-in for the AndroidSocialNetworks library's OnRequestSocialPersonCompleteListener.
 */
package com.androidsocialnetworks.lib.c;

import com.androidsocialnetworks.lib.SocialPerson;

public interface f_2 {
    void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
