/*
 * Shows a bottom-anchored dialog that lists game booking cards in a vertical RecyclerView, ends
 * the list with a fixed footer, and logs exposure and clicks for each card. Callers pass the page
 * id, game map, view model, block config and entries through setParams, which may run before or
 * after onCreate. A sentinel entry is appended to the list so the adapter can pick out the footer
 * by identity. Once the view exists and data is present, a 300 ms interval keeps asking the scroll
 * log listener to record visible cards until dismiss disposes it. Tapping a card routes the entry
 * through the feed router and logs a click built from the block config and that entry.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.DialogBlockNewGameBookingMoreBinding;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 底部弹出的新游预约更多列表弹窗
 */
public class NewGameBookingMoreDialog extends SafeAppCompatDialog {

    /**
     * View types returned by CardAdapter: the appended sentinel gets NO_MORE_TYPE and any other
     * entry gets NORMAL_TYPE.
     */
    private static final int NORMAL_TYPE = 0;
    private static final int NO_MORE_TYPE = 1;
    /**
     * Read by each PatchProxy.proxy call; when the proxy reports the call as supported, the method
     * returns the proxy result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DialogBlockNewGameBookingMoreBinding mBinding;

    private String mPageId;
    private AppConfigEntity mBlockConfig;
    /**
     * Starts empty, is replaced by the caller's map reference in setParams, and is handed to each
     * card on bind.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    private GameInfoViewModel mGameInfoViewModel;
    /**
     * Entries read by the adapter; after setParams fills it, its last element is always
     * mNoMoreFlag.
     */
    private List<AppConfigEntity> mDatas = new ArrayList<>();
    /**
     * Footer sentinel compared by reference, so only this instance is drawn as the end-of-list
     * row, even if a real entry holds equal values.
     */
    private AppConfigEntity mNoMoreFlag = new AppConfigEntity();

    /**
     * Card size in pixels; set in onCreate, applied to each card on bind, and zero until onCreate
     * runs.
     */
    private float mItemWidth;
    private float mItemHeight;

    /**
     * Subscription of the repeating exposure poll; disposed on dismiss and before setParams starts
     * a new one.
     */
    private Disposable mLogDisposable;
    /**
     * Created in onCreate; setParams treats a non-null value as the sign that the list view
     * already exists.
     */
    private CommonCardLogScrollListener mLogScrollListener;

    public NewGameBookingMoreDialog(Context context) {
        super(context, R.style.GlDialog);
    }

    /**
     * The entry list is replaced only when datas has at least one element; a null or empty list
     * keeps the previous entries and any running poll.
     */
    public void setParams(String pageId, Map<String, GameInfoEntity> gameMap, GameInfoViewModel gameInfoViewModel, AppConfigEntity blockConfig, List<AppConfigEntity> datas) {
        if (PatchProxy.proxy(new Object[]{pageId, gameMap, gameInfoViewModel, blockConfig, datas}, this, changeQuickRedirect, false, 56311, new Class[]{String.class, Map.class, GameInfoViewModel.class, AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPageId = pageId;
        this.mBlockConfig = blockConfig;
        this.mGameMap = gameMap;
        this.mGameInfoViewModel = gameInfoViewModel;

        // Example: three entries become a list of four, the fourth being the footer sentinel.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            mDatas.add(mNoMoreFlag);
            // If onCreate has already run, the adapter must be told about the new list and the
            // poll restarted; otherwise onCreate starts the poll itself.
            if (mLogScrollListener != null) {
                mBinding.recyclerView.getAdapter().notifyDataSetChanged();
                // Disposing the old poll first keeps two intervals from running at once.
                if (mLogDisposable != null) {
                    mLogDisposable.dispose();
                }
                // Every 300 ms, the scroll listener finds the visible cards and logs their
                // exposure; this repeats until the subscription is disposed.
                mLogDisposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe((Long l) -> {
                            if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 56319, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mLogScrollListener.initVisibleCardAndExposure();
                        });
            }
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping the poll after the dialog closes keeps exposure logging from continuing for a
        // hidden list.
        super.dismiss();
        if (mLogDisposable != null) {
            mLogDisposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56312, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated without a parent because the root becomes the window's content view below.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_block_new_game_booking_more, null, false);
        int padding = DisplayUtil.dip2px(getContext(), 16f);
        // Each card spans the screen width minus 16dp on both sides, and its height keeps a fixed
        // ratio to that width. Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px
        // wide and about 516 px high.
        mItemWidth = ScreenUtil.screenWidth - padding * 2;
        mItemHeight = mItemWidth / 1.9047619f;

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.GameDetailDialogAnim);
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.BOTTOM);
            // 高度为屏幕高度减去 175dp，不足时铺满
            int height = ScreenUtil.screenHeight - DisplayUtil.dip2px(getContext(), 175);

            // Example: a 2340 px screen at density 3 gives 2340 - 525 = 1815 px; a result of zero
            // or less falls back to full height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The close button dismisses the dialog, which also stops the exposure poll.
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.trackViewClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56318, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(new CardAdapter());
        // Adds 12dp spacing between list items.
        mBinding.recyclerView.addItemDecoration(new ListSpacesItemDecoration(DisplayUtil.dip2px(getContext(), 12), false, true));

        mLogScrollListener = new CommonCardLogScrollListener(mBinding.recyclerView);
        // The poll starts here only if setParams supplied data before the view existed; the null
        // check avoids subscribing twice.
        if (!mDatas.isEmpty() && mLogDisposable == null) {
            mLogDisposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((Long l) -> {
                        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 56317, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mLogScrollListener.initVisibleCardAndExposure();
                    });
        }

        // Without a non-empty block name, the title keeps the text set by the layout.
        if (mBlockConfig != null && !TextUtils.isEmpty(mBlockConfig.name)) {
            mBinding.tvTitle.setText(mBlockConfig.name);
        }
    }

    /**
     * Logs one card's exposure; skipped when the block config or entry is missing, because
     * getSinglePromoteInfo reads mBlockConfig without a check.
     */
    private void logExpSingle(AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 56314, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mBlockConfig == null || config == null) {
            return;
        }
        CardLogger.exposure_promote_card_single(getSinglePromoteInfo(config), false, mPageId);
    }

    /**
     * Logs one card's click under the same guards as logExpSingle.
     */
    private void logClkSingle(AppConfigEntity config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 56313, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mBlockConfig == null || config == null) {
            return;
        }

        CardLogger.clk_promote_card_single(getSinglePromoteInfo(config), false, mPageId);
    }

    /**
     * Combines the block's id, name and type with the entry's id, name, type and value; callers
     * must ensure mBlockConfig is non-null. A null bdId is logged as an empty string.
     */
    private PromoteInfo getSinglePromoteInfo(AppConfigEntity config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 56315, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (proxyResult.isSupported) {
            return (PromoteInfo) proxyResult.result;
        }
        PromoteInfo promoteInfo = new PromoteInfo(mBlockConfig.id, mBlockConfig.name, mBlockConfig.type);
        promoteInfo.bdIds = mBlockConfig.bdId == null
                ? ""
                : mBlockConfig.bdId;
        promoteInfo.singleId = config.id;
        promoteInfo.singleName = config.name;
        promoteInfo.singleType = config.type;
        promoteInfo.singleValue = config.value;

        return promoteInfo;
    }

    /**
     * Reads the outer mDatas list directly without copying it, so a list replaced in setParams
     * shows once notifyDataSetChanged runs.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CardAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 56322, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Compares by reference to the sentinel; any other entry is a normal card.
            if (mDatas.get(position) == mNoMoreFlag) {
                return NO_MORE_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 56323, new Class[]{ViewGroup.class, Integer.TYPE}, CardViewHolder.class);
            if (proxyResult.isSupported) {
                return (CardViewHolder) proxyResult.result;
            }
            // Normal rows build the card view in code. The footer inflates its layout with the
            // parent for layout params but does not attach it.
            if (viewType == NORMAL_TYPE) {
                NewGameBookingCardView cardView = new NewGameBookingCardView(getContext());
                return new NormalCardViewHolder(cardView);
            } else {
                View cardView = LayoutInflater.from(getContext()).inflate(R.layout.item_block_new_game_booking_nore_more, parent, false);
                return new NomoreCardViewHolder(cardView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 56324, new Class[]{CardViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Each holder type fetches its own entry from mDatas by position.
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56325, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Includes the footer sentinel in the count, so a list filled by setParams always
            // reports one more row than the caller passed.
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    /**
     * Base holder that lets the adapter bind both row types through one setData call.
     */
    public static abstract class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void setData(int position);
    }

    /**
     * Holder for a real entry. As a CommonCardLog, it lets the scroll log listener ask whether the
     * card counts as visible and log its exposure.
     */
    public class NormalCardViewHolder extends CardViewHolder implements CommonCardLog {

        public NormalCardViewHolder(View itemView) {
            super(itemView);
            // cardView stays null for any other view type, and setData then does nothing.
            if (itemView instanceof NewGameBookingCardView) {
                cardView = (NewGameBookingCardView) itemView;
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        private NewGameBookingCardView cardView;

        @Override
        public void setData(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 56328, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (cardView != null) {
                // Applies the size computed in onCreate before binding so every card has the same
                // dimensions.
                cardView.setRootViewWidthAndHeight((int) mItemWidth, (int) mItemHeight);
                cardView.setData(mDatas.get(position), position, mGameMap, mGameInfoViewModel);
                // The listener is replaced on each bind and captures the bound position.
                cardView.setOnClickListener(v -> {
                    ViewClickTracker.trackViewClick(v);
                    if (PatchProxy.proxy(new Object[]{new Integer(position), v}, this, changeQuickRedirect, false, 56331, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Repeated taps that come too quickly are ignored so the route does not open
                    // twice.
                    if (Utils.isFastClick()) {
                        return;
                    }
                    // The bounds check protects against a shorter list set by setParams after this
                    // bind.
                    if (mDatas.size() > position) {
                        AppConfigEntity appInfo = mDatas.get(position);
                        FeedRouter.router.glRouterHandle(getContext(), appInfo);
                        logClkSingle(appInfo);
                    }
                });
            }
        }

        @Override
        public void logExposure() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56329, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Uses the holder's current adapter position rather than the bound one, so the logged
            // entry matches what the list shows now.
            int adapterPos = getAdapterPosition();
            if (mDatas.size() > adapterPos) {
                logExpSingle(mDatas.get(adapterPos));
            }
        }

        @Override
        public boolean isVailLogUnit() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56330, new Class[0], Boolean.TYPE);
            // Whether this card counts for logging depends on how much of its item view is on
            // screen, as judged by the shared feed utility.
            return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : FeedContentUtil.isVailLogUnit(itemView);
        }

        @Override
        public void logConsume(long timeMillis) {
        }
    }

    /**
     * Footer row with static content; nothing is bound and nothing is logged.
     */
    public static class NomoreCardViewHolder extends CardViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NomoreCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {
        }
    }
}
