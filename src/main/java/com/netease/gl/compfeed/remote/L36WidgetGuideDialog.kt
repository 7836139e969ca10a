/*
 * Shows a bottom dialog that guides the user to add the L36WidgetProvider home-screen widget, and
 * decides in its companion when a showing is requested. setMeetShowCondition stores 1 under a
 * preference key when no positive value is there, and checkAndShow queues a showing through
 * GlDialogQueue only when no widget is placed, its stored time is at least 1 and more than 30 days
 * old, and nothing was queued yet in this process. When created, the dialog builds its view before
 * the base onCreate. Its action button either requests widget pinning from AppWidgetManager
 * (Android O and later, when the launcher supports it) and then switches to launching a web
 * component, or launches the web component directly.
 */
package com.netease.gl.compfeed.remote

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.view.GlDialogQueue
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.glbase.dialog.SafeAlertDialog
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class L36WidgetGuideDialog(context: Context) : SafeAlertDialog(context) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                57055,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The view must be set before super.onCreate, because AlertDialog installs its content
        // during onCreate; a view set afterwards would not appear.
        inflateView()
        super.onCreate(savedInstanceState)
    }

    public override fun onStart() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57056,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Window changes are made in onStart, once the window exists, so the dialog spans the full
        // width at the bottom of the screen.
        window?.apply {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
            setWindowAnimations(R.style.bottomDialogStyle)
            setGravity(Gravity.BOTTOM)
            // attributes is assigned back rather than only mutated, so the window applies the new
            // width and height.
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Clears the decor padding that would otherwise leave gaps at the screen edges.
            decorView.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    private fun getManagerIfSupportRequestPin(): AppWidgetManager? {
        if (PatchProxy.isSupport(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57058,
                arrayOfNulls<Class<*>>(0),
                AppWidgetManager::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57058,
                arrayOfNulls<Class<*>>(0),
                AppWidgetManager::class.java
            ) as AppWidgetManager?
        }
        // Pin requests exist only from API 26 (O); on older versions, or when the launcher reports
        // no pin support, null makes inflateView fall back to the web action.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(AppWidgetManager::class.java)
            if (manager.isRequestPinAppWidgetSupported) {
                manager
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun inflateView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57057,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The decor view is passed as root with attachToRoot false, so the layout's root
        // LayoutParams are resolved without adding the view to the window.
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.dialog_l36_appwidget_guide,
            window?.decorView as? ViewGroup,
            false
        )
        val tvAction = contentView.findViewById<TextView>(R.id.tv_action)
        // The button's mode is chosen once at creation: with pin support it asks to pin first,
        // otherwise it only launches the web component.
        if (getManagerIfSupportRequestPin() != null) {
            tvAction.text = Util.d("")
            tvAction.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            57063,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // Clicks are reported to ViewClickTracker on both paths, whether or not a
                        // patch handled them.
                        ViewClickTracker.trackClick(v)
                        return
                    }
                    // The returned Boolean is ignored; the button changes whether or not the user
                    // accepts the pin.
                    this@L36WidgetGuideDialog.requestPinAppWidget()
                    tvAction.text = Util.d("")
                    // Replacing the listener makes a second tap launch the web component instead
                    // of asking to pin again.
                    tvAction.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(v),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    57064,
                                    arrayOf<Class<*>>(View::class.java),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                ViewClickTracker.trackClick(v)
                                return
                            }
                            WebComponentLaunchUtil.launch(tvAction.context, Util.d(""))
                            ViewClickTracker.trackClick(v)
                        }
                    })
                    ViewClickTracker.trackClick(v)
                }
            })
        } else {
            tvAction.text = Util.d("")
            tvAction.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            57065,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        ViewClickTracker.trackClick(v)
                        return
                    }
                    WebComponentLaunchUtil.launch(tvAction.context, Util.d(""))
                    ViewClickTracker.trackClick(v)
                }
            })
        }
        // If the layout has no v_close view, no close handler is set and the dialog is closed only
        // by other means.
        contentView.findViewById<View>(R.id.v_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        57066,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    ViewClickTracker.trackClick(v)
                    return
                }
                this@L36WidgetGuideDialog.dismiss()
                ViewClickTracker.trackClick(v)
            }
        })
        setView(contentView)
    }

    private fun requestPinAppWidget(): Boolean {
        if (PatchProxy.isSupport(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57059,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
            )
        ) {
            return (PatchProxy.accessDispatch(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57059,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
            ) as Boolean)
        }
        // Returns true on O and later whatever happens: a null manager skips the call and
        // runCatching discards any exception; false only below O.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: AppWidgetManager? = getManagerIfSupportRequestPin()
            runCatching {
                // The component's package is taken from the current activity when one is tracked,
                // else from the dialog's context; null extras and a null callback mean the app is
                // not told whether the pin succeeded.
                manager?.requestPinAppWidget(
                    ComponentName(
                        BaseActivityManager.getInstance().currentActivity
                            ?: context, L36WidgetProvider::class.java
                    ), null, null
                )
            }
            true
        } else {
            false
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Process-wide guard so setMeetShowCondition touches preferences at most once per process.
         */
        private var hasSetMeetShowCondition = false
        /**
         * Set when checkAndShow queues the dialog, so a showing is requested at most once per
         * process even if the 30-day check passes again.
         */
        private var showed = false

        fun setMeetShowCondition(context: Context?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context),
                    this,
                    changeQuickRedirect,
                    false,
                    57061,
                    arrayOf<Class<*>>(Context::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The guard is set only after the write, so a call with a null context leaves it unset
            // and a later call still runs.
            if (context == null || hasSetMeetShowCondition) {
                return
            }
            val key: String = Util.d("")
            // An existing positive value is kept; only a missing or non-positive value is replaced
            // with 1.
            if (GlSharePreferencesUtil.getLong(context, key, 0) <= 0L) {
                GlSharePreferencesUtil.putLong(context, key, 1)
            }
            hasSetMeetShowCondition = true
        }

        fun checkAndShow(activity: Activity) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(activity),
                    this,
                    changeQuickRedirect,
                    false,
                    57062,
                    arrayOf<Class<*>>(Activity::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            val key: String = Util.d("")
            val now = System.currentTimeMillis()
            // 0 is returned when nothing is stored under the key.
            val lastShowTime: Long = GlSharePreferencesUtil.getLong(activity, key, 0)
            // Shown only when no widget is placed yet and the last showing is more than 30 days ago
            if (showed ||
                L36RemoteUpdateManager.getWidgetIds(activity)?.isNotEmpty() == true ||
                lastShowTime < 1 || now - lastShowTime <= 30 * 24 * 60 * 60 * 1000L
            ) {
                // A null widget-id result counts as no widget. Example: a stored 1 gives now - 1
                // far above 2,592,000,000 ms (30 days), so the call goes on; a time stored 10 days
                // ago gives 864,000,000, which is not above the limit, so it returns.
                return
            }
            // The flag and timestamp are written before queueing, so a repeat call in this process
            // returns early and a new process waits 30 days from now.
            showed = true
            GlSharePreferencesUtil.putLong(activity, key, now)
            // Display is handed to GlDialogQueue with the activity wrapped in QueueParams; this
            // function creates no dialog itself.
            GlDialogQueue.show(Util.d(""), QueueParams(activity))
        }
    }
}
