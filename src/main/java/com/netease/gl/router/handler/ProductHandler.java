/*
 * Handles action 42 by opening the product detail page for the product number carried in the
 * value, with no login check here; an empty or null value opens nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.mall.ui.ProductDetailActivity;
import com.netease.gl.router.GlRouterParams;

public class ProductHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 42;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        String productNo = routeParams.getValue();
        if (!TextUtils.isEmpty(productNo)){
            ProductDetailActivity.start(context, productNo);
        }
    }
}
