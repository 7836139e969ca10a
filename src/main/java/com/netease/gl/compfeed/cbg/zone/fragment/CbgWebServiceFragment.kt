/*
 * Hosts an H5 web page inside a tab of the new-zone screen. onCreate reads a link from the shared
 * CbgNewZoneViewModel, initView embeds the H5 SDK's web-view fragment for that link, and the
 * observer registered in onActivityCreated keeps the title text in step with the zone detail
 * LiveData. buildPageInfo builds the page-log parameters from the zone's square id and the
 * matching cached game entity. initView reads both webLink and binding, so it must run after
 * onCreate and onCreateView. Most methods first ask Robust's PatchProxy whether a loaded patch
 * handles them, and run their own body only when it does not.
 */
package com.netease.gl.compfeed.cbg.zone.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgWebServiceBinding
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.ICbgTabPage
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.serviceh5.webview.FixedHeaderLayout
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class CbgWebServiceFragment : GLFragment(), ICbgTabPage {

    /**
     * Assigned in onCreateView; reading it before then, from initView or the title observer,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCbgWebServiceBinding
    /**
     * Each read asks PatchProxy first; without a patch it returns the lazily resolved view model,
     * so every read after the first gets the same instance.
     */
    private val cbgNewZoneViewModel: CbgNewZoneViewModel
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                15091,
                arrayOf<Class<*>>(),
                CbgNewZoneViewModel::class.java
            )
            return if (result.isSupported) {
                result.result as CbgNewZoneViewModel
            } else {
                cbgNewZoneViewModelDelegate.value
            }
        }
    /**
     * Resolved on first access, which in this class is onCreate; the patch hook for this block is
     * a static call that receives the fragment as its argument.
     */
    private val cbgNewZoneViewModelDelegate: Lazy<CbgNewZoneViewModel> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this@CbgWebServiceFragment),
            null,
            changeQuickRedirect,
            true,
            15100,
            arrayOf<Class<*>>(CbgWebServiceFragment::class.java),
            CbgNewZoneViewModel::class.java
        )
        if (result.isSupported) {
            result.result as CbgNewZoneViewModel
        } else {
            this@CbgWebServiceFragment.getSharedViewModel(CbgNewZoneViewModel::class.java)
        }
    }

    /**
     * Empty until onCreate fills it. It stays empty when the view model has no nav entry for the
     * key, or when that entry's value is null, and this empty link is still handed to the web
     * fragment.
     */
    private var webLink: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            15093,
            arrayOf<Class<*>>(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            ),
            View::class.java
        )
        return if (result.isSupported) {
            result.result as View
        } else {
            // attachToParent is false because the fragment manager adds the returned root to
            // container itself.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_cbg_web_service,
                container,
                false
            )
            binding.root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            15092,
            arrayOf<Class<*>>(Bundle::class.java),
            Void.TYPE
        )
        if (!result.isSupported) {
            super.onCreate(savedInstanceState)
            webLink = cbgNewZoneViewModel.getNavOriginalData(Util.d(""))?.value ?: ""
        }
    }

    private fun initViewModel() {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            15095,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!result.isSupported) {
            // The fragment is the lifecycle owner, so updates stop when it is destroyed; each
            // emission overwrites the title.
            cbgNewZoneViewModel.cbgZoneLd().observe(this) { cbgZoneDetailEntity ->
                val observerResult = PatchProxy.proxy(
                    arrayOf<Any?>(this@CbgWebServiceFragment, cbgZoneDetailEntity),
                    null,
                    changeQuickRedirect,
                    true,
                    15101,
                    arrayOf<Class<*>>(
                        CbgWebServiceFragment::class.java,
                        CbgZoneDetailEntity::class.java
                    ),
                    Unit::class.java
                )
                if (!observerResult.isSupported) {
                    // A null entity, zone or name shows the Util.d("") fallback instead.
                    binding.tvTitle.text = cbgZoneDetailEntity?.zone?.name ?: Util.d("")
                }
            }
        }
    }

    override fun initView() {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            15094,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (!result.isSupported) {
            super.initView()
            binding.viewClose.setOnClickListener(object : View.OnClickListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onClick(view: View?) {
                    // The tracker runs before the PatchProxy check, so the click is tracked even
                    // when a patch replaces its handling.
                    ViewClickTracker.trackClick(view)
                    val clickResult = PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        15102,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                    if (!clickResult.isSupported) {
                        // Finishes the whole host activity, not just this tab; when the fragment
                        // is detached, activity is null and nothing happens.
                        activity?.finish()
                    }
                }
            })

            // 获取H5界面的fragment
            val webViewFragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                webLink,
                true,
                FixedHeaderLayout(),
                null
            )
            // commitNowAllowingStateLoss runs the transaction synchronously, so the web fragment
            // is in place when initView returns. It does not throw once state has been saved,
            // though the change may then be lost on restore. Because this is a replace, a repeated
            // initView swaps in a fresh web fragment instead of stacking another one.
            childFragmentManager.beginTransaction().replace(
                binding.fragmentContainer.id, webViewFragment
            ).commitNowAllowingStateLoss()

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registering here, after onCreateView, means binding is already set when the first value
        // reaches the observer.
        initViewModel()
    }

    override fun buildPageInfo(): PageViewInfo? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            15096,
            arrayOf<Class<*>>(),
            PageViewInfo::class.java
        )
        return if (result.isSupported) {
            result.result as PageViewInfo?
        } else {
            // Without a zone entity or square id this is null; the cache lookup then receives
            // null, and when no game matches, the id, name and game fields fall back to
            // Util.d("").
            val squareId = cbgNewZoneViewModel.cbgZoneEntity?.squareId
            val gameEntity =
                Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            // The game entity's name fills the inherited name slot, while its appKey goes into
            // CbgWebParam's own game field.
            PageViewInfo(
                CbgWebParam(
                    Util.d(""),
                    squareId ?: Util.d(""),
                    gameEntity?.name ?: Util.d(""),
                    gameEntity?.appKey ?: Util.d("")
                )
            )
        }
    }

    override fun onPageSelected(cbgTab: CbgTab, isFirst: Boolean) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(cbgTab, (if (isFirst) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            15097,
            arrayOf<Class<*>>(CbgTab::class.java, java.lang.Boolean.TYPE),
            Void.TYPE
        )
        if (!result.isSupported) {
            super.onPageSelected(cbgTab, isFirst)
        }
    }

    override fun onPageReselected(cbgTab: CbgTab, isFirst: Boolean) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(cbgTab, (if (isFirst) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            15098,
            arrayOf<Class<*>>(CbgTab::class.java, java.lang.Boolean.TYPE),
            Void.TYPE
        )
        if (!result.isSupported) {
            super.onPageReselected(cbgTab, isFirst)
        }
    }

    override fun onPageUnselected(isFirst: Boolean) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>((if (isFirst) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            15099,
            arrayOf<Class<*>>(java.lang.Boolean.TYPE),
            Void.TYPE
        )
        if (!result.isSupported) {
            super.onPageUnselected(isFirst)
        }
    }

    /**
     * Adds a serialized "game" field to the community parameters; key, id and name are passed to
     * CommunityParam unchanged.
     */
    class CbgWebParam(
        key: String?,
        id: String?,
        name: String?,
        game: String?
    ) : CommunityParam(key, id, name) {
        @SerializedName("game")
        var game: String? = game // 应用key
    }

    /**
     * A patch set on this field redirects every method here that passes it to PatchProxy; the
     * click listener checks a separate field of its own instead.
     */
    companion object {
        // Set by the Robust hot-patch runtime when a patch for this class is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
