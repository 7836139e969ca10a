/*
 * Wraps the mall's product, category, comment and evaluation requests as reactive results for
 * callers. Each method builds a mall proto, runs it through the inherited protoExecutor, and maps
 * the proto's status and payload into a GLResult or a pair. Most methods return an RxJava Single.
 * The comment and evaluation lists return LiveData that is filled later, and the sort/filter
 * lookup returns an Observable. The detail and evaluation lookups make a second, synchronous call
 * to repos.feedRepo.queryFeedSync to turn the feed ids in the response into feed entities.
 */
package com.netease.gl.servicefeed.feed.repo

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.Observable

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.component.Sdks
import com.netease.gl.servicefeed.feed.bean.mall.Category
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.db.entity.GameStrategyEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.helper.FeedUtils
import com.netease.gl.servicefeed.feed.proto.mall.GetHotSaleListProto
import com.netease.gl.servicefeed.feed.proto.mall.GetListByCategoryProto
import com.netease.gl.servicefeed.feed.proto.mall.GetStoreCategoryProto
import com.netease.gl.servicefeed.feed.proto.mall.MallGetSortAndFilterProto
import com.netease.gl.servicefeed.feed.proto.mall.MallListBySearchProto
import com.netease.gl.servicefeed.feed.proto.mall.MallUserProductListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductCommentLikeProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductCommentListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductCommentSaveProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductEvaluationListProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductListDetailProto
import com.netease.gl.servicefeed.feed.proto.mall.ProductSingleDetailProto
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailProto
import com.netease.gl.servicenet.proto.result.GLCommError
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.Pair

/**
 * Both constructor arguments go to UserRepoImp, which supplies the protoExecutor and repos used by
 * every method below.
 */
class ProductRepoImp(imp: UserRepoImp, repos: UserRepos) : UserRepoImp(imp, repos),ProductRepo {
    override fun getProductDetail(id: String): Single<GLResult<Product?>> {
        return protoExecutor.rx2Execute(ProductSingleDetailProto(id)).map { proto ->
            val product: Product? = proto.product
            // Evaluations are set only when the product is non-null and the feed query succeeds
            // with a non-empty list; otherwise evaluationList keeps the value the product arrived
            // with.
            product?.let { product ->
                val queryFeedSync =
                    repos.feedRepo.queryFeedSync(product!!.feedIds)
                if (queryFeedSync.isSuccess && queryFeedSync.specific.isNotEmpty()) {
                    product.evaluationList = queryFeedSync.specific
                }
            }
            // The status always comes from the detail request, so a failed feed lookup still
            // yields a successful result.
            GLResult(proto.result, product)
        }
    }

    override fun getProductDetails(products: List<String>): Single<GLResult<List<Product>>> {
        return protoExecutor.rx2Execute(ProductListDetailProto(products)).map {
            GLResult(it.result, it.productList)
        }
    }

    override fun getProductCommentList(
        productId: String,
        byTime: Boolean,
        page: Int
    ): LiveData<GLResult<List<IFeed>>> {
        val result = MutableLiveData<GLResult<List<IFeed>>>();
        // The LiveData is returned at once and stays empty until the request emits. observeForever
        // delivers on the main thread, which is why value can be assigned directly, and each later
        // emission overwrites the previous one.
        protoExecutor.execute(ProductCommentListProto(byTime, productId, page)).observeForever {
            result.value = GLResult(it.result, FeedUtils.getInstance()
                .transFeedEntities(it.commentList));
        };
        return result;
    }

    override fun postProductComment(
        orderId: String,
        productId: Int,
        content: String
    ): Single<Pair<Boolean, String>> {
        // fromCallable defers the word review until subscription, so nothing is checked or sent
        // until a caller subscribes.
        return Single.fromCallable {
            Sdks.serviceEnvironmentSdk.reviewWordsBlock(content, "").isReviewOk
        }.flatMap {
            // Content that fails the review never reaches the server; the caller receives false
            // with the default message instead.
            if (it) {
                protoExecutor.rx2Execute(
                    ProductCommentSaveProto(
                        orderId,
                        productId,
                        content
                    )
                ).map {
                    val result: Boolean = it.result.isSuccess
                    // On success, or on a failure whose server message is empty, the same default
                    // text is returned. Otherwise the server's own message is passed through.
                    val errorMessage: String = if (it.result.isSuccess) {
                        Util.d("")
                    } else {
                        if (TextUtils.isEmpty(it.result.message)) {
                            Util.d("")
                        } else {
                            it.result.message
                        }
                    }
                    (result to errorMessage)
                }
            } else {
                Single.just(false to Util.d(""))
            }
        }
    }

    override fun queryProduct(
        productId: Long,
        categoryId: String,
        sortId: String,
        authorId: String,
        isFilter: Boolean,
        searchKey: String,
        types: List<String>
    ): Single<GLResult<List<Product>>> {
        // The proto takes types before isFilter, which is a different order from this method's
        // parameters, so keep the positions aligned when editing either one.
        return protoExecutor.rx2Execute(
            MallListBySearchProto(
                productId,
                categoryId,
                sortId,
                authorId,
                types,
                isFilter,
                searchKey
            )
        ).map {
            GLResult(it.result, it.searchResults)
        }
    }

    override fun getSortAndFilter(filterTypes: String?): Observable<GLResult<MallGetSortAndFilterProto?>> {
        // The proto itself is the payload, so callers read the sort and filter data directly from
        // it.
        return protoExecutor.rxExecute(MallGetSortAndFilterProto(filterTypes)).map {
            GLResult(it.result, it)
        }
    }

    override fun getProductByCategory(
        authorId: String,
        categoryId: String,
        productId: Long
    ): Single<GLResult<List<Product>>> {
        return protoExecutor.rx2Execute(
            GetListByCategoryProto(
                authorId,
                categoryId,
                productId
            )
        ).map {
            GLResult(it.result, it.responses)
        }
    }

    override fun getStoreCategory(authorId: String): Single<GLResult<List<Category>>> {
        return protoExecutor.rx2Execute(GetStoreCategoryProto(authorId)).map {
            GLResult(it.result, it.responses)
        }
    }

    override fun queryEvaluationList(
        productId: String,
        page: Int
    ): LiveData<GLResult<List<IFeed>>> {
        //获取远程;
        val result = MutableLiveData<GLResult<List<IFeed>>>();
        // The blocking request and feed query run on the IO scheduler, and the result is then
        // switched to the main thread. postValue is used to publish the result.
        Rx2Creator.createFlowable {
            val proto = protoExecutor.executeSynchronous(
                ProductEvaluationListProto(
                    productId,
                    page
                )
            )
            // For example, evaluation ids [a, b] are looked up as feeds, each entity is wrapped in
            // GameStrategyEntity, and the list is then converted to IFeed items. The feed query's
            // status becomes the result's status.
            if (proto.result.isSuccess) {
                return@createFlowable repos.feedRepo.queryFeedSync(proto.ids).let {
                    GLResult(
                        it.result,
                        FeedUtils.getInstance().transFeedEntities(it.specific.map { entity ->
                            GameStrategyEntity(
                                entity
                            )
                        })
                    )
                }
            } else {
                // A failed evaluation request is reduced to a generic GLCommError result with no
                // data, and the proto's own error details are not passed on.
                return@createFlowable GLResult(GLProtoResult(GLCommError()))
            }
        }.compose(Rx2Schedulers.flowableIoToMain()).subscribe({ data ->
            result.postValue(data)
        }, {
            // Any exception thrown in the chain, including one from queryFeedSync, is reported as
            // the same generic error.
            result.postValue(GLResult(GLProtoResult(GLCommError())))
        })
        return result;
    }

    /**
     * The mall configuration is fetched through CircleDetailProto, and only its config field is
     * kept.
     */
    override fun getMallConfig(id:String): Single<GLResult<AppConfigEntity?>> {
        return protoExecutor.rx2Execute(
            CircleDetailProto(id)
        ).map {
            GLResult(it.result, it.config)
        }
    }

    override fun getHotSaleProductList(
        authorId: String,
        productId: Long
    ): Single<GLResult<List<Product>>> {
        return protoExecutor.rx2Execute(
            GetHotSaleListProto(
                authorId,
                productId
            )
        ).map {
            GLResult(it.result, it.responses)
        }
    }

    override fun doProductCommentLikeAction(
        commentId: String,
        isAction: Boolean
    ): Single<Pair<Boolean, Int>> {
        return protoExecutor.rx2Execute(ProductCommentLikeProto(commentId, isAction)).map {
            // Code 809 counts as success but reports no change. Traced cases: success with
            // isAction true gives (true, 1), success with isAction false gives (true, -1), code
            // 809 gives (true, 0), and any other failure gives (false, 0).
            val result: Boolean = it.result.isSuccess || it.result.code == 809
            val value: Int = if (result) {
                if (it.result.code == 809) 0 else (if (isAction) 1 else -1)
            } else 0
            (result to value)
        }
    }

    override fun getUserProduct(
        productId: Long,
        userId: String
    ): Single<GLResult<List<Product>>> {
        return protoExecutor.rx2Execute(
            MallUserProductListProto(productId, userId)
        ).map {
            // As in the other list lookups, the server status is kept alongside the list so
            // callers can tell an empty result from a failed one.
            GLResult(it.result, it.productList)
        }
    }

}
