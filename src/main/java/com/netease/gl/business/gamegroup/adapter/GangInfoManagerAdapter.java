/*
 * Shows avatars of ChatRoleEntity entries in a list, one GangManagerHolder per row. setDataList
 * wraps each entity as a TYPE_NORMAL row and triggers a redraw. Each holder caches its avatar view
 * in findViews and then loads the avatar asynchronously from a LiveData in onBindViewHolder. A
 * result is applied only if the holder has not been rebound in the meantime.
 */
package com.netease.gl.business.gamegroup.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.List;

public class GangInfoManagerAdapter extends AdvancedAdapter {

    /**
     * Every row uses this type, and the delegate below ignores viewType anyway.
     */
    private static final int TYPE_NORMAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GangInfoManagerAdapter(){
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 5632, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                // Each view type is given a GangManagerHolder, which inflates
                // item_gang_info_manager.
                return new GangManagerHolder(parent);
            }
        });
    }

    public static class GangManagerHolder extends BaseViewHolder<ChatRoleEntity> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private HeadImageView headImageView;
        /**
         * The avatar LiveData from the latest bind; onChanged compares against it to skip results
         * that belong to an earlier bind.
         */
        private LiveData<String> currentIconLd;

        public GangManagerHolder(ViewGroup parent) {
            super(parent, R.layout.item_gang_info_manager);
        }

        @Override
        public void findViews() {
            // When PatchProxy reports the call as handled, the view lookup below is skipped.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5633, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // onChanged draws into this cached view, so findViews must have run before any avatar
            // result arrives.
            headImageView = itemView.findViewById(R.id.manager_avatar);
        }

        @Override
        public void onBindViewHolder(ChatRoleEntity entity, List<Object> payloads) {
            // A null entity leaves the row as it was, including any avatar from a previous bind.
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 5634, new Class[]{ChatRoleEntity.class, List.class}, Void.TYPE).isSupported || entity == null) {
                return;
            }
            LiveData<String> iconLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(entity.getAppKey(), entity.getAvatar());
            // Set before observing, since observeForever delivers an existing value immediately
            // and the comparison in onChanged must already match.
            currentIconLd = iconLd;
            iconLd.observeForever(new Observer<String> () {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 5636, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removed on the first value so the forever-observer does not stay attached to
                    // the avatar LiveData.
                    iconLd.removeObserver(this);
                    // Skips the result if a newer bind replaced currentIconLd, so a recycled row
                    // does not briefly show the previous entity's avatar.
                    if (iconLd != currentIconLd) {
                        return;
                    }
                    headImageView.loadAvatarByUrl(path);
                }
            });
        }
    }

    public void setDataList(List<ChatRoleEntity> dataList) {
        // Null or empty input returns early, which leaves the rows already shown in place.
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5631, new Class[]{List.class}, Void.TYPE).isSupported || CollectionUtil.isEmpty(dataList)) {
            return;
        }
        clear();
        // Rows are appended after clear(), one per entity and in input order.
        for (ChatRoleEntity roleInfo : dataList) {
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, roleInfo));
        }
        notifyDataSetChanged();
    }


}
