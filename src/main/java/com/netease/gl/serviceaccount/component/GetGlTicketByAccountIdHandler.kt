/*
 * Handles a web bridge request for a ticket tied to a given account id: it parses the request,
 * looks up that account's auth on a background thread, exchanges it for a ticket through the auth
 * repository and replies through the bridge callback on the main thread. Results travel as a Pair
 * whose Boolean marks "no usable login" and whose String holds the ticket, and onTicketResult
 * turns that pair into a not-found, interrupt or success reply. Each new request disposes the
 * previous subscription, which is kept in a field and also added to the shared
 * compositeDisposable.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.model.GameAuth
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceaccount.proto.auth.AbsAuth
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodlikeTicket
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodlikeTicket
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class GetGlTicketByAccountIdHandler : GlBridgeHandlerWrapper(Util.d("")) {

    /**
     * Holds the latest exchange subscription so the next call can cancel it before starting
     * another.
     */
    private var mExchangeGlTicketDisposable: Disposable? = null

    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        val request = X5WebUtils.string2Request(data, RequestGetGodlikeTicket.REQUEST_TYPE_TOKEN)
        val data = request?.data as RequestGetGodlikeTicket?
        val uid = data?.getAccountId()
        // A request that fails to parse, has no data or carries an empty account id gets a
        // not-found reply here, and the repository is never touched.
        if (uid.isNullOrEmpty()) {
            Sdks.onCallBackNotFound(function)
            return
        } else {
            val authRepo = RepoHelper.getAuthRepo()
            // With no auth repository the caller gets an interrupt reply, not a not-found.
            if (authRepo == null) {
                Sdks.onCallBackInterrupt(function)
            } else {
                // Only one ticket exchange runs at a time
                mExchangeGlTicketDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                // The callable yields the (noLogin, auth) pair for uid, flatMap chains the
                // repository exchange onto it, and compose runs the work on IO and delivers
                // results on main.
                val d = Rx2Creator.createObservable(GetGlTicketByAccountIdCallable(authRepo, uid))
                    .flatMap {
                        exchangeTicket(authRepo, it)
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        onTicketResult(function, it)
                    }, {
                        onTicketError(function, it)
                    })
                mExchangeGlTicketDisposable = d
                if (d != null) {
                    compositeDisposable.add(d)
                }
            }
        }
    }

    companion object {
        /**
         * A true no-login flag, a null auth or an auth that is neither GameAuth nor URSAuth all
         * emit Pair(true, null) at once without a network call; game and URS auth go through their
         * own repository exchange. For example, a GameAuth whose exchange emits "abc" becomes
         * Pair(false, "abc").
         */
        private fun exchangeTicket(authRepo: AuthRepo, absAuthPair: Pair<Boolean, AbsAuth?>): ObservableSource<Pair<Boolean, String?>> {
            val noLogin = absAuthPair.first
            val absAuth = absAuthPair.second
            return if (noLogin || absAuth == null) {
                Observable.just(Pair(true, null))
            } else {
                when (absAuth) {
                    is GameAuth -> {
                        authRepo.exchangeGodTicketByGame(absAuth).map {
                            toGameTicketPair(it)
                        }
                    }
                    is URSAuth -> {
                        authRepo.exchangeGodTicketByUrs(absAuth).map {
                            toUrsTicketPair(it)
                        }
                    }
                    else -> {
                        Observable.just(Pair(true, null))
                    }
                }
            }
        }

        private fun toGameTicketPair(gameTicket: String): Pair<Boolean, String?> {
            return Pair(false, gameTicket)
        }

        private fun toUrsTicketPair(ursTicket: String): Pair<Boolean, String?> {
            return Pair(false, ursTicket)
        }

        /**
         * A true flag gives not-found; a false flag with a null or empty ticket gives interrupt;
         * any other ticket is wrapped in a success result and serialized for the page.
         */
        private fun onTicketResult(function: CallBackFunction, ticketPair: Pair<Boolean, String?>) {
            if (ticketPair.first) {
                Sdks.onCallBackNotFound(function)
            } else {
                val ticket = ticketPair.second
                if (TextUtils.isEmpty(ticket)) {
                    Sdks.onCallBackInterrupt(function)
                } else {
                    val result = ResultGetGodlikeTicket().apply {
                        this.ticket = ticket
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultCallbackTicket()))
                }
            }
        }

        /**
         * Any failure during lookup or exchange is printed and answered as an interrupt, the same
         * reply as a missing repository.
         */
        private fun onTicketError(function: CallBackFunction, throwable: Throwable) {
            throwable.printStackTrace()
            Sdks.onCallBackInterrupt(function)
        }
    }
}
