/*
 * Connects RegisterActivity's views to its fields and its click handler. The two-argument
 * constructor finds each required view in source by id, stores it in the activity's field, and
 * attaches a debouncing listener that forwards clicks to clickEvent. The views that carry
 * listeners are also kept here so unbind can detach them. unbind clears every field and listener,
 * then calls the base unbind, and it can run only once per instance.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterActivity target;

    private View tvSendCodeView;
    private View btnRegistView;
    private View btnLoginView;
    private View tvAgreementView;
    private View tvPrivacyPolicyView;

    /**
     * Searches from the window's decor view, so it must run after the activity's layout has been
     * set, or the required lookups fail.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws an exception naming the field when the id is absent or the view
        // has a different type. The layout therefore has to contain all seven fields and all five
        // clickable views.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNum'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etEtPasswordAgain'", EditText.class);
        // tv_send_code is both a field and a click target, so it is looked up once, cast for the
        // field, and kept as a listener view.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvVerifyCode' and method 'clickEvent'");
        target.tvVerifyCode = Utils.castView(view, R.id.tv_send_code, "field 'tvVerifyCode'", TextView.class);
        tvSendCodeView = view;
        // The debouncing listener filters rapid repeat taps so that one tap reaches clickEvent
        // once. Every clickable view forwards to the same handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
        target.cbReadAgreement = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbReadAgreement'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickEvent'");
        btnRegistView = view;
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

        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickEvent'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'clickEvent'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });

    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Because the first call clears target, a second unbind fails right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etPhoneNum = null;
        target.etVerifyCode = null;
        target.etPassword = null;
        target.etEtPasswordAgain = null;
        target.tvVerifyCode = null;
        target.etInvitationCode = null;
        target.cbReadAgreement = null;

        // Detaching the listeners drops their references to the activity, so a view that outlives
        // the screen does not keep it alive.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;

        btnRegistView.setOnClickListener(null);
        btnRegistView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;

        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;

        // Base bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
