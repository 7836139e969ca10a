/*
 * Shows the mall home product list for one store, category or recommend tab, and feeds both the
 * list query and the page-logging parameter from the fragment arguments. newInstance packs three
 * strings into the arguments Bundle, and initArguments reads them back, records the tab name on
 * the page parameter and passes the strings to the list view model. initData gets the shared
 * MallViewModel before the base class initializes, then keeps the page parameter's community id
 * and name in step with the square-id config. buildPageInfo builds that parameter from the
 * config's current value, and product clicks are also sent to MallLogger with the page id.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.log.page.MallMainParam;
import com.netease.gl.compfeed.mall.vm.MallProductListViewModel;
import com.netease.gl.compfeed.mall.vm.MallViewModel;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.xcrash.Util;

/**
 * 商城首页商品列表
 */
public class MallProductListFragment extends ProductListBaseFragment<MallProductListViewModel> {

    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_RECOMMEND_TAB_NAME = "recommendTabName";

    /**
     * Values copied from the arguments; any of them is null when its key was never put in the
     * Bundle.
     */
    private String storeId;
    private String categoryId;
    private String recommendTabName;
    /**
     * Obtained through getSharedViewModel in initData and null until then, which is why
     * buildPageInfo checks it before use.
     */
    private MallViewModel mallViewModel;

    @Override
    @NonNull
    public Class<MallProductListViewModel> modelClass() {
        return MallProductListViewModel.class;
    }

    /**
     * Store id, category id and tab name are written under keys from Util.d in that order, and
     * initArguments reads them back in the same order, so the two methods must be changed
     * together.
     */
    public static MallProductListFragment newInstance(String storeId, String categoryId, String tabName) {
        MallProductListFragment fragment = new MallProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), storeId);
        bundle.putString(Util.d(""), categoryId);
        bundle.putString(Util.d(""), tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        storeId = args.getString(Util.d(""));
        categoryId = args.getString(Util.d(""));
        recommendTabName = args.getString(Util.d(""));
        // When the page parameter is some other Param type, the tab name is simply not recorded
        // for logging.
        Param param = getSinglePageInfo().param;
        if(param instanceof MallMainParam) {
            ((MallMainParam)param).setTabName(recommendTabName);
        }
        // The query is set only when at least one value is non-empty; for example storeId null,
        // categoryId "" and tab "x" still calls setQueryParam, while all three null or empty
        // leaves the view model's query as it was.
        if (!TextUtils.isEmpty(storeId) || !TextUtils.isEmpty(categoryId) || !TextUtils.isEmpty(recommendTabName)) {
            dataSourceViewModel.setQueryParam(storeId, categoryId, recommendTabName);
        }
    }

    @Override
    public void initData() {
        // Fetched before super.initData(), so code reached from the base initialization can
        // already use mallViewModel.
        mallViewModel = getSharedViewModel(MallViewModel.class);
        super.initData();
        // Bound to the view lifecycle; the community id and name change only when both the config
        // and its cached square exist, otherwise the earlier values stay.
        mallViewModel.observeSquareIdConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if(entity != null) {
                    AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(entity.value);
                    if(square != null) {
                        PageViewInfo info = getSinglePageInfo();
                        if(info.param instanceof MallMainParam) {
                            ((MallMainParam)info.param).setCommunityId(entity.value);
                            ((MallMainParam)info.param).setCommunityName(square.name);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh is turned off for this list.
        mBinding.refreshLayout.setRefreshEnabled(false);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Both fields fall back to empty strings; a config whose square is not cached gives the
        // config value as id and "" as name.
        String communityId = "";
        String communityName = "";
        if (mallViewModel != null) {
            AppConfigEntity communityEntity = mallViewModel.observeSquareIdConfig().getValue();
            if (communityEntity != null) {
                communityId = communityEntity.value;
                AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(communityEntity.value);
                communityName = square != null ? square.name : "";
            }
        }
        return new PageViewInfo(new MallMainParam(Util.d(""), communityId, communityName, recommendTabName));
    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @Override
    public void onProductSelected(Product product, int index) {
        super.onProductSelected(product, index);
        // Logged after the base handling; product must be non-null because its id and title are
        // read.
        MallLogger.clkMallHomePageGoods(PageUtils.findPageId(this), product.getId(), product.getTitle());
    }
}
