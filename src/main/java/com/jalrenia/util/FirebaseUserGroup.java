package com.jalrenia.util;

/**
 * The group a user belongs to for Firebase messaging; stored by name.
 */
public enum FirebaseUserGroup {
    NONE,
    CONTROL_GROUP,
    TEST_GROUP;

    /**
     * The group with this name; NONE for null or an unknown name.
     */
    public static FirebaseUserGroup convertTo(String name) {
        if (name != null) {
            for (FirebaseUserGroup group : values()) {
                if (group.name().equals(name)) {
                    return group;
                }
            }
        }
        return NONE;
    }
}
