/*
 * Sorts ad records by exposure count in ascending order, so the least-shown record comes first.
 */
package com.netease.gl.ui.viewmodel

import com.netease.gl.service.base.model.GLAdRecord

class ExposeTimesComparator : Comparator<GLAdRecord> {
    override fun compare(o1: GLAdRecord, o2: GLAdRecord): Int {
        return compareValues(o1.exposeTimes, o2.exposeTimes)
    }
}
