/*
 * Search variant of the base product feed. setQueryParam stores the store, category, name, sort
 * order, sort field and tags. getSource combines them with the inherited page counter into a
 * queryProduct request. The parameters must be set before a fetch, because getSource reads the
 * fields only when called.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;

import io.reactivex.Single;

import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.Arrays;
import java.util.List;

public class SearchProductListViewModel extends ProductListBaseViewModel {
    protected String mStoreId;
    private String mName;
    private boolean mIsSortByAsc;
    private String mSortField;
    private String[] mTags;

    private String mCategoryId;

    public SearchProductListViewModel(Application application) {
        super(application);
    }

    public void setQueryParam(String storeId, String categoryId, String name, boolean isSortByAsc, String sortField, String... tags){
        this.mStoreId = storeId;
        this.mCategoryId = categoryId;
        this.mName = name;
        this.mIsSortByAsc = isSortByAsc;
        this.mSortField = sortField;
        this.mTags = tags;
    }

    @Override
    public  Single<GLResult<List<Product>>> getSource() {
        // Page is read at call time, so it requests whatever page getMaxValue or getMinValue last
        // set.
        return getUserRepos().getProductRepo().queryProduct(page, mStoreId, mName, mCategoryId, mIsSortByAsc, mSortField,Arrays.asList(mTags));
    }
}
