/* Stand-in for the River SDK's HashUtil (outside code): SHA-256 of the bytes, as lower-case hex. */
package com.lanrato.riversdk.common.encrypt;

import java.security.MessageDigest;

public class HashUtil {
    public static String hash(byte[] data) {
        return hex("SHA-256", data);
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
