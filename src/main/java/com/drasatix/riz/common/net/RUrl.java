package com.drasatix.riz.common.net;

/**
 * Request paths, relative to RetrofitManager's base URL.
 */
public class RUrl {
    /**
     * The user endpoints share the api/user/ prefix; the paths after them are grouped by
     * api/score, api/friend, api/news, api/task, api/app and api/help.
     */
    public static final String SEND_VERIFY_CODE = "api/user/send_code";
    public static final String REGISTER = "api/user/register";
    public static final String LOGIN = "api/user/login";
    public static final String RESET_PASSWORD = "api/user/reset_password";
    public static final String RESET_OLD_PHONENUM = "api/user/check_old_phone";
    public static final String RESET_NEW_PHONENUM = "api/user/change_phone";
    public static final String THIRD_LOGIN = "api/user/third_login";
    public static final String LOGIN_THIRD_BINDING = "api/user/third_bind";
    public static final String LOGIN_THIRD_UNBINDING = "api/user/third_unbind";
    public static final String USER_INFO = "api/user/info";
    public static final String UPDATE_USER_INFO = "api/user/update";
    public static final String UPLOAD_HEAD_IMAGE = "api/user/upload_head";
    public static final String LOGOUT = "api/user/logout";
    public static final String SCORE_INFO = "api/score/info";
    public static final String SCORE_SIGN = "api/score/sign";
    /**
     * This constant points at the friend reward path, not at a friend detail path.
     */
    public static final String LOAD_MY_FRIEND_INFO = "api/friend/reward";
    public static final String LOAD_ALl_FRIENDS = "api/friend/list";
    public static final String LOAD_NEWS_DETAIL = "api/news/detail";
    /**
     * Reading a news item and claiming its reward use two separate paths, detail and read_reward.
     */
    public static final String READ_NEWS_OBTAIN_SCORE = "api/news/read_reward";
    public static final String CREATE_TASK = "api/task/create";
    public static final String APP_SWITCH = "api/app/switch";
    public static final String NEWS_LIST = "api/news/list";
    public static final String HELP_LIST = "api/help/list";
}
