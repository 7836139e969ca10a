/*
 * Exposes chatroom setting actions as LiveData streams. Each public method starts one request
 * against a chatroom repository or the app-info service and posts the outcome into its own private
 * MutableLiveData, which a matching public field exposes read-only. Every method and every stream
 * callback first asks Robust's PatchProxy whether an installed patch handles it, and returns early
 * if so. Requests are independent: no method reads another's results, calls may overlap, and each
 * subscription's Disposable is passed to addDispose. Most failures are only printed, so observers
 * of those streams receive nothing; getShareInfo and inactiveGuildChatroom post a failure value
 * instead.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.ObservableSource

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ChatroomSettingViewModel(application: Application) : GLViewModel(application) {

    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each private MutableLiveData here is fed by exactly one request method. Values arrive
     * through postValue, which may be called from any thread; if several posts happen before the
     * main thread runs, observers get only the last one.
     */
    private val _chatroomInfoLd: MutableLiveData<GLResult<Chatroom>> = MutableLiveData()

    private val _myInfoLd: MutableLiveData<ChatroomMember> = MutableLiveData()

    private val _quitRoomLd: MutableLiveData<GLProtoResult> = MutableLiveData()

    private val _quitChannelLd: MutableLiveData<GLProtoResult> = MutableLiveData()

    /**
     * The star projection lets this hold whatever GLResult type chatroomMute emits, without the
     * view model naming its payload.
     */
    private val _chatroomMuteLd: MutableLiveData<GLResult<*>> = MutableLiveData()

    private val _profileLd: MutableLiveData<ChatroomMemberProfile> = MutableLiveData()

    private val _roleCardProfileLd: MutableLiveData<ChatroomMemberProfile> = MutableLiveData()

    private val _roleCardSettingLd: MutableLiveData<GLProtoResult> = MutableLiveData()

    /**
     * Holds the chatroom paired with a channel that may be null, or a result built from
     * GLProtoResult.UNKNOWN when the request could not start or failed.
     */
    private val _shareInfoLd: MutableLiveData<GLResult<Pair<Chatroom, Channel?>>> = MutableLiveData()

    /**
     * May hold null after a failed request, so observers must handle a null value.
     */
    private val _inactiveGuildRoomLd: MutableLiveData<GLProtoResult> = MutableLiveData()

    /**
     * The public fields are typed LiveData, so callers can observe results but cannot post into
     * them.
     */
    val chatRoomInfoLd: LiveData<GLResult<Chatroom>> = _chatroomInfoLd

    val myInfoLd: LiveData<ChatroomMember> = _myInfoLd

    val quitRoomLd: LiveData<GLProtoResult> = _quitRoomLd

    val quitChannelLd: LiveData<GLProtoResult> = _quitChannelLd

    val chatroomMuteLd: LiveData<GLResult<*>> = _chatroomMuteLd

    val profileLd: LiveData<ChatroomMemberProfile> = _profileLd

    val roleCardProfileLd: LiveData<ChatroomMemberProfile> = _roleCardProfileLd

    val roleCardSettingLd: LiveData<GLProtoResult> = _roleCardSettingLd

    val shareInfoLd: LiveData<GLResult<Pair<Chatroom, Channel?>>> = _shareInfoLd

    val inactiveGuildRoomLd: LiveData<GLProtoResult> = _inactiveGuildRoomLd

    fun inactiveGuildChatroom(serverId: String?, appKey: String?, server: String?, guildId: String?, roleId: String?) {
        // If an installed patch reports isSupported for this call, signature and arguments, the
        // patch has run and the original body is skipped. Every method and lambda below uses the
        // same check.
        if (PatchProxy.proxy(arrayOf(serverId, appKey, server, guildId, roleId), this, changeQuickRedirect, false, 3653, arrayOf(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val repo = getUserRepos().chatroomRepo
        // orEmpty turns each null argument into an empty string, so the repository call never
        // receives null.
        addDispose(repo.inactiveGameGuildChatRoom(serverId.orEmpty(), appKey.orEmpty(), server.orEmpty(), guildId.orEmpty(), roleId.orEmpty())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    // Lambda-level patch check in static form: the view model is passed explicitly
                    // as the first argument, together with the emitted value.
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3674, arrayOf(ChatroomSettingViewModel::class.java, GLProtoResult::class.java), Unit::class.java).isSupported) {
                        _inactiveGuildRoomLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3675, arrayOf(ChatroomSettingViewModel::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        // On error, null is posted rather than nothing, so observers learn that
                        // the request ended without a result.
                        _inactiveGuildRoomLd.postValue(null)
                        it.printStackTrace()
                    }
                }))
    }

    fun quitChannel(serverId: String?, channelId: String?) {
        if (PatchProxy.proxy(arrayOf(serverId, channelId), this, changeQuickRedirect, false, 3648, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A missing id means no request and no post, so quitChannelLd stays unchanged.
        if (channelId == null || serverId == null) {
            return
        }
        addDispose(getUserRepos().chatroomRepo
                .quitChannel(serverId, channelId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3666, arrayOf(ChatroomSettingViewModel::class.java, GLProtoResult::class.java), Unit::class.java).isSupported) {
                        _quitChannelLd.postValue(it)
                    }
                }, Consumer {
                    // Errors are only printed; quitChannelLd gets no value on failure.
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3667, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * channelId defaults to null and is forwarded unchanged, so callers may ask for share info of
     * the chatroom alone.
     */
    fun getShareInfo(serverId: String?, channelId: String? = null) {
        if (PatchProxy.proxy(arrayOf(serverId, channelId), this, changeQuickRedirect, false, 3651, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The repository comes from RepoHelper here, not getUserRepos(), and may be null.
        val chatroomRepo = RepoHelper.getChatroomRepo()
        // isNullOrBlank also rejects whitespace. For example, serverId "   " posts the UNKNOWN
        // result at once and sends no request. After this check serverId is smart-cast to non-null
        // for the call below.
        if (chatroomRepo == null || serverId.isNullOrBlank()) {
            _shareInfoLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }
        addDispose(chatroomRepo.getChatroomShareInfo(serverId, channelId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3672, arrayOf(ChatroomSettingViewModel::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        _shareInfoLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3673, arrayOf(ChatroomSettingViewModel::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        // Posts the same UNKNOWN result as the precondition branch, so observers
                        // see one failure shape whether the request never started or failed.
                        _shareInfoLd.postValue(GLResult(GLProtoResult.UNKNOWN))
                        Log.e(Util.d(""), Util.d(""), it)
                    }
                }))
    }

    fun roleInfoCardSetting(serverId: String, toOpen: Boolean) {
        // The Boolean is boxed for the patch check as a byte, 1 or 0, while the signature array
        // lists the primitive boolean type.
        if (PatchProxy.proxy(arrayOf(serverId, (if (toOpen) 1 else 0).toByte()), this, changeQuickRedirect, false, 3650, arrayOf(String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Four string arguments are sent. Only the fourth depends on toOpen, which picks between
        // two fixed values; the first three are the same on every call.
        addDispose(getUserRepos().chatroomRepo
                .setChatroomMemberProfile(
                        Util.d(""),
                        serverId,
                        Util.d(""),
                        if (toOpen) {
                            Util.d("")
                        } else {
                            Util.d("")
                        }
                ).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3670, arrayOf(ChatroomSettingViewModel::class.java, GLProtoResult::class.java), Unit::class.java).isSupported) {
                        _roleCardSettingLd.postValue(it)
                    }
                }, Consumer {
                    // A stream error is only printed, so roleCardSettingLd is not updated when the
                    // request fails.
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3671, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Loads the chatroom's details for serverId. The GLResult is posted as received, so any
     * failure it reports reaches observers, while a stream error is only printed.
     */
    fun getChatroomInfo(serverId: String) {
        if (PatchProxy.proxy(arrayOf(serverId), this, changeQuickRedirect, false, 3645, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(getUserRepos()
                .chatroomRepo
                .getChatroomDetail(serverId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3660, arrayOf(ChatroomSettingViewModel::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        _chatroomInfoLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3661, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Queries the current user's membership record in the chatroom and posts it to myInfoLd.
     * Nothing is posted if the stream errors.
     */
    fun getMyInfoInChatroom(serverId: String) {
        if (PatchProxy.proxy(arrayOf(serverId), this, changeQuickRedirect, false, 3646, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(getUserRepos()
                .chatroomRepo
                .queryMyInfo(serverId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3662, arrayOf(ChatroomSettingViewModel::class.java, ChatroomMember::class.java), Unit::class.java).isSupported) {
                        _myInfoLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3663, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Asks the repository to leave the chatroom and posts the protocol result to quitRoomLd. A
     * stream error leaves quitRoomLd unchanged.
     */
    fun quitChatroom(serverId: String) {
        if (PatchProxy.proxy(arrayOf(serverId), this, changeQuickRedirect, false, 3647, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(getUserRepos()
                .chatroomRepo
                .quitChatroom(serverId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3664, arrayOf(ChatroomSettingViewModel::class.java, GLProtoResult::class.java), Unit::class.java).isSupported) {
                        _quitRoomLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3665, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Forwards the mute flag to chatroomMute unchanged and posts the repository's GLResult to
     * chatroomMuteLd. The same call both turns muting on and turns it off.
     */
    fun disturbSetting(serverId: String, mute: Boolean) {
        if (PatchProxy.proxy(arrayOf(serverId, (if (mute) 1 else 0).toByte()), this, changeQuickRedirect, false, 3649, arrayOf(String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        addDispose(getUserRepos()
                .chatroomRepo
                .chatroomMute(serverId, mute)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3668, arrayOf(ChatroomSettingViewModel::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                        _chatroomMuteLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3669, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Uses the one-argument profile query and posts to profileLd. getChatroomRoleProfile uses a
     * two-argument overload and a separate LiveData, so the two results never overwrite each
     * other.
     */
    fun getMemberProfile(serverId: String) {
        if (PatchProxy.proxy(arrayOf(serverId), this, changeQuickRedirect, false, 3643, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(getUserRepos()
                .chatroomRepo
                .queryChatroomMemberProfile(serverId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3654, arrayOf(ChatroomSettingViewModel::class.java, ChatroomMemberProfile::class.java), Unit::class.java).isSupported) {
                        _profileLd.postValue(it)
                    }
                }, Consumer {
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3655, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }

    /**
     * Chain: look up app info by squareId, take its app key, and only for the one accepted key
     * query the member profile for serverId; the profile then goes to roleCardProfileLd. A failure
     * at any step ends in the error consumer.
     */
    fun getChatroomRoleProfile(serverId: String, squareId: String) {
        if (PatchProxy.proxy(arrayOf(serverId, squareId), this, changeQuickRedirect, false, 3644, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(ImSdks.serviceConfigSdk.appInfoManager()
                .getAppInfoBySquareIdRx(squareId)
                .map(Function {
                    // A patch handling this step returns the app key itself, which is cast to a
                    // nullable String.
                    val proxyResult = PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3656, arrayOf(Pair::class.java), String::class.java)
                    if (proxyResult.isSupported) {
                        proxyResult.result as String?
                    } else {
                        // The key comes from the nullable second element of the pair. If that
                        // element or its appKey is null, the map yields null, which RxJava 2 does
                        // not allow, so the stream ends with an error.
                        it.second?.appKey
                    }
                })
                .flatMap(Function {
                    // A patch handling this step must supply the whole inner ObservableSource of
                    // profiles.
                    val proxyResult = PatchProxy.proxy(arrayOf(this, serverId, it), null, changeQuickRedirect, true, 3657, arrayOf(ChatroomSettingViewModel::class.java, String::class.java, String::class.java), ObservableSource::class.java)
                    if (proxyResult.isSupported) {
                        @Suppress("UNCHECKED_CAST")
                        proxyResult.result as ObservableSource<ChatroomMemberProfile>
                    } else {
                        // Only one app key is supported; any other fails the stream
                        when (it) {
                            // For the accepted key, the repository query becomes the inner stream
                            // whose profile is emitted. The exception thrown in the else branch is
                            // turned by flatMap into onError rather than crashing.
                            Util.d("") -> getUserRepos()
                                    .chatroomRepo
                                    .queryChatroomMemberProfile(serverId, Util.d(""))
                            else -> throw IllegalStateException(Util.d(""))
                        }
                    }
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer {
                    // Only a profile that got through both the key lookup and the key check is
                    // posted here.
                    if (!PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 3658, arrayOf(ChatroomSettingViewModel::class.java, ChatroomMemberProfile::class.java), Unit::class.java).isSupported) {
                        _roleCardProfileLd.postValue(it)
                    }
                }, Consumer {
                    // Lookup failures, a null key, an unaccepted key and query errors all end here
                    // and are only printed, so roleCardProfileLd keeps its previous value.
                    if (!PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 3659, arrayOf(Throwable::class.java), Unit::class.java).isSupported) {
                        it.printStackTrace()
                    }
                }))
    }
}
