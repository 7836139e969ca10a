/*
 * Page log parameter for a product: Param gets the page key, plus goods id and name serialized as
 * goods_id and goods_name.
 */
package com.netease.gl.compfeed.mall.log.page

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

/**
 * The snake_case argument goods_name initializes the goodsName property.
 */
class ProductDetailParam(pageKey: String, goodsId: String, goods_name: String) :
    Param(pageKey) {

    // 商品id
    @SerializedName(value = "goods_id")
    var goodsId: String = goodsId
        set(value) {
            field = value
        }


    // 商品name
    @SerializedName(value = "goods_name")
    var goodsName: String = goods_name
        set(value) {
            field = value
        }
}
