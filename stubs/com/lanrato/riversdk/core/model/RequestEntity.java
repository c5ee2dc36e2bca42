/* Stand-in for the River SDK's RequestEntity (outside code): the form fields of a request. */
package com.lanrato.riversdk.core.model;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestEntity {
    private final Bundle params;

    private RequestEntity(Bundle params) {
        this.params = params;
    }

    public static RequestEntity obtain(Bundle params) {
        return new RequestEntity(params == null ? new Bundle() : params);
    }

    /** application/x-www-form-urlencoded text of the string values. */
    public String toForm() {
        StringBuilder form = new StringBuilder();
        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
