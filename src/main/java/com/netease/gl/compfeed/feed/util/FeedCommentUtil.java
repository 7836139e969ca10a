/*
 * Supplies quick-comment emoji strings taken from the current square's configuration, and builds
 * view animations for a pop-in, shake and fly-away effect. getQuickCommentEmojis looks up the
 * square by the last server square id, collects strings from the JSON extension of matching config
 * items and caps the list at five. shake builds a one-second keyframe animator of scale and
 * rotation. The two startAnimation overloads chain a 300 ms grow-in, that shake and a 250 ms
 * shrink-and-move into one AnimatorSet, and start it before returning.
 */
package com.netease.gl.compfeed.feed.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedCommentUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static List<String> getQuickCommentEmojis() {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedCommentUtil.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54146, clsArr, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        ArrayList arrayList = new ArrayList();
        AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(Sdks.serviceIMSdk.getLastServerSquareId());
        if (square != null) {
            List<AppConfigEntity> itemList = square.getItemList();
            if (itemList != null && !itemList.isEmpty()) {
                for (AppConfigEntity item : itemList) {
                    // Only items that the config manager reports as type 57 are parsed; all others
                    // are skipped.
                    if (Sdks.serviceConfigSdk.configManager().configType(item) == 57) {
                        try {
                            // A malformed or absent extension string or a missing key throws here.
                            // The exception is caught below, so that item adds nothing while later
                            // items are still read.
                            JSONArray optJSONArray = new JSONObject(item.getExtString()).getJSONArray(Util.d(""));
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    try {
                                        // A failing element is logged and skipped without
                                        // abandoning the rest of the array; empty strings are
                                        // dropped too.
                                        String optString = optJSONArray.getString(i);
                                        if (!TextUtils.isEmpty(optString)) {
                                            arrayList.add(optString);
                                        }
                                    } catch (Exception e) {
                                        Log.e(Util.d(""), Util.d("") + e.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            Log.e(Util.d(""), Util.d("") + e2.getMessage());
                        }
                    }
                }
            }
            List<String> list = arrayList;
            // subList returns a view backed by arrayList that keeps the first five strings; for
            // example, eight collected strings yield the first five in order.
            return arrayList.size() > 5 ? arrayList.subList(0, 5) : list;
        }
        return arrayList;
    }


    /**
     * f scales the rotation amplitude and f2 is the resting scale. Scale starts at f2, dips to
     * 0.9·f2 over the first 20%, holds 1.1·f2 from 30% to 90% and ends at f2. Rotation sits at −3f
     * degrees at 10% and 20%, then alternates +3f and −3f at each tenth and returns to 0. At 1000
     * ms each tenth lasts 100 ms, so f = 2 swings ±6°.
     */
    public static ObjectAnimator shake(View view, float f, float f2) {
        Float fl = new Float(f);
        Float fl2 = new Float(f2);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedCommentUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Float.TYPE, Float.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, fl, fl2}, null, changeQuickRedirect, true, 54149, clsArr, ObjectAnimator.class);
        if (patchProxyResult.isSupported) {
            return (ObjectAnimator) patchProxyResult.result;
        }
        ObjectAnimator duration = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0f, f2 * 1.0f), Keyframe.ofFloat(0.1f, f2 * 0.9f), Keyframe.ofFloat(0.2f, f2 * 0.9f), Keyframe.ofFloat(0.3f, f2 * 1.1f), Keyframe.ofFloat(0.4f, f2 * 1.1f), Keyframe.ofFloat(0.5f, f2 * 1.1f), Keyframe.ofFloat(0.6f, f2 * 1.1f), Keyframe.ofFloat(0.7f, f2 * 1.1f), Keyframe.ofFloat(0.8f, f2 * 1.1f), Keyframe.ofFloat(0.9f, f2 * 1.1f), Keyframe.ofFloat(1.0f, 1.0f * f2)), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, f2 * 1.0f), Keyframe.ofFloat(0.1f, f2 * 0.9f), Keyframe.ofFloat(0.2f, f2 * 0.9f), Keyframe.ofFloat(0.3f, f2 * 1.1f), Keyframe.ofFloat(0.4f, f2 * 1.1f), Keyframe.ofFloat(0.5f, f2 * 1.1f), Keyframe.ofFloat(0.6f, f2 * 1.1f), Keyframe.ofFloat(0.7f, f2 * 1.1f), Keyframe.ofFloat(0.8f, f2 * 1.1f), Keyframe.ofFloat(0.9f, f2 * 1.1f), Keyframe.ofFloat(1.0f, 1.0f * f2)), PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, (-3.0f) * f), Keyframe.ofFloat(0.2f, (-3.0f) * f), Keyframe.ofFloat(0.3f, 3.0f * f), Keyframe.ofFloat(0.4f, (-3.0f) * f), Keyframe.ofFloat(0.5f, 3.0f * f), Keyframe.ofFloat(0.6f, (-3.0f) * f), Keyframe.ofFloat(0.7f, 3.0f * f), Keyframe.ofFloat(0.8f, (-3.0f) * f), Keyframe.ofFloat(0.9f, 3.0f * f), Keyframe.ofFloat(1.0f, 0.0f))).setDuration(1000L);
        // Switches the view to a hardware layer as soon as this method runs, not when the animator
        // starts, so the many scale and rotation frames can be drawn from that layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Linear timing keeps each keyframe fraction equal to elapsed time. An easing interpolator
        // would bunch the swings toward the middle.
        duration.setInterpolator(new LinearInterpolator());
        return duration;
    }

    /**
     * Plays three phases in sequence, about 1550 ms in all. First, 300 ms scales from 0 to scale
     * while alpha goes from 0.5 to 1. Then the shake runs around scale with f = 2 (±6°) for 1000
     * ms. Last, 250 ms moves the view to endScaleX/endScaleY, the given translation and endAlpha.
     * The listener is attached to the outer set, so its end callback fires after the last phase.
     */
    public static AnimatorSet startAnimation(View view, float scale, float endScaleX, float endScaleY, int translationX, int translationY, float endAlpha, android.animation.AnimatorListenerAdapter animatorListenerAdapter) {
        Float fl = new Float(scale);
        Float fl2 = new Float(endScaleX);
        Float fl3 = new Float(endScaleY);
        Integer num = new Integer(translationX);
        Integer num2 = new Integer(translationY);
        Float fl4 = new Float(endAlpha);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedCommentUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, android.animation.AnimatorListenerAdapter.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, fl, fl2, fl3, num, num2, fl4, animatorListenerAdapter}, null, changeQuickRedirect, true, 54148, clsArr, AnimatorSet.class);
        if (patchProxyResult.isSupported) {
            return (AnimatorSet) patchProxyResult.result;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.0f, scale});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.0f, scale});
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.5f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L).playTogether(ofFloat, ofFloat2, ofFloat3);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator shake = shake(view, 2.0f, scale);
        shake.setDuration(1000L);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{scale, endScaleX});
        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{scale, endScaleY});
        // With a single value, the animator reads the current translation when it starts and
        // animates to this target. The offset is therefore an absolute translation, not added to
        // one the view already has.
        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{translationX});
        ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{translationY});
        ObjectAnimator ofFloat8 = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{1.0f, endAlpha});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(250L).playTogether(ofFloat4, ofFloat5, ofFloat6, ofFloat7, ofFloat8);
        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet3 = new AnimatorSet();
        if (animatorListenerAdapter != null) {
            animatorSet3.addListener(animatorListenerAdapter);
        }
        // This orders the phases as grow-in, shake, fly-away. The outer set has no duration of its
        // own, so each inner duration stays in effect. The set is already running when returned,
        // so the caller can cancel it or add listeners.
        animatorSet3.play(shake).after(animatorSet).before(animatorSet2);
        animatorSet3.start();
        return animatorSet3;
    }

    /**
     * Fixed-value variant: grows from 0 to full size with alpha 0.5 to 1 in 300 ms, shakes at
     * scale 1 for 1000 ms, then shrinks to 0.35 while moving to the given translation in 250 ms.
     * Alpha stays at 1 and no listener is attached.
     */
    public static AnimatorSet startAnimation(View view, int translationX, int translationY) {
        Integer num = new Integer(translationX);
        Integer num2 = new Integer(translationY);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedCommentUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, num, num2}, null, changeQuickRedirect, true, 54147, clsArr, AnimatorSet.class);
        if (patchProxyResult.isSupported) {
            return (AnimatorSet) patchProxyResult.result;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.0f, 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.0f, 1.0f});
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.5f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L).playTogether(ofFloat, ofFloat2, ofFloat3);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator shake = shake(view, 2.0f, 1.0f);
        shake.setDuration(1000L);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1.0f, 0.35f});
        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1.0f, 0.35f});
        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{translationX});
        ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{translationY});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(250L).playTogether(ofFloat4, ofFloat5, ofFloat6, ofFloat7);
        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(shake).after(animatorSet).before(animatorSet2);
        animatorSet3.start();
        return animatorSet3;
    }
}
