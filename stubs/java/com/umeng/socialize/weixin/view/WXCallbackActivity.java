// Stand-in for the UMeng share SDK's WeChat callback activity
// (com.umeng.socialize.weixin.view.WXCallbackActivity), which is not served here. The stand-in
// SDK never hands work to the WeChat client, so there is no response to handle: the activity
// closes as soon as it is opened.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
