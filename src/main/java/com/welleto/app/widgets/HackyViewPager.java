/*
 * A ViewPager whose swiping can be switched off: while disabled it neither intercepts nor handles
 * touches, yet dispatch still passes events on to its children.
 */
package com.welleto.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * When true, both onInterceptTouchEvent and onTouchEvent return false before the base class
     * sees the event.
     */
    private boolean disable = false;

    public HackyViewPager(Context context) {
        super(context);
        init(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base implementation can throw on invalid pointer indices; treat that as not intercepting.
        try {
            return !disable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disable && super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event; the current page and other view state are left as
     * they are.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
