/*
 * Scrolls short bullet comments for the two sides of a debate across a FrameLayout: left-side
 * items enter past the left edge and move right, and right-side items enter at the right edge and
 * move left. A repeating ValueAnimator calls process() on every frame. Each pass moves every item
 * holder, recycles holders whose views have left the parent, fades and bursts left and right items
 * that overlap, and refills freed space from the adapter. mAvailableRect is shared by
 * findAvailableRect, resetRect and addDanmu, so a gap must be found before each add. Colours and
 * icons come from updateWithTemplate, and tryStart waits for that call or for both icons to load.
 */
package com.netease.gl.compfeed.widget.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGACallback;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Children are ItemView rows owned by ItemViewHolder objects, one-off BigItemView banners and
 * SVGAImageView bursts. All of them are moved by the single frame tick in process().
 */
public class PkDanmuView extends FrameLayout {
    /**
     * Every guarded method first calls PatchProxy.proxy with this field. When the result reports
     * isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * FRAME_TIME and SCROLL_TIME give the per-frame step: (item width + parent width) * 16 / 4400.
     * For a 100 px item in a 1080 px parent this is 1180 * 16 / 4400 = 4 px per frame after
     * integer truncation.
     */
    private static final int FRAME_TIME = 16;
    private static final int SCROLL_TIME = 4400;
    private static final String TAG = "PkDanmuView";
    /**
     * getSvgaView refuses to create a new burst view once this many exist and none are idle in the
     * cache.
     */
    private final int MAX_BOOM_COUNT = 6;
    /**
     * Fixed row height of every small item. A gap must be at least twice this height before an
     * item is placed in it.
     */
    private final int mDanmuItemHeight = ScreenUtil.dip2px(19);
    /**
     * Height used by findAvailableRect before the view has been measured.
     */
    private final int mDanmuLayoutHeight = ScreenUtil.dip2px(150);

    /**
     * Size of each burst view. It is also used to centre the burst on the overlap point.
     */
    private final int _40dp = ScreenUtil.dip2px(40);
    /**
     * Holders whose views were detached. getItemViewHolder reuses them before it builds new ones.
     */
    private ArrayList<ItemViewHolder> mCacheItemList = new ArrayList<>();

    /**
     * Each list stays ordered by rect.top, because items are inserted at the index of the gap they
     * fill and only ever move horizontally. findAvailableRect and checkAndPerformBoom rely on that
     * order.
     */
    private ArrayList<ItemViewHolder> mLeftItemList = new ArrayList<>();
    private ArrayList<ItemViewHolder> mRightItemList = new ArrayList<>();

    private PkDanmuAdapter mAdapter;

    /**
     * Ids of the data shown on each side. A second item with the same id is rejected until
     * process() recycles the first one and removes its id.
     */
    private Set<Integer> mLeftDanmuDataIds = new HashSet<>();
    private Set<Integer> mRightDanmuDataIds = new HashSet<>();

    /**
     * Idle burst views ready to reuse. mSvgaViewList holds every burst view created, and its size
     * is what MAX_BOOM_COUNT limits.
     */
    private ArrayList<SVGAImageView> mCacheSvgaViewList = new ArrayList<>();
    private ArrayList<SVGAImageView> mSvgaViewList = new ArrayList<>();
    /**
     * Only the tick matters; the animated values 1 to 1000 are never read. The animator repeats
     * its 1000 ms run forever, so process() keeps running until end() or pause().
     */
    private ValueAnimator mAnimator = ValueAnimator.ofInt(1, 1000);
    private SVGAVideoEntity mSvgaVideoEntity;

    /**
     * 当前可用的空白区域，<br>
     * rect.left 代表插入位置，-1代表非法，范围在 0 - mLeftItemList.size() 之间
     */
    private Rect mAvailableRect = new Rect();

    /**
     * mLoadedTemplate turns true once updateWithTemplate has run. mIsTemplateNotNull records
     * whether that call received a template.
     */
    private boolean mLoadedTemplate;
    private boolean mIsTemplateNotNull;
    /**
     * Filled in asynchronously by the image loads in updateWithTemplate. They stay null until a
     * load completes and go back to null when the load is cleared.
     */
    private Drawable mIconDrawableP;
    private Drawable mIconDrawableN;

    @ColorInt
    private int mTextColorP;
    @ColorInt
    private int mTextColorN;

    /**
     * Reused for the next showBigItem call only while it is not attached to a parent.
     */
    private BigItemView mBigItemView;

    public PkDanmuView(Context context) {
        this(context, null);
    }

    public PkDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Wires the animator ticks to process(). Before any template arrives, the default resource
     * colours are used.
     */
    public PkDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect,
                    false, 69852, new Class[]{ValueAnimator.class},
                    Void.TYPE).isSupported) {
                return;
            }
            process();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Fills the free space at once on start instead of waiting for the first frame.
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 69854,
                        new Class[]{Animator.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                checkAvailableSpaceAndAddDanmu();
            }
        });
        mTextColorP = getResources().getColor(R.color.opinion_pk_default_positive);
        mTextColorN = getResources().getColor(R.color.opinion_pk_default_negative);
    }

    /**
     * Inserts one item into the gap held in mAvailableRect and returns whether it did. It returns
     * false when the gap is already used or too short, when data is null or its text empty, or
     * when the id is already on screen for that side.
     */
    private boolean addDanmu(PkDanmuAdapter.DanmuDate data, boolean isLeft) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{data, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69837,
                new Class[]{PkDanmuAdapter.DanmuDate.class, boolean.class}, boolean.class)).isSupported) {
            return (boolean) proxyResult.result;
        }
        // left == -1 marks a gap that an earlier add already consumed.
        if (mAvailableRect.left < 0 || !isAvailableSpaceHeight(mAvailableRect)) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (TextUtils.isEmpty(data.text)) {
            return false;
        }

        Set<Integer> mDanmuDataIds = (isLeft ? mLeftDanmuDataIds : mRightDanmuDataIds);
        if (mDanmuDataIds.contains(data.id)) {
            return false;
        }

        // The holder is positioned from mAvailableRect here, so mAvailableRect must still hold the
        // found gap at this point.
        ItemViewHolder itemViewHolder = getItemViewHolder(isLeft, data);
        (isLeft ? mLeftItemList : mRightItemList).add(mAvailableRect.left, itemViewHolder);
        mDanmuDataIds.add(data.id);
        addView(itemViewHolder.view);

        // Marks the gap as used, so a second add without a fresh findAvailableRect fails at the
        // first check.
        mAvailableRect.setEmpty();
        mAvailableRect.left = -1;
        return true;
    }

    /**
     * Compares every left item with the right items that overlap it. Each visible pair that
     * touches starts fading, and a burst is placed at the overlap when both sides are visible.
     */
    private void checkAndPerformBoom(List<ItemViewHolder> list1, List<ItemViewHolder> list2) {
        if (PatchProxy.proxy(new Object[]{list1, list2}, this, changeQuickRedirect, false, 69835,
                new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A single scratch rect is reused for every comparison, so no holder's rect is ever
        // changed.
        Rect rect = new Rect();
        // 假设list已经按top进行排序
        for (ItemViewHolder holder1 : list1) {
            // 生成一个副本，这样不影响原holder自身的rect
            rect.set(holder1.rect);
            boolean boom = false;
            for (ItemViewHolder holder2 : list2) {
                // intersect() shrinks rect to the overlap, so rect.left and rect.top below are the
                // overlap's top-left corner.
                if (rect.intersect(holder2.rect)) {
                    // A side starts fading only if the other side is visible. Items stay INVISIBLE
                    // until their icons are ready, and an invisible item neither fades its partner
                    // nor is faded by it.
                    if (!holder1.fadeOutAnimator.isRunning() && holder2.view.getVisibility() == View.VISIBLE) {
                        holder1.fadeOutAnimator.start();
                        boom = true;
                    }
                    if (!holder2.fadeOutAnimator.isRunning() && holder1.view.getVisibility() == View.VISIBLE) {
                        holder2.fadeOutAnimator.start();
                        boom = true;
                    }
                    // No burst is placed when either view is hidden, even if a fade started above.
                    if (holder1.view.getVisibility() != View.VISIBLE || holder2.view.getVisibility() != View.VISIBLE) {
                        boom = false;
                    }
                    if (boom) {
                        // 爆炸点
                        int x = rect.left;
                        // Centres the 40dp burst on the overlap. For a 20×14 overlap at (300, 50)
                        // with _40dp = 40, x1 = 10 and y1 = 13, giving margins 290 and 37.
                        int x1 = (_40dp - rect.width()) / 2;
                        int y = rect.top;
                        int y1 = (_40dp - rect.height()) / 2;
                        SVGAImageView svgaImageView = getSvgaView();
                        if (svgaImageView != null) {
                            LayoutParams lp = (LayoutParams) svgaImageView.getLayoutParams();
                            lp.leftMargin = x - x1;
                            lp.topMargin = y - y1;
                            addView(svgaImageView, lp);
                            svgaImageView.startAnimation();
                        }
                    }
                }
                // list2 is sorted by top, so once an item starts below holder1 none of the later
                // ones can overlap it.
                if (holder2.rect.top > holder1.rect.bottom) {
                    // 大于，那就不需要进行后续判断，因为都假设有序。
                    break;
                }
            }
        }
    }

    /**
     * Alternates one left add and one right add per round, each into the largest gap on its side,
     * for at most 21 rounds. success holds the result of the last add tried in a round, so a
     * failed right add ends the loop even after a left add succeeded.
     */
    private void checkAvailableSpaceAndAddDanmu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69836,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int loop = 0;
        boolean success = false;
        while (mAdapter != null) {
            mAvailableRect = findAvailableRect(true);
            if (isAvailableSpaceHeight(mAvailableRect)) {
                success = addDanmu(mAdapter.getNextLeft(), true);
            }
            mAvailableRect = findAvailableRect(false);
            if (isAvailableSpaceHeight(mAvailableRect)) {
                success = addDanmu(mAdapter.getNextRight(), false);
            }
            loop++;
            if (loop > 20 || !success) {
                break;
            }
        }
    }

    /**
     * Builds a new row and holder. The holder starts with step 0 and the measured width, and
     * resetItemParam then sets its real start position, step and parent width.
     */
    private ItemViewHolder createItemViewHolder(boolean isLeft, PkDanmuAdapter.DanmuDate data) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 69841,
                new Class[]{boolean.class, PkDanmuAdapter.DanmuDate.class}, ItemViewHolder.class)).isSupported) {
            return (ItemViewHolder) proxyResult.result;
        }
        ItemView itemView = new ItemView(getContext(), isLeft);
        itemView.setLayoutParams(ensureItemLP(itemView));
        Rect rect = new Rect();
        ItemViewHolder addData = new ItemViewHolder(itemView, rect,
                0, getMeasuredWidth(), isLeft, new FadeOutAnimator(itemView));
        addData.setData(data);
        resetItemParam(addData, rect, isLeft);
        return addData;
    }

    /**
     * Wraps one drawable in a burst view that plays once and is 40dp square. The view is
     * registered both as idle and as counted. Returns null for a null drawable.
     */
    private SVGAImageView createSvgaView(SVGADrawable drawable) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 69830,
                new Class[]{SVGADrawable.class}, SVGAImageView.class)).isSupported) {
            return (SVGAImageView) proxyResult.result;
        }
        if (drawable == null) {
            return null;
        }
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setLoops(1);
        svgaImageView.setLayoutParams(new LayoutParams(_40dp, _40dp));
        svgaImageView.setCallback(new SVGACallback() {
            // Captures the view, so the callback can detach and re-cache exactly this instance.
            SVGAImageView view = svgaImageView;

            // Set on cancel, so a later onFinished does not put a cancelled view back into the
            // cache.
            boolean isCanceled = false;

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69856,
                        new Class[0], Void.TYPE).isSupported || isCanceled) {
                    return;
                }
                // After one play the burst is detached and parked for getSvgaView to reuse.
                removeView(view);
                mCacheSvgaViewList.add(view);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69855,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isCanceled = true;
                // A cancelled view is dropped from both lists. It no longer counts toward
                // MAX_BOOM_COUNT and will not be handed out again.
                mCacheSvgaViewList.remove(view);
                mSvgaViewList.remove(view);
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAttachedToWindow() {

            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

        // New views start out idle. getSvgaView takes them out of the cache when it hands them
        // out.
        mCacheSvgaViewList.add(svgaImageView);
        mSvgaViewList.add(svgaImageView);
        return svgaImageView;
    }

    /**
     * Reuses the row's FrameLayout params when it already has some, so recycled rows keep their
     * params object. Otherwise it makes wrap-content params one row high.
     */
    private LayoutParams ensureItemLP(ItemView itemView) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 69842,
                new Class[]{ItemView.class}, LayoutParams.class)).isSupported) {
            return (LayoutParams) proxyResult.result;
        }
        LayoutParams layoutParams;
        if (itemView.getLayoutParams() instanceof LayoutParams) {
            layoutParams = (LayoutParams) itemView.getLayoutParams();
        } else {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mDanmuItemHeight);
        }
        return layoutParams;
    }

    /**
     * 重点，找到最合适的矩形区域（空白区域）
     *
     * @param isLeft 找左边还是右边的区域
     * @return 返回一个rect. rect.left 代表插入位置，范围在 0 - mLeftItemList.size() 之间
     */
    private Rect findAvailableRect(boolean isLeft) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 69838,
                new Class[]{boolean.class}, Rect.class)).isSupported) {
            return (Rect) proxyResult.result;
        }
        int top, bottom;
        top = bottom = 0;
        // Falls back to 150dp while the view is still unmeasured.
        int maxHeight = getMeasuredHeight() == 0 ? mDanmuLayoutHeight : getMeasuredHeight();
        ArrayList<ItemViewHolder> mItemList = isLeft ? mLeftItemList : mRightItemList;
        // 1. 各项之间的空隙
        int tempIndex = 0;
        // Gap above item i, from the previous item's bottom (or 0 for the first) to this item's
        // top. The strict > keeps the earliest of equally tall gaps.
        for (int i = 0; i < mItemList.size(); i++) {
            ItemViewHolder curr = mItemList.get(i);
            int tempTop = i == 0 ? 0 : mItemList.get(i - 1).rect.bottom;
            int tempBottom = curr.rect.top;
            if (tempBottom - tempTop > bottom - top) {
                tempIndex = i;
                top = tempTop;
                bottom = tempBottom;
            }
        }
        // 2. 最后一项到底部的空隙
        if (mItemList.size() > 0) {
            int tempTop = mItemList.get(mItemList.size() - 1).rect.bottom;
            if (maxHeight - tempTop > bottom - top) {
                tempIndex = mItemList.size();
                top = tempTop;
                bottom = maxHeight;
            }
        }
        // An empty list leaves bottom at 0, so the whole height from 0 becomes the gap at index 0.
        if (bottom == 0) {
            bottom = maxHeight;
        }
        // Writes into mAvailableRect itself and returns it, so the caller and resetRect see the
        // same object. left is an insertion index, not a coordinate, and right is left as it was.
        Rect rect = mAvailableRect;
        rect.top = top;
        rect.bottom = bottom;
        rect.left = tempIndex;
        return rect;
    }

    /**
     * Returns a positioned holder for danmuData on the requested side. It takes a recycled one
     * when possible and applies the current colours, icons and visibility.
     */
    private ItemViewHolder getItemViewHolder(boolean isLeft, @NonNull PkDanmuAdapter.DanmuDate danmuData) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0), danmuData},
                this, changeQuickRedirect, false, 69840,
                new Class[]{boolean.class, PkDanmuAdapter.DanmuDate.class}, ItemViewHolder.class)).isSupported) {
            return (ItemViewHolder) proxyResult.result;
        }
        ItemViewHolder holder;
        if (mCacheItemList.size() > 0) {
            int index = 0;
            // Prefers a cached holder from the same side. If none is found, index stays 0 and the
            // first cached holder is reused and flipped to this side.
            for (int i = 0; i < mCacheItemList.size(); i++) {
                if (isLeft == mCacheItemList.get(i).isLeft) {
                    index = i;
                    break;
                }
            }
            holder = mCacheItemList.remove(index);
            holder.setData(danmuData);
            // isLeft must be set before updateStyle, which mirrors the layout to match it.
            holder.isLeft = isLeft;
            holder.updateStyle();
            // Moves the reused rect to the new start edge inside the current gap and resets alpha
            // and step.
            resetItemParam(holder, holder.rect, isLeft);
        } else {
            holder = createItemViewHolder(isLeft, danmuData);
        }
        holder.view.setColors(mTextColorP, mTextColorN);
        holder.view.setDrawables(mIsTemplateNotNull, mIconDrawableP, mIconDrawableN);
        // Both icons loaded → visible. A template applied as null → visible with the default
        // icons. Otherwise the row stays INVISIBLE until the icons arrive, and checkAndPerformBoom
        // ignores it meanwhile.
        if (!isDrawableNotNull()) {
            if (mLoadedTemplate && !mIsTemplateNotNull) {
                if (holder.view.getVisibility() != View.VISIBLE) {
                    holder.view.setVisibility(View.VISIBLE);
                }
            } else {
                holder.view.setVisibility(View.INVISIBLE);
            }
        } else {
            if (holder.view.getVisibility() != View.VISIBLE) {
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        return holder;
    }

    /**
     * Returns an idle burst view, creating one on demand. Returns null when no animation entity
     * has been set or when the limit is reached with nothing idle.
     */
    private SVGAImageView getSvgaView() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69829,
                new Class[0], SVGAImageView.class)).isSupported) {
            return (SVGAImageView) proxyResult.result;
        }
        if (mSvgaVideoEntity == null) {
            return null;
        }
        // 同屏最多不超过6个实例。
        if (mSvgaViewList.size() >= MAX_BOOM_COUNT && mCacheSvgaViewList.size() <= 0) {
            return null;
        }
        // createSvgaView puts the new view into the cache, so the remove(0) below always finds
        // one.
        if (mCacheSvgaViewList.size() == 0) {
            createSvgaView(new SVGADrawable(mSvgaVideoEntity, new SVGADynamicEntity()));
        }
        return mCacheSvgaViewList.remove(0);
    }

    /**
     * A gap counts only if it holds at least two rows. At 19dp and density 3 that is 57 px, so the
     * gap must be 114 px or more.
     */
    private boolean isAvailableSpaceHeight(Rect rect) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{rect},
                this, changeQuickRedirect, false, 69839,
                new Class[]{Rect.class}, boolean.class)).isSupported) {
            return (boolean) proxyResult.result;
        }
        return !(rect.height() < mDanmuItemHeight * 2);
    }

    /**
     * Measures with UNSPECIFIED specs, which gives the natural single-line width of the text
     * including its padding.
     */
    private int measureTextViewWidth(TextView view) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 69846,
                new Class[]{TextView.class}, int.class)).isSupported) {
            return (int) proxyResult.result;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * One frame step: moves the banners and both lists, recycles the finished holders, resolves
     * collisions, then refills space if anything was freed.
     */
    private void process() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69834,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        boolean checkAndAdd = false;
        // Banners are not held in a list, so they are found among the children.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof BigItemView) {
                ((BigItemView) childView).performNextFrame();
            }
        }
        // 弹幕数据更新
        Iterator<ItemViewHolder> iterator = mLeftItemList.iterator();
        while (iterator.hasNext()) {
            ItemViewHolder holder = iterator.next();
            holder.performNextFrame();
            // A null parent means the view was detached, either by performNextFrame at the far
            // edge or by FadeOutAnimator near zero alpha.
            if (holder.view.getParent() == null) {
                mCacheItemList.add(holder);
                // Freeing the id lets the same data be shown again on this side.
                mLeftDanmuDataIds.remove(holder.getDataId());
                iterator.remove();
                checkAndAdd = true;
            }
        }
        iterator = mRightItemList.iterator();
        while (iterator.hasNext()) {
            ItemViewHolder holder = iterator.next();
            holder.performNextFrame();
            if (holder.view.getParent() == null) {
                mCacheItemList.add(holder);
                mRightDanmuDataIds.remove(holder.getDataId());
                iterator.remove();
                checkAndAdd = true;
            }
        }
        // Runs after all moves so overlaps are judged on this frame's positions.
        checkAndPerformBoom(mLeftItemList, mRightItemList);
        // The adapter is only asked for more when a slot was freed this frame.
        if (checkAndAdd) {
            checkAvailableSpaceAndAddDanmu();
        }
    }

    /**
     * Only width and top margin come from the rect. The horizontal position is applied through
     * translationX.
     */
    private void resetDanmuLP(LayoutParams lp, Rect rect) {
        if (PatchProxy.proxy(new Object[]{lp, rect},
                this, changeQuickRedirect, false, 69844,
                new Class[]{LayoutParams.class, Rect.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        lp.width = rect.width();
        lp.setMargins(0, rect.top, 0, 0);
    }

    /**
     * Puts a row at its side's start edge within the current gap and sets its per-frame step.
     * Alpha is reset because a recycled row may have faded to nearly zero.
     */
    private void resetItemParam(ItemViewHolder holder, Rect rect, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{holder, rect, new Byte(isLeft ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 69845,
                new Class[]{ItemViewHolder.class, Rect.class, boolean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        ItemView item = holder.view;
        item.setAlpha(1);
        LayoutParams lp = ensureItemLP(item);
        // Uses the display width while this view is still unmeasured.
        int measuredWidth = getMeasuredWidth() == 0 ? ScreenUtil.getDisplayWidth(getContext()) : getMeasuredWidth();
        // The item width is the text's natural width plus one row height.
        int fixedWidth = measureTextViewWidth(item.textView) + mDanmuItemHeight;
        resetRect(rect, isLeft, fixedWidth, measuredWidth);
        resetDanmuLP(lp, rect);
        item.setTranslationX(rect.left);
        // Example: fixedWidth 100 and width 1080 give (1180 * 16) / 4400 = 4, so the item crosses
        // its own width plus the parent in about 4400 ms at 16 ms frames.
        int len = (fixedWidth + measuredWidth) * FRAME_TIME / SCROLL_TIME;
        // Right-side items move toward negative x.
        if (!isLeft) {
            len *= -1;
        }
        holder.intervalLength = len;
        holder.parentWidth = measuredWidth;
    }

    /**
     * Sets the horizontal span at the start edge of its side. The vertical span is picked from
     * mAvailableRect, not from rect, so mAvailableRect must hold the current gap.
     */
    private void resetRect(Rect rect, boolean isLeft, int danmuWidth, int startOffset) {
        if (PatchProxy.proxy(new Object[]{rect, new Byte(isLeft ? (byte) 1 : (byte) 0), new Integer(danmuWidth), new Integer(startOffset)},
                this, changeQuickRedirect, false, 69843,
                new Class[]{Rect.class, boolean.class, int.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Left items start fully off the left edge at −width. Right items start at x =
        // startOffset, just past the right edge.
        int left = isLeft ? -danmuWidth : startOffset;
        rect.left = left;
        rect.right = left + danmuWidth;
        // Random top inside the gap, at least three quarters of a row down. With gap top 139, gap
        // height 161 and row 19, rand is 0–141, top becomes max(rand, 14) + 139, and the row fits
        // because the gap is at least two rows tall.
        int rand = (int) (Math.random() * (mAvailableRect.height() - mDanmuItemHeight));
        rect.top = Math.max(rand, mDanmuItemHeight * 3 / 4);
        rect.top += mAvailableRect.top;
        rect.bottom = rect.top + mDanmuItemHeight;
    }

    public boolean hasData() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69824,
                new Class[0], boolean.class)).isSupported) {
            return (boolean) proxyResult.result;
        }
        // True when an adapter is set and at least one side reports a positive count.
        return !(mAdapter == null || mAdapter.getLeftCount() <= 0 && mAdapter.getRightCount() <= 0);
    }

    public boolean isDrawableNotNull() {
        return !(mIconDrawableN == null || mIconDrawableP == null);
    }

    /**
     * Ending the animator stops process() ticks once the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69833,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (mAnimator.isStarted()) {
            mAnimator.end();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)},
                this, changeQuickRedirect, false, 69831,
                new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)},
                this, changeQuickRedirect, false, 69832,
                new Class[]{View.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && getChildCount() > 0) {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        } else if (mAnimator.isStarted()) {
            mAnimator.end();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 69850,
                new Class[]{boolean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            resume();
        } else {
            pause();
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69848,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Only a started, running animator is paused, so a stopped view stays stopped.
        if (mAnimator != null
                && mAnimator.isStarted()
                && mAnimator.isRunning()) {
            mAnimator.pause();
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69849,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Only a started, paused animator is resumed, so a view that stop() ended is not restarted
        // here.
        if (mAnimator != null
                && mAnimator.isStarted()
                && mAnimator.isPaused()) {
            mAnimator.resume();
        }
    }

    /**
     * Does not start anything; tryStart or start has to follow.
     */
    public void setAdapter(PkDanmuAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Keeps the entity for on-demand bursts and creates four idle burst views up front. Each call
     * adds four more to the count that MAX_BOOM_COUNT limits.
     */
    public void setSvgaVideoEntity(SVGAVideoEntity svgaVideoEntity) {
        if (PatchProxy.proxy(new Object[]{svgaVideoEntity}, this, changeQuickRedirect, false, 69828,
                new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        mSvgaVideoEntity = svgaVideoEntity;
        for (int i = 0; i < 4; i++) {
            createSvgaView(new SVGADrawable(mSvgaVideoEntity, new SVGADynamicEntity()));
        }
    }

    /**
     * Shows one larger banner that crosses the full width, from the left for positive and from the
     * right for negative.
     */
    public void showBigItem(String text, boolean isPositive, float parentWidth) {
        if (PatchProxy.proxy(new Object[]{text, new Byte(isPositive ? (byte) 1 : (byte) 0), new Float(parentWidth)},
                this, changeQuickRedirect, false, 69851,
                new Class[]{String.class, boolean.class, float.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // A new banner is built whenever the previous one is still on screen, so several can run
        // at once.
        if (mBigItemView == null || mBigItemView.getParent() != null) {
            mBigItemView = new BigItemView(getContext(), isPositive, parentWidth);
        }
        LayoutParams lp = (LayoutParams) mBigItemView.getLayoutParams();
        if (mBigItemView.getLayoutParams() == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(30));
        }
        mBigItemView.setColors(mTextColorP, mTextColorN);
        // The banner gets its own BitmapDrawable objects over the loaded bitmaps rather than the
        // instances held by the small rows. This happens only when both icons are loaded bitmaps.
        if (mIconDrawableP instanceof BitmapDrawable
                && mIconDrawableN instanceof BitmapDrawable
                && ((BitmapDrawable) mIconDrawableN).getBitmap() != null
                && ((BitmapDrawable) mIconDrawableP).getBitmap() != null) {
            Drawable switchIconDrawableP = new BitmapDrawable(getResources(), ((BitmapDrawable) mIconDrawableP).getBitmap());
            Drawable switchIconDrawableN = new BitmapDrawable(getResources(), ((BitmapDrawable) mIconDrawableN).getBitmap());
            mBigItemView.setDrawables(mIsTemplateNotNull, switchIconDrawableP, switchIconDrawableN);
        }
        mBigItemView.updateData(text, isPositive, parentWidth);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // Width is the text's natural width plus 44dp, and the positive start position depends on
        // it.
        lp.width = measureTextViewWidth(mBigItemView.textView) + ScreenUtil.dip2px(44);
        if (!isPositive) {
            mBigItemView.setTranslationX(parentWidth);
        } else {
            mBigItemView.setTranslationX(-lp.width);
        }
        // tryStart is needed because the animator may be idle when no small items are queued.
        addView(mBigItemView, lp);
        tryStart();
    }

    /**
     * start() and stop() do nothing when the animator is already in the requested state.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69826,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAnimator.isStarted()) {
            return;
        }
        mAnimator.start();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69827,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!mAnimator.isStarted()) {
            return;
        }
        mAnimator.end();
    }

    public void tryStart() {
        // Gates the start on template readiness: either updateWithTemplate ran or both icons are
        // loaded. It then starts only if the adapter has data or children already exist.
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69825,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!(mLoadedTemplate || isDrawableNotNull())) {
                return;
            }
            if (hasData() || getChildCount() > 0) {
                start();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void updateWithTemplate(DebateUITemplate uiTemplate) {
        if (PatchProxy.proxy(new Object[]{uiTemplate}, this,
                changeQuickRedirect, false, 69847,
                new Class[]{DebateUITemplate.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        int colorMainP = getResources().getColor(R.color.opinion_pk_default_positive);
        if (uiTemplate != null) {
            mTextColorP = uiTemplate.color.getColorMainP(colorMainP);
        }
        int colorMainN = getResources().getColor(R.color.opinion_pk_default_negative);
        if (uiTemplate != null) {
            mTextColorN = uiTemplate.color.getColorMainN(colorMainN);
        }
        // These flags are set before the loads finish. Once mLoadedTemplate is true, tryStart can
        // start even if the icons are still loading.
        mLoadedTemplate = true;
        mIsTemplateNotNull = uiTemplate != null;
        DebateUITemplate.Entity iconP = uiTemplate == null ? null : uiTemplate.media.icBulletWithFireP;
        int icDrawableRes = R.drawable.ic_danmu_p;
        GLImageLoader.build(PkDanmuView.this).options().load(iconP == null || TextUtils.isEmpty(iconP.getFilename()) ? icDrawableRes : iconP.getFilename()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69857, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIconDrawableP = resource;
                // Bounds are set to the intrinsic size so the drawable can be drawn directly.
                mIconDrawableP.setBounds(0, 0, mIconDrawableP.getIntrinsicWidth(), mIconDrawableP.getIntrinsicHeight());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 69858, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing drops the icon. Rows built after this stay INVISIBLE unless the
                // template was null.
                mIconDrawableP = null;
            }
        });

        DebateUITemplate.Entity icDrawable = uiTemplate == null ? null : uiTemplate.media.icBulletWithFireN;
        int icDrawableRes2 = R.drawable.ic_danmu_n;
        GLImageLoader.build(getContext()).options().load(icDrawable == null || TextUtils.isEmpty(icDrawable.getFilename()) ? icDrawableRes2 : icDrawable.getFilename()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69860, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIconDrawableN = resource;
                mIconDrawableN.setBounds(0, 0, mIconDrawableN.getIntrinsicWidth(), mIconDrawableN.getIntrinsicHeight());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 69861, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIconDrawableN = null;
            }
        });
    }

    /**
     * A taller banner styled like ItemView with larger text and icon. It crosses the parent in
     * 3000 ms and draws its own bordered background in dispatchDraw.
     */
    public static class BigItemView extends ItemView {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int DURATION = 3000;
        private float parentWidth;
        private float intervalLength;
        private int bgColor = getContext().getResources().getColor(R.color.black_alpha_80);
        /**
         * The text view's own background is taken here and cleared from it, and dispatchDraw
         * paints it instead. It is cast to GradientDrawable there.
         */
        private Drawable bgDrawable;

        public BigItemView(Context context, boolean isLeft, float parentWidth) {
            super(context, isLeft);
            this.parentWidth = parentWidth;
            bgDrawable = textView.getBackground();
            textView.setBackgroundColor(0);
            ViewGroup.LayoutParams lp;
            // The icon grows to 59×25dp with 2.5dp vertical margins, whether or not setDirection
            // already gave it params.
            if (ivIcon.getLayoutParams() != null) {
                lp = ivIcon.getLayoutParams();
                lp.height = ScreenUtil.dip2px(25);
                lp.width = ScreenUtil.dip2px(59);
            } else {
                lp = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(59), ScreenUtil.dip2px(25));
            }
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                mlp.topMargin = ScreenUtil.dip2px(2.5f);
                mlp.bottomMargin = ScreenUtil.dip2px(2.5f);
            }
            ivIcon.setLayoutParams(lp);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(19));
            // The elevation draws the banner above the small rows.
            setElevation(ScreenUtil.dip2px(10));
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69864,
                    new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                return;
            }
            int height = textView.getMeasuredHeight();
            int width = textView.getMeasuredWidth();
            int iconOffset = 0;
            // For negative banners the icon sits at the start, so the background is shifted right
            // by the icon width plus its end margin.
            if (!isPositive) {
                if (ivIcon.getLayoutParams() instanceof MarginLayoutParams) {
                    iconOffset = ((MarginLayoutParams) ivIcon.getLayoutParams()).getMarginEnd() + ivIcon.getWidth();
                }
            }
            if (iconOffset != 0) {
                canvas.save();
                canvas.translate(iconOffset, 0);
            }
            GradientDrawable drawable = (GradientDrawable) bgDrawable;
            drawable.setColor(isPositive ? mTextColorP : mTextColorN);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            drawable.setColor(bgColor);
            drawable.setBounds(_1dp, _1dp, width - _1dp, height - _1dp);
            drawable.draw(canvas);
            if (iconOffset != 0) {
                canvas.restore();
            }
            super.dispatchDraw(canvas);
        }

        /**
         * Advances by intervalLength per tick and detaches itself once it is fully past either
         * edge. The translation is truncated to int each frame, so the real step can fall a pixel
         * short.
         */
        public void performNextFrame() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69865,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Skipped when detached or not yet laid out, because the exit test needs the params
            // width.
            if (getParent() == null || getLayoutParams() == null) {
                return;
            }
            int currentX = (int) getTranslationX();
            int nextX;
            if (isPositive) {
                nextX = (int) (currentX + intervalLength);
            } else {
                nextX = (int) (currentX - intervalLength);
            }
            setTranslationX(nextX);
            if (nextX < -getLayoutParams().width || nextX > parentWidth) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        public void updateData(String text, boolean isLeft, float parentWidth) {
            if (PatchProxy.proxy(new Object[]{text, new Byte(isLeft ? (byte) 1 : (byte) 0), new Float(parentWidth)},
                    this, changeQuickRedirect, false, 69863,
                    new Class[]{String.class, boolean.class, float.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            this.parentWidth = parentWidth;
            // Example: a width of 1080 gives 1080 * 16 / 3000 = 5.76 px per frame.
            intervalLength = parentWidth * FRAME_TIME / DURATION;
            textView.setText(text);
        }
    }

    /**
     * Fades a view out over 1000 ms and detaches it. The values 1, 0, 0 bring alpha to 0 by the
     * midpoint, where it then stays.
     */
    public static class FadeOutAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private View targetView;

        FadeOutAnimator(View view) {
            targetView = view;
            setFloatValues(1, 0, 0);
            setDuration(1000);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 69866,
                    new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            float alpha = (Float) animation.getAnimatedValue();
            targetView.setAlpha(alpha);
            // Detaching at or below 0.05 lets process() notice the null parent and recycle the
            // holder on the next frame.
            if (alpha <= 0.05 && targetView.getParent() != null) {
                ((ViewGroup) targetView.getParent()).removeView(targetView);
            }
        }
    }

    /**
     * One bullet row: a single-line text pill with a side icon that overlaps its padding. Positive
     * rows have the icon at the end, negative rows at the start.
     */
    public static class ItemView extends RelativeLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True once a template drawable has been put into the icon.
         */
        protected boolean hasSetTemplate;
        protected int _6dp = ScreenUtil.dip2px(6);
        protected int _25dp = ScreenUtil.dip2px(25);
        protected int _21dp = ScreenUtil.dip2px(21);
        protected int _10dp = ScreenUtil.dip2px(10);
        protected int _12dp = ScreenUtil.dip2px(12);
        protected int _1dp = ScreenUtil.dip2px(1);
        protected int _17dp = ScreenUtil.dip2px(17);

        protected boolean isPositive;
        protected TextView textView;
        protected boolean useTemplate;
        protected Drawable mIconDrawableP;
        protected Drawable mIconDrawableN;
        protected ImageView ivIcon;

        @ColorInt
        protected int mTextColorP;

        @ColorInt
        protected int mTextColorN;

        /**
         * The text's minimum width is two 21dp paddings, so even short text leaves room for the
         * overlapping icon.
         */
        public ItemView(Context context, boolean isPositive) {
            super(context);
            this.isPositive = isPositive;
            textView = new TextView(context);
            textView.setId(R.id.pkdanmu_tv);
            textView.setSingleLine();
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _12dp);
            textView.setMinWidth(_21dp * 2);
            textView.setIncludeFontPadding(false);
            textView.setBackgroundResource(R.drawable.bg_danmu);

            ivIcon = new SafeDrawImageView(context);
            ivIcon.setId(R.id.pkdanmu_icon);
            ivIcon.setAdjustViewBounds(true);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // A forced direction pass gives both children their initial RelativeLayout params
            // before they are added.
            setDirection(isPositive, true);
            addView(textView);
            addView(ivIcon);
        }

        /**
         * Mirrors the row for the given side. Work happens only when forced or when the side
         * actually changes.
         */
        private void setDirection(boolean isPositive, boolean isForceUpdate) {
            if (PatchProxy.proxy(new Object[]{new Byte(isPositive ? (byte) 1 : (byte) 0), new Byte(isForceUpdate ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false, 69870,
                    new Class[]{boolean.class, boolean.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            if (isForceUpdate || this.isPositive != isPositive) {
                this.isPositive = isPositive;

                RelativeLayout.LayoutParams iconLP;
                RelativeLayout.LayoutParams tvLP;
                // Existing RelativeLayout params are reused after the first pass. The first pass
                // builds a 40×17dp icon with a 1dp top margin and a wrap-width text filling the
                // height.
                if (ivIcon.getLayoutParams() instanceof LayoutParams
                        && textView.getLayoutParams() instanceof LayoutParams) {
                    iconLP = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                    tvLP = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                } else {
                    iconLP = new RelativeLayout.LayoutParams(_10dp * 4, _17dp);
                    iconLP.topMargin = _1dp;
                    tvLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }

                // The negative 21dp margin pulls the icon over the 21dp text padding on that side,
                // so it overlaps the pill's end.
                if (isPositive) {
                    iconLP.removeRule(RelativeLayout.ALIGN_PARENT_START);
                    iconLP.addRule(RelativeLayout.ALIGN_PARENT_END);
                    iconLP.setMarginStart(-_21dp);
                    iconLP.setMarginEnd(0);
                    textView.setPadding(_6dp, 0, _21dp, 0);
                    textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    tvLP.removeRule(RelativeLayout.RIGHT_OF);
                    tvLP.addRule(RelativeLayout.LEFT_OF, R.id.pkdanmu_icon);
                } else {
                    iconLP.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    iconLP.addRule(RelativeLayout.ALIGN_PARENT_START);
                    iconLP.setMarginEnd(-_21dp);
                    iconLP.setMarginStart(0);
                    textView.setPadding(_21dp, 0, _6dp, 0);
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                    tvLP.removeRule(RelativeLayout.LEFT_OF);
                    tvLP.addRule(RelativeLayout.RIGHT_OF, R.id.pkdanmu_icon);
                }
                // Refreshes the icon for the new side before the params are applied.
                updateIcon(true);
                ivIcon.setLayoutParams(iconLP);
                textView.setLayoutParams(tvLP);
            }
        }

        /**
         * Picks the side's template drawable or the bundled fallback resource. Without force,
         * nothing happens unless a template is in use.
         */
        private void updateIcon(boolean force) {
            if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69869,
                    new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (force || useTemplate) {
                Drawable drawable;
                int iconRes;

                if (isPositive) {
                    drawable = mIconDrawableP;
                    iconRes = R.drawable.ic_danmu_p;
                } else {
                    drawable = mIconDrawableN;
                    iconRes = R.drawable.ic_danmu_n;
                }

                // The image is reset only when forced, when the template state no longer matches
                // the drawable, or when the drawable changed.
                if (force
                        || hasSetTemplate != (drawable != null)
                        || ivIcon.getDrawable() != drawable) {
                    if (useTemplate && drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            // A recycled bitmap falls back to the bundled icon and returns early,
                            // leaving hasSetTemplate unchanged.
                            if (((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                                ivIcon.setImageResource(iconRes);
                                return;
                            }
                        }
                        hasSetTemplate = true;
                        ivIcon.setImageDrawable(drawable);
                    } else {
                        ivIcon.setImageResource(iconRes);
                    }
                }
            }
        }

        /**
         * Both colours are stored because BigItemView's background uses both. Only the current
         * side's colour is applied to the text.
         */
        public void setColors(@ColorInt int textColorP, @ColorInt int textColorN) {
            if (PatchProxy.proxy(new Object[]{new Integer(textColorP), new Integer(textColorN)},
                    this, changeQuickRedirect, false, 69867,
                    new Class[]{int.class, int.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            mTextColorP = textColorP;
            mTextColorN = textColorN;
            if (isPositive) {
                textView.setTextColor(textColorP);
            } else {
                textView.setTextColor(textColorN);
            }
        }

        /**
         * Flips the row, and loads the template icon if one is in use but not yet shown.
         */
        public void setDirection(boolean isPositive) {
            if (PatchProxy.proxy(new Object[]{new Byte(isPositive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69871,
                    new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            setDirection(isPositive, false);
            if (useTemplate && !hasSetTemplate) {
                updateIcon(false);
            }
        }

        /**
         * With useTemplate false, the call to updateIcon below does nothing, so the row keeps the
         * bundled icon from its last forced update.
         */
        public void setDrawables(boolean useTemplate, Drawable pDrawable, Drawable nDrawable) {
            if (PatchProxy.proxy(new Object[]{new Byte(useTemplate ? (byte) 1 : (byte) 0), pDrawable, nDrawable},
                    this, changeQuickRedirect, false, 69868,
                    new Class[]{boolean.class, Drawable.class, Drawable.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            this.useTemplate = useTemplate;
            mIconDrawableP = pDrawable;
            mIconDrawableN = nDrawable;
            updateIcon(false);
        }

        public void setText(CharSequence text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 69872,
                    new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            // Null or empty text leaves the previous text in place.
            if (!TextUtils.isEmpty(text)) {
                CharSequence displayText;
                // Text longer than 12 characters is cut to its first 11 plus the suffix from
                // Util.d. Text of exactly 12 characters is shown whole.
                if (text.length() > 12) {
                    displayText = text.subSequence(0, 11) + Util.d("");
                } else {
                    displayText = text;
                }
                textView.setText(displayText);
            }
        }
    }

    /**
     * Owns one row together with its rect in parent coordinates, its signed per-frame step, its
     * side and its fade animator. process() drives it through performNextFrame.
     */
    public static class ItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ItemView view;
        public Rect rect;
        public int intervalLength;
        public boolean isLeft;
        public FadeOutAnimator fadeOutAnimator;
        /**
         * Width the item must cross before it is removed, taken from the parent when the holder
         * was placed.
         */
        public int parentWidth;
        private PkDanmuAdapter.DanmuDate danmuDate;

        public ItemViewHolder(ItemView itemView, Rect rect, int intervalLength,
                              int parentWidth, boolean isLeft, FadeOutAnimator fadeOutAnimator) {
            this.view = itemView;
            this.rect = rect;
            this.intervalLength = intervalLength;
            this.isLeft = isLeft;
            this.fadeOutAnimator = fadeOutAnimator;
            this.parentWidth = parentWidth;
        }

        public int getDataId() {
            // Returns −1 when no data is attached.
            return danmuDate == null ? -1 : danmuDate.id;
        }

        public boolean isFaddingOut() {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69873,
                    new Class[0], boolean.class)).isSupported) {
                return (boolean) proxyResult.result;
            }
            return fadeOutAnimator != null && fadeOutAnimator.isRunning();
        }

        /**
         * 执行下一帧操作
         *
         * @return true表示执行完毕，false表示不可执行（被渐隐）
         */
        public boolean performNextFrame() {
            PatchProxyResult proxyResult;
            if ((proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69874,
                    new Class[0], boolean.class)).isSupported) {
                return (boolean) proxyResult.result;
            }
            // A fading item stops moving, so its fade plays where it collided.
            if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
                return false;
            }
            // An item moving right leaves once its left edge reaches the parent width. An item
            // moving left leaves once its right edge passes 0.
            if (intervalLength > 0 && rect.left >= parentWidth) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
            if (intervalLength < 0 && rect.right < 0) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
            // Moves the rect and copies its left into translationX, so the view follows the rect.
            rect.offset(intervalLength, 0);
            updateRect(rect);
            return true;
        }

        public void setData(PkDanmuAdapter.DanmuDate danmuDate) {
            if (PatchProxy.proxy(new Object[]{danmuDate}, this, changeQuickRedirect, false, 69876,
                    new Class[]{PkDanmuAdapter.DanmuDate.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            // A null value clears the id, but the view keeps its old text.
            this.danmuDate = danmuDate;
            if (danmuDate != null) {
                view.setText(danmuDate.text);
            }
        }

        public void updateRect(Rect rect) {
            if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 69875,
                    new Class[]{Rect.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            this.rect = rect;
            view.setTranslationX(rect.left);
        }

        /**
         * Mirrors the view to match isLeft, which getItemViewHolder sets on reuse just before
         * calling this.
         */
        public void updateStyle() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69877,
                    new Class[0], Void.TYPE)
                    .isSupported) {
                return;
            }
            view.setDirection(isLeft);
        }
    }
}
