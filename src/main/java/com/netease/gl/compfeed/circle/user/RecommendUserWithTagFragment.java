/*
 * Shows a paged list of recommended users for one tag id read from the fragment arguments, inside
 * a refresh layout with automatic load-more. Refresh and load-more both go through
 * getRecommendUser, which records in isCurrentRefresh which kind of request is running and asks
 * RecommendViewModel for data. A single observer on the view model's change signal then either
 * replaces the adapter contents or appends users not already shown. Completion is reported by
 * posting to the LiveData the refreshable handed out, and AutoLoadMore's touch-end flag records
 * when no more pages should be requested. Follow state is loaded separately and pushed into the
 * adapter whenever it changes.
 */
package com.netease.gl.compfeed.circle.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentRecommendUserWithTagBinding;
import com.netease.gl.compfeed.search.adapter.LoadMoreSearchUserAdapter;
import com.netease.gl.compfeed.search.event.SearchAgainEvent;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.service.sdk.base.constant.GLRecommendConstants;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendUserWithTagFragment extends GLFragment {
    public static final String RECOMMEND_TAG_ID = "recommend_tag_id";
    private FragmentRecommendUserWithTagBinding mBinding;
    private LoadMoreSearchUserAdapter mAdapter;
    private RecommendViewModel mViewModel;
    private GodlikeViewModel mGodlikeViewModel;
    private String mRecommendTagId = "";
    private MutableLiveData<Boolean> mNotifyAutoLoadMore;
    private MutableLiveData<Boolean> mNotifyRefresh;
    private AutoLoadMore mAutoLoadMore;
    /**
     * Set by getRecommendUser before each request and read when the result arrives, so it decides
     * whether the result replaces the list (true) or is appended (false); only the kind of the
     * latest request is remembered.
     */
    private boolean isCurrentRefresh = false;
    /**
     * Shared by the refresh layout and AutoLoadMore; each call starts a fetch and returns a new
     * LiveData that setupRefreshFlag or setupLoadMoreFlag later posts to, telling the caller the
     * request finished.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        @Override
        public LiveData loadMore() {
            getRecommendUser(false);
            mNotifyAutoLoadMore = new MutableLiveData<>();
            return mNotifyAutoLoadMore;
        }

        @Override
        public LiveData refresh() {
            if (mAutoLoadMore != null) {
                // Clears the end-of-list flag so that after a refresh, load-more can fire again
                // even if an earlier page had reached the end.
                mAutoLoadMore.setTouchEnd(false);
            }
            getRecommendUser(true);
            mNotifyRefresh = new MutableLiveData<>();
            return mNotifyRefresh;
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_user_with_tag, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Arguments must be parsed before initData because the first fetch uses mRecommendTagId, and
     * the adapter and views must exist before observers that write to them are registered.
     */
    private void init() {
        parseData();
        mViewModel = getViewModel(RecommendViewModel.class);
        mGodlikeViewModel = getSharedViewModel(GodlikeViewModel.class);
        initViews();
        initData();
    }

    private void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key comes from Util.d; when the arguments lack it, mRecommendTagId keeps its
            // initial value.
            if (bundle.containsKey(Util.d(""))) {
                mRecommendTagId = bundle.getString(Util.d(""),"");
            }
        }
    }

    private void initData() {
        mViewModel.recommendDataNewChange().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean booleanParam) {
                if (booleanParam != null) {
                    Paging<List<? extends UserInfo>> paging = mViewModel.getPaging();
                    boolean boolResult = booleanParam;
                    // A false signal or a missing paging object still completes the pending
                    // request; for load-more, setupLoadMoreFlag(null) marks the list as ended.
                    if (boolResult && paging != null) {
                        List<UserInfo> userInfoList = getUserInfoNew(paging.getData());
                        // Both flag methods check isCurrentRefresh, so on a refresh only
                        // setupRefreshFlag acts and on load-more only setupLoadMoreFlag acts.
                        setupRefreshFlag();
                        setupLoadMoreFlag(userInfoList);

                        if (isCurrentRefresh) {
                            mAdapter.setData(userInfoList);
                            // A non-empty refresh shows the list with the empty view in state 1;
                            // an empty one switches the empty view to state 4 with pic_byebye.
                            if (userInfoList.size() > 0) {
                                mBinding.recyclerview.setVisibility(View.VISIBLE);
                                mBinding.emptyView.onStateChanged(1);
                            } else {
                                mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
                                mBinding.emptyView.onStateChanged(4);
                            }

                            mBinding.recyclerview.scrollBy(0, 0);
                        } else {
                            // Appended after dropping users already shown, which can still set
                            // touch end if nothing new remains.
                            removeDuplicateAndAddDataToAdapter(userInfoList);
                        }

                    } else {
                        setupRefreshFlag();
                        setupLoadMoreFlag(null);
                    }
                }
                // Runs for every signal, including a null one, so whenever AutoLoadMore exists the
                // adapter's no-more state mirrors its touch-end flag after the adjustments above.
                if (mAutoLoadMore != null) {
                    mAdapter.setIsNoMore(mAutoLoadMore.isTouchEnd());
                }
            }
        });

        //Recommend user load

        getRecommendUser(true);


        // Follow data is requested after the first user fetch so the adapter can mark which listed
        // users are already followed.
        getFollowData();

        try {
            //更新关注状态
            mGodlikeViewModel.getFollowedUpdate().observe(getViewLifecycleOwner(), mUpdateFollowObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses error text and image by network availability, then shows state 8, the state whose
     * action button posts SearchAgainEvent in initViews.
     */
    private void onFail() {
        if (NetworkUtil.isNetAvailable(getContext())) {
            mBinding.emptyView.setErrorText(R.string.search_fail);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        } else {
            mBinding.emptyView.setErrorText(R.string.not_net_tip);
            mBinding.emptyView.putImageRes(8, R.drawable.pic_net_error);
        }
        mBinding.emptyView.onStateChanged(8);
    }

    /**
     * removing duplicate data and add data to adapter
     *
     * @param userInfoList the user info list
     */
    private void removeDuplicateAndAddDataToAdapter(List<UserInfo> userInfoList) {
        if (userInfoList == null || userInfoList.size() == 0) {
            return;
        }

        List<UserInfo> adapterData = mAdapter.getDatas();

        if (adapterData == null || adapterData.size() == 0) {
            mAdapter.addData(userInfoList);
        } else {
            try {
                List<UserInfo> sameUserList = new ArrayList<>();
                // Example: the adapter holds uids A and B and the page brings B and C; B matches
                // by uid and is collected, then removed, and only C is added. The scan compares
                // every new user against every shown one.
                for (int i = 0; i < userInfoList.size(); i ++) {
                    UserInfo userInfo = userInfoList.get(i);
                    for (int j = 0; j < adapterData.size(); j++) {
                        UserInfo data = adapterData.get(j);
                        if (StringUtil.safeEquals(userInfo.getUid(), data.getUid())) {
                            sameUserList.add(userInfo);
                            break;
                        }
                    }
                }
                if (sameUserList.size() > 0) {
                    // Mutates the caller's list; entries in sameUserList are the same objects
                    // taken from userInfoList, so they are found for removal.
                    userInfoList.removeAll(sameUserList);
                }
                mAdapter.addData(userInfoList);

                // If every user on the page was already shown, such as page A, B against adapter
                // A, B, nothing is added and load-more is stopped.
                if (userInfoList.size() == 0) {
                    mAutoLoadMore.setTouchEnd(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    private GLRefreshableLD getRefreshable() {
        return glRefreshableLD;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    private ListItemLoadWidget getEmptyView() {
        return mBinding.emptyView;
    }

    private RecyclerView getRecyclerview() {
        return mBinding.recyclerview;
    }

    public void initViews() {
        mNotifyAutoLoadMore = new MutableLiveData<>();
        mNotifyRefresh = new MutableLiveData<>();

        // The adapter gets the shared GodlikeViewModel and the current user's uid from the default
        // view model.
        mAdapter = new LoadMoreSearchUserAdapter(getActivity(), this, getSharedViewModel(GodlikeViewModel.class), getDefaultViewModel().getUid(), null);
        getRefreshLayout().attachRefresh(this, getRefreshable());
        getRefreshLayout().disablePull();
        getRefreshLayout().setRefreshEnabled(true);

        getRecyclerview().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerview().setAdapter(getAdapter());
        getEmptyView().setErrorText(R.string.search_fail);
        getEmptyView().setEmptyText(R.string.search_result_empty);
        getEmptyView().setEmptyImage(R.drawable.pic_byebye);
        getEmptyView().putActionText(8, R.string.refresh);
        // Clicks are handled only in state 8; retry is delegated by posting SearchAgainEvent on
        // the event bus rather than refetching here.
        getEmptyView().setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int state) {
                if (state == 8) {
                    EventbusUtil.post(new SearchAgainEvent());
                }
            }
        });

        // Created after the adapter is set on the recycler view; it drives loadMore on
        // glRefreshableLD, and its touch-end flag, toggled elsewhere in this class, marks the end
        // of the list.
        mAutoLoadMore = new AutoLoadMore(getRecyclerview()) {
            @Override
            public int getCheckCount() {
                return 0;
            }
        };
        mAutoLoadMore.attachLoadMore(this, getRefreshable());
    }

    /**
     * Only a false value reloads the follow list; null and true are ignored.
     */
    private Observer<Boolean> mUpdateFollowObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean myFollow) {
            if (myFollow == null) return;
            if (!myFollow){
                getFollowData();
            }
        }
    };

    private void getFollowData() {
        try {
            // Registers mInitFollows on the LiveData returned by the follow repository, bound to
            // the view lifecycle.
            getDefaultViewModel().getFollowRepo().getFollowed().observe(getViewLifecycleOwner(), mInitFollows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the followed list into the adapter and redraws every row, since any visible user's
     * follow state may have changed.
     */
    private Observer<List<? extends FollowInfo>> mInitFollows = new Observer<List<? extends FollowInfo>>() {
        @Override
        public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
            if (mAdapter != null) {
                mAdapter.setFollowInfo(getFollowInfs(followInfos));
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns a new non-null list, empty for null or empty input, so the adapter never receives
     * null.
     */
    private List<FollowInfo> getFollowInfs(@Nullable List<? extends FollowInfo> followInfos) {
        List<FollowInfo> followInfoList = new ArrayList<>();
        if (followInfos != null && followInfos.size() > 0) {
            for (int i = 0; i < followInfos.size(); i++) {
                followInfoList.add(followInfos.get(i));
            }
        }
        return followInfoList;
    }

    /**
     * 获取推荐用户
     */
    private void getRecommendUser(boolean isRefresh) {
        isCurrentRefresh = isRefresh;
        String direction = GLRecommendConstants.ACTION_UP;

        // The tag id is sent as a one-element list, and isRefresh is passed through to the view
        // model.
        mViewModel.fetchRecommendGodUsersNew("", Collections.singletonList(mRecommendTagId), isRefresh);
    }

    /**
     * Drops null entries and widens the element type to UserInfo; returns an empty list rather
     * than null, so callers can read size without a null check.
     */
    private List<UserInfo> getUserInfoNew(@Nullable List<? extends UserInfo> userInfoList) {
        if (userInfoList == null || userInfoList.size() == 0) {
            return new ArrayList<>();
        }

        List<UserInfo> newUserInfoList = new ArrayList<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i) != null) {
                newUserInfoList.add(userInfoList.get(i));
            }
        }

        return newUserInfoList;
    }

    /**
     * Applies the same null filtering as getUserInfoNew to RecommendUserInfo entries, which are
     * added as UserInfo.
     */
    @Nullable
    private List<UserInfo> getUserInfo(@Nullable List<RecommendUserInfo> recommendUserInfos) {
        if (recommendUserInfos == null || recommendUserInfos.size() == 0) {
            return new ArrayList<>();
        }

        List<UserInfo> list = new ArrayList<UserInfo>();
        for (int i = 0; i < recommendUserInfos.size(); i++) {
            if (recommendUserInfos.get(i) != null) {
                list.add(recommendUserInfos.get(i));
            }
        }
        return list;
    }

    /**
     * Does nothing on refresh. On load-more it posts true to end the pending request, then sets
     * touch end when the page is null or empty, so a page of zero users stops further load-more,
     * while a non-empty page clears it.
     */
    public void setupLoadMoreFlag(List<?> datas) {
        if (!isCurrentRefresh) {
            if (mNotifyAutoLoadMore != null)
                mNotifyAutoLoadMore.postValue(!isCurrentRefresh);
            if (datas != null && datas.size() > 0) {
                mAutoLoadMore.setTouchEnd(false);
            } else {
                mAutoLoadMore.setTouchEnd(true);
            }
        }
    }

    /**
     * 配置刷新标识
     */
    private void setupRefreshFlag() {
        // Acts only on refresh, posting true to the LiveData returned from refresh() to signal
        // that the refresh finished.
        if (isCurrentRefresh && mNotifyRefresh != null) {
            mNotifyRefresh.postValue(true);
        }
    }
}
