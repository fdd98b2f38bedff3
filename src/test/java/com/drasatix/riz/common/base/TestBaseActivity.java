package com.drasatix.riz.common.base;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.module.ResultObj;

/** A minimal screen on BaseActivity for the tests: dialog_one_bt as its content, the plain BaseModel, a back listener of its own on request. */
public class TestBaseActivity extends BaseActivity<BaseModel> {
    public ResultObj lastResult;
    public boolean backClicked;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_bt;
    }

    @Override
    protected void initParams() {
        initVMProviders(BaseModel.class);
        if (getIntent().getBooleanExtra("customBack", false)) setLeftListener(v -> backClicked = true);
    }

    @Override
    public void setView(ResultObj r) {
        lastResult = r;
    }
}
