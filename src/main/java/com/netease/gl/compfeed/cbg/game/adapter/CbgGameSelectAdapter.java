/*
 * Shows game config entries as rows, each with the game's name and a rounded icon. updateList
 * rebuilds the items from a list of AppConfigEntity and tags each with TYPE_GAME_ITEM. The
 * delegate set in the constructor maps that view type to GameItemViewHolder, whose generic bind
 * casts the item back and fills the row.
 */
package com.netease.gl.compfeed.cbg.game.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.ItemMkeyCbgGameBinding;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public class CbgGameSelectAdapter extends AdvancedAdapter {

    /**
     * View type shared by updateList, which tags each entry with it, and the delegate, which
     * builds a GameItemViewHolder for it.
     */
    public static final int TYPE_GAME_ITEM = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void updateList(List<AppConfigEntity> list) {
        // When PatchProxy reports the call as supported, a patch has handled it and the original
        // body is skipped; the same check opens the other proxied methods here.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14868, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old items are dropped first, so a null or empty list leaves the adapter empty; null
        // entries are skipped, so [a, null, b] yields two rows.
        clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AppConfigEntity appConfigEntity = list.get(i);
                if (appConfigEntity != null) {
                    add(TYPE_GAME_ITEM, appConfigEntity);
                }
            }
        }
        // One full refresh after all adds, rather than a notification for each item.
        notifyDataSetChanged();
    }

    private GLActivity mActivity;

    public CbgGameSelectAdapter(GLActivity activity) {
        mActivity = activity;
        // Only TYPE_GAME_ITEM gets a GameItemViewHolder; any other view type falls through to the
        // base delegate.
        setDelegate(new GLAdvancedDelegate(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14869, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                if (viewType == TYPE_GAME_ITEM) {
                    return new GameItemViewHolder(parent);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        });
    }

    /**
     * 游戏列表ViewHolder
     */
    public static class GameItemViewHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameItemViewHolder(ViewGroup parent) {
            // The layout passed here must produce an ItemMkeyCbgGameBinding, since the bind method
            // casts mBinding to that type.
            super(parent, R.layout.item_mkey_cbg_game);
        }

        public void onBindViewHolder(AppConfigEntity entity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 14870, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            ((ItemMkeyCbgGameBinding) mBinding).tvGameName.setText(entity.name);
            // The icon URL is loaded as a small image with rounded corners of 12, into the same
            // view the loader was built on.
            GLImageLoader.build(((ItemMkeyCbgGameBinding) mBinding).ivGameIcon)
                    .displaySmallRoundImage(entity.icon, 12)
                    .into(((ItemMkeyCbgGameBinding) mBinding).ivGameIcon);
        }

        @Override
        public void onBindViewHolder(Object obj, List list) {
            if (PatchProxy.proxy(new Object[]{obj, list}, this, changeQuickRedirect, false, 14871, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Items reach this method as Object, so this cast restores the type; an item that is
            // not an AppConfigEntity would throw ClassCastException here.
            onBindViewHolder((AppConfigEntity) obj, list);
        }
    }
}
