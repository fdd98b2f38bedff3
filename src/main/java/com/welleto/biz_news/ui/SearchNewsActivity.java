package com.welleto.biz_news.ui;

import android.app.Activity;

/**
 * The news search screen. Only its class is used: NewsDetailPageActivity closes it through
 * AppManager when the avatar is tapped.
 */
public class SearchNewsActivity extends Activity {
}
