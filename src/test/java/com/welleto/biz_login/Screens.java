package com.welleto.biz_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.RegistSuccessActivity;
import com.welleto.biz_login.ui.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Driving the login screens in tests: typing, clicking, and the screens and messages that follow. */
final class Screens {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 10);

    private Screens() {
    }

    /** A phone number no earlier test has used in this JVM. */
    static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Before each test: the stand-in server. */
    static void start() {
        TestEnv.server();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks and returns the toast the click shows (null if none). */
    static String toastOf(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        TestEnv.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent awaitNext() {
        Intent[] started = new Intent[1];
        TestEnv.await(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** The screen an Intent of the app opens, created and shown. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent the app's router builds for a path. */
    static Intent route(String path) {
        ARouter.getInstance().build(path).navigation();
        return awaitNext();
    }

    /** The verify code the stand-in server "sent" by SMS. */
    static String awaitCode(String phone, int type) {
        String[] code = new String[1];
        TestEnv.await(() -> (code[0] = TestEnv.server().lastCode(phone, type)) != null);
        return code[0];
    }

    /** All texts of the latest dialog, one after another. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Registers an account through the login screen's "register" link (this logs it in). */
    static void register(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(login, R.id.tv_regist);
        RegisterActivity register = open(RegisterActivity.class, awaitNext());
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_send_code);
        type(register, R.id.et_verify_code, awaitCode(phone, 2));
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_again, password);
        click(register, R.id.cb_read);
        click(register, R.id.btn_regist);
        open(RegistSuccessActivity.class, awaitNext());
    }
}
