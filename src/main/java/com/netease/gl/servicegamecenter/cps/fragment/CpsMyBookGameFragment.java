/*
 * Shows the user's booked games. It first checks the network and login, then fetches the current
 * auto-download list and, once that arrives, the history list. It either fills a RecyclerView with
 * both lists or shows an empty state. After each result it also combines the notify-config state
 * with the bound WeChat info to decide whether the WeChat notice entry is visible. Loading starts
 * in onViewCreated, starts again in fragmentVisibleChange until a first result has arrived, and
 * reruns from the retry action; every subscription goes into one CompositeDisposable that is
 * disposed in onDestroy.
 */
package com.netease.gl.servicegamecenter.cps.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.adapter.MyGameBookAdapter;
import com.netease.gl.servicegamecenter.cps.helper.CpsLogHelper;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel;
import com.netease.gl.servicegamecenter.databinding.FragmentCpsHasBookBinding;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.param.CpsGameManagerPageParam;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CpsMyBookGameFragment extends GLFragment {

    private FragmentCpsHasBookBinding mBinding;

    private Context mContext;

    private MyGameBookAdapter mMyGameBookAdapter;

    private GameCenterViewModel mGameCenterViewModel;
    /**
     * Holds every subscription made by loadDownloadList, including the nested ones, so disposing
     * it in onDestroy stops callbacks that would otherwise touch mBinding after the fragment is
     * gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Set true only when the history result arrives, so fragmentVisibleChange keeps reloading each
     * time the fragment becomes visible until both lists have loaded once; an offline or
     * logged-out attempt leaves it false.
     */
    private boolean mHasInit;
    private CommonCardLogScrollListener mCardLogScrollListener;

    @Override
    public PageViewInfo buildPageInfo() {

        // The A/B flag picks between two page-type and sub-page labels for the page-view log,
        // while the first constructor argument is the same in both cases.
        boolean shouldUseNewPage = Sdks.getServiceConfigSdk().abtestHelper().isMyGameV2();
        String pageType = shouldUseNewPage ? Util.d("") : Util.d("");

        String sonPage = shouldUseNewPage ? Util.d("") : Util.d("");

        CpsGameManagerPageParam pageParam = new CpsGameManagerPageParam(Util.d(""), pageType, sonPage);
        return new PageViewInfo(pageParam);
    }

    public static CpsMyBookGameFragment newInstance() {
        return new CpsMyBookGameFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cps_has_book, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is taken from the view here, so initWidgets and loadDownloadList can only
        // run after onViewCreated.
        mContext = view.getContext();
        initWidgets();
    }

    private void initWidgets() {
        mGameCenterViewModel = getViewModel(GameCenterViewModel.class);

        // Registers an image, text and action for each widget state key: 16 and 8 both get the
        // retry action, and 4 gets the empty-booking image and text. The retry click ignores which
        // state it came from and reruns the whole load.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.putImageRes(4, R.drawable.pic_byebye);
        mBinding.loadingWidget.putStateText(4, R.string.book_game_empty);
        mBinding.loadingWidget.setOnActionClickedListener((state) -> {
            loadDownloadList();
        });
        mBinding.myBookList.setLayoutManager(new LinearLayoutManager(mContext));
        // Created before any adapter exists; its exposure pass runs after data is bound and on
        // visibility changes.
        mCardLogScrollListener = new CommonCardLogScrollListener(mBinding.myBookList);

        mBinding.goSetting.setOnClickListener(v->{
            CpsLogHelper.getInstance().logEventWithPageId(Util.d(""), PageUtils.findPageId(this));
            // The build config chooses which of two H5 addresses opens.
            String url = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? Util.d("") : Util.d("");
            Sdks.getServiceH5Sdk().webLaunchUtil().launch(getActivity(), url);
            GameDispatchLogHelper.clkWechatRemaindingButton();
        });

        loadDownloadList();
    }

    private void loadDownloadList() {
        // With no network, the list, tips and WeChat entry are all hidden and the widget moves to
        // state 16, which holds the no-network image and text; nothing is subscribed.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            mBinding.myBookList.setVisibility(View.GONE);
            mBinding.myBookTips.setVisibility(View.GONE);
            mBinding.openWechatNotify.setVisibility(View.GONE);
            mBinding.loadingWidget.onStateChanged(16);
            return;
        }

        // When not logged in, the widget moves to state 8 without hiding the list views, so views
        // shown by an earlier load keep their visibility.
        if (!RepoHelper.isLogined()) {
            mBinding.loadingWidget.onStateChanged(8);
            return;
        }

        // State 2 is set before the requests start, and one of the later branches replaces it.
        mBinding.loadingWidget.onStateChanged(2);

        Disposable disposable = mGameCenterViewModel.getAutoDownloadList()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    // History is requested only after the first list emits, so both values are in
                    // scope together; each emission of the first list starts another history
                    // request.
                    Disposable disposable1 = mGameCenterViewModel.getHistoryAutoDownloadGameList()
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(historyList -> {
                                mHasInit = true;
                                // The empty state needs both lists empty, with null counted as
                                // empty by CollectionUtil. One non-empty list is enough to show
                                // the adapter: for example, 0 current games and 3 history games
                                // shows the list.
                                if (CollectionUtil.isEmpty(list) && CollectionUtil.isEmpty(historyList)) {
                                    mBinding.loadingWidget.onStateChanged(4);
                                    mBinding.myBookList.setVisibility(View.GONE);
                                    mBinding.myBookTips.setVisibility(View.GONE);
                                } else {
                                    mBinding.loadingWidget.onStateChanged(1);
                                    mBinding.myBookList.setVisibility(View.VISIBLE);
                                    mBinding.myBookTips.setVisibility(View.VISIBLE);
                                    // Each successful load builds a fresh adapter that replaces
                                    // the previous one on the RecyclerView.
                                    mMyGameBookAdapter = new MyGameBookAdapter(PageUtils.findPageId(this));
                                    mBinding.myBookList.setAdapter(mMyGameBookAdapter);
                                    mMyGameBookAdapter.init(list,historyList);
                                    // Posting defers the exposure pass until the RecyclerView has
                                    // laid out the new items, and the pass runs only if the
                                    // fragment is still visible at that moment.
                                    mBinding.myBookList.post(()->{
                                        if(mCardLogScrollListener!=null&&isFragmentVisible){
                                            mCardLogScrollListener.initVisibleCardAndExposure();
                                        }
                                    });
                                }

                                // Hide the WeChat notice entry once notification is configured and a valid WeChat account is bound
                                mCompositeDisposable.add(mGameCenterViewModel.getNotifyConfigState(Util.d(""))
                                        .flatMap(isNotifyConfigs -> {
                                            // The WeChat lookup starts only after the config state
                                            // emits. The result is true only when the account is
                                            // valid and notify is configured, and true hides the
                                            // entry.
                                            return mGameCenterViewModel.getBindWeChatInfo()
                                                    .map(weChatUserInfo -> weChatUserInfo.isValid() && isNotifyConfigs);
                                        }).compose(Rx2Schedulers.observableIoToMain())
                                        .subscribe(result -> {
                                                    mBinding.openWechatNotify.setVisibility(result ? View.GONE : View.VISIBLE);
                                                }
                                        ));
                            });
                    mCompositeDisposable.add(disposable1);
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        if (isVisible && !mHasInit) {
            loadDownloadList();
        }
        // The exposure event for the WeChat entry fires on each becoming-visible while the entry
        // is showing, which reflects the last notify result received.
        if (isVisible && mBinding.openWechatNotify.getVisibility() == View.VISIBLE) {
            CpsLogHelper.getInstance().logEventWithPageId(Util.d(""),
                    PageUtils.findPageId(this));
        }
        if (mCardLogScrollListener != null) {
            mCardLogScrollListener.logWhenPagerCheckoutVisible(isVisible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing also cancels any nested request still in flight, so no later subscribe
        // callback updates the destroyed views.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if(mMyGameBookAdapter!=null){
            mMyGameBookAdapter.release();
        }
    }
}
