/*
 * Lets the user pick exactly one bound account from a list, log it in through the mkey SDK, and
 * then fetch login info for the scanned QR code. A click stores the account in mPickedUrs, redraws
 * the list, and starts the login after a short delay. A successful login leads to a background
 * query whose result opens the confirm screen, retries the login, or shows an error. Most methods,
 * and both subscriber lambdas, first offer the call to PatchProxy and return early when it reports
 * the call as handled.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import java.util.concurrent.Callable

@SuppressLint("NotifyDataSetChanged")
class QrcodeLoginPickMkeySingleFragment : QrcodeLoginPickMkeyBaseFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The single current pick, or null when nothing is picked or after a cancelled login.
     */
    var mPickedUrs: BoundUrsInfo? = null

    /**
     * Returning false tells the base class that only one account can be picked at a time.
     */
    override fun isSupportMulti(): Boolean {
        return false
    }

    override fun onMkeyItemClick(ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(ursInfo), this, changeQuickRedirect, false, 119295, arrayOf<Class<*>>(
                BoundUrsInfo::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // mPickedUrs is read again when the delayed task runs, so a second click within the delay
        // changes which account logs in.
        mPickedUrs = ursInfo
        mMkeyUrsAdapter?.notifyDataSetChanged()
        // Give the list a moment to show the selection before starting the login
        mBinding.root.postDelayed({ onUrsPicked(mPickedUrs) }, 280)

    }

    override fun getPickedPosition(ursInfo: BoundUrsInfo?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ursInfo), this, changeQuickRedirect, false, 119294, arrayOf<Class<*>>(
                BoundUrsInfo::class.java
            ), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // Copied to a local so that the null checks and the comparison see one value. Example: a
        // picked urs "a" gives 0 for an item with urs "a" and -1 for "b". A picked entry with a
        // null urs matches no item.
        val pickedUrs = mPickedUrs
        val picked = (pickedUrs != null &&
                pickedUrs.urs != null &&
                pickedUrs.urs == ursInfo?.urs)
        return if (picked) 0 else -1
    }

    private fun onUrsPicked(pickedUrs: BoundUrsInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pickedUrs), this, changeQuickRedirect, false, 119296, arrayOf<Class<*>>(
                BoundUrsInfo::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Quits silently if the fragment is no longer attached to an activity, or if the pick was
        // cleared before the delayed task ran.
        val activity = activity ?: return
        if (pickedUrs == null) return
        // The handler is built around this fragment and the picked account.
        Sdks.compMKeySdk.newMkeyLoginHelper().login(
            activity,
            pickedUrs.urs,
            pickedUrs.display_name,
            MkeyLoginHandler(this, pickedUrs)
        )
    }

    override fun onPickedUrsLoginSuccess(devId: String, ursInfo: BoundUrsInfo, token: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(devId, ursInfo, token), this, changeQuickRedirect, false, 119298, arrayOf<Class<*>>(
                String::class.java, BoundUrsInfo::class.java, String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Passes on the device id and token that the login produced.
        getMkeyQrcodeLoginInfo(devId, ursInfo, token)
    }

    override fun onPickedUrsLoginCancel(ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(ursInfo), this, changeQuickRedirect, false, 119297, arrayOf<Class<*>>(
                BoundUrsInfo::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Only the field is cleared; the list is not redrawn here.
        mPickedUrs = null
    }

    fun getMkeyQrcodeLoginInfo(devId: String, ursInfo: BoundUrsInfo, token: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(devId, ursInfo, token), this, changeQuickRedirect, false, 119299, arrayOf<Class<*>>(
                String::class.java,
                BoundUrsInfo::class.java,
                String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        val activity = activity ?: return
        // The loading dialog stays up until one of the two subscriber branches dismisses it.
        DialogMaker.showLoadingDialog(activity)
        // The SDK call runs inside a Callable on the IO scheduler and its result is delivered on
        // the main thread, so the dialog and activity calls below run on the UI thread.
        val getQrCodeLoginInfoObx = Rx2Creator.createObservable(Callable {
            Sdks.compMKeySdk.newMkeyAPIHelper().getQrCodeLoginInfo(
                activity, mQrCode, devId, ursInfo.urs, ursInfo.type, token, queryType
            )
        }).compose(Rx2Schedulers.observableIoToMain())
        addToDisposeList(getQrCodeLoginInfoObx.subscribe(
            { infoResult: StInfo<QrCodeLoginInfoResult> ->
                if (PatchProxy.proxy(arrayOf<Any?>(activity, this, ursInfo, token, devId, infoResult), null, changeQuickRedirect, true, 119300, arrayOf<Class<*>>(
                        FragmentActivity::class.java,
                        QrcodeLoginPickMkeySingleFragment::class.java,
                        BoundUrsInfo::class.java,
                        String::class.java,
                        String::class.java,
                        StInfo::class.java
                    ), Unit::class.java).isSupported) {
                    return@subscribe
                }
                // The dialog is dismissed before the result is checked, so every outcome below
                // starts with it closed.
                DialogMaker.dismissProgressDialog()
                // On success, the account, token, device id and returned data go to the confirm
                // activity, together with the QR code, product and source flag held by the
                // fragment.
                if (infoResult.success) {
                    QrCodeLoginConfirmActivity.start(
                        activity,
                        mQrCode,
                        mProduct,
                        ursInfo.urs,
                        ursInfo.display_name,
                        token,
                        devId,
                        infoResult.data,
                        mIsFromNtesLogin
                    )
                } else {
                    // Failures are split by status. Status 2 shows a tip dialog from a string
                    // resource. Status 1 runs reLogin for the same account with a new handler. Any
                    // other status shows the server's err_msg.
                    if (infoResult.st == 2L) {
                        showQrCodeTipDialog(AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_two_dimensional_code_expired__please_re_scan))
                    } else if (infoResult.st == 1L) {
                        val helper = Sdks.compMKeySdk.newMkeyLoginHelper()
                        val handler = MkeyLoginHandler(this, ursInfo)
                        helper.reLogin(activity, ursInfo.urs, ursInfo.display_name, handler)
                    } else {
                        showError(infoResult.err_msg, true)
                    }
                }
            },
            { throwable: Throwable? ->
                if (PatchProxy.proxy(arrayOf<Any?>(this, throwable), null, changeQuickRedirect, true, 119301, arrayOf<Class<*>>(
                        QrcodeLoginPickMkeySingleFragment::class.java,
                        Throwable::class.java
                    ), Unit::class.java).isSupported) {
                    return@subscribe
                }
                DialogMaker.dismissProgressDialog()
                showError("", true)
            }
        ))
    }
}
