package com.brivivel.android.app.model;

import com.androidsocialnetworks.lib.SocialPerson;

/**
 * What a social network tells of a person, to fill the empty fields of the badge.
 */
public class ProfileDataBundle {
    public String firstName;
    public String lastName;
    public String position;
    public String company;
    public String iconUrl;

    /** The name's first word is the first name, the rest the last name. */
    public static ProfileDataBundle fromSocialPerson(SocialPerson person) {
        ProfileDataBundle bundle = new ProfileDataBundle();
        // A missing name gives an empty first name and a null last name.
        String name = person.name == null ? "" : person.name.trim();
        int space = name.indexOf(' ');
        // "First Middle Last" gives "First" and "Middle Last"; a one-word name has no last name.
        bundle.firstName = space < 0 ? name : name.substring(0, space);
        bundle.lastName = space < 0 ? null : name.substring(space + 1).trim();
        bundle.iconUrl = person.avatarURL;
        return bundle;
    }
}
