/*
 * Declares the calls that record user actions on game entries: booking, downloading, installing,
 * launching, pausing, waiting for Wi‑Fi, playing, opening details, and the booking-success dialog.
 * Callers choose an overload by the context they hold. The older form takes pageKey/pageParam, the
 * "New" form takes pageId/otherInfo, the "WithFeed" form takes feedId/feedType, and logGameAction
 * leaves every field but buttonType optional. The interface fixes only parameter lists and
 * defaults, so how overloads relate to one another is up to the implementing class.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.xcrash.Util

interface IGameActionHelper {
    /**
     * Returns nothing, so any id it generates for squareId has to be kept by the implementation
     * rather than handed back to the caller.
     */
    fun generateClkDownloadId(squareId: String?)

    fun logClickWaitingWifi(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, visitLocation: String?, gameName: String?)

    fun logClickZennoRio(pageId: String?, gameName: String?, promoteInfo: Any?, isMaintenance: Boolean, location: String?)

    /**
     * Adds communityId to the overload above. A five-argument call always binds to the other one.
     */
    fun logClickZennoRio(pageId: String?, gameName: String?, promoteInfo: Any?, isMaintenance: Boolean, location: String?, communityId: String?)

    fun expoBookGameSuccessDialog(pageId: String?)

    fun clkBookGameSuccessDialog(pageId: String?, position: String?)

    /**
     * The third parameter here is adData: Any?, while the six-argument overload below takes
     * otherInfo: String? in that slot. The choice between them is made by argument count.
     */
    fun logClickDetails(pageId: String?, squareId: String?, adData: Any?, location: String?, gameName: String?)

    fun logClickDetails(pageId: String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    fun logClickBook(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, gameName: String?)

    /**
     * Every parameter is String?, like the five-argument logClickBook. Five positional strings
     * always select that overload, and adding a sixth moves visitLocation to the front and shifts
     * every other meaning by one place.
     */
    fun logClickBook(visitLocation: String?, pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, gameName: String?)

    fun logClickBookWithLocation(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, location: String?, gameName: String?)

    fun logClickBookNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)

    fun logClickBookNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    fun logClickBookNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, adData: Any?)

    fun logClickMyBook(pageKey: String?, pageParam: String?)

    fun logClickInstallGame(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, visitLocation: String?, gameName: String?)

    fun logClickInstallGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)

    fun logClickInstallGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    fun logClickInstallGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, adData: Any?)

    /**
     * Kotlin makes overrides use the interface's default values, so an implementation cannot
     * change isCloudPlayDownloading's false default.
     */
    fun logClickDownloadGame(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, visitLocation: String?, gameName: String?, update: Boolean, increase: Boolean, isCloudPlayDownloading: Boolean = false)

    fun logClickDownloadGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, update: Boolean, increase: Boolean, isCloudPlayDownloading: Boolean = false)

    fun logClickDownloadGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, update: Boolean, increase: Boolean, isCloudPlayDownloading: Boolean = false)

    /**
     * adData follows isCloudPlayDownloading, which loses its default here, so a caller that needs
     * adData must pass the cloud-play flag explicitly.
     */
    fun logClickDownloadGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, update: Boolean, increase: Boolean, isCloudPlayDownloading: Boolean, adData: Any?)

    fun logClickLaunchGame(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, visitLocation: String?, gameName: String?)

    fun logClickLaunchGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)

    /**
     * adData defaults to null, so a six-argument call lands here without ad data.
     */
    fun logClickLaunchGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?,  adData: Any? = null)

    fun logClickPauseGame(pageKey: String?, pageParam: String?, squareId: String?, squareName: String?, visitLocation: String?, gameName: String?)

    fun logClickPauseGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)

    fun logClickPauseGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    fun logClickPauseGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, sandboxInfo: String?)

    /**
     * Same arity as the sandboxInfo overload above. Kotlin picks the most specific parameter type,
     * so a null or String? last argument binds to the sandboxInfo version, and only a value whose
     * static type is not a String reaches this one.
     */
    fun logClickPauseGameNew(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, adData: Any?)

    /**
     * updateType defaults to the result of a Util.d call while the later optional fields default
     * to null. An omitted updateType and an explicit null may therefore reach the implementation
     * differently.
     */
    fun logClickGame(pageKey: String?, pageParam: String?, squareId: String?, gameName: String?, buttonType: String?, visitLocation: String?, updateType:String? = Util.d(""), sandboxInfo: String? = null, adInfo: Any? = null, promoteInfo: Any? = null, otherInfo: String? = null)

    /**
     * Unlike logClickGame it has no pageKey, pageParam or gameName. It adds friendInfo, experiment
     * and moduleName, all of which are optional.
     */
    fun logClickGameSimply(pageId:String?, squareId: String?, buttonType: String?, visitLocation: String?, updateType:String? = Util.d(""), sandboxInfo: String? = null, adInfo: Any? = null, promoteInfo: Any? = null, otherInfo: String? = null, friendInfo: String? = null, experiment: String? = null, moduleName: String? = null)

    fun logClickPlay(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)

    fun logClickPlay(pageId:String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    /**
     * feedType is a non-null Int in the WithFeed calls, whereas logGameAction takes Int? and
     * defaults it to null.
     */
    fun logClickBookWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickDownloadGameWithFeed(pageId: String?, squareId: String?, visitLocation: String?, update: Boolean, gameName: String?, feedId: String?, feedType: Int, increase: Boolean, isCloudPlayDownloading: Boolean = false)

    fun logClickInstallGameWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickLaunchGameWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickPauseGameWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickWaitingWifiWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickPlayWithFeed(pageId: String?, squareId: String?, visitLocation: String?, gameName: String?, feedId: String?, feedType: Int)

    fun logClickWaitingWifiNew(pageId: String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?)
    fun logClickWaitingWifiNew(pageId: String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?)

    fun logClickWaitingWifiNew(pageId: String?, squareId: String?, otherInfo: String?, location: String?, gameName: String?, promoteInfo: Any?, sandboxInfo: String?)

    /**
     * Only buttonType is required, so callers should use named arguments given how many optional
     * parameters share the type String?. visitLocation, gameName, otherInfo and adInfo default to
     * Util.d results rather than null, which the other optional fields use. isReDownload, h5Url
     * and feedConfigInfo are available only through this call.
     */
    fun logGameAction(
        buttonType: String?,
        pageId: String? = null,
        pageKey: String? = null,
        pageParam: String? = null,
        squareId: String? =null,
        visitLocation: String? = Util.d(""),
        gameName:String? = Util.d(""),
        feedId: String? = null,
        feedType: Int? = null,
        otherInfo: String? = Util.d(""),
        promoteInfo: Any? = null,
        update: Boolean = false,
        increase: Boolean = false,
        updateType:String? = null,
        adInfo:Any? = Util.d(""),
        sandboxInfo: String? = null,
        isReDownload: Boolean = false,
        h5Url: String? = null,
        feedConfigInfo: Any? = null,
        friendInfo: String? = null,
        experiment: String? = null,
        moduleName: String? = null
    )

    /**
     * const values are inlined into each caller at compile time, so changing them requires
     * recompiling every user. They are strings, not numbers.
     */
    companion object {
        //预约成功弹窗点击分享
        const val BOOK_GAME_DIALOG_OPT_SHARE = "1"
        //预约成功弹窗点击关闭
        const val BOOK_GAME_DIALOG_OPT_CLOSE = "2"
    }
}
