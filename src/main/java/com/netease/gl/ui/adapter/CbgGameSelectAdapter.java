/*
 * Builds a selectable list of games from config entities. updateList replaces the adapter's rows
 * with one TYPE_GAME_ITEM row for each non-null AppConfigEntity, then refreshes the view. The
 * delegate set in the constructor turns that view type into a GameItemViewHolder, which shows the
 * entity's name and a rounded icon. Each proxied method first asks Robust's PatchProxy whether a
 * loaded hot patch supplies the result, and returns that result when it does.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.ItemMkeyCbgGameBinding;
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
     * Robust hook field: when a patch is loaded, it redirects the proxied methods of this class;
     * otherwise the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLActivity mActivity;

    /**
     * View type that updateList passes to add() and that onCreateViewHolder matches. Any other
     * type falls through to the default delegate.
     */
    public static final int TYPE_GAME_ITEM = 0x01;

    public CbgGameSelectAdapter(GLActivity activity){
        this.mActivity = activity;
        setDelegate(new GLAdvancedDelegate(this){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,116643,new Class[]{ViewGroup.class,int.class},BaseViewHolder.class);
                if(result.isSupported){
                    return (BaseViewHolder)result.result;
                }else {
                    if(viewType == TYPE_GAME_ITEM){
                        return new GameItemViewHolder(parent);
                    }else {
                        return super.onCreateViewHolder(parent, viewType);
                    }
                }
            }
        });
    }

    public void updateList(List<AppConfigEntity> list){
        if(PatchProxy.proxy(new Object[]{list},this,changeQuickRedirect,false,116642,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        // Clearing first makes every call a full replacement, so a null list leaves the adapter
        // empty.
        clear();
        if(list != null){
            for(int i=0;i<list.size();i++){
                AppConfigEntity appConfig = list.get(i);
                // Null entries are skipped, so the row count can be smaller than list.size().
                if(appConfig != null){
                    add(TYPE_GAME_ITEM, appConfig);
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class GameItemViewHolder extends BaseBindingViewHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        public GameItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mkey_cbg_game);
        }

        /**
         * Fills the name text and loads the icon into the same view that the loader is built on.
         * The binding is cast to ItemMkeyCbgGameBinding because the holder is created with
         * item_mkey_cbg_game.
         */
        public void onBindViewHolder(AppConfigEntity item, List<Object> payloads) {
            if(PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,116644,new Class[]{AppConfigEntity.class,List.class},Void.TYPE).isSupported){
                return;
            }
            ((ItemMkeyCbgGameBinding)mBinding).tvGameName.setText(item.name);
            GLImageLoader.build(((ItemMkeyCbgGameBinding)mBinding).ivGameIcon).displaySmallRoundImage(item.icon, 12).into(((ItemMkeyCbgGameBinding)mBinding).ivGameIcon);
        }

        @Override
        public void onBindViewHolder(Object item, List payloads) {
            if(PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,116645,new Class[]{Object.class,List.class},Void.TYPE).isSupported){
                return;
            }
            // The base adapter calls this untyped version, which casts to AppConfigEntity and
            // forwards. updateList adds rows of this view type with AppConfigEntity values.
            onBindViewHolder((AppConfigEntity) item, payloads);
        }
    }
}
