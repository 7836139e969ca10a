/*
 * Binds one app-config entry as a mall promotion tile showing its name and icon, with a mask view
 * visible only on the first item. Tapping the tile logs the click with the page id, the entry's
 * name, its one-based position, type and value, then hands the entry to the feed router. The
 * fragment from the two-argument constructor is used for image loading and the page id lookup.
 */
package com.netease.gl.compfeed.mall.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.ItemMallPlaceBinding;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.ui.MallFragment;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import tracking.ViewClickTracker;

import java.util.List;

public class PlaceViewHolder extends BaseViewHolder<AppConfigEntity>  {

    private MallFragment fragment;
    private ItemMallPlaceBinding mBinding;

    public PlaceViewHolder(ViewGroup parent, int resId) {
        super(parent,resId);
    }
    public PlaceViewHolder(ViewGroup parent, MallFragment fragment) {
        this(parent,R.layout.item_mall_place);
        this.fragment=fragment;
    }

    @Override
    public void findViews() {
        mBinding= DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(final AppConfigEntity data,List<Object> partial) {
        // A null entry returns early, leaving the previous binding's text, image and click
        // listener in place.
        if (data == null) return;
        mBinding.vMask.setVisibility(isFirstItem()?View.VISIBLE:View.GONE);
        mBinding.tvPlace.setText(data.name);
        GLImageLoader.build(fragment).displayImage(data.icon).into(mBinding.ivPlace);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // The position is read at click time, so the log follows later list changes;
                // adding one makes it one-based, e.g. adapter index 0 logs "1".
                int position = getAdapterPosition();
                MallLogger.clkMallHomePagePromote(PageUtils.findPageId(fragment), data.name, String.valueOf(position + 1), data.type, data.value);
                FeedRouter.router
                        .glRouterHandle(context, data);
            }
        });
    }
}
