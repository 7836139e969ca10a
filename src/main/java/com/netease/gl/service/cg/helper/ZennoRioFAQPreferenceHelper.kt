/*
 * Records which app keys have already been shown a given radar popup, and answers whether one has.
 * The keys are kept as a single delimited string under SHOW_ALREADY_APP_KEY in the game config
 * reached through Sdks. Reads go through isShowAlready, which runs isShowAlreadyInner on the
 * AsyncTask thread pool and passes the boolean to a FAQCallback on the main thread. Writes go
 * through setShowAlready, which appends the key on a new thread. Both inner methods go through
 * getString and putString, so the stored string is the only shared state.
 */
package com.netease.gl.service.cg.helper

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.cg.component.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object ZennoRioFAQPreferenceHelper {
    val SHOW_ALREADY_APP_KEY = StringDecrept.de("")

    /**
     * 判断当前appkey是否已展示过了该次雷达
     * @param appkey appkey
     * @param context context
     * @return true表示已展示过了，不应再重复展示
     */
    @WorkerThread
    private fun isShowAlreadyInner(appkey: String?, context: Context?): Boolean {
        // The result stays false when appkey is null or empty, when context is null, or when
        // nothing has been stored yet, so all of these read as not yet shown.
        var result = false
        if (!TextUtils.isEmpty(appkey) && context != null) {
            val array = getString(context, SHOW_ALREADY_APP_KEY, "")
            if (!TextUtils.isEmpty(array)) {
                val split = array?.split(Util.d(""))
                if (split != null && split.isNotEmpty()) {
                    for (item in split) {
                        // A match needs the whole entry to equal appkey, so a stored entry that
                        // only contains appkey as a substring does not count.
                        if (StringUtil.safeEquals(item, appkey)) {
                            result = true
                            break
                        }
                    }
                }
            }
        }
        return result
    }

    fun getString(context: Context, key: String, defValue: String): String? {
        // context is not used here; the lookup goes only to the game config in
        // Sdks.serviceCacheSdk.
        return Sdks.serviceCacheSdk.gameConfig.getStringBlock(key, defValue)
    }

    /**
     * 判断当前appkey是否已展示过了该次雷达，waring：此方法为异步方法
     * @param appkey appkey
     * @param context context
     * @param callback 回调
     */
    fun isShowAlready(appkey: String?, context: Context?, callback: FAQCallback?) {
        // This returns at once, and the answer arrives later through callback; if callback is
        // null, the result is dropped.
        GetShowAlreadyTask(appkey, context, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun putString(context: Context, key: String?, value: String): Boolean {
        // Returns true whatever putBlock does.
        Sdks.serviceCacheSdk.gameConfig.putBlock(key, value)
        return true
    }

    /**
     * 将当前appkey设置为此次雷达已展示过，下次不应在弹出
     * @param appkey appkey
     * @param context context
     */
    fun setShowAlready(appkey: String?, context: Context?) {
        // A new thread is started for each call, so the read and rewrite of the stored list stay
        // off the caller's thread; nothing reports when the write is done.
        object : Thread() {
            override fun run() {
                setShowAlreadyInner(appkey, context)
            }
        }.start()
    }

    /**
     * 将当前appkey设置为此次雷达已展示过，下次不应在弹出
     * @param appkey appkey
     * @param context context
     */
    @WorkerThread
    private fun setShowAlreadyInner(appkey: String?, context: Context?) {
        if (
            !TextUtils.isEmpty(appkey)
            && context != null
        ) {
            val array = getString(context, SHOW_ALREADY_APP_KEY, "")

            // Example: with nothing stored, key a1 is saved as a1, and a later b2 turns it into
            // a1,b2. The same key is appended again if set twice, because there is no lookup
            // before the write.
            if (TextUtils.isEmpty(array)) {
                putString(context, SHOW_ALREADY_APP_KEY, appkey!!)
            } else {
                putString(context, SHOW_ALREADY_APP_KEY, "$array,$appkey")
            }
        }
    }

    class GetShowAlreadyTask(
            var mAppkey: String?,
            var mContext: Context?,
            var mCallback: FAQCallback?) : AsyncTask<Void?, Void?, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            return isShowAlreadyInner(mAppkey, mContext)
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // The context reference is dropped once the work is done, so the finished task does
            // not keep it alive.
            mContext = null
            if (mCallback != null) {
                mCallback!!.onResult(result)
            }
        }
    }

    interface FAQCallback {
        fun onResult(isShowAlready: Boolean)
    }

}
