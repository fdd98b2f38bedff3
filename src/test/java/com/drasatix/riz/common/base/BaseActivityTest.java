/*
 * Robolectric tests of the base screen classes, using TestBaseActivity, whose own layout contains
 * bt_ok. The first test walks the toolbar and state views. The toolbar stays hidden until a title
 * is set, and the right title passes clicks to its listener. The loading, empty, network-error and
 * data-error views in fl each replace the one before, until showContent hides them all. The other
 * tests check two things. A back listener set in initParams must replace the default finish. A
 * fragment whose view is destroyed and rebuilt must receive each posted result once.
 */
package com.drasatix.riz.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.view.stateviewzb.StateCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void showsLayoutInToolbarWrapperAndSwitchesStates() {
        TestBaseActivity activity = Robolectric.buildActivity(TestBaseActivity.class).setup().get();

        // The screen's own layout sits in content_container, under the hidden toolbar.
        ViewGroup container = activity.findViewById(R.id.content_container);
        assertNotNull(container.getChildAt(0).findViewById(R.id.bt_ok));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Hidden by default; the setCenterTitle call below is what makes it visible.
        assertEquals(View.GONE, toolbar.getVisibility());

        activity.setCenterTitle("我的好友");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("我的好友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A one-element array lets the lambda record the click, since a lambda can only capture
        // effectively final locals.
        boolean[] rightClicked = {false};
        activity.setRightTitle("保存");
        activity.setRightListener(v -> rightClicked[0] = true);
        TextView right = activity.findViewById(R.id.tv_right);
        assertEquals("保存", right.getText().toString());
        right.performClick();
        assertTrue(rightClicked[0]);

        ViewGroup fl = activity.findViewById(R.id.fl);
        activity.showLoading("正在加载新闻");
        View loading = activity.getStateViewByCode(StateCodes.LOADING);
        // State views are added to fl, not to content_container, so they cover the screen's own
        // layout.
        assertSame(fl, loading.getParent());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("正在加载新闻", ((TextView) loading.findViewById(R.id.loading_text)).getText().toString());

        // Each state call hides the state shown before it. Empty hides loading, net error hides
        // empty, and data error hides net error.
        activity.setEmpty("还没有好友");
        View empty = activity.getStateViewByCode(StateCodes.DATA_EMPTY);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("还没有好友", ((TextView) empty.findViewById(R.id.tv_view_no_data)).getText().toString());

        activity.showNetError();
        assertEquals(View.VISIBLE, activity.getStateViewByCode(StateCodes.NET_ERROR).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        activity.showDataError();
        assertEquals(View.VISIBLE, activity.getStateViewByCode(StateCodes.DATA_ERROR).getVisibility());
        assertEquals(View.GONE, activity.getStateViewByCode(StateCodes.NET_ERROR).getVisibility());

        activity.showContent();
        // After showContent, every StateCodes view must be GONE, whichever states were shown
        // before.
        for (StateCodes code : StateCodes.values()) {
            assertEquals(View.GONE, activity.getStateViewByCode(code).getVisibility());
        }

        // The back arrow finishes the screen.
        clickBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backListenerSetInInitParamsIsKept() {
        // The customBack extra makes the activity set its own back listener in initParams. The
        // click must reach that listener and must not finish the screen, so the base class must
        // not replace it after initParams.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestBaseActivity.class).putExtra("customBack", true);
        TestBaseActivity activity = Robolectric.buildActivity(TestBaseActivity.class, intent).setup().get();
        clickBack(activity);
        assertTrue(activity.backClicked);
        assertFalse(activity.isFinishing());
    }

    /**
     * Setting the icon ensures the toolbar has its navigation button. Toolbar shows that icon as
     * an ImageButton child, so clicking the ImageButton children presses back.
     */
    private static void clickBack(TestBaseActivity activity) {
        activity.setNavigationIcon(R.drawable.ic_go_back_333);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /**
     * Counts setView calls so the test can tell whether one posted result was delivered more than
     * once.
     */
    public static class CountingFragment extends BaseFragment<BaseModel> {
        int results;

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_one_bt;
        }

        @Override
        protected void initParams() {
            initVMProviders(BaseModel.class);
        }

        @Override
        public void setView(ResultObj r) {
            results++;
        }
    }

    @Test
    public void fragmentWhoseViewIsRecreatedGetsEachResultOnce() {
        FragmentManager fragments = Robolectric.buildActivity(TestBaseActivity.class).setup().get().getSupportFragmentManager();
        CountingFragment fragment = new CountingFragment();
        // Detach destroys the fragment's view and attach builds a new one, while the fragment and
        // its view model stay alive.
        fragments.beginTransaction().add(R.id.content_container, fragment).commitNow();
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        // One post must reach setView exactly once. A count of 2 would mean an observer tied to
        // the first view is still registered.
        fragment.mViewModel.postValue(1, "新闻");
        assertEquals(1, fragment.results);
    }
}
