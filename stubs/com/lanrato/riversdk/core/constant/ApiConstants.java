/* Stand-in for the River SDK's ApiConstants (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.constant;

public class ApiConstants {
    public static String EVENTS_API_HOST = "";
    public static String EVENTS_HOST = "";
}
