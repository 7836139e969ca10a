/*
 * Handles one router action by reading the query of the routed URI and opening a landing dialog
 * for a square, a game, a chatroom or a tab. A query value picks the branch. Square data comes
 * from a local cache, while game and chatroom data are loaded through Rx chains that do their work
 * on IO and deliver on the main thread. Every branch ends in showDialog, which logs and then shows
 * the fragment, or in logResult, which sends a tracking event directly. Every method except
 * actionType, and every Rx callback, first lets PatchProxy take over and returns early when it
 * does.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.circle.view.DialogLandingCommon
import com.netease.gl.compfeed.circle.view.DialogLandingTab
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * 打开落地页
 */
@SuppressLint("CheckResult")
class OpenLandingHandler : SupportAuthRouterHandler() {

    /**
     * The string constants are two result markers and four landing type codes; the handler's
     * branches compare against Util.d values instead of these.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        //正常
        private const val SUCCESS = "1"
        //异常
        private const val FAIL = "0"
        //广场
        private const val TYPE_SQUARE = "1"
        //游戏
        private const val TYPE_GAME = "2"
        //tab
        private const val TYPE_TAB = "3"
        //聊天室
        private const val TYPE_CHAT_ROOM = "4"

    }

    /**
     * Reports 97 as the action type this handler answers to.
     */
    override fun actionType(): Int {
        return 97
    }

    /**
     * The body returns without effect when either argument is null. It never throws for an unknown
     * landing value, because the when has no else branch.
     */
    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, params),
                    this,
                    it,
                    false,
                    82256,
                    arrayOf(
                        Context::class.java,
                        GlRouterParams::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // Both guards must pass before any parsing; a null context or null params ends the call
        // silently.
        val ctx = context ?: return
        val p = params ?: return
        // params.value is treated as a URI string, and all inputs below are read from its query
        // parameters.
        val uri = Uri.parse(p.value)
        val land = uri.getQueryParameter(Util.d(""))
        // A missing parameter gives null, which matches none of the branches, so nothing happens
        // and nothing is logged.
        when (land) {
            Util.d("") -> {
                val squareId = uri.getQueryParameter(Util.d(""))
                // A missing id skips the branch without logging.
                if (squareId != null) {
                    val square =
                        Sdks.serviceFeedSdk.squareCache()
                            .getSquare(squareId)
                    // A square absent from the cache is logged with the same value for result and
                    // isExpose and an empty info string, and no dialog is built.
                    if (square == null) {
                        val omit = Util.d("")
                        logResult(omit, omit, Util.d(""), "")
                    } else {
                        // The info payload is a one-key JSON object string; for squareId "42" it
                        // holds the string "42" under that key.
                        val install = JSONObject()
                        install.put(Util.d(""), squareId)
                        val info = install.toString()
                        showDialog(ctx, DialogLandingCommon.toSquare(square), Util.d(""), info)
                    }
                }
            }
            // The game lookup is asynchronous; handleInternal returns before any dialog can
            // appear.
            Util.d("") -> {
                val gameId = uri.getQueryParameter(Util.d(""))
                if (gameId != null) {
                    reqGameInfo(ctx, gameId)
                }
            }
            // The chatroom lookup is asynchronous as well and reports its outcome from the Rx
            // callbacks.
            Util.d("") -> {
                val chatroomId = uri.getQueryParameter(Util.d(""))
                if (chatroomId != null) {
                    reqChatroomInfo(ctx, chatroomId)
                }
            }
            // A tab branch needs no lookup. It maps the tab parameter to a tab string and opens
            // DialogLandingTab right away.
            Util.d("") -> {
                val tab = uri.getQueryParameter(Util.d(""))
                if (tab != null) {
                    // Two known tab values are gated by MarketChannelHelper flags and map to an
                    // empty string when their flag is off. Any other value falls to the else
                    // mapping.
                    val tabStr = when (tab) {
                        Util.d("") -> {
                            if (MarketChannelHelper.isShowDiscoveryZennoRioTab()) {
                                Util.d("")
                            } else {
                                ""
                            }
                        }
                        Util.d("") -> {
                            if (MarketChannelHelper.isShowDiscoveryRecommendTab()) {
                                Util.d("")
                            } else {
                                ""
                            }
                        }
                        else -> {
                            // The fallback covers every tab value not matched above, so an
                            // unrecognised tab still opens a dialog.
                            Util.d("")
                        }
                    }
                    // The info argument is empty here, so the log entry for a tab landing carries
                    // no extra data.
                    showDialog(ctx, DialogLandingTab.newInstance(tabStr), Util.d(""), "")
                }
            }
            Util.d("") -> {
                val tab = uri.getQueryParameter(Util.d(""))
                if (tab != null) {
                    // A two-way mapping: a tab equal to the compared value gets the first string,
                    // and every other tab gets the second.
                    val tabStr = if (tab == Util.d("")) Util.d("") else Util.d("")
                    showDialog(ctx, DialogLandingTab.newInstance(tabStr), Util.d(""), "")
                }
            }
        }
    }

    /**
     * Tries the single-game query first and falls back to reqGameInfoRemote. That happens either
     * when it emits null or when it fails.
     */
    private fun reqGameInfo(context: Context, gameId: String) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, gameId),
                    this,
                    it,
                    false,
                    82258,
                    arrayOf(
                        Context::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // Every step uses a safe call, so a null repo or a null observable means nothing is
        // subscribed and nothing is logged.
        RepoHelper.getHomeRepo()?.loadGameById(gameId)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer<GameInfoEntity> { gameInfo ->
                if (changeQuickRedirect?.let {
                        PatchProxy.proxy(
                            arrayOf(this, context, gameId, gameInfo),
                            null,
                            it,
                            true,
                            82266,
                            arrayOf(
                                OpenLandingHandler::class.java,
                                Context::class.java,
                                String::class.java,
                                GameInfoEntity::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                // A null game does not end the flow; it triggers the full-list lookup in
                // reqGameInfoRemote.
                if (gameInfo == null) {
                    reqGameInfoRemote(context, gameId)
                } else {
                    showGameLandingDialogIfNeed(context, gameInfo)
                }
            }, Consumer<Throwable> {
                // An error is not logged here. The callback falls through to the remote lookup,
                // which does its own logging.
                if (changeQuickRedirect?.let { p1 ->
                        PatchProxy.proxy(
                            arrayOf(this, context, gameId, it),
                            null,
                            p1,
                            true,
                            82267,
                            arrayOf(
                                OpenLandingHandler::class.java,
                                Context::class.java,
                                String::class.java,
                                Throwable::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                reqGameInfoRemote(context, gameId)
            })
    }

    /**
     * Loads the whole game list and searches it locally. Both a miss and an error end in
     * logResult, so this path always records an outcome when the chain is subscribed.
     */
    private fun reqGameInfoRemote(context: Context, gameId: String) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, gameId),
                    this,
                    it,
                    false,
                    82259,
                    arrayOf(Context::class.java, String::class.java),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        //拉取所有游戏的数据
        RepoHelper.getHomeRepo()?.getGameCenterListRx()
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(Consumer<List<Any?>> {
                // Inside the callback, `it` is the emitted list; the proxy gets it together with
                // context and gameId.
                if (changeQuickRedirect?.let { p1 ->
                        PatchProxy.proxy(
                            arrayOf(this, context, gameId, it),
                            null,
                            p1,
                            true,
                            82268,
                            arrayOf(
                                OpenLandingHandler::class.java,
                                Context::class.java,
                                String::class.java,
                                List::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                // Each element is cast to GameInfoEntity and compared by squareId against gameId.
                // find returns the first match, or null for an empty list or no match.
                val gameInfo = it.asSequence().map { i ->
                    i as GameInfoEntity
                }.find { g ->
                    g.squareId == gameId
                }
                // Not found is logged with identical result and isExpose values and an empty info
                // string.
                if (gameInfo == null) {
                    val omit = Util.d("")
                    logResult(omit, omit, Util.d(""), "")
                } else {
                    showGameLandingDialogIfNeed(context, gameInfo)
                }
            }, Consumer<Throwable> {
                // On failure the proxy receives only this and the throwable, unlike the success
                // callback, which also passes context and gameId.
                if (changeQuickRedirect?.let { p1 ->
                        PatchProxy.proxy(
                            arrayOf(this, it),
                            null,
                            p1,
                            true,
                            82269,
                            arrayOf(OpenLandingHandler::class.java, Throwable::class.java),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                val omit = Util.d("")
                logResult(omit, omit, Util.d(""), "")
            })
    }

    /**
     * Decides between showing the game dialog and only logging. Either outcome carries the game's
     * appKey in info.
     */
    private fun showGameLandingDialogIfNeed(context: Context, gameInfo: GameInfoEntity) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, gameInfo),
                    this,
                    it,
                    false,
                    82260,
                    arrayOf(
                        Context::class.java,
                        GameInfoEntity::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // For an appKey "k1", info becomes a one-key JSON object string holding "k1".
        val info = JSONObject().also {
            it.put(Util.d(""), gameInfo.appKey)
        }.toString()
        // Only these three androidBtnType values lead to a dialog; any other value, including
        // null, takes the log-only branch.
        if (gameInfo.androidBtnType == Util.d("") || gameInfo.androidBtnType == Util.d("") || gameInfo.androidBtnType == Util.d("")) {
            showDialog(context, DialogLandingCommon.toGame(gameInfo), Util.d(""), info)
        } else {
            // No dialog is shown here. The event records the game's info with its own result,
            // exposure and type values.
            logResult(Util.d(""), Util.d(""), Util.d(""), info)
        }
    }

    /**
     * Fetches chatroom detail and shows a dialog only when the detail is present and its server
     * type is supported. The other outcomes are logged.
     */
    private fun reqChatroomInfo(context: Context, chatroomId: String) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, chatroomId),
                    this,
                    it,
                    false,
                    82257,
                    arrayOf(
                        Context::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // With a null repo or a null observable, nothing subscribes and nothing is logged.
        RepoHelper.getChatroomRepo()?.getChatroomDetail(chatroomId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer<GLResult<*>> {
                if (changeQuickRedirect?.let { p1 ->
                        PatchProxy.proxy(
                            arrayOf(this, context, it),
                            null,
                            p1,
                            true,
                            82264,
                            arrayOf(
                                OpenLandingHandler::class.java,
                                Context::class.java,
                                GLResult::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                // The result's specific payload is cast to a nullable Chatroom. A payload of
                // another non-null type would throw here instead of reaching the null check.
                val chatroom = it.specific as Chatroom?
                val omit = Util.d("")
                // The type value in omit is shared by every outcome below, so all chatroom log
                // entries carry the same type.
                if (chatroom == null) {
                    val omit1 = Util.d("")
                    logResult(omit1, omit1, omit, "")
                } else {
                    // info bundles squareId, serverId and name as a three-key JSON object string.
                    val info = JSONObject().also {json->
                        json.put(Util.d(""), chatroom.squareId)
                        json.put(Util.d(""), chatroom.serverId)
                        json.put(Util.d(""), chatroom.name)
                    }.toString()
                    // An unsupported server type still logs the full info, but with its own result
                    // and exposure values and no dialog.
                    if (!chatroom.serverTypeSupport()) {
                        logResult(
                            Util.d(""),
                            Util.d(""),
                            omit,
                            info
                        )
                    } else {
                        showDialog(
                            context,
                            DialogLandingCommon.toChatRoom(chatroom),
                            omit,
                            info
                        )
                    }
                }
            }, Consumer<Throwable> {
                // A failed detail request logs with identical result and isExpose values and empty
                // info.
                if (changeQuickRedirect?.let { p1 ->
                        PatchProxy.proxy(
                            arrayOf(this, it),
                            null,
                            p1,
                            true,
                            82265,
                            arrayOf(OpenLandingHandler::class.java, Throwable::class.java),
                            Unit::class.java
                        ).isSupported
                    } == true) {
                    return@Consumer
                }
                val omit = Util.d("")
                logResult(omit, omit, Util.d(""), "")
            })
    }

    /**
     * Both the log entry and the dialog depend on the context type. Callers get no signal when
     * neither happens.
     */
    private fun showDialog(context: Context, fragment: DialogFragment, type: String, info: String = "") {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(context, fragment, type, info),
                    this,
                    it,
                    false,
                    82261,
                    arrayOf(
                        Context::class.java,
                        DialogFragment::class.java, String::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // Only a SelectSquareActivity context has its supportFragmentManager used here. Any other
        // context drops both the event and the dialog.
        if (context is SelectSquareActivity) {
            val omit = Util.d("")
            logResult(omit, omit, type, info)
            // Logging comes first, so the event is recorded before show is called; the fragment is
            // added without a tag.
            fragment.show(context.supportFragmentManager, null)
        }
    }

    /**
     * Sends a single tracking event; every outcome of this handler reaches the tracker through
     * here.
     */
    private fun logResult(result: String, isExpose: String, type: String, info: String) {
        if (changeQuickRedirect?.let {
                PatchProxy.proxy(
                    arrayOf(result, isExpose, type, info),
                    this,
                    it,
                    false,
                    82263,
                    arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            } == true) {
            return
        }
        // After the two leading arguments come four pairs, each a Util.d value followed by result,
        // isExpose, type and info, in that order.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            result, Util.d(""), isExpose, Util.d(""), type, Util.d(""),
            info)
    }
}
