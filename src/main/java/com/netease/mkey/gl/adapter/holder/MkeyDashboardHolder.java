/*
 * Shows one dashboard entry's icon and title. Built-in icons load from resources and configured
 * icons load through the image loader by their icon string. Binding the entry titled "藏宝阁" also
 * reports an entrance exposure under the page id found from the hosting context.
 */
package com.netease.mkey.gl.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.databinding.ItemMkeyDashboardBinding;
import com.netease.mkey.gl.adapter.MkeyDashboardAdapter;

import java.util.List;

public class MkeyDashboardHolder extends BaseViewHolder<MkeyDashboardAdapter.Item> {

    ItemMkeyDashboardBinding mBinding;

    public MkeyDashboardHolder(ViewGroup parent) {
        this(parent, R.layout.item_mkey_dashboard);
    }

    MkeyDashboardHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void onBindViewHolder(MkeyDashboardAdapter.Item item, List<Object> list) {
        if (item instanceof MkeyDashboardAdapter.DefaultDashboard){
            // Built-in icons are resource ids stored as decimal strings, so they are parsed back
            // to an int here.
            mBinding.ivIcon.setImageResource(Integer.parseInt(item.getIcon()));
        } else if (item instanceof MkeyDashboardAdapter.ConfigDashboard) {
            GLImageLoader.build(mBinding.ivIcon).displayImage(item.getIcon()).into(mBinding.ivIcon);
        }
        mBinding.tvTitle.setText(item.getName());
        // Runs on every bind of that entry, so each rebind after scrolling or a data refresh
        // reports the exposure again.
        if (TextUtils.equals(item.getName(), "藏宝阁")) {
            String pageId = PageUtils.findPageId(context);
            Sdks.compFeedCbgSdk.cbgLogHelper().exposureEntranceWithGame(pageId);
        }
    }
}
