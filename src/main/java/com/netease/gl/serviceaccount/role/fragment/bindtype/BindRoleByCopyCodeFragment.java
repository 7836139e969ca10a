/*
 * Shows a game binding code that the user can copy. The code comes from the shared role view model
 * and is shown inside a data-bound layout. The selected game is read once when the activity is
 * created, and that game drives three things: the code request, the channel tips and the banner.
 * Refresh and the initial setup both go through updateCode, which reports its progress through the
 * view model's load state. Copying the code either opens a dialog that can launch or download the
 * game, or shows a toast, depending on the game's bind-role config for the current bind type.
 */
package com.netease.gl.serviceaccount.role.fragment.bindtype;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.IncludeCopyBindCodeLayoutBinding;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleConfirm;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceuser.proto.GetThirdPartyBindRoleCodeProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * @Description 绑定第三方角色链接-复制绑定码模式
 */
public class BindRoleByCopyCodeFragment extends GameRoleFragmentVM implements IRefresh {
    /**
     * Set in onCreateView, and used by every later method to reach the views.
     */
    private IncludeCopyBindCodeLayoutBinding mBinding;
    //当前选择的游戏
    private AppInfoEntity mAppInfoEntity;

    @Override
    public void refresh() {
        updateCode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.include_copy_bind_code_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The game must be read before initViews and initData, because updateCode, initTips,
        // initBanner and onCopy all rely on mAppInfoEntity.
        mAppInfoEntity = mViewModel.getSelectGame().getValue();
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            // Clears the shared load state so that a code-loading state set by this fragment does
            // not outlive its view.
            mViewModel.updateLoadState(null);
        }
    }

    private void initViews() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_normal_warning);
        // setCompoundDrawables uses the drawable's own bounds, so the icon needs an explicit 12dp
        // square or it would have no size.
        drawable.setBounds(0, 0, ScreenUtil.dip2px(12), ScreenUtil.dip2px(12));
        mBinding.tvExpire.setCompoundDrawables(drawable, null, null, null);

        mBinding.tvCopy.setOnClickListener(v -> onCopy());
    }

    private void initData() {
        updateCode();
        initTips();
        initBanner();
    }

    //加载banner
    private void initBanner() {
        ThirdPartyRoleAddHelper.INSTANCE.showBanner(PageUtils.findPageId(getParentFragment()), mBinding.rivBanner, mViewModel.getBindType(), mAppInfoEntity);
    }

    private void initTips() {
        boolean isShow = false;
        List<AppInfoEntity.ChannelTips> channelTips = null;
        // Bind type 2 reads its tips from channelBindRoleConfigItem and bind type 3 from
        // extAccountBindRoleConfigItem. Any other type leaves the list null, which hides the
        // title.
        if (mViewModel.getBindType() == 2) {
            channelTips = mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.mChannelTipsList;
        } else if (mViewModel.getBindType() == 3) {
            channelTips = mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem.mChannelTipsList;
        }

        if (channelTips == null) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            // Null entries are skipped. Each tip can add a text view, an image view, or both. The
            // title shows only if at least one view was added, so a list whose entries are all
            // empty still hides it.
            for (AppInfoEntity.ChannelTips tips : channelTips) {
                if (tips != null) {
                    if (!TextUtils.isEmpty(tips.content)) {
                        mBinding.llContainer.addView(getTextView(tips.content));
                        isShow = true;
                    }

                    if (!TextUtils.isEmpty(tips.imgUrl)) {
                        mBinding.llContainer.addView(getImageView(tips.imgUrl.trim()));
                        isShow = true;
                    }
                }
            }
            mBinding.tvTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @Description 生成绑定码
     */
    private void updateCode() {
        // Without a selected game there is no app key to request a code for, so the load state is
        // left unchanged.
        if (mAppInfoEntity == null) {
            return;
        }

        // The load state is set to 2 before the request. The callback then replaces it with 16 on
        // a network failure, 1 on success, or 8 for any other result, including a null result or a
        // null inner result.
        mViewModel.updateLoadState(2);
        LiveData<GetThirdPartyBindRoleCodeProto> liveData = mViewModel.getThirdPartyCode(mAppInfoEntity.getAppKey());
        // Observing with the view lifecycle owner keeps the callback from touching mBinding after
        // the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), new Observer<GetThirdPartyBindRoleCodeProto>() {
            @Override
            public void onChanged(@Nullable GetThirdPartyBindRoleCodeProto result) {
                // Removing the observer on the first value means each call handles exactly one
                // result, so refreshing again does not leave old observers running.
                liveData.removeObserver(this);
                if (result != null && result.getResult() != null && result.getResult().isNerWorkFail()) {
                    mViewModel.updateLoadState(16);
                } else if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
                    mViewModel.updateLoadState(1);
                    mBinding.edit.setText(result.getBindCode());
                    // The expire time is turned into a string by appending an empty string, and
                    // then placed into the bind_expire_tips format.
                    mBinding.tvExpire.setText(String.format(getResources().getString(R.string.bind_expire_tips), result.getExpireTime() + ""));
                    mBinding.tvExpire.setVisibility(View.VISIBLE);
                } else {
                    mViewModel.updateLoadState(8);
                }
            }
        });
    }

    public void onCopy() {
        // Copies whatever the edit field currently holds, which may be text the user has changed
        // rather than the code that was fetched.
        ClipboardUtil.clipboardCopyText(getActivity(), mBinding.edit.getText().toString());
        boolean showStartGameBtn = false;
        if (mViewModel.getBindType() == 2) {
            // The null checks down the config chain make a missing config count as false, so the
            // toast is shown instead of the dialog.
            showStartGameBtn = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null
                    && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null
                    && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.showStartGameBtn;
        } else if (mViewModel.getBindType() == 3) {
            showStartGameBtn = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null
                    && mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem != null
                    && mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem.showStartGameBtn;
        }
        if (showStartGameBtn) {
            DialogBindRoleConfirm dialogBindRoleConfirm = new DialogBindRoleConfirm(getContext()).setTitle(Util.d(""))
                    .setContent(Util.d(""));
            View.OnClickListener listener = v -> {
                // The listener uses mAppInfoEntity's app key when it is tapped, and the dialog is
                // only built when the game was non-null.
                ThirdPartyRoleAddHelper.INSTANCE.launchOrDownloadGame(getContext(), mAppInfoEntity.getAppKey());
                dialogBindRoleConfirm.dismiss();
            };
            dialogBindRoleConfirm.setConfirmBtn(Util.d(""), listener).show();
        } else {
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_copy_code_fragment_replication_success));
        }
    }

}
