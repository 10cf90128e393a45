/*
 * Shows an icon in a LottieAnimationView, falling back to a static image when no animation URL is
 * given or the animation fails to load. With a dynamic URL the composition is fetched
 * asynchronously and played in a loop. Otherwise ImageLoader loads defaultIconUrl, and with
 * neither URL the leastRes resource is set directly unless it is 0.
 */
package com.quanozo.project.base.util.time;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.quanozo.project.base.img.ImageLoader;

import java.lang.ref.SoftReference;

public class LottieUtil {

    public static void loadAnimationDefaultIcon(LottieAnimationView lottieAnimationView, String dynamicUrl, String defaultIconUrl, int leastRes) {
        if (TextUtils.isEmpty(dynamicUrl)) {
            if (TextUtils.isEmpty(defaultIconUrl)) {
                if (leastRes != 0) {
                    lottieAnimationView.setImageResource(leastRes);
                }
            } else {
                ImageLoader.getInstance().loadImg(lottieAnimationView.getContext(), defaultIconUrl, lottieAnimationView, leastRes);
            }
        } else {
            // The listeners reach the view only through this SoftReference, and each one skips its
            // update if the reference has been cleared before the load finishes.
            SoftReference<LottieAnimationView> srLottiev = new SoftReference<>(lottieAnimationView);
            LottieCompositionFactory.fromUrl(lottieAnimationView.getContext(), dynamicUrl).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    LottieAnimationView temp = srLottiev.get();
                    if (temp != null) {
                        temp.setComposition(result);
                        temp.loop(true);
                        temp.playAnimation();
                    }
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    LottieAnimationView temp = srLottiev.get();
                    if (temp != null) {
                        // On failure, defaultIconUrl goes to ImageLoader as it is, even if empty,
                        // with leastRes as its fallback resource.
                        ImageLoader.getInstance().loadImg(temp.getContext(), defaultIconUrl, temp, leastRes);
                    }
                }
            });
        }
    }
}
