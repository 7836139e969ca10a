/*
 * Shows game roles as GameRoleHolder rows, or an empty-state entry when the list is null or empty.
 * replace() rebuilds the items and refreshes the whole list. The delegate maps TYPE_ROLE to the
 * holder and passes other view types to its parent. Each holder loads its avatar through a
 * one-shot LiveData observer and picks its rounded background from its position.
 */
package com.netease.gl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.ItemMyGameRoleBinding;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

public final class RoleAdapter extends AdvancedAdapter {
    public static final int TYPE_ROLE = 1;

    private GLAdvancedDelegate delegate = new GLAdvancedDelegate(this) {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ROLE) {
                return new GameRoleHolder(parent, R.layout.item_my_game_role);
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    public RoleAdapter(Context context) {
        setDelegate(delegate);
    }

    /**
     * Everything is cleared first. A list with entries but no bound roles adds nothing, not even
     * the empty entry.
     */
    public void replace(List<RoleEntity> list, String emptyText) {
        clear();
        if (list == null || list.isEmpty()) {
            delegate.addEmpty(emptyText);
        } else {
            // Only roles that are bound to the account are shown
            for (RoleEntity item : list) {
                if (item != null && item.isBind()) {
                    add(TYPE_ROLE, item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class GameRoleHolder extends BaseBindingViewHolder<RoleEntity, ItemMyGameRoleBinding> {

        private LiveData<String> mAvatarLD;

        public GameRoleHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void onBindViewHolder(final RoleEntity source, List<Object> payloads) {
            // The first-item check runs first, so a lone item gets the top background.
            if (isFirstItem()) {
                mBinding.rlContainer.setBackgroundResource(R.drawable.se_round_list_top_item);
            } else if (isLastItem()) {
                mBinding.rlContainer.setBackgroundResource(R.drawable.se_round_list_bottom_item);
            } else {
                mBinding.rlContainer.setBackgroundResource(R.drawable.se_round_list_normal_item);
            }
            final LiveData<String> avatarLD = Sdks.getServiceUserSdk().gameUtil().getAvatar(source.getAppKey(), source.getIcon());
            // Remembers the latest request. If the holder is rebound before an older avatar
            // arrives, that older observer sees a different LiveData and skips drawing, so a
            // recycled row shows no stale avatar.
            mAvatarLD = avatarLD;
            // One-shot observer: detaches itself after the first avatar value
            avatarLD.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String avatar) {
                    // Removed first because observeForever has no lifecycle to detach it, so it
                    // would stay registered for every later value.
                    avatarLD.removeObserver(this);
                    if (mAvatarLD != avatarLD) {
                        return;
                    }
                    GLImageLoader.build(mBinding.ivAvatar).displayAvatar(avatar).into(mBinding.ivAvatar);
                }
            });
            mBinding.tvGame.setText(source.getGame());
            mBinding.tvName.setText(source.getNick());
            mBinding.tvGameRole.setText(Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndLevel(source));
            mBinding.ivTips.setVisibility(View.GONE);
            // Hidden only on the final adapter position, e.g. position 2 of 3 items.
            if (mAdapter != null && getLayoutPosition() == mAdapter.getItemCount() - 1) {
                mBinding.divider.setVisibility(View.GONE);
            } else {
                mBinding.divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
