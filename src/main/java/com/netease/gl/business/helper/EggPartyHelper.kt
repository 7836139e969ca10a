/*
 * Builds a detail URL for a map id and converts creator card entities into display data for
 * ChatroomCreatorCardView. The URL is a prefix, the URL-encoded map id and a suffix, with the
 * pieces chosen by whether the build config reports a test build. The two entity extensions are
 * independent of the URL code, and the object keeps no state.
 */
package com.netease.gl.business.helper

import com.netease.gl.common.ui.widget.ChatroomCreatorCardView
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.net.URLEncoder

object EggPartyHelper {

    fun getU5MapDetailUrl(mapId: String?): String {
        return try {
            // The test flag only selects which prefix, charset and suffix strings from Util.d are
            // used, and each branch encodes mapId the same way.
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") +
                URLEncoder.encode(
                    mapId, Util.d("")
                ) + Util.d("") else Util.d("") +
                URLEncoder.encode(mapId, Util.d("")) + Util.d("")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun U5CreatorCardEntity.isVisible(): Boolean {
        // Only an invisibleStatus of exactly 0 counts as visible, and every other value hides the
        // card.
        return if (invisibleStatus == 0) true else false
    }

    /**
     * Copies fields one to one, and likeCount and playCount stay null when historyCardData is
     * null.
     */
    fun U5CreatorCardEntity.toCreatorCardDisplayData(): ChatroomCreatorCardView.CreatorCardDisplayData {
        return ChatroomCreatorCardView.CreatorCardDisplayData().apply {
            avatarUrl = this@toCreatorCardDisplayData.roleIcon
            nickName = this@toCreatorCardDisplayData.roleNick
            mapCreatedNum = this@toCreatorCardDisplayData.mapNum
            likeCount = this@toCreatorCardDisplayData.historyCardData?.likeNum
            playCount = this@toCreatorCardDisplayData.historyCardData?.playNum
            masterpieceMapUrl = this@toCreatorCardDisplayData.mapImageUrl
            masterpieceMap = this@toCreatorCardDisplayData.mapName
            masterpieceLikeCount = this@toCreatorCardDisplayData.mapLikeSum
            masterpiecePlayCount = this@toCreatorCardDisplayData.mapPlaySum
            // The source entity is stored on the display data alongside the copied fields.
            this.originData = this@toCreatorCardDisplayData
        }
    }
}
