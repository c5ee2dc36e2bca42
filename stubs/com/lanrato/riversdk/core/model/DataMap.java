/* Stand-in for the River SDK's DataMap (outside code): a settings section. */
package com.lanrato.riversdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, String> data = new HashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String getStringData(String key) {
        return getStringData(key, "");
    }

    public String getStringData(String key, String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolData(String key, boolean defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
