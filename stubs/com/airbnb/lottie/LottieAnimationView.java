// Stand-in for Lottie LottieAnimationView (the real library is not served here). Playing runs a short
// ValueAnimator on the main looper, so the registered listeners get start and end (or cancel and end).
// Without a composition nothing plays.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
    private LottieComposition composition;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void playAnimation() {
        if (composition != null) {
            animator.start();
        }
    }

    /** Not identified; taken here as cancelAnimation, a guess. */
    public void g() {
        animator.cancel();
    }
}
