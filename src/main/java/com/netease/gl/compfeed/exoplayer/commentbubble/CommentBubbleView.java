/*
 * Shows a vertical stack of chat-style bubbles (comments, likes, plain strings and ad cards) that
 * pop up one at a time at the bottom of a FrameLayout and later fade out. A Handler drives a
 * self-repeating loop: each MSG_SHOW_BUBBLE runs showBubble, which takes a holder from a recycle
 * pool, has the adapter bind the data at the current cursor, inserts it into a bottom-gravity
 * LinearLayout, plays a shared pop-up animation and schedules a MSG_FADE_OUT, then re-posts itself
 * a second later. start, pause, resume and stop move a status field that gates this loop, and stop
 * clears every view and pending message. Holders are found from child views through the root
 * view's hashCode.
 */
package com.netease.gl.compfeed.exoplayer.commentbubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentBubbleView extends FrameLayout {
    public static final boolean SHOW_COMMENT_BUBBLE = false;

    private static final String TAG = "CommentBubbleView";

    /**
     * 气泡弹出动画耗时
     */
    private static final int POP_UP_TIME = 600;
    /**
     * 气泡上浮淡出完成动画耗时
     */
    private static final int FADE_OUT_TIME = 2000;
    private static boolean sIsAutoShow = true;

    public static final int POP_UP_DELAY_TIME = 1000;

    /**
     * 气泡item之间上浮间距
     */
    private int _5dp = ScreenUtil.dip2px(5f);

    /**
     * 气泡item上下margin
     */
    private int _15dp = ScreenUtil.dip2px(15f);

    private int _22dp = ScreenUtil.dip2px(22f);
    private int _240dp = ScreenUtil.dip2px(240f);

    /**
     * 气泡a -> 气泡b -> 气泡c -> ...<br/>
     * mMaxCommentNum代表平均情况下，气泡a到顶部可以看到的气泡个数，也是列表中气泡的最大数量
     */
    private int mMaxCommentNum = 4;

    /**
     * 记录气泡播放顺序
     */
    private int mCommentIndex = 0;

    /**
     * 底部连续固定气泡的个数
     */
    private int mBottomFixedCommentNum = 0;

    /**
     * 当前状态：开始 -> 暂停 -> 停止
     */
    private int mStatus = 1;
    /**
     * mStatus begins at 1 (stopped), so start() must run before any bubble shows. pause() works
     * from any state, resume() acts only when paused, and start() acts only when stopped.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_PAUSED = 2;

    private CommentBubbleAdapter mAdapter;
    /**
     * The Handler binds to the Looper of the thread that builds this view, so every show and fade
     * step runs on that thread; resetView removes all of its messages and posted runnables at
     * once.
     */
    private BubbleHandler mBubbleHandler = new BubbleHandler(this);

    /**
     * One animator, running from 0 to 1, is shared by all bubbles, so only one bubble can pop up
     * at a time; showBubble returns early while it is running.
     */
    private ValueAnimator mPopupAnimator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * This is the most recently inserted bubble and the one the pop-up animation moves. It is also
     * passed as the previous item to the next bind, which lets a bubble that follows an ad be
     * inserted above that ad.
     */
    private ItemViewHolder mBottomItemViewHolder;

    /**
     * The recycle pool holds holders whose views were removed from the container; getItemView
     * takes from the front and only creates a new holder when the pool is empty.
     */
    private ArrayList<ItemViewHolder> mItemViews = new ArrayList<>();
    /**
     * Each holder gets one cached fade animator, so cancelling in showBubble or resetView reaches
     * the same instance that fadeOut started.
     */
    private HashMap<ItemViewHolder, FadeAnimator> mFadeOutAnimators = new HashMap<>();
    /**
     * Entries are keyed by vRoot.hashCode() and added only when a holder is created, so every
     * holder ever built stays here. This is how container children and the arg1 of MSG_FADE_OUT
     * are mapped back to holders.
     */
    private SparseArray<ItemViewHolder> mViewHashItemMap = new SparseArray<>();
    private BubbleExtraClickListener mExtraClickListener;
    private BubbleStatusListener mBubbleStatusListener;

    /**
     * This is a vertical LinearLayout with bottom gravity, pinned to the bottom of this frame at
     * wrap_content height. Children added at the end appear lowest, and older ones are pushed
     * upward.
     */
    private ViewGroup mBubbleContainer;

    /**
     * The value is -1 until the first item is measured. It is only ever raised, so it tracks the
     * tallest bubble seen and sets the threshold for checkBubbleFull.
     */
    private int mMaxBubbleHeight = -1;
    /**
     * This is set by reCalcMaxCount. Once it is true, every showBubble pass also runs
     * checkBubbleFull.
     */
    private boolean mIsContainerHeightFixed;

    public CommentBubbleView(Context context) {
        this(context, null);
    }

    public CommentBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBubbleContainer = new LinearLayout(getContext());
        ((LinearLayout) mBubbleContainer).setGravity(Gravity.BOTTOM);
        ((LinearLayout) mBubbleContainer).setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM;
        addView(mBubbleContainer, p);
        mPopupAnimator.setInterpolator(new DecelerateInterpolator());
        // The listener's fields outlive a single run and are recomputed only when a new bottom
        // holder is seen. Each frame scales the new bubble up, grows its bottom margin from minus
        // its text height toward 15dp, and shrinks the margin of the sibling above it to 0, so the
        // stack slides up smoothly.
        mPopupAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int startMarginBottom = _15dp;
            int lastItemSpaceHeight = _15dp;
            ItemViewHolder currentBottom = null;
            boolean isBottomChild = true;
            int previousMarginBottom = _15dp;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mBottomItemViewHolder == null) {
                    return;
                }
                // Because the captured values persist between runs, comparing against
                // currentBottom is what detects the first frame for a newly inserted bubble.
                if (currentBottom != mBottomItemViewHolder) {
                    // 在某个地方因为释放item引起了mBottomItemViewHolder的切换
                    startMarginBottom = -mBottomItemViewHolder.tvTextView.getMeasuredHeight();
                    int bubbleChildCount = mBubbleContainer.getChildCount();
                    // A bubble inserted above a fixed ad is not the last child. It scales from its
                    // top edge and gets no trailing 15dp space, so the ad below it keeps its
                    // place.
                    isBottomChild = bubbleChildCount == 0 || mBubbleContainer.getChildAt(bubbleChildCount - 1) == mBottomItemViewHolder.vRoot;
                    if (!isBottomChild) {
                        // 不是位于底部的位置
                        mBottomItemViewHolder.vRoot.setPivotY(0f);
                    }
                    // The sibling's margin is captured before the frames below shrink it to 0. If
                    // there is no sibling, the previous value (15dp at first) is kept.
                    int previousChildIndex = mBubbleContainer.indexOfChild(mBottomItemViewHolder.vRoot) - 1;
                    if (previousChildIndex >= 0) {
                        previousMarginBottom = ((MarginLayoutParams) mBubbleContainer.getChildAt(previousChildIndex).getLayoutParams()).bottomMargin;
                    }
                    currentBottom = mBottomItemViewHolder;
                }

                float currentValue = (float) animation.getAnimatedValue();
                mBottomItemViewHolder.vRoot.setScaleX(currentValue);
                mBottomItemViewHolder.vRoot.setScaleY(currentValue);

                MarginLayoutParams lp = (MarginLayoutParams) mBottomItemViewHolder.vRoot.getLayoutParams();
                // Worked example with text height 40px and 15dp equal to 45px: at value 0.5 the
                // margin is (int)(-40*0.5) = -20, and for the bottom child it becomes (int)(45*0.5
                // - 20) = 2. At value 1 it is 0 + 45 = 45.
                lp.bottomMargin = (int) (startMarginBottom * (1 - currentValue));
                if (isBottomChild) {
                    lp.bottomMargin = (int) (lastItemSpaceHeight * currentValue + lp.bottomMargin);
                }
                // If the bubble has already been detached, only its own scale and margin change.
                ViewGroup itemRoot = (ViewGroup) mBottomItemViewHolder.vRoot.getParent();
                if (itemRoot != null) {
                    final int childIndex = itemRoot.indexOfChild(mBottomItemViewHolder.vRoot);
                    final int previousChildIndex = childIndex - 1;
                    if (previousChildIndex >= 0) {
                        View previousChildItem = itemRoot.getChildAt(previousChildIndex);
                        ((MarginLayoutParams) previousChildItem.getLayoutParams()).bottomMargin = (int) ((1 - currentValue) * previousMarginBottom);
                    }
                }
                // Editing a LayoutParams field does not trigger layout by itself, so each frame
                // needs this request for the new margins to take effect.
                mBottomItemViewHolder.vRoot.requestLayout();
            }
        });
    }

    /**
     * The animator is created lazily per holder and runs from 0 to 1 over FADE_OUT_TIME.
     * FadeAnimator turns that range into alpha 1 to 0.
     */
    private FadeAnimator getFadeOutAnimator(ItemViewHolder itemView) {
        FadeAnimator fadeAnimator = mFadeOutAnimators.get(itemView);
        if (fadeAnimator == null) {
            fadeAnimator = new FadeAnimator(itemView, 0f, 1f);
            fadeAnimator.setDuration(FADE_OUT_TIME);
            mFadeOutAnimators.put(itemView, fadeAnimator);
        }
        return fadeAnimator;
    }

    /**
     * A pooled holder's view is detached first, because adding a view that still has a parent
     * throws. Binding uses the cursor and then advances it, and layout is reset only after
     * binding, because the height it measures depends on the bound text.
     */
    private ItemViewHolder getItemView(ItemViewHolder lastItemView) {
        ItemViewHolder itemView;
        if (mItemViews.size() > 0) {
            itemView = mItemViews.remove(0);
            if (itemView.vRoot.getParent() != null) {
                ViewGroup parent = (ViewGroup) itemView.vRoot.getParent();
                parent.removeView(itemView.vRoot);
            }
        } else {
            itemView = ItemViewHolder.createItemView(getContext());
            mViewHashItemMap.put(itemView.vRoot.hashCode(), itemView);
        }
        if (mAdapter != null) {
            //调用Adapter获取数据资源
            mAdapter.bindView(mCommentIndex++, itemView, lastItemView);
        }
        resetItemViewLayoutParams(itemView);
        itemView.setExtraClickListener(mExtraClickListener);
        return itemView;
    }

    public static boolean isAutoShow() {
        return true;
    }

    /**
     * Alpha is restored to 1 here, and fadeOut only acts on bubbles at alpha 1, so a recycled
     * bubble can fade again.
     */
    private void resetItemViewLayoutParams(ItemViewHolder itemView) {
        itemView.vRoot.setAlpha(1f);
        // The text is measured at most as wide as its max width (240dp from createItemView) with
        // unbounded height, which gives the real height of one or two lines.
        itemView.tvTextView.measure(MeasureSpec.makeMeasureSpec(itemView.tvTextView.getMaxWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        MarginLayoutParams commentLayoutParams = (MarginLayoutParams) itemView.vRoot.getLayoutParams();
        commentLayoutParams.bottomMargin = -itemView.tvTextView.getMeasuredHeight() - _5dp;
        // 调整气泡item高度和图片高度一致，计算气泡最大高度，动画相关
        MarginLayoutParams params = (MarginLayoutParams) itemView.ivAvatar.getLayoutParams();
        // Worked example at 3x density: the avatar slot is 27dp = 81px with zero margins, and a
        // two-line text of 120px gives a root height of max(81, 120) = 120px.
        int maxHeight = Math.max(params.height + params.topMargin + params.bottomMargin,
                itemView.tvTextView.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        if (mMaxBubbleHeight < maxHeight) {
            mMaxBubbleHeight = maxHeight;
        }
        // Fresh params replace the old ones, with wrap_content width, fixed height and zero
        // margins, so the pop-up listener starts from a known state.
        MarginLayoutParams itemRootLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight);
        itemView.vRoot.setLayoutParams(itemRootLayoutParams);
    }

    public static void setAutoShow(boolean isAutoShow) {
        sIsAutoShow = isAutoShow;
    }

    /**
     * Scanning runs from the oldest child at the top. Each child whose top, in this view's
     * coordinates, lies above three times the tallest bubble height gets an immediate fade
     * message. Example: with mMaxBubbleHeight 120 the threshold is 360, so a child at y 200 fades.
     * The scan ends at the first child at or below the threshold, or at a child whose top is
     * exactly 0.
     */
    public void checkBubbleFull() {
        int maxBottomMargin = (int) (mMaxBubbleHeight * 3f);
        if (mBubbleContainer.getChildCount() > 0) {
            for (int childAtIndex = 0; childAtIndex < mBubbleContainer.getChildCount(); childAtIndex++) {
                View child = mBubbleContainer.getChildAt(childAtIndex);
                int bottom = child.getTop() + mBubbleContainer.getTop();
                if (bottom != 0 && bottom < maxBottomMargin) {
                    Message message = mBubbleHandler.obtainMessage(BubbleHandler.MSG_FADE_OUT, child.hashCode(), 0);
                    mBubbleHandler.sendMessage(message);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Child and padding clipping are turned off on v and each ViewGroup ancestor up to and
     * including parent, so scaled bubbles may draw outside their containers. If parent is not an
     * ancestor, the walk continues to the first ancestor that is not a ViewGroup.
     */
    public void disableClipOnParents(ViewGroup v, ViewGroup parent) {
        if (v == null) {
            return;
        }
        v.setClipChildren(false);
        v.setClipToPadding(false);
        if (v != parent && v.getParent() instanceof ViewGroup) {
            disableClipOnParents(((ViewGroup) v.getParent()), parent);
        }
    }

    /**
     * An alpha other than exactly 1 means the bubble is already fading or has faded, so the call
     * is ignored. A started animator is not restarted either.
     */
    public void fadeOut(int hashCode) {
        ItemViewHolder itemViewHolder = mViewHashItemMap.get(hashCode);
        float originAlpha = itemViewHolder.vRoot.getAlpha();
        if (originAlpha != 1.0f) {
            return;
        }
        FadeAnimator fadeAnimator = getFadeOutAnimator(itemViewHolder);
        if (!fadeAnimator.isStarted() && !fadeAnimator.isRunning()) {
            fadeAnimator.start();
        }
    }

    public boolean isPaused() {
        return mStatus == STATUS_PAUSED;
    }

    public boolean isRunning() {
        return mStatus == STATUS_STARTED;
    }

    public boolean isStopped() {
        return mStatus == STATUS_STOPPED;
    }

    /**
     * Only a running view reacts. When paused or stopped, resume() or start() posts its own show
     * message later.
     */
    public void onDataAppended() {
        if (isRunning()) {
            //当CommentBubbleAdapter获取到新数据时回调在此发送显示bubble消息
            mBubbleHandler.sendEmptyMessage(BubbleHandler.MSG_SHOW_BUBBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /**
     * This checks only for a missing adapter or an empty list; it does not compare against the
     * cursor.
     */
    public boolean outOfJuice() {
        return mAdapter == null || mAdapter.getDataSize() == 0;
    }

    public void pause() {
        mStatus = STATUS_PAUSED;
    }

    /**
     * Worked example at 3x density with visibleMaxHeight 600: (600 - 66) / 138 = 3 by integer
     * division. A height below 22dp + 46dp gives 0, after which showBubble adds nothing and only
     * keeps re-posting.
     */
    public void reCalcMaxCount(int visibleMaxHeight) {
        mMaxCommentNum = (visibleMaxHeight - _22dp) / ScreenUtil.dip2px(46f);
        mIsContainerHeightFixed = true;
    }

    /**
     * The next bind starts again from the first data item. Views on screen are not touched.
     */
    public void resetCursor() {
        mCommentIndex = 0;
    }

    /**
     * Messages are removed first, including ad runnables posted through the same handler, so no
     * show or fade step can run on views being recycled. The cursor is not reset, so start() after
     * stop() continues from where it stopped unless resetCursor() is called.
     */
    public void resetView() {
        mBubbleHandler.removeCallbacksAndMessages(null);
        while (mBubbleContainer.getChildCount() > 0) {
            ViewGroup child = (ViewGroup) mBubbleContainer.getChildAt(0);
            mBubbleContainer.removeView(child);
            final int hashCode = child.hashCode();
            ItemViewHolder itemView = mViewHashItemMap.get(hashCode);
            if (itemView != null) {
                // The ad flag is cleared so the next bubble bound after a reset is not inserted
                // above an ad that no longer exists; the contains check keeps the pool free of
                // duplicates.
                itemView.reset();
                if (!mItemViews.contains(itemView)) {
                    mItemViews.add(itemView);
                }
            } else {
                mViewHashItemMap.remove(hashCode);
            }
        }
        mBottomFixedCommentNum = 0;
        mPopupAnimator.cancel();
        for (FadeAnimator fadeAnimator : mFadeOutAnimators.values()) {
            fadeAnimator.cancel();
        }
    }

    public void resume() {
        if (mStatus == STATUS_PAUSED) {
            // The message is queued and handled after this call returns on the handler's thread,
            // so showBubble sees the started status.
            mBubbleHandler.sendEmptyMessage(BubbleHandler.MSG_SHOW_BUBBLE);
            mStatus = STATUS_STARTED;
        }
    }

    public void setAdapter(CommentBubbleAdapter commentBubbleAdapter) {
        mAdapter = commentBubbleAdapter;
    }

    public void setExtraClickListener(BubbleExtraClickListener extraClickListener) {
        mExtraClickListener = extraClickListener;
    }

    public void setMaxCount(int maxCommentNum) {
        mMaxCommentNum = maxCommentNum;
    }

    public void setStatusListener(BubbleStatusListener statusListener) {
        mBubbleStatusListener = statusListener;
    }

    /**
     * Returning early from any of these guards skips the re-post at the end, so the loop pauses
     * until another MSG_SHOW_BUBBLE comes from onDataAppended, resume() or start(). The data guard
     * fires once the cursor reaches the data size.
     */
    public void showBubble() {
        if (mStatus == STATUS_PAUSED) return;
        if (mAdapter == null || mAdapter.getDataSize() <= mCommentIndex) {
            return;
        }
        if (mPopupAnimator.isRunning()) {
            return;
        }

        // Fixed bubbles at the bottom take up slots. When they fill every slot, nothing is added
        // and the method only re-posts.
        if (mMaxCommentNum - mBottomFixedCommentNum > 0) {
            // 添加到bubbleContainer并启动动画
            if (mBubbleContainer.getChildCount() >= mMaxCommentNum) {
                ViewGroup view = (ViewGroup) mBubbleContainer.getChildAt(0);
                mBubbleContainer.removeView(view);
                mItemViews.add(mViewHashItemMap.get(view.hashCode()));
            }
            mBottomItemViewHolder = getItemView(mBottomItemViewHolder);
            // insertIndex is resolved against the current child count n. For -1, min(-1, n) plus n
            // + 1 gives n, which appends at the bottom. For -2 it gives n - 1, just above the last
            // child. Example: with n = 3, -2 inserts at 2. Non-negative values are clamped to n.
            int childPosition = mBottomItemViewHolder.insertIndex;
            childPosition = Math.min(childPosition, mBubbleContainer.getChildCount());
            if (childPosition < 0) {
                childPosition += mBubbleContainer.getChildCount() + 1;
            }
            mBubbleContainer.addView(mBottomItemViewHolder.vRoot, childPosition, mBottomItemViewHolder.vRoot.getLayoutParams());
            Animator fadeAnimator = getFadeOutAnimator(mBottomItemViewHolder);
            // A recycled holder may still have a fade in progress, and cancelling it here stops it
            // from dimming the new bubble.
            fadeAnimator.cancel();

            mPopupAnimator.setDuration(POP_UP_TIME);
            mPopupAnimator.start();

            // The cursor has already moved past this bubble, so the listener fires when exactly
            // three items remain unshown. Example: with 10 items it fires after item 6 is bound
            // (cursor 7). Only exact equality triggers it, so it fires once per crossing.
            if (mAdapter.getDataSize() - 3 == mCommentIndex) {
                mBubbleStatusListener.outOfJuice();
            }
            // The fixed bubbles stacked at the bottom are counted from the last child upward,
            // stopping at the first non-fixed child. A bubble inserted above an ad therefore
            // counts that ad.
            if (!mBottomItemViewHolder.isFixed) {
                mBottomFixedCommentNum = 0;
                for (int childAtIndex = mBubbleContainer.getChildCount() - 1; childAtIndex >= 0; childAtIndex--) {
                    ItemViewHolder item = mViewHashItemMap.get(mBubbleContainer.getChildAt(childAtIndex).hashCode());
                    if (item.isFixed) {
                        mBottomFixedCommentNum++;
                    } else {
                        break;
                    }
                }
                // 延时发送淡出消息
                Message message = mBubbleHandler.obtainMessage(BubbleHandler.MSG_FADE_OUT, mBottomItemViewHolder.vRoot.hashCode(), 0);
                // The delay is (slots left) * 1000 - 2000 ms. Example: with 4 slots and no fixed
                // bubble it is 2000 ms, so the fade ends about 4 s after the pop-up. With 4 slots
                // and 1 fixed bubble it is 1000 ms. A negative result is delivered at once.
                mBubbleHandler.sendMessageDelayed(message,
                        (mMaxCommentNum - mBottomFixedCommentNum) * (1000) - FADE_OUT_TIME);
            } else {
                // Fixed (ad) bubbles get no fade message. Instead their highlight runnable runs
                // after runDelay, which is 1000 ms by default.
                if (mBottomItemViewHolder.runnable != null) {
                    mBubbleHandler.postDelayed(mBottomItemViewHolder.runnable, mBottomItemViewHolder.runDelay);
                }
            }
            getParent();
        }
        if (mIsContainerHeightFixed) {
            checkBubbleFull();
        }
        // This re-post drives the loop, showing at most one new bubble per second.
        mBubbleHandler.sendEmptyMessageDelayed(BubbleHandler.MSG_SHOW_BUBBLE, 1000);
    }

    public void start() {
        if (mStatus == STATUS_STOPPED) {
            //发送显示气泡消息
            mBubbleHandler.sendEmptyMessage(BubbleHandler.MSG_SHOW_BUBBLE);
            mStatus = STATUS_STARTED;
        }
    }

    public void stop() {
        // Stopping twice does nothing, so the reset runs only once per run.
        if (mStatus == STATUS_STOPPED) return;
        resetView();
        mStatus = STATUS_STOPPED;
    }

    /**
     * ItemViewHolder.bindView picks the first non-null field in the order comment, like, string,
     * adMediaData. A wrapper built with both a like and a comment is shown as a comment.
     */
    public static class BubbleDataWrapper {
        public Like like;
        public Comment comment;
        public String string;
        public UserInfoEntity userInfoEntity;
        public AdData adMediaData;

        public BubbleDataWrapper(String string) {
            this.string = string;
        }

        public BubbleDataWrapper(Comment comment) {
            this.comment = comment;
        }

        public BubbleDataWrapper(Like like, Comment comment, String string, UserInfoEntity userInfoEntity) {
            this.like = like;
            this.comment = comment;
            this.string = string;
            this.userInfoEntity = userInfoEntity;
        }

        public BubbleDataWrapper(Like like, UserInfoEntity userInfoEntity) {
            this.like = like;
            this.userInfoEntity = userInfoEntity;
        }

        public BubbleDataWrapper(AdData d) {
            adMediaData = d;
        }
    }

    public interface BubbleExtraClickListener {
        void onClick(View v, BubbleDataWrapper data);
    }

    /**
     * MSG_SHOW_BUBBLE runs one showBubble step. MSG_FADE_OUT carries a bubble root's hashCode in
     * arg1.
     */
    public static class BubbleHandler extends Handler {
        public static final int MSG_BASE = 10086;
        public static final int MSG_SHOW_BUBBLE = MSG_BASE + 1;
        public static final int MSG_FADE_OUT = MSG_BASE + 2;

        WeakReference<CommentBubbleView> mWeakReference;

        public BubbleHandler(CommentBubbleView view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentBubbleView bubbleView = mWeakReference.get();
            // The weak reference means a collected view is never kept alive by pending messages;
            // any message handled after collection is dropped.
            if (bubbleView == null) return;

            switch (msg.what) {
                case MSG_SHOW_BUBBLE:
                    bubbleView.showBubble();
                    break;
                case MSG_FADE_OUT:
                    int hashcode = msg.arg1;
                    bubbleView.fadeOut(hashcode);
                    break;
            }
        }
    }

    public interface BubbleStatusListener {
        void outOfJuice();
    }

    public static class CommentBubbleAdapter {

        private CommentBubbleView commentBubbleView;

        public CommentBubbleAdapter(CommentBubbleView commentBubbleView) {
            this.commentBubbleView = commentBubbleView;
        }

        private List<BubbleDataWrapper> mBabbleDataList = new ArrayList<>();

        /**
         * CommentBubbleAdapter新增数据时调用函数
         */
        public void appendData(List<BubbleDataWrapper> appendBubbleDataWrappers) {
            // New items are appended only when the incoming list size differs from the stored
            // size. Example: with 5 stored, an incoming list of 5 is ignored and a list of 3 is
            // appended. Null is ignored, and the contents are not checked for duplicates.
            if (appendBubbleDataWrappers != null
                    && appendBubbleDataWrappers.size() != mBabbleDataList.size()) {
                mBabbleDataList.addAll(appendBubbleDataWrappers);
                //当CommentBubbleAdapter获取到新数据时回调在此
                if (commentBubbleView != null) {
                    commentBubbleView.onDataAppended();
                }
            }
        }

        /*
         * bindView
         *
         * @param position index
         *
         * @param itemViewHolder ItemViewHolder
         */
        public void bindView(int position, ItemViewHolder itemViewHolder, ItemViewHolder previousItemView) {
            // The item at position is fetched through CollectionUtil.getItemOrNull. The holder's
            // own bindView returns right after storing null data.
            if (itemViewHolder != null) itemViewHolder.bindView(position, CollectionUtil.getItemOrNull(mBabbleDataList, position), previousItemView);
        }

        public int getDataSize() {
            return mBabbleDataList.size();
        }
    }

    /**
     * The animated value v maps to alpha (1 - minAlpha)(1 - v) + minAlpha. With minAlpha 0 this is
     * 1 - v, so v = 0.25 gives alpha 0.75.
     */
    public static class FadeAnimator extends ValueAnimator {
        private ItemViewHolder mTargetViewHolder;

        FadeAnimator(ItemViewHolder targetViewHolder, float... values) {
            mTargetViewHolder = targetViewHolder;
            setFloatValues(values);

            addUpdateListener(new AnimatorUpdateListener() {
                float minAlpha = 0.0f;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTargetViewHolder != null) {
                        float currentValue = (float) animation.getAnimatedValue();
                        mTargetViewHolder.vRoot.setAlpha((1 - minAlpha) * (1 - currentValue) + minAlpha);
                    }
                }
            });
        }
    }

    /**
     * Holders are recycled between comment, like, string and ad bubbles. bindView therefore resets
     * every view property an ad binding changes before applying the new data.
     */
    public static class ItemViewHolder {
        static final int RESID_BUBBLE_ARROW = R.id.video_stream_bubble_arrow;
        static final int RESID_TEXT = R.id.video_stream_bubble_textview;
        static final int RESID_AVATAR = R.id.video_stream_bubble_avatar;

        public int rootPadding = ScreenUtil.dip2px(10f);
        public ViewGroup vRoot;
        public ImageView ivAvatar;
        public TextView tvTextView;
        public TextView downloadView;
        public View bubbleArrow;

        public TransitionDrawable adBgDrawable;

        /**
         * 插入到哪个位置，-1表示最后一个，-2表示倒数第二个
         */
        public int insertIndex = -1;
        /**
         * Fixed bubbles (ads) get no fade and are counted in mBottomFixedCommentNum, which reduces
         * how many new bubbles showBubble may add.
         */
        public boolean isFixed = false;

        /**
         * Set when an ad is bound. Each later bubble copies this flag from the bubble bound before
         * it and is then inserted at -2, so the ad stays at the bottom until reset() clears the
         * flag.
         */
        public boolean insertedGLAd = false;
        /**
         * showBubble posts this runnable after runDelay, and only for fixed bubbles.
         */
        public Runnable runnable;
        public int runDelay = 1000;

        private BubbleDataWrapper data;
        private BubbleExtraClickListener extraClickListener;

        ItemViewHolder(@NonNull ViewGroup vRoot,
                       @NonNull ImageView ivAvatar,
                       @NonNull TextView tvTextView,
                       @NonNull TextView downloadView,
                       @NonNull View bubbleArrow) {
            this.vRoot = vRoot;
            this.ivAvatar = ivAvatar;
            this.tvTextView = tvTextView;
            this.bubbleArrow = bubbleArrow;
            this.downloadView = downloadView;
        }

        private void bindComment(Comment comment) {
            // value is read before the replacement below, so this bind displays the content as it
            // was. The replacement changes the Comment object for later reads.
            String value = comment == null ? "" : comment.content;
            if (comment != null && comment.commentRich != null && !comment.commentRich.isEmotion()) {
                comment.content = comment.content.replace(CommentRich.FEED_COMMENT_RICH_TAG_PIC
                        , ContextProvider.getGlobalContext().getString(R.string.main_comment_bubble_adapter__picture_));
            }

            FeedClientContent clientContent = new FeedClientContent.Builder()
                    .source(new SpannableString(value))
                    .context(vRoot.getContext())
                    .build();
            // getGlContent returns a pair, and only its first element is shown as the text.
            tvTextView.setText((CharSequence) FeedContentUtil.getGlContent(clientContent).first);
            // 处理avatar
            if (comment != null && RepoHelper.getUserRepos() != null) {
                UserInfo userInfo = Sdks.serviceUserSdk.userInfoCache().getUserInfo(comment.id);
                UserInfoEntity entity = userInfo == null ? null : userInfo.getUinfo();
                if (entity != null && !TextUtils.isEmpty(entity.getIcon())) {
                    GLImageLoader.build(ivAvatar).displayTinyAvatar(entity.getIcon()).into(ivAvatar);
                } else {
                    GLImageLoader.clearRequest(ivAvatar);
                    ivAvatar.setImageResource(R.drawable.avatar_default_head);
                }
            } else {
                GLImageLoader.clearRequest(ivAvatar);
                ivAvatar.setImageResource(R.drawable.avatar_default_head);
            }
        }

        private void bindGLAd(final AdData adMediaData) {
            if (adMediaData == null) return;
            insertedGLAd = true;
            insertIndex = -1;
            isFixed = true;

            GLImageLoader.build(ivAvatar).displayTinyAvatar(adMediaData.image).into(ivAvatar);
            tvTextView.setText(adMediaData.getTitleNotNull());
            tvTextView.setMaxLines(1);

            // A click first notifies the extra listener with this holder's data, then routes to
            // the ad through the Activity found from the root view's context.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (extraClickListener != null) {
                        extraClickListener.onClick(view, data);
                    }
                    Context context = ActivityUtils.tryConvertToActivity(vRoot.getContext());
                    FeedRouter.router.glRouterHandle(context
                            , adMediaData);
                }
            };

            Drawable drawable = vRoot.getResources().getDrawable(R.drawable.ic_post_status_right_more);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic
            // size; without them the arrow would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            tvTextView.setCompoundDrawables(null, null, drawable, null);
            vRoot.setOnClickListener(clickListener);
            adBgDrawable = (TransitionDrawable) vRoot.getResources().getDrawable(R.drawable.inset_comment_bubble_ad_bg);
            vRoot.setBackground(adBgDrawable);
            vRoot.setPadding(rootPadding, 0, rootPadding, 0);
            final SpannableString downloadContent;
            // Landing-page ads get an underlined download or booking label, chosen by btnType.
            // Other ads get a white, underlined detail label whose span calls the same click
            // handler.
            if (Sdks.serviceFeedSdk.adUtils().isLandingPageAd(adMediaData)) {
                String downloadString;
                if (TextUtils.equals(adMediaData.btnType, Util.d(""))) {
                    downloadString = vRoot.getResources().getString(R.string.game_download);
                } else {
                    downloadString = vRoot.getResources().getString(R.string.game_booking);
                }
                downloadContent = new SpannableString(downloadString);
                downloadContent.setSpan(new UnderlineSpan(), 0, downloadContent.length(), 0);
            } else {
                String downloadString = tvTextView.getContext().getString(R.string.game_detail);
                downloadContent = new SpannableString(downloadString);
                downloadContent.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        clickListener.onClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.WHITE);
                        ds.setUnderlineText(true);
                    }
                }, 0, downloadContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The highlight finds the first ClipDrawable layer and animates it from 0 to 10000
            // over 500 ms. When that ends, the arrow is removed and the download label is shown.
            // The background transition is reset and replayed over 500 ms, so it starts from the
            // first layer again on a recycled holder.
            runnable = new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = null;
                    for (int i = 0; i < adBgDrawable.getNumberOfLayers(); i++) {
                        if (adBgDrawable.getDrawable(i) instanceof ClipDrawable) {
                            animator = ObjectAnimator.ofInt(((ClipDrawable) adBgDrawable.getDrawable(i)), Util.d(""), 0, 10000);
                            animator.setDuration(500);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    tvTextView.setCompoundDrawables(null, null, null, null);
                                    tvTextView.setText(tvTextView.getText());
                                    downloadView.setVisibility(View.VISIBLE);
                                    downloadView.setText(downloadContent);
                                }
                            });
                            break;
                        }
                    }
                    if (animator != null) {
                        animator.start();
                    }
                    adBgDrawable.resetTransition();
                    adBgDrawable.startTransition(500);
                    adBgDrawable.setCrossFadeEnabled(true);
                }
            };
        }

        /**
         * The wrapper's string is the displayed text. The avatar comes from userInfoEntity when it
         * has an icon and falls back to the default head otherwise.
         */
        private void bindLike(BubbleDataWrapper data) {
            tvTextView.setText(data.string);
            if (data.userInfoEntity != null && !TextUtils.isEmpty(data.userInfoEntity.getIcon())) {
                GLImageLoader.build(ivAvatar).displayTinyAvatar(data.userInfoEntity.getIcon()).into(ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.avatar_default_head);
            }
        }

        private void bindString(String string) {
            tvTextView.setText(string);
            ivAvatar.setImageResource(R.drawable.ic_video_system_msg);
        }

        /**
         * The result is null for a null context. The root is a RelativeLayout with a 22dp x 27dp
         * avatar on the left and a horizontal row offset 22dp that holds the weighted text and the
         * download label. The scale pivot sits 22dp in from the top-left, so pop-ups grow from the
         * avatar corner.
         */
        public static ItemViewHolder createItemView(Context context) {
            ViewGroup vItemRoot = null;
            ImageView ivAvatar = null;
            TextView tvTextView = null;
            View vExtra = null;
            TextView downloadTextView = null;
            int _22dp = ScreenUtil.dip2px(22f);
            int _5dp = ScreenUtil.dip2px(5f);
            int _240dp = ScreenUtil.dip2px(240f);
            int _4dp = ScreenUtil.dip2px(4f);
            if (context == null) {
                return null;
            }

            vItemRoot = new RelativeLayout(context);
            vItemRoot.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((RelativeLayout) vItemRoot).setGravity(Gravity.CENTER_VERTICAL);
            vItemRoot.setPivotY(_22dp);
            vItemRoot.setPivotX(_22dp);
            // init subviews
            {
                // avatar
                ivAvatar = new ImageView(context);
                ivAvatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivAvatar.setId(RESID_AVATAR);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(_22dp, _22dp + _5dp);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                ivAvatar.setPadding(0, 0, 0, _5dp);
                vItemRoot.addView(ivAvatar, params);

                // rightRoot
                LinearLayout rightRoot = new LinearLayout(context);
                rightRoot.setOrientation(LinearLayout.HORIZONTAL);
                RelativeLayout.LayoutParams rightRootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rightRootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rightRootParams.leftMargin = _22dp;
                // textview
                tvTextView = new TextView(context);
                tvTextView.setId(RESID_TEXT);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.weight = 1;
                tvTextView.setGravity(Gravity.CENTER_VERTICAL);
                tvTextView.setIncludeFontPadding(false);
                // This single line is a default only. bindView sets two lines for normal bubbles,
                // and bindGLAd sets one.
                tvTextView.setMaxLines(1);
                tvTextView.setMaxWidth(_240dp);
                tvTextView.setEllipsize(TextUtils.TruncateAt.END);
                tvTextView.setLineSpacing(_4dp, 1f);
                tvTextView.setTextColor(Color.WHITE);
                tvTextView.setTextSize(14f);
                tvTextView.setPadding(_4dp * 2, _5dp * 2, 0, _5dp * 3);
                rightRoot.addView(tvTextView, textViewParams);

                //download_text
                downloadTextView = new TextView(context);
                tvTextView.setId(View.generateViewId());
                LinearLayout.LayoutParams downloadTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                downloadTextViewParams.setMarginStart(DisplayUtil.dip2px(context, 5f));
                downloadTextView.setGravity(Gravity.CENTER_VERTICAL);
                downloadTextView.setIncludeFontPadding(false);
                downloadTextView.setMaxLines(1);
                downloadTextView.setMaxWidth(_240dp);
                downloadTextView.setEllipsize(TextUtils.TruncateAt.END);
                downloadTextView.setLineSpacing(_4dp, 1f);
                downloadTextView.setTextColor(Color.WHITE);
                downloadTextView.setTextSize(14f);
                downloadTextView.setPadding(_4dp * 2, _5dp * 2, 0, _5dp * 3);
                rightRoot.addView(downloadTextView, downloadTextViewParams);

                vItemRoot.addView(rightRoot, rightRootParams);
            }
            return new ItemViewHolder(vItemRoot, ivAvatar, tvTextView, downloadTextView, vExtra);
        }

        public void bindView(int position, BubbleDataWrapper data, @Nullable ItemViewHolder previousItemView) {
            this.data = data;
            if (this.data == null) {
                return;
            }
            // These resets undo what an earlier ad binding set on this recycled holder: download
            // label, background, padding, line limit, arrow and click listener.
            downloadView.setVisibility(View.GONE);
            // The ad flag is inherited from the previous bubble, so every bubble after an ad is
            // inserted above it.
            insertedGLAd = (previousItemView != null && previousItemView.insertedGLAd);
            insertIndex = insertedGLAd ? -2 : -1;
            isFixed = false;
            vRoot.setBackgroundResource(R.drawable.inset_comment_bubble_bg);
            vRoot.setPadding(rootPadding, 0, rootPadding, 0);
            tvTextView.setMaxLines(2);
            tvTextView.setCompoundDrawables(null, null, null, null);
            vRoot.setOnClickListener(null);
            if (this.data.comment != null) {
                bindComment(this.data.comment);
            } else if (this.data.like != null) {
                bindLike(this.data);
            } else {
                if (this.data.string != null) {
                    bindString(this.data.string);
                } else if (data != null && data.adMediaData != null) {
                    bindGLAd(data.adMediaData);
                }
            }
        }

        /**
         * Only the ad flag is cleared. Other state is overwritten by the next bindView.
         */
        public void reset() {
            insertedGLAd = false;
        }

        /**
         * In the shown code, only the ad click handler uses this listener.
         */
        public void setExtraClickListener(BubbleExtraClickListener extraClickListener) {
            this.extraClickListener = extraClickListener;
        }
    }
}
