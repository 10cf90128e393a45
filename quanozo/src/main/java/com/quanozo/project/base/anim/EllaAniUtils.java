package com.quanozo.project.base.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.quanozo.project.base.R;

public class EllaAniUtils {
    public static final long DEFAULT_DURATION = 1000;
    public static final float DEFAULT_SCALE_RATION = 0.5f;

    public static void startScaleAnimation(View view) {
        startScaleAnimation(view, DEFAULT_SCALE_RATION);
    }

    public static void startScaleAnimation(View view, float scaleRation) {
        // The scales pivot on the view's center (0.5 of its own size), so the view changes size
        // around its middle rather than its top-left corner.
        ScaleAnimation hideAnimation = new ScaleAnimation(1.0f, scaleRation, 1.0f, scaleRation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(DEFAULT_DURATION);
        // The set multiplies its children's scales, so the second one grows by 1/scaleRation on top
        // of the kept first one, back to full size, after the first has ended.
        ScaleAnimation showAnimation = new ScaleAnimation(1.0f, 1.0f / scaleRation, 1.0f, 1.0f / scaleRation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(DEFAULT_DURATION);
        showAnimation.setStartOffset(DEFAULT_DURATION);
        // Both children share the linear interpolator: the view shrinks over the first 1000 ms and
        // grows back over the next. fillAfter keeps the final transform applied after they end.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(true);
        animationSet.addAnimation(hideAnimation);
        animationSet.addAnimation(showAnimation);
        view.startAnimation(animationSet);
    }

    public static void shakeAnim(Context context, View view) {
        Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
        // A null view is ignored, even though the animation has already been loaded.
        if (null != view) {
            view.startAnimation(translateAnimation);
        }
    }
}
