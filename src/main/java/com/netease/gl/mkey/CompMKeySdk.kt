/*
 * Declares the single entry point the host uses to reach the mkey component. Through it the host
 * launches mkey screens, reads and changes bound-account, login and activation state, gets OTPs,
 * requests upload tokens and runs bio-detection checks. It also hands out helper and view-model
 * objects. A CompMKeyRouter stored with setMkeyRouter lets the component call back into host
 * navigation. Screens started with a requestCode report back through the calling Activity's
 * result, which the host passes to handleActivityResult.
 */
package com.netease.gl.mkey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo
import com.netease.gl.glbase.http.upload.nos.SecurityNosTokenProvider
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.core.IBioDetectInitResult
import com.netease.gl.mkey.core.IOtpLib
import com.netease.gl.mkey.core.IUpdatePrivacyHelper
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.helper.IChargeHistoryHelper
import com.netease.gl.mkey.helper.IMkeyAPIHelper
import com.netease.gl.mkey.helper.IMkeyBusinessHelper
import com.netease.gl.mkey.helper.IMkeyDefaultViewModel
import com.netease.gl.mkey.helper.IMkeyGlHelper
import com.netease.gl.mkey.helper.IMkeyGuideHelper
import com.netease.gl.mkey.helper.IMkeyLoginHelper
import com.netease.gl.mkey.helper.IMkeyMainPageHelper
import com.netease.gl.mkey.helper.IMkeyManager
import com.netease.gl.mkey.helper.IMkeyStartUpHelper
import com.netease.gl.mkey.helper.IMkeyViewModel
import com.netease.gl.mkey.helper.IMyInfoHelper
import com.netease.gl.mkey.helper.IRechargeHelper
import com.netease.gl.mkey.migrate.IMigrateHelper
import com.netease.gl.mkey.migrate.IMkeyHelper
import com.netease.gl.mkey.service.IMessengerClient

import kotlin.Pair

interface CompMKeySdk {

    fun setMkeyRouter(router: CompMKeyRouter)

    /**
     * Declared non-null; it is the read side of setMkeyRouter above.
     */
    fun getMkeyRouter(): CompMKeyRouter

    fun handleMkeyRequest(activity: Activity, intent: Intent)

    fun handleMkeyMigrateRequest(activity: Activity, intent: Intent)

    fun handleMkeyMigrate(context: Context, link: String)

    fun jumpMkeyForMigrate(context: Context, entrance: String)

    /**
     * Face detection exposes two separate Int result codes: this one for the upload step, the next
     * for the detection itself.
     */
    fun getFaceDetectNosUploadResultCode(): Int

    fun getFaceDetectResultCode(): Int

    fun startGameAssistantPreActivity(context: Context, value: String)

    fun getPickCountryCodeActivityClass(): Class<*>

    /**
     * Getter of a Boolean flag whose setter follows.
     */
    fun getEpayUtilsEpayFlag(): Boolean

    fun setEpayUtilsEpayFlag(flag: Boolean)

    fun getChinaCountryCode(): String

    fun isKeyActivation(): Boolean

    fun isKeyEntranceOpen(): Boolean

    fun delLoginToken(urs: String)

    /**
     * Returns StInfo carrying a list of NosTokenInfo for the given UploadInfo list, tied to one
     * country code and mobile number.
     */
    fun getNosToken(
            context: Context,
            countryCode: String,
            mobileNum: String,
            uploadList: List<UploadInfo>,
            usageType: String
    ): StInfo<List<NosTokenInfo>>

    /**
     * Nullable, so callers must handle having no number to show.
     */
    fun getBlurredMobileNum(): String?

    fun getMKeyViewModel(activity: FragmentActivity): IMkeyViewModel

    fun getMigrateAppId(): String

    fun migrateHelper(): IMigrateHelper

    fun isApiDebugMode():Boolean

    /**
     * The Boolean inside StInfo is itself nullable, so callers must tell null apart from true and
     * false.
     */
    fun bioDetectCheck(context: Context, countryCode: String, mobileNum: String, bioToken: String, videoNosKey: String, zipNosKey: String): StInfo<Boolean?>

    /**
     * Write side of the flag read by isBoundChange.
     */
    fun setBoundChange(isChanged: Boolean)

    fun isBoundChange(): Boolean

    fun newMkeyLoginHelper(): IMkeyLoginHelper

    /**
     * Two overloads follow: one takes no input, the other picks by signature; both may return
     * null.
     */
    fun myInfoPickPrimary(): BoundUrsInfo?

    fun myInfoPickPrimary(signature: String): BoundUrsInfo?

    fun startActivationActivity(context: Activity, urs: String)

    fun getUpdatePrivacyHelper(): IUpdatePrivacyHelper

    fun getRechargeHelper(): IRechargeHelper

    fun getStarterForGLActivityClass(): Class<*>

    fun isOtpDisabled(): Boolean

    fun getOtp(): String?

    fun getFaceDetectAppealConfig(context: Context): Observable<String>

    /**
     * Uses the same country code and mobile number inputs as bioDetectCheck. The init result
     * inside StInfo is nullable.
     */
    fun getBioDetectToken(context: Context, countryCode: String, mobileNum: String, osVersion: String, sdkVersion: String, machine: String): StInfo<IBioDetectInitResult?>

    fun getBoundInfoList(): List<BoundUrsInfo>

    /**
     * Accepts a null urs.
     */
    fun isMyBoundInfo(urs: String?): Boolean

    /**
     * Read side of setPrimaryUrsSignature. It may return null even though the setter only takes a
     * non-null value.
     */
    fun getPrimaryUrsSignature(): String?

    fun setPrimaryUrsSignature(signature: String)

    fun otpLib(): IOtpLib

    fun resetMyInfoStoreMyInfo()

    fun newMkeyAPIHelper(): IMkeyAPIHelper

    fun startUnBindActivity(context: Activity, urs: String)

    /**
     * The login device id (null when none is stored) and the token saved for this urs. The return
     * type is kotlin.Pair, which is imported explicitly.
     */
    fun getLoginInfo(urs: String?): Pair<String?, String?>

    /**
     * First of three launchMKeyRechargeActivity overloads: by app key and game name, by nullable
     * urs, or with the Context alone.
     */
    fun launchMKeyRechargeActivity(context: Context, appKey: String, gameName: String)

    /**
     * Each start method that takes a requestCode delivers its outcome to the caller's activity
     * result, which handleActivityResult can then process.
     */
    fun startToUrsRemark(activity: Activity, urs: String?, requestCode: Int)
    fun startVerifyPhoneActivityForResult(
            activity: Activity, urs: String?,
            phone: String,
            serviceType: Int, requestCode: Int
    )

    fun startVerifyUrsActivity(
            activity: Activity, urs: String?,
            ursDisplay: String,
            isNeedLoginGL: Boolean, requestCode: Int
    )

    /**
     * returnClass is passed as a Class object rather than an instance.
     */
    fun startRechargePayActivity(context: Activity, qrCode: String, returnClass: Class<*>, scene: String, requestCode: Int)

    fun startEpayRechargeActivity(context: Context, orderId: String, urs: String, qrCode: String)

    fun newMessengerClient(context: Context, handler: Handler): IMessengerClient

    fun requestLaunchMessengerService(context: Context)

    /**
     * Nullable both ways: urs may be null and no alias may exist.
     */
    fun getBoundInfoAlias(urs: String?): String?

    /**
     * 获取到顺序
     */
    fun getBoundInfoListOrder(): HashMap<String, Int>?

    /**
     * 保存顺序
     */
    fun setBoundInfoListOrder(order: HashMap<String, Int>)


    /**
     * 激活提示
     */
    fun reactivationShowPrompt(isNeedFinishToShow: Boolean, ctx: Context, text: String)

    /**
     * Widest of the three reactivationShowPrompt overloads, with a nullable action callback and
     * custom OK button text.
     */
    fun reactivationShowPrompt(pIsNeedFinishToShow: Boolean, pCtx: Context, pShowText: String, pActionCallback: (() -> Unit)?, pBtnOkText: String)

    fun launchMKeyRechargeActivity(context: Context, urs: String?)

    fun startToBind(context: Context)

    fun startToActivation(context: Context)

    fun startToActivationForResult(activity: Activity, requestCode: Int)

    fun startNotificationComponentsService(context: Context)

    fun getMyInfoUrsStrings(): List<String>

    fun startBindActivity(context: Activity, urs: String)

    fun getMkeySecurityNosTokenProvider(countryCode: String, mobileNum: String): SecurityNosTokenProvider

    /**
     * Takes the raw activity result plus an optional callback, and returns a Boolean for the host
     * to act on.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: IMkeyHelper.ResultCallback?): Boolean

    fun getMkeyMainPageHelper(): IMkeyMainPageHelper

    fun launchMKeyRechargeActivity(context: Context)

    fun newMyInfoHelper(): IMyInfoHelper

    fun getChargeHistoryHelper(): IChargeHistoryHelper

    fun getMkeyGlHelper(): IMkeyGlHelper

    fun startRoleOfflineActivity(context: Context, gameId: String, gameName: String)

    fun mkeyManager(): IMkeyManager

    fun getMKeyDefaultViewModel(activity: FragmentActivity): IMkeyDefaultViewModel

    fun mkeyStartUpHelper(): IMkeyStartUpHelper

    fun startGameQueryProcessActivity(context: Context, url: String)

    /**
     * Activity and requestCode overload of reactivationShowPrompt, so the prompt's outcome comes
     * back as an activity result.
     */
    fun reactivationShowPrompt(isNeedFinishToShow: Boolean, ctx: Activity, requestCode: Int, text: String)

    fun startGameSafeModelActivity(context: Context, gameId: String, gameName: String)

    fun startMkeyActivity(context: Context)

    fun mkeyBusinessHelper() : IMkeyBusinessHelper

    fun mkeyGuideHelper() : IMkeyGuideHelper

    /**
     * The callback is nullable and receives a String.
     */
    fun showReactivationIfShould(function1: ((String) -> Unit)?)

    fun openMkeyInOriginPageHandler(context: Context)

    fun syncGameSelect(appKey: String)

}
