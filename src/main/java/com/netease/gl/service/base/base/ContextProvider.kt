/*
 * Keeps one process-wide Context and Application in companion fields and hands them out through
 * static getters. onCreate fills both fields when Android creates the provider, and
 * markSureContextInitIfCrashAutoAlive fills them from a given Application if onCreate has not.
 * getGlobalContext and getGlobalApplication, and the two properties that call them, end in private
 * Impl functions that return the stored values with !!, so reading either before any setter has
 * run throws a NullPointerException. Each fun here first passes its arguments to Robust's
 * PatchProxy.proxy; when the result isSupported, the patch's result is returned instead of the
 * function's own body. The data methods keep no data and return null or -1.
 */
package com.netease.gl.service.base.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContextProvider : ContentProvider() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Null until onCreate or markSureContextInitIfCrashAutoAliveImpl stores a value;
         * getGlobalContextImpl reads it with !!.
         */
        private var mContext: Context? = null
        /**
         * Both setters assign this together with mContext, so the two are null or set at the same
         * time.
         */
        private var mApplication: Application? = null

        /** The same as getGlobalContext(), for Kotlin callers that read it as a property. */
        val globalContext: Context
            /**
             * The getter of a property named globalContext would get the JVM name getGlobalContext
             * and clash with the function below, so it is renamed.
             */
            @JvmName("getGlobalContextValue") get() = getGlobalContext()

        /** The same as getGlobalApplication(), for Kotlin callers that read it as a property. */
        val globalApplication: Application
            @JvmName("getGlobalApplicationValue") get() = getGlobalApplication()

        @JvmStatic
        fun getGlobalContext(): Context {
            var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),null,changeQuickRedirect,true,85115,
                arrayOfNulls<Class<*>>(0), Context::class.java)
            // A patch result is cast to Context, so a patch that returns any other type makes this
            // line throw ClassCastException.
            if (patchRes.isSupported) {
                return patchRes.result as Context
            }
            // With no patch, the call falls through to the private helper, which makes its own
            // PatchProxy check.
            return getGlobalContextImpl()
        }

        @JvmStatic
        fun getGlobalApplication(): Application {
            var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),null,changeQuickRedirect,true,85116,
                arrayOfNulls<Class<*>>(0), Application::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Application
            }
            return getGlobalApplicationImpl()
        }

        /**
         * 若onCreate尚未设置Context,则使用传入的Application补上
         */
        @JvmStatic
        fun markSureContextInitIfCrashAutoAlive(application: Application?) {
            // The Application is passed as the argument value and as its declared class, in
            // matching order.
            var patchRes = PatchProxy.proxy(arrayOf<Any?>(application),null,changeQuickRedirect,true,85117,
                arrayOf<Class<*>>(Application::class.java), Void.TYPE)
            if (patchRes.isSupported) {
                return
            }
            markSureContextInitIfCrashAutoAliveImpl(application)
        }

        private fun getGlobalApplicationImpl(): Application {
            var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85119,
                arrayOfNulls<Class<*>>(0), Application::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Application
            }
            // Throws if neither onCreate nor markSureContextInitIfCrashAutoAlive has stored a
            // non-null Application.
            return mApplication!!
        }

        private fun getGlobalContextImpl(): Context {
            var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85118,
                arrayOfNulls<Class<*>>(0), Context::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Context
            }
            // Throws in the same case as getGlobalApplicationImpl, because both fields are set
            // together.
            return mContext!!
        }

        private fun markSureContextInitIfCrashAutoAliveImpl(application: Application?) {
            var patchRes = PatchProxy.proxy(arrayOf<Any?>(application),this,changeQuickRedirect,false,85120,
                arrayOf<Class<*>>(Application::class.java), Void.TYPE)
            if (patchRes.isSupported) {
                return
            }
            // Only mContext is tested. If onCreate stored a context first, this call changes
            // nothing, and a null application changes nothing either.
            if (application != null && mContext == null) {
                mContext = application
                mApplication = application
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(uri,values),this,changeQuickRedirect,false,85110,
            arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java), Uri::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Uri?
        }
        return null
    }

    override fun onCreate(): Boolean {
        var patchRes = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,85109,
            arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        // If the provider has no context, nothing is stored and both fields stay null.
        context?.let {
            mContext = it
            // The cast requires the application context to be an Application instance; otherwise
            // onCreate throws ClassCastException.
            mApplication = it.applicationContext as Application
        }
        return false
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(uri,projection,selection,selectionArgs,sortOrder),this,changeQuickRedirect,false,
            85111,
            arrayOf<Class<*>>(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java), Cursor::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Cursor?
        }
        // Without a patch, no Cursor is ever returned.
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(uri,values,selection,selectionArgs),this,changeQuickRedirect,false,85112,
            arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java), Integer.TYPE)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }
        // Without a patch, update and delete always report -1.
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(uri,selection,selectionArgs),this,changeQuickRedirect,false,85113,
            arrayOf<Class<*>>(Uri::class.java, String::class.java, Array<String>::class.java), Integer.TYPE)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }
        return -1
    }

    override fun getType(uri: Uri): String? {
        var patchRes = PatchProxy.proxy(arrayOf<Any?>(uri),this,changeQuickRedirect,false,85114,
            arrayOf<Class<*>>(Uri::class.java), String::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as String?
        }
        return null
    }
}
