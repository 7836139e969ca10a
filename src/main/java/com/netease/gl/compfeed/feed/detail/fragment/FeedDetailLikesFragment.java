/*
 * Shows the users who liked a feed post, paged by update time. Each load first reads the current
 * user's follow list once from a LiveData, uses it to refresh the LikeComparator and to attach a
 * FollowInfo to every Like, then requests up to 30 likes older than maxTime and hands the wrapped
 * rows to FeedLikeAdapter. A maxTime of Long.MAX_VALUE marks a fresh load that sorts the page and
 * replaces the adapter data, while any other value appends. Follow and alias events from the event
 * bus patch rows in the adapter between onCreate and onDestroy.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.adapter.FeedLikeAdapter;
import com.netease.gl.compfeed.feed.detail.holder.FeedLikeHolder;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailLikesFragment extends FeedDetailFragmentVM implements PageItemProxy {
    /**
     * Every like received since the last fresh load, in server order, because the page is copied
     * in before it is sorted; its last element's updateTime becomes the cursor for the next older
     * page.
     */
    private final List<Like> likeData = new ArrayList<>();
    private LikeComparator likeComparator;
    /**
     * Returned to the paging base through hookNeedLoadMore; set back to true on a fresh load that
     * has results and set to false when a page comes back with no rows.
     */
    boolean isNeedLoadMore = true;
    private FeedLikeAdapter adapter;

    /**
     * Orders likes by how the current user relates to each liker, using a private copy of the
     * follow list that queryFeedLike refreshes before every request.
     */
    public class LikeComparator implements Comparator<Like> {
        private final List<FollowInfo> followEntities = new ArrayList<>();

        public LikeComparator(List<? extends FollowInfo> list) {
            updateFollowData(list);
        }

        // Own like first, then mutual follows, then follows; newest first within each group.
        @Override
        public int compare(Like o1, Like o2) {
            // The own-uid check runs before any follow lookup, so the viewer's like wins over a
            // mutual follow; when both likes are the viewer's, o1 is placed first.
            if (TextUtils.equals(viewModel.getUid(), o1.uid)) {
                return -1;
            } else if (TextUtils.equals(viewModel.getUid(), o2.uid)) {
                return 1;
            }
            boolean follow1 = false, follow2 = false;
            boolean eachFollow1 = false, eachFollow2 = false;
            // Linear scan per comparison, so sorting n likes against f follow entries costs about
            // n log n times f checks. Example: o1 from a mutual follow and o2 from a one-way
            // follow gives eachFollow1 true and eachFollow2 false, so the method returns -1.
            for (FollowInfo entity : followEntities) {
                FollowEntity followEntity = entity.getFollow();
                if (followEntity != null) {
                    if (TextUtils.equals(followEntity.getFid(), o1.uid)) {
                        follow1 = true;
                        if (followEntity.isEachFollow()) {
                            eachFollow1 = true;
                        }
                    } else if (TextUtils.equals(followEntity.getFid(), o2.uid)) {
                        follow2 = true;
                        if (followEntity.isEachFollow()) {
                            eachFollow2 = true;
                        }
                    }
                }
            }
            if (eachFollow1 && eachFollow2) {
                return compareByTime(o1, o2);
            } else if (eachFollow1 && !eachFollow2) {
                return -1;
            } else if (!eachFollow1 && eachFollow2) {
                return 1;
            } else if (follow1 && follow2) {
                return compareByTime(o1, o2);
            } else if (follow1 && !follow2) {
                return -1;
            } else if (!follow1 && follow2) {
                return 1;
            }
            return compareByTime(o1, o2);
        }

        private int compareByTime(Like o1, Like o2) {
            // A later updateTime sorts first: times 200 and 100 give -1, placing the 200 like
            // ahead; equal times give 1.
            return (o1.updateTime - o2.updateTime) > 0 ? -1 : 1;
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }

        /**
         * A null list keeps the previous follow data; otherwise the stored list is replaced in
         * full rather than merged.
         */
        public void updateFollowData(List<? extends FollowInfo> list) {
            if (list == null) {
                return;
            }
            followEntities.clear();
            followEntities.addAll(list);
        }
    }

    /**
     * The feed is stored as a Parcelable and the highlight like as a Serializable, the latter only
     * when given, so readers must handle its absence.
     */
    public static FeedDetailLikesFragment newInstance(FeedEntity feedEntity, @Nullable Like highlightLike) {
        FeedDetailLikesFragment feedLikesFragment = new FeedDetailLikesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Util.d(""), feedEntity);
        if (highlightLike != null) {
            bundle.putSerializable(Util.d(""), highlightLike);
        }
        feedLikesFragment.setArguments(bundle);
        return feedLikesFragment;
    }

    @Override
    public boolean hookNeedLoadMore(int direction) {
        return isNeedLoadMore;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // fire while the fragment exists.
        EventbusUtil.register(this);
    }

    @Override
    public int emptyImageResId() {
        return R.drawable.pic_nothing;
    }

    @Override
    public String emptyDesc() {
        return getString(R.string.feed_detail_like_empty);
    }

    @Override
    public int errorImageResId() {
        return R.drawable.pic_net_error;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_detail_common, container, false);
    }

    @Override
    public void initImpl() {
        observerRefresh();
        recyclerView.setLayoutManager(layoutManager);
        // Built from the view models and feedEntity the base class provides; every later result
        // and event goes through this adapter.
        adapter = new FeedLikeAdapter(this, godlikeViewModel,
                viewModel, RepoHelper.getUid(), feedEntity);
        recyclerView.setAdapter(adapter);
    }

    private void observerRefresh() {
        viewModel.observeRefresh().observe(this, new Observer<RefreshModel>() {
            @Override
            public void onChanged(@Nullable RefreshModel refreshModel) {
                if (refreshModel != null) {
                    // Only a refreshing signal for page index -1 or 1 triggers a reload; the
                    // highlight helper is told via noMoreHightLight first.
                    if (refreshModel.refreshing && (refreshModel.pageIndex == -1 || refreshModel.pageIndex == 1)) {
                        if (hightLightLikeHelper != null) {
                            hightLightLikeHelper.noMoreHightLight();
                        }
                        fetchNew();
                    }
                }
            }
        });
    }

    @Override
    public void loadDataWithAuth(boolean refresh) {
        super.loadDataWithAuth(refresh);
        fetchNew();
    }

    private void fetchNew() {
        // Long.MAX_VALUE requests the newest page and also serves as the fresh-load flag checked
        // in queryFeedLikeInternal and onNext.
        maxTime = Long.MAX_VALUE;
        queryFeedLike();
    }

    @Override
    public void fetchOld() {
        // Example: if the last stored like has updateTime 1500, the next request uses maxTime
        // 1500; with nothing stored it falls back to a fresh load.
        int size = likeData.size();
        if (size > 0) {
            maxTime = likeData.get(size - 1).updateTime;
        } else {
            maxTime = Long.MAX_VALUE;
        }
        queryFeedLike();
    }

    @Override
    public void refresh() {
        fetchNew();
    }

    private void queryFeedLike() {
        LiveData<List<? extends FollowInfo>> result = godlikeViewModel.getFollowed();
        // The observer removes itself on its first value, so the follow list is read once per
        // query; the comparator is created on first use and updated afterwards.
        result.observeForever(new Observer<List<? extends FollowInfo>>() {
            @Override
            public void onChanged(List<? extends FollowInfo> followInfos) {
                result.removeObserver(this);
                if (likeComparator == null) {
                    likeComparator = new LikeComparator(followInfos);
                } else {
                    likeComparator.updateFollowData(followInfos);
                }
                queryFeedLikeInternal(followInfos);
            }
        });
    }

    private void queryFeedLikeInternal(List<? extends FollowInfo> followInfos) {
        viewModel.fetchFeetLike(feedId, feedUid, maxTime, minTime, 30)
                .flatMap(new Function<GLResult<List<Like>>, ObservableSource<GLResult<List<FeedLikeHolder.LikeWrap>>>>() {
                    @Override
                    public ObservableSource<GLResult<List<FeedLikeHolder.LikeWrap>>> apply(GLResult<List<Like>> listGLResult) throws Exception {
                        List<FeedLikeHolder.LikeWrap> list = new ArrayList<>();
                        // A failed or empty response yields an empty row list but keeps the
                        // original result, letting onNext tell success from failure.
                        if (listGLResult.isSuccess() && listGLResult.getSpecific() != null && !listGLResult.getSpecific().isEmpty()) {
                            List<Like> likes = listGLResult.getSpecific();
                            // A fresh page clears likeData and re-enables paging; only fresh pages
                            // are sorted, and older pages keep server order.
                            if (maxTime == Long.MAX_VALUE) {
                                isNeedLoadMore = true;
                                likeData.clear();
                            }
                            likeData.addAll(likes);
                            if (maxTime == Long.MAX_VALUE) {
                                Collections.sort(likes, likeComparator);
                            }
                            // The highlight helper adjusts the page before wrapping, so any like
                            // it adds also receives a FollowInfo below.
                            if (hightLightLikeHelper != null) {
                                hightLightLikeHelper.filterHighlightLike(likes);
                                hightLightLikeHelper.addHightLightLikeIfNeed(likes);
                            }
                            for (Like like : likes) {
                                if (like == null) {
                                    continue;
                                }
                                FeedLikeHolder.LikeWrap likeWrap = new FeedLikeHolder.LikeWrap(null, like);
                                // Matches the liker's uid against each follow entry's fid; if
                                // several entries match, the last one is kept.
                                for (FollowInfo followInfo : followInfos) {
                                    if (followInfo == null || followInfo.getFollow() == null) {
                                        continue;
                                    }
                                    if (TextUtils.equals(like.uid, followInfo.getFollow().getFid())) {
                                        likeWrap.setFollowInfo(followInfo);
                                    }
                                }
                                // When the liker is not followed, a FollowInfo is built from the
                                // current uid and the liker's uid, with a synchronous user-info
                                // query per such liker.
                                if (likeWrap.getFollowInfo() == null) {
                                    likeWrap.setFollowInfo(viewModel.getUserRepos().getFollowRepo().newFollowInfoImp(FollowEntity.build(RepoHelper.getUid(), like.uid), viewModel.queryUserInfoSync(like.uid)));
                                }
                                list.add(likeWrap);
                            }
                        }

                        return Observable.just(new GLResult<>(listGLResult.getResult(), list));
                    }
                })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribeWith(new DisposableObserver<GLResult<List<FeedLikeHolder.LikeWrap>>>() {
                    @Override
                    public void onComplete() {
                        // Both completion and error stop the refresh indicator and dispose this
                        // observer; an error also shows the error state.
                        stopRefresh();
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        dispose();
                        showError();
                    }

                    @Override
                    public void onNext(GLResult<List<FeedLikeHolder.LikeWrap>> listGLResult) {
                        // Replaces or appends using the same maxTime flag as the mapping step; a
                        // page with no rows turns off further load-more.
                        if (listGLResult.getResult().isSuccess()) {
                            List<FeedLikeHolder.LikeWrap> list = listGLResult.getSpecific();
                            if (maxTime == Long.MAX_VALUE) {
                                adapter.updateData(list);
                            } else {
                                adapter.appendData(list);
                            }
                            showEmpty(adapter.isEmpty());
                            isNeedLoadMore = list.size() <= 0 ? false : true;
                        } else {
                            showError();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent aliasUpdateEvent) {
        // Runs on the main thread, as the adapter update requires; the adapter decides which rows
        // the alias change touches.
        adapter.replaceDataAndNotify(aliasUpdateEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent followActionEvent) {
        // Applies a follow change with false as the second argument, unlike checkIsFollowMe, which
        // passes the remote result.
        adapter.replaceDataAndNotify(followActionEvent, false);
    }

    public void checkIsFollowMe(FollowActionEvent followActionEvent) {
        // One-shot remote check: the observer removes itself on the first value, and a null value
        // leaves the adapter unchanged.
        LiveData<Boolean> result = viewModel.isFollowRemote(followActionEvent.uid);
        result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                result.removeObserver(this);
                if (aBoolean != null) {
                    adapter.replaceDataAndNotify(followActionEvent, aBoolean);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public String getProxyPageId() {
        // When hosted in FeedCommentDialogFragment the page id comes from that dialog; otherwise
        // it is looked up from the activity.
        if (getParentFragment() instanceof FeedCommentDialogFragment) {
            return ((FeedCommentDialogFragment) getParentFragment()).getProxyPageId();
        } else {
            return PageUtils.findPageId(getActivity());
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Uses the activity's page info when it is a LogActivity and falls back to the base
        // implementation otherwise.
        if (getActivity() instanceof LogActivity) {
            return ((LogActivity) getActivity()).buildPageInfo();
        } else {
            return super.buildPageInfo();
        }
    }


}
