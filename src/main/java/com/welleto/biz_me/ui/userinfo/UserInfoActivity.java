/*
 * Shows and edits the signed-in user's profile: nickname, gender, age, avatar, phone and the
 * WeChat and QQ binding state. Each onResume asks UserInfoModel to load. setView receives each
 * ResultObj the model sends back and dispatches on its status to fill the views or react to saves,
 * uploads and unbindings. The info object kept by setUserInfoInView is state shared with the bind
 * and unbind taps, so those taps only act after a successful load. An avatar change runs through a
 * source picker, a permission explanation, the runtime permission request, PictureSelector and
 * then the upload. A binding runs through Umeng authorization and the callback to the binding
 * screen.
 */
package com.welleto.biz_me.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.permission.CameraRationale;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.CommonDialog;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.welleto.biz_me.R;
import com.welleto.biz_me.R2;
import com.welleto.biz_me.bean.UserInfoBean;
import com.welleto.biz_me.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的资料
 */
public class UserInfoActivity extends BaseActivity<UserInfoModel> {

    private static final String TAG = "UserInfoActivity";

    /**
     * Request code passed to the app settings page, which is opened when a needed permission has
     * been denied for good.
     */
    private static final int REQ_CODE_PERMISSION = 1;
    /**
     * Platform codes sent as the "platform" extra to the binding screen; the unbinding calls use
     * the same numbers, 1 for WeChat and 2 for QQ, as literals.
     */
    private static final int SHARE_PLATFORM_WECHAT = 1;
    private static final int SHARE_PLATFORM_QQ = 2;

    /**
     * Plain launcher; the screen takes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.et_nick_name)
    EditText etNickname;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.riv_user_avatar)
    RoundCircleImage rivUserAvatar;
    @BindView(R2.id.tv_user_wechat)
    TextView tvUserWechat;
    @BindView(R2.id.tv_user_qq)
    TextView tvUserQQ;

    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R2.id.tv_band_wechat)
    TextView tvBandWechat;
    @BindView(R2.id.tv_band_qq)
    TextView tvBandQQ;
    @BindView(R2.id.iv_clear_input)
    ImageView ivClearInput;

    /**
     * Info part of the last successful load; it stays null until then and is read by bandWechat
     * and bandQQ to choose between binding and unbinding.
     */
    private UserInfoBean.DataBean.InfoBean mUserInfoBean;

    // 分享相关
    private UMShareAPI mShareAPI;

    /**
     * Set in the authorization callback from the platform that answered and forwarded to the
     * binding screen; for any platform other than WeChat or QQ it keeps its previous value.
     */
    private int mCurrentPlatform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initParams() {
        ARouter.getInstance().inject(this);

        initVMProviders(UserInfoModel.class);

        initTitle();

        // Umeng instance that thirdLogin uses both for the installed-client checks and for
        // authorization.
        mShareAPI = UMShareAPI.get(this);

        // The third-party binding row only shows when the stored "is_open" flag is true; when the
        // flag is absent, the false default hides it.
        if (SPUtil.getBoolean(this, "is_open", false)) {
            llThirdLogin.setVisibility(View.VISIBLE);
        } else {
            llThirdLogin.setVisibility(View.GONE);
        }

        //监听昵称输入 设置“清除按钮”的显示
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows the text: it is visible when any character is present,
                // and INVISIBLE (still taking its space) when the field is empty.
                if (s.toString().length() > 0) {
                    ivClearInput.setVisibility(View.VISIBLE);
                }else {
                    ivClearInput.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("我的资料");
        setTitleVisibility(View.VISIBLE);
        // The right-hand title action is the only trigger for saving the edited fields.
        setRightTitle("保存");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the phone, password or binding screens
        // refreshes the shown data and bind labels.
        mViewModel.loadUserInfo();
    }

    /**
     * 提交修改的用户资料
     */
    private void saveUserInfo() {
        // A nickname made only of spaces counts as empty; the trimmed text is what gets sent.
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入您的昵称");
            return;
        }
        String nickname = etNickname.getText().toString().trim();
        // Gender text maps to codes: 保密 is 0, 男 is 1 and 女 is 2; any other text, such as an empty
        // field before a load, keeps the default 0.
        String gender = "0";
        switch (tvGender.getText().toString()) {
            case "保密":
                gender = "0";
                break;
            case "男":
                gender = "1";
                break;
            case "女":
                gender = "2";
                break;
            default:
                break;
        }
        // Age falls back to "1" when the field is empty, for example when the loaded age was 0 and
        // no value was picked.
        String age = "1";
        if (!TextUtils.isEmpty(tvAge.getText().toString().trim())) {
            age = tvAge.getText().toString().trim();
        }

        // Success comes back through setView as SAVE_USER_INFO_SUCCESS, which only shows a toast.
        mViewModel.saveUserInfo(nickname, gender, age);
    }

    /**
     * 点击响应事件
     *
     * @param view
     */
    @OnClick({R2.id.riv_user_avatar, R2.id.rl_set_gender, R2.id.rl_set_age, R2.id.tv_change_phone,
            R2.id.tv_change_password, R2.id.tv_band_wechat, R2.id.tv_band_qq, R2.id.iv_clear_input})
    void onclickEvent(View view) {
        // 修改头像
        if (view.getId() == R.id.riv_user_avatar) {
            // The avatar can only be changed when the stored agreement flag is true; otherwise the
            // user just sees a no-permission toast.
            if (SPUtil.getBoolean(this,"is_agree_protocol",false)){ // 是否同意协议
                setUserAvatar();
            } else {
                ToastUtils.showToast(this,R.string.has_no_permission);
            }
        }
        // 我的性别
        if (view.getId() == R.id.rl_set_gender) {
            setGender();
        }

        // 我的年龄
        if (view.getId() == R.id.rl_set_age) {
            setAge();
        }

        // 账号安全 - 手机号码，修改手机号码
        if (view.getId() == R.id.tv_change_phone) {
            // Routes by path to screens in the login module; when the user returns, onResume
            // reloads the info.
            ARouter.getInstance().build("/biz_login/ResetPhoneNumActivity").navigation();
        }

        // 账号安全 - 修改密码
        if (view.getId() == R.id.tv_change_password) {
            ARouter.getInstance().build("/biz_login/ResetPasswordActivity").navigation();
        }

        // 绑定/解绑 微信
        if (view.getId() == R.id.tv_band_wechat) {
            bandWechat();
        }

        // 绑定/解绑 QQ
        if (view.getId() == R.id.tv_band_qq) {
            bandQQ();
        }

        //清除输入框
        if (view.getId() == R.id.iv_clear_input) {
            // Hides the clear button directly as well, although the TextWatcher would also hide it
            // for the now-empty text.
            etNickname.setText("");
            ivClearInput.setVisibility(View.INVISIBLE);
        }
    }

    private void bandWechat() {
        // mUserInfoBean is assigned only in setUserInfoInView, so until user info has loaded with
        // status 1000 the tap does nothing.
        if (mUserInfoBean == null) return;
        // A bound account (wx_bind 1) asks the model to unbind with code 1; otherwise it starts
        // WeChat authorization, which leads to the binding screen.
        if (mUserInfoBean.wx_bind == 1) {
            mViewModel.unbinding(1);
        } else {
            thirdLogin(SHARE_MEDIA.WEIXIN);
        }
    }


    private void bandQQ() {
        if (mUserInfoBean == null) return;
        // Same split for QQ: bound means unbind with code 2, anything else means start QQ
        // authorization.
        if (mUserInfoBean.qq_bind == 1) {
            mViewModel.unbinding(2);
        } else {
            thirdLogin(SHARE_MEDIA.QQ);
        }
    }

    /**
     * 设置用户头像
     */
    private void setUserAvatar() {
        // Index 0 is the camera and index 1 is the album; selectImage depends on this order.
        List<String> options = new ArrayList<>();
        options.add("相机");
        options.add("从相册中选取");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen source, and it is passed through to choose
                // camera or album.
                showPermissonTipsDialog(options1);
            }
        }).build();

        pvOptions.setPicker(options);
        pvOptions.show();
    }

    private void showPermissonTipsDialog(int options) {
        // 检查相机、读写文件系统权限
        if (AndPermission.hasPermissions(this, Permission.Group.CAMERA, Permission.Group.STORAGE)) {
            selectImage(options);
        } else {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle("权限说明");
            dialog.setMessage(getResources().getString(R.string.permission_camera_storage));
            dialog.setPositive("同意");
            dialog.setNegtive("不授权");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick(CommonDialog dialog) {
                    dialog.dismiss();
                    // Agreeing only leads on to the runtime request; refusing just closes the
                    // dialog and nothing else happens.
                    selectImage(options);
                }

                @Override
                public void onNegtiveClick(CommonDialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 验证读取文件系统权限和相机拍照权限
     *
     * @param way
     */
    private void selectImage(int way) {
        // Both groups are requested even for the album, because the same check guards both
        // sources.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale(new CameraRationale())
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The settings page opens only when a permission was denied with "don't
                        // ask again"; an ordinary denial does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(UserInfoActivity.this, permissions)) {
                            AndPermission.with(UserInfoActivity.this).runtime().setting().start(REQ_CODE_PERMISSION);
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // way 0 opens the camera; any other index opens the album.
                        if (way == 0) {
                            gotoCamera();
                        } else {
                            gotoAlbum();
                        }
                    }
                })
                .start();
    }

    /**
     * 调起相机拍照
     */
    private void gotoCamera() {
        // The photo is cropped to a square before the result returns; cancelling leaves the avatar
        // unchanged.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadHeadImg(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * 调起相册选取头像
     */
    private void gotoAlbum() {
        // The user picks a single image, which returns at once on tap; there is no camera tile in
        // the grid, and the image is cropped 1:1.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadHeadImg(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 设置性别
     */
    private void setGender() {
        // These strings must match the labels that saveUserInfo switches on and that
        // setUserInfoInView writes.
        List<String> genderOptions = new ArrayList<>();
        genderOptions.add("保密");
        genderOptions.add("男");
        genderOptions.add("女");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.i(TAG, "选择性别：" + genderOptions.get(options1).toString());
                tvGender.setText(genderOptions.get(options1).toString());
            }
        }).build();

        pvOptions.setPicker(genderOptions);
        pvOptions.show();
    }

    /**
     * 设置年龄
     */
    private void setAge() {
        List<String> ageOptions = new ArrayList<>();
        // Ages run from 1 to 100, so index i holds the value i + 1.
        for (int i = 1; i < 101; i++) {
            ageOptions.add(String.valueOf(i));
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.i(TAG, "选择年龄：" + ageOptions.get(options1).toString());
                tvAge.setText(ageOptions.get(options1).toString());
            }
        }).build();

        // Preselects index 19, which is age 20.
        pvOptions.setSelectOptions(19);
        pvOptions.setPicker(ageOptions);
        pvOptions.show();
    }

    @Override
    public void setView(ResultObj result) {
        super.setView(result);
        // The loaded info carries UserInfoBean.DataBean and the upload the File. An unbinding only
        // triggers a fresh load of user info.
        switch (result.status) {
            case UserInfoModel.LOAD_USER_INFO_SUCCESS:
                setUserInfoInView((UserInfoBean.DataBean) result.data);
                break;
            case UserInfoModel.SAVE_USER_INFO_SUCCESS:
                ToastUtils.showToast(this, "资料已保存");
                break;
            case UserInfoModel.UPLOAD_HEADIMG_SUCCESS:
                // Shows the local cropped file straight away rather than reloading the avatar from
                // the server.
                File imgFile = (File) result.data;
                LogUtils.i(TAG, "头像上传成功：" + imgFile);
                ToastUtils.showToast(mContext, "头像上传成功！");
                GlideUtil.loadImageActivity(this, rivUserAvatar, imgFile, R.mipmap.ic_user_avatar_normal);
                break;
            case UserInfoModel.THIRD_LOGIN_UNBINDING_SUCCESS:
                // Reloading after an unbind turns the label back to 绑定 and clears the bound
                // nickname.
                mViewModel.loadUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 用户信息写视图
     *
     * @param userInfo
     */
    private void setUserInfoInView(UserInfoBean.DataBean userInfo) {
        // Stored so bandWechat and bandQQ can tell bound from unbound.
        mUserInfoBean = userInfo.info;

        //头像
        GlideUtil.loadImageContext(this, rivUserAvatar, userInfo.info.head_img, R.mipmap.ic_user_avatar_normal);

        //昵称
        etNickname.setText(userInfo.info.nick_name);
        // Moves the cursor to the end of the loaded nickname.
        etNickname.setSelection(etNickname.getText().length());
        // setText has already run the TextWatcher; this repeats only its visible case.
        if (!TextUtils.isEmpty(userInfo.info.nick_name)){
            ivClearInput.setVisibility(View.VISIBLE);
        }

        //账号安全
        tvPhone.setText(userInfo.info.phone);

        //年龄：0 is an age never saved, which leaves the field empty
        if (userInfo.info.age > 0) {
            tvAge.setText(String.valueOf(userInfo.info.age));
        }

        //性别
        if (userInfo.info.sex == 0) {
            // sex 0 shows 保密, 1 shows 男, and any other value shows 女.
            tvGender.setText("保密");
        } else if (1 == userInfo.info.sex) {
            tvGender.setText("男");
        } else {
            tvGender.setText("女");
        }

        //绑定/解绑 微信
        if (userInfo.info.wx_bind == 1) {
            // Bound shows 解绑 in red with the platform nickname; unbound shows 绑定 in blue with the
            // nickname cleared.
            tvBandWechat.setText("解绑");
            tvBandWechat.setTextColor(Color.parseColor("#F13642"));
            tvUserWechat.setText(userInfo.info.wx_nick);
        } else {
            tvBandWechat.setText("绑定");
            tvBandWechat.setTextColor(Color.parseColor("#1890FF"));
            tvUserWechat.setText("");
        }
        //绑定/解绑 QQ
        if (userInfo.info.qq_bind == 1) {
            tvBandQQ.setText("解绑");
            tvBandQQ.setTextColor(Color.parseColor("#F13642"));
            tvUserQQ.setText(userInfo.info.qq_nick);
        } else {
            tvBandQQ.setText("绑定");
            tvBandQQ.setTextColor(Color.parseColor("#1890FF"));
            tvUserQQ.setText("");
        }
    }

    /**
     * Any sticky event of any type posted on the default bus closes this screen, and it is removed
     * first so later subscribers don't receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void finishSelf(Object object) {
        EventBus.getDefault().removeStickyEvent(object);
        finish();
    }

    /**
     * 上传头像
     *
     * @param result
     */
    private void uploadHeadImg(List<LocalMedia> result) {
        // Only the first selected item is used.
        LogUtils.i(TAG, "选择图片个数：" + result.size());
        LogUtils.i(TAG, "选择图片信息：" + result.get(0).toString());
        //裁剪图片路径
        String path = "";
        // On Android 10 and later the path comes from getAndroidQToPath; below that it comes from
        // the crop output path, getCutPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10
            path = result.get(0).getAndroidQToPath();
        } else {
            path = result.get(0).getCutPath();
        }
        LogUtils.i(TAG, "选择图片路径：" + path);
        // Success comes back through setView as UPLOAD_HEADIMG_SUCCESS carrying the File.
        mViewModel.uploadHeadImg(new File(path));
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(SHARE_MEDIA platform) {
        // Each case checks that the client app is installed before asking Umeng for authorization
        // plus the profile; if it isn't, a toast asks the user to install it.
        switch (platform) {
            case WEIXIN:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    //授权并获取用户信息
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
            case QQ:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
            case SINA:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
            default:
                break;
        }
    }

    // 第三方登录回调
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
        }

        @Override
        public void onComplete(final SHARE_MEDIA share_media, int i, final Map<String, String> map) {
            //授权成功
            if (map == null){
                // A null profile map is treated the same way as an authorization error.
                ToastUtils.showToast(UserInfoActivity.this, "获取用户信息失败");
                return;
            }
            // 只记录字段名，不把授权令牌写进日志
            LogUtils.d(TAG, "getPlatformInfo : " + map.keySet().toString());

            // Converts the Umeng platform into the code the binding screen expects.
            if(share_media == SHARE_MEDIA.WEIXIN){
                mCurrentPlatform = SHARE_PLATFORM_WECHAT;
            } else if (share_media == SHARE_MEDIA.QQ) {
                mCurrentPlatform = SHARE_PLATFORM_QQ;
            }
            // A missing key yields null, which is passed to the binding screen as is.
            String platformId = map.get("uid");// 授权的第三方平台id
            String nickname = map.get("name");// 昵称
            String iconUrl = map.get("iconurl");// 头像

            // Binding itself happens on the binding screen; when the user returns, onResume
            // reloads the bind state here.
            ARouter.getInstance().build("/biz_login/BindingActivity")
                    .withString("platformId", platformId)
                    .withInt("platform",mCurrentPlatform)
                    .withString("nickname", nickname)
                    .withString("iconUrl", iconUrl)
                    .navigation();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            //授权失败
            ToastUtils.showToast(UserInfoActivity.this, "获取用户信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            //授权取消的回调
            ToastUtils.showToast(UserInfoActivity.this, "取消登录");
        }
    };

}
