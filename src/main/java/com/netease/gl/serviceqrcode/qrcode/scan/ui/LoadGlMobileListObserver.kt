/*
 * A one-shot observer that unregisters itself on its first delivery and hands the account list to
 * the activity. When a pick should resume, it swaps the stored picked account for the fresh entity
 * with the same account and requests that entity's login info.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceaccount.db.entity.AuthEntity

class LoadGlMobileListObserver(
    private val authEntitiesLd: LiveData<List<AuthEntity>>,
    private val activity: QrCodeLoginPickUrsMixedActivity,
    private val continuePick: Boolean?
) :
    Observer<List<AuthEntity>> {
    override fun onChanged(list: List<AuthEntity>?) {
        // Removing first means any later emission of this LiveData is ignored by this instance.
        authEntitiesLd.removeObserver(this)
        activity.updateGlMobileList(list)
        // A null continuePick counts as false; only the first matching account is used because of
        // the break.
        if (true == continuePick && activity.mPickedMobile != null && list != null) {
            for (mobile in list) {
                if (mobile.account == activity.mPickedMobile?.account) {
                    activity.mPickedMobile = mobile
                    activity.getGlQrcodeLoginInfo(mobile)
                    break
                }
            }
        }
    }
}
