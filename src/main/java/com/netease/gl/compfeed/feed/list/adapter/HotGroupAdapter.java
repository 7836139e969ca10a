/*
 * Binds a list of Team records to recommended-group rows, each showing avatar, name, introduction,
 * tags read from the team's extServer JSON and an action label chosen from membership and
 * pending-application state. Tapping a row opens the team info screen. Tapping the action button
 * opens the team chat, starts an apply flow or joins directly, depending on the team's verify type
 * and a background join check. Both taps require login first. Join checks run as Rx subscriptions
 * gathered in a CompositeDisposable that is disposed and replaced whenever a row view is recycled,
 * and click events go to CardLogger with a page id taken from the fragment if one was given, else
 * from the context.
 */
package com.netease.gl.compfeed.feed.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.DisCoverLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.xcrash.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.disposables.Disposable;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * des:热门群组
 */

public class HotGroupAdapter extends CommonAdapter<Team> {

    /**
     * Null when the three-argument constructor is used; the image loader receives it as is, while
     * the logging methods fall back to mContext for the page id.
     */
    private Fragment mFragment;
    private DefaultViewModel mViewModel;
    /**
     * Collects the subscriptions from onClickToApply and onClickToJoin; onViewRecycled replaces
     * the whole container, so recycling any row drops the pending checks of every row.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Leaves mFragment null, so click logging resolves its page id from the context.
     */
    public HotGroupAdapter(Context context, List<Team> data, DefaultViewModel mViewModel) {
        super(context, R.layout.item_discovery_group_info, data);
        this.mViewModel = mViewModel;
    }

    public HotGroupAdapter(Fragment f, Context context, List<Team> data, DefaultViewModel mViewModel) {
        super(context, R.layout.item_discovery_group_info, data);
        this.mFragment = f;
        this.mViewModel = mViewModel;
    }

    @Override
    public void convert(ViewHolder holder, Team data, int position) {
        // Only the last row gets the bottom-rounded background; see getBgRes.
        holder.itemView.setBackgroundResource(getBgRes(position));
        GLImageLoader.build(mFragment).displayAvatar(data.getIcon()).setPlaceHolder(R.drawable.ic_im_team_avatar).into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_desc, data.getIntroduce());
        FlexboxLayout flexboxLayout = (FlexboxLayout) holder.getView(R.id.flexbox_layout);
        // The extServer JSON is parsed into a map of string lists, and the tag list is then looked
        // up under a key produced by Util.d.
        Map<String, List<String>> extServerMap = JsonUtil.fromJson(data.getExtServer(), Map.class);
        // Rows are reused, so old tags must be removed before new ones are added, or a previous
        // team's tags would remain.
        flexboxLayout.removeAllViews();
        List<String> tabs = null;
        // Any failure here, for example a null map, is printed and leaves tabs null, which hides
        // the tag area below.
        try {
            tabs = extServerMap.get(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tabs != null && !tabs.isEmpty()) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            for (String item : tabs) {
                createTagView(layoutInflater, flexboxLayout, item);
            }
            flexboxLayout.setVisibility(View.VISIBLE);
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }
        // Emits whether the current user has a pending join application for this team.
        final LiveData<Boolean> isApplyJoinGroup = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(data);

        // Removing the observer inside onChanged makes this a one-shot read: only the first
        // delivered value sets the label, and later values are ignored. Members and pending
        // applicants see a selected button, and everyone else sees an unselected join label.
        isApplyJoinGroup.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isWaiting) {
                isApplyJoinGroup.removeObserver(this);
                if (data.isMyTeam()) {//已加入 进群聊
                    holder.setText(R.id.tv_action, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_entering_group_chat));
                    holder.getView(R.id.tv_action).setSelected(true);
                } else {                                                    //未加入
                    // A null value is treated as not waiting, so the join label is shown.
                    if (isWaiting != null && isWaiting) {                  //待审核
                        holder.setText(R.id.tv_action, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_have_applied_for));
                        holder.getView(R.id.tv_action).setSelected(true);
                    } else {
                        holder.setText(R.id.tv_action, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_addition_group));
                        holder.getView(R.id.tv_action).setSelected(false);
                    }
                }
            }
        });
        // Without login the tap only opens the login screen; otherwise it logs the click, opens
        // the team info screen and records a second discovery log.
        holder.itemView.setOnClickListener(v -> {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
                return;
            }
            logClkGroupInfo(data);
            Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(mContext, data.getId());
            DisCoverLogHelper.getInstance().log_recgroup(data);
        });
        holder.setOnClickListener(R.id.tv_action, v -> {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mContext));
            } else {
                // The same LiveData is read again, one-shot, at click time, so the decision uses
                // the state current at the moment of the tap rather than the state when the row
                // was bound.
                isApplyJoinGroup.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isWaiting) {
                        isApplyJoinGroup.removeObserver(this);
                        if (data.isMyTeam()) {                  //进入群聊界面
                            onClickToChat(data);
                        } else {                                        //加入群
                            // Unlike the label, a null value does nothing here: only an explicit
                            // false proceeds, and a pending application ignores the tap. Apply
                            // teams go through the apply flow, Free and Private teams both join
                            // directly, and any other verify type does nothing.
                            if (isWaiting != null && !isWaiting) {
                                if (data.getVerifyType() == VerifyTypeEnum.Apply) {
                                    onClickToApply(data);
                                } else if (data.getVerifyType() == VerifyTypeEnum.Free) {
                                    onClickToJoin(data);
                                } else if (data.getVerifyType() == VerifyTypeEnum.Private) {
                                    onClickToJoin(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 构建单个标签UI
     */
    private void createTagView(LayoutInflater inflater, ViewGroup parent, String value) {
        // The view is inflated with attachToRoot false so it gets the parent's layout params, then
        // added explicitly.
        TextView view = (TextView) inflater.inflate(R.layout.item_discovery_group_tiny_tag, parent, false);
        view.setText(value);
        parent.addView(view);
    }

    /**
     * 动态获取item的背景色
     */
    private int getBgRes(int position) {
        // With five items, position 4 gets the bottom drawable and positions 0 to 3 get the normal
        // one; a null list makes every row normal.
        boolean isLast = mDatas != null && mDatas.size() - 1 == position;
        return isLast ? R.drawable.se_round_list_bottom_item : R.drawable.se_round_list_normal_item;
    }

    /**
     * 点击进入会话
     */
    private void onClickToChat(Team data) {
        Sdks.serviceIMSdk.ui().startTeamSession(mContext, data.getId());
        logClkGroupBtn(data, Util.d(""));
    }

    /**
     * 申请进群
     */
    private void onClickToApply(Team data) {
        // checkJoinTeam runs on the IO scheduler and its result is handled on the main thread.
        // AllRight opens the apply screen and logs the button click; any other result shows its
        // message and goes to logClkGroupApply. Errors are only printed.
        Disposable disposable = Rx2Creator.<TeamJoinCheckResult>createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(data, mViewModel.getUid()))
                .compose(Rx2Schedulers.<TeamJoinCheckResult>observableIoToMain())
                .subscribe(teamJoinCheckResult -> {
                    if (TeamJoinCheckResult.AllRight == teamJoinCheckResult) {
                        Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(mContext, data);
                        logClkGroupBtn(data, Util.d(""));
                    } else {
                        ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
                        logClkGroupApply(data, teamJoinCheckResult);
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    /**
     * 直接加入群
     */
    private void onClickToJoin(Team data) {
        Disposable disposable = Rx2Creator.<TeamJoinCheckResult>createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(data, mViewModel.getUid()))
                .compose(Rx2Schedulers.<TeamJoinCheckResult>observableIoToMain())
                .subscribe(teamJoinCheckResult -> {
                    // Direct joining is allowed on AllRight or FreeJoin. The loading dialog shown
                    // next is dismissed in each of the three callbacks.
                    boolean canJoin = TeamJoinCheckResult.AllRight == teamJoinCheckResult || TeamJoinCheckResult.FreeJoin == teamJoinCheckResult;
                    if (canJoin) {
                        DialogMaker.showLoadingDialog(mContext);
                        Sdks.serviceIMSdk.teamService().joinTeam(data.getId(), "", new RequestCallback<Team>() {
                            @Override
                            public void onSuccess(Team team) {
                                DialogMaker.dismissProgressDialog();
                                // A successful call that returns a null team, or a team with an
                                // empty id, only closes the dialog; no chat is opened.
                                if (team != null) {
                                    logClkGroupBtn(team, Util.d(""));
                                    if (!TextUtils.isEmpty(team.getId())) {
                                        Sdks.serviceIMSdk.ui().startTeamSession(mContext, team.getId());
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                DialogMaker.dismissProgressDialog();
                                // Failure codes and exceptions are handled alike, with the same
                                // long toast.
                                ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                            }
                        });
                    } else {
                        ToastUtil.showToast(mContext, teamJoinCheckResult.getMessage());
                        logClkGroupApply(data, teamJoinCheckResult);
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A disposed CompositeDisposable disposes anything added to it later at once, so a fresh
        // instance is needed, or the checks started by later clicks would be cancelled
        // immediately.
        compositeDisposable.dispose();
        compositeDisposable.clear();
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    //**********************************************log************************************************************

    /**
     * 点击群组item 群详情
     */
    private void logClkGroupInfo(Team data) {
        try {
            // Null or empty fields are normalised to empty strings before logging, and any
            // exception from logging is swallowed so a click never fails because of it.
            String teamId = TextUtils.isEmpty(data.getId()) ? "" : data.getId();
            String teamName = TextUtils.isEmpty(data.getName()) ? "" : data.getName();
            String teamSlogan = TextUtils.isEmpty(data.getIntroduce()) ? "" : data.getIntroduce();
            if (mFragment != null)
                CardLogger.clk2_groupchat_7(teamId, teamName, teamSlogan, PageUtils.findPageId(mFragment));
            else
                CardLogger.clk2_groupchat_7(teamId, teamName, teamSlogan, PageUtils.findPageId(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击群组Btn
     */
    private void logClkGroupBtn(Team data, String title) {
        try {
            String teamId = TextUtils.isEmpty(data.getId()) ? "" : data.getId();
            String teamName = TextUtils.isEmpty(data.getName()) ? "" : data.getName();
            String teamSlogan = TextUtils.isEmpty(data.getIntroduce()) ? "" : data.getIntroduce();
            // The square id falls back to the deduced square id when empty, and the false argument
            // is passed unchanged on both branches.
            if (mFragment != null)
                CardLogger.clk2_groupchat_9(teamId, teamName, teamSlogan, title, PageUtils.findPageId(mFragment), false, TextUtils.isEmpty(data.getSquareId()) ? data.getDeduceSquareId() : data.getSquareId());
            else
                CardLogger.clk2_groupchat_9(teamId, teamName, teamSlogan, title, PageUtils.findPageId(mContext), false, TextUtils.isEmpty(data.getSquareId()) ? data.getDeduceSquareId() : data.getSquareId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请群
     */
    private void logClkGroupApply(Team data, TeamJoinCheckResult result) {
        try {
            // Only AlreadyApply, FullMember and NotAllow are logged, each under its own title;
            // other results and null log nothing.
            if (result != null) {
                if (TeamJoinCheckResult.AlreadyApply == result) {
                    logClkGroupBtn(data, Util.d(""));
                } else if (TeamJoinCheckResult.FullMember == result) {
                    logClkGroupBtn(data, Util.d(""));
                } else if (TeamJoinCheckResult.NotAllow == result) {
                    logClkGroupBtn(data, Util.d(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新群
     */
    public void updateData(final List<Team> team) {
        // The list is cleared even when team is null, so passing null empties the adapter.
        mDatas.clear();
        if (team != null) mDatas.addAll(team);
        notifyDataSetChanged();
    }

    public void updateTeam(final Team team) {
        if (mDatas != null && team != null) {
            // The existing entry is matched by team id using TextUtils.equals, which tolerates
            // null ids, and the new object replaces it at the same index so the row keeps its
            // position.
            final Team find = ListUtils.find(mDatas, target -> TextUtils.equals(target.getId(), team.getId()));
            try {
                final int index = mDatas.indexOf(find);
                if (index >= 0) {
                    mDatas.remove(index);
                    mDatas.add(index, team);
                }
                notifyItemChanged(index);
            } catch (Exception e) {
                // Exceptions here are printed and also written to the error log with their
                // message.
                e.printStackTrace();
                LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
            }
        }
    }
}
