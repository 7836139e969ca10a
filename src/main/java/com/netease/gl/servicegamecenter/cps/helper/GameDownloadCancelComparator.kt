/*
 * Sorts games by download start time with the newest first. Null games or missing records count as
 * time 0, so they sort last.
 */
package com.netease.gl.servicegamecenter.cps.helper

import com.netease.gl.serviceconfig.game.GameInfoEntity

import java.util.Comparator

class GameDownloadCancelComparator : Comparator<GameInfoEntity?> {
    override fun compare(o1: GameInfoEntity?, o2: GameInfoEntity?): Int {
        val time1 = o1?.downloadTaskRecordEntity?.startDownloadTime ?: 0L
        val time2 = o2?.downloadTaskRecordEntity?.startDownloadTime ?: 0L
        return time2.compareTo(time1)
    }
}
