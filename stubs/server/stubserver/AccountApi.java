package stubserver;

import com.fenribex.healthyplatform.bean.HolderBean;
import com.fenribex.healthyplatform.bean.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** The stub server's accounts: SMS codes, register, log in, passwords, tokens and each account's holder. */
public class AccountApi {

    /** A member, with the holder (the person whose readings are kept) made with the account. */
    public static class Account {
        public int id;
        public String mobile;
        public String password;
        public String nickName;
        public String avatar = "";
        public String gender = "male";
        public String token;
        public String openid;
        public int holderId;
        public int followerId;
        public String holderName;
        public String birthday = "1980-01-01";
        public String height = "170";
        public String weight = "65";
        public String relation = "0";
        public String imei = "";
        public String pef = "500";
    }

    private final StubServer server;
    public final List<Account> all = new ArrayList<>();
    /** The last SMS code sent to each mobile, until a request uses it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    AccountApi(StubServer server) {
        this.server = server;
        server.open("auth2api/common/msg.json", req -> {
            String mobile = req.str("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail("手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            // The code is only printed to standard output here, and no text message reaches the
            // phone, though the reply still says the code was sent.
            System.out.println("SMS " + mobile + " " + code);
            return StubServer.done("验证码已发送");
        });
        server.open("auth2api/member/regist.json", req -> {
            String mobile = req.str("username", "");
            if (!checkSms(mobile, req.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            if (byMobile(mobile) != null) {
                return StubServer.fail("该手机号已注册");
            }
            Account account = create(mobile, req.str("password", ""), req.str("name", mobile));
            return StubServer.ok(login(account));
        });
        server.open("auth2/accessToken.json", req -> {
            Account account = byMobile(req.str("username", ""));
            if (account == null || !account.password.equals(req.str("password"))) {
                return StubServer.fail("用户名或密码错误");
            }
            return StubServer.ok(login(account));
        });
        server.open("auth2api/member/forgetPwd.json", req -> {
            String mobile = req.str("mobile", "");
            Account account = byMobile(mobile);
            if (account == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!checkSms(mobile, req.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            account.password = req.str("password", "");
            return StubServer.done("密码已重置");
        });
        server.route("auth2api/member/upass.json", req -> {
            Account account = req.member;
            if (!account.mobile.equals(req.str("mobile")) || !account.password.equals(req.str("password"))) {
                return StubServer.fail("原密码错误");
            }
            account.password = req.str("newpass", "");
            return StubServer.done("密码修改成功");
        });
        server.route("auth2api/holder/create_patient.json", req -> {
            Account account = req.member;
            HolderBean bean = new HolderBean();
            bean.setId(account.holderId);
            bean.setFollowerId(account.followerId);
            bean.setPef(account.pef);
            bean.setImei(account.imei);
            bean.setMemberAvatar(account.avatar);
            bean.setMemberNickName(account.nickName);
            bean.setMobile(account.mobile);
            return StubServer.ok(bean);
        });
    }

    /** Makes an account and its holder. */
    public Account create(String mobile, String password, String nickName) {
        Account account = new Account();
        account.id = all.size() + 1;
        account.holderId = 100 + account.id;
        account.followerId = 200 + account.id;
        account.mobile = mobile;
        account.password = password;
        account.nickName = nickName;
        account.holderName = nickName;
        all.add(account);
        return account;
    }

    /** Issues a new token to the account and answers with its login data. */
    public LoginBean login(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        LoginBean bean = new LoginBean();
        bean.setId(account.id);
        bean.setAccess_token(account.token);
        bean.setAvatar(account.avatar);
        bean.setGender(account.gender);
        bean.setMobile(account.mobile);
        return bean;
    }

    public boolean checkSms(String mobile, String code) {
        return code != null && smsCodes.remove(mobile, code);
    }

    public Account byMobile(String mobile) {
        for (Account account : all) {
            if (mobile != null && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public Account byId(int id) {
        return id > 0 && id <= all.size() ? all.get(id - 1) : null;
    }

    public Account byHolder(int holderId) {
        for (Account account : all) {
            if (account.holderId == holderId) {
                return account;
            }
        }
        return null;
    }

    Account byToken(String token) {
        for (Account account : all) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }
}
