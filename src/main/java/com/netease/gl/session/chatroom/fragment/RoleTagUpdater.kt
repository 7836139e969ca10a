/*
 * Builds the display tag string for a game role from a chat room card and writes it into the given
 * RoleEntity, so calling it changes that entity. Matching role-data values become labels, some
 * prefixed according to the role's appKey. Any preset values are merged in, and the list is joined
 * with GameRoleUtils.addDivider.
 */
package com.netease.gl.session.chatroom.fragment

import android.text.TextUtils
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.helper.GameRoleUtils
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * Update role tag
 */
internal class RoleTagUpdater(
        private val roleEntity: RoleEntity,
        private val tagNames: List<String>,
        private val preTagValues: List<String>?
) : Consumer<ChatRoomCardDisplayEntity> {
    override fun accept(card: ChatRoomCardDisplayEntity) {
        updateRoleTags(card)
    }

    private fun updateRoleTags(card: ChatRoomCardDisplayEntity) {
        // Labels follow the order of tagNames. If several roleData entries share a tag, each one
        // adds a label. Entries with a null value are skipped, and a null roleData adds nothing.
        val roleTags: MutableList<String> = ArrayList()
        val isJubao = TextUtils.equals(roleEntity.appKey, "h55")
        val isZhishen = TextUtils.equals(roleEntity.appKey, "h72")
        val isYwj = TextUtils.equals(roleEntity.appKey, "l22")
        val isMcsw = TextUtils.equals(roleEntity.appKey, "ma75")

        // add role tag
        for (tagName in tagNames) {
            card.roleData?.forEach {
                if (TextUtils.equals(tagName, it.tag)) {
                    val tag = it.value
                    if (tag != null) {
                        if (isJubao) {
                            if (TextUtils.equals(it.tag, "求生者段位")) {
                                roleTags.add("求生者$tag")
                            } else if (TextUtils.equals(it.tag, "监管者段位")) {
                                roleTags.add("监管者$tag")
                            } else {
                                roleTags.add(tag)
                            }
                        } else if (isYwj) {
                            if (TextUtils.equals(it.tag, "四排分数")) {
                                roleTags.add("四排$tag")
                            } else if (TextUtils.equals(it.tag, "双排分数")) {
                                roleTags.add("双排$tag")
                            } else if (TextUtils.equals(it.tag, "单排分数")) {
                                roleTags.add("单排$tag")
                            } else {
                                roleTags.add(tag)
                            }
                        } else if (isMcsw) {
                            // For example, tagName "A" with value "5" gives "A 5".
                            roleTags.add("$tagName $tag")
                        } else if (isZhishen) {
                            // only the play-time tag is kept
                            if (TextUtils.equals(it.tag, "游戏时长")) {
                                roleTags.add(tag)
                            }
                        } else {
                            roleTags.add(tag)
                        }
                    }
                }
            }
        }
        // For "ma75", preset values are used only when no label matched; otherwise they are
        // dropped.
        if (isMcsw) {
            if (roleTags.isEmpty()) {
                preTagValues?.let { roleTags.addAll(0, it) }
                // Only here is the vararg overload used, with a leading false argument.
                roleEntity.tag = GameRoleUtils.addDivider(false, *roleTags.toTypedArray())
            } else {
                roleEntity.tag = GameRoleUtils.addDivider(roleTags)
            }
        } else if (isZhishen) {
            preTagValues?.let {
                // Presets go after the first label when one exists, else at the front. For
                // example, labels ["X","Y"] with presets ["a"] give ["X","a","Y"].
                roleTags.addAll(if (roleTags.size >= 1) 1 else 0, it)
            }
            roleEntity.tag = GameRoleUtils.addDivider(roleTags)
        } else {
            // For all other appKeys, presets always come before the matched labels.
            preTagValues?.let { roleTags.addAll(0, it) }
            roleEntity.tag = GameRoleUtils.addDivider(roleTags)
        }
    }
}
