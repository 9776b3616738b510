package stubserver;

import com.fenribex.healthyplatform.bean.DeviceInfoBean;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bluetooth.bean.BleDetectedBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub server's paths of the device area: the meters' factory records (devices.json beside
 * this class), each bound to at most one holder (whose account keeps its imei); the card of the
 * holder's latest lung-function reading against the baseline the meter also gets; the profile the
 * Bluetooth peak-flow meter gets at its first match; the meter's measurements, stored as
 * lung-function readings through ReadingsApi; and the meter firmware, sent as hex text.
 */
public class DeviceApi {

    /** A device's factory record; holderId is 0 while it is unbound. */
    public static class Device {
        public String imei;
        public String model;
        public String deviceType;
        public String exFactoryDate;
        public String saleChannel;
        public String version;
        public String icCID;
        public String simState;
        public String lastEffectiveDate;
        public String lastEndDate;
        public String price;
        public String monthNum;
        public String pefCalibration = "1.00";
        public String fev1Calibration = "1.00";
        public String fvcCalibration = "1.00";
        public int holderId;
    }

    /** The latest firmware of a meter model; file is its image beside this class. */
    public static class Firmware {
        public String model;
        public String version;
        public String file;
    }

    private static class Catalogue {
        List<Device> devices;
        List<Firmware> firmware;
    }

    private final StubServer server;
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** By model, e.g. "B1". */
    public final Map<String, Firmware> firmware = new LinkedHashMap<>();
    /** How many first-match profiles were sent to a meter's app. */
    public int profilesSent;

    DeviceApi(StubServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(
                DeviceApi.class.getResourceAsStream("/stubserver/devices.json"), StandardCharsets.UTF_8)) {
            Catalogue catalogue = server.gson.fromJson(in, Catalogue.class);
            for (Device device : catalogue.devices) {
                devices.put(device.imei, device);
            }
            for (Firmware release : catalogue.firmware) {
                firmware.put(release.model, release);
            }
        } catch (IOException e) {
            throw new IllegalStateException("devices.json", e);
        }

        server.route("auth2api/holder/bind_device.json", req -> {
            Device device = devices.get(req.str("imei", "").trim());
            AccountApi.Account holder = server.accounts.byHolder(req.num("holderId"));
            if (device == null) {
                return StubServer.fail("设备号不存在");
            }
            if (holder == null) {
                return StubServer.fail("健康个体不存在");
            }
            if (device.holderId != 0) {
                return StubServer.fail(device.holderId == holder.holderId ? "已绑定该设备" : "该设备已被其他用户绑定");
            }
            if (holder.imei != null && !holder.imei.isEmpty()) {
                return StubServer.fail("已绑定其他设备，请先解除绑定");
            }
            device.holderId = holder.holderId;
            holder.imei = device.imei;
            return StubServer.done("绑定成功");
        });
        server.route("auth2api/holder/cleanbound.json", req -> {
            Device device = devices.get(req.str("imei", ""));
            if (device == null || device.holderId == 0 || device.holderId != req.num("holderId")) {
                return StubServer.fail("该设备未绑定");
            }
            server.accounts.byHolder(device.holderId).imei = "";
            device.holderId = 0;
            return StubServer.done("解除绑定成功");
        });
        server.route("auth2api/holder/deviceinfo.json", req -> {
            Device device = devices.get(req.str("imei", ""));
            if (device == null) {
                return StubServer.fail("设备号不存在");
            }
            DeviceInfoBean bean = new DeviceInfoBean();
            bean.setImei(device.imei);
            bean.setDeviceType(device.deviceType);
            bean.setExFactoryDate(device.exFactoryDate);
            bean.setSaleChannel(device.saleChannel);
            bean.setVersion(device.version);
            bean.setIcCID(device.icCID);
            bean.setSimState(device.simState);
            bean.setLastEffectiveDate(device.lastEffectiveDate);
            bean.setLastEndDate(device.lastEndDate);
            bean.setIseffective(today().compareTo(device.lastEndDate) <= 0);
            bean.setPrice(device.price);
            bean.setMonthNum(device.monthNum);
            return StubServer.ok(bean);
        });
        server.route("auth2api/report/homepage.json", req -> {
            List<ReadingsApi.Reading> found = server.readings.list(req.num("holderId"), ReadingsApi.LUNG_FUNCTION, null, null, false);
            LungFunctionIndexBean bean = new LungFunctionIndexBean();
            if (!found.isEmpty()) {
                LungFunctionIndexBean.CUR_PEF_Bean current = server.readings.lungFunctionBean(found.get(0));
                AccountApi.Account holder = server.accounts.byHolder(req.num("holderId"));
                int best = bestPef(found, holder == null ? 0 : Integer.parseInt(holder.pef));
                current.setPrePef(best);
                bean.setCUR_PEF(current);
                bean.setMAX_PEF(best);
                bean.setTIPS(tips(current.getPefValue(), best));
            }
            return StubServer.ok(bean);
        });
        server.route("auth2api/bluetooth/bluetooth_holder_info.json", req -> {
            int holderId = req.num("holderId");
            AccountApi.Account holder = server.accounts.byHolder(holderId);
            if (holder == null) {
                return StubServer.fail("健康个体不存在");
            }
            ReadingsApi.Reading none = new ReadingsApi.Reading();
            none.holderId = holderId;
            LungFunctionIndexBean.CUR_PEF_Bean predicted = server.readings.lungFunctionBean(none);
            Device device = devices.get(holder.imei);
            Firmware latest = firmware.get(device == null ? "B1" : device.model);
            BleDetectedBean bean = new BleDetectedBean();
            bean.setId(String.valueOf(holderId));
            bean.setPEF(String.valueOf(bestPef(server.readings.list(holderId, ReadingsApi.LUNG_FUNCTION, null, null, false),
                    Integer.parseInt(holder.pef))));
            bean.setFEV1(String.format(Locale.US, "%.2f", predicted.getPreFEV1()));
            bean.setFVC(String.format(Locale.US, "%.2f", predicted.getPreFVC()));
            bean.setPefCalibration(device == null ? "1.00" : device.pefCalibration);
            bean.setFev1Calibration(device == null ? "1.00" : device.fev1Calibration);
            bean.setFvcCalibration(device == null ? "1.00" : device.fvcCalibration);
            bean.setGender(holder.gender);
            bean.setAge(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(holder.birthday.substring(0, 4))));
            bean.setHeight(holder.height);
            bean.setWeight(holder.weight);
            bean.setIsUpdate("0");
            bean.setDeviceCversionB1(latest == null ? null : latest.version);
            profilesSent++;
            return StubServer.ok(bean);
        });
        server.route("auth2api/bluetooth/save_holder_detected_result.json", req -> {
            Device device = devices.get(req.str("cimei", ""));
            if (device == null || device.holderId == 0) {
                return StubServer.fail("设备未绑定");
            }
            ReadingsApi.Reading reading = new ReadingsApi.Reading();
            reading.holderId = device.holderId;
            reading.type = ReadingsApi.LUNG_FUNCTION;
            reading.deviceNo = device.imei;
            reading.detectedDate = StubServer.dateTime(req.str("detectedDate"));
            reading.fev1 = req.str("fev1Value", "").trim();
            reading.fvc = req.str("fvcValue", "").trim();
            try {
                reading.pef = (int) Math.round(Double.parseDouble(req.str("pefValue", "")));
                if (!reading.fev1.isEmpty() && !(Double.parseDouble(reading.fev1) > 0 && Double.parseDouble(reading.fev1) < 10)
                        || !reading.fvc.isEmpty() && !(Double.parseDouble(reading.fvc) > 0 && Double.parseDouble(reading.fvc) < 10)) {
                    return StubServer.fail("FEV1或FVC数值不正确");
                }
            } catch (NumberFormatException e) {
                return StubServer.fail("检测数据不正确");
            }
            if (reading.pef < 10 || reading.pef > 999) {
                return StubServer.fail("PEF数值不正确");
            }
            if (reading.detectedDate == null) {
                return StubServer.fail("检测时间格式不正确");
            }
            server.readings.add(reading);
            return StubServer.done("上传成功");
        });
        server.route("auth2api/bluetooth/update_device.json", req -> {
            Firmware release = firmware.get(req.str("deviceversion", ""));
            if (release == null) {
                return StubServer.fail("没有该型号的升级程序");
            }
            return StubServer.ok(hex(image(release)));
        });
    }

    /** The firmware image's bytes, read from the class path. */
    public byte[] image(Firmware release) throws IOException {
        try (InputStream in = DeviceApi.class.getResourceAsStream("/stubserver/" + release.file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The baseline the card and the meter grade against: the highest PEF of the readings or the member's PEF, whichever is higher. */
    static int bestPef(List<ReadingsApi.Reading> readings, int pef) {
        int best = pef;
        for (ReadingsApi.Reading reading : readings) {
            best = Math.max(best, reading.pef);
        }
        return best;
    }

    /** Advice by the PEF zone of the personal best: green above 80 %, yellow above 60 %, else red. */
    static String tips(int pef, int best) {
        if (pef * 100 > best * 80) {
            return "PEF处于绿区（大于个人最佳值的80%），病情控制良好，请继续按时用药并坚持监测";
        } else if (pef * 100 > best * 60) {
            return "PEF处于黄区（个人最佳值的60%~80%），病情可能加重，请遵医嘱调整用药并加强监测";
        }
        return "PEF处于红区（低于个人最佳值的60%），请立即使用缓解药物并尽快就医";
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }


    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
