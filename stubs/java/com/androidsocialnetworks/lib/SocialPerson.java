/*
 * Stand-in for the AndroidSocialNetworks library's SocialPerson: a the network's user id, b the
 * name, f the avatar URL.
 */
package com.androidsocialnetworks.lib;

public class SocialPerson {
    public String a;
    public String b;
    public String f;
}
