/*
 * Runs the payment step of an e-card point recharge. It reads the order from intent extras or a
 * scanned QR payload, creates a server order for the logged-in account, then lets the user pay it
 * through Alipay, Huabei, epay, UnionPay, WeChat or a wallet balance. Control runs onCreate →
 * check → initView and initData → createOrderPre → createOrder → createOrderInner → a create-order
 * request. That request's observer calls handleCreateOrderProtoResult and, on success,
 * onCreateOrderSuccess, which loads cashier, pay-rule and wallet data into the adapter. A pay tap
 * picks a channel, and the matching observer hands the server's order info to RechargeHandler.
 * Failures converge on handleProtoFailedResult and onFailed, success on onSuccess, and results are
 * written through setResultCompat, which adds the account, bill id and price.
 */
package com.netease.mkey.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import tracking.ViewClickTracker
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.mkey.core.Base
import com.netease.gl.mkey.core.WxpayResult
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.log.UtmSchemeEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.CbgWalletInfoResult
import com.netease.gl.servicewallet.entity.EpayOrderResult
import com.netease.gl.servicewallet.entity.RechargeEpayEntity
import com.netease.gl.servicewallet.entity.RechargePayItem
import com.netease.gl.servicewallet.entity.RechargePayRule
import com.netease.gl.servicewallet.entity.RechargePointData
import com.netease.gl.servicewallet.model.RechargeCreateOrderResult
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo
import com.netease.mkey.R
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.databinding.ActivityRechargePayBinding
import com.netease.mkey.fragment.RechargeFragment
import com.netease.mkey.fragment.RechargeLoginDialogFragment
import com.netease.mkey.gl.activity.MKeyRechargeActivity
import com.netease.mkey.log.RechargeLogHelper
import com.netease.mkey.recharge.adapter.RechargeConfig
import com.netease.mkey.recharge.adapter.RechargePayAdapter
import com.netease.mkey.recharge.helper.ChargeHistoryHelper
import com.netease.mkey.recharge.helper.RechargeHelper
import com.netease.mkey.recharge.model.RechargePayEntity
import com.netease.mkey.util.webapi.RechargeHandler
import com.netease.mkey.viewmodel.RechargeViewModel
import com.netease.mkey.widget.Checker
import com.netease.ps.widget.ViewUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the order state (accounts, points, bill id, prices, wallet balance) in fields that the
 * request observers at the end of the file read and write through the page's public and internal
 * members.
 */
class RechargePayActivity : EkeyBaseWithActionBarActivity() {

    companion object {

        /**
         * Request code for the face-detect screen started on create-order code 30015; its result
         * retries the order with the returned token.
         */
        private const val REQUEST_FACE_DETECT = 1234

        /**
         * Request codes for the failed and success pages in H5 mode; onActivityResult copies their
         * results into this page's result and finishes.
         */
        private const val REQUEST_CLIENT_FAILED = 1235
        private const val REQUEST_CLIENT_SUCCESS = 1236

        /**
         * Result code from the face-detect screen that onActivityResult turns into result 4102
         * with the screen's data attached, instead of 4101.
         */
        const val NOS_UPLOAD_LIMIT_CODE = 30001

        /**
         * Intent extra keys written by the start methods and read back by check().
         */
        const val URS = "urs"
        const val MAIN_URS = "mainUrs"
        const val QR_CODE = "qrCode"
        const val POINT_DATA_LIST = "pointDataList"
        const val RECHARGE_TYPE = "rechargeType"
        const val APP_KEY = "appKey"
        /**
         * Page opened in the in-app browser when the wallet info icon is tapped.
         */
        const val URL_CBG_WALLET_DESC = "https://pages.example/cbg-wallet-desc/"

        const val SCENE = "scene"

        const val SUPPORT_H5 = "supportH5"
        const val ACCOUNT_TYPE = "accountType"
        const val IS_MULTI_ACCOUNT = "isMultiAccount"

        /**
         * Channel target ids, matched against getItemTargetId() in pay() and logPaySelected(), and
         * used as the first field of the fallback channel list.
         */
        const val ALIPAY = "alipay"
        const val E_PAY = "epay"

        /**
         * 花呗
         */
        const val ALIPAY_HUA_BEI = "huabei"

        const val UNION_PAY = "unionpay"
        const val WX_PAY = "wxpay"

        const val EXTRA_BILL_ID = "billId"

        /**
         * Launch used by the H5 flow. It sets SUPPORT_H5, so the failed and success pages are
         * started for a result and forwarded back. It starts from the fragment when one is given,
         * so that fragment receives the result. No originClass is set, so mOriginPageClass stays
         * null.
         */
        @JvmStatic
        fun startForH5(activity: Activity, fragment: Fragment?, urs: String, mainUrs: String, accountType: String, rechargeType: Int,
                       appKey: String?, pointDataList: List<RechargePointData>, scene: String?, isMultiAccount: Boolean, requestCode: Int) {
            val i = Intent(activity, RechargePayActivity::class.java).apply {
                putExtra(URS, urs)
                putExtra(MAIN_URS, mainUrs)
                putExtra(RECHARGE_TYPE, rechargeType)
                putExtra(APP_KEY, appKey)
                putParcelableArrayListExtra(POINT_DATA_LIST, ArrayList(pointDataList))
                putExtra(SUPPORT_H5, true)
                putExtra(ACCOUNT_TYPE, accountType)
                putExtra(SCENE, scene)
                putExtra(IS_MULTI_ACCOUNT, isMultiAccount)
            }
            if (fragment != null) {
                fragment.startActivityForResult(i, requestCode)
            } else {
                activity.startActivityForResult(i, requestCode)
            }
        }

        /**
         * Launch for a scanned code: only the raw QR string and scene are passed, and check()
         * derives account, type and points from it. CLEAR_TOP clears activities above an existing
         * instance of this page; originPageClass is where non-H5 result pages return.
         */
        @JvmStatic
        fun start(activity: Activity, qrCode: String, originPageClass: Class<*>?, scene: String?, requestCode: Int) {
            val i = Intent(activity, RechargePayActivity::class.java).apply {
                putExtra(QR_CODE, qrCode)
                putExtra(SCENE, scene)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val bundle = Bundle()
            bundle.putSerializable("originClass", originPageClass)
            i.putExtras(bundle)
            activity.startActivityForResult(i, requestCode)
        }

        /**
         * Launch from a recharge fragment with explicit accounts and points; the origin class is
         * fixed to MKeyRechargeActivity, and the fragment receives the result.
         */
        @JvmStatic
        fun start(fragment: Fragment, urs: String, mainUrs: String, rechargeType: Int, appKey: String?,
                  pointDataList: List<RechargePointData>, scene: String?, requestCode: Int) {
            val i = Intent(fragment.activity, RechargePayActivity::class.java).apply {
                putExtra(URS, urs)
                putExtra(MAIN_URS, mainUrs)
                putExtra(RECHARGE_TYPE, rechargeType)
                putExtra(APP_KEY, appKey)
                putExtra(SCENE, scene)
                putParcelableArrayListExtra(POINT_DATA_LIST, ArrayList(pointDataList))
            }
            val bundle = Bundle()
            bundle.putSerializable("originClass", MKeyRechargeActivity::class.java)
            i.putExtras(bundle)
            fragment.startActivityForResult(i, requestCode)
        }

        /**
         * Codes carried by WxpayResult events and handled in onEvent; any other code is ignored
         * there.
         */
        object WxpayRetCode {
            const val SUCCESS = 0
            const val FAILED = -1
            const val CANCELED = -2
        }
    }

    private lateinit var mBinding: ActivityRechargePayBinding

    /**
     * Created on first use and scoped to this activity; holds the repositories and the disposables
     * added through addDispose.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(RechargeViewModel::class.java) }

    /**
     * Internal so the file-level observers can start the pay SDKs through it; onCreateOrderSuccess
     * gives it login, order and WeChat callback info, and onDestroy releases it.
     */
    internal val mRechargeHandler by lazy { RechargeHandler(this, mEkeyDb) }

    /**
     * Page the non-H5 failed and success pages return to; null if the extra is missing or not a
     * Class.
     */
    private var mOriginPageClass: Class<*>? = null
    /**
     * Non-null only when a QR string was passed (see isQrCodeOrder); it is kept with tabs and
     * newlines stripped and sent as-is when creating the order.
     */
    private var mQrCode: String? = null

    private var mUrs: String? = null
    private var mMainUrs: String? = null
    /**
     * One entry per account to charge; a QR order has a single entry, and check() rejects an empty
     * list.
     */
    private val mPointDataList = mutableListOf<RechargePointData>()
    /**
     * -1 means no type was read, which check() rejects.
     */
    private var mRechargeType: Int = -1
    private var mAppKey: String? = null
    private var mAccountType: String? = null

    /**
     * Credential used for order and pay calls; createOrder sets it and the face-detect retry
     * reuses it. The pay methods dereference it with !!, so they rely on createOrder having run.
     */
    private var mAuthEntity: AuthEntity? = null
    /**
     * Set only once the order is created; pay() refuses to start a channel while it is empty.
     */
    private var mBillId: String? = null

    /**
     * 充值价格，元
     */
    private var mPriceString: String? = null

    /**
     * 充值价格，分
     */
    private var mPriceFen: Long? = null

    /**
     * 闲置额度钱包余额，元
     */
    private var mCbgWalletBalanceString: String? = null

    /**
     * 闲置额度钱包余额，分
     */
    private var mCbgWalletBalanceFen: Long? = null

    /**
     * 闲置额度钱包功能是否打开，从配置文件server获取
     */
    private var isCbgWalletSwitchOpen: Boolean = false

    /**
     * 闲置额度钱包是否默认选中，从配置文件server获取
     */
    private var isCbgWalletFirstSelected: Boolean = false

    /**
     * Shows the payment channels and tracks the selection plus the wallet and password-free flags
     * that pay() and getPasswdFreePay() consult.
     */
    private val adapter = RechargePayAdapter(this)

    /**
     * Read from IS_MULTI_ACCOUNT for non-QR launches; selects the multi-account create-order call
     * in createOrderInner.
     */
    private var isMultiAccountOrder = false

    /**
     * Set when the WeChat SDK is started; onResume then finishes the page.
     */
    private var mWxPayCalled = false

    private var mScene: String? = null

    /**
     * True only when SUPPORT_H5 was passed; decides whether result pages are started with request
     * codes or with the origin class.
     */
    var isSupportH5: Boolean = false
        private set

    /**
     * Channel list and wallet switches loaded in initData; null until that load ends, after which
     * initPayList adds the server results to it.
     */
    private var mRechargeConfig: RechargeConfig? = null

    /**
     * Fallback channel list used when no channel config is present or the config load fails.
     */
    private val defaultData = mutableListOf<RechargePayEntity>()

    /**
     * Fills the fallback list with four channels in a fixed order, taking the labels from the
     * application context.
     */
    init {
        defaultData.clear()
        defaultData.add(RechargePayEntity(ALIPAY, AppProfile.getContext().getString(R.string.recharge_alipay), R.drawable.ic_alipay, "1", "0"))
        defaultData.add(RechargePayEntity(E_PAY, AppProfile.getContext().getString(R.string.recharge_netease_pay), R.drawable.ic_netease_pay, "1", "1"))
        defaultData.add(RechargePayEntity(UNION_PAY, AppProfile.getContext().getString(R.string.recharge_yun_shan_fu), R.drawable.ic_yun_shan_fu, "1", "2"))
        defaultData.add(RechargePayEntity(WX_PAY, AppProfile.getContext().getString(R.string.recharge_wx_pay), R.drawable.ic_wx_pay, "1", "3"))
    }

    /**
     * Reads the launch extras into fields and returns false when the order cannot proceed;
     * onCreate then finishes with RESULT_CANCELED.
     */
    fun check(): Boolean {

        // originClass is optional; a bad value is only logged and leaves the field null.
        try {
            mOriginPageClass = intent.getSerializableExtra("originClass") as? Class<*>
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        var result = true
        mQrCode = intent.getStringExtra(QR_CODE)
        if (isQrCodeOrder()) {
            // Whitespace is stripped before parsing, and the stripped string is what
            // createOrderByQrCode later sends.
            mQrCode = mQrCode!!.replace("\t", "").replace("\n", "")
            try {
                val jsonParser = JsonParser()

                // Expected shape: an object whose "d" member holds urs, type, amount and an
                // optional amount_game used as the app key. Example:
                // {"d":{"urs":"a","type":1,"amount":100}} yields one entry ("a", 100) with type 1
                // if both checkers accept it.
                val dataJsonObject = jsonParser.parse(mQrCode).asJsonObject.getAsJsonObject("d")

                val urs = dataJsonObject.get("urs").asString
                val rechargeType = dataJsonObject.get("type").asInt
                val pointValue = dataJsonObject.get("amount").asInt
                val appKey = dataJsonObject.get("amount_game")?.asString

                // Only types 1, 2 and 4 are accepted, and the account and the point value must
                // pass their checkers; the fields are assigned only after both checks succeed.
                result = if (rechargeType == 1 || rechargeType == 2 || rechargeType == 4) {
                    val valid = Checker.UrsChecker().check(urs)
                            && Checker.RechargePointChecker().check(pointValue.toString())

                    if (valid) {
                        mUrs = urs
                        mRechargeType = rechargeType
                        mAppKey = appKey
                        mPointDataList.clear()
                        mPointDataList.add(RechargePointData(urs, pointValue))
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (e: Throwable) {
                // A parse error is only logged; the fields stay unset, so the checks after the if
                // fail and the method returns false.
                e.printStackTrace()
            }
        } else {
            // Non-QR launch: everything comes from extras, and SUPPORT_H5 and IS_MULTI_ACCOUNT
            // default to false.
            mUrs = intent.getStringExtra(URS)
            mMainUrs = intent.getStringExtra(MAIN_URS)
            mPointDataList.clear()
            intent.getParcelableArrayListExtra<RechargePointData>(POINT_DATA_LIST)?.let { mPointDataList.addAll(it) }
            mRechargeType = intent.getIntExtra(RECHARGE_TYPE, -1)
            mAppKey = intent.getStringExtra(APP_KEY)
            isSupportH5 = intent.getBooleanExtra(SUPPORT_H5, false)
            mAccountType = intent.getStringExtra(ACCOUNT_TYPE)
            mScene = intent.getStringExtra(SCENE)

            isMultiAccountOrder = intent.getBooleanExtra(IS_MULTI_ACCOUNT, false)
        }

        // Applied after either branch, so a non-QR launch missing URS, RECHARGE_TYPE or
        // POINT_DATA_LIST fails here.
        if (mUrs.isNullOrEmpty() || mRechargeType == -1 || mPointDataList.isNullOrEmpty()) {
            result = false
        }

        return result
    }

    private fun isQrCodeOrder(): Boolean {
        return mQrCode != null
    }

    /**
     * Needs mBinding and the fields set by check(); builds the point rows, the channel list and
     * the pay button. Picking the epay channel while the wallet is selected deselects the wallet,
     * so the two are never chosen together.
     */
    private fun initView() {
        populateActionBar(mBinding.toolbar, getString(R.string.ecard_recharge))
        mBinding.tvType.text = getDisplayType()
        updatePointView(mPointDataList)
        mBinding.tvPay.paint.isFakeBoldText = true
        mBinding.recyclerPayWay.adapter = adapter
        mBinding.recyclerPayWay.layoutManager = LinearLayoutManager(this)
        adapter.setCallback(object : RechargePayAdapter.Callback {
            override fun onItemSelected(entity: RechargePayItem) {
                if (adapter.isCbgWalletSelected() && TextUtils.equals(entity.getItemTargetId(), E_PAY)) {
                    selectCbgWallet(false)
                }
                logPaySelected(entity)
            }

            override fun onEpaySwitchMethod() {
                payOrderBySwitchEpayMethod()
            }
        })
        // Every pay tap goes through pay(), which decides the channel.
        mBinding.tvPay.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                pay()
            }
        })
    }

    /**
     * Shows the loading dialog and reads two config entries on the io scheduler. Both success and
     * failure continue to createOrderPre, so the order is created whether or not the config loads.
     * The dialog is closed later by initPayList, onFailed, onAccountInvalid or the
     * no-saved-account path.
     */
    fun initData() {
        DialogMaker.showLoadingDialog(this)
        val getRechargeConfig: Observable<RechargeConfig> = Rx2Creator.createObservable(Callable<RechargeConfig> {
            val appConfig: AppConfigEntity? = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 185)
            // Each switch is on only if an item with that name exists and is not hidden; a missing
            // config gives false.
            val isShowCbgWallet = appConfig?.itemList?.any {
                TextUtils.equals(it.name, "cbg_balance") && !it.hidden
            } ?: false

            val isCbgWalletPswFree = appConfig?.itemList?.any {
                TextUtils.equals(it.name, "cbg_balance_psw_free") && !it.hidden
            } ?: false

            val cbgWalletFirstSelected = appConfig?.itemList?.any {
                TextUtils.equals(it.name, "cbg_balance_pay_first") && !it.hidden
            } ?: false

            // Value of the first non-hidden unfold item, split on commas, e.g. "alipay,epay" gives
            // ["alipay", "epay"]; null when there is no such item.
            val unfoldPaymentMethod: String? = appConfig?.itemList
                    ?.firstOrNull { TextUtils.equals(it.name, "unfold_paymentmethod_v2") && !it.hidden }
                    ?.value

            val unfoldPaymentMethodType = unfoldPaymentMethod?.split(",")

            val channelConfig: AppConfigEntity? = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 159)
            // The channel config JSON carries an "ecard_channel_config" object keyed by app key,
            // with "common" used when no app key was passed. A missing key or malformed JSON
            // throws inside the callable and ends in the error branch, which uses the fallback
            // list.
            val gameChannels: List<RechargePayEntity>? = if (channelConfig != null && !TextUtils.isEmpty(channelConfig.extString)) {
                val jsonObject = JsonParser().parse(channelConfig.extString).asJsonObject

                val channels = jsonObject.get("ecard_channel_config").asJsonObject

                JsonUtil.fromJson(channels.get(if (!mAppKey.isNullOrEmpty()) mAppKey else "common").asJsonArray,
                        object : TypeToken<List<RechargePayEntity>>() {})
            } else {
                defaultData
            }

            // The WeChat entry is dropped unless productHelper allows it; every other channel is
            // kept.
            val datas = gameChannels?.filter {
                when (it.targetId) {
                    WX_PAY -> {
                        Sdks.serviceBaseSdk.productHelper().canShowWxPay()
                    }
                    else -> true
                }
            }

            RechargeConfig(datas, unfoldPaymentMethodType, isShowCbgWallet, isCbgWalletPswFree, cbgWalletFirstSelected)
        }).compose(Rx2Schedulers.observableIoToMain())

        addDisposable(getRechargeConfig.subscribe({
            mRechargeConfig = it

            isCbgWalletSwitchOpen = it.isShowCbgWallet
            isCbgWalletFirstSelected = it.cbgWalletFirstSelected

            createOrderPre()
        }, {
            // On error the wallet switches keep their false defaults, so queryCbgWalletBalance
            // makes no request.
            it.printStackTrace()
            mRechargeConfig = RechargeConfig(defaultData, emptyList())

            createOrderPre()
        }))
    }

    /**
     * Looks up the saved login for mUrs. With none, the login dialog is shown, and its success
     * leads through getMainAccount back to createOrder. The observer stays attached for the page's
     * lifetime, so each non-null emission calls createOrder.
     */
    private fun createOrderPre() {
        val liveData = viewModel.authRepo.getAccountByAccountName(mUrs)
        liveData.observe(this) {
            if (it == null) {
                DialogMaker.dismissProgressDialog()
                showLoginDialog()
            } else {
                createOrder(it)
            }
        }
    }

    /**
     * Order creation needs the e-card public key. If none is cached, it is fetched first, only
     * when the network is up, and creation continues once it arrives. The observer removes itself,
     * so it runs once.
     */
    fun createOrder(authEntity: AuthEntity) {
        mAuthEntity = authEntity
        if (StringUtil.isEmpty(GetEcardPublicKeyProto.getPublicKey())) {
            if (NetworkUtil.isNetAvailable(this)) {
                val liveData = viewModel.getEcardPublicKey()
                liveData.observeForever(object : Observer<GLResult<String>> {
                    override fun onChanged(t: GLResult<String>?) {
                        liveData.removeObserver(this)
                        if (t == null || !t.isSuccess) {
                            handleProtoFailedResult(t)
                        } else {
                            createOrderInner(authEntity)
                        }
                    }
                })
            } else {
                onFailed(400, "网络不可用，请检查网络设置！")
            }
        } else {
            createOrderInner(authEntity)
        }
    }

    /**
     * Fills the first-login and first-charge flags of each entry from local history, then sends
     * one of three requests: multi-account, QR, or the common single-account call. bioToken is
     * null unless face detection has returned a token.
     */
    fun createOrderInner(authEntity: AuthEntity) {
        if (mPointDataList.isNullOrEmpty()) {
            return
        }

        // The single QR entry's account is replaced by the logged-in main account (empty if
        // missing) before history is looked up.
        if (isQrCodeOrder()) {
            mPointDataList[0].urs = authEntity.mainAccount ?: ""
        }

        for (pointData in mPointDataList) {
            val result = ChargeHistoryHelper.getHistory(pointData.urs)
            pointData.firstLogin = result.first
            pointData.firstCharge = result.second
        }

        if (isMultiAccountOrder) {
            createMultiAccountOrder(authEntity.mainAccount ?: "", authEntity.ursAuhtedId ?: "",
                    authEntity.ursAuthedToken ?: "", mRechargeType, mAppKey, mPointDataList,
                    bioToken, mScene)
        } else {
            // Single-account orders use only the first entry.
            val pointData = mPointDataList[0]
            if (isQrCodeOrder()) {
                createOrderByQrCode(authEntity.mainAccount ?: "", authEntity.ursAuhtedId ?: "",
                        authEntity.ursAuthedToken ?: "", mQrCode!!, pointData.isFirstLoginCompat(),
                        pointData.isFirstRechargeCompat(), bioToken)
            } else if (mPointDataList.isNotEmpty()) {
                createOrderCommon(authEntity.mainAccount ?: "", authEntity.ursAuhtedId ?: "",
                        authEntity.ursAuthedToken ?: "", mRechargeType, pointData.amount, mAppKey,
                        pointData.isFirstLoginCompat(), pointData.isFirstRechargeCompat(), bioToken, mScene)
            }
        }
    }

    /**
     * Token returned by the face-detect screen; once set, it is sent with every later create-order
     * request.
     */
    private var bioToken: String? = null

    /**
     * Receives the three query results, or three nulls when the combined stream fails. The wallet
     * is offered only if its result succeeded and is unlocked, with a balance above zero and a
     * non-empty display string; the quick-pay list is then replaced by an empty entity. Example: a
     * balance of 0 fen hides the wallet and shows "支付 ¥<price>".
     */
    private fun initPayList(quickPayResult: GLResult<RechargeEpayEntity>?, switchResult: GLResult<RechargePayRule>?, cbgWalletResult: GLResult<CbgWalletInfoResult>?) {
        // When the wallet switch is off, the stub result has a null specific, so isLocked is not
        // false and the balances stay null.
        if (cbgWalletResult?.isSuccess == true && cbgWalletResult.specific?.isLocked == false) {
            mCbgWalletBalanceString = cbgWalletResult.specific?.freeBalance
            mCbgWalletBalanceFen = cbgWalletResult.specific?.freeBalanceFen
        }

        val isCbgWalletSupported = cbgWalletResult != null && getCbgWalletBalanceCompat() > 0 && !mCbgWalletBalanceString.isNullOrEmpty()

        mRechargeConfig?.let {
            it.epayMethodEntity = if (isCbgWalletSupported) RechargeEpayEntity(emptyList()) else quickPayResult?.specific
            it.rechargePayRule = switchResult?.specific
            it.isMultiAccount = isMultiAccountOrder

            adapter.initData(it)
        }
        // With the wallet shown, isCbgWalletFirstSelected decides between selecting the wallet and
        // the adapter's default channel.
        if (isCbgWalletSupported) {
            updateCbgWallet(mCbgWalletBalanceString!!, cbgWalletResult?.specific?.tips)
            initCbcWalletView(true)
            if (isCbgWalletFirstSelected) {
                selectCbgWallet(true)
            } else {
                adapter.selectDefault()
            }
        } else {
            initCbcWalletView(false)
            adapter.selectDefault()
            mBinding.tvPay.text = "支付 ¥$mPriceString"
        }
        // Closes the loading dialog opened in initData on every path through this method.
        DialogMaker.dismissProgressDialog()
    }

    /**
     * Showing the row also wires the info icon to the description page and makes the whole balance
     * row toggle the wallet selection.
     */
    private fun initCbcWalletView(isShow: Boolean) {
        if (isShow) {
            mBinding.layoutCbgWalletBalance.visibility = View.VISIBLE
            mBinding.vDivider2.visibility = View.VISIBLE
            mBinding.ivCbgWalletBalanceDesc.setOnClickListener {
                ViewClickTracker.trackClick(it)
                Sdks.serviceH5Sdk.webLaunchUtil().launchOptionsShare(this, URL_CBG_WALLET_DESC, false)
            }
            mBinding.layoutCbgWalletBalance.setOnClickListener {
                ViewClickTracker.trackClick(it)
                selectCbgWallet(!adapter.isCbgWalletSelected())
            }
        } else {
            mBinding.layoutCbgWalletBalance.visibility = View.GONE
            mBinding.vDivider2.visibility = View.GONE
        }
    }

    /**
     * Both helpers change the page-view param built by buildPageInfo; nothing happens if there is
     * no page info or its param is of another type.
     */
    private fun updatePageInfoPayment(paymentMethod: String) {
        val pageInfo = getSinglePageInfo()
        val pagePram = pageInfo?.param as? RechargePayParam
        pagePram?.paymentMethod = paymentMethod
    }

    private fun updatePageInfoAmount(amount: String) {
        val pageInfo = getSinglePageInfo()
        val pagePram = pageInfo?.param as? RechargePayParam
        pagePram?.rechargeAmount = amount
    }

    /**
     * The balance is shown in yuan in brackets; the tip line is hidden when the server sends none.
     */
    private fun updateCbgWallet(balance: String, tip: String?) {
        mBinding.tvCbgWalletBalance.text = "(${balance}元)"
        if (!TextUtils.isEmpty(tip)) {
            mBinding.tvCbgWalletBalanceDesc.visibility = View.VISIBLE
            mBinding.tvCbgWalletBalanceDesc.text = tip
        } else {
            mBinding.tvCbgWalletBalanceDesc.visibility = View.GONE
        }
    }

    /**
     * Key "198"; the main account is reported when present, else the account, else empty; the
     * points are the sum over all entries.
     */
    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(RechargePayParam("198", if (!mMainUrs.isNullOrEmpty()) mMainUrs!! else mUrs ?: "", mRechargeType,
                getRechargeTotalAmount()))
    }

    /**
     * H5 launches open the failed page for a result, which onActivityResult forwards; other
     * launches pass the origin page instead. This page itself is not finished here.
     */
    fun onFailed(code: Int, msg: String) {
        DialogMaker.dismissProgressDialog()

        if (isSupportH5) {
            RechargePayFailedActivity.start(this, code, msg, REQUEST_CLIENT_FAILED)
        } else {
            RechargePayFailedActivity.start(this, code, msg, mOriginPageClass)
        }
    }

    /**
     * Price, bill id and handler info are stored before the queries are built, because getPayRule,
     * queryCbgWalletBalance and the later pay calls read mBillId and mAuthEntity. Charge history
     * is updated for each account once the order exists.
     */
    private fun onCreateOrderSuccess(ursId: String?, ursToken: String?, billId: String, price: String, priceFen: Long) {
        mPriceString = price
        mPriceFen = priceFen

        mBillId = billId
        updatePageInfoAmount(mPriceString!!)
        mBinding.tvAmount.text = "${mPriceString}元"

        mRechargeHandler.setLoginInfo(RechargeHandler.RechargeLoginCredential(ursId, ursToken))
        mRechargeHandler.setWxSdkCallback(object : RechargeHandler.PaySdkCallback {
            override fun onWxPayStart() {
                mWxPayCalled = true
            }
        })
        mRechargeHandler.setOrderInfo(RechargeHandler.RechargeOrderInfo(mUrs, mRechargeType, getRechargeTotalAmount(), isQrCodeOrder(), billId))
        for (pointData in mPointDataList) {
            ChargeHistoryHelper.updateChargeHistory(pointData.urs)
        }

        // The three queries run together and are combined. Each turns its own errors into a failed
        // result, so the error branch is reached only if the combining itself fails, and then all
        // three results are treated as missing.
        val disposable = Observable.zip(queryEpayCashier(billId), getPayRule(), queryCbgWalletBalance(), {
            quickPayResult: GLResult<RechargeEpayEntity>, switchResult: GLResult<RechargePayRule>,
            cbgWalletResult: GLResult<CbgWalletInfoResult> ->
            Triple(quickPayResult, switchResult, cbgWalletResult)
        }).compose(Rx2Schedulers.observableIoToMain<Triple<GLResult<RechargeEpayEntity>, GLResult<RechargePayRule>, GLResult<CbgWalletInfoResult>>>())
                .subscribe({
                    initPayList(it.first, it.second, it.third)
                }) {
                    initPayList(null, null, null)
                }
        // Held by the view model so it is disposed along with it.
        viewModel.addDispose(disposable)
    }

    /**
     * Null price or balance counts as zero; see isCbgWalletBalanceNotEnough.
     */
    private fun getPriceCompat() = mPriceFen ?: 0L

    private fun getCbgWalletBalanceCompat() = mCbgWalletBalanceFen ?: 0L

    private fun getCbgWalletBalanceStringCompat() = mCbgWalletBalanceString ?: "0"

    /**
     * The three create-order methods share one shape. With a network, they observe the request
     * once and hand the result to handleCreateOrderProtoResult. Without one, they report code 400
     * with a network-unavailable message.
     */
    private fun createMultiAccountOrder(urs: String, ursId: String, ursToken: String, type: Int, appKey: String?, pointDataList: List<RechargePointData>, bioToken: String?, scene: String?) {
        if (NetworkUtil.isNetAvailable(this)) {
            val liveData = viewModel.rechargeRepo.createOrder(urs, ursId, ursToken, type, appKey, pointDataList, bioToken, scene)
            liveData.observe(this, CreateMultiAccountOrderObserver(liveData, this, ursId, ursToken))
        } else {
            onFailed(400, "网络不可用，请检查网络设置！")
        }
    }

    private fun createOrderCommon(urs: String, ursId: String?, ursToken: String?, type: Int, amount: Int, appKey: String?, isFirstLogin: Boolean, isFirstCharge: Boolean, bioToken: String?, scene: String?) {
        if (NetworkUtil.isNetAvailable(this)) {
            val liveData = viewModel.rechargeRepo.createOrder(urs, ursId, ursToken, type, amount, appKey, isFirstLogin, isFirstCharge, bioToken, scene)
            liveData.observe(this, CreateOrderCommonObserver(liveData, this, ursId, ursToken))
        } else {
            onFailed(400, "网络不可用，请检查网络设置！")
        }
    }

    private fun createOrderByQrCode(parentUrs: String, ursId: String?, ursToken: String?, customUrsQrCode: String, isFirstLogin: Boolean, isFirstCharge: Boolean, bioToken: String?) {
        if (NetworkUtil.isNetAvailable(this)) {
            val liveData = viewModel.rechargeRepo.createOrderByQrCode(parentUrs, ursId, ursToken, customUrsQrCode, isFirstLogin, isFirstCharge, bioToken)
            liveData.observe(this, CreateOrderByQrCodeObserver(liveData, this, ursId, ursToken))
        } else {
            onFailed(400, "网络不可用，请检查网络设置！")
        }
    }

    /**
     * Total points over all entries, e.g. entries of 100 and 50 give 150; used for the page info
     * and the handler's order info.
     */
    private fun getRechargeTotalAmount() = mPointDataList.sumBy {
        it.amount
    }

    /**
     * 查询快捷支付
     */
    private fun queryEpayCashier(billId: String): Observable<GLResult<RechargeEpayEntity>> {
        // Queries the epay cashier for the bill on the io scheduler; an error becomes a failed
        // result with code -1 and the server-busy text, so the zip still receives a value.
        return viewModel.rechargeRepo.queryEpayCashier(billId, mAuthEntity?.mainAccount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Function<Throwable, ObservableSource<GLResult<RechargeEpayEntity>>> {
                    it.printStackTrace()
                    Observable.just(GLResult<RechargeEpayEntity>(GLProtoResult(-1, AppProfile.getContext().getString(R.string.server_busy)), null))
                })
    }

    /**
     * QR orders skip the rule request and get a success result with no rule.
     */
    private fun getPayRule(): Observable<GLResult<RechargePayRule>> {
        return if (!isQrCodeOrder()) {
            viewModel.rechargeRepo.getRechargePayRule(mBillId, mAuthEntity?.mainAccount, mAuthEntity?.ursAuhtedId, mAuthEntity?.ursAuthedToken)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, ObservableSource<GLResult<RechargePayRule>>> {
                        it.printStackTrace()
                        Observable.just(GLResult<RechargePayRule>(GLProtoResult(-1, AppProfile.getContext().getString(R.string.server_busy)), null))
                    })
        } else {
            Observable.just(GLResult<RechargePayRule>(GLProtoResult.SUCCESS, null))
        }
    }

    /**
     * With the wallet switch off, no request is made and a success result with no data is
     * returned, which initPayList treats as no wallet.
     */
    private fun queryCbgWalletBalance(): Observable<GLResult<CbgWalletInfoResult>> {
        return if (isCbgWalletSwitchOpen) {
            viewModel.rechargeRepo.queryCbgWalletInfo(mAuthEntity!!.mainAccount, mAuthEntity!!.ursAuhtedId, mAuthEntity!!.ursAuthedToken, mRechargeType, mBillId)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, ObservableSource<GLResult<CbgWalletInfoResult>>> {
                        it.printStackTrace()
                        Observable.just(GLResult<CbgWalletInfoResult>(GLProtoResult(-1, AppProfile.getContext().getString(R.string.server_busy)), null))
                    })
        } else {
            Observable.just(GLResult<CbgWalletInfoResult>(GLProtoResult.SUCCESS, null))
        }
    }

    /**
     * 检查选中支付的状态
     */
    private fun pay() {
        // A selected wallet overrides any channel selection. Otherwise both a selected channel and
        // a bill id are needed, and an id matching none of the five branches does nothing.
        if (adapter.isCbgWalletSelected()) {
            payOrderByCbgWallet()
        } else {
            val selected = adapter.getSelected()
            if (selected != null && !mBillId.isNullOrEmpty()) {
                when {
                    TextUtils.equals(ALIPAY, selected.getItemTargetId()) -> {
                        payOrderByAlipay(false)
                    }
                    TextUtils.equals(E_PAY, selected.getItemTargetId()) -> {
                        payOrderByEpay(selected)
                    }
                    TextUtils.equals(UNION_PAY, selected.getItemTargetId()) -> {
                        payOrderByUnion()
                    }
                    TextUtils.equals(WX_PAY, selected.getItemTargetId()) -> {
                        payOrderByWx()
                    }
                    TextUtils.equals(ALIPAY_HUA_BEI, selected.getItemTargetId()) -> {
                        payOrderByAlipay(true)
                    }
                }
            } else {
                ToastUtil.showToast(this, "请选择支付方式")
            }
        }
    }

    /**
     * 支付宝
     */
    private fun payOrderByAlipay(huaBei: Boolean) {
        // Sends scene 5 for Huabei and 1 for plain Alipay, and only when the handler's pre-check
        // passes.
        if (mRechargeHandler.preCheckAlipayPay()) {
            val scene = if (huaBei) 5 else 1
            val liveData = viewModel.rechargeRepo.payOrderByAlipay(mBillId, mAuthEntity!!.mainAccount, scene)
            liveData.observe(this, PayOrderByAlipayObserver(liveData, this))
        }
    }

    /**
     * 银联
     */
    private fun payOrderByUnion() {
        // No pre-check is made for UnionPay; the returned order string goes to unionPayV2.
        val liveData = viewModel.rechargeRepo.payOrderByUnion(mBillId, mAuthEntity!!.mainAccount)
        liveData.observe(this, PayOrderByUnionObserver(liveData, this))
    }

    /**
     * 微信支付
     */
    private fun payOrderByWx() {
        if (mRechargeHandler.preCheckWxPay()) {
            // Passes 0 and an empty string as the last two arguments.
            val liveData = viewModel.rechargeRepo.payOrderByWX(mBillId, mAuthEntity!!.mainAccount, 0, "")
            liveData.observe(this, PayOrderByWxObserver(liveData, this))
        }
    }

    /**
     * 快捷支付
     */
    private fun payOrderByEpay(rechargeEntity: RechargePayItem?) {
        // The scene and quick-pay id come from the method chosen inside the epay entry. quickPay
        // sends its id (empty if missing), balance sends only the scene, and any other method
        // leaves both null.
        RechargeLogHelper.logClickPay(mRechargeHandler.getOrderInfo(), "1")
        val isPreEpay = getPasswdFreePay()
        var scenes: String? = null
        var quickPayId: String? = null
        if (rechargeEntity is RechargeEpayEntity) {
            val selectedMethodEntity = rechargeEntity.getSelectedMethod()
            if (selectedMethodEntity?.payChannel == "quickPay") {
                scenes = "quickPay"
                quickPayId = selectedMethodEntity.extendsParams?.quickPayId ?: ""
            } else if (selectedMethodEntity?.payChannel == "balance") {
                scenes = "balance"
            }
        }
        val liveData = viewModel.rechargeRepo.payOrderByEpayV2(mBillId, mAuthEntity!!.mainAccount, mAuthEntity!!.ursAuhtedId,
                mAuthEntity!!.ursAuthedToken, null, isPreEpay, scenes, quickPayId)
        liveData.observe(this, PayOrderByEpayObserver(liveData, this, isPreEpay, scenes))
    }

    /**
     * 易卡宝切换支付渠道
     */
    private fun payOrderBySwitchEpayMethod() {
        // Same request as payOrderByEpay but with isPreEpay 0, scene "none" and no quick-pay id;
        // the adapter's switch-method callback triggers it.
        RechargeLogHelper.logClickPay(mRechargeHandler.getOrderInfo(), "1")
        val isPreEpay = 0
        val scenes = "none"
        val quickPayId = null
        val liveData = viewModel.rechargeRepo.payOrderByEpayV2(mBillId, mAuthEntity!!.mainAccount, mAuthEntity!!.ursAuhtedId, mAuthEntity!!.ursAuthedToken, null, isPreEpay, scenes, quickPayId)
        liveData.observe(this, PayOrderBySwitchEpayMethodObserver(liveData, this, isPreEpay, scenes))
    }

    private fun payOrderByCbgWallet() {
        // Scene "6" when the balance is below the price and "5" otherwise; the amount sent is then
        // the balance string or the full price. Example: price 5000 fen and balance 3000 fen give
        // scene "6", with the balance's display string as the amount.
        val scenes = if (isCbgWalletBalanceNotEnough()) "6" else "5"
        RechargeLogHelper.logClickPay(mRechargeHandler.getOrderInfo(), scenes)
        val realPrice = if (isCbgWalletBalanceNotEnough()) getCbgWalletBalanceStringCompat() else mPriceString
        val isPreEpay = getPasswdFreePay()
        val liveData = viewModel.rechargeRepo.payOrderByEpayV2(mBillId, mAuthEntity!!.mainAccount, mAuthEntity!!.ursAuhtedId, mAuthEntity!!.ursAuthedToken,
                realPrice, isPreEpay, null, null)
        liveData.observe(this, PayOrderByCbgWalletObserver(liveData, this, isPreEpay))
    }

    /**
     * Labels for the three types check() accepts for QR orders; any other type shows empty text.
     */
    private fun getDisplayType(): String {
        return when (mRechargeType) {
            1 -> "通用点"
            2 -> "寄售点"
            4 -> "专用点"
            else -> ""
        }
    }

    /**
     * getPasswdFreePay returns 0, 1 or 2; these helpers test for 2 and for 1, and
     * PayOrderByEpayObserver passes isPreEpay == 1 on to the SDK.
     */
    fun isSupportPasswdFreePay(isPreEpay: Int) = isPreEpay == 2

    fun isUsePasswdFreePay(isPreEpay: Int) = isPreEpay == 1

    /**
     * Branches are checked in order, so QR orders and a wallet that covers the full price always
     * send 0. A wallet that falls short and supports password-free pay falls through to the
     * adapter's epay flags.
     */
    private fun getPasswdFreePay(): Int {
        return when {
            isQrCodeOrder() -> {
                0
            }
            adapter.isCbgWalletSelected() && !isCbgWalletBalanceNotEnough() -> {
                0
            }
            adapter.isCbgWalletSelected() && !adapter.isCbgWalletSupportPswFree() -> {
                0
            }
            adapter.isEpayPswFreeSelected() -> {
                1
            }
            adapter.isPreEpayPswFreeSelected() -> {
                2
            }
            else -> {
                0
            }
        }
    }

    /**
     * Builds a temporary credential with auth type 10 from the login's id and token to ask for the
     * role's main account; GetMainAccountObserver then creates the order.
     */
    private fun getMainAccount(ursId: String?, ursToken: String?) {
        val authEntity = AuthEntity()
        authEntity.ursAuhtedId = ursId
        authEntity.ursAuthedToken = ursToken
        authEntity.authType = 10
        val liveData = viewModel.userRepos.uInfoRepo.getRoleAuthInfo(authEntity)
        liveData.observe(this, GetMainAccountObserver(liveData, ursId, ursToken, this))
    }

    /**
     * Success with a valid order goes to onCreateOrderSuccess, while success without one, or with
     * an invalid one, reports the server-busy text. Failures are checked for special codes before
     * the general failure handling.
     */
    fun handleCreateOrderProtoResult(result: GLResult<RechargeCreateOrderResult?>?, ursId: String?, ursToken: String?) {
        if (result?.isSuccess == true) {
            if (result.specific != null) {
                val specific = result.specific
                if (specific?.isValid() == true) {
                    onCreateOrderSuccess(ursId, ursToken, specific.billId!!, specific.price!!, specific.priceFen!!)
                } else {
                    onFailed(-1, getString(R.string.server_busy))
                }
            } else {
                onFailed(-1, getString(R.string.server_busy))
            }
        } else if (result?.result != null) {
            // These two codes show the re-login alert instead of the failed page.
            if (result.result.code == 824 || result.result.code == 836) {
                onAccountInvalid()
                return
            }
            // The cached public key is reset, and the failure is still reported below.
            if (result.result.code == 777) {
                GetEcardPublicKeyProto.resetPublicKey()
            }
            // Starts face detection; its token comes back in onActivityResult, which retries the
            // order.
            if (result.result.code == 30015) {
                Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(this, "RECHARGE_ACCOUNT_AUTHENTICATED", REQUEST_FACE_DETECT)
                return
            }
        }
        // Also reached from the success branches above, where it does nothing because the result
        // is successful.
        handleProtoFailedResult(result)
    }

    /**
     * A null result or missing status is reported as -1 with the server-busy text. Network failure
     * and timeout become code 400 with their own text. Other failures pass the server code and
     * message, falling back to the server-busy text, and a successful result is ignored.
     */
    fun handleProtoFailedResult(result: GLResult<*>?) {
        if (result?.result != null) {
            if (!result.isSuccess) {
                when {
                    result.result.isNerWorkFail -> {
                        onFailed(400, getString(R.string.net_error))
                    }
                    result.result.isNetWorkTimeOut -> {
                        onFailed(400, getString(R.string.request_time_out))
                    }
                    else -> {
                        val msg: String? = if (TextUtils.isEmpty(result.result.message)) {
                            getString(R.string.server_busy)
                        } else {
                            result.result.message
                        }
                        onFailed(result.result.code, msg!!)
                    }
                }
            }
        } else {
            onFailed(-1, getString(R.string.server_busy))
        }
    }

    /**
     * Closes the loading dialog and shows an alert whose confirm button opens the login dialog.
     */
    fun onAccountInvalid() {
        DialogMaker.dismissProgressDialog()
        showAlerter(AppProfile.getContext().getString(R.string.compmkey_recharge_web_activity_account_information_has_expired__please_login_again),
                AppProfile.getContext().getString(R.string.compmkey_recharge_web_activity_determine), false, View.OnClickListener {
            ViewClickTracker.trackClick(it)
            showLoginDialog()
            mAlerterDialog.dismiss()
        })
    }

    /**
     * 登录弹窗，返回ursId和ursToken
     */
    private fun showLoginDialog() {
        // The dialog is pre-filled with the account, also passed in blurred form. Success resolves
        // the main account and creates the order, failure only shows a toast when there is a
        // message, and cancel ends the page with result 4098.
        val url = RechargeLoginDialogFragment.newInstance(mUrs, Utils.blurUrs(mUrs), true,
                object : RechargeLoginDialogFragment.LoginResultCallback {
                    override fun onSuccess(urs: String, ursId: String, ursToken: String) {
                        getMainAccount(ursId, ursToken)
                    }

                    override fun onFail(errMsg: String) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtil.showToast(applicationContext, errMsg)
                        }
                    }

                    override fun onCancel() {
                        setResultCompat(4098)
                        finish()
                    }
                })
        url.show(supportFragmentManager, "login")
    }

    /**
     * Sends the popup click event with the page id, the chosen payment type and the discount text.
     */
    private fun logClkPopup(paymentTypeChoose: String, discountText: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                "clk_netease_payment_popup_window",
                "page_id", PageUtils.findPageId(this),
                "payment_type_choose", paymentTypeChoose,
                "discount_text", discountText)
    }

    fun logClkSelectSubMethod() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                "clk_netease_payment_select_submethod",
                "page_id", PageUtils.findPageId(this))
    }

    /**
     * Rebuilds the account list: one single-line, ellipsized row per entry, 22dp high with a 16dp
     * right margin and a 4dp top margin after the first, shown as "account（N点）".
     */
    private fun updatePointView(pointDataList: List<RechargePointData>) {
        mBinding.layoutValueContainer.removeAllViews()
        for (i in pointDataList.indices) {
            val pointData = pointDataList[i]
            val textView = TextView(this)
            textView.setTextColor(ContextCompat.getColor(this@RechargePayActivity, R.color.color_333333))
            textView.textSize = 14f
            textView.includeFontPadding = false
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setSingleLine()
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(this@RechargePayActivity, 22f))
            layoutParams.rightMargin = DisplayUtil.dip2px(this@RechargePayActivity, 16f)
            if (i != 0) {
                layoutParams.topMargin = DisplayUtil.dip2px(this@RechargePayActivity, 4f)
            } else {
                layoutParams.topMargin = 0
            }
            textView.layoutParams = layoutParams
            val text = "${pointData.urs}（${pointData.amount}点）"
            textView.text = text
            mBinding.layoutValueContainer.addView(textView)
        }
    }

    /**
     * Records the payment method in the page info only when the wallet is not selected. Alipay
     * gives "2", epay "5" if password-free is selected or can be opened and "1" otherwise, WeChat
     * "4" and Huabei "3". UnionPay and unknown ids leave it unchanged.
     */
    private fun logPaySelected(entity: RechargePayItem?) {
        if (!adapter.isCbgWalletSelected() && entity != null) {
            when {
                TextUtils.equals(ALIPAY, entity.getItemTargetId()) -> {
                    updatePageInfoPayment("2")
                }
                TextUtils.equals(E_PAY, entity.getItemTargetId()) -> {
                    updatePageInfoPayment(if (adapter.isEpayPswFreeSelected() || adapter.isEpayPswFreeCanOpen()) "5" else "1")
                }
                TextUtils.equals(WX_PAY, entity.getItemTargetId()) -> {
                    updatePageInfoPayment("4")
                }
                TextUtils.equals(ALIPAY_HUA_BEI, entity.getItemTargetId()) -> {
                    updatePageInfoPayment("3")
                }
            }
        }
    }

    private fun logPaySelectedUpdate() {
        logPaySelected(adapter.getSelected())
    }

    /**
     * Updates the page-info method ("7" when the balance falls short, "6" otherwise), the radio
     * icon, the pay button text and the adapter. Example: price 5000 fen and balance 3000 fen give
     * 2000 / 100.0 = "20.00" left to pay. Unchecking records the adapter's current channel again.
     */
    private fun selectCbgWallet(check: Boolean) {
        if (check) {
            updatePageInfoPayment(if (isCbgWalletBalanceNotEnough()) "7" else "6")
            mBinding.ivCbgWalletBalanceSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_recharge_selected))
        } else {
            mBinding.ivCbgWalletBalanceSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_recharge_unselect))
        }
        val text: String = if (check) {
            if (isCbgWalletBalanceNotEnough()) {
                val sub = getPriceCompat() - getCbgWalletBalanceCompat()
                val df = String.format("%.2f", sub / 100.00)
                "剩余支付${df}元"
            } else {
                "钱包支付 ¥${mPriceString}元"
            }
        } else {
            "支付 ¥${mPriceString}元"
        }
        mBinding.tvPay.text = text
        adapter.notifyCbgWalletChange(check, isCbgWalletBalanceNotEnough())
        if (!check) {
            logPaySelectedUpdate()
        }
    }

    /**
     * Compares fen values with null read as 0, so with no price loaded this is false for any
     * balance.
     */
    private fun isCbgWalletBalanceNotEnough(): Boolean {
        return try {
            getCbgWalletBalanceCompat() < getPriceCompat()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Handles WeChat results posted on the event bus. The outcome is forwarded as a scheme event
     * with the flag "true" or "false". Success runs onSuccess; failure or cancel ends the page
     * with 4098, adding the code and message in H5 mode. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Base) {
        super.onEvent(event)
        if (event is WxpayResult) {
            EventbusUtil.post(UtmSchemeEvent("9", (event.code == WxpayRetCode.SUCCESS).toString()))
            when (event.code) {
                WxpayRetCode.SUCCESS -> {
                    onSuccess()
                }
                WxpayRetCode.FAILED, WxpayRetCode.CANCELED -> {
                    if (isSupportH5) {
                        setResultForSDK(4098, event.code, event.msg)
                    } else {
                        setResult(4098)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * Builds the result intent, reusing data when given. The optional fields are added only when
     * non-null, while the account (with its mobile suffix filtered), account type, bill id and
     * both prices are always added.
     */
    private fun setResultCompat(resultCode: Int, data: Intent? = null, code: Int? = null, msg: String? = null, errCode: Int? = null, errInfo: String? = null, url: String? = null) {
        val result = data ?: Intent()
        code?.let {
            result.putExtra("code", it)
        }
        msg?.let {
            result.putExtra("msg", it)
        }
        errCode?.let {
            result.putExtra("errorCode", it)
        }
        errInfo?.let {
            result.putExtra("errorInfo", it)
        }
        url?.let {
            result.putExtra("url", it)
        }
        result.putExtra("account", RechargeHelper.filterMobileSuffix(mMainUrs))
        result.putExtra(ACCOUNT_TYPE, mAccountType)
        result.putExtra(EXTRA_BILL_ID, mBillId)
        result.putExtra("priceFen", mPriceFen)
        result.putExtra("price", mPriceString)
        setResult(resultCode, result)
    }

    /**
     * Result with only the order details and no error fields.
     */
    fun setResultForSDK(resultCode: Int) {
        setResultCompat(resultCode)
    }

    /**
     * Marks the result as a failure with msg "fail" plus the given error code and info.
     */
    fun setResultForSDK(resultCode: Int, errorCode: Int? = null, errorInfo: String? = null) {
        setResultCompat(resultCode, msg = "fail", errCode = errorCode, errInfo = errorInfo)
    }

    /**
     * Posts a RefreshBalanceEvent, then opens the success page: for a result in H5 mode, otherwise
     * with the origin page. This page is not finished here.
     */
    fun onSuccess() {
        EventbusUtil.post(RefreshBalanceEvent())
        if (isSupportH5) {
            RechargePaySuccessActivity.start(this, mBillId, mAppKey, mAuthEntity?.mainAccount, REQUEST_CLIENT_SUCCESS)
        } else {
            RechargePaySuccessActivity.start(this, mBillId, mAppKey, mAuthEntity?.mainAccount, mOriginPageClass)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A token plus a known account retries the order. Anything else ends the page with
            // 4102 and the screen's data when the upload-limit code came back, and with 4101
            // otherwise.
            REQUEST_FACE_DETECT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    bioToken = data.getStringExtra("token")
                    if (!bioToken.isNullOrEmpty() && mAuthEntity != null) {
                        createOrderInner(mAuthEntity!!)
                        return
                    }
                }
                if (resultCode == NOS_UPLOAD_LIMIT_CODE) {
                    setResultCompat(4102, data)
                } else {
                    setResultCompat(4101)
                }
                finish()
            }
            // Copies the H5 failed or success page's result code and data into this page's result.
            REQUEST_CLIENT_FAILED, REQUEST_CLIENT_SUCCESS -> {
                setResultCompat(resultCode, data)
                finish()
            }
            else -> {
                // With no extras the page just closes. When the pay result is "success" (in any
                // case), the success page is opened and this page finishes, except in H5 mode,
                // where it waits for that page's result.
                val extras = data?.extras
                if (extras != null) {
                    // 没有支付结果时保持页面
                    val payResult = extras.getString("pay_result") ?: return
                    if (payResult.equals("success", true)) {
                        onSuccess()
                        if (isSupportH5) {
                            return
                        }
                    }
                }
                finish()
            }
        }
    }

    /**
     * Back always ends the page with result 4098 and the order details.
     */
    override fun onBackPressed() {
        setResultCompat(4098)
        finish()
    }

    /**
     * The binding is set before check() so that initView can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_pay)

        // An invalid launch returns RESULT_CANCELED at once, with whatever order details are
        // known.
        if (!check()) {
            setResultCompat(Activity.RESULT_CANCELED)
            finish()
        } else {
            initView()
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRechargeHandler.onDestroy()
    }

    /**
     * Drops this account's entry from RechargeFragment's balance cache each time the page pauses.
     */
    override fun onPause() {
        super.onPause()
        mUrs?.let { RechargeFragment.getBalanceCache().remove(it) }
    }

    /**
     * Once the WeChat SDK has been started, returning to this page closes it.
     */
    override fun onResume() {
        super.onResume()
        if (mWxPayCalled) {
            finish()
        }
    }

    /**
     * Page-view parameter for this page; amount and payment method start empty and are filled in
     * by updatePageInfoAmount and updatePageInfoPayment.
     */
    class RechargePayParam(key: String,
                           @SerializedName("current_urs") val urs: String,
                           @SerializedName("ecard_type") val ecardType: Int,
                           @SerializedName("recharge_points") val rechargePoints: Int,
                           @SerializedName("recharge_amount") var rechargeAmount: String? = "",
                           @SerializedName("payment_method") var paymentMethod: String? = ""
    ) : Param(key)
}

/** Hands one create-order result to the page, then leaves the LiveData. */
private class CreateOrderCommonObserver(
    private val liveData: LiveData<GLResult<RechargeCreateOrderResult?>>,
    private val activity: RechargePayActivity,
    private val ursId: String?,
    private val ursToken: String?
) : Observer<GLResult<RechargeCreateOrderResult?>> {
    /**
     * Removing first means one result is handled even if the LiveData emits again.
     */
    override fun onChanged(value: GLResult<RechargeCreateOrderResult?>?) {
        liveData.removeObserver(this)
        activity.handleCreateOrderProtoResult(value, ursId, ursToken)
    }
}

/**
 * Multi-account and QR orders share the same one-shot handling.
 */
private typealias CreateMultiAccountOrderObserver = CreateOrderCommonObserver

private typealias CreateOrderByQrCodeObserver = CreateOrderCommonObserver

/** Starts a pay SDK with the order info the server returned; a failure goes to the page. */
private open class PayOrderInfoObserver(
    private val liveData: LiveData<GLResult<String>>,
    private val activity: RechargePayActivity,
    private val startSdk: (RechargeHandler, String) -> Boolean
) : Observer<GLResult<String>> {
    /**
     * A success without order info reports the server-busy text; the SDK call's return value is
     * not used.
     */
    override fun onChanged(value: GLResult<String>?) {
        liveData.removeObserver(this)
        val orderInfo = value?.specific
        if (value?.isSuccess == true) {
            if (orderInfo.isNullOrEmpty()) {
                activity.onFailed(-1, activity.getString(R.string.server_busy))
            } else {
                startSdk(activity.mRechargeHandler, orderInfo)
            }
        } else {
            activity.handleProtoFailedResult(value)
        }
    }
}

/**
 * Each subclass only chooses which RechargeHandler method receives the order string.
 */
private class PayOrderByAlipayObserver(liveData: LiveData<GLResult<String>>, activity: RechargePayActivity) :
    PayOrderInfoObserver(liveData, activity, RechargeHandler::startAlipaySdkV2)

private class PayOrderByWxObserver(liveData: LiveData<GLResult<String>>, activity: RechargePayActivity) :
    PayOrderInfoObserver(liveData, activity, RechargeHandler::startWxPaySdkV2)

private class PayOrderByUnionObserver(liveData: LiveData<GLResult<String>>, activity: RechargePayActivity) :
    PayOrderInfoObserver(liveData, activity, RechargeHandler::unionPayV2)

/** Turns the login's id and token into the main account, then makes the order with them. */
private class GetMainAccountObserver(
    private val liveData: LiveData<GLResult<RoleAuthInfo?>>,
    private val ursId: String?,
    private val ursToken: String?,
    private val activity: RechargePayActivity
) : Observer<GLResult<RoleAuthInfo?>> {
    /**
     * Checks in order: a failed result, then a missing account, and otherwise builds a fresh
     * credential with the main account and restarts createOrder, which stores it in mAuthEntity.
     */
    override fun onChanged(value: GLResult<RoleAuthInfo?>?) {
        liveData.removeObserver(this)
        val account = value?.specific?.account
        if (value?.isSuccess != true) {
            activity.handleProtoFailedResult(value)
        } else if (account.isNullOrEmpty()) {
            activity.onFailed(-1, activity.getString(R.string.server_busy))
        } else {
            val authEntity = AuthEntity()
            authEntity.mainAccount = account
            authEntity.ursAuhtedId = ursId
            authEntity.ursAuthedToken = ursToken
            activity.createOrder(authEntity)
        }
    }
}

/**
 * Starts the epay SDK with the order the server signed (param and sign initialise it, bizParam is
 * the business param); isPreEpay 1 is password-free pay. A failure goes to the page.
 */
private open class PayOrderByEpayObserver(
    private val liveData: LiveData<GLResult<EpayOrderResult>>,
    private val activity: RechargePayActivity,
    private val isPreEpay: Int,
    @Suppress("unused") private val scenes: String?,
    private val cbgWalletPay: Boolean = false
) : Observer<GLResult<EpayOrderResult>> {
    /**
     * A success without an order id reports the server-busy text.
     */
    override fun onChanged(value: GLResult<EpayOrderResult>?) {
        liveData.removeObserver(this)
        val order = value?.specific
        if (value?.isSuccess != true) {
            activity.handleProtoFailedResult(value)
        } else if (order == null || order.orderId.isNullOrEmpty()) {
            activity.onFailed(-1, activity.getString(R.string.server_busy))
        } else {
            // Besides the signed order, passes the password-free flag and whether this is a wallet
            // payment; the last two arguments are fixed.
            activity.mRechargeHandler.startEpaySdkV3(order.orderId, order.param, order.sign, order.bizParam,
                isPreEpay == 1, cbgWalletPay, false, null)
        }
    }
}

/**
 * Same handling as plain epay, with the wallet flag left false.
 */
private class PayOrderBySwitchEpayMethodObserver(
    liveData: LiveData<GLResult<EpayOrderResult>>, activity: RechargePayActivity, isPreEpay: Int, scenes: String?
) : PayOrderByEpayObserver(liveData, activity, isPreEpay, scenes)

/**
 * Sets the wallet flag and passes no scene.
 */
private class PayOrderByCbgWalletObserver(
    liveData: LiveData<GLResult<EpayOrderResult>>, activity: RechargePayActivity, isPreEpay: Int
) : PayOrderByEpayObserver(liveData, activity, isPreEpay, null, true)
