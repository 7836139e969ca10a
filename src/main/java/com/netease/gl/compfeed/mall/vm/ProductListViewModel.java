/*
 * Product feed that picks one of four product queries from the state set before fetching. User
 * products are chosen when setUid was called, then search when setSearchParams was called, then
 * hot-sale when the category name matches the string Util.d returns, and by category otherwise.
 * The fetch path matches the base class: the query runs on a new thread, results come back on the
 * main thread, and non-null products go into a fresh LiveData with the original status. The page
 * field is reset by getMaxValue and advanced by getMinValue.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListViewModel extends FeedDataSourceViewModel {

    private String mStoreId;
    private boolean mIsForSearch;
    private String mName;
    private String mUid;
    private boolean mIsForUser;
    private boolean mIsSortByAsc;

    private String mSortField;
    /**
     * Tags from setSearchParams, turned into a list only when the search branch of getSource runs.
     */
    private String[] mTags;

    private String mCategoryId;

    private String mCategoryName;

    public ProductListViewModel(Application application)
    {
        super(application);
    }

    /**
     * The argument s is ignored, and the request uses the page field as it stands.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long s) {
        MutableLiveData<GLResult<List<IFeed>>> resultMutableLiveData = new MutableLiveData<>();
        getSource().toFlowable().compose(Rx2Schedulers.flowableNewThreadToMain())
                .subscribe(new DisposableSubscriber<GLResult<List<Product>>>() {

                    @Override
                    public void onNext(GLResult<List<Product>> result) {
                        List<IFeed> products = new ArrayList<>();
                        // A failed result publishes an empty list that still carries the original
                        // status.
                        if(result.isSuccess()) {
                            for (Product product: result.getSpecific()) {
                                if(product != null) {
                                    products.add(product);
                                }
                            }
                        }

                        resultMutableLiveData.setValue(new GLResult<>(result.getResult(), products));
                    }

                    @Override
                    public void onError(Throwable t) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
        return resultMutableLiveData;
    }


    /**
     * Store and category feed the hot-sale and category queries, and store and category id also
     * feed the search query.
     */
    public void setQuery(String storeId,String categoryId,String catagoryName) {
        this.mStoreId = storeId;
        this.mCategoryId = categoryId;
        this.mCategoryName = catagoryName;
    }

    /**
     * Sets search mode, which only takes effect if setUid was not called, because user mode is
     * checked first in getSource. The flag is never cleared.
     */
    public void setSearchParams(String name, boolean isSortByAsc, String sortField, String... tags) {
        mIsForSearch = true;
        mName = name;
        mIsSortByAsc = isSortByAsc;
        mSortField = sortField;
        mTags = tags;
    }

    /**
     * User mode overrides every other query for the life of this instance, since nothing resets
     * the flag.
     */
    public void setUid(String uid) {
        mIsForUser = true;
        mUid = uid;
    }

    /**
     * Order of checks gives the precedence user, search, hot-sale, category. For example, setQuery
     * followed by setSearchParams sends a search query with the current page.
     */
    private Single<GLResult<List<Product>>> getSource() {

        if(mIsForUser) {
            return getUserRepos().getProductRepo().getUserProduct(page,mUid);
        }else if(mIsForSearch) {
            return getUserRepos().getProductRepo().queryProduct(page, mStoreId, mName, mCategoryId, mIsSortByAsc, mSortField,Arrays.asList(mTags));
        } else if (TextUtils.equals(mCategoryName, Util.d("")))
        {

            // The hot-sale call takes storeId before page, while the category call takes page
            // last.
            return getUserRepos().getProductRepo().getHotSaleProductList(mStoreId,page);
        }
        else {
            return getUserRepos().getProductRepo().getProductByCategory(mStoreId, mCategoryId,page);
        }
    }

    public Object getMaxValue_2() {
        return getMaxValue();
    }

    /**
     * Read by getSource at fetch time, so it must be updated through getMaxValue or getMinValue
     * before fetching.
     */
    private long page = 0;

    public Long getMaxValue() {
        page = 0;

        return 0L;
    }

    public Object getMinValue_2() {
        return getMinValue();
    }

    public Long getMinValue() {
        // Pre-increment: after getMaxValue sets page to 0, this returns 1 and then 2 on the next
        // call.
        return ++page;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object ids) {
        return fetchFromRepoImpl((Long)ids);
    }



    /**
     * 充分考虑后续扩展，对数据后续处理增加接口，此处为空实现
     */
    @Override
    public List hookAfterFetchData(List feeds, boolean isRefresh) {
        return super.hookAfterFetchData(feeds, isRefresh);
    }

}
