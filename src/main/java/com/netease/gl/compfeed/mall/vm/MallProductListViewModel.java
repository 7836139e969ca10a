/*
 * Supplies the paged product source for a store. setQueryParam stores the store id, category id
 * and tab name. getSource then uses them, together with the inherited page, to choose between the
 * hot-sale query and the by-category query.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Single;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class MallProductListViewModel extends ProductListBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected String mStoreId;
    private String mCategoryId;
    private String mRecommendTabName;
    private static final String HOT_SALE = "";

    public MallProductListViewModel(Application application) {
        super(application);
    }

    @Override
    public Single<GLResult<List<Product>>> getSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64193, new Class[0], Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // When mRecommendTabName equals the value from Util.d, the store's hot-sale list is
        // requested and mCategoryId is ignored. Otherwise the category query runs. Both branches
        // read page at call time.
        return TextUtils.equals(mRecommendTabName, Util.d("")) ? getUserRepos().getProductRepo().getHotSaleProductList(mStoreId, page) : getUserRepos().getProductRepo().getProductByCategory(mStoreId, mCategoryId, page);
    }

    /**
     * Call this before getSource, because until then all three fields are null.
     */
    public void setQueryParam(String storeId, String categoryId, String recommendTabName) {
        this.mStoreId = storeId;
        this.mCategoryId = categoryId;
        this.mRecommendTabName = recommendTabName;
    }
}
