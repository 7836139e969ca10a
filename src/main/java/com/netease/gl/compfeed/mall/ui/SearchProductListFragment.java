/*
 * Shows a searchable product list that, depending on an enter type, either behaves as a normal
 * product list or acts as a picker that returns the chosen product to the calling activity.
 * newInstance packs the enter type, store, category, query, sort order, sort field and tags into
 * the fragment arguments. initArguments reads them back, keeps the enter type, store and category
 * in fields, and pushes the rest to the view model through updateQueryParam. The stored enter type
 * then decides the span count in initView, the page info in buildPageInfo and how a product tap is
 * handled in onProductSelected.
 */
package com.netease.gl.compfeed.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.mall.vm.SearchProductListViewModel;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchProductListFragment extends ProductListBaseFragment<SearchProductListViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_ENTER_TYPE = "enterType";
    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_IS_SHORT_BY_ASC = "";
    public static final String EXTRA_SORT_FIELD = "sortField";

    /**
     * Kept so that the short updateQueryParam overload can reuse the store and category taken from
     * the arguments.
     */
    private String mStoreId;
    private String mCategoryId;
    /**
     * Stays DEFAULT until initArguments runs, so any check made before then treats the fragment as
     * a normal list.
     */
    private int mEnterType = Enter_Type.DEFAULT;

    /**
     * Source-retained annotation that marks enter-type ints with these constants; nothing checks
     * it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Enter_Type {
        int DEFAULT = 0;
        int POST_FEED = 1;
    }

    /**
     * shortAsc is boxed as a Byte, 1 for true and 0 for false, for the patch call, while the
     * Bundle receives the plain boolean.
     */
    public static SearchProductListFragment newInstance(@Enter_Type int entre, String storeId, String categoryId, String query, boolean shortAsc, String sortField, String... tags) {
        Object obj[] = new Object[]{new Integer(entre), storeId, categoryId, query, new Byte(shortAsc ? (byte) 1 : (byte) 0), sortField, tags};
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, true, 55063, new Class[]{int.class, String.class, String.class, String.class, boolean.class, String.class, String[].class}, SearchProductListFragment.class);
        if (proxyResult.isSupported) {
            return (SearchProductListFragment) proxyResult.result;
        }

        SearchProductListFragment fragment = new SearchProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), entre);
        bundle.putString(Util.d(""), storeId);
        bundle.putString(Util.d(""), categoryId);
        bundle.putString(Util.d(""), query);
        bundle.putBoolean(Util.d(""), shortAsc);
        bundle.putString(Util.d(""), sortField);
        bundle.putStringArray(Util.d(""), tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overload for the normal list: it fixes the enter type to DEFAULT and forwards every other
     * argument unchanged.
     */
    public static SearchProductListFragment newInstance(String storeId, String categoryId, String query, boolean shortAsc, String sortField, String... tags) {
        Object obj[] = new Object[]{storeId, categoryId, query, new Byte(shortAsc ? (byte) 1 : (byte) 0), sortField, tags};
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, true, 55062, new Class[]{String.class, String.class, String.class, boolean.class, String.class, String[].class}, SearchProductListFragment.class);
        if (proxyResult.isSupported) {
            return (SearchProductListFragment) proxyResult.result;
        }
        return newInstance(Enter_Type.DEFAULT, storeId, categoryId, query, shortAsc, sortField, tags);
    }


    @NonNull
    @Override
    public Class<SearchProductListViewModel> modelClass() {
        return SearchProductListViewModel.class;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        Object obj[] = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55070, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // As a picker, the parent's page info is reused; otherwise a PageViewInfo built from
        // NullParams is returned.
        if (mEnterType == Enter_Type.POST_FEED) {
            return super.buildPageInfo();
        }

        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @Override
    public void initArguments(Bundle bundle) {
        Object obj[] = new Object[]{bundle};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55065, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing enter type falls back to DEFAULT. Store and category must be stored before the
        // updateQueryParam call below, because the short overload reads them from these fields.
        mEnterType = bundle.getInt(Util.d(""), Enter_Type.DEFAULT);
        mStoreId = bundle.getString(Util.d(""));
        mCategoryId = bundle.getString(Util.d(""));
        updateQueryParam(bundle.getString(Util.d("")),
                bundle.getBoolean(Util.d("")),
                bundle.getString(Util.d("")),
                bundle.getStringArray(Util.d("")));
    }

    @Override
    public void initData() {
        Object obj[] = new Object[0];
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds nothing to the parent's data setup apart from the patch check.
        super.initData();

    }

    @Override
    public void initView() {
        Object obj[] = new Object[0];
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        // Picker mode uses a grid of 3 columns; in normal mode, the span count set by the parent
        // stays.
        if (mEnterType == Enter_Type.POST_FEED) {
            mBinding.feedList.setDefaultSpanCount(3);
        }
    }

    @Override
    public void onProductSelected(Product product, int position) {
        Object obj[] = new Object[]{product, new Integer(position)};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55069, new Class[]{Product.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // In picker mode the tap never reaches the parent: the product goes back to the calling
        // activity with RESULT_OK, and that activity finishes. If the activity is gone or already
        // finishing, the tap is ignored instead of opening the product.
        if (mEnterType == Enter_Type.POST_FEED) {
            if (getActivity() != null && !isActivityFinishing()) {
                Intent intent = new Intent();
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra(Util.d(""), (Parcelable) product);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            return;
        }
        super.onProductSelected(product, position);
    }

    /**
     * Keeps the store and category read by initArguments and changes only the query, sort order,
     * sort field and tags.
     */
    public void updateQueryParam(String query, boolean shortAsc, String sortField, String... tags) {
        Object obj[] = new Object[]{query, new Byte(shortAsc ? (byte) 1 : (byte) 0), sortField, tags};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55066, new Class[]{String.class, boolean.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        updateQueryParam(mStoreId, mCategoryId, query, shortAsc, sortField, tags);
    }

    public void updateQueryParam(String storeId, String categoryId, String query, boolean shortAsc, String sortField, String... tags) {
        Object obj[] = new Object[]{storeId, categoryId, query, new Byte(shortAsc ? (byte) 1 : (byte) 0), sortField, tags};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55067, new Class[]{String.class, String.class, String.class, boolean.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // If the data source view model does not exist yet, the new query is dropped without being
        // stored, so a call made that early has no effect.
        FeedDataSourceViewModel viewModel = dataSourceViewModel;
        if (viewModel != null) {
            ((SearchProductListViewModel) viewModel).setQueryParam(storeId, categoryId, query, shortAsc, sortField, tags);
        }
    }
}
