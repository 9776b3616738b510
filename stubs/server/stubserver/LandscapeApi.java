package stubserver;

import com.fenribex.healthyplatform.bean.BloodPressureDetectedFrequencyBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's paths of the landscape area: how often the holder measured the blood pressure,
 * counted from the stored readings (server.readings) per day and per day or night period.
 */
public class LandscapeApi {

    /** Readings from 06:00 until 18:00 count as daytime, the others as night. */
    static final String DAY_START = "06:00:00", NIGHT_START = "18:00:00";

    private final StubServer server;

    LandscapeApi(StubServer server) {
        this.server = server;
        server.route("auth2api/blood_pressure/find_blood_pressure_count.json", req -> {
            String start = req.str("start", null);
            String end = req.str("end", null);
            if (start != null && StubServer.dateTime(start) == null || end != null && StubServer.dateTime(end) == null) {
                return StubServer.fail("查询时间格式不正确");
            }
            return StubServer.ok(frequency(req.num("holderId"), start, end));
        });
    }

    /**
     * One element per day and period that has readings within [start, end], in the order of each
     * group's first reading; countNum is the number of readings in it.
     */
    public List<BloodPressureDetectedFrequencyBean> frequency(int holderId, String start, String end) {
        Map<String, BloodPressureDetectedFrequencyBean> groups = new LinkedHashMap<>();
        for (ReadingsApi.Reading reading : server.readings.list(holderId, ReadingsApi.BLOOD_PRESSURE, start, end, true)) {
            String date = reading.detectedDate.substring(0, 10);
            String time = reading.detectedDate.substring(11);
            boolean daytime = time.compareTo(DAY_START) >= 0 && time.compareTo(NIGHT_START) < 0;
            BloodPressureDetectedFrequencyBean bean = groups.get(date + daytime);
            if (bean == null) {
                bean = new BloodPressureDetectedFrequencyBean();
                bean.setDetectedDate(date);
                bean.setIsDaytime(daytime);
                groups.put(date + daytime, bean);
            }
            bean.setCountNum(bean.getCountNum() + 1);
        }
        return new ArrayList<>(groups.values());
    }

}
