package stubserver;

import com.fenribex.healthyplatform.bean.ForecastWeatherBean;
import com.fenribex.healthyplatform.bean.JPushBean;
import com.fenribex.healthyplatform.bean.WXAccessTokenBean;
import com.fenribex.healthyplatform.bean.WeChatMemberMsgBean;
import com.fenribex.healthyplatform.bean.WeatherMsgBean;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's paths of the start area: the city weather, two outside services on their own
 * paths (the reverse geocoder, answering in its own JSON from the table of cities in cities.json,
 * and WeChat's OAuth server, with WeChat users that consent through authorize()), the WeChat login
 * and phone binding of members, and the members' push switches.
 */
public class StartApi {

    /** One row of cities.json. */
    static class City {
        String city;
        String province;
        double lat;
        double lng;
        String temperature;
        String quality;
        List<Day> forecast;
    }

    static class Day {
        String weather;
        String high;
        String low;
    }

    /** The push types of the settings screen: analysis report, messages, conclusion. */
    static final String[] PUSH_TYPES = {"3", "REPORT", "RESULT"};
    /** How far (in degrees) a point may lie from a city of the table and still be in it. */
    private static final double CITY_RADIUS = 1.0;

    private final StubServer server;
    private final List<City> cities;
    /** WeChat's users by openid. */
    private final Map<String, WeChatMemberMsgBean> wxUsers = new HashMap<>();
    /** One-time authorization codes and access tokens of WeChat's OAuth, each to an openid. */
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    /** Each member's push switches: type to "true"/"false". */
    private final Map<Integer, Map<String, String>> pushSwitches = new HashMap<>();

    StartApi(StubServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(
                StartApi.class.getResourceAsStream("/stubserver/cities.json"), StandardCharsets.UTF_8)) {
            cities = server.gson.fromJson(in, new TypeToken<List<City>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("cities.json", e);
        }

        // the reverse geocoder: "lat,lng" to the city it lies in
        server.open("geocoder/v2/", req -> {
            String[] point = req.str("location", "").split(",");
            Map<String, Object> answer = new LinkedHashMap<>();
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(point[0].trim());
                lng = Double.parseDouble(point[1].trim());
            } catch (RuntimeException e) {
                answer.put("status", 2);
                answer.put("message", "Parameter Invalid");
                return answer;
            }
            // Only points within a degree of a city in cities.json get names; all others get empty
            // strings, unlike a real reverse geocoder, which resolves any point.
            City city = cityAt(lat, lng);
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("city", city == null ? "" : city.city);
            address.put("province", city == null ? "" : city.province);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("formatted_address", city == null ? "" : city.province + city.city);
            result.put("addressComponent", address);
            answer.put("status", 0);
            answer.put("result", result);
            return answer;
        });

        server.route("auth2api/weather/getweatherinfo.json", req -> {
            City city = cityNamed(req.str("city", ""));
            if (city == null) {
                return StubServer.fail("暂无该城市的天气信息");
            }
            WeatherMsgBean<List<ForecastWeatherBean>> bean = new WeatherMsgBean<>();
            bean.setCity(city.city);
            bean.setTemperature(city.temperature);
            bean.setQuality(city.quality);
            List<ForecastWeatherBean> days = new ArrayList<>();
            Calendar date = Calendar.getInstance();
            for (Day day : city.forecast) {
                date.add(Calendar.DAY_OF_MONTH, 1);
                ForecastWeatherBean forecast = new ForecastWeatherBean();
                forecast.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()));
                forecast.setWeather(day.weather);
                forecast.setHighTemperature(day.high);
                forecast.setLowTemperature(day.low);
                days.add(forecast);
            }
            bean.setForecast(days);
            return StubServer.ok(bean);
        });

        // WeChat's OAuth: the code the WeChat app got for a consenting user, for a token and openid
        server.open("sns/oauth2/access_token", req -> {
            String openid = wxCodes.remove(req.str("code", ""));
            // Any non-empty appid and secret pass here, whereas WeChat checks them against the
            // registered app and answers 40013 for a wrong appid.
            if (req.str("appid", "").isEmpty() || req.str("secret", "").isEmpty()) {
                return wxError(40013, "invalid appid");
            }
            if (openid == null || !"authorization_code".equals(req.str("grant_type"))) {
                return wxError(40029, "invalid code");
            }
            WXAccessTokenBean bean = new WXAccessTokenBean();
            bean.setAccess_token(newId());
            // Tokens here never expire, though expires_in gives 7200 seconds; WeChat rejects its
            // tokens once that time has passed.
            bean.setExpires_in(7200);
            bean.setRefresh_token(newId());
            bean.setOpenid(openid);
            bean.setScope("snsapi_userinfo");
            bean.setUnionid(wxUsers.get(openid).getUnionid());
            wxTokens.put(bean.getAccess_token(), openid);
            return bean;
        });
        server.open("sns/userinfo", req -> {
            String openid = wxTokens.get(req.str("access_token", ""));
            if (openid == null || !openid.equals(req.str("openid"))) {
                return wxError(40003, "invalid openid");
            }
            return wxUsers.get(openid);
        });

        // a member by WeChat openid, made on the first login; its mobile is empty until one is bound
        server.open("auth2api/member/weixincallback.json", req -> {
            String openid = req.str("openid", "");
            if (openid.isEmpty()) {
                return StubServer.fail("微信授权信息不完整");
            }
            AccountApi.Account account = byOpenid(openid);
            if (account == null) {
                account = server.accounts.create("", newId(), req.str("nickname", "微信用户"));
                account.openid = openid;
                account.avatar = req.str("headimgurl", "");
                account.gender = "2".equals(req.str("sex")) ? "female" : "male";
            }
            return StubServer.ok(server.accounts.login(account));
        });
        server.route("auth2api/member/memberMobileSubmit.json", req -> {
            AccountApi.Account account = req.member;
            String mobile = req.str("mobile", "");
            if (req.num("memberId") != account.id) {
                return StubServer.fail("用户信息不一致");
            }
            if (!server.accounts.checkSms(mobile, req.str("smscode"))) {
                return StubServer.fail("验证码错误");
            }
            AccountApi.Account owner = server.accounts.byMobile(mobile);
            if (owner != null && owner != account) {
                // the mobile already has an account: WeChat logs in to that one from now on
                owner.openid = account.openid;
                account.openid = null;
                account = owner;
            }
            account.mobile = mobile;
            return StubServer.ok(server.accounts.login(account));
        });

        server.route("auth2api/message/pushsetlist.json", req -> {
            Map<String, String> switches = switchesOf(req.member);
            List<JPushBean> list = new ArrayList<>();
            for (String type : PUSH_TYPES) {
                JPushBean bean = new JPushBean();
                bean.setId(req.member.id + "-" + type);
                bean.setPostMsgType(type);
                bean.setValidation(switches.get(type));
                list.add(bean);
            }
            return StubServer.ok(list);
        });
        server.route("auth2api/message/pushsetupdate.json", req -> {
            Map<String, String> switches = switchesOf(req.member);
            String type = req.str("type", "");
            String isOpen = req.str("isOpen", "");
            if (!switches.containsKey(type) || !("true".equals(isOpen) || "false".equals(isOpen))) {
                return StubServer.fail("推送设置有误");
            }
            switches.put(type, isOpen);
            return StubServer.ok("设置成功");
        });
    }

    /**
     * What the WeChat app does when a user agrees to log in: WeChat's server knows the user and gives
     * the app a one-time code for it (handed to WXEntryActivity in a SendAuth.Resp).
     */
    public String authorize(String openid, String nickname, int sex) {
        WeChatMemberMsgBean user = wxUsers.get(openid);
        if (user == null) {
            user = new WeChatMemberMsgBean();
            user.setOpenid(openid);
            user.setUnionid("u" + openid);
            user.setNickname(nickname);
            user.setSex(sex);
            user.setHeadimgurl("");
            wxUsers.put(openid, user);
        }
        String code = newId();
        wxCodes.put(code, openid);
        return code;
    }

    /** The push switch of the member for the type ("3", "REPORT" or "RESULT"). */
    public boolean pushOn(AccountApi.Account account, String type) {
        return "true".equals(switchesOf(account).get(type));
    }

    private Map<String, String> switchesOf(AccountApi.Account account) {
        Map<String, String> switches = pushSwitches.get(account.id);
        if (switches == null) {
            switches = new LinkedHashMap<>();
            for (String type : PUSH_TYPES) {
                switches.put(type, "true");
            }
            pushSwitches.put(account.id, switches);
        }
        return switches;
    }

    public AccountApi.Account byOpenid(String openid) {
        for (AccountApi.Account account : server.accounts.all) {
            if (openid.equals(account.openid)) {
                return account;
            }
        }
        return null;
    }

    /** The city of the table nearest to the point, if the point lies within it. */
    private City cityAt(double lat, double lng) {
        City nearest = null;
        double best = CITY_RADIUS * CITY_RADIUS;
        for (City city : cities) {
            double d = (city.lat - lat) * (city.lat - lat) + (city.lng - lng) * (city.lng - lng);
            if (d <= best) {
                best = d;
                nearest = city;
            }
        }
        return nearest;
    }

    /** A city by its name, with or without the trailing "市". */
    private City cityNamed(String name) {
        String key = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (City city : cities) {
            if (!key.isEmpty() && city.city.startsWith(key)) {
                return city;
            }
        }
        return null;
    }

    private static Map<String, Object> wxError(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errcode", code);
        error.put("errmsg", message);
        return error;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
