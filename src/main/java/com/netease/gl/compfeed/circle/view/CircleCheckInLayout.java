/*
 * Shows a seven-day check-in track, with a disabled SeekBar as the line and an icon and a label
 * for each day. setCount draws the already-checked days at once. It then runs delayed animations
 * that move the bar to the goal day and change the day icons, and on day seven it highlights a fan
 * image supplied by the caller. Day counts run from 1 to 7 while view indices run from 0 to 6, so
 * positions are converted before use. Each started animator is kept in animatorList so
 * onDetachedFromWindow can cancel it.
 */
package com.netease.gl.compfeed.circle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class CircleCheckInLayout extends FrameLayout {
    /**
     * The arrays are sized by this value, and the bar is split into MAX_DAY - 1 equal steps.
     */
    private static final int MAX_DAY = 7;

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView[] mIvDayArray = new ImageView[MAX_DAY];
    private TextView[] mTvDayArray = new TextView[MAX_DAY];
    private SeekBar mProgressSeekbar;
    private float mItemDistance;//单个item对应的进度距离
    private List<Animator> animatorList;
    /**
     * In milliseconds: the start delay of every animation, and the duration of the bar and fan
     * animations.
     */
    private static final long ITEM_TIME = 500;


    public CircleCheckInLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CircleCheckInLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleCheckInLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before setCount, because it fills both arrays in day order and computes
     * mItemDistance from the bar's max.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18286, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.widget_circle_check_in_layout, this, true);
        animatorList = new ArrayList<>();
        mIvDayArray[0] = findViewById(R.id.iv_1);
        mIvDayArray[1] = findViewById(R.id.iv_2);
        mIvDayArray[2] = findViewById(R.id.iv_3);
        mIvDayArray[3] = findViewById(R.id.iv_4);
        mIvDayArray[4] = findViewById(R.id.iv_5);
        mIvDayArray[5] = findViewById(R.id.iv_6);
        mIvDayArray[6] = findViewById(R.id.iv_7);
        mTvDayArray[0] = findViewById(R.id.tv_1);
        mTvDayArray[1] = findViewById(R.id.tv_2);
        mTvDayArray[2] = findViewById(R.id.tv_3);
        mTvDayArray[3] = findViewById(R.id.tv_4);
        mTvDayArray[4] = findViewById(R.id.tv_5);
        mTvDayArray[5] = findViewById(R.id.tv_6);
        mTvDayArray[6] = findViewById(R.id.tv_7);
        mProgressSeekbar = findViewById(R.id.seek_bar_sign_in);
        // Seven points have six gaps, so one day step is max/6; with a max of 600 a step is 100,
        // and day 4 (index 3) sits at 300.
        mItemDistance = mProgressSeekbar.getMax() * 1.0f / 6;
        // Disabled so touches cannot drag the thumb, and progress changes only from code.
        mProgressSeekbar.setEnabled(false);

    }

    /**
     * Example: alreadyCount 3 and goalCount 4 give indices 2 and 3. With a step of 100 the bar
     * jumps to 200 and days 1 and 2 get the check icon. After 500 ms the bar slides to 300 over
     * 500 ms.
     */
    public void setCount(int alreadyCount, int goalCount, ImageView circleFan) {
        if (PatchProxy.proxy(new Object[]{alreadyCount, goalCount, circleFan}, this, changeQuickRedirect, false, 18287, new Class[]{Integer.TYPE, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        //业务天数为 1 ~ 7, 视图索引为 0 ~ 6, 所以下面需要减一
        if(alreadyCount >= 7 && circleFan != null){
            // Tested against the raw alreadyCount before clamping, so any count of 7 or more sets
            // the fan image right away.
            circleFan.setImageResource(R.drawable.ic_gl_circle_fan);
        }
        // Clamping both counts to 0..MAX_DAY keeps the array indices below in range.
        if (alreadyCount > MAX_DAY) {
            alreadyCount = MAX_DAY;
        }
        if (alreadyCount < 0) {
            alreadyCount = 0;
        }
        if (goalCount > MAX_DAY) {
            goalCount = MAX_DAY;
        }
        if (goalCount < 0) {
            goalCount = 0;
        }
        // Counts 0 and 1 both map to index 0.
        int tempAlreadyCount = alreadyCount - 1;
        int tempGoalCount = goalCount - 1;
        if (tempAlreadyCount < 0) {
            tempAlreadyCount = 0;
        }
        if (tempGoalCount < 0) {
            tempGoalCount = 0;
        }
        int currentProgress = (int) (mItemDistance * tempAlreadyCount);
        mProgressSeekbar.setProgress(currentProgress);
        // The current day's icon is cleared here and gets the check icon back only through
        // showHasSignPoint, which runs only when the goal index is not 0.
        mIvDayArray[tempAlreadyCount].setImageDrawable(null);
        mTvDayArray[tempAlreadyCount].setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_sign_color));
        // Days before the current one are drawn as checked at once, with no animation.
        for (int i = 0; i < tempAlreadyCount; i++) {
            mIvDayArray[i].setImageResource(R.drawable.ic_circle_check_in);
            mTvDayArray[i].setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_sign_color));
        }
        //如果 等于 0 直接跳过没有产生变化的动画
        if (tempGoalCount != 0) {
            showHasSignPoint(tempAlreadyCount);
            hideToSignPoint(tempGoalCount);
        }
        // Runs even when both indices are equal, animating to the same progress so that its end
        // listener still styles the goal day.
        showProgressAnim(tempAlreadyCount, tempGoalCount);
        // Receives the clamped goalCount rather than the index, so the fan highlight fires only
        // for a goal of 7.
        showIconHeadFlag(goalCount, circleFan);
    }

    /**
     * 显示当前进度动画
     */
    private void showProgressAnim(int startDay, final int endDay) {
        if (PatchProxy.proxy(new Object[]{startDay, endDay}, this, changeQuickRedirect, false, 18288, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same step and int truncation as setCount, so start matches the progress already
        // set.
        int start = (int) (mItemDistance * startDay);
        int end = (int) (mItemDistance * endDay);
        ValueAnimator progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.setDuration(ITEM_TIME);
        progressAnimator.setStartDelay(ITEM_TIME);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18294, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Index 6 is the last day, so the thumb is swapped and the icon gets the red fan
                // image at full opacity; on any other day the icon is just cleared.
                if (endDay == 6) {
                    mProgressSeekbar.setThumb(getContext().getResources().getDrawable(R.drawable.bg_circle_sign_in_thumb_trans));
                    mIvDayArray[endDay].setImageResource(R.drawable.ic_gl_square_fan_red);
                    mIvDayArray[endDay].setAlpha(1.0f);
                } else {
                    mIvDayArray[endDay].setImageDrawable(null);
                }
                mTvDayArray[endDay].setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_sign_color));
            }
        });
        progressAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18293, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            int progress = (int) animation.getAnimatedValue();
            mProgressSeekbar.setProgress(progress);
        });
        progressAnimator.start();
        animatorList.add(progressAnimator);
    }

    /**
     * 显示签到动画
     */
    private void showHasSignPoint(int currentDayPos) {
        if (PatchProxy.proxy(new Object[]{currentDayPos}, this, changeQuickRedirect, false, 18290, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int finalCurrentDayPos = currentDayPos;
        // Animates a float property of the day icon from 0 to 1 over 200 ms after the shared
        // delay, and the end listener then sets the check image.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvDayArray[currentDayPos], Util.d(""), 0, 1);
        animator.setStartDelay(ITEM_TIME);
        animator.setDuration(200L);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18295, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                mIvDayArray[finalCurrentDayPos].setImageResource(R.drawable.ic_circle_check_in);
            }
        });
        animatorList.add(animator);
    }

    /**
     * 隐藏等待签到动画
     */
    private void hideToSignPoint(int currentDayPos) {
        if (PatchProxy.proxy(new Object[]{currentDayPos}, this, changeQuickRedirect, false, 18289, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs the reverse 1-to-0 animation on the goal day's icon with the same delay, so it
        // plays alongside the progress animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvDayArray[currentDayPos], Util.d(""), 1, 0);
        animator.setStartDelay(ITEM_TIME);
        animator.setDuration(200L);
        animator.start();
        animatorList.add(animator);
    }

    /**
     * Only a goalCount of exactly 7 sets the fan image at half opacity and animates it from 0.5 to
     * 1 over 500 ms after the shared delay.
     */
    private void showIconHeadFlag(int curDay, ImageView circleFan) {
        if (PatchProxy.proxy(new Object[]{curDay, circleFan}, this, changeQuickRedirect, false, 18291, new Class[]{Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (curDay == 7 && circleFan != null) {
            circleFan.setImageResource(R.drawable.ic_gl_circle_fan);
            circleFan.setAlpha(0.5f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(circleFan, Util.d(""), 0.5f, 1);
            animator.setStartDelay(ITEM_TIME);
            animator.setDuration(ITEM_TIME);
            animator.start();
            animatorList.add(animator);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels every tracked animator so none keep running after the view is detached.
        if (CollectionUtil.isNoEmpty(animatorList)) {
            for (Animator animator : animatorList) {
                animator.cancel();
            }
        }
    }
}
