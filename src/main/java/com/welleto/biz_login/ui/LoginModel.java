/*
 * Sends the login module's account requests (verification codes, registration, password and code
 * login, password reset, phone change, and third-party login and binding) and reports each result
 * through postValue with one of the codes below. Every method builds a TreeMap of form fields,
 * adds a sign computed from the fields put so far, and calls startLoading. It then posts the map
 * through the RetrofitManager singleton with an observer tied to mDisposables. Observers call
 * endLoading on success and failure alike. Login-type successes write is_login, token, userId and
 * usually user_avatar with SPUtil, then call ComConfig.setRequestHeader before posting, and token
 * timeouts go to tokenTimeout.
 */
package com.welleto.biz_login.ui;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.BaseObserverString;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_login.bean.LoginInfoBean;
import com.welleto.biz_login.bean.ThirdBindingBean;
import com.welleto.biz_login.bean.ThirdLoginBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * @description 登录的数据仓库类
 **/
public class LoginModel extends BaseModel {
    /**
     * Result codes passed to postValue so observers can tell which request finished; each value is
     * distinct, and REGIST_SUCCESS is shared by regist and registByThird.
     */
    public static final int GET_VERIFY_CODE_SUCCESS = 1000;//获取验证码成功
    public static final int REGIST_SUCCESS = 1001;//注册成功
    public static final int LOGIN_SUCCESS = 1002;//登录成功
    public static final int RESET_PASSWORD_SUCCESS = 1003;//重置密码成功
    public static final int RESET_OLD_PHONE = 1004;//更换手机号--旧手机验证成功
    public static final int RESET_NEW_PHONE = 1005;//更换手机号--新手机验证完成
    public static final int THIRD_LOGIN_SUCCESS = 1006;//第三方登录
    public static final int THIRD_LOGIN_BINDING_SUCCESS = 1007;//第三方登录--绑定更新

    /**
     * Hands the Application to BaseModel, the source of the inherited mContext, mDisposables,
     * loading helpers and postValue used below.
     */
    public LoginModel(Application application) {
        super(application);
    }

    /**
     * 获取验证码
     *@param phone 当前手机号
     *@param type 检验类型
     */
    public void getVerifyCode(String phone, int type) {
        // A TreeMap keeps keys in sorted order, so the map handed to sign has a fixed key order
        // whatever the insertion order; sign sees only type and phone, because it is put after
        // them.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", type);
        map.put("phone", phone);
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        // On success only the code GET_VERIFY_CODE_SUCCESS is posted, with no payload; failures
        // show a tip through TipLoadingUtils rather than the toast the other methods use.
        RetrofitManager.getInstance().post(RUrl.SEND_VERIFY_CODE, map, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                postValue(GET_VERIFY_CODE_SUCCESS);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                TipLoadingUtils.showFailTips(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();

            }
        });
    }

    /**
     * 注册
     *@param phone 注册使用的手机号
     *@param code 短信验证码
     *@param password 密码
     *@param re_password 确认密码
     *@param invitationCode 邀请码，选填
     */
    public void regist(String phone, String code, String password, String re_password, String invitationCode) {
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("re_password", re_password);
        // parent_user is sent only for a non-empty invitation code; TextUtils.isEmpty treats null
        // and an empty string alike, so both leave the field out of the request and out of the
        // signed fields.
        if (!TextUtils.isEmpty(invitationCode)){
            map.put("parent_user",invitationCode);
        }
        // sign has to be computed after every other put so that it covers all fields, including
        // the optional parent_user.
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        // The observer is typed to LoginInfoBean.DataBean and onSuccess casts the delivered object
        // to it; the handler expects data.user to be present for the userId and avatar writes.
        RetrofitManager.getInstance().post(RUrl.REGISTER, map, new BaseComObserver<LoginInfoBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                LoginInfoBean.DataBean data = (LoginInfoBean.DataBean) o;

                // Persists the session: is_login true, the token, user.id turned into a string,
                // and the avatar URL.
                SPUtil.putBoolean(mContext, "is_login", true);
                SPUtil.putString(mContext, "token", data.token);
                SPUtil.putString(mContext, "userId", data.user.id+"");
                SPUtil.putString(mContext,"user_avatar",data.user.head_img);
                // Runs after the SPUtil writes, so any header built from stored preferences picks
                // up this token.
                ComConfig.setRequestHeader(mContext);//重新设置headerInterceptor

                postValue(REGIST_SUCCESS,data);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     * 第三方注册
     *@param phone 注册使用的手机号
     *@param code 短信验证码
     *@param password 密码
     *@param re_password 确认密码
     *@param invitationCode 邀请码，选填
     *@param  third_id 第三方标识
     *@param  third_type 第三方类型
     */
    public void registByThird(String phone, String code, String password, String re_password, String invitationCode,String third_id,int third_type) {
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // Same fields as regist plus third_id and third_type; with a TreeMap the position of these
        // puts does not change what sign receives.
        map.put("third_id", third_id);
        map.put("third_type",third_type);
        map.put("re_password", re_password);
        if (!TextUtils.isEmpty(invitationCode)){
            map.put("parent_user",invitationCode);
        }
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        // This observer is typed to the whole LoginInfoBean, so values are read through
        // loginInfoBean.data and the whole bean is posted with REGIST_SUCCESS; user_avatar is not
        // written on this path.
        RetrofitManager.getInstance().post(RUrl.REGISTER, map, new BaseComObserver<LoginInfoBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                LoginInfoBean loginInfoBean = (LoginInfoBean) o;

                SPUtil.putBoolean(mContext, "is_login", true);
                SPUtil.putString(mContext, "token", loginInfoBean.data.token);
                SPUtil.putString(mContext, "userId", loginInfoBean.data.user.id+"");

                ComConfig.setRequestHeader(mContext);//重新设置headerInterceptor

                postValue(REGIST_SUCCESS,loginInfoBean);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     * 登录
     *@param phone 注册使用的手机号
     *@param password 密码
     */
    public void loginByPassword(String phone, String password) {
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // type 1 is sent to the same RUrl.LOGIN endpoint that loginByCode calls with type 2.
        map.put("type", 1);  //1=密码登录  2=验证码登录
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        // Success handling matches regist: store the session, reset headers, then post
        // LOGIN_SUCCESS with the DataBean.
        RetrofitManager.getInstance().post(RUrl.LOGIN, map, new BaseComObserver<LoginInfoBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                LoginInfoBean.DataBean data = (LoginInfoBean.DataBean) o;

                SPUtil.putBoolean(mContext, "is_login", true);
                SPUtil.putString(mContext, "token", data.token);
                SPUtil.putString(mContext, "userId", data.user.id+"");
                SPUtil.putString(mContext,"user_avatar",data.user.head_img);

                ComConfig.setRequestHeader(mContext);//重新设置headerInterceptor

                postValue(LOGIN_SUCCESS,data);

            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     *验证码登录
     *@param phone 注册使用的手机号
     *@param code 验证码
     */
    public void loginByCode(String phone ,String code){
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Posts the same LOGIN_SUCCESS as loginByPassword, so observers cannot tell the two logins
        // apart by code.
        map.put("type", 2);  //1=密码登录  2=验证码登录
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        RetrofitManager.getInstance().post(RUrl.LOGIN, map, new BaseComObserver<LoginInfoBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                LoginInfoBean.DataBean data = (LoginInfoBean.DataBean) o;

                SPUtil.putBoolean(mContext, "is_login", true);
                SPUtil.putString(mContext, "token", data.token);
                SPUtil.putString(mContext, "userId", data.user.id+"");
                SPUtil.putString(mContext,"user_avatar",data.user.head_img);

                ComConfig.setRequestHeader(mContext);//重新设置headerInterceptor

                postValue(LOGIN_SUCCESS,data);

            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });

    }

    /**
     *重置密码
     *@param phone 注册使用的手机号
     *@param code 短信验证码
     *@param password 密码
     *@param re_password 确认密码
     */
    public void resetPassword(String phone, String code, String password, String re_password) {
        // Sends phone, code and both passwords; success posts RESET_PASSWORD_SUCCESS without
        // payload and writes nothing to SPUtil.
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("re_password", re_password);
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        RetrofitManager.getInstance().post(RUrl.RESET_PASSWORD, map, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                postValue(RESET_PASSWORD_SUCCESS);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     *重置--验证身份
     *@param phone 注册使用的手机号
     *@param code 短信验证码
     */
    public void resetOldPhoneNum(String phone, String code) {
        // Checks the current number with its SMS code and posts RESET_OLD_PHONE; resetNewPhoneNum
        // is the matching call for the new number and posts RESET_NEW_PHONE.
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        RetrofitManager.getInstance().post(RUrl.RESET_OLD_PHONENUM, map, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                postValue(RESET_OLD_PHONE);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     *重置新手机号
     *@param phone 注册使用的手机号
     *@param code 短信验证码
     */
    public void resetNewPhoneNum(String phone, String code) {
        // Same request shape as resetOldPhoneNum, sent to RUrl.RESET_NEW_PHONENUM.
        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("sign", HttpEncryptUtils.sign(map));

        startLoading();
        RetrofitManager.getInstance().post(RUrl.RESET_NEW_PHONENUM, map, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                postValue(RESET_NEW_PHONE);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    /**
     * 第三方登录
     * @param third_id  三方标识
     * @param third_type 第三方类型
     */
    public void thirdLogin(String third_id,int third_type){
        startLoading();

        Map<String, Object> map = new TreeMap<>();
        map.put("third_id", third_id);
        map.put("third_type", third_type);
        map.put("sign", HttpEncryptUtils.sign(map));
        // BaseObserverString delivers the raw response text, so ret, msg and data are read by hand
        // in onSuccess instead of through onFail and onTokenTimout callbacks.
        RetrofitManager.getInstance().post(RUrl.THIRD_LOGIN, map, new BaseObserverString(mDisposables) {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");

                // A non-zero ret is an error: loading ends, a msg equal to mTokenTimeout goes to
                // tokenTimeout, and any other msg is shown as a toast.
                if (ret != 0) {
                    endLoading();
                    if (msg.equals(mTokenTimeout)) {
                        tokenTimeout();
                    } else {
                        ToastUtils.showToast(mContext, msg);
                    }
                    return;
                }

                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                int is_bind = dataJsonObject.getIntValue("is_bind");

                // When is_bind is 0 the bean is filled by hand with no token or user; otherwise
                // the whole JSON is parsed into ThirdLoginBean and its data kept. For example
                // {"ret":0,"data":{"is_bind":0}} yields is_bind 0, token null and user null.
                ThirdLoginBean.DataBean dataBean = new ThirdLoginBean.DataBean();
                if(is_bind==0){
                    dataBean.is_bind = 0;
                    dataBean.token = null;
                    dataBean.user = null;
                }else{
                    dataBean = JSON.parseObject(json, ThirdLoginBean.class).data;
                }

                // The result is posted before endLoading is called, and no session data is stored
                // here even when already bound.
                postValue(THIRD_LOGIN_SUCCESS, dataBean);//0-未绑定，1-已绑定

                endLoading();
            }

            // This observer's onFail receives only a message, with no code and no token-timeout
            // callback.
            @Override
            public void onFail(String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 第三方登录——绑定
     * @param third_id 三方唯一标识
     * @param third_type 第三方类型
     * @param nickname 第三方用户昵称
     * @param iconUrl 第三方用户头像
     */
    public void thirdBinding(String phone,String code,String third_id,int third_type,String nickname,String iconUrl){
        startLoading();

        Map<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // type 2 is sent together with phone and code, the same value loginByCode uses.
        map.put("type", 2);
        map.put("third_id", third_id);
        map.put("third_type", third_type);
        // nickname and iconUrl go out under the keys nick_name and head_img, and both are included
        // in the signed fields.
        map.put("nick_name", nickname);
        map.put("head_img", iconUrl);

        map.put("sign", HttpEncryptUtils.sign(map));
        // On success the session is stored as after a login, and the same delivered object is
        // posted with THIRD_LOGIN_BINDING_SUCCESS.
        RetrofitManager.getInstance().post(RUrl.LOGIN_THIRD_BINDING, map, new BaseComObserver<ThirdBindingBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                ThirdBindingBean.DataBean data = (ThirdBindingBean.DataBean) o;

                SPUtil.putBoolean(mContext, "is_login", true);
                SPUtil.putString(mContext, "token", data.token);
                SPUtil.putString(mContext, "userId", data.user.id+"");
                SPUtil.putString(mContext,"user_avatar",data.user.head_img);

                ComConfig.setRequestHeader(mContext);//重新设置headerInterceptor

                postValue(THIRD_LOGIN_BINDING_SUCCESS,o);

            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });

    }



}
