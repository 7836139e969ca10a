/*
 * Supplies one user's product list to the list base view model, which calls getSource to fetch a
 * page. The request uses the inherited page value and the uid last given to setQueryParam.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;

import io.reactivex.Single;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class UserProductListViewModel extends ProductListBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mUid;

    public UserProductListViewModel(Application application) {
        super(application);
    }

    /**
     * Store the uid before the list first loads. mUid starts null, and getSource passes it to the
     * repository unchanged.
     */
    public void setQueryParam(String uid) {
        mUid = uid;
    }

    @Override
    public Single<GLResult<List<Product>>> getSource() {
        // When the patch hook reports that it handles this call, its result is returned in place
        // of the repository request.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64260, new Class[0], Single.class);
        if (result.isSupported) {
            return (Single<GLResult<List<Product>>>) result.result;
        }
        return getUserRepos().getProductRepo().getUserProduct(page, mUid);
    }
}
