/* Stand-in for the River SDK's ResourceUtils (outside code): resources looked up by name. */
package com.lanrato.riversdk.common.utils;

import android.content.Context;

public class ResourceUtils {
    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return id(context, name, "color");
    }

    public static int getStringId(Context context, String name) {
        return id(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return id(context, name, "layout");
    }

    /** The id of a view, "@id/name". */
    public static int getResourceId(Context context, String name) {
        return id(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getStringId(context, name));
    }
}
