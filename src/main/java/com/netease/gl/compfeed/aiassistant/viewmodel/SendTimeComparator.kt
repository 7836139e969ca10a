/*
 * Orders PendingSend entries by createTime, earliest first, via compareValues.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import java.util.Comparator

class SendTimeComparator : Comparator<PendingSend> {
    override fun compare(a: PendingSend, b: PendingSend): Int = compareValues(a.createTime, b.createTime)
}
