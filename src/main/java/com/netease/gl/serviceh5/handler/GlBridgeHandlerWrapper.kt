/*
 * Base class for a named bridge handler running inside an X5JsWebView page. The host calls
 * handleInternal, which stores the page's CallBackFunction as a SoftReference and then passes
 * everything to the subclass's handle, so the callback stays readable through callBackFunction
 * after handle returns. The request code, extra data, activity-result handler, CompositeDisposable
 * and picture helper are per-instance state set from outside. The non-null properties throw
 * UninitializedPropertyAccessException if read before being set. Every method and accessor first
 * lets PatchProxy dispatch through changeQuickRedirect and skips its own body when it does.
 */
package com.netease.gl.serviceh5.handler

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.jsbridge.CallBackFunction

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.SoftReference

abstract class GlBridgeHandlerWrapper(val name: String) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at -1 until assigned. onAsyncResult receives its own requestCode parameter, so the
     * base class never reads this field.
     */
    var requestCode: Int = -1

    /**
     * Untyped slot for any extra value kept alongside this handler; nothing in this class reads
     * it.
     */
    var customData: Any? = null

    /**
     * Backing field for callBackFunction; it stays null until handleInternal or a direct
     * assignment sets it.
     */
    private var callBackFunctionOrNull: SoftReference<CallBackFunction>? = null
    var callBackFunction: SoftReference<CallBackFunction>
        get() {
            // When PatchProxy.isSupport returns true, the value comes from accessDispatch and the
            // stored field is not read.
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 111411, arrayOf(), SoftReference::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 111411, arrayOf(), SoftReference::class.java) as SoftReference<CallBackFunction>
            }
            // Only the reference is checked here. The callback inside a SoftReference can be
            // cleared by the garbage collector, so callBackFunction.get() may return null even
            // after it was set.
            return callBackFunctionOrNull ?: throw UninitializedPropertyAccessException()
        }
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 111412, arrayOf(SoftReference::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 111412, arrayOf(SoftReference::class.java), Void.TYPE)
                return
            }
            callBackFunctionOrNull = value
        }

    /**
     * Not open, so subclasses cannot bypass the step that records the callback; they change
     * behaviour only through handle.
     */
    final fun handleInternal(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        if (PatchProxy.isSupport(arrayOf(targetCompatWebView, context, fragment, data, function), this, changeQuickRedirect, false, 111413, arrayOf(X5JsWebView::class.java, Activity::class.java, Fragment::class.java, String::class.java, CallBackFunction::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf(targetCompatWebView, context, fragment, data, function), this, changeQuickRedirect, false, 111413, arrayOf(X5JsWebView::class.java, Activity::class.java, Fragment::class.java, String::class.java, CallBackFunction::class.java), Void.TYPE)
            return
        }
        // Must come before handle. Otherwise code in handle that reads callBackFunction would see
        // the previous call's callback, or throw on the first call.
        callBackFunction = SoftReference(function)
        // The strong function reference is also passed directly, so handle can reply without
        // depending on the SoftReference.
        handle(targetCompatWebView, context, fragment, data, function)
    }

    /**
     * Subclass entry point: data is the string the page sent, and function is the callback for
     * replying to it.
     */
    abstract fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    )

    /**
     * onAsyncResult 为异步通知
     */
    open fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
        if (PatchProxy.isSupport(arrayOf(context, fragment, Integer(requestCode), Integer(resultCode), data, function), this, changeQuickRedirect, false, 111414, arrayOf(Context::class.java, Fragment::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Intent::class.java, CallBackFunction::class.java), Boolean::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOf(context, fragment, Integer(requestCode), Integer(resultCode), data, function), this, changeQuickRedirect, false, 111414, arrayOf(Context::class.java, Fragment::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Intent::class.java, CallBackFunction::class.java), Boolean::class.javaPrimitiveType) as Boolean)
        }
        // The base implementation ignores every argument and returns false; what true signals is
        // up to overriding subclasses.
        return false
    }

    /**
     * Only a SoftReference is kept, so the handler must be held strongly elsewhere or it may be
     * collected.
     */
    private var activityResultHandlerRef: SoftReference<ActivityResultHandler>? = null
    var activityResultHandler: ActivityResultHandler?
        get() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 111415, arrayOf(), ActivityResultHandler::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 111415, arrayOf(), ActivityResultHandler::class.java) as ActivityResultHandler?
            }
            val ref = activityResultHandlerRef
            // Returns null both when no handler was ever set and when the referenced handler has
            // been collected.
            return ref?.get()
        }
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 111416, arrayOf(ActivityResultHandler::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 111416, arrayOf(ActivityResultHandler::class.java), Void.TYPE)
                return
            }
            // Assigning null still creates a SoftReference, so afterwards get() yields null
            // through the wrapper rather than through a null field.
            activityResultHandlerRef = SoftReference(value)
        }

    /**
     * Defaults to false, and nothing in this class reads it; subclasses override it to report
     * true.
     */
    open fun stashCallback(): Boolean = false

    private var compositeDisposableOrNull: CompositeDisposable? = null
    var compositeDisposable: CompositeDisposable
        get() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 111417, arrayOf(), CompositeDisposable::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 111417, arrayOf(), CompositeDisposable::class.java) as CompositeDisposable
            }
            // Nothing here creates the CompositeDisposable; it must be assigned before the first
            // read, or the getter throws.
            return compositeDisposableOrNull ?: throw UninitializedPropertyAccessException()
        }
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 111418, arrayOf(CompositeDisposable::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 111418, arrayOf(CompositeDisposable::class.java), Void.TYPE)
                return
            }
            compositeDisposableOrNull = value
        }

    private var selectPictureHelperOrNull: IJsSelectPictureHelper? = null
    var selectPictureHelper: IJsSelectPictureHelper
        get() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 111419, arrayOf(), IJsSelectPictureHelper::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 111419, arrayOf(), IJsSelectPictureHelper::class.java) as IJsSelectPictureHelper
            }
            // Like compositeDisposable, the helper must be injected before use, because there is
            // no default instance.
            return selectPictureHelperOrNull ?: throw UninitializedPropertyAccessException()
        }
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 111420, arrayOf(IJsSelectPictureHelper::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 111420, arrayOf(IJsSelectPictureHelper::class.java), Void.TYPE)
                return
            }
            selectPictureHelperOrNull = value
        }
}
