/*
 * Robolectric tests for the task tab's commit button on MainActivity. openTaskTab starts the test
 * server through TestEnv, builds the activity and switches to the task tab. commit fills both
 * fields, clicks commit and drains the main looper, so the dialogs, toasts and started activities
 * it causes can be asserted right after. The tests check that a logged-out user is gated, and that
 * a registered user's input is validated and then cleared.
 */
package com.welleto.biz_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_login.ui.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    private FragmentActivity openTaskTab() {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.welleto.app.R.id.rb_task).performClick();
        // Runs the work the tab click posted, so the task tab's title, content and commit views
        // exist before commit looks them up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private void commit(FragmentActivity main, String title, String content) {
        ((EditText) main.findViewById(R.id.et_task_title)).setText(title);
        ((EditText) main.findViewById(R.id.et_task_content)).setText(content);
        main.findViewById(R.id.btn_commit_task).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loggedOutUserIsGated() {
        FragmentActivity main = openTaskTab();
        commit(main, "t", "c");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());

        // With the agreement flag stored, the next commit gets past the protocol dialog, but the
        // user is still logged out, so the app starts LoginActivity instead.
        SPUtil.putBoolean(app, "is_agree_protocol", true);
        commit(main, "t", "c");
        assertEquals("com.welleto.biz_login.ui.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createTaskValidatesThenClearsTheFields() {
        FragmentActivity main = openTaskTab();
        String phone = "13700001111";
        LoginModel login = new LoginModel(main.getApplication());
        login.setContext(main);
        login.getVerifyCode(phone, 2);
        // The code arrives asynchronously, so this polls until the server has recorded one for
        // this phone and type 2.
        TestEnv.await(() -> TestEnv.server().lastCode(phone, 2) != null);
        login.regist(phone, TestEnv.server().lastCode(phone, 2), "123456", "123456", "");
        // Registering also logs the user in. Without this wait, the commits below could still be
        // gated as in the first test.
        TestEnv.await(() -> SPUtil.getBoolean(app, "is_login", false));

        // A title made only of a space is rejected like an empty one.
        commit(main, " ", "content");
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
        commit(main, "title", "");
        assertEquals("请输入任务内容", ShadowToast.getTextOfLatestToast());
        commit(main, "title", "content");
        EditText title = main.findViewById(R.id.et_task_title);
        // Creating the task finishes asynchronously, so this waits for the title to clear before
        // checking the content field.
        TestEnv.await(() -> title.getText().length() == 0);
        assertEquals(0, ((EditText) main.findViewById(R.id.et_task_content)).getText().length());
    }
}
