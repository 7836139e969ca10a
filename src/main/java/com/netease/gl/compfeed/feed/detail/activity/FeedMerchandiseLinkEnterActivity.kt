/*
 * Lets the user enter a link and returns it to the caller only when the link's host ends with one
 * of two suffixes. startForResult launches the screen from a fragment with request code 95 and
 * puts the default link in an extra. initData copies that extra into the edit field, and initView
 * sets the describe and warning texts to the same string. verifyInput and handleInput override
 * hooks of FeedLinkEnterActivity: the first runs the host check, and the second hides the warning,
 * sets RESULT_OK with the input and finishes. Each method first asks the hot-patch proxy, and it
 * returns early when an installed patch handles that method.
 */
package com.netease.gl.compfeed.feed.detail.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

class FeedMerchandiseLinkEnterActivity : FeedLinkEnterActivity() {

    override fun handleInput(input: String?) {
        // When an installed patch supports this method, the patch's version runs instead of the
        // body below.
        if (PatchProxy.proxy(arrayOf(input), this, changeQuickRedirect, false, 37705, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // INVISIBLE keeps the warning's layout space, so the layout does not shift just before
        // finish.
        mBinding.rlWarning.visibility = View.INVISIBLE
        val data = Intent()
        data.putExtra(Util.d(""), input)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37703, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        val intent: Intent? = getIntent()
        if (intent != null) {
            val key = Util.d("")
            // The hasExtra check leaves etLink unchanged when the launcher passed no default link.
            if (intent.hasExtra(key)) {
                mBinding.etLink.setText(intent.getStringExtra(key))
            }
        }
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37704, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // The parent's view setup runs first, and the two texts are set after it.
        super.initView()
        val describe = Util.d("")
        mBinding.tvDescribe.text = describe
        mBinding.tvWarning.text = describe
    }

    override fun verifyInput(input: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(input), this, changeQuickRedirect, false, 37706, arrayOf(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Whether the input is valid depends only on the host check below.
        return isMerchandiseUrl(input)
    }


    private fun isMerchandiseUrl(url: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 37707, arrayOf(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Null or empty input is rejected before any parsing.
        if (url.isNullOrEmpty()) {
            return false
        }

        try {
            // Uri.parse does not validate its input. A string with no scheme, such as "shop/item",
            // yields a null host and is rejected below.
            val uri = Uri.parse(url)
            val host = uri.host
            if (host.isNullOrEmpty()) {
                return false
            }
            // This is a plain suffix test, so subdomains of an accepted host pass as well.
            return host.endsWith(Util.d("")) ||
                    host.endsWith(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun startForResult(fragment: Fragment, defaultLink: String?) {
            if (PatchProxy.proxy(arrayOf(fragment, defaultLink), this, changeQuickRedirect, false, 37708, arrayOf(Fragment::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }

            val intent = Intent(fragment.activity, FeedMerchandiseLinkEnterActivity::class.java)
            intent.putExtra(Util.d(""), defaultLink)
            // The caller's onActivityResult must match request code 95 to receive the entered
            // link.
            fragment.startActivityForResult(intent, 95)
        }
    }
}
