/*
 * Connects ResetInputNewPhoneActivity's two input fields and its send-code label to the activity's
 * fields. It also routes clicks from four views to clickEvent through debouncing listeners. The
 * views that carry listeners are kept so unbind can detach them. unbind also sets the activity
 * fields to null, and it may run only once.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class ResetInputNewPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetInputNewPhoneActivity target;

    private View tvSendCodeView;
    private View btnNextView;
    private View btnResetPasswordView;
    private View btnLoginView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set.
     */
    public ResetInputNewPhoneActivity_ViewBinding(ResetInputNewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetInputNewPhoneActivity_ViewBinding(final ResetInputNewPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etCode'", EditText.class);
        // The send-code label is both a field and a click target, so one lookup is cast for the
        // field and reused for the listener. An absent id or a wrong view type throws an exception
        // that names the field.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'clickEvent'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // Every listener forwards to the same clickEvent, which branches on the view id.
        // Debouncing keeps a fast double tap from triggering it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickEvent'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'clickEvent'");
        btnResetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickEvent'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetInputNewPhoneActivity target = this.target;
        // Because the first call sets target to null, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;

        // Removing each listener releases the activity reference it captured.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        btnResetPasswordView.setOnClickListener(null);
        btnResetPasswordView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        // Base bindings are released after this class's own fields and listeners.
        super.unbind();
    }
}
