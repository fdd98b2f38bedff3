/*
 * Binds views from the user-info layout into fields of a UserInfoActivity and sends clicks on
 * eight of those views to the activity's single onclickEvent handler. The constructor looks up
 * every view under the given root, casts those stored in activity fields, and attaches a
 * debouncing click listener to each clickable one. unbind reverses this: it clears the activity
 * fields, removes each listener, drops the held views and then lets the base binding clean up.
 * Each instance binds once and may be unbound once; a second unbind throws.
 */
package com.welleto.biz_me.ui.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.welleto.biz_me.R;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can clear the activity's fields; null marks a binding that has already
     * been unbound.
     */
    private UserInfoActivity target;
    /**
     * Each clickable view is kept here so unbind can detach its listener, including views with no
     * matching field in the activity.
     */
    private View rivUserAvatarView;
    private View tvBandWechatView;
    private View tvBandQQView;
    private View ivClearInputView;
    private View rlSetGenderView;
    private View rlSetAgeView;
    private View tvChangePhoneView;
    private View tvChangePasswordView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set; any required view missing at that point makes findRequiredView throw.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        // The base binding is built first, so the base class's views are bound before this class's
        // views.
        super(target, source);

        this.target = target;

        View view;
        // The description string only appears in the exception raised when the view is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.riv_user_avatar, "field 'rivUserAvatar' and method 'onclickEvent'");
        target.rivUserAvatar = Utils.castView(view, R.id.riv_user_avatar, "field 'rivUserAvatar'", RoundCircleImage.class);
        rivUserAvatarView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // yields one onclickEvent call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same method, so onclickEvent must tell
                // the views apart by p0's id.
                target.onclickEvent(p0);
            }
        });
        // Views with no click handler are found and cast in one call and are not kept for unbind.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickname'", EditText.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_band_wechat, "field 'tvBandWechat' and method 'onclickEvent'");
        target.tvBandWechat = Utils.castView(view, R.id.tv_band_wechat, "field 'tvBandWechat'", TextView.class);
        tvBandWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        target.tvUserWechat = Utils.findRequiredViewAsType(source, R.id.tv_user_wechat, "field 'tvUserWechat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_band_qq, "field 'tvBandQQ' and method 'onclickEvent'");
        target.tvBandQQ = Utils.castView(view, R.id.tv_band_qq, "field 'tvBandQQ'", TextView.class);
        tvBandQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        target.tvUserQQ = Utils.findRequiredViewAsType(source, R.id.tv_user_qq, "field 'tvUserQQ'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onclickEvent'");
        target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
        ivClearInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
        // Only the click is bound here because the activity has no field for this row, so the
        // local reference is the only handle unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.rl_set_gender, "method 'onclickEvent'");
        rlSetGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_age, "method 'onclickEvent'");
        rlSetAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onclickEvent'");
        tvChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onclickEvent'");
        tvChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field first makes a repeated unbind fail fast
        // instead of clearing twice.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to views from the layout.
        target.rivUserAvatar = null;
        target.etNickname = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvPhone = null;
        target.tvBandWechat = null;
        target.tvUserWechat = null;
        target.tvBandQQ = null;
        target.tvUserQQ = null;
        target.ivClearInput = null;
        target.llThirdLogin = null;

        // Each anonymous listener holds the activity, so removing it stops a view that lives
        // longer than the binding from calling onclickEvent on an unbound activity.
        rivUserAvatarView.setOnClickListener(null);
        rivUserAvatarView = null;
        tvBandWechatView.setOnClickListener(null);
        tvBandWechatView = null;
        tvBandQQView.setOnClickListener(null);
        tvBandQQView = null;
        ivClearInputView.setOnClickListener(null);
        ivClearInputView = null;
        rlSetGenderView.setOnClickListener(null);
        rlSetGenderView = null;
        rlSetAgeView.setOnClickListener(null);
        rlSetAgeView = null;
        tvChangePhoneView.setOnClickListener(null);
        tvChangePhoneView = null;
        tvChangePasswordView.setOnClickListener(null);
        tvChangePasswordView = null;

        // The base binding is cleared last, after this class's own views.
        super.unbind();
    }
}
