package com.welleto.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasatix.riz.common.ComConfig;

/**
 * Process start: the shared library's context, the router, and the request headers of a stored
 * login. The share/analytics SDK is initialised only after consent (UmConfigUtils).
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ComConfig.setContext(this);
        ARouter.init(this);
        ComConfig.setRequestHeader(this);
    }
}
