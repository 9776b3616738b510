package com.fenribex.healthyplatform.device;

import com.fenribex.healthyplatform.bluetooth.BleUtils;
import com.fenribex.healthyplatform.bluetooth.CodecUtil;
import com.fenribex.healthyplatform.bluetooth.bean.BleDetectedBean;
import com.fenribex.healthyplatform.bluetooth.bean.PefDataFromBleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules the meter jobs rest on: the grades sent back for a report, the reply's framing, the update packages and their CRC. */
@RunWith(RobolectricTestRunner.class)
public class MeterPacketsTest {

    /**
     * Every case grades against a baseline PEF of 500 and FEV1 of 3.50. The result is ordered PEF,
     * FEV1, then FEV1/FVC.
     */
    private static String[] grades(String pef, String fev1, String fvc) {
        PefDataFromBleBean measured = new PefDataFromBleBean();
        measured.setPefValue(pef);
        measured.setFev1Value(fev1);
        measured.setFvcValue(fvc);
        BleDetectedBean baseline = new BleDetectedBean();
        baseline.setPEF("500");
        baseline.setFEV1("3.50");
        return BleUtils.judgeState(measured, baseline);
    }

    @Test
    public void gradesFollowTheBaselineShares() {
        // PEF at exactly 80 % is the middle grade; FEV1/FVC at or below 70 % falls back to the FEV1 ladder
        assertArrayEquals(new String[]{"1", "0", "1"}, grades("400", "3.00", "4.50"));
        // 290/500 is 58 % (PEF grade 2), 1.00/3.50 is about 29 % (FEV1 grade 4), and 1.00/1.20 is
        // above 70 %.
        assertArrayEquals(new String[]{"2", "4", "0"}, grades("290", "1.00", "1.20"));
        assertArrayEquals(new String[]{"0", "3", "3"}, grades("420", "1.50", "3.00"));
        // 300/500 is 60 %, 2.00/3.50 about 57 % and 2.00/3.80 about 53 %; all three grade 2.
        assertArrayEquals(new String[]{"2", "2", "2"}, grades("300", "2.00", "3.80"));
    }

    @Test
    public void reportReplyEchoesTheHeaderAndEndsTheFrame() {
        String[] report = "#db_sk_report_info_b1,1,B000000000001,B1.06,1,24,1,1,2017-06-01 08:30:00".split(",");
        PefDataFromBleBean measured = new PefDataFromBleBean();
        measured.setPefValue("450");
        measured.setFev1Value("3.00");
        measured.setFvcValue("4.00");
        BleDetectedBean baseline = new BleDetectedBean();
        baseline.setPEF("500");
        baseline.setFEV1("3.50");
        // The first five fields of the report are echoed. The frame ends with a comma followed by
        // "\r\n".
        assertEquals("#db_sk_report_info_b1,1,B000000000001,B1.06,1,11,1,0,0,0,0,\r\n",
                BleUtils.receiveDataCallback(report, measured, baseline));
    }

    @Test
    public void updatePackagesCutTheProgramAndCarryTheirCrc() {
        StringBuilder program = new StringBuilder();
        // 7 is coprime to 16, so every hex digit appears. 5000 characters make one 4096-character
        // package and one of 904 (5000 - 4096).
        for (int i = 0; i < 5000; i++) {
            program.append("0123456789ABCDEF".charAt(i * 7 % 16));
        }
        BleDetectedBean latest = new BleDetectedBean();
        latest.setDeviceCversionB1("B1.06");

        // Field 7 of the request picks the package. The reply carries the latest version, B1.06,
        // in place of the meter's B1.05.
        String[] first = BleUtils.sendUpdateProgramPiece(new StringBuffer("#db_sk_update,1,B000000000003,B1.05,1,0,0,1,0,\r\n"), latest, program.toString());
        assertEquals("4096", first[5]);
        assertEquals(program.substring(0, 4096), first[8]);

        String[] last = BleUtils.sendUpdateProgramPiece(new StringBuffer("#db_sk_update,1,B000000000003,B1.05,1,0,0,2,0,\r\n"), latest, program.toString());
        String piece = program.substring(4096);
        // The CRC is computed over the ASCII bytes of the piece alone.
        assertArrayEquals(new String[]{"#db_sk_update", "1", "B000000000003", "B1.06", "1", "904", "2", "2", piece,
                CodecUtil.crc16StringFormat(piece.getBytes(StandardCharsets.US_ASCII)), "\r\n"}, last);

        // CRC-16/MODBUS check value, four upper-case hex digits
        assertEquals("4B37", CodecUtil.crc16StringFormat("123456789".getBytes(StandardCharsets.US_ASCII)));
        // Empty input leaves the CRC register at its initial 0xFFFF.
        assertEquals("FFFF", CodecUtil.crc16StringFormat(new byte[0]));
    }
}
