/*
 * Implements the CompMKeySdk contract by forwarding each call to the key module's own singletons,
 * stores and activities. Persisted device state such as the login token, server time offset,
 * serial, seed, binding flag and list order is read and written through
 * MkeyManager.instance().ekeyDb. The cached bound-account data lives in MyInfoStore.myInfo, and
 * readers fall back to an empty list or null while that cache is null. Navigation methods branch
 * on MkeyManager.instance().isKeyActivation: an activated key opens the main page, otherwise
 * StarterForGLActivity is started with an activate or bind action string. Network calls build a
 * fresh EkeyApi per call and first copy the stored server time offset into it.
 */
package com.netease.mkey.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo
import com.netease.gl.glbase.http.upload.nos.SecurityNosTokenProvider
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.CompMKeyRouter
import com.netease.gl.mkey.CompMKeySdk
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
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.mkey.migrate.IMigrateHelper
import com.netease.gl.mkey.migrate.IMkeyHelper
import com.netease.gl.mkey.provider.MkeySecurityNosTokenProvider
import com.netease.gl.mkey.service.IMessengerClient
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.mkey.EkeyAPIHelper
import com.netease.mkey.MkeyManager
import com.netease.mkey.MyInfoHelper
import com.netease.mkey.R
import com.netease.mkey.activity.ActivationActivity
import com.netease.mkey.activity.BindActivity
import com.netease.mkey.activity.EpayRechargeActivity
import com.netease.mkey.activity.PickCountryCodeActivity
import com.netease.mkey.activity.StarterForGLActivity
import com.netease.mkey.activity.UnbindActivity
import com.netease.mkey.activity.UrsRemarkActivity
import com.netease.mkey.core.ApiDef
import com.netease.mkey.core.DataStructure
import com.netease.mkey.core.EkeyApi
import com.netease.mkey.core.MyInfoStore
import com.netease.mkey.core.OtpLib
import com.netease.mkey.gl.GlMkeyHelper
import com.netease.mkey.gl.MKeyRequestHelper
import com.netease.mkey.gl.MkeyBusinessHelper
import com.netease.mkey.gl.MkeyGuideHelper
import com.netease.mkey.gl.MkeyMainPageHelper
import com.netease.mkey.gl.activity.GameAssistantPreActivity
import com.netease.mkey.gl.activity.GameQueryProcessActivity
import com.netease.mkey.gl.activity.GameSafeModelActivity
import com.netease.mkey.gl.activity.MKeyRechargeActivity
import com.netease.mkey.gl.activity.RoleOfflineActivity
import com.netease.mkey.gl.activity.VerifyPhoneActivity
import com.netease.mkey.gl.activity.VerifyUrsActivity
import com.netease.mkey.gl.components.MkeyNotificationHelper
import com.netease.mkey.gl.event.SelectedGameChangeEvent
import com.netease.mkey.gl.popup.MkeyMigrateTipDialog
import com.netease.mkey.gl.viewmodel.MkeyViewModel
import com.netease.mkey.log.MigrateLogHelper
import com.netease.mkey.migrate.MigrateHelper
import com.netease.mkey.migrate.MkeyHelper
import com.netease.mkey.recharge.RechargePayActivity
import com.netease.mkey.recharge.helper.ChargeHistoryHelper
import com.netease.mkey.recharge.helper.RechargeHelper
import com.netease.mkey.service.MessengerClient
import com.netease.mkey.service.MessengerService
import com.netease.mkey.sync.JumpHelper
import com.netease.mkey.util.EpayUtil
import com.netease.mkey.util.FaceDetectConfigManager
import com.netease.mkey.util.InternationalPhoneData
import com.netease.mkey.util.MkeyStartUpHelper
import com.netease.mkey.util.Reactivation
import com.netease.mkey.util.TempStorage
import com.netease.mkey.view.UpdatePrivacyHelper
import com.netease.mkey.viewmodel.MkeyDefaultViewModel

import java.util.HashMap

import kotlin.Pair

import io.reactivex.observers.DisposableObserver

/**
 * Holds no fields of its own, so every instance reads and writes the same shared managers and
 * stores, and any two instances behave identically.
 */
class CompMkeyImpl : CompMKeySdk {

    /**
     * Returns whatever router was last stored in MKeyRouter.router, which setMkeyRouter replaces
     * for every caller at once.
     */
    override fun getMkeyRouter(): CompMKeyRouter {
        return MKeyRouter.router
    }

    override fun setMkeyRouter(router: CompMKeyRouter) {
        MKeyRouter.router = router
    }

    /**
     * The first element is the devId of the stored login device info and is null when none is
     * stored. The second is the login token kept for the given urs.
     */
    override fun getLoginInfo(urs: String?): Pair<String?, String?> {
        val ekeyDb = MkeyManager.instance().ekeyDb
        return Pair(ekeyDb.loginDeviceInfo?.devId ,ekeyDb.getLoginToken(urs))
    }

    override fun delLoginToken(urs: String) {
        val ekeyDb = MkeyManager.instance().ekeyDb
        ekeyDb.delLoginToken(urs)
    }

    /**
     * The anonymous subclass captures both arguments, so each provider built here always reports
     * the country code and mobile number it was created with.
     */
    override fun getMkeySecurityNosTokenProvider(countryCode: String, mobileNum: String): SecurityNosTokenProvider {
        return object : MkeySecurityNosTokenProvider() {
            override fun getCountryCode(): String = countryCode

            override fun getMobileNum(): String = mobileNum
        }
    }

    override fun getChargeHistoryHelper(): IChargeHistoryHelper {
        return ChargeHistoryHelper
    }

    override fun getUpdatePrivacyHelper(): IUpdatePrivacyHelper {
        return UpdatePrivacyHelper
    }

    override fun getRechargeHelper(): IRechargeHelper {
        return RechargeHelper
    }

    override fun getMyInfoUrsStrings(): List<String> {
        // Yields an empty list instead of null while the account cache has not been loaded.
        return MyInfoStore.myInfo?.getUrsStrings() ?: emptyList()
    }

    override fun setBoundChange(isChanged: Boolean) {
        MkeyManager.instance().ekeyDb.setBindingChanged(isChanged)
    }

    override fun isBoundChange(): Boolean {
        return MkeyManager.instance().ekeyDb.isBindingChanged
    }

    override fun setBoundInfoListOrder(order: HashMap<String, Int>) {
        // Stores the given map as the list order in the db; getBoundInfoListOrder reads it back
        // from there.
        MkeyManager.instance().ekeyDb.ursListOrder = order
    }

    override fun getBoundInfoListOrder(): HashMap<String, Int> {
        return MkeyManager.instance().ekeyDb.getUrsListOrder()
    }

    override fun getBoundInfoAlias(urs: String?): String? {
        // Null when no remark is stored for the urs, or when the remark has no alias.
        return MkeyManager.instance().ekeyDb.getUrsRemark(urs)?.alias
    }

    override fun getMkeyGlHelper(): IMkeyGlHelper {
        return GlMkeyHelper.sInstances
    }

    override fun syncGameSelect(appKey: String) {
        //处理mkey中切换gl游戏逻辑
        appKey?:return
        if (appKey.isEmpty()) {
            return
        }
        // If queryPidUrsToMkeyConfig returns null, the safe calls skip subscribing and nothing
        // changes. Otherwise the mapping is resolved asynchronously through the Rx2Schedulers
        // transformer, and onNext does the actual switch.
        GlMkeyHelper.sInstances.queryPidUrsToMkeyConfig()?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(object : DisposableObserver<Map<String, String>>() {
            override fun onNext(result: Map<String, String>) {
                // Prefers the mapped value for appKey and otherwise uses appKey itself, which is
                // already known to be non-empty. Example: with result {"a":"b"}, appKey "a" gives
                // "b" and appKey "c" gives "c".
                var realProduct = if (!TextUtils.isEmpty(result[appKey])) {
                    result[appKey]
                } else {
                    if (!TextUtils.isEmpty(appKey)) {
                        appKey
                    } else {
                        ""
                    }
                }
                // Only a non-empty product is persisted and announced, so listeners of
                // SelectedGameChangeEvent never receive an empty value.
                if (!realProduct.isNullOrEmpty()) {
                    MkeyManager.instance().ekeyDb.setProduct(realProduct)
                    EventbusUtil.post(SelectedGameChangeEvent(realProduct))
                }
            }

            // Errors are swallowed, so a failed lookup leaves the stored product and any listeners
            // untouched.
            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
            }
        })
    }

    override fun isKeyEntranceOpen(): Boolean {
        // The switch is read from the current value of the config LiveData, which may still be
        // null before the config has loaded.
        var property = Sdks.serviceConfigSdk.configState().eKeySwitchLd.value
        // Open is the default. The entrance is closed only when a config entry exists, lists the
        // current build, and has value "0" or "-1". Example: with version "1.2,1.3", build "1.3"
        // and value "0" the result is false. With value "1" it is true, and with build "1.4" it is
        // true whatever the value.
        var ans = true
        if (property != null && isContainVersion(property)) {
            ans = !(property.value == "0" || property.value == "-1")
        }
        return ans
    }

    /**
     * 检查值是否在字段version中
     */
    private fun isContainVersion(appConfigEntity: AppConfigEntity?) : Boolean {
        // A missing entity or an empty version list never matches, which makes isKeyEntranceOpen
        // fall back to open.
        if (appConfigEntity ==null || TextUtils.isEmpty(appConfigEntity.version)) {
            return false
        }
        // Entries are compared exactly after splitting on commas, with no trimming. For example,
        // "1.2, 1.3" yields " 1.3", which does not match a build name of "1.3".
        val versions = appConfigEntity.version.split(",")
        val currentVersion = YXFBuildInfo.getBuildName()
        for (version in versions) {
            if (version == currentVersion) {
                return true
            }
        }
        return false
    }

    // EKeyApi methods
    override fun getBioDetectToken(context: Context, countryCode: String, mobileNum: String, osVersion: String, sdkVersion: String, machine: String): StInfo<IBioDetectInitResult?> {
        // Each call uses a new EkeyApi. The stored offset is copied in only when one exists;
        // otherwise the api keeps its own default offset.
        val ekeyApi = EkeyApi(context)
        val ekeyDb = MkeyManager.instance().ekeyDb
        ekeyDb?.getServerTimeOffset()?.let {
            ekeyApi.setServerTimeOffset(it)
        }
        return ekeyApi.getBioDetectToken(countryCode, mobileNum, osVersion, sdkVersion, machine)
    }

    override fun bioDetectCheck(context: Context, countryCode: String, mobileNum: String, bioToken: String, videoNosKey: String, zipNosKey: String): StInfo<Boolean?> {
        // Follows the same offset-copying setup as getBioDetectToken before sending the check.
        val ekeyApi = EkeyApi(context)
        val ekeyDb = MkeyManager.instance().ekeyDb
        ekeyDb?.getServerTimeOffset()?.let {
            ekeyApi.setServerTimeOffset(it)
        }
        return ekeyApi.bioDetectCheck(countryCode, mobileNum, bioToken, videoNosKey, zipNosKey)
    }

    override fun getNosToken(context: Context, countryCode: String, mobileNum: String, uploadList: List<UploadInfo>, usageType: String): StInfo<List<NosTokenInfo>> {
        // Follows the same setup again; the token list returned covers the given upload list and
        // usage type.
        val ekeyApi = EkeyApi(context)
        val ekeyDb = MkeyManager.instance().ekeyDb
        ekeyDb?.getServerTimeOffset()?.let {
            ekeyApi.setServerTimeOffset(it)
        }
        return ekeyApi.getNosToken(countryCode, mobileNum, uploadList, usageType)
    }

    override fun getOtp(): String {
        // Computes the OTP from three stored values: the offset turned into server time, the
        // serial parsed as a Long, and the hex seed decoded to bytes by Utils.unhexlify. A null
        // offset or serial throws NullPointerException, and a non-numeric serial throws
        // NumberFormatException.
        val serverTimeOffset = MkeyManager.instance().ekeyDb.serverTimeOffset
        val sn = MkeyManager.instance().ekeyDb.ekeySn
        val seed = MkeyManager.instance().ekeyDb.ekeySeed
        return OtpLib.getInstance().getOtpValue(OtpLib.getInstance().getServerTime(serverTimeOffset!!), sn!!.toLong(), Utils.unhexlify(seed)).toString()
    }

    override fun otpLib(): IOtpLib {
        return OtpLib.getInstance()
    }

    override fun mkeyBusinessHelper(): IMkeyBusinessHelper {
        return MkeyBusinessHelper.get()
    }

    override fun mkeyManager(): IMkeyManager {
        return MkeyManager.instance()
    }

    override fun mkeyStartUpHelper(): IMkeyStartUpHelper {
        return MkeyStartUpHelper.getInstance()
    }

    override fun migrateHelper(): IMigrateHelper {
        return MigrateHelper.getInstance()
    }

    override fun mkeyGuideHelper(): IMkeyGuideHelper {
        return MkeyGuideHelper.getInstance();
    }

    override fun getMKeyDefaultViewModel(activity: FragmentActivity): IMkeyDefaultViewModel {
        // ViewModelProvider scopes the model to the activity, so repeated calls with the same
        // activity return the same instance until that activity is finished.
        return ViewModelProvider(activity).get(MkeyDefaultViewModel::class.java)
    }

    override fun getMKeyViewModel(activity: FragmentActivity): IMkeyViewModel {
        return ViewModelProvider(activity).get(MkeyViewModel::class.java)
    }

    /**
     * Unlike the singleton accessors above, this method and the two below return a fresh helper on
     * every call.
     */
    override fun newMkeyAPIHelper(): IMkeyAPIHelper {
        return EkeyAPIHelper()
    }

    override fun newMkeyLoginHelper(): IMkeyLoginHelper {
        return MkeyLoginHelper()
    }

    override fun newMyInfoHelper(): IMyInfoHelper {
        return MyInfoHelper(MkeyManager.instance().ekeyDb)
    }

    override fun openMkeyInOriginPageHandler(context: Context) {
        // Activated keys go straight to the main page. Otherwise the activation starter is opened,
        // and only when the context is an Activity can the result come back to it under request
        // code 4097.
        if (MkeyManager.instance().isKeyActivation) {
            MkeyMainPageHelper.start(MkeyMainPageIntentBuilder.with(context))
        } else {
            val intent = Intent(context, StarterForGLActivity::class.java)
            intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
            if (context is Activity) {
                context.startActivityForResult(intent, 4097)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun getMkeyMainPageHelper(): IMkeyMainPageHelper {
        return MkeyMainPageHelper;
    }

    override fun startEpayRechargeActivity(context: Context, orderId: String, urs: String, qrCode: String) {
        EpayRechargeActivity.start(context, orderId, urs, qrCode);
    }

    override fun startMkeyActivity(context: Context) {
        // Differs from openMkeyInOriginPageHandler in two ways. It marks the main page entry with
        // setFromEnter(true). In the inactive case it never waits for a result and instead adds
        // goto_mkeyactivity_on_activated=true to the intent.
        if (MkeyManager.instance().isKeyActivation) {
            MkeyMainPageHelper.start(MkeyMainPageIntentBuilder.with(context).setFromEnter(true));
        } else {
            val intent = Intent(context, StarterForGLActivity::class.java)
            intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
            intent.putExtra("goto_mkeyactivity_on_activated", true)
            context.startActivity(intent)
        }
    }

    override fun getStarterForGLActivityClass(): Class<*> {
        return StarterForGLActivity::class.java;
    }

    override fun startToActivation(context: Context) {
        // Shares its action string with the two activation paths above. startToBind below differs
        // only in using ACTION_TO_BIND.
        val intent = Intent(context, StarterForGLActivity::class.java)
        intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
        if (context != null) {
            context.startActivity(intent)
        }
    }

    override fun startToActivationForResult(activity: Activity, requestCode: Int) {
        // The result returns to the caller's onActivityResult under the requestCode the caller
        // chose.
        val intent = Intent(activity, StarterForGLActivity::class.java)
        intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun startToBind(context: Context) {
        val intent = Intent(context, StarterForGLActivity::class.java)
        intent.action = "StarterForGLActivity.ACTION_TO_BIND"
        if (context != null) {
            context.startActivity(intent)
        }
    }

    override fun getBoundInfoList(): List<BoundUrsInfo> {
        // Empty while the account cache is null, matching getMyInfoUrsStrings.
        return MyInfoStore.myInfo?.ursInfos ?: emptyList()
    }

    override fun getPrimaryUrsSignature(): String {
        return MkeyManager.instance().ekeyDb.primaryUrsSignature
    }

    override fun setPrimaryUrsSignature(signature: String) {
        MkeyManager.instance().setPrimaryUrsSignature(signature)
    }

    override fun getPickCountryCodeActivityClass(): Class<*> {
        return PickCountryCodeActivity::class.java
    }

    override fun myInfoPickPrimary(): BoundUrsInfo? {
        // Chooses the primary account with the signature stored in the db. The overload below uses
        // a caller-supplied signature instead.
        return MyInfoStore.myInfo?.pickPrimary(MkeyManager.instance().ekeyDb.primaryUrsSignature)
    }

    override fun myInfoPickPrimary(signature: String): BoundUrsInfo? {
        return MyInfoStore.myInfo?.pickPrimary(signature)
    }

    override fun resetMyInfoStoreMyInfo() {
        // After this, every cache-based reader in this class returns empty or null until
        // MyInfoStore.myInfo is set again.
        MyInfoStore.myInfo = null
    }

    override fun isKeyActivation(): Boolean {
        return MkeyManager.instance().isKeyActivation
    }

    override fun startToUrsRemark(activity: Activity, urs: String?, requestCode: Int) {
        val intent = Intent(activity, UrsRemarkActivity::class.java)
        intent.putExtra("urs", urs)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun startUnBindActivity(context: Activity, urs: String) {
        val intent = Intent(context, UnbindActivity::class.java)
        intent.putExtra("urs", urs)
        if (context != null) {
            context.startActivity(intent)
        }
    }

    override fun getMigrateAppId(): String {
        // Returns the login devId only for an activated key with stored device info. Inactive
        // keys, missing info and any thrown Throwable (which is printed) all end in the empty
        // string.
        try {
            val mkeyManager = MkeyManager.instance()
            if (mkeyManager.isKeyActivation) {
                val loginDeviceInfo = mkeyManager.ekeyDb.loginDeviceInfo
                if (loginDeviceInfo != null) {
                    return loginDeviceInfo.devId
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    override fun startRechargePayActivity(context: Activity, qrCode: String, returnClass: Class<*>, scene: String, requestCode: Int) {
        RechargePayActivity.start(context, qrCode, returnClass, scene, requestCode)
    }

    override fun getBlurredMobileNum(): String? {
        // Prefers the number from the account cache and falls back to the value kept in the db
        // when the cache or its field is null.
        return MyInfoStore.myInfo?.blurredMobileNumber ?: MkeyManager.instance().ekeyDb.blurredMobileNum
    }

    override fun getChinaCountryCode(): String {
        return InternationalPhoneData.CHINA.code
    }

    override fun reactivationShowPrompt(isNeedFinishToShow: Boolean, ctx: Context, text: String) {
        Reactivation.showPrompt(isNeedFinishToShow, ctx, text)
    }

    override fun reactivationShowPrompt(isNeedFinishToShow: Boolean, ctx: Activity, requestCode: Int, text: String) {
        Reactivation.showPrompt(isNeedFinishToShow, ctx, requestCode, text)
    }

    override fun reactivationShowPrompt(isNeedFinishToShow: Boolean, context: Context, text: String, action: (() -> Unit)?, showingContext: String) {
        // Wraps the nullable Kotlin lambda in a Reactivation.Action; a null lambda gives an action
        // that does nothing when invoked.
        Reactivation.showPrompt(isNeedFinishToShow, context, text, Reactivation.Action { action?.invoke() }, showingContext)
    }

    override fun showReactivationIfShould(callback: ((String) -> Unit)?) {
        // The stored object is removed as it is read, so the prompt is considered at most once per
        // stored value and a second call finds nothing.
        val claimedInfoObj = TempStorage.remove("claimed_info")
        val claimedInfo = claimedInfoObj as? StInfo<*>
        // The callback fires only for a failed StInfo whose st equals 65543. Any other stored
        // object or status is dropped silently.
        if (claimedInfo != null && !claimedInfo.success && claimedInfo.st.toInt() == 65543) {
            callback?.invoke(claimedInfo.err_msg)
        }
    }

    override fun requestLaunchMessengerService(context: Context) {
        MessengerService.requestLaunch(context)
    }

    override fun newMessengerClient(context: Context, handler: Handler): IMessengerClient {
        return MessengerClient(context, handler)
    }

    override fun isMyBoundInfo(urs: String?): Boolean {
        val myInfo: DataStructure.MyInfo? = MyInfoStore.myInfo
        // True only when the cache is loaded and holds an entry for the urs; a null cache counts
        // as not bound.
        return myInfo != null && myInfo.findUrs(urs) != null
    }

    override fun startVerifyUrsActivity(activity: Activity, urs: String?, ursDisplay: String, isNeedLoginGL: Boolean, requestCode: Int) {
        // The display string is blurred here, so callers pass the plain account text.
        VerifyUrsActivity.start(activity, urs, Utils.blurUrs(ursDisplay), isNeedLoginGL, requestCode)
    }

    override fun startNotificationComponentsService(context: Context) {
        MkeyNotificationHelper.start(context);
    }

    override fun startBindActivity(context: Activity, urs: String) {
        // Builds the account entry from the urs, its blurred form and the number 3. The extras
        // keyed "2" to "5" and request code 4098 must match what BindActivity reads.
        val bindEntity = BoundUrsInfo(urs, Utils.blurUrs(urs), 3)
        val intent = Intent(context, BindActivity::class.java)
        intent.putExtra("2", bindEntity)
        intent.putExtra("3", false)
        intent.putExtra("4", AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_bind_account))
        intent.putExtra("5", false)
        if (context != null) {
            context.startActivityForResult(intent, 4098)
        }
    }

    override fun startActivationActivity(context: Activity, urs: String) {
        // Passes the same kind of entry under "extra_bind_user_info" and uses request code 4097,
        // the same code as the activation path in openMkeyInOriginPageHandler.
        val bindEntity = BoundUrsInfo(urs, Utils.blurUrs(urs), 3)
        val intent = Intent(context, ActivationActivity::class.java)
        intent.putExtra("extra_bind_user_info", bindEntity)
        if (context != null) {
            context.startActivityForResult(intent, 4097)
        }
    }

    override fun setEpayUtilsEpayFlag(flag: Boolean) {
        // EpayUtil.sEpayFlag is a single static flag, so setting it here affects every reader in
        // the process.
        EpayUtil.sEpayFlag = flag
    }

    override fun getEpayUtilsEpayFlag(): Boolean {
        return EpayUtil.sEpayFlag
    }

    override fun launchMKeyRechargeActivity(context: Context) {
        MKeyRechargeActivity.launch(context)
    }

    override fun launchMKeyRechargeActivity(context: Context, urs: String?) {
        // Both overloads fill the fields they lack with null before calling the four-argument
        // launch.
        MKeyRechargeActivity.launch(context, urs, null, null)
    }

    override fun launchMKeyRechargeActivity(context: Context, appKey: String, gameName: String) {
        MKeyRechargeActivity.launch(context, null, appKey, gameName)
    }

    override fun jumpMkeyForMigrate(context: Context, entrance: String) {
        // The entrance label travels as the only parameter of the "send" jump.
        val params = HashMap<String, String?>().apply {
            this["entrance"] = entrance
        }
        JumpHelper.jumpMkey(context, "send", params)
    }

    override fun handleMkeyMigrateRequest(activity: Activity, intent: Intent) {
        MKeyRequestHelper.handleMkeyMigrateRequest(activity, intent)
    }

    override fun handleMkeyMigrate(context: Context, link: String) {
        // An empty link ends the call before any dialog is built.
        if (TextUtils.isEmpty(link)) {
            return
        }

        // An activated key gets only an informational dialog. Its exposure event is tracked when
        // it is shown and its click event when it is confirmed.
        if (MkeyManager.instance().isKeyActivation) {
            //已激活
            val dialog = CommonDialog(context)
            dialog.setContent("大神将军令已激活，无需一键同步")
            dialog.setSingleAction("确认", R.color.color_333333, View.OnClickListener {
                dialog.dismiss()
                Sdks.serviceLogSdk.eventTracker().trackEvent("clk_jjl_active_pops")
            })
            dialog.show()
            Sdks.serviceLogSdk.eventTracker().trackEvent("exp_jjl_active_pops")
        } else {
            //未激活
            val topActivity = BaseActivityManager.getInstance().currentActivity
            // Without a current activity no dialog is shown; the confirm handler later uses this
            // activity as the jump's context.
            topActivity ?: return
            if (MkeyHelper.isMkeyInstalled(context.packageManager)) {
                //已安装手机将军令
                val guideDialog = MkeyMigrateTipDialog.newInstance("是否迁移手机将军令APP的 账号信息至大神APP","手机将军令APP v5.1.1及以上版本支持一键升级")
                // Confirm logs "1" and starts the migrate jump; cancel only logs "0".
                guideDialog.setListener(
                    object : MkeyMigrateTipDialog.SimpleListener() {
                        override fun onClickConfirm() {
                            MigrateLogHelper.clk_jjl_move_pops("1")
                            jumpMkeyForMigrate(topActivity, "(ds awake) confirm update")
                        }

                        override fun onClickCancel() {
                            MigrateLogHelper.clk_jjl_move_pops("0")
                        }
                    }
                )
                // The dialog and its exposure log appear only when the current activity is a
                // FragmentActivity, since showing it needs a supportFragmentManager; otherwise
                // nothing is displayed.
                val activity = BaseActivityManager.getInstance().currentActivity
                (activity as? FragmentActivity)?.let { activity ->
                    MigrateLogHelper.exp_jjl_move_pops()
                    guideDialog.show(activity.supportFragmentManager, "MkeyMigrateTip")
                }
            } else {
                //未安装手机将军令
                val dialog = CommonDialog(context)
                dialog.setContent("您的手机无安装将军令APP，请选择“去激活”使用大神将军令")
                dialog.setLeftAction("取消", View.OnClickListener {
                    dialog.dismiss()
                })
                // The right button opens ActivationActivity from the given context and then closes
                // the dialog; the left button only closes it.
                dialog.setRightAction(
                    "去激活",
                    R.color.color_587FAF,
                    View.OnClickListener {
                        //跳转至激活页面
                        val intent = Intent(context, ActivationActivity::class.java)
                        context.startActivity(intent)
                        dialog.dismiss()
                    })
                dialog.show()
            }
        }
    }

    override fun handleMkeyRequest(activity: Activity, intent: Intent) {
        // Requests coming from anything other than a GLActivity are ignored without notice.
        val glActivity: GLActivity = activity as? GLActivity ?: return
        MKeyRequestHelper.handleMkeyRequest(glActivity, intent)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: IMkeyHelper.ResultCallback?): Boolean {
        // Returns whether MkeyHelper recognised and handled the result, so callers can skip their
        // own handling.
        return MkeyHelper.handleActivityResult(requestCode, resultCode, data, callback)
    }

    override fun startGameAssistantPreActivity(context: Context, value: String) {
        val apiIntent = Intent(context, GameAssistantPreActivity::class.java)
        apiIntent.putExtra("extra_game_key", value)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (context !is Activity) {
            apiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context!!.startActivity(apiIntent)
    }

    override fun startRoleOfflineActivity(context: Context, gameId: String, gameName: String) {
        RoleOfflineActivity.start(context, gameId, gameName)
    }

    override fun startGameSafeModelActivity(context: Context, gameId: String, gameName: String) {
        GameSafeModelActivity.start(context, gameId, gameName)
    }

    override fun startVerifyPhoneActivityForResult(activity: Activity, urs: String?, phone: String, serviceType: Int, requestCode: Int) {
        VerifyPhoneActivity.startForResult(activity, urs, phone, serviceType, requestCode)
    }

    override fun startGameQueryProcessActivity(context: Context, url: String) {
        GameQueryProcessActivity.start(context, url)
    }

    override fun getFaceDetectNosUploadResultCode(): Int {
        // Fixed value, unlike getFaceDetectResultCode, which is taken from ActivationActivity.
        return 30001
    }

    override fun getFaceDetectResultCode(): Int {
        return ActivationActivity.getFaceDetectResultCode()
    }

    override fun isApiDebugMode(): Boolean {
        return ApiDef.isDebugMode()
    }

    override fun isOtpDisabled(): Boolean {
        // Read straight from the db on each call, so the answer reflects the latest stored state.
        return MkeyManager.instance().ekeyDb.isOtpDisabled()
    }

    /**
     * Returns whatever FaceDetectConfigManager reports for this context; the return type is
     * inferred from queryConfig.
     */
    override fun getFaceDetectAppealConfig(context: Context) =
        FaceDetectConfigManager.getInstance().queryConfig(context)
}
