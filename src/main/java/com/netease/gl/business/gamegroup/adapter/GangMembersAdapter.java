package com.netease.gl.business.gamegroup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.im.R;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.session.game.utils.GameGangHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a gang by category: one row per category (its name and its members), the members
 * listed by InnerAdapter, which also lists the search results.
 */
public class GangMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GangMembersMainEntity> mGangMembersMainEntityList = new ArrayList<>();

    /** The view model, screen and gang id are those of the members screen; the rows need none of them yet. */
    public GangMembersAdapter(GangMemberViewModel viewModel, Activity activity, String guildId) {
    }

    public List<GangMembersMainEntity> getData() {
        return mGangMembersMainEntityList;
    }

    public void setData(List<GangMembersMainEntity> mainEntityList) {
        mGangMembersMainEntityList = mainEntityList == null ? new ArrayList<>() : mainEntityList;
        notifyDataSetChanged();
    }

    public static class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GangRoleInfoEntity> mGangRoleList;
        private final boolean mNeedHighLight;
        private final boolean mNeedDivider;
        private String mSearchKey;

        public InnerAdapter(List<GangRoleInfoEntity> gangRoleList, GangMemberViewModel viewModel, boolean needHighLight,
                            Activity activity, String guildId, boolean needDivider) {
            mGangRoleList = gangRoleList;
            mNeedHighLight = needHighLight;
            mNeedDivider = needDivider;
        }

        public void setGangRoleList(List<GangRoleInfoEntity> gangRoleList, String searchKey) {
            mGangRoleList = gangRoleList;
            mSearchKey = searchKey;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mGangRoleList != null ? mGangRoleList.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_team_member_rv, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MemberViewHolder) holder).bindData(mGangRoleList.get(position), position);
        }

        private class MemberViewHolder extends RecyclerView.ViewHolder {
            private final HeadImageView ivHead;
            private final TextView tvName;
            private final TextView tvJob;
            private final View tvFollow;
            private final View vDivider;

            MemberViewHolder(View view) {
                super(view);
                ivHead = view.findViewById(R.id.iv_head);
                tvName = view.findViewById(R.id.tv_name);
                tvJob = view.findViewById(R.id.tv_job);
                tvFollow = view.findViewById(R.id.tv_follow);
                vDivider = view.findViewById(R.id.v_divider);
            }

            void bindData(GangRoleInfoEntity member, int position) {
                itemView.setTag(member);
                LiveData<String> avatarLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(member.getAppKey(), member.getAvatar());
                avatarLd.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String path) {
                        avatarLd.removeObserver(this);
                        // The row may show another member by now.
                        if (itemView.getTag() == member) {
                            ivHead.loadAvatarByUrl(path);
                        }
                    }
                });
                if (mNeedHighLight) {
                    SearchMatchHelper.setHighlightDefault(tvName, member.getNick(), mSearchKey);
                } else {
                    tvName.setText(member.getNick());
                }
                if (GameGangHelper.canShowJobName(member)) {
                    tvJob.setText(member.getOrgJobName());
                    tvJob.setVisibility(View.VISIBLE);
                } else {
                    tvJob.setVisibility(View.GONE);
                }
                tvFollow.setVisibility(View.GONE);
                vDivider.setVisibility(mNeedDivider && position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCategory;
        private final RecyclerView rvMembers;

        CategoryViewHolder(View view) {
            super(view);
            tvCategory = view.findViewById(R.id.tv_category);
            rvMembers = view.findViewById(R.id.rv_members);
        }

        void bindData(GangMembersMainEntity entity) {
            tvCategory.setText(entity.getCategory());
            rvMembers.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvMembers.setAdapter(new InnerAdapter(entity.getGangRoleInfoEntityList(), null, false, null, null, false));
        }
    }

    @Override
    public int getItemCount() {
        return mGangMembersMainEntityList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bindData(mGangMembersMainEntityList.get(position));
    }
}
