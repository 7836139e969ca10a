/*
 * Starts activities with animated transitions and plays the matching entry animation. The
 * circular-reveal pair works across two screens. startActivityCircularRevealForResult stores a
 * screen point in the intent under ARG_REVEAL_START_LOCATION. beginCircularReveal, called by the
 * started activity, reads that point, hides its content behind a RevealBackgroundView and shows
 * the content once the reveal ends. The other helpers wrap ActivityOptions scene transitions and
 * add the system bar backgrounds as shared elements.
 */
package com.netease.mkey.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.netease.mkey.view.RevealBackgroundView;

import java.util.ArrayList;
import java.util.List;

public class TransitionUtil {

    public static final String ARG_REVEAL_START_LOCATION = "transition_util_reveal_start_location";

    /**
     * Runs only on first creation (null savedInstance), so a recreated activity does not replay
     * the reveal. It does nothing if the intent has no start location or the content view has no
     * child.
     */
    public static void beginCircularReveal(final Activity activity, Bundle savedInstance) {

        if (savedInstance == null) {
            final int[] startLocation = activity.getIntent().getIntArrayExtra(ARG_REVEAL_START_LOCATION);

            if (startLocation == null) {
                return;
            }

            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);

            if (rootView == null) {
                return;
            }

            final View content = rootView.getChildAt(0);

            if (content == null) {
                return;
            }

            // The real content stays hidden until the reveal reports it has finished, so only the
            // animation is visible meanwhile.
            content.setVisibility(View.INVISIBLE);

            final RevealBackgroundView revealBackgroundView = new RevealBackgroundView(activity);

            activity.addContentView(revealBackgroundView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Starting in onPreDraw waits until the overlay has been laid out and has a size. The
            // listener removes itself so the animation starts only once.
            revealBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                    revealBackgroundView.startFromLocation(startLocation);
                    return true;
                }
            });
            revealBackgroundView.setOnStateChangeListener(new RevealBackgroundView.OnStateChangeListener() {
                @Override
                public void onStateChange(int state) {
                    // 2: reveal animation finished
                    if (state == 2) {
                        content.setVisibility(View.VISIBLE);
                        // GONE, rather than INVISIBLE, also takes the finished overlay out of
                        // layout and drawing.
                        revealBackgroundView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    public static void startActivityCircularReveal(final Fragment fragment, final Intent intent, final View referenceView) {
        startActivityCircularRevealForResult(fragment, intent, referenceView, null);
    }

    /**
     * The start point is the reference view's horizontal centre at half its height above its top
     * edge. For example, a 80x60 view at screen (100, 400) gives (140, 370). A null request starts
     * the activity without a result.
     */
    public static void startActivityCircularRevealForResult(final Fragment fragment, final Intent intent, final View referenceView, final Integer request) {
        final int[] startLocation = new int[2];
        referenceView.getLocationOnScreen(startLocation);
        startLocation[0] += referenceView.getWidth() / 2;
        startLocation[1] -= referenceView.getHeight() / 2;
        intent.putExtra(ARG_REVEAL_START_LOCATION, startLocation);
        if (request != null) {
            fragment.startActivityForResult(intent, request);
        } else {
            fragment.startActivity(intent);
        }
        // Zero animations suppress the default window transition, so the reveal in the new
        // activity is the only effect.
        fragment.getActivity().overridePendingTransition(0, 0);

    }

    public static void startActivityWithSharedElementTransition(final Activity activity, final Intent intent, View sharedElement) {
        startActivityWithSharedElementTransition(activity, intent, sharedElement, null);
    }

    /**
     * A null name falls back to the view's transition name. If that is also null, no pair is added
     * and only the system bars are shared.
     */
    public static void startActivityWithSharedElementTransition(final Activity activity, final Intent intent, View sharedElement, String name) {
        if (name == null) {
            name = sharedElement.getTransitionName();
        }

        List<Pair<View, String>> pairs = new ArrayList<>();
        if (name != null) {
            pairs.add(Pair.create(sharedElement, name));
        }
        startActivityWithSharedElementTransition(activity, intent, pairs);
    }

    /**
     * The system bar pairs are appended to the given list itself, so the list must be modifiable.
     */
    public static void startActivityWithSharedElementTransition(final Activity activity, final Intent intent, List<Pair<View, String>> sharedElements) {
        // Include the system bar backgrounds so they don't flicker during the transition
        View statusBar = activity.findViewById(android.R.id.statusBarBackground);
        View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);

        if (statusBar != null) {
            sharedElements.add(Pair.create(statusBar, "android:status:background"));
        }

        if (navigationBar != null) {
            sharedElements.add(Pair.create(navigationBar, "android:navigation:background"));
        }

        Bundle options2 = ActivityOptions.
                makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[sharedElements.size()])).
                toBundle();

        activity.startActivity(intent, options2);
    }

    /**
     * Views without a transition name are skipped rather than shared under a null name.
     */
    public static void startActivityWithSharedElementTransition(final Activity activity, final Intent intent, View... sharedElements) {
        List<Pair<View, String>> pairs = new ArrayList<>();

        for (View view : sharedElements) {
            String name = view.getTransitionName();
            if (name != null) {
                pairs.add(Pair.create(view, name));
            }
        }

        startActivityWithSharedElementTransition(activity, intent, pairs);
    }

    /**
     * A scene transition with no shared elements, so only the window enter and exit transitions
     * run.
     */
    public static void startActivityWithTransition(final Activity activity, final Intent intent) {
        Bundle options2 = ActivityOptions.
                makeSceneTransitionAnimation(activity).
                toBundle();

        activity.startActivity(intent, options2);
    }

    public static void startActivityWithTransitionForResult(final Activity activity, final Intent intent, int requestCode) {
        Bundle options2 = ActivityOptions.
                makeSceneTransitionAnimation(activity).
                toBundle();

        activity.startActivityForResult(intent, requestCode, options2);
    }

    public static void finishAfterTransition(Activity activity) {
        activity.finishAfterTransition();
    }
}
