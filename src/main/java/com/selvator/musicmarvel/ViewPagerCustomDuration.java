package com.selvator.musicmarvel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import app.ui.SlowScroller;

import java.lang.reflect.Field;

// Class for changing the swipe animation duration.
public class ViewPagerCustomDuration extends ViewPager {

    public SlowScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        try
        {
            // Replace the pager's internal scroller through reflection
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

             // interpolator.get(null) reads a static field, so the new scroller keeps the pager's
             // own interpolator while it replaces the pager's scroller.
             this.scroller = new SlowScroller(getContext(), (Interpolator)interpolator.get(null));
             scroller.set(this, this.scroller);
        }
        catch(Exception e) {}
    }

    /**
     * This needs the reflective swap in the constructor to have worked. If it failed, the
     * exception was swallowed, scroller is still null and the pager keeps its own durations.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) scroller.durationScale = scrollFactor;
    }
}
