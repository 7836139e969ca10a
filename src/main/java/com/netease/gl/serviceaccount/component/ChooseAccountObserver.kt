/*
 * Reacts once to the stored account list for a web page request that wants an account chosen. It
 * decides whether the user must first add an account or can pick an existing one, then opens the
 * matching screen for a result. A null or empty list, or a list with no account of a type the
 * request accepts, opens the add-account screen. Otherwise the select-account screen opens with a
 * type filter from the request, and the web view's current URL sets the overseas-mobile
 * restriction and its tip.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity
import com.netease.gl.serviceaccount.account.activity.SelectAccountActivity
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.helper.AccountHelper
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenAccountManagePage
import com.netease.xcrash.Util

class ChooseAccountObserver(private val authEntityListLd: LiveData<List<AuthEntity>>,
                            private val jsParams: Request<RequestOpenAccountManagePage>,
                            private val targetCompatWebView: X5JsWebView,
                            private val context: Activity, private val fragment: Fragment?) : Observer<List<AuthEntity>> {

    /**
     * Unsubscribes first so this decision runs at most once, even if the list changes later.
     */
    override fun onChanged(authEntityList: List<AuthEntity>?) {
        authEntityListLd.removeObserver(this)
        var needAdd: Boolean = authEntityList.isNullOrEmpty()
        // The || short-circuits, so the block runs only for a non-empty list, which is what lets
        // the later !! on the list hold.
        needAdd = needAdd || run {
            if (TextUtils.isEmpty(jsParams.data.validType)) {
                // accept all account
                val pageExtras = SelectAccountActivity.PageExtras() // 不限制账号类型
                pageExtras.validAccountType = -1
                pageExtras.actionType = 1
                pageExtras.setExtras(jsParams.data)
                pageExtras.isLimitAbroadMobile = jsParams.data.isAccountFilter(Sdks.isCbgHost(targetCompatWebView
                        .url))
                pageExtras.mAbroadMobileLimitTip = AccountHelper.getNotSupportAbroadMobile(context, targetCompatWebView.url)
                // When present, the fragment receives the result instead of the activity; request
                // code 83 is also used by the filtered picker below.
                SelectAccountActivity.startForResult(fragment ?: context, pageExtras, 83)
                // Non-local return out of the inline run: onChanged ends here, so the needAdd
                // branches below never run for an unrestricted request.
                return
            } else {
                // look for an account whose type is accepted by the request
                val bug = authEntityList!!.run {
                    for (bean in authEntityList) {
                        if (AuthType.URS.raw == bean.authType && jsParams.data.isMailValid()) {
                            return@run true
                        }
                        if (AuthType.Mobile.raw == bean.authType && jsParams.data.isMobileValid()) {
                            return@run true
                        }
                    }
                    false
                }
                !bug
            }
        }
        if (needAdd) {
            val isLogin = !RepoHelper.isLogined()
            // Mobile is checked before mail, so a request allowing both opens the add screen with
            // the mobile flag set.
            if (jsParams.data.isMobileValid()) {
                RoleAddAccountActivity.startForResult(fragment ?: context, 82, Util.d(""), true, false, isLogin, jsParams.data.tip)
            } else if (jsParams.data.isMailValid()) {
                RoleAddAccountActivity.startForResult(fragment ?: context, 82, Util.d(""), false, true, isLogin, jsParams.data.tip)
            } else {
                RoleAddAccountActivity.startForResult(fragment ?: context, 82, jsParams.data.tip, isLogin)
            }
        } else {
            val accountType: Int
            // Same precedence as above, and -1 is the unrestricted value also used when validType
            // is empty.
            accountType = if (jsParams.data.isMobileValid()) {
                AuthType.Mobile.raw
            } else if (jsParams.data.isMailValid()) {
                AuthType.URS.raw
            } else {
                -1
            }
            val pageExtras = SelectAccountActivity.PageExtras()
            pageExtras.validAccountType = accountType
            pageExtras.actionType = 1
            pageExtras.setExtras(jsParams.data)
            pageExtras.isLimitAbroadMobile = jsParams.data.isAccountFilter(Sdks.isCbgHost(targetCompatWebView
                    .url))
            pageExtras.mAbroadMobileLimitTip = AccountHelper.getNotSupportAbroadMobile(context, targetCompatWebView.url)
            SelectAccountActivity.startForResult(fragment ?: context, pageExtras, 83)
        }
    }

}
