package com.netease.gl.serviceaccount.role.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.FragmentThirdPartyBindRoleBinding;
import com.netease.gl.serviceaccount.role.fragment.bindtype.BindRoleByCopyCodeFragment;
import com.netease.gl.serviceaccount.role.fragment.bindtype.BindRoleByDauFragment;
import com.netease.gl.serviceaccount.role.fragment.bindtype.BindRoleByInputCodeFragment;
import com.netease.gl.serviceaccount.role.fragment.bindtype.BindRoleByInputLogTokenFragment;
import com.netease.gl.serviceaccount.role.fragment.bindtype.BindRoleByLinkFragment;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

/**
 * Binds a role of the selected game through a channel (bind type 2) or an external account (bind
 * type 3): the game's bind config names the way, and the page for that way is shown inside this one.
 */
public class AddThirdPartyRoleFragment extends GameRoleFragmentVM {

    /** How the user hands the role over, one per bind page. */
    public enum BindInteractiveType {
        INPUT_BIND_ID_SPRITE,
        INPUT_LOG_TOKEN,
        COPY_BIND_CODE,
        GAME_DAU,
        WEB_LINK
    }

    private FragmentThirdPartyBindRoleBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_third_party_bind_role, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        AppInfoEntity.BindRoleConfigItem item = getConfigItem(mViewModel.getSelectGame().getValue());
        if (item != null && item.entranceTitle != null) {
            mBinding.toolbar.setTitle(item.entranceTitle);
        }
        if (savedInstanceState == null && item != null) {
            Fragment page = createBindPage(item);
            if (page != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitAllowingStateLoss();
            }
        }
    }

    @Nullable
    private AppInfoEntity.BindRoleConfigItem getConfigItem(@Nullable AppInfoEntity appInfoEntity) {
        if (appInfoEntity == null || appInfoEntity.getBindRoleConfig() == null) {
            return null;
        }
        if (mViewModel.getBindType() == 3) {
            return appInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem;
        }
        return appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem;
    }

    /** The page for the config's way of binding, and its interactive type on the view model. */
    @Nullable
    private Fragment createBindPage(AppInfoEntity.BindRoleConfigItem item) {
        if (item.isTypeForSprite()) {
            mViewModel.setBindInteractiveType(BindInteractiveType.INPUT_BIND_ID_SPRITE);
            return new BindRoleByInputCodeFragment();
        } else if (item.isTypeForLogToken()) {
            mViewModel.setBindInteractiveType(BindInteractiveType.INPUT_LOG_TOKEN);
            return new BindRoleByInputLogTokenFragment();
        } else if (item.isTypeForCmd()) {
            mViewModel.setBindInteractiveType(BindInteractiveType.COPY_BIND_CODE);
            return new BindRoleByCopyCodeFragment();
        } else if (item.isTypeForGame()) {
            mViewModel.setBindInteractiveType(BindInteractiveType.GAME_DAU);
            return new BindRoleByDauFragment();
        } else if (item.isTypeForGMSDK()) {
            mViewModel.setBindInteractiveType(BindInteractiveType.WEB_LINK);
            return new BindRoleByLinkFragment();
        }
        return null;
    }
}
