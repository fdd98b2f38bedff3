/*
 * Covers the password reset screen from both of its entry points. The first test reaches it from
 * the login screen's forgot-password link, checks every validation toast and completes the reset
 * with a code read from the server. It then checks that the success screen's button logs out and
 * opens login. The second test opens the user info screen directly, starts the reset from it, and
 * checks that finishing the reset closes that screen.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.RegistSuccessActivity;
import com.welleto.biz_login.ui.ResetPasswordActivity;
import com.welleto.biz_me.ui.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset the password from the login screen's 忘记密码 (from 我的资料 it closes 我的资料); "现在登录" logs out and opens login. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void resetPassword() {
        String phone = newPhone();
        register(phone, "secret123");

        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(login, R.id.tv_find_password);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, awaitNext());
        assertEquals("请输入手机号", toastOf(reset, R.id.btn_reset));
        // Replacing the leading 1 keeps eleven digits, so only the prefix fails the format check:
        // "139…" becomes "239…".
        type(reset, R.id.et_phone, "2" + phone.substring(1));
        assertEquals("格式错误，请输入正确的手机号码", toastOf(reset, R.id.btn_reset));
        type(reset, R.id.et_phone, phone);
        assertEquals("请输入验证码", toastOf(reset, R.id.btn_reset));
        click(reset, R.id.tv_send_code);
        // Reset codes are looked up with type 3, not the 2 used for registration, so the lookup
        // finds only the code this screen requested.
        type(reset, R.id.et_verify_code, awaitCode(phone, 3));
        assertEquals("请输入密码", toastOf(reset, R.id.btn_reset));
        type(reset, R.id.et_password, "abc");
        assertEquals("格式错误，请输入至少6位数以上密码", toastOf(reset, R.id.btn_reset));
        type(reset, R.id.et_password, "newsecret");
        assertEquals("请再次输入密码", toastOf(reset, R.id.btn_reset));
        // Differs from the password only in the case of the last letter, so the mismatch toast
        // shows that the comparison is case-sensitive.
        type(reset, R.id.et_password_again, "newsecreT");
        assertEquals("两次密码输入不一致，请重新输入", toastOf(reset, R.id.btn_reset));
        type(reset, R.id.et_password_again, "newsecret");
        click(reset, R.id.btn_reset);

        RegistSuccessActivity success = open(RegistSuccessActivity.class, awaitNext());
        assertTrue(reset.isFinishing());
        // No event is left behind to close 我的资料 when it is opened later.
        assertFalse(Robolectric.buildActivity(UserInfoActivity.class).setup().get().isFinishing());
        assertEquals("修改成功！", ((TextView) success.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("现在登录", ((Button) success.findViewById(R.id.btn_enter_app)).getText().toString());
        assertEquals("已退出登录！", toastOf(success, R.id.btn_enter_app));
        // The default is true, so the assertion passes only when false was actually stored.
        assertFalse(SPUtil.getBoolean(success, "is_login", true));
        // Uses next() rather than awaitNext() because the click inside toastOf already ran the
        // main looper, so the login Intent is expected to be queued by now.
        open(LoginActivity.class, next());
        assertTrue(success.isFinishing());
    }

    @Test
    public void resetFromUserInfoClosesIt() {
        String phone = newPhone();
        register(phone, "secret123");
        // Built directly rather than through the router, so this screen exists and is open before
        // the reset starts.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, com.welleto.biz_me.R.id.tv_change_password);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, awaitNext());
        type(reset, R.id.et_phone, phone);
        click(reset, R.id.tv_send_code);
        type(reset, R.id.et_verify_code, awaitCode(phone, 3));
        type(reset, R.id.et_password, "newsecret");
        type(reset, R.id.et_password_again, "newsecret");
        click(reset, R.id.btn_reset);
        open(RegistSuccessActivity.class, awaitNext());
        // The success screen is opened first, so the reset has completed before the test checks
        // that the earlier screen was finished.
        assertTrue(info.isFinishing());
    }
}
