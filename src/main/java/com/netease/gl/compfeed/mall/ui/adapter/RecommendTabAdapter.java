/*
 * Pages through product-list fragments, one per recommendation config. Each page's fragment gets
 * the store id plus the config's value and content, and the content also serves as the tab title.
 */
package com.netease.gl.compfeed.mall.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.gl.compfeed.mall.ui.MallProductListFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

/**
 * @ClassName RecommendTabAdapter
 */
public class RecommendTabAdapter extends FragmentPagerAdapter {
    private List<AppConfigEntity> recommendConfigList;
    private String storeId;

    /**
     * The list is kept as given, not copied, and getCount reads its size on each call, so it must
     * not be null.
     */
    public RecommendTabAdapter(FragmentManager fm, List<AppConfigEntity> recommendConfigList, String storeId) {
        super(fm);
        this.recommendConfigList = recommendConfigList;
        this.storeId = storeId;
    }

    @Override
    public int getCount() {
        return recommendConfigList.size();
    }

    @Override
    public Fragment getItem(int position) {
        AppConfigEntity placeConfigBean = getRecommendConfig(position);
        return MallProductListFragment.newInstance(storeId, placeConfigBean.value, placeConfigBean.content);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getRecommendConfig(position).content;
    }

    /**
     * Positions outside 0 to size-1 throw IndexOutOfBoundsException, unlike MallPlaceAdapter,
     * which returns null.
     */
    public AppConfigEntity getRecommendConfig(int position){
        return recommendConfigList.get(position);
    }
}
