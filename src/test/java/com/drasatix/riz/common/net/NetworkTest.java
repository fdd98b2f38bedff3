/*
 * Drives the network layer through the app's LoginModel and UserInfoModel, and once through
 * RetrofitManager directly, against the server that TestEnv.server() starts and points the base
 * URL setting at. Each model gets the activity as its context through model(), and its results are
 * read back from its LiveData, which await() polls until a given status appears. register() is the
 * shared first step: it requests a code, reads that code back from the server, registers, and
 * waits for the stored login flag, so later requests carry the new token in ComConfig's headers.
 */
package com.drasatix.riz.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.TestEnv;
import com.welleto.biz_login.ui.LoginModel;
import com.welleto.biz_me.bean.UserInfoBean;
import com.welleto.biz_me.ui.userinfo.UserInfoModel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network layer end to end against the stand-in server, through the app's own models. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A bare, fully set-up activity used only as the models' context; JUnit makes a new test
     * instance per method, so each test gets its own.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * TestEnv.server() runs first so the base URL setting points at this sandbox's server before
     * the model sends anything; the same model is returned for chaining.
     */
    private <M extends com.drasatix.riz.common.base.BaseModel> M model(M model) {
        TestEnv.server();
        model.setContext(activity);
        return model;
    }

    /**
     * Waits until the model's LiveData holds a result with exactly this status and returns it; a
     * value with another status, such as an earlier success on the same model, keeps the wait
     * going until TestEnv.await's 10-second limit.
     */
    private static ResultObj await(com.drasatix.riz.common.base.BaseModel model, int status) {
        TestEnv.await(() -> model.getModelData().getValue() != null && model.getModelData().getValue().status == status);
        return model.getModelData().getValue();
    }

    /** Registers a new user through LoginModel and returns the stored token. */
    private String register(String phone) {
        LoginModel login = model(new LoginModel(app));
        login.getVerifyCode(phone, 2);
        await(login, LoginModel.GET_VERIFY_CODE_SUCCESS);
        // The code is looked up with the same phone and type 2 used to request it; password and
        // confirmation are equal.
        login.regist(phone, TestEnv.server().lastCode(phone, 2), "123456", "123456", "");
        // The registration answer arrives on another thread, and the is_login flag marks its end,
        // so the token is only read after it.
        TestEnv.await(() -> SPUtil.getBoolean(app, "is_login", false));
        return SPUtil.getString(app, "token", "");
    }

    @Test
    public void uploadedAvatarIsServedBackAsHeadImg() throws Exception {
        register("13800000001");
        // Registering must also have put the token into the shared request headers, or the upload
        // below would go out without it.
        assertEquals(SPUtil.getString(app, "token", ""), ComConfig.mHeadMap.get("token"));
        File file = File.createTempFile("avatar", ".png");
        // A few bytes with a PNG-like start; the server only has to store and serve them
        // unchanged, which the byte-for-byte check at the end compares.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);

        UserInfoModel userInfo = model(new UserInfoModel(app));
        userInfo.uploadHeadImg(file);
        // The upload is awaited before loadUserInfo, so the info answer is expected to already
        // carry the new head_img; both results share one LiveData, told apart by status.
        await(userInfo, UserInfoModel.UPLOAD_HEADIMG_SUCCESS);
        userInfo.loadUserInfo();
        UserInfoBean.DataBean data = (UserInfoBean.DataBean) await(userInfo, UserInfoModel.LOAD_USER_INFO_SUCCESS).data;
        try (InputStream in = new URL(data.info.head_img).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void wrongSignFailsWithTheServersMessage() {
        // Bypasses the models and posts through RetrofitManager with a sign value the server
        // rejects.
        TestEnv.server();
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", "13800000002");
        map.put("type", 2);
        map.put("sign", "0123");
        // One-element array so the anonymous observer can write to it; it stays null until a
        // callback runs, and each callback writes something different, so a wrong path fails the
        // assertion with its own value.
        String[] failure = {null};
        RetrofitManager.getInstance().post(RUrl.SEND_VERIFY_CODE, map, new BaseComObserver<BaseBean>(new CompositeDisposable()) {
            @Override
            public void onSuccess(Object o) {
                failure[0] = "success";
            }

            @Override
            public void onFail(int code, String msg) {
                failure[0] = msg;
            }

            @Override
            public void onTokenTimout() {
                failure[0] = "timeout";
            }
        });
        TestEnv.await(() -> failure[0] != null);
        // The message handed to onFail is the server's own text.
        assertEquals("签名错误", failure[0]);
    }

    @Test
    public void deadTokenClearsTheStoredSession() {
        register("13800000003");
        // Stores a token the server does not know and rebuilds the headers from storage, so the
        // next request carries it.
        SPUtil.putString(app, "token", "dead");
        ComConfig.setRequestHeader(app);
        model(new UserInfoModel(app)).loadUserInfo();
        // The default true means a missing key does not end the wait; only an explicit false does.
        TestEnv.await(() -> !SPUtil.getBoolean(app, "is_login", true));
        // The default null shows the token key is kept with an empty value rather than removed.
        assertEquals("", SPUtil.getString(app, "token", null));
        assertFalse(SPUtil.getString(app, "userId", "").length() > 0);
    }
}
