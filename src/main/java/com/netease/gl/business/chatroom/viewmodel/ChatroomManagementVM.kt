/*
 * Backs the chatroom channel-management screen: it loads a server's channel groups, deletes a
 * group, and saves new orders for channels and for channel groups. Each public method first lets a
 * Robust patch take over. Otherwise it starts a chatroomRepo request, hands the subscription to
 * addDispose, and posts the outcome into a private MutableLiveData that the screen reads through a
 * read-only LiveData field. The success and error callbacks can be patched on their own, and
 * errors are only printed, so a failed request leaves the matching LiveData unchanged. The methods
 * do not depend on each other's order, and only deleteChannelGroup also signals dialogLd.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import com.netease.gl.servicenet.proto.result.GLProtoResult

class ChatroomManagementVM(application: Application): GLViewModel(application) {

    companion object {
        // Robust hot-patch redirect; when a patch is loaded, proxied calls are routed through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives the whole channel-list proto from queryChatroomGroups; it may hold null, because
     * the success callback accepts a nullable proto and posts it unchanged.
     */
    private val _groupListLd = MutableLiveData<ChatroomChannelListProto>()
    private val _channelSortResultLd = MutableLiveData<GLProtoResult>()
    private val _channelGroupSortResultLd = MutableLiveData<GLProtoResult>()
    private val _deleteGroupResultLd = MutableLiveData<GLProtoResult>()
    /**
     * Carries no data: each posted Unit is only a signal, and deleteChannelGroup is the only place
     * that posts it.
     */
    private val _dialogLd = MutableLiveData<Unit>()

    /**
     * Read-only views of the private holders, so only this view model can change them; since
     * values arrive through postValue, several posts made close together may reach observers only
     * as the last one.
     */
    val groupListLd: LiveData<ChatroomChannelListProto> = _groupListLd
    val channelSortResultLd: LiveData<GLProtoResult> = _channelSortResultLd
    val channelGroupSortResultLd: LiveData<GLProtoResult> = _channelGroupSortResultLd
    val deleteGroupResultLd: LiveData<GLProtoResult> = _deleteGroupResultLd
    val dialogLd: LiveData<Unit> = _dialogLd

    /**
     * The loaded groups are not returned; they arrive later through groupListLd, and only if the
     * request succeeds.
     */
    fun queryChatroomGroups(serverId: String) {
        if (PatchProxy.proxy(
                arrayOf(serverId),
                this,
                changeQuickRedirect,
                false,
                3630,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The patch replaced the whole method, so no request is made and no LiveData changes
            // unless the patch does it.
            return
        }
        // The request chain is composed with Rx2Schedulers.observableIoToMain() before
        // subscribing, and the Disposable goes to addDispose instead of being kept in a field.
        addDispose(userRepos.chatroomRepo.queryChannelGroupList(serverId).compose(
            Rx2Schedulers.observableIoToMain()
        ).subscribe(
            { protoResult: ChatroomChannelListProto? ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, protoResult),
                        null,
                        changeQuickRedirect,
                        true,
                        3634,
                        arrayOf(
                            ChatroomManagementVM::class.java,
                            ChatroomChannelListProto::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    // The callback is proxied as a static method (true, null target) that receives
                    // the view model as its first argument, so a patch can replace this lambda
                    // alone; 3634 and the types array identify it.
                    return@subscribe
                }
                // postValue can be called from any thread and hands the value to observers on the
                // main thread.
                _groupListLd.postValue(protoResult)
            }
        ) { throwable: Throwable->
            if (PatchProxy.proxy(
                    arrayOf(
                        throwable
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    3635,
                    arrayOf(
                        Throwable::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@subscribe
            }
            // No value is posted on failure, so observers of groupListLd keep whatever they last
            // saw and get no error signal.
            throwable.printStackTrace()
        })
    }


    /**
     * The outcome is published on deleteGroupResultLd rather than returned.
     */
    fun deleteChannelGroup(channelGroupId: String, serverId: String) {
        if (PatchProxy.proxy(
                arrayOf(channelGroupId, serverId),
                this,
                changeQuickRedirect,
                false,
                3633,
                arrayOf(
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The dialog signal goes out before the request starts, and nothing in this class posts a
        // matching signal afterwards.
        _dialogLd.postValue(Unit)
        addDispose(userRepos.chatroomRepo.deleteChannelGroup(channelGroupId, serverId)
            .compose(Rx2Schedulers.observableIoToMain()).subscribe(
                { result: GLProtoResult? ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(this@ChatroomManagementVM, result),
                            null,
                            changeQuickRedirect,
                            true,
                            3640,
                            arrayOf<Class<*>?>(
                                ChatroomManagementVM::class.java,
                                GLProtoResult::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // The view model is named here as this@ChatroomManagementVM; it is the same
                    // object as the bare this in queryChatroomGroups, because Kotlin lambdas do
                    // not rebind this.
                    _deleteGroupResultLd.postValue(result) }

            ) { throwable: Throwable->
                if (PatchProxy.proxy(
                        arrayOf(
                            throwable
                        ),
                        null,
                        changeQuickRedirect,
                        true,
                        3641,
                        arrayOf(
                            Throwable::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                // Errors are only printed, so after the dialog signal deleteGroupResultLd receives
                // nothing when the delete fails.
                throwable.printStackTrace()
            })
    }




    /**
     * channelMap and serverId go to channelSort unchanged; this class neither reads nor checks the
     * map, and the proxy describes the parameter with the raw Map class.
     */
    fun sortChatroomChannel(channelMap: Map<String, List<Channel>>, serverId: String) {
        if (PatchProxy.proxy(
                arrayOf(channelMap, serverId),
                this,
                changeQuickRedirect,
                false,
                3631,
                arrayOf<Class<*>?>(Map::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A supported patch ran in place of the method, so no sort request is sent.
            return
        }
        addDispose(userRepos.chatroomRepo.channelSort(channelMap, serverId).compose(
            Rx2Schedulers.observableIoToMain()
        ).subscribe(
            { protoResult: GLProtoResult? ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this@ChatroomManagementVM, protoResult),
                        null,
                        changeQuickRedirect,
                        true,
                        3636,
                        arrayOf<Class<*>?>(
                            ChatroomManagementVM::class.java,
                            GLProtoResult::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                // Channel sort results use their own holder, separate from
                // channelGroupSortResultLd, so the two kinds of reordering can be observed
                // independently.
                _channelSortResultLd.postValue(protoResult)
            }
        ) { throwable: Throwable->
            if (PatchProxy.proxy(
                    arrayOf(
                        throwable
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    3637,
                    arrayOf(
                        Throwable::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                return@subscribe
            }
            // A failed sort is only printed; channelSortResultLd keeps its previous value.
            throwable.printStackTrace()
        })
    }

    /**
     * The group list is passed to channelGroupSort unchanged, and the proxy describes it with the
     * raw List class.
     */
    fun sortChatroomChannelGroup(channelGroupList: List<ChannelGroup>, serverId: String) {
        if (PatchProxy.proxy(
                arrayOf(channelGroupList, serverId),
                this,
                changeQuickRedirect,
                false,
                3632,
                arrayOf<Class<*>?>(List::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Same pattern as sortChatroomChannel, with callback numbers 3638 and 3639 so a patch can
        // target these callbacks separately from the channel-sort ones.
        addDispose(userRepos.chatroomRepo.channelGroupSort(channelGroupList, serverId)
            .compose(Rx2Schedulers.observableIoToMain()).subscribe(
                { protoResult: GLProtoResult? ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(this@ChatroomManagementVM, protoResult),
                            null,
                            changeQuickRedirect,
                            true,
                            3638,
                            arrayOf<Class<*>?>(
                                ChatroomManagementVM::class.java,
                                GLProtoResult::class.java
                            ),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // A null protoResult is posted as is, so observers of channelGroupSortResultLd
                    // must allow null.
                    _channelGroupSortResultLd.postValue(protoResult)
                }

            ) { throwable: Throwable->
                if (PatchProxy.proxy(
                        arrayOf(
                            throwable
                        ),
                        null,
                        changeQuickRedirect,
                        true,
                        3639,
                        arrayOf(
                            Throwable::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                // A failure only prints the stack trace, so channelGroupSortResultLd is not
                // updated.
                throwable.printStackTrace()
            }
        )
    }
}
