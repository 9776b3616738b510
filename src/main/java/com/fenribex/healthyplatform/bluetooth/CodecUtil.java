/*
 * Computes a 16-bit checksum over a byte array and formats it as text, processing each byte low
 * bit first.
 */
package com.fenribex.healthyplatform.bluetooth;

/**
 * 功能描述：升级包校验值 CRC-16/MODBUS(多项式 0xA001 反序,初值 0xFFFF),
 * 以四位大写十六进制文本随升级包发送
 */
public class CodecUtil {

    public static String crc16StringFormat(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            // Masking with 0xFF keeps negative bytes from sign-extending into the upper bits of
            // crc.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return String.format("%04X", crc);
    }
}
