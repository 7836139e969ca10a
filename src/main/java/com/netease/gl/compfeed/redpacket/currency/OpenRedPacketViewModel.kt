/*
 * View model for the red packet opening screens: the caller sets fromUid, message and redPacketId,
 * then calls checkRedPacketStatus, reqOpenRedPacket, reqRedPacketDetail and
 * requestMoreRedPacketOpenedDetail, each of which fetches from the red packet repository and
 * publishes the outcome through LiveData, posting null when the repository is missing or the
 * request fails. Status and open results also go through notifyMsg, which writes a numeric state
 * into the message's RedPacketAttachment, stores it in the message database and the chat room red
 * packet cache, and notifies message observers. The opened list is paged with lastItemOrder, which
 * the detail and load-more requests both read and advance. Every subscription goes into one
 * CompositeDisposable that is cleared in onCleared.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.app.Application
import android.util.Log
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.RedPacketGainInfoWithUser
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.UserInfo
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenResult
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus
import com.netease.gl.serviceim.constant.ConstantsChat
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.servicewallet.entity.WalletAccount
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class OpenRedPacketViewModel(application: Application) : GLViewModel(application) {
    companion object {
        private val TAG = OpenRedPacketViewModel::class.java.simpleName
    }

    /**
     * 传递进来的数据
     */
    /** 来自于哪个uid */
    var fromUid: String? = null
        set(value) {
            // Each assignment also looks up both sender profiles and caches them, so set fromUid
            // before calling getSenderNick or getSenderAvatar; later profile changes are not seen
            // until fromUid is set again.
            field = value
            userInfo = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(value)
            userInfoNim = Sdks.serviceIMSdk.nimUIKit().getUserInfo(value ?: "") as? UserInfo
        }

    var message: IMMessage? = null /** 消息体 */

    private var userInfo: UserInfoEntity? = null /** 发送者用户信息 */
    private var userInfoNim: UserInfo? = null /** 发送者用户信息：nim相关的 */


    /**
     * 服务端返回的数据
     */
    var redPacketId: String? = null /** 消息体内有这个数据 */

    private var _redPacketTitle: String? = null
    /**
     * The getter maps a stored null to an empty string, so reads never return null even though the
     * declared type is nullable.
     */
    var redPacketTitle: String? get() = _redPacketTitle.orEmpty()
        set(value) {
            _redPacketTitle = value
        }

    /**
     * Paging cursor for the opened list. It starts at -1 and is replaced by the order of the first
     * valid entry in each page that comes back; an empty page leaves it unchanged.
     */
    private var lastItemOrder = -1

    /**
     * 页面间通信
     */
    // 表示通知需要开始主动开启红包领取动画
    val startOpenAnim: LiveData<Boolean> get() = _startOpenAnim
    private val _startOpenAnim = MutableLiveData<Boolean>()
    fun notifyStartOpenRedPacketAnim() {
        _startOpenAnim.postValue(true)
    }

    // 表示通知需要显示详情页面
    val showDetailPage: LiveData<Boolean> get() = _showDetailPage
    private val _showDetailPage = MutableLiveData<Boolean>()
    fun notifyShowDetailPage() {
        _showDetailPage.postValue(true)
    }

    // 判断红包领取状态
    val redPacketStatus: LiveData<RedPacketStatus> get() = _redPacketStatus
    private val _redPacketStatus = MutableLiveData<RedPacketStatus>()

    // 开红包结果
    val openResult: LiveData<RedPacketOpenResult> get() = _openResult
    private val _openResult = MutableLiveData<RedPacketOpenResult>()

    // 红包基本信息
    val redPacketDetail: LiveData<RedPacketDetailInfo> get() = _redPacketDetail
    private val _redPacketDetail = MutableLiveData<RedPacketDetailInfo>()

    // 红包手气最佳等等信息
    val redPacketOpenedList: LiveData<List<RedPacketGainInfoWithUser>> get() = _redPacketOpenedList
    private val _redPacketOpenedList = MutableLiveData<List<RedPacketGainInfoWithUser>>()

    /*
     * 获取云账户信息
     */
    private val exposedQueryAccountResult = MutableLiveData<GLResult<WalletAccount>>()

    /** 云账户信息请求结果 */
    val queryAccountResult: LiveData<GLResult<WalletAccount>> = exposedQueryAccountResult

    fun getSessionId(): String? {
        return message?.sessionId
    }

    fun getSessionType(): SessionTypeEnum? {
        return message?.sessionType
    }

    /**
     * Falls back in order: the team display name for this session, then the cached user's nick,
     * then the IM user's name. It returns null only when all three are missing.
     */
    fun getSenderNick(): String? {
        // 首先看群名片呢称有没有
        var ret = Sdks.serviceIMSdk.teamHelper().getDisplayNameWithoutMe(getSessionId(), fromUid)
        if (ret == null) {
            ret = userInfo?.nick
            if (ret == null) {
                ret = userInfoNim?.name
            }
        }
        return ret
    }

    /**
     * Prefers the cached user's icon and only falls back to the IM avatar when that icon is null.
     */
    fun getSenderAvatar(): String? {
        var ret: String? = userInfo?.icon
        if (ret == null) {
            ret = userInfoNim?.avatar
        }
        return ret
    }

    fun getMyWalletUrl(): String {
        return ConstantsChat.getMyWalletUrl()
    }

    fun getBindAlipayUrl(): String {
        return ConstantsChat.getBindAlipayUrl()
    }

    fun isMySelfSend(): Boolean {
        // Returns false when fromUid is null, so an unset sender never counts as the current user.
        return fromUid?.equals(RepoHelper.getUid()) ?: false
    }

    private fun notifyMsg(redPacketStatus: RedPacketStatus?, isOpenPacket: Boolean) {
        // A null status is ignored. A status read from the page that is still claimable is also
        // skipped, because nothing changed. The open path never skips a non-null status.
        if (redPacketStatus == null || (isOpenPacket.not() && redPacketStatus.isOk)) {
            // 如果红包状态是可领取的，而且是从界面上获取状态时，不需要去更新末班信息
            return
        }
        message?.let { msg ->
            val attachment = msg.attachment as? RedPacketAttachment
            attachment?.let {
                // Mapping traced from the branches: ok or opened gives 1, none left gives 2, out
                // of date gives 3, any other status gives 0. The checks run in that order, so a
                // status that is both opened and out of date becomes 1.
                val status = when {
                    redPacketStatus.isOk || redPacketStatus.isOpened -> {
                        1
                    }
                    redPacketStatus.isNoneLeft -> {
                        2
                    }
                    redPacketStatus.isOutOfDate -> {
                        3
                    }
                    else -> 0
                }
                // The state is written on the attachment and the attachment is put back on the
                // message before MessageEntity.parse, so the saved entity and the cached state
                // both carry the new value.
                attachment.state = status
                msg.attachment = attachment
                val messageEntity = MessageEntity.parse(msg)
                // 更新红包状态
                Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(messageEntity)
                // 更新session列表中，缓存的红包状态(本质上也是更新数据库: 仅仅为了更新红包状态用
                saveRedPacketState(msg, attachment)

                // Observers are notified only after both stores have been written, so a listener
                // that reads the database sees the updated state.
                Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1, msg)
            }
        }
    }

    /**
     * 获取到最新的红包状态时，讲状态店数据库进行保存
     */
    private fun saveRedPacketState(imMessage: IMMessage, redPacketAttachment: RedPacketAttachment) {
        // Nothing is cached when the attachment has no id.
        redPacketAttachment.id?.let {
            Sdks.serviceIMSdk.chatRoomRedPacketHelper().saveRedPacketState(
                ChatRoomRedPacketState(
                    it,
                    imMessage.time,
                    redPacketAttachment.state
                )
            )
        }
    }

    private val compositeDisposable = CompositeDisposable()

    fun checkRedPacketStatus() {
        val redPacketRepo = RepoHelper.getRedPacketRepo()
        // A null or blank id, or a missing repository, posts null at once without making a
        // request.
        if (redPacketId.isNullOrBlank() || redPacketRepo == null) {
            _redPacketStatus.postValue(null)
        } else {
            compositeDisposable.add(
                redPacketRepo.requestRedPacketStatus(redPacketId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ ret ->
                        notifyMsg(ret, false)
                        // notifyMsg runs first, so the message and database are updated before
                        // observers of redPacketStatus react.
                        _redPacketStatus.postValue(ret)
                    }, { e ->
                        _redPacketStatus.postValue(null)
                        Log.e(TAG, Util.d(""), e)
                    })
            )
        }
    }

    /**
     * 查询云账户信息
     */
    fun getAccountInfo() {
        // Unlike the other requests, this one sets value directly instead of calling postValue, so
        // the result must be delivered on the main thread. The composed transformer is relied on
        // to do that. A failure is reported as a null result.
        compositeDisposable.add(
            getUserRepos().walletRepo.accountInfo
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe({ result ->
                    exposedQueryAccountResult.value = result
                }, { throwable ->
                    exposedQueryAccountResult.value = null
                })
        )
    }

    /**
     * Unlike checkRedPacketStatus, this does not check redPacketId before making the request.
     */
    fun reqOpenRedPacket() {
        val redPacketRepo = RepoHelper.getRedPacketRepo()
        if (redPacketRepo == null) {
            _openResult.postValue(null)
        } else {
            compositeDisposable.add(
                redPacketRepo.openRedPacket(redPacketId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ ret ->
                        notifyMsg(ret?.errorCode, true)
                        // The open result's errorCode is what gets persisted through notifyMsg.
                        // Because isOpenPacket is true, even a claimable status is written.
                        _openResult.postValue(ret)
                    }, { e ->
                        _openResult.postValue(null)
                        Log.e(TAG, Util.d(""), e)
                    })
            )
        }
    }

    /**
     * First loads the detail, then chains the first page of the opened list onto it, so both
     * LiveData values are posted together from a single emission.
     */
    fun reqRedPacketDetail() {
        val redPacketRepo = RepoHelper.getRedPacketRepo()
        if (redPacketRepo == null) {
            _redPacketDetail.postValue(null)
        } else {
            val observable = redPacketRepo.requestRedPacketDetailInfo(redPacketId)
                .flatMap { result ->
                    if (!result.isSuccess) {
                        // When the detail request fails, the opened-list request is skipped and a
                        // pair of null detail and an empty list is emitted with the failed result
                        // code.
                        Observable.just(GLResult(result.result, Pair<RedPacketDetailInfo?, List<RedPacketGainInfoWithUser>?>(null, arrayListOf())))
                    } else {
                        val detailWrapper = result.specific
                        val detail = result.specific as RedPacketDetailInfo?
                        val openQuantity =
                            detail?.redPacketInfo?.let { it.openQuantity.toLong() } ?: Long.MAX_VALUE
                        redPacketRepo.requestRedPacketOpenedDetailWithUser(
                            redPacketId,
                            lastItemOrder,
                            openQuantity
                        ).map {
                            // A failed list request gives null, while a successful one with no
                            // data gives an empty list. Either way the detail is still delivered.
                            val openList =
                                if (it.isSuccess) it.specific ?: arrayListOf() else null
                            // 过滤脏数据
                            val openPickedList = openList?.filter { gainInfo ->
                                gainInfo.redPacketOpenedInfo != null
                            }
                            openPickedList?.let {
                                // Example: if the filtered page starts with an entry whose order
                                // is 7, the cursor becomes 7 and the next load-more request passes
                                // 7. A null or empty page keeps the previous cursor.
                                lastItemOrder =
                                    it.firstOrNull()?.redPacketOpenedInfo?.let { firstGainInfo ->
                                        firstGainInfo.order
                                    } ?: lastItemOrder
                            }
                            // The pair's first element is the detail request's own specific value,
                            // and the result code comes from the detail request, not the list
                            // request.
                            GLResult(result.result, Pair(detailWrapper, openPickedList))
                        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    }
                }
            compositeDisposable.add(
                observable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        val ret = result.specific as Pair<*, *>
                        // Unpacks the pair built in the flatMap above. Its two elements are always
                        // a detail (or null) and a filtered list (or null).
                        val redPacketDetail = ret.first as RedPacketDetailInfo?
                        val redPacketOpenedInfo = ret.second as List<RedPacketGainInfoWithUser>?
                        _redPacketDetail.postValue(redPacketDetail)
                        _redPacketOpenedList.postValue(redPacketOpenedInfo)
                    }, { e ->
                        _redPacketDetail.postValue(null) // 刷新红包信息列表，防止加载更多出现异常，无效
                        _redPacketOpenedList.postValue(null) // 刷新红包手气列表，防止加载更多出现异常，无效
                        Log.e(TAG, Util.d(""), e)
                    })
            )
        }
    }

    /**
     * 请求更多的开红包的数据
     */
    fun requestMoreRedPacketOpenedDetail() {
        // Does nothing unless the repository exists and a detail with red packet info has already
        // been posted by reqRedPacketDetail. The detail is read from LiveData, so a posted value
        // that has not yet been applied is not seen.
        val redPacketRepo = RepoHelper.getRedPacketRepo()
        if (redPacketRepo == null) {
            return
        } else {
            val detailWrapper = redPacketDetail.value
            val detail = detailWrapper?.redPacketInfo
            detail?.let {
                val openQuantity = detail.openQuantity
                compositeDisposable.add(
                    redPacketRepo.requestRedPacketOpenedDetailWithUser(
                        redPacketId,
                        lastItemOrder,
                        openQuantity.toLong()
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            val redPacketOpenedInfo = result.specific as List<RedPacketGainInfoWithUser>?
                            // 过滤脏数据
                            val openPickedList = redPacketOpenedInfo?.filter { gainInfo ->
                                gainInfo.redPacketOpenedInfo != null
                            }
                            openPickedList?.let {
                                lastItemOrder =
                                    it.firstOrNull()?.redPacketOpenedInfo?.let { firstGainInfo ->
                                        firstGainInfo.order
                                    } ?: lastItemOrder
                            }
                            // The posted list holds only the new page. It replaces the previous
                            // value in redPacketOpenedList rather than adding to it.
                            _redPacketOpenedList.postValue(openPickedList)
                        }, { e ->
                            _redPacketOpenedList.postValue(null) // 刷新红包手气列表，防止加载更多出现异常，无效
                            Log.e(TAG, Util.d(""), e)
                        })
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request, so no callbacks run after the view model is gone,
        // and the container can still take new subscriptions.
        compositeDisposable.clear()
    }
}
