/*
 * Tests the SMS-code mode of the login screen. The quick-login icon switches the one password
 * field between password and code entry, and shows or hides the send-code button. The second test
 * logs in with a code read from the server, after a deliberately wrong code has been rejected.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SMS-code login, and the switch between the two login modes. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void modeSwitch() {
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        TextView sendCode = login.findViewById(R.id.tv_send_code);
        EditText field = login.findViewById(R.id.et_password);
        // Password mode is the default: no send-code button and a password hint.
        assertEquals(View.GONE, sendCode.getVisibility());
        assertEquals("请输入密码", field.getHint().toString());

        click(login, R.id.iv_quick_login);
        assertEquals(View.VISIBLE, sendCode.getVisibility());
        assertEquals("请输入短信验证码", field.getHint().toString());

        // A second click must restore the initial state, so the icon works as a toggle rather than
        // a one-way switch.
        click(login, R.id.iv_quick_login);
        assertEquals(View.GONE, sendCode.getVisibility());
        assertEquals("请输入密码", field.getHint().toString());
    }

    @Test
    public void smsCodeLogin() {
        String phone = newPhone();
        register(phone, "secret123");
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_login", false);

        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(login, R.id.iv_quick_login);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send_code);
        // Login codes are fetched with type 1, and polling until the code exists also ensures the
        // send request reached the server.
        String code = awaitCode(phone, 1);
        TextView sendCode = login.findViewById(R.id.tv_send_code);
        // While the countdown runs, the button is disabled and shows seconds; for example, "59秒"
        // matches \d+秒.
        TestEnv.await(() -> !sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().matches("\\d+秒"));

        click(login, R.id.cb_read);
        // Adds one to the first digit modulo 10, so the result always differs in exactly one
        // place: "4821" becomes "5821" and "9021" becomes "0021".
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(login, R.id.et_password, wrong);
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        // A rejected code leaves the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, code);
        click(login, R.id.btn_login);
        TestEnv.await(login::isFinishing);
        assertTrue(SPUtil.getBoolean(login, "is_login", false));
    }
}
