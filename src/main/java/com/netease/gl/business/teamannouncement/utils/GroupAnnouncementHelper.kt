/*
 * Keeps team announcements in the local chat-extension repository in step with received IM
 * messages and socket JSON payloads, and shows announcement images. Each handler first inserts,
 * refreshes or deletes the stored AnnouncementEntity. It then rewrites the matching stored
 * notification message, saves it to the message DB and pushes it to msgServiceObserve with code 1.
 * When confirmation is still pending, it sets a session extension block to true. Deletions are
 * broadcast as a TeamAnnouncementUpdateEvent with status 1. handleReceiveUpdateAnnouncement and
 * handleLoadedMessage run their repository work through Rx2Creator with observableIoToMain, while
 * the other handlers run on the caller's thread.
 */
package com.netease.gl.business.teamannouncement.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.Callable

object GroupAnnouncementHelper {
    /**
     * Horizontal margin in pixels, resolved lazily on first use; stretchImageFitWindow and
     * showLongImage both subtract it from the window width, so the layout width and the initial
     * image scale agree.
     */
    private val dp32 by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 32f)
    }
    /**
     * Bottom margin in pixels; the mask is shown when the image's visible bottom passes the window
     * height minus this value.
     */
    private val dp120 by lazy {
        DisplayUtil.dip2px(AppProfile.getContext(), 120f)
    }

    /**
     * Tells whether a loaded message's attachment differs from the stored entity. It returns false
     * when either is missing. It returns true when the confirm state differs from the entity's
     * feedbackStatus, or when the attachment has a positive deleteTime that differs from the
     * entity's.
     */
    private fun checkNeedUpdate(attach: GroupAnnouncementAttachment?, entity: AnnouncementEntity?):Boolean{
        if(attach == null || entity == null){
            return false
        }
        if(attach.isConfirmState != entity.feedbackStatus){
            return true
        }
        // Example: attach.deleteTime 0 and entity.deleteTime 42 skips this test, so only a
        // confirm-state mismatch can trigger an update in that case.
        if (attach.deleteTime > 0 && attach.deleteTime != entity.deleteTime) {
            return true
        }
        return false
    }

    /**
     * 更新IM 消息内容
     */
    private fun updateTeamAnnouncementIMMessage(teamId: String?, messageEntity: MessageEntity?, attachment: GroupAnnouncementAttachment?) {
        // Needs both the stored message and the incoming attachment.
        if (attachment == null || messageEntity == null) {
            return
        }
        val imMessage = messageEntity.toIMMessage()
        // The stored attachment's isConfirmState is copied onto the incoming attachment before it
        // replaces the stored one, so a confirmation already recorded locally is not overwritten
        // by the received copy.
        if(imMessage.getAttachment() != null && imMessage.getAttachment() is GroupAnnouncementAttachment){
            attachment.isConfirmState = (imMessage.getAttachment() as GroupAnnouncementAttachment).isConfirmState
            messageEntity.setAttach(attachment.toJson())
            val newMessage = messageEntity.toIMMessage()
            // The message is rebuilt after setAttach so that observers and the DB both get the new
            // attachment.
            Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, newMessage)
            Sdks.serviceIMSdk.msgService().saveIMMessageDB(newMessage)
        }

        // Uses the possibly copied confirm state, so an announcement already confirmed locally
        // does not mark the team session as pending again; this runs even when no stored
        // announcement message matched.
        if (attachment.isNeedConfirm && !attachment.isConfirmState) {
            RepoHelper.getChatExtRepo()?.addSessionExtensionBlock(teamId, SessionTypeEnum.Team.value, Util.d(""), JsonPrimitive(true))
        }
    }

    /**
     * 更新本地的公告数据
     */
    private fun updateTeamAnnouncement(teamId: String?, attachment: GroupAnnouncementAttachment?, needInsertNewIfNotFound: Boolean = true) {
        // Returns silently for a null or empty team id or a null attachment.
        if (teamId.isNullOrEmpty() || attachment == null) {
            return
        }

        // Looked up by ancId alone, not by team id.
        val announcementEntity = RepoHelper.getChatExtRepo()?.queryAnnouncement(attachment.ancId)
        // With needInsertNewIfNotFound false, an announcement not stored locally is ignored, so
        // only existing rows get refreshed.
        if (announcementEntity != null || needInsertNewIfNotFound) {
            // ancState 1 deletes the stored entity if there is one; when none exists, nothing is
            // written.
            if (attachment.ancState == 1) {
                announcementEntity?.let {
                    RepoHelper.getChatExtRepo()?.deleteAnnouncement(announcementEntity)
                }
            } else {
                // Reuses the stored entity or creates one keyed by team id and ancId; parse fills
                // it from the attachment, and insertAnnouncement is used both for new and existing
                // rows.
                val newEntity: AnnouncementEntity = announcementEntity ?: AnnouncementEntity(teamId, attachment.ancId)
                newEntity.parse(teamId, attachment)
                RepoHelper.getChatExtRepo()?.insertAnnouncement(newEntity)
            }
        }
    }


    /**
     * 处理接收到的普通公告消息
     */
    fun handleReceiveGroupAnnouncement(imMessage: IMMessage?, attachment: GroupAnnouncementAttachment?): MessageEntity? {
        // Returns null when the message or the attachment is missing.
        if (imMessage == null || attachment == null) {
            return null
        }

        // The announcement table is updated before the stored message lookup and inserts the row
        // when it is missing (the default flag).
        updateTeamAnnouncement(imMessage.sessionId, attachment)

        // Finds the already stored notification for this ancId in the message's session; null when
        // there is none.
        val messageEntity = RepoHelper.getChatExtRepo()?.queryGroupAnnouncement(MessageEntity.parse(imMessage), attachment.ancId)

        updateTeamAnnouncementIMMessage(imMessage.sessionId, messageEntity, attachment)


        // The incoming message takes over the stored entity's uuid.
        if(messageEntity != null && imMessage is IMMessageImpl){
            imMessage.setUUID(messageEntity.uuid)
        }

        // ancState 1 also posts a deletion event, after the stored message has been updated.
        if (attachment.ancState == 1) {
            handDeletedAnnouncement(attachment.ancId)
        }
        return messageEntity
    }

    /**
     * 处理接收到的公告更新消息
     */
    fun handleReceiveUpdateAnnouncement(attachment: GroupAnnouncementAttachment?, chatEntity: ChatEntity?) {
        // Both inputs are required; the team id comes from the chat entity's groupId, and an empty
        // team or announcement id stops the update.
        if (attachment == null || chatEntity == null) {
            return
        }

        val teamId = chatEntity.groupId
        val ancId = attachment.ancId
        if (teamId.isNullOrEmpty() || ancId.isNullOrEmpty()) {
            return
        }

        // The work runs in a Callable composed with observableIoToMain; the resulting subscription
        // is not handed back to the caller.
        Rx2Creator.createObservable(Callable {
            // The stored Team-session notification is fetched before the announcement row changes.
            val imEntity = RepoHelper.getChatExtRepo()?.queryGroupAnnouncement(teamId, SessionTypeEnum.Team.value, MsgTypeEnum.notification.value, ancId)

            // false: an announcement that is not already stored is not created from an update
            // push.
            updateTeamAnnouncement(teamId, attachment, false)

            updateTeamAnnouncementIMMessage(teamId, imEntity, attachment)
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe()


    }

    /**
     * 批量更新公告数据
     */
    fun handleLoadedMessage(msgList: List<IMMessage>?, groupId: String?): Disposable? {
        // Returns null for an empty list or group id, and below when no message carries an
        // announcement attachment, so a Disposable comes back only when background work was
        // started.
        if (msgList.isNullOrEmpty() || groupId.isNullOrEmpty()) {
            return null
        }

        // 更新公告信息
        val imMessageList = arrayListOf<IMMessage>()
        for (imMessage in msgList) {
            if (imMessage.attachment is GroupAnnouncementAttachment) {
                imMessageList.add(imMessage)
            }
        }

        if (imMessageList.isEmpty()) {
            return null
        }

        // The returned Disposable lets the caller cancel the background pass.
        return Rx2Creator.createObservable(Callable {
            // All announcements of the group are read in one query; when there are none, the pass
            // ends without touching any message.
            val announcementEntityList = RepoHelper.getChatExtRepo()?.queryTeamAnnouncementList(groupId)
            if (announcementEntityList.isNullOrEmpty()) {
                return@Callable
            }

            // associateBy keeps the last entity when two rows share an ancId.
            val announcementEntityMap = announcementEntityList.associateBy { it.ancId }

            imMessageList.mapNotNull { item ->
                val attach = (item.attachment as? GroupAnnouncementAttachment)
                val entity: AnnouncementEntity? = if(attach != null && announcementEntityMap[attach.ancId] != null){
                    announcementEntityMap[attach.ancId]
                } else {
                    null
                }
                if(attach != null && entity != null && checkNeedUpdate(attach,entity)){
                    // For a deleted entity, only its deleteTime is copied onto the attachment;
                    // otherwise parseAnnouncementEntity copies the entity's fields. Example:
                    // entity.deleteTime 42 sets attach.deleteTime to 42 and leaves the other
                    // fields as they were.
                    if (entity.deleteTime > 0L) {
                        attach.deleteTime = entity.deleteTime
                    } else {
                        attach.parseAnnouncementEntity(entity)
                    }
                    // The changed attachment is set back so that the saved message serializes it.
                    item.setAttachment(attach)
                    item
                } else {
                    null
                }
            }.forEach {
                // Each changed message is saved first and then pushed to observers.
                Sdks.serviceIMSdk.msgService().saveIMMessageDB(it)
                Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, it)
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe()
    }

    /**
     * 获取本地图片的宽高
     */
    fun getImageDimensions(imagePath: String?): IntArray {
        // inJustDecodeBounds decodes only the header and fills outWidth and outHeight without
        // allocating pixels. Only a thrown exception yields [0, 0]; a file BitmapFactory cannot
        // read returns whatever size values it left in the options.
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            intArrayOf(options.outWidth, options.outHeight) // [width, height]
        } catch (e: Exception) {
            intArrayOf(0, 0) // 返回0表示无法获取尺寸
        }
    }


    /**
     * 处理处理群公告
     */
    fun handleGroupGangAnnouncement(imMessage: IMMessage?, content:JsonObject?): MessageEntity? {
        // Returns null when the message or the content is missing.
        if (imMessage == null || content == null) {
            return null
        }
        try {
            // body and data are nested objects under keys from Util.d; a missing data object
            // returns null, and a missing or mistyped required field throws and ends in the outer
            // catch, which also returns null.
            val body = content.getAsJsonObject(Util.d(""))
            val data = body.getAsJsonObject(Util.d(""))
                ?: return null

            // 更新公告信息
            val ancId = data.get(Util.d("")).asString
            val ancStates = data.get(Util.d("")).asString
            val from = data.get(Util.d("")).asString
            val ext = data.get(Util.d("")).asString
            val createTime = data.get(Util.d("")).asLong
            // Optional flag; false when absent.
            val needConfirm = data.get(Util.d(""))?.let {
                it.asBoolean
            } ?: false

            val announcementEntity = RepoHelper.getChatExtRepo()?.queryAnnouncement(ancId)
            val messageEntity = MessageEntity.parse(imMessage)
            // A positive createTime is treated as removal: the stored entity is deleted and a
            // deletion event follows at the end. Otherwise the entity is refreshed from body and
            // inserted.
            if (createTime > 0) {
                announcementEntity?.let {
                    RepoHelper.getChatExtRepo()?.deleteAnnouncement(it)
                }
            } else {
                // A new entity starts from the four parsed fields; parseSocket fills the rest from
                // body.
                val entity = announcementEntity ?: AnnouncementEntity(ancId, ancStates, from, ext)
                entity.parseSocket(body)
                // Sender and direction are set only in this branch: Out when the sender equals the
                // current uid, else In; the lookup below uses this adjusted entity.
                messageEntity.setFromId(entity.fromUid)
                messageEntity.setDirect((if (com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.configManager().getUid() == messageEntity.fromId) {
                    MsgDirectionEnum.Out
                } else {
                    MsgDirectionEnum.In
                }).value)
                RepoHelper.getChatExtRepo()?.insertAnnouncement(entity)
            }

            val groupEntity = RepoHelper.getChatExtRepo()?.queryGroupAnnouncement(messageEntity, ancId)
            if (groupEntity != null) {
                // 处理自己操作生成的提示消息
                var gameAttachMine = false
                val groupMessage = groupEntity.toIMMessage()
                // Only a game attachment with the matching content type is rewritten.
                if (groupMessage.attachment != null && groupMessage.attachment is GameAttachment) {
                    val attach = (groupMessage.attachment as GameAttachment)
                    if (TextUtils.equals(Util.d(""), attach.contentType)) {
                        try {

                            val json = JsonParser().parse(attach.content).asJsonObject
                            val innerData = json?.getAsJsonObject(Util.d(""))?.getAsJsonObject(Util.d(""))

                            // If the current user sent the stored message, the flag in data is
                            // forced true; otherwise it is copied from the stored content's inner
                            // data, and false when absent.
                            if (attach.isMsgSender) {
                                gameAttachMine = true
                                data.addProperty(Util.d(""), true)
                            } else {
                                gameAttachMine = innerData?.let {
                                    it.get(Util.d(""))?.asBoolean ?: false
                                } ?: false

                                data.addProperty(Util.d(""), gameAttachMine)
                            }

                            // data is put back into body, and the whole incoming content replaces
                            // the stored attachment's content, so the stored message carries the
                            // new payload plus the flag.
                            body.add(Util.d(""), data)
                            attach.content = content.toString()

                            // The attachment is serialized with toJson(false), then the message is
                            // rebuilt, notified and saved.
                            groupEntity.setAttach(attach.toJson(false))
                            val newMessage = groupEntity.toIMMessage()
                            Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, newMessage)
                            Sdks.serviceIMSdk.msgService().saveIMMessageDB(newMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                if(imMessage is IMMessageImpl){
                    imMessage.setUUID(groupEntity.uuid)
                }
                // Marks the incoming message's session as pending confirmation unless the tip is
                // the user's own.
                if (needConfirm && !gameAttachMine) {
                    // 将未读设置未待确认
                    RepoHelper.getChatExtRepo()?.addSessionExtensionBlock(imMessage.sessionId, imMessage.sessionType.value, Util.d(""), JsonPrimitive(true))
                }
            }

            if (createTime > 0) {
                handDeletedAnnouncement(ancId)
            }
            // null when no stored message matched, even if the announcement table was already
            // changed.
            return groupEntity
        } catch (e: Exception) {

            // Any exception returns null; repository changes made before it stay in place.
            return null
        }
    }

    /**
     * 更新公用的公告
     */
    fun updateGroupGangAnnouncement(chatEntity: ChatEntity?, receiveAttachment: GameAttachment?, content:JsonObject?){
        // All three inputs are required.
        if(chatEntity == null || content == null || receiveAttachment == null){
            return
        }
        try{
            // Same payload layout as in handleGroupGangAnnouncement.
            val body = content.getAsJsonObject(Util.d(""))
            val data = body.getAsJsonObject(Util.d("")) ?: return
            // The contact id built from the received attachment's game, group and role serves as
            // the session id for the stored-message search.
            val groupId = GlGameChatHelper.getContactId(receiveAttachment.game,receiveAttachment.mineRole.server,receiveAttachment.groupId,receiveAttachment.mineRole.server, receiveAttachment.mineRole.role);
            // 更新公告信息
            val ancId = data.get(Util.d("")).asString
            val ancStates = data.get(Util.d("")).asString
            val from = data.get(Util.d("")).asString
            val ext = data.get(Util.d("")).asString
            val createTime = data.get(Util.d("")).asLong
            val needConfirm = data.get(Util.d(""))?.let {
                it.asBoolean
            } ?: false

            // Unlike handleGroupGangAnnouncement, this only deletes or refreshes an announcement
            // that is already stored; nothing is inserted when it is missing.
            RepoHelper.getChatExtRepo()?.queryAnnouncement(ancId)?.also { entity ->
                if (createTime > 0) {
                    RepoHelper.getChatExtRepo()?.deleteAnnouncement(entity)
                } else {
                    entity.parseSocket(body)
                    RepoHelper.getChatExtRepo()?.insertAnnouncement(entity)
                }
            }


            // The GameGroup session is searched first, with GameGang as the fallback.
            val oldEntity = RepoHelper.getChatExtRepo()?.let {
                it.queryGroupAnnouncement(groupId, SessionTypeEnum.GameGroup.value, MsgTypeEnum.notification.value, ancId)
                    ?: it.queryGroupAnnouncement(groupId, SessionTypeEnum.GameGang.value, MsgTypeEnum.notification.value, ancId)
            }
            // 处理自己操作生成的提示消息
            if(oldEntity == null){
                // Without a stored message, there is neither a rewrite nor confirm marking.
                return;
            }

            var imMessage = oldEntity.toIMMessage();
            if (imMessage == null || imMessage.attachment == null || imMessage.attachment !is GameAttachment) {
                return
            }

            val attach = (imMessage.attachment as GameAttachment)
            var gameAttachMine = false
            // Same flag rewrite as in handleGroupGangAnnouncement, applied to the stored message.
            if (TextUtils.equals(Util.d(""), attach.contentType)) {
                try {

                    val json = JsonParser().parse(attach.content).asJsonObject
                    val innerData = json?.getAsJsonObject(Util.d(""))?.getAsJsonObject(Util.d(""))

                    if (attach.isMsgSender) {
                        gameAttachMine = true
                        data.addProperty(Util.d(""), true)
                    } else {
                        gameAttachMine = innerData?.let {
                            it.get(Util.d(""))?.asBoolean ?: false
                        } ?: false

                        data.addProperty(Util.d(""), gameAttachMine)
                    }

                    body.add(Util.d(""), data)
                    attach.content = content.toString()
                    oldEntity.setAttach(attach.toJson(false))
                    // imMessage is reassigned, so the confirm marking below uses the rebuilt
                    // message.
                    imMessage = oldEntity.toIMMessage()
                    Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, imMessage)
                    Sdks.serviceIMSdk.msgService().saveIMMessageDB(imMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The session comes from the stored message, not from chatEntity.
            if (needConfirm && !gameAttachMine) {
                // 将未读设置未待确认
                RepoHelper.getChatExtRepo()?.addSessionExtensionBlock(imMessage.sessionId, imMessage.sessionType.value, Util.d(""), JsonPrimitive(true))
            }
        }catch(e:Exception){
        }
    }

    /**
     * 处理公告删除逻辑
     */
    private fun handDeletedAnnouncement(ancId: String?){
        // A null id posts nothing.
        if(ancId == null){
            return
        }
        // Posts a one-item event list with status 1 through EventbusUtil.
        val eventList = ArrayList<TeamAnnouncementUpdateEvent.Data>()
        val event = TeamAnnouncementUpdateEvent.Data(ancId)
        event.status = 1
        eventList.add(event)
        EventbusUtil.post(TeamAnnouncementUpdateEvent(eventList))
    }

    /**
     * 打开图片预览
     */
    @JvmStatic
    fun openImagePreview(context: Context?, url:String?){
        // A null context or a null or empty url does nothing.
        if(context == null || url == null || url.isEmpty()){
            return
        }
        try {
            // The shared setter is reset before the url is set, so values from a previous preview
            // do not carry over; exceptions while opening are swallowed.
            val setter = ImageViewerParamSetter.getInstance()
            setter.reset()
            setter.setImageUrl(url)
            Sdks.serviceMediaSdk.goToRemotePreviewActivity(context, setter, null, null)
        }catch (e:Exception){

        }
    }

    /**
     * 刷新公告
     */
    @JvmStatic
    fun refreshAnnouncement(teamId:String?, announcementId:String?){
        // Each id must be non-null and non-empty before the repository is queried.
        if(teamId == null || teamId.isEmpty() || announcementId == null || announcementId.isEmpty()){
            return
        }
        RepoHelper.getChatExtRepo()?.queryTeamAnnouncementById(teamId, announcementId)
    }

    @JvmStatic
    @JvmOverloads
    fun stretchImageFitWindow(entity: AnnouncementEntity?, imageView: SubsamplingScaleImageView?, maskView: View? = null){
        val imageUrl = entity?.imgUrl
        // A missing entity, url or view hides both the image and the mask.
        if(entity == null || imageUrl.isNullOrEmpty() || imageView == null){
            imageView?.visibility = View.GONE
            maskView?.visibility = View.GONE
            return
        }
        // The mask stays hidden until the download decides whether the image is long.
        maskView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        imageView.setOnClickListener {
            openImagePreview(imageView.context, imageUrl)
        }
        // Stored dimensions presize the view before the download. Example: a 1080px window with
        // dp32 of 96 gives width 984, and an 800×2000 image gives height 984*2000/800 = 2460 with
        // integer division.
        if(entity.imgUrlHeight > 0 && entity.imgUrlWidth > 0){
            imageView.layoutParams.apply {
                width = DisplayUtil.getWindowWidth(imageView.context) - dp32
                height = width * entity.imgUrlHeight / entity.imgUrlWidth
            }
        }

        // The image is downloaded as a file so the subsampling view can decode it in tiles.
        GLImageLoader.build(imageView)
                .options()
                .disAllowHardwareConfig() // 禁用硬件配置
                .setAsFile()
                .disAllowHardwareConfig()
                .download(imageUrl,object :CustomTarget<File>(){

                    // recycle frees the view's image when Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.recycle()
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        // Real dimensions are read from the file's header, not taken from the
                        // entity.
                        val dimensions = getImageDimensions(resource.path)
                        val width = dimensions.get(0)
                        val height = dimensions.get(1)
                        val imageSource = ImageSource.uri(Uri.fromFile(resource))
                        showLongImage(imageView, imageSource, width, height)

                        // Long-image detection runs only when a mask view was passed.
                        if(maskView == null){
                            return
                        }
                        try {
                            //判断是不是长图
                            val rect = Rect()
                            imageView.getGlobalVisibleRect(rect)
                            // The view's visible rect is compared with the window height minus
                            // 120dp. Example: 2340 − 360 = 1980, so a bottom of 2100 shows the
                            // mask.
                            if(rect.bottom > DisplayUtil.getWindowHeight(imageView.context) - dp120){
                                maskView.visibility = View.VISIBLE
                            }else{
                                maskView.visibility = View.GONE
                            }

                        }catch (e:Exception ){

                        }
                    }

                })
    }

    /**
     * 长图的处理，自适应大小
     */
    private fun showLongImage(imageView: SubsamplingScaleImageView, imageSource: ImageSource, imageW: Int, imageH: Int){
        // Fits the image width to the window width minus 32dp. Example: 984 / 800 = 1.23.
        val scale = ((DisplayUtil.getWindowWidth(imageView.context) - dp32) * 1f / imageW)
        // Starts at that scale with the image's top-left at the view origin and orientation 0.
        val state = ImageViewState(scale, PointF(0f,0f),0)
        imageView.setImage(
                imageSource,
                state
        )
        // Allows zooming up to 2 above the fit scale, for example 1.23 gives 3.23.
        imageView.maxScale = scale + 2
    }

}
