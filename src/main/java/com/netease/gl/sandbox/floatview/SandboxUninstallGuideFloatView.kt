/*
 * Overlay card that points the user to a duplicate installed copy of the game and offers to remove
 * it. The helper sets the app key and the target package and then calls attach. attach loads that
 * package's installed info over IPC, fills in the name, icon and size text, and adds the view,
 * centered, to the activity's window manager. Both buttons end in dismiss, which removes the view
 * from FloatViewManager's list first and then from the window.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import tracking.ViewClickTracker
import com.netease.gl.sandbox.bean.InstalledAppInfo
import com.netease.gl.sandbox.databinding.DialogUninstallGuideBinding
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.servicelog.interfaces.ServiceLogger

class SandboxUninstallGuideFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), FloatView {

    /**
     * Inflated in init, so it is ready before any setter or attach runs.
     */
    private lateinit var binding: DialogUninstallGuideBinding
    /**
     * Kept from attach so detach removes the view from the same window manager it was added to.
     */
    private var mWindowManager: WindowManager? = null
    private var mActivity: Activity? = null
    private var mUninstallPkgName: String? = null
    private var mAppKey: String? = null

    init {
        initViews()
    }

    private fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        binding = DialogUninstallGuideBinding.inflate(layoutInflater, this, true)
        binding.tvUninstall.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackViewOnClick(v)
                // Without a target package the click is only tracked: no event is logged, no
                // message is sent and the view is not dismissed.
                val pkgName: String = mUninstallPkgName ?: return
                reportUninstallClick()
                SandboxBinderClient.sendMsgToMain(6, pkgName)
                dismiss()
            }
        })
        binding.ivClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackViewOnClick(v)
                dismiss()
            }
        })
    }

    /**
     * 卸载引导点击  埋点
     */
    private fun reportUninstallClick() {
        var appKey = mAppKey
        if (appKey == null) {
            return
        }
        val builder = ServiceLogger.LogEventBuilder()
        builder.put("game", appKey)
        SandboxBinderClient.trackEvent("clk_uninstall_game", builder.build())
    }

    private fun getPackageName(): String {
        var pkg: String? = if (mActivity != null) mActivity!!.packageName else ""
        if (pkg == null) {
            pkg = ""
        }
        return pkg
    }

    /**
     * Each field is bound only when present, so missing values keep the layout's defaults; an
     * exception stops the rest of the binding and is only printed.
     */
    private fun bindAppInfo(installedAppInfo: InstalledAppInfo) {
        try {
            val appName = installedAppInfo.name
            if (appName != null) {
                binding.tvGame.text = appName
            }
            val icon = installedAppInfo.icon
            if (icon != null) {
                val bmp = BitmapFactory.decodeByteArray(icon, 0, icon.size)
                binding.ivGame.setImageBitmap(bmp)
            }
            val fileSize = installedAppInfo.fileSize
            // Blank size text falls back to the message without a size.
            if (fileSize != null && !fileSize.isBlank()) {
                binding.tvUninstallTips.text = "本地有重复安装的游戏包，删除可节省超过${fileSize}空间"
            } else {
                binding.tvUninstallTips.text = "本地有重复安装的游戏包，删除可节省空间"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the activity first, then returns without showing anything if no target package is set
     * or its installed info cannot be fetched. FloatViewManager.reattachAll calls detach and then
     * this method with a new activity, which fetches the info again and adds the view to the new
     * window.
     */
    override fun attach(activity: Activity?) {
        if (activity == null) {
            return
        }
        mActivity = activity
        try {
            val pkgName = mUninstallPkgName?:return
            val hostInstalledInfo = SandboxBinderClient.getInstalledAppInfo(pkgName)
            if (hostInstalledInfo != null) {
                bindAppInfo(hostInstalledInfo)
            } else {
                return
            }
            val wm = activity.windowManager
            // Stored even when null, so a later detach finds no manager and does nothing.
            mWindowManager = wm
            if (wm == null) {
                return
            }
            // The card is centered at its content size; the flags let it lay out within the decor
            // insets and draw system bar backgrounds.
            val params = WindowManager.LayoutParams()
            val flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            params.flags = flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            params.format = -3
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT

            wm.addView(this, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls the interface default first so the manager stops tracking the view, then removes it
     * from the window.
     */
    override fun dismiss() {
        super.dismiss()
        detach()
    }

    override fun detach() {
        try {
            // Returns early when the view was never added, for example after attach bailed out, so
            // calling detach then does nothing.
            if (!ViewCompat.isAttachedToWindow(this)) {
                return
            }
            if (mWindowManager == null) {
                return
            }
            // removeViewImmediate removes the view synchronously, so it is gone before reattachAll
            // adds it to the next activity.
            mWindowManager?.removeViewImmediate(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setAppKey(appKey: String?): SandboxUninstallGuideFloatView {
        this.mAppKey =  appKey
        return this
    }
    fun setUninstallPackage(packageName: String?) {
        this.mUninstallPkgName = packageName
    }    
    companion object {
        const val TAG = "SandboxUninstallGuideFloatView"
    }
}
