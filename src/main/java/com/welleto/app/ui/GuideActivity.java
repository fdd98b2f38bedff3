/*
 * Shows the guide layout without the shared title bar. Its one button stores the first-run flag,
 * opens the main screen and closes the guide.
 */
package com.welleto.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.utils.SPUtil;
import com.welleto.app.R;

/**
 * First-run guide. Leaving it stores "is_first_in" false, so the next launches go to the main
 * screen.
 */
public class GuideActivity extends BaseActivity<MainModel> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initParams() {
        setTitleVisibility(View.GONE);
        findViewById(R.id.btn_enter_main).setOnClickListener(v -> {
            // Written before MainActivity starts; apply() saves it to disk in the background.
            SPUtil.putBoolean(this, "is_first_in", false);
            MainActivity.start(this);
            // finish keeps the guide out of the back stack, so Back from the main screen does not
            // return here.
            finish();
        });
    }
}
