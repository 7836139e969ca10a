/*
 * Loads the signed-in user's own comments from the feed repository one page at a time and turns
 * each into a MyCommentContentViewBean for the list screen. Construction starts a user-info query
 * and a first refresh. A refresh replaces the bean list, while requestNext appends the page that
 * follows the last loaded comment, using its createTime as the cursor. A shared AtomicBoolean
 * stops a new request from starting while one is running. toBean reads the current value of
 * userInfoLD, so user info has to be there before mapped results arrive.
 */
package com.netease.gl.compfeed.mycomment

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.MyCommentEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MyCommentsListViewModel(application: Application) : GLViewModel(application) {
    companion object {
        const val TAG = ""
        /**
         * Threshold for more pages: a result of 20 or more beans enables requestNext, while a page
         * of 12 means no further page.
         */
        const val REQUEST_PAGE_SIZE = 20
    }

    /**
     * Fetched once when the ViewModel is built, and the !! throws if the SDK returns no
     * repository.
     */
    private val feedRepos: FeedRepo = Sdks.serviceFeedSdk.feedRepos().getFeedRepo()!!


    private val myCommentEntityList: MutableLiveData<List<FeedEntity>> = MutableLiveData()
    /**
     * Holds every loaded bean in order, and requestNext takes its last element as the paging
     * cursor.
     */
    val viewBeansLData = MutableLiveData<List<MyCommentContentViewBean>>()
    /**
     * Receives the current time in milliseconds after each refresh, so observers get a new value
     * on every refresh.
     */
    val onRefreshCompletedLd = MutableLiveData<Long?>()

    //是否可以请求下一页
    val isCanRequestNext = MutableLiveData(false)

    //是否正在请求
    private val isRequestingSaver = AtomicBoolean(false)

    /**
     * Both calls are asynchronous. The user-info query starts first because toBean needs
     * userInfoLD.
     */
    init {
        requestUpdateUserInfo()
        requestRefresh()
    }


    private fun isRequesting(): Boolean = isRequestingSaver.get()
    /**
     * Every state change is logged before the flag is stored.
     */
    private fun setRequesting(isRequesting: Boolean) {
        kotlin.run {
            LogUtil.i(Util.d(""), "${Util.d("")}$isRequesting", true)
            isRequestingSaver.set(isRequesting)
        }
    }

    /**
     * With lastTS null the first page is requested. Otherwise the cursor selects the page after
     * that time. The two lambdas on the chain set the requesting flag to true and then back to
     * false.
     */
    private fun createMyCommentRequest(lastTS: Long? = null): Single<GLResult<List<MyCommentEntity>>> {
        return feedRepos.getMyComment(null, lastTS).M(io.reactivex.schedulers.Schedulers.io())
            .x(AndroidSchedulers.mainThread())
            .j {
                setRequesting(true)
            }
            .i {
                setRequesting(false)
            }
    }


    val userInfoLD = MutableLiveData<UserInfo>()

    private fun toBean(commentEntity: MyCommentEntity): MyCommentContentViewBean {

        // A new formatter is built on each call, using the Chinese locale.
        val dateFormatter = SimpleDateFormat(Util.d(""), Locale.CHINA)

        val feedCommentEntity: MyCommentEntity.FeedCommentEntity = commentEntity.feedComment!!

        val feedEntity: MyCommentEntity.CommentFeedEntity = commentEntity.feed!!
        val feedContentText = feedEntity.content

        // The feed content is a JSON string parsed into a FeedEntity, and the !! throws when
        // parsing yields null.
        val contentBean = JsonUtil.fromJson(feedContentText, FeedEntity::class.java)!!

        val feedId = feedCommentEntity.id
        // Derived from the comment id's hashCode and 0 when the id is null. Two comments with the
        // same id therefore share a uniqueId.
        val uniqueId: Long = feedId?.hashCode()?.toLong() ?: 0

        val userInfo: UserInfo = userInfoLD.value!!
        val userInfoEntity = userInfo.uinfo

        // Uses the first media's URL, or an empty string when medias or its url is null.
        val commentImgUrl = contentBean.medias?.first()?.url ?: ""
        val contentBeanType: Int = contentBean.type


        val newBean = MyCommentContentViewBean(
            commentEntity = commentEntity,
            feedCommentEntity = feedCommentEntity,
            feedEntity = contentBean,
            uniqueId
        ).apply {
            //评论用户相关
            avatarUrl = userInfoEntity.icon ?: ""
            nickName = userInfoEntity.nick ?: ""
            //评论内容
            commentContent = feedCommentEntity.content ?: ""
            time = dateFormatter.format(feedCommentEntity.createTime)


            // True only when the parsed feed's type equals 3.
            showPlayIcon = contentBeanType == 3
            this.commentImgUrl = commentImgUrl
        }

        return newBean
    }

    fun map2Bean(requestObservable: Single<GLResult<List<MyCommentEntity>>>): Single<List<MyCommentContentViewBean>> {
        return requestObservable.w {
            // A failed result is logged and turned into an empty list. A refresh then clears the
            // screen and disables paging.
            if (!it.result.isSuccess) {
                LogUtil.i(Util.d(""), "${Util.d("")}${it.result}", true)
                return@w emptyList<MyCommentContentViewBean>()
            } else it.specific.map {
                toBean(it)
            }
        }
    }


    @SuppressLint("CheckResult")
    fun requestNext(): Boolean {
        if (isRequesting()) {
            LogUtil.i(Util.d(""), Util.d(""), true)
            return false
        }

        // The last loaded bean supplies the cursor. With no list yet there is nothing to page
        // from, so the call returns false.
        val lastTS = viewBeansLData.value?.last()
        if (lastTS == null) {
            LogUtil.i(Util.d(""), Util.d(""), true)
            return false
        }

        createMyCommentRequest(lastTS = lastTS.feedComment.createTime)
            .let {
                map2Bean(it)
            }.G {
                // A page of 20 keeps paging on, and a page of 19 turns it off.
                isCanRequestNext.postValue(
                    it.size >= REQUEST_PAGE_SIZE
                )
                // A new list is built from the old beans followed by the new page, so observers
                // receive a fresh instance.
                val newList: MutableList<MyCommentContentViewBean> = mutableListOf()
                newList.addAll(viewBeansLData.value ?: emptyList())
                newList.addAll(it)
                viewBeansLData.postValue(newList)
            }

        return true
    }




    @SuppressLint("CheckResult")
    fun requestRefresh() {
        if (isRequesting()) {
            LogUtil.i(Util.d(""), Util.d(""), true)
            return
        }

        createMyCommentRequest()
            .let {
                map2Bean(it)
            }.G {
                isCanRequestNext.postValue(
                    it.size >= REQUEST_PAGE_SIZE
                )
                // Unlike requestNext, only the new page is kept, which replaces earlier results.
                val newList: MutableList<MyCommentContentViewBean> = mutableListOf()
                newList.addAll(it)
                viewBeansLData.postValue(newList)
                onRefreshCompletedLd.value = System.currentTimeMillis()
            }
    }



    @SuppressLint("CheckResult")
    fun requestUpdateUserInfo() {
        // A null or blank uid posts null user info without querying.
        val uid = RepoHelper.getUid()
        if (!uid.isNullOrBlank()) {
            com.netease.gl.compfeed.component.Sdks.serviceUserSdk.queryUserInfo(uid)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // Destructuring takes the result's first component as the user info.
                    val (userInfo) = it
                    userInfoLD.postValue(userInfo as UserInfo?)
                }, {
                    // A failed query posts null, just like the no-uid case.
                    userInfoLD.postValue(null)
                })
        } else {
            userInfoLD.postValue(null)
        }
    }


}
