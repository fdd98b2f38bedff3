/*
 * Walks the register screen reached from the login screen's link. It checks each validation toast
 * in the order the screen tests its fields: phone missing, phone format, code missing, password
 * missing, password length, repeat missing and repeat mismatch. After the consent box is ticked
 * the registration succeeds and the register screen closes. The success screen's button then
 * closes that screen too.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.RegistSuccessActivity;
import com.welleto.biz_login.ui.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen, with each validation message; the invite code is optional. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void register() {
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(login, R.id.tv_regist);
        RegisterActivity register = open(RegisterActivity.class, awaitNext());
        String phone = newPhone();

        assertEquals("请输入手机号", toastOf(register, R.id.btn_regist));
        // Seven digits, so the format check fails rather than the empty check.
        type(register, R.id.et_phone, "1380000");
        assertEquals("格式错误，请输入正确的手机号码", toastOf(register, R.id.btn_regist));
        type(register, R.id.et_phone, phone);
        assertEquals("请输入验证码", toastOf(register, R.id.btn_regist));
        click(register, R.id.tv_send_code);
        // The code is read from the test server with type 2, the same value Screens.register uses
        // for this screen. awaitCode polls until that code exists.
        type(register, R.id.et_verify_code, awaitCode(phone, 2));
        assertEquals("请输入密码", toastOf(register, R.id.btn_regist));
        // Five characters, one short of the six the length message asks for.
        type(register, R.id.et_password, "12345");
        assertEquals("格式错误，请输入至少6位数以上密码", toastOf(register, R.id.btn_regist));
        type(register, R.id.et_password, "123456");
        assertEquals("请再次输入密码", toastOf(register, R.id.btn_regist));
        type(register, R.id.et_password_again, "654321");
        assertEquals("两次密码输入不一致，请重新输入", toastOf(register, R.id.btn_regist));
        type(register, R.id.et_password_again, "123456");
        // All fields are valid now, so the only thing stopping registration is the unticked
        // consent box.
        click(register, R.id.btn_regist);
        assertTrue(dialogText().contains("请阅读并同意政策"));

        click(register, R.id.cb_read);
        click(register, R.id.btn_regist);
        RegistSuccessActivity success = open(RegistSuccessActivity.class, awaitNext());
        assertTrue(register.isFinishing());
        assertEquals("注册成功！", ((TextView) success.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("进入个人中心", ((Button) success.findViewById(R.id.btn_enter_app)).getText().toString());
        click(success, R.id.btn_enter_app);
        assertTrue(success.isFinishing());
    }
}
