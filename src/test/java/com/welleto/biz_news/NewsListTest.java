/*
 * Checks the news list against the test server: row 1 shows the server's title and origin, and
 * tapping it starts the detail screen with that item as a parcelable extra. The item is read back
 * from the Intent to confirm id, title and origin, and the detail screen stays open.
 */
package com.welleto.biz_news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welleto.app.ui.MainActivity;
import com.welleto.biz_news.bean.NewsInfo;
import com.welleto.biz_news.ui.NewsDetailPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Test
    public void listFromServerTapOpensDetailWithThatItem() {
        MainActivity main = NewsScreens.openMain();
        assertEquals("城市绿道二期完工", NewsScreens.rowText(main, 1, R.id.tv_news_item_title));
        assertEquals("城市频道", NewsScreens.rowText(main, 1, R.id.tv_news_item_origin));

        Intent next = NewsScreens.tapNews(main, 1);
        NewsDetailPageActivity detail = NewsScreens.open(NewsDetailPageActivity.class, next);
        // The item travels as the "data" extra; row 1 carries id "2".
        NewsInfo item = next.getParcelableExtra("data");
        assertEquals("2", item.id);
        assertEquals("城市绿道二期完工", item.title);
        assertEquals("城市频道", item.origin);
        assertEquals(false, detail.isFinishing());
    }
}
