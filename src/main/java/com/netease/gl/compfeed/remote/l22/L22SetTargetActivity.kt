/*
 * Hosts a screen that shows a main setup fragment in one container and stacks a selection fragment
 * on top each time the view model's dispatchPage emits a page type. onCreate sets the lazily
 * inflated binding as content, then initView adds the main page and starts observing. The binding
 * and view model are each built once through lazy delegates and read through getters. Every
 * method, getter and the observer lambda first asks PatchProxy; when the result isSupported, the
 * body is skipped, and getters return the proxy's result instead.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ActivityL22SetTargetBinding
import com.netease.gl.service.base.base.ui.GLActivity

class L22SetTargetActivity : GLActivity() {

    companion object {
        /**
         * Passed to every PatchProxy check in this class, including the lazy blocks and the
         * observer, which use it as a static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Does nothing for a null context; otherwise launches this screen with a plain Intent
         * carrying no extras.
         */
        fun start(context: Context?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context),
                    this,
                    changeQuickRedirect,
                    false,
                    66522,
                    arrayOf<Class<*>>(Context::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            if (context != null) {
                context.startActivity(Intent(context, L22SetTargetActivity::class.java))
            }
        }
    }

    /**
     * Inflation runs only on first access, which is setContentView in onCreate; later reads
     * through mBinding reuse the same binding, so flContainer's id matches the view on screen.
     */
    private val mBindingDelegate = lazy {
        PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            66519,
            arrayOf<Class<*>>(L22SetTargetActivity::class.java),
            ActivityL22SetTargetBinding::class.java
        ).let {
            if (it.isSupported) {
                it.result as ActivityL22SetTargetBinding
            } else {
                ActivityL22SetTargetBinding.inflate(LayoutInflater.from(this))
            }
        }
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes and the same instance comes back on every access.
     */
    private val mViewModelDelegate = lazy {
        PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            66520,
            arrayOf<Class<*>>(L22SetTargetActivity::class.java),
            L22SetTargetViewModel::class.java
        ).let {
            if (it.isSupported) {
                it.result as L22SetTargetViewModel
            } else {
                ViewModelProvider(this)[L22SetTargetViewModel::class.java]
            }
        }
    }

    /**
     * UI
     */
    private val mBinding: ActivityL22SetTargetBinding
        get() = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            66513,
            arrayOf<Class<*>>(),
            ActivityL22SetTargetBinding::class.java
        ).let {
            // A patched result replaces the binding only for this read; the lazy instance stays
            // untouched.
            if (it.isSupported) {
                it.result as ActivityL22SetTargetBinding
            } else {
                mBindingDelegate.value
            }
        }

    /**
     * ViewModel
     */
    private val mViewModel: L22SetTargetViewModel
        get() = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            66514,
            arrayOf<Class<*>>(),
            L22SetTargetViewModel::class.java
        ).let {
            if (it.isSupported) {
                it.result as L22SetTargetViewModel
            } else {
                mViewModelDelegate.value
            }
        }


    private fun addMainPage() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                66517,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The main page is added without a back stack entry, tagged with the fragment companion's
        // class name. Exceptions are only printed, so a failure leaves the container empty instead
        // of crashing.
        try {
            addFragment(
                mBinding.flContainer.id,
                L22SetTargetFragment.newInstance(),
                L22SetTargetFragment.Companion::class.java.name
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * type carries the select fragment's Type annotation, which limits which strings callers may
     * pass.
     */
    private fun addSelectPage(@L22SetTargetSelectFragment.Type type: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(type),
                this,
                changeQuickRedirect,
                false,
                66518,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            // Pushed onto the back stack, so pressing back pops the selection page and shows the
            // main page again.
            addFragmentToBackStack(
                mBinding.flContainer.id,
                L22SetTargetSelectFragment.newInstance(type)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                66516,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The main page goes in before the observer is attached, so any selection page is stacked
        // above it.
        addMainPage()
        mViewModel.dispatchPage.observe(this) { page: String ->
            PatchProxy.proxy(
                arrayOf<Any?>(this, page),
                null,
                changeQuickRedirect,
                true,
                66521,
                arrayOf<Class<*>>(L22SetTargetActivity::class.java, String::class.java),
                Unit::class.java
            ).let {
                // When a patch handles the emission, no selection page is added.
                if (it.isSupported) return@observe
            }
            addSelectPage(page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                66515,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // super.onCreate must run before setContentView; initView comes after it because adding
        // fragments needs flContainer to be in the content view.
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }
}
