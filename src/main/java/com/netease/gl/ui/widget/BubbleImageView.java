/*
 * Runs two looping animations over five avatar slots and a text bubble, cycling through the
 * supplied users and a fixed set of goal strings. Each slot swaps avatars by fading one
 * HeadImageView of its pair out while the other fades in with the next user from mData. Three
 * seconds later a handler message marks that slot done and picks another random slot. The text
 * bubble collapses and reopens with a random goal, then reposts itself after two seconds. setData
 * must run before start; stop only raises isPause, so each loop ends at its next dispatch, while
 * mState, mTextBubbleState and mCurrentIndex are updated under synchronized(this).
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.databinding.WidgetBubbleImageBinding;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * Per-slot and text state use the int codes in State; one slot and the text bubble can animate at
 * the same time.
 */
public class BubbleImageView extends FrameLayout {

    /**
     * Values of Message.what that the handler switches on to continue the image or text loop.
     */
    public static final int MSG_DISPATCH_IMAGE_BUBBLE = 1;
    public static final int MSG_DISPATCH_TEXT_BUBBLE = 2;
    public static final String MSG_KEY_POSITION = "position";
    public static final String MSG_KEY_STATE = "state";

    /**
     * Five slots in layout order; the list index is the slot position used by mState and in
     * handler messages.
     */
    List<Pair<HeadImageView, HeadImageView>> mView = new ArrayList<>();
    /**
     * Holds one State code per slot at the same index as mView; setData inserts INIT for each slot
     * it fills.
     */
    volatile List<Integer> mState = new ArrayList<>();
    List<UserSnsInfoFullEntity> mData = new ArrayList<>();
    /**
     * Cursor into mData for the next avatar to swap in; after setData it equals the number of
     * filled slots, so with eight users the first swap shows the sixth.
     */
    int mCurrentIndex = 0;
    /**
     * Starts paused so nothing loops until start is called.
     */
    volatile boolean isPause = true;
    MessageHandler mHandler;
    List<String> mSocialGoal = new ArrayList<>();
    WidgetBubbleImageBinding mBinding;
    /**
     * State code of the text loop; INIT means the first reveal from setData, which schedules no
     * follow-up.
     */
    volatile int mTextBubbleState;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the binding's views are children here.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_bubble_image, this, true);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mHandler = new MessageHandler(this);

        mView.add(new Pair<>(mBinding.ivOne, mBinding.ivOneCopy));
        mView.add(new Pair<>(mBinding.ivTwo, mBinding.ivTwoCopy));
        mView.add(new Pair<>(mBinding.ivThree, mBinding.ivThreeCopy));
        mView.add(new Pair<>(mBinding.ivFour, mBinding.ivFourCopy));
        mView.add(new Pair<>(mBinding.ivFive, mBinding.ivFiveCopy));

        // The largest size a MeasureSpec can encode, with AT_MOST, so layoutBubble reports its
        // natural height before any layout pass.
        int widthSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        mBinding.layoutBubble.measure(widthSpec, heightSpec);

        // Pivot at the bottom-left corner, so the scaleY animations grow and shrink the bubble
        // from its bottom edge.
        mBinding.layoutBubble.setPivotX(0);
        mBinding.layoutBubble.setPivotY(mBinding.layoutBubble.getMeasuredHeight());

        initDemoData();
    }

    /**
     * Fills the pool that getSocialGoal picks from; the loaded resources hold five strings.
     */
    private void initDemoData() {
        mSocialGoal.add(ContextProvider.getGlobalContext().getString(R.string.main_bubble_image_view_go_to_game_together_and_finish_real_snake));
        mSocialGoal.add(ContextProvider.getGlobalContext().getString(R.string.main_bubble_image_view_find_cp_to_play_games_with_));
        mSocialGoal.add(ContextProvider.getGlobalContext().getString(R.string.main_bubble_image_view_find_five_five_fixed_teams));
        mSocialGoal.add(ContextProvider.getGlobalContext().getString(R.string.main_bubble_image_view_exchange_debris));
        mSocialGoal.add(ContextProvider.getGlobalContext().getString(R.string.main_bubble_image_view_ask_great_god_to_fly));
    }

    /**
     * Copies the list, shows the first min(5, size) users in the front view of each slot, and
     * reveals the bubble once without starting either loop.
     */
    public void setData(List<UserSnsInfoFullEntity> data) {
        mData.clear();
        mData.addAll(data);
        mCurrentIndex = 0;
        for (int i = 0; i < mView.size(); ++i) {
            Pair<HeadImageView, HeadImageView> view = mView.get(i);
            if (i < mData.size()) {
                showImage(view.first, mData.get(i));
                // init image view state
                mState.add(mCurrentIndex, State.INIT);
                mCurrentIndex++;
            }
        }
        // INIT makes the bubbleUp end listener skip scheduling, so the text loop waits for start.
        setTextState(State.INIT);
        bubbleUp();
    }

    /**
     * Runs only with data and while paused. If an animation is still in flight, its pending
     * message carries the loop on once isPause is false, so a new chain is started only when
     * neither loop is busy.
     */
    public void start() {
        synchronized (this) {
            if (mData != null && !mData.isEmpty() && isPause) {
                isPause = false;
                if (!isBubbling()) {
                    dispatchImageBubble();
                    dispatchTextBubble();
                }
            }
        }
    }

    /**
     * Animations in flight still finish and their messages still arrive and record state, but
     * bubbleImage and bubbleText do nothing while paused.
     */
    public void stop() {
        isPause = true;
    }

    private void dispatchTextBubble() {
        synchronized (this) {
            if (!isTextBubbling()) {
                bubbleText();
            }
        }
    }

    /**
     * Only one slot animates at a time because of the guard. nextInt(100) gives 0 to 99, and % 5
     * maps it to a slot, e.g. 37 gives slot 2.
     */
    private void dispatchImageBubble() {
        synchronized (this) {
            if (!isImageBubbling()) {
                Random random = new Random();
                random.setSeed(System.currentTimeMillis());
                int position = random.nextInt(100);
                int index = position % 5;
                bubbleImage(mView.get(index), index);
            }
        }
    }

    /**
     * Marks TEXT_BUBBLING first so dispatchTextBubble and start see the loop as busy; the collapse
     * and the reopen both start immediately on layoutBubble.
     */
    private void bubbleText() {
        if (!isPause) {
            setTextState(State.TEXT_BUBBLING);
            bubbleDown();
            bubbleUp();
        }
    }

    /**
     * Sets a new random goal, then animates the bubble in over 200 ms. On end, outside INIT, it
     * posts TEXT_BUBBLE_END after 2000 ms. The handler stores that state and calls
     * dispatchTextBubble, which now finds the loop idle and runs bubbleText again, so a cycle
     * takes about 2.2 seconds.
     */
    private void bubbleUp() {
        mBinding.tvBubble.setText(getSocialGoal());
        PropertyValuesHolder alphaUp =  PropertyValuesHolder.ofFloat(Util.d(""), 0f, 1f);
        PropertyValuesHolder scaleYUp =  PropertyValuesHolder.ofFloat(Util.d(""), 0f, 1f);
        ObjectAnimator bubbleUp = ObjectAnimator.ofPropertyValuesHolder(mBinding.layoutBubble, alphaUp, scaleYUp);
        bubbleUp.setDuration(200);
        bubbleUp.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        bubbleUp.start();
        bubbleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTextBubbleState != State.INIT) {
                    Message msg = Message.obtain();
                    msg.what = MSG_DISPATCH_TEXT_BUBBLE;
                    Bundle data = new Bundle();
                    data.putInt(Util.d(""), State.TEXT_BUBBLE_END);
                    msg.setData(data);
                    mHandler.sendMessageDelayed(msg, 2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Collapses the bubble over 200 ms; it has no listener, so bubbleUp alone drives the loop.
     */
    private void bubbleDown() {
        PropertyValuesHolder alphaDown =  PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0f);
        PropertyValuesHolder scaleYDown = PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0f);
        ObjectAnimator bubbleDown = ObjectAnimator.ofPropertyValuesHolder(mBinding.layoutBubble, alphaDown, scaleYDown);
        bubbleDown.setDuration(200);
        bubbleDown.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        bubbleDown.start();
    }

    /**
     * Sets IMAGE_BUBBLING before either animation, so dispatchImageBubble picks no other slot
     * until the handler writes IMAGE_BUBBLE_END.
     */
    private void bubbleImage(final Pair<HeadImageView, HeadImageView> view, final int position) {
        if (!isPause) {
            setImageState(position, State.IMAGE_BUBBLING);
            disappear(view.first);
            appear(view.second, position);
        }
    }

    /**
     * Fades out while moving up by 5 dp over 330 ms, then hides the view with GONE and restores
     * alpha and translation, so it is ready to show again.
     */
    private void disappear(final HeadImageView view) {
        PropertyValuesHolder alphaDown =  PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0f);
        PropertyValuesHolder translationYDown = PropertyValuesHolder.ofFloat(Util.d(""), 0, -ScreenUtil.dip2px(5));
        ObjectAnimator disappear = ObjectAnimator.ofPropertyValuesHolder(view, alphaDown, translationYDown);
        disappear.setDuration(330);
        disappear.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        disappear.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetView(view, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        disappear.start();
    }

    /**
     * Loads the next user from the cursor, then fades in over 330 ms from 5 dp below its resting
     * place.
     */
    private void appear(final HeadImageView view, final int position) {
        showImage(view, getData());
        PropertyValuesHolder alphaUp =  PropertyValuesHolder.ofFloat(Util.d(""), 0f, 1f);
        PropertyValuesHolder translationYUp =  PropertyValuesHolder.ofFloat(Util.d(""), ScreenUtil.dip2px(5), 0);
        ObjectAnimator up = ObjectAnimator.ofPropertyValuesHolder(view, alphaUp, translationYUp);
        up.setDuration(330);
        up.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);

        up.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the view as VISIBLE, then waits 3000 ms before the handler records
                // IMAGE_BUBBLE_END for this slot and picks the next one.
                resetView(view, false);
                Message msg = Message.obtain();
                msg.what = MSG_DISPATCH_IMAGE_BUBBLE;
                Bundle data = new Bundle();
                data.putInt(Util.d(""), State.IMAGE_BUBBLE_END);
                data.putInt(Util.d(""), position);
                msg.setData(data);
                mHandler.sendMessageDelayed(msg, 3000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        up.start();
    }

    private boolean isBubbling() {
        synchronized (this) {
            return isTextBubbling() || isImageBubbling();
        }
    }

    private boolean isTextBubbling() {
        return mTextBubbleState == State.TEXT_BUBBLING;
    }

    /**
     * Reads only the first mView.size() entries, one per slot.
     */
    private boolean isImageBubbling() {
        for (int i = 0; i < mView.size(); ++i) {
            if (mState.get(i) == State.IMAGE_BUBBLING) {
                return true;
            }
        }
        return false;
    }

    private void resetView(View view, boolean isDisappear) {
        if (view != null) {
            view.setVisibility(isDisappear ? View.GONE : View.VISIBLE);
            view.setAlpha(1.0f);
            view.setTranslationY(0);
        }
    }

    /**
     * Passes an empty string when the entity, its user info or its icon is missing.
     */
    private void showImage(HeadImageView view, UserSnsInfoFullEntity data) {
        view.setVisibility(View.VISIBLE);
        view.loadAvatarByUrl(data != null && data.getUinfo() != null
                && !TextUtils.isEmpty(data.getUinfo().getIcon()) ? data.getUinfo().getIcon() : "");
    }

    /**
     * Wraps the cursor before reading, e.g. with three users and cursor 3 it returns the first
     * user and leaves the cursor at 1. mData must not be empty, which start checks before any swap
     * runs.
     */
    private UserSnsInfoFullEntity getData() {
        synchronized (this) {
            if (mCurrentIndex == mData.size()) {
                mCurrentIndex = 0;
            }
            UserSnsInfoFullEntity entity = mData.get(mCurrentIndex);
            mCurrentIndex++;
            return entity;
        }
    }

    /**
     * Remove then insert at the same index replaces one entry and keeps the list length unchanged.
     */
    private void setImageState(int position, int state) {
        synchronized (this) {
            mState.remove(position);
            mState.add(position, state);
        }
    }

    private void setTextState(int state) {
        synchronized (this) {
            mTextBubbleState = state;
        }
    }

    /**
     * Reseeds from the clock on each call. nextInt(100) % size picks the goal, e.g. 63 % 5 gives
     * index 3.
     */
    public String getSocialGoal() {
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        int position = random.nextInt(100);
        int index = position % mSocialGoal.size();
        return mSocialGoal.get(index);
    }

    /**
     * Holds the view only weakly, so delayed messages do not keep it alive; once it is collected,
     * messages are dropped. The no-argument Handler constructor binds to the looper of the thread
     * that creates the view.
     */
    public static class MessageHandler extends Handler {
        WeakReference<BubbleImageView> weakReference;

        public MessageHandler(BubbleImageView bubbleImageView) {
            weakReference = new WeakReference<>(bubbleImageView);
        }

        @Override
        public void handleMessage(Message msg) {
            BubbleImageView bubbleImageView = weakReference != null && weakReference.get() != null
                    ? weakReference.get() : null;
            if (bubbleImageView != null) {
                Bundle data = msg.getData();
                int position;
                int state;
                switch (msg.what) {
                    case MSG_DISPATCH_IMAGE_BUBBLE:
                        if (data != null) {
                            // -1 marks a missing key, and the slot state is written only when both
                            // values are present.
                            position = data.getInt(Util.d(""), -1);
                            state = data.getInt(Util.d(""), -1);
                            if (position != -1 && state != -1) {
                                bubbleImageView.setImageState(position, state);
                            }
                        }
                        // Continues the loop whether or not a state was stored; bubbleImage itself
                        // stops while paused.
                        bubbleImageView.dispatchImageBubble();
                        break;

                    case MSG_DISPATCH_TEXT_BUBBLE:
                        if (data != null) {
                            state = data.getInt(Util.d(""), -1);
                            if (state != -1) {
                                bubbleImageView.setTextState(state);
                            }
                        }
                        bubbleImageView.dispatchTextBubble();
                        break;

                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Slot states and text states share one int range; mState holds the first three and
     * mTextBubbleState holds INIT and the text codes.
     */
    @IntDef({State.INIT, State.IMAGE_BUBBLE_END, State.IMAGE_BUBBLING, State.TEXT_BUBBLING, State.TEXT_BUBBLE_END})
    public @interface State {
        int INIT = 0;
        int IMAGE_BUBBLING = 1;
        int IMAGE_BUBBLE_END = 2;
        int TEXT_BUBBLING = 3;
        int TEXT_BUBBLE_END = 4;
    }
}
