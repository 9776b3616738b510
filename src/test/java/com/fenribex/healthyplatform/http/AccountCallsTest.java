/*
 * Tests the app's registration and login HTTP calls through RetrofitService and HttpApi against a
 * stub server started fresh for each test. The test requests an SMS code and reads the code the
 * stub recorded for the number. It checks that registering with any other code is refused and that
 * the recorded code succeeds. It then logs in with the same password and expects the same account
 * id and a non-empty access token.
 */
package com.fenribex.healthyplatform.http;

import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.bean.LoginBean;
import com.fenribex.healthyplatform.bean.ReturnBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Register with the code the server sent (a wrong code refused), then log in, through RetrofitService and HttpApi as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The client fields that both register and login take besides the credentials; a new map is
     * built for each call.
     */
    private Map<String, String> client() {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", "pwd_android");
        params.put("grant_type", "password");
        return params;
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        HttpApi api = RetrofitService.createLoginRetrofitService(HttpApi.class);
        // getSMS goes through createRetrofitService, while register and login use the login
        // service; "1" is the success code these tests expect in ReturnBean.
        assertEquals("1", RetrofitService.createRetrofitService(HttpApi.class).getSMS("13900000001", 0).execute().body().getCode());
        // The code is read from the stub's record for this number, since no real SMS is sent.
        String code = server.accounts.smsCodes.get("13900000001");

        // Picks a code that surely differs from the sent one: 000000, or 111111 if the sent code
        // happens to be 000000.
        ReturnBean<LoginBean> wrongCode = api.registerMember("13900000001", "abc123", "000000".equals(code) ? "111111" : "000000", "小明", client()).execute().body();
        assertNotEquals("1", wrongCode.getCode());

        ReturnBean<LoginBean> registered = api.registerMember("13900000001", "abc123", code, "小明", client()).execute().body();
        assertEquals("1", registered.getCode());

        ReturnBean<LoginBean> login = api.login("13900000001", "abc123", client()).execute().body();
        assertEquals("1", login.getCode());
        // The same id shows that login reached the account just registered and not a new one.
        assertEquals(registered.getObject().getId(), login.getObject().getId());
        assertTrue(login.getObject().getAccess_token().length() > 0);
    }
}
