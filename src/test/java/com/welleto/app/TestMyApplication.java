package com.welleto.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasatix.riz.common.ComConfig;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric's Application for the tests (it takes "Test" + the manifest's class name). Each test
 * is a new start of the app, but static state lives on in the test JVM: ARouter.init runs only
 * once per process (it would keep the first test's Application), the request headers would carry
 * an earlier test's token, EventBus would keep its sticky events and earlier tests' screens as
 * subscribers, and ButterKnife's click debouncing could stay off (its re-enabling runnable is
 * dropped with the test's main looper). They are reset before the app's own start runs.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ComConfig.clearHttpHead();
        super.onCreate();
    }
}
