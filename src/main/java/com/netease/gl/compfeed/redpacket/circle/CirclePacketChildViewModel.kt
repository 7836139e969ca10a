/*
 * Loads red packet data for a circle child screen and publishes it through two LiveData streams:
 * one for the result of opening a packet, one for packet detail with user info. Each request
 * method checks its inputs, asks the red packet repo for an Rx stream, runs it on IO and observes
 * on main, and posts the outcome to its LiveData. A failed request or bad input posts null, so
 * observers must treat null as failure. Subscriptions go through addDispose, which ties their
 * lifetime to the view model.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.RedPacketRepo
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailWithUser
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenResult
import com.netease.gl.servicenet.proto.result.GLResult

class CirclePacketChildViewModel constructor(application: Application) : GLViewModel(application) {
    /**
     * Backing store for openResultLd; only this class writes it, and observers see it as read-only
     * LiveData.
     */
    private val _openResultLd: MutableLiveData<RedPacketOpenResult> = MutableLiveData()
    val openResultLd: LiveData<RedPacketOpenResult> = _openResultLd

    private val _detailInfoLd: MutableLiveData<SquarePacketDetailWithUser> = MutableLiveData()
    val detailInfoLd: LiveData<SquarePacketDetailWithUser> = _detailInfoLd

    /**
     * Observers get either the open result or null. Null means the repo is missing, an argument is
     * null or empty, or the request failed.
     */
    fun reqOpenRedPacket(redPacketId: String?, appKey: String?, server: String?, roleId: String?) {
        // If a redirect is set in changeQuickRedirect and it handles this call, isSupported is
        // true and the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(redPacketId, appKey, server, roleId), this, changeQuickRedirect, false, 65741, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val redPacketRepo: RedPacketRepo? = RepoHelper.getRedPacketRepo()

        // The request is sent only when all four strings are non-empty. For example, appKey ""
        // skips the network call and posts null at once.
        if (redPacketRepo != null && !redPacketId.isNullOrEmpty() && !appKey.isNullOrEmpty() && !roleId.isNullOrEmpty() && !server.isNullOrEmpty()) {
            // The repo takes roleId before server, which is the reverse of this method's own
            // parameter order.
            addDispose(
                redPacketRepo.openSquareRedPacket(redPacketId, appKey, roleId, server).compose(
                    Rx2Schedulers.observableIoToMain()
                ).subscribe({ result: RedPacketOpenResult ->
                    if (PatchProxy.proxy(arrayOf<Any?>(this, result), null, changeQuickRedirect, true, 65743, arrayOf<Class<*>>(CirclePacketChildViewModel::class.java, RedPacketOpenResult::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    _openResultLd.postValue(result)
                }, { e: Throwable ->
                    if (PatchProxy.proxy(arrayOf<Any?>(this, e), null, changeQuickRedirect, true, 65744, arrayOf<Class<*>>(CirclePacketChildViewModel::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // Errors are turned into null so that observers get one value for every
                    // request.
                    _openResultLd.postValue(null)
                })
            )
        } else {
            _openResultLd.postValue(null)
        }
    }

    /**
     * Works like reqOpenRedPacket but without appKey, and posts to detailInfoLd.
     */
    fun reqRedPacketDetail(redPacketId: String?, roleId: String?, server: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(redPacketId, roleId, server), this, changeQuickRedirect, false, 65742, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val redPacketRepo: RedPacketRepo? = RepoHelper.getRedPacketRepo()

        if (redPacketRepo != null && !redPacketId.isNullOrEmpty() && !roleId.isNullOrEmpty() && !server.isNullOrEmpty()) {
            addDispose(
                redPacketRepo.querySquarePacketDetailWithUser(redPacketId, roleId, server).compose(
                    Rx2Schedulers.observableIoToMain()
                ).subscribe({ result: GLResult<SquarePacketDetailWithUser> ->
                    if (PatchProxy.proxy(arrayOf<Any?>(this, result), null, changeQuickRedirect, true, 65745, arrayOf<Class<*>>(CirclePacketChildViewModel::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    // Only the payload from getSpecific is posted. The rest of the GLResult
                    // wrapper is not passed on to observers.
                    _detailInfoLd.postValue(result.getSpecific())
                }, { e: Throwable ->
                    if (PatchProxy.proxy(arrayOf<Any?>(this, e), null, changeQuickRedirect, true, 65746, arrayOf<Class<*>>(CirclePacketChildViewModel::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }
                    _detailInfoLd.postValue(null)
                })
            )
        } else {
            _detailInfoLd.postValue(null)
        }
    }

    companion object {
        /**
         * This is shared by every instance and checked at the start of each method and callback.
         * While it is null, the normal code runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
