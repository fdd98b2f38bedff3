package com.drasatix.riz.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.view.stateviewzb.StateCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        assertEquals(View.GONE, toolbar.getVisibility());

        activity.setCenterTitle("我的好友");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("我的好友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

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
        assertSame(fl, loading.getParent());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("正在加载新闻", ((TextView) loading.findViewById(R.id.loading_text)).getText().toString());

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
        for (StateCodes code : StateCodes.values()) {
            assertEquals(View.GONE, activity.getStateViewByCode(code).getVisibility());
        }

        // The back arrow finishes the screen.
        activity.setNavigationIcon(R.drawable.ic_go_back_333);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
