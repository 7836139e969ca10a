/*
 * Renders one role row in a role picker: icon, nickname, server-and-level text, and a checkbox
 * marking the adapter callback's selected role. convert looks up the views on each call and then
 * fills them. The icon path arrives later through LiveData, and a view tag keeps a late result
 * from landing on a row that has since been bound to another role. Clicking the row or the
 * checkbox flips the checkbox and reports the role to the callback.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.GameRoleAdapter;
import com.netease.ps.widget.ViewUtils;

public class RoleSecondHolder extends RecyclerViewHolder<GameRoleAdapter.RoleSecondEntity> {

    private ImageView iconIv;
    private TextView nameTv;
    private TextView descTv;
    private CheckBox checkBox;

    public RoleSecondHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, GameRoleAdapter.RoleSecondEntity item, int position, boolean isScrolling) {
        // Views are fetched again on every convert, because helper may be a different recycled row
        // each time.
        findView(helper);
        refreshData(helper,item,position);
    }

    private void findView(BaseViewHolder helper) {
        iconIv = helper.getView(R.id.iv_role_icon);
        nameTv = helper.getView(R.id.tv_role_name);
        descTv = helper.getView(R.id.tv_role_desc);
        checkBox = helper.getView(R.id.cb_select);
    }

    private void refreshData(BaseViewHolder helper, GameRoleAdapter.RoleSecondEntity item, int position) {
        // A null item or role leaves the row's views as they were.
        if(item == null || item.getRoleEntity() == null){
            return ;
        }
        final RoleEntity roleEntity = item.getRoleEntity();

        final LiveData<String> avatarLd = Sdks.getServiceUserSdk().gameUtil().getAvatar(roleEntity.getAppKey(), roleEntity.getIcon());
        final ImageView boundIconIv = iconIv;
        // The tag records which role object this icon view is currently bound to.
        boundIconIv.setTag(R.id.iv_role_icon, roleEntity);
        avatarLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String filePath) {
                // The observer removes itself on its first value, so each bind leaves no
                // forever-observer registered after delivery.
                avatarLd.removeObserver(this);
                // The comparison is by identity: if the row was rebound to any other role object
                // in the meantime, the stale icon is dropped.
                if (boundIconIv.getTag(R.id.iv_role_icon) != roleEntity) {
                    return;
                }
                GLImageLoader.build(boundIconIv)
                        .displayAvatar(filePath)
                        .into(boundIconIv);
            }
        });

        nameTv.setText(roleEntity.getNick());
        descTv.setText(Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndLevel(roleEntity));

        // The checkbox shows only when the adapter is a GameRoleAdapter with a callback, and it is
        // checked when the callback's selected role equals this one; a null selection leaves it
        // unchecked.
        if (getAdapter() instanceof GameRoleAdapter
                && ((GameRoleAdapter) getAdapter()).getCallback() != null) {
            RoleEntity roleEntityTemp = ((GameRoleAdapter) getAdapter())
                    .getCallback().getSelectedRole();
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(roleEntityTemp != null && roleEntityTemp.equals(roleEntity));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        checkBox.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                checkBox.toggle();
                clickToCheck(roleEntity);
            }
        });

        helper.convertView.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                clickToCheck(roleEntity);
            }
        });
    }

    /**
     * Flips the checkbox locally, then reports the role when the adapter is a GameRoleAdapter with
     * a callback; without one, only the checkbox changes.
     */
    private void clickToCheck(RoleEntity roleEntity) {
        checkBox.setChecked(!checkBox.isChecked());
        if (getAdapter() instanceof GameRoleAdapter
                && ((GameRoleAdapter) getAdapter()).getCallback() != null) {
            ((GameRoleAdapter) getAdapter()).getCallback().onRoleSelect(roleEntity);
        }
    }
}
