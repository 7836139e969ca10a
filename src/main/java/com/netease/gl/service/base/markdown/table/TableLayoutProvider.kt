package com.netease.gl.service.base.markdown.table

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** The layout a table's cells are inflated from, and the id of the text view inside it (0: the root is the text view). */
interface TableLayoutProvider {
    @LayoutRes
    fun getTextLayoutResId(): Int

    @IdRes
    fun getTextIdRes(): Int
}
