/*
 * Page log parameter holding the page key for Param and a title serialized under title.
 */
package com.netease.gl.compfeed.mall.log.page

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

class ProductEvaluationParam(pageKey: String, title: String) : Param(pageKey) {

    // 标题
    @SerializedName(value = "title")
    var title: String = title
        set(value) {
            field = value
        }
}
