/*
 * Binds one chat-group card in a wiki feed. It takes the config item at this holder's index and
 * looks up a Team in a shared map by that item's value. It then fills the icon, name, description,
 * member count, active tag and up to three interest tags, preferring non-empty config fields and
 * falling back to the Team's. The action button's label and click routing depend on whether the
 * user is a member and on a LiveData that tells whether they already applied. Apply and join first
 * run a join check on an IO thread via RxJava, tracked in a CompositeDisposable, and the outcomes
 * are logged through CardLogger.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemGameWikiChatGroupBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ChatGroupHolder extends AbsWikiBindingVH<ItemGameWikiChatGroupBinding> {
    /**
     * Collects the subscriptions created by onClickToApply and onClickToJoin.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Team lookup keyed by the config item's value. A missing key gives a null Team, and the card
     * then binds without team data, with a fallback button label and a click that only shows a
     * toast.
     */
    private Map<String, Team> mTeamMap;

    public ChatGroupHolder(ViewGroup parent, Map<String, Team> teamMap, Fragment fragment) {
        super(parent, R.layout.item_game_wiki_chat_group, fragment);
        this.mTeamMap = teamMap;
    }

    @Override
    public void onBindViewHolderInner(final GameWikiWrapData wikiData, List<Object> payloads) {
        if (wikiData == null) {
            return;
        }
        AppConfigEntity itemData = wikiData.mConfig;
        if (null == itemData) {
            return;
        }

        // Asks for one item at wikiData.index. An empty result hides the whole card and skips the
        // rest of the binding.
        List<AppConfigEntity> appItemList = ListUtils.getByIndex(itemData.getItemList(), wikiData.index, 1);
        if (CollectionUtil.isEmpty(appItemList)) {
            mBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        AppConfigEntity appConfigEntity = appItemList.get(0);
        final Team t = mTeamMap.get(appConfigEntity.value);
        // Visibility is set back to VISIBLE because recycled holders may still be GONE from an
        // earlier bind with an empty item.
        mBinding.getRoot().setVisibility(View.VISIBLE);

        // A non-empty config value wins, otherwise the Team's value if a Team exists, else the
        // empty config value is kept. For example, an empty config icon and a team icon "a" gives
        // "a". Name and description below follow the same rule.
        String icon = TextUtils.isEmpty(appConfigEntity.icon) ? t != null ? t.getIcon() : appConfigEntity.icon : appConfigEntity.icon;
        GLImageLoader.build(mWeakReference.get()).displayAvatar(icon).setPlaceHolder(R.drawable.ic_im_team_avatar).into(mBinding.ivIcon);

        String name = TextUtils.isEmpty(appConfigEntity.name) ? t != null ? t.getName() : appConfigEntity.name : appConfigEntity.name;
        mBinding.tvGroupName.setText(name);

        String desc = TextUtils.isEmpty(appConfigEntity.content) ? t != null ? t.getIntroduce() : appConfigEntity.content : appConfigEntity.content;
        // A description that is still empty after the fallback shows the placeholder string
        // instead.
        mBinding.tvGroupDesc.setText(TextUtils.isEmpty(desc) ? context.getString(R.string.team_property_empty_tip) : desc);

        String memberNum = Util.d("");
        // A count is shown only for at least 10 members: 10 shows a number, while 9 or no Team
        // keep the initial text.
        if (null != t && t.getMemberCount() >= 10) {
            memberNum = t.getMemberCount() + Util.d("");
        }
        mBinding.tvMemberNum.setText(memberNum);

        if (null != t && !TextUtils.isEmpty(t.getActiveTag())) {
            mBinding.tvGroupActiveLabel.setVisibility(View.VISIBLE);
            mBinding.tvGroupActiveLabel.setText(t.getActiveTag());
        } else {
            mBinding.tvGroupActiveLabel.setVisibility(View.GONE);
        }

        // Three fixed label slots where tag i fills slot i. Tags past the third are ignored and
        // unused slots are hidden, so two tags show slots 1 and 2 and hide slot 3.
        final TextView[] labelViews = new TextView[]{mBinding.tvGroupLabel1, mBinding.tvGroupLabel2, mBinding.tvGroupLabel3,};
        for (int i = 0; i < labelViews.length; i++) {
            if (null != t && null != t.getInterestTags() && t.getInterestTags().size() > i) {
                labelViews[i].setVisibility(View.VISIBLE);
                labelViews[i].setText(t.getInterestTags().get(i).name);
            } else {
                labelViews[i].setVisibility(View.GONE);
            }
        }

        // A missing Team only shows a toast, and a logged-out user is sent to login. Otherwise the
        // click is logged and the team info screen opens, with a second log after navigation.
        mBinding.getRoot().setOnClickListener(v -> {
            if (t == null) {
                ToastUtil.showToast(context, context.getString(R.string.team_not_exist));
                return;
            }
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
            } else {
                logClickSingle(wikiData, appConfigEntity);
                Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, t.getId());
                logClkGroupInfo(t);
            }
        });

        if (t != null) {
            // Fetched once per bind and reused by the action-button click below.
            LiveData<Boolean> isApplyJoinGroup = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(t);
            isApplyJoinGroup.observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isCache) {
                    // The observer removes itself on its first value, so it handles exactly one
                    // emission. observeForever has no lifecycle owner, so nothing else would stop
                    // later callbacks.
                    isApplyJoinGroup.removeObserver(this);
                    // Members get the enter-chat label, unselected. Non-members who already
                    // applied get the applied label, unselected. Everyone else gets the join
                    // label, selected.
                    if (t.isMyTeam()) {
                        mBinding.tvAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_entering_group_chat_1));
                        mBinding.tvAction.setSelected(false);
                    } else {
                        if (null != isCache && isCache) {
                            mBinding.tvAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_have_applied_for));
                            mBinding.tvAction.setSelected(false);
                        } else {
                            mBinding.tvAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_addition_group_chat_1));
                            mBinding.tvAction.setSelected(true);
                        }
                    }
                }
            });
            // Login is checked first. Each logged-in click then registers a fresh one-shot
            // observer on the same LiveData, and LiveData delivers its current value at once if
            // one is already set.
            mBinding.tvAction.setOnClickListener(v -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                } else {
                    logClickSingle(wikiData, appConfigEntity);
                    // The click is logged before the check, so it is recorded even when no action
                    // follows.
                    isApplyJoinGroup.observeForever(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isCache) {
                            isApplyJoinGroup.removeObserver(this);

                            if (t.isMyTeam()) {
                                onClickToChat(t);
                            } else if (null != isCache && !isCache) {
                                if (t.getVerifyType() == VerifyTypeEnum.Apply) {
                                    onClickToApply(t);
                                } else if (t.getVerifyType() == VerifyTypeEnum.Free) {
                                    onClickToJoin(t);
                                } else if (t.getVerifyType() == VerifyTypeEnum.Private) {
                                    onClickToJoin(t);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Without a Team the button shows the join label in its selected state.
            mBinding.tvAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_addition_group_chat_1));
            mBinding.tvAction.setSelected(true);
        }
        // Only applies inside a staggered grid. Adapter position 0 gets a top margin of -8dp and
        // every other position -12dp, with the bottom margin always -12dp, so neighbouring cards
        // overlap.
        if (mBinding.shadowLayout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) mBinding.shadowLayout.getLayoutParams();
            params.setMargins(0, getAdapterPosition() == 0 ? DisplayUtil.dip2px(context, -8) : DisplayUtil.dip2px(context, -12), 0, DisplayUtil.dip2px(context, -12));
            mBinding.shadowLayout.setLayoutParams(params);
        }
    }

    private void onClickToApply(Team t) {
        // checkJoinTeam runs on the IO scheduler and its result is handled on the main thread.
        // AllRight opens the apply screen and logs it. Any other result shows that result's
        // message and goes to logClkGroupApply. Errors are only printed.
        Disposable disposable = Rx2Creator.createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(t, RepoHelper.getUid()))
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(checkResult -> {
                    if (TeamJoinCheckResult.AllRight == checkResult) {
                        Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(context, t);
                        logClkGroupBtnApply(t, Util.d(""));
                    } else {
                        ToastUtil.showToast(context, checkResult.getMessage());
                        logClkGroupApply(t, checkResult);
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    private void onClickToChat(Team t) {
        // Members go straight to the team chat session, followed by a click log.
        Sdks.serviceIMSdk.ui().startTeamSession(context, t.getId());
        logClkGroupBtn(t, Util.d(""));
    }

    private void onClickToJoin(Team t) {
        Disposable disposable = Rx2Creator.createObservable(() -> Sdks.serviceIMSdk.teamHelper().checkJoinTeam(t, RepoHelper.getUid()))
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(checkResult -> {
                    // Joining proceeds only for AllRight or FreeJoin. Any other result shows its
                    // message and is passed to the logger.
                    boolean allowJoin = (TeamJoinCheckResult.AllRight == checkResult || TeamJoinCheckResult.FreeJoin == checkResult);
                    if (!allowJoin) {
                        ToastUtil.showToast(context, checkResult.getMessage());
                        logClkGroupApply(t, checkResult);
                    } else {
                        // The loading dialog covers the joinTeam request and is dismissed in each
                        // of the three callbacks, so success, failure and exception all clear it.
                        DialogMaker.showLoadingDialog(context);
                        Sdks.serviceIMSdk.teamService().joinTeam(t.getId(), "", new RequestCallback<Team>() {
                            @Override
                            public void onSuccess(Team team) {
                                DialogMaker.dismissProgressDialog();
                                // The session opens only when the returned team has a non-empty
                                // id, while the click is logged for any non-null team.
                                if (team != null) {
                                    if (!TextUtils.isEmpty(team.getId())) {
                                        Sdks.serviceIMSdk.ui().startTeamSession(context, team.getId());
                                    }
                                    logClkGroupBtn(team, Util.d(""));
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                DialogMaker.dismissProgressDialog();
                                // Failure and exception show the same long toast, and the failure
                                // code is not used.
                                ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.main_hot_group_adapter_join_failure));
                            }
                        });
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    /**
     * Empty team fields are passed to the logger as empty strings. Exceptions from logging are
     * caught and printed, so a logging error cannot break the click handling around it.
     */
    private void logClkGroupInfo(Team t) {
        try {
            CardLogger.clk2_groupchat_7(
                    TextUtils.isEmpty(t.getId()) ? "" : t.getId(),
                    TextUtils.isEmpty(t.getName()) ? "" : t.getName(),
                    TextUtils.isEmpty(t.getIntroduce()) ? "" : t.getIntroduce(),
                    getPageId()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClkGroupBtnApply(Team team, String groupid) {
        try {
            // The square id falls back to the deduced value when getSquareId is empty.
            CardLogger.clk2_groupchat_9(
                    TextUtils.isEmpty(team.getId()) ? "" : team.getId(),
                    TextUtils.isEmpty(team.getName()) ? "" : team.getName(),
                    TextUtils.isEmpty(team.getIntroduce()) ? "" : team.getIntroduce(),
                    groupid, getPageId(), false,
                    TextUtils.isEmpty(team.getSquareId()) ? team.getDeduceSquareId() : team.getSquareId()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClkGroupBtn(Team team, String groupid) {
        try {
            CardLogger.clk2_groupchat(
                    TextUtils.isEmpty(team.getId()) ? "" : team.getId(),
                    TextUtils.isEmpty(team.getName()) ? "" : team.getName(),
                    TextUtils.isEmpty(team.getIntroduce()) ? "" : team.getIntroduce(),
                    groupid,
                    getPageId()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only AlreadyApply, FullMember and NotAllow are logged, each through logClkGroupBtnApply. A
     * null result and every other result are skipped.
     */
    private void logClkGroupApply(Team t, TeamJoinCheckResult result) {
        if (null == result) {
            return;
        }
        try {
            if (TeamJoinCheckResult.AlreadyApply == result) {
                logClkGroupBtnApply(t, Util.d(""));
            } else if (TeamJoinCheckResult.FullMember == result) {
                logClkGroupBtnApply(t, Util.d(""));
            } else if (TeamJoinCheckResult.NotAllow == result) {
                logClkGroupBtnApply(t, Util.d(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
