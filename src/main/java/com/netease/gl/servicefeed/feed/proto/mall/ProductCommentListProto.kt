/*
 * Fetches one page of comments for the item identified by cid: api() picks one of two endpoints
 * from isByTime, packParams() sends cid and page, and unpackResults() parses the reply array into
 * ProductComment objects that commentList exposes.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.mall.ProductComment
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 配套的评论列表
 */
class ProductCommentListProto(isByTime: Boolean, cid: String, page: Int) : GLApiProto() {


    private var cid: String

    private var page: Int

    private var isByTime: Boolean

    /**
     * Results accumulate: a second unpackResults() call on the same instance appends instead of
     * replacing, so each page needs its own instance.
     */
    private val comments : MutableList<ProductComment> = mutableListOf()

    val commentList: List<ProductComment>
        get() = comments


    override fun api(): String {

        // isByTime is fixed at construction, so a different ordering needs a new proto instance.
        return if(isByTime){
            Util.d("")
        }else
            Util.d("")

    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), this.cid)
        params.addProperty(Util.d(""), this.page)
    }

    override fun unpackResults(results: JsonArray?) {
        // When parsing yields null or an empty list, comments is left as it was.
        val result = JsonUtil.fromJson(results, object : TypeToken<List<ProductComment>>() {})
        result?.let {
            if(it.isNotEmpty())
                comments.addAll(it)
        }

    }

    init {
        this.isByTime = isByTime
        this.cid = cid
        this.page = page
    }
}
