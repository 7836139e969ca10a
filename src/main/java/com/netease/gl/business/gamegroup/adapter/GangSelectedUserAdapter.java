/*
 * Shows a list of GangRoleInfoEntity items in an adapter with one row type, where each row loads
 * an avatar URL asynchronously. Data comes in through addData, which appends one item, or
 * setDataList, which replaces all items. Both wrap each entity in a BaseViewHolderData tagged
 * TYPE_NORMAL and then redraw the whole list. The delegate set in the constructor builds a
 * UserHolder for every view type. Each holder resolves its avatar through a LiveData it observes
 * once, and it drops results that arrive after the holder was bound to another entity.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGangSelectedUserBinding;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;

import java.util.List;

public class GangSelectedUserAdapter extends AdvancedAdapter {

    /**
     * Tag stored with every item; the delegate ignores viewType, so every row becomes a UserHolder
     * whatever the tag.
     */
    private static final int TYPE_NORMAL = 1;

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;


    public GangSelectedUserAdapter() {

        // Set in the constructor so holders can be created before any data arrives.
        setDelegate(new AdvancedDelegate() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // When PatchProxy reports the call as supported, its result is returned in place
                // of the body; the same guard opens every method in both files.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 5718, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }

                return new UserHolder(viewGroup, R.layout.item_gang_selected_user);
            }


        });
    }

    public void addData(GangRoleInfoEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5717, new Class[]{GangRoleInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // No duplicate check is made, so adding the same entity twice shows it twice.
        add(TYPE_NORMAL, data);
        notifyDataSetChanged();
    }


    public void setDataList(List<GangRoleInfoEntity> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5716, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty list returns before clear(), so the old rows stay on screen; this method
        // cannot empty the adapter.
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }
        clear();

        for (GangRoleInfoEntity t : dataList) {
            // Writes straight into the inherited dataList after clear(), keeping the caller's
            // order.
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, t));
        }

        notifyDataSetChanged();
    }

    public class UserHolder extends BaseBindingViewHolder<GangRoleInfoEntity, ItemGangSelectedUserBinding> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * LiveData from the latest bind; onChanged compares against it so a recycled holder
         * ignores avatar results for an entity it no longer shows.
         */
        private LiveData<String> currentAvatarLd;

        public UserHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void onBindViewHolder(GangRoleInfoEntity roleInfoEntity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{roleInfoEntity, payloads}, this, changeQuickRedirect, false, 5719, new Class[]{GangRoleInfoEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (roleInfoEntity == null) {
                return;
            }
            LiveData<String> liveData = Sdks.getServiceUserSdk().gameUtil().getAvatar(roleInfoEntity.getAppKey(), roleInfoEntity.getAvatar());
            currentAvatarLd = liveData;
            // observeForever has no lifecycle owner, so the observer unregisters itself on its
            // first value to stay registered no longer than needed.
            liveData.observeForever(new Observer<String>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5721, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    // Example: the holder binds A, then B, before A's avatar arrives; A's callback
                    // finds currentAvatarLd pointing at B's LiveData and returns, so B's row never
                    // shows A's avatar.
                    if (liveData != currentAvatarLd) {
                        return;
                    }
                    mBinding.ivHead.loadAvatarByUrl(s);
                }
            });
        }
    }
}
