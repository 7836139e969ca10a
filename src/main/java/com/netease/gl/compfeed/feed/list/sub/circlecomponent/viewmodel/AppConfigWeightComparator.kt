/*
 * Orders config entries by weight, highest first, by swapping the arguments; a non-AppConfigEntity
 * argument throws ClassCastException.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.Comparator

internal class AppConfigWeightComparator: Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValuesBy(b as AppConfigEntity, a as AppConfigEntity) { it.weight }
}
