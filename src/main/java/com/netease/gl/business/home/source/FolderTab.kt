package com.netease.gl.business.home.source

/**
 * 收起的文件夹: 里面的 Tab 在 [list] 中. 它的排序值为里面最靠前的一项, [endOrder] 为最靠后的一项.
 */
class FolderTab(type: TabType) : SimpleTab(type) {

    val list: MutableList<IMsgTab> = mutableListOf()

    val endOrder: Float?
        get() = list.mapNotNull { it.order }.minOrNull()

    override fun getOrder(): Float? = list.mapNotNull { it.order }.maxOrNull() ?: super.getOrder()

    override fun isCanDrag(): Boolean = true

    /** 文件夹自身不在别的文件夹里. */
    override fun inFolder(): Boolean = false

    override fun update(other: IMsgTab) {
        super.update(other)
        if (other is FolderTab) {
            list.clear()
            list.addAll(other.list)
        }
    }
}
