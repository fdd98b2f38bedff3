/*
 * Drives the user info screen against the test server. Each test registers a fresh account and
 * taps the me tab's user info row; openUserInfo returns the Intent, so one test can open the
 * screen several times and see what the server stored. editAndSave covers the nickname check, the
 * gender and age lists, and saving; the avatar test answers the permission prompt, feeds a picked
 * file to the selector's listener and downloads the stored image back. The binding test installs
 * each client package, binds through BindingActivity, then unbinds. Toasts and awaits check each
 * result, because server calls finish off the main thread.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.CommonDialog;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_login.ui.BindingActivity;
import com.welleto.biz_me.ui.MeModel;
import com.welleto.biz_me.ui.userinfo.UserInfoActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User info — load, nickname, gender and age pickers, save; avatar; WeChat and QQ binding. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * The common title bar's right-hand view acts as this screen's save button.
     */
    private static final int SAVE = com.drasatix.riz.common.R.id.tv_right;

    /**
     * register logs the new account in, so the screen opened from this Intent loads that account's
     * info.
     */
    private Intent openUserInfo(MainActivity main, String phone) {
        register(main, phone, "");
        click(main, com.welleto.app.R.id.rb_me);
        click(main, R.id.rl_user_info);
        return awaitNext();
    }

    /**
     * The phone view is filled only when the server's user info has arrived, so it shows that
     * loading has finished.
     */
    private static void awaitLoaded(UserInfoActivity info, String phone) {
        TestEnv.await(() -> phone.equals(((TextView) info.findViewById(R.id.tv_phone)).getText().toString()));
    }

    private static String text(UserInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void editAndSave() {
        String phone = newPhone();
        Intent toInfo = openUserInfo(main(), phone);
        UserInfoActivity info = open(UserInfoActivity.class, toInfo);
        awaitLoaded(info, phone);
        // A freshly registered account starts with this gender.
        assertEquals("保密", text(info, R.id.tv_gender));

        EditText nick = info.findViewById(R.id.et_nick_name);
        // A nickname of spaces only is refused as if empty, before anything is sent.
        nick.setText("  ");
        click(info, SAVE);
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());

        click(info, R.id.rl_set_gender);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("男", text(info, R.id.tv_gender));
        click(info, R.id.rl_set_age);
        AlertDialog ages = ShadowAlertDialog.getLatestAlertDialog();
        // The age list's checked position is one less than the age: position 19 is age 20, so item
        // 29 below is age 30.
        assertEquals(19, ages.getListView().getCheckedItemPosition());   // opens on 20
        shadowOf(ages).clickOnItem(29);
        idle();
        assertEquals("30", text(info, R.id.tv_age));

        nick.setText("小红");
        click(info, SAVE);
        // Saving is asynchronous, so the toast is awaited rather than read at once.
        TestEnv.await(() -> "资料已保存".equals(ShadowToast.getTextOfLatestToast()));
        // the server has it: a new screen loads it back
        UserInfoActivity again = open(UserInfoActivity.class, toInfo);
        TestEnv.await(() -> "小红".equals(text(again, R.id.et_nick_name)));
        assertEquals("男", text(again, R.id.tv_gender));
        assertEquals("30", text(again, R.id.tv_age));

        // saving only a new nickname keeps the age
        ((EditText) again.findViewById(R.id.et_nick_name)).setText("小明");
        // Without a reset the await below would match the previous save's toast, which has the
        // same text.
        ShadowToast.reset();
        click(again, SAVE);
        TestEnv.await(() -> "资料已保存".equals(ShadowToast.getTextOfLatestToast()));
        UserInfoActivity third = open(UserInfoActivity.class, toInfo);
        TestEnv.await(() -> "小明".equals(text(third, R.id.et_nick_name)));
        assertEquals("30", text(third, R.id.tv_age));
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        MainActivity main = main();
        // This flag is stored before the user info screen is opened.
        SPUtil.putBoolean(main, "is_agree_protocol", true);
        String phone = newPhone();
        UserInfoActivity info = open(UserInfoActivity.class, openUserInfo(main, phone));
        awaitLoaded(info, phone);

        click(info, R.id.riv_user_avatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 从相册中选取
        idle();
        // Before asking for permissions, the screen shows a CommonDialog explaining why it needs
        // them.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof CommonDialog && explain.isShowing());
        assertEquals(info.getString(R.string.permission_camera_storage),
                ((TextView) explain.findViewById(com.drasatix.riz.common.R.id.tv_msg)).getText().toString());
        // Permissions are granted before OK is pressed, so the screen goes on to start the picture
        // selector and does not ask again.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        explain.findViewById(com.drasatix.riz.common.R.id.bt_ok).performClick();
        idle();
        // Only the start of the selector is checked; the test never opens that activity.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", awaitNext().getComponent().getClassName());

        // the selector hands the chosen (cropped) image to the listener the screen gave it
        File image = File.createTempFile("avatar", ".png");
        // The same array is compared with what the server serves back at the end of the test.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        Files.write(image.toPath(), bytes);
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(image.getPath());
        chosen.setAndroidQToPath(image.getPath());
        // Calls the static result listener the screen set, as the selector would after a pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(chosen));
        TestEnv.await(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        // USER_INFO now serves the uploaded image as head_img
        MeModel me = new MeModel(main.getApplication());
        me.setContext(main);
        me.loadUserInfo();
        // The avatar URL is stored in SPUtil after loading; waiting for the server's files/ prefix
        // skips any earlier value.
        TestEnv.await(() -> SPUtil.getString(main, "user_avatar", "").startsWith(TestEnv.server().baseUrl() + "files/"));
        // A real HTTP fetch, which checks that the upload reached the server byte for byte.
        try (InputStream served = new URL(SPUtil.getString(main, "user_avatar", "")).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }
    }

    @Test
    public void bindAndUnbindWechatAndQq() {
        String phone = newPhone();
        Intent toInfo = openUserInfo(main(), phone);
        // Only onCreate runs, so the click below happens before the user info is requested.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, toInfo).create();
        UserInfoActivity info = screen.get();
        click(info, R.id.tv_band_wechat);   // before the info has loaded: nothing happens
        screen.start().postCreate(null).resume().visible();
        awaitLoaded(info, phone);
        // The third-party binding row is visible once the info has loaded.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_third_login).getVisibility());

        // Each row: bind button id, name text id, client package, platform code in the binding
        // Intent, expected display name.
        Object[][] platforms = {
                {R.id.tv_band_wechat, R.id.tv_user_wechat, "com.tencent.mm", 1, "微信用户"},
                {R.id.tv_band_qq, R.id.tv_user_qq, "com.tencent.mobileqq", 2, "QQ用户"}};
        for (Object[] p : platforms) {
            int band = (int) p[0], user = (int) p[1];
            click(info, band);
            // The package is not installed yet, so the screen refuses with a toast and starts
            // nothing.
            assertEquals("请您先下载安装对应的客户端", ShadowToast.getTextOfLatestToast());
            install((String) p[2]);

            click(info, band);
            Intent toBinding = awaitNext();
            assertEquals(p[3], toBinding.getIntExtra("platform", 0));
            BindingActivity binding = open(BindingActivity.class, toBinding);
            ((EditText) binding.findViewById(com.welleto.biz_login.R.id.et_phone)).setText(phone);
            click(binding, com.welleto.biz_login.R.id.tv_send_code);
            // Binding asks for a code of type 1, where registering uses type 2.
            TestEnv.await(() -> TestEnv.server().lastCode(phone, 1) != null);
            ((EditText) binding.findViewById(com.welleto.biz_login.R.id.et_verify_code)).setText(TestEnv.server().lastCode(phone, 1));
            click(binding, com.welleto.biz_login.R.id.btn_next);
            TestEnv.await(binding::isFinishing);

            screen.pause().resume();   // back on the user info screen
            // The bound state comes back from the server after the resume, so it is awaited.
            TestEnv.await(() -> "解绑".equals(text(info, band)));
            assertEquals(p[4], text(info, user));

            // A second tap on a bound platform unbinds it and clears the shown name.
            click(info, band);
            TestEnv.await(() -> "绑定".equals(text(info, band)));
            assertEquals("", text(info, user));
        }
    }

    /**
     * The screen's installed-client check sees this package from now on in this test.
     */
    private static void install(String packageName) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        client.applicationInfo = new ApplicationInfo();
        client.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(client);
    }
}
