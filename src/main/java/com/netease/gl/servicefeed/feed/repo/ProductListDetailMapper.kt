/*
 * Converts a ProductListDetailProto into an ApiResult holding the proto's result and its product
 * list, for use as an Rx map function.
 */
package com.netease.gl.servicefeed.feed.repo

import com.netease.gl.servicefeed.feed.proto.mall.ProductListDetailProto
import io.reactivex.functions.Function
import api.ApiResult

internal object ProductListDetailMapper :
    Function<ProductListDetailProto, ApiResult<*>> {
    override fun apply(t: ProductListDetailProto): ApiResult<*> {
        return convert(t)
    }

    private fun convert(resultProto: ProductListDetailProto): ApiResult<*> {
        return ApiResult(resultProto.result, resultProto.productList)
    }
}
