/*
 * Lets the user pick several accounts of two kinds, AuthEntity and BoundUrsInfo, and log all of
 * them in through one scanned QR code. The pick fragments call the sync methods, which keep one
 * shared pick list and refresh the tab labels and the bottom button counter. On confirm,
 * commitPick checks every pick's token, and when all of them pass it sends the two kinds as
 * separate requests and merges their per-account results. A pick that fails the check is sent to
 * re-login, and commitPick runs again from onActivityResult (request 1004) or from
 * MkeyLoginHandler. initData must run before any submit, because it fills mQrCode, the uuid list,
 * mProduct and the pick limit.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat

import io.reactivex.Observable

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult
import com.netease.gl.mkey.helper.IMkeyLoginHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.qrcode.log.QrCodeLoginPickUrsMixedParam
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginMultiConfigHelper
import com.netease.gl.serviceqrcode.qrcode.scan.model.TempStorage
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.IQrCodeLoginData
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginGlData
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoMultiResult
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginMkeyData
import com.netease.xcrash.Util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

import io.reactivex.schedulers.Schedulers

@SuppressLint("NotifyDataSetChanged", "")
class QrCodeLoginPickUrsMixedMultiActivity : QrCodeLoginPickUrsMixedV2Activity() {

    /**
     * Holds the account sent to re-login under request 1004, so onActivityResult can find its
     * match among the picks; it is set back to null on both OK and other results.
     */
    var invalidAuthEntity: AuthEntity? = null

    /**
     * Parsed from the QR code's query in initData: index 0 is the uuid for BoundUrsInfo requests
     * and index 1 the one for AuthEntity requests; null when the parameter is missing or parsing
     * threw, and then both use "".
     */
    private var mUUidList: List<String>? = null
    /**
     * Upper limit of picks, read from config for mProduct in initData; checkPickedCount enforces
     * it and the bottom button shows it.
     */
    private var multiCount = 0

    /**
     * Mixed list of AuthEntity and BoundUrsInfo in pick order; the sync methods only ever add
     * those two types, and commitPick's failure branch reads a pick by index, so order matters.
     */
    internal val pickedList = mutableListOf<Any>()

    override fun initView() {
        super.initView()
        // With nothing picked only a toast is shown; otherwise the selection is logged before
        // submitting.
        mBinding.bottomAction.setOnClickListener {
            if (pickedList.isEmpty()) {
                ToastUtil.showToast(this@QrCodeLoginPickUrsMixedMultiActivity, Util.d(""))
            } else {
                logClkMkeyLoginConfirm()
                commitPick()
            }
        }
        mBinding.bottomAction.visibility = View.VISIBLE
    }

    /**
     * Shows the loading dialog and builds one token-check observable per pick in pickedList order,
     * each widened to Pair<Any, Boolean> so both kinds fit one list; the dialog is dismissed in
     * the error, submit and re-login branches.
     */
    private fun commitPick() {
        DialogMaker.showLoadingDialog(this)
        val openApiCheckTokens: MutableList<Observable<Pair<Any, Boolean>>> = ArrayList()
        for (pick in pickedList) {
            if (pick is AuthEntity) {
                // The cast only widens the pair's first type; the value stays the AuthEntity from
                // checkGlToken.
                openApiCheckTokens.add(checkGlToken(pick).map { input: Pair<AuthEntity, Boolean> ->
                    Pair(input.first,
                            input.second)
                } as Observable<Pair<Any, Boolean>>)
            } else if (pick is BoundUrsInfo) {
                openApiCheckTokens.add(checkMkeyToken(pick).map { input: Pair<BoundUrsInfo, Boolean> ->
                    Pair(input.first,
                            input.second)
                } as Observable<Pair<Any, Boolean>>)
            }
        }
        if (openApiCheckTokens.isNotEmpty()) {
            // A mutable int holder lets the lambdas below count each item that reaches onNext.
            val count = Ref.IntRef()
            addDisposable(Observable.z(openApiCheckTokens)
                    .d1 { it.second }
                    .compose(Rx2Schedulers.observableIoToMain<Pair<Any, Boolean>>())
                    .subscribe({ count.element++ }, {
                        // A stream error aborts the whole submit with a generic server-busy toast.
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(this@QrCodeLoginPickUrsMixedMultiActivity, R.string.server_busy)
                    }, {
                        // The count is compared with the pick total: with 3 picks and count 3 the
                        // accounts are submitted, while with count 1 the else branch re-logs
                        // pickedList[1].
                        if (count.element == pickedList.size) {
                            // 全部校验成功 提交服务端
                            val glAccounts: MutableList<AuthEntity> = ArrayList()
                            // Picks are split by kind, keeping their relative order, because each
                            // kind goes to its own request.
                            for (pick in pickedList) {
                                if (pick is AuthEntity) {
                                    glAccounts.add(pick)
                                }
                            }
                            val mkeyAccounts: MutableList<BoundUrsInfo> = ArrayList()
                            for (pick in pickedList) {
                                if (pick is BoundUrsInfo) {
                                    mkeyAccounts.add(pick)
                                }
                            }
                            // Both lists come from a non-empty pickedList of known types, so at
                            // least one of them is non-empty here.
                            if (glAccounts.isNotEmpty() || mkeyAccounts.isNotEmpty()) {
                                val processMkeyItems = processMkeyAccounts(mkeyAccounts)
                                val processGlItems = processGlAccounts(glAccounts)
                                // Each process method emits a single list and turns its own errors
                                // into per-account failures, so zip fires once with BoundUrsInfo
                                // results first and AuthEntity results after.
                                val finalError = Observable.zip(processMkeyItems, processGlItems)
                                { input1: List<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>>,
                                  input2: List<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>> ->
                                    val resultMulti = ArrayList<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>>()
                                    resultMulti.addAll(input1)
                                    resultMulti.addAll(input2)
                                    return@zip QrCodeLoginInfoMultiResult(resultMulti)
                                }.compose(Rx2Schedulers.observableIoToMain<QrCodeLoginInfoMultiResult>())
                                addDisposable(finalError.subscribe({
                                    DialogMaker.dismissProgressDialog()
                                    handleFinalResult(it)
                                }, {
                                    DialogMaker.dismissProgressDialog()
                                    // Reached only if merging or delivery throws, since both
                                    // inputs already map request errors to failure results.
                                    ToastUtil.showToast(this@QrCodeLoginPickUrsMixedMultiActivity, Util.d("") + it.message)
                                }))
                            }
                        } else {
                            DialogMaker.dismissProgressDialog()
                            // 失败提示
                            val useAccount = pickedList.getOrNull(count.element)
                            if (useAccount is AuthEntity) {
                                invalidAuthEntity = useAccount
                                // Opens the login screen with the account prefilled, tab index 1,
                                // SMS sent automatically and no email entrance; its result comes
                                // back to onActivityResult under request code 1004.
                                LoginIntentBuilder
                                        .with(this)
                                        .setDisallowHistory(true)
                                        .setIndex(1)
                                        .setAccount(useAccount.account)
                                        .setMobileAuthAutoSendSms(true)
                                        .setMobileAuthShowEmailEntrance(false)
                                        .setNeedLoginGl(false).also {
                                            Sdks.serviceAccountSdk.ui().startLoginForResult(it, 1004)
                                        }
                            } else if (useAccount is BoundUrsInfo) {
                                // Re-logs the BoundUrsInfo account; MkeyLoginHandler resubmits
                                // everything after a successful login.
                                Sdks.compMKeySdk.newMkeyLoginHelper().reLogin(this, useAccount.urs,
                                        useAccount.display_name, MkeyLoginHandler(this, useAccount))
                            }
                        }
                    }))
        }
    }

    /**
     * Builds URSAuth from the stored account, its auth type, authed id and token; any check error
     * becomes false, so the stream emits exactly one pair for the account, on a new thread.
     */
    private fun checkGlToken(useAccount: AuthEntity): Observable<Pair<AuthEntity, Boolean>> {
        val auth = URSAuth.build(URSAuth.Auth.build(
                useAccount.account,
                "",
                AuthType.getAuthType(useAccount.authType)
        ), URSAuth.Authed.build(
                useAccount.ursAuhtedId,
                useAccount.ursAuthedToken
        ))
        return Sdks.serviceAccountSdk.URS().checkTokenRx(auth).onErrorReturn { false }.map {
            Pair(useAccount, it)
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Reads the stored login info for this urs on a new thread; a missing urs or token yields
     * false without a network check, otherwise the token is checked and any error becomes false.
     */
    private fun checkMkeyToken(info: BoundUrsInfo): Observable<Pair<BoundUrsInfo, Boolean>> {
        return Rx2Creator.createObservable(Callable {
            Sdks.compMKeySdk.getLoginInfo(info.urs)
        }).flatMap { pair: kotlin.Pair<String?, String?> ->
            val urs = pair.first
            val token = pair.second
            if (TextUtils.isEmpty(urs) || TextUtils.isEmpty(token)) {
                return@flatMap Observable.just(Pair(info, false))
            } else {
                val auth = URSAuth.build(URSAuth.Auth.build(
                        "",
                        "",
                        AuthType.URS
                ), URSAuth.Authed.build(
                        urs,
                        token
                ))
                Sdks.serviceAccountSdk.MkeyURS().checkTokenRx(auth)
                        .onErrorReturn { false }.map {
                            Pair(info, it)
                        }
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Stores the merged result in TempStorage for the next screen; any failed account leads to the
     * result screen, and otherwise to the confirm screen with mProduct.
     */
    private fun handleFinalResult(finalResult: QrCodeLoginInfoMultiResult) {
        TempStorage.set(Util.d(""), finalResult)
        if (finalResult.isExistFailed()) {
            QrCodeMultiResultActivity.startFromPickUrs(this, queryType, true)
        } else {
            QrCodeLoginConfirmMultiActivity.start(this, mProduct, queryType, true)
        }
    }

    /**
     * Sends every AuthEntity pick in one request with parallel lists of urs values and tokens, so
     * the single response status applies to every account. A null repo or an empty list yields an
     * empty list, so zip still gets its one emission.
     */
    private fun processGlAccounts(listNotCheck: List<AuthEntity>): Observable<List<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>>> {
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return Observable.just(emptyList())

        if (listNotCheck.isEmpty()) {
            return Observable.just(emptyList())
        }

        // 调用接口列表
        val qrCodeLoginInfoGLS = mutableListOf<QrCodeLoginGlData>()

        // Index 1 of the QR code's uuid list belongs to this kind; a missing list or index gives
        // "".
        val uuid = mUUidList?.getOrNull(1) ?: ""

        listNotCheck.forEach {
            qrCodeLoginInfoGLS.add(
                    QrCodeLoginGlData(it,
                            mQrCode ?: "",
                            uuid)
            )
        }

        val URSes = qrCodeLoginInfoGLS.map {
            it.urs
        }

        val tokens = qrCodeLoginInfoGLS.map {
            it.token
        }

        return uInfoRepo.getUserQrcodeMultiLoginInfo(URSes, Sdks.serviceAccountSdk.URS().appId
                ?: "", mProduct ?: "", tokens, uuid).map {
            // On success the response's fields are copied into a QrCodeLoginInfoResult; the
            // non-null assertion throws if specific is null, and onErrorReturn below turns that
            // into failures.
            val result: StInfo<QrCodeLoginInfoResult> = if (it.isSuccess) {
                val res = it.specific
                QrCodeLoginInfoResult().also { result ->
                    result.ip = res!!.optIp
                    result.location = res.ipLocale
                    result.product = res.optProductDesc
                    // A null or empty time gives 0; otherwise the parsed milliseconds are cut to
                    // whole seconds, for example 5,250 ms becomes 5, and a parse error or null
                    // date also gives 0.
                    result.qrcodeTimestamp = res.optTime.let { timeStr ->
                        if (timeStr.isNullOrEmpty()) {
                            return@let 0L
                        } else {
                            try {
                                val format = SimpleDateFormat(Util.d(""), Locale.getDefault())
                                val date = format.parse(timeStr)
                                if (date != null) {
                                    return@let (date.time / 1000)
                                } else {
                                    return@let 0L
                                }
                            } catch (e: Throwable) {
                                return@let 0L
                            }
                        }
                    }
                }.let { dataResult ->
                    StInfo<QrCodeLoginInfoResult>().success(dataResult)
                }
            } else {
                StInfo<QrCodeLoginInfoResult>().failure(it.result.code, it.result.message)
            }
            // The same StInfo, success or failure, is paired with every account in the request.
            qrCodeLoginInfoGLS.map { data ->
                Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>(data, result)
            }
        }.onErrorReturn {
            // Any request error marks each account failed with code 65536 and the server-busy
            // text.
            val failure = StInfo<QrCodeLoginInfoResult>()
                    .failure(65536L,
                            this.getString(R.string.server_busy))
            qrCodeLoginInfoGLS.map { data ->
                Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>(data, failure)
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Sends every BoundUrsInfo pick in one blocking call on a new thread and pairs the single
     * result with each account; empty input returns an empty list right away.
     */
    private fun processMkeyAccounts(listNotCheck: List<BoundUrsInfo>): Observable<List<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>>> {
        if (listNotCheck.isEmpty()) {
            return Observable.just(emptyList())
        }
        // The empty check above guarantees at least one item, so qrCodeLoginInfoMkeys[0] below
        // exists.
        return Rx2Creator.createObservable {
            val qrCodeLoginInfoMkeys = mutableListOf<QrCodeLoginMkeyData>()

            // Index 0 of the uuid list belongs to this kind; each data item also gets it.
            val uuid = mUUidList?.getOrNull(0) ?: ""

            listNotCheck.forEach {
                val loginInfo = Sdks.compMKeySdk.getLoginInfo(it.urs)
                val url = loginInfo.first
                val token = loginInfo.second
                qrCodeLoginInfoMkeys.add(QrCodeLoginMkeyData(url, it, token, mQrCode).apply { this.uuid = uuid })
            }

            // The urs values and tokens are joined in the same order with the same separator, so
            // the i-th urs lines up with the i-th token.
            val urss = qrCodeLoginInfoMkeys.joinToString(Util.d("")) { it.ursInfo.urs }
            val tokens = qrCodeLoginInfoMkeys.joinToString(Util.d("")) { it.token }
            // The device id comes from the first account only and is used for the whole batch.
            val result = Sdks.compMKeySdk.newMkeyAPIHelper().getQrCodeLoginInfoMulti(
                    this, uuid, mProduct, qrCodeLoginInfoMkeys[0].loginDevId, tokens, urss)

            qrCodeLoginInfoMkeys.map { Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>(it, result) }
        }.onErrorReturn {
            // On any error each account is wrapped through QrCodeLoginMkeyData(data), as the
            // stored token lookup may be what failed, and marked with code 65536.
            listNotCheck.map { data ->
                Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>(QrCodeLoginMkeyData(data), StInfo<QrCodeLoginInfoResult>()
                        .failure(65536L,
                                this.getString(R.string.server_busy)))
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * On a successful re-login the first BoundUrsInfo pick with the same urs gets masterUrs as its
     * new urs, and then the whole pick list is submitted again.
     */
    inner class MkeyLoginHandler(key: Any, private val ursInfo: BoundUrsInfo) : IMkeyLoginHelper.SimpleCallback(key) {
        override fun onLoginSuccess(devId: String, masterUrs: String, token: String, isNewLogin: Boolean) {
            for (pick in pickedList) {
                if (pick !is BoundUrsInfo) {
                    continue
                }
                if (TextUtils.equals(pick.urs, ursInfo.urs)) {
                    pick.urs = masterUrs
                    break
                }
            }
            commitPick()
        }

        override fun onLoginCancel() {
            // Cancelling leaves the picked accounts unchanged
        }
    }

    /**
     * Only request 1004 is handled. On OK it reloads the mobile list in the AuthEntity fragment,
     * copies the token of invalidAuthEntity onto the pick with the same account, and resubmits;
     * any other result just clears invalidAuthEntity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                pagerAdapter.getPickGlFragment()?.loadGlMobileList()
                val saveData = invalidAuthEntity
                if (saveData != null) {
                    for (pick in pickedList) {
                        if (pick is AuthEntity) {
                            if (TextUtils.equals(pick.account, saveData.account)) {
                                pick.token = saveData.token
                                break
                            }
                        }
                    }
                }
                invalidAuthEntity = null
                commitPick()
            } else {
                invalidAuthEntity = null
            }
        }
    }

    /**
     * Always true, so the base screen runs in multi-pick mode.
     */
    override val isSupportMulti: Boolean
        get() = true

    /**
     * Reads the QR code and flags from the intent, then takes the uuid and product from the QR
     * code's query through UrlQuerySanitizer, with unregistered parameters allowed. An exception
     * is printed and leaves the fields not yet set with their earlier values; the pick limit and
     * the logged game code then come from mProduct as it stands.
     */
    override fun initData() {
        val extraQrcode = intent?.getStringExtra(Util.d(""))
        mQrCode = extraQrcode
        try {
            val sanitizer = UrlQuerySanitizer().apply {
                setAllowUnregisteredParamaters(true)
                parseUrl(mQrCode)
            }

            val uuid = sanitizer.getValue(Util.d(""))
            // getValue returns null for an absent parameter, and the list stays null.
            mUUidList = if (uuid != null) {
                uuid.split(Util.d(""))
            } else {
                null
            }

            val product = sanitizer.getValue(Util.d(""))
            mProduct = product
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        isFromNtesLogin = intent?.getBooleanExtra(Util.d(""), false) ?: false

        QrCodeMixedLoginMultiConfigHelper.initGuideConfig()
        multiCount = QrCodeMixedLoginMultiConfigHelper.getMultiCount(mProduct)

        updateLogGameCode(mProduct)
    }

    val queryType: String
        get() = ""

    /**
     * Uses QrCodeLoginPickUrsMixedParam, the type the updateLog methods check for before writing
     * fields.
     */
    override fun buildPageInfo(): PageViewInfo = PageViewInfo(QrCodeLoginPickUrsMixedParam())

    /**
     * On every tab switch the labels, the logged tab and a click event are refreshed.
     */
    override fun onSelectedPage(position: Int) {
        super.onSelectedPage(position)
        updatePickedView()
        updateLogTab(position)
        logClk(Util.d(""))
    }

    /**
     * Only the tab that isn't shown carries a count: on page 0 tab 1 counts AuthEntity picks, and
     * on page 1 tab 0 counts BoundUrsInfo picks; with no picks of that kind it falls back to plain
     * text.
     */
    fun updatePickedView() {
        val secondTabText = Util.d("")
        val firstTabText = Util.d("")
        if (mBinding.viewPager.currentItem == 0) {
            mBinding.tabLayout.getTabAt(0)?.textView?.text = firstTabText
            mBinding.tabLayout.getTabAt(1)?.textView?.let {
                val accounts: List<AuthEntity> = pickedList.filterIsInstance<AuthEntity>()
                val pickCount = accounts.size
                if (pickCount > 0) {
                    val pickText = Util.d("") + pickCount + ")"
                    val spannable = SpannableString(pickText)
                    // Characters 0 to 5 are tinted gray and the rest black, so the count and ")"
                    // stand out; the split index is fixed and does not follow the length of the
                    // prefix text.
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_3c3c43_alpha_60)), 0, 6,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 6, pickText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.text = spannable
                } else {
                    it.text = secondTabText
                }
            }
        } else if (mBinding.viewPager.currentItem == 1) {
            mBinding.tabLayout.getTabAt(0)?.textView?.let {
                val accounts: List<BoundUrsInfo> = pickedList.filterIsInstance<BoundUrsInfo>()
                val pickCount = accounts.size
                if (pickCount > 0) {
                    val pickText = Util.d("") + pickCount + ")"
                    val spannable = SpannableString(pickText)
                    // Same split as the other tab, but at index 7.
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_3c3c43_alpha_60)), 0, 7,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 7, pickText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.text = spannable
                } else {
                    it.text = firstTabText
                }
            }
            mBinding.tabLayout.getTabAt(1)?.textView?.text = secondTabText
        }

        // With picks, the button ends with count/limit, for example 2 picks and a limit of 5 give
        // "2/5)".
        mBinding.bottomAction.text = if (pickedList.isEmpty()) {
            Util.d("")
        } else {
            (Util.d("")
                    + pickedList.size + "/" + multiCount + ")")
        }
    }

    override fun buildTabLayout(statusBarHeight: Int, position: Int) {
        super.buildTabLayout(statusBarHeight, position)
        updateLogTab(position)
    }

    /**
     * Only the two account types are accepted; there is no limit or duplicate check here, since
     * checkPickedCount does the limit check separately.
     */
    fun syncAddPickedData(account: Any) {
        if (account is AuthEntity || account is BoundUrsInfo) {
            pickedList.add(account)
            updatePickedView()
        }
    }

    /**
     * Removal matches by equals; afterwards the fragment of the other kind is told to refresh its
     * picked state.
     */
    fun syncRemovePickedData(account: Any) {
        if (account is AuthEntity || account is BoundUrsInfo) {
            pickedList.remove(account)
            updatePickedView()
            if (account is BoundUrsInfo) {
                (pagerAdapter.getPickGlFragment() as? QrcodeLoginPickGlMultiFragment)?.notifyPickedUpdate()
            } else {
                (pagerAdapter.getPickMkeyFragment() as? QrcodeLoginPickMkeyMultiFragment)?.notifyPickedUpdate()
            }
        }
    }

    /**
     * Matches by account for AuthEntity and by urs for BoundUrsInfo rather than by identity, and
     * returns the first matching index; no match or another type gives -1.
     */
    fun getPickedPosition(account: Any): Int {
        if (account is AuthEntity || account is BoundUrsInfo) {
            if (pickedList.isNotEmpty()) {
                pickedList.forEachIndexed { index, any ->
                    if ((account is AuthEntity && any is AuthEntity && TextUtils.equals(account.account, any.account))
                            || (account is BoundUrsInfo && any is BoundUrsInfo && TextUtils.equals(account.urs, any.urs))) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * Checks whether one more pick fits: with a limit of 5, 5 picks give 6 > 5 and a toast with
     * false, while 4 picks give true.
     */
    fun checkPickedCount(): Boolean {
        if ((pickedList.size + 1) > multiCount) {
            ToastUtil.showToast(this, Util.d("") + multiCount + Util.d(""))
            return false
        }
        return true
    }

    /**
     * Writes the current tab into the page log param when it has the expected type; positions
     * other than 0 and 1 leave it unchanged.
     */
    fun updateLogTab(tabPosition: Int) {
        val realPageInfo: PageViewInfo = getSinglePageInfo()
        val realParam = realPageInfo.param
        val param = if (realParam is QrCodeLoginPickUrsMixedParam) realParam else null
        param?.let {
            when (tabPosition) {
                0 -> {
                    it.currentTab = Util.d("")
                }
                1 -> {
                    it.currentTab = Util.d("")
                }
            }
        }
    }

    /**
     * The page status depends only on whether the BoundUrsInfo fragment has a non-empty urs list;
     * a missing fragment counts as empty.
     */
    fun updateLogPageStatus() {
        val realPageInfo: PageViewInfo = getSinglePageInfo()
        val realParam = realPageInfo.param
        val param = if (realParam is QrCodeLoginPickUrsMixedParam) realParam else null
        param?.let {
            it.pageStatus =
                    if (!pagerAdapter.getPickMkeyFragment()?.mUrsList.isNullOrEmpty()) Util.d("")
                    else Util.d("")
        }
    }

    /**
     * A null game code is stored as "".
     */
    fun updateLogGameCode(gameCode: String?) {
        val realPageInfo: PageViewInfo = getSinglePageInfo()
        val realParam = realPageInfo.param
        val param = if (realParam is QrCodeLoginPickUrsMixedParam) realParam else null
        param?.let {
            it.gameCode = gameCode ?: ""
        }
    }

    /**
     * Tracks a click event on this page with the given position as its attribute value.
     */
    fun logClk(clkPos: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                clkPos
        )
    }

    /**
     * Collects the account for AuthEntity picks and the urs for BoundUrsInfo picks, drops empty or
     * null values, and logs their count and joined list.
     */
    fun logClkMkeyLoginConfirm() {
        val selectedUrss: MutableList<String?> = ArrayList()
        for (pick in pickedList) {
            if (pick is AuthEntity) {
                selectedUrss.add(pick.account)
            } else if (pick is BoundUrsInfo) {
                selectedUrss.add(pick.urs)
            } else {
                selectedUrss.add("")
            }
        }
        val tmpVaildUrssList: MutableList<String?> = ArrayList()
        for (entity in selectedUrss) {
            if (!TextUtils.isEmpty(entity)) {
                tmpVaildUrssList.add(entity)
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                tmpVaildUrssList.size.toString(),
                Util.d(""),
                tmpVaildUrssList.joinToString(Util.d(""))
        )
    }

    companion object {
        /**
         * Does nothing when the context is null or the QR code is null or empty; otherwise starts
         * this screen with the QR code and flag that initData reads.
         */
        fun start(context: Context?, qrcode: String?, isFromNtesLogin: Boolean?) {
            if (context == null || qrcode.isNullOrEmpty()) {
                return
            }
            val starter = Intent(context, QrCodeLoginPickUrsMixedMultiActivity::class.java)
            starter.putExtra(Util.d(""), qrcode)
            starter.putExtra(Util.d(""), isFromNtesLogin)
            context.startActivity(starter)
        }
    }
}
