/*
 * Sends library log messages to Logcat under an Astorage-prefixed tag and, when file writing is on
 * and a context provider is set, passes a timestamped line to LogWriter for a file whose name
 * carries the date. setLogEnable must run first: until then both flags are false and nothing is
 * logged. The two formatters share one Date, so the two methods that use them are synchronized.
 * The e and i methods catch and print any exception, so their callers never see one.
 */
package com.netease.astorage.util

import android.text.TextUtils
import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object LogUtil {

    private const val TAG_PREFIX = "Astorage"

    private const val FILE_FORMAT = "yyyyMMdd"
    private const val TIME_FORMAT = "yyyy-MM-dd-HH:mm:ss"
    private val fileNameFormat: DateFormat = SimpleDateFormat(FILE_FORMAT, Locale.getDefault())
    private val logTimeFormat: DateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
    /**
     * Reset to the current time before each format call in formatLog and getLogFileName.
     */
    private val date: Date = Date()
    private var contextPrivider:ContextPrivider? = null

    val LOG_FILE_NAME_PREFIX = "astorage_log"
    private var logEnable: Boolean = false
    private var writeLogEnable: Boolean = false

    /**
     * Also passes logEnable to LogWriter and has it clear local log files according to expireTime,
     * using the provider's context right away.
     */
    fun setLogEnable(logEnable:Boolean,writeLogEnable:Boolean,expireTime:Long,contextPrivider:ContextPrivider){
        this.logEnable = logEnable
        LogWriter.logEnable = logEnable
        this.writeLogEnable = writeLogEnable
        this.contextPrivider = contextPrivider
        LogWriter.clearLocalLogFileIfNeed(expireTime, contextPrivider.getContext())
    }


    /**
     * Builds the time, then the tag and msg each followed by a separator, then any stack trace;
     * null parts are skipped, so tag io and msg done give the time, ": io: done" and CRLF.
     */
    @Synchronized
    private fun formatLog(tag:String?,msg:String?,tr: Throwable?):String{
        date.time = System.currentTimeMillis()
        val time = logTimeFormat.format(date)
        val sb = StringBuilder()
        sb.append(time).append(": ")
        tag?.let {
            sb.append(it).append(": ")
        }
        msg?.let {
            sb.append(it).append("\r\n")
        }
        tr?.let {
            sb.append(Log.getStackTraceString(tr)).append("\r\n")
        }
        return sb.toString()
    }

    /**
     * A null tag gives Astorage, and tag io gives Astorage_io.
     */
    private fun getAstorageTag(tag: String?) =  if(tag == null) TAG_PREFIX else TAG_PREFIX +'_'+ tag

    @Synchronized
    private fun getLogFileName(prefix:String? = null) :String{
        val sBuildr = StringBuilder()
        if (!TextUtils.isEmpty(prefix)){
            sBuildr.append(prefix).append('_')
        }
        date.time = System.currentTimeMillis()
        sBuildr.append(fileNameFormat.format(date))
        // With no prefix the name is astorage_log_ plus the yyyyMMdd date; prefix x gives
        // astorage_log_x_ plus the date. Every caller here omits the prefix.
        return "${LOG_FILE_NAME_PREFIX}_$sBuildr"
    }

    fun e(tag:String?,msg:String?){
        try {
            if (logEnable) {
                // A null msg goes to Logcat as an empty string, but formatLog leaves it out of the
                // file line.
                Log.e(getAstorageTag(tag),msg ?: "" )
                //合法性判断放最后面
                if (!writeLogEnable || null == contextPrivider) return
                val logInfo = formatLog(tag,msg,null)
                // The file line uses the raw tag, not the Astorage-prefixed Logcat tag.
                LogWriter.writeLog(getLogFileName(),logInfo,contextPrivider!!.getContext())
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun e(tag:String?,tr: Throwable?){
        try {
            if (logEnable) {
                // A null throwable skips Logcat but can still write a file line holding only the
                // time and tag.
                tr?.let {
                    Log.e(getAstorageTag(tag),"" ,tr)
                }
                //合法性判断放最后面
                if (!writeLogEnable || null == contextPrivider) return
                val logInfo = formatLog(tag,null,tr)
                LogWriter.writeLog(getLogFileName(),logInfo,contextPrivider!!.getContext())
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun i(tag:String?,msg:String?){
        try {
            if (logEnable) {
                Log.i(getAstorageTag(tag),msg ?: "" )
                //合法性判断放最后面
                if (!writeLogEnable || null == contextPrivider) return
                val logInfo = formatLog(tag,msg,null)
                LogWriter.writeLog(getLogFileName(),logInfo,contextPrivider!!.getContext())
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
