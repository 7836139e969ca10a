/*
 * Shows a list of game roles for the user to pick from, each row drawn by GameRoleHolder with its
 * nick, game, server-and-level text and an avatar that is fetched asynchronously. updateList
 * replaces the rows. The owner supplies the current choice through a DataListener, and every bind
 * asks it where to place the check mark. updateList, view creation, binding and the avatar
 * callback first let PatchProxy answer, and run their own body only when PatchProxy reports the
 * call unsupported.
 */
package com.netease.gl.business.teammanage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemMyTeamNickSelectGameRoleBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

//选择游戏角色
public class TeamSelectGameRoleAdapter extends AdvancedAdapter {
    /**
     * Supplies the selected role on each bind; while it is null no row shows the selected mark.
     */
    private DataListener mDataListener;

    public static final int TYPE_ROLE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamSelectGameRoleAdapter() {
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11076, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                // Only TYPE_ROLE rows are created and any other view type yields null, so every
                // item must be added with TYPE_ROLE, as updateList does.
                if (viewType == TYPE_ROLE) {
                    return new GameRoleHolder(parent, R.layout.item_my_team_nick_select_game_role);
                }

                return null;
            }
        });
    }

    public void setListener(DataListener listener){
        this.mDataListener = listener;
    }

    /**
     * Replaces all rows with the given roles in order, and a null list just empties the adapter;
     * the full refresh redraws every row, so selection marks and first/last masks are recomputed.
     */
    public void updateList(List<RoleEntity> tmp) {
        if (!PatchProxy.proxy(new Object[]{tmp}, this, changeQuickRedirect, false, 11075, new Class[]{List.class}, Void.TYPE).isSupported) {
            clear();
            if (tmp != null) {
                for (int i = 0; i < tmp.size(); i++) {
                    add(TYPE_ROLE, tmp.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface DataListener {
        RoleEntity getSelectedRole();
    }

    public class GameRoleHolder extends BaseViewHolder<RoleEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ItemMyTeamNickSelectGameRoleBinding mBinding;

        public GameRoleHolder(ViewGroup parent, int layoutResId) {
            super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false).getRoot());
            // The holder finds its binding from the inflated root view, so the layout must be a
            // data-binding layout for mBinding to be set.
            mBinding = DataBindingUtil.getBinding(itemView);
        }

        @Override
        public void onBindViewHolder(RoleEntity data, List<Object> payload) {
            if (!PatchProxy.proxy(new Object[]{data, payload}, this, changeQuickRedirect, false, 11077, new Class[]{RoleEntity.class, List.class}, Void.TYPE).isSupported) {
                if (data == null) {
                    return;
                }
                // The top mask shows only on the first row and the bottom mask only on the last,
                // so a one-row list shows both.
                mBinding.vTopMask.setVisibility(isFirstItem() ? View.VISIBLE : View.GONE);
                mBinding.vBottomMask.setVisibility(isLastItem() ? View.VISIBLE : View.GONE);

                LiveData<String> avatarLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(data.getAppKey(), data.getIcon());
                // The observer detaches itself on the first value it receives, so each bind loads
                // the avatar once rather than on every later change.
                avatarLd.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(String avatarUrl) {
                        if (!PatchProxy.proxy(new Object[]{avatarUrl}, this, changeQuickRedirect, false, 11079, new Class[]{String.class}, Void.TYPE).isSupported) {
                            avatarLd.removeObserver(this);
                            GLImageLoader.build(mBinding.ivAvatar)
                                    .displayAvatar(avatarUrl).into(mBinding.ivAvatar);
                        }
                    }
                });

                mBinding.tvName.setText(data.getNick());
                mBinding.tvGame.setText(data.getGame());
                mBinding.tvGameRole.setText(ImSdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(data));

                // The check mark appears on the row whose RoleEntity equals the listener's
                // selection; with no listener or no selection every row hides it.
                RoleEntity selectedRole = null;
                if (mDataListener != null) {
                    selectedRole = mDataListener.getSelectedRole();
                }
                if (selectedRole != null && selectedRole.equals(data)) {
                    mBinding.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivSelected.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Views are reached through mBinding, so there is nothing to look up here.
         */
        @Override
        public void findViews() {

        }
    }
}
