/*
 * Opens a mall search screen that hosts one MallSearchFragment. Callers use start or
 * startForResult in the companion object. Both return early on a bad caller, open the login flow
 * instead when nobody is logged in, set the shared visitLocation from the caller's page key, and
 * put the store and category values into intent extras. onCreate inflates the layout and then
 * places the fragment, which is built lazily from those extras.
 */
package com.netease.gl.compfeed.mall.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class MallSearchActivity:  GLActivity() {

    /**
     * Built lazily so intent.extras is read only on first access, and every later access returns
     * the same fragment.
     */
    private val fragmentLazy = lazy {
        MallSearchFragment.newInstance(intent.extras)
    }

    val fragment: MallSearchFragment
        get() = fragmentLazy.value

    private fun addFragment() {
        replaceFragment(R.id.fragment_container, fragment)
    }

    /**
     * addFragment runs on every onCreate, whether or not savedInstanceState is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before addFragment so that fragment_container exists.
        setContentView(R.layout.activity_mall_search)
        addFragment()
    }
    companion object  {
        const val EXTRA_START_WITH_SHOW_RESULT = ""

        /**
         * Companion state shared by both launchers, written just before the intent is sent.
         */
        var visitLocation: String = StringDecrept.de("")
            set(value) {
                field = value
            }
            get() {
                return field
            }

        @JvmStatic
        fun start(context: Context?, storeId: String, categoryId: String?, categoryName: String?,showResult:Boolean = false) {
            val extraStoreId = Util.d("")

            // A null context returns silently, with neither login nor navigation.
            if (context == null) {
                return
            }
            // When not logged in, only login is started, and the caller must launch the search
            // again afterwards.
            if (!RepoHelper.isLogined()) {
                val builder = LoginIntentBuilder.with(context)
                Sdks.serviceAccountSdk.ui().startLogin(builder)
                return
            }
            // Unlike startForResult, this stores one of two fixed keys, chosen by comparing the
            // caller's page key, rather than the page key itself.
            visitLocation = if(ActivityUtils.getPageKey(context)==Util.d("")) Util.d("") else Util.d("")
            val intent = Intent(context, MallSearchActivity::class.java)
            intent.putExtra(extraStoreId, storeId)
            intent.putExtra(Util.d(""), categoryId)
            intent.putExtra(Util.d(""), categoryName)
            intent.putExtra(Util.d(""), showResult)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment?, activity: Activity?, requestCode: Int, storeId: String,categoryId: String?) {
            val extraStoreId = Util.d("")
            // exactly one of fragment or activity must be given
            if ((fragment == null) == (activity == null)) {
                return
            }
            if (!RepoHelper.isLogined()) {
                val builder = LoginIntentBuilder.with(activity?:fragment?.context)
                Sdks.serviceAccountSdk.ui().startLogin(builder)
                return
            }
            visitLocation = ActivityUtils.getPageKey(fragment?.context?:activity)
            val intent = Intent(fragment?.context?:activity, MallSearchActivity::class.java).apply {
                putExtra(extraStoreId, storeId)
                putExtra(Util.d(""), categoryId)
                // The request code also travels as an extra, while categoryName and showResult are
                // not sent.
                putExtra(Util.d(""), requestCode)
            }
            // The guard leaves exactly one of fragment and activity non-null, so only one of these
            // two calls launches.
            fragment?.startActivityForResult(intent,requestCode)
            activity?.startActivityForResult(intent,requestCode)
        }
    }
}
