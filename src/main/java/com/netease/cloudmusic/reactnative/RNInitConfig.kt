/*
 * Holds the startup switches for the React Native layer as an immutable object that can only be
 * made through the nested Builder, since the constructor is private. Each Builder setter writes
 * one or more private fields and returns the same Builder, so calls chain in any order. A later
 * call to a setter overwrites the earlier value. Some setters switch several flags at once, and
 * the empty-screen check is fixed on when the object is built. build() checks the api cdn flag
 * against appKey in debug apps, then copies every field into a new RNInitConfig.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.reactnative.utils.isAppDebug

class RNInitConfig private constructor(
    val appKey: String?,
    val isPretestDomain: Boolean,
    val enableAutoSplit: Boolean,
    interceptor: ((String) -> Boolean)?,
    val enableRnApiCdnDelegate: Boolean,
    val enableRnStartupMonitor: Boolean,
    val enableCheckEmptyScreen: Boolean,
    val enableUploadScreenShot: Boolean,
    val enableTaskUpdater: Boolean,
    val enableUpdateOnForeground: Boolean,
    val enableUserPvUpdate: Boolean,
    val enablePreInitHostUpdate: Boolean,
    val enableRnLcp: Boolean,
    val enableXz: Boolean,
    val enableSmartBundle: Boolean
) {
    /**
     * Stored from the constructor's plain interceptor parameter; it is null when
     * setAutoSplitInterceptor was never called on the Builder.
     */
    val autoSplitInterceptor: ((String) -> Boolean)? =
        interceptor

    override fun toString(): String {
        return "RNInitConfig(appKey=$appKey, isPretestDomain=$isPretestDomain, enableAutoSplit=$enableAutoSplit, autoSplitInterceptor=$autoSplitInterceptor, enableRnApiCdnDelegate=$enableRnApiCdnDelegate, enableRnStartupMonitor=$enableRnStartupMonitor, enableUploadScreenShot=$enableUploadScreenShot, enableTaskUpdater=$enableTaskUpdater, enableUpdateOnForeground=$enableUpdateOnForeground, enableUserPvUpdate=$enableUserPvUpdate, enablePreInitHostUpdate=$enablePreInitHostUpdate, enableRnLcp=$enableRnLcp, enableXz=$enableXz, enableSmartBundle=$enableSmartBundle)"
    }


    /**
     * Every flag starts false and appKey starts null, so a config built with no setter calls has
     * all features off except the empty-screen check.
     */
    class Builder {
        private var appKey: String? = null
        private var isPretestDomain = false
        private var enableAutoSplit = false
        private var autoSplitInterceptor: ((String) -> Boolean)? = null
        private var enablePreInitHostUpdate = false
        private var enableRnStartupMonitor = false
        private var enableRnLcp = false
        private var enableRnApiCdnDelegate = false
        private var enableUploadScreenShot = false
        private var enableSmartBundle = false
        private var enableTaskUpdater = false
        private var enableUpdateOnForeground = false
        private var enableUserPvUpdate = false
        private var enableXz = false;

        /**
         * 设置appKey, 开启Rn api cdn功能时必须传
         * @param appKey String
         * @return Builder
         */
        fun setAppKey(appKey: String): Builder {
            this.appKey = appKey
            return this
        }

        /**
         * 是否是预发域名
         * @param isPretest
         * @return Builder
         */
        fun setIsPretestDomain(isPretest: Boolean): Builder {
            this.isPretestDomain = isPretest
            return this
        }

        /**
         * 是否开启自动分包
         * @return Builder
         */
        fun setAutoSplitEnable(enable: Boolean): Builder {
            this.enableAutoSplit = enable
            return this
        }

        /**
         * 设置自动分包拦截器
         * @return Builder
         */
        fun setAutoSplitInterceptor(intercept: (bundleName: String) -> Boolean): Builder {
            this.autoSplitInterceptor = intercept
            return this
        }

        /**
         * This api is used for initiating a update when the host app starts.
         */
        fun setPreInitHostUpdateEnable(enable: Boolean): Builder {
            this.enablePreInitHostUpdate = enable
            return this
        }

        /**
         * 是否允许上报当前页面截图
         * @return Builder
         */
        fun setRNEnableUploadScreenShot(enable: Boolean): Builder {
            this.enableUploadScreenShot = enable
            return this
        }

        /**
         * 是否开启rn启动监控, 同时开启lcp
         */
        fun setRnStartupMonitorEnable(enable: Boolean): Builder {
            // Startup monitor and lcp always get the same value here; enableRnLcp has no setter of
            // its own, so it cannot be turned on separately.
            this.enableRnStartupMonitor = enable;
            this.enableRnLcp = enable;
            return this
        }

        /**
         * 是否打开api cdn分发的功能, 默认关闭
         * 使用该api必须配合setAppKey使用
         * @param enable
         */
        fun setRnApiCdnDelegateEnable(enable: Boolean): Builder {
            this.enableRnApiCdnDelegate = enable;
            return this;
        }

        /**
         * 同时开启task更新、前台更新及用户pv更新
         */
        fun setTaskUpdaterEnable(enable: Boolean): Builder {
            // One call gives all three update flags the same value; none of them has its own
            // setter, so they can never differ in a built config.
            this.enableTaskUpdater = enable;
            this.enableUpdateOnForeground = enable;
            this.enableUserPvUpdate = enable;
            return this;
        }

        /**
         * 空屏检测始终开启, 此设置不生效
         */
        fun setEnableCheckEmptyScreen(enable: Boolean): Builder {
            return this;
        }

        fun setXzEnable(enable: Boolean): Builder {
            this.enableXz = enable;
            return this;
        }

        fun setEnableSmartBundle(enable: Boolean): Builder {
            this.enableSmartBundle = enable;
            return this;
        }

        /**
         * 开启api cdn功能时, debug包中需要检查appKey
         */
        fun build(): RNInitConfig {
            // Throws only when all three conditions hold. For example,
            // setRnApiCdnDelegateEnable(true) without setAppKey throws in a debug app. In a
            // release app the same calls build a config with appKey null.
            if (this.enableRnApiCdnDelegate && (this.appKey.isNullOrEmpty()) && isAppDebug()) {
                throw IllegalArgumentException("使用Rn api cdn功能必须传appKey")
            }
            // Arguments follow the constructor's parameter order. The literal true fills
            // enableCheckEmptyScreen, which has no Builder field, so setEnableCheckEmptyScreen has
            // no effect on the result.
            return RNInitConfig(
                this.appKey,
                this.isPretestDomain,
                this.enableAutoSplit,
                this.autoSplitInterceptor,
                this.enableRnApiCdnDelegate,
                this.enableRnStartupMonitor,
                true,
                this.enableUploadScreenShot,
                this.enableTaskUpdater,
                this.enableUpdateOnForeground,
                this.enableUserPvUpdate,
                this.enablePreInitHostUpdate,
                this.enableRnLcp,
                this.enableXz,
                this.enableSmartBundle
            )
        }
    }
}
