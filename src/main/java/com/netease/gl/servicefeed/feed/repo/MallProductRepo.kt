/*
 * Fetches mall product data (evaluations, details, comments, hot-sale and category lists,
 * searches, follows and evaluation posts) by sending proto requests through protoExecutor and
 * wrapping each proto's result and payload in an ApiResult or a Pair. Most calls return a Flowable
 * mapped by a small stateless Function object or a companion helper, while evaluations and
 * comments are delivered through LiveData instead. Product details and evaluations resolve feed
 * ids through repos.feedRepo, so they depend on the feed repository as well as the proto call.
 * Posting an evaluation runs a word review first and sends the request only when the review
 * passes.
 */
package com.netease.gl.servicefeed.feed.repo

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import manager.FeedManager
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.feed.db.entity.FeedListItem
import com.netease.gl.servicefeed.feed.helper.FeedHelper
import com.netease.gl.servicefeed.feed.proto.mall.FollowProto
import com.netease.gl.servicefeed.feed.proto.mall.GetHotSaleListProto
import com.netease.gl.servicefeed.feed.proto.mall.GetListByCategoryProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductCommentListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductDetailProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductEvaluationListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductListByUserProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductSearchProto
import com.netease.gl.servicefeed.feed.proto.mall.SubmitEvaluationProto
import com.netease.gl.servicefeed.feed.proto.square.SquareConfigProto
import com.netease.gl.servicenet.proto.result.GLCommError
import com.netease.gl.servicenet.proto.result.NetResult
import io.reactivex.functions.Function
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import api.ApiResult
import java.util.concurrent.Callable

/**
 * protoExecutor and repos are not declared here; they are reached as inherited members, with
 * UserRepoImp receiving both constructor arguments.
 */
class MallProductRepo(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), MallRepo, UserRepo {


    /**
     * Returns an empty LiveData at once and fills it later; the proto call and the feed fetch both
     * run inside the callable, and each path posts one value, either the converted feeds or a
     * generic GLCommError result, with postValue so it can be called off the main thread.
     */
    override fun getProductEvaluations(
        id: String,
        page: Int
    ): LiveData<ApiResult<*>> {
        val data: MutableLiveData<ApiResult<*>> = MutableLiveData()
        RxObservables.fromCallable(Callable<ApiResult<List<IFeed>>> {
            val resultProto: ProductEvaluationListProto =
                protoExecutor.execute(ProductEvaluationListProto(id, page))
            if (resultProto.result.isSuccess()) {
                // The proto's ids are resolved in one batch, and the returned ApiResult carries
                // entity.result, so a failed feed lookup is reported even when the proto itself
                // succeeded.
                val entity = repos.feedRepo.getFeedsByIds(resultProto.getIds())
                // Each feed is wrapped in a FeedListItem because toFeedItems takes that list type,
                // not the raw feeds.
                val source: MutableList<FeedListItem> = ArrayList<FeedListItem>()
                entity.specific.forEach {
                    source.add(FeedListItem(it))
                }
                return@Callable ApiResult<List<IFeed>>(
                    entity.result,
                    FeedHelper.getInstance()
                        .toFeedItems(source)
                )
            }
            // On a failed proto the server's own result is dropped and replaced by a generic
            // GLCommError.
            return@Callable ApiResult<List<IFeed>>(NetResult<Any>(GLCommError()))
        }).c(RxSchedulers.io())
            .D(
                { result -> data.postValue(result) },
                { error -> data.postValue(ApiResult<Any>(NetResult<Any>(GLCommError()))) }
            )
        return data
    }

    override fun getProduct(id: String): Flowable<*> {
        // loadProductWithFeeds runs inside map for each emitted proto, so the feed lookup runs on
        // the thread that delivers the proto.
        return protoExecutor.request(ProductDetailProto(id))
            .map { resultProto: ProductDetailProto -> loadProductWithFeeds(this, resultProto) }
    }

    /**
     * Example: a product with feedIds [a, b] whose lookup succeeds with two feeds gets its
     * evaluationList replaced by them; an empty or failed lookup leaves evaluationList as it was,
     * and a null product skips the lookup and yields an ApiResult with null data but the proto's
     * result.
     */
    private fun loadProductWithFeeds(
        repo: MallProductRepo,
        it: ProductDetailProto
    ): ApiResult<*> {
        val product = it.product
        if (product != null) {
            val result = repo.repos.feedRepo.getFeedsByIds(product.feedIds)
            if (result.isSuccess) {
                if (!(result.specific as Collection<*>).isNullOrEmpty()) {
                    product.evaluationList = result.specific
                }
            }
        }
        return ApiResult<Any?>(it.result, product)
    }

    /**
     * Stateless object reused by every getHotSaleList call; apply only delegates to convert, and
     * the same pattern holds for the other mapper objects below.
     */
    private object HotSaleListMapper : Function<GetHotSaleListProto, ApiResult<*>> {
        override fun apply(t: GetHotSaleListProto): ApiResult<*> {
            return convert(t)
        }

        fun convert(resultProto: GetHotSaleListProto): ApiResult<*> {
            return ApiResult(resultProto.result, resultProto.hotSaleList)
        }
    }

    override fun getHotSaleList(storeId: String, page: Long) = protoExecutor.request(
        GetHotSaleListProto(storeId, page)
    ).map(HotSaleListMapper)

    /**
     * Relays each value of the proto LiveData into a new LiveData, turning the comments into feed
     * items; assigning data.value needs the main thread, which observeForever callbacks run on.
     */
    override fun getProductComments(
        id: String,
        isByTime: Boolean,
        page: Int
    ): LiveData<ApiResult<*>> {
        val data: MutableLiveData<ApiResult<*>> = MutableLiveData()
        val observable = protoExecutor.toLiveData(
            ProductCommentListProto(isByTime, id, page)
        )
        observable.observeForever { proto ->
            data.value = ApiResult<Any?>(
                proto.result, FeedHelper.getInstance()
                    .toFeedItems(
                        proto.getComments()
                    )
            )
        }

        return data
    }

    private object SquareConfigMapper : Function<SquareConfigProto, ApiResult<*>> {
        override fun apply(t: SquareConfigProto): ApiResult<*> {
            return convert(t)
        }

        fun convert(resultProto: SquareConfigProto): ApiResult<*> {
            return ApiResult(resultProto.result, resultProto.config)
        }
    }

    /**
     * Returns the proto's result paired with its config field.
     */
    override fun getSquareConfig(storeId: String): Flowable<*> = protoExecutor.request(
        SquareConfigProto(storeId)
    ).map(SquareConfigMapper)

    private object CategoryListMapper : Function<GetListByCategoryProto, ApiResult<*>> {
        override fun apply(t: GetListByCategoryProto): ApiResult<*> {
            return convert(t)
        }

        fun convert(resultProto: GetListByCategoryProto): ApiResult<*> {
            return ApiResult(resultProto.result, resultProto.categoryList)
        }
    }

    /**
     * Return type is inferred from map, unlike getProduct, which is declared as Flowable<*>.
     */
    override fun getListByCategory(storeId: String, categoryId: String, page: Long) =
        protoExecutor.request(
            GetListByCategoryProto(storeId, categoryId, page)
        ).map(CategoryListMapper)

    override fun getProductListByUser(
        page: Long,
        uid: String
    ): Flowable<*> {
        return protoExecutor.request(
            ProductListByUserProto(page, uid)
        ).map { proto: ProductListByUserProto -> toProductList(proto) }
    }

    /**
     * Review and submission are chained: the request is sent only after the word review of content
     * returns true.
     */
    override fun submitEvaluation(
        id: String,
        star: Int,
        content: String
    ): Flowable<*> {
        // The Boolean from the review reaches submitComment as reviewOk.
        return RxObservables.fromCallable(ReviewWordsCallable(content))
            .flatMap { block: Boolean ->
                submitComment(
                    this,
                    id,
                    star,
                    content,
                    block
                )
            }
    }

    /**
     * Argument order differs from the proto constructor: tags is passed before isSortByAsc and
     * sortField.
     */
    override fun searchProducts(
        page: Long,
        storeId: String,
        title: String,
        categoryId: String,
        isSortByAsc: Boolean,
        sortField: String,
        tags: List<*>
    ): Flowable<*> {
        return protoExecutor.request(
            ProductSearchProto(
                page, storeId, title, categoryId, tags,
                isSortByAsc, sortField
            )
        )
            .map { proto: ProductSearchProto -> toSearchResults(proto) }
    }

    override fun followProduct(id: String, follow: Boolean): Flowable<*> {
        // The emitted value is a Pair from toFollowState, not an ApiResult.
        return protoExecutor.request(FollowProto(id, follow))
            .map { result: FollowProto -> toFollowState(follow, result) }
    }

    override fun getProductListDetail(id: String) = protoExecutor.request(
        ProductListProto(id)
    ).map(ProductDetailMapper)

    /**
     * Maps ProductListProto to its single product field, whereas ProductListDetailMapper maps its
     * proto's productList.
     */
    private object ProductDetailMapper : Function<ProductListProto, ApiResult<*>> {
        override fun apply(t: ProductListProto): ApiResult<*> {
            return convert(t)
        }

        fun convert(resultProto: ProductListProto): ApiResult<*> {
            return ApiResult(resultProto.result, resultProto.product)
        }
    }

    /**
     * Holds the content so that the review call runs inside call instead of at construction.
     */
    private class ReviewWordsCallable : Callable<Boolean> {
        private val content: String

        constructor(content: String) {
            this.content = content
        }

        @Throws(Exception::class)
        override fun call(): Boolean {
            // The second reviewWordsBlock argument is passed as a fixed literal; only isReviewOk
            // is kept.
            return FeedManager.getInstance().reviewWordsBlock(content, "")
                .isReviewOk
        }
    }

    // Result used when the content does not pass the word review
    private object FallbackCallable : Callable<Pair<Boolean, String>> {
        override fun call(): Pair<Boolean, String> {
            return Pair(false, "发布失败")
        }
    }

    companion object {
        /**
         * Examples: success with follow = true gives (true, 1), success with follow = false gives
         * (true, -1), code 809 gives (true, 0), and any other failure gives (false, 0).
         */
        private fun toFollowState(
            follow: Boolean,
            it: FollowProto
        ): Pair<Boolean, Int> {
            // Code 809 counts as a successful outcome for the first element.
            val result = it.result.isSuccess
                    || it.result.code() == 809
            // status is false for code 809, so the second element becomes 0 there and no direction
            // is reported.
            val status = 809 != it.result.code() && result
            return Pair(
                result,
                if (status) if (follow) 1 else -1 else 0
            )
        }

        private fun toProductList(proto: ProductListByUserProto): ApiResult<*> {
            return ApiResult<Any?>(proto.result, proto.productList)
        }

        /**
         * Lives in the companion, which has no instance, so the repo is passed in to reach
         * protoExecutor; both branches emit a Pair<Boolean, String>.
         */
        private fun submitComment(
            repo: MallProductRepo,
            id: String,
            star: Int,
            content: String,
            reviewOk: Boolean
        ): Flowable<*> {
            // A failed review emits the FallbackCallable pair and sends no network request.
            if (!reviewOk) {
                return RxObservables.fromCallable(FallbackCallable)
            }
            return repo.protoExecutor.request(SubmitEvaluationProto(id, star, content))
                .map { result: SubmitEvaluationProto -> toPostResult(result) }
        }

        /**
         * Examples: success gives (true, fixed success text); failure with a null or empty server
         * message gives (false, fixed failure text); failure with a message gives (false, that
         * message).
         */
        private fun toPostResult(result: SubmitEvaluationProto): Pair<Boolean, String> {
            // The empty initial value is overwritten on both branches.
            var msg = ""
            if (result.result.isSuccess) {
                msg = "发布成功"
            } else {
                msg = if (TextUtils.isEmpty(result.result.message())
                ) "发布失败" else result.result.message()
            }
            return Pair(result.result.isSuccess, msg)
        }

        /**
         * Pairs the proto's result with its searchResults.
         */
        private fun toSearchResults(proto: ProductSearchProto): ApiResult<*> {
            return ApiResult<Any?>(proto.result, proto.searchResults)
        }

    }
}
