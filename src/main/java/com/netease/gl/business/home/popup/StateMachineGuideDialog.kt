/*
 * Shows a full-screen guide dialog that offers to switch on one account option, with a tappable
 * privacy link, a close button and an open button. Every method first calls PatchProxy.proxy with
 * its own constant and argument types, and when the result reports isSupported, the method returns
 * that result or skips its own body. A static isShow flag is set in onCreate and cleared in
 * onDestroyView or after the option is saved. Tapping the open button logs a click, calls
 * setSecrecyOption on the user info repository, then posts a home tab event and dismisses on
 * success, or shows a toast on failure.
 */
package com.netease.gl.business.home.popup

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogStateMachineGuideBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.serviceim.event.MessageHomeTabEvent
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import tracking.ViewClickTracker

/**
 * The view binding is assigned in onCreateView and read in initViews, so onViewCreated must run
 * after onCreateView, which the fragment lifecycle ensures.
 */
class StateMachineGuideDialog : DiskLogDialogFragment() {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; when it is null the proxy calls
         * here are expected to report unsupported, so the normal bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared by all instances because it lives in the companion object; one dialog's
         * onDestroyView clears it even if another instance is still showing.
         */
        private var isShow = false

        /**
         * Returns the proxied Boolean when the proxy supports the call; otherwise returns the
         * stored flag.
         */
        fun isShow(): Boolean {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7151,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                (result.result as Boolean)
            } else {
                isShow
            }
        }

        /**
         * The Boolean is passed to the proxy as a byte, so true becomes 1 and false becomes 0,
         * while the declared parameter type stays the primitive boolean class.
         */
        fun setShow(show: Boolean) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>((if (show) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    7152,
                    arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                    Void.TYPE
                ).isSupported
            ) {
                isShow = show
            }
        }

        /**
         * Creates a new dialog instance on every call and does not check isShow, so callers that
         * want at most one dialog must check isShow() first.
         */
        fun showDialog(fm: FragmentManager?) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(fm),
                    this,
                    changeQuickRedirect,
                    false,
                    7153,
                    arrayOf<Class<*>>(FragmentManager::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // A null FragmentManager is ignored and nothing is shown.
                if (fm != null) {
                    StateMachineGuideDialog().show(fm, Util.d(""))
                }
            }
        }

    }

    private lateinit var binding: DialogStateMachineGuideBinding
    /**
     * Holds the repository subscription so onDestroyView can cancel it before the binding's views
     * go away.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                7142,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.onCreate(savedInstanceState)
            // Marked as shown during creation, before any view exists.
            isShow = true
            // DialogFragment needs setStyle before its dialog is built, so it is called here
            // rather than in onCreateView.
            setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            7143,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java),
            View::class.java
        )
        return if (result.isSupported) {
            (result.result as View)
        } else {
            // attachToParent is false because the DialogFragment attaches the returned root view
            // itself.
            binding =
                DialogStateMachineGuideBinding.inflate(inflater, container, false)
            binding.root
        }
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7149,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            super.onDestroyView()
            // Clearing here means isShow turns false whenever the view is torn down, including
            // after a close tap or a configuration change.
            isShow = false
            // clear() disposes the pending request but keeps the container usable, so a later
            // recreated view can add new subscriptions.
            compositeDisposable.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                7144,
                arrayOf<Class<*>>(View::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.onViewCreated(view, savedInstanceState)
            // Views are wired before the exposure event is logged, so logExp runs once per view
            // creation.
            initViews()
            logExp()
        }
    }

    private fun getPageId(): String {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            7146,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        return if (result.isSupported) {
            (result.result as String)
        } else {
            // A null page id becomes an empty string, so the trackers always get a non-null value.
            ActivityUtils.getCurrentPageItemFragmentPageId(context) ?: ""
        }
    }

    private fun initViews() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7145,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            //隐私相关
            val privacySpanString = SpannableString(Util.d(""))
            // The clickable span covers indices 6 through 15 (end exclusive), ten characters, and
            // setSpan requires the text to be at least 16 characters long.
            privacySpanString.setSpan(
                object : ClickableSpan() {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onClick(widget: View) {
                        // Click tracking runs before the proxy check, so it is recorded even when
                        // the proxy replaces the body.
                        ViewClickTracker.trackClick(widget)
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(widget),
                                this,
                                changeQuickRedirect,
                                false,
                                7154,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // Opens a web page through WebComponentLaunchUtil, using the
                            // fragment's current context.
                            WebComponentLaunchUtil.launch(context, Util.d(""), false)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(ds),
                                this,
                                changeQuickRedirect,
                                false,
                                7155,
                                arrayOf<Class<*>>(TextPaint::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // Gives the linked characters their own color and drops the default
                            // underline that ClickableSpan draws.
                            ds.color = Color.parseColor(Util.d(""))
                            //设置是否有下划线
                            ds.isUnderlineText = false
                        }
                    }
                },
                6,
                16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPrivacyTip.text = privacySpanString
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
            binding.tvPrivacyTip.movementMethod = LinkMovementMethod.getInstance()
            binding.ivClose.setOnClickListener(object :
                View.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            7156,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // dismissAllowingStateLoss avoids the exception dismiss() throws after the
                        // host has saved its state.
                        dismissAllowingStateLoss()
                    }
                }
            }
            )
            binding.btnOpenStateMachine.setOnClickListener(object :
                View.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            7157,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // Disabled until a callback runs, so repeated taps cannot start
                        // overlapping requests. If the repository or its call returns null,
                        // nothing subscribes and the button stays disabled.
                        binding.btnOpenStateMachine.isEnabled = false
                        logClk()
                        // The Observable goes through Rx2Schedulers' transformer before
                        // subscribing, and its two Consumers handle the emitted Boolean and any
                        // error.
                        val disposable =
                            RepoHelper.getUInfoRepo()
                                ?.setSecrecyOption(Util.d(""), true, Util.d(""))
                                ?.compose(Rx2Schedulers.observableIoToMain())
                                ?.subscribe(Consumer {
                                    if (!PatchProxy.proxy(
                                            arrayOf<Any?>(this@StateMachineGuideDialog, it),
                                            null,
                                            changeQuickRedirect,
                                            true,
                                            7158,
                                            arrayOf<Class<*>>(
                                                StateMachineGuideDialog::class.java,
                                                Boolean::class.javaObjectType
                                            ),
                                            Unit::class.java
                                        ).isSupported
                                    ) {
                                        // Re-enabled on success whatever Boolean value is emitted,
                                        // because the value is not checked.
                                        binding.btnOpenStateMachine.isEnabled = true
                                        // Posts a MessageHomeTabEvent carrying the value 4 on the
                                        // event bus before the dialog closes.
                                        EventbusUtil.post(
                                            MessageHomeTabEvent(
                                                4
                                            )
                                        )
                                        // Clears the shared flag right away instead of waiting for
                                        // onDestroyView, so isShow() is false as soon as the
                                        // option is saved.
                                        setShow(false)
                                        dismissAllowingStateLoss()
                                    }
                                },
                                    Consumer {
                                        if (!PatchProxy.proxy(
                                                arrayOf<Any?>(this@StateMachineGuideDialog, it),
                                                null,
                                                changeQuickRedirect,
                                                true,
                                                7159,
                                                arrayOf<Class<*>>(
                                                    StateMachineGuideDialog::class.java,
                                                    Throwable::class.java
                                                ),
                                                Unit::class.java
                                            ).isSupported
                                        ) {
                                            // On failure the dialog stays open with the button
                                            // enabled again, so the user can retry.
                                            binding.btnOpenStateMachine.isEnabled = true
                                            ToastUtil.showToast(context, Util.d(""))
                                        }
                                    })
                        // Only a non-null subscription is added; it is then disposed in
                        // onDestroyView.
                        disposable?.let { compositeDisposable.add(it) }
                    }
                }
            })
        }
    }

    /**
     * Records a click event with two strings from Util.d and the current page id, and is called
     * before the request is sent.
     */
    private fun logClk() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7148,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                getPageId()
            )
        }
    }

    /**
     * Records an exposure event with two strings from Util.d and the current page id each time the
     * dialog's view is created.
     */
    private fun logExp() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7147,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                getPageId()
            )
        }
    }
}
