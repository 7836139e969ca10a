/*
 * Immutable Serializable value made of nullable string fields plus three non-null Long fields,
 * with data-class equality, hashing and copy.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

/**
 * Every String field may be null, so readers must check each one before use; only createTime,
 * deleteTime and updateTime are never null.
 */
data class FlatBread(
    val appRule: String?,
    val applySuccessButton: String?,
    val applySuccessLink: String?,
    val applySuccessText: String?,
    val asId: String?,
    val bubbleTopBackground: String?,
    val color: String?,
    val cover: String?,
    val createTime: Long,
    val deleteTime: Long,
    val firstChangeFlatBreadButtonText: String?,
    val firstIconText: String?,
    val icon: String?,
    val id: String?,
    val immerseVideoTaskId: String?,
    val pushFaceButton: String?,
    val pushFaceText: String?,
    val secondChangeFirstCurrencyButtonText: String?,
    val secondIconText: String?,
    val updateTime: Long,
) : Serializable
