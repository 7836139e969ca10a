/*
 * Binds one login record row: the account, a login-type label and icon, a location string and a
 * formatted login time. The owning MkeyLoginRecordAdapter decides, through isShowAccountPlainText,
 * whether the raw or the display account is shown. Icon sizes and margins are pixel values
 * computed once in the companion from dp. For OTP and QR code rows they are written into the
 * icon's existing layout params on each bind, so a recycled view takes the size of the row it now
 * shows.
 */
package com.netease.mkey.gl.adapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemMkeyLoginRecordBinding
import com.netease.mkey.gl.adapter.MkeyLoginRecordAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MkeyLoginRecordHolder(parent: ViewGroup, val adapter: MkeyLoginRecordAdapter) :
    BaseViewHolder<MkeyLoginRecord>(parent, R.layout.item_mkey_login_record) {

    private val mBinding by lazy { ItemMkeyLoginRecordBinding.bind(itemView) }

    override fun findViews() {
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(data: MkeyLoginRecord?, payloads: MutableList<Any>) {
        data?.also {

            // account is shown when the adapter flag is set, and displayAccount otherwise.
            mBinding.tvAccount.text =
                if (adapter.isShowAccountPlainText) it.account else it.displayAccount

            // loginSource must equal "OTP" or "QRCODE" exactly; any other value, including null,
            // gets an empty label and a GONE icon, which also frees its layout space.
            when {
                TextUtils.equals(it.loginSource, "OTP") -> {
                    mBinding.tvLoginType.text = "账号密码"
                    // The params are changed in place and only when they are MarginLayoutParams;
                    // otherwise the size and margins keep their old values while the drawable
                    // still changes.
                    mBinding.ivLoginType.layoutParams.apply {
                        (this as? ViewGroup.MarginLayoutParams)?.run {
                            width = LOGIN_TYPE_OTP_ICON_SIZE
                            height = LOGIN_TYPE_OTP_ICON_SIZE
                            topMargin = LOGIN_TYPE_OTP_ICON_MARGIN
                            marginEnd = LOGIN_TYPE_OTP_ICON_MARGIN
                        }
                    }
                    mBinding.ivLoginType.setImageResource(R.drawable.ic_mkey_login_record_otp)
                    mBinding.ivLoginType.visibility = View.VISIBLE

                }
                TextUtils.equals(it.loginSource, "QRCODE") -> {
                    mBinding.tvLoginType.text = "扫码验证"
                    // The scan icon is 54 by 48 dp with a 4.5 dp end margin, against the OTP
                    // icon's square 48 dp and 8 dp margins.
                    mBinding.ivLoginType.layoutParams.apply {
                        (this as? ViewGroup.MarginLayoutParams)?.run {
                            width = LOGIN_TYPE_SCAN_ICON_WIGHT
                            height = LOGIN_TYPE_SCAN_ICON_HEIGHT
                            topMargin = LOGIN_TYPE_SCAN_ICON_MARGIN_TOP
                            marginEnd = LOGIN_TYPE_SCAN_ICON_MARGIN_END
                        }
                    }
                    mBinding.ivLoginType.setImageResource(R.drawable.ic_mkey_login_record_scan)
                    mBinding.ivLoginType.visibility = View.VISIBLE
                }

                else -> {
                    mBinding.tvLoginType.text = ""
                    mBinding.ivLoginType.visibility = View.GONE
                }
            }

            // Missing parts become empty strings, so with subdivisions null only the city shows,
            // and with ipAddress null the text is empty.
            mBinding.tvLocation.text =
                (it.ipAddress?.subdivisions ?: "") + (it.ipAddress?.city ?: "")
            // loginTime is read as epoch milliseconds; a null value skips the time, and a value
            // that toLong rejects throws, which is caught and printed, leaving tvTime as it was.
            try {
                it.loginTime?.toLong()?.also { ts ->
                    val date = Date(ts)
                    // A new formatter is built on each bind, using the default locale and time
                    // zone, giving a 24-hour time with seconds.
                    val formatter: DateFormat =
                        SimpleDateFormat(
                            LOGIN_RECORD_TIME_FORMATTER,
                            Locale.getDefault()
                        )

                    mBinding.tvTime.text = formatter.format(date)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * These are evaluated once, when the companion is first initialized, from the AppProfile
     * context, so they use the display density at that moment.
     */
    companion object {

        val LOGIN_TYPE_OTP_ICON_SIZE = DisplayUtil.dip2px(AppProfile.getContext(), 48f)
        val LOGIN_TYPE_OTP_ICON_MARGIN = DisplayUtil.dip2px(AppProfile.getContext(), 8f)

        val LOGIN_TYPE_SCAN_ICON_WIGHT = DisplayUtil.dip2px(AppProfile.getContext(), 54f)
        val LOGIN_TYPE_SCAN_ICON_HEIGHT = DisplayUtil.dip2px(AppProfile.getContext(), 48f)
        val LOGIN_TYPE_SCAN_ICON_MARGIN_TOP = DisplayUtil.dip2px(AppProfile.getContext(), 8f)
        val LOGIN_TYPE_SCAN_ICON_MARGIN_END = DisplayUtil.dip2px(AppProfile.getContext(), 4.5f)

        const val LOGIN_RECORD_TIME_FORMATTER = "yyyy-MM-dd HH:mm:ss"
    }

}
