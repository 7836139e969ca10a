/*
 * Routes a mixed list of items to per-type batch managers and merges their asynchronous results
 * into one success or failure callback. The constructor fills a map from exact runtime class to
 * manager. batchDelete groups the items by that map, starts one batchDelete per manager, and
 * counts completions so that only the last one to finish reports. getItemId uses the same
 * exact-class lookup to delegate id retrieval.
 */
package com.netease.gl.compfeed.feed.post.manager

import com.netease.gl.compfeed.feed.post.adapter.MyAIGenerationItem
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import com.netease.xcrash.Util
import java.util.concurrent.atomic.AtomicInteger

/**
 * 批量管理协调器
 * 统一管理多个数据源的批量操作
 */
class BatchManagerCoordinator {
    
    /**
     * Keyed by the exact runtime class, so a subclass of a registered type finds no manager;
     * registering a class again replaces its earlier manager.
     */
    private val managers = mutableMapOf<Class<*>, BatchManageable<*>>()
    
    init {
        // 注册多个数据源管理器
        registerManager(UserAiImage::class.java, UserAiImageBatchManager())
        registerManager(MyAIGenerationItem.AITaskItem::class.java, LocalAiImageBatchManager())
        // 可以在这里注册更多数据源...
    }
    
    /**
     * 注册数据源管理器
     */
    fun <T> registerManager(clazz: Class<T>, manager: BatchManageable<T>) {
        managers[clazz] = manager
    }
    
    /**
     * 批量删除不同类型的数据
     * 根据数据类型对数据进行分组，并调用相应的数据源批量删除方法
     */
    fun <T> batchDelete(items: List<T>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        if (items.isEmpty()) {
            onSuccess.invoke()
            return
        }
        
        // 根据数据类型对数据进行分组
        val groupedItems = groupItemsByManager(items)
        
        // Reached when every item was null or of an unregistered class; if only some items are
        // unmatched they are dropped and the call can still succeed.
        if (groupedItems.isEmpty()) {
            onFailure.invoke(IllegalArgumentException(Util.d("")))
            return
        }
        
        // 使用计数器来跟踪所有异步操作的完成状态
        val totalOperations = groupedItems.size
        // Each group's callback increments this once, so exactly the callback that brings it to
        // totalOperations reports the overall result; for example with two groups, a success
        // (count 1) then a failure (count 2) ends in onFailure holding one error.
        val completedOperations = AtomicInteger(0)
        val errors = mutableListOf<Throwable>()
        val lock = Any()
        
        // 为每个管理器执行批量删除
        groupedItems.forEach { (manager, itemsToDelete) ->
            @Suppress("UNCHECKED_CAST")
            val typedManager = manager as BatchManageable<Any>
            typedManager.batchDelete(itemsToDelete, {
                if (completedOperations.incrementAndGet() == totalOperations) {
                    synchronized(lock) {
                        if (errors.isEmpty()) {
                            onSuccess.invoke()
                        } else {
                            onFailure.invoke(AggregateException(errors))
                        }
                    }
                }
            }, { error ->
                synchronized(lock) {
                    errors.add(error)
                }
                if (completedOperations.incrementAndGet() == totalOperations) {
                    synchronized(lock) {
                        onFailure.invoke(AggregateException(errors))
                    }
                }
            })
        }
    }
    
    /**
     * 根据数据类型对数据进行分组
     * @param items 要分组的数据项
     * @return Map<BatchManageable<*>, List<Any>> 按管理器分组后的数据
     */
    private fun <T> groupItemsByManager(items: List<T>): Map<BatchManageable<*>, List<Any>> {
        val groupedMap = mutableMapOf<BatchManageable<*>, MutableList<Any>>()
        
        items.forEach { item ->
            if (item == null) return@forEach
            
            // 根据item的类型找到对应的管理器
            val manager = managers[item::class.java]
            if (manager != null) {
                // 将item添加到对应管理器的组中
                groupedMap.getOrPut(manager) { mutableListOf() }.add(item)
            }
            // 如果找不到对应的管理器，跳过该item（或者可以记录日志）
        }
        
        return groupedMap
    }
    
    /**
     * 获取item的ID
     * @param item 要获取ID的项目
     * @return 如果是管理中的某个数据源类型返回该item的ID，否则返回null
     */
    fun <T> getItemId(item: T): String? {
        return if (item == null) {
            null
        } else {
            val manager = managers[item::class.java]
            manager?.let {
                @Suppress("UNCHECKED_CAST")
                (it as BatchManageable<T>).getItemId(item)
            }
        }
    }
    
    /**
     * 聚合异常类
     */
    class AggregateException(val exceptions: List<Throwable>) : Exception() {
        override val message: String
            get() {
                return Util.d("") + exceptions.joinToString(Util.d("")) { it.message ?: it.toString() }
            }
    }
}
