package stubserver;

import com.fenribex.healthyplatform.bean.HolderBoundedBean;
import com.fenribex.healthyplatform.bean.SystemMsgTestResultBean;
import com.fenribex.healthyplatform.bean.VersionMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's paths of the me area: the latest published Android build, the holder's stored
 * self-test results (kept by ReportsApi), and the members who follow a holder: its owner, the
 * admin, and the members it invited.
 */
public class MeApi {

    private final StubServer server;
    /** The latest published Android build; the one this project ships until another is published. */
    private int versionCode = 1;
    private String versionName = "1.0";
    /** The ids of the members following each holder besides its owner, in the order they were bound. */
    private final Map<Integer, List<Integer>> followers = new HashMap<>();

    MeApi(StubServer server) {
        this.server = server;
        server.route("auth2api/server/get_android_version.json", req -> {
            VersionMsgBean bean = new VersionMsgBean();
            bean.setVersionCode(String.valueOf(versionCode));
            bean.setVersionName(versionName);
            return StubServer.ok(bean);
        });
        server.route("auth2api/question/get_score_list.json", req -> {
            if (server.accounts.byHolder(req.num("holderId")) == null) {
                return StubServer.fail("佩戴者不存在");
            }
            List<SystemMsgTestResultBean> all = server.reports.testResults(req.num("holderId"));
            int size = Math.max(req.num("pageSize", 10), 1);
            int from = Math.min((Math.max(req.num("pageNumber", 1), 1) - 1) * size, all.size());
            return StubServer.ok(new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))), all.size());
        });
        server.route("auth2api/follower/list.json", req -> {
            AccountApi.Account owner = server.accounts.byHolder(req.num("holderId"));
            if (owner == null) {
                return StubServer.fail("佩戴者不存在");
            }
            List<HolderBoundedBean> list = new ArrayList<>();
            list.add(bean(owner, owner.relation, "1"));
            for (int memberId : followersOf(owner.holderId)) {
                list.add(bean(server.accounts.byId(memberId), "", "0"));
            }
            return StubServer.ok(list, list.size());
        });
        server.route("auth2api/follower/invitation.json", req -> {
            AccountApi.Account owner = server.accounts.byHolder(req.num("holderId"));
            if (owner == null || owner != req.member) {
                return StubServer.fail("只有管理员可以邀请亲友");
            }
            String mobile = req.str("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail("手机号码格式不正确");
            }
            AccountApi.Account invited = server.accounts.byMobile(mobile);
            if (invited == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (invited == owner || followersOf(owner.holderId).contains(invited.id)) {
                return StubServer.fail("该用户已关注");
            }
            followersOf(owner.holderId).add(invited.id);
            return StubServer.done("邀请成功");
        });
        server.route("auth2api/follower/cancelAttention.json", req -> {
            AccountApi.Account owner = server.accounts.byHolder(req.num("holderId"));
            if (owner == null || owner != req.member) {
                return StubServer.fail("只有管理员可以取消关注");
            }
            if (req.num("memberId") == owner.id) {
                return StubServer.fail("管理员不能取消关注");
            }
            if (!followersOf(owner.holderId).remove(Integer.valueOf(req.num("memberId")))) {
                return StubServer.fail("该成员未关注");
            }
            return StubServer.done("已取消关注");
        });
    }

    /** Publishes a new Android build, which the app then offers as an update. */
    public void publish(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /** The ids of the members following the holder besides its owner. */
    public List<Integer> followersOf(int holderId) {
        return followers.computeIfAbsent(holderId, id -> new ArrayList<>());
    }


    private static HolderBoundedBean bean(AccountApi.Account member, String relation, String isAdmin) {
        HolderBoundedBean bean = new HolderBoundedBean();
        bean.setMemberId(String.valueOf(member.id));
        bean.setMemberName(member.nickName);
        bean.setRelation(relation);
        bean.setMemberAvatar(member.avatar);
        bean.setIsAdmin(isAdmin);
        return bean;
    }
}
