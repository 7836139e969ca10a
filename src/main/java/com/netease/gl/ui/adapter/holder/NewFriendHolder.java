/*
 * Binds one new-friend row: avatar, nickname, a description line and a follow button. The button's
 * state comes from the recommend view model's followed ids and a one-time follow-relation query.
 * onBindViewHolder stores the row's wrapper in mData before setupFollowBtn and the click handlers
 * read it, so binding must come first. A tap on the button first passes the fragment's auth check.
 * Then the states that mean "followed" open an action sheet that leads to unFollow, and state 1
 * calls follow. follow sets the button to state 2 at once and sets it back to 1 if the request
 * fails.
 */
package com.netease.gl.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.databinding.ItemNewFriendInfoBinding;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.UrlUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.RecommendRelatedBean;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.ui.adapter.NewFriendListAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class NewFriendHolder extends BaseViewHolder<NewFriendListAdapter.NewFriendWrap> {
    public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]
    /**
     * Null until findViews binds itemView; follow checks for this before touching the button.
     */
    ItemNewFriendInfoBinding mBinding;
    NewFriendListAdapter.NewFriendWrap mData;
    RecommendViewModel mRecommendViewModel;
    GLFragment mGLFragment;

    public NewFriendHolder(ViewGroup parent, RecommendViewModel recommendViewModel, GLFragment fragment) {
        super(parent, R.layout.item_new_friend_info);
        this.mRecommendViewModel = recommendViewModel;
        this.mGLFragment = fragment;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(NewFriendListAdapter.NewFriendWrap data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133703, new Class[]{NewFriendListAdapter.NewFriendWrap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows with no user info are skipped entirely, and their views keep whatever they showed
        // before.
        if (data == null || data.getUserInfo() == null || data.getUserInfo().getUinfo() == null) {
            return;
        }
        this.mData = data;
        UserInfoEntity info = data.getUserInfo().getUinfo();
        // An icon that is null or fails UrlUtils.verifyURL is loaded as an empty string instead of
        // the URL.
        if (info.getIcon() != null && UrlUtils.verifyURL(info.getIcon())) {
            GLImageLoader.build(mBinding.ivAvatar).displayAvatar(info.getIcon()).into(mBinding.ivAvatar);
        } else {
            GLImageLoader.build(mBinding.ivAvatar).displayAvatar("").into(mBinding.ivAvatar);
        }
        mBinding.tvNick.setText(info.getNick());

        // Recommended users carry their own message. For other users the text is built from a
        // pronoun plus the "pays attention to you" string: gender 2 uses the "she" string and any
        // other value uses "he".
        if (info instanceof RecommendRelatedBean) {
            RecommendRelatedBean recommendRelatedBean = (RecommendRelatedBean) info;
            mBinding.tvDesc.setText(recommendRelatedBean.getMessage());
        } else {
            StringBuilder message = new StringBuilder();
            if (info.getGender() == 2) {//女生
                message.append(ContextProvider.getGlobalContext().getString(R.string.main_new_friend_holder_she));
            } else {
                message.append(ContextProvider.getGlobalContext().getString(R.string.main_new_friend_holder_he));
            }
            message.append(ContextProvider.getGlobalContext().getString(R.string.main_new_friend_holder_pay_attention_to_you_));
            mBinding.tvDesc.setText(message.toString());
        }
        setupFollowBtn();
    }

    private void setupFollowBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hidden with INVISIBLE rather than GONE for the user's own row, so the row keeps its
        // layout space.
        if (mData.getUserInfo() != null && TextUtils.equals(mData.getUserInfo().getUid(), RepoHelper.getUid())) {//是自己
            mBinding.btnFollow.setVisibility(View.INVISIBLE);
        } else {
            mBinding.btnFollow.setVisibility(View.VISIBLE);
            boolean isMyFollowed = mData.getUserInfo() != null && mRecommendViewModel.getFollowedIds().contains(mData.getUserInfo().getUid());
            mData.setMyFollowed(isMyFollowed);

            // A null isFollowedMe means the relation has not been asked for yet, so the repo is
            // queried at most until a value is set. The observer removes itself on its first
            // callback, so observeForever does not keep firing; a null entity counts as not
            // followed-me.
            if (mData.isFollowedMe == null && RepoHelper.getFollowRepo() != null && mData.getUserInfo() != null) {
                LiveData<FollowEntity> followEntityLd = RepoHelper.getFollowRepo().queryFollowed(mData.getUserInfo().getUid());
                followEntityLd.observeForever(new Observer<FollowEntity>() {

                    public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

                    @Override
                    public void onChanged(FollowEntity followEntity) {
                        if (PatchProxy.proxy(new Object[]{followEntity}, this, changeQuickRedirect, false, 133714, new Class[]{FollowEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        followEntityLd.removeObserver(this);
                        mData.setFollowedMe(followEntity != null && followEntity.isEachFollow());
                    }
                });
            }

            // Example: followed-me true and my-followed true gives 4, false and true gives 3, and
            // true and false falls through to 1, the same as neither.
            final int state;
            if (mData.isFollowedMe() && mData.isMyFollowed()) {
                state = 4;//互相关注
            } else if (!mData.isFollowedMe() && mData.isMyFollowed()) {
                state = 3;//已经关注
            } else {
                state = 1;
            }
            mBinding.btnFollow.setState(state);

            mBinding.btnFollow.setOnClickListener(v -> {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133711, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Follow actions run only when checkAuthState returns true. It is handed the
                // lambda that opens the login screen with this holder's context.
                if (mGLFragment != null && mGLFragment.checkAuthState(false, () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133713, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
                })) {
                    // State 2, set while a follow request is in flight, matches neither branch, so
                    // taps during a request do nothing.
                    if (mBinding.btnFollow.getState() == 3 || mBinding.btnFollow.getState() == 4) {
                        // The result is observed with the fragment's lifecycle. A null or false
                        // answer leaves the follow untouched.
                        showUnFollowDialog(context).observe(mGLFragment, confirmed -> {
                            if (PatchProxy.proxy(new Object[]{confirmed}, this, changeQuickRedirect, false, 133712, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (confirmed != null && confirmed) {
                                unFollow();
                            }
                        });
                    } else if (mBinding.btnFollow.getState() == 1) {
                        follow();
                    }
                }
            });
        }
    }

    /**
     * Needs the follow repo, the fragment and a bound user, and returns quietly if any is missing.
     * Only the failure path has an effect here: it shows a toast, and the button state is not
     * changed on either outcome.
     */
    private void unFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FollowRepo repo = RepoHelper.getFollowRepo();
        if (repo == null || mGLFragment == null) {
            return;
        }
        if (mData == null || mData.getUserInfo() == null) {
            return;
        }

        final LiveData<GLProtoResult> ld = repo.unfollow(mData.getUserInfo().getUid());
        ld.observe(mGLFragment, result -> {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133709, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (result == null || !result.isSuccess()) {
                // A null result shows the generic operation_fail text; otherwise the server's
                // message is shown.
                ToastUtil.showToast(itemView.getContext(), result == null ? context.getString(R.string.operation_fail) : result.getMessage());
            }
        });
    }

    /**
     * Has the same guards as unFollow plus a bound mBinding. It sets state 2 before the request as
     * an in-progress mark, then logs a tracking event with the uid and the current description
     * text.
     */
    private void follow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FollowRepo repo = RepoHelper.getFollowRepo();
        if (repo == null || mGLFragment == null) {
            return;
        }
        if (mData == null || mData.getUserInfo() == null) {
            return;
        }

        if (mBinding == null) {
            return;
        }
        mBinding.btnFollow.setState(2);

        String uid = mData.getUserInfo().getUid();
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), uid, Util.d("")
                , mBinding.tvDesc.getText().toString());
        final LiveData<GLProtoResult> ld = repo.follow(uid);
        ld.observe(mGLFragment, result -> {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 133710, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the failure path touches the button. It clears myFollowed and returns to state
            // 1, so the user can tap follow again.
            if (result == null || !result.isSuccess()) {
                //关注失败，那未关注成功，取消掉已关注的样式
                String message;
                // A null result or an empty message falls back to the follow_fail string.
                if (result == null || TextUtils.isEmpty(result.getMessage())) {
                    message = context.getString(R.string.follow_fail);
                } else {
                    message = result.getMessage();
                }
                ToastUtil.showToast(itemView.getContext(), message);
                mData.setMyFollowed(false);
                mBinding.btnFollow.setState(1);
            }

        });
    }

    /**
     * Shows an action sheet and returns LiveData that receives true for action 1 (confirm
     * unfollow) or false for action 0 (cancel). postValue delivers the answer asynchronously on
     * the main thread. Closing the sheet any other way posts nothing, so observers never fire.
     */
    public MutableLiveData<Boolean> showUnFollowDialog(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133707, new Class[]{Context.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.addAction(1, context.getString(R.string.sure_unfollow));
        dialog.addAction(0, context.getString(R.string.cancel));

        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {

            public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 133716, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        liveData.postValue(false);
                        break;
                    case 1:
                        dialog.dismiss();
                        liveData.postValue(true);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                // Returns false, so long presses are not consumed.
                return false;
            }
        });
        dialog.show();
        return liveData;
    }

}
