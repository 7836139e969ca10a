/*
 * Lists gang role entries as grid cells, each showing an avatar, a nickname and a checkbox. It
 * does not track selection itself: each checkbox toggle is posted on the event bus as a
 * GameGangSelectUserEvent. The constructor installs a delegate that builds one SelectUserHolder
 * per row, and setDataList turns each entity into a TYPE_NORMAL row. The holder reads the shared
 * mSelectedUsers list only when it binds, so a list set after binding shows up only on the next
 * bind.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.event.GameGangSelectUserEvent;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGridGangSelectUserSubBinding;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;

import tracking.ViewClickTracker;

import java.util.List;

public class GangGridSelectUserAdapter extends AdvancedAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This list is kept by reference and tested with contains(), so whether a cell is ticked
     * depends on GangRoleInfoEntity equality; null or empty means no cell starts checked.
     */
    private List<GangRoleInfoEntity> mSelectedUsers;
    private static final int TYPE_NORMAL = 1;


    public GangGridSelectUserAdapter(){
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 5625, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                // Every view type gets the same holder and layout, so TYPE_NORMAL is the only type
                // this adapter really uses.
                return new SelectUserHolder(parent, R.layout.item_grid_gang_select_user_sub);
            }
        });
    }

    public void setDataList(List<GangRoleInfoEntity> dataList) {
        // A null or empty list returns before clear(), so the rows already shown stay as they were
        // instead of being emptied.
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5624, new Class[]{List.class}, Void.TYPE).isSupported || CollectionUtil.isEmpty(dataList)) {
            return;
        }
        clear();
        for (GangRoleInfoEntity roleInfo : dataList) {
            // One row per entity, in input order, each tagged TYPE_NORMAL.
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, roleInfo));
        }
        notifyDataSetChanged();
    }

    public void setSelectedUser(List<GangRoleInfoEntity> selectedUser) {
        this.mSelectedUsers = selectedUser;
    }

    public class SelectUserHolder extends BaseBindingViewHolder<GangRoleInfoEntity, ItemGridGangSelectUserSubBinding> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the avatar LiveData of the most recent bind, so avatar results for an entity this
         * recycled holder no longer shows can be dropped.
         */
        private LiveData<String> currentIconLd;

        public SelectUserHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void onBindViewHolder(GangRoleInfoEntity entity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 5626, new Class[]{GangRoleInfoEntity.class, List.class}, Void.TYPE).isSupported || entity == null) {
                return;
            }
            // The old listener is removed first so that setChecked below does not post a select
            // event for the previous entity of a recycled holder.
            mBinding.cbSelect.setOnCheckedChangeListener(null);
            // The box is ticked only when the shared list is non-empty and contains this entity,
            // and it is unticked otherwise, so a recycled cell keeps no stale check.
            if (CollectionUtil.isNoEmpty(mSelectedUsers) && mSelectedUsers.contains(entity)){
                mBinding.cbSelect.setChecked(true);
            }else {
                mBinding.cbSelect.setChecked(false);
            }
            LiveData<String> iconLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(entity.getAppKey(), entity.getAvatar());
            // Assigned before observeForever because a LiveData that already holds a value
            // delivers it during that call, and the check in onChanged must already see this
            // LiveData.
            currentIconLd = iconLd;
            iconLd.observeForever(new Observer<String> () {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 5629, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The observer is one-shot: it removes itself on the first value, because
                    // observeForever has no lifecycle and would otherwise stay registered.
                    iconLd.removeObserver(this);
                    // Drops stale results. For example, if the holder binds A and then B before
                    // A's avatar arrives, A's callback finds currentIconLd pointing to B's
                    // LiveData and returns without drawing.
                    if (iconLd != currentIconLd) {
                        return;
                    }
                    mBinding.ivHead.loadAvatarByUrl(path);
                }
            });
            mBinding.tvName.setText(entity.getNick());

            // The listener is attached only after the initial checked state is set, so only user
            // toggles reach it.
            mBinding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ViewClickTracker.trackClick(buttonView);
                if (PatchProxy.proxy(new Object[]{entity, buttonView, (byte) (isChecked ? 1 : 0)}, null, changeQuickRedirect, true, 5628, new Class[]{GangRoleInfoEntity.class, CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Checking posts an event with true and unchecking posts one with false, each
                // carrying this entity. The receiver is expected to maintain the selection list.
                if (isChecked){
                    EventbusUtil.post(new GameGangSelectUserEvent(true , entity));
                }else {
                    EventbusUtil.post(new GameGangSelectUserEvent(false , entity));
                }
            });

        }
    }

}
