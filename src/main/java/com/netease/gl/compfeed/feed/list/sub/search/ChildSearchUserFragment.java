/*
 * Shows the user results of a search in a child tab and reruns the search whenever the tab becomes
 * visible or selected while the keyword from the GetSearchKeywordable source differs from
 * mCurrentKeyword. Fresh results and further pages both arrive in afterUserInfosLoad, which
 * switches the empty view state or completes the LiveData that AutoLoadMore waits on. Failures go
 * to onSearchFail, which picks error text and checks the result code for a sensitive word. search
 * does nothing until onViewCreated has run init. Page logging uses the fragment's own page info or
 * borrows the host's, depending on mDual.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentChildSearchUserBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.log.listener.FeedLogScrollListener;
import com.netease.gl.compfeed.search.adapter.LoadMoreSearchUserAdapter;
import com.netease.gl.compfeed.search.adapter.SearchUserAdapter;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * Keyword state, the adapter and the two-argument search come from SearchUserFragmentBase; this
 * class adds view states, paging and logging around them.
 */
public class ChildSearchUserFragment extends SearchUserFragmentBase implements SearchFragment, PageItemProxy {
    private FragmentChildSearchUserBinding mBinding;
    private GetSearchKeywordable mGetSearchKeywordable;
    /**
     * Set at the end of init; search and onSelected check it so no search runs before the binding
     * and mAutoLoadMore exist.
     */
    private boolean mInited = false;
    /**
     * True only after a failure whose result code SearchSensitiveHelper reports as sensitive;
     * every new search clears it through resetInfo.
     */
    private boolean mSensitiveWord;
    private Handler mHandler;
    private AutoLoadMore mAutoLoadMore;
    private FeedLogScrollListener mFeedLogScrollListener;
    /**
     * Replaced by a fresh LiveData on each loadMore; afterUserInfosLoad posts to the current one
     * to tell AutoLoadMore that the page has finished.
     */
    private MutableLiveData<Boolean> mNotifyAutoLoadMore;

    /**
     * Acts only on becoming visible: with current keyword "a" and source keyword "ab" it runs
     * search("ab"); with equal keywords it does nothing.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> {
        if (visible) {
            if (mGetSearchKeywordable != null && ! TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) {
                search(mGetSearchKeywordable.getSearchKeyword());
            }
        }
    };

    public static ChildSearchUserFragment newInstance() {
        return new ChildSearchUserFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used to defer exposure logging to a later main-thread message; onDestroy clears its
        // pending runnables.
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_user, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Registered after init, so a search started by the listener finds mInited already true.
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        mGetSearchKeywordable = getSearchKeywordable;
    }

    @Override
    public void onAdapterCreated(SearchUserAdapter adapter) {
        super.onAdapterCreated(adapter);
        if (adapter != null) {
            adapter.setNeedInnerLog(true);
            if (adapter instanceof LoadMoreSearchUserAdapter) {
                ((LoadMoreSearchUserAdapter) adapter).setNeedFindMoreUser(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mFeedLogScrollListener is built in initViews, which runs in onViewCreated before
        // onResume.
        if (isFragmentVisible) {
            mFeedLogScrollListener.exposureCardLog();
        }
    }

    private void init() {
        // A failure to start the page is printed and swallowed so the views are still set up.
        try {
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        mInited = true;
    }

    private void initViews() {
        mNotifyAutoLoadMore = new MutableLiveData<>();
        // Pull-to-refresh is off because new results come only from search; the list grows only
        // through load-more.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerview.setAdapter(getUserAdapter());
        mFeedLogScrollListener = new FeedLogScrollListener(mBinding.recyclerview);
        mBinding.emptyView.setErrorText(R.string.search_fail);
        mBinding.emptyView.setEmptyText(R.string.search_result_empty);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        // Key 8 is the same state that onSearchFail passes to onStateChanged, so this Refresh
        // action shows on the error screen and posts SearchAgainEvent.
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int actionsType) {
                if (actionsType == 8) {
                    EventbusUtil.post(new SearchAgainEvent());
                }
            }
        });

        mBinding.emptyView.setVisibilityChangeListener(new ListItemLoadWidget.VisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // Mirrors the empty view's visibility onto the group that wraps it.
                mBinding.llLoadWidgetViewGroup.setVisibility(visibility);
            }
        });

        mAutoLoadMore = new AutoLoadMore(mBinding.recyclerview) {
            @Override
            public int getCheckCount() {
                return 0;
            }
        };
        mAutoLoadMore.attachLoadMore(this, glRefreshableLD);
    }

    /**
     * refresh returns a LiveData that is never set because refreshing is disabled. loadMore runs a
     * non-refresh search with the current keyword and returns a new LiveData that
     * afterUserInfosLoad completes.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        @Override
        public LiveData refresh() {
            return new MutableLiveData<>();
        }

        @Override
        public LiveData loadMore() {
            // Calls the base class's two-argument search, not the one-argument override, so the
            // list and page info are not reset.
            search(mCurrentKeyword, false);
            mNotifyAutoLoadMore = new MutableLiveData<>();
            return mNotifyAutoLoadMore;
        }
    };

    @Override
    public void search(String keyword) {
        // Calls before view setup are dropped; the visibility listener or onSelected repeats the
        // search later.
        if (mInited) {
            // Clears the sensitive flag and the end-of-list mark so paging can resume, jumps to
            // the top, starts a refresh search, and hides the list in loading state 2 until
            // results come back.
            resetInfo();
            mAutoLoadMore.setTouchEnd(false);
            recyclerviewScrollToFirstItem();
            super.search(keyword, true);
            hideAllView();
        }
    }

    private void resetInfo() {
        mSensitiveWord = false;
        updatePageInfo();
    }

    private void recyclerviewScrollToFirstItem() {
        try {
            mBinding.recyclerview.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAllView() {
        mBinding.emptyView.onStateChanged(2);
        mBinding.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void afterUserInfosLoad(List<UserInfo> userInfoList, boolean isRefresh) {
        // On a refresh, exposure logging is posted so that it runs after the current message, once
        // the list has been updated.
        if (isRefresh) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFeedLogScrollListener.exposureCardLog();
                }
            });
        }
        if (! isRefresh) {
            // Inside this branch isRefresh is false, so this always posts true and ends the
            // pending load-more.
            mNotifyAutoLoadMore.postValue(! isRefresh);
            // A null or empty page marks the end of the list so AutoLoadMore stops asking for
            // more. Any non-empty page keeps paging on.
            if (userInfoList != null && userInfoList.size() > 0) {
                mAutoLoadMore.setTouchEnd(false);
            } else {
                // 没有数据了
                mAutoLoadMore.setTouchEnd(true);
            }
        } else {
            // With results, the list hidden by hideAllView is shown again and the view goes to
            // state 1. With none, it goes to state 4 and the list stays hidden.
            if (userInfoList != null && userInfoList.size() > 0) {
                mBinding.recyclerview.setVisibility(View.VISIBLE);
                mBinding.emptyView.onStateChanged(1);
            } else {
                mBinding.emptyView.onStateChanged(4);
            }
        }
    }

    @Override
    public void onSearchFail(GLResult<List<String>> glResult) {
        // When online, the server's message replaces the default text only if it is non-empty, and
        // only then is the code checked for a sensitive word. The action text is blanked, leaving
        // no Refresh button. When offline, a no-network tip with Refresh is shown.
        if (NetworkUtil.isNetAvailable(getContext())) {
            String msgText = AppProfile.getContext().getString(R.string.search_fail);
            if (glResult != null && glResult.getResult() != null && !TextUtils.isEmpty(glResult.getResult().getMessage())) {
                msgText = glResult.getResult().getMessage();
                mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(glResult.getResult().getCode());
                if (mSensitiveWord) {
                    updatePageInfo();
                    SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), mCurrentKeyword);
                }
            }
            mBinding.emptyView.setErrorText(msgText);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
            mBinding.emptyView.putActionText(8, "");
        } else {
            mBinding.emptyView.setErrorText(R.string.not_net_tip);
            mBinding.emptyView.putActionText(8, R.string.refresh);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
        }
        mBinding.emptyView.onStateChanged(8);
        // Runs on every failure, including when the sensitive branch has already updated the page
        // info.
        updatePageInfo();
    }

    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        if (mDual) {
            return super.buildPageInfo();
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof LogFragment) {
                return ((LogFragment) parentFragment).getSinglePageInfo();
            } else if (getActivity() instanceof LogActivity) {
                return ((LogActivity) getActivity()).copyActivityPageInfo(this);
            } else {
                return super.buildPageInfo();
            }
        }
    }

    @Override
    public String getProxyPageId() {
        if (mDual) {
            String findPageId = PageUtils.findPageId(getParentFragment());
            if (TextUtils.isEmpty(findPageId)) {
                return "";
            } else {
                return findPageId;
            }
        } else {
            return getSinglePageInfo().id;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops posted exposure runnables so none run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Chooses between the fragment's own page identity and the host's, in both buildPageInfo and
     * getProxyPageId.
     */
    private boolean mDual = false;

    public void setDual(boolean dual) {
        mDual = dual;
    }

    @Override
    public boolean isNeedLoadMore() {
        return true;
    }

    @Override
    public void onSelected() {
        // Selection can come before the view exists; without the binding and mInited there is
        // nothing to search with.
        if (! mInited || mBinding == null) {
            return;
        }
        if (mGetSearchKeywordable != null && ! TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);
        // Mirrors onResume when the fragment is shown by a visibility hint while already resumed,
        // posting the exposure log instead of running it at once.
        if (isResumed() && isVisibleHint) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFeedLogScrollListener.exposureCardLog();
                }
            });
        }
    }
}
