/*
 * Item that carries one line of tip text for a list.
 */
package com.netease.mkey.gl.adapter.holder

import com.netease.gl.mkey.entity.MkeyItem

data class MkeyTip(val tip: String):MkeyItem
