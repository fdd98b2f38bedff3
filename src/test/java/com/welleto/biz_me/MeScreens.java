package com.welleto.biz_me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_login.ui.LoginModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicInteger;

/** Driving the me screens in tests: the app's main screen on its me tab, accounts, clicks, started screens. */
final class MeScreens {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 10);

    private MeScreens() {
    }

    /** A phone number no earlier test has used in this JVM. */
    static String newPhone() {
        return String.format("138%08d", PHONES.incrementAndGet() % 100000000);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (animations, delayed posts), then runs what is due. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** Like TestEnv.await, but main-looper time passes too (for screens that animate before they load). */
    static void awaitAnimated(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The main screen with the app switch loaded. */
    static MainActivity main() {
        TestEnv.server().setOpen(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.await(() -> SPUtil.getBoolean(app(), "is_open", false));
        return main;
    }

    /** The main screen switched to its me tab. */
    static MainActivity meTab() {
        MainActivity main = main();
        click(main, com.welleto.app.R.id.rb_me);
        return main;
    }

    /** Registers an account through the app's LoginModel (this logs it in); returns its user id. */
    static String register(Activity host, String phone, String inviterId) {
        LoginModel login = new LoginModel(host.getApplication());
        login.setContext(host);
        login.getVerifyCode(phone, 2);
        TestEnv.await(() -> TestEnv.server().lastCode(phone, 2) != null);
        String before = SPUtil.getString(host, "token", "");
        login.regist(phone, TestEnv.server().lastCode(phone, 2), "123456", "123456", inviterId);
        TestEnv.await(() -> !SPUtil.getString(host, "token", "").equals(before));
        return SPUtil.getString(host, "userId", "");
    }

    /** Logs an account in by password through the app's LoginModel. */
    static void login(Activity host, String phone) {
        LoginModel login = new LoginModel(host.getApplication());
        login.setContext(host);
        String before = SPUtil.getString(host, "token", "");
        login.loginByPassword(phone, "123456");
        TestEnv.await(() -> !SPUtil.getString(host, "token", "").equals(before));
    }

    /** The next screen the app started (from any activity), waiting for it. */
    static Intent awaitNext() {
        Intent[] started = new Intent[1];
        TestEnv.await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The screen an Intent of the app opens, created and shown. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int itemCount(Activity a, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
