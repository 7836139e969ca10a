/*
 * Shows topic search results for a keyword in a paged list, using inherited state such as mInited,
 * mCurrentPage, mAutoLoadMore and isCurrentRefresh. A call to search(keyword) clears the list and
 * requests page 0, and the refreshable's loadMore requests the page after mCurrentPage. Each
 * request goes through the view model's search repo. mResultLiveData feeds page counters to
 * topicSearchProtoObserver, and the returned LiveData feeds the topic list to
 * topicProtoResultObserver, which fills the adapter, switches the empty view and marks the end of
 * the list. A sequence number ties each response to the search that made it, and page info for
 * logging is taken from the parent fragment or activity.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentChildSearchTopicBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.adapter.SearchTopicAdapter;
import com.netease.gl.compfeed.search.helper.SearchSensitiveHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicesearch.proto.TopicSearchProto;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

public class ChildSearchTopicFragment extends ChildSearchBaseFragment implements PageItemProxy {

    /**
     * Passed to every PatchProxy.proxy call below; whenever that call reports isSupported, the
     * method returns at once, with the proxy's result if it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SEARCH_SQUARE_TAG_KEY = "search_square_tag_key";
    private static final String ENTRANCE_TYPE_KEY = "entrance_type_key";
    /**
     * Read from the arguments by getBundle; sent with the query only when entranceType matches the
     * one checked in search.
     */
    private String mSquareTag;
    private String entranceType;
    private SearchTopicAdapter mAdapter;
    private FragmentChildSearchTopicBinding mBinding;
    /**
     * Set in onSearchFail from the result code of a failed first page, cleared by resetInfo at
     * each new search, and exposed through isSensitiveWord.
     */
    private boolean mSensitiveWord;
    /**
     * Created in initData and handed to the repo with every request; its observer copies paging
     * counters, not topics.
     */
    private MutableLiveData<TopicSearchProto> mResultLiveData;
    /**
     * Bumped only by refreshing searches, so a load-more captures the same value as the search it
     * extends. For example, search "a" sets it to 3 and its load-more captures 3; a new search "b"
     * makes it 4, so a late page of "a" is dropped.
     */
    private int mSearchSeq;
    private LogFragment logFragment;

    /**
     * Reruns a full search when this tab becomes visible and the shared keyword provider holds a
     * different keyword than the last one searched. With last keyword "cat" and provider "dog" it
     * calls search("dog"); if they match, nothing happens.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = isVisible -> {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50351, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible && mGetSearchKeywordable != null && !TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    };

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50348, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        } else {
            if (isDual()) {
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
    }

    /**
     * Pull-to-refresh starts no request here, while load-more fetches the next page of the current
     * keyword.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData refresh() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50354, new Class[0], LiveData.class);
            if (result.isSupported) {
                return (LiveData) result.result;
            } else {
                // A fresh LiveData that nothing in this class posts to.
                return new MutableLiveData<>();
            }
        }

        @Override
        public LiveData loadMore() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50355, new Class[0], LiveData.class);
            if (result.isSupported) {
                return (LiveData) result.result;
            } else {
                // Passing false requests page mCurrentPage + 1 and keeps the items already shown.
                search(mCurrentKeyword, false);
                // Replaced on each load-more; the stale-response branch in search posts to
                // whichever instance is current.
                mNotifyAutoLoadMore = new MutableLiveData<>();
                return mNotifyAutoLoadMore;
            }
        }
    };

    /**
     * With this constructor logFragment stays null, and that null is what initViews passes to the
     * adapter.
     */
    public ChildSearchTopicFragment() {
    }

    public ChildSearchTopicFragment(LogFragment logFragment) {
        this.logFragment = logFragment;
    }

    /**
     * Stores both values in the arguments Bundle so getBundle can read them back, including after
     * the instance is recreated.
     */
    public static ChildSearchTopicFragment newInstance(String entranceType, String squareTag, LogFragment logFragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entranceType, squareTag, logFragment}, null, changeQuickRedirect, true, 50333, new Class[]{String.class, String.class, LogFragment.class}, ChildSearchTopicFragment.class);
        if (result.isSupported) {
            return (ChildSearchTopicFragment) result.result;
        } else {
            ChildSearchTopicFragment childSearchTopicFragment = new ChildSearchTopicFragment(logFragment);
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), squareTag);
            bundle.putString(Util.d(""), entranceType);
            childSearchTopicFragment.setArguments(bundle);
            return childSearchTopicFragment;
        }
    }

    /**
     * Leaves mSquareTag and entranceType unchanged when there are no arguments.
     */
    private void getBundle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSquareTag = bundle.getString(Util.d(""));
            entranceType = bundle.getString(Util.d(""));
        }
    }

    /**
     * Copies the current page and total size from the repo's proto result; a null result keeps the
     * previous page, so the next load-more asks for the same page again.
     */
    private Observer<TopicSearchProto> topicSearchProtoObserver = topicSearchProto -> {
        if (PatchProxy.proxy(new Object[]{topicSearchProto}, this, changeQuickRedirect, false, 50350, new Class[]{TopicSearchProto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (topicSearchProto != null && topicSearchProto.getProtoResult() != null) {
            mCurrentPage = topicSearchProto.getProtoResult().currentPage;
            protoTotalElements = topicSearchProto.getProtoResult().totalSize;
        }
    };

    /**
     * Handles each response for both refresh and load-more, branching on isCurrentRefresh, which
     * search sets just before calling onChanged.
     */
    private Observer<TopicProtoResult<TopicEntity>> topicProtoResultObserver = new Observer<TopicProtoResult<TopicEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(@Nullable TopicProtoResult<TopicEntity> topicProtoResult) {
            if (PatchProxy.proxy(new Object[]{topicProtoResult}, this, changeQuickRedirect, false, 50356, new Class[]{TopicProtoResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (topicProtoResult != null && topicProtoResult.isOk()) {
                List<TopicEntity> topicEntities = topicProtoResult.data;
                // The search key is stamped on every entity before the adapter receives them.
                setSearchKeyToTopicEntity(topicEntities);
                setupLoadMoreFlag(topicEntities);
                // A first page replaces the adapter's data; a later page is appended.
                if (isCurrentRefresh) {
                    mAdapter.setDatas(topicEntities);
                    if (topicEntities != null && topicEntities.size() > 0) {
                        // A first page shorter than 30 items marks the end so no load-more fires.
                        // For example, 12 results set touch end, while exactly 30 leave load-more
                        // open; later pages are not checked here.
                        if (topicEntities.size() < 30) {
                            if (mAutoLoadMore != null) {
                                mAutoLoadMore.setTouchEnd(true);
                            }
                        }
                        mBinding.recyclerview.setVisibility(View.VISIBLE);
                        mBinding.emptyView.onStateChanged(1);
                    } else {
                        // A successful first page that is null or empty shows state 4 with the
                        // pic_byebye image, and the list is not made visible.
                        mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                        mBinding.emptyView.onStateChanged(4);
                    }
                } else {
                    mAdapter.addDatas(topicEntities);
                }
            } else {
                // On failure the load-more flags are set as for no data; only a failed first page
                // replaces the list with the error view, so a failed load-more keeps the items
                // already shown.
                setupLoadMoreFlag(null);
                if (isCurrentRefresh) {
                    onSearchFail(topicProtoResult);
                }
            }
            if (mAutoLoadMore != null) {
                // The adapter's no-more state follows the touch-end flag after every response,
                // success or failure.
                mAdapter.setIsNoMore(mAutoLoadMore.isTouchEnd());
            }
            updatePageInfo();
            // Result exposure is logged only for first pages, not for appended ones.
            if (isCurrentRefresh) {
                SearchLogHelper.expSearchResultWhenRefresh(ChildSearchTopicFragment.this);
            }
        }
    };

    /**
     * With a network, shows the server message if one is present, otherwise the generic
     * search_fail text; without a network, shows the no-network tip with a refresh action. The
     * sensitive-word check only runs when the server message is non-empty.
     */
    private void onSearchFail(TopicProtoResult<TopicEntity> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50346, new Class[]{TopicProtoResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isNetAvailable(getContext())) {
            String errorMsg = AppProfile.getContext().getString(R.string.search_fail);
            if (result != null && !TextUtils.isEmpty(result.message)) {
                errorMsg = result.message;
                mSensitiveWord = SearchSensitiveHelper.isSensitiveWord(result.code);
                if (mSensitiveWord) {
                    updatePageInfo();
                    SearchLogHelper.expSensitiveResult(PageUtils.findPageId(this), mCurrentKeyword);
                }
            }
            mBinding.emptyView.setErrorText(errorMsg);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_byebye);
            mBinding.emptyView.putActionText(8, "");
        } else {
            mBinding.emptyView.setErrorText(R.string.not_net_tip);
            mBinding.emptyView.putActionText(8, R.string.refresh);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
        }
        mBinding.emptyView.onStateChanged(8);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        mResultLiveData = new MutableLiveData<>();
        mResultLiveData.observe(this, topicSearchProtoObserver);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failure to start page tracking is only printed, so view setup still continues.
        try {
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before super.initViews runs; search returns early while mAdapter is still null.
        mAdapter = new SearchTopicAdapter(getContext(), logFragment);
        super.initViews();
    }

    /**
     * Scroll failures are printed rather than thrown, so search(keyword) carries on.
     */
    private void recyclerviewScrollToFirstItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            mBinding.recyclerview.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mInited && mBinding != null) {
            super.onSelected();
        }
    }

    @Override
    public void search(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 50339, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mInited) {
            resetInfo();
            mAutoLoadMore.setTouchEnd(false);
            recyclerviewScrollToFirstItem();
            mBinding.emptyView.onStateChanged(2);
            mBinding.recyclerview.setVisibility(View.GONE);
            search(keyword, true);
        }
    }

    /**
     * Shared by new searches and load-more; isCurrentRefresh selects page 0 and replaces the list,
     * or the next page and appends to it.
     */
    public void search(String keyword, boolean isCurrentRefresh) {
        if (PatchProxy.proxy(new Object[]{keyword, new Byte(isCurrentRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50343, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty keyword or missing adapter returns before any state changes.
        if (TextUtils.isEmpty(keyword) || mAdapter == null) {
            return;
        }
        // Re-reads the arguments if the tag was not loaded yet, for example when a search arrives
        // before getBundle has run.
        if (TextUtils.isEmpty(mSquareTag)) {
            getBundle();
        }
        mCurrentKeyword = keyword;
        // Set now, but the response handler sets it again from this call's value, since an
        // overlapping request may have changed the field meanwhile.
        this.isCurrentRefresh = isCurrentRefresh;
        mAdapter.setSearchKeywoard(mCurrentKeyword);
        int page;
        // A refresh asks for page 0 and empties the adapter first; a load-more with mCurrentPage 2
        // asks for page 3.
        if (isCurrentRefresh) {
            page = 0;
            mAdapter.setDatas(Collections.emptyList());
        } else {
            page = mCurrentPage + 1;
        }
        // the square tag is only sent for one entrance type
        boolean entranceSq0 = TextUtils.equals(entranceType, Util.d(""));
        // Only refreshing calls advance the sequence, so load-mores stay valid until the next new
        // search.
        if (isCurrentRefresh) mSearchSeq++;
        final int requestSeq = mSearchSeq;
        // The repo call both fills mResultLiveData and returns a LiveData; each call adds a new
        // observer to the returned one, tied to this fragment's lifecycle.
        getDefaultViewModel().getSearchRepo().searchTopicOnly(keyword, page, entranceSq0 ? mSquareTag : "", mResultLiveData)
                .observe(this, topicResult -> {
                    // Responses from an earlier search are dropped (a dropped load-more still ends
                    // its pending load); each response uses its own refresh flag.
                    if (requestSeq != mSearchSeq) {
                        if (!isCurrentRefresh) mNotifyAutoLoadMore.postValue(true);
                        return;
                    }
                    this.isCurrentRefresh = isCurrentRefresh;
                    topicProtoResultObserver.onChanged(topicResult);
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50334, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The layout is inflated without attaching it to container; mBinding backs every view
            // getter below.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_topic, container, false);
            return mBinding.getRoot();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 50335, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are read and the visibility listener registered only after the base view setup
        // has run.
        super.onViewCreated(view, savedInstanceState);
        getBundle();
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    @Override
    public void updatePageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment) parentFragment).updateTabLog(Util.d(""));
        }
    }

    private void setSearchKeyToTopicEntity(@Nullable List<TopicEntity> topicEntities) {
        if (PatchProxy.proxy(new Object[]{topicEntities}, this, changeQuickRedirect, false, 50345, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is left untouched.
        if (topicEntities != null && topicEntities.size() > 0) {
            for (TopicEntity topicEntity : topicEntities) {
                topicEntity.searchKey = mCurrentKeyword;
            }
        }
    }

    /**
     * Reflects the last failed first page that had a non-empty message, until the next search
     * resets it.
     */
    public boolean isSensitiveWord() {
        return mSensitiveWord;
    }

    private void resetInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called at the start of every new search so a sensitive result from the previous keyword
        // is not reported again.
        mSensitiveWord = false;
        updatePageInfo();
    }

    public int getCardNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50347, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Counts only TopicEntity items with a non-empty topicName; with three entries, one of
            // them unnamed, the result is 2. It returns 0 when there is no adapter or no data.
            int count = 0;
            if (mAdapter != null && mAdapter.getDatas() != null) {
                for (Object object : mAdapter.getDatas()) {
                    if (object instanceof TopicEntity && !TextUtils.isEmpty(((TopicEntity) object).topicName)) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    @Override
    public String getProxyPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50349, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // In dual mode the parent's page id is used, with "" when none is found; otherwise the
            // id of this fragment's own single page info.
            if (isDual()) {
                String pageId = PageUtils.findPageId(getParentFragment());
                return TextUtils.isEmpty(pageId) ? "" : pageId;
            } else {
                return getSinglePageInfo().id;
            }
        }
    }

    @Override
    public ListItemLoadWidget getEmptyView() {
        // Valid only after onCreateView has set mBinding, like the other binding getters below.
        return mBinding.emptyView;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerview() {
        return mBinding.recyclerview;
    }

    @Override
    public GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public GLRefreshableLD getRefreshable() {
        // Hands the base class the refreshable defined above, whose refresh does nothing and whose
        // loadMore fetches the next page.
        return glRefreshableLD;
    }
}
