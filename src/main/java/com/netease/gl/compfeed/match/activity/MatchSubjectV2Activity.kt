/*
 * Hosts a subject page. start stores a subject id and a string in the intent. onCreate inflates
 * the view binding, makes it the content view, calls initFragment and then wires the back button.
 * buildFragment passes the lazily read subject id and tab id to MatchSubjectFragment, and setTitle
 * writes the title bar text. As in the schedule screen, every method and lazy first offers itself
 * to PatchProxy and skips its own body when a patch reports isSupported.
 */
package com.netease.gl.compfeed.match.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.ActivityMatchSubjectV2Binding
import com.netease.gl.compfeed.match.fragment.MatchSubjectFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

class MatchSubjectV2Activity : GLFragmentActivity() {

    /**
     * Every read goes through PatchProxy and then returns the single binding cached by
     * mBindingLazy, so onCreate, initView and setTitle all work on the same views.
     */
    private val mBinding: ActivityMatchSubjectV2Binding
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64410,
                arrayOfNulls<Class<*>>(0),
                ActivityMatchSubjectV2Binding::class.java
            )
            return if (result.isSupported) result.result as ActivityMatchSubjectV2Binding else mBindingLazy.value
        }

    private val mMatchSubjectId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64411,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else mMatchSubjectIdLazy.value
        }

    private val mTabId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64412,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            return if (result.isSupported) result.result as String? else mTabIdLazy.value
        }

    /**
     * Inflates without a parent. The root is attached only when onCreate passes it to
     * setContentView.
     */
    private val mBindingLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchSubjectV2Activity), null, changeQuickRedirect, true, 64417,
            arrayOf<Class<*>>(MatchSubjectV2Activity::class.java),
            ActivityMatchSubjectV2Binding::class.java
        )
        if (result.isSupported) result.result as ActivityMatchSubjectV2Binding else ActivityMatchSubjectV2Binding.inflate(LayoutInflater.from(this@MatchSubjectV2Activity))
    }

    private val mMatchSubjectIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchSubjectV2Activity), null, changeQuickRedirect, true, 64418,
            arrayOf<Class<*>>(MatchSubjectV2Activity::class.java),
            String::class.java
        )
        // The safe call leaves the id null when there is no intent or no such extra.
        if (result.isSupported) result.result as String? else intent?.getStringExtra(Util.d(""))
    }

    private val mTabIdLazy = lazy<String?> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this@MatchSubjectV2Activity), null, changeQuickRedirect, true, 64419,
            arrayOf<Class<*>>(MatchSubjectV2Activity::class.java),
            String::class.java
        )
        // The elvis belongs to the else branch, so an absent extra or intent gives "". Only a
        // patch can make this lazy return null.
        if (result.isSupported) result.result as String? else intent?.getStringExtra(Util.d("")) ?: ""
    }

    /**
     * Must run after setContentView, because it reaches into the binding's views.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64414,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        mBinding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tracking happens before the patch check, so the click is recorded even when a
                // patch takes over the handler.
                ViewClickTracker.trackClick(view)
                // The receiver here is the anonymous listener, and it uses its own redirect,
                // onClickChangeQuickRedirect.
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, onClickChangeQuickRedirect, false, 64422,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                finish()
            }
        })
    }

    override fun buildFragment(bundle: Bundle?): GLFragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 64416,
            arrayOf<Class<*>>(Bundle::class.java),
            GLFragment::class.java
        )
        // A null subject id is passed through as is. The tab id is never null unless patched,
        // because mTabIdLazy falls back to "".
        return if (result.isSupported) result.result as GLFragment else MatchSubjectFragment.Companion.newInstanceFromSubjectAct(
            mMatchSubjectId,
            tabId = mTabId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 64413,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The binding root must be attached before initView wires the back button.
        setContentView(mBinding.getRoot())
        initFragment(savedInstanceState)
        initView()
    }

    fun setTitle(title: String?) {
        // The condition is inverted compared with the other methods: the title is written only
        // when no patch handled the call.
        if (!PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 64415,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A null title clears the text to "" rather than leaving the old title.
            mBinding.tvTitle.text = title ?: ""
        }
    }

    companion object {
        // Robust hot-patch redirects
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var onClickChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, subjectId: String?, extStr: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, subjectId, extStr), this, companionChangeQuickRedirect, false, 64421,
                    arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // A null context returns without launching anything.
            if (context == null) {
                return
            }
            val intent = Intent(context, MatchSubjectV2Activity::class.java)
            intent.putExtra(Util.d(""), subjectId)
            intent.putExtra(Util.d(""), extStr)
            context.startActivity(intent)
        }
    }
}
