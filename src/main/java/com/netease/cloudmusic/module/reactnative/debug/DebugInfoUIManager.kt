/*
 * Debug panel for one React Native module. It holds five observers, one each for the backup
 * bundle, API preload, bundle preload, split bundle and bundle version. Updaters attach through
 * the register methods. registerUI binds four of the observers to indicator views inside a root
 * view; each indicator's background icon then tracks the latest result code. Clicking the root
 * view opens a dialog that joins all five observers' messages as HTML sections. The activity and
 * views are held weakly, so once they are collected the dialog and icon updates simply do nothing.
 */
package com.netease.cloudmusic.module.reactnative.debug

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.netease.cloudmusic.reactnative.R
import tracking.ViewClickTracker
import java.lang.ref.WeakReference

class DebugInfoUIManager(private val moduleName: String) : View.OnClickListener {

    companion object {
        /**
         * The bold tag wraps the section title together with its trailing <br/>, so each body
         * starts on the next line.
         */
        private const val TITLE_FONT_FORMAT = "<b>%s</b>"
    }

    private lateinit var backupBundleUIObserver: DebugUIObserver
    private lateinit var preApiUIObserver: DebugUIObserver
    private lateinit var preBundleUIObserver: DebugUIObserver
    private lateinit var splitBundleUIObserver: DebugUIObserver
    private lateinit var bundleVersionUIObserver: DebugUIObserver
    /**
     * Set only by registerUI; while it is null or cleared, a click shows no dialog.
     */
    private var activity: WeakReference<Activity>? = null

    init {
        backupBundleUIObserver = DebugUIObserver(moduleName, R.id.backup_bundle_view)
        preApiUIObserver = DebugUIObserver(moduleName, R.id.pre_api_view)
        preBundleUIObserver = DebugUIObserver(moduleName, R.id.pre_bundle_view)
        splitBundleUIObserver = DebugUIObserver(moduleName, R.id.split_bundle_view)
        // Resource id 0 means no indicator view; this observer is never passed to registerUI and
        // only contributes text to the dialog.
        bundleVersionUIObserver = DebugUIObserver(moduleName, 0)
    }

    /**
     * Each register method can run before or after registerUI. Info that arrives early is kept in
     * the observer and drawn when the view is bound.
     */
    fun registerBackupBundle(updater: IRNDebugInfoUpdater) {
        updater.addObserver(backupBundleUIObserver)
    }

    fun registerPreApi(updater: IRNDebugInfoUpdater) {
        updater.addObserver(preApiUIObserver)
    }

    fun registerPreBundle(updater: IRNDebugInfoUpdater) {
        updater.addObserver(preBundleUIObserver)
    }

    fun registerSplitBundle(updater: IRNDebugInfoUpdater) {
        updater.addObserver(splitBundleUIObserver)
    }

    fun registerBundleVersion(updater: IRNDebugInfoUpdater) {
        updater.addObserver(bundleVersionUIObserver)
    }

    /**
     * Must be called before the dialog can open: it stores the activity, makes the root view
     * clickable and lets each observer find its child indicator by id.
     */
    fun registerUI(activity: Activity, view: View) {
        this.activity = WeakReference(activity)
        view.setOnClickListener(this)
        backupBundleUIObserver.registerUI(activity, view)
        preApiUIObserver.registerUI(activity, view)
        preBundleUIObserver.registerUI(activity, view)
        splitBundleUIObserver.registerUI(activity, view)
    }

    @SuppressLint("ForbidDeprecatedUsageError")
    private fun showDialog() {
        // Sections appear in a fixed order (backup bundle, preload, split-bundle warm-up, API
        // preload, bundle info), separated by blank lines. An observer that has received nothing
        // yet contributes an empty body.
        activity?.get()?.let {
            AlertDialog.Builder(it).setTitle(moduleName)
                .setNegativeButton("知道了", null)
                .setMessage(
                    Html.fromHtml(
                        String.format(
                            TITLE_FONT_FORMAT,
                            "兜底包" + "<br/>"
                        ) + backupBundleUIObserver.getMessage() + "<br/><br/>" +
                                String.format(TITLE_FONT_FORMAT, "预下载" + "<br/>") + preBundleUIObserver.getMessage() + "<br/><br/>" +
                                String.format(TITLE_FONT_FORMAT, "拆包预热" + "<br/>") + splitBundleUIObserver.getMessage() + "<br/><br/>" +
                                String.format(TITLE_FONT_FORMAT, "API预加载" + "<br/>") + preApiUIObserver.getMessage() + "<br/><br/>" +
                                String.format(TITLE_FONT_FORMAT, "Bundle包信息" + "<br/>") + bundleVersionUIObserver.getMessage()
                    )
                ).show()
        }
    }

    override fun onClick(view: View) {
        ViewClickTracker.track(view)
        showDialog()
    }

    /**
     * Keeps the latest RNDebugInfo from one updater and turns its code into both an indicator icon
     * and a coloured HTML message.
     */
    class DebugUIObserver(private val moduleName: String, private val resourceId: Int) :
        IRNDebugInfoObserver {
        private var info: RNDebugInfo? = null
        private var activity: WeakReference<Activity>? = null
        private var view: WeakReference<View>? = null


        @SuppressLint("ForbidDeprecatedUsageError")
        private fun showDialog(message: String?) {
        }

        private fun updateUI() {
            view?.get()?.let {
                // ERROR maps to the error icon and INFO to the info icon; any other code, or no
                // info at all, maps to the success icon.
                val setBackgroundResource = when (info?.code) {
                    DebugInfoCode.ERROR -> R.drawable.error_icon
                    DebugInfoCode.INFO -> R.drawable.info_icon
                    else -> R.drawable.success_icon
                }
                it.setBackgroundResource(setBackgroundResource)
            }
            if (info?.code == DebugInfoCode.ERROR) {
                showDialog(info!!.messageInfo)
            }
        }

        /**
         * Before any update, info is null, so the message is empty and is wrapped in the success
         * (black) format.
         */
        fun getMessage(): String {
            val message = info?.messageInfo ?: ""
            return when (info?.code) {
                DebugInfoCode.ERROR -> String.format(ERROR_FONT_FORMAT, message)
                DebugInfoCode.INFO -> String.format(INFO_FONT_FORMAT, message)
                else -> String.format(SUCCESS_FONT_FORMAT, message)
            }
        }


        fun registerUI(activity: Activity, view: View) {
            this.activity = WeakReference(activity)
            // findViewById can return null for a missing id; the weak reference then holds null
            // and updateUI skips the icon.
            this.view = WeakReference(view.findViewById(resourceId))
            updateUI()
        }

        /**
         * Each call replaces the previous info rather than accumulating it, so the dialog shows
         * only the latest message.
         */
        override fun onInfoUpdate(info: RNDebugInfo) {
            this.info = info
            updateUI()
        }

        companion object {
            /**
             * Colours by code: orange for INFO, red for ERROR, black for everything else.
             */
            private const val INFO_FONT_FORMAT = "<font color=\"#ff8800\">%s</font>"
            private const val ERROR_FONT_FORMAT = "<font color=\"#cc0000\">%s</font>"
            private const val SUCCESS_FONT_FORMAT = "<font color=\"#000000\">%s</font>"
        }
    }
}
