/* Stand-in for the River SDK's DigestUtil (outside code): MD5 of the UTF-8 text, as lower-case hex. */
package com.lanrato.riversdk.common.encrypt;

import java.nio.charset.StandardCharsets;

public class DigestUtil {
    public static String digest(String text) {
        return HashUtil.hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }
}
