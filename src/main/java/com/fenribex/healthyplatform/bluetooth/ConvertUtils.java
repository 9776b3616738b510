/*
 * Converts between byte arrays and hex text through a lazily created singleton; it holds no state
 * besides the lookup table and the charset, so the instance only groups the two methods.
 */
package com.fenribex.healthyplatform.bluetooth;

import java.nio.charset.Charset;

/**
 * 功能描述：蓝牙收发数据的字节与十六进制字符串转换
 */
public class ConvertUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static ConvertUtils instance;

    private ConvertUtils() {
    }

    public static synchronized ConvertUtils getInstance() {
        if (instance == null) {
            instance = new ConvertUtils();
        }
        return instance;
    }

    /**
     * 字节数组转十六进制字符串,每个字节两位,无分隔符
     */
    public String byteToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shifted value is masked because a negative byte sign-extends; for 0xAB (-85) the
            // shift gives -6, the mask gives 10, so 'A' is appended, then 'B' from the low nibble.
            hex.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return hex.toString();
    }

    /**
     * 十六进制字符串还原为文本(UTF-8),忽略空格
     */
    public String toStringHex(String hex) {
        if (hex == null) {
            return "";
        }
        String digits = hex.replace(" ", "");
        // An odd digit count drops the last digit, e.g. "ABC" yields the single byte 0xAB; a pair
        // that is not hex makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, UTF_8);
    }
}
