/*
 * Holds one path constant, "guest", for an anonymous login request.
 */
package com.lanrato.riversdk.gm99.constant;

public class GM99ApiPath {
    public static final String ANONYMOUS_LOGIN = "guest";
}
