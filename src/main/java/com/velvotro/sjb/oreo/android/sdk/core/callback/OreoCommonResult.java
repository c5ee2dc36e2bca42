package com.velvotro.sjb.oreo.android.sdk.core.callback;

/**
 * The outcome that the SDK hands to its callbacks: code 0 is success, any other code is the
 * module's own error code (e.g. EnterpriseWeChatResultEnum).
 */
public class OreoCommonResult {
    private final int code;
    private final String message;

    public OreoCommonResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static OreoCommonResult ok() {
        return new OreoCommonResult(0, "ok");
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
