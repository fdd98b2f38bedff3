package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.BindingActivity;
import com.welleto.biz_login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Third-party login with QQ. The stand-in sign-in gives the same QQ account every time, so
 * this test expects no earlier test in the JVM to have bound it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void thirdPartyLogin() {
        // the server's app switch as the main screen stores it: the third-party row shows
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_open", true);
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_third_login).getVisibility());
        click(login, R.id.cb_read);
        assertEquals("请您先下载安装对应的客户端", toastOf(login, R.id.iv_login_qq));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        // not bound yet: the binding screen opens with the platform's account
        click(login, R.id.iv_login_qq);
        Intent toBinding = awaitNext();
        assertEquals("暂未绑定手机号，请绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(2, toBinding.getIntExtra("platform", 0));
        assertEquals("QQ用户", toBinding.getStringExtra("nickname"));
        assertFalse(toBinding.getStringExtra("platformId").isEmpty());

        BindingActivity binding = open(BindingActivity.class, toBinding);
        String phone = newPhone();
        type(binding, R.id.et_phone, phone);
        click(binding, R.id.tv_send_code);
        type(binding, R.id.et_verify_code, awaitCode(phone, 1));
        click(binding, R.id.btn_next);
        TestEnv.await(binding::isFinishing);
        awaitToast("登录成功！");
        assertTrue(login.isFinishing());
        assertTrue(SPUtil.getBoolean(binding, "is_login", false));

        // bound now: the same account logs straight in
        SPUtil.putBoolean(binding, "is_login", false);
        SPUtil.putString(binding, "token", "");
        LoginActivity again = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(again, R.id.cb_read);
        click(again, R.id.iv_login_qq);
        TestEnv.await(again::isFinishing);
        assertTrue(SPUtil.getBoolean(again, "is_login", false));
        assertFalse(SPUtil.getString(again, "token", "").isEmpty());
    }
}
