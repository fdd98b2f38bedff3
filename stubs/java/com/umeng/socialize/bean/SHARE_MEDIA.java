// Stand-in for the UMeng share SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which
// is not served here. Only the platforms the app uses are listed.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
