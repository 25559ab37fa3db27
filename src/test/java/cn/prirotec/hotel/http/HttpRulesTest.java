/*
 * Checks how Http turns server replies into success or failure callbacks. Each test sends a
 * request through call, which hands Http one callback object that records the outcome, then blocks
 * in TestSupport.waitUntil until a callback has fired. Before each test, setUp starts the test
 * server and logs out, so no token is left over from an earlier test. The tests cover four kinds
 * of reply: a normal data body, a login error message, replies a local HttpServer sends (code 0
 * and an empty body), and an unknown token.
 */
package cn.prirotec.hotel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.Encryption;

/** The rules every request rests on: Http's envelope and its expired-token answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    private static final String API = "http://www.hotel.example:8080/api/";

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.logout();
    }

    /** Sends through Http and returns "ok:" + result or "failed:" + message. */
    private static String call(boolean post, Map<String, Object> map, String url) {
        // Both callbacks write to this holder, and waitUntil polls it until it is no longer null.
        AtomicReference<String> out = new AtomicReference<>();
        HttpResult hr = new HttpResult() {
            @Override
            public void onSuccess(String result) {
                out.set("ok:" + result);
            }

            @Override
            public void onFailed(String result) {
                out.set("failed:" + result);
            }
        };
        if (post) {
            Http.post(map, url, hr);
        } else {
            Http.get(map, url, hr);
        }
        TestSupport.waitUntil(url, () -> out.get() != null);
        return out.get();
    }

    @Test
    public void envelope() throws Exception {
        // substring(3) drops the "ok:" prefix before the body is parsed as JSON.
        String ok = call(true, null, API + "androidVersion/list.do");
        assertEquals(1, JsonUtils.getVersionList(JsonUtils.getData(ok.substring(3))).get(0).getVersionNo());
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13900000001");
        map.put("password", Encryption.md5("654321"));
        assertEquals("failed:手机号或密码错误", call(true, map, API + "login"));

        // code 0 and an empty body: no stand-in route answers them, so a local server does
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", ex -> {
            byte[] b = ex.getRequestURI().getPath().equals("/zero")
                    ? "{\"code\":0,\"data\":\"x\"}".getBytes(StandardCharsets.UTF_8) : new byte[0];
            // With HttpServer, a length of -1 sends no body at all, while 0 would mean a chunked
            // reply.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        local.start();
        try {
            // The server was bound to port 0, so the system picked a free port, which is read back
            // here.
            String base = "http://127.0.0.1:" + local.getAddress().getPort();
            assertEquals("ok:{\"code\":0,\"data\":\"x\"}", call(true, null, base + "/zero"));
            // A reply with no body still reaches onSuccess, with an empty string.
            assertEquals("ok:", call(true, null, base + "/empty"));
        } finally {
            // This runs in finally so the port is freed even when an assertion fails.
            local.stop(0);
        }
    }

    /** An unknown token gets 302 from the server, whatever its message; Http reports it as "token过期". */
    @Test
    public void unknownTokenIsExpired() {
        MySpUtil.getInstance().set("sp_key_user_token", "no-such-token");
        assertEquals("failed:token过期", call(false, null, "http://www.backend.example:8080/api/getUserInfo"));
        // After a real login the same request succeeds, so the failure above came from the token
        // alone.
        TestSupport.login("13900000001");
        assertTrue(call(false, null, "http://www.backend.example:8080/api/getUserInfo").contains("\"userId\":\"1001\""));
    }
}
