package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.RegistSuccessActivity;
import com.welleto.biz_login.ui.ResetInputNewPhoneActivity;
import com.welleto.biz_login.ui.ResetPhoneNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: change the logged-in user's phone: code to the old phone, next, new phone and its code. */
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
        type(verify, R.id.et_verify_code, awaitCode(oldPhone, 4));
        TextView sendCode = verify.findViewById(R.id.tv_send_code);
        TestEnv.await(() -> !sendCode.isEnabled());
        click(verify, R.id.btn_next);

        ResetInputNewPhoneActivity input = open(ResetInputNewPhoneActivity.class, awaitNext());
        type(input, R.id.et_phone, newPhone);
        click(input, R.id.tv_send_code);
        type(input, R.id.et_verify_code, awaitCode(newPhone, 4));
        click(input, R.id.btn_next);

        RegistSuccessActivity success = open(RegistSuccessActivity.class, awaitNext());
        assertTrue(input.isFinishing());
        assertEquals("修改成功！", ((TextView) success.findViewById(R.id.tv_tips)).getText().toString());
    }
}
