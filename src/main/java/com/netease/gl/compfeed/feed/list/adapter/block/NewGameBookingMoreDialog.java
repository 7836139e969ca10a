/*
 * Shows a bottom dialog listing new-game booking cards in a vertical RecyclerView, ending with a
 * footer row. setParams passes in the page id, game map, view model, parent block config and the
 * card entries. The list copy gets a shared sentinel entry appended, which the adapter spots by
 * identity to build the footer holder instead of a NewGameBookingCardView. onCreate sizes the
 * window and the cards from the screen size. When entries are already present, it starts a 300 ms
 * timer that tells the scroll listener to log exposure of the visible cards; setParams restarts
 * that timer when it is called after onCreate. Card clicks go through FeedRouter and log a click,
 * and dismiss disposes any pending exposure timer.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.game.databinding.DialogBlockNewGameBookingMoreBinding;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tracking.ViewClickTracker;

import io.reactivex.Observable;

public class NewGameBookingMoreDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogBlockNewGameBookingMoreBinding mBinding;
    private AppConfigEntity mBlockConfig;
    /**
     * Holds the caller's entries with the sentinel last. The adapter and the inner holders read
     * this list directly.
     */
    private List<AppConfigEntity> mDatas = new ArrayList<>();
    /**
     * Never filled with data. It is only compared by reference, to mark the footer position.
     */
    private AppConfigEntity mNoMoreFlag = new AppConfigEntity();
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    private GameInfoViewModel mGameInfoViewModel;
    /**
     * Card size in pixels, computed in onCreate. It stays zero until then.
     */
    private float mItemWidth;
    private float mItemHeight;
    private String mPageId;
    /**
     * The pending exposure timer. When it is non-null, onCreate does not start a second one.
     */
    private Disposable mLogDisposable;
    private CommonCardLogScrollListener mLogScrollListener;

    private static final int NORMAL_TYPE = 0;
    private static final int NO_MORE_TYPE = 1;

    public NewGameBookingMoreDialog(Context context) {
        super(context, R.style.GlDialog);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing after dismissing stops initVisibleCardAndExposure from running once the dialog
        // is closed.
        super.dismiss();
        if (mLogDisposable != null) {
            mLogDisposable.dispose();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 34830, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_block_new_game_booking_more, null, false);

        int padH = DisplayUtil.dip2px(getContext(), 16);
        // Screen width minus 16dp on each side. For example, a 1080 px screen at density 3 loses
        // 48 px per side, giving 984 px.
        mItemWidth = ScreenUtil.screenWidth - 2 * padH;
        // Height comes from width through a fixed divisor, so every card keeps the same aspect on
        // any screen width.
        mItemHeight = mItemWidth / 1.9047619F;

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.GameDetailDialogAnim);
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.BOTTOM);
            // For example, 2340 px minus 175dp (525 px at density 3) gives 1815 px. A non-positive
            // result falls back to -1 (MATCH_PARENT), so the window takes the full height.
            int h = ScreenUtil.screenHeight - DisplayUtil.dip2px(getContext(), 175);
            window.setLayout(-1, h <=0 ? -1 : h);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both branches record the click with ViewClickTracker, whether or not the redirect
        // handled it.
        mBinding.ivClose.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34836, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            dismiss();
            ViewClickTracker.trackClick(v);
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        CardAdapter mAdapter = new CardAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);

        int pad = DisplayUtil.dip2px(getContext(), 12);
        ListSpacesItemDecoration decoration = new ListSpacesItemDecoration(pad, false, true);
        mBinding.recyclerView.addItemDecoration(decoration);
        // Created only here, so setParams uses a non-null listener as the sign that onCreate has
        // already run.
        mLogScrollListener = new CommonCardLogScrollListener(mBinding.recyclerView);

        // Runs only when setParams supplied entries before the dialog was created and no timer is
        // pending. The delay gives the RecyclerView time to lay out before visible cards are
        // counted. The schedulers deliver the callback on the main thread.
        if (!mDatas.isEmpty() && mLogDisposable == null) {
            mLogDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(aLong -> {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 34835, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mLogScrollListener.initVisibleCardAndExposure();
                    });
        }
        // Replaces the layout's title only when the block config has a non-empty name.
        if (mBlockConfig != null &&!TextUtils.isEmpty(mBlockConfig.name)) {
            mBinding.tvTitle.setText(mBlockConfig.name);
        }
    }

    public void setParams(String pageId, Map<String, GameInfoEntity> gameInfoMap, GameInfoViewModel gameInfoViewModel, AppConfigEntity blockConfig, List<AppConfigEntity> data) {
        if (PatchProxy.proxy(new Object[]{pageId, gameInfoMap, gameInfoViewModel, blockConfig, data}, this, changeQuickRedirect, false, 34829,
                new Class[]{String.class, Map.class, GameInfoViewModel.class, AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mPageId = pageId;
        mBlockConfig = blockConfig;
        mGameMap = gameInfoMap;
        mGameInfoViewModel = gameInfoViewModel;
        // Null or empty data returns after the other fields are stored. This leaves any earlier
        // list in mDatas, which on first use is empty and so has no footer either.
        if (data == null || data.size() <= 0) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(data);
        // The sentinel always goes last. For example, 3 entries become 4 items, and position 3 is
        // the footer.
        mDatas.add(mNoMoreFlag);
        // Before onCreate the listener is null and onCreate starts the timer itself. After
        // onCreate, the old timer is disposed and replaced, so exposure is counted once for the
        // new list.
        if (mLogScrollListener != null)     {
            if (mLogDisposable != null) {
                mLogDisposable.dispose();
            }
            mLogDisposable = Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(aLong -> {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 34837, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mLogScrollListener.initVisibleCardAndExposure();
                    });
        }
    }

    /**
     * Common base so the adapter can bind any row by calling setData with the row position.
     */
    public abstract static class CardViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setData(int rank);
    }

    /**
     * Footer row. It has nothing to bind and does not take part in exposure logging through
     * CommonCardLog.
     */
    public static class NomoreCardViewHolder extends CardViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public NomoreCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int rank) {

        }
    }

    /**
     * A non-static inner class, so it reads the dialog's list, sizes, map and view model. It
     * implements CommonCardLog so the scroll listener can ask it to log exposure.
     */
    public class NormalCardViewHolder extends CardViewHolder implements CommonCardLog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private NewGameBookingCardView cardView;
        public NormalCardViewHolder(View itemView) {
            super(itemView);
            // If itemView is not a card view, cardView stays null and setData returns without
            // binding.
            if (itemView instanceof NewGameBookingCardView)   {
                cardView = (NewGameBookingCardView) itemView;
            }
        }

        @Override
        public void setData(int rank) {
            if (PatchProxy.proxy(new Object[]{rank}, this, changeQuickRedirect, false, 34846, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            if (cardView == null) {
                return;
            }
            cardView.setRootViewWidthAndHeight((int) mItemWidth, (int) mItemHeight);
            cardView.setData(mDatas.get(rank), rank, mGameMap, mGameInfoViewModel);

            // The row position is captured at bind time, and the listener is replaced on every
            // rebind. The click checks that this position still exists in the list before routing
            // to the entry and logging the click.
            cardView.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{rank, v}, this, changeQuickRedirect, false, 34849, new Class[]{int.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // A rapid repeat click is ignored but is still recorded by the tracker.
                if (Utils.isFastClick()) {
                    ViewClickTracker.trackClick(v);
                    return;
                }

                if (mDatas.size() > rank) {
                    AppConfigEntity conf = mDatas.get(rank);
                    FeedRouter.router.glRouterHandle(getContext(), conf);
                    logClkSingle(conf);
                }
                ViewClickTracker.trackClick(v);
            });
        }

        @Override
        public void logExposure() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34847, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Uses the holder's current adapter position rather than a stored rank, and logs only
            // when that position is inside the list.
            int rank = getAdapterPosition();
            if (mDatas.size() > rank) {
                logExpSingle(mDatas.get(rank));
            }
        }

        @Override
        public void logConsume(long consumeMs) {

        }

        @Override
        public boolean isVailLogUnit() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34848, new Class[0], boolean.class);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Whether this row counts for logging is decided by FeedContentUtil from the item
            // view.
            return FeedContentUtil.isVailLogUnit(itemView);
        }
    }

    public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CardAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34843, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 34840, new Class[]{int.class}, Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            // Compared by identity, so an entry that merely has the same content as the sentinel
            // is still a normal card.
            if (mDatas.get(position) == mNoMoreFlag) {
                return NO_MORE_TYPE;
            }
            return NORMAL_TYPE;
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 34842, new Class[]{CardViewHolder.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            holder.setData(position);
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 34841, new Class[]{ViewGroup.class, Integer.TYPE}, CardViewHolder.class);
            if (result.isSupported) {
                return (CardViewHolder) result.result;
            }
            // A normal row gets a card view built in code, without the parent. Any other type
            // inflates the footer layout against the parent.
            if (viewType == NORMAL_TYPE) {
                NewGameBookingCardView view = new NewGameBookingCardView(getContext());
                return  new NormalCardViewHolder(view);
            }

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_block_new_game_booking_nore_more, parent, false);
            return  new NomoreCardViewHolder(view);
        }
    }

    private PromoteInfo getSinglePromoteInfo(AppConfigEntity singleBlockConfig)   {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{singleBlockConfig}, this, changeQuickRedirect, false, 34833, new Class[]{AppConfigEntity.class}, PromoteInfo.class);
        if (result.isSupported) {
            return (PromoteInfo) result.result;
        }
        // Combines the parent block's id, name and type with the single card's id, name, type and
        // value. It reads mBlockConfig without a null check, and both callers check it first.
        PromoteInfo info = new PromoteInfo(mBlockConfig.id, mBlockConfig.name, mBlockConfig.type);
        info.singleId = singleBlockConfig.id;
        info.singleName = singleBlockConfig.name;
        info.singleType = singleBlockConfig.type;
        info.singleValue = singleBlockConfig.value;
        return info;
    }

    private void logClkSingle(AppConfigEntity singleBlockConfig)   {
        if (PatchProxy.proxy(new Object[]{singleBlockConfig}, this, changeQuickRedirect, false, 34831, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is logged when the block config or the entry is missing, for example an exposure
        // that fires before setParams supplied a block config.
        if (mBlockConfig == null || singleBlockConfig == null)  {
            return;
        }
        // Logs with a false flag and the page id stored by setParams.
        CardLogger.clk_promote_card_single(getSinglePromoteInfo(singleBlockConfig), false, mPageId);
    }

    private void logExpSingle(AppConfigEntity singleBlockConfig)   {
        if (PatchProxy.proxy(new Object[]{singleBlockConfig}, this, changeQuickRedirect, false, 34832, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mBlockConfig == null || singleBlockConfig == null)  {
            return;
        }
        CardLogger.exposure_promote_card_single(getSinglePromoteInfo(singleBlockConfig), false, mPageId);
    }
}
