/*
 * Builds a role's display tag from a chat-room user card. It gathers the values of the card's role
 * data entries whose tags match the requested tag names, formats them by the role's app key, and
 * merges in the cached values. The joined result is written to roleEntity.tag. Entries with a null
 * value are skipped, and a name matching several entries adds several values. Cached values go in
 * front, except in branch C, which places them after the first collected value.
 */
package com.netease.gl.session.chatroom.fragment

import android.text.TextUtils

import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

/**
 * When preTagValues is non-null it is merged into the result; null just skips that merge.
 */
class ChatRoomMessageFragmentSetTagDisposable(
    private val roleEntity: RoleEntity,
    private val tagNames: List<String>,
    private val preTagValues: List<String>?
) :
    Consumer<ChatRoomCardDisplayEntity> {
    override fun accept(userCard: ChatRoomCardDisplayEntity) {
        val tagValues: MutableList<String> = arrayListOf()
        // The role's app key decides how the tag values are formatted
        val pdisplayTypeA = TextUtils.equals(roleEntity.appKey, Util.d(""))
        // The branches below test these flags in the order A, D, B, C, and only the first true one
        // applies.
        val pdisplayTypeD = TextUtils.equals(roleEntity.appKey, Util.d(""))
        val pdisplayTypeB = TextUtils.equals(roleEntity.appKey, Util.d(""))
        val pdisplayTypeC = TextUtils.equals(roleEntity.appKey, Util.d(""))
        // The outer loop runs over tagNames, so output follows the requested order: names [x, y]
        // yield x's values, then y's, whatever the roleData order.
        for (i in tagNames.indices) {
            userCard.roleData?.forEach {
                if (TextUtils.equals(tagNames[i], it.tag)) {
                    // Null values are dropped here, before any formatting branch runs.
                    it.value?.let { v ->
                        if (pdisplayTypeA) {
                            // 添加属性
                            if (TextUtils.equals(it.tag, Util.d(""))) {
                                // Listed tags get a prefix string placed before the value; other
                                // tags keep the raw value.
                                tagValues.add(Util.d("").plus(v))
                            } else if (TextUtils.equals(it.tag, Util.d(""))) {
                                tagValues.add(Util.d("").plus(v))
                            } else {
                                tagValues.add(v)
                            }
                        } else if (pdisplayTypeD) {
                            if (TextUtils.equals(it.tag, Util.d(""))) {
                                tagValues.add(Util.d("").plus(v))
                            } else if (TextUtils.equals(it.tag, Util.d(""))) {
                                tagValues.add(Util.d("").plus(v))
                            } else if (TextUtils.equals(it.tag, Util.d(""))) {
                                tagValues.add(Util.d("").plus(v))
                            } else {
                                tagValues.add(v)
                            }
                        } else if (pdisplayTypeB) {
                            // This gives the tag and value joined by a space, so tag lv with value
                            // 30 gives "lv 30"; it.value equals v here since nulls were filtered.
                            tagValues.add("${it.tag} ${it.value}")
                        } else if (pdisplayTypeC) {
                            // Branch C keeps only this one tag; values of every other tag are
                            // dropped.
                            if (TextUtils.equals(it.tag, Util.d(""))) {
                                tagValues.add(v)
                            }
                        } else {
                            tagValues.add(v)
                        }
                    }
                }
            }
        }
        // Branch B falls back on the cache only when nothing matched; otherwise cached values are
        // ignored.
        if (pdisplayTypeB) {
            if (tagValues.isEmpty()) {
                // 如果当前没有值，尝试从上次缓存中拿
                if (preTagValues != null) {
                    tagValues.addAll(0, preTagValues)
                }
                // The empty case uses the vararg overload with false; with a null cache it
                // receives zero items.
                roleEntity.tag = GameRoleUtils.addDivider(false, *tagValues.toTypedArray())
            } else {
                roleEntity.tag = GameRoleUtils.addDivider(tagValues)
            }
        } else if (pdisplayTypeC) {
            if (preTagValues != null) {
                // 尝试从上次缓存中拿
                if (tagValues.size>=1){
                    // Cached values are inserted after the first collected value: collected [a, b]
                    // with cache [p, q] gives [a, p, q, b].
                    tagValues.addAll(1,preTagValues)
                }else{
                    // With nothing collected, the list becomes just the cache.
                    tagValues.addAll(0,preTagValues)
                }
            }
            roleEntity.tag = GameRoleUtils.addDivider(tagValues)
        } else {
            // Other keys prepend the cache: collected [a] with cache [p] gives [p, a].
            if (preTagValues != null) {
                // 尝试从上次缓存中拿
                tagValues.addAll(0, preTagValues)
            }
            roleEntity.tag = GameRoleUtils.addDivider(tagValues)
        }
    }
}
