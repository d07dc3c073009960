package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The fields of a badge; name is the full name the server shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeAttributes {
    public String name;
    public String firstName;
    public String lastName;
    public String icon;
    public String company;
    public String position;
    public String phone;
    public String email;
    public String website;
    public String address;
    public String bio;
    public List<BadgeTag> tags;

    /**
     * Jackson builds the object with this constructor and then fills the fields.
     */
    public BadgeAttributes() {
    }

    /**
     * Leaves name null; name takes no part in equals or hashCode.
     */
    public BadgeAttributes(String firstName, String lastName, String icon, String company, String position,
                           String phone, String email, String website, String address, String bio,
                           List<BadgeTag> tags) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.icon = icon;
        this.company = company;
        this.position = position;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.address = address;
        this.bio = bio;
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BadgeAttributes)) {
            return false;
        }
        BadgeAttributes that = (BadgeAttributes) o;
        // Text fields compare with empty and null as the same, so "" equals null. Tags compare in
        // list order, each by id alone.
        return Arrays.equals(texts(), that.texts()) && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized texts that equals compares, so equal objects always hash
        // alike.
        return Objects.hash(Arrays.hashCode(texts()), tags);
    }

    /**
     * The text fields, an empty one as null: the profile form reads a missing field as empty and
     * an empty icon as null, and a saved empty icon comes back as "".
     */
    private String[] texts() {
        String[] texts = {firstName, lastName, icon, company, position, phone, email, website, address, bio};
        for (int i = 0; i < texts.length; i++) {
            texts[i] = texts[i] == null || texts[i].isEmpty() ? null : texts[i];
        }
        return texts;
    }
}
