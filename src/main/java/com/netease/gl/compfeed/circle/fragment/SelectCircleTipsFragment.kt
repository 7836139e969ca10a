/*
 * Shows a tips screen whose enter button hands control back to the host through a callback. The
 * host creates it with newInstance and registers a callback with setSquareClickListener;
 * onCreateView inflates the data-binding layout, and initView then wires up its button. Each
 * method first asks PatchProxy whether a loaded Robust patch takes over the call, and if the
 * result is supported it returns the patch's result and skips its own body.
 */
package com.netease.gl.compfeed.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentSelectCircleTipsBinding
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class SelectCircleTipsFragment : GLFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun newInstance(): SelectCircleTipsFragment {
            val patch =
                PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    17154,
                    arrayOf<Class<*>>(),
                    SelectCircleTipsFragment::class.java
                )
            return if (patch.isSupported) {
                patch.result as SelectCircleTipsFragment
            } else {
                SelectCircleTipsFragment()
            }
        }
    }


    /**
     * Set only in onCreateView, and initView reads it, so initView must not run before the view is
     * created or the unset lateinit property throws.
     */
    private lateinit var mBinding: FragmentSelectCircleTipsBinding

    /**
     * Null until setSquareClickListener is called, so a click before then does nothing; a later
     * call replaces the earlier callback because only one is kept.
     */
    private var onSquareClickListener: (() -> Unit)? = null

    override fun buildPageInfo(): PageViewInfo {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            17153,
            arrayOf<Class<*>>(),
            PageViewInfo::class.java
        )
        if (patch.isSupported) {
            return patch.result as PageViewInfo
        }
        // Without a patch, the page info comes from a CircleParam whose three values are fixed
        // here, so every instance reports the same page.
        return PageViewInfo(CircleParam(Util.d(""), "", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val patch =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    inflater,
                    container,
                    savedInstanceState
                ), this, changeQuickRedirect, false, 17150,
                arrayOf<Class<*>>(
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java
                ), View::class.java
            )
        if (patch.isSupported) {
            return patch.result as View
        }
        // attachToRoot is false because the returned root is added to the container by the
        // fragment manager; the binding is kept so initView can reach tvEnterCircle.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_circle_tips, container, false)
        return mBinding.root
    }

    override fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                17151,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.initView()
        mBinding.tvEnterCircle.setOnClickListener(object :
            View.OnClickListener {
            // This field belongs to the anonymous listener, not the companion, so the patch check
            // inside onClick uses it.
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // replaces the rest of onClick.
                ViewClickTracker.trackViewOnClick(v)
                val patch =
                    PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 17155,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE
                    )
                if (patch.isSupported) {
                    return
                }
                // isFastClick filters repeated taps, so a quick double tap runs the callback once;
                // the callback is read at click time, so setting it after initView still works.
                if (!Utils.isFastClick()) {
                    onSquareClickListener?.invoke()
                }
            }
        })
    }


    fun setSquareClickListener(onSquareClickListener: () -> Unit) {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(
                onSquareClickListener
            ),
            this,
            changeQuickRedirect,
            false,
            17152,
            arrayOf<Class<*>>(Function0::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.onSquareClickListener = onSquareClickListener
    }
}
