/*
 * Builds the three pages once and drives the pager from the radio group, where the index of the
 * checked button in TAB_IDS is the page shown. EventBus registration is moved to the end of
 * initParams, so a sticky SwitchPageTab is handled only after the pager and tabs exist.
 */
package com.welleto.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.event.SwitchPageTab;
import com.welleto.app.R;
import com.welleto.app.widgets.HackyViewPager;
import com.welleto.biz_me.ui.MeFragment;
import com.welleto.biz_news.ui.NewsListFragment;
import com.welleto.biz_task.TaskFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: news (0), me (1) and task (2) pages behind bottom tabs; a sticky SwitchPageTab
 * event selects a page.
 */
public class MainActivity extends BaseActivity<MainModel> {

    /**
     * The order must match the pages array: index 0 news, 1 me, 2 task.
     */
    private static final int[] TAB_IDS = {R.id.rb_news, R.id.rb_me, R.id.rb_task};

    private HackyViewPager vpMain;
    private RadioGroup rgTabs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        setTitleVisibility(View.GONE);
        initVMProviders(MainModel.class);
        Fragment[] pages = {NewsListFragment.newInstance(), new MeFragment(), TaskFragment.newInstance()};
        vpMain = findViewById(R.id.vp_main);
        vpMain.setDisable(true);
        // A limit equal to the page count keeps every page alive while tabs switch.
        vpMain.setOffscreenPageLimit(pages.length);
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        rgTabs = findViewById(R.id.rg_tabs);
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                // A checked id that is not in TAB_IDS, such as -1 after clearCheck, changes
                // nothing.
                if (TAB_IDS[i] == checkedId) vpMain.setCurrentItem(i, false);
            }
        });
        // Registered only now, so a sticky event already posted finds the pages in place.
        super.initEventBus();
        mViewModel.loadAppSwitch();
    }

    /**
     * Registration comes from the super.initEventBus() call in initParams instead.
     */
    @Override
    public void initEventBus() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSwitchPageTab(SwitchPageTab event) {
        // Removed first, so the same event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // tab must be 0, 1 or 2. Checking the button fires the listener above, which sets the
        // page.
        rgTabs.check(TAB_IDS[event.tab]);
    }
}
