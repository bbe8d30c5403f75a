/*
 * A ViewPager that catches any IllegalArgumentException raised by its touch handling, prints the
 * stack trace and continues instead of letting it propagate.
 */
package com.ellano.videowallpaper.view.scrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述:捕获触摸事件中的IllegalArgumentException,避免崩溃
 */

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return true;//返回true,不再继续传递
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        // After a caught exception the pager does not intercept the event, so it still goes on to
        // the child views.
        return false;
    }


}
