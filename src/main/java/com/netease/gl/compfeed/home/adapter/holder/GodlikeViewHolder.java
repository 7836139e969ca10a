/*
 * Renders one row of a follow or fans list: a user-info block, a follow button whose look reflects
 * the relationship, and a chat entry that can take the button's place. onBindViewHolder stores the
 * row's FollowInfoWrap and sets the button state from it. A follow-button tap changes the wrap,
 * sets it to loading, asks the view model for the mutual-follow status and then sends the follow
 * or unfollow request. resultObserver handles the reply, writes the new flag into the entity and
 * schedules a rebind through refreshTask. The wrap and payloads fields are the state shared by the
 * listeners, the observers and the rebind task.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.admin.presenter.UserInfoPresenter;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.compfeed.home.fragment.MineFansFragment;
import com.netease.gl.compfeed.home.viewmodel.FollowerGodlikeViewModel;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import java.util.List;

public class GodlikeViewHolder extends BaseViewHolder<GodlikeViewHolder.FollowInfoWrap> {

    /**
     * 刷新Task
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            bindViewHolder(wrap, payloads);
        }
    };

    /**
     * Shared by the follow and unfollow requests. On failure it shows the server message, or a
     * generic toast if there is none, and leaves the entity flag as it was. The rebind then reads
     * the old flag, so a failed follow of an entity with flag 0 still draws as not followed. On
     * success it writes the wrap's choice into the entity as 1 or 0. Both paths clear loading and
     * rebind.
     */
    private Observer<GLProtoResult> resultObserver = new Observer<GLProtoResult>() {

        @Override
        public void onChanged(@Nullable GLProtoResult result) {
            if (wrap == null || result == null) {
                return;
            }
            if (!result.isSuccess()) {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    GlToastUtil.showFailToast(context, result.getMessage(), GlToastUtil.NO_NETWORK);
                } else {
                    GlToastUtil.showActionFailToast(context);
                }
            } else {
                wrap.getFollowInfo().getFollow().setFlag(wrap.getFollow() ? 1 : 0);
            }

            // 刷新页面
            wrap.asDone();
            refresh();
        }
    };
    private final LifecycleOwner owner;
    private final GodlikeViewModel viewModel;
    private View chatLayout;
    private View chatIv;
    private Fragment mFragment;
    private boolean fansTab;

    /**
     * Same as the full constructor with fansTab set to false.
     */
    public GodlikeViewHolder(ViewGroup parent, LifecycleOwner owner, Fragment fragment, GodlikeViewModel viewModel,
            String mySelfUid) {
        this(parent, owner, fragment, viewModel, mySelfUid, false);
    }

    public GodlikeViewHolder(ViewGroup parent, LifecycleOwner owner,
                             Fragment fragment, GodlikeViewModel viewModel, String mySelfUid, boolean fansTab) {
        super(parent, R.layout.item_godlike_info);
        this.mFragment = fragment;
        this.owner = owner;
        this.viewModel = viewModel;
        this.mySelfUid = mySelfUid;
        this.fansTab = fansTab;
    }

    private boolean isFollowListFragment() {
        return FeedRouter.router.activityPathHelperGetCurrentFragment() == 12;
    }

    private boolean isFansListFragment() {
        return FeedRouter.router.activityPathHelperGetCurrentFragment() == 13;
    }

    private boolean isTabbedFollowInfoActivity() {
        return FeedRouter.router.activityPathHelperGetLastActivityType() == 15;
    }

    /**
     * Holds per-row UI state that outlives rebinds. It keeps the mutual-follow status, the user's
     * follow choice and a loading flag that drives the button's waiting state. With a null
     * FollowInfo or a null follow entity, both flags start false.
     */
    public static class FollowInfoWrap {
        private FollowInfo followInfo;
        private boolean isBeingFollowed;
        private boolean follow;
        private boolean loading;

        public FollowInfoWrap(FollowInfo followInfo) {
            this.followInfo = followInfo;
            isBeingFollowed = followInfo != null && followInfo.getFollow() != null
                    && followInfo.getFollow().isEachFollow();
            follow = followInfo != null && followInfo.getFollow() != null
                    && followInfo.getFollow().getFlag() == 1;
        }

        void asDone() {
            loading = false;
        }

        void asLoading() {
            loading = true;
        }

        boolean getBeingFollowed() {
            return isBeingFollowed;
        }

        boolean getFollow() {
            return follow;
        }

        public FollowInfo getFollowInfo() {
            return followInfo;
        }

        public boolean isLoading() {
            return loading;
        }

        void setBeingFollowed(boolean isBeingFollowed) {
            this.isBeingFollowed = isBeingFollowed;
        }

        void follow() {
            follow = true;
        }

        void unFollow() {
            follow = false;
        }
    }

    private FollowInfoWrap wrap;
    private List<Object> payloads;
    private UserInfoPresenter pres;
    private FollowBtnV2 mFollowBtn;
    private RelativeLayout rootView;
    private String mySelfUid;


    @Override
    public void findViews() {
        pres = new UserInfoPresenter(context, mFragment);
        pres.findViews(itemView.findViewById(R.id.user_info));
        rootView = itemView.findViewById(R.id.root_View);
        chatLayout = itemView.findViewById(R.id.layout_to_chat);
        chatIv = itemView.findViewById(R.id.iv_to_chat);
        mFollowBtn = itemView.findViewById(R.id.btn_follow);
        // The button is selected exactly when the entity flag is 1 (see onBindViewHolder), so a
        // selected tap means unfollow, after confirmation, and an unselected tap means follow.
        mFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    showUnfollowDialog(context).observe(owner, new Observer<Boolean>() {

                        @Override
                        public void onChanged(Boolean ok) {
                            if (ok) {
                                unfollow();
                            }
                        }
                    });
                } else {
                    // A tracking event fires only in the contacts fans fragment, and only when the
                    // button shows state 5, the state bind picks for the follow-back case.
                    if (FeedRouter.router.isContactsFansFragment(mFragment)) {
                        if (mFollowBtn.getState() == 5) {
                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                    Util.d(""),
                                    PageUtils.findPageId(mFragment),
                                    Util.d(""),
                                    FeedRouter.router.getContactsFragmentVMFansText(context));
                        }
                    }
                    follow();
                }

                // 埋点代码
                if (isTabbedFollowInfoActivity()) {
                    String uid = null;
                    if (wrap != null && wrap.getFollowInfo() != null && wrap.getFollowInfo().getUinfo() != null) {
                        uid = wrap.getFollowInfo().getUinfo().getUid();
                    }
                    if (uid != null) {
                        String pageId;
                        if (owner instanceof LogFragment) {
                            pageId = PageUtils.findPageId((LogFragment) owner);
                        } else {
                            pageId = PageUtils.findPageId(context);
                        }
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                pageId,
                                Util.d(""), uid,
                                Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    }
                }
            }
        });

        // Only a GodlikeAdapter gets this callback. When an alias-update event carries this row's
        // uid, it rebinds just the user-info block, passing the follow source or an empty string
        // if there is no follow entity.
        if (getAdapter() instanceof GodlikeAdapter) {
            ((GodlikeAdapter) getAdapter()).setEventCallback(new GodlikeAdapter.EventCallback() {

                @Override
                public void onAliasEvent(AliasUpdateEvent event) {
                    if (wrap != null && wrap.getFollowInfo() != null && wrap.getFollowInfo().getUinfo() != null
                            && event.uid != null && event.uid.equals(wrap.getFollowInfo().getUinfo().getUid())) {
                        pres.bind(wrap.getFollowInfo(),
                                wrap.getFollowInfo().getFollow() != null ? wrap.getFollowInfo()
                                        .getFollow().getSource() : "");
                    }
                }

            });
        }

        // Logs the tap, then opens a chat. It does nothing when the user or follow data is
        // missing. In minor mode, chat is allowed only with mutual followers; anyone else gets a
        // toast. The user's identity picks the session type: chatbot, pet, or otherwise a normal
        // person-to-person session.
        chatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(mFragment),
                        Util.d(""),
                        FeedRouter.router.getContactsFragmentVMFansText(context));
                if (wrap == null || wrap.getFollowInfo() == null || wrap.getFollowInfo().getUinfo() == null || wrap.getFollowInfo().getFollow() == null) {
                    return; // do nothing
                }
                if (MinorHelper.isMinorMode() && !wrap.getFollowInfo().getFollow().isEachFollow()) {
                    ToastUtil.showToast(context,
                            Util.d(""));
                    return;
                }

                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(wrap.getFollowInfo().getUinfo());
                if (identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot) {
                    Sdks.serviceIMSdk.ui().startBot2PSession(context, wrap.getFollowInfo().getUinfo().getUid(), null);
                } else if (identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet) {
                    Sdks.serviceIMSdk.ui().startAiPetSession(context, wrap.getFollowInfo().getUinfo().getUid(), null, null);
                } else {
                    Sdks.serviceIMSdk.ui().startP2PSession(context, wrap.getFollowInfo().getUinfo().getUid(), null, null);
                }
            }
        });
    }

    /**
     * Removing the pending task before posting it merges several quick results into one rebind on
     * the next main-loop pass.
     */
    private void refresh() {
        itemView.removeCallbacks(refreshTask);
        itemView.post(refreshTask);
    }

    /**
     * Skipped when there is no user. The wrap is marked loading and followed before the request,
     * so a rebind shows the waiting state. The follow request is sent only once the mutual-follow
     * status arrives. A null status leaves the old flag as it is.
     */
    private void follow() {
        if (wrap != null && wrap.getFollowInfo() != null && wrap.getFollowInfo().getUinfo() != null) {

            // 防抖
            wrap.asLoading();
            wrap.follow();

            // 发起关注
            final String uid = wrap.getFollowInfo().getUinfo().getUid();
            // The uid is captured in a final local so the nested observer can use it without
            // reading wrap again.
            viewModel.isFollow(wrap.getFollowInfo().getUinfo().getUid()).observe(owner, new Observer<Boolean>() {

                @Override
                public void onChanged(@Nullable Boolean isEachFollow) {

                    if (isEachFollow != null) {
                        wrap.setBeingFollowed(isEachFollow);
                    }

                    // 关注接口
                    viewModel.follow(uid).observe(owner, resultObserver);
                }

            });
        }
    }

    /**
     * Mirrors follow(): loading and unfollowed are set first, then the mutual-follow status is
     * refreshed and the unfollow request is sent. Its result also goes to resultObserver.
     */
    private void unfollow() {
        if (wrap != null) {

            // 防抖
            wrap.asLoading();
            wrap.unFollow();

            // 发起取关
            viewModel.isFollow(wrap.getFollowInfo().getUinfo().getUid()).observe(owner, new Observer<Boolean>() {

                @Override
                public void onChanged(@Nullable Boolean isEachFollow) {

                    if (isEachFollow != null) {
                        wrap.setBeingFollowed(isEachFollow);
                    }

                    // 取消关注接口
                    viewModel.unfollow(wrap.getFollowInfo().getUinfo().getUid()).observe(owner, resultObserver);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final FollowInfoWrap wrap, List<Object> payloads) {

        // Kept for refreshTask and for the click listeners, which act on whichever item was bound
        // last.
        this.wrap = wrap;
        this.payloads = payloads;

        FollowInfo followInfo = wrap.getFollowInfo();
        UserInfoEntity userInfoEntity = followInfo.getUinfo();
        String sourceCategory = null;

        final String uid = userInfoEntity != null ? userInfoEntity.getUid() : null;

        // A new-fan mark is looked up only on the fans tab, and only when the view model can
        // answer it.
        boolean isNewFans = false;
        if (viewModel instanceof FollowerGodlikeViewModel && fansTab) {
            isNewFans = ((FollowerGodlikeViewModel) viewModel).isNewFans(uid);
        }

        // The listener is reset on every bind because the holder is reused for other users. A row
        // with an empty uid opens nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uid)) {
                    HomePageActivity.start(context, uid);
                }
            }
        });

        // Hidden by default because the holder is reused; only the mutual-follow branch below
        // shows it again.
        chatLayout.setVisibility(View.GONE);

        if (mySelfUid != null && mySelfUid.equals(uid)) {
            // 自己不能关注自己
            mFollowBtn.setVisibility(View.GONE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);

            // Button states in order of priority: loading 2, mutual follow 4, followed 3, then 5
            // when follow-back applies or 1 otherwise. Mutual status counts only if the flag is 1.
            // For example, isBeingFollowed true with flag 0 skips state 4 and falls through to 5
            // or 1.
            FollowEntity followEntity = followInfo.getFollow();
            boolean isFollow = (followEntity != null && followEntity.getFlag() == 1);
            mFollowBtn.setSelected(isFollow);

            if (fansTab) {
                // The follow source is fetched only on the fans tab and for rows other than the
                // user's own.
                sourceCategory = Sdks.serviceUserSdk.followedDataCache().getSource(uid);
            }

            if (wrap.isLoading()) {
                // 防抖动效
                mFollowBtn.setState(2);
            } else if (wrap.getBeingFollowed() && isFollow) {
                // 已相互关注
                mFollowBtn.setState(4);
                // 相互关注时展示聊天入口
                if (isShowChatEnter()) {
                    mFollowBtn.setVisibility(View.GONE);
                    chatLayout.setVisibility(View.VISIBLE);
                }
            } else if (isFollow) {
                // 关注了
                mFollowBtn.setState(3);
            } else {
                if (isShowFollowBack()) {
                    // 回关
                    mFollowBtn.setState(5);
                } else {
                    // 默认情况（关注）
                    mFollowBtn.setState(1);
                }
            }
        }
        // 用户信息
        pres.bind(followInfo, isNewFans, (fansTab && mFollowBtn.getState() == 4), sourceCategory);
    }

    /**
     * The chat entry replaces the mutual-follow button only in the contacts fans fragment.
     */
    private boolean isShowChatEnter() {
        return FeedRouter.router.isContactsFansFragment(mFragment);
    }

    /**
     * Follow-back applies in the contacts fans fragment, or in a MineFansFragment that shows the
     * user's own fans.
     */
    private boolean isShowFollowBack() {
        return FeedRouter.router.isContactsFansFragment(mFragment) ||
                (mFragment instanceof MineFansFragment && ((MineFansFragment) mFragment).isSelf());
    }

    public static FollowInfoWrap wrap(FollowInfo followInfo) {
        return new FollowInfoWrap(followInfo);
    }

    /**
     * Returns a LiveData that gets true for the confirm action (1) or false for the cancel action
     * (0). postValue delivers the choice on the main thread. Closing the dialog some other way
     * posts nothing, so the observer never fires.
     */
    private static LiveData<Boolean> showUnfollowDialog(Context context) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        ActionSheetDialog confirmDialog = new ActionSheetDialog(context);
        confirmDialog.addAction(1, context.getString(R.string.sure_unfollow));
        confirmDialog.addAction(0, context.getString(R.string.cancel));
        confirmDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int action, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 0:
                        confirmDialog.dismiss();
                        result.postValue(false);
                        break;
                    case 1:
                        confirmDialog.dismiss();
                        result.postValue(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int action, ActionSheetDialog.ActionItem item) {
                // Returns false, so long presses on the sheet's items are not consumed.
                return false;
            }
        });
        confirmDialog.show();
        return result;
    }
}
