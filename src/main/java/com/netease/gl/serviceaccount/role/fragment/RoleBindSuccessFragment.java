/*
 * Shows the result screen after game roles are bound: it lists roles that failed to bind, may show
 * a channel-conversion tip, and offers to continue binding or to finish. All shared state comes
 * from mViewModel, inherited from GameRoleFragmentVM: selected game and role, the failure list,
 * entry-source flags, bind type and visit location. onCreateView inflates the binding,
 * onViewCreated wires the click handlers, and onActivityCreated then fills in the content, loading
 * game info asynchronously when it is not cached. Finishing logs according to the entry source,
 * may post a reward event, then returns RESULT_OK and closes the activity.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.databinding.FragmentBindRoleSuccessBinding;
import com.netease.gl.serviceaccount.event.RoleBindFinishEvent;
import com.netease.gl.serviceaccount.role.helper.RoleGameAuthHelper;
import com.netease.gl.serviceaccount.role.log.RoleManagementLogHelper;
import com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.event.AutoApplyRewardEvent;
import com.netease.gl.servicefeed.feed.event.UpdateCircleFollowInfoEvent;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mViewModel and addDispose from GameRoleFragmentVM; the OnClickListener implementation
 * only records the click, since every real button gets its own listener in setUp.
 */
public class RoleBindSuccessFragment extends GameRoleFragmentVM implements View.OnClickListener {

    /**
     * Assigned in onCreateView; every later lifecycle method and click handler dereferences it, so
     * none of them may run before the view is inflated.
     */
    private FragmentBindRoleSuccessBinding mBinding;
    /**
     * Lets the failure text scroll inside a scrolling parent: DOWN and MOVE stop ancestors from
     * intercepting the drag, and UP hands interception back. Returning false leaves the event to
     * the TextView and its ScrollingMovementMethod.
     */
    private final View.OnTouchListener mTextTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initFailBindResultIfNeed() {
        final List<RoleEntity> failList = mViewModel.getFailBindRoleList();
        // With no failures the touch listener is detached and the whole failure block is hidden.
        if (failList.isEmpty()) {
            mBinding.tvBindFailContent.setOnTouchListener(null);
            mBinding.rlBindFailResult.setVisibility(View.GONE);
        } else {
            mBinding.tvBindFailContent.setOnTouchListener(mTextTouchListener);
            mBinding.rlBindFailResult.setVisibility(View.VISIBLE);
            final AppInfoEntity entity = mViewModel.getSelectGame().getValue();
            // No selected game yields an empty name, and the game-name segment is then skipped for
            // every role.
            final String gameName = entity != null ? entity.getAppName() : "";
            final StringBuilder contentBuilder = new StringBuilder();
            for (int i = 0; i < failList.size(); i++) {
                RoleEntity role = failList.get(i);
                // Null entries are skipped, but the separator check still uses the list index i,
                // not the count of roles already written.
                if (role == null) {
                    continue;
                }
                if (i > 0) {
                    contentBuilder.append(Util.d(""));
                }
                if (!TextUtils.isEmpty(gameName)) {
                    contentBuilder.append(Util.d(""));
                    contentBuilder.append(gameName);
                    contentBuilder.append(Util.d(""));
                }
                // An empty server-and-level string leaves only the nick for that role.
                String serverAndLevel = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(role);
                if (TextUtils.isEmpty(serverAndLevel)) {
                    contentBuilder.append(role.getNick());
                } else {
                    contentBuilder.append(role.getNick());
                    contentBuilder.append(Util.d(""));
                    contentBuilder.append(serverAndLevel);
                }
            }
            mBinding.tvBindFailContent.setText(contentBuilder.toString());
            // Empties the list the view model returned, so a later call that reads the same list
            // finds it empty and hides the block.
            mViewModel.getFailBindRoleList().clear();
        }
    }

    /**
     * Shows roleTipsView only when every check passes: conversion info present, its bind-result
     * flag set, current channel not blocked, a positive duration, a selected role, the game
     * neither downloaded nor downloading, and the role's age within the duration. Any failed check
     * returns early and leaves the tips view as it was.
     */
    private void initTipsView(GameInfoEntity gameEntity) {
        if (gameEntity == null || gameEntity.getChannelConversionInfo() == null) {
            return;
        }
        if (!gameEntity.getChannelConversionInfo().isBindResult()) {
            return;
        }
        GameInfoEntity.ChannelConversionInfo channelConversionInfo = gameEntity.getChannelConversionInfo();
        // A blocked channel needs a non-empty block list that contains the channel reported for
        // the app context.
        if (CollectionUtil.isNoEmpty(channelConversionInfo.getBindResultBlockChannel())
                && channelConversionInfo.getBindResultBlockChannel().contains(com.netease.gl.serviceaccount.component.Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext()))) {
            return;
        }
        int channelRoleCreateDuration = channelConversionInfo.getChannelRoleCreateDuration();
        if (channelRoleCreateDuration > 0) {
            RoleEntity roleEntity = mViewModel.getSelectRole().getValue();
            if (roleEntity == null || com.netease.gl.serviceaccount.component.Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameEntity)
                || com.netease.gl.serviceaccount.component.Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(gameEntity)) {
                return;
            }

            // -1 marks an unknown age; it stays -1 if formatting or parsing throws, and the tip is
            // then not shown.
            long time = -1;
            try {
                SimpleDateFormat df = new SimpleDateFormat(Util.d(""), Locale.getDefault());//设置日期格式
                String myDate = df.format(new Date());        //获取当前的日期并格式化
                // The current time is formatted, parsed as a number and reduced by the role's
                // creation value. For example, 100 now and 40 at creation gives 60, which shows
                // the tip when the configured duration is 60 or more.
                time = Long.parseLong(myDate) - roleEntity.getRoleCreateDt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (time != -1 && time <= channelConversionInfo.getChannelRoleCreateDuration()) {
                mBinding.roleTipsView.setVisibility(View.VISIBLE);
                // setData needs a GLActivity; in any other host the tips view becomes visible
                // without data.
                if (getActivity() != null && getActivity() instanceof GLActivity) {
                    mBinding.roleTipsView.setData((GLActivity) getActivity(), mViewModel.getSelectGameKey(), 7, PageUtils.findPageId(this));
                }
                // The exposure log is posted to the root view's queue, so it runs after the
                // current UI work.
                mBinding.getRoot().post(() -> com.netease.gl.serviceaccount.component.Sdks.serviceGameCenterSdk.gameDispatchLogHelper().expBindChannelToOfficial(PageUtils.findPageId(this), Util.d(""), gameEntity.getSquareId()));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_role_success, container, false);
        return mBinding.getRoot();
    }

    /**
     * Runs after onViewCreated, so the listeners are already attached. Order: the auto-follow tip,
     * the failure list, then the tips view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setAutoFollowSquare();
        initFailBindResultIfNeed();
        final GameInfoEntity gameEntity = com.netease.gl.serviceaccount.component.Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mViewModel.getSelectGameKey());
        if (gameEntity != null) {
            initTipsView(gameEntity);
            // The plain continue button appears only when the tips view stayed GONE; the tips view
            // has its own continue action through the callback set in setUp.
            if (mBinding.roleTipsView.getVisibility() == View.GONE) {
                mBinding.tvBindRoleGoOn.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a home repo neither the tips view nor the continue button is updated.
            if (RepoHelper.getHomeRepo() != null) {
                // The result is delivered on the main thread, and the subscription is registered
                // with addDispose so it follows the fragment's disposal.
                addDispose(RepoHelper.getHomeRepo().loadGameByAppkey(mViewModel.getSelectGameKey()).compose(Rx2Schedulers.observableIoToMain()).subscribe(gameInfoEntity -> {
                    initTipsView(gameInfoEntity);
                    if (mBinding.roleTipsView.getVisibility() == View.GONE) {
                        mBinding.tvBindRoleGoOn.setVisibility(View.VISIBLE);
                    }
                }));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUp();
    }

    /**
     * The tips-view callback and the continue button both lead to onBindRoleGoOn; the finish
     * button and the close icon both lead to onBindRoleFinish.
     */
    private void setUp() {
        mBinding.roleTipsView.setCallback(new BindingRoleGameTipsView.Callback() {
            @Override
            public void onClickContinueBind() {
                onBindRoleGoOn();
            }
        });

        mBinding.tvBindRoleGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBindRoleGoOn();
            }
        });
        mBinding.btnFinishBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBindRoleFinish();
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBindRoleFinish();
            }
        });
        // Works with mTextTouchListener, which is attached only when failures exist, so the
        // failure text can scroll on its own.
        mBinding.tvBindFailContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
    }

    /**
     * Resolves squareId from the selected game's config and falls back to a synchronous repo
     * lookup by app key. The entry-source checks are tested in order, and only the first match
     * decides the logging and navigation.
     */
    private void onBindRoleFinish() {
        if (getActivity() == null || mViewModel.getSelectGame() == null) {
            return;
        }
        AppInfoEntity appInfoEntity = mViewModel.getSelectGame().getValue();
        String squareId = null;
        if (appInfoEntity != null && appInfoEntity.getGameConfig() != null) {
            squareId = appInfoEntity.getGameConfig().getSquareId();
        }
        if (TextUtils.isEmpty(squareId) && appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getAppKey())) {
            GameInfoEntity gameInfoEntity = mViewModel.getGlobalRepos().getHomeRepo().loadGameByAppkeySync(appInfoEntity.getAppKey());
            if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
                squareId = gameInfoEntity.getSquareId();
            }
        }
        // Only the my-self tab branch and the final else branch open the game circle; in the final
        // branch squareId may still be null.
        if (mViewModel.isFromMySelfTab()) {
            if (TextUtils.isEmpty(squareId)) {
                RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), "", mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
            } else {
                RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), appInfoEntity, mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
                LoginRouter.router.gameCircleLogClkCommunity(Util.d(""), squareId, "");
            }
            LoginRouter.router.openGameCircle(getContext(), squareId);
        } else if (mViewModel.isFromCustomerService()) {
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), appInfoEntity, mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromWeb()) {
            // If put throws, the object is logged as built so far.
            JSONObject data = new JSONObject();
            try {
                data.put(Util.d(""), mViewModel.getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), data.toString(), mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromMsg()) {
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), "", mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromRelation()) {
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), "", mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromContacts()) {
            // nothing to log for contacts
        } else if (mViewModel.isFromGameMapAchievement()) {
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), "", mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromGameMapMain()) {
            RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), "", mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
        } else if (mViewModel.isFromTeamGameRoleNick()
                || mViewModel.isFromSelectGameRole()
                || mViewModel.isFromSquare()
                || mViewModel.isFromSquareBindGuide()
                || mViewModel.isFromRoleSelectDialog()
                || mViewModel.isFromBindGuide()
                || mViewModel.isFromOneKeyBind()
                || mViewModel.isFromRoleManage()
                || mViewModel.isFromGifDialog()
                || mViewModel.isFromU5BindRole()
                || mViewModel.isFromVideoWidget()
        ) {
            // do nothing
        } else {
            // Unmatched sources log only when visit location is 1, but always open the game
            // circle.
            if (mViewModel.getVisitLocation() == 1) {
                RoleManagementLogHelper.getInstance().logBindRoleFinish(Util.d(""), appInfoEntity, mViewModel.getBindAccountType(), mViewModel.getVisitLocation());
            }
            LoginRouter.router.openGameCircle(getContext(), squareId);
        }

        // The guide toast is independent of the entry source.
        if (mViewModel.isNeedGuideToast()) {
            ToastUtil.showToast(getContext(), R.string.role_bind_success_guide_toast);
        }
        // Coming from the square bind guide, a reward event is posted whenever squareId is known.
        // Otherwise it is posted only for bind type 4 when squareId equals the square stored for
        // auto-applying rewards for this game. Both paths also need a current role in the cache.
        if (mViewModel.isFromSquareBindGuide()) {
            if (!TextUtils.isEmpty(squareId)) {
                RoleEntity roleEntity = com.netease.gl.serviceaccount.component.Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
                if (roleEntity != null) {
                    AutoApplyRewardEvent event = new AutoApplyRewardEvent(squareId, roleEntity.getAppKey(), roleEntity.getRoleId(), roleEntity.getServer());
                    EventbusUtil.post(event);
                }
            }
        } else {
            if (mViewModel.getBindType() == 4) {
                final String prefSquareId = RoleGameAuthHelper.getAutoApplyRewardSquare(mViewModel.getSelectGameKey());
                if (squareId != null && TextUtils.equals(squareId, prefSquareId)) {
                    RoleEntity roleEntity = com.netease.gl.serviceaccount.component.Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
                    if (roleEntity != null) {
                        AutoApplyRewardEvent event = new AutoApplyRewardEvent(prefSquareId, roleEntity.getAppKey(), roleEntity.getRoleId(), roleEntity.getServer());
                        EventbusUtil.post(event);
                    }
                }
            }
        }

        // getActivity was checked at the top, and nothing between dismisses the activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Only for the GIF-dialog and role-select-dialog sources, a RoleBindFinishEvent carries the
     * selected game's key and role; an empty key is sent when no game is selected. It fires on
     * every destroy, whether the user finished or closed.
     */
    @Override
    public void onDestroy() {
        if (mViewModel != null && (mViewModel.isFromGifDialog() || mViewModel.isFromRoleSelectDialog())) {
            AppInfoEntity entity = mViewModel.getSelectGame().getValue();
            if (entity != null) {
                RoleBindFinishEvent event = new RoleBindFinishEvent(entity.getAppKey());
                event.roleEntity = mViewModel.getSelectRole().getValue();
                EventbusUtil.post(event);
            } else {
                EventbusUtil.post(new RoleBindFinishEvent(""));
            }
        }
        super.onDestroy();
    }

    /**
     * Reads active roles once: the observer removes itself on the first value. Fifty or more bound
     * roles only shows a limit toast; otherwise the view model is asked to show account selection
     * after finishing. The tracking event is sent right away, whatever the limit check decides.
     */
    private void onBindRoleGoOn() {
        LiveData<List<RoleEntity>> liveData = mViewModel.getMyActiveRoles();
        liveData.observe(this, new Observer<List<RoleEntity>>() {
            @Override
            public void onChanged(@Nullable List<RoleEntity> roleEntities) {
                liveData.removeObserver(this);
                // A null list is treated as under the limit.
                if (roleEntities != null && roleEntities.size() >= 50) {
                    ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_role_bind_success_fragment_the_current_number_of_account_bound_roles_has_reached_maximum_of_50));
                    return;
                }
                mViewModel.setShowSelectAccountAfterFinished();
            }
        });
        com.netease.gl.serviceaccount.component.Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), String.valueOf(mViewModel.getBindAccountType()), Util.d(""), String.valueOf(mViewModel.getVisitLocation()));
    }

    /**
     * The page parameters carry the selected game key, the bind account type and the visit
     * location, each as a string.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new BindRoleSucParam(Util.d(""), mViewModel.getSelectGameKey(), String.valueOf(mViewModel.getBindAccountType()), String.valueOf(mViewModel.getVisitLocation())));
    }

    /**
     * Page-log parameters; the SerializedName values are the keys used when Gson serializes these
     * fields.
     */
    public static class BindRoleSucParam extends Param {

        @SerializedName(value = "bind_game_name")
        public String gameName;

        @SerializedName(value = "type")
        public String type;

        @SerializedName(value = "flag")
        public String flag;

        /**
         * The locator goes to Param; the other three values are stored as given.
         */
        public BindRoleSucParam(String locator, String gameName, String type, String flag) {
            super(locator);
            this.gameName = gameName;
            this.type = type;
            this.flag = flag;
        }
    }

    /**
     * Sets the auto-follow text and posts a follow-state update for the selected game's square,
     * but only when that square is cached with a non-empty name. Unlike onBindRoleFinish, it takes
     * squareId from the game config alone, with no repo fallback.
     */
    private void setAutoFollowSquare() {
        try {
            // Called from onActivityCreated; the null checks guard against a detached fragment or
            // missing binding or view model.
            if (getContext() == null || mBinding == null || mViewModel == null) {
                return;
            }
            AppInfoEntity appInfoEntity = mViewModel.getSelectGame().getValue();
            String squareId = null;
            if (appInfoEntity != null && appInfoEntity.getGameConfig() != null) {
                squareId = appInfoEntity.getGameConfig().getSquareId();
            }
            if (!TextUtils.isEmpty(squareId)) {
                AppConfigEntity appConfigEntity = com.netease.gl.serviceaccount.component.Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId);
                if (appConfigEntity != null && !TextUtils.isEmpty(appConfigEntity.name)) {
                    // The format resource receives the square name as its one argument.
                    String tips = String.format(getContext().getResources().getString(R.string.bind_role_auto_follow_circle_format_base), appConfigEntity.name);
                    mBinding.tvTips.setText(tips);
                    EventbusUtil.post(new UpdateCircleFollowInfoEvent(new SquareFollowInfo(Util.d("")), squareId));
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, so the default tip text stays and no event is posted.
            e.printStackTrace();
        }
    }
}
