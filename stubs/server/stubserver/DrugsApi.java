package stubserver;

import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.DrugBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stub server's paths of the drugs area: the drug catalogue (read from drugs.json beside this
 * class) and the drug plans of each holder, a plan being one drug with its standard, its count per
 * day and its daily reminder time.
 */
public class DrugsApi {

    private final StubServer server;
    /** Sorted by type: the drug picker groups only neighbouring drugs of the same type. */
    private final List<DrugBean> catalogue;
    /** The plans of each holder, in the order they were made. */
    private final Map<Integer, List<DrugAlertBean>> plans = new HashMap<>();
    private int lastPlanId;

    DrugsApi(StubServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(DrugsApi.class.getResourceAsStream("drugs.json"), StandardCharsets.UTF_8)) {
            catalogue = server.gson.fromJson(in, new TypeToken<List<DrugBean>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("drugs.json", e);
        }
        catalogue.sort(Comparator.comparing(DrugBean::getType));

        server.route("auth2api/druguse/drugslist.json", req -> {
            int size = Math.max(1, req.num("pageSize", 10));
            int from = Math.min((Math.max(1, req.num("pageNumber", 1)) - 1) * size, catalogue.size());
            return StubServer.ok(new ArrayList<>(catalogue.subList(from, Math.min(from + size, catalogue.size()))), catalogue.size());
        });
        server.route("auth2api/druguse/singledrug.json", req -> {
            DrugBean drug = drug(req.str("commonlyUsedDrugsId"));
            return drug == null ? StubServer.fail("药品不存在") : StubServer.ok(drug);
        });
        server.route("auth2api/druguse/list.json", req -> StubServer.ok(plansOf(req.num("holderId"))));
        server.route("auth2api/druguse/submit.json", this::submit);
    }

    /** The holder's plans, grouped by reminder time (earliest first), as list.json sends them. */
    public List<List<DrugAlertBean>> plansOf(int holderId) {
        Map<String, List<DrugAlertBean>> byTime = new TreeMap<>();
        for (DrugAlertBean plan : plans.getOrDefault(holderId, Collections.emptyList())) {
            byTime.computeIfAbsent(plan.getNoteTime().substring(11, 16), time -> new ArrayList<>()).add(plan);
        }
        return new ArrayList<>(byTime.values());
    }

    /**
     * Stores drugUseList[0..n-1] at the reminder time noteTime: an entry whose id is one of the
     * holder's plans replaces that plan, any other entry makes a new plan.
     */
    private Object submit(Req req) {
        int holderId = req.num("holderId");
        String noteTime = time(req.str("noteTime"));
        if (holderId <= 0) {
            return StubServer.fail("请先添加佩戴者");
        }
        if (noteTime == null) {
            return StubServer.fail("请选择正确的提醒时间");
        }
        List<DrugAlertBean> given = new ArrayList<>();
        for (int i = 0; req.str("drugUseList[" + i + "].drugID") != null; i++) {
            String key = "drugUseList[" + i + "].";
            DrugBean drug = drug(req.str(key + "drugID"));
            if (drug == null) {
                return StubServer.fail("药品不存在");
            }
            if (req.num(key + "frequency", -1) < 0) {
                return StubServer.fail("请选择用药频率");
            }
            DrugAlertBean plan = new DrugAlertBean();
            plan.setId(req.str(key + "id"));
            plan.setDrugID(drug.getId());
            plan.setDrugName(drug.getName());
            plan.setIsEmergencyDrug(req.str(key + "isEmergencyDrug", drug.getIsEmergencyDrug()));
            plan.setStandardName(req.str(key + "standardName", drug.getStandardOptions().get(0).getStandard()));
            plan.setFrequency(String.valueOf(req.num(key + "frequency")));
            plan.setNoteTime(noteTime);
            given.add(plan);
        }
        if (given.isEmpty()) {
            return StubServer.fail("请先选择药品");
        }
        List<DrugAlertBean> own = plans.computeIfAbsent(holderId, id -> new ArrayList<>());
        for (DrugAlertBean plan : given) {
            int index = indexOf(own, plan.getId());
            if (index >= 0) {
                own.set(index, plan);
            } else {
                plan.setId(String.valueOf(++lastPlanId));
                own.add(plan);
            }
        }
        ReturnBean<String> reply = StubServer.ok(null);
        reply.setMessage("保存成功");
        return reply;
    }

    private static int indexOf(List<DrugAlertBean> own, String planId) {
        for (int i = 0; i < own.size(); i++) {
            if (own.get(i).getId().equals(planId)) {
                return i;
            }
        }
        return -1;
    }

    private DrugBean drug(String id) {
        for (DrugBean drug : catalogue) {
            if (drug.getId().equals(id)) {
                return drug;
            }
        }
        return null;
    }

    /** The time as "yyyy-MM-dd HH:mm:ss", also from unpadded fields ("2017-03-07 9:5:00"); null if it is none. */
    private static String time(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            return value == null ? null : format.format(format.parse(value));
        } catch (ParseException e) {
            return null;
        }
    }
}
