/*
 * Connects MeFragment's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view, casts it into its field and attaches debouncing
 * listeners that all forward to onClickEvent. unbind undoes this by nulling the fields and
 * removing the listeners; it works once, and a second call throws because target is already null.
 */
package com.welleto.biz_me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.view.RoundCircleImage;
import com.welleto.biz_me.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be nulled; null afterwards marks the binding as cleared.
     */
    private MeFragment target;

    /**
     * These six views are kept only so unbind can remove their click listeners.
     */
    private View view2e65;
    private View view2d94;
    private View view2e6d;
    private View view2e71;
    private View view2d90;
    private View view2e70;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is not in the layout or the view has another
        // type; the description string goes into that error.
        target.rivUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'rivUserAvatar'", RoundCircleImage.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvGoldCoins = Utils.findRequiredViewAsType(source, R.id.tv_gold_coins, "field 'tvGoldCoins'", TextView.class);
        // tv_logout is both a field and a click target, so the view is found once, cast into the
        // field and given a listener.
        view2d94 = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClickEvent'");
        target.tvLogout = Utils.castView(view2d94, R.id.tv_logout, "field 'tvLogout'", Button.class);
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reaches
        // onClickEvent once.
        view2d94.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.tvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'tvLoginState'", TextView.class);

        view2e6d = Utils.findRequiredView(source, R.id.rl_my_friend, "field 'rlMyFriend' and method 'onClickEvent'");
        target.rlMyFriend = Utils.castView(view2e6d, R.id.rl_my_friend, "field 'rlMyFriend'", RelativeLayout.class);
        view2e6d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.cvFriendCoin = Utils.findRequiredViewAsType(source, R.id.cv_friend_coin, "field 'cvFriendCoin'", CardView.class);

        // rl_user_info, rl_coins_info, rl_help and rl_about_us have no field in the fragment, so
        // only their listeners are set.
        view2e65 = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClickEvent'");
        view2e65.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });


        view2e71 = Utils.findRequiredView(source, R.id.rl_coins_info, "method 'onClickEvent'");
        view2e71.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view2d90 = Utils.findRequiredView(source, R.id.rl_help, "method 'onClickEvent'");
        view2d90.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view2e70 = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClickEvent'");
        view2e70.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // Guards against a second unbind, since this.target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment no longer holds on to the views after unbinding.
        target.rivUserAvatar = null;
        target.tvUsername = null;
        target.tvGoldCoins = null;
        target.tvLogout = null;
        target.tvLoginState = null;
        target.rlMyFriend = null;
        target.cvFriendCoin = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        view2e65.setOnClickListener(null);
        view2e65 = null;

        view2d94.setOnClickListener(null);
        view2d94 = null;
        view2e6d.setOnClickListener(null);
        view2e6d = null;
        view2e71.setOnClickListener(null);
        view2e71 = null;
        view2d90.setOnClickListener(null);
        view2d90 = null;
        view2e70.setOnClickListener(null);
        view2e70 = null;

    }
}
