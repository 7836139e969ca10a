/*
 * Binds and renders one home tab item: it inflates the item layout and switches between a default
 * title layout, a square layout and an image-only layout, with a count indicator, a plain red dot
 * and a strategy text badge layered on top. Most state changes end in updateRedDotVisibility,
 * which re-derives the dot from the business and bubble-timeout flags and from which other markers
 * are showing. Strategy overlays (static image, text badge, or a floating bubble added to the
 * rl_root FrameLayout) track an active strategy id and release TabAnimationMutex when cleared. The
 * lost-user reach card holds the same mutex from the moment it is shown until resetState runs.
 * Layout-change listeners keep the indicator, dot and badge shifted horizontally inside their
 * parents.
 */
package com.netease.gl.ui.tab;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.graphics.Typeface;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import tracking.ViewClickTracker;
import com.netease.gl.R;
import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.compfeed.circle.activity.SquareManageActivity;
import com.netease.gl.compfeed.feed.log.loggers.FeedLogger2;
import com.netease.gl.compfeed.strategy.TabStrategyConfig;
import com.netease.gl.compfeed.strategy.TabStrategyStore;
import com.netease.gl.databinding.HomeItemTabCustomBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.libmediabase.imageloader.ImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.ui.componentview.BubbleManager;
import com.netease.gl.ui.componentview.HomeTabImageTipsView;

import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean;

import com.netease.gl.compfeed.game.discovery.view.LostUserReachCardView;

import event.SquareManageEvent;

import kotlin.Unit;

import com.netease.gl.glbase.ui.util.DisplayUtil;

/**
 * 首页Tab ViewHolder，封装渲染逻辑、策略展示与点击行为。
 */
final class HomeTabViewHolder {

    /**
     * Text setBadgeCount shows when a count exceeds 99.
     */
    private static final String UNREAD_COUNT_MAX = "99+";

    public View itemView;
    private final TextView title;
    private final TextView indicator;
    private final TextView redDotOnly;
    private final View squareLayout;
    private final View imageOnlyLayout;
    private final View defaultLayout;
    private final ImageView squareIcon;
    private final ImageView imageOnlyIcon;
    private final ImageView mineVipIcon;
    /**
     * Created lazily by bindMineVipIcon; stays null until a call arrives with both a non-empty URL
     * and a lifecycle owner.
     */
    @Nullable
    private MineTabIconRenderer mineVipIconRenderer;
    private final LostUserReachCardView lostUserReachCard;
    private final TextView strategyBadge;
    private HomeTabImageTipsView strategyBubble;

    // 渲染状态
    private boolean businessRedDot;
    /**
     * Set when a strategy bubble times out while this tab is unselected; it keeps the red dot lit
     * after the bubble is gone.
     */
    private boolean bubbleTimeoutDot;
    private String squareIconUrl;
    private String tabId;
    private boolean squareTab;
    /**
     * The Glide target of the current static-image load; every callback compares itself with this
     * field, so results from a replaced or cleared load are ignored.
     */
    @Nullable
    private CustomTarget<Bitmap> staticImageTarget;
    private String tag = "HomeTabViewHolder";
    /**
     * Non-null while a strategy overlay is active; hasStrategy reads it, and clearStrategyViews
     * unlocks the mutex only when it was set.
     */
    @Nullable
    private String currentStrategyId;
    /**
     * True only for images started by showStaticStrategy, so clearStrategyViews removes those but
     * leaves images loaded directly through loadStaticImage.
     */
    private boolean staticImageStrategy;
    /**
     * True from showLostUserReachCard until resetState; while true this holder owns the
     * TabAnimationMutex lock.
     */
    private boolean lostUserReachActive;

    static HomeTabViewHolder create(ViewGroup parent) {
        HomeItemTabCustomBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.home_item_tab_custom, parent, false);
        return new HomeTabViewHolder(binding);
    }

    public HomeTabViewHolder(HomeItemTabCustomBinding binding) {
        this.itemView = binding.getRoot();
        title = itemView.findViewById(R.id.home_tab_item_title);
        // Derives a weight-600 variant of the title's current typeface without italics.
        title.setTypeface(Typeface.create(title.getTypeface(), 600, false));
        indicator = itemView.findViewById(R.id.home_tab_item_indicator);
        redDotOnly = itemView.findViewById(R.id.home_tab_red_dot_only);
        squareLayout = itemView.findViewById(R.id.square_layout);
        imageOnlyLayout = itemView.findViewById(R.id.image_only_layout);
        defaultLayout = itemView.findViewById(R.id.default_layout);
        squareIcon = itemView.findViewById(R.id.iv_square);
        imageOnlyIcon = itemView.findViewById(R.id.iv_image_only);
        mineVipIcon = itemView.findViewById(R.id.iv_mine_vip_icon);
        lostUserReachCard = itemView.findViewById(R.id.lostUserReachCard);
        strategyBadge = itemView.findViewById(R.id.home_tab_strategy_badge);
        // One listener is shared by the container and all three markers, so a layout change in any
        // of them re-clamps the indicator, the dot and the badge together.
        View.OnLayoutChangeListener clampListener = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> onLayoutChanged(v, l, t, r, b, oldL, oldT, oldR, oldB);
        binding.contentContainer.addOnLayoutChangeListener(clampListener);
        indicator.addOnLayoutChangeListener(clampListener);
        redDotOnly.addOnLayoutChangeListener(clampListener);
        strategyBadge.addOnLayoutChangeListener(clampListener);
        currentStrategyId = null;

        squareLayout.setOnLongClickListener(this::onSquareLongClick);
        squareLayout.setOnClickListener(this::onSquareClick);
    }

    // ==================== State ====================

    public void resetToDefault() {
        // Clearing the image may itself show the square layout; the lines after it override that,
        // so the default layout always ends up visible.
        clearStaticImage();
        defaultLayout.setVisibility(View.VISIBLE);
        squareLayout.setVisibility(View.GONE);
        imageOnlyLayout.setVisibility(View.GONE);
        updateRedDotVisibility();
    }

    /**
     * Selected titles use 18sp and unselected ones 16sp; a square tab also recomputes its square
     * layout and tells the container about the selection.
     */
    public void setSelectedState(boolean selected, boolean isSquareTab) {
        this.squareTab = isSquareTab;
        itemView.setSelected(selected);
        title.setTextSize(selected ? 18f : 16f);
        if (isSquareTab) {
            updateSquareLayoutVisibility();
            if (itemView.getParent() instanceof HomeTabContainer) {
                ((HomeTabContainer) itemView.getParent()).onSquareTabSelected(itemView, selected);
            }
        }
        // A static image is shown only while the tab is unselected. On selection the layout is
        // hidden but the bitmap stays in the ImageView, so a later deselection shows it again
        // without reloading.
        if (staticImageTarget != null) {
            if (selected) {
                imageOnlyLayout.setVisibility(View.GONE);
                updateSquareLayoutVisibility();
            } else if (imageOnlyIcon.getDrawable() != null) {
                showImageOnly();
            }
        }
        if (mineVipIconRenderer != null) {
            mineVipIconRenderer.setSelected(selected);
        }
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
        itemView.setContentDescription(titleText);
        // Per-title log tag used by the Logger calls in this holder.
        tag = "HomeTabViewHolder_" + titleText;
    }

    public void applyTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setBusinessRedDot(boolean show) {
        // Hiding the count indicator first stops updateRedDotVisibility from returning early, so a
        // plain dot replaces any count.
        businessRedDot = show;
        indicator.setVisibility(View.GONE);
        updateRedDotVisibility();
    }

    public void setBubbleTimeoutDot(boolean show) {
        bubbleTimeoutDot = show;
        updateRedDotVisibility();
    }

    public void refreshSquareIfSelected() {
        if (!itemView.isSelected()) return;
        updateSquareLayoutVisibility();
    }

    public void setIndicatorCount(int count, boolean show) {
        // A positive count wins over the dot. Example: count 5 gives indicator "5", dot hidden and
        // businessRedDot false; count 0 with show false still lights the dot if bubbleTimeoutDot
        // is set.
        businessRedDot = count <= 0 && show;
        if (count <= 0) {
            indicator.setVisibility(View.INVISIBLE);
            redDotOnly.setVisibility(show || bubbleTimeoutDot ? View.VISIBLE : View.INVISIBLE);
        } else {
            redDotOnly.setVisibility(View.INVISIBLE);
            setBadgeCount(indicator, count);
        }
    }

    public void updateBusinessRedDot(boolean show) {
        // While a count is visible the flag is only recorded; the dot appears later, once the
        // indicator is hidden and visibility is recomputed.
        businessRedDot = show;
        if (indicator.getVisibility() == View.VISIBLE) return;
        updateRedDotVisibility();
    }

    public void setBackgroundColorRes(int colorRes) {
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(colorRes));
    }

    public void setTitleColorRes(int colorRes) {
        title.setTextColor(itemView.getContext().getResources().getColor(colorRes));
    }

    public boolean hasIndicator() {
        // True for a pending business dot or a visible count; the timeout dot and strategy badge
        // are not counted.
        return businessRedDot || indicator.getVisibility() == View.VISIBLE;
    }

    public boolean hasStrategy() {
        return currentStrategyId != null;
    }

    // ==================== Static Image ====================

    public void loadStaticImage(String imageUrl, @Nullable Runnable onShow, @Nullable Runnable onFail) {
        // Any previous load is cancelled first, then the new target becomes current before the
        // request starts, so the callbacks below can tell whether they are still current.
        clearStaticImage();
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Ignores a bitmap delivered to a target that has since been replaced or cleared.
                if (staticImageTarget != this) return;
                imageOnlyIcon.setImageBitmap(resource);
                // When the tab is selected the bitmap is stored but not shown, and onShow is not
                // run; setSelectedState shows it on deselection.
                if (!itemView.isSelected()) {
                    showImageOnly();
                    if (onShow != null) onShow.run();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // clearStaticImage nulls the field before clearing the request, so this branch
                // runs only when Glide clears a load that is still current.
                if (staticImageTarget == this) {
                    imageOnlyIcon.setImageDrawable(null);
                    imageOnlyLayout.setVisibility(View.GONE);
                    updateRedDotVisibility();
                    updateSquareLayoutVisibility();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Deferred to the next main-loop message; currency is rechecked when it runs, so a
                // load started in between suppresses onFail.
                itemView.post(() -> runIfCurrent(onFail));
            }

            private void runIfCurrent(@Nullable Runnable runnable) {
                if (staticImageTarget == this) {
                    clearStaticImage();
                    if (runnable != null) runnable.run();
                }
            }
        };
        staticImageTarget = target;
        // Loaded as a plain bitmap with a transparent placeholder and no transition, so the image
        // appears in one step.
        ImageLoader.with(itemView.getContext())
                .asBitmap()
                .dontAnimate()
                .placeholder(R.color.transparent)
                .load(imageUrl)
                .into(target);
    }

    /**
     * Returns whether a load was active. The square-layout update also restores the default layout
     * that showImageOnly made invisible, but only when a target existed.
     */
    public boolean clearStaticImage() {
        CustomTarget<Bitmap> target = staticImageTarget;
        staticImageTarget = null;
        imageOnlyIcon.setImageDrawable(null);
        imageOnlyLayout.setVisibility(View.GONE);
        updateRedDotVisibility();
        if (target != null) {
            ImageLoader.clear(target);
            updateSquareLayoutVisibility();
        }
        return target != null;
    }

    public void showImageOnly() {
        // INVISIBLE rather than GONE keeps the hidden layouts taking space, so the item keeps its
        // measured size while only the image shows.
        defaultLayout.setVisibility(View.INVISIBLE);
        squareLayout.setVisibility(View.INVISIBLE);
        imageOnlyLayout.setVisibility(View.VISIBLE);
        updateRedDotVisibility();
    }

    // ==================== Icons ====================

    public void bindMineVipIcon(@Nullable LifecycleOwner owner, @Nullable String iconUrl) {
        // The renderer is built once, with the selection state current at that moment; after that
        // every call is forwarded to it, including calls with an empty URL.
        if (mineVipIconRenderer == null) {
            if (TextUtils.isEmpty(iconUrl)) {
                return;
            }
            if (owner == null) {
                Logger.warn(tag, "缺少 viewLifecycleOwner，跳过我Tab专属图标绑定");
                return;
            }
            mineVipIconRenderer = new MineTabIconRenderer(itemView, mineVipIcon, defaultLayout, owner);
            mineVipIconRenderer.setSelected(itemView.isSelected());
        }
        mineVipIconRenderer.bind(iconUrl);
    }

    public void loadSquareIcon(String imageUrl) {
        // Skips reloading only when the URL is unchanged and an image is already present, so a
        // failed or cleared previous load is retried.
        if (TextUtils.equals(this.squareIconUrl, imageUrl) && squareIcon.getDrawable() != null) {
            return;
        }
        this.squareIconUrl = imageUrl;
        // The visibility from before the load is put back afterwards, so starting a load leaves
        // the icon's visibility as it was.
        int previousVisibility = squareIcon.getVisibility();
        ImageLoader.with(itemView.getContext())
                .load(imageUrl)
                .placeholder(android.R.color.transparent)
                .into(squareIcon);
        squareIcon.setVisibility(previousVisibility);
    }

    // ==================== Strategy Overlay ====================

    public void showStaticStrategy(String imageUrl, String strategyId,
                                   @Nullable Runnable onShow, @Nullable Runnable onFail) {
        // Any previous overlay is cleared first. On failure, strategy views are cleared (releasing
        // the mutex, since the id is now set) before the caller's onFail runs.
        clearStrategyViews();
        currentStrategyId = strategyId;
        staticImageStrategy = true;
        loadStaticImage(imageUrl, onShow, () -> dismissThenRun(onFail));
    }

    public void showStrategyBadge(@Nullable String text, @Nullable String strategyId) {
        clearStrategyViews();
        // With empty text the previous overlay is still cleared, but nothing is shown and the
        // strategy id stays null.
        if (text == null || text.isEmpty()) return;
        currentStrategyId = strategyId;
        strategyBadge.setText(text);
        strategyBadge.setVisibility(View.VISIBLE);
        updateRedDotVisibility();
        Logger.log(tag, "showStrategyBadge: text=" + text + ", strategyId=" + strategyId);
    }

    public void showStrategyBubble(@Nullable String cta, @Nullable String text, int ctaColor,
                                   @Nullable String strategyId, @Nullable String badgeText,
                                   @Nullable String triggeredFromTab, boolean ctaClickable,
                                   @Nullable String imageUrl) {
        clearStrategyViews();
        // A bubble needs at least a CTA or a text; otherwise the call ends with no active
        // strategy.
        if ((cta == null || cta.isEmpty()) && (text == null || text.isEmpty())) return;
        currentStrategyId = strategyId;

        // 向上查找根布局，气泡挂在其中
        android.view.ViewParent parent = itemView.getParent();
        // Walks up the ancestors until a view with id rl_root is found or the chain leaves the
        // view tree.
        while (parent instanceof android.view.View && ((android.view.View) parent).getId() != R.id.rl_root) {
            parent = parent.getParent();
        }
        // With no FrameLayout root the id is reset and the mutex released directly, without the
        // rest of clearStrategyViews.
        if (!(parent instanceof FrameLayout)) {
            currentStrategyId = null;
            TabAnimationMutex.INSTANCE.unlock();
            return;
        }
        FrameLayout overlayContainer = (FrameLayout) parent;
        strategyBubble = new HomeTabImageTipsView(itemView.getContext());
        // Adding at index+1 draws the bubble just above view_mine_tip; when that view is absent
        // indexOfChild returns -1, so the bubble goes to index 0, the bottom of the stack.
        int viewMineTipIndex = overlayContainer.indexOfChild(overlayContainer.findViewById(R.id.view_mine_tip));
        int insertAt = viewMineTipIndex + 1;
        overlayContainer.addView(strategyBubble, insertAt, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        strategyBubble.setOnBubbleTimeout(this::onBubbleTimeout);
        // The bubble is attached to this tab with a 5000 ms timeout; if attaching fails,
        // clearStrategyViews removes the bubble just added and releases the mutex.
        if (!strategyBubble.attachTo(itemView, 5000L)) {
            clearStrategyViews();
            return;
        }
        strategyBubble.bindContent(text != null ? text : "", cta, imageUrl);
        // Every dismissal goes through clearStrategyViews, so id reset, red-dot refresh and mutex
        // release happen on the same path.
        strategyBubble.setOnBubbleDismissListener(this::clearStrategyViews);
        strategyBubble.setOnClickListener(v -> onBubbleClick(v));
    }

    public boolean updateStrategyBubble(@Nullable String text, @Nullable String cta, @Nullable String imageUrl) {
        // Only a bubble that is showing is updated; false tells the caller nothing was changed.
        if (strategyBubble != null && strategyBubble.getVisibility() == View.VISIBLE) {
            strategyBubble.bindContent(text != null ? text : "", cta, imageUrl);
            return true;
        }
        return false;
    }

    public void clearStrategyViews() {
        // Captured before the reset so the mutex is released once for each active strategy; a
        // second call finds a null id and does not unlock again.
        boolean hadStrategy = currentStrategyId != null;
        if (staticImageStrategy) {
            clearStaticImage();
            staticImageStrategy = false;
        }
        if (strategyBubble != null) {
            HomeTabImageTipsView bubble = strategyBubble;
            strategyBubble = null;
            // Unhooked before hiding so the bubble's dismissal can no longer call back into this
            // method.
            bubble.setOnBubbleDismissListener(null);
            ViewGroup container = (ViewGroup) bubble.getParent();
            if (container != null) {
                // Hidden at once but removed on a later message; removeTipFromGroup checks that it
                // is still in the same container.
                bubble.setVisibility(View.GONE);
                container.post(() -> removeTipFromGroup(bubble, container));
            }
        }
        if (strategyBadge != null) {
            strategyBadge.setVisibility(View.GONE);
        }
        TabStrategyDisplayHelper.onStrategyHidden(currentStrategyId);
        currentStrategyId = null;
        updateRedDotVisibility();
        if (hadStrategy) {
            TabAnimationMutex.INSTANCE.unlock();
        }
        Logger.log(tag, "clearStrategyViews");
    }

    // ==================== Lost User Reach ====================

    public void showLostUserReachCard(LostUserReachCardVBean tabInfo) {
        // Repeat calls while the card is active are ignored, as are calls with no card view or no
        // data.
        if (lostUserReachCard == null || tabInfo == null || lostUserReachActive) return;

        TabAnimationMutex mutex = TabAnimationMutex.INSTANCE;
        // Another tab animation holds the lock, so the card is not shown.
        if (!mutex.tryLock()) {
            Logger.log(tag, "showLostUserReachCardWithAnimation: 跳过，锁已被占用");
            return;
        }
        TabStrategyStore store = TabStrategyStore.Companion.getOrCreateInstance();
        TabStrategyConfig config = AppServiceLocator.compFeedSdk.tabStrategyManager().getConfig();
        // Frequency control for the game tab applies only when a config exists; a null config
        // skips the check.
        if (config != null && !store.isEligibleForTab("game", config)) {
            mutex.unlock();
            Logger.log(tag, "showLostUserReachCardWithAnimation: 频控不通过，跳过");
            return;
        }

        // Exposure, the strategy hit and the reach log are recorded only after the lock and
        // eligibility checks pass, just before the card is shown.
        AppServiceLocator.compfeedGameSdk.getLostUserReachHelper().markAsExposed();
        store.recordStrategyHit("game", "lostUserReach");
        FeedLogger2.logTabReach(
                ActivityUtils.getCurrentPageItemFragmentPageId(itemView.getContext()),
                "游戏", "3");

        lostUserReachActive = true;
        // Three callbacks: visibility changes go to the container, prepare raises and fades this
        // item, and cancel runs resetState.
        lostUserReachCard.show(tabInfo,
                this::onReachCardVisibility,
                this::prepareLostUserReach,
                this::resetOnCancel);
    }

    public void hideLostUserReachCard() {
        if (lostUserReachCard == null || !lostUserReachActive) return;

        Logger.debug(tag, "hideLostUserReachCardWithAnimation: isShowing=" + lostUserReachCard.isShowing());

        // Alpha is restored at once so the title shows again while the card animates out for 240
        // ms; resetState then releases the lock.
        defaultLayout.animate().cancel();
        defaultLayout.setAlpha(1f);

        lostUserReachCard.animateOut(240L, this::resetAfterHide);
    }

    public boolean isLostUserReachShowing() {
        return lostUserReachCard != null && lostUserReachCard.isShowing();
    }

    public boolean isImageOnlyVisible() {
        return imageOnlyLayout.getVisibility() == View.VISIBLE;
    }

    // ==================== Render Helpers ====================

    private void updateRedDotVisibility() {
        // Precedence: a visible count leaves the dot untouched, then a visible badge or image-only
        // layout hides it, otherwise either flag shows it.
        if (indicator.getVisibility() == View.VISIBLE) {
            return;
        }
        if (strategyBadge != null && strategyBadge.getVisibility() == View.VISIBLE) {
            redDotOnly.setVisibility(View.GONE);
            return;
        }
        if (imageOnlyLayout.getVisibility() == View.VISIBLE) {
            redDotOnly.setVisibility(View.GONE);
        } else {
            redDotOnly.setVisibility(businessRedDot || bubbleTimeoutDot ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSquareLayoutVisibility() {
        // The square layout shows only for a selected square tab while the container reports no
        // reach card; otherwise the default layout is visible.
        boolean reachCardVisible = itemView.getParent() instanceof HomeTabContainer
                && ((HomeTabContainer) itemView.getParent()).isReachCardShowing();
        boolean showSquare = squareTab && itemView.isSelected() && !reachCardVisible;
        defaultLayout.setVisibility(showSquare ? View.INVISIBLE : View.VISIBLE);
        squareLayout.setVisibility(showSquare ? View.VISIBLE : View.GONE);
    }

    private void setBadgeCount(TextView badgeView, @Nullable Integer count) {
        // Example: 7 shows "7", 100 shows "99+", and null or 0 hides the view.
        if (count != null && count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(count > 99 ? UNREAD_COUNT_MAX : String.valueOf(count));
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    private void clampIntoParent(View child) {
        // Markers that are GONE take no space, so they are left where they are.
        if (child.getVisibility() == View.GONE) return;

        // The offset is computed from getLeft, the laid-out position, so repeated clamps replace
        // the translation instead of adding to it. Example: parent width 100, padding 4 and 4,
        // child width 30 at left 80: rightBound 66, target 66, translationX -14. A child wider
        // than the space is pinned to the left padding.
        View parent = (View) child.getParent();
        int leftBound = parent.getPaddingLeft();
        int rightBound = Math.max(leftBound, parent.getWidth() - parent.getPaddingRight() - child.getWidth());
        int targetLeft = Math.max(leftBound, Math.min(child.getLeft(), rightBound));
        child.setTranslationX(targetLeft - child.getLeft());
    }

    // ==================== Click Handlers ====================

    private boolean onSquareLongClick(View view) {
        // When the product helper check is true, the long press is consumed and nothing opens.
        if (AppServiceLocator.serviceBaseSdk.productHelper().isGodLikeLushi()) {
            return true;
        }
        // Opens square management for the last game square and broadcasts a SquareManageEvent.
        SquareManageActivity.start(itemView.getContext(),
                AppServiceLocator.squareSdk().squareCache().getLastGameSquareId());
        EventBusHelper.post(new SquareManageEvent());
        return true;
    }

    private void onSquareClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (AppServiceLocator.serviceBaseSdk.productHelper().isGodLikeLushi()) {
            return;
        }
        queryAndShowSquareTip();
        // Forwards the click to itemView so the tab item's own click listener runs as for a tap on
        // the tab.
        itemView.performClick();
    }

    private void queryAndShowSquareTip() {
        // The counter update runs on the I/O scheduler; the toast or the error log runs on the
        // main thread.
        RxObservables.fromCallable(HomeTabViewHolder::incrementSquareTipCount)
                .compose(RxSchedulers.ioToMain())
                .subscribe(HomeTabViewHolder::showSquareTipToast, HomeTabViewHolder::logRxError);
    }

    private static Boolean incrementSquareTipCount() {
        HomeRepo repo = RepoHelper.getHomeRepo();
        // A missing or unparsable value counts as 0. Stored values 0, 1 and 2 become 1, 2 and 3
        // and each shows the toast; from 3 on the exception sends the error path, so the toast
        // shows at most three times.
        int count = StringParser.parseInt(repo.querySettingBlock("key_switch_square_tip_count"), 0);
        if (count >= 3) {
            throw new IllegalStateException("长按可切换圈子：已提升超过3次");
        }
        count++;
        repo.updateSetting("key_switch_square_tip_count", String.valueOf(count));
        return true;
    }

    private static void showSquareTipToast(Boolean show) {
        ToastUtil.show(ContextProvider.getGlobalContext(), "长按可切换圈子");
    }

    private static void logRxError(Throwable throwable) {
        // Logs only the message, under the "HomeTabAdapter" tag.
        Logger.log("HomeTabAdapter", throwable.getMessage());
    }

    private void onBubbleClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        // Tapping the bubble acts like tapping the tab.
        itemView.performClick();
    }

    // ==================== Private Callbacks ====================

    private static void removeTipFromGroup(HomeTabImageTipsView tip, ViewGroup container) {
        // Removes the tip only if it still belongs to this container when the posted task runs.
        if (tip.getParent() == container) {
            container.removeView(tip);
        }
    }

    private void onBubbleTimeout(int countdown) {
        // Only an unselected tab with a non-empty id records the timeout and switches on the
        // timeout dot.
        if (tabId != null && !tabId.isEmpty() && !itemView.isSelected()) {
            BubbleManager.markTimeout(tabId);
            setBubbleTimeoutDot(true);
        }
    }

    private Unit onReachCardVisibility(Boolean isVisible) {
        // Passes the card's visibility to the container, which updateSquareLayoutVisibility reads
        // through isReachCardShowing.
        if (itemView.getParent() instanceof HomeTabContainer) {
            ((HomeTabContainer) itemView.getParent()).setReachCardShowing(itemView, isVisible);
        }
        return null;
    }

    private Unit prepareLostUserReach() {
        // A 1dp translationZ draws this item above its siblings while the card is being prepared,
        // and the title layout is faded to fully transparent.
        itemView.setTranslationZ(DisplayUtil.dp2px(1f));
        if (itemView.getParent() instanceof HomeTabContainer) {
            ((HomeTabContainer) itemView.getParent()).onReachCardPrepare(itemView);
        }
        defaultLayout.animate().cancel();
        defaultLayout.setAlpha(0f);
        return null;
    }

    private Unit resetOnCancel() {
        // Cancelling the show and finishing the hide both end in resetState.
        resetState();
        return null;
    }

    private Unit resetAfterHide() {
        resetState();
        return null;
    }

    private void resetState() {
        // Restores alpha, elevation and the container's reach-card flag; the mutex is released
        // only when the active flag is still set, so repeated resets unlock once.
        defaultLayout.animate().cancel();
        defaultLayout.setAlpha(1f);
        itemView.setTranslationZ(0f);
        if (itemView.getParent() instanceof HomeTabContainer) {
            ((HomeTabContainer) itemView.getParent()).setReachCardShowing(itemView, false);
        }
        if (lostUserReachActive) {
            lostUserReachActive = false;
            TabAnimationMutex.INSTANCE.unlock();
        }
    }

    private void onLayoutChanged(View view, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout coordinates are not used; each change re-clamps all three markers.
        clampIntoParent(indicator);
        clampIntoParent(redDotOnly);
        clampIntoParent(strategyBadge);
    }

    private void dismissThenRun(@Nullable Runnable runnable) {
        // Strategy views are cleared before the callback, so the callback sees no active strategy.
        clearStrategyViews();
        if (runnable != null) runnable.run();
    }

    CharSequence getTitleText() {
        return title.getText();
    }
}
