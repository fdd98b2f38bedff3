/*
 * Checks that the agreement and privacy links of the login and register screens open their pages:
 * each click's started intent is taken with awaitNext, its webUrl extra compared, and then
 * AboutAppActivity is opened with that intent to check what its WebView actually loads. The login
 * screen is opened by route and the register screen through login's register link, and the two
 * screens lead to different addresses.
 */
package com.welleto.biz_login;

import static com.welleto.biz_login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.welleto.biz_login.ui.LoginActivity;
import com.welleto.biz_login.ui.RegisterActivity;
import com.welleto.biz_me.ui.about.AboutAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The agreement and privacy links of the login and register screens show their pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @Before
    public void setUp() {
        start();
    }

    /**
     * Two checks per link: the address passed in the intent and the address the opened page's
     * WebView last loaded.
     */
    private static void assertShows(Intent intent, String url) {
        assertEquals(url, intent.getStringExtra("webUrl"));
        AboutAppActivity about = open(AboutAppActivity.class, intent);
        WebView page = about.findViewById(com.welleto.biz_me.R.id.wv_about);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void agreementAndPrivacyLinks() {
        LoginActivity login = open(LoginActivity.class, route("/biz_login/LoginActivity"));
        click(login, R.id.tv_agreement);
        assertShows(awaitNext(), "https://portal.example/wap/agreement.html");
        click(login, R.id.tv_privacy_policy);
        assertShows(awaitNext(), "https://portal.example/wap/privacy_policy.html");

        // The register screen is reached through the login screen's link, so its intent is the one
        // the login screen actually starts.
        click(login, R.id.tv_regist);
        RegisterActivity register = open(RegisterActivity.class, awaitNext());
        click(register, R.id.tv_agreement);
        assertShows(awaitNext(), "https://app.example/wap/agreement.html");
        click(register, R.id.tv_privacy_policy);
        assertShows(awaitNext(), "https://app.example/wap/privacy_policy.html");
    }
}
