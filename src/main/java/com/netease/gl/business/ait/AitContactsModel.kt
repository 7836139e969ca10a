package com.netease.gl.business.ait

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 输入框中的艾特数据：账号到艾特块的对应，随输入框文字的插入、删除移动或失效
 */
open class AitContactsModel {

    /**
     * 艾特所有人时用的类型
     */
    private val TYPE_AIT_ALL = 3

    @SerializedName("blocks")
    @Expose
    val aitBlocks: MutableMap<String, AitBlock> = LinkedHashMap()

    /**
     * 艾特所有人时随之被艾特的群成员账号
     */
    @SerializedName("allMembers")
    @Expose
    private val aitAllMembers: MutableSet<String> = LinkedHashSet()

    @SerializedName("userType")
    @Expose
    private var aitUserType: String? = null

    open fun generateAitMemberBlock(name: String?, type: Int): AitBlock = AitBlock(name, type)

    fun reset() {
        aitBlocks.clear()
        aitAllMembers.clear()
        aitUserType = null
    }

    fun addAitMember(account: String?, nick: String?, type: Int, start: Int) {
        if (account == null) {
            return
        }
        val block = aitBlocks[account] ?: generateAitMemberBlock("@" + (nick ?: ""), type).also {
            aitBlocks[account] = it
        }
        block.addSegment(start)
    }

    fun addAitAllMember(account: String?, name: String?, type: Int, start: Int) {
        if (account != null) {
            aitAllMembers.add(account)
        }
    }

    fun onInsertText(start: Int, text: String?) {
        for (block in aitBlocks.values) {
            block.moveRight(start, text)
        }
    }

    fun onDeleteText(start: Int, length: Int) {
        for (block in aitBlocks.values) {
            block.moveLeft(start, length)
        }
    }

    /**
     * 以 pos 为结束位置（不含）的完整艾特段
     */
    fun findAitSegmentByEndPos(pos: Int): AitBlock.AitSegment? {
        for (block in aitBlocks.values) {
            val segment = block.findSegmentByEnd(pos - 1)
            if (segment != null) {
                return segment
            }
        }
        return null
    }

    fun hasMentionAll(): Boolean = aitBlocks.values.any { it.aitType == TYPE_AIT_ALL && it.valid() }

    fun aitAll(): Boolean = hasMentionAll()

    fun getAitTeamMember(): List<String> {
        val result = ArrayList<String>()
        for ((account, block) in aitBlocks) {
            if (block.aitType != TYPE_AIT_ALL && block.valid()) {
                result.add(account)
            }
        }
        if (aitAll()) {
            aitAllMembers.forEach {
                if (!result.contains(it)) {
                    result.add(it)
                }
            }
        }
        return result
    }

    fun getAllAitDetail(): List<AitDetail> {
        val result = ArrayList<AitDetail>()
        for ((account, block) in aitBlocks) {
            val boundaries = block.segments.filter { !it.broken }.map { Pair(it.start, it.end) }
            if (boundaries.isNotEmpty()) {
                result.add(AitDetail(account, block.text, block.aitType, boundaries))
            }
        }
        return result
    }

    fun getAitUserType(): String? = aitUserType

    fun setAitUserType(aitUserType: String?) {
        this.aitUserType = aitUserType
    }
}
