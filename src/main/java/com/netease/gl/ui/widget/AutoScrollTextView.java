/*
 * Shows a list of strings one at a time and scrolls them upward, using two stacked TextView
 * children that take turns as the visible line and the one waiting below it. setData loads the
 * first two items and calls resetState, which puts the first child at the top and the second one
 * view-height below. startAutoScroll posts a repeating tick every SCROLL_DELAY ms, and each tick
 * runs startScrollUp. That method animates both children up by the view height, and when the
 * animation ends it gives the child that left the next-but-one item and moves it back below. Each
 * method first asks PatchProxy.proxy with its own id and skips its body when the result reports
 * isSupported; getCurrentText returns the proxied result in that case.
 */
package com.netease.gl.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

import java.util.List;

public class AutoScrollTextView extends FrameLayout {
    /**
     * Gap in milliseconds before the first tick and between later ticks.
     */
    public static final int SCROLL_DELAY = 3000;
    /**
     * Value of the gravity attribute that aligns both children to the end edge; any other value
     * keeps the gravity from the layout.
     */
    public static final int GRAVITY_END = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTvContent0, mTvContent1;

    /**
     * Number of scroll animations finished since the last reset, which is also the index of the
     * item now on screen; the tick compares it with mScrollCount.
     */
    private int mCurrentIndex = 0;

    /**
     * Maximum number of scrolls for the current run, or -1 for no limit.
     */
    private int mScrollCount = -1;

    /**
     * Child that shows the current item once an animation has ended; while an animation runs, it
     * is the child moving out.
     */
    private TextView mCurrentView;

    private ValueAnimator mAnimator;

    private Handler mScrollHandler = new Handler();

    private Runnable mRunnable;

    private List<String> mData;

    public AutoScrollTextView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public AutoScrollTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AutoScrollTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 135943, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView);
        // Styleable index 1 is read as a dimension, with 0 when it is absent, and index 0 as an
        // int, with -1 when it is absent; the array is recycled only after both reads.
        int maxWidth = (int) array.getDimension(1, 0);
        int gravity = array.getInt(0, -1);
        array.recycle();

        // Inflating with attachToRoot true adds both children to this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_auto_scroll_text_view, this, true);
        mTvContent0 = findViewById(R.id.tv_content_0);
        mTvContent1 = findViewById(R.id.tv_content_1);

        if (gravity == GRAVITY_END) {
            LayoutParams params0 = (LayoutParams) mTvContent0.getLayoutParams();
            params0.gravity = Gravity.END;
            mTvContent0.setLayoutParams(params0);

            LayoutParams params1 = (LayoutParams) mTvContent0.getLayoutParams();
            params1.gravity = Gravity.END;
            mTvContent1.setLayoutParams(params1);
        }

        // A width of 0 means the attribute was not set, so the children keep their own max width.
        if (maxWidth != 0) {
            mTvContent0.setMaxWidth(maxWidth);
            mTvContent1.setMaxWidth(maxWidth);
        }
        // Sets up the starting positions so that a later setData or scroll begins from the first
        // child.
        resetState();
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops a scroll that is under way so it cannot keep moving the children after they are
        // repositioned.
        if (mAnimator != null) {
            mAnimator.cancel();
        }

        // Deferred with post so that getMeasuredHeight is read when the queued runnable runs, not
        // during construction; the second child waits exactly one view-height below the first.
        post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135954, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            int height = getMeasuredHeight();
            mTvContent0.setTranslationY(0);
            mTvContent1.setTranslationY(height);
        });

        mCurrentIndex = 0;
        mCurrentView = mTvContent0;
    }

    public String getCurrentText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135952, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns an empty string when the visible child has no text.
        return mCurrentView.getText() != null ? mCurrentView.getText().toString() : "";
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

        // Removes the pending tick so the handler does not keep scheduling scrolls for a detached
        // view.
        stopAutoScroll();
    }

    public void setData(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 135948, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mData = data;

        resetState();

        // A null or empty list blanks both children, and no scroll will start, because
        // startScrollUp stops when mData is null or has fewer than two items.
        if (mData == null || mData.isEmpty()) {
            mTvContent0.setText("");
            mTvContent1.setText("");
            return;
        }

        int size = mData.size();

        String content0 = mData.get(0);
        mTvContent0.setText(content0);

        // Only the first two items are loaded here; each later item is set when an animation ends.
        if (size > 1) {
            String content1 = mData.get(1);
            mTvContent1.setText(content1);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 135945, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTvContent0 != null) {
            mTvContent0.setOnClickListener(l);
        }
        if (mTvContent1 != null) {
            mTvContent1.setOnClickListener(l);
        }
    }

    public void startAutoScroll(int scrollCount) {
        if (PatchProxy.proxy(new Object[]{scrollCount}, this, changeQuickRedirect, false, 135950, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Zero or a negative count means scroll without limit.
        if (scrollCount > 0) {
            mScrollCount = scrollCount;
        } else {
            mScrollCount = -1;
        }
        // Removes any tick left from an earlier call so that two loops never run at once.
        stopAutoScroll();

        mRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Ends the loop after the limit is reached: with scrollCount 2, the ticks scroll
                // at index 0 and 1, and the tick that finds index 2 returns without reposting,
                // provided each animation ends before the next tick.
                if (mScrollCount > 0 && mScrollCount <= mCurrentIndex) {
                    return;
                }
                // The next tick is posted before scrolling, so that the stopAutoScroll inside
                // startScrollUp can remove it when no items are left.
                mScrollHandler.postDelayed(this, SCROLL_DELAY);

                startScrollUp();
            }
        };
        mScrollHandler.postDelayed(mRunnable, SCROLL_DELAY);
    }

    public void startScrollUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops on the last item and never wraps back. For [A,B,C], the scroll at index 0 shows B
        // and the one at index 1 shows C; after that, index 2 is not less than size − 1, so the
        // loop ends.
        if (mData == null || mData.size() <= 1 || mCurrentIndex >= mData.size() - 1) {
            stopAutoScroll();
            return;
        }

        int height = getHeight();
        // Animates a single value up to the view height, and the update listener subtracts it from
        // each child's starting offset.
        mAnimator = ValueAnimator.ofFloat(height);
        // Start offsets are read once per animation; normally one child is at 0 and the other at
        // height, so after the shift they end at −height and 0.
        float translationY0 = mTvContent0.getTranslationY();
        float translationY1 = mTvContent1.getTranslationY();
        mAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{translationY0, translationY1, animation}, this, changeQuickRedirect, false, 135953, new Class[]{float.class, float.class, ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            float value = (float) animation.getAnimatedValue();
            mTvContent0.setTranslationY(translationY0 - value);
            mTvContent1.setTranslationY(translationY1 - value);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 135956, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Worked example for [A,B,C] after the first scroll: the index becomes 1, (1+1)%3
                // = 2, and C goes into the child that just left, which is pushed below the view;
                // the modulo only sends that preload back to item 0 at the last item.
                mCurrentIndex++;
                int index = (mCurrentIndex + 1) % mData.size();
                String data = mData.get(index);
                mCurrentView.setText(data);
                mCurrentView.setTranslationY(height);
                // Makes the child that just moved into view the current one, so getCurrentText and
                // the next end callback act on it.
                mCurrentView = mCurrentView != mTvContent0 ? mTvContent0 : mTvContent1;
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    public void stopAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the pending tick is removed; an animation already running still finishes and
        // advances the index.
        if (mRunnable != null) {
            mScrollHandler.removeCallbacks(mRunnable);
        }
    }
}
