package com.netease.gl.servicelog.doublelist

/**
 * Holds the repository of the personal-info-use log of the signed-in user.
 */
interface IUsedLogHelper {
    val usedLogRepo: IUsedLogRepo?
}
