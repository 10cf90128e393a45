/*
 * Checks EllaAniUtils by driving its animations by hand. The scale set is initialised for a 100 by
 * 40 view and sampled at fixed times. The shake must install a 500 ms translation, and a null view
 * must be accepted.
 */
package com.quanozo.project.base.anim;

import static org.junit.Assert.*;

import android.view.View;
import android.view.animation.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EllaAniUtilsTest {

    @Test
    public void scaleSetAndShake() {
        View v = new View(RuntimeEnvironment.getApplication());
        EllaAniUtils.startScaleAnimation(v);
        Animation set = v.getAnimation();
        assertTrue(set instanceof AnimationSet && set.getFillAfter());
        // A start time of 0 makes the later getTransformation times absolute offsets into the
        // animation.
        set.initialize(100, 40, 100, 40);
        set.setStartTime(0);
        Transformation t = new Transformation();
        set.getTransformation(500, t);
        // (50,20) is the centre of the view, which stays put when scaling about the centre; (0,0)
        // is the corner, which moves toward the centre as the view shrinks.
        float[] p = {50, 20, 0, 0};
        t.getMatrix().mapPoints(p);
        assertEquals(50, p[0], 0.01f); // scaled about its middle
        assertEquals(20, p[1], 0.01f);
        assertTrue(p[2] > 1);
        // The corner is at x 25 at 1000 ms, half way to the centre at 50, which means scale 0.5;
        // at 2000 ms it is back at 0.
        assertEquals(25, scaledOrigin(set, 1000), 0.01f); // shrunk to half
        assertEquals(0, scaledOrigin(set, 2000), 0.01f); // grown back

        EllaAniUtils.shakeAnim(v.getContext(), v);
        assertTrue(v.getAnimation() instanceof TranslateAnimation);
        assertEquals(500, v.getAnimation().getDuration());
        // A null view must not throw.
        EllaAniUtils.shakeAnim(v.getContext(), null);
    }

    private static float scaledOrigin(Animation set, long time) {
        Transformation t = new Transformation();
        set.getTransformation(time, t);
        float[] p = {0, 0};
        t.getMatrix().mapPoints(p);
        return p[0];
    }
}
