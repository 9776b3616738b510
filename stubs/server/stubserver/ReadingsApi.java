package stubserver;

import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The stub server's paths of the readings area: blood-pressure, blood-oxygen, heart-rate and
 * lung-function readings kept per holder, classified when added, listed by date range and paged,
 * deleted by id. Other areas reach the stored readings through add, list and the bean builders.
 */
public class ReadingsApi {

    /** Measurement types, numbered as the app numbers them. */
    public static final int BLOOD_PRESSURE = 1, BLOOD_OXYGEN = 2, LUNG_FUNCTION = 3, HEART_RATE = 4;

    /** One stored reading; detectedDate is "yyyy-MM-dd HH:mm:ss". */
    public static class Reading {
        public int id;
        public int holderId;
        public int type;
        public String detectedDate;
        public String deviceNo;
        /** Blood pressure: systolic; blood oxygen: SpO2 %. */
        public int hight;
        /** Blood pressure: diastolic; blood oxygen: pulse. */
        public int low;
        /** Blood pressure's pulse, or the heart rate. */
        public int heartRate;
        public int pef;
        /** Litres as typed, "" when not measured. */
        public String fev1 = "";
        public String fvc = "";
    }

    private static final String[] BLOOD_PRESSURE_SUGGESTS = {
            "血压理想，请继续保持健康的生活方式",
            "血压正常，请继续保持健康的生活方式",
            "血压处于正常高值，建议低盐饮食、适量运动并定期测量",
            "收缩压临界升高，建议限盐限酒、规律作息，定期复测",
            "收缩压偏高，建议限盐限酒、规律作息，并咨询医生",
            "血压临界升高，建议限盐限酒、规律作息，定期复测",
            "轻度高血压，建议改善生活方式并咨询医生",
            "中度高血压，请遵医嘱用药并密切监测血压",
            "重度高血压，请尽快就医",
            "血压偏低，注意休息和营养，如有头晕等不适请就医"};

    private final StubServer server;
    private final List<Reading> readings = new ArrayList<>();
    private int lastId;

    ReadingsApi(StubServer server) {
        this.server = server;
        server.route("auth2api/blood_pressure/add_bloodpressure_result.json", req -> {
            Reading reading = reading(req, BLOOD_PRESSURE);
            reading.hight = req.num("hightValue");
            reading.low = req.num("lowValue");
            reading.heartRate = req.num("heartRateValue");
            if (reading.hight < 40 || reading.hight > 300 || reading.low < 20 || reading.low >= reading.hight) {
                return StubServer.fail("血压数值不正确");
            }
            if (reading.heartRate < 20 || reading.heartRate > 300) {
                return StubServer.fail("心率数值不正确");
            }
            return stored(reading, bloodPressureBean(reading));
        });
        server.route("auth2api/blood_oxygen/add_bloodoxygen_result.json", req -> {
            Reading reading = reading(req, BLOOD_OXYGEN);
            reading.hight = req.num("hightValue");
            reading.low = req.num("lowValue");
            if (reading.hight < 1 || reading.hight > 100) {
                return StubServer.fail("血氧饱和度数值不正确");
            }
            if (reading.low < 20 || reading.low > 300) {
                return StubServer.fail("脉率数值不正确");
            }
            return stored(reading, bloodOxygenBean(reading));
        });
        server.route("auth2api/hearte_rate/add_hearterate_result.json", req -> {
            Reading reading = reading(req, HEART_RATE);
            reading.heartRate = req.num("heartRateValue");
            if (reading.heartRate < 20 || reading.heartRate > 300) {
                return StubServer.fail("心率数值不正确");
            }
            return stored(reading, heartRateBean(reading));
        });
        server.route("auth2api/holder_detail/add.json", req -> {
            Reading reading = reading(req, LUNG_FUNCTION);
            reading.pef = req.num("pefValue", -1);
            reading.fev1 = req.str("FEV1Value", "");
            reading.fvc = req.str("FVCValue", "");
            if (reading.pef < 10 || reading.pef > 999) {
                return StubServer.fail("PEF数值不正确");
            }
            if (!litres(reading.fev1) || !litres(reading.fvc)) {
                return StubServer.fail("FEV1或FVC数值不正确");
            }
            return stored(reading, "添加成功");
        });

        server.route("auth2api/blood_pressure/find_list_by_bloodPressure_date.json", req -> page(req, BLOOD_PRESSURE, "start", "end"));
        server.route("auth2api/blood_oxygen/find_list_by_bloodoxygen_date.json", req -> page(req, BLOOD_OXYGEN, "start", "end"));
        server.route("auth2api/hearte_rate/find_list_by_hearterate_date.json", req -> page(req, HEART_RATE, "start", "end"));
        server.route("auth2api/holder_detail/detected_result_list.json", req -> page(req, LUNG_FUNCTION, "startDate", "endDate"));

        server.route("auth2api/blood_pressure/del_bloodpressure.json", req -> delete(req, BLOOD_PRESSURE));
        server.route("auth2api/blood_oxygen/del_bloodoxygen.json", req -> delete(req, BLOOD_OXYGEN));
        server.route("auth2api/hearte_rate/del_hearterate.json", req -> delete(req, HEART_RATE));
        server.route("auth2api/holder_detail/delete.json", req -> delete(req, LUNG_FUNCTION));
    }

    /** Stores a reading (its holderId, type and a valid detectedDate set) under a new id. */
    public Reading add(Reading reading) {
        reading.id = ++lastId;
        readings.add(reading);
        return reading;
    }

    /** The holder's readings of one type within [start, end] (either may be null), ordered by time. */
    public List<Reading> list(int holderId, int type, String start, String end, boolean ascending) {
        List<Reading> found = new ArrayList<>();
        for (Reading reading : readings) {
            if (reading.holderId == holderId && reading.type == type
                    && (start == null || reading.detectedDate.compareTo(start) >= 0)
                    && (end == null || reading.detectedDate.compareTo(end) <= 0)) {
                found.add(reading);
            }
        }
        Comparator<Reading> byTime = Comparator.comparing((Reading r) -> r.detectedDate).thenComparingInt(r -> r.id);
        found.sort(ascending ? byTime : byTime.reversed());
        return found;
    }

    public BloodPressureIndexBean bloodPressureBean(Reading reading) {
        BloodPressureIndexBean bean = new BloodPressureIndexBean();
        int state = bloodPressureState(reading.hight, reading.low);
        bean.setId(reading.id);
        bean.setPatientId(reading.holderId);
        bean.setDetectedDate(reading.detectedDate);
        bean.setDeviceNo(reading.deviceNo);
        bean.setHightValue(reading.hight);
        bean.setLowValue(reading.low);
        bean.setHeartRateValue(reading.heartRate);
        bean.setHeartRateIndexValue(heartRateIndex(reading.heartRate));
        bean.setBloodPreIndexValue(String.valueOf(state));
        bean.setSuggest(BLOOD_PRESSURE_SUGGESTS[state]);
        bean.setMorningDetected(reading.detectedDate.substring(11).compareTo("10:00:00") < 0);
        return bean;
    }

    public BloodOxygenIndexBean bloodOxygenBean(Reading reading) {
        BloodOxygenIndexBean bean = new BloodOxygenIndexBean();
        bean.setId(reading.id);
        bean.setPatientId(reading.holderId);
        bean.setDetectedDate(reading.detectedDate);
        bean.setDeviceNo(reading.deviceNo);
        bean.setHightValue(reading.hight);
        bean.setLowValue(reading.low);
        bean.setBloodOxyIndexValue(reading.hight < 93 ? "LOW" : "NM");
        bean.setPulseRateIndexValue(heartRateIndex(reading.low));
        bean.setRemark(reading.hight < 93 ? "血氧饱和度偏低，请注意休息，如有胸闷气短请及时就医" : "血氧饱和度正常，请继续保持");
        return bean;
    }

    public HeartRateIndexBean heartRateBean(Reading reading) {
        HeartRateIndexBean bean = new HeartRateIndexBean();
        String index = heartRateIndex(reading.heartRate);
        bean.setId(reading.id);
        bean.setPatientId(reading.holderId);
        bean.setDetectedDate(reading.detectedDate);
        bean.setDeviceNo(reading.deviceNo);
        bean.setHeartRateValue(reading.heartRate);
        bean.setHeartRateIndexValue(index);
        bean.setRemark("LOW".equals(index) ? "心率偏慢，如有头晕乏力请及时就医"
                : "HIGHT".equals(index) ? "心率偏快，请注意休息，避免剧烈运动" : "心率正常，请继续保持");
        bean.setSuggest(bean.getRemark());
        return bean;
    }

    /** A lung-function reading with the holder's best PEF and predicted FEV1 and FVC. */
    public LungFunctionIndexBean.CUR_PEF_Bean lungFunctionBean(Reading reading) {
        LungFunctionIndexBean.CUR_PEF_Bean bean = new LungFunctionIndexBean().new CUR_PEF_Bean();
        AccountApi.Account holder = server.accounts.byHolder(reading.holderId);
        int prePef = holder == null ? 0 : Integer.parseInt(holder.pef);
        bean.setId(reading.id);
        bean.setDetectedDate(reading.detectedDate);
        bean.setPefValue(reading.pef);
        bean.setFev1Value(reading.fev1);
        bean.setFVCValue(reading.fvc);
        bean.setPrePef(prePef);
        if (holder != null) {
            // ECSC/ERS 1993 reference equations: height in metres, age in years.
            double h = Double.parseDouble(holder.height) / 100;
            int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(holder.birthday.substring(0, 4));
            boolean female = "female".equalsIgnoreCase(holder.gender) || "女".equals(holder.gender);
            bean.setPreFEV1((float) (female ? 3.95 * h - 0.025 * age - 2.60 : 4.30 * h - 0.029 * age - 2.49));
            bean.setPreFVC((float) (female ? 4.43 * h - 0.026 * age - 2.89 : 5.76 * h - 0.026 * age - 4.34));
        }
        bean.setIndexValue(prePef > 0 && reading.pef * 100 < prePef * 80 ? "LOW" : "NM");
        return bean;
    }

    /** Blood-pressure grade 0..9 as utils.SymptomsDiagnosisUtils numbers it (higher grade wins). */
    static int bloodPressureState(int hight, int low) {
        if (hight >= 180 || low >= 110) {
            return 8;
        } else if (hight >= 160 || low >= 100) {
            return 7;
        } else if (low >= 90) {
            return low < 95 && hight < 150 ? 5 : 6;
        } else if (hight >= 140) {
            return hight < 150 ? 3 : 4;
        } else if (hight < 90 || low < 60) {
            return 9;
        } else if (hight >= 130 || low >= 85) {
            return 2;
        }
        return hight >= 120 || low >= 80 ? 1 : 0;
    }

    static String heartRateIndex(int rate) {
        return rate < 60 ? "LOW" : rate > 100 ? "HIGHT" : "NM";
    }

    private Reading reading(Req req, int type) {
        Reading reading = new Reading();
        reading.holderId = req.num("holderId");
        reading.type = type;
        reading.detectedDate = StubServer.dateTime(req.str("detectedDate"));
        reading.deviceNo = req.str("deviceNo");
        return reading;
    }

    private <T> ReturnBean<T> stored(Reading reading, T answer) {
        if (reading.holderId <= 0) {
            return StubServer.fail("健康个体不存在");
        }
        if (reading.detectedDate == null) {
            return StubServer.fail("检测时间格式不正确");
        }
        add(reading);
        ReturnBean<T> bean = StubServer.ok(answer);
        bean.setMessage("添加成功");
        return bean;
    }

    private Object page(Req req, int type, String startName, String endName) {
        String start = req.str(startName, null);
        String end = req.str(endName, null);
        if (start != null && StubServer.dateTime(start) == null || end != null && StubServer.dateTime(end) == null) {
            return StubServer.fail("查询时间格式不正确");
        }
        List<Reading> found = list(req.num("holderId"), type, start, end, "asc".equals(req.str("order")));
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.min(found.size(), (Math.max(1, req.num("pageNumber", 1)) - 1) * size);
        List<Object> beans = new ArrayList<>();
        for (Reading reading : found.subList(from, Math.min(found.size(), from + size))) {
            beans.add(type == BLOOD_PRESSURE ? bloodPressureBean(reading) : type == BLOOD_OXYGEN ? bloodOxygenBean(reading)
                    : type == HEART_RATE ? heartRateBean(reading) : lungFunctionBean(reading));
        }
        return StubServer.ok(beans, found.size());
    }

    private ReturnBean<String> delete(Req req, int type) {
        int holderId = req.num("holderId");
        int id = req.num("resultId");
        for (Reading reading : readings) {
            if (reading.id == id && reading.type == type && reading.holderId == holderId) {
                readings.remove(reading);
                return StubServer.done("删除成功");
            }
        }
        return StubServer.fail("记录不存在");
    }

    private static boolean litres(String value) {
        if (value.isEmpty()) {
            return true;
        }
        try {
            double litres = Double.parseDouble(value);
            return litres > 0 && litres < 10;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
