package stubserver;

import com.fenribex.healthyplatform.bean.DistrictBean;
import com.fenribex.healthyplatform.bean.DoctorAttentionBean;
import com.fenribex.healthyplatform.bean.DoctorLeaveWordBean;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.fenribex.healthyplatform.bean.HospitalBean;
import com.fenribex.healthyplatform.bean.ReturnBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's paths of the doctors area: the catalogue of districts, hospitals and doctors
 * (read from doctors.json beside this class), filtered and paged; the doctors each member follows
 * (one at a time) and the messages left for each doctor; and the service tab's two web pages: the
 * consultation page of the signed-in member and the knowledge page with the articles of doctors.json.
 */
public class DoctorsApi {

    /** The catalogue as doctors.json holds it. */
    static class Catalogue {
        List<District> districts;
        List<Hospital> hospitals;
        List<Doctor> doctors;
        /** The titles of the knowledge page's articles. */
        List<String> articles;
    }

    static class District {
        String id;
        String name;
        String fullName;
        /** The province of a city; absent for a province. */
        String parentId;
    }

    static class Hospital {
        String id;
        String name;
        /** The city the hospital is in. */
        String areaId;
    }

    static class Doctor {
        String id;
        String name;
        String gender;
        String hospitalId;
        String jobTitleName;
        String medicalDeptName;
        String goodAt;
    }

    /** One message left for a doctor. */
    static class LeaveWord {
        final int memberId;
        final String nickName;
        final String text;
        final String date;

        LeaveWord(int memberId, String nickName, String text, String date) {
            this.memberId = memberId;
            this.nickName = nickName;
            this.text = text;
            this.date = date;
        }
    }

    private final StubServer server;
    private final Catalogue catalogue;
    /** memberId → the ids of the doctors the member follows. */
    private final Map<Integer, Set<String>> follows = new HashMap<>();
    /** doctorId → the messages left for the doctor, oldest first. */
    private final Map<String, List<LeaveWord>> leaveWords = new HashMap<>();

    DoctorsApi(StubServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(
                DoctorsApi.class.getResourceAsStream("/stubserver/doctors.json"), StandardCharsets.UTF_8)) {
            catalogue = server.gson.fromJson(in, Catalogue.class);
        } catch (Exception e) {
            throw new IllegalStateException("doctors.json", e);
        }

        server.route("auth2api/area/provincelist.json", req -> {
            boolean filter = Boolean.parseBoolean(req.str("isFilter", "false"));
            List<DistrictBean> list = new ArrayList<>();
            for (District d : catalogue.districts) {
                if (d.parentId == null && (!filter || !hospitalsIn(d.id).isEmpty())) {
                    list.add(districtBean(d));
                }
            }
            return StubServer.ok(list, list.size());
        });
        server.route("auth2api/area/citylist.json", req -> {
            boolean filter = Boolean.parseBoolean(req.str("isFilter", "false"));
            List<DistrictBean> list = new ArrayList<>();
            for (District d : catalogue.districts) {
                if (d.parentId != null && (!filter || !hospitalsIn(d.id).isEmpty())) {
                    list.add(districtBean(d));
                }
            }
            return page(list, req);
        });
        server.route("auth2api/hospital/hospitallist.json", req -> {
            boolean filter = Boolean.parseBoolean(req.str("isFilter", "false"));
            List<HospitalBean> list = new ArrayList<>();
            for (Hospital h : hospitalsIn(req.str("areaId"))) {
                if (!filter || !doctorsOf(h.id).isEmpty()) {
                    HospitalBean bean = new HospitalBean();
                    bean.setId(h.id);
                    bean.setName(h.name);
                    list.add(bean);
                }
            }
            return page(list, req);
        });
        server.route("auth2api/doctor/doctorlist.json", req -> {
            int memberId = memberId(req);
            String areaId = req.str("areaId", null);
            String hospitalId = req.str("hospitalId", null);
            List<DoctorMsgBean> list = new ArrayList<>();
            for (Doctor d : catalogue.doctors) {
                if ((hospitalId == null || hospitalId.equals(d.hospitalId))
                        && (areaId == null || isIn(hospital(d.hospitalId).areaId, areaId))) {
                    list.add(doctorBean(d, memberId));
                }
            }
            return page(list, req);
        });
        server.route("auth2api/member/listAttentionDoctors.json", req -> {
            int memberId = memberId(req);
            List<DoctorMsgBean> list = new ArrayList<>();
            for (String id : followed(memberId)) {
                list.add(doctorBean(doctor(id), memberId));
            }
            return StubServer.ok(list, list.size());
        });
        server.route("auth2api/doctor/attention.json", req -> {
            int memberId = memberId(req);
            Doctor d = doctor(req.str("doctorId"));
            if (d == null) {
                return StubServer.fail("该医生不存在");
            }
            Set<String> mine = followed(memberId);
            if (req.num("flag") == 1) {
                mine.remove(d.id);
            } else if (!mine.contains(d.id)) {
                // a member follows one doctor at a time: the others' buttons are greyed out
                if (!mine.isEmpty()) {
                    return StubServer.fail("您已关注了一位医生，请先取消关注");
                }
                mine.add(d.id);
            }
            DoctorAttentionBean bean = new DoctorAttentionBean();
            bean.setIsAttention(String.valueOf(mine.contains(d.id)));
            bean.setId(d.id);
            bean.setFull_name(d.name);
            bean.setGender(d.gender);
            bean.setHid(d.hospitalId);
            bean.setHname(hospital(d.hospitalId).name);
            bean.setJob_title(d.jobTitleName);
            bean.setGood_at(d.goodAt);
            return StubServer.ok(bean);
        });
        server.route("auth2api/doctor/leave_msg_list.json", req -> {
            List<DoctorLeaveWordBean> list = new ArrayList<>();
            for (LeaveWord w : leaveWordsOf(req.str("doctorId"))) {
                DoctorLeaveWordBean bean = new DoctorLeaveWordBean();
                bean.setLeaveMessage(w.text);
                bean.setMembernickName(w.nickName);
                bean.setLeaveDate(w.date);
                list.add(bean);
            }
            Collections.reverse(list);
            return page(list, req);
        });
        server.route("auth2api/doctor/save_msg.json", req -> {
            Doctor d = doctor(req.str("doctorId"));
            String text = req.str("leavemsg", "").trim();
            if (d == null) {
                return StubServer.fail("该医生不存在");
            }
            if (text.isEmpty()) {
                return StubServer.fail("留言内容不能为空");
            }
            int memberId = memberId(req);
            AccountApi.Account account = server.accounts.byId(memberId);
            String nickName = account != null ? account.nickName : req.member.nickName;
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            leaveWordsOf(d.id).add(new LeaveWord(memberId, nickName, text, date));
            ReturnBean<String> reply = StubServer.ok(null);
            reply.setMessage("留言成功");
            return reply;
        });

        // the web view sends the member's token with the consultation page only
        server.page("auth2api/chunyu/login.json", false,
                req -> "<html><body><h1>诊中服务</h1><p>" + req.member.nickName + "</p></body></html>");
        server.page("auth2api/postsarticle/openPostsArticle.jhtml", true,
                req -> "<html><body><h1>慢病宣教</h1><ul><li>" + String.join("</li><li>", catalogue.articles) + "</li></ul></body></html>");
    }

    /** The doctors a member follows, in the order followed. */
    public Set<String> followed(int memberId) {
        return follows.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    private List<LeaveWord> leaveWordsOf(String doctorId) {
        return leaveWords.computeIfAbsent(doctorId, k -> new ArrayList<>());
    }

    private static int memberId(Req req) {
        return req.num("memberId", req.member.id);
    }

    private static <T> ReturnBean<List<T>> page(List<T> all, Req req) {
        int size = req.num("pageSize", 10);
        int from = Math.max(0, (req.num("pageNumber", 1) - 1) * size);
        List<T> part = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return StubServer.ok(part, all.size());
    }

    /** The hospitals of a city, or of every city of a province. */
    private List<Hospital> hospitalsIn(String areaId) {
        List<Hospital> list = new ArrayList<>();
        for (Hospital h : catalogue.hospitals) {
            if (isIn(h.areaId, areaId)) {
                list.add(h);
            }
        }
        return list;
    }

    /** Whether a city is the area, or lies in the province that the area is. */
    private boolean isIn(String cityId, String areaId) {
        District city = district(cityId);
        return cityId.equals(areaId) || (city != null && city.parentId != null && city.parentId.equals(areaId));
    }

    private List<Doctor> doctorsOf(String hospitalId) {
        List<Doctor> list = new ArrayList<>();
        for (Doctor d : catalogue.doctors) {
            if (d.hospitalId.equals(hospitalId)) {
                list.add(d);
            }
        }
        return list;
    }

    private District district(String id) {
        for (District d : catalogue.districts) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private Hospital hospital(String id) {
        for (Hospital h : catalogue.hospitals) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return null;
    }

    private Doctor doctor(String id) {
        for (Doctor d : catalogue.doctors) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static DistrictBean districtBean(District d) {
        DistrictBean bean = new DistrictBean();
        bean.setId(d.id);
        bean.setName(d.name);
        bean.setFullName(d.fullName);
        return bean;
    }

    private DoctorMsgBean doctorBean(Doctor d, int memberId) {
        DoctorMsgBean bean = new DoctorMsgBean();
        bean.setId(d.id);
        bean.setName(d.name);
        bean.setGender(d.gender);
        bean.setHospitalName(hospital(d.hospitalId).name);
        bean.setJobTitleName(d.jobTitleName);
        bean.setMedicalDeptName(d.medicalDeptName);
        bean.setGoodAt(d.goodAt);
        bean.setIsAttention(String.valueOf(followed(memberId).contains(d.id)));
        return bean;
    }
}
