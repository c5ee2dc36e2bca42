/* Stand-in for the River SDK's UserType (outside code). */
package com.lanrato.riversdk.core.login.model;

public enum UserType {
    NULL_TYPE,
    NORMAL_TYPE,
    ANYNOMOUS_TYPE,
    FACEBOOK_TYPE,
    HUAWEI_TYPE;

    /** The type named by text (its name()), or NULL_TYPE. */
    public static UserType toUserType(String text) {
        for (UserType type : values()) {
            if (type.name().equals(text)) return type;
        }
        return NULL_TYPE;
    }
}
