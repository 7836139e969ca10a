/*
 * Shows a chat message that shares a custom game map. It unpacks the map attachment from the
 * message, fills in the author, title and play-type text, and then loads the map's details in the
 * background to show its image. inflateContentView finds the views, and bindContentView fills them
 * and stores the loaded entity in map. onItemClick and mapInfoString read that field, so clicks do
 * nothing until the detail request has succeeded. Backgrounds, layout and the author width budget
 * all depend on isVersion2().
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.ImSdks
import com.netease.gl.business.u5gamemap.utils.U5GameMapUtils
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.u5eggshell.EggShellMapAttachment
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class GameMsgViewHolderU5Map(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {
    var tvMsgTitleBeforeAuthor: TextView? = null
    var tvMsgTitleAfterAuthor: TextView? = null
    var tvMapAuthor: TextView? = null
    var ivMap: ImageView? = null

    var tvMapTitle: TextView? = null

    var ivMapTitle: ImageView? = null
    var tvPlayType: TextView? = null
    /**
     * Stays null until the detail request in bindContentView returns at least one entity.
     */
    var map: U5MapEntity? = null

    /**
     * Only the version 2 layout gets a rounded background from this holder; otherwise it returns 0
     * instead of a drawable resource.
     */
    override fun leftBackground(): Int {
        return if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else 0
    }

    override fun rightBackground(): Int {
        return if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else 0
    }

    /**
     * Only the older layout mirrors the title badge. Left messages get the left drawable with no
     * start margin, and right messages get the right drawable with a 6dp start margin. Version 2
     * keeps its XML styling.
     */
    private fun layoutByDirection() {
        if (isVersion2()) {
            return
        }

        if (isMessageLayoutLeft) {
            ivMapTitle?.setBackgroundResource(R.drawable.bg_u5_game_msg_map_title)
            (ivMapTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = 0
        } else {
            ivMapTitle?.setBackgroundResource(R.drawable.bg_u5_game_msg_map_title_right)
            (ivMapTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                DisplayUtil.dip2px(context, 6f)
        }
    }

    override fun bindContentView() {
        // Runs before the attachment checks, so direction styling is applied even when binding
        // stops early.
        layoutByDirection()
        val attachment = message.attachment
        val a = attachment as? GameAttachment
        // Binding stops early and leaves the views untouched in three cases: the attachment is not
        // a GameAttachment, its content does not parse to an EggShellMapAttachment, or mapKey is
        // null.
        if (a == null) {
            return
        }
        val eggShellMapAttachment =
            MessageAttachmentParser.parseAttachment(MsgTypeEnum.custom.value, a.content)
        if (eggShellMapAttachment !is EggShellMapAttachment || eggShellMapAttachment.mapKey == null) {
            return
        }
        tvMapAuthor?.text = eggShellMapAttachment.authorName

        // Limit the author name width so the title texts around it still fit
        val tvBeforeWidth =
            tvMsgTitleBeforeAuthor?.paint?.measureText(tvMsgTitleBeforeAuthor?.text.toString())?.toInt() ?: 0
        val tvAfterWidth =
            tvMsgTitleAfterAuthor?.paint?.measureText(tvMsgTitleAfterAuthor?.text.toString())?.toInt() ?: 0
        (tvMapAuthor?.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth = if(isVersion2()) {
            DisplayUtil.dip2px(context, 225f) - tvBeforeWidth - tvAfterWidth
        }else{
            DisplayUtil.dip2px(context, 172f) - tvBeforeWidth - tvAfterWidth
        }

        tvMapTitle?.text = eggShellMapAttachment.mapName
        // Play types 1 to 4 get a label. Any other value gives empty text, which hides the view on
        // the next line.
        tvPlayType?.text = when (eggShellMapAttachment.playType) {
            1 -> Util.d("")
            2 -> Util.d("")
            3 -> Util.d("")
            4 -> Util.d("")
            else -> ""
        }
        tvPlayType?.apply { visibility = if (this.text?.isNotEmpty() == true) View.VISIBLE else View.GONE }

        val feedRepo: FeedRepo? = RepoHelper.getFeedRepo()
        // Without a repo the image is never loaded and map stays null, so clicks are ignored.
        if (feedRepo != null) {
            // The `!!` relies on the null check for mapKey above. The request runs on the io
            // scheduler and delivers results on the main thread. Errors are dropped, which leaves
            // map and the image unchanged.
            feedRepo.getU5MapDetail(listOf(eggShellMapAttachment.mapKey!!), false)
                ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                    Consumer<List<U5MapEntity>> { u5MapEntities ->
                        if (u5MapEntities.isEmpty()) return@Consumer
                        // One key was requested, so only the first entity is kept.
                        map = u5MapEntities.first()
                        val loader = GLImageLoader.build(ivMap?.context)
                        loader.displayRoundImage(map?.mapImageUrl)
                            .into(ivMap)
                    },
                    Consumer<Throwable> { throwable -> })
        }
    }

    override fun getContentResId(): Int {
        return if(isVersion2()) R.layout.item_u5_game_message_map_eggshell_v2 else R.layout.item_u5_game_message_map_eggshell
    }

    override fun inflateContentView() {
        tvMsgTitleBeforeAuthor = findViewById(R.id.tv_msg_map_title_1)
        tvMsgTitleAfterAuthor = findViewById(R.id.tv_msg_map_title_2)
        tvMapAuthor = findViewById(R.id.tv_msg_map_author)
        ivMap = findViewById(R.id.iv_map)
        tvMapTitle = findViewById(R.id.tv_game_map_title)
        ivMapTitle = findViewById(R.id.iv_msg_map_title)
        tvPlayType = findViewById(R.id.tv_u5_map_type)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onItemClick() {
        if (map == null) return
        val uri = Uri.parse(Util.d("") + map!!.kw)
        val intent = Intent(Util.d(""), uri)
        // If no installed activity resolves the intent, the map opens in a web page instead, using
        // a play URL built from the map's kw.
        if (!CollectionUtil.isEmpty(context.packageManager.queryIntentActivities(intent, 0))) {
            context.startActivity(intent)
        } else {
            val iWebLaunchUtil = ImSdks.serviceH5.webLaunchUtil()
            iWebLaunchUtil.launch(
                context,
                U5GameMapUtils.getU5GameMapPlayUrl(map!!.kw),
                true
            )
        }
        // The tracking event is sent after either launch path.
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                mapInfoString
            )
    }

    /**
     * Builds a JSON object from three entries: the map's uid, mapId and mapName. Each value falls
     * back to an empty string when the map or the field is null. The local map shadows the field,
     * so the field is reached through this.map.
     */
    val mapInfoString: String
        get() {
            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = this.map?.uid ?: ""
            map[Util.d("")] =
                this.map?.mapId ?: ""
            map[Util.d("")] =
                this.map?.mapName ?: ""
            return ModelConvertHelper.stringMap2Json(map)
        }
}
