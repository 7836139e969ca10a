/*
 * Loads a team's members for a contact picker and supplies the row view holders that render them.
 * load() fetches members asynchronously through the team provider and drops the members that the
 * three filter flags exclude. It wraps each remaining member's profile data in a minimal UserInfo
 * adapter, stores the count in friendCount and posts the sessions built by TeamSelectSessions. The
 * select-list and search-result holders then work out each row's display name and selection state
 * from the view model. The filter flags are read inside the fetch callback, so the setters must
 * run before that callback fires.
 */
package com.netease.gl.business.teammember.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.ait.session.TeamSelectSessions;
import com.netease.gl.business.contact.adapter.vh.ContactSearchItemViewHolder;
import com.netease.gl.business.contact.adapter.vh.ContactSelectItemViewHolder;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemContactSearchItemBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamSelectViewModel extends BaseSelectViewModel {
    /**
     * Exclusion flags checked per member in load(): myself compares the member's account with
     * RepoHelper.getUid(), owner and manager use the TeamHelper role checks.
     */
    protected   boolean needFilterMyself;
    protected   boolean needFilterOwner;
    protected   boolean needFilterManager;


    public TeamSelectViewModel(Application app) {
        super(app);
    }

    @Override
    public ContactSearchItemViewHolder getBaseSearchItemViewHolder(Context context, ViewGroup parent, BaseSelectViewModel viewModel) {
        // Enabling the second name makes bind show match tips, such as a matched group nickname,
        // under the display name.
        ContactSearchItemViewHolder holder = TeamSearchItemViewHolder.create(context, parent, viewModel);
        holder.setShowSecondName(true);
        return holder;
    }

    @Override
    public ContactSelectItemViewHolder getBaseSelectItemViewHolder(ViewGroup parent, BaseSelectViewModel viewModel, boolean singleChoiceMode) {
        return new TeamSelectItemViewHolder(parent, viewModel, singleChoiceMode);
    }

    @Override
    public LiveData<BaseSelectSessions> load() {
        MutableLiveData<BaseSelectSessions> ret = new MutableLiveData<>();
        // Without a team id no fetch is made, so the returned LiveData never receives a value.
        if (getTeamId() == null) {
            return ret;
        }

        NimUIKit.getTeamProvider().fetchTeamMemberList(getTeamId(), new SimpleCallback<List<TeamMember>>() {

            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                List<com.netease.gl.serviceuser.proto.model.UserInfo> list = new ArrayList<>();
                // On failure or a null or empty result the list stays empty, so friendCount
                // becomes 0 and an empty session set is still posted.
                if (success && result != null && !result.isEmpty()) {
                    for (TeamMember teamMember : result) {
                        // A member is skipped when any enabled filter matches; with
                        // needFilterMyself and needFilterOwner both set, the current user and the
                        // owner are both left out.
                        if ((needFilterMyself && teamMember !=null && teamMember.getAccount() !=null && teamMember.getAccount().equals(RepoHelper.getUid())) ||
                                (needFilterOwner && TeamHelper.isTeamOwner(teamMember)) ||
                                (needFilterManager && TeamHelper.isTeamManager(teamMember))) {
                            continue;
                        }
                        // Prefers the user info provider's profile; if it returns null, falls back
                        // to the member's account and team nickname and leaves the icon unset.
                        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(teamMember.getAccount());
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        if (userInfo != null) {
                            userInfoEntity.setIcon(userInfo.getAvatar());
                            userInfoEntity.setUid(userInfo.getAccount());
                            userInfoEntity.setNick(userInfo.getName());
                        } else {
                            userInfoEntity.setUid(teamMember.getAccount());
                            userInfoEntity.setNick(teamMember.getTeamNick());
                        }
                        list.add(new UserinfoSimple(userInfoEntity));
                    }
                }
                // Counts only the members left after filtering, not the team's full size.
                friendCount.set(list.size());
                // postValue delivers the sessions on the main thread whichever thread runs the
                // callback.
                ret.postValue(TeamSelectSessions.build(teamId, list));
            }
        });
        return ret;
    }

    public void setNeedFilterMyself(boolean needFilterMyself) {
        this.needFilterMyself = needFilterMyself;
    }

    public void setNeedFilterOwner(boolean needFilterOwner) {
        this.needFilterOwner = needFilterOwner;
    }

    public void setNeedFilterManager(boolean needFilterManager) {
        this.needFilterManager = needFilterManager;
    }

    /**
     * Adapts a UserInfoEntity to the UserInfo interface the select sessions expect; only the uid
     * and uinfo carry data, and every other accessor returns null or zero.
     */
    public static class UserinfoSimple implements com.netease.gl.serviceuser.proto.model.UserInfo {

        private UserInfoEntity mUserInfoEntity;

        public UserinfoSimple(UserInfoEntity mUserInfoEntity){
            this.mUserInfoEntity=mUserInfoEntity;
        }

        @Override
        public String getUid() {
            // A missing entity yields an empty uid rather than null.
            if (mUserInfoEntity == null){
                return "";
            }
            return mUserInfoEntity.getUid();
        }

        @Override
        public UserInfoEntity getUinfo() {
            return mUserInfoEntity;
        }

        @Override
        public ImInfoEntity getImInfo() {
            return null;
        }

        @Override
        public UserSnsInfoFullEntity getUserSnsInfo() {
            return null;
        }

        @Override
        public CCLiveEntity getCCLiveEntity() {
            return null;
        }

        @Override
        public double getSnsInfoPercentage() {
            return 0;
        }

        @Override
        public RoleEntity getRole(int i) {
            return null;
        }

        @Override
        public int getRoleCount() {
            return 0;
        }

        @Override
        public RecordEntity getRecord() {
            return null;
        }

        @Override
        public String getCcUid() {
            return null;
        }

        @Override
        public long getDistance() {
            return 0;
        }
    }

    /**
     * Row in the member select list, which overrides the name set by the base bind.
     */
    public static class TeamSelectItemViewHolder extends ContactSelectItemViewHolder {

        public TeamSelectItemViewHolder(ViewGroup parent, BaseSelectViewModel viewModel, boolean singleChoiceMode) {
            super(parent, viewModel, singleChoiceMode);
        }

        @Override
        public void onBindViewHolder(com.netease.gl.serviceuser.proto.model.UserInfo obj, List<Object> payloads) {
            // The base bind runs first, and the name text it set is then replaced below.
            super.onBindViewHolder(obj, payloads);
            String userName = null;
            // Name priority is the followed-user alias, then the team nickname, then the profile
            // nick; if obj or its uinfo is null, the name stays null and the text is cleared.
            if (obj != null && obj.getUinfo()!=null) {
                userName = Sdks.getServiceUserSdk().followedDataCache().getAlias(obj.getUid());
                if (TextUtils.isEmpty(userName)) {
                    userName = TeamHelper.getTeamNick(viewModel.getTeamId(), obj.getUid());
                    if (TextUtils.isEmpty(userName)) {
                        userName = obj.getUinfo().getNick();
                    }

                }

            }
            this.userName.setText(userName);
        }
    }


    /**
     * Row in the search results, which shows a highlighted team display name, identity badges,
     * optional match tips and the choose state.
     */
    public static class TeamSearchItemViewHolder extends ContactSearchItemViewHolder {

        private TeamSearchItemViewHolder(ItemContactSearchItemBinding binding, BaseSelectViewModel viewModel) {
            super(binding, viewModel);
        }

        public static TeamSearchItemViewHolder create(Context context, ViewGroup parent, BaseSelectViewModel viewModel) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            ItemContactSearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_search_item, parent, false);
            return new TeamSearchItemViewHolder(binding, viewModel);
        }

        @Override
        public void onBindViewHolder(final com.netease.gl.serviceuser.proto.model.UserInfo obj, List<Object> payloads) {
            Pair<CharSequence, Boolean> ret = null;
            // The team display name is the text that is highlighted and matched against the search
            // keyword.
            String teamName = TeamHelper.getDisplayNameWithoutMe(mViewModel.getTeamId(), obj.getUid());
            String iconName = null;
            String accountId = null;
            if (obj.getUinfo() != null) {
                iconName = obj.getUinfo().getIcon();
                accountId = obj.getUinfo().getUid();
            }

            // Looks up the identity data for this uid and updates the badge views next to the
            // name.
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), obj.getUid());
            IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivAfterName, mBinding.tvFirstName, mBinding.ivV);

            GLImageLoader.build(mBinding.userHead)
                    .displayAvatar(iconName)
                    .into(mBinding.userHead);
            // Highlights the current search keyword inside the first-name text.
            SearchMatchHelper.setHighlightDefault(mBinding.tvFirstName, teamName, getSearchKeyword());
            if (isShowSecondName()) {
                // A null result hides the second line; otherwise second says whether the match
                // came from the group nickname, which picks the prefix placed before the matched
                // text in first.
                ret = TeamSelectSessions.TeamMatchHelper.getMatchTips(context, obj.getUid(), teamName, getSearchKeyword(), mViewModel.getTeamId());

                if (ret == null) {
                    mBinding.tvSecondName.setVisibility(View.GONE);
                } else {

                    Boolean isGroupNick = ret.second;
                    CharSequence preTip = null;

                    if (isGroupNick) {
                        preTip = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_team_select_view_model_group_nickname_));
                    } else {
                        preTip = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_team_select_view_model_great_god_nickname_));
                    }

                    // concat keeps the spans of the matched text, so its highlight survives after
                    // the prefix is added.
                    CharSequence charSequence2= TextUtils.concat(preTip, ret.first);

                    mBinding.tvSecondName.setText(charSequence2);
                    mBinding.tvSecondName.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.tvSecondName.setVisibility(View.GONE);
            }
            // Single-choice mode shows no checkbox, so the choose state is not computed.
            if (mViewModel.isSingleMode()) {
                mBinding.ivChoose.setVisibility(View.GONE);
            } else {
                ChooseState state = ChooseState.NORMAL;
                mBinding.ivChoose.setVisibility(View.VISIBLE);
                // State precedence is already or default selected, then currently selected, then
                // selection full, then NORMAL; an account that is both default and currently
                // selected shows ALREADY_SELECTED.
                if (mViewModel.isAlreadySelectedAccount(accountId) || mViewModel.isDefaultSelectedAccounts(accountId)) {
                    state = ChooseState.ALREADY_SELECTED;
                } else if (mViewModel.isSelectedUid(accountId)) {
                    state = ChooseState.SELECTED;
                } else if (mViewModel.isSelectedFull()) {
                    state = ChooseState.UN_SELECTED_FULL;
                }
                updateChooseState(state);
            }
            // The last row hides its bottom divider so the list does not end with a line.
            if (isLastItem()) {
                mBinding.vBottomDivider.setVisibility(View.GONE);
            } else {
                mBinding.vBottomDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
