/*
 * Picks which stored account a recharge acts on, and opens the recharge web page plus the history,
 * settings, payment and account-selection screens for that account; it also queries the account's
 * balance. The account is chosen by getRechargeAuthEntity, which tries a one-shot assigned URS
 * first, then the last recharged URS saved in the key database, then the logged-in main account,
 * and caches the match. setAssignUrs makes the next lookup skip that cache. openRechargePage,
 * openRechargePageForMultiAccount and queryBalance reject accounts flagged by isAccountNotSupport.
 * Before the account name is shown to pages, the mobile mail suffix is removed from it.
 */
package com.netease.mkey.recharge.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment

import io.reactivex.Observable

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.mkey.helper.IRechargeHelper
import com.netease.gl.mkey.recharge.AccountTypeNotSupportException
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AccountSource
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAccountEcard
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLoginedAccount
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.RechargePointData
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto
import com.netease.mkey.MkeyManager
import com.netease.mkey.activity.RechargeHistoryActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.recharge.RechargePayActivity
import com.netease.mkey.recharge.RechargePaySettingActivity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.reactivex.schedulers.Schedulers

/**
 * As a Kotlin object, its cache and assignment fields belong to the whole process and are shared
 * by every caller.
 */
object RechargeHelper : IRechargeHelper {

    /**
     * openRechargeH5 chooses between this URL and the release URL using the build config's isTest
     * flag.
     */
    private const val RECHARGE_URL_TEST =
        "https://act.dev.recharge.example/a43d15141e447d94/?wvFullScreen=true&wvStatusBarStyle=black"
    private const val RECHARGE_URL_RELEASE =
        "https://act.recharge.example/a43d15141e447d94/?wvFullScreen=true&wvStatusBarStyle=black"
    /**
     * The key under which the last recharged URS is read from and written to ekeyDb.
     */
    private const val DEFAULT_URS = "DEFAULT_URS"
    /**
     * filterMobileSuffix cuts this suffix off before the account name is placed in a result or an
     * intent.
     */
    private const val MOBILE_MAIN_ACCOUNT_SUFFIX = "@mobile.mail.example"
    /**
     * Both appeal prefixes end with "gmsdkToken=", so getAppealUrl appends the raw token straight
     * after them.
     */
    private const val APPEAL_URL_PREF_TEST = "https://chat.dev.support.example/chat?queuename=a19_gm&gameId=a19&gmsdkToken="
    private const val APPEAL_URL_PREF_RELEASE = "https://chat.support.example/chat?queuename=a19_gm&source=gm&gameId=a19&gmsdkToken="

    /**
     * It reads the account list synchronously and also uses the key database, so it must run off
     * the main thread. The lock on the object makes clearing the cache, consuming assignUrs and
     * storing the new match a single atomic step between concurrent callers.
     */
    @WorkerThread
    internal fun getRechargeAuthEntity(): AuthEntity? {
        synchronized(this) {
            val cache = rechargeEntityCache
            // 无缓存或指定了充值账号时，重新查找充值账号
            if (cache == null || assignUrs != null) {
                // The cache is cleared before the lookup so that a failed match returns null
                // rather than an older account.
                rechargeEntityCache = null
                val repo = RepoHelper.getAuthRepo()
                val currentAccount = repo?.loggedInEntity?.mainAccount
                val ekeyDb = MkeyManager.instance().ekeyDb
                val last = ekeyDb?.getLastRechargeUrs(DEFAULT_URS)

                // TextUtils.isEmpty treats null and "" alike. For example, assignUrs "b" wins over
                // a stored last value of "a", but an assignUrs of "" falls through to last, even
                // though it still forced the refresh above.
                val rechargeUrs = if (!TextUtils.isEmpty(assignUrs)) {
                    assignUrs
                } else if (!TextUtils.isEmpty(last)) {
                    last
                } else {
                    //默认充值账号为当前主账号
                    currentAccount
                }
                // The assignment lasts for one lookup only, so later calls reuse the cache again.
                assignUrs = null

                val list = repo?.accountListSync
                // A null repo, a null list or no equal mainAccount leaves target null, and the
                // cache stays empty.
                val target = list?.firstOrNull {
                    TextUtils.equals(it.mainAccount, rechargeUrs)
                }

                if (target != null) {
                    // 当上次充值账号改变时，记录
                    if (!TextUtils.equals(target.mainAccount, last)) {
                        MkeyManager.instance().ekeyDb?.setRechargeUrs(DEFAULT_URS, target.mainAccount)
                    }
                    rechargeEntityCache = target
                }
            }

            // This is null when the repo is missing or no stored account matches the chosen URS.
            return rechargeEntityCache
        }
    }

    /**
     * A non-empty locally stored key is wrapped as an immediate success. Otherwise the key comes
     * from the recharge repo, and the result is null when that repo is absent.
     */
    private fun getPublicKey(): Observable<GLResult<String>>? {
        val localKey = GetEcardPublicKeyProto.getPublicKey()
        return if (!TextUtils.isEmpty(localKey)) {
            Observable.just(GLResult(GLProtoResult.SUCCESS, localKey))
        } else {
            RepoHelper.getRechargeRepo()?.getEcardPublicKeyObservable()
        }
    }

    /**
     * This is true for the mobile auth type or for either UNI account source. Each caller in this
     * object turns true into AccountTypeNotSupportException.
     */
    internal fun isAccountNotSupport(authEntity: AuthEntity) = authEntity.authType == AuthType.Mobile.raw ||
            TextUtils.equals(authEntity.accountSource, AccountSource.UNI_SDK.source) ||
            TextUtils.equals(authEntity.accountSource, AccountSource.UNI_ANDROID_CHANNEL.source)

    /**
     * The stream always emits an ecard that carries the account's identity and type. Point fields
     * are added only when the call succeeded and returned a payload, so a failure still reaches
     * the caller with its original result code.
     */
    private fun queryBalanceInner(entity: AuthEntity): Observable<GLResult<ResultGetAccountEcard>>? {
        val rechargeRepo = RepoHelper.getRechargeRepo()
        return rechargeRepo?.queryBalanceObservable(
            entity.mainAccount,
            entity.ursAuhtedId,
            entity.ursAuthedToken
        )?.flatMap { p ->
            val entityMainAccount = filterMobileSuffix(entity.mainAccount)
            val ecard = ResultGetAccountEcard(
                entityMainAccount,
                ResultGetLoginedAccount.getAccountType(entity),
                entity.nickCompat
            )
            if (p.isSuccess && p.specific != null) {
                val result = p.specific
                ecard.commonPoints = result.commonPoints
                ecard.consignmentPoints = result.consignmentPoints
                val pointList = result.exPointList
                if (pointList != null) {
                    // A fresh list is built each time. Because add(i, item) runs in index order,
                    // it keeps the server's order.
                    ecard.exPointList = ArrayList()
                    for (i in pointList.indices) {
                        val item = ResultGetAccountEcard.Item()
                        item.name = pointList[i].name
                        item.points = pointList[i].points
                        ecard.exPointList.add(i, item)
                    }
                }
            }
            Observable.just(GLResult(p.result, ecard))
        }
    }

    fun filterMobileSuffix(account: String?): String? {
        var entityMainAccount = account
        if (account != null && account.contains(MOBILE_MAIN_ACCOUNT_SUFFIX)) {
            val index = account.indexOf(MOBILE_MAIN_ACCOUNT_SUFFIX)
            entityMainAccount = account.substring(0, index)
        }
        return entityMainAccount
    }

    /**
     * The value is consumed by the next getRechargeAuthEntity call. Until then,
     * openRechargeHistoryPage skips its cached fast path.
     */
    override fun setAssignUrs(urs: String) {
        assignUrs = urs
    }

    // 充值缓存
    private var rechargeEntityCache: AuthEntity? = null

    // 指定的充值账号
    private var assignUrs: String? = null

    // 申诉链接缓存
    private var appealUrl: String? = null

    /**
     * Passing empty appKey and gameName means those parameters are left out of the URL.
     */
    override fun openRechargeH5(context: Context, scene: String) {
        openRechargeH5(context, "", "", scene)
    }

    override fun openRechargeH5(context: Context, appKey: String, gameName: String, scene: String) {
        // For example, with no appKey or game name and scene "home", the final URL is the chosen
        // base plus "&scene=home".
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            RECHARGE_URL_TEST
        } else {
            RECHARGE_URL_RELEASE
        }
        val sb = StringBuilder(url)
        // Parameters start with "&" because both base URLs already carry a query string. The
        // values are URL-encoded before they are appended.
        if(!TextUtils.isEmpty(appKey)) sb.append("&appKey=${Uri.encode(appKey)}")
        if(!TextUtils.isEmpty(gameName)) sb.append("&name=${Uri.encode(gameName)}")
        if(!TextUtils.isEmpty(scene)) sb.append("&scene=${Uri.encode(scene)}")
        Sdks.serviceH5Sdk
            .webLaunchUtil()
            .launchOptionsShare(context, sb.toString(), false)
    }

    /**
     * A non-empty appealUrl is returned as is. Otherwise the GM SDK token is mapped to prefix plus
     * token, and an empty token produces "".
     */
    override fun getAppealUrl(): Observable<String?> {
        if (!TextUtils.isEmpty(appealUrl)) {
            return Observable.just(appealUrl)
        }
        // When the user-info repo is missing, the fallback below emits "" instead of failing.
        return RepoHelper.getUInfoRepo()?.gmSdkToken?.map {
            if (!TextUtils.isEmpty(it)) {
                val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                if (isTest) APPEAL_URL_PREF_TEST + it else APPEAL_URL_PREF_RELEASE + it
            } else {
                ""
            }
        } ?: Observable.just("")
    }

    /**
     * A cached account can be used directly only when no assignment is pending. Otherwise the
     * blocking lookup runs on the IO dispatcher.
     */
    override fun openRechargeHistoryPage(context: Context) {
        val cache = rechargeEntityCache
        // 可以使用缓存数据
        if (cache != null && assignUrs == null) {
            openRechargeHistoryPageInner(context, cache)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val entity = getRechargeAuthEntity()
                openRechargeHistoryPageInner(context, entity)
            }
        }
    }

    /**
     * When no account was resolved, nothing is opened.
     */
    internal fun openRechargeHistoryPageInner(context: Context, authEntity: AuthEntity?) {
        authEntity ?: return
        val intent = Intent(context, RechargeHistoryActivity::class.java)
        intent.putExtra("MainAccount", filterMobileSuffix(authEntity.mainAccount))
        intent.putExtra("Account", authEntity.account)
        context.startActivity(intent)
    }

    /**
     * Emits false when value or type is null, or when type 4 has no appKey. Emits true when no
     * account resolves (no page opens) or when the payment page starts. Errors with
     * AccountTypeNotSupportException for unsupported accounts. Work is moved to a new thread
     * because the lookup blocks.
     */
    override fun openRechargePage(
        activity: Activity,
        fragment: Fragment,
        value: Int?,
        type: Int?,
        appKey : String,
        scene: String,
        requestCode: Int
    ): Observable<Boolean> {
        return Rx2Creator.createObservable {
            if (value != null && type != null) {
                // Type 4 needs an appKey. Without one, the request is refused before any account
                // lookup.
                if (type == 4 && TextUtils.isEmpty(appKey)) {
                    return@createObservable false
                }
                // A missing account still emits true, but no page is opened.
                val authEntity = getRechargeAuthEntity()
                    ?: return@createObservable true

                //not support account
                if (isAccountNotSupport(authEntity)) {
                    throw AccountTypeNotSupportException()
                }

                // A single-account recharge becomes a one-entry list that pairs the main account
                // with the requested value.
                val pointDataList = arrayListOf<RechargePointData>()
                pointDataList.add(
                    RechargePointData(authEntity.mainAccount.orEmpty(), value)
                )
                // The arguments differ from openRechargePageForMultiAccount only in this one-entry
                // list and the boolean, which is false here and true there.
                RechargePayActivity.startForH5(
                    activity,
                    fragment,
                    authEntity.account.orEmpty(),
                    authEntity.mainAccount.orEmpty(),
                    "mail",
                    type,
                    appKey,
                    pointDataList,
                    scene,
                    false,
                    requestCode
                )
                true
            } else {
                false
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * The caller supplies the point list itself. A null or empty list, a null type, or type 4
     * without an appKey emits false.
     */
    override fun openRechargePageForMultiAccount(
        activity: Activity,
        fragment: Fragment,
        type: Int?,
        appKey: String,
        pointDataList: List<RechargePointData>?,
        scene: String?,
        requestCode: Int
    ): Observable<Boolean> {
        return Rx2Creator.createObservable {
            if (pointDataList.isNullOrEmpty() || type == null) {
                return@createObservable false
            }
            if (type == 4 && TextUtils.isEmpty(appKey)) {
                return@createObservable false
            }
            val authEntity = getRechargeAuthEntity()
                ?: return@createObservable true

            //not support account
            if (isAccountNotSupport(authEntity)) {
                throw AccountTypeNotSupportException()
            }

            RechargePayActivity.startForH5(
                activity,
                fragment,
                authEntity.account.orEmpty(),
                authEntity.mainAccount.orEmpty(),
                "mail",
                type,
                appKey,
                pointDataList,
                scene,
                true,
                requestCode
            )
            true
        }.subscribeOn(Schedulers.newThread())
    }

    override fun openRechargeSettingPage(context: Context) {
        RechargePaySettingActivity.start(context)
    }

    /**
     * The chosen account is delivered back to the activity's result callback under requestCode.
     */
    override fun openSelectAccountPage(activity: Activity, requestCode: Int) {
        val intent = Intent(
            activity,
            Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass()
        )
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openSelectAccountPage(fragment: Fragment, requestCode: Int) {
        // A fragment that is not attached has no context, so no screen is opened.
        val context = fragment.context ?: return
        val intent = Intent(
            context,
            Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass()
        )
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun queryBalance(): Observable<GLResult<ResultGetAccountEcard>> {
        // A local key is used without a network call. A null repo makes this whole call emit
        // nothing.
        return getPublicKey()?.flatMap { p ->
            if (p.isSuccess && !p.specific.isNullOrEmpty()) {
                // A valid key alone is not enough. Without a resolved account the code falls
                // through to the result-code check below.
                val entity = getRechargeAuthEntity()
                if (entity != null) {
                    //not support account
                    if (isAccountNotSupport(entity)) {
                        throw AccountTypeNotSupportException()
                    }

                    return@flatMap queryBalanceInner(entity)
                }
            }
            // After resetPublicKey, the recursive call runs getPublicKey again and goes through
            // the whole key and balance flow once more.
            if (p.result.code == 777) {
                //777 错误码需要删除本地的公钥重新拉去
                GetEcardPublicKeyProto.resetPublicKey()
                queryBalance()
            } else {
                // This covers other failures, and also a successful key with no resolved account.
                // Both emit the key result with a null payload.
                Observable.just(GLResult(p.result, null))
            }
        } ?: Observable.empty()
    }

    /**
     * No subscribeOn is applied here, so the blocking lookup runs on whichever thread subscribes.
     */
    override fun queryCurrentUrs(): Observable<AuthEntity?> {
        return Rx2Creator
            .createObservable {
                getRechargeAuthEntity()
            }
    }
}
