/*
 * Feeds a RecyclerView with subscribed column cards on the home page and keeps each card's
 * subscribe button in step with follow changes. resetData replaces the list and appendData adds
 * batches, both keeping any footer item last, while updateFooterType rewrites that footer's status
 * in place. The anonymous GLAdvancedDelegate maps view type 0 to ColumnCardVH, 569101 to an
 * empty-state holder and 569103 to a load-more footer. Each ColumnCardVH binds one card, observes
 * a cached game config for its game label, and sends follow, unfollow or comic follow requests
 * whose results update both the entity and the button. The adapter is registered on the event bus
 * only while attached to a RecyclerView, so onFollowStateChanged can sync cards whose comic follow
 * state changed, including changes posted by its own holders.
 */
package com.netease.gl.compfeed.feed.list.sub.home;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderColumnCardLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.servicefeed.feed.event.FollowAction;
import com.netease.gl.servicefeed.feed.event.FollowEventSource;
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFollow;
import com.netease.gl.servicefeed.feed.repo.ColumnRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页订阅Adapter
 */

public class HomeColumnAdapter extends AdvancedAdapter {

    /**
     * Hook checked at the top of many methods here: when it is set and PatchProxy.isSupport
     * accepts the call, the call is handed to PatchProxy.accessDispatch and the rest of the body
     * is skipped; while it stays null every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the cached game config that each card observes to fill its game label.
     */
    private CycleGameViewModel mCycleGameViewModel;

    /**
     * Host fragment; it supplies the inflation context, the root view measured for the empty
     * state, the lifecycle owner for card LiveData, and the hash code passed to addLoadMore.
     */
    private GLFragment fragment;
    /**
     * View type for column cards; every ColumnCardEntity is added with this type, and
     * onCreateViewHolder maps it to ColumnCardVH.
     */
    private static final int sTypeColumn = 0;
    /**
     * Footer status passed to addLoadMore whenever a footer is created and written into an
     * existing footer by updateFooterType; it starts at 1.
     */
    private int footerType = 1;
    /**
     * Public so callers can add or remove the empty and load-more items directly; it is also
     * installed as this adapter's delegate in the constructor.
     */
    public GLAdvancedDelegate delegate;

    public HomeColumnAdapter(GLFragment fragment, CycleGameViewModel cycleGameViewModel) {
        this.fragment = fragment;
        this.mCycleGameViewModel = cycleGameViewModel;
        // Delegate that creates holders for the view types this adapter adds and passes every
        // other type to GLAdvancedDelegate.
        this.delegate = new GLAdvancedDelegate(this) {
            @Override
            public int getItemViewType(BaseViewHolderData data, int position) {
                return super.getItemViewType(data, position);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == sTypeColumn) {
                    // Inflated with attachToParent false because RecyclerView attaches the item
                    // view itself; the binding is kept so the holder can reach its views.
                    HolderColumnCardLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.holder_column_card_layout, parent, false);
                    return new ColumnCardVH(binding, fragment);
                }
                // Empty-state holder sized to the currently visible height of the fragment's
                // v_root view, so the placeholder fills what the user can see: if 900 px of the
                // root are visible, the empty view is 900 px tall. The fragment's view must exist
                // when this holder is created.
                if (viewType == 569101) {
                    Rect rect = new Rect();
                    fragment.getView().findViewById(R.id.v_root).getLocalVisibleRect(rect);
                    FeedEmptyVH feedEmptyVH = new FeedEmptyVH(parent);
                    feedEmptyVH.setEmptyViewHeight(rect.height());
                    return feedEmptyVH;
                }
                // Load-more footer holder; appendData re-adds a saved FooterEntity with this same
                // type so the footer keeps this holder.
                if (viewType == 569103) {
                    return new LoadMoreViewHolder(parent);
                }

                // Any other type falls through to the base delegate.
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        // Installs the delegate so holder creation goes through the overrides above.
        setDelegate(this.delegate);
    }

    /**
     * Replaces all items: clears the list, then adds either a single empty placeholder or one card
     * per entity, and finally refreshes the whole list.
     */
    public void resetData(List<ColumnCardEntity> data) {
        clear();
        // A null or empty list yields only the empty placeholder and no footer.
        if (data == null || data.isEmpty()) {
            delegate.addEmpty(new FeedEmptyVH.WrapData(Util.decode("")));
        } else {
            for (ColumnCardEntity entity : data) {
                add(sTypeColumn, entity);
            }
            // A footer is added only when exactly 20 entities arrive: 20 cards give 21 items with
            // the footer last, while 19 cards give 19 items and no footer.
            if (data.size() == 20) {
                delegate.addLoadMore(fragment.hashCode(), this.footerType);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch of cards while keeping the footer as the final item. Unlike
     * resetData it does not accept null, and an empty batch changes nothing, not even the footer.
     */
    public void appendData(List<ColumnCardEntity> data) {
        if (data.isEmpty()) {
            return;
        }
        // Drops the empty placeholder first, since cards are about to be shown.
        delegate.removeEmpty();
        final FooterEntity footerEntity;
        // If the last item holds a FooterEntity it is taken out and kept, so the new cards go
        // before it: [A, B, footer] plus [C] becomes [A, B, C, footer].
        if (getItemCount() > 0 && dataList.get(getItemCount() - 1).getData() instanceof FooterEntity) {
            footerEntity = (FooterEntity) dataList.remove(getItemCount() - 1).getData();
        } else {
            footerEntity = null;
        }
        for (ColumnCardEntity entity : data) {
            add(sTypeColumn, entity);
        }
        // The saved footer is re-added with type 569103 and keeps its existing status; only when
        // no footer existed is a new one created with the current footerType.
        if (footerEntity != null) {
            add(569103, footerEntity);
        } else {
            delegate.addLoadMore(fragment.hashCode(), this.footerType);
        }
        // Full refresh, since the removal, the insertions and the footer move are not reported one
        // by one.
        notifyDataSetChanged();
    }

    public int getFooterType() {
        return this.footerType;
    }

    /**
     * Stores the new footer status and, if the last item is a FooterEntity, writes it into that
     * entity; with no footer present only the stored value changes, to be used by the next
     * addLoadMore.
     */
    public void updateFooterType(int footerType) {
        this.footerType = footerType;
        if (getItemCount() > 0) {
            Object data = dataList.get(getItemCount() - 1).getData();
            if (data instanceof FooterEntity) {
                ((FooterEntity) data).statusType = footerType;
                // Only the footer position is refreshed, not the whole list.
                notifyItemChanged(getItemCount() - 1);
            }

        }
    }


    /**
     * 专栏卡片类型
     */
    public final class ColumnCardVH extends BaseViewHolder<ColumnCardEntity> {

        private static final String FOLLOW_SOURCE = "";
        private static final String TAG_FOLLOW = "";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Binding for one card; binding and the request callbacks below write the cover, title,
         * counts, subscribe button and game label through it.
         */
        private HolderColumnCardLayoutBinding mBinding;
        /**
         * Used as image-loader scope, LiveData lifecycle owner, detail-page context and source of
         * the column repo.
         */
        private GLFragment fragment;

        public ColumnCardVH(HolderColumnCardLayoutBinding mBinding, GLFragment fragment) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            this.fragment = fragment;
        }

        /**
         * Views are reached through mBinding, so nothing is looked up here.
         */
        @Override
        public void findViews() {
        }

        /**
         * Binds one card. Because holders are recycled, it first detaches the game-config observer
         * from the LiveData the previous card used, then observes the one for this card's
         * squareTag, so a late value for an old card cannot overwrite this card's game label.
         */
        @Override
        public void onBindViewHolder(ColumnCardEntity baseViewHolderData, List<Object> payloads) {
            if (mLoadGameCycleLd != null && mLoadGameCycleObserver != null) {
                mLoadGameCycleLd.removeObserver(mLoadGameCycleObserver);
            }

            // Cover, title and game label are bound only when column is present.
            if (null != baseViewHolderData.column) {
                GLImageLoader.build(this.fragment).displaySmallRoundImage(baseViewHolderData.column.icon, 6)
                        .into(mBinding.columnCoverIv);
                mBinding.columnTitleTv.setText(baseViewHolderData.column.columnName);
                mLoadGameCycleLd = mCycleGameViewModel.loadGameCycleFromCache(baseViewHolderData.column.squareTag);
                mLoadGameCycleLd.observe(this.fragment, mLoadGameCycleObserver);
            }

            mBinding.columnUpdateTimeTv.setText(baseViewHolderData.getColumnUpdateTimeText());
            if (null != baseViewHolderData.record) {
                // Shows the record's feed count in the column_content_num format; without a record
                // a fixed fallback argument is formatted instead.
                mBinding.columnNumTv.setText(String.format(AppProfile.getContext().getString(R.string.column_content_num), baseViewHolderData.record.feedCount + ""));
            } else {
                mBinding.columnNumTv.setText(String.format(AppProfile.getContext().getString(R.string.column_content_num), Util.decode("")));
            }
            boolean isSubscribe;
            // Comic entries read their state from the comic follow fields, all other columns from
            // fav; the same flag picks the button labels and the click path below.
            final boolean isComicFollowEntry = isComicFollowEntry(baseViewHolderData);
            if (isComicFollowEntry) {
                isSubscribe = baseViewHolderData.isComicFollowing();
            } else {
                isSubscribe = baseViewHolderData.fav;
            }
            // Followed style is a light rounded background with black text, unfollowed is the
            // black rounded background with white text; the network callbacks repeat these same
            // two styles when the state changes.
            if (isSubscribe) {
                mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_round_f5f5f9_24));
                mBinding.tvSubscribe.setText(isComicFollowEntry ? Util.decode("") : Util.decode(""));
                mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.black));
            } else {
                mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_black_round_50));
                mBinding.tvSubscribe.setText(isComicFollowEntry ? Util.decode("") : Util.decode(""));
                mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.white));
            }
            // The listener captures isComicFollowEntry and the entity as they are at bind time;
            // each rebind installs a new listener with fresh values.
            mBinding.tvSubscribe.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{new Byte(isComicFollowEntry?(byte)1:(byte)0),baseViewHolderData,v},this,changeQuickRedirect,false,49803, new Class[]{boolean.class, ColumnCardEntity.class, View.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{new Byte(isComicFollowEntry?(byte)1:(byte)0),baseViewHolderData,v},this,changeQuickRedirect,false,49803, new Class[]{boolean.class, ColumnCardEntity.class, View.class},void.class);
                    return;
                }
                if (isComicFollowEntry) {
                    handleComicFollowClick(baseViewHolderData);
                } else {
                    // For ordinary columns, an already followed card asks for confirmation before
                    // unfollowing, while an unfollowed one is followed at once with no dialog.
                    if (baseViewHolderData.isFollow()) {
                        showDoubleConfirmDialog(baseViewHolderData);
                    } else {
                        ColumnLogHelper.clickColumnFocus(baseViewHolderData.column.id, baseViewHolderData.column.columnName,
                                true,fragment);
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, where the views may be touched.
                        fragment.getDefaultViewModel().getUserRepos().getColumnRepo().followColumn(baseViewHolderData.column.id, baseViewHolderData.column.columnType)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<GLProtoResult>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onNext(GLProtoResult result) {
                                        if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{result},this,changeQuickRedirect,false,49805, new Class[]{GLProtoResult.class},void.class)){
                                            PatchProxy.accessDispatch(new Object[]{result},this,changeQuickRedirect,false,49805, new Class[]{GLProtoResult.class},void.class);
                                            return;
                                        }
                                        // A null or unsuccessful result leaves both the button and
                                        // the entity unchanged, and no message is shown.
                                        if (result == null || !result.isSuccess()) {
                                            return;
                                        }
                                        mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_round_f5f5f9_24));
                                        mBinding.tvSubscribe.setText(Util.decode(""));
                                        mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.black));
                                        // The entity is updated too, so a later rebind of this
                                        // card shows the followed style instead of reverting.
                                        baseViewHolderData.fav = true;
                                        baseViewHolderData.setFollowstate(true);
                                        ToastUtil.showToast(context, context.getString(R.string.subscribe_successful));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            });

            mBinding.clColumn.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{baseViewHolderData,v},this,changeQuickRedirect,false,49802, new Class[]{ColumnCardEntity.class, View.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{baseViewHolderData,v},this,changeQuickRedirect,false,49802, new Class[]{ColumnCardEntity.class, View.class},void.class);
                    return;
                }
                // Opening the detail page needs both a fragment and a column; the click is logged
                // even when either is missing.
                if (this.fragment != null && baseViewHolderData.column != null) {
                    ColumnDetailActivity.start(this.fragment.getContext(), baseViewHolderData.column.id,Util.decode(""));
                }
                ColumnLogHelper.clickColumnCard(baseViewHolderData, this.fragment,-1);
            });
            // Exposure is logged on every bind, so a card that scrolls back into view and rebinds
            // is logged again.
            ColumnLogHelper.exposureColumnCard(baseViewHolderData, this.fragment,-1);
        }

        /**
         * Toggles comic follow for one card: cancels when the card currently follows, adds
         * otherwise, then updates the entity, restyles the button and posts a
         * FollowStateChangedEvent so subscribers, including onFollowStateChanged here, can update
         * cards with the same id.
         */
        private void handleComicFollowClick(ColumnCardEntity baseViewHolderData) {
            if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{baseViewHolderData},this,changeQuickRedirect,false,49800, new Class[]{ColumnCardEntity.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{baseViewHolderData},this,changeQuickRedirect,false,49800, new Class[]{ColumnCardEntity.class},void.class);
                return;
            }
            // Nothing is sent without a column id, because that id is what both requests and the
            // posted event use.
            if (baseViewHolderData == null || baseViewHolderData.column == null || TextUtils.isEmpty(baseViewHolderData.column.id)) {
                return;
            }
            String comicId = baseViewHolderData.column.id;
            // The direction is decided from the state at click time; isFollow is captured by the
            // callbacks so they know which way the request went.
            boolean isFollow = baseViewHolderData.isComicFollowing();
            ColumnRepo repo = fragment.getDefaultViewModel().getUserRepos().getColumnRepo();
            if (repo != null) {
                // Disables the button while the request is in flight so repeated taps cannot send
                // overlapping requests; onError and onComplete enable it again. Cancelling wraps
                // the id in a one-element list for the batch call. If the repo is null the click
                // does nothing.
                mBinding.tvSubscribe.setClickable(false);
                (isFollow ? repo.batchCancelComicFollow(Collections.singletonList(comicId), Util.decode("")) : repo.addComicFollow(comicId, Util.decode("")))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GLProtoResult>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onNext(GLProtoResult result) {
                                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{result},this,changeQuickRedirect,false,49812, new Class[]{GLProtoResult.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{result},this,changeQuickRedirect,false,49812, new Class[]{GLProtoResult.class},void.class);
                                    return;
                                }
                                // On failure a toast is shown and the result, direction and id are
                                // logged; the entity and button stay as they were.
                                if (result == null || !result.isSuccess()) {
                                    ToastUtil.showToast(context, Util.decode(""));
                                    LogUtil.e(Util.decode(""), Util.decode("") + result + Util.decode("") + isFollow + Util.decode("") + comicId);
                                    return;
                                }
                                // Success flips every follow field together, comicFollow,
                                // comicFollowing, fav and the follow state, so both the comic
                                // check and the ordinary fav check agree after a rebind.
                                if (isFollow) {
                                    // 取消追漫
                                    baseViewHolderData.comicFollow = null;
                                    baseViewHolderData.comicFollowing = false;
                                    baseViewHolderData.fav = false;
                                    baseViewHolderData.setFollowstate(false);
                                    mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_black_round_50));
                                    mBinding.tvSubscribe.setText(Util.decode(""));
                                    mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.white));
                                    ToastUtil.showToast(context, Util.decode(""));
                                } else {
                                    // 追漫
                                    baseViewHolderData.comicFollow = new ComicFollow();
                                    // A non-null comicFollow with comicFollowing true marks the
                                    // card as followed.
                                    baseViewHolderData.comicFollowing = true;
                                    baseViewHolderData.fav = true;
                                    baseViewHolderData.setFollowstate(true);
                                    mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_round_f5f5f9_24));
                                    mBinding.tvSubscribe.setText(Util.decode(""));
                                    mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.black));
                                    ToastUtil.showToast(context, Util.decode(""));
                                }

                                // CANCEL or ADD is taken from the state before the request; the
                                // event source is IMMERSE in both directions.
                                FollowAction followAction = isFollow ? FollowAction.CANCEL : FollowAction.ADD;
                                EventbusUtil.post(new FollowStateChangedEvent(comicId, followAction, FollowEventSource.IMMERSE));
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{e},this,changeQuickRedirect,false,49813, new Class[]{Throwable.class},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{e},this,changeQuickRedirect,false,49813, new Class[]{Throwable.class},void.class);
                                    return;
                                }
                                // Re-enabled here because a failed stream ends in onError and not
                                // in onComplete.
                                mBinding.tvSubscribe.setClickable(true);
                                ToastUtil.showToast(context, Util.decode(""));
                                LogUtil.e(Util.decode(""), Util.decode("") + isFollow + Util.decode("") + comicId, e);
                            }

                            @Override
                            public void onComplete() {
                                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,false,49814, new Class[]{},void.class)){
                                    PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,false,49814, new Class[]{},void.class);
                                    return;
                                }
                                mBinding.tvSubscribe.setClickable(true);
                            }
                        });
            }
        }

        /**
         * Shows a two-action sheet for an ordinary followed column: action 1 logs and sends the
         * unfollow request, action 0 only dismisses the sheet.
         */
        private void showDoubleConfirmDialog(ColumnCardEntity columnCardEntity) {
            if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{columnCardEntity},this,changeQuickRedirect,false,49799, new Class[]{ColumnCardEntity.class},void.class)){
                PatchProxy.accessDispatch(new Object[]{columnCardEntity},this,changeQuickRedirect,false,49799, new Class[]{ColumnCardEntity.class},void.class);
                return;
            }
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            dialog.addAction(1, context.getString(R.string.unsubscribe_confirm), R.color.themeColorPrimary);
            dialog.addAction(0, context.getString(R.string.cancel));
            dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                    if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{v,new Integer(position),item},this,changeQuickRedirect,false,49807, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class},void.class)){
                        PatchProxy.accessDispatch(new Object[]{v,new Integer(position),item},this,changeQuickRedirect,false,49807, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class},void.class);
                        return;
                    }
                    // Dispatch uses the action id given to addAction, not the list position; any
                    // other id does nothing.
                    switch (item.action) {
                        case 0:
                            dialog.dismiss();
                            break;
                        case 1:
                            dialog.dismiss();
                            ColumnLogHelper.clickColumnFocus(columnCardEntity.column.id, columnCardEntity.column.columnName,
                                    false,fragment);
                            fragment.getDefaultViewModel().getUserRepos().getColumnRepo().unfollowColumn(columnCardEntity.column.id, columnCardEntity.column.columnType)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableObserver<GLProtoResult>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onNext(GLProtoResult result) {
                                            if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{result},this,changeQuickRedirect,false,49810, new Class[]{GLProtoResult.class},void.class)){
                                                PatchProxy.accessDispatch(new Object[]{result},this,changeQuickRedirect,false,49810, new Class[]{GLProtoResult.class},void.class);
                                                return;
                                            }
                                            // An unsuccessful unfollow leaves the button and
                                            // entity untouched and shows no message.
                                            if (result == null || !result.isSuccess()) {
                                                return;
                                            }

                                            // Recomputed from the entity so the unfollowed label
                                            // matches the card's kind.
                                            boolean isComicFollowEntry = isComicFollowEntry(columnCardEntity);
                                            mBinding.tvSubscribe.setBackground(mBinding.getRoot().getContext().getResources().getDrawable(R.drawable.bg_black_round_50));
                                            mBinding.tvSubscribe.setText(isComicFollowEntry ? Util.decode("") : Util.decode(""));
                                            mBinding.tvSubscribe.setTextColor(SkinUtils.getColor(context, R.color.white));
                                            // Clears both the ordinary and the comic follow fields
                                            // so a rebind shows the unfollowed style whichever
                                            // check the card uses.
                                            columnCardEntity.fav = false;
                                            columnCardEntity.setFollowstate(false);
                                            columnCardEntity.comicFollow = null;
                                            columnCardEntity.comicFollowing = false;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            break;
                    }
                }

                @Override
                public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem item) {
                    // Long presses are not handled.
                    return false;
                }
            });
            dialog.show();
        }

        /**
         * LiveData this holder currently observes; kept so the next bind can remove the observer
         * before switching to another card's data.
         */
        private LiveData<AppConfigEntity> mLoadGameCycleLd;
        /**
         * One observer per holder, reused across binds; it shows the config name in columnGameTv,
         * or hides the label when the config is null or its name is empty.
         */
        private Observer<AppConfigEntity> mLoadGameCycleObserver = new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{appConfigEntity},ColumnCardVH.this,changeQuickRedirect,false,49804, new Class[]{AppConfigEntity.class},void.class)){
                    PatchProxy.accessDispatch(new Object[]{appConfigEntity},ColumnCardVH.this,changeQuickRedirect,false,49804, new Class[]{AppConfigEntity.class},void.class);
                    return;
                }
                if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.name)) {
                    mBinding.columnGameTv.setText(appConfigEntity.name);
                    mBinding.columnGameTv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.columnGameTv.setVisibility(View.GONE);
                }
            }
        };

    }

    /**
     * True only for a non-null entity of comic type whose column state equals a fixed value; such
     * cards use the comic follow requests and labels, all others the ordinary column follow path.
     */
    private static boolean isComicFollowEntry(ColumnCardEntity entity) {
        if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{entity},null,changeQuickRedirect,true,49793, new Class[]{ColumnCardEntity.class},boolean.class)){
           return (boolean) PatchProxy.accessDispatch(new Object[]{entity},null,changeQuickRedirect,true,49793, new Class[]{ColumnCardEntity.class},boolean.class);
        }
        return entity != null && entity.isComicType() && TextUtils.equals(entity.getColumnState(), Util.decode(""));
    }

    /**
     * Registers for FollowStateChangedEvent while attached, paired with unregistering on detach,
     * so a detached adapter stops receiving follow changes.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{recyclerView},this,changeQuickRedirect,false,49790, new Class[]{RecyclerView.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{recyclerView},this,changeQuickRedirect,false,49790, new Class[]{RecyclerView.class},void.class);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{recyclerView},this,changeQuickRedirect,false,49791, new Class[]{RecyclerView.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{recyclerView},this,changeQuickRedirect,false,49791, new Class[]{RecyclerView.class},void.class);
            return;
        }
        // Unregisters before the base detach, the reverse of the order used on attach.
        EventbusUtil.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 追漫状态改变时更新追漫按钮显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStateChanged(FollowStateChangedEvent event) {
        if(changeQuickRedirect!= null&&PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,49792, new Class[]{FollowStateChangedEvent.class},void.class)){
            PatchProxy.accessDispatch(new Object[]{event},this,changeQuickRedirect,false,49792, new Class[]{FollowStateChangedEvent.class},void.class);
            return;
        }
        // A null event, an action other than ADD or CANCEL, or an empty id is ignored.
        if (event == null) {
            return;
        }
        final boolean isFollow;
        if (event.getAction() == FollowAction.ADD) {
            isFollow = true;
        } else if (event.getAction() == FollowAction.CANCEL) {
            isFollow = false;
        } else {
            return;
        }

        String comicId = event.getColumnId();
        if (TextUtils.isEmpty(comicId)) {
            return;
        }
        // Scans every item because the same column id may appear on more than one card; footer and
        // empty items are skipped by the type check.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Object data = dataList.get(i).getData();
            if (data instanceof ColumnCardEntity) {
                ColumnCardEntity cardEntity = (ColumnCardEntity) data;
                if (cardEntity.column != null && comicId.equals(cardEntity.column.id)) {
                    // 需要更新状态
                    boolean update = false;
                    // Comic fields and fav are compared separately, and a position is refreshed
                    // only if one of them differed, so an event that matches a card's current
                    // state causes no rebind.
                    if (cardEntity.isComicFollowing() != isFollow) {
                        cardEntity.comicFollow = isFollow ? new ComicFollow() : null;
                        cardEntity.comicFollowing = isFollow;
                        update = true;
                    }
                    if (cardEntity.fav != isFollow) {
                        cardEntity.fav = isFollow;
                        cardEntity.setFollowstate(isFollow);
                        update = true;
                    }
                    if (update) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

}
