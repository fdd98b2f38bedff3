/*
 * Exercises the common library's dialogs on a fresh activity built before each test: each dialog
 * is shown, its texts and view visibilities read from its layout, its buttons clicked, and its
 * listener calls and dismissal checked. Some dialogs are configured as builders before show() and
 * some after it, and both orders are covered for CommonDialog's single-button mode. Dialogs opened
 * by other code are reached through ShadowDialog.getLatestDialog(), and tip dialogs are checked
 * for their icon resource and for closing by themselves once main-looper time passes.
 */
package com.drasatix.riz.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * A missing id fails with a NullPointerException and a view that is not a TextView with a
     * ClassCastException, either of which fails the test.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void commonDialogTwoButtons() {
        // Each click appends, so "okcancel" proves both listeners ran once and in click order.
        String[] clicked = {""};
        CommonDialog dialog = CommonDialog.getInstance(activity).setTitle("权限说明").setMessage("需要相机权限")
                .setPositive("去开启").setNegtive("暂不")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(CommonDialog commonDialog) {
                        clicked[0] += "ok";
                    }

                    @Override
                    public void onNegtiveClick(CommonDialog commonDialog) {
                        clicked[0] += "cancel";
                        // This listener closes the dialog, and the final check expects it closed
                        // after both clicks.
                        commonDialog.dismiss();
                    }
                });
        dialog.show();
        assertEquals("权限说明", text(dialog, R.id.tv_title));
        assertEquals("需要相机权限", text(dialog, R.id.tv_msg));
        assertEquals("去开启", text(dialog, R.id.bt_ok));
        assertEquals("暂不", text(dialog, R.id.bt_cancel));
        dialog.findViewById(R.id.bt_ok).performClick();
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertEquals("okcancel", clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogSingleButton() {
        boolean[] clicked = {false};
        // Set up as a builder, before it is shown.
        CommonDialog dialog = CommonDialog.getInstance(activity).setMessage("已保存")
                .setOnPositiveClickListener(d -> clicked[0] = true);
        dialog.show();
        // With only a positive listener, the cancel button and its divider are expected hidden and
        // the ok button to show its default text.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.v_btn_div).getVisibility());
        assertEquals("Yes", text(dialog, R.id.bt_ok));
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(clicked[0]);

        // Set on a dialog already shown.
        CommonDialog shown = CommonDialog.getInstance(activity);
        shown.show();
        shown.setOnPositiveClickListener(d -> { });
        assertEquals(View.GONE, shown.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.v_btn_div).getVisibility());
    }

    @Test
    public void oneBtDialog() {
        boolean[] clicked = {false};
        OneBtDialog dialog = OneBtDialog.getInstance(activity).setMsgTitle("温馨提示").setMsgText("签到成功")
                .setNegtive("知道了").setOnClickBottomListener(() -> clicked[0] = true);
        dialog.show();
        assertEquals("温馨提示", text(dialog, R.id.tv_msg_title));
        assertEquals("签到成功", text(dialog, R.id.tv_msg));
        // No image was set, so the centre image is expected hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_center).getVisibility());
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(clicked[0]);
        // The listener does not dismiss, so the button itself is expected to close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void protocolDialogAgreeDisagreeAndLinks() {
        String[] answer = {""};
        ProtocolDialog.onDialogClickListener listener = new ProtocolDialog.onDialogClickListener() {
            @Override
            public void onPositiveClick(View view) {
                answer[0] = "agree";
            }

            @Override
            public void onNegativeClick(View view) {
                answer[0] = "disagree";
            }
        };
        ProtocolDialog dialog = new ProtocolDialog(activity);
        dialog.show();
        // The listener is set after show(), so it must still reach the buttons.
        dialog.setOnDialogClickListener(listener);

        // Parallel arrays: link i must open a RulesDialog loading page pages[i], e.g. the third
        // link leads to the collection page.
        int[] links = {R.id.tv_agreement, R.id.tv_privacy_policy, R.id.tv_personal_info, R.id.tv_permission_info, R.id.tv_sdk_info};
        String[] pages = {"agreement", "privacy_policy", "collection", "auth", "sdk"};
        for (int i = 0; i < links.length; i++) {
            dialog.findViewById(links[i]).performClick();
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules instanceof RulesDialog);
            assertTrue(rules.isShowing());
            WebView page = rules.findViewById(R.id.web_view);
            assertEquals("https://docs.example/wap/" + pages[i] + ".html", shadowOf(page).getLastLoadedUrl());
            // Closing each rules dialog leaves only the protocol dialog open before the next link
            // is clicked.
            rules.dismiss();
        }

        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals("agree", answer[0]);
        assertFalse(dialog.isShowing());

        // The first dialog closed on agree, so a second one checks the disagree button with the
        // same listener, which overwrites answer.
        ProtocolDialog second = new ProtocolDialog(activity);
        second.show();
        second.setOnDialogClickListener(listener);
        second.findViewById(R.id.btn_disagree).performClick();
        assertEquals("disagree", answer[0]);
        assertFalse(second.isShowing());
    }

    @Test
    public void waitDialog() {
        Dialog dialog = DialogMaker.showCommenWaitDialog(activity, "正在上传", false, null);
        assertTrue(dialog.isShowing());
        assertEquals("正在上传", text(dialog, R.id.dialog_content_tv));
        dialog.dismiss();
        // An empty message makes the dialog fall back to its default text.
        assertEquals("请稍候...", text(DialogMaker.showCommenWaitDialog(activity, "", true, null), R.id.dialog_content_tv));
    }

    @Test
    public void tipDialogsShowIconAndMessageThenClose() {
        // The icon is set explicitly and later compared by resource id.
        TipLoadDialog info = new TipLoadDialog(activity).setNoShadowTheme()
                .setInfoIcon(R.mipmap.ic_user_avatar_normal).setMsgAndType("请阅读并同意政策", 4);
        info.show();
        assertTrue(info.isShowing());
        assertEquals("请阅读并同意政策", text(info, R.id.tv_tip_msg));
        assertEquals(R.mipmap.ic_user_avatar_normal, iconOf(info));

        // The helper does not return its dialog, so it is taken as the newest dialog shown.
        TipLoadingUtils.showSuccessTips(activity, "验证码已发送！");
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("验证码已发送！", text(success, R.id.tv_tip_msg));
        assertEquals(R.drawable.com_ic_tip_success, iconOf(success));

        TipLoadingUtils.showFailTips(activity, "验证码错误");
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", text(fail, R.id.tv_tip_msg));
        assertEquals(R.drawable.com_ic_tip_fail, iconOf(fail));

        // Each tip closes itself after about 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(info.isShowing());
        assertFalse(success.isShowing());
        assertFalse(fail.isShowing());
    }

    /**
     * Reads the resource id the icon's drawable was created from, through Robolectric's drawable
     * shadow, so it compares directly with R ids.
     */
    private static int iconOf(Dialog dialog) {
        return shadowOf(((ImageView) dialog.findViewById(R.id.iv_tip_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void webPageDialogLoadsItsUrl() {
        WebPageDialog dialog = new WebPageDialog(activity);
        dialog.show();
        // Content is set after show(); both the title view and the WebView's last loaded URL must
        // reflect it.
        dialog.setContent("金币奖励规则", "file:///android_asset/goldcoins_reward_rules.html");
        assertEquals("金币奖励规则", text(dialog, R.id.tv_web_title));
        WebView page = dialog.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/goldcoins_reward_rules.html", shadowOf(page).getLastLoadedUrl());

        RulesDialog rules = new RulesDialog(activity);
        rules.show();
        // An empty title hides the title view instead of showing it blank.
        rules.setContent("", "https://docs.example/wap/sdk.html");
        assertEquals(View.GONE, rules.findViewById(R.id.tv_web_title).getVisibility());
        assertEquals("https://docs.example/wap/sdk.html", shadowOf((WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
