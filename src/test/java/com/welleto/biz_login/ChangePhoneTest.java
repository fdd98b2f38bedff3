/*
 * Walks through changing the logged-in user's phone across three screens, using Screens helpers to
 * open activities, type, click and wait for started intents, toasts and codes. A user is first
 * registered with the old phone; the old phone's code, requested with type 4, is entered once
 * wrong and once right, then the new phone and its code are entered on the next screen. Finally
 * the session flag is cleared and a login with the new phone and the old password must succeed.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.RegistSuccessActivity;
import com.welleto.biz_login.ui.ResetInputNewPhoneActivity;
import com.welleto.biz_login.ui.ResetPhoneNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the logged-in user's phone: the old phone's code is checked (a wrong one stays), then the new phone and its code; the new phone logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void changePhone() {
        String oldPhone = newPhone();
        String newPhone = newPhone();
        register(oldPhone, "secret123");

        ResetPhoneNumActivity verify = open(ResetPhoneNumActivity.class, route("/biz_login/ResetPhoneNumActivity"));
        type(verify, R.id.et_phone, oldPhone);
        click(verify, R.id.tv_send_code);
        String code = awaitCode(oldPhone, 4);
        TextView sendCode = verify.findViewById(R.id.tv_send_code);
        // The send button is disabled once the request is handled, so waiting for it keeps the
        // typing below after the send.
        TestEnv.await(() -> !sendCode.isEnabled());
        // The wrong code is picked to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(verify, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btn_next);
        awaitToast("验证码错误");
        // A wrong code must start no screen and keep this one open.
        assertNull(next());
        assertFalse(verify.isFinishing());
        type(verify, R.id.et_verify_code, code);
        click(verify, R.id.btn_next);

        ResetInputNewPhoneActivity input = open(ResetInputNewPhoneActivity.class, awaitNext());
        assertTrue(dialogText().contains("验证通过！"));
        assertTrue(verify.isFinishing());
        type(input, R.id.et_phone, newPhone);
        click(input, R.id.tv_send_code);
        type(input, R.id.et_verify_code, awaitCode(newPhone, 4));
        click(input, R.id.btn_next);

        RegistSuccessActivity success = open(RegistSuccessActivity.class, awaitNext());
        assertTrue(input.isFinishing());
        assertEquals("修改成功！", ((TextView) success.findViewById(R.id.tv_tips)).getText().toString());

        // Clearing the login flag lets the login screen run a fresh login with the new phone and
        // the unchanged password.
        SPUtil.putBoolean(success, "is_login", false);
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        type(login, R.id.et_phone, newPhone);
        type(login, R.id.et_password, "secret123");
        click(login, R.id.cb_read);
        click(login, R.id.btn_login);
        awaitToast("登录成功！");
    }
}
