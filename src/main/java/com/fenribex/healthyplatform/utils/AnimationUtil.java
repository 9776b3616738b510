/*
 * Provides a single entry animation that slides a view up into place while fading it in.
 */
package com.fenribex.healthyplatform.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Description:控件动画
 */

public class AnimationUtil {

    /**
     * 从下方向上移入并渐显
     *
     * @param view        控件
     * @param duration    动画时长
     * @param startOffset 延迟开始的时间
     */
    public static void upTranslateAnimation(View view, long duration, long startOffset) {
        // The set shares one interpolator, and the duration and start offset apply to both parts.
        AnimationSet set = new AnimationSet(true);
        // The start is one full parent height below the final position (for example, 800 px down
        // in an 800 px parent), ending at the view's own position.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        view.startAnimation(set);
    }
}
