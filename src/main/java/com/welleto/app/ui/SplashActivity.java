/*
 * Decides on launch whether the user must first accept the protocol, then after a 2-second delay
 * opens either the guide or the main screen and closes itself. The answer is kept under the
 * "is_agree_protocol" preference, but it is only written when the delayed entry actually runs. A
 * later launch therefore skips the dialog only if such a run stored true. UmConfigUtils setup runs
 * only on the agreed path, right after the delayed entry is posted.
 */
package com.welleto.app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.welleto.app.R;
import com.welleto.app.widgets.EnterAppTipsDialog;
import com.welleto.lib_sdk.UmConfigUtils;

/**
 * @Description:启动页
 */
public class SplashActivity extends BaseActivity<MainModel> {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created on the thread that builds the activity, so the delayed entry runs there; onDestroy
     * clears every pending post on it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParams() {
        vTop.setBackgroundColor(Color.parseColor("#e5e5e5"));
        initVMProviders(MainModel.class);
        // The default false means a first launch, or one after a refusal, shows the protocol
        // dialog.
        if (SPUtil.getBoolean(this, "is_agree_protocol", false)) {
            enterApp(true);
            UmConfigUtils.initUmConfigure(this);
        } else {
            showProtocolDialog();
        }

    }

    private void showProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(this);
        dialog.show();
        dialog.setOnDialogClickListener(new ProtocolDialog.onDialogClickListener() {
            @Override
            public void onNegativeClick(View v) {
                // Refusing still enters the app but stores false, so the dialog returns on the
                // next launch.
                enterApp(false);
            }

            @Override
            public void onPositiveClick(View v) {
                enterApp(true);
                UmConfigUtils.initUmConfigure(SplashActivity.this);
            }
        });
    }

    private void showEnterAppDialog() {
        EnterAppTipsDialog dialog = new EnterAppTipsDialog(this);
        dialog.show();
        dialog.setOnDialogClickListener(new EnterAppTipsDialog.onDialogClickListener() {
            @Override
            public void onNegativeClick(View v) {
                SplashActivity.this.finish();
            }

            @Override
            public void onPositiveClick(View v) {
                showProtocolDialog();
            }
        });
    }

    private void enterApp(boolean isAgree) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPUtil.putBoolean(SplashActivity.this, "is_agree_protocol", isAgree);

                // A missing "is_first_in" flag counts as true, so the guide opens until that flag
                // is stored as false.
                if (SPUtil.getBoolean(SplashActivity.this, "is_first_in", true)) {
                    GuideActivity.start(SplashActivity.this);
                } else {
                    MainActivity.start(SplashActivity.this);
                }
                SplashActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay cancels the entry, so nothing opens after the user has gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
