/*
 * Shows a dismissible banner in a game chat about the other party's linked account. It offers a
 * follow prompt with their nickname, or an invite prompt when no user info exists. show stores the
 * activity, role, user and view model, inflates the layout the first time it runs, and fills in
 * the texts; onClick then routes taps on the cancel area and the action button. Dismissing or
 * inviting saves a true flag in UserPreferences under a prefix plus a key built from the role's
 * app key, server and role, and show checks that flag first. All methods but the constructor ask
 * PatchProxy first and skip their own body when it reports the call as supported.
 */
package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewBinding;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.preference.UserPreferences;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.session.game.viewmodel.GameMessageViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameRoleTipsView extends FrameLayout implements View.OnClickListener {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The next four fields are filled by show only after its early-return checks pass; the click
     * handlers read them, so they stay null until a successful show.
     */
    private FragmentActivity activity;
    private ChatRoleEntity chatRoleEntity;
    private UserInfoEntity userInfoEntity;
    private GameMessageViewModel viewModel;
    /**
     * Inflated on the first successful show and reused on later calls, so views and listeners are
     * set up only once.
     */
    private WidgetUnfollowTipsViewBinding mBinding;

    public GameRoleTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Delegates to the three-string overload, so chatRoleEntity must not be null.
     */
    private String getKey(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 13473, new Class[]{ChatRoleEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getKey(chatRoleEntity.getAppKey(),chatRoleEntity.getServer(),chatRoleEntity.getRole());
    }

    /**
     * Joins the parts with a separator from Util.d, giving appKey, separator, server, separator,
     * role; a null part becomes the text "null" through string concatenation.
     */
    private String getKey(String appKey,String server,String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 13472, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String separator = Util.d("");
        return appKey + separator + server + separator + role;
    }

    /**
     * Must run before any click is handled, because onClick and the perform methods rely on the
     * fields stored here.
     */
    public void show(FragmentActivity  activity,ChatRoleEntity chatRoleEntity, final UserInfoEntity userInfoEntity, GameMessageViewModel gameMessageViewModel) {
        if (PatchProxy.proxy(new Object[]{activity, chatRoleEntity, userInfoEntity, gameMessageViewModel}, this, changeQuickRedirect, false, 13474, new Class[]{FragmentActivity.class, ChatRoleEntity.class, UserInfoEntity.class, GameMessageViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early if the flag for this role key is already true; a key that was never saved
        // reads as false, so the banner is shown.
        if (userInfoEntity != null ? UserPreferences.getBoolean(Util.d("") + getKey(chatRoleEntity), false) : UserPreferences.getBoolean(Util.d("") + getKey(chatRoleEntity), false)) {
            return;
        }

        // No banner when the user passed in is the account currently logged in through NimUIKit.
        if(userInfoEntity != null && userInfoEntity.getUid() != null && userInfoEntity.getUid().equals(NimUIKit.getAccount())){
            return;
        }
        this.activity = activity;
        this.chatRoleEntity = chatRoleEntity;
        this.userInfoEntity = userInfoEntity;
        this.viewModel = gameMessageViewModel;
        if (mBinding == null) {
            // Inflated with attachToRoot false and then added with addView, which places the root
            // inside this FrameLayout exactly once.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_unfollow_tips_view, this, false);
            addView(mBinding.getRoot());
            mBinding.flCancel.setOnClickListener(this);
            mBinding.followBtn.setOnClickListener(this);
        }
        // A null user means the other side has no linked account, so the button becomes an invite
        // and its icon is hidden.
        if(userInfoEntity == null){
            mBinding.tvTitle.setText(AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_the_other_party_hasn_t_tied_up_dashen_account_number_yet_));
            mBinding.tvTips.setText(AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_quickly_invite_ta_to_come_and_stay_in_god));
            mBinding.tvFollowBtn.setText(AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_invitation));
            mBinding.ivFollowBtn.setVisibility(View.GONE);
        }else{
            // The title is the localized prefix with the nickname appended.
            mBinding.tvTitle.setText(AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_the_other_party_s_dashen_account_number_)+userInfoEntity.getNick());
            mBinding.tvTips.setText(AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_subscribe_to_each_other_s_developments_after_paying_attention_to_them));

        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and follow-button ids are acted on; the tracker call below runs for
        // every click, including patched ones.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13477, new Class[]{View.class}, Void.TYPE).isSupported) {
            if(v.getId() == R.id.fl_cancel) {
                if(userInfoEntity != null) {
                    // Saving the flag makes the next show return early for the same role key.
                    UserPreferences.saveBoolean(Util.d("") + getKey(chatRoleEntity), true);
                }else{
                    UserPreferences.saveBoolean(Util.d("") + getKey(chatRoleEntity), true);
                }
                setVisibility(View.GONE);
            }else if(v.getId() == R.id.follow_btn){
                if(userInfoEntity != null){
                    performFollow();
                }else{
                    performInvite();
                }
            }
        }
        ViewClickTracker.track(v);
    }

    private void performFollow(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13475, new Class[0], Void.TYPE).isSupported) {
            // The observer is bound to the activity lifecycle; on a successful result the banner
            // hides and a confirmation toast appears.
            viewModel.follow(userInfoEntity.getUid()).observe(activity, new Observer<GLProtoResult>() {
                @Override
                public void onChanged(@Nullable GLProtoResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13478, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null && result.isSuccess()) {
                        setVisibility(View.GONE);
                        ToastUtil.showToast(getContext(), AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_focus_on_each_other_successfully));
                    } else {
                        // On failure, an offline device gets the network-settings message instead
                        // of the server's error text.
                        if (!NetworkUtil.isNetAvailable(getContext())) {
                            ToastUtil.showToast(getContext(), AppProfile.getContext().getString(R.string.serviceuikit_game_role_tips_view_unopened_network__please_go_to_settings));
                        } else {
                            // Falls back to the follow_fail string when the result is null or its
                            // message is empty.
                            String errStr = (result == null || TextUtils.isEmpty(result.getMessage()))
                                    ? getContext().getString(R.string.follow_fail) : result.getMessage();
                            ToastUtil.showToast(getContext(), errStr);
                        }
                    }
                }
            });
        }
    }

    private void performInvite(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13476, new Class[0], Void.TYPE).isSupported) {
            // Inviting also saves the dismissed flag, so the invite banner does not come back for
            // this role.
            viewModel.performInviate();
            UserPreferences.saveBoolean(Util.d("") + getKey(chatRoleEntity), true);
            setVisibility(View.GONE);
        }
    }
}
