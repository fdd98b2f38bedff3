/*
 * Drives the password login from start to finish. An account is registered through the shared
 * Screens helpers, and the session that registration left is cleared. The login screen is then
 * walked through each validation toast, the consent gate and a successful login, whose token must
 * reach both the preferences and the request header map.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password login from the login screen the app routes to. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void passwordLogin() {
        String phone = newPhone();
        register(phone, "secret123");
        // Registration logs the account in, so the flag and token are reset here. Because the
        // token is empty before login, the non-empty check at the end proves that a new token was
        // stored.
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_login", false);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "token", "");

        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        assertEquals("请输入手机号", toastOf(login, R.id.btn_login));
        type(login, R.id.et_phone, "12345");
        assertEquals("格式错误，请输入正确的手机号码", toastOf(login, R.id.btn_login));
        type(login, R.id.et_phone, phone);
        assertEquals("请输入密码", toastOf(login, R.id.btn_login));
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);
        // With the consent box unticked, a dialog appears and the screen stays open.
        assertTrue(dialogText().contains("请阅读并同意政策"));
        assertFalse(login.isFinishing());

        click(login, R.id.cb_read);
        click(login, R.id.btn_login);
        // The screen finishes only after the server answers, so this polls instead of asserting at
        // once.
        TestEnv.await(login::isFinishing);
        awaitToast("登录成功！");
        String token = SPUtil.getString(login, "token", "");
        assertTrue(SPUtil.getBoolean(login, "is_login", false));
        assertFalse(token.isEmpty());
        assertEquals(token, ComConfig.mHeadMap.get("token"));
    }
}
