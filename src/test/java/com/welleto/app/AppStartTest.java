/*
 * Follows the app's start from SplashActivity: the protocol dialog on the first launch, the guide
 * screen, and the main screen with its tabs. launch() performs one splash start, optionally
 * answering the dialog, advances the main looper past the splash delay, and returns the intent the
 * splash started. Stored flags (is_agree_protocol, is_first_in, is_open) carry over between
 * launches within one test, so a second launch sees what the first stored. setUp turns the
 * server's open switch on, which MainActivity is expected to store as is_open.
 */
package com.welleto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.drasatix.riz.common.event.SwitchPageTab;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.welleto.app.ui.GuideActivity;
import com.welleto.app.ui.MainActivity;
import com.welleto.app.ui.SplashActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.server().setOpen(true);
    }

    /** Launches the splash screen, optionally answers the protocol dialog, and returns the next screen. */
    private Intent launch(Integer protocolButton) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (protocolButton == null) {
            // getLatestDialog can return a dialog from an earlier launch in the same test, so a
            // null or closed dialog both count as none shown.
            assertTrue(dialog == null || !dialog.isShowing());
        } else {
            assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
            dialog.findViewById(protocolButton).performClick();
        }
        // Two seconds of main-looper time for the splash screen's delayed move to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAgreeOpensGuideThenMain() {
        Intent next = launch(com.drasatix.riz.common.R.id.btn_agree);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing must store the consent flag before the guide opens.
        assertTrue(SPUtil.getBoolean(app, "is_agree_protocol", false));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_enter_main).performClick();
        // The default true means the flag must be stored false, not just missing.
        assertFalse(SPUtil.getBoolean(app, "is_first_in", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Second launch with consent: no dialog, straight to the main screen.
        next = launch(null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeEntersWithoutConsentAndAsksAgain() {
        Intent next = launch(com.drasatix.riz.common.R.id.btn_disagree);
        // Disagreeing still goes on to the guide screen, but the consent flag is stored false.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtil.getBoolean(app, "is_agree_protocol", true));
        // Reset so the next launch's getLatestDialog finds the new dialog; launch() then asserts
        // the dialog shows again, since no consent was stored.
        ShadowDialog.reset();
        launch(com.drasatix.riz.common.R.id.btn_disagree);
    }

    @Test
    public void mainScreenSwitchesTabsAndStoresTheAppSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // is_open comes from the server's answer on another thread, so it is waited for.
        TestEnv.await(() -> SPUtil.getBoolean(app, "is_open", false));
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        // A sticky event switches the pager; idling the main looper delivers it before the check.
        EventBus.getDefault().postSticky(new SwitchPageTab(1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().postSticky(new SwitchPageTab(0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        // Clicking a tab button moves the pager straight to that page.
        main.findViewById(R.id.rb_task).performClick();
        assertEquals(2, pager.getCurrentItem());

        // With the switch off, a new main screen must fetch again and store false; the default
        // true keeps a missing key from passing.
        TestEnv.server().setOpen(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.await(() -> !SPUtil.getBoolean(app, "is_open", true));
    }
}
