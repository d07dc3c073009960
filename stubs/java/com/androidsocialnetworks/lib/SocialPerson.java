/*
 * Stand-in for the AndroidSocialNetworks library's SocialPerson: the network's user id, the name
 * and the avatar URL.
 */
package com.androidsocialnetworks.lib;

public class SocialPerson {
    public String id;
    public String name;
    public String avatarURL;
}
