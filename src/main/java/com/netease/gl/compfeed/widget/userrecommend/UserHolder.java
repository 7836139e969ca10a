/*
 * Binds one recommended-user card: onBindViewHolder fills the avatar, name, identity badge and
 * sub-description from a UserDataWrapper, and sets the follow button from the view model's
 * followed ids. Taps on the avatar, badge, name or description go to onClick, which opens the
 * user's home page and logs the click. The follow button has its own listener, which checks login,
 * sends a follow or unfollow request and updates the button when the LiveData answers. Both click
 * paths read the data field at tap time, so they act only after a bind with non-null user info.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class UserHolder extends BaseViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView avatar;
    private ImageView vTag;
    private TextView name;

    private FollowBtnV2 follow;
    private TextView desc;

    private RecommendViewModel recommendViewModel;
    private GLFragment mGLFragment;
    private RecommendUserAdapter mAdapter;

    /**
     * Last wrapper passed to the typed onBindViewHolder, possibly null; read by both click
     * handlers.
     */
    private UserDataWrapper data;

    /**
     * Set on bind from the view model and on each request result, then mapped to button state 3
     * when true and 1 when false.
     */
    private boolean isFollowed;
    /**
     * Called only after a successful follow, not after an unfollow; when null there is no
     * callback.
     */
    UserRecommendCardWidget.OnFollowedListener onFollowedListener;

    /**
     * Created once per holder in the constructor and attached to the follow button on every bind.
     */
    private View.OnClickListener mClickFollowListener;

    UserHolder(ViewGroup parent, RecommendViewModel recommendViewModel, GLFragment glFragment, RecommendUserAdapter adapter) {
        super(parent, R.layout.item_hot_recommend_new);
        this.recommendViewModel = recommendViewModel;
        this.mGLFragment = glFragment;
        this.mAdapter = adapter;
        mClickFollowListener = new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Passed as the callback to checkAuthState; when that check returns false the click
            // stops there.
            private void startLogin() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70104, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
            }

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70103, new Class[]{View.class}, Void.TYPE).isSupported || !mGLFragment.checkAuthState(false, () -> startLogin())) {
                    return;
                }
                // State 2 is set below while a request is in flight, so repeated taps are ignored
                // until the result resets the button to 1 or 3.
                if (data == null || data.getUserInfoEntity() == null || follow.getState() == 2) return;

                // The request is observed with this activity as LifecycleOwner, so a context that
                // doesn't resolve to a FragmentActivity ends the click.
                Activity activity = ActivityUtils.scanForActivity(context);

                if (!(activity instanceof FragmentActivity)) {
                    return;
                }

                final String uid = data.getUserInfoEntity().getUid();
                if (TextUtils.isEmpty(uid)) {
                    ToastUtil.showToast(itemView.getContext(), R.string.follow_fail);
                    return;
                }

                FollowRepo followRepo = RepoHelper.getFollowRepo();
                if (followRepo == null) {
                    ToastUtil.showToast(context, context.getResources().getString(R.string.biz_error));
                    return;
                }
                // State 1 means not followed, so a tap sends follow, and any other state sends
                // unfollow; e.g. state 3 gives isFollowAction false and calls unfollow(uid), which
                // takes no relation source.
                boolean isFollowAction = follow.getState() == 1;
                follow.setState(2);
                LiveData<GLProtoResult> followReq = isFollowAction ? followRepo.follow(uid, data.getRelationSourceData()) : followRepo.unfollow(uid);
                followReq.observe((LifecycleOwner) activity, new Observer<GLProtoResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable GLProtoResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 70105, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Removing itself after the first result keeps a later emission from
                        // toggling the button again.
                        followReq.removeObserver(this);
                        // On failure or a null result the flag goes back to the state before the
                        // tap: a failed follow leaves isFollowed false, and a failed unfollow
                        // leaves it true.
                        if (result == null || !result.isSuccess()) {
                            GlToastUtil.showActionFailToast(context);
                            isFollowed = !isFollowAction;
                        } else {
                            isFollowed = isFollowAction;
                            if (isFollowed && onFollowedListener != null) {
                                onFollowedListener.onFollowed((UserDataWrapper) mBindData);
                            }
                        }
                        follow.setState(isFollowed ? 3 : 1);
                    }
                });

                // The click log is written as soon as the request is sent, before its result
                // arrives.
                if(mAdapter != null && data!=null){
                    String trace =  data.getSubDesc();
                    String uid1 = data.getUid();
                    ContentRelationChainLogHelper.clk_follow_vip(mAdapter.pageIdForLog, trace, uid1);
                }
            }
        };
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        avatar = itemView.findViewById(R.id.avatar);
        vTag = itemView.findViewById(R.id.v);
        name = itemView.findViewById(R.id.name);
        desc = itemView.findViewById(R.id.desc);
        follow = itemView.findViewById(R.id.follow);
        // The follow button isn't wired here; it gets mClickFollowListener on each bind, while
        // these four views route to this holder's onClick.
        avatar.setOnClickListener(this);
        vTag.setOnClickListener(this);
        name.setOnClickListener(this);
        desc.setOnClickListener(this);
    }

    public void onBindViewHolder(UserDataWrapper data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 70100, new Class[]{UserDataWrapper.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the null check so that a null bind also clears the user the click handlers
        // act on.
        this.data = data;
        if (data == null || data.getUserInfoEntity() == null) {
            // A wrapper without user info hides the whole card instead of showing blanks.
            itemView.setVisibility(View.GONE);
            return;
        }
        UserInfoEntity userInfo = data.getUserInfoEntity();

        itemView.setVisibility(View.VISIBLE);
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo),
                itemView.findViewById(R.id.iv_after_name), name, vTag);
        name.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo));
        GLImageLoader.build(avatar).displayAvatar(userInfo.getIcon()).into(avatar);
        String topicInfo = data.getSubDesc();
        if (!TextUtils.isEmpty(topicInfo)) {
            desc.setText(topicInfo);
            desc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the layout.
            desc.setVisibility(View.INVISIBLE);
        }
        // The button state comes from the view model's followed ids, not from the old isFollowed
        // value, so a recycled holder doesn't carry over another user's state.
        isFollowed = recommendViewModel.getFollowedIds().contains(userInfo.getUid());
        follow.setState(isFollowed ? 3 : 1);
        follow.setOnClickListener(mClickFollowListener);

        //exposure
        if(mAdapter != null) {
            // Written on every bind, so rebinding the same position logs the exposure again.
            UserRecommendLog.exposure_userpage_follow_recommend_card_single(mAdapter.pageIdForLog,
                    userInfo.getUid(),
                    userInfo.getNick(),
                    data.getSubDesc());
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 70102, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cast without a check: an object that isn't a UserDataWrapper throws ClassCastException,
        // while null passes through and hides the card.
        onBindViewHolder((UserDataWrapper) data, payloads);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70101, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.getUserInfoEntity() != null) {
            //click
            if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(mGLFragment)) {
                // Runs only when the hosting fragment passes the discovery-page check, before the
                // home page is opened.
                HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
            }
            // Started with a null fragment, unlike the widget's item click listener, which passes
            // its fragment.
            HomePageActivity.start(null, context, data.getUserInfoEntity().getUid());
            if(mAdapter != null){
                UserRecommendLog.clk_userpage_follow_recommend_card_single_userinfo(mAdapter.pageIdForLog
                        ,data.getUserInfoEntity().getUid(), data.getUserInfoEntity().getNick(), data.getSubDesc());
            }
        }
    }
}
