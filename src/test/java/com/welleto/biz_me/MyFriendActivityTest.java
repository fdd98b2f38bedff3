/*
 * Drives the friend screens end to end against the test server from TestEnv, all through the app's
 * own screens and LoginModel. The first test registers an inviter and eleven invitees, logs the
 * inviter back in and opens the friend screen from the me tab. It checks the count, the reward
 * grid and paging through SmartRefreshLayout, then the rules dialog, then the same refresh and
 * load cycle on the two other friend screens opened by their start(). The second test checks the
 * share button in the empty list. Waits here use awaitAnimated because the screens animate before
 * their data shows.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.riz.common.view.WebPageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_me.ui.friend.MyFriendActivity;
import com.welleto.biz_me.ui.friend.MyFriendActivity2;
import com.welleto.biz_me.ui.friend.MyFriendActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The friend screens — reward grid of 10, friends paged with refresh and load more, rules, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")   // a phone screen: the friend list gets its height
public class MyFriendActivityTest {

    @Test
    public void invitedFriendsRewardGridAndPagedList() {
        // main() marks the app switch open on the server and waits until the app has stored it, so
        // the me-tab entries are available.
        MainActivity main = main();
        String inviter = newPhone();
        // An empty inviter id registers an account with no inviter; its user id becomes the invite
        // id of the next eleven accounts.
        String inviterId = register(main, inviter, "");
        // Eleven invitees: the checks below find 10 on page 1 and the eleventh alone on page 2.
        for (int i = 0; i < 11; i++) {
            register(main, newPhone(), inviterId);
        }
        // Each register logs the new account in, so the inviter must log in again before the
        // friend screen loads its list.
        login(main, inviter);
        click(main, com.welleto.app.R.id.rb_me);
        click(main, R.id.rl_my_friend);
        // awaitNext takes the Intent the click started; open fails if it is not for
        // MyFriendActivity2.
        MyFriendActivity2 friends = open(MyFriendActivity2.class, awaitNext());
        TextView num = friends.findViewById(R.id.tv_friend_num);   // autoRefresh loads the summary and page 1
        // Both the count text and a full first page must be present, since the summary and the
        // list may arrive in either order.
        awaitAnimated(() -> "11人".equals(num.getText().toString()) && itemCount(friends, R.id.rv_friends) == 10);
        // Lets the reward grid lay out, so a view holder exists at position 9 for textIn.
        settle();
        assertEquals(10, itemCount(friends, R.id.rv_friend_login_reward));
        assertEquals("未设置", textIn(friends, R.id.rv_friend_login_reward, 9, R.id.tv_login_state));
        assertEquals("+15", textIn(friends, R.id.rv_friend_login_reward, 9, R.id.tv_reward_num));

        SmartRefreshLayout refresh = friends.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true here because it starts a load; the wait then needs the
        // eleventh row and the layout back at rest.
        assertTrue(refresh.autoLoadMore());
        awaitAnimated(() -> itemCount(friends, R.id.rv_friends) == 11 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());   // page 3 is empty: no more data after it
        settle();
        awaitAnimated(() -> refresh.getState() == RefreshState.None);
        // After the empty page the layout starts no more loads, and the row count stays 11, so the
        // empty page added nothing.
        assertFalse(refresh.autoLoadMore());
        assertEquals(11, itemCount(friends, R.id.rv_friends));
        // A refresh reloads page 1 in place of the list, which brings the count back from 11 to
        // 10.
        assertTrue(refresh.autoRefresh());
        awaitAnimated(() -> itemCount(friends, R.id.rv_friends) == 10);

        click(friends, R.id.tv_todo_rules);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof WebPageDialog && rules.isShowing());
        WebView web = rules.findViewById(com.drasatix.riz.common.R.id.web_view);
        // The rules come from a bundled asset page, not from the server.
        assertEquals("file:///android_asset/friend_reward_rules.html", shadowOf(web).getLastLoadedUrl());

        // the older friend screens, through their own start()
        MyFriendActivity.start(main);
        MyFriendActivity first = open(MyFriendActivity.class, awaitNext());
        awaitAnimated(() -> "11人".equals(((TextView) first.findViewById(R.id.tv_friend_num)).getText().toString())
                && itemCount(first, R.id.rv_friends) == 10);
        // MyFriendActivity's count and rows are checked as on the newer screen; only the refresh
        // and load cycle follows.
        awaitRefreshEnds(first);
        MyFriendActivity3.start(main);
        MyFriendActivity3 third = open(MyFriendActivity3.class, awaitNext());
        awaitAnimated(() -> itemCount(third, R.id.rv_friends) == 11);   // the header and 10 friends
        settle();
        // On this screen the count sits in the list's header row at position 0, not in a separate
        // view.
        assertEquals("11人", textIn(third, R.id.rv_friends, 0, R.id.tv_friend_num));
        awaitRefreshEnds(third);
    }

    /** A pull to refresh, then a load of the next page, each comes to its end. */
    private static void awaitRefreshEnds(Activity friends) {
        SmartRefreshLayout refresh = friends.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        // Load more starts only after the refresh has come back to rest, so each assertTrue checks
        // a call that began its own operation.
        awaitAnimated(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        awaitAnimated(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void noFriendsOffersTheInvite() {
        // meTab opens the main screen on its me tab before anyone is logged in; the register below
        // then logs in an account that has no invitees.
        MainActivity main = meTab();
        register(main, newPhone(), "");
        click(main, R.id.rl_my_friend);
        MyFriendActivity2 friends = open(MyFriendActivity2.class, awaitNext());
        awaitAnimated(() -> "0人".equals(((TextView) friends.findViewById(R.id.tv_friend_num)).getText().toString()));
        settle();
        assertEquals(10, itemCount(friends, R.id.rv_friend_login_reward));
        // Grid position 0 is read here, unlike position 9 in the test above.
        assertEquals("未登录", textIn(friends, R.id.rv_friend_login_reward, 0, R.id.tv_login_state));
        RecyclerView list = friends.findViewById(R.id.rv_friends);
        // With no friends the list's position 0 is the empty view, and the share button lives
        // inside it.
        View empty = list.findViewHolderForAdapterPosition(0).itemView;
        empty.findViewById(R.id.tv_share_friends).performClick();
        idle();
        assertEquals("com.welleto.biz_me.ui.friend.ShareAppActivity", awaitNext().getComponent().getClassName());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out yet, so callers settle
     * before reading.
     */
    private static String textIn(Activity a, int recyclerId, int position, int textId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }
}
