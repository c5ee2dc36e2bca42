/* Stand-in for the River SDK's ApiConstants (outside code): the event hosts a flavour sets at init. */
package com.lanrato.riversdk.core.constant;

public class ApiConstants {
    public static String EVENTS_API_HOST = "";
    public static String EVENTS_HOST = "";
}
