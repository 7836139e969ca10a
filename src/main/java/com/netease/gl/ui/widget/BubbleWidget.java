/*
 * Shows a row of up to five avatars built from RecommendUser entries, plus an optional text
 * bubble, and once started moves them one step every 3000 ms using 500 ms animations. Callers pass
 * data through init(list) or initData, which caps the list at the five avatar views, rebuilds the
 * child order of layoutRoot and resets bubbleCounter; start() must follow and throws until data
 * has been set. Each step is posted as the bubble Runnable on the shared Handler and does three
 * things: it reveals the entry at mData[size - 1 - counter] in ivZero, shifts each visible avatar
 * by an offset derived from bubbleCounter, and swaps the bubble text to the next entry's task.
 * With a single entry the row is shown statically and no further step is scheduled. stop() sets
 * paused and removes the pending step, and every step method checks paused first.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.WidgetBubbleBinding;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.service.base.proto.model.SocialRecommendEntity;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class BubbleWidget extends FrameLayout {
    private static final int DEFAULT_COUNT = 5;
    /**
     * Each method first passes its arguments to PatchProxy.proxy with this field; when the
     * returned result isSupported, the method returns early, or returns result.result, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once for the class and shared by all instances; the no-argument Handler binds to the
     * Looper of the thread that first loads the class. removeCallbacks(bubble) removes only this
     * instance's Runnable.
     */
    private static final Handler mHandler = new Handler();
    // Runs one bubble step while the widget is not paused.
    Runnable bubble = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136027, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The paused check repeats in bubble(); a step that returns here posts nothing
            // further, which ends the loop.
            if (!paused.get()) {
                bubble();
            }
        }

    };
    /**
     * Entries on display, at most mViewMaxCount after initData. ivZero and the bubble text read
     * them from the end, at index size - 1 - bubbleCounter.
     */
    private List<BubbleData> mData;
    /**
     * Number of visible avatar views, equal to min(data size, 5). It is 0 until initData runs, and
     * it is also the modulus used for bubbleCounter and slot wrapping.
     */
    private int mViewMaxCount;
    /**
     * Count used for the last layoutBubble margin. It starts at DEFAULT_COUNT, so a full list of
     * five leaves the inflated margin unchanged.
     */
    private int mLastViewCount;

    /**
     * Slot width of 22 dp in px. Instance initializers run after super(), so getContext() is
     * already set here.
     */
    private int onceTranslation = DisplayUtil.dip2px(getContext(), 22);
    /**
     * Extra offset of 15 dp in px, used by the leaving avatar and by ivZero's entry animation.
     */
    private int specialTranslation = DisplayUtil.dip2px(getContext(), 15);
    private int textBubbleLayoutMarginStart = DisplayUtil.dip2px(getContext(), 125);

    /**
     * Set only by initData after it accepts non-empty data and never cleared.
     */
    private boolean isInited = false;
    private AtomicBoolean paused = new AtomicBoolean(true);
    /**
     * Steps taken modulo mViewMaxCount, so its range is 0..mViewMaxCount-1. bubbleSpecial and
     * bubbleAnimator read it before bubbleOnce advances it; getSocialTask reads it after.
     */
    private AtomicInteger bubbleCounter = new AtomicInteger(0);

    private WidgetBubbleBinding mBinding;

    /**
     * Row views in order; view i shows mData[i] and is animated with updateIndex i + 1.
     */
    private List<HeadImageView> mView = new ArrayList<>();

    /**
     * Animators started in the current step, kept so initData can cancel any still running;
     * cleared when each new step begins.
     */
    private List<ObjectAnimator> bubleAnimatorList = new LinkedList<>();

    private List<AnimatorSet> specialAnimatorList = new LinkedList<>();

    public BubbleWidget(Context context) {
        this(context, null);
    }

    public BubbleWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mData = new LinkedList<>();
        mLastViewCount = DEFAULT_COUNT;
        // The layout must be inflated and attached before init reads the binding's views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_bubble, this, true);
        init(context, attrs, defStyleAttr);
    }

    private void adjustView(HeadImageView child, int endIndex) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(endIndex)}, this, changeQuickRedirect, false, 136025, new Class[]{HeadImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Moves child to position endIndex among layoutRoot's children. Later children draw
            // over earlier ones, and index 1 is the first slot after ivZero. Any exception from
            // the remove/add pair is printed and swallowed.
            mBinding.layoutRoot.removeView(child);
            mBinding.layoutRoot.addView(child, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a single entry this calls showOne and does not reschedule, so the row stays still.
     * Otherwise it drops the previous step's animators, runs bubbleOnce and posts the next step
     * 3000 ms later, which leaves 2500 ms idle after each 500 ms animation.
     */
    private void bubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        if (mViewMaxCount == 1) {
            showOne();
        } else {
            bubleAnimatorList.clear();
            specialAnimatorList.clear();
            bubbleOnce();
            mHandler.postDelayed(bubble, 3000);
        }
    }

    /**
     * shiftedIndex = updateIndex + bubbleCounter chooses the case, with offsets measured in
     * onceTranslation slots. Example, mViewMaxCount 3 and bubbleOffset 1: updateIndex 1 gives
     * shifted 2 and moves from 1 to 2 slots. updateIndex 2 wraps to 0 and fades while moving from
     * 1 slot to 1 slot plus specialTranslation. updateIndex 3 wraps to 1 and moves from -2 to -1
     * slots.
     */
    private void bubbleAnimator(final HeadImageView target, int updateIndex) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(updateIndex)}, this, changeQuickRedirect, false, 136014, new Class[]{HeadImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        int bubbleOffset = bubbleCounter.get();
        int shiftedIndex = updateIndex + bubbleOffset;
        // One property name serves all three cases; its start and end values are the px offsets
        // computed below.
        String propertyName = Util.d("");
        if (shiftedIndex >= mViewMaxCount) {
            int wrappedIndex = shiftedIndex % mViewMaxCount;
            ObjectAnimator objectAnimator;
            // wrappedIndex 0 is the avatar leaving the row: the first holder runs from 1 to 0, and
            // alpha is not reset to 1 as it is in the other branches.
            if (wrappedIndex == 0) {
                int iconStart = bubbleOffset * onceTranslation;
                int iconEnd = iconStart + specialTranslation;
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                        PropertyValuesHolder.ofFloat(Util.d(""), 1.0f, 0.0f),
                        PropertyValuesHolder.ofInt(propertyName, iconStart, iconEnd));
                objectAnimator.setDuration(500);
                objectAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
                objectAnimator.start();
                bubleAnimatorList.add(objectAnimator);
            } else {
                target.setAlpha(1.0f);
                // wrappedIndex 1 is the avatar re-entering at the front. It is moved to child
                // index 1, just after ivZero, so the other avatars draw over it.
                if (wrappedIndex == 1) {
                    adjustView(target, wrappedIndex);
                }
                // shiftedIndex is below 2 * mViewMaxCount, so wrappedIndex is always less than
                // updateIndex and iconStart is a negative multiple of onceTranslation.
                int iconStart = (wrappedIndex - updateIndex) * onceTranslation;
                int iconEnd = iconStart + onceTranslation;
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                        PropertyValuesHolder.ofInt(propertyName, iconStart, iconEnd));
                objectAnimator.setDuration(500);
                objectAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
                objectAnimator.start();
                bubleAnimatorList.add(objectAnimator);
            }
        } else {
            target.setAlpha(1.0f);
            // initData places the last visible avatar at child index mViewMaxCount. If the first
            // row view sits there now, it is moved back to child index 1.
            if (updateIndex == 1 && (mBinding.layoutRoot.getChildAt(mViewMaxCount).getId() == target.getId())) {
                adjustView(target, updateIndex);
            }
            // Unwrapped views advance from bubbleOffset slots to bubbleOffset + 1 slots; with
            // offset 0 that is 0 to onceTranslation.
            int iconStart = bubbleOffset * onceTranslation;
            int iconEnd = iconStart + onceTranslation;
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                    PropertyValuesHolder.ofInt(propertyName, iconStart, iconEnd));
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            objectAnimator.start();
            bubleAnimatorList.add(objectAnimator);
        }
    }

    private void bubbleOnce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        bubbleSpecial();
        // Views beyond mViewMaxCount are kept GONE each step.
        for (int i = 0; i < mView.size(); i++) {
            if (i < mViewMaxCount) {
                bubbleAnimator(mView.get(i), i + 1);
            } else {
                mView.get(i).setVisibility(GONE);
            }
        }
        // With three entries the counter cycles 0, 1, 2, 0. The text below is chosen using the
        // advanced value.
        if (bubbleCounter.addAndGet(1) == mViewMaxCount) {
            bubbleCounter.set(0);
        }
        // Both text animations start on layoutBubble together, each lasting 500 ms, and
        // bubbleTextUp first sets the text for the new counter. An empty task hides the bubble
        // instead.
        if (isSocialValid()) {
            bubbleTextDown();
            bubbleTextUp();
        } else {
            mBinding.layoutBubble.setVisibility(GONE);
        }
    }

    private void bubbleSpecial() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        int bubbleOffset = bubbleCounter.get();
        HeadImageView headImageView = mBinding.ivZero;
        // With three entries and counter 0, 1, 2 this shows mData[2], mData[1] and mData[0] in
        // turn.
        showImageView(headImageView, getBubbleData(mData.size() - 1 - bubbleOffset));
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mBinding.ivZero, Util.d(""), -specialTranslation, 0.0f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mBinding.ivZero, Util.d(""), 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs one animator from -specialTranslation to 0 together with one from 0 to 1, both over
        // 500 ms.
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        animatorSet.start();
        specialAnimatorList.add(animatorSet);
    }

    private void bubbleTextDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        // Both holders on layoutBubble go from 1 to 0; the bubble's pivot, set in init, is its
        // bottom-left corner.
        PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), 1.0f, 0.0f);
        PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), 1.0f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.layoutBubble, firstHolder, secondHolder);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        objectAnimator.start();
        bubleAnimatorList.add(objectAnimator);
    }

    private void bubbleTextUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paused.get()) {
            return;
        }
        showTextView();
        // The reverse of bubbleTextDown, running 0 to 1 after showTextView has set the new text.
        PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), 0.0f, 1.0f);
        PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), 0.0f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.layoutBubble, firstHolder, secondHolder);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        objectAnimator.start();
        bubleAnimatorList.add(objectAnimator);
    }

    private BubbleData getBubbleData(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 136022, new Class[]{Integer.TYPE}, BubbleData.class);
        if (result.isSupported) {
            return (BubbleData) result.result;
        }
        BubbleData data = null;
        try {
            // An out-of-range index is printed and swallowed and yields null; showImageView then
            // loads an empty url.
            data = mData.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private String getSocialTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136021, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            int position = bubbleCounter.get();
            // Same entry as bubbleSpecial used before the counter advanced. If the lookup throws,
            // an empty string is returned, which makes isSocialValid false.
            return mData.get(mData.size() - 1 - position).socialTask;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 136006, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Row views go in left-to-right binding order, and mView.size() is the cap for
        // mViewMaxCount.
        mView.add(mBinding.ivOne);
        mView.add(mBinding.ivTwo);
        mView.add(mBinding.ivThree);
        mView.add(mBinding.ivFour);
        mView.add(mBinding.ivFive);
        // Measure the text bubble up front so it can scale from its bottom-left corner.
        int widthMS = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST here places no real
        // limit.
        int heightMS = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        mBinding.layoutBubble.measure(widthMS, heightMS);
        mBinding.layoutBubble.setPivotX(0);
        mBinding.layoutBubble.setPivotY(mBinding.layoutBubble.getMeasuredHeight());
    }

    private boolean isSocialValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136020, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when the entry at the current counter has a non-empty task; this gates both showing
        // and animating the bubble.
        return !TextUtils.isEmpty(getSocialTask());
    }

    private void showImageView(HeadImageView view, BubbleData data) {
        if (PatchProxy.proxy(new Object[]{view, data}, this, changeQuickRedirect, false, 136018, new Class[]{HeadImageView.class, BubbleData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // A null entry loads an empty url, and the view becomes visible either way.
        view.loadAvatarByUrl(data == null ? "" : data.url);
        view.setVisibility(VISIBLE);
    }

    private void showOne() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Static state for one entry: the bubble at full scale with its text, ivOne at rest and
        // opaque, and ivZero plus the other avatars hidden.
        mBinding.layoutBubble.setScaleX(1.0f);
        mBinding.layoutBubble.setScaleY(1.0f);
        showTextView();
        mBinding.ivZero.setVisibility(GONE);

        mBinding.ivOne.setTranslationX(0.0f);
        mBinding.ivOne.setAlpha(1.0f);
        mBinding.ivOne.setVisibility(VISIBLE);
        mBinding.ivTwo.setVisibility(GONE);
        mBinding.ivThree.setVisibility(GONE);
        mBinding.ivFour.setVisibility(GONE);
        mBinding.ivFive.setVisibility(GONE);
    }

    private void showTextView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This only ever shows the bubble; with an empty task it leaves visibility as is.
        if (isSocialValid()) {
            mBinding.tvBubble.setText(getSocialTask());
            mBinding.layoutBubble.setVisibility(VISIBLE);
        }
    }

    public void init(List<SocialRecommendEntity.RecommendUser> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 136007, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            return;
        }
        List<BubbleData> bubbleData = new ArrayList<>();
        for (SocialRecommendEntity.RecommendUser item : list) {
            // A null item, missing info or an empty icon or task name becomes an empty string,
            // never null.
            String pic = item != null && item.userInfo != null && !TextUtils.isEmpty(item.userInfo.getIcon()) ? item.userInfo.getIcon() : "";
            String task = item != null && item.snsInfo != null && !TextUtils.isEmpty(item.snsInfo.getMatchTaskName()) ? item.snsInfo.getMatchTaskName() : "";
            bubbleData.add(new BubbleData(pic, task));
        }
        // An empty list reaches initData, which ignores it.
        initData(bubbleData);
    }

    public void initData(List<BubbleData> datas) {
        synchronized (BubbleWidget.this) {
            if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 136008, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Null or empty input returns before anything changes, keeping the previous data and
            // run state.
            if (datas == null || datas.isEmpty()) {
                return;
            }
            // Stopping first means no step is pending while views are rebuilt. The widget stays
            // paused afterwards, so the caller must call start() again.
            stop();
            for (ObjectAnimator animator : bubleAnimatorList) {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }
            for (AnimatorSet animator : specialAnimatorList) {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }
            bubbleCounter.set(0);
            // Seven entries keep the first five; three entries give mViewMaxCount 3.
            if (datas.size() < mView.size()) {
                mViewMaxCount = datas.size();
            } else {
                mViewMaxCount = mView.size();
                if (datas.size() > mViewMaxCount) {
                    datas = datas.subList(0, mViewMaxCount);
                }
            }
            mData.clear();
            // addAll copies the elements into mData, so it does not depend on the subList view of
            // the caller's list.
            mData.addAll(datas);
            mBinding.ivZero.setVisibility(GONE);
            // Rebuilds the child order as ivZero, the five row views, then layoutBubble, which
            // undoes any adjustView moves; bubbleAnimator relies on this order.
            mBinding.layoutRoot.removeAllViews();
            mBinding.layoutRoot.addView(mBinding.ivZero);
            for (int i = 0; i < mView.size(); i++) {
                mView.get(i).setTranslationX(0.0f);
                if (i < mViewMaxCount) {
                    showImageView(mView.get(i), getBubbleData(i));
                } else {
                    mView.get(i).setVisibility(GONE);
                }
                mBinding.layoutRoot.addView(mView.get(i));
            }
            mBinding.layoutRoot.addView(mBinding.layoutBubble);
            // Moves the bubble one slot closer per hidden avatar: three entries give 125 dp - 2 ×
            // 22 dp = 81 dp, in px. The margin is applied only when the count changes and the
            // params are RelativeLayout params.
            if (mViewMaxCount != mLastViewCount) {
                mLastViewCount = mViewMaxCount;
                ViewGroup.LayoutParams layoutParams = mBinding.layoutBubble.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(textBubbleLayoutMarginStart - (mView.size() - mViewMaxCount) * onceTranslation);
                    mBinding.layoutBubble.setLayoutParams(layoutParams);
                }
            }
            mBinding.layoutBubble.setScaleX(1.0f);
            mBinding.layoutBubble.setScaleY(1.0f);
            showTextView();
            isInited = true;
        }
    }

    public boolean isDataEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136019, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mData == null || mData.isEmpty();
    }

    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136024, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This reflects only the paused flag; animators may still be finishing after stop().
        return !paused.get();
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires that initData has accepted non-empty data.
        if (!isInited) {
            throw new IllegalStateException(Util.d(""));
        }
        // A second call while running does nothing, so steps are not queued twice. The first step
        // runs at once, and later steps run through mHandler.
        if (paused.get()) {
            paused.set(false);
            bubble();
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Animators already started keep running until they end or initData cancels them.
        if (paused.get()) {
            return;
        }
        paused.set(true);
        mHandler.removeCallbacks(bubble);
    }

    /**
     * Pairs the avatar url with the task text for one entry.
     */
    public static class BubbleData {
        final String url;
        final String socialTask;

        public BubbleData(String url, String socialTask) {
            this.url = url;
            this.socialTask = socialTask;
        }
    }

}
