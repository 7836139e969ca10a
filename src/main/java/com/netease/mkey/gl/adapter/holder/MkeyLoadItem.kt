/*
 * A list row holding a load-state code and optional tip text for MkeyLoadHolder.
 */
package com.netease.mkey.gl.adapter.holder

import com.netease.gl.mkey.entity.MkeyItem

data class MkeyLoadItem(val state: Int, val tip: String? = null) : MkeyItem
