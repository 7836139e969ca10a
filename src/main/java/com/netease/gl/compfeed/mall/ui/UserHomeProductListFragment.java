/*
 * Lists the products of one user on a home page, keyed by the uid passed to newInstance.
 * initArguments reads that uid back, defaulting to an empty string, and hands it to the view model
 * as the query. buildPageInfo then logs the page against the same uid.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.mall.vm.UserProductListViewModel;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

public class UserHomeProductListFragment extends ProductListBaseFragment<UserProductListViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_UID = "uid";
    /**
     * Empty when the argument is missing or null; compared with the logged-in uid when building
     * the page info.
     */
    private String mUid;

    /**
     * uid may be null; Bundle.getString with a default turns a null or missing value into an empty
     * string when it is read back.
     */
    public static UserHomeProductListFragment newInstance(String uid) {
        Object obj[] = new Object[]{uid};
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, true, 55096, new Class[]{String.class}, UserHomeProductListFragment.class);
        if (proxyResult.isSupported) {
            return (UserHomeProductListFragment) proxyResult.result;
        }
        UserHomeProductListFragment fragment = new UserHomeProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Class<UserProductListViewModel> modelClass() {
        return UserProductListViewModel.class;
    }

    @Override
    public String getEmptyTips() {
        return Util.d("");
    }

    @Override
    public void initArguments(Bundle bundle) {
        Object obj[] = new Object[]{bundle};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55097, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        mUid = bundle.getString(Util.d(""), "");
        // dataSourceViewModel is used without a null check, so it must already exist when
        // initArguments runs.
        dataSourceViewModel.setQueryParam(mUid);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        Object obj[] = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 55098, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }

        String uid = mUid;
        // TextUtils.equals is null-safe; the first label is chosen when the viewed uid is the
        // current user's, and the second label otherwise.
        String targetType = TextUtils.equals(uid, RepoHelper.getUid())
                ? Util.d("")
                : Util.d("");
        HomePageActivity.UidExtendParams params = new HomePageActivity.UidExtendParams(Util.d(""), uid, targetType);
        return new PageViewInfo(params);
    }


}
