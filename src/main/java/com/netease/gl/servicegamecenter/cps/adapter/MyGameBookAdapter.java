/*
 * Shows the user's booked games, followed by a divider row and a second history list of games when
 * that list is not empty. Each game row shows an icon, a name, a description and an auto-download
 * checkbox. init() rebuilds the rows, the delegate maps each row type to a holder, and
 * MyGameBookHolder turns checkbox taps into add or remove requests on the game-center repository,
 * unticking or reticking the box if a request fails. Pending requests are collected in one
 * CompositeDisposable that release() disposes. The page id given to the constructor is attached to
 * the exposure and click events that holders log.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.databinding.ItemGameMyBookBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameMyBookHeaderTipsBinding;
import com.netease.gl.servicegamecenter.log.AutoDownloadLogHelper;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyGameBookAdapter extends AdvancedAdapter {
    private String mPageId;
    /**
     * Row view types passed to add() and switched on when holders are created.
     */
    private static final int TYPE_HEADER_TIPS = 1;
    private static final int TYPE_GAME = 2;
    private static final int TYPE_DIVIDER_HISTORY = 3;
    /**
     * All auto-download request subscriptions from every holder go here so release() can cancel
     * them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    // Set while the checkbox is reverted in code so the change listener ignores it
    private boolean mResetFlag;

    /**
     * The delegate is installed before mPageId is set, but it only reads the view type, so this
     * order does not matter.
     */
    public MyGameBookAdapter(String pageId) {
        setDelegate(new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_HEADER_TIPS:
                        return new HeaderTipsHolder(parent, R.layout.item_game_my_book_header_tips);
                    case TYPE_GAME:
                        return new MyGameBookHolder(parent, R.layout.item_game_my_book);
                    case TYPE_DIVIDER_HISTORY:
                        return new HistoryTipsHolder(parent, R.layout.item_game_my_book_history);
                    // Any other view type falls back to the base delegate's own holder creation.
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
        mPageId = pageId;
    }

    /**
     * Replaces all rows. For example, 2 books and 3 history entries give 6 rows: game, game,
     * divider, game, game, game. With no history, no divider is added.
     */
    public void init(List<GameInfoEntity> books, List<GameInfoEntity> historys) {
        clear();
        if (CollectionUtil.isNoEmpty(books)) {
            for (GameInfoEntity entity : books) {
                add(TYPE_GAME, entity);
            }
        }
        if (CollectionUtil.isNoEmpty(historys)) {
            // The divider row carries an empty placeholder, which its holder never reads.
            add(TYPE_DIVIDER_HISTORY, "");
            for (GameInfoEntity entity : historys) {
                add(TYPE_GAME, entity);
            }
        }
        // Signals a full refresh, since every row may have changed.
        notifyDataSetChanged();
    }

    /**
     * Cancels in-flight requests so their callbacks no longer touch views or show dialogs. A
     * disposed CompositeDisposable also disposes any subscription added to it afterwards.
     */
    public void release() {
        mCompositeDisposable.dispose();
    }

    public class MyGameBookHolder extends BaseBindingViewHolder<GameInfoEntity, ItemGameMyBookBinding> implements CommonCardLog {
        /**
         * The last bound entity, kept for the logging callbacks, which run outside binding.
         */
        private GameInfoEntity mData;

        public MyGameBookHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(GameInfoEntity data, List<Object> payloads) {
            mData = data;
            Drawable placeHolder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(mBinding.gameImg)
                .displaySmallRoundImage(data.getIcon(), 6).setPlaceHolder(placeHolder).into(mBinding.gameImg);
            mBinding.gameName.setText(data.getName());
            if (!TextUtils.isEmpty(data.getAbstracts())) {
                mBinding.gamaDesc.setVisibility(View.VISIBLE);
                mBinding.gamaDesc.setText(data.getAbstracts());
            } else {
                // INVISIBLE, unlike GONE, keeps the description's space in the row layout.
                mBinding.gamaDesc.setVisibility(View.INVISIBLE);
            }
            if (data.getAutoDownloadEntity() == null) {
                mBinding.gameAutoDownloadCb.setVisibility(View.GONE);
            } else {
                mBinding.gameAutoDownloadCb.setVisibility(View.VISIBLE);
                // A recycled holder still has the previous row's listener. Clearing it first stops
                // the setChecked calls below from sending a request for the old game.
                mBinding.gameAutoDownloadCb.setOnCheckedChangeListener(null);
                if (TextUtils.equals(data.getAutoDownloadEntity().getState(), Util.d(""))) {
                    mBinding.gameAutoDownloadCb.setChecked(true);
                } else {
                    mBinding.gameAutoDownloadCb.setChecked(false);
                }
            }
            // The listener is attached after the state is restored, so binding itself never fires
            // it. It is set even when the checkbox is hidden, and it captures this bind's data.
            mBinding.gameAutoDownloadCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Skips changes the code makes itself when it reverts a failed request.
                if (!mResetFlag) {
                    if (isChecked) {
                        if (RepoHelper.getGameCenterRepo() != null) {
                            DialogMaker.showLoadingDialog(context);
                            Disposable disposable = RepoHelper.getGameCenterRepo().addGameAutoDownload(data.getSquareId())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(protoResult -> {
                                    DialogMaker.dismissProgressDialog();
                                    // A null result is handled like a success.
                                    if (protoResult != null && !protoResult.isSuccess()) {
                                        if (protoResult.isNerWorkFail()) {
                                            ToastUtil.showToast(context, R.string.network_unavailable);
                                        } else {
                                            ToastUtil.showToast(context, R.string.load_system_busy_retry);
                                        }
                                        // The box is unticked with the flag raised, so the
                                        // listener does not send a delete request in return.
                                        mResetFlag = true;
                                        mBinding.gameAutoDownloadCb.setChecked(false);
                                        mResetFlag = false;
                                    } else if (data.getAutoDownloadEntity() != null) {
                                        // Stores the new state on the entity so that a later
                                        // rebind shows the box ticked.
                                        data.getAutoDownloadEntity().setState(Util.d(""));
                                    }
                                });
                            mCompositeDisposable.add(disposable);
                        }
                        // Logged as soon as the box is tapped, even if the repository is missing
                        // or the request later fails.
                        AutoDownloadLogHelper.logClickAutoDownload(data.getSquareId(), data.getName(), true);
                        logClickAction(Util.d(""));
                    } else {
                        if (RepoHelper.getGameCenterRepo() != null) {
                            DialogMaker.showLoadingDialog(context);
                            Disposable disposable = RepoHelper.getGameCenterRepo().delGameAutoDownload(data.getSquareId())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(protoResult -> {
                                    DialogMaker.dismissProgressDialog();
                                    if (protoResult != null && !protoResult.isSuccess()) {
                                        if (protoResult.isNerWorkFail()) {
                                            ToastUtil.showToast(context, R.string.network_unavailable);
                                        } else {
                                            ToastUtil.showToast(context, R.string.load_system_busy_retry);
                                        }
                                        // The box is ticked again with the flag raised, so the
                                        // revert does not trigger an add request.
                                        mResetFlag = true;
                                        mBinding.gameAutoDownloadCb.setChecked(true);
                                        mResetFlag = false;
                                    } else if (data.getAutoDownloadEntity() != null) {
                                        // Stores the removed state on the entity so that a later
                                        // rebind shows the box unticked.
                                        data.getAutoDownloadEntity().setState(Util.d(""));
                                    }
                                });
                            mCompositeDisposable.add(disposable);
                        }
                        AutoDownloadLogHelper.logClickAutoDownload(data.getSquareId(), data.getName(), false);
                        logClickAction(Util.d(""));
                    }
                }
            });
        }

        @Override
        public boolean isVailLogUnit() {
            // Whether this row counts for logging is decided by the router from the row's view.
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }

        @Override
        public void logConsume(long timeSpan) {

        }

        @Override
        public void logExposure() {
            // A null entity or a null app key is reported as an empty id.
            String gameId = mData != null ? mData.getAppKey() : "";
            String state = null;
            // The state stays null when the checkbox is hidden, meaning the game has no
            // auto-download entity.
            if (mBinding.gameAutoDownloadCb.getVisibility() == View.VISIBLE) {
                if (mBinding.gameAutoDownloadCb.isChecked()) {
                    state = Util.d("");
                } else {
                    state = Util.d("");
                }
            }
            GameCenterLogger.logExpGameCenterDownloadCardV2(mPageId, gameId == null ? "" : gameId, "", state);
        }

        private void logClickAction(String action) {
            // Uses the same id fallback as exposure logging, so click and exposure events carry
            // matching ids.
            String gameId = mData != null ? mData.getAppKey() : "";
            GameCenterLogger.logClkGameCenterDownloadCardV2(mPageId, gameId == null ? "" : gameId, "", action);
        }
    }

    public class HeaderTipsHolder extends BaseBindingViewHolder<String, ItemGameMyBookHeaderTipsBinding> {

        public HeaderTipsHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            // The bound data is ignored, and the tip text comes from an HTML-formatted string
            // resource read through the global context.
            mBinding.myBookTips.setText(Html.fromHtml(ContextProvider.getGlobalContext().getString(R.string.my_book_tips)));
        }
    }

    public class HistoryTipsHolder extends BaseBindingViewHolder<String, ItemGameMyBookHeaderTipsBinding> {

        public HistoryTipsHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {

        }
    }
}
