/*
 * Builds the comma-separated text lines exchanged with the breathing-test device over BLE, and
 * checks whether the phone supports BLE. receiveDataCallback grades a reading's PEF, FEV1 and
 * FEV1/FVC values through judgeState and appends the grades to the first five incoming fields. The
 * update helpers cut a firmware image into 4096-unit packages and fill an 11-slot array per
 * package. Each array copies fields 0-2 and 4 from the device's last message in sb, then adds the
 * totals, the package number, the slice and a CRC16 from CodecUtil. The hex helpers turn
 * two-character hex pairs into bytes or characters.
 */
package com.fenribex.healthyplatform.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.bluetooth.bean.BleDetectedBean;
import com.fenribex.healthyplatform.bluetooth.bean.PefDataFromBleBean;

import java.util.ArrayList;
import java.util.Arrays;

public class BleUtils {

    private static final String TAG = BleUtils.class.getSimpleName();

    /**
     * 根据Ble返回的数据和pef fev1 fvc等级拼接出输出字符串
     *
     * @param data     Ble返回的数据，使用前5个元素
     * @param dataBean pef fev1 fvc 档案值
     * @param baseData 个人的pef基线数据
     * @return String，data为null时返回null
     */
    public static String receiveDataCallback(String[] data, PefDataFromBleBean dataBean, BleDetectedBean baseData) {
        String outputNagativ = null;
        if (data == null)
            return outputNagativ;
        //计算pef fev1 fvc等级
        String[] state = judgeState(dataBean, baseData);
        // The line is data[0..4], then the constants 11 and 1, the three grades, a constant 0, and
        // a trailing comma before CRLF. For data a..e and grades 1, 2, 0 it reads
        // "a,b,c,d,e,11,1,1,2,0,0,\r\n", so data needs at least five elements.
        outputNagativ = data[0] + "," + data[1] + "," + data[2] + "," +
                data[3] + "," + data[4] + "," +
                "11" + "," + "1" + "," + state[0] + "," +
                state[1] + "," + state[2] + "," + "0" + ",\r\n";
        return outputNagativ;
    }

    //parm [0]:pef二级状态；[1]:fev1二级状态；[2]:fvc二级状态
    public static String[] judgeState(PefDataFromBleBean data, BleDetectedBean baseData) {
        String[] results = new String[3];
        String PefState;
        String Fev1State;
        String FvcState;
        // When either bean is missing, no grades are produced and null is returned instead of an
        // array.
        if (data == null || baseData == null) {
            Log.d(TAG, "PefDataFromBleBean-->" + data + "   BleDetectedBean-->" + baseData);
            return null;
        } else {
            // A grade is the reading divided by the baseline as floats. PEF 300 against a baseline
            // of 400 gives 0.75, which is above 0.6 but not 0.8, so PefState is "1".
            Float pefpercent = Float.valueOf(data.getPefValue()) / Float.valueOf((baseData.getPEF()));
            if (pefpercent > 0.8f) {
                PefState = "0";
            } else if (pefpercent > 0.6f) {
                PefState = "1";
            } else {
                PefState = "2";
            }
            // FEV1 uses the cuts 0.8, 0.5 and 0.3 and skips grade 1, so its grades are 0, 2, 3 or
            // 4; a ratio of 0.45 gives "3".
            Float fev1percent = Float.valueOf(data.getFev1Value()) / Float.valueOf((baseData.getFEV1()));
            if (fev1percent > 0.8f) {
                Fev1State = "0";
            } else if (fev1percent > 0.5f) {
                Fev1State = "2";
            } else if (fev1percent > 0.3f) {
                Fev1State = "3";
            } else {
                Fev1State = "4";
            }
            // This ratio is the reading's own FEV1 over its own FVC, with no baseline. At or below
            // 0.7, the grade comes from fev1percent: above 0.8 gives "1", and below that the 2/3/4
            // cuts of Fev1State apply. For example, a ratio of 0.65 with fev1percent 0.9 gives
            // "1".
            Float fvcpercent = Float.valueOf(data.getFev1Value()) / Float.valueOf((data.getFvcValue()));
            if (fvcpercent > 0.7f) {
                FvcState = "0";
            } else if (fev1percent > 0.8f) {
                FvcState = "1";
            } else if (fev1percent > 0.5f) {
                FvcState = "2";
            } else if (fev1percent > 0.3f) {
                FvcState = "3";
            } else {
                FvcState = "4";
            }
            results[0] = PefState;
            results[1] = Fev1State;
            results[2] = FvcState;
        }

        return results;
    }

    /**
     * Returns one field array per 4096-character slice of updateProgram, each built by
     * sendUpdateProgram with its 1-based slice number.
     */
    public static ArrayList<String[]> updateProgram(StringBuffer sb, BleDetectedBean bleDetectedBean, String updateProgram) {
        ArrayList<String[]> data = new ArrayList<>();
        int count = updateProgram.length();
        // Ceiling division: 10000 characters give 2 full slices plus a 1808 remainder, so
        // packageSum is 3.
        int packageSum = count / 4096;
        int factor = count % 4096;
        if (factor > 0) {
            packageSum++;
        }
        int i = 1;
        int begin = 0;
        // Slices step by 4096 characters, the same unit packageSum is counted in. The loop
        // starts at 1 and runs while i <= packageSum, so it produces packageSum entries, and an
        // empty input produces none.
        int end = 1 * 4096;
        while (i <= packageSum) {
            if (end < updateProgram.length()) {
                String piece = updateProgram.substring(begin, end);
                String[] pieceProgram = sendUpdateProgram(sb, bleDetectedBean, piece, packageSum, i);
                begin = end;
                data.add(pieceProgram);
            } else {
                // The last slice is clamped to the string's end; with 10000 characters, slice 3
                // runs from 8192 to 10000.
                end = updateProgram.length();
                String piece = updateProgram.substring(begin, end);
                String[] pieceProgram = sendUpdateProgram(sb, bleDetectedBean, piece, packageSum, i);
                data.add(pieceProgram);
            }
            i++;
            end = end + 1 * 4096;
        }
        return data;
    }

    /**
     * sb must split on commas into at least five fields, because slots 0-2 and 4 are copied from
     * it. The declared size is always 4096, even for a shorter last slice.
     */
    public static String[] sendUpdateProgram(StringBuffer sb, BleDetectedBean bleDetectedBean, String updateProgram, int packageSum, int packagenum) {
        String[] sendUpdateData = new String[11];
        String[] tmp = sb.toString().split(",");
        for (int i = 0; i < 3; i++)
            sendUpdateData[i] = tmp[i];
        //设备程序版本
        sendUpdateData[3] = bleDetectedBean.getDeviceCversionB1();
        //发送升级指令
        sendUpdateData[4] = tmp[4];
        //数据包大小
        sendUpdateData[5] = "4096";
        //升级包总数
        sendUpdateData[6] = String.valueOf(packageSum);
        //本包编号
        sendUpdateData[7] = String.valueOf(packagenum);
        //升级包分片值
        sendUpdateData[8] = updateProgram;
        //校验值
        sendUpdateData[9] = CodecUtil.crc16StringFormat(updateProgram.getBytes());
        //手机向蓝牙
        sendUpdateData[10] = "da";
        return sendUpdateData;
    }

    /**
     * In this byte-array variant, the package number comes from the device's message, so sb must
     * hold at least eight comma fields; the slice is sent as characters with a newline terminator.
     */
    public static String[] sendUpdateProgramPiece(StringBuffer sb, BleDetectedBean bleDetectedBean, byte[] updateProgram) {
        String[] sendUpdateData = new String[11];
        String[] tmp = sb.toString().split(",");
        // The package number is read from field 7 of the device's message. Slicing here uses
        // 4098-byte strides from index packNum, so packNum 0 covers bytes 0 to 4097. The range
        // is clamped to the end of the array.
        int packNum = Integer.valueOf(tmp[7]);
        for (int i = 0; i < 3; i++)
            sendUpdateData[i] = tmp[i];
        //设备程序版本
        sendUpdateData[3] = bleDetectedBean.getDeviceCversionB1();
        //发送升级指令
        sendUpdateData[4] = tmp[4];
        //数据包大小
        sendUpdateData[5] = "4096";
        int count = updateProgram.length;
        int packageSum = count / 4096;
        int factor = count % 4096;
        if (factor > 0) {
            packageSum++;
        }
        //升级包总数
        sendUpdateData[6] = String.valueOf(packageSum);
        //当前包编号
        sendUpdateData[7] = String.valueOf(packNum);
        int start = Math.min(packNum * (4096 + 2), count);
        int end = Math.min((packNum + 1) * (4096 + 2), count);
        StringBuilder piece = new StringBuilder();
        // Each byte is appended as the character with the same unsigned value.
        for (int i = start; i < end; i++)
            piece.append((char) (updateProgram[i] & 0xFF));
        //升级包分片值
        sendUpdateData[8] = piece.toString();
        //校验值
        sendUpdateData[9] = CodecUtil.crc16StringFormat(Arrays.copyOfRange(updateProgram, start, end));
        //手机向蓝牙
        sendUpdateData[10] = "\n";
        return sendUpdateData;
    }

    /**
     * This string variant serves a package the device asks for by number. packNum in field 7 of sb
     * is 1-based, and the slice and its size are derived from it.
     */
    public static String[] sendUpdateProgramPiece(StringBuffer sb, BleDetectedBean bleDetectedBean, String updateProgram) {
        String[] sendUpdateData = new String[11];
        String[] tmp = sb.toString().split(",");
        if (tmp.length == 0)
            Log.d(TAG, "tmp is null");
        int packNum;
        // A message with fewer than eight fields makes tmp[7] throw; this is logged and turned
        // into a null result.
        try {
            packNum = Integer.valueOf(tmp[7]);
        } catch (IndexOutOfBoundsException ie) {
            Log.d(TAG, "StringBuffer-->" + sb.toString() + "\\t tmp Arrays-->" + tmp.toString());
            return null;
        }
        for (int i = 0; i < 3; i++)
            sendUpdateData[i] = tmp[i];
        //设备程序版本
        sendUpdateData[3] = bleDetectedBean.getDeviceCversionB1();
        //发送升级指令
        sendUpdateData[4] = tmp[4];
        //数据包大小
        int count = updateProgram.length();
        int packageSum = count / 4096;
        int factor = count % 4096;
        if (factor > 0) {
            packageSum++;
        }
        String dataSize;
        // The size is 4096 unless this is a short last package. For 10000 characters and packNum
        // 3, 10000 is not above 12288, so dataSize is 10000 - 8192 = 1808. An exact multiple, such
        // as 8192 with packNum 2, also takes this branch and yields 4096.
        if (updateProgram.length() > (packNum * 4096)) {
            dataSize = "4096";
        } else {
            dataSize = String.valueOf(updateProgram.length() - ((packNum - 1) * 4096));
        }
        sendUpdateData[5] = dataSize;
        //升级包总数
        sendUpdateData[6] = String.valueOf(packageSum);
        //当前包编号
        sendUpdateData[7] = String.valueOf(packNum);
        // Package packNum covers characters (packNum-1)*4096 up to packNum*4096, clamped to the
        // length.
        int start = (packNum - 1) * (4096);
        int end;
        if (updateProgram.length() < (packNum * 4096)) {
            end = updateProgram.length();
        } else {
            end = (packNum) * 4096;
        }
        String piece = updateProgram.substring(start, end);
        //升级包分片值
        sendUpdateData[8] = piece;
        //校验值
        sendUpdateData[9] = CodecUtil.crc16StringFormat(updateProgram.substring(start, end).getBytes());
        //手机向蓝牙
        sendUpdateData[10] = "\r\n";
        return sendUpdateData;
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexString2Bytes(String hexString) {
        // Reads length/2 pairs, so an odd final character is ignored; "0aff" gives the bytes 0x0a
        // and 0xff (-1).
        int l = hexString.length() / 2;
        byte[] ret = new byte[l];
        for (int i = 0; i < l; i++) {
            ret[i] = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
        }

        return ret;
    }

    public static String hexString2String(String hexString) {
        String temp = "";
        for (int i = 0; i < hexString.length() / 2; i++) {
            // Each pair becomes a byte and then a char, so pairs up to 7f keep their code; for
            // example, "41" gives 'A'.
            temp = temp + (char) Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return temp;
    }

    //判断是否支持BLE蓝牙
    public static boolean isSupportBLE() {
        // Support needs both the BLE system feature and a non-null adapter; unlike the
        // controller's version, nothing is stored.
        if (!HealthyApplication.instance.getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        final BluetoothManager bluetoothManager =
                (BluetoothManager) HealthyApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null)
            return false;
        return true;
    }
}
