package com.netease.cloudmusic.android.corona.statistic

/**
 * Log inner processor Async runnable
 */
internal class TaskRunnable(private val function: () -> Unit) : Runnable {

    /**
     * Anything the function throws goes to the executor running this task.
     */
    override fun run() = function.invoke()

}
