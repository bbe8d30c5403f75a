// Stand-in for FlycoAnimation's zoom-in entry (not served): the dialog's show animation, a short fade
// and scale in.
package com.flyco.animation.ZoomEnter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInEnter {
    public Animator playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f));
        set.setDuration(250);
        set.start();
        return set;
    }
}
