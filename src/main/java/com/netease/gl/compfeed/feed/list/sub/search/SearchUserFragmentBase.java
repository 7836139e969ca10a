/*
 * Runs a paged user search and shows the results in an adapter. search() asks the search
 * repository for a page of user ids, uidsObserver turns a successful id list into user details
 * through the user SDK, and userInfoObserver may filter those users off the main thread before
 * replacing or appending them in the adapter. The repository also fills mResultLiveData with a
 * paging proto, which keeps the page number and total count for the next load-more. Followed users
 * from the view model are pushed into the adapter. Subclasses hook in through isNeedLoadMore and
 * the empty callbacks.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.adapter.LoadMoreSearchUserAdapter;
import com.netease.gl.compfeed.search.adapter.SearchUserAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class SearchUserFragmentBase extends GLFragment {
    protected String mCurrentKeyword;//当前搜索关键词

    /**
     * user adapter
     */
    private SearchUserAdapter mUserAdapter;

    /**
     * Page number from the last proto received; a load-more request asks for mCurrentPage + 1.
     */
    private int mCurrentPage; //当前页码
    private GodlikeViewModel mViewModel;

    private MutableLiveData<SearchUserProto> mResultLiveData;//lisstener to get live data
    protected SearchUserProto mCurrentSearchUserProto;
    private long mProtoTotalElements;//paging from search ：total elements
    /**
     * Set by search() and read later inside async callbacks, so a new search started before older
     * results arrive changes how those results are applied.
     */
    private boolean isCurrentRefresh = false;//当前是否为刷新行为；否则认为是loadmore

    /**
     * Fed through mResultLiveData, which search() hands to the repository; a null proto leaves the
     * previous paging state in place.
     */
    private Observer<SearchUserProto> mUidsResultObserver = new Observer<SearchUserProto>() {
        @Override
        public void onChanged(@Nullable SearchUserProto uids) {
            if (uids != null) {
                mCurrentPage = uids.getPageNumber();
                mCurrentSearchUserProto = uids;
                mProtoTotalElements = uids.getTotalElemets();
            }
        }
    };


    /**
     * 重置关注状态
     */
    private Observer<Boolean> mUpdateFollowObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isAddOrCancel) {
            // Only false re-observes the followed list; true and null are ignored.
            if (isAddOrCancel != null && !isAddOrCancel) {
                getFollowData();
            }
        }
    };

    /**
     * 监听关注更新
     */
    private Observer<List<? extends FollowInfo>> mInitFollows = new Observer<List<? extends FollowInfo>>() {
        @Override
        public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
            // getFollowInfs turns null into an empty list, so the adapter is never given null
            // here.
            mUserAdapter.setFollowInfo(getFollowInfs(followInfos));
            mUserAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取关注list，绑定监听关注集合变化
     */
    private void getFollowData() {
        // Observed with this fragment as lifecycle owner, so delivery stops with the fragment's
        // lifecycle.
        this.getDefaultViewModel().getFollowRepo().getFollowed().observe(this, mInitFollows);
    }

    /**
     * 同步关注数据
     */
    private List<FollowInfo> getFollowInfs(@Nullable List<? extends FollowInfo> list) {
        List<FollowInfo> infs = new ArrayList<>();
        // Null or empty input gives a new empty list; otherwise the elements are copied in order,
        // nulls included.
        if (list == null || list.size() <= 0) {
            return infs;
        } else {
            for (int i = 0; i < list.size(); i++) {
                infs.add(list.get(i));
            }
        }
        return infs;

    }

    /**
     * 搜索结果返回，转化为用户id集合，并搜索到用户的信息
     * uid => userinfo：实际上，搜索到用户的信息
     */
    private Observer<GLResult<List<String>>> uidsObserver = new Observer<GLResult<List<String>>>() {
        @Override
        public void onChanged(@Nullable GLResult<List<String>> uids) {
            // A failure is reported through onSearchFail only on refresh; a failed load-more
            // leaves the adapter unchanged.
            if (uids.getResult().isSuccess() && uids.getSpecific() != null) {
                List<String> searchResultIdList = uids.getSpecific();
                // Success and error both reach userInfoObserver on the main thread; an error is
                // passed as null, which that observer handles like an empty result.
                Disposable disposable = Sdks.serviceUserSdk.queryUserInfoList(searchResultIdList).compose(Rx2Schedulers.observableIoToMain()).subscribe(userInfoObserver::onChanged, throwable -> {
                    userInfoObserver.onChanged(null);
                });
                addToDisposeList(disposable);
            } else if (isCurrentRefresh) {
                onSearchFail(uids);
            }
        }
    };

    /**
     * 根据idlist查询到的用户详情listener，用来绑定到adapter
     */
    private Observer<List<? extends UserInfo>> userInfoObserver = new Observer<List<? extends UserInfo>>() {
        @Override
        public void onChanged(@Nullable List<? extends UserInfo> userInfos) {
            try {
                if (userInfos != null && userInfos.size() > 0) {
                    // Removes null entries from the received list itself, so the filter and the
                    // adapter see only real users.
                    userInfos.removeAll(Collections.singleton(null));
                    // The filter runs off the main thread through observableIoToMain, and the
                    // adapter is touched only in the subscriber, back on the main thread.
                    Disposable disposable = Rx2Creator.createObservable(new Callable<List<UserInfo>>() {
                        @Override
                        public List<UserInfo> call() throws Exception {
                            List<UserInfo> finalDisplayUserInfos = new ArrayList<>();
                            // 配置匹配时，只保留昵称审核通过的用户
                            AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 107);
                            if (entity != null && Util.d("").equals(entity.value)) {
                                for (UserInfo info : userInfos) {
                                    final String nickname = info.getUinfo() != null ? info.getUinfo().getNick() : null;
                                    // Users with no nickname are dropped whenever this filter
                                    // applies. For example, with three users where one has no
                                    // uinfo and one fails review, only one is kept.
                                    if (!TextUtils.isEmpty(nickname) && Sdks.serviceEnvironmentSdk.reviewNicknameBlock(nickname, PageUtils.findPageId(getContext())).isReviewOk) {
                                        finalDisplayUserInfos.add(info);
                                    }
                                }
                            } else {
                                finalDisplayUserInfos.addAll(userInfos);
                            }

                            return finalDisplayUserInfos;
                        }
                    }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<List<UserInfo>>() {
                        @Override
                        public void accept(List<UserInfo> userInfos) throws Exception {
                            // Hook order is onUserInfosLoad, then the adapter update, then
                            // afterUserInfosLoad, so subclasses can act before and after the list
                            // changes.
                            onUserInfosLoad(userInfos, isCurrentRefresh);
                            if (isCurrentRefresh) {
                                mUserAdapter.setData(userInfos);
                            } else {
                                mUserAdapter.addData(userInfos);
                            }
                            afterUserInfosLoad(userInfos, isCurrentRefresh);
                        }
                    });
                    addToDisposeList(disposable);
                } else {
                    // A null or empty result still runs both hooks with an empty list, while the
                    // adapter itself receives null.
                    List<UserInfo> emptyUserInfos = new ArrayList<>();
                    onUserInfosLoad(emptyUserInfos, isCurrentRefresh);
                    if (isCurrentRefresh) {
                        mUserAdapter.setData(null);
                    } else {
                        mUserAdapter.addData(null);
                    }
                    afterUserInfosLoad(emptyUserInfos, isCurrentRefresh);
                }
                // Runs right after the filter is scheduled, so on the non-empty path the parent
                // tab is updated before the adapter holds the new users.
                updatePageInfo();
                if (isCurrentRefresh) {
                    SearchLogHelper.expSearchResultWhenRefresh(SearchUserFragmentBase.this);
                }
            } catch (Exception e) {
                // Exceptions thrown here are printed and swallowed; errors raised later inside the
                // async subscriber are not caught by this block.
                e.printStackTrace();
            }
        }
    };

    /**
     * 接口:是否需要loadmore
     */
    public abstract boolean isNeedLoadMore();

    //获取user adapter
    public SearchUserAdapter createUserAdapter(boolean needLoadMore) {
        // Subclasses that page get LoadMoreSearchUserAdapter; both adapters receive the same
        // arguments.
        if (needLoadMore) {
            return new LoadMoreSearchUserAdapter(
                    getActivity(),
                    this,
                    getSharedViewModel(GodlikeViewModel.class),
                    getDefaultViewModel().getUid(),
                    this);
        }
        return new SearchUserAdapter(
                getActivity(),
                this,
                getSharedViewModel(GodlikeViewModel.class),
                getDefaultViewModel().getUid(),
                this);
    }

    //获取卡片数
    public int getCardNumber() {
        // Counts only UserInfo items. For example, data of [UserInfo, footer object, UserInfo]
        // gives 2.
        if (this.mUserAdapter == null || this.mUserAdapter.getDatas() == null) return 0;

        int number = 0;
        for (Object object : this.mUserAdapter.getDatas()) {
            if (object instanceof UserInfo) {
                number++;
            }
        }
        return number;
    }

    public SearchUserAdapter getUserAdapter() {
        return this.mUserAdapter;
    }

    /**
     * adapter创建后的回调
     */
    public void onAdapterCreated(SearchUserAdapter adapter) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before any observer below fires, because mInitFollows and
        // userInfoObserver write to it.
        mUserAdapter = this.createUserAdapter(this.isNeedLoadMore());
        this.onAdapterCreated(mUserAdapter);
        mResultLiveData = new MutableLiveData<>();

        mViewModel = getSharedViewModel(GodlikeViewModel.class);
        // The fragment reads paging state only from this LiveData, which search() passes to the
        // repository on every call.
        mResultLiveData.observe(this, mUidsResultObserver);
        getFollowData();
        mViewModel.getFollowedUpdate().observe(this, mUpdateFollowObserver);
    }

    public void search(String keyword, boolean isRefresh) {
        // Null or empty keywords are ignored, and so is any call made before onViewCreated has
        // created the adapter.
        if (TextUtils.isEmpty(keyword)) return;

        if (mUserAdapter != null) {

            this.mCurrentKeyword = keyword;
            this.isCurrentRefresh = isRefresh;

            //clear
            if (isRefresh) {
                // A refresh clears the list at once, so stale results are gone while the new
                // search runs.
                mUserAdapter.setData(Collections.<UserInfo>emptyList());
            }

            mUserAdapter.setSearchKeywoard(keyword);

            // A refresh always requests page 0; a load-more after page 2 was received requests
            // page 3.
            int next = 0;
            if (!isRefresh) {
                next = mCurrentPage + 1;
            }
            // Each call attaches uidsObserver to the LiveData that this call returns.
            getDefaultViewModel().getSearchRepo().searchUser(keyword, next, mResultLiveData).observe(this, uidsObserver);

        }
    }

    /**
     * 搜索失败的回调
     */
    public void onSearchFail(GLResult<List<String>> uids) {

    }

    /**
     * 获取到userinfos之后的回调
     */
    public void onUserInfosLoad(List<UserInfo> userInfos, boolean isRefresh) {

    }

    /**
     * userinfos设置到adapter之后的回调
     */
    public void afterUserInfosLoad(List<UserInfo> userInfos, boolean isRefresh) {

    }

    //获取proto的总条数
    public long getProtoTotalElements() {
        // Total taken from the latest proto; it stays 0 until the first proto arrives.
        return mProtoTotalElements;
    }

    /**
     * 更新父页面的page信息
     */
    public void updatePageInfo() {
        Fragment fragment = this.getParentFragment();
        // Only a parent of type ChildSearchFeedUserPageFragment is updated; any other parent, or
        // none, does nothing.
        if (fragment instanceof ChildSearchFeedUserPageFragment) {
            ((ChildSearchFeedUserPageFragment) fragment).updateTabLog(Util.d(""));
        }
    }


}
