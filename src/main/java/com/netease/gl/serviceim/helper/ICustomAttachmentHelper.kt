package com.netease.gl.serviceim.helper

import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment

/**
 * Implemented by CustomAttachmentHelperTrans.
 */
interface ICustomAttachmentHelper {
    fun getCCLiveEntity( ccId: String?, channelId: String?, cover: String?, hotScore: String?, title: String?, roomId: String?, roomType: Int, gameType: String? ): CCLiveAttachment.CCLiveEntity

    fun getHomePageAttachment( nick: String?, uid: String?, icon: String?, intro: String?, identify: String? ): HomePageAttachment

    fun getSquareGroupAttachment( id: String?, name: String?, icon: String?, background: String?, feedCount: String?, followCount: String? ): SquareGroupAttachment

    fun getTopicAttachment( id: String?, icon: String?, topicName: String?, introduction: String?, createTime: Long ): TopicAttachment

    fun toProductAttachment( id: String?, title: String?, price: Float, star: Float, thumbnail: String?, currency: String? ): ProductAttachment
}
