/*
 * Compares an old and a new list of view-holder data for DiffUtil, treating only entries whose
 * data is a CircleComponentEntity as comparable. Identity and content checks share one comparison:
 * itemId, viewType and a deep walk of the config tree through its icon, background, value,
 * content, ext and nested itemList. Entries with missing or differently typed data never match.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

class ComponentDiffCallback(
    private val oldList: List<BaseViewHolderData>,
    private val newList: List<BaseViewHolderData>
) : DiffUtil.Callback() {
    private fun isAppConfigEntitySame(
        entity1: AppConfigEntity?,
        entity2: AppConfigEntity?
    ): Boolean = when {
        // Returns true early when both are null or equals already holds, so the field-by-field
        // checks below run only for two non-null entities that differ under equals.
        entity1 == entity2 -> true
        entity1 == null || entity2 == null -> false
        else -> isIconSame(entity1, entity2) &&
                isBackgroundSame(entity1, entity2) &&
                isValueSame(entity1, entity2) &&
                isContentSame(entity1, entity2) &&
                isExtSame(entity1, entity2) &&
                isAppConfigListSame(entity1.itemList, entity2.itemList)
    }

    private fun isAppConfigListSame(
        entityList1: List<AppConfigEntity?>?, entityList2: List<AppConfigEntity?>?
    ): Boolean = when {
        entityList1 == entityList2 -> true
        entityList1 == null || entityList2 == null -> false
        // Without this size check, extra entries in the second list would go unnoticed, because
        // the loop below only walks the first list.
        entityList1.size != entityList2.size -> false
        else ->
            entityList1.all { entity1 ->
                val entity2 = entityList2.find { it?.id == entity1?.id }
                isAppConfigEntitySame(entity1, entity2)
            }
    }

    private fun isBackgroundSame(entity1: AppConfigEntity, entity2: AppConfigEntity): Boolean =
        entity1.background == entity2.background

    private fun isCircleComponentEntitySame(
        entity1: CircleComponentEntity,
        entity2: CircleComponentEntity
    ): Boolean = entity1.itemId == entity2.itemId &&
            entity1.viewType == entity2.viewType &&
            isAppConfigEntitySame(entity1.config, entity2.config)

    private fun isContentSame(entity1: AppConfigEntity, entity2: AppConfigEntity): Boolean =
        entity1.content == entity2.content

    private fun isExtSame(entity1: AppConfigEntity, entity2: AppConfigEntity): Boolean =
        entity1.ext == entity2.ext

    private fun isIconSame(entity1: AppConfigEntity, entity2: AppConfigEntity): Boolean =
        entity1.icon == entity2.icon

    private fun isValueSame(entity1: AppConfigEntity, entity2: AppConfigEntity): Boolean =
        entity1.value == entity2.value

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull plus the safe cast turn an out-of-range position or a non-circle entry into
        // null, which is reported as not matching.
        val entity1 = oldList.getOrNull(oldItemPosition)?.data as? CircleComponentEntity
        val entity2 = newList.getOrNull(newItemPosition)?.data as? CircleComponentEntity
        return when {
            entity1 == null || entity2 == null -> false
            else -> isCircleComponentEntitySame(entity1, entity2)
        }
    }

    /**
     * This uses the same full comparison as areContentsTheSame, so any config change also makes
     * the pair count as different items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val entity1 = oldList.getOrNull(oldItemPosition)?.data as? CircleComponentEntity
        val entity2 = newList.getOrNull(newItemPosition)?.data as? CircleComponentEntity
        return when {
            entity1 == null || entity2 == null -> false
            else -> isCircleComponentEntitySame(entity1, entity2)
        }
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
