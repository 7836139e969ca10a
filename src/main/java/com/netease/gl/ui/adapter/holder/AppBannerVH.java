/*
 * Shows a game's banner image in a header row. findViews caches the image view, and each bind
 * loads the banner URL of the given app info into it.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

import java.util.List;

public class AppBannerVH extends BaseViewHolder<AppInfoEntity> {

    public AppBannerVH(ViewGroup parent) {
        super(parent, R.layout.item_game_info_header);
    }

    private ImageView icon;
    /**
     * Kept from the last bind so the loader call reads the same entity that was passed in.
     */
    private AppInfoEntity appInfo;

    @Override
    public void findViews() {
        icon = itemView.findViewById(R.id.icon);
    }

    @Override
    public void onBindViewHolder(AppInfoEntity appInfo, List<Object> item) {
        this.appInfo = appInfo;
        // On a null app info the image view is left untouched, so it keeps whatever it showed
        // before.
        if (appInfo != null) {
            GLImageLoader.build(icon).displayImage(this.appInfo.getBanner()).into(icon);
        }
    }
}
