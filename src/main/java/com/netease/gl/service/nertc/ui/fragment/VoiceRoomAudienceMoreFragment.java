/*
 * Shows a slide-in panel that lists a voice room's audience, pages through the members from the
 * voice room repository, and slides out before removing itself. newInstance stores a channel id
 * and a flag in the arguments and keeps the owner activity; onActivityCreated reads them back,
 * builds the views, starts watching the followed list and loads the first page. A refresh resets
 * the paging cursor mLastTimeStamp to 0 and also updates the title; a load-more sends the
 * createTime of the last loaded member. Every subscription goes into one CompositeDisposable,
 * which dismiss disposes while the exit animation runs; when the animation ends, the fragment is
 * removed.
 */
package com.netease.gl.service.nertc.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomAudienceMoreBinding;
import com.netease.gl.service.nertc.log.param.VoiceRoomAudienceParam;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.ui.adapter.VoiceRoomAudienceMoreAdapter;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import tracking.ViewClickTracker;

public class VoiceRoomAudienceMoreFragment extends GLFragment implements View.OnClickListener {


    public static final String TAG = "VoiceRoomAudienceMoreFragment";


    private static final String CHANNEL_ID = "channel_id";
    private static final String IS_CHARGER = "is_charger";

    private String mChannelId;
    private boolean mIsCharger;


    /**
     * Paging cursor for queryByRole. 0 asks for the first page; after each non-empty page it holds
     * the createTime of that page's last member.
     */
    private long mLastTimeStamp;
    private DialogVoiceRoomAudienceMoreBinding mBinding;
    private VoiceRoomAudienceMoreAdapter mAdapter;

    /**
     * Disposing this in dismiss cancels pending loads. Once disposed, RxJava's CompositeDisposable
     * disposes anything added later right away, so loads started after dismiss never deliver.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set only through newInstance and not kept in the arguments, so a fragment recreated without
     * newInstance has it null and onActivityCreated stops before building anything.
     */
    private GLActivity mActivity;


    /**
     * Use this instead of the constructor: setOwner supplies the activity that onActivityCreated
     * checks and the adapter is built with.
     */
    public static VoiceRoomAudienceMoreFragment newInstance(GLActivity activity, String channelId,boolean isCharger) {
        VoiceRoomAudienceMoreFragment fragment = new VoiceRoomAudienceMoreFragment();
        Bundle bl = new Bundle();
        bl.putString(Util.d(""),channelId);
        bl.putBoolean(Util.d(""),isCharger);
        fragment.setArguments(bl);
        fragment.setOwner(activity);
        return fragment;
    }

    private void setOwner(GLActivity activity) {
        mActivity = activity;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {

            Bundle b = getArguments();
            mChannelId = b.getString(Util.d(""));
            mIsCharger = b.getBoolean(Util.d(""));
        }
        // Views, observers and loads are set up only while the owner activity is alive; otherwise
        // the panel stays empty.
        if(mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return;
        initViews();
        getFollow();
        loadData(true);
        if (RepoHelper.getUserRepos() != null && RepoHelper.getUserRepos().getSyncRepo() != null) {
            // When the sync flag turns false, the followed list is fetched again. A null value is
            // ignored.
            RepoHelper.getUserRepos().getSyncRepo().getSyncing(SyncTag.INFO).observe(getViewLifecycleOwner(), integer -> {
                if (integer != null && !integer) {
                    getFollow();
                }
            });
        }
    }

    private void getFollow() {
        if (RepoHelper.getFollowRepo() != null)
            RepoHelper.getFollowRepo().getFollowed().observe(getViewLifecycleOwner(), mFollowsObserver);
    }

    private Observer<List<? extends FollowInfo>> mFollowsObserver = new Observer<List<? extends FollowInfo>>() {
        @Override
        public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
            // An empty or null list is skipped, so the adapter keeps the follow info it had
            // before.
            if (mAdapter != null && CollectionUtil.isNoEmpty(followInfos)) {
                mAdapter.setFollowInfo(followInfos);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initViews() {
        mBinding.getRoot().setOnClickListener(this);
        mBinding.ivClose.setOnClickListener(this);
        mBinding.layoutContent.setOnClickListener(this);

        // The widget starts in state 2 and stays there until the first successful member query
        // switches it to state 1; an error leaves it unchanged.
        mBinding.loadingWidget.onStateChanged(2);

        // Load-more starts off and is switched off again after every load-more result (see
        // updateRefreshStatus).
        mBinding.refreshLayout.setLoadMore(false);
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        mAdapter = new VoiceRoomAudienceMoreAdapter(mActivity, mActivity.getSupportFragmentManager(),mChannelId,mIsCharger);
        mAdapter.setPageId(PageUtils.findPageId(this));
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvUser.setAdapter(mAdapter);
        mBinding.rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated scroll offset is more than one
                // list height.
                if (getScrollYDistance() > mBinding.rvUser.getHeight()) {
                    mBinding.ivBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivBackToTop.setVisibility(View.GONE);
                }
            }
        });

        mBinding.ivBackToTop.setOnClickListener(v -> {
            mBinding.rvUser.scrollToPosition(0);
            ViewClickTracker.track(v);
        });

        // Waits for the first layout so the content height is known. The listener removes itself
        // first, so the enter animation runs only once.
        mBinding.layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playEnterAnim(mBinding.layoutContent, mBinding.layoutContent.getHeight());
            }
        });

    }


     /**
      * isRefresh true reloads from the first page and replaces the list; false appends the page
      * after mLastTimeStamp. Both paths finish in updateRefreshStatus or updateNoData, which reset
      * the refresh layout.
      */
     private void loadData(boolean isRefresh) {
        if (RepoHelper.getVoiceRoomRepo() == null) {
            return;
        }
        if (isRefresh) {
            // The cursor must be reset before the query below reads it, or a refresh would start
            // from the last loaded page.
            mLastTimeStamp = 0;
            mCompositeDisposable.add(VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo()
                    .getVoiceRoomDetail(mChannelId, false)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(detail -> {
                        if (detail != null && detail.getRoom() != null) {
                            // The title counts members not on the mic: memberCount 20 and
                            // speakerCount 3 show "17".
                            int count = detail.getRoom().memberCount;
                            int micCount = detail.getRoom().speakerCount;
                            mBinding.tvTitle.setText(String.format(Util.d(""),
                                    "" + (count - micCount)));
                        }
                    }));
        }
        mCompositeDisposable.add(VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo()
                .queryByRole(mChannelId, mLastTimeStamp, Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(vo -> {
                    mBinding.loadingWidget.onStateChanged(1);
                    // An empty page on refresh clears the list; on load-more it ends paging (see
                    // updateNoData).
                    if (CollectionUtil.isEmpty(vo.getRoomMemberList())) {
                        updateNoData(isRefresh);
                    } else {
                        if (isRefresh) {
                            mAdapter.replaceAll(vo.getRoomMemberList());
                        } else {
                            mAdapter.appendData(vo.getRoomMemberList());
                        }
                        // The cursor moves only after the adapter has the page, and always to the
                        // last member of the page just received.
                        updateTimeStamp(vo.getRoomMemberList());
                        updateRefreshStatus(isRefresh);
                    }
                }, throwable -> {
                    updateNoData(isRefresh);
                }));
    }

    /**
     * On refresh the adapter shows its empty state. On load-more a toast is shown and pull is
     * disabled, which stays in effect until a later refresh calls enablePull.
     */
    private void updateNoData(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setEmpty();
        } else {
            ToastUtil.showToast(getActivity(), Util.d(""));
            mBinding.refreshLayout.disablePull();
        }
        updateRefreshStatus(isRefresh);
    }
    private void updateTimeStamp(List<VoiceRoomMember> users) {
        if (CollectionUtil.isNoEmpty(users)) {
            // Only the last member counts, so the list is taken to be ordered by createTime. If
            // that member is null, the cursor stays put and the next load-more asks for the same
            // page again.
            VoiceRoomMember member = users.get(users.size() - 1);
            if (member != null) {
                mLastTimeStamp = member.getCreateTime();
            }
        }
    }

    /**
     * Refresh ends the pull spinner and turns pull back on; load-more only stops the load-more
     * state.
     */
    private void updateRefreshStatus(boolean isRefresh) {
        if (isRefresh) {
            mBinding.refreshLayout.enablePull();
            mBinding.refreshLayout.setRefreshing(false);
        } else {
            mBinding.refreshLayout.setLoadMore(false);
        }
    }
    /**
     * 页面埋点key
     *
     * @return PageViewInfo
     */
    @Override
    public PageViewInfo buildPageInfo() {
        // The room and role fields are filled only when both the cached room and the cached own
        // member exist; otherwise the parameter is sent with only its constructor value.
        VoiceRoomAudienceParam f = new VoiceRoomAudienceParam(Util.d(""));
        VoiceRoomMember owner = VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo();
        VoiceRoomInfo room = VoiceRoomCache.getInstance().getRoomInfo();
        if (room != null && owner != null) {
            boolean isPublic = room.isPublicRoomType();
            String socialValue = Util.d("");
            String otherValue = Util.d("");
            String publicValue = Util.d("");
            // The room type falls back to otherValue, and a public room takes priority over a
            // social one.
            String roomType = otherValue;
            if (isPublic) {
                roomType = publicValue;
            } else if (room.isSocialRoomType()) {
                roomType = socialValue;
            }

            String type;
            // Roles are checked in order owner, host, speaker. The first match wins, and the three
            // room-type strings are reused as the role values.
            if (owner.isOwner()) {
                type = publicValue;
            } else if (owner.isHost()) {
                type = socialValue;
            } else if (owner.isJustSpeaker()) {
                type = otherValue;
            } else {
                type = Util.d("");
            }
            f.houseId = room.channelId;
            f.houseType = roomType;
            f.type = type;
        }
        return new PageViewInfo(f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_room_audience_more, container, false);
        return mBinding.getRoot();
    }




    /**
     * Estimates the scroll offset on the assumption that every row is as tall as the first visible
     * one: position 5, row height 100 and top -30 give 5 * 100 + 30 = 530. When nothing is
     * visible, findViewByPosition returns null; the exception is caught and 0 is returned.
     */
    public  int getScrollYDistance() {
        int distance = 0;
        try{
            RecyclerView.LayoutManager layoutManager = mBinding.rvUser.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(position);
                distance = position * firstVisibleChildView.getHeight() - firstVisibleChildView.getTop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return distance;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on layoutContent reach this method but only get tracked. The content area
        // consumes them, so taps inside it do not fall through to the root and close the panel.
        if(id == R.id.root  || id == R.id.iv_close){
            dismiss();
        }
        ViewClickTracker.track(v);
    }

    public void dismiss(){
        // The exit animation starts first. Disposal and adapter release happen at once, while the
        // fragment is removed only when the animation ends.
        playExitAnim(mBinding.layoutContent, mBinding.layoutContent.getHeight());
        if(mCompositeDisposable!= null)
            mCompositeDisposable.dispose();
        if(mAdapter != null)
            mAdapter.release();
    }

    public void playEnterAnim(View view, int height){
        // Animates the property from the full content height down to 0 over 350 ms.
        float[] values  = new float[]{height,0};
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,Util.d(""),values);
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

    public void playExitAnim(View view, int height){
        // The root background is cleared as soon as the exit starts, before the content finishes
        // moving away.
        mBinding.getRoot().setBackground(null);
        float [] values  = new float[]{0,height};
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,Util.d(""),values);

        objectAnimator.setDuration(350);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fragment is removed only here, so it stays attached for the full 350 ms of
                // the exit.
                exitFragment(true);
            }
        });
        objectAnimator.start();
    }

    /**
     * Removes this fragment from its parent manager. Any exception is swallowed, for example the
     * IllegalStateException getParentFragmentManager throws when the fragment is no longer
     * attached. The only call passes true, allowing state loss.
     */
    private void exitFragment(boolean allowStateLoss) {
        try{
            FragmentTransaction beginTransaction =
                getParentFragmentManager().beginTransaction();
            beginTransaction.remove(this);
            if (allowStateLoss) {
                beginTransaction.commitAllowingStateLoss();
            } else {
                beginTransaction.commit();
            }
        }catch (Exception e){
            return;
        }

    }
}
