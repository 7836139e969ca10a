/*
 * Hosts one embedded React Native view inside a reusable list item and keeps one RNHost cached for
 * each "module.component" key. Each onBindViewHolder call picks or builds the host for that key.
 * It then does one of three things: pushes new data as a dataDidChange event, re-attaches the
 * host's existing root view, or attaches a new root view with a new view tag. The bridge sends
 * willAppear and willDisAppear events to the current host with the current view tag. Incoming
 * rnView messages reach the size and pass-through callbacks only when their viewTag matches.
 * Instances come from the nested Builder, which requires an activity.
 */
package com.netease.cloudmusic.reactnative

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.bridge.Arguments
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.RNUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import org.json.JSONObject

/**
 * ViewHolder 模式初始化加载
 */
class RNViewHolderBridge private constructor(private val activity: FragmentActivity,
                                     private val container: ViewGroup? = null, // 容器view
                                     private val layoutParams: ViewGroup.LayoutParams? = null, // 容器LayoutParams
                                     private val nativeExceptionHandler: ((Exception) -> Unit)? = null,
                                     private val demoteHandler: ((BundleMetaInfo?, Int) -> Unit)? = null,
                                     private val initializeFinishHandler: ((ReactInstanceManagerWrapper?) -> Unit)? = null,
                                     private val loadFinishHandler: (() -> Unit)? = null,
                                     private val sizeChangeHandler: ((Double, Double) -> Unit)? = null,
                                     private val passThroughHandler: ((JSONObject?) -> Unit)? = null,
                                     private val lifecycleOwner: LifecycleOwner? = null) {
    /**
     * Component of the last bind. It is set back to null when the current host fails, and any null
     * or different value forces a reset on the next bind.
     */
    private var mComponentName: String? = null
    /**
     * Module of the last bind. Comparing it with the next bind's module gives versionDidChange.
     */
    private var mModuleName: String? = null
    private var mRNHost: RNHost? = null
    /**
     * Data string last sent or given as initial props. dispatchDataChange skips a string equal to
     * this one.
     */
    private var mData: String? = null
    /**
     * View tag per "module.component" key. The tag is a millisecond timestamp string, replaced
     * each time a new root view is attached.
     */
    private val mRootViewTags = LinkedHashMap<String, String>()
    /**
     * Cached hosts per "module.component" key. A host's entry is removed and the host destroyed
     * when it reports an exception.
     */
    private val mRNHostMap = HashMap<String, RNHost>()
    /**
     * Sends only when the string differs from mData. The string must be JSON object text, or
     * JSONObject throws. The payload is {"data": {...}, "viewTag": tag}.
     */
    private fun dispatchDataChange(data: String) {
        if (mData != data) {
            mData = data
            val jsonObject = JSONObject()
            jsonObject.put("data", JSONObject(data))
            jsonObject.put("viewTag", mRootViewTag)
            mRNHost?.dispatchEvent(NativeRpcMessage.configEvent("rnView", "dataDidChange", jsonObject.toString()))
        }
    }

    /**
     * Uses the current mModuleName and mComponentName, e.g. module "a" and component "b" read key
     * "a.b". It is null until a root view has been created for that pair.
     */
    private val mRootViewTag: String?
        private get() = mRootViewTags["$mModuleName.$mComponentName"]

    /**
     * Tells JS first and then the host. It does nothing when there is no current host.
     */
    private fun onInVisible() {
        val jsonObject = JSONObject()
        jsonObject.put("viewTag", mRootViewTag)
        mRNHost?.dispatchEvent(NativeRpcMessage.configEvent("rnView", "willDisAppear", jsonObject.toString()))
        mRNHost?.onViewInVisible()
    }

    private fun onVisible(version: String, componentName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("viewTag", mRootViewTag)
        mRNHost?.dispatchEvent(NativeRpcMessage.configEvent("rnView", "willAppear", jsonObject.toString()))
        mRNHost?.onViewVisible(version, componentName)
    }

    /**
     * Binds a component of the engine's bundle with its data. container must have been set on the
     * Builder before a bind builds a host, because container!! throws otherwise.
     */
    fun onBindViewHolder(componentName: String, jsEngine: JSEngine, data: String) {
        val moduleName = jsEngine.bundle.moduleName
        // True on the first bind, when mModuleName is null, and whenever the bundle's module
        // differs from the last one.
        val versionDidChange: Boolean = moduleName != mModuleName
        mModuleName = moduleName
        val moduleKey = "$moduleName.$componentName"
        mRNHost = mRNHostMap[moduleKey]
        if (mRNHost == null) {
            mRNHost = RNHost.Builder()
                    .moduleName(moduleName)
                    .host(activity)
                    .lifecycleOwner(lifecycleOwner)
                    .container(container!!, layoutParams)
                    .setEmbedded(true)
                    .exceptionHandler { e: Exception ->
                        ReactNativeThreadPool.postonUI(Runnable {
                            // Runs on the UI thread and drops this key's host. It clears the
                            // current component and host only if the failed host is the current
                            // one, so the next bind rebuilds.
                            val host = mRNHostMap.remove(moduleKey)
                            host?.destroy()
                            if (host != null && host === mRNHost) {
                                mComponentName = null
                                mRNHost = null
                            }
                            if (nativeExceptionHandler != null) {
                                nativeExceptionHandler.invoke(e)
                            }
                        })
                    }
                    .initializeFinishHandler { wrapper: ReactInstanceManagerWrapper? ->
                        initializeFinishHandler?.invoke(wrapper)
                    }
                    .demoteHandler { bundleMetaInfo: BundleMetaInfo?, code: Int -> demoteHandler?.invoke(bundleMetaInfo, code) }
                    .loadFinishHandler { loadFinishHandler?.invoke() }
                    .nativeRpcMessageHandler { nativeRpcMessage: NativeRpcMessage ->
                        if (nativeRpcMessage.module == "rnView") {
                            val method = nativeRpcMessage.method
                            if (method == "sizeDidChange") {
                                // Only messages carrying the current root view's tag are handled,
                                // so events from other tags are ignored.
                                if (nativeRpcMessage.params.opt("viewTag") == mRootViewTag) {
                                    val size = nativeRpcMessage.params.optJSONObject("size")
                                    if (size != null) {
                                        // A missing width or height is reported as 0.0.
                                        val sizeWidth: Double = size.optDouble("width", 0.0)
                                        val sizeHeight: Double = size.optDouble("height", 0.0)
                                        if (sizeChangeHandler != null) {
                                            sizeChangeHandler.invoke(sizeWidth, sizeHeight)
                                        }
                                    }
                                }
                            } else if (method == "handlePassEvent") {
                                if (nativeRpcMessage.params.opt("viewTag") == mRootViewTag) {
                                    if (passThroughHandler != null) {
                                        passThroughHandler.invoke(nativeRpcMessage.params)
                                    }
                                }
                            }
                        }
                    }
                    .build()
                // Caches the new host so later binds with the same key reuse it.
                mRNHostMap[moduleKey] = mRNHost!!
        }

        // 是否需要重建rootView
        val shouldReset: Boolean = mComponentName?.isEmpty() == true || mComponentName != componentName || versionDidChange
        // Example: same module and same component as last time means no reset, so only a
        // dataDidChange is sent, and it is skipped if the data string is unchanged.
        if (!shouldReset) {
            // 同属一个module, 仅仅更新data
            dispatchDataChange(data)
        } else {
            // Updated before the tag is written, so mRootViewTag below reads the new key.
            mComponentName = componentName
            mData = data
            // 是否可复用live bundle
            if (versionDidChange || mRNHost?.isRootViewInit() != true) {
                // This branch is taken for a new module or a host without a root view. The data
                // goes in as initial props together with a new view tag.
                val bundle: Bundle = Bundle()
                bundle.putBundle("data", Arguments.toBundle(RNUtils.jsonToWritableMap(JSONObject(data))))
                mRootViewTags[moduleKey] = System.currentTimeMillis().toString()
                bundle.putString("viewTag", mRootViewTag)
                // The old instance manager is detached before the engine's one is attached.
                mRNHost?.detachReactInstanceManager()
                mRNHost?.attachReactInstanceManger(jsEngine.reactInstanceManagerWrapper, jsEngine.bundle, componentName, bundle, true)
            } else {
                // The existing root view is reused. mData is cleared so the following
                // dispatchDataChange always sends, even when the data equals the previous string.
                mRNHost?.attachToRoot(container)
                mData = null
                dispatchDataChange(data)
            }
        }
        // willAppear is sent on every bind, whichever branch ran.
        onVisible(jsEngine.bundle.version, componentName)
    }

    /**
     * Sends willDisAppear for the current view tag and notifies the host.
     */
    fun onViewDetachFromWindow() {
        onInVisible()
    }


    /**
     * Collects optional callbacks and views, and each setter returns the Builder for chaining.
     * Only host is required.
     */
    class Builder {
        private var mActivity: FragmentActivity? = null
        private var lifecycleOwner: LifecycleOwner? = null
        private var mContainer: ViewGroup? = null
        private var mLayoutParams: ViewGroup.LayoutParams? = null
        private var mLoadFinishHandler: (() -> Unit)? = null
        private var mInitializeFinishHandler: ((ReactInstanceManagerWrapper?) -> Unit)? = null
        private var mSizeChangeHandler: ((Double, Double) -> Unit)? = null
        private var mNativeExceptionHandler: ((Exception) -> Unit)? = null
        private var mDemoteHandler: ((BundleMetaInfo?, Int) -> Unit)? = null
        private var mPassThroughHandler: ((JSONObject?) -> Unit)? = null
        fun exceptionHandler(nativeExceptionHandler: (Exception) -> Unit): Builder {
            mNativeExceptionHandler = nativeExceptionHandler
            return this
        }

        fun demoteHandler(demoteHandler: (BundleMetaInfo?, Int) -> Unit): Builder {
            mDemoteHandler = demoteHandler
            return this
        }

        fun loadFinishHandler(loadFinishHandler: () -> Unit): Builder {
            mLoadFinishHandler = loadFinishHandler
            return this
        }

        fun initializeFinishHandler(initializeFinishHandler: (ReactInstanceManagerWrapper?) -> Unit): Builder {
            mInitializeFinishHandler = initializeFinishHandler
            return this
        }

        fun sizeChangeHandler(sizeChangeHandler: (Double, Double) -> Unit): Builder {
            mSizeChangeHandler = sizeChangeHandler
            return this
        }

        fun passThoughHandler(passThroughHandler: (JSONObject?) -> Unit): Builder {
            mPassThroughHandler = passThroughHandler
            return this
        }

        fun host(activity: FragmentActivity): Builder {
            mActivity = activity
            return this
        }

        fun lifecycleOwner(owner: LifecycleOwner): Builder {
            this.lifecycleOwner = owner
            return this
        }

        /**
         * layoutParams may be null.
         */
        fun container(container: ViewGroup, layoutParams: ViewGroup.LayoutParams? = null): Builder {
            mContainer = container
            mLayoutParams = layoutParams
            return this
        }

        /**
         * Throws when no activity was set. Unset callbacks, container and lifecycle owner are
         * passed on as null.
         */
        fun build(): RNViewHolderBridge {
            if (mActivity == null) {
                throw RuntimeException("host activity or module name not null")
            }
            return RNViewHolderBridge(mActivity!!, mContainer, mLayoutParams, mNativeExceptionHandler, mDemoteHandler, mInitializeFinishHandler, mLoadFinishHandler, mSizeChangeHandler, mPassThroughHandler, lifecycleOwner)
        }
    }

}
