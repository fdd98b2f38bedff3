/*
 * Tests the me tab in both session states. Logged out, the entries are gated: without stored
 * consent the protocol dialog appears, and agreeing stores consent and opens login, after which
 * another entry goes straight to login. Logged in, an inviter account with one invited
 * registration must show its nickname and 15 coins. Logging out must reset the tab and make the
 * server reject the old token.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_me.ui.userinfo.UserInfoModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab logged out (gated entries) and logged in (avatar, nickname, coins, logout). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void loggedOutEntriesAreGated() {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_state).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_logout).getVisibility());

        // without consent: the protocol dialog, and agreeing opens login
        click(main, R.id.rl_user_info);
        // The toast and the dialog both come from the same click.
        assertEquals("您当前为浏览模式，必须阅读相关协议，才能进行下一步操作哦~", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        dialog.findViewById(com.drasatix.riz.common.R.id.btn_agree).performClick();
        idle();
        assertEquals("com.welleto.biz_login.ui.LoginActivity", awaitNext().getComponent().getClassName());
        // Consent is stored when the agree button is pressed, and that stored value lets the next
        // entry skip the dialog.
        assertTrue(SPUtil.getBoolean(main, "is_agree_protocol", false));

        // with consent: straight to login
        click(main, R.id.rl_coins_info);
        assertEquals("com.welleto.biz_login.ui.LoginActivity", awaitNext().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheAccountAndLogsOut() throws Exception {
        MainActivity main = main();
        String inviter = newPhone();
        // The value register returns is passed as the third argument of the next registration,
        // which credits this account.
        String inviterId = register(main, inviter, "");
        register(main, newPhone(), inviterId);   // the inviter earns 15 coins
        login(main, inviter);
        UserInfoModel info = new UserInfoModel(main.getApplication());
        info.setContext(main);
        // The nickname saved here is the one the tab must show once it is opened.
        info.saveUserInfo("阿明", "1", "30");
        // The save completes asynchronously; a non-null model value shows the server has answered
        // before the tab is shown.
        TestEnv.await(() -> info.getModelData().getValue() != null);

        // The tab is selected only after the save, so it shows the saved data.
        click(main, com.welleto.app.R.id.rb_me);
        TextView name = main.findViewById(R.id.tv_username);
        TestEnv.await(() -> "阿明".equals(name.getText().toString()));
        assertEquals("15", ((TextView) main.findViewById(R.id.tv_gold_coins)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_state).getVisibility());
        assertEquals("注销登录", ((TextView) main.findViewById(R.id.tv_logout)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_friend_coin).getVisibility());

        // Read before logout, so the old value can still be sent to the server afterwards.
        String token = SPUtil.getString(main, "token", "");
        click(main, R.id.tv_logout);
        TestEnv.await(() -> "已退出登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtil.getBoolean(main, "is_login", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_state).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        // the server no longer knows the old token
        assertTrue(post("api/user/info", token).contains("登录过期"));
    }

    /**
     * Sends a bare POST carrying only the token header to the test server. getInputStream throws
     * for error status codes, so the expiry answer is expected in the body of a successful
     * response.
     */
    private static String post(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
