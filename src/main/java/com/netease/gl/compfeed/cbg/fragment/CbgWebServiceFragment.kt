/*
 * Fragment that shows an embedded web page in a child container, with a close button and a title
 * taken from shared zone data. onCreate reads the link from the shared view model's nav data.
 * onCreateView inflates the binding. initView wires the close button and places the web fragment.
 * onActivityCreated starts observing the zone so the title follows it. buildPageInfo turns the
 * current zone and its game-center entry into a logging param.
 */
package com.netease.gl.compfeed.cbg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.tab.CbgTab
import com.netease.gl.compfeed.cbg.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgWebServiceBinding
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.log.CommunityParam
import com.netease.gl.serviceh5.webview.FixedHeaderLayout
import com.netease.xcrash.Util

class CbgWebServiceFragment: GLFragment(), ICbgTabPage {
    /**
     * Set in onCreateView; initView and the title observer both read it, so they must run after
     * inflation.
     */
    private lateinit var binding: FragmentCbgWebServiceBinding
    /**
     * Stays empty until onCreate copies the nav value, and also stays empty when that value is
     * missing.
     */
    private var webLink:String = ""

    override fun buildPageInfo(): PageViewInfo {
        // The zone entity may be null; every field below then falls back to a Util.d value.
        val zoneEntity = cbgNewZoneViewModel.cbgZoneEntity
        val bySquareId = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(
            zoneEntity?.squareId
        )
        return PageViewInfo(CbgWebParam(
            key = Util.d(""),
            id = zoneEntity?.squareId ?: Util.d(""),
            name = bySquareId?.name ?: Util.d(""),
            game = bySquareId?.appKey ?: Util.d("")
        )
        )
    }
    override fun initView() {
        super.initView()
        binding.viewClose.setOnClickListener { activity?.finish() }
        // A new web fragment is built on each call, loading whatever webLink holds at that moment.
        val webFragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(webLink, true, FixedHeaderLayout(),null)
        // Runs the replace synchronously and does not throw if state was already saved.
        childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, webFragment).commitNowAllowingStateLoss()
    }

    /**
     * The shared view model is fetched only on first access.
     */
    private val cbgNewZoneViewModel: CbgNewZoneViewModel by lazy {
        getSharedViewModel(CbgNewZoneViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // This fragment is the lifecycle owner; the title falls back when the zone or its name is
        // null.
        cbgNewZoneViewModel.cbgZoneLd().observe(this, Observer {
            binding.tvTitle.text = it?.zone?.name ?: Util.d("")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null nav entry or a null value yields an empty link.
        webLink = cbgNewZoneViewModel.getNavOriginalData(Util.d(""))?.value ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cbg_web_service,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These overrides only call the interface defaults, which are empty, so tab changes leave this
     * page unchanged.
     */
    override fun onPageReselected(cbgTab: CbgTab, isSecondaryTab: Boolean) {
        super.onPageReselected(cbgTab, isSecondaryTab)
    }

    override fun onPageSelected(cbgTab: CbgTab, isSecondaryTab: Boolean) {
        super.onPageSelected(cbgTab, isSecondaryTab)
    }

    override fun onPageUnselected(isForce: Boolean) {
        super.onPageUnselected(isForce)
    }

    /**
     * Adds a game key, serialized as "game", to the key, id and name passed to CommunityParam.
     */
    class CbgWebParam(
        key: String?,
        id: String?,
        name: String?,
        @SerializedName("game")
        var game: String?
    ) : CommunityParam(
        key, id, name
    )
}
