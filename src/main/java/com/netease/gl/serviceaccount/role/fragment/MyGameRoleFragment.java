package com.netease.gl.serviceaccount.role.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.databinding.FragmentMyGameRoleBinding;
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.adapter.RoleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bound game roles (GameRoleActivity). A row opens the role's page; the bind button
 * opens game selection for the current game, if one was given.
 */
public class MyGameRoleFragment extends GameRoleFragmentVM {
    private static final int REQUEST_SELECT_GAME = 119;

    protected FragmentMyGameRoleBinding mBinding;
    private RoleAdapter mAdapter;
    private String mFrom;
    private String mHighLightGameCode;
    private String mHighLightRoleId;
    private String mCurrentShowGameAppKey;

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setHighLightGameCode(String gameCode) {
        mHighLightGameCode = gameCode;
    }

    public void setHighLightRoleId(String roleId) {
        mHighLightRoleId = roleId;
    }

    public void setmCurrentShowGameAppKey(String appKey) {
        mCurrentShowGameAppKey = appKey;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMyGameRoleBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new RoleAdapter(getContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        initListener();
        mBinding.loading.onStateChanged(2);
        mViewModel.getMyRoles().observe(getViewLifecycleOwner(), new Observer<GLResult<List<RoleEntity>>>() {
            @Override
            public void onChanged(GLResult<List<RoleEntity>> result) {
                if (result != null && result.isNerWorkFail()) {
                    mBinding.loading.onStateChanged(16);
                } else if (result == null || result.getResult() == null || !result.getResult().isSuccess()) {
                    mBinding.loading.onStateChanged(8);
                } else {
                    mBinding.loading.onStateChanged(1);
                    showRoles(result.getSpecific());
                }
            }
        });
    }

    public void initListener() {
        mBinding.toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        View.OnClickListener bindListener = v -> selectGame(mCurrentShowGameAppKey, mFrom);
        mBinding.tvBind.setOnClickListener(bindListener);
        mBinding.layoutBind.setOnClickListener(bindListener);
        mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                if (mAdapter.getItemViewType(position) == RoleAdapter.TYPE_ROLE) {
                    onClickToGameRoleInfo(GlGameChatHelper.fromRoleEntity((RoleEntity) data.getData()));
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                return false;
            }
        });
    }

    /**
     * Only the current game's roles when one was given; the highlighted role is scrolled into view.
     */
    private void showRoles(List<RoleEntity> roles) {
        List<RoleEntity> shown = new ArrayList<>();
        int highlight = -1;
        if (roles != null) {
            for (RoleEntity role : roles) {
                if (role == null || !role.isBind()
                        || (!TextUtils.isEmpty(mCurrentShowGameAppKey) && !TextUtils.equals(mCurrentShowGameAppKey, role.getAppKey()))) {
                    continue;
                }
                if (TextUtils.equals(mHighLightGameCode, role.getAppKey()) && TextUtils.equals(mHighLightRoleId, role.getRoleId())) {
                    highlight = shown.size();
                }
                shown.add(role);
            }
        }
        mAdapter.replace(shown, getString(R.string.go_bind_role));
        if (highlight >= 0) {
            mBinding.recyclerView.scrollToPosition(highlight);
        }
    }

    public void onClickToGameRoleInfo(ChatRoleEntity chatRoleEntity) {
        if (getContext() != null) {
            LoginRouter.router.startGameRoleInfoActivity(getContext(), chatRoleEntity);
        }
    }

    public void selectGame(String appKey, String from) {
        if (TextUtils.isEmpty(appKey)) {
            SelectGameActivity.start(this, from, REQUEST_SELECT_GAME);
        } else {
            SelectGameActivity.startWithAppKey(this, appKey, from, REQUEST_SELECT_GAME);
        }
    }

    /**
     * Signs in to the role's Battle.net account again; the web page's callback then re-adds the role.
     */
    public void updateBattleNetRole(RoleEntity roleEntity) {
        BattleNetHelper.setTypeUpdateAccount();
        BattleNetHelper.setSelectRoleInfo(new BattleNetHelper.BattleNetRoleInfo(roleEntity.getAppKey(),
                roleEntity.getServer(), roleEntity.getRoleId(), roleEntity.getNick()));
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), BattleNetHelper.getBattleLoginUrl(roleEntity.getAppKey()),
                null, true, false, false);
    }
}
