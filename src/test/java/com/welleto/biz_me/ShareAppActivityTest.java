/*
 * Checks the invite screen two ways. Reached from the friend screen after registering, it shows as
 * invite code the same user id that register returned. Started by ShareAppActivity.start on a
 * fresh main screen, with no account registered, it shows an error toast and finishes itself.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welleto.app.ui.MainActivity;
import com.welleto.biz_me.ui.friend.MyFriendActivity2;
import com.welleto.biz_me.ui.friend.ShareAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The invite code is the user id; without one the screen says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    @Test
    public void showsTheUserIdAsInviteCode() {
        MainActivity main = meTab();
        String userId = register(main, newPhone(), "");
        click(main, R.id.rl_my_friend);
        MyFriendActivity2 friends = open(MyFriendActivity2.class, awaitNext());
        click(friends, R.id.tv_share_friends);
        // The friend screen's share button starts ShareAppActivity; open checks that the Intent
        // targets it.
        ShareAppActivity share = open(ShareAppActivity.class, awaitNext());
        assertEquals(userId, ((TextView) share.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void withoutUserIdSaysSoAndCloses() {
        MainActivity main = main();
        // No account is registered in this test, so the screen finds no user id to show.
        ShareAppActivity.start(main);
        Intent toShare = awaitNext();
        ShareAppActivity share = open(ShareAppActivity.class, toShare);
        assertEquals("邀请码出错", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
