/*
 * Shows one chat group in a ranking list: name, member count, weeks at the top, avatar, rank badge
 * and a single action button whose label and click handler depend on whether the user can join,
 * has applied, or is already in the group. setTeam fills the row and picks the button state, and
 * mCurrentButtonType records it for the row click handler. Game groups use the adapter's gang
 * entity and a join dialog. Other groups go through the IM SDK: a one-shot membership/application
 * check, then a join check on click that ends in the apply screen, a direct join, or a toast.
 * Click handlers also send analytics events through GroupRankLogHelper.
 */
package com.netease.gl.compfeed.circle.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.GroupRankAdapter;
import com.netease.gl.compfeed.circle.fragment.GroupRankFragment;
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper;
import com.netease.gl.compfeed.circle.view.DialogJoinGameGroup;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.LayoutGroupRankItemBinding;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

public class GroupRankViewHolder extends RecyclerView.ViewHolder {
  /**
   * Button states handed to setButtonState; UN_SET_TYPE holds only until the first bind picks a
   * state.
   */
  private static final int UN_SET_TYPE = -1;
  private static final int JOIN__TYPE = 0;
  private static final int APPLY_ALREADY_TYPE = 1;
  private static final int ENTER_TYPE = 2;

  private LayoutGroupRankItemBinding mBinding;
  private Context mContext;
  private GroupRankAdapter mAdapter;
  private GLFragment mFragment;
  /**
   * IM team for non-game groups, looked up in setTeam; for game groups setTeam returns before
   * assigning it, so it keeps whatever an earlier bind left.
   */
  private Team mTeam;
  private RankChatGroupEntity rankChatGroupEntity;
  /**隐藏顶部间距**/
  private boolean mHideTopMargin = false;
  /**
   * Copied from the adapter for game groups and read later by the enter handler to open the gang
   * chat.
   */
  private GangEntity mGangEntity;
  /**
   * Read by the row click handler, so a game group's join dialog opens from the row only while the
   * button shows the join state.
   */
  private int mCurrentButtonType = UN_SET_TYPE;

  public GroupRankViewHolder(LayoutGroupRankItemBinding binding, GroupRankAdapter adapter, GLFragment fragment){
    super(binding.getRoot());
    mBinding = binding;
    mContext = binding.getRoot().getContext();
    mAdapter = adapter;
    mFragment = fragment;
    // Field initializers run before this constructor body, so the listener field is already set
    // when it is attached here.
    binding.getRoot().setOnClickListener(mOpenTeamInfoClickListener);
  }

  /**
   * Inflates the row without attaching it to parent, since RecyclerView attaches holder views
   * itself.
   */
  public static GroupRankViewHolder create(Context context, ViewGroup parent, GroupRankAdapter adapter, GLFragment fragment){
    LayoutGroupRankItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_group_rank_item, parent, false);
    return new GroupRankViewHolder(binding, adapter, fragment);
  }

  /**设置背景**/
  public void setBackgroundType(@SearchBackgroundHelper.BackgroundType int type) {
    mBinding.llContainer.setBackgroundResource(SearchBackgroundHelper.getBackgroundResId(type));
  }

  /**
   * Applies margin as the avatar's left margin only when its params are MarginLayoutParams; other
   * param types are left as they are, and any exception is printed and swallowed.
   */
  public void setViewLeftRightMargin(int margin) {
    try {
      ViewGroup.LayoutParams layoutParams = this.mBinding.avatar.getLayoutParams();
      if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = margin;
        mBinding.avatar.setLayoutParams(layoutParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setHideTopMargin(boolean hideTopMargin) {
    this.mHideTopMargin = hideTopMargin;
  }

  public boolean isHideTopMargin() {
    return this.mHideTopMargin;
  }

  /**
   * Binds one ranking entry; a null entity or a null chatGroup leaves the row unchanged. The
   * entity is stored before the chatGroup check, so click handlers see it even when nothing else
   * is drawn.
   */
  public void setTeam(RankChatGroupEntity entity){
    if(entity == null){
      return;
    }
    rankChatGroupEntity = entity;
    RankChatGroupEntity.RankGroupInfo team = entity.chatGroup;
    if(team == null){
      return;
    }
    mBinding.tvGroupChatName.setText(!TextUtils.isEmpty(team.name) ? team.name : "");
    String groupMember = String.format(mContext.getString(R.string.group_member), team.memberCount);
    mBinding.tvGroupMember.setText(groupMember);

    // A zero or negative streak hides the label; for example 3 shows it with 3 formatted into
    // continuous_top_week.
    if (entity.continuousTop > 0) {
      mBinding.tvContinuousTop.setVisibility(View.VISIBLE);
      mBinding.tvContinuousTop.setText(String.format(mContext.getString(R.string.continuous_top_week), entity.continuousTop));
    } else {
      mBinding.tvContinuousTop.setVisibility(View.GONE);
    }

    // Game groups take their avatar from the game linked to the fragment's config, other groups
    // from the group's own icon; both fall back to the team placeholder.
    if (entity.isGameGroup()) {
      GLImageLoader.build(mFragment).displayTinyAvatar(getIcon())
          .setPlaceHolder(R.drawable.ic_im_team_avatar)
          .into(mBinding.avatar);
    } else {
      GLImageLoader.build(mFragment).displayTinyAvatar(team.icon)
          .setPlaceHolder(R.drawable.ic_im_team_avatar)
          .into(mBinding.avatar);
    }
    // Ranks 1 to 3 get medal drawables with no text; any other non-zero value is drawn as a
    // number, so rank 7 shows "7". Rank 0 returns here, before the game badge and the button state
    // are updated for this bind.
    switch (entity.rank){
      case 0:
        return;
      case 1:
        mBinding.tvRank.setBackground(SkinUtils.getDrawable(this.mContext, R.drawable.ic_group_rank_1));
        mBinding.tvRank.setText("");
        break;
      case 2:
        mBinding.tvRank.setBackground(SkinUtils.getDrawable(this.mContext, R.drawable.ic_group_rank_2));
        mBinding.tvRank.setText("");
        break;
      case 3:
        mBinding.tvRank.setBackground(SkinUtils.getDrawable(this.mContext, R.drawable.ic_group_rank_3));
        mBinding.tvRank.setText("");
        break;
      default:
        mBinding.tvRank.setBackground(SkinUtils.getDrawable(this.mContext, R.drawable.bg_group_rank_pos));
        mBinding.tvRank.setText(String.valueOf(entity.rank));
        break;
    }

    if (entity.isGameGroup()) {
      mBinding.ivGameGroup.setVisibility(View.VISIBLE);
    } else {
      mBinding.ivGameGroup.setVisibility(View.GONE);
    }

    // A game group counts as joined only when the adapter's gang group id equals this group's id;
    // without a gang entity the button offers to join. The return keeps game groups out of the IM
    // team lookup below.
    if(entity.isGameGroup()){
      mGangEntity = mAdapter.getmGangEntity();
      if(mGangEntity != null){
        //本人是已加入群聊
        if(TextUtils.equals(GlGameChatHelper.getGroupId(mGangEntity), team.groupId)){
          setButtonState(ENTER_TYPE);
        }else {
          //未加入的情况下显示加入群聊
          setButtonState(JOIN__TYPE);
        }
      }else {
        //未加入的情况下显示加入群聊
        setButtonState(JOIN__TYPE);
      }
      return;
    }

    // When the IM SDK has no local team for this id the user is treated as not a member.
    mTeam = Sdks.serviceIMSdk.nimUIKit().getTeamById(entity.getCgid());
    if(mTeam == null){
      setButtonState(JOIN__TYPE);
    }else{
      LiveData<Boolean> isApplyJoinGroup = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(mTeam);
      // The observer removes itself on its first value, so the button is set once per bind.
      // Membership wins over a pending application; a null or false value means neither, so the
      // join button is shown.
      isApplyJoinGroup.observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
          isApplyJoinGroup.removeObserver(this);
          if(mTeam != null && mTeam.isMyTeam()){
            setButtonState(ENTER_TYPE);
          }else{
            if(aBoolean != null && aBoolean){
              //申请已加入的情况
              setButtonState(APPLY_ALREADY_TYPE);
            }else{
              //未加入的情况下显示加入群聊
              setButtonState(JOIN__TYPE);
            }
          }
        }
      });
    }
  }

  /**
   * Besides the text and colors, swaps the button's click listener, so each state has its own
   * handler; an unknown type only updates mCurrentButtonType.
   */
  private void setButtonState(int type){
    mCurrentButtonType = type;
    switch (type){
      case JOIN__TYPE:
        mBinding.tvTips.setText(mContext.getResources().getString(R.string.join_group_chat));
        mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.themeColorPrimary));
        mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext,R.drawable.se_follow_btn_solid_without_plus));
        mBinding.llButton.setOnClickListener(mJoinClickListener);
        break;
      case APPLY_ALREADY_TYPE:
        mBinding.tvTips.setText(mContext.getResources().getString(R.string.apply_group_chat_already));
        mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.group_rank_enter_text_color));
        mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext,R.drawable.sh_group_rank_enter_normal));
        mBinding.llButton.setOnClickListener(mApplyAlreadyClickListener);
        break;
      case ENTER_TYPE:
        mBinding.tvTips.setText(mContext.getResources().getString(R.string.enter_group_chat));
        mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.group_rank_enter_text_color));
        mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext,R.drawable.sh_group_rank_enter_normal));
        mBinding.llButton.setOnClickListener(mEnterGroupchatClickListener);
        break;
    }
  }

  /**
   * True only when the context, entity and its chatGroup exist and the group id is non-empty;
   * every click path except the game-group join button checks this first.
   */
  private boolean isHasTeamInfo(){
    if(mContext == null || rankChatGroupEntity == null){
      return false;
    }
    if(rankChatGroupEntity.chatGroup == null){
      return false;
    }
    if(TextUtils.isEmpty(rankChatGroupEntity.getCgid())){
      return false;
    }
    return true;
  }

  /**
   * Logs a button click from group id and name strings, putting Util.d("") in place of empty
   * values; the final true marks this overload's events. Exceptions are printed so logging never
   * breaks a click.
   */
  private void logClkGroupBtn(String label, String contentName){
    try {
      GroupRankLogHelper.clk2_groupchat_9(
          TextUtils.isEmpty(label) ? Util.d("") : label,
          TextUtils.isEmpty(contentName) ? Util.d("") : contentName,
          Util.d(""), Util.d(""),
          PageUtils.findPageId(mFragment), true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the adapter's uid, or "" when there is no adapter or the uid is empty.
   */
  private String getJoinAccount(){
    return mAdapter != null ? TextUtils.isEmpty(mAdapter.getUid()) ? "" : mAdapter.getUid() : "";
  }

  /**
   * Logs only the AlreadyApply, FullMember and NotAllow results; a null or any other result logs
   * nothing.
   */
  private void logClkGroupApply(Team team, TeamJoinCheckResult result){
    if(result == null){
      return;
    }
    try {
      if(TeamJoinCheckResult.AlreadyApply == result){
        logClkGroupBtn(team, Util.d(""));
      }else if(TeamJoinCheckResult.FullMember == result){
        logClkGroupBtn(team, Util.d(""));
      }else if(TeamJoinCheckResult.NotAllow == result){
        logClkGroupBtn(team, Util.d(""));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Logs a click from an IM team's id, name and introduction, with Util.d("") for empty fields and
   * false as the last flag; a null team logs nothing.
   */
  private void logClkGroupBtn(Team team,String btnText){
    if(team == null){
      return;
    }
    try {
      boolean hasCgid = !TextUtils.isEmpty(team.getId());
      GroupRankLogHelper.clk2_groupchat_9(
          hasCgid ? team.getId() : Util.d(""),
          !TextUtils.isEmpty(team.getName()) ? team.getName() : Util.d(""),
          !TextUtils.isEmpty(team.getIntroduce()) ? team.getIntroduce() : Util.d(""),
          btnText,
          PageUtils.findPageId(mFragment), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Looks up the game for the fragment's config id in the game center cache; any fragment that is
   * not a GroupRankFragment, a null config or a cache miss gives "".
   */
  private String getIcon() {
    if (mFragment instanceof GroupRankFragment && ((GroupRankFragment) mFragment).mConfig != null) {
      AppConfigEntity config = ((GroupRankFragment) mFragment).mConfig;
      if (config != null) {
        GameInfoEntity info = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(config.id);
        if (info != null) {
          return info.getIcon();
        }
      }
    }
    return "";
  }

  /**
   * Row click: a game group opens the join dialog only while the button is in the join state;
   * other groups open the team info screen only when the fragment reports auth. The ranking info
   * click is logged whenever the team info check passes.
   */
  private View.OnClickListener mOpenTeamInfoClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      ViewClickTracker.trackClick(v);
      if(!isHasTeamInfo()){
        return;
      }
      if (rankChatGroupEntity.isGameGroup()) {
        if (mCurrentButtonType == JOIN__TYPE) {
          new DialogJoinGameGroup(mContext, rankChatGroupEntity, mAdapter.getConfig(), PageUtils.findPageId(mFragment),getIcon()).show();
        }
      } else {
        if (mFragment != null && mFragment.isAuth()) {
          Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(mContext, rankChatGroupEntity.getCgid());
        }
      }
      GroupRankLogHelper.log_clk_group_rankings_group_info(PageUtils.findPageId(mFragment), rankChatGroupEntity.getCgid(), rankChatGroupEntity.isGameGroup());
    }
  };

  private View.OnClickListener mJoinClickListener = new View.OnClickListener(){
    @Override
    public void onClick(View v) {
      ViewClickTracker.trackClick(v);
      // Game groups are handled before the isHasTeamInfo check: the click is logged when chatGroup
      // exists and the join dialog opens regardless.
      if (rankChatGroupEntity != null && rankChatGroupEntity.isGameGroup()) {
        //容错判断
        if (rankChatGroupEntity.chatGroup != null) {
          logClkGroupBtn(rankChatGroupEntity.getCgid(), rankChatGroupEntity.chatGroup.name);
        }
        new DialogJoinGameGroup(mContext, rankChatGroupEntity, mAdapter.getConfig(), PageUtils.findPageId(mFragment),getIcon()).show();
        return;
      }
      if(!isHasTeamInfo()){
        return;
      }
      // Fetches the team's current verify type: Apply goes to the application flow, Free and
      // Private go to the direct join flow, and any other type or a null team does nothing.
      Sdks.serviceIMSdk.nimUIKit().searchTeam(rankChatGroupEntity.getCgid(), (success, team, code) -> {
        if(team == null){
          return;
        }
        if(team.getVerifyType() == VerifyTypeEnum.Apply) {
          onClickToApply(team);
        }else if(team.getVerifyType() == VerifyTypeEnum.Free){
          onClickToJoin(team);
        } else if (team.getVerifyType() == VerifyTypeEnum.Private) {
          //验证类型：禁止加入，点击按钮也尝试申请一下
          onClickToJoin(team);
        }
      });
    }

    /**针对需要验证的群聊，点击请求验证的操作**/
    private void onClickToApply(Team team) {
      // The join check is wrapped in an observable and composed with observableIoToMain before the
      // toast or screen launch in onNext; errors are only printed.
      Rx2Creator.createObservable(() -> {
        return Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getJoinAccount());
      })
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
          @Override
          public void onNext(@NonNull TeamJoinCheckResult teamJoinCheckResult) {
            // Only AllRight opens the apply screen; any other result shows its message and may be
            // logged by logClkGroupApply.
            if(TeamJoinCheckResult.AllRight == teamJoinCheckResult){
              Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(mContext, team.getId(), team.getName(),PageUtils.findPageId(mFragment));
              logClkGroupBtn(team, Util.d(""));
            }else{
              ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
              logClkGroupApply(team,teamJoinCheckResult);
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
          }
        });
    }

    private void onClickToJoin(Team team) {
      Rx2Creator.createObservable(() -> {
        return Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getJoinAccount());
      })
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
          @Override
          public void onNext(@NonNull TeamJoinCheckResult teamJoinCheckResult) {
            // AllRight and FreeJoin both join at once; a loading dialog covers the request and
            // every callback dismisses it.
            if(TeamJoinCheckResult.AllRight == teamJoinCheckResult||
              TeamJoinCheckResult.FreeJoin == teamJoinCheckResult){
              DialogMaker.showLoadingDialog(mContext);
              // Uses the Sdks class from the service base package for the team service, not the
              // imported component Sdks.
              com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().joinTeam(team.getId(), "", new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team team) {
                  DialogMaker.dismissProgressDialog();
                  if(team != null){
                    if(mAdapter != null){
                      // Passes the joined team to the adapter, then opens its chat session if it
                      // has an id.
                      mAdapter.updateTeam(team,true);
                    }
                    if(!TextUtils.isEmpty(team.getId())) {
                      Sdks.serviceIMSdk.ui().startTeamSession(mContext, team.getId());
                    }
                  }
                }

                @Override
                public void onFailed(int code) {
                  DialogMaker.dismissProgressDialog();
                  ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_search_group_chat_view_holder_join_failure));
                }

                @Override
                public void onException(Throwable throwable) {
                  DialogMaker.dismissProgressDialog();
                  ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_search_group_chat_view_holder_join_failure));
                }
              });
            }else{
              ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
              logClkGroupApply(team,teamJoinCheckResult);
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
          }
        });
    }
  };

  /**
   * Only tracks the click, so an "applied" button does nothing else.
   */
  private View.OnClickListener mApplyAlreadyClickListener = new View.OnClickListener(){
    @Override
    public void onClick(View v) {
      ViewClickTracker.trackClick(v);
    }
  };

  private View.OnClickListener mEnterGroupchatClickListener = new View.OnClickListener(){
    @Override
    public void onClick(View v) {
      ViewClickTracker.trackClick(v);
      if(!isHasTeamInfo()){
        return;
      }
      // Non-game groups open the IM session by group id and log with mTeam, which logs nothing
      // when mTeam is null. Game groups open the gang chat for the user's current role only when a
      // gang entity was bound.
      if (rankChatGroupEntity != null && !rankChatGroupEntity.isGameGroup()) {
        Sdks.serviceIMSdk.ui().startTeamSession(mContext, rankChatGroupEntity.getCgid());
        logClkGroupBtn(mTeam, Util.d(""));
      } else {
        if (mGangEntity != null) {
          FeedRouter.router.startGameGangMessageActivity(v.getContext(), GlGameChatHelper.getContactId(Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole(), mGangEntity), null, null);
          logClkGroupBtn(mGangEntity.gid, mGangEntity.name);
        }
      }
    }
  };
}
