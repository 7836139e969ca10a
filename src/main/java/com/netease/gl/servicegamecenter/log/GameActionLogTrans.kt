/*
 * Forwards every IGameActionHelper logging call to the method of the same name on
 * GameActionLogHelper, through one shared instance reached via the companion's instance. The calls
 * cover booking, detail clicks, the download, install, launch, pause, play and waiting-for-Wi-Fi
 * actions, and the download status events. Arguments keep their order, and two overloads add fixed
 * values. Ad objects arrive typed as Any? and are narrowed here to PromoteInfo or AdData before
 * forwarding. The class keeps no state of its own, so its methods can be called in any order.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper

/**
 * The private constructor means the only instance is the one the companion object creates.
 */
class GameActionLogTrans private constructor() : IGameActionHelper {
    companion object {
        /**
         * The lazy delegate builds the object on first access and returns that same object
         * afterwards. In its default mode the initializer runs at most once, even under concurrent
         * first access.
         */
        val instance: GameActionLogTrans by lazy {
            GameActionLogTrans()
        }
    }

    override fun clkBookGameSuccessDialog(page: String, source: String) {
        GameActionLogHelper.clkBookGameSuccessDialog(page, source)
    }

    /**
     * Unlike the click variant above, the exposure event takes no page argument.
     */
    override fun expoBookGameSuccessDialog(source: String) {
        GameActionLogHelper.expoBookGameSuccessDialog(source)
    }

    override fun logClickBook(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String
    ) {
        GameActionLogHelper.logClickBook(page, gameId, gameAdId, gameExt, source)
    }

    /**
     * A null location is forwarded unchanged rather than replaced with a default.
     */
    override fun logClickBook(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String,
        location: String?
    ) {
        GameActionLogHelper.logClickBook(page, gameId, gameAdId, gameExt, source, location)
    }

    override fun logClickBookNew(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String
    ) {
        GameActionLogHelper.logClickBookNew(page, gameId, gameAdId, gameExt, source)
    }

    /**
     * The ad is cast with `as PromoteInfo?`. Null passes through as null, but a non-null object of
     * any other type throws ClassCastException before the helper is reached.
     */
    override fun logClickBookNew(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String,
        ad: Any?
    ) {
        GameActionLogHelper.logClickBookNew(page, gameId, gameAdId, gameExt, source, ad as PromoteInfo?)
    }

    /**
     * The WithFeed variants add an Int position and pass it straight through. Nothing here checks
     * its range.
     */
    override fun logClickBookWithFeed(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String,
        position: Int
    ) {
        GameActionLogHelper.logClickBookWithFeed(page, gameId, gameAdId, gameExt, source, position)
    }

    override fun logClickBookWithLocation(
        page: String,
        gameId: String,
        gameAdId: String,
        gameExt: String,
        source: String,
        location: String
    ) {
        GameActionLogHelper.logClickBookWithLocation(page, gameId, gameAdId, gameExt, source, location)
    }

    /**
     * This overload has no source parameter, and it reaches the same helper method as the next
     * overload.
     */
    override fun logClickZennoRio(
        page: String,
        location: String?,
        ad: Any?,
        waitingQueue: Boolean,
        clickArea : String,
    ) {
        // The missing source is forwarded as an explicit null in the helper's last position.
        GameActionLogHelper.logClickZennoRio(page, location, ad as PromoteInfo?, waitingQueue, clickArea,null)
    }

    override fun logClickZennoRio(
        page: String,
        location: String?,
        ad: Any?,
        waitingQueue: Boolean,
        clickArea : String,
        source: String?
    ) {
        GameActionLogHelper.logClickZennoRio(page, location, ad as PromoteInfo?, waitingQueue, clickArea,source)
    }

    override fun logClickDetails(page: String, location: String, ad: Any?, area: String, source: String) {
        // Only an AdData ad is logged. A null ad, or one of any other type, makes the whole call a
        // silent no-op with no exception. Inside this branch the smart cast holds, so takeIf
        // always yields ad itself.
        if (ad is AdData) {
            GameActionLogHelper.logClickDetails(page, location, ad.takeIf { it is AdData }, area, source)
        }
    }


    /**
     * This overload of the same name expects a PromoteInfo rather than an AdData. Its unchecked
     * cast throws for any other non-null type, where the AdData overload would just skip logging.
     */
    override fun logClickDetails(page: String, location: String, gameExt: String, adId: String, area: String, ad: Any?) {
        GameActionLogHelper.logClickDetails(page, location, gameExt, adId, area, ad as PromoteInfo?)
    }

    override fun logClickDownloadGame(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        source: String,
        isChecked: Boolean,
        needReserve: Boolean,
        mustReserve: Boolean
    ) {
        // Most parameters here are Strings, so the compiler cannot catch two swapped positions.
        // The order must match the helper's signature exactly, here and in every other forwarder.
        GameActionLogHelper.logClickDownloadGame(
            page,
            location,
            gameId,
            gameExt,
            gameAdId,
            source,
            isChecked,
            needReserve,
            mustReserve
        )
    }

    override fun logClickDownloadGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?,
        isChecked: Boolean,
        needReserve: Boolean,
        mustReserve: Boolean
    ) {
        // This uses the safe cast `as?`, so an ad of the wrong type becomes null instead of
        // throwing. The helper's two extra parameters, which this interface does not expose, are
        // filled with the fixed values false and null. needReserve and mustReserve sit on either
        // side of that null.
        GameActionLogHelper.logClickDownloadGameNew(
            page, location, gameId, gameExt, gameAdId,
            ad as? PromoteInfo, isChecked, false,needReserve,null,mustReserve
        )
    }

    override fun logClickDownloadGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        isChecked: Boolean,
        needReserve: Boolean,
        mustReserve: Boolean
    ) {
        // With no ad parameter, this overload forwards to the helper's shorter overload and adds
        // no fixed values.
        GameActionLogHelper.logClickDownloadGameNew(
            page, location, gameId, gameExt, gameAdId,
            isChecked, needReserve, mustReserve
        )
    }

    override fun logClickDownloadGameWithFeed(
        page: String,
        location: String,
        gameId: String,
        isChecked: Boolean,
        gameExt: String,
        gameAdId: String,
        position: Int,
        needReserve: Boolean,
        mustReserve: Boolean
    ) {
        // isChecked comes before gameExt and gameAdId here, unlike the other download methods, and
        // the call mirrors that order.
        GameActionLogHelper.logClickDownloadGameWithFeed(
            page, location, gameId, isChecked, gameExt, gameAdId,
            position, needReserve, mustReserve
        )
    }

    override fun logClickGameSimply(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        gameStatus: String,
        ad: Any?,
        progress: Any?,
        position: String
    ) {
        // ad and progress are forwarded as Any? without any cast in this class. position is a
        // String here, not the Int used by the WithFeed methods.
        GameActionLogHelper.logClickGameSimply(page, location, gameId, gameExt, gameAdId, gameStatus, ad, progress, position)
    }

    override fun logClickInstallGame(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        source: String
    ) {
        GameActionLogHelper.logClickInstallGame(page, location, gameId, gameExt, gameAdId, source)
    }

    override fun logClickInstallGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String
    ) {
        GameActionLogHelper.logClickInstallGameNew(page, location, gameId, gameExt, gameAdId)
    }

    /**
     * Same narrowing as the other ad overloads: null is allowed, and a non-PromoteInfo object
     * throws.
     */
    override fun logClickInstallGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?
    ) {
        GameActionLogHelper.logClickInstallGameNew(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?)
    }

    override fun logClickInstallGameWithFeed(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        position: Int
    ) {
        GameActionLogHelper.logClickInstallGameWithFeed(page, location, gameId, gameExt, gameAdId, position)
    }

    override fun logClickLaunchGame(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        source: String
    ) {
        GameActionLogHelper.logClickLaunchGame(page, location, gameId, gameExt, gameAdId, source)
    }

    override fun logClickLaunchGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String
    ) {
        GameActionLogHelper.logClickLaunchGameNew(page, location, gameId, gameExt, gameAdId)
    }

    override fun logClickLaunchGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?,
        source: Any?
    ) {
        // The ad uses the safe cast, so a wrong type logs as null. source stays Any? and is passed
        // on uncast.
        GameActionLogHelper.logClickLaunchGameNew(
            page, location, gameId, gameExt, gameAdId,
            ad as? PromoteInfo, source
        )
    }

    override fun logClickLaunchGameWithFeed(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        position: Int
    ) {
        GameActionLogHelper.logClickLaunchGameWithFeed(page, location, gameId, gameExt, gameAdId, position)
    }

    override fun logClickMyBook(page: String, source: String) {
        GameActionLogHelper.logClickMyBook(page, source)
    }

    override fun logClickPauseGame(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        source: String
    ) {
        GameActionLogHelper.logClickPauseGame(page, location, gameId, gameExt, gameAdId, source)
    }

    /**
     * The pause forwarders come in four shapes: with source, without extras, with ad, and with ad
     * plus a progress String.
     */
    override fun logClickPauseGameNew(page: String, location: String, gameId: String, gameExt: String, gameAdId: String) {
        GameActionLogHelper.logClickPauseGameNew(page, location, gameId, gameExt, gameAdId)
    }

    override fun logClickPauseGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?
    ) {
        GameActionLogHelper.logClickPauseGameNew(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?)
    }

    override fun logClickPauseGameNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?,
        progress: String
    ) {
        // progress is a non-null String here, while logClickGameSimply accepts it as Any?.
        GameActionLogHelper.logClickPauseGameNew(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?, progress)
    }

    override fun logClickPauseGameWithFeed(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        position: Int
    ) {
        GameActionLogHelper.logClickPauseGameWithFeed(page, location, gameId, gameExt, gameAdId, position)
    }

    override fun logClickPlay(page: String, location: String, gameId: String, gameExt: String, gameAdId: String) {
        GameActionLogHelper.logClickPlay(page, location, gameId, gameExt, gameAdId)
    }

    override fun logClickPlay(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?
    ) {
        // Checked cast again, so a wrong-typed ad fails the play click log with an exception
        // rather than dropping the ad.
        GameActionLogHelper.logClickPlay(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?)
    }

    override fun logClickPlayWithFeed(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        position: Int
    ) {
        GameActionLogHelper.logClickPlayWithFeed(page, location, gameId, gameExt, gameAdId, position)
    }

    override fun logClickWaitingWifi(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        source: String
    ) {
        GameActionLogHelper.logClickWaitingWifi(page, location, gameId, gameExt, gameAdId, source)
    }

    override fun logClickWaitingWifiNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String
    ) {
        GameActionLogHelper.logClickWaitingWifiNew(page, location, gameId, gameExt, gameAdId)
    }

    override fun logClickWaitingWifiNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?
    ) {
        // Same checked-cast rule as the play and pause overloads that take an ad.
        GameActionLogHelper.logClickWaitingWifiNew(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?)
    }

    override fun logClickWaitingWifiNew(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        ad: Any?,
        progress: String
    ) {
        // As with pause, the progress variant adds only a String progress after the narrowed ad.
        GameActionLogHelper.logClickWaitingWifiNew(page, location, gameId, gameExt, gameAdId, ad as PromoteInfo?, progress)
    }

    override fun logClickWaitingWifiWithFeed(
        page: String,
        location: String,
        gameId: String,
        gameExt: String,
        gameAdId: String,
        position: Int
    ) {
        GameActionLogHelper.logClickWaitingWifiWithFeed(page, location, gameId, gameExt, gameAdId, position)
    }

    /**
     * The status forwarders take a GameAdLogDataWrapper instead of separate id, ext and ad fields,
     * so no casting happens here.
     */
    override fun logGameFailStatus(page: String, gameStatus: GameAdLogDataWrapper, location: String) {
        GameActionLogHelper.logGameFailStatus(page, gameStatus, location)
    }

    override fun logGameFinishedStatus(page: String, gameStatus: GameAdLogDataWrapper, location: String) {
        GameActionLogHelper.logGameFinishedStatus(page, gameStatus, location)
    }

    /**
     * This method takes location before gameStatus, unlike the other status methods, and adds a
     * status String. It forwards in that same order.
     */
    override fun logGameInstallStatus(page: String, location: String, gameStatus: GameAdLogDataWrapper, status: String) {
        GameActionLogHelper.logGameInstallStatus(page, location, gameStatus, status)
    }

    override fun logGamePauseStatus(page: String, gameStatus: GameAdLogDataWrapper, location: String) {
        GameActionLogHelper.logGamePauseStatus(page, gameStatus, location)
    }

    override fun logGameStartStatus(page: String, gameStatus: GameAdLogDataWrapper, location: String) {
        GameActionLogHelper.logGameStartStatus(page, gameStatus, location)
    }

    /**
     * This is the last status forwarder and follows the page, wrapper, location order.
     */
    override fun logGameWaitingWifiStatus(page: String, gameStatus: GameAdLogDataWrapper, location: String) {
        GameActionLogHelper.logGameWaitingWifiStatus(page, gameStatus, location)
    }

}
