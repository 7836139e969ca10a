package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.feed.event.SheildFeedEvent;
import com.netease.gl.compfeed.home.activity.EditAliasActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 用户个人主页页面。
 * 包括我的主页也是使用同一个页面
 */
@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {

    protected String teamId = null;

    protected boolean isFromChat = false;

    //好友(关注)状态
    protected boolean followState = false;

    private boolean isFollowCCLive = false;

    protected int sessionType;

    protected String sessionId;

    protected String uid;

    protected UserInfo userFullInfo;

    private IncludeHomePageHeadBinding mHeadBinding;

    public HomePageViewModel viewModel;



    @Nullable
    public ViewGroup getActionMoreDialog() {
        if (isActivityFinishing()) return null;
        Activity activity = getActivity();
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        int first = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int second = (int) getResources().getDimension(R.dimen.share_item_paddingRight);
        //设置备注
        if(!getDefaultViewModel().isMyself(uid) && followState){
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.ic_alias);
            item.setTitle(getString(R.string.set_alias));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""),uid);
                    EditAliasActivity.launch(HomePageFragment.this,uid,1050);
                }
            });
            item.setPadding(first,0,0,0);
            container.addView(item);
        }
        // 开关直播通知
        if (!getDefaultViewModel().isMyself(uid) && userFullInfo != null && userFullInfo.getCcUid()!=null) {
            ActionItem item = new ActionItem(activity);
            item.setImage(isFollowCCLive ? R.drawable.ic_close_live_notify : R.drawable.ic_open_live_notify);
            item.setTitle(getString(isFollowCCLive  ? R.string.close_live_notify : R.string.open_live_notify));
            item.setOnActionClickListener(() -> onLiveNotifyToggle(activity));
            item.setPadding(first,0,0,0);
            container.addView(item);
        }
        //举报
        if (!getDefaultViewModel().isMyself(uid)) {
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.icon_report);
            item.setTitle(getString(R.string.report));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    if (!checkAuthState(false,()-> Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity())))) {
                        return;
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            Util.d(""), Util.d(""),uid);
                    if(!TextUtils.isEmpty(teamId)){
                        FeedRouter.router.startReportActivityTeam(activity,uid,teamId,Util.d(""));
                    }else if(isFromChat){
                        if (sessionType == SessionTypeEnum.Chatroom.getValue()) {
                            FeedRouter.router.startReportActivityForChatRoom(activity, uid, Util.d(""), sessionId);
                        } else {
                            FeedRouter.router.startReportActivityChatOrUser(activity,uid,Util.d(""));
                        }
                    }else{
                        FeedRouter.router.startReportActivityChatOrUser(activity,uid,Util.d(""));
                    }
                }
            });
            item.setPadding(second,0,0,0);
            container.addView(item);
        }
        //屏蔽
        if(!getDefaultViewModel().isMyself(uid) && getDefaultViewModel().getAuthRepo().isLogined()){
            boolean isShielded = false;
            if(mHeadBinding.sheild.getVisibility() == View.VISIBLE){
                isShielded = true;
            }
            final boolean isSheild = isShielded;
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.icon_share_shield);
            item.setTitle(getString(isSheild?R.string.unShield : R.string.shield));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            uid);
                    if(isSheild){
                        LifecycleOwner owner = getLifecycleOwner();
                        if(owner!=null){
                            viewModel.deleteSheildUser(uid).observe(owner,this::onUnshieldResult);
                        }
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""),
                        Util.d(""),uid);
                    }else{
                        CommonDialog mDialog = new CommonDialog(activity);
                        String titleShield = getString(R.string.sheild_user_feed_list);
                        String contentShield = getString(R.string.sheild_user_feed_list_detail_info);
                        mDialog.setTitle(titleShield);
                        mDialog.setContent(contentShield);
                        mDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.setRightAction(getString(R.string.sheild_user_feed_sheild), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                LifecycleOwner owner = getLifecycleOwner();
                                if(owner!=null){
                                    viewModel.insertSheildUser(uid).observe(owner,this::onShieldResult);
                                }
                                mDialog.dismiss();
                                Sdks.serviceLogSdk.eventTracker()
                                        .trackEventWithAttributes(Util.d(""),
                                                Util.d(""), Util.d(""), Util.d(""),
                                                uid);
                            }

                            private void onShieldResult(Boolean aBoolean){
                                if(aBoolean != null && aBoolean){
                                    //1）把该用户的所有动态从当前列表中删除 2）设置屏蔽 vis
                                    viewModel.deleteTimelineFeed(uid);
                                    mHeadBinding.sheild.setVisibility(View.VISIBLE);
                                    ToastUtil.showToast(activity,R.string.feed_action_shield_success);
                                    EventbusUtil.post(new SheildFeedEvent());
                                }else{
                                    ToastUtil.showToast(activity,R.string.feed_action_shield_fail);
                                }
                            }
                        });
                        mDialog.show();
                    }
                }

                private void onUnshieldResult(Boolean aBoolean){
                    if(aBoolean!=null && aBoolean){
                        mHeadBinding.sheild.setVisibility(View.GONE);
                        ToastUtil.showToast(activity,R.string.feed_action_unshield_success);
                    }else{
                        ToastUtil.showToast(activity,R.string.feed_action_unshield_fail);
                    }
                }
            });
            container.addView(item);
        }

        //拉黑
        if(!getDefaultViewModel().isMyself(uid) && getDefaultViewModel().getAuthRepo().isLogined()){
            ActionItem blacklistItem = new ActionItem(activity);
            blacklistItem.setImage(R.drawable.ic_black_list);
            blacklistItem.setTitle(getString(R.string.homepage_black_list_add));
            blacklistItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    if (TextUtils.equals(blacklistItem.getTagText(),getString(R.string.homepage_black_list_remove))) {
                        LifecycleOwner owner = getLifecycleOwner();
                        if(owner!=null){
                            LiveData<Pair<Boolean, Integer>> liveData = getViewModel(BlacklistAndMuteViewModel.class).removeFromBlackList(uid);
                            liveData.observe(owner, new Observer<Pair<Boolean, Integer>>() {
                                @Override
                                public void onChanged(@Nullable Pair<Boolean, Integer> pair) {
                                    liveData.removeObserver(this);
                                    if (pair != null) {
                                        if (Boolean.TRUE.equals(pair.first)) {
                                            ToastUtil.showToast(activity, R.string.homepage_black_list_remove_success);
                                        } else if (pair.first != null && !pair.first) {
                                            ToastUtil.showToast(activity, R.string.homepage_black_list_remove_fail);
                                        }
                                    }
                                }
                            });
                        }
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                                Util.d(""), Util.d(""),uid);
                    } else {
                        CommonDialog dialog = new CommonDialog(activity);
                        dialog.setTitle(getString(R.string.homepage_black_list_title));
                        dialog.setContent(getString(R.string.homepage_black_list_content));
                        dialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightAction(getString(R.string.homepage_black_list_add), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                    if (!NetworkUtil.isNetAvailable(activity)) {
                                        ToastUtil.showToast(activity, R.string.network_unavailable);
                                        dialog.dismiss();
                                    }else{
                                        LifecycleOwner owner = getLifecycleOwner();
                                        if(owner!=null){
                                            LiveData<Pair<Boolean, Integer>> data = getViewModel(BlacklistAndMuteViewModel.class).addToBlackList(uid);
                                            data.observe(owner, new Observer<Pair<Boolean, Integer>>() {
                                                @Override public void onChanged(@Nullable Pair<Boolean, Integer> pair) {
                                                    data.removeObserver(this);
                                                    if (pair != null) {
                                                        if (pair.first != null && pair.first) {
                                                            followState = false;
                                                            isFollowCCLive = false;
                                                            setBlacklisted(true);
                                                            ToastUtil.showToast(activity, R.string.homepage_black_list_add_success);
                                                        } else if (pair.first != null && !pair.first) {
                                                            ToastUtil.showToast(activity, R.string.main_home_page_activity_failure_to_join_blacklist);
                                                        }
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                                                    Util.d(""), Util.d(""),uid);
                                        }
                                    }
                            }
                        });
                        dialog.show();
                    }
                }
            });
            container.addView(blacklistItem);
            getViewModel(BlacklistAndMuteViewModel.class).isUserInBlackListLive(uid).observe(this, b -> onBlacklistChecked(blacklistItem, b));
        }


        //复制链接
        ActionItem item = new ActionItem(activity);
        item.setImage(R.drawable.ic_copy_url);
        item.setTitle(getString(R.string.copy_link));
        item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            @Override
            public void onClick() {
                String homePageUrl = Sdks.serviceShareSdk.shareUtil().getHomePageUrl(getUserInfoEntity().getUid());
                Sdks.serviceShareSdk.share().copyClipboard(activity,homePageUrl);
                ToastUtil.showToast(activity,R.string.copy_to_clipboard);
            }
        });
        item.setPadding(second,0,0,0);
        container.addView(item);

        //我的二维码
        if(isSelf()){
            ActionItem codeItem = new ActionItem(activity);
            codeItem.setImage(R.drawable.ic_my_qrcode);
            codeItem.setTitle(getString(R.string.my_qr_code));
            codeItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    openMyQrCode(); Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            Util.d(""));
                }
            });
            container.addView(codeItem);
        }

        return container;
    }

}
