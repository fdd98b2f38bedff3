/*
 * Robolectric tests for ComConfig's shared header and parameter maps, the header built from stored
 * login data, and the stored user info, plus HttpEncryptUtils.sign. setUp points ComConfig at the
 * test Application and nulls both static maps. Without that, entries from one test would carry
 * into the next.
 */
package com.drasatix.riz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.utils.SPUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComConfigTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ComConfig.setContext(app);
        ComConfig.mHeadMap = null;
        ComConfig.mParamMap = null;
    }

    @Test
    public void headerAndParameterMaps() {
        Map<String, String> head = new HashMap<>();
        head.put("a", "1");
        // A second setHttpHead merges into the stored map: "a" becomes "3" and "b" is added, so
        // both are present afterwards.
        ComConfig.setHttpHead(head);
        head.put("a", "3");
        head.put("b", "2");
        ComConfig.setHttpHead(head);
        assertEquals("3", ComConfig.mHeadMap.get("a"));
        assertEquals("2", ComConfig.mHeadMap.get("b"));
        // Removing "a" leaves only "b". The no-argument clear empties the map but keeps it, so
        // size reads 0.
        ComConfig.clearHttpHead("a");
        assertEquals(1, ComConfig.mHeadMap.size());
        ComConfig.clearHttpHead();
        assertEquals(0, ComConfig.mHeadMap.size());

        // The source map still holds a=3 and b=2, so the parameter map gets two entries. Removing
        // "b" then leaves only "a".
        ComConfig.setHttpParam(head);
        assertEquals(2, ComConfig.mParamMap.size());
        ComConfig.clearHttpParam("b");
        assertNull(ComConfig.mParamMap.get("b"));
        ComConfig.clearHttpParam();
        assertEquals(0, ComConfig.mParamMap.size());
    }

    @Test
    public void requestHeaderFollowsStoredLogin() {
        // Logged in with a stored token: the built header carries that token, "android" for plat
        // and some channel value.
        SPUtil.putBoolean(app, "is_login", true);
        SPUtil.putString(app, "token", "tok-1");
        SPUtil.putString(app, "userId", "42");
        ComConfig.setRequestHeader(app);
        assertEquals("tok-1", ComConfig.mHeadMap.get("token"));
        assertEquals("android", ComConfig.mHeadMap.get("plat"));
        assertNotNull(ComConfig.mHeadMap.get("channel"));
        // The Context-free form reads the same file through the context given to setContext.
        assertEquals("42", SPUtil.getString("userId", ""));

        // Logged out: the existing entries stay as they were.
        SPUtil.putBoolean(app, "is_login", false);
        // With the login flag false, rebuilding leaves the token from the earlier call in place
        // instead of removing it.
        ComConfig.setRequestHeader(app);
        assertEquals("tok-1", ComConfig.mHeadMap.get("token"));

        // mUserInfo returns null while no "userInfo" is stored. Once JSON is stored, it is parsed
        // and the nested username is read back.
        assertNull(ComConfig.mUserInfo(app));
        SPUtil.putString(app, "userInfo", "{\"userInfo\":{\"uid\":\"7\",\"username\":\"小明\"}}");
        assertEquals("小明", ComConfig.mUserInfo(app).userInfo.username);
    }

    @Test
    public void signsSortedParametersWithoutSign() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("phone", "13800000000");
        // The expected signature is the zero-padded, 32-digit lowercase hex MD5 of the parameters
        // sorted by key and joined as key=value with "&". The fixed key suffix is appended at the
        // end; phone sorts before type.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("phone=13800000000&type=1&key=welleto_app_sign".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, HttpEncryptUtils.sign(map));

        // A map that already holds a sign entry gives the same signature, so sign leaves that key
        // out. This means signing twice never feeds the first result back in.
        Map<String, Object> signed = new TreeMap<>(map);
        signed.put("sign", HttpEncryptUtils.sign(signed));
        assertEquals(expected, HttpEncryptUtils.sign(signed));
    }
}
