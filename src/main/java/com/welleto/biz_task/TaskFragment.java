/*
 * Collects a task title and content from two text fields and submits them through TaskModel. A tap
 * on commit first checks login: a logged-out user is sent to login, or is shown the protocol
 * dialog if the protocol has not been accepted yet. Only a logged-in user with both fields
 * non-blank reaches createTask. The model reports back through setView, and a success status shows
 * a tip and empties both fields.
 */
package com.welleto.biz_task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasatix.riz.common.base.BaseFragment;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.welleto.lib_sdk.UmConfigUtils;

public class TaskFragment extends BaseFragment<TaskModel> {
    private final String TAG = getClass().getSimpleName();
    @BindView(R2.id.et_task_title)
    EditText etTaskTitle;
    @BindView(R2.id.et_task_content)
    EditText etTaskContent;

    /**
     * The arguments Bundle is empty, so the fragment needs no input to be created.
     */
    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initParams() {
        // Sets TaskModel as this fragment's model type; commitTask later calls createTask on
        // mViewModel.
        initVMProviders(TaskModel.class);
    }

    @OnClick(R2.id.btn_commit_task)
    void clickCommit(View view) {
        if (view.getId() == R.id.btn_commit_task) {
            commitTask();
        }
    }

    private void commitTask() {
        // A true result means the user is not logged in, so the submission stops here.
        if (checkLoginState()) return;
        // The text is trimmed before the check, so input of only spaces, such as "   ", counts as
        // empty and shows the prompt.
        if (TextUtils.isEmpty(etTaskTitle.getText().toString().trim())) {
            ToastUtils.showToast(requireActivity(), "请输入任务标题");
            return;
        }
        if (TextUtils.isEmpty(etTaskContent.getText().toString().trim())) {
            ToastUtils.showToast(requireActivity(), "请输入任务内容");
            return;
        }
        // Both fields are read and trimmed again, so the model never gets leading or trailing
        // whitespace.
        String title = etTaskTitle.getText().toString().trim();
        String content = etTaskContent.getText().toString().trim();
        mViewModel.createTask(title, content);
    }

    private boolean checkLoginState() {
        // A missing flag reads as false, so a fresh install counts as logged out with the protocol
        // not yet accepted.
        if (!SPUtil.getBoolean(getActivity(), "is_login", false)) {
            if (SPUtil.getBoolean(getActivity(), "is_agree_protocol", false)) {
                ARouter.getInstance().build("/biz_login/LoginActivity").navigation();
            } else {
                ToastUtils.showToast(getActivity(), "您当前为浏览模式，必须阅读相关协议，才能进行下一步操作哦~");
                showProtocolDialog();
            }
            // Both branches return true, so a tap never submits while logged out, even after the
            // login screen opens.
            return true;
        }
        return false;
    }

    private void showProtocolDialog() {
        ProtocolDialog protocolDialog = new ProtocolDialog(getActivity());
        protocolDialog.show();
        protocolDialog.setOnDialogClickListener(new ProtocolDialog.onDialogClickListener() {

            @Override
            public void onPositiveClick(View v) {
                ARouter.getInstance().build("/biz_login/LoginActivity").navigation();
                // Saving the flag makes later taps go straight to login; the SDK setup runs only
                // after the user agrees.
                SPUtil.putBoolean(getActivity(), "is_agree_protocol", true);
                UmConfigUtils.initUmConfigure(requireActivity());
            }

            @Override
            public void onNegativeClick(View v) {

            }
        });
    }

    @Override
    public void setView(ResultObj r) {
        super.setView(r);
        // Other statuses get only the base handling done by super.setView.
        if (r.status == TaskModel.CREATE_TASK_SUCCESS) {
            new TipLoadDialog(requireActivity())
                .setNoShadowTheme()
                .setMsgAndType("任务创建成功", 2).show();
            // Fields are cleared only after a success, so a failed request keeps the user's text.
            etTaskContent.setText("");
            etTaskTitle.setText("");
        }
    }
}
