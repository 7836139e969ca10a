package com.netease.gl.compfeed.feed.post.manager

/**
 * 可批量管理的数据源接口
 * @param T 数据类型
 */
interface BatchManageable<T> {
    
    /**
     * 批量删除
     * @param items 要删除的项目
     * @param onSuccess 成功回调
     * @param onFailure 失败回调
     */
    fun batchDelete(items: List<T>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
    
    /**
     * 获取item的ID
     * @param item 要获取ID的项目
     * @return 该item的ID
     */
    fun getItemId(item: T): String?
}
