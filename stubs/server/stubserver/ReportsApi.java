package stubserver;

import com.fenribex.healthyplatform.bean.BloodOxygenAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodOxygenReportBean;
import com.fenribex.healthyplatform.bean.BloodPressureAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodPressureReportBean;
import com.fenribex.healthyplatform.bean.DetectedMemberBean;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.HealthyRecordsBean;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.bean.HealthyTestAnswerItemBean;
import com.fenribex.healthyplatform.bean.HealthyTestQuestionBean;
import com.fenribex.healthyplatform.bean.HealthyTestResultBean;
import com.fenribex.healthyplatform.bean.HeartRateAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.HeartRateReportBean;
import com.fenribex.healthyplatform.bean.LungFunctionAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.LungFunctionReportBean;
import com.fenribex.healthyplatform.bean.MemberMessage;
import com.fenribex.healthyplatform.bean.MonitorPlanQuestionBean;
import com.fenribex.healthyplatform.bean.RecordAnswersBean;
import com.fenribex.healthyplatform.bean.RecordBean;
import com.fenribex.healthyplatform.bean.RecordDrugsBean;
import com.fenribex.healthyplatform.bean.RecordItemBean;
import com.fenribex.healthyplatform.bean.ReportData;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.SystemMsgTestResultBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The stub server's paths of the reports area: the monthly health reports computed from the
 * holder's stored readings, the health file, the member's and the holder's details, the self-tests
 * (question banks and score levels from reports.json beside this class) and the daily diary.
 */
public class ReportsApi {

    /** How many relation codes there are: "0" to "5" (本人, 配偶, 父亲, 母亲, 子女, 其他). */
    public static final int RELATIONS = 6;

    /** The reading types of a monthly report, in the order of its counts and ids. */
    private static final int[] TYPES = {ReadingsApi.BLOOD_PRESSURE, ReadingsApi.BLOOD_OXYGEN,
            ReadingsApi.LUNG_FUNCTION, ReadingsApi.HEART_RATE};
    private static final String[] INDEXES = {"NM", "LOW", "HIGHT"};

    /** One option of a question; its score stays on the server. */
    static class Option {
        String answerOptionsId;
        String optionContent;
        int score;
    }

    /** One question of a self-test or of the daily diary. */
    static class Question {
        String questionId;
        String content;
        String type;
        List<Option> answerOptions;
    }

    /** A score from which a level's description applies (levels are listed highest first). */
    static class Level {
        int min;
        String description;
    }

    static class Test {
        List<Question> questions;
        List<Level> levels;
    }

    /** The contents of reports.json. */
    static class Data {
        Map<String, Test> tests;
        List<Question> diary;
    }

    /** A stored diary: one per holder and day. */
    static class Diary {
        String id;
        String remark;
        /** The chosen option id of each question id. */
        final Map<String, String> answers = new LinkedHashMap<>();
    }

    private final StubServer server;
    private final Data data;
    /** The self-test results of each holder, oldest first. */
    private final Map<Integer, List<SystemMsgTestResultBean>> results = new HashMap<>();
    /** The diaries, by holder id and day ("101/2017-06-01"). */
    private final Map<String, Diary> diaries = new HashMap<>();

    /** The month reports handed out, as "holderId/yyyy-MM/type"; a report's id is its position + 1. */
    private final List<String> reportKeys = new ArrayList<>();

    ReportsApi(StubServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(ReportsApi.class.getResourceAsStream("reports.json"), StandardCharsets.UTF_8)) {
            data = server.gson.fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("reports.json", e);
        }
        server.route("auth2api/synthesis_report/find_synthesis_result_list.json", this::reportList);
        server.route("auth2api/synthesis_report/find_bloodPressure_date_list.json",
                req -> daily(req, ReadingsApi.BLOOD_PRESSURE, "bloodPressureMonthReportId"));
        server.route("auth2api/synthesis_report/find_bloodoxygen_date_list.json",
                req -> daily(req, ReadingsApi.BLOOD_OXYGEN, "bloodOxygenMonthReportId"));
        server.route("auth2api/synthesis_report/find_hearterate_date_list.json",
                req -> daily(req, ReadingsApi.HEART_RATE, "hearteRateMonthReportId"));
        server.route("auth2api/synthesis_report/find_asthma_test_pef_date_list.json.json",
                req -> daily(req, ReadingsApi.LUNG_FUNCTION, "reportId"));
        server.route("auth2api/synthesis_report/find_blood_pressure_analysis.json", this::bloodPressureAnalysis);
        server.route("auth2api/synthesis_report/find_blood_oxygen_analysis.json", this::bloodOxygenAnalysis);
        server.route("auth2api/synthesis_report/find_hearte_rate_analysis.json", this::heartRateAnalysis);
        server.route("auth2api/synthesis_report/find_asthma_analysis.json.json", this::lungFunctionAnalysis);
        server.route("auth2api/holder/find_health_records.json", req -> healthyFile(req.num("holderId")));
        server.route("auth2api/member/update.json", this::updateMember);
        server.route("auth2api/holder/update.json", this::updateHolder);
        server.route("auth2api/question/list.json", req -> {
            Test test = data.tests.get(req.str("category", ""));
            if (test == null) {
                return StubServer.fail("没有该问卷");
            }
            List<HealthyTestQuestionBean> questions = new ArrayList<>();
            for (Question question : test.questions) {
                HealthyTestQuestionBean bean = new HealthyTestQuestionBean();
                bean.setQuestionId(question.questionId);
                bean.setContent(question.content);
                bean.setAnswerOptions(options(question));
                questions.add(bean);
            }
            return StubServer.ok(questions);
        });
        server.route("auth2api/question/submitact.json", this::submitTest);
        server.route("auth2api/report/getdayrecord.json", this::diary);
        server.route("auth2api/report/submitdayrecord.json", this::submitDiary);
    }

    /** The self-test results of the holder, newest first. */
    public List<SystemMsgTestResultBean> testResults(int holderId) {
        List<SystemMsgTestResultBean> list = new ArrayList<>(results.getOrDefault(holderId, new ArrayList<>()));
        Collections.reverse(list);
        return list;
    }

    /** The holder's monthly reports, one per month with readings, newest first, paged. */
    private Object reportList(Req req) {
        int holderId = req.num("holderId");
        AccountApi.Account holder = server.accounts.byHolder(holderId);
        if (holder == null) {
            return StubServer.fail("佩戴者不存在");
        }
        TreeSet<String> months = new TreeSet<>(Collections.reverseOrder());
        for (int type : TYPES) {
            for (ReadingsApi.Reading reading : server.readings.list(holderId, type, null, null, true)) {
                months.add(reading.detectedDate.substring(0, 7));
            }
        }
        List<String> all = new ArrayList<>(months);
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.min(all.size(), (Math.max(1, req.num("pageNumber", 1)) - 1) * size);
        List<HealthyReportBean> page = new ArrayList<>();
        for (String month : all.subList(from, Math.min(all.size(), from + size))) {
            page.add(monthReport(holder, month));
        }
        return StubServer.ok(page, all.size());
    }

    private HealthyReportBean monthReport(AccountApi.Account holder, String month) {
        HealthyReportBean report = new HealthyReportBean();
        int year = Integer.parseInt(month.substring(0, 4));
        int monthNum = Integer.parseInt(month.substring(5));
        Calendar last = Calendar.getInstance();
        last.set(year, monthNum - 1, 1);
        report.setId(reportId(holder.holderId, month, 0));
        report.setName(year + "年" + monthNum + "月健康报告");
        report.setYearNum(String.valueOf(year));
        report.setMonthNum(String.valueOf(monthNum));
        report.setBeginDate(month + "-01");
        report.setEndDate(month + "-" + last.getActualMaximum(Calendar.DAY_OF_MONTH));
        report.setPatientId(String.valueOf(holder.holderId));
        report.setPatientName(holder.holderName);
        report.setMobile(holder.mobile);
        report.setBirthday(holder.birthday);
        report.setAge(String.valueOf(age(holder.birthday)));
        report.setHeight(holder.height);
        report.setWeight(holder.weight);
        String[] counts = new String[TYPES.length];
        String[] ids = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            int count = monthReadings(holder.holderId, month, TYPES[i]).size();
            counts[i] = String.valueOf(count);
            ids[i] = count == 0 ? null : reportId(holder.holderId, month, TYPES[i]);
        }
        report.setBloodPressureNum(counts[0]);
        report.setBloodOxygenNum(counts[1]);
        report.setAsthmaNum(counts[2]);
        report.setHearteRateNum(counts[3]);
        report.setBloodPressureMonthReportId(ids[0]);
        report.setBloodOxygenMonthReportId(ids[1]);
        report.setAsthmaTestReportId(ids[2]);
        report.setHearteRateMonthReportId(ids[3]);
        return report;
    }

    private String reportId(int holderId, String month, int type) {
        String key = holderId + "/" + month + "/" + type;
        if (!reportKeys.contains(key)) {
            reportKeys.add(key);
        }
        return String.valueOf(reportKeys.indexOf(key) + 1);
    }

    /** The readings of the report with that id, when it is one of the holder's reports of that type; else null. */
    private List<ReadingsApi.Reading> reportReadings(Req req, int type, String idName) {
        int id = req.num(idName);
        if (id < 1 || id > reportKeys.size()) {
            return null;
        }
        String[] key = reportKeys.get(id - 1).split("/");
        if (Integer.parseInt(key[0]) != req.num("holderId") || Integer.parseInt(key[2]) != type) {
            return null;
        }
        return monthReadings(req.num("holderId"), key[1], type);
    }

    private List<ReadingsApi.Reading> monthReadings(int holderId, String month, int type) {
        return server.readings.list(holderId, type, month + "-01 00:00:00", month + "-31 23:59:59", true);
    }

    /** The readings grouped by day, in time order. */
    private static Map<String, List<ReadingsApi.Reading>> byDay(List<ReadingsApi.Reading> readings) {
        Map<String, List<ReadingsApi.Reading>> days = new LinkedHashMap<>();
        for (ReadingsApi.Reading reading : readings) {
            days.computeIfAbsent(reading.detectedDate.substring(0, 10), day -> new ArrayList<>()).add(reading);
        }
        return days;
    }

    /** One row a day of the report's month, ascending, paged: the day's mean values (PEF: max, min, day and night). */
    private Object daily(Req req, int type, String idName) {
        List<ReadingsApi.Reading> readings = reportReadings(req, type, idName);
        if (readings == null) {
            return StubServer.fail("报告不存在");
        }
        int id = req.num(idName);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<ReadingsApi.Reading>> day : byDay(readings).entrySet()) {
            List<ReadingsApi.Reading> list = day.getValue();
            if (type == ReadingsApi.BLOOD_PRESSURE) {
                BloodPressureReportBean row = new BloodPressureReportBean();
                int hight = mean(list, r -> r.hight), low = mean(list, r -> r.low), rate = mean(list, r -> r.heartRate);
                row.setId(rows.size() + 1);
                row.setPatientId(req.num("holderId"));
                row.setDetectedDate(day.getKey());
                row.setHightValue(String.valueOf(hight));
                row.setLowValue(String.valueOf(low));
                row.setHeartRateValue(String.valueOf(rate));
                row.setBloodPreIndexValue(String.valueOf(ReadingsApi.bloodPressureState(hight, low)));
                row.setHeartRateIndexValue(ReadingsApi.heartRateIndex(rate));
                row.setBloodPressureMonthReportId(String.valueOf(id));
                rows.add(row);
            } else if (type == ReadingsApi.BLOOD_OXYGEN) {
                BloodOxygenReportBean row = new BloodOxygenReportBean();
                row.setId(rows.size() + 1);
                row.setDetectedDate(day.getKey());
                row.setHightValue(String.valueOf(mean(list, r -> r.hight)));
                row.setLowValue(String.valueOf(mean(list, r -> r.low)));
                rows.add(row);
            } else if (type == ReadingsApi.HEART_RATE) {
                HeartRateReportBean row = new HeartRateReportBean();
                int rate = mean(list, r -> r.heartRate);
                row.setId(rows.size() + 1);
                row.setPatientId(req.num("holderId"));
                row.setDetectedDate(day.getKey());
                row.setHeartRateValue(String.valueOf(rate));
                row.setHeartRateIndexValue(ReadingsApi.heartRateIndex(rate));
                row.setHearteRateMonthReportId(id);
                rows.add(row);
            } else {
                rows.add(pefDay(req.num("holderId"), id, rows.size() + 1, day.getKey(), list));
            }
        }
        int size = Math.max(1, req.num("pageSize", 31));
        int from = Math.min(rows.size(), (Math.max(1, req.num("pageNumber", 1)) - 1) * size);
        return StubServer.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), rows.size());
    }

    /**
     * A day of PEF tests: the highest and lowest, the day value (the first test before 18:00) and
     * the night value (the last test from 18:00), the daily variation (max - min) / mean of the two,
     * normal when it is under 20 % and the highest is at least 80 % of the best PEF.
     */
    private LungFunctionReportBean pefDay(int holderId, int reportId, int rowId, String day, List<ReadingsApi.Reading> tests) {
        int max = 0, min = Integer.MAX_VALUE;
        String dayPef = null, nightPef = "";
        for (ReadingsApi.Reading test : tests) {
            max = Math.max(max, test.pef);
            min = Math.min(min, test.pef);
            boolean night = test.detectedDate.substring(11).compareTo("18:00:00") >= 0;
            if (!night && dayPef == null) {
                dayPef = String.valueOf(test.pef);
            }
            if (night) {
                nightPef = String.valueOf(test.pef);
            }
        }
        int best = bestPef(holderId);
        double variation = (max - min) * 200.0 / (max + min);
        LungFunctionReportBean row = new LungFunctionReportBean();
        row.setId(rowId);
        row.setPatientId(holderId);
        row.setAsthmaTestReportId(reportId);
        row.setDetectedDate(day);
        row.setMaxPEF(String.valueOf(max));
        row.setMinPEF(String.valueOf(min));
        row.setDayPEF(dayPef == null ? String.valueOf(tests.get(0).pef) : dayPef);
        row.setNightPEF(nightPef);
        row.setPrePEF(String.valueOf(best));
        row.setDailyVariation(String.format(Locale.US, "%.1f", variation));
        row.setIsNormal(variation < 20 && max * 100 >= best * 80);
        row.setRemark("");
        return row;
    }

    private int bestPef(int holderId) {
        AccountApi.Account holder = server.accounts.byHolder(holderId);
        return holder == null ? 0 : (int) number(holder.pef, 0);
    }

    /**
     * Counts of the month's blood pressure readings in five rows, in this order: low (SBP < 90 or
     * DBP < 60), normal, grade 1 (140-159 / 90-99), grade 2 (160-179 / 100-109), grade 3 (>= 180 / >= 110).
     */
    private Object bloodPressureAnalysis(Req req) {
        List<ReadingsApi.Reading> readings = reportReadings(req, ReadingsApi.BLOOD_PRESSURE, "bloodPressureMonthReportId");
        if (readings == null) {
            return StubServer.fail("报告不存在");
        }
        int[] counts = bloodPressureClasses(readings);
        String[] codes = {"LOW", "NM", "GRADE1", "GRADE2", "GRADE3"};
        List<BloodPressureAnalysisHealthyReportBean> rows = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            BloodPressureAnalysisHealthyReportBean row = new BloodPressureAnalysisHealthyReportBean();
            row.setBloodPreIndexValue(codes[i]);
            row.setCountNum(counts[i]);
            row.setBloodPressureMonthReportId(req.num("bloodPressureMonthReportId"));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** The readings per class: low, normal, grade 1, grade 2, grade 3 hypertension (by the readings' grade 0..9). */
    static int[] bloodPressureClasses(List<ReadingsApi.Reading> readings) {
        int[] counts = new int[5];
        for (ReadingsApi.Reading reading : readings) {
            int state = ReadingsApi.bloodPressureState(reading.hight, reading.low);
            counts[state == 9 ? 0 : state <= 2 ? 1 : state <= 6 ? 2 : state == 7 ? 3 : 4]++;
        }
        return counts;
    }

    /** Counts of the month's blood oxygen readings by their index value, always the rows NM, LOW and HIGHT. */
    private Object bloodOxygenAnalysis(Req req) {
        List<ReadingsApi.Reading> readings = reportReadings(req, ReadingsApi.BLOOD_OXYGEN, "bloodOxygenMonthReportId");
        if (readings == null) {
            return StubServer.fail("报告不存在");
        }
        List<BloodOxygenAnalysisHealthyReportBean> rows = new ArrayList<>();
        for (String index : INDEXES) {
            BloodOxygenAnalysisHealthyReportBean row = new BloodOxygenAnalysisHealthyReportBean();
            row.setBloodOxyIndexValue(index);
            row.setBloodOxygenMonthReportId(req.num("bloodOxygenMonthReportId"));
            for (ReadingsApi.Reading reading : readings) {
                if (index.equals(server.readings.bloodOxygenBean(reading).getBloodOxyIndexValue())) {
                    row.setCountNum(row.getCountNum() + 1);
                }
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** Counts of the month's heart rates by index value (LOW < 60, HIGHT > 100), always all three rows. */
    private Object heartRateAnalysis(Req req) {
        List<ReadingsApi.Reading> readings = reportReadings(req, ReadingsApi.HEART_RATE, "hearteRateMonthReportId");
        if (readings == null) {
            return StubServer.fail("报告不存在");
        }
        List<HeartRateAnalysisHealthyReportBean> rows = new ArrayList<>();
        for (String index : INDEXES) {
            HeartRateAnalysisHealthyReportBean row = new HeartRateAnalysisHealthyReportBean();
            row.setHeartRateIndexValue(index);
            row.setHearteRateMonthReportId(req.num("hearteRateMonthReportId"));
            for (ReadingsApi.Reading reading : readings) {
                if (index.equals(ReadingsApi.heartRateIndex(reading.heartRate))) {
                    row.setCountNum(row.getCountNum() + 1);
                }
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** The month's PEF analysis as text: counts, mean and range, share of the best PEF, variation, zones, conclusion. */
    private Object lungFunctionAnalysis(Req req) {
        List<ReadingsApi.Reading> tests = reportReadings(req, ReadingsApi.LUNG_FUNCTION, "reportId");
        if (tests == null) {
            return StubServer.fail("报告不存在");
        }
        LungFunctionAnalysisHealthyReportBean analysis = new LungFunctionAnalysisHealthyReportBean();
        analysis.setReportAnalysis(pefAnalysis(tests, bestPef(req.num("holderId"))));
        return StubServer.ok(analysis);
    }

    /**
     * Zones by each day's highest PEF against the best PEF: green from 80 %, yellow from 60 %, red
     * below. Control is poor with a red day or a mean daily variation of 20 % or more, partial with
     * a yellow day, good otherwise.
     */
    static String pefAnalysis(List<ReadingsApi.Reading> tests, int best) {
        int sum = 0, max = 0, min = Integer.MAX_VALUE;
        for (ReadingsApi.Reading test : tests) {
            sum += test.pef;
            max = Math.max(max, test.pef);
            min = Math.min(min, test.pef);
        }
        int green = 0, yellow = 0, red = 0;
        double variation = 0;
        Map<String, List<ReadingsApi.Reading>> days = byDay(tests);
        for (List<ReadingsApi.Reading> day : days.values()) {
            int high = 0, low = Integer.MAX_VALUE;
            for (ReadingsApi.Reading test : day) {
                high = Math.max(high, test.pef);
                low = Math.min(low, test.pef);
            }
            variation += (high - low) * 200.0 / (high + low);
            if (high * 100 >= best * 80) {
                green++;
            } else if (high * 100 >= best * 60) {
                yellow++;
            } else {
                red++;
            }
        }
        variation /= days.size();
        int mean = Math.round((float) sum / tests.size());
        String conclusion = red > 0 || variation >= 20 ? "哮喘控制不佳，请及时就医调整治疗。"
                : yellow > 0 ? "哮喘部分控制，请坚持用药并注意监测。" : "哮喘控制良好，请继续保持。";
        return String.format(Locale.US, "本月共测试PEF %d次（%d天），平均PEF %d L/min，最高 %d L/min，最低 %d L/min，"
                        + "平均值为最佳值的%d%%；平均日变异率 %.1f%%。绿区（≥80%%）%d天，黄区（60%%~80%%）%d天，红区（<60%%）%d天。%s",
                tests.size(), days.size(), mean, max, min, best > 0 ? Math.round(mean * 100f / best) : 0,
                variation, green, yellow, red, conclusion);
    }

    private static int mean(List<ReadingsApi.Reading> readings, java.util.function.ToIntFunction<ReadingsApi.Reading> value) {
        int sum = 0;
        for (ReadingsApi.Reading reading : readings) {
            sum += value.applyAsInt(reading);
        }
        return Math.round((float) sum / readings.size());
    }

    /** The health file: the holder's profile, the latest lung-function test against predicted values, the drug plan. */
    private Object healthyFile(int holderId) {
        AccountApi.Account holder = server.accounts.byHolder(holderId);
        if (holder == null) {
            return StubServer.fail("佩戴者不存在");
        }
        DetectedMemberBean profile = new DetectedMemberBean();
        profile.setName(holder.holderName);
        profile.setGender(holder.gender);
        profile.setBirthday(holder.birthday);
        profile.setHeight(holder.height);
        profile.setWeight(holder.weight);
        profile.setRelation(holder.relation);

        // The predicted values are the ones the readings area gives a lung-function reading.
        List<ReadingsApi.Reading> tests = server.readings.list(holderId, ReadingsApi.LUNG_FUNCTION, null, null, false);
        ReadingsApi.Reading latest = tests.isEmpty() ? null : tests.get(0);
        ReadingsApi.Reading basis = latest;
        if (basis == null) {
            basis = new ReadingsApi.Reading();
            basis.holderId = holderId;
            basis.detectedDate = today() + " 00:00:00";
        }
        LungFunctionIndexBean.CUR_PEF_Bean values = server.readings.lungFunctionBean(basis);
        ReportData report = new ReportData();
        report.setPrePef(String.valueOf(values.getPrePef()));
        report.setPreFEV1(String.format(Locale.US, "%.2f", values.getPreFEV1()));
        report.setPreFVC(String.format(Locale.US, "%.2f", values.getPreFVC()));
        if (latest != null) {
            report.setId(String.valueOf(latest.id));
            report.setDetectedDate(latest.detectedDate);
            report.setIndexValue(values.getIndexValue());
            report.setPefValue(String.valueOf(latest.pef));
            report.setFev1Value(latest.fev1.isEmpty() ? null : latest.fev1);
            report.setFVCValue(latest.fvc.isEmpty() ? null : latest.fvc);
        }

        HealthyRecordsBean file = new HealthyRecordsBean();
        file.setHoldDto(profile);
        file.setReport1Dto(report);
        file.setDrugUseDtoList(server.drugs.plansOf(holderId));
        return StubServer.ok(file);
    }

    /** Member details (nickname, gender, avatar): modifyMemberNameMsg and the multipart modifyMemberMsg. */
    private Object updateMember(Req req) {
        AccountApi.Account member = req.member;
        if (req.num("memberId") != member.id) {
            return StubServer.fail("只能修改自己的信息");
        }
        String name = req.str("name", "").trim();
        if (name.isEmpty()) {
            return StubServer.fail("昵称不能为空");
        }
        if (name.length() > 8) {
            return StubServer.fail("昵称不能超过8个字");
        }
        String gender = req.str("gender");
        if (gender != null && !"male".equals(gender) && !"female".equals(gender)) {
            return StubServer.fail("性别不正确");
        }
        member.nickName = name;
        if (gender != null) {
            member.gender = gender;
        }
        for (Req.Upload upload : req.uploads) {
            if ("file".equals(upload.field) && upload.data.length > 0) {
                member.avatar = server.keepFile(upload.fileName, upload.data);
            }
        }
        MemberMessage message = new MemberMessage();
        message.setId(member.id);
        message.setName(member.nickName);
        message.setAvatar(member.avatar);
        message.setGender(member.gender);
        message.setMobile(member.mobile);
        ReturnBean<MemberMessage> reply = StubServer.ok(message);
        reply.setMessage("修改成功");
        return reply;
    }

    /** The holder's details; a parameter that is absent keeps its stored value. */
    private Object updateHolder(Req req) {
        AccountApi.Account holder = server.accounts.byHolder(req.num("id"));
        if (holder == null) {
            return StubServer.fail("佩戴者不存在");
        }
        if (holder.followerId != req.num("followerId") || holder != req.member) {
            return StubServer.fail("无权修改该佩戴者的信息");
        }
        String name = req.str("name");
        String birthday = req.str("birthday");
        String gender = req.str("gender");
        String relation = req.str("relation");
        String weight = req.str("weight");
        String height = req.str("height");
        if (name != null && (name.trim().isEmpty() || name.trim().length() > 8)) {
            return StubServer.fail("姓名应为1至8个字");
        }
        if (birthday != null) {
            birthday = day(birthday);
            if (birthday == null || birthday.compareTo(today()) > 0) {
                return StubServer.fail("出生日期不正确");
            }
        }
        if (gender != null && !"male".equals(gender) && !"female".equals(gender)) {
            return StubServer.fail("性别不正确");
        }
        if (relation != null && !(relation.matches("\\d") && Integer.parseInt(relation) < RELATIONS)) {
            return StubServer.fail("关系不正确");
        }
        if (weight != null && !inRange(weight, 2, 300)) {
            return StubServer.fail("体重不正确");
        }
        if (height != null && !inRange(height, 30, 250)) {
            return StubServer.fail("身高不正确");
        }
        holder.holderName = name == null ? holder.holderName : name.trim();
        holder.birthday = birthday == null ? holder.birthday : birthday;
        holder.gender = gender == null ? holder.gender : gender;
        holder.relation = relation == null ? holder.relation : relation;
        holder.weight = weight == null ? holder.weight : weight;
        holder.height = height == null ? holder.height : height;
        return StubServer.ok("修改成功");
    }

    /** Scores a self-test: every question of the category answered once with one of its options. */
    private Object submitTest(Req req) {
        String category = req.str("category", "");
        Test test = data.tests.get(category);
        if (test == null) {
            return StubServer.fail("没有该问卷");
        }
        Map<String, String> chosen = new HashMap<>();
        for (int i = 0; req.str("patientQuestionLst[" + i + "].questionId") != null; i++) {
            chosen.put(req.str("patientQuestionLst[" + i + "].questionId"),
                    req.str("patientQuestionLst[" + i + "].selectedAnswerOptionsId"));
        }
        int score = 0;
        for (Question question : test.questions) {
            Option option = option(question, chosen.remove(question.questionId));
            if (option == null) {
                return StubServer.fail("请回答完问题");
            }
            score += option.score;
        }
        if (!chosen.isEmpty()) {
            return StubServer.fail("问题不属于该问卷");
        }
        String description = "";
        for (Level level : test.levels) {
            if (score >= level.min) {
                description = level.description;
                break;
            }
        }
        SystemMsgTestResultBean result = new SystemMsgTestResultBean();
        result.setCategory(category);
        result.setQuestionScore(String.valueOf(score));
        result.setDescription(description);
        result.setRecordDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        results.computeIfAbsent(req.num("holderId"), id -> new ArrayList<>()).add(result);
        HealthyTestResultBean bean = new HealthyTestResultBean();
        bean.setQuestionScore(result.getQuestionScore());
        bean.setDescription(description);
        return StubServer.ok(bean);
    }

    /** The day's diary: the questions with the answers stored for that day, if any. */
    private Object diary(Req req) {
        int holderId = req.num("holderId");
        String day = day(req.str("today", ""));
        if (server.accounts.byHolder(holderId) == null) {
            return StubServer.fail("佩戴者不存在");
        }
        if (day == null) {
            return StubServer.fail("日期不正确");
        }
        Diary diary = diaries.get(holderId + "/" + day);
        RecordBean record = new RecordBean();
        record.setLogDate(day);
        record.setPatientId(String.valueOf(holderId));
        record.setPatientLogId(diary == null ? null : diary.id);
        record.setRemark(diary == null ? "" : diary.remark);
        List<RecordItemBean> items = new ArrayList<>();
        for (int i = 0; i < data.diary.size(); i++) {
            Question question = data.diary.get(i);
            RecordItemBean item = new RecordItemBean();
            item.setPatientLogId(record.getPatientLogId());
            item.setPatientLogItemId(diary == null ? null : diary.id + "-" + (i + 1));
            MonitorPlanQuestionBean bean = new MonitorPlanQuestionBean();
            bean.setQuestionId(question.questionId);
            bean.setContent(question.content);
            bean.setType(question.type);
            bean.setAnswerOptions(options(question));
            item.setQuestion(bean);
            List<RecordAnswersBean> answers = new ArrayList<>();
            Option option = diary == null ? null : option(question, diary.answers.get(question.questionId));
            if (option != null) {
                RecordAnswersBean answer = new RecordAnswersBean();
                answer.setAnswerOptionsId(option.answerOptionsId);
                answer.setOptionContent(option.optionContent);
                answer.setPatientLogItemId(item.getPatientLogItemId());
                answer.setPatientLogItemAnswerId(item.getPatientLogItemId());
                answers.add(answer);
            }
            item.setPatientLogItemAnswers(answers);
            List<RecordDrugsBean> drugs = new ArrayList<>();
            if ("drug".equals(question.type)) {
                for (List<DrugAlertBean> group : server.drugs.plansOf(holderId)) {
                    for (DrugAlertBean plan : group) {
                        RecordDrugsBean drug = new RecordDrugsBean();
                        drug.setDrugID(plan.getDrugID());
                        drug.setDrugName(plan.getDrugName());
                        drug.setStandardName(plan.getStandardName());
                        drug.setFrequency(plan.getFrequency());
                        drugs.add(drug);
                    }
                }
            }
            item.setDrugUses(drugs);
            items.add(item);
        }
        record.setPatientLogItems(items);
        return StubServer.ok(record);
    }

    /** Stores or replaces the day's diary: one option for every question, and the remark. */
    private Object submitDiary(Req req) {
        int holderId = req.num("holderId");
        String day = day(req.str("logDate", ""));
        if (server.accounts.byHolder(holderId) == null) {
            return StubServer.fail("佩戴者不存在");
        }
        if (day == null || day.compareTo(today()) > 0) {
            return StubServer.fail("日期不正确");
        }
        Map<String, String> chosen = new HashMap<>();
        for (int i = 0; req.str("patientLogItems[" + i + "].questionId") != null; i++) {
            chosen.put(req.str("patientLogItems[" + i + "].questionId"), req.str("patientLogItems[" + i + "].answerOptionsId"));
        }
        Diary diary = new Diary();
        for (Question question : data.diary) {
            Option option = option(question, chosen.get(question.questionId));
            if (option == null) {
                return StubServer.fail("请回答完问题");
            }
            diary.answers.put(question.questionId, option.answerOptionsId);
        }
        String key = holderId + "/" + day;
        Diary old = diaries.get(key);
        diary.id = old == null ? String.valueOf(diaries.size() + 1) : old.id;
        diary.remark = req.str("remark", "");
        diaries.put(key, diary);
        ReturnBean<String> reply = StubServer.ok(null);
        reply.setMessage("提交成功");
        return reply;
    }

    private static List<HealthyTestAnswerItemBean> options(Question question) {
        List<HealthyTestAnswerItemBean> options = new ArrayList<>();
        for (Option option : question.answerOptions) {
            HealthyTestAnswerItemBean bean = new HealthyTestAnswerItemBean();
            bean.setAnswerOptionsId(option.answerOptionsId);
            bean.setOptionContent(option.optionContent);
            options.add(bean);
        }
        return options;
    }

    private static Option option(Question question, String optionId) {
        for (Option option : question.answerOptions) {
            if (option.answerOptionsId.equals(optionId)) {
                return option;
            }
        }
        return null;
    }

    /** Whole years from the birthday ("yyyy-MM-dd") to today; 0 if it is none. */
    static int age(String birthday) {
        String day = day(birthday);
        if (day == null) {
            return 0;
        }
        String today = today();
        int age = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(day.substring(0, 4));
        return today.substring(5).compareTo(day.substring(5)) < 0 ? age - 1 : age;
    }

    /** The day as "yyyy-MM-dd", also from unpadded fields ("2017-3-7"); null if it is none. */
    static String day(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return value == null ? null : format.format(format.parse(value.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    private static double number(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean inRange(String value, int min, int max) {
        double number = number(value, -1);
        return number >= min && number <= max;
    }
}
