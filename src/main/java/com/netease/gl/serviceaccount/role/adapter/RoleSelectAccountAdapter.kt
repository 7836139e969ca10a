/*
 * Shows a list of AuthEntity accounts, one row per account. setAuthList clears the adapter, sorts
 * the given list with AccountComparator and adds each entry under a single view type. The delegate
 * registered in init turns that type into an OfficialAccountHolder. Both public flags are read
 * while sorting and while binding, so set them before calling setAuthList. Most methods first ask
 * PatchProxy whether a replacement applies and return its result if so.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.xcrash.Util
import java.util.Collections
import java.util.Comparator

class RoleSelectAccountAdapter : AdvancedAdapter() {
    private val mAccountComparator: AccountComparator = AccountComparator()

    var isFirstItemMarginDisable = false
    /**
     * When true, mobile-type accounts sort after all others and are drawn at half opacity;
     * changing it re-sorts only on the next setAuthList.
     */
    var isDisableMobileAccount = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * This is the only view type this adapter adds; the delegate passes any other type to its
         * base implementation.
         */
        private const val TYPE_OFFICIAL_ACCOUNT = 1

        // Cuts the account text at the first occurrence of the suffix marker.
        private fun filterMobileSuffix(mobile: String?): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(mobile), this, changeQuickRedirect, false, 97912, arrayOf<Class<*>>(String::class.java), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            // Null input returns null and text without the marker comes back unchanged.
            return if (mobile != null && mobile.indexOf(Util.d("")) != -1) {
                mobile.substring(0, mobile.indexOf(Util.d("")))
            } else mobile
        }
    }

    @JvmName("setAuthList")
    fun setData(authList: List<AuthEntity>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(authList), this, changeQuickRedirect, false, 97908, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.clear()
        if (authList != null) {
            // The caller's list is reordered in place.
            Collections.sort(authList, this.mAccountComparator)
            for (authEntity in authList) {
                this.add(TYPE_OFFICIAL_ACCOUNT, authEntity)
            }
        }
        this.notifyDataSetChanged()
    }

    // Usable accounts first, then logged-in ones, then the most recently updated.
    inner class AccountComparator : Comparator<AuthEntity> {
        override fun compare(first: AuthEntity, second: AuthEntity): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(first, second), this, changeQuickRedirect, false, 97909, arrayOf<Class<*>>(AuthEntity::class.java, AuthEntity::class.java), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
            // With the flag on, a mobile first and a non-mobile second give 1 - 0 = 1, so first
            // sorts later; with the flag off this step yields 0.
            val accountAScore = if (this@RoleSelectAccountAdapter.isDisableMobileAccount) {
                (if (first.authType == AuthType.Mobile.raw) 1 else 0) - if (second.authType == AuthType.Mobile.raw) 1 else 0
            } else 0
            if (accountAScore != 0) return accountAScore

            // For example, first logged in and second not gives 0 - 1 = -1, so first comes
            // earlier.
            val accountLoginScore = (if (first.isLogin) 0 else 1) - if (second.isLogin) 0 else 1
            if (accountLoginScore != 0) return accountLoginScore

            val timeScore = first.updateTime - second.updateTime
            // Only the sign of the Long difference is used, so it is never narrowed to Int;
            // updateTime 200 versus 100 gives -1, putting the newer entry first.
            if (timeScore != 0L) return if (timeScore < 0) 1 else -1
            return 0
        }

        override fun equals(obj: Any?): Boolean {
            return false
        }

        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97910, arrayOf<Class<*>>(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
            return javaClass.hashCode()
        }
    }

    private val mDelegate: GLAdvancedDelegate = object : GLAdvancedDelegate(this) {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, Integer.valueOf(type)), this, RoleSelectAccountAdapter.changeQuickRedirect, false, 97916, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), BaseViewHolder::class.java)
            return if (result.isSupported) result.result as BaseViewHolder<*> else when (type) {
                TYPE_OFFICIAL_ACCOUNT -> OfficialAccountHolder(parent)
                else -> super.onCreateViewHolder(parent, type)
            }
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so mDelegate is already set here.
     */
    init {
        this.setDelegate(this.mDelegate)
    }

    inner class OfficialAccountHolder(parent: ViewGroup) : BaseViewHolder<AuthEntity>(parent, R.layout.item_role_select_account) {
        private val tvOfficialAccount: TextView = itemView.findViewById(R.id.tv_official_account)
        private val layoutRoot: RelativeLayout = itemView.findViewById(R.id.layout_root)

        override fun findViews() {}

        override fun onBindViewHolder(data: AuthEntity?, payloads: List<Any>) {
            if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, RoleSelectAccountAdapter.changeQuickRedirect, false, 97914, arrayOf<Class<*>>(AuthEntity::class.java, List::class.java), Void.TYPE).isSupported) {
                return
            }
            if (data == null) return
            tvOfficialAccount.text = filterMobileSuffix(data.account)
            // Both branches set alpha because holders are reused; without the reset, a recycled
            // row would stay dimmed.
            if (this@RoleSelectAccountAdapter.isDisableMobileAccount && data.authType == AuthType.Mobile.raw) {
                itemView.alpha = 0.5f
            } else {
                itemView.alpha = 1.0f
            }

            // The margin is also set on both paths, so a reused holder that was first regains its
            // 12 dip margin, converted to pixels.
            if (isFirstItem && this@RoleSelectAccountAdapter.isFirstItemMarginDisable) {
                val params = layoutRoot.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = 0
                }
            } else {
                val params = layoutRoot.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = DisplayUtil.dip2px(context, 12f)
                }
            }
        }
    }
}
