/*
 * Simulates an expired session. The preferences claim a logged-in user with a token the server
 * does not recognise, and a logged-in request is then sent from the change-phone screen. The test
 * expects the app to open the login screen with the expiry toast and to have blanked the login
 * flag, token and user id.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.ResetPhoneNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A logged-in call answered "登录过期" clears the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenTimeoutTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void tokenTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.putBoolean(app, "is_login", true);
        SPUtil.putString(app, "token", "a-token-the-server-no-longer-knows");
        SPUtil.putString(app, "userId", "7");
        // Runs only after the three values are written, so the request that follows carries this
        // unknown token.
        ComConfig.setRequestHeader(app);

        ResetPhoneNumActivity verify = open(ResetPhoneNumActivity.class, route("/biz_login/ResetPhoneNumActivity"));
        type(verify, R.id.et_phone, newPhone());
        // The code is never fetched from the server, because only the rejection of the token
        // matters here.
        type(verify, R.id.et_verify_code, "123456");
        click(verify, R.id.btn_next);

        open(LoginActivity.class, awaitNext());
        assertEquals("登录过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtil.getBoolean(app, "is_login", true));
        // The defaults are null, so an empty string shows the values were overwritten with ""
        // rather than removed.
        assertEquals("", SPUtil.getString(app, "token", null));
        assertEquals("", SPUtil.getString(app, "userId", null));
    }
}
