package com.netease.gl.servicefeed.feed.repo

import androidx.lifecycle.LiveData

import be.e
import be.m_2

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.mall.Category
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.mall.MallGetSortAndFilterProto
import com.netease.gl.servicenet.executor.UserExecuteRepo
import com.netease.gl.servicenet.proto.result.GLResult

import kotlin.Pair

interface ProductRepo : UserExecuteRepo {


    fun queryProduct(
        storeId: Long,
        categoryId: String,
        orderBy: String,
        sortStrategy: String,
        inStock: Boolean,
        filter: String,
        tagFilter: List<String>
    ): e<GLResult<List<Product>>>

    fun getProductDetails(
        productIds: List<String>
    ): e<GLResult<List<Product>>>

    fun getProductByCategory(
        category: String,
        sub: String,
        cursor: Long
    ): e<GLResult<List<Product>>>

    fun getHotSaleProductList(
        category: String,
        cursor: Long
    ): e<GLResult<List<Product>>>


    fun getStoreCategory(
        appChannel: String
    ): e<GLResult<List<Category>>>

    fun getUserProduct(
        cursor: Long,
        channelId: String
    ): e<GLResult<List<Product>>>

    fun getProductDetail(
        productId: String
    ): e<GLResult<Product?>>

    fun queryEvaluationList(
        id: String,
        page: Int
    ): LiveData<GLResult<List<IFeed>>>

    fun  postProductComment(
        channelId: String,
        orderId: Int,
        content: String
    ): e<Pair<Boolean,String>>

    fun getProductCommentList(
        id: String,
        isByTime: Boolean,
        page: Int
    ): LiveData<GLResult<List<IFeed>>>


    fun getMallConfig(
        channelId: String
    ): e<GLResult<AppConfigEntity?>>

    fun getSortAndFilter(
        categoryId: String?,
    ): m_2<GLResult<MallGetSortAndFilterProto?>>

    fun doProductCommentLikeAction(
        commentId: String,
        type: Boolean
    ): e<Pair<Boolean, Int>>

}
