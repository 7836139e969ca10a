/*
 * Base for a search-result tab that shows results in a RecyclerView with an empty/error widget and
 * automatic load-more. Subclasses supply the list, adapter, refresh layout and refreshable. The
 * view is set up in onViewCreated, and then a visibility listener is registered. When the tab
 * becomes visible or is selected, search runs again only if the keyword provider now reports a
 * different keyword from mCurrentKeyword. setupLoadMoreFlag marks the end of the list after each
 * page loads.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.xcrash.Util;

import java.util.List;

public abstract class ChildSearchBaseFragment extends GLFragment implements SearchFragment {
    /**
     * Becomes true only after both initViews and initData have finished inside init.
     */
    protected boolean mInited = false;
    /**
     * Checked against the provider's keyword with TextUtils.equals, so two nulls count as equal
     * and do not start a search.
     */
    protected String mCurrentKeyword;
    protected GetSearchKeywordable mGetSearchKeywordable;
    protected MutableLiveData<Boolean> mNotifyAutoLoadMore;
    protected AutoLoadMore mAutoLoadMore;
    protected boolean isCurrentRefresh = false;
    //带有相关搜索词的搜索结果
    private boolean isDual = false;
    protected int mCurrentPage;
    public int protoTotalElements;

    /**
     * Does nothing when the fragment becomes hidden or when no keyword provider has been set.
     */
    private final OnFragmentVisibilityChangedListener mFragmentVisibilityChangedListener = isVisible -> {
        if (isVisible) {
            if (mGetSearchKeywordable != null && !TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) {
                search(mGetSearchKeywordable.getSearchKeyword());
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listener is registered, so the list and mAutoLoadMore already exist when
        // a visibility change first calls search.
        init();
        addOnVisibilityChangedListener(mFragmentVisibilityChangedListener);
    }

    public void init() {
        // Views are built before initData so that subclass data setup can use them.
        initViews();
        initData();
        mInited = true;
    }

    public void initData() {

    }

    public void initViews() {
        // Created here rather than at field declaration, so setupLoadMoreFlag will hit a null if
        // it is called before initViews.
        mNotifyAutoLoadMore = new MutableLiveData<>();
        // Pull and refresh are turned off, so results arrive only through search and auto
        // load-more.
        getRefreshLayout().disablePull();
        getRefreshLayout().setRefreshEnabled(false);
        setLayoutManager();
        getRecyclerview().setAdapter(getAdapter());
        getEmptyView().setErrorText(R.string.search_fail);
        getEmptyView().setEmptyText(com.netease.gl.compfeed.R.string.search_result_empty);
        getEmptyView().setEmptyImage(com.netease.gl.compfeed.R.drawable.pic_byebye);
        // The action text is bound to status 8, the same status the click handler checks, so
        // tapping it posts a SearchAgainEvent.
        getEmptyView().putActionText(8, com.netease.gl.compfeed.R.string.refresh);
        getEmptyView().setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int status) {
                if (status == 8) {
                    EventbusUtil.post(new SearchAgainEvent());
                }
            }
        });

        mAutoLoadMore = new AutoLoadMore(getRecyclerview()) {
            @Override
            public int getCheckCount() {
                return 0;
            }
        };
        // Load-more is tied to this fragment and to the refreshable supplied by the subclass.
        mAutoLoadMore.attachLoadMore(this, getRefreshable());

    }

    public abstract ListItemLoadWidget getEmptyView();

    public abstract RecyclerView getRecyclerview();

    public abstract GLRefreshableLD getRefreshable();

    public abstract GLRefreshLayout getRefreshLayout();

    public abstract RecyclerView.Adapter getAdapter();

    public boolean isDual() {
        return isDual;
    }

    public void setDual(boolean dual) {
        isDual = dual;
    }

    public void setGetSearchKeywordable(GetSearchKeywordable getSearchKeywordable) {
        this.mGetSearchKeywordable = getSearchKeywordable;
    }

    /**
     * Called from initViews before the adapter is set, and subclasses can override it to use
     * another layout.
     */
    public void setLayoutManager() {
        getRecyclerview().setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onSelected() {
        // Uses the same keyword-change check as the visibility listener, so switching back to an
        // unchanged tab does not search again.
        if (mGetSearchKeywordable != null && !TextUtils.equals(mCurrentKeyword, mGetSearchKeywordable.getSearchKeyword())) {
            search(mGetSearchKeywordable.getSearchKeyword());
        }
    }

    // An empty page marks the end of the list for auto load-more
    public void setupLoadMoreFlag(List<?> elements) {
        // Returns early during a refresh, so the value posted below is always true.
        if (isCurrentRefresh) {
            return;
        }
        mNotifyAutoLoadMore.postValue(!isCurrentRefresh);
        // A page with 3 elements clears the end flag, while a null or empty page sets it.
        if (elements != null && elements.size() > 0) {
            mAutoLoadMore.setTouchEnd(false);
        } else {
            mAutoLoadMore.setTouchEnd(true);
        }
    }

    public void updatePageInfo() {
        // Does nothing unless the parent is a ChildSearchFeedUserPageFragment.
        Fragment parent = getParentFragment();
        if ((parent instanceof ChildSearchFeedUserPageFragment)) {
            String trackId = "";
            ((ChildSearchFeedUserPageFragment) parent).updateTabLog(Util.d(trackId));
        }
    }
}
