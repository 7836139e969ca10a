/*
 * Holds the state of an announcement being edited or created, and publishes it. setAnnouncement or
 * setTargetInfo fill in the target ids and option flags, while the settings screen flips the flags
 * directly. publishAnnouncement first settles on an image, either the kept one, none, or an
 * uploaded one. It then calls doPublish, which picks the gang or team repository call by app key.
 * The result is observed once by PublishResultObserver and reposted to publishResultLd. On success
 * the entity is inserted locally and logged.
 */
package com.netease.gl.business.teamannouncement.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.reactivex.Observable

import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.servicenet.proto.result.NetResult

import hb.AnnouncementTracker

import api.ApiResult

import java.io.FileNotFoundException
import java.util.concurrent.Callable

class AnnouncementEditViewModel(application: Application) : GLViewModel(application) {

    companion object {
        const val SHOW_EDIT = 1
        const val SHOW_MORE_SETTING = 2
    }

    private var mAnnouncement: AnnouncementEntity? = null

    /**
     * Image already attached to the announcement. It is null when the loaded item had no imgUrl or
     * after removeImage.
     */
    private var mMedia: Media? = null

    /**
     * 是否修改了图片
     */
    private var imageChange = false

    private var mAppKey: String? = null
    private var mGuildId: String? = null
    private var mId: String? = null
    private var mAnnouncementId: String? = null
    private var mRoleId: String? = null
    private var mServer: String? = null

    private var mTeamId: String? = null

    /**
     * These option flags start from the loaded announcement and are compared against it in
     * hasContentChanged.
     */
    var membersConfirmReceive = true
    var sendNewMember = false
    var setTop = false
    var showPopup = false

    private val _dispatchStateLd by lazy {
        createDispatchStateLd()
    }

    /**
     * This must stay below the lazy backing property it reads. Otherwise the delegate would still
     * be null during construction.
     */
    val dispatchStateLd: LiveData<Int> = requireDispatchStateLd()

    private val _publishResultLd by lazy {
        createPublishResultLd()
    }

    val publishResultLd: LiveData<ApiResult<AnnouncementEntity>> = requirePublishResultLiveData()

    private fun createPublishResultLd(): MutableLiveData<ApiResult<AnnouncementEntity>> {
        return MutableLiveData()
    }

    private fun createDispatchStateLd(): MutableLiveData<Int> {
        return MutableLiveData()
    }

    /**
     * Gives null for a null list or an out-of-range index, for example index 2 of a two-item list.
     */
    fun getNosTokenInfo(infos: List<NosTokenInfo>?, index: Int): NosTokenInfo? {
        return infos?.getOrNull(index)
    }

    /**
     * A null item is ignored. Both mAnnouncementId and mId take item.id. mMedia is replaced only
     * when the item has an image URL, and otherwise keeps its earlier value.
     */
    fun setAnnouncement(item: AnnouncementEntity?) {
        item ?: return
        mAnnouncement = item

        mAnnouncementId = item.id
        mTeamId = item.cgid
        mAppKey = item.appKey
        mGuildId = item.guildId
        mId = item.id
        mRoleId = item.fromRoleId
        mServer = item.server

        if (!item.imgUrl.isNullOrEmpty()) {
            mMedia = Media().apply {
                this.url = item.imgUrl
                height = item.imgUrlHeight
                width = item.imgUrlWidth
            }
        }
        membersConfirmReceive = item.needConfirm
        sendNewMember = item.sendNew
        setTop = item.top
        showPopup = item.showPopup
    }

    /**
     * Leaves mAnnouncementId and mAnnouncement as they are, so publishing after this alone sends
     * whatever announcement id was set before.
     */
    fun setTargetInfo(
        teamId: String?,
        appKey: String?,
        guildId: String?,
        id: String?,
        roleId: String?,
        server: String?
    ) {
        mTeamId = teamId
        mAppKey = appKey
        mGuildId = guildId
        mId = id
        mRoleId = roleId
        mServer = server
    }

    fun setImageChange(imageChange: Boolean) {
        this.imageChange = imageChange
    }


    private fun requireDispatchStateLd(): MutableLiveData<Int> {
        return _dispatchStateLd
    }

    private fun requirePublishResultLiveData(): MutableLiveData<ApiResult<AnnouncementEntity>> {
        return _publishResultLd
    }


    fun createImageUploadObservable(images: List<YixinImage>): Observable<List<Media?>> {
        return RxObservables.createObservable(ImageUploadOnSubscribe(images, this))
    }

    fun getAnnouncement(): AnnouncementEntity? {
        return mAnnouncement
    }

    /**
     * Marks a change even when the text is identical, so hasContentChanged reports true.
     */
    fun removeImage(){
        imageChange = true
        mMedia = null
    }

    class InsertAnnouncementCallable(private val announcementEntity: AnnouncementEntity) :
        Callable<Unit?> {

        /**
         * Gives null when no repository is available.
         */
        override fun call(): Unit? {
            announcementEntity.viewDetail = true
            return RepoHelper.getChatExtRepo()?.insertAnnouncement(announcementEntity)
        }
    }

    fun setDispatchState(state: Int) {
        requireDispatchStateLd().value = state
    }

    /**
     * When editing, any difference in text, image or flags counts as a change. When creating, only
     * non-empty text counts. For example, content "" with no loaded announcement gives false.
     */
    fun hasContentChanged(content: String?): Boolean {
        return mAnnouncement?.let {
            !TextUtils.equals(it.content, content)
                    || imageChange
                    || membersConfirmReceive != it.needConfirm
                    || sendNewMember != it.sendNew
                    || setTop != it.top
                    || showPopup != it.showPopup
        } ?: !TextUtils.isEmpty(content)
    }

    fun isGangAnnouncement(): Boolean {
        return !TextUtils.isEmpty(mAppKey)
    }

    fun reportAnnouncementAction() {
        if (isGangAnnouncement()) {
            // The gang target key joins app key, server and guild id with underscores, for example
            // "k_s1_g9".
            AnnouncementTracker.reportDetailAction(
                true,
                String.format("%s_%s_%s", mAppKey, mServer, mGuildId),
                mAnnouncement?.id,
                membersConfirmReceive,
                "2"
            )
        } else {
            AnnouncementTracker.reportDetailAction(false, mTeamId, mAnnouncement?.id, membersConfirmReceive, "2")
        }
    }

    inner class PublishResultObserver(private val finalLiveData: LiveData<ApiResult<AnnouncementEntity>>) :
        Observer<ApiResult<AnnouncementEntity>> {

        /**
         * The observer detaches on its first value, so each publish is answered once. The result
         * is posted before the local insert, and the insert runs asynchronously.
         */
        override fun onChanged(glResult: ApiResult<AnnouncementEntity>?) {
            finalLiveData.removeObserver(this)

            requirePublishResultLiveData().postValue(glResult)
            if (glResult?.isSuccess() == true) {
                glResult.data?.let { entity ->
                    // 插入发布公告到数据库
                    RxObservables.createObservable<Unit>(InsertAnnouncementCallable(entity))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe()

                    entity?.let {
                        val isGang = isGangAnnouncement()
                        val teamId: String? = if (isGang) {
                            String.format("%s_%s_%s", it.appKey, it.server, it.guildId)
                        } else {
                            it.cgid
                        }
                        TeamAnnouncementLogHelper.logAnnouncementSave(it, isGang, teamId)
                    }
                }

            }
        }

    }

    /**
     * An existing mMedia is reused with no upload. No image at all gives an empty Media, which has
     * no url. Otherwise the single image is uploaded and its first result used. Any upload error
     * is rethrown and ends in the error branch, which posts UNKNOWN.
     */
    fun publishAnnouncement(data: String?, yixinImage: YixinImage?) {
        val single = if (mMedia != null) {
            Observable.just(mMedia ?: Media())
        } else if (yixinImage == null) {
            Observable.just(Media())
        } else {
            createImageUploadObservable(listOf(yixinImage)).map {
                it.firstOrNull()
            }.onErrorReturn {
                throw FileNotFoundException("上传图片失败")
            }
        }

        addDispose(
            single
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                        doPublish(data, it)
                    }, {
                        requirePublishResultLiveData().postValue(ApiResult(NetResult.UNKNOWN))
                    }
                )
        )

    }

    fun doPublish(data: String?, media: Media?) {
        var finalLiveData: LiveData<ApiResult<AnnouncementEntity>>? = null

        // A missing or empty url sends "TEXT", so an empty Media publishes text only.
        val msgType = if (media?.url.isNullOrEmpty()) "TEXT" else "TEXT_AND_IMAGE"

        if (isGangAnnouncement()) {
            RepoHelper.getChatExtRepo()?.let {
                finalLiveData = it.publishGangAnnouncement(
                    mAnnouncementId,
                    mAppKey,
                    mGuildId,
                    mId,
                    mRoleId,
                    mServer,
                    data,
                    msgType,
                    membersConfirmReceive,
                    sendNewMember,
                    setTop,
                    media?.url,
                    showPopup,
                    media?.height ?: 0,
                    media?.width ?: 0
                )
            }
        } else {
            RepoHelper.getChatExtRepo()?.let {
                finalLiveData = it.publishTeamAnnouncement(
                    mTeamId,
                    mAnnouncementId,
                    data,
                    msgType,
                    membersConfirmReceive,
                    sendNewMember,
                    setTop,
                    media?.url,
                    showPopup,
                    media?.height ?: 0,
                    media?.width ?: 0
                )
            }

        }
        // With no repository nothing is sent and UNKNOWN is posted. Otherwise the loading dialog
        // is shown and the observer waits for the repository's result.
        if (finalLiveData == null) {
            requirePublishResultLiveData().postValue(ApiResult(NetResult.UNKNOWN))
        } else {
            DialogMaker.showLoadingDialog(getApplication())
            finalLiveData?.observeForever(PublishResultObserver(requireNotNull(finalLiveData)))
        }
    }

}
