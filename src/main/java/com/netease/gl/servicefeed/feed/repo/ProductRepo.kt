/*
 * Declares the mall data contract on top of UserRepo: product queries, store categories, product
 * comments and their likes, sort and filter options, and mall configuration. Most methods return
 * an RxJava Single of GLResult, so each request yields exactly one result or an error.
 * getSortAndFilter returns an Observable instead. The two comment-list queries return LiveData of
 * IFeed lists for lifecycle-aware observers. Paging differs by method: some take a Long cursor and
 * others an Int page number.
 */
package com.netease.gl.servicefeed.feed.repo

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.Observable

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.mall.Category
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.mall.MallGetSortAndFilterProto
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult

import kotlin.Pair

interface ProductRepo : UserRepo {


    /**
     * Every parameter is required. filter is a single string, while tagFilter is a list.
     */
    fun queryProduct(
        storeId: Long,
        categoryId: String,
        orderBy: String,
        sortStrategy: String,
        inStock: Boolean,
        filter: String,
        tagFilter: List<String>
    ): Single<GLResult<List<Product>>>

    fun getProductDetails(
        productIds: List<String>
    ): Single<GLResult<List<Product>>>

    fun getProductByCategory(
        category: String,
        sub: String,
        cursor: Long
    ): Single<GLResult<List<Product>>>

    fun getHotSaleProductList(
        category: String,
        cursor: Long
    ): Single<GLResult<List<Product>>>


    fun getStoreCategory(
        appChannel: String
    ): Single<GLResult<List<Category>>>

    fun getUserProduct(
        cursor: Long,
        channelId: String
    ): Single<GLResult<List<Product>>>

    /**
     * Wraps a nullable Product, so a successful result can still carry no product.
     * getProductDetails above handles several ids as a list.
     */
    fun getProductDetail(
        productId: String
    ): Single<GLResult<Product?>>

    fun queryEvaluationList(
        id: String,
        page: Int
    ): LiveData<GLResult<List<IFeed>>>

    /**
     * Reports its outcome as a Pair of a Boolean and a String rather than a GLResult. orderId is
     * an Int, while the other ids in this interface are strings or Longs.
     */
    fun  postProductComment(
        channelId: String,
        orderId: Int,
        content: String
    ): Single<Pair<Boolean,String>>

    fun getProductCommentList(
        id: String,
        isByTime: Boolean,
        page: Int
    ): LiveData<GLResult<List<IFeed>>>


    fun getMallConfig(
        channelId: String
    ): Single<GLResult<AppConfigEntity?>>

    /**
     * categoryId is nullable, so the query can be made without a category.
     */
    fun getSortAndFilter(
        categoryId: String?,
    ): Observable<GLResult<MallGetSortAndFilterProto?>>

    /**
     * Returns a Pair of a Boolean and an Int rather than a GLResult.
     */
    fun doProductCommentLikeAction(
        commentId: String,
        type: Boolean
    ): Single<Pair<Boolean, Int>>

}
