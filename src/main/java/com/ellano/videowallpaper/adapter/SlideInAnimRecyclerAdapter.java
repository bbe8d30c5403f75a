/*
 * Gives each item view a slide-up entrance: translationY animates from the view's measured height
 * to 0, so a 300px-tall view starts one full height below its slot. If building the animator
 * throws, the error is logged and null is returned instead of an array.
 */
package com.ellano.videowallpaper.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.UIHelper;

public abstract class SlideInAnimRecyclerAdapter extends BaseRecyclerViewAdapter {
    @Override
    public Animator[] getItemViewAnim(View view) {
        Animator[] animator= null;
        try {
            animator = new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showLog("Exception " + e);
        }
        return animator;
    }
}
