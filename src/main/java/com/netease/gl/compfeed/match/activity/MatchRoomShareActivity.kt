/*
 * Shows a share dialog for a match room from a full-screen activity that has no content of its
 * own. start packs the schedule info and the three ids into the Intent. onCreate prepares the
 * window and theme before super.onCreate, then passes the extras to
 * MatchSubjectShareHelper.doShare, whose callback closes the activity. A result for request 33 is
 * logged through logContentShare and also finishes it, and finish suppresses the exit animation.
 * Every member except onActivityResult first offers its call to PatchProxy and runs its own body
 * only when no patch takes it.
 */
package com.netease.gl.compfeed.match.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.match.helper.MatchSubjectShareHelper
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class MatchRoomShareActivity : GLActivity() {
    /**
     * Reads the schedule info extra on first access through mInfo; if a patch handles the call,
     * its result is used instead of the Intent.
     */
    private val mInfoDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 64345,
                arrayOf<Class<*>>(MatchRoomShareActivity::class.java), MsgScheduleInfo::class.java)
        if(!result.isSupported){
            // getParcelableExtra yields null when the extra is absent, so mInfo may be null.
            intent.getParcelableExtra<MsgScheduleInfo>(Util.d(""))
        }else{
            result.result as MsgScheduleInfo?
        }
    }

    /**
     * Same lazy read for the ccId string extra, cached after the first access.
     */
    private val mCCIdDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 64346,
                arrayOf<Class<*>>(MatchRoomShareActivity::class.java), String::class.java)
        if(!result.isSupported){
            intent.getStringExtra(Util.d(""))
        }else{
            result.result as String?
        }
    }

    /**
     * Same lazy read for the roomId string extra.
     */
    private val mRoomIdDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 64347,
                arrayOf<Class<*>>(MatchRoomShareActivity::class.java), String::class.java)
        if(!result.isSupported){
            intent.getStringExtra(Util.d(""))
        }else{
            result.result as String?
        }
    }

    /**
     * Same lazy read for the channelId string extra.
     */
    private val mChannelIdDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 64348,
                arrayOf<Class<*>>(MatchRoomShareActivity::class.java), String::class.java)
        if(!result.isSupported){
            intent.getStringExtra(Util.d(""))
        }else{
            result.result as String?
        }
    }

    /**
     * Each getter below asks PatchProxy first on every access, then falls back to its lazy
     * delegate, so the Intent is read at most once for each extra.
     */
    private val mCCId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64339,
                    arrayOf<Class<*>>(), String::class.java)
            return if(!result.isSupported){
                mCCIdDelegate.value
            }else{
                result.result as String?
            }

        }

    private val mChannelId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64341,
                    arrayOf<Class<*>>(), String::class.java)
            return if(!result.isSupported){
                mChannelIdDelegate.value
            }else{
                result.result as String?
            }
        }

    private val mInfo: MsgScheduleInfo?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64338,
                    arrayOf<Class<*>>(), MsgScheduleInfo::class.java)
            return if(!result.isSupported){
                mInfoDelegate.value
            }else{
                result.result as MsgScheduleInfo?
            }
        }

    private val mRoomId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64340,
                    arrayOf<Class<*>>(), String::class.java)
            return if(!result.isSupported){
                mRoomIdDelegate.value
            }else{
                result.result as String?
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if(!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64342,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported){
            // The window feature and full-screen flag come before setContentView, because window
            // features must be requested before content is added.
            super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Only API 26 (Android O) gets its own theme, and every other version uses the
            // transparent dialog theme; setTheme runs before super.onCreate so the window uses it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setTheme(R.style.LuckBayActivityStyleForO)
            } else {
                setTheme(R.style.GLTransparentDialog)
            }
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_fragment_container)
            // Sharing starts as soon as the content is set, and the layout is only a container.
            tryShowShareDialog()
        }

    }

    private fun tryShowShareDialog() {
        if(!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64344,
                arrayOf<Class<*>>(), Void.TYPE).isSupported){
            try {
                // The extras are first read here through the lazy getters; if doShare throws, the
                // stack trace is printed and the activity stays open.
                MatchSubjectShareHelper.doShare(this, mCCId, mRoomId, mChannelId, mInfo) {
                    // The callback given to doShare closes this activity, and its patch check
                    // receives the activity itself.
                    if (!PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 64349,
                            arrayOf<Class<*>>(MatchRoomShareActivity::class.java), Unit::class.java).isSupported) {
                        finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun finish() {
        if(!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64343,
                arrayOf<Class<*>>(), Void.TYPE).isSupported){
            try {
                super.finish()
                // overridePendingTransition(0, 0) straight after super.finish removes the closing
                // animation, matching the one removed in start; any exception from either call is
                // ignored.
                overridePendingTransition(0, 0)
            } catch (e: Exception) {
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 33 is handled; any other code leaves the activity open.
        if (requestCode == 33) {
            // RESULT_OK and every other result code each log the share for mInfo before the
            // activity finishes.
            if (resultCode == Activity.RESULT_OK) {
                //点击分享成功
                MatchSubjectShareHelper.logContentShare(this, mInfo, Util.d(""))
            } else {
                //点击其他
                MatchSubjectShareHelper.logContentShare(this, mInfo, Util.d(""))
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_SCHEDULE_INFO = ""
        const val EXTRA_CC_ID = ""
        const val EXTRA_ROOM_ID = ""
        const val EXTRA_CHANNEL_ID = ""
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Does nothing when activity or scheduleInfo is null, while ccId, roomId and channelId may
         * be null and go into the Intent as they are.
         */
        fun start(activity: Activity?, ccId: String?, roomId: String?, channelId: String?, scheduleInfo: MsgScheduleInfo?) {
            if(!PatchProxy.proxy(arrayOf<Any?>(activity, ccId, roomId, channelId, scheduleInfo), this, changeQuickRedirect, false, 64350,
                    arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, String::class.java, MsgScheduleInfo::class.java),
                    Void.TYPE).isSupported){
                if (activity == null || scheduleInfo == null) {
                    return
                }
                val intent = Intent(activity, MatchRoomShareActivity::class.java)
                // The Parcelable cast picks the putExtra overload whose value getParcelableExtra
                // reads back in mInfoDelegate.
                intent.putExtra(Util.d(""), scheduleInfo as Parcelable)
                intent.putExtra(Util.d(""), ccId)
                intent.putExtra(Util.d(""), roomId)
                intent.putExtra(Util.d(""), channelId)
                activity.startActivity(intent)
                try {
                    // The new activity starts with no opening animation; an exception here is only
                    // printed and does not undo the start.
                    activity.overridePendingTransition(0, 0)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }
    }
}
