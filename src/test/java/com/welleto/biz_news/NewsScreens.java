package com.welleto.biz_news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_login.ui.LoginModel;
import com.welleto.biz_me.ui.coins.GoldCoinsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Driving the news screens in tests: the main screen's news tab, the list, the next screen. */
final class NewsScreens {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 10);

    private NewsScreens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen (its first tab is the news list), once the list shows the server's items. */
    static MainActivity openMain() {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_news);
        TestEnv.await(() -> list.getChildCount() > 0);
        return main;
    }

    /** Taps row {@code position} of the news list and returns the Intent that opens the next screen. */
    static Intent tapNews(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_news);
        list.getChildAt(position).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of a row of the news list. */
    static String rowText(MainActivity main, int position, int id) {
        return ((TextView) ((RecyclerView) main.findViewById(R.id.rv_news)).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The screen an Intent of the app opens, created and shown. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers a new account through the app's LoginModel (code from the server), which logs it in. */
    static void login(Activity host) {
        String phone = String.format("137%08d", PHONES.incrementAndGet() % 100000000);
        LoginModel login = new LoginModel(host.getApplication());
        login.setContext(host);
        login.getVerifyCode(phone, 2);
        String[] code = new String[1];
        TestEnv.await(() -> (code[0] = TestEnv.server().lastCode(phone, 2)) != null);
        login.regist(phone, code[0], "secret123", "secret123", "");
        TestEnv.await(() -> SPUtil.getBoolean(host, "is_login", false));
    }

    /** Today's reading coins as the gold coins screen shows them once loaded (e.g. "+10"). */
    static String todayReadCoins() {
        GoldCoinsActivity coins = Robolectric.buildActivity(GoldCoinsActivity.class).setup().get();
        TextView read = coins.findViewById(com.welleto.biz_me.R.id.tv_today_read_score);
        TestEnv.await(() -> read.getText().length() > 0);
        coins.finish();
        return read.getText().toString();
    }
}
