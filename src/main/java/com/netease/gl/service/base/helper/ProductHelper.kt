/*
 * Answers product and feature questions for the running app by comparing its package name and, for
 * sub-package builds, reading numbered entries from the service config SDK. Every public method
 * first hands the call to PatchProxy along with changeQuickRedirect, and returns the redirected
 * result when one is supported; otherwise it runs its own body. The package checks feed the rest.
 * isGodLikeLushi picks between two names, and isGodLikeSubPackage gates every can* flag: each flag
 * is true outright for other packages. For sub-packages, the flags depend on config values fetched
 * with AppProfile's context on every call. The object holds no state besides changeQuickRedirect.
 */
package com.netease.gl.service.base.helper

import com.blankj.utilcode.util.AppUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.component.BaseSdks
import com.netease.gl.service.sdk.base.IProductHelper
import com.netease.xcrash.Util

object ProductHelper : IProductHelper {

    const val GOD_LIKE_PACKAGE_NAME = ""
    const val GOD_LIKE_LITE_PACKAGE_NAME = "com.netease.godlikelite"
    const val GOD_LIKE_LUSHI_PACKAGE_NAME = "com.netease.hearthstone"

    /**
     * Each method passes this to PatchProxy.proxy, and only a supported result from it replaces
     * that method's own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * True when the package name equals either of two Util.d values, with the name read once per
     * comparison; when this is false, every can* method below returns true without any config
     * lookup.
     */
    override fun isGodLikeSubPackage(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87975, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            AppUtils.getAppPackageName() == Util.d("") || AppUtils.getAppPackageName() == Util.d("")
    }

    /**
     * Plain case-sensitive String equality between the current package name and one Util.d value.
     */
    override fun isGodLikeLite(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87976, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            AppUtils.getAppPackageName() == Util.d("")
    }

    override fun isGodLikeLushi(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87977, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            AppUtils.getAppPackageName() == Util.d("")
    }

    /**
     * The branch goes through isGodLikeLushi, which has its own PatchProxy check, so a redirect of
     * that check also changes the name returned here.
     */
    override fun getAppName(): String {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87978, arrayOf(), String::class.java)
        return if (patchProxy.isSupported)
            patchProxy.result as String
        else
            if (isGodLikeLushi()) Util.d("") else Util.d("")
    }

    /**
     * Same branch on isGodLikeLushi as getAppName, choosing between two other values.
     */
    override fun getAppNameShort(): String {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87979, arrayOf(), String::class.java)
        return if (patchProxy.isSupported)
            patchProxy.result as String
        else
            if (isGodLikeLushi()) Util.d("") else Util.d("")
    }

    /**
     * For a sub-package, reads config entity 228. If the entity is missing, ?. yields null, and
     * null never equals the expected string, so the flag is false. Example: no entity gives null
     * == value, which is false; a non-sub-package gives true with no lookup.
     */
    override fun canCloudPlay(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87981, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 228)
                ?.value == Util.d("")
    }

    /**
     * Same rule as canCloudPlay, reading entity 225: true off sub-packages, otherwise true only
     * when the entity exists and its value matches.
     */
    override fun canU5CloudPlay(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87982, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 225)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 227 for sub-packages; an absent entity or a different value gives false.
     */
    override fun canCircleNewComponent(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87983, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 227)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 226 for sub-packages, with the same rule that a missing entity gives false.
     */
    override fun canShowVideoWidget(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87984, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 226)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 226 for sub-packages; true only on an exact value match.
     */
    override fun canGameAuthNewStyle(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87985, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 226)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 230 for sub-packages; a missing entity gives false.
     */
    override fun canShowChatRoomLink(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87986, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 230)
                ?.value == Util.d("")
    }

    /**
     * For sub-packages, reads entity 231 and needs two matches: the entity's own value, then a
     * named item's value, must both equal the same string. A null or empty itemList forces false
     * even when the top-level value matches. A missing entity makes ?.run yield null, and null ==
     * true is false.
     */
    override fun canShowVideoVipInfo(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87987, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 231)
                ?.run {
                    // Util.d is called once here so the top-level and item comparisons use the
                    // same value.
                    val yes = Util.d("")
                    value == yes
                            && if (itemList?.isNotEmpty() == true) {
                        // find returns the first item with a matching name; if no item matches,
                        // the result is null, which fails the comparison.
                        itemList?.find { it.name == Util.d("") }?.value == yes
                    } else false
                } == true
    }

    /**
     * Same two-level check on entity 231 as canShowVideoVipInfo: top-level value first, then a
     * named item, with false for a missing entity or an empty list.
     */
    override fun canShowVipTask(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87989, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 231)
                ?.run {
                    val yes = Util.d("")
                    value == yes
                            && if (itemList?.isNotEmpty() == true) {
                        itemList?.find { it.name == Util.d("") }?.value == yes
                    } else false
                } == true
    }

    /**
     * Again reads entity 231 with the two-level rule; the item name it looks up is the Util.d
     * value inside the lambda.
     */
    override fun canShowVipReward(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87988, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 231)
                ?.run {
                    val yes = Util.d("")
                    value == yes
                            && if (itemList?.isNotEmpty() == true) {
                        itemList?.find { it.name == Util.d("") }?.value == yes
                    } else false
                } == true
    }

    /**
     * Reads entity 224 for sub-packages; every other package may download without a lookup.
     */
    override fun canAppDownload(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87980, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 224)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 232 for sub-packages; false if the entity is absent or its value differs.
     */
    override fun canShowCircleComponent(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87990, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 232)
                ?.value == Util.d("")
    }

    /**
     * Reads entity 233 for sub-packages, with the same rule that a missing entity means false.
     */
    override fun canShowWxPay(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87991, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            if (!isGodLikeSubPackage()) true
            else BaseSdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 233)
                ?.value == Util.d("")
    }
}
