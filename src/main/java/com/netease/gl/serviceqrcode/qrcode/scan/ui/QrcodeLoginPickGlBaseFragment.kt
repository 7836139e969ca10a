/*
 * Shows the account service's stored mobile-type accounts in a list so the user can pick one or
 * more for a QR-code login. The companion factory picks the multi- or single-pick subclass and
 * packs the QR code, product, status bar height and login-origin flag into arguments, which lazy
 * properties read back. initView wires the RecyclerView, caps its height after layout and loads
 * the account list once. Each bound row asks the subclass through getPickedPosition how to draw
 * its mark, and row clicks go to onGlItemClick. Two dialog helpers report failures and then either
 * call back the login caller or return to the scanner.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.databinding.FragmentQrcodeLoginPickGlBinding
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeMobileMixBinding
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginConfigHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

@SuppressLint("NotifyDataSetChanged")
abstract class QrcodeLoginPickGlBaseFragment: GLFragment() {

    companion object {

        const val CODE_TOKEN_EXPIRED = 8001
        const val CODE_QRCODE_EXPIRED = 8004
        const val CODE_QRCODE_STATE_ERROR = 8009

        fun getInstance(
            qrcode: String?, product: String?, statusBarHeight: Int,
            isFromNtesLogin: Boolean?, isSupportMulti: Boolean?
        ): QrcodeLoginPickGlBaseFragment {
            // A null isSupportMulti counts as false, so only an explicit true yields the
            // multi-pick fragment; a null isFromNtesLogin is likewise stored as false.
            val fragment = if (isSupportMulti == true) {
                QrcodeLoginPickGlMultiFragment()
            } else {
                QrcodeLoginPickGlSingleFragment()
            }
            val bundle = Bundle()
            bundle.putInt(Util.d(""), statusBarHeight)
            bundle.putString(Util.d(""), qrcode)
            bundle.putString(Util.d(""), product)
            bundle.putBoolean(Util.d(""), isFromNtesLogin == true)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mBinding: FragmentQrcodeLoginPickGlBinding
    var mGlMobileAdapter: GlMobileAdapter? = null

    /**
     * Lazy, so each value is read from the arguments on first access and then kept; if no
     * arguments were set, the defaults are an empty string, 0 and false.
     */
    val mQrCode: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    val mProduct: String by lazy { arguments?.getString(Util.d("")) ?: "" }
    val mStatusBarHeight: Int by lazy { arguments?.getInt(Util.d("")) ?: 0 }
    val mIsFromNtesLogin: Boolean by lazy { arguments?.getBoolean(Util.d("")) ?: false }
    /**
     * Subclasses supply the selection rules; the row holder treats a getPickedPosition result of
     * -1 as not picked and any other value as a zero-based pick order.
     */
    abstract fun doAfterCheckToken()
    abstract fun onGlItemClick(account: AuthEntity)
    abstract fun getPickedPosition(account: AuthEntity?): Int
    abstract fun isSupportMulti(): Boolean

    /**
     * Open so a subclass can replace the empty-state texts that otherwise come from the
     * mixed-login config helper.
     */
    open fun getGlLoginTip(): String = QrCodeMixedLoginConfigHelper.getGlLoginTip()
    open fun getGlLoginBtnTitle(): String = QrCodeMixedLoginConfigHelper.getGlLoginBtnTitle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentQrcodeLoginPickGlBinding.inflate(LayoutInflater.from(context), container, false)
        return mBinding.root
    }

    override fun initView() {
        activity?.let { activity ->
            mGlMobileAdapter = GlMobileAdapter(activity)
            mBinding.glLoginMobileList.layoutManager = LinearLayoutManager(activity)
            mBinding.glLoginMobileList.adapter = mGlMobileAdapter
            // Posted so the sum runs after layout, when layoutTip has a measured height; run
            // straight away it would read 0 and leave the list too tall.
            mBinding.layoutTip.post(object : Runnable {
                override fun run() {
                    // Limit the list to the window space left below the status bar, fixed margins and tip
                    var listHeight = DisplayUtil.getWindowHeight(activity)
                    // Worked example at density 3: a 2000 px window, 60 px status bar and 405 px
                    // for 135 dp leave 1535; a 200 px tip leaves 1335; multi-pick subtracts
                    // another 156 px, giving 1179.
                    listHeight -= mStatusBarHeight + DisplayUtil.dip2px(activity, 135f)
                    listHeight -= mBinding.layoutTip.height
                    if (isSupportMulti()) {
                        listHeight -= DisplayUtil.dip2px(activity, 52f)
                    }
                    // The empty-state container gets the same height as the list cap, so both
                    // states fill the same area; it is skipped if the view has no layout params
                    // yet.
                    val params = mBinding.layoutGlListEmptyContainer.layoutParams
                    if (params != null) {
                        params.height = listHeight
                    }
                    mBinding.glLoginMobileList.setMaxHeight(listHeight)
                }
            })
            loadGlMobileList()
        }
    }

    fun loadGlMobileList() {
        val authEntitiesLd = Sdks.serviceAccountSdk.authRepo?.authList
        // Observed forever but removed on the first callback, so the list is filled from a single
        // emission and later repository changes do not refresh it. If authRepo is null, nothing is
        // observed and neither the list nor the empty state is shown.
        authEntitiesLd?.observeForever(object : Observer<List<AuthEntity>?> {
            override fun onChanged(accountEntities: List<AuthEntity>?) {
                authEntitiesLd.removeObserver(this)
                updateGlMobileList(accountEntities)
            }
        })
    }

    fun updateGlMobileList(authEntities: List<AuthEntity>?) {
        activity?.let { activity ->
            val data = authEntities?.filter { it.authType == AuthType.Mobile.raw }
            if (data.isNullOrEmpty()) {
                mBinding.layoutGlListEmptyContainer.visibility = View.VISIBLE
                mBinding.tvGlListEmptyTip.text = getGlLoginTip()
                mBinding.tvGlListEmptyAction.text = getGlLoginBtnTitle()
                mBinding.tvGlListEmptyAction.paint.isFakeBoldText = true
                mBinding.tvGlListEmptyAction.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        ViewClickTracker.trackClick(view)
                        // The builder's settings open the login flow at index 1 with history
                        // disallowed, the email entrance hidden and a GL login required; the
                        // result comes back under request code 1002.
                        val intent = LoginIntentBuilder.with(activity)
                            .setDisallowHistory(true)
                            .setIndex(1)
                            .setMobileAuthShowEmailEntrance(false)
                            .setNeedLoginGl(true)
                        val sdk  = Sdks.serviceAccountSdk.ui()
                        sdk.startLoginForResult(intent!!, 1002)
                    }
                })
            } else {
                mBinding.layoutGlListEmptyContainer.visibility = View.GONE
                // A non-empty list hides the empty state and replaces all adapter rows.
                mGlMobileAdapter?.updateData(data)
            }
        }
    }

    fun showError(message: String? = null) {
        activity?.let { activity ->
            val msg = if (TextUtils.isEmpty(message))  AppProfile.getContext().getString(R.string.qrcode_server_busy) else message
            val dialog = CommonDialog(activity)
            dialog.buildAsAlerter(
                AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                msg,
                AppProfile.getContext().getString(R.string.qrcode_determine),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        dialog.dismiss()
                        // Only when opened from the mIsFromNtesLogin path is the mkey helper told
                        // the outcome; otherwise the dialog just closes and the screen stays.
                        if (mIsFromNtesLogin) {
                            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(activity, 4, true)
                        }
                    }
                },
                false
            )
            dialog.show()
        }
    }

    fun showQrCodeTipDialog(message: String?) {
        activity?.let { activity ->
            val msg = message ?: getString(R.string.qrcode_server_busy)
            val dialog = CommonDialog(activity)
            dialog.buildAsAlerter(
                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
                msg,
                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        dialog.dismiss()
                        if (mIsFromNtesLogin) {
                            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(activity, 4, true)
                        } else {
                            // Outside the mIsFromNtesLogin path, confirming the tip returns the
                            // user to the scanner.
                            QrCodeScanRouter.getInstance().backToScan(activity)
                        }
                    }
                },
                false
            )
            dialog.show()
        }
    }

    inner class GlMobileAdapter(val context: Context) : AdvancedAdapter() {

        /**
         * Every row added by updateData uses this type; any other view type would get an empty
         * placeholder view with a no-op holder.
         */
        val TYPE_ITEM = 1

        init {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    return if (viewType == TYPE_ITEM) {
                        val viewBinding = ItemQrcodeMobileMixBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        GlMobileHolder(viewBinding)
                    } else {
                        val placeHolderView = View(context)
                        object : BaseViewHolder<Unit>(placeHolderView) {
                            override fun findViews() {}
                            override fun onBindViewHolder(data: Unit?, payloads: List<Any>?) {}
                        }
                    }
                }
            }
        }

        /**
         * A null list leaves the current rows untouched; otherwise all rows are cleared and
         * re-added, then the whole list is redrawn, so bind-time selection marks are recomputed
         * for every row.
         */
        fun updateData(data: List<AuthEntity>?) {
            if (data == null) return
            clear()
            for (mobile in data) {
                add(TYPE_ITEM, mobile)
            }
            notifyDataSetChanged()
        }
    }

    inner class GlMobileHolder(val binding: ItemQrcodeMobileMixBinding) : BaseViewHolder<AuthEntity>(binding.root) {

        override fun findViews() {}

        @SuppressLint("ClickableViewAccessibility", "")
        override fun onBindViewHolder(data: AuthEntity?, payloads: List<Any>?) {
            if (data == null) return

            // The account is shown in masked form rather than in full.
            binding.tvMobile.text = Sdks.serviceAccountSdk.accountHelper().desensitizationAccount(data.account)

            // Set again on each bind because holders are recycled, so the click always passes the
            // entity now bound to this row.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    onGlItemClick(data)
                }
            })

            // Three cases: -1 gives the unpicked background; in multi-pick a picked row shows its
            // order, so position 0 is labelled 1; in single pick the picked row gets a different
            // background and no number.
            val position = getPickedPosition(data)
            if (position == -1) {
                binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose1)
                binding.tvSelectedPosition.visibility = View.GONE
            } else if (isSupportMulti()) {
                binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose_bg_red)
                binding.tvSelectedPosition.text = (position + 1).toString()
                binding.tvSelectedPosition.visibility = View.VISIBLE
            } else {
                binding.layoutSelect.setBackgroundResource(R.drawable.ic_btn_choose4)
                binding.tvSelectedPosition.visibility = View.GONE
            }

            // The divider under each row is hidden only on the last row, so the list has no
            // trailing line.
            if (isLastItem) {
                binding.vDivider.visibility = View.GONE
            } else {
                binding.vDivider.visibility = View.VISIBLE
            }
        }
    }
}
