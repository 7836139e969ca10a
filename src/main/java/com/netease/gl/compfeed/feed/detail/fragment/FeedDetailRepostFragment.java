package com.netease.gl.compfeed.feed.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailRepostAdapter;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

/**
 * The repost tab of the feed detail (position 3 of FeedDetailAdapter): the feeds that repost this
 * one, newest first, with their author, the author's role and the repost text.
 */
public class FeedDetailRepostFragment extends FeedDetailFragmentVM implements PageItemProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FeedDetailRepostAdapter adapter;
    private boolean isNeedLoadMore = true;

    public static FeedDetailRepostFragment newInstance(FeedEntity feedEntity) {
        FeedDetailRepostFragment fragment = new FeedDetailRepostFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Util.d(""), feedEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hookNeedLoadMore(int direction) {
        return isNeedLoadMore;
    }

    @Override
    public int emptyImageResId() {
        return R.drawable.pic_nothing;
    }

    @Override
    public String emptyDesc() {
        return getString(R.string.feed_detail_repost_empty);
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
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedDetailRepostAdapter(new ArrayList<>());
        adapter.setDelegate(new BaseDelegate<FeedEntity>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RepostViewHolder(parent, FeedDetailRepostFragment.this, viewModel);
            }
        });
        recyclerView.setAdapter(adapter);
        viewModel.observeRefresh().observe(this, refreshModel -> {
            if (refreshModel != null && refreshModel.refreshing
                    && (refreshModel.pageIndex == RefreshModel.PageIndex.INDEX_ALL || refreshModel.pageIndex == 3)) {
                fetchNew();
            }
        });
    }

    @Override
    public void loadDataWithAuth(boolean refresh) {
        super.loadDataWithAuth(refresh);
        fetchNew();
    }

    @Override
    public void refresh() {
        fetchNew();
    }

    private void fetchNew() {
        maxTime = Long.MAX_VALUE;
        queryRepostFeed();
    }

    @Override
    public void fetchOld() {
        List<FeedEntity> list = adapter.getDataList();
        maxTime = list.isEmpty() ? Long.MAX_VALUE : list.get(list.size() - 1).getCreateTime();
        queryRepostFeed();
    }

    private void queryRepostFeed() {
        final boolean firstPage = maxTime == Long.MAX_VALUE;
        final LiveData<GLResult<List<FeedEntity>>> result = viewModel.fetchRepostFeed(feedId, feedUid, maxTime, minTime, count);
        result.observe(this, new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(GLResult<List<FeedEntity>> listGLResult) {
                result.removeObserver(this);
                stopRefresh();
                if (listGLResult == null || !listGLResult.isSuccess()) {
                    showError();
                    return;
                }
                List<FeedEntity> list = listGLResult.getSpecific() == null ? new ArrayList<>() : listGLResult.getSpecific();
                if (firstPage) {
                    adapter.resetDataList(list);
                } else {
                    int start = adapter.getItemCount();
                    adapter.addAll(list);
                    adapter.notifyItemRangeInserted(start, list.size());
                }
                isNeedLoadMore = !list.isEmpty();
                showEmpty(adapter.isFeedEntityEmpty());
            }
        });
    }

    @Override
    public String getProxyPageId() {
        if (getParentFragment() instanceof FeedCommentDialogFragment) {
            return ((FeedCommentDialogFragment) getParentFragment()).getProxyPageId();
        } else {
            return PageUtils.findPageId(getActivity());
        }
    }

    /** One reposting feed: its author's avatar and name (click: the author's home page), role and text. */
    public static class RepostViewHolder extends BaseViewHolder<FeedEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Fragment fragment;
        private final FeedDetailViewModel viewModel;
        ImageView userHead;
        TextView userName;
        TextView role;
        TextView content;
        private FeedEntity boundData;

        public RepostViewHolder(ViewGroup parent, Fragment fragment, FeedDetailViewModel viewModel) {
            super(parent, R.layout.item_feed_detail_repost);
            this.fragment = fragment;
            this.viewModel = viewModel;
        }

        @Override
        public void findViews() {
            userHead = itemView.findViewById(R.id.user_head);
            userName = itemView.findViewById(R.id.user_name);
            role = itemView.findViewById(R.id.tv_role);
            content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindViewHolder(final FeedEntity data, List<Object> payloads) {
            if (data == null) {
                return;
            }
            final RepostViewHolder holder = this;
            boundData = data;
            content.setText(data.getContent());
            final LiveData<UserInfoEntity> userInfoLd = viewModel.queryUserInfoAsync(data.getUid());
            userInfoLd.observeForever(new Observer<UserInfoEntity>() {
                @Override
                public void onChanged(UserInfoEntity entity) {
                    userInfoLd.removeObserver(this);
                    if (holder.boundData != data) {
                        return;
                    }
                    if (entity != null) {
                        holder.userName.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(entity));
                        GLImageLoader.build(holder.userHead).displayAvatar(entity.getIcon()).into(holder.userHead);
                    } else {
                        holder.userName.setText("");
                        holder.userHead.setImageResource(R.drawable.avatar_default_head);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38655, new Class[]{View.class}, Void.TYPE).isSupported) {
                                Fragment fragment = holder.fragment;
                                HomePageActivity.start(fragment, fragment.getContext(), data.getUid());
                            }
                        }
                    });
                    // Roles are cached under their composite id; the feed carries its role as JSON.
                    RoleEntity feedRole = data.getRoleEntity();
                    if (feedRole == null) {
                        holder.role.setText("");
                        return;
                    }
                    final LiveData<RoleEntity> roleEntityLd = viewModel.queryRoleById(feedRole.getCompositeRoleId());
                    roleEntityLd.observeForever(new Observer<RoleEntity>() {
                        @Override
                        public void onChanged(RoleEntity roleEntity) {
                            if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 38656, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            roleEntityLd.removeObserver(this);
                            if (holder.boundData != data) {
                                return;
                            }
                            if (roleEntity != null) {
                                holder.role.setText(String.format(Util.decode(""), roleEntity.getNick(), roleEntity.getServer()));
                            } else {
                                holder.role.setText("");
                            }
                        }
                    });
                }
            });
        }
    }
}
