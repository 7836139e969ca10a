/*
 * Models the kinds of item in a game recommendation feed as a sealed hierarchy, so a `when` over
 * GameRecommendItem can cover all five wrappers exhaustively. Each subclass holds one wrap-data
 * object and builds its item id by appending that object's id to the result of Util.d(""). Every
 * getItemId first asks the Robust PatchProxy whether a patch takes the call, reading the
 * changeQuickRedirect field of its own subclass companion. Only when no patch result is supported
 * does the body run.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

sealed class GameRecommendItem {
    companion object {
        /**
         * The subclasses do not read this field, because each nested companion declares its own
         * field of the same name, which shadows this one.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun getItemId(): String

    data class Quality(val data: QualityWrapData) : GameRecommendItem() {
        override fun getItemId(): String {
            // The empty argument and parameter-type arrays match this method having no parameters,
            // and the number identifies the method to the patch proxy; each subclass passes a
            // different one.
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57397,
                    arrayOf<Class<*>>(),
                    String::class.java
            )
            // A supported result comes from an installed patch and is cast to String in place of
            // the body below.
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
            // String concatenation turns data.id into text whatever its declared type, so a null
            // id would append "null".
            return Util.d("") + data.id
        }

        /**
         * Inside Quality this field shadows the outer changeQuickRedirect, so the proxy call above
         * reads this one.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class ForYou(val data: ForYouWrapData) : GameRecommendItem() {
        override fun getItemId(): String {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57391,
                    arrayOf<Class<*>>(),
                    String::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
            // Same id rule as Quality, applied to the ForYou wrap data.
            return Util.d("") + data.id
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class DoubleActivity(val data: DoubleActivityWrapData) : GameRecommendItem() {
        override fun getItemId(): String {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57385,
                    arrayOf<Class<*>>(),
                    String::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
            // Same id rule, applied to the DoubleActivity wrap data.
            return Util.d("") + data.id
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class BigActivity(val data: BigActivityWrapData) : GameRecommendItem() {
        override fun getItemId(): String {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57379,
                    arrayOf<Class<*>>(),
                    String::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
            // Same id rule, applied to the BigActivity wrap data.
            return Util.d("") + data.id
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    data class AICategory(val data: AICategoryWrapData) : GameRecommendItem() {
        override fun getItemId(): String {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    57373,
                    arrayOf<Class<*>>(),
                    String::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
            // Same id rule, applied to the AICategory wrap data.
            return Util.d("") + data.id
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
