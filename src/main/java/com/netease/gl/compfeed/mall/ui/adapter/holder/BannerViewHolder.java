/*
 * Builds one banner page view for each AppConfigEntity. Each view shows the entity's icon as a
 * rounded image. A click logs the banner click with the fragment's page id and then routes on the
 * entity.
 */
package com.netease.gl.compfeed.mall.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.ui.MallFragment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import tracking.ViewClickTracker;

/**
 * @ClassName BannerViewHolder
 */
public class BannerViewHolder implements BannerPageAdapter.ViewHolder<AppConfigEntity> {
    private MallFragment fragment;

    public BannerViewHolder(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(final Context context, int position, final AppConfigEntity data) {
        // Inflating with a null parent drops the layout params of the XML root. A fresh view is
        // inflated on every call, with no reuse.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mall_banner_content, null, false);
        ImageView iv_banner = itemView.findViewById(R.id.iv_banner);

        GLImageLoader.build(fragment).displayRoundImage(data.icon, 10, false).into(iv_banner);
        // data and context are final so the listener can capture them. On click the view is
        // tracked first, then the banner click is logged with the entity's type and value, and
        // last the whole entity goes to the router.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                MallLogger.clkMallHomePageBanner(PageUtils.findPageId(fragment), data.type, data.value);
                FeedRouter.router.glRouterHandle(context, data);
            }
        });

        return itemView;
    }
}
