package com.netease.gl.business.home.source

/**
 * 只有类型的 Tab (系统消息, 发现更多, 文件夹的首尾标记...).
 */
open class SimpleTab(private val tabType: TabType) : IMsgTab {

    private var folderId: String? = null

    private var order: Float? = null

    override fun getType(): TabType = tabType

    override fun tabId(): String = "${tabType.value}${key()}"

    /** Tab id 里类型值之后的部分. */
    protected open fun key(): String = folderId.orEmpty()

    override fun getFolderId(): String? = folderId

    override fun setFolderId(folderId: String?) {
        this.folderId = folderId
    }

    override fun getOrder(): Float? = order

    override fun setOrder(order: Float?) {
        this.order = order
    }

    override fun isCanDrag(): Boolean = false

    override fun inFolder(): Boolean = !folderId.isNullOrEmpty()

    override fun getLogInfo(): Any? = null

    override fun update(other: IMsgTab) {
        order = other.order
        folderId = other.folderId
    }
}
