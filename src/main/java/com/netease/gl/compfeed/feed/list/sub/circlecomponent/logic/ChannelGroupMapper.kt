/*
 * Turns a chatroom channel-group response into at most two text channels, emitted as a one-item
 * Observable. Channels from every non-null group are flattened in order and non-text ones are
 * dropped. They are then sorted by HotChannelComparator using a map built from the first two hot
 * config items (value to position). Hot channels come first, and the rest keep their input order.
 * For example, hot values [B, A] give {B=0, A=1}, so channels A, C, B become B, A.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.Observable
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import io.reactivex.functions.Function

// Picks the first two text channels, ordered by the first two hot config entries
internal class ChannelGroupMapper(private val hot: AppConfigEntity?) : Function<ChatroomChannelListProto, Observable<List<Channel>>> {
    /**
     * A hot item with a null value is skipped but still uses one of the two slots. If two items
     * share a value, toMap keeps the later index.
     */
    override fun apply(proto: ChatroomChannelListProto): Observable<List<Channel>> {
        val groupList = proto.groupList
        // A null or empty group list gives an empty list rather than an error, so the subscriber
        // sees success with no channels.
        return if (groupList.isNullOrEmpty())
            Observable.just(emptyList())
        else
            Observable.just(
                groupList.asSequence()
                    .filterNotNull()
                    .flatMap { group ->
                        group.channelList?.asSequence() ?: emptySequence()
                    }
                    .filterNotNull()
                    .filter { channel ->
                        channel.isTextType()
                    }
                    .sortedWith(HotChannelComparator(
                        hot?.itemList?.let { itemList ->
                            itemList.take(2)
                                .mapIndexed { index, model ->
                                    (model.value ?: return@mapIndexed null) to index
                                }
                                .filterNotNull()
                                .toMap()
                        } ?: emptyMap()
                    ))
                    .take(2)
                    .toList()
            )
    }
}
