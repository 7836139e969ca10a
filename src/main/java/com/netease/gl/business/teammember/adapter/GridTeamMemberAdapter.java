/*
 * Shows team members as a two-level list: an outer adapter draws one row per TeamMembersMainEntity
 * group, and each row holds a nested vertical RecyclerView driven by InnerAdapter. setData
 * replaces the group list and redraws everything. Binding a group row builds a fresh InnerAdapter
 * over that group's UserInfo list. Each member row shows an avatar, a display name, an owner or
 * manager badge and a follow button. Follow state and follow requests go through LiveData
 * observers that detach after their first value; the item view's tag holds the bound uid so late
 * answers for a recycled row are dropped.
 */
package com.netease.gl.business.teammember.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.model.TeamMembersMainEntity;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GridTeamMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Team id handed to every nested adapter for role and team-nick lookups.
     */
    private String mTeamId;
    private List<TeamMembersMainEntity> mTeamMembersMainEntityList;
    /**
     * Used for page ids in click logging and as the host when opening a member's home page.
     */
    private Fragment mFragment;

    public GridTeamMemberAdapter(String teamId, Fragment fragment) {
        mTeamId = teamId;
        mFragment = fragment;
    }

    /**
     * Returns the list as held: null before the first setData call, an empty list after
     * setData(null).
     */
    public List<TeamMembersMainEntity> getData() {
        return mTeamMembersMainEntityList;
    }

    /**
     * Flat member list; the search key only matters when the highlight flag is set, and
     * setUserInfoList swaps list and key together.
     */
    public static class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<UserInfo> userInfoList;
        private String mTeamId;
        private Fragment mFragment;
        private String mSearchKey;
        private boolean mDeedHighLight;
        private boolean mNeedDivider;

        public class ViewHolderInner extends RecyclerView.ViewHolder {

            private HeadImageView ivHead;
            private TextView tvName;
            private TextView tvJob;
            private TextView tvFollow;
            private View vDivider;

            public ViewHolderInner(View view) {
                super(view);
                ivHead = view.findViewById(R.id.iv_head);
                tvName = view.findViewById(R.id.tv_name);
                tvJob = view.findViewById(R.id.tv_job);
                tvFollow = view.findViewById(R.id.tv_follow);
                vDivider = view.findViewById(R.id.v_divider);
            }

            /**
             * Hides the button for an empty uid, a missing follow repo or the current user's own
             * uid; otherwise asks the repo and reacts to the first answer only, since the observer
             * removes itself.
             */
            private void checkIsFollowed(String uid) {
                if (TextUtils.isEmpty(uid) || RepoHelper.getFollowRepo() == null || uid.equals(RepoHelper.getUid())) {
                    tvFollow.setVisibility(View.INVISIBLE);
                    return;
                }
                LiveData<Boolean> liveData = RepoHelper.getFollowRepo().isFollowed(uid);
                liveData.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean b) {
                        liveData.removeObserver(this);
                        // The view may have been recycled for another user meanwhile
                        if (!(itemView.getTag() instanceof String) || !itemView.getTag().equals(uid)) {
                            return;
                        }
                        // A null answer counts as not followed, so the button shows.
                        tvFollow.setVisibility(b != null && b ? View.INVISIBLE : View.VISIBLE);
                    }
                });
            }

            /**
             * On failure the toast uses the server message, or the follow_fail string when it is
             * missing or empty; on success the button is hidden.
             */
            private void follow(String userId) {
                if (TextUtils.isEmpty(userId) || RepoHelper.getFollowRepo() == null) {
                    return;
                }
                LiveData<GLProtoResult> liveData = RepoHelper.getFollowRepo().follow(userId);
                liveData.observeForever(new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(@Nullable GLProtoResult result) {
                        liveData.removeObserver(this);
                        if (result == null || !result.isSuccess()) {
                            String msg = result == null ? "" : result.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ContextProvider.getGlobalContext().getResources().getString(R.string.follow_fail);
                            }
                            ToastUtil.showToast(itemView.getContext(), msg);
                        } else {
                            tvFollow.setVisibility(View.INVISIBLE);
                            ToastUtil.showToast(itemView.getContext(), R.string.feed_action_follow_success);
                        }
                    }
                });

                // Runs right after the request is sent, so the click is logged whether or not the
                // follow later succeeds.
                TeamInfoLogHelper.clkFollowVip(PageUtils.findPageId(mFragment));
            }

            /**
             * Name precedence is alias from the followed-data cache, then team nick, then the
             * user's own nick; the icon comes from the entity, or from the NimUIKit provider when
             * the entity's icon is empty. With no entity both stay null.
             */
            public void bindData(UserInfo userInfo, int position, boolean deedHighLight, String searchKey) {
                UserInfoEntity userInfoEntity = null;
                if (userInfo != null) {
                    userInfoEntity = userInfo.getUinfo();
                }
                String icon = null;
                String nick = null;
                if (userInfoEntity != null) {
                    if (TextUtils.isEmpty(userInfoEntity.getIcon())) {
                        com.netease.gl.coreim.chat.common.interfaces.UserInfo user = NimUIKit.getUserInfoProvider()
                                .checkUserInfo(userInfo.getUid());
                        if (user != null) {
                            icon = user.getAvatar();
                        }
                    } else {
                        icon = userInfoEntity.getIcon();
                    }
                    nick = Sdks.getServiceUserSdk().followedDataCache().getAlias(userInfoEntity.getUid());
                    if (TextUtils.isEmpty(nick)) {
                        nick = TeamHelper.getTeamNick(mTeamId, userInfoEntity.getUid());
                        if (TextUtils.isEmpty(nick)) {
                            nick = userInfoEntity.getNick();
                        }
                    }
                }
                if (userInfo != null) {
                    // Owner is checked first, so a uid that passes both checks gets the owner
                    // badge.
                    if (TeamHelper.isTeamOwner(mTeamId, userInfo.getUid())) {
                        tvJob.setBackgroundResource(R.drawable.sh_leader_group_job);
                        tvJob.setText(Util.d(""));
                        tvJob.setVisibility(View.VISIBLE);
                    } else if (TeamHelper.isTeamManager(mTeamId, userInfo.getUid())) {
                        tvJob.setBackgroundResource(R.drawable.sh_manager_group_job);
                        tvJob.setText(Util.d(""));
                        tvJob.setVisibility(View.VISIBLE);
                    } else {
                        tvJob.setVisibility(View.GONE);
                    }
                }
                // Set before checkIsFollowed so its callback can compare the tag with the uid it
                // asked about.
                itemView.setTag(userInfo != null ? userInfo.getUid() : null);
                checkIsFollowed(userInfo != null ? userInfo.getUid() : null);
                if (deedHighLight) {
                    SearchMatchHelper.setHighlightDefault(tvName, nick, searchKey);
                } else {
                    tvName.setText(nick);
                }
                ivHead.loadAvatarByUrl(icon);
                // Listeners are set again on every bind so a recycled view acts on the user it now
                // shows.
                tvFollow.setOnClickListener(v -> follow(userInfo != null ? userInfo.getUid() : null));
                itemView.setOnClickListener(v -> {
                    if (userInfo != null) {
                        // Navigation and logging only happen while the fragment is attached to an
                        // activity.
                        if (mFragment != null && mFragment.getActivity() != null) {
                            NimUIKitImpl.getSessionListener().onHomePage(mFragment, mFragment.getActivity(), userInfo.getUid(), mTeamId);
                            TeamInfoLogHelper.clkGroupMemberPageMemberInfo(PageUtils.findPageId(mFragment), userInfo.getUid());
                        }
                    }
                });

                if (mNeedDivider) {
                    // Hides the divider on the last row only; with 3 items, positions 0 and 1 show
                    // it and position 2 does not.
                    vDivider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
                } else {
                    vDivider.setVisibility(View.GONE);
                }
            }
        }

        public InnerAdapter(List<UserInfo> userInfoList, String teamId, boolean deedHighLight, Fragment fragment, boolean needDivider) {
            this.userInfoList = userInfoList;
            mTeamId = teamId;
            mDeedHighLight = deedHighLight;
            mFragment = fragment;
            mNeedDivider = needDivider;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never reached with it.
            return userInfoList != null ? userInfoList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolderInner) {
                ((ViewHolderInner) holder).bindData(userInfoList.get(position), position, mDeedHighLight, mSearchKey);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_team_member_rv, parent, false);
            return new ViewHolderInner(view);
        }

        /**
         * Redraws every row, so the new search key reaches rows already on screen.
         */
        public void setUserInfoList(List<UserInfo> userInfoList, String searchKey) {
            this.userInfoList = userInfoList;
            this.mSearchKey = searchKey;
            notifyDataSetChanged();
        }
    }

    /**
     * Outer row holding a category header and the nested member list.
     */
    public class ViewHolderGridTeamMember extends RecyclerView.ViewHolder {

        private TextView tvCategory;
        private RecyclerView rvMembers;

        public ViewHolderGridTeamMember(View view) {
            super(view);

            tvCategory = view.findViewById(R.id.tv_category);
            rvMembers = view.findViewById(R.id.rv_members);
        }

        public void bindData(TeamMembersMainEntity self, int position) {
            if (self == null) {
                return;
            }
            // The header is formatted one of two ways: a count alone, or the category name with
            // the count; the count is 0 when the group's list is null.
            if (Util.d("").equals(self.getCategory())) {
                tvCategory.setText(String.format(Util.d(""), self.getUserInfoList() != null ? self.getUserInfoList().size() : 0));
            } else {
                tvCategory.setText(String.format(Util.d(""), self.getCategory(), self.getUserInfoList() != null ? self.getUserInfoList().size() : 0));
            }
            // Each bind creates a new layout manager and InnerAdapter with highlight and dividers
            // off, so the inner search key stays null here.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            rvMembers.setLayoutManager(layoutManager);
            InnerAdapter innerAdapter = new InnerAdapter(self.getUserInfoList(), mTeamId, false, mFragment, false);
            rvMembers.setAdapter(innerAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return mTeamMembersMainEntityList != null ? mTeamMembersMainEntityList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes the group at this position; a null group leaves the recycled row's previous
        // header and list in place.
        if (holder instanceof ViewHolderGridTeamMember) {
            ((ViewHolderGridTeamMember)holder).bindData(mTeamMembersMainEntityList.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_team_member, parent, false);
        return new ViewHolderGridTeamMember(view);
    }

    /**
     * A null argument becomes an empty list, so getItemCount returns 0 rather than relying on a
     * null check.
     */
    public void setData(List<TeamMembersMainEntity> mainEntityList) {
        if (mainEntityList == null) {
            mTeamMembersMainEntityList = new ArrayList<>();
        } else {
            mTeamMembersMainEntityList = mainEntityList;
        }
        notifyDataSetChanged();
    }
}
