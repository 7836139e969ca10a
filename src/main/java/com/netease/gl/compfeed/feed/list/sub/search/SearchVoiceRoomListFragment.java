/*
 * Shows voice-room search results as a paged list. search stores the keyword, rewinds the list and
 * calls loadSearchRoom(true) for page 0, while AutoLoadMore calls loadMore, which calls
 * loadSearchRoom(false) for the next page. Each request observes a LiveData from the voice-room
 * repository. A generation counter, raised on every refresh, drops replies that belong to an older
 * keyword, and mCurrentPage moves forward when a request is sent and back when a load-more reply
 * fails. A new search starts on selection or on becoming visible when the shared keyword differs
 * from the last one searched, but only after initViews, run from onActivityCreated, has set
 * mInited.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentVoiceRoomListLayoutBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicenertc.adapter.AbVoiceRoomCardAdapter;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class SearchVoiceRoomListFragment extends GLFragment
        implements GetSearchKeywordable, SearchFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    FragmentVoiceRoomListLayoutBinding mBinding;

    /**
     * Page number for the next request: zeroed by a refresh, raised right after each request is
     * sent, and lowered again when a load-more reply fails.
     */
    protected int mCurrentPage = 0;
    /**
     * Set last in initViews; search and onSelected do nothing while it is false, because mAdapter
     * and autoLoadMore are still null until then.
     */
    protected boolean mInited = false;

    private String mSearchKeyword;
    /**
     * True when the last failed reply carried a message whose code SearchSensitiveHelper flags;
     * resetInfo clears it at each new search.
     */
    private boolean mSensitiveWord;
    private CommonCardLogScrollListener mLogScrollListener;

    /**
     * Replaced on every loadMore call; the reply handler posts TRUE to it to tell AutoLoadMore
     * that the page request has finished, whether it succeeded or failed.
     */
    private MutableLiveData<Boolean> mNotifyAutoLoadMore;
    /**
     * Raised only by refresh requests; each request captures the value, and a reply whose captured
     * value no longer matches is ignored.
     */
    private int mSearchGeneration;
    private AutoLoadMore autoLoadMore;
    /**
     * Source of the current keyword; onSelected and the visibility listener compare its value with
     * mSearchKeyword to decide whether to search again.
     */
    protected GetSearchKeywordable mGetSearchKeywordable;

    private AbVoiceRoomCardAdapter mAdapter;
    private String mSquareId;

    /**
     * When set, buildPageInfo takes its page info from here before trying the activity.
     */
    private LogFragment mLogFragment;

    // Re-runs the search when the fragment becomes visible and the shared keyword has changed
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45874, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so no search runs while both keywords are
        // null.
        if (visible && mGetSearchKeywordable != null && !TextUtils.equals(mSearchKeyword, mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    };

    public SearchVoiceRoomListFragment() {
    }

    /**
     * Takes no arguments; the keyword source, log fragment and square id are given later through
     * the setters.
     */
    public static SearchVoiceRoomListFragment instance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45858, new Class[0], SearchVoiceRoomListFragment.class);
        if (proxy.isSupported) {
            return (SearchVoiceRoomListFragment) proxy.result;
        }
        return new SearchVoiceRoomListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45859, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mBinding is already set when initViews reads it.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvRoom.setLayoutManager(mLayoutManager);

        RecyclerViewUtil.closeAnimator(mBinding.rvRoom);

        // The adapter comes from the service SDK's router rather than being built here, and this
        // fragment is passed in to it.
        mAdapter = Sdks.serviceNertcSdk.nertcRouter().createVoiceRoomCardAdapter(this);
        mBinding.rvRoom.setAdapter(mAdapter);

        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        // Action text is attached to state 8, the same state code that failed refreshes switch to
        // below.
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.refreshLayout.setRefreshEnabled(false);
        // Pull-to-refresh is turned off, so page 0 is only ever requested through search.
        mBinding.refreshLayout.disablePull();

        autoLoadMore = new AutoLoadMore(mBinding.rvRoom);
        autoLoadMore.attachLoadMore(this, new GLRefreshableLD() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData loadMore() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45876, new Class[0], LiveData.class);
                if (proxy.isSupported) {
                    return (LiveData) proxy.result;
                }
                // Footer type 1 is set before the request starts; the reply handler later sets
                // footer type 6 when a page comes back empty.
                mAdapter.updateFooterType(1);
                // A fresh LiveData per call; the reply handler completes it, and the same object
                // is returned here for AutoLoadMore to watch.
                mNotifyAutoLoadMore = new MutableLiveData<>();
                loadSearchRoom(false);
                return mNotifyAutoLoadMore;
            }

            @Override
            public LiveData refresh() {
                // Refreshing goes through search, so this source offers no refresh LiveData.
                return null;
            }
        });

        mLogScrollListener = new CommonCardLogScrollListener(mBinding.rvRoom);
        mInited = true;
    }

    @Override
    public String getSearchKeyword() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45863, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Maps both null and an empty keyword to an empty string, so callers never receive null.
        return TextUtils.isEmpty(mSearchKeyword) ? "" : mSearchKeyword;
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void loadSearchRoom(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45862, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isRefresh) {
            mCurrentPage = 0;
        }

        // With the SDK disabled or no repository, nothing is requested: a refresh shows state 4
        // like an empty result, and a load-more closes the list.
        if (Sdks.serviceNertcSdk.isEnable() &&
                RepoHelper.getVoiceRoomRepo() != null) {
            // Example: searching "a" sets the generation to 1 and searching "b" sets it to 2, so a
            // late reply for "a" compares 1 with 2 and is dropped.
            final int generation = isRefresh ? ++mSearchGeneration : mSearchGeneration;
            // Captured now because a later loadMore replaces the field, and a stale reply must
            // complete the LiveData of its own request.
            final MutableLiveData<Boolean> notifyLoadMore = mNotifyAutoLoadMore;
            // The fragment itself, not its view lifecycle, owns this observer, which is why the
            // lint check on the method is suppressed.
            RepoHelper.getVoiceRoomRepo().searchRoom(mCurrentPage, mSearchKeyword, "").observe(this, result -> {
                if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 45872, new Class[]{boolean.class, GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A stale load-more reply still posts TRUE so AutoLoadMore is not left waiting,
                // but it changes no list or page state.
                if (generation != mSearchGeneration) {
                    if (!isRefresh && notifyLoadMore != null) {
                        notifyLoadMore.postValue(Boolean.TRUE);
                    }
                    return;
                }
                if (result == null || result.getResult() == null || !result.getResult().isSuccess()) {
                    // Falls back to the search_fail text, and uses the server message when one is
                    // present; the sensitive-word check runs only in that case.
                    String resultStr = AppProfile.getContext().getString(R.string.search_fail);
                    if (result != null && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        resultStr = result.getResult().getMessage();
                        mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(result.getResult().getCode());
                        if (mSensitiveWord) {
                            SearchLogHelper.expSensitiveResult(PageUtils.findPageId(SearchVoiceRoomListFragment.this), mSearchKeyword);
                        }
                    }
                    mBinding.emptyView.setErrorText(resultStr);

                    // A failed refresh switches the empty view to state 8 with the defeat image,
                    // while a failed load-more keeps the list as it is.
                    if (isRefresh) {
                        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
                        mBinding.emptyView.onStateChanged(8);
                    } else {
                        // Rolls back the increment made when the request was sent, so the next
                        // load-more asks for the same page again; for example, page 1 fails,
                        // mCurrentPage drops from 2 to 1, and the retry requests page 1.
                        mCurrentPage--;
                        mNotifyAutoLoadMore.postValue(Boolean.TRUE);
                    }
                } else {
                    if (result.getSpecific() != null) {
                        List<VoiceRoomCardData> datas = result.getSpecific();
                        if (!datas.isEmpty()) {
                            if (isRefresh) {
                                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                                // State 1 is set together with showing the refresh layout and
                                // filling the list, replacing any previous keyword's rows.
                                mBinding.emptyView.onStateChanged(1);
                                mAdapter.fillInitial(datas);
                                if (mLogScrollListener != null) {
                                    // Exposure logging waits 300 ms after fillInitial and then
                                    // records the cards visible at that moment.
                                    mBinding.refreshLayout.postDelayed(() -> {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45873, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        mLogScrollListener.initVisibleCardAndExposure();
                                    }, 300);
                                }
                            } else {
                                mNotifyAutoLoadMore.postValue(Boolean.TRUE);
                                // Clears the end flag so later scrolls can request further pages;
                                // fillMore then appends instead of replacing.
                                autoLoadMore.setTouchEnd(false);
                                mAdapter.fillMore(datas);
                            }
                        } else {
                            if (isRefresh) {
                                mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                                // An empty first page uses state 4 with the goodbye image, the
                                // same screen used when no repository is available.
                                mBinding.emptyView.onStateChanged(4);
                            } else {
                                mNotifyAutoLoadMore.postValue(Boolean.TRUE);
                                mAdapter.updateFooterType(6);
                                // An empty later page ends paging with footer type 6 and
                                // setTouchEnd(true); search clears this again.
                                autoLoadMore.setTouchEnd(true);
                            }
                        }
                    } else {
                        // A successful reply with no list is handled like a failure: state 8 on
                        // refresh, page rollback on load-more.
                        if (isRefresh) {
                            mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
                            mBinding.emptyView.onStateChanged(8);
                        } else {
                            mCurrentPage--;
                            mNotifyAutoLoadMore.postValue(Boolean.TRUE);
                        }
                    }
                }
            });

            // Runs once the request is sent, not when it returns; for example, a refresh requests
            // page 0 and leaves mCurrentPage at 1, so the first load-more requests page 1.
            mCurrentPage++;
        } else {
            if (isRefresh) {
                mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                mBinding.emptyView.onStateChanged(4);
            } else {
                mNotifyAutoLoadMore.postValue(Boolean.TRUE);
                mAdapter.updateFooterType(6);
                autoLoadMore.setTouchEnd(true);
            }
        }
    }

    private void recyclerviewScrollToFirstItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from scrolling is printed and swallowed, so it never stops the search that
        // called this.
        try {
            mBinding.rvRoom.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetInfo() {
        mSensitiveWord = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 45861, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Registered here so the keyword check in mFragmentVisibilityChangedListener runs on each
        // visibility change of this view.
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45865, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.fragmentVisibleChange(isVisible);
        if (mLogScrollListener != null) {
            // Forwards visibility to the exposure logger, which stays null until initViews has
            // run.
            mLogScrollListener.logWhenPagerCheckoutVisible(isVisible);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45870, new Class[0], PageViewInfo.class);
        if (proxy.isSupported) {
            return (PageViewInfo) proxy.result;
        }
        // Prefers the injected log fragment, then a copy of the hosting LogActivity's page info,
        // and finally the base class default.
        return mLogFragment != null ? mLogFragment.getSinglePageInfo() : getActivity() instanceof LogActivity ? ((LogActivity) getActivity()).copyActivityPageInfo(this) : super.buildPageInfo();
    }

    public int getCardNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45869, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int cardNumber = 0;
        // Counts only VoiceRoomCardData items with a non-null voiceRoomInfo, so other row types
        // are skipped; the result is 0 before the adapter exists.
        if (mAdapter != null && mAdapter.dataList != null) {
            for (Object insideData : mAdapter.dataList) {
                if (insideData instanceof VoiceRoomCardData && ((VoiceRoomCardData) insideData).voiceRoomInfo != null) {
                    cardNumber++;
                }
            }
        }
        return cardNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 45860, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_room_list_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onSelected() {
        // Same keyword test as the visibility listener, but it also requires mInited and mBinding,
        // so a selection before the views exist is ignored.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45868, new Class[0], Void.TYPE).isSupported && mInited && mBinding != null && mGetSearchKeywordable != null && !TextUtils.equals(mSearchKeyword, mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    @Override
    public void search(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 45867, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before initViews the keyword is not even stored, so a call made too early is lost, not
        // deferred.
        if (!mInited) {
            return;
        }

        resetInfo();
        autoLoadMore.setTouchEnd(false);
        recyclerviewScrollToFirstItem();
        // The keyword is stored before loadSearchRoom because that method reads mSearchKeyword for
        // the request and for sensitive-word logging.
        mSearchKeyword = s;
        mAdapter.setKeyWord(mSearchKeyword);
        loadSearchRoom(true);
    }

    public void setSquareId(String squareId) {
        mSquareId = squareId;
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        mGetSearchKeywordable = getSearchKeywordable;
    }

    public void setLogFragment(LogFragment logFragment) {
        mLogFragment = logFragment;
    }

    /**
     * Reflects only the most recent failed reply; a successful or new search leaves or resets it
     * to false.
     */
    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }
}
