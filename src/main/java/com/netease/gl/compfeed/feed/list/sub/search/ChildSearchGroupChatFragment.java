/*
 * Runs paged group-chat searches for a search tab and shows the matching teams in a list. search()
 * resets the sensitive flag and the paging end flag, hides the list and loads page 0.
 * glRefreshableLD's loadMore asks for mCurrentPage + 1, and mResultProtoObserver copies the page
 * number of each reply into mCurrentPage. Every refresh bumps mSearchSeq, and replies tagged with
 * an older value are dropped. listObserver replaces the adapter data on a refresh and appends it
 * on load-more. It also drives the empty and error states and the sensitive-word logging. Becoming
 * visible re-searches only when the parent's keyword differs from the last requested one.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentChildSearchGroupChatBinding;
import com.netease.gl.compfeed.feed.log.FeedLogUtils;
import com.netease.gl.compfeed.search.adapter.SearchGroupChatAdapter;
import com.netease.gl.compfeed.search.helper.SensitiveWordHelper;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;

import java.util.List;

public class ChildSearchGroupChatFragment extends ChildSearchBaseFragment implements PageLogProvider {

    private FragmentChildSearchGroupChatBinding mBinding;
    private SearchGroupChatAdapter mAdapter;

    /**
     * Created in initData and passed into every searchGroupChat call. Its observer copies each
     * reply's page number into mCurrentPage.
     */
    private MutableLiveData<SearchGroupChatProto> mResultLiveData;

    private boolean mSensitiveWord;

    /**
     * Bumped once per refresh and captured by each request, so only replies to the newest search
     * are applied.
     */
    private int mSearchSeq;

    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = visible -> onTabVisibilityChanged(visible);

    /**
     * Compares with mCurrentKeyword, the last keyword sent to loadSearchPage. For example, if "a"
     * was requested and the parent now holds "b", search("b") runs; if both are "a", nothing
     * happens.
     */
    private void onTabVisibilityChanged(boolean b) {
        if (b && mGetSearchKeywordable != null) {
            if (TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) return;
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    public ChildSearchGroupChatFragment() {
    }

    public static ChildSearchGroupChatFragment newInstance() {
        return new ChildSearchGroupChatFragment();
    }

    /**
     * Used only for failed refreshes. When online, it shows the server message or search_fail and
     * blanks the action. When offline, it shows the network tip with a refresh action. Both paths
     * end in state 8.
     */
    private void showLoadError(GLProtoResult result) {
        if (mSensitiveWord) FeedLogUtils.logSensitiveWord(PageLogUtil.getPageId(this), mCurrentKeyword);
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            String showError = AppContextHolder.getContext().getString(R.string.search_fail);
            if (result != null && !TextUtils.isEmpty(result.getMessage())) showError = result.getMessage();
            mBinding.emptyView.setErrorText(showError);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
            mBinding.emptyView.putActionText(8, "");
        } else {
            mBinding.emptyView.setErrorText(R.string.not_net_tip);
            mBinding.emptyView.putActionText(8, R.string.refresh);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
        }
        mBinding.emptyView.onStateChanged(8);
    }

    private void scrollToTop(){
        try {
            mBinding.recyclerview.scrollToPosition(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag before a new search so that the page info does not carry the previous
     * keyword's sensitivity.
     */
    private void resetSensitiveState() {
        mSensitiveWord = false;
        updatePageInfo();
    }

    @Override
    public RecyclerView getRecyclerview() {
        return mBinding.recyclerview;
    }

    @Override
    public ListItemLoadWidget getEmptyView() {
        return mBinding.emptyView;
    }

    @Override
    public GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public GLRefreshableLD getRefreshable() {
        return glRefreshableLD;
    }

    @Override
    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.mGetSearchKeywordable = getSearchKeywordable;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Dual mode always uses the base page info, before any parent or activity is consulted.
        if (isDual()) return super.buildPageInfo();
        Fragment fragment = getParentFragment();
        if (fragment instanceof LogFragment) {
            return ((LogFragment) fragment).getSinglePageInfo();
        } else if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).copyActivityPageInfo(this);
        } else {
            return super.buildPageInfo();
        }
    }

    /**
     * Counts only TeamWrapper entries; other adapter items are skipped.
     */
    public int getUserItemCount() {
        int itemCount = 0;
        if (mAdapter != null && mAdapter.getDatas() != null) {
            for (Object s : mAdapter.getDatas()) {
                if (s instanceof SearchGroupChatWrapper.TeamWrapper)
                    itemCount++;
            }
        }
        return itemCount;
    }

    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }

    @Override
    public void initData() {
        super.initData();
        mResultLiveData = new MutableLiveData<>();
        // Observed with this fragment as the lifecycle owner. null values leave mCurrentPage
        // unchanged.
        mResultLiveData.observe(this,mResultProtoObserver);
    }

    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        // Requests the next page for the last keyword and hands back a fresh live data. A dropped
        // stale reply posts to that live data to end the pending load.
        @Override
        public LiveData loadMore() {
            loadSearchPage(mCurrentKeyword, false);
            mNotifyAutoLoadMore = new MutableLiveData<>();
            return mNotifyAutoLoadMore;
        }

        @Override
        public LiveData refresh() {
            return new MutableLiveData();
        }
    };

    private Observer<SearchGroupChatProto> mResultProtoObserver = new Observer<SearchGroupChatProto>() {
        @Override
        public void onChanged(SearchGroupChatProto result) {
            if (result !=null){
                // For example, a reply with page 0 makes the next load-more request page 1.
                mCurrentPage = result.getPageNumber();
            }
        }
    };

    @Override
    public void initViews() {
        try {
            PageLogUtils.registerPage(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is created before super.initViews() so it already exists when the base setup
        // runs.
        mAdapter = new SearchGroupChatAdapter(getContext(), getDefaultViewModel(), 2, this);
        mAdapter.setParentFragmentClassForLog(ChildSearchGroupChatFragment.class);
        super.initViews();
    }

    /**
     * isCurrentRefresh, set to the flag of the request each response answers, decides the path: a
     * refresh replaces the adapter data and updates the empty state, load-more appends.
     */
    Observer<SearchGroupChatWrapper> listObserver = new Observer<SearchGroupChatWrapper>() {
        @Override
        public void onChanged(SearchGroupChatWrapper responseList) {
            if (responseList == null) return;
            if(responseList.getResult() != null) {
                // The sensitivity flag is read from the nested result code. The total element
                // count is replaced only on a refresh, so load-more pages keep the first page's
                // total.
                mSensitiveWord = SensitiveWordHelper.isSensitive(responseList.getResult().getResult().getCode());
                if (isCurrentRefresh)
                    protoTotalElements = responseList.getResult().getTotalElemets();
                updatePageInfo();
            }
            if (responseList.isOK()) {
                List list = responseList.getTeams();
                // The load-more state is derived from the returned teams; the failure path passes
                // null instead.
                setupLoadMoreFlag(list);
                if(isCurrentRefresh) {
                    mAdapter.setDatas(list);
                    if (list != null && list.size() > 0) {
                        // A first page with 1 to 9 teams asks mAutoLoadMore whether the list
                        // should load more right away.
                        if(list.size() < 10){
                            if (mAutoLoadMore != null){
                                mAutoLoadMore.loadMoreIsNeed(mBinding.recyclerview,mBinding.recyclerview.getLayoutManager());
                            }
                        }
                        mBinding.recyclerview.setVisibility(View.VISIBLE);
                        mBinding.emptyView.onStateChanged(1);
                    } else {
                        mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                        mBinding.emptyView.onStateChanged(4);
                    }
                } else {
                    // Load-more pages are appended and leave the empty view as it was.
                    mAdapter.addDatas(list);
                }
            } else {
                setupLoadMoreFlag(null);
                // A failed load-more shows no error state; only the load-more flag is reset.
                if(isCurrentRefresh)
                    showLoadError(responseList.getResult() != null ? responseList.getResult().getResult() : null);
            }
            // The adapter's no-more footer follows whether paging has reached its end.
            if (mAutoLoadMore != null)
                mAdapter.setIsNoMore(mAutoLoadMore.isTouchEnd());
            updatePageInfo();
            if (isCurrentRefresh)
                FeedLogUtils.logSearchResult(ChildSearchGroupChatFragment.this);
        }
    };

    public void loadSearchPage(String keyword, boolean isRefresh) {
        // No request is made for an empty keyword or before the adapter exists.
        if(TextUtils.isEmpty(keyword)) return;
        if(mAdapter == null)return;
        mCurrentKeyword = keyword;
        isCurrentRefresh = isRefresh;
        mAdapter.setSearchKeywoard(mCurrentKeyword);
        // Refreshes ask for page 0; load-more asks for mCurrentPage + 1.
        int page = 0;
        if(!isRefresh) {
            page = mCurrentPage + 1;
        }
        // Load-more reuses the current sequence number. So a load-more sent before a newer search
        // is dropped too. For example: search A gets seq 1, search B gets seq 2, and A's reply,
        // still tagged 1, is ignored.
        if (isRefresh) mSearchSeq++;
        final int requestSeq = mSearchSeq;
        final boolean requestRefresh = isRefresh;
        getDefaultViewModel().getSearchRepo().searchGroupChat(keyword, page,mResultLiveData).observe(this, wrapper -> {
            // Responses from an earlier search are dropped; each response uses its own refresh flag.
            if (requestSeq != mSearchSeq) {
                // A dropped load-more still ends the pending load, so paging goes on.
                if (!requestRefresh) mNotifyAutoLoadMore.postValue(true);
                return;
            }
            // isCurrentRefresh may have been overwritten by a later call, so the flag of this
            // request is restored before listObserver runs.
            isCurrentRefresh = requestRefresh;
            listObserver.onChanged(wrapper);
        });
    }

    @Override
    public void onSelected() {
        // Selection is ignored until the base has finished initialising and the binding exists.
        if (!mInited) return;
        if(mBinding == null) return;
        super.onSelected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here backs every view getter and the list and empty-view updates.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_group_chat, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void search(String keyword) {
        // touchEnd is reset so paging can resume for the new keyword. The list is hidden and the
        // empty view is set to state 2 until listObserver handles the reply.
        if (!mInited) return;
        resetSensitiveState();
        mAutoLoadMore.setTouchEnd(false);
        scrollToTop();
        mBinding.emptyView.onStateChanged(2);
        mBinding.recyclerview.setVisibility(View.GONE);
        loadSearchPage(keyword, true);
    }

    @Override
    public String getPageId() {
        // In dual mode the parent's page id is used, or "" if it is empty. Otherwise the
        // fragment's own page info id is returned.
        if (isDual()) {
            Fragment fragment = getParentFragment();
            String pageId = PageLogUtil.getPageId(fragment);
            return TextUtils.isEmpty(pageId) ? "" : pageId;
        } else {
            return getSinglePageInfo().id;
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released after the base teardown, and only if it was created.
        super.onDestroy();
        if (mAdapter != null)
            mAdapter.onDestroy();
    }
}
