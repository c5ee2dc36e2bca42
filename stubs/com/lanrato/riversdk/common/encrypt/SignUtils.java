/* Stand-in for the River SDK's SignUtils (outside code): the sign of a joined string, MD5 hex. */
package com.lanrato.riversdk.common.encrypt;

public class SignUtils {
    public static String sign(String text) {
        return DigestUtil.digest(text);
    }
}
