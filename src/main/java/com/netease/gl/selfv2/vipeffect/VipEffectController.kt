/*
 * Drives the VIP theme effects of the self page header, acting as its own LifecycleOwner so the
 * observers added in onViewCreated receive updates from STARTED until onDestroyView sets
 * DESTROYED. Each theme config from the ThemeController LiveData recolors the toolbar icons and
 * header texts, swaps the background effect view chosen by the VIP config's file type, and loads
 * the header background image. The status bar light or dark mode follows the current theme and is
 * reapplied when the fragment becomes visible or the page scrolls. onViewCreated must run first,
 * since it fills toolbarIcons, which configColor reads.
 */
package com.netease.gl.selfv2.vipeffect

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.util.UnstableApi
import com.netease.gl.R
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.SelfPageToolBarV2
import com.netease.gl.selfv2.config.FileType
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.gl.selfv2.theme.ThemeController
import com.netease.xcrash.Util

class VipEffectController(private val headerRootView: View, private val fragment: SelfFragmentV2):LifecycleOwner {

    /**
     * The registry starts at INITIALIZED, so LiveData delivers nothing to this owner until
     * onViewCreated moves it to STARTED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val selfPageToolBar: SelfPageToolBarV2 by lazy {
        fragment.selfPageToolBar as SelfPageToolBarV2
    }

    private val themeController: ThemeController get() = fragment.themeController

    /**
     * This is assigned only in onViewCreated, so a configColor call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarIcons: List<ImageView>
    private var iconOnHeaderColor = 0

    private var lastEffectViewController: EffectViewController? = null

    private var currentThemeConfig: ThemeConfig? = null
    private val tag = Util.d("")

    private var toolbarBarNameAlpha: Float = 0f

    /**
     * currentThemeConfig is still null when this initializer runs, so the value starts as true
     * (light mode).
     */
    private var lastStatusBarLightModel: Boolean = isStatusBarLightModel()


    private fun configColor(config: ThemeConfig) {

        // Each drawable is mutated before tinting so that views sharing the same drawable state
        // keep their own color.
        toolbarIcons.forEach {
            it.drawable.mutate().setTint(config.defaultIconTintColor)
        }

        headerRootView.findViewById<TextView>(R.id.tv_nick)?.setTextColor(config.defaultTextColor)
        headerRootView.findViewById<TextView>(R.id.upValueText)?.setTextColor(config.growthValueTextColor)

        // The arrow background is mutated, tinted and set back, and is left untouched when the
        // view or its background is missing.
        val drawable = headerRootView.findViewById<ImageView>(R.id.upValueTextRightArrow)?.background?.mutate()
        if (drawable != null) {
            drawable.setTint(config.growthValueTextColor)
            headerRootView.findViewById<ImageView>(R.id.upValueTextRightArrow)?.background = drawable
        }

        toolbarIcons.forEach {
            it.setColorFilter(config.defaultIconTintColor)
        }
    }

    @OptIn(UnstableApi::class)
    private fun createViewController(config: V2VipConfigJModel): EffectViewController? {
        LogUtil.i(tag, Util.d("") + config.fileType)

        // Unknown file types fall back to the static image controller, so every branch returns a
        // controller despite the nullable return type.
        return when (config.fileType) {
            FileType.VIDEO -> {
                VideoEffectViewController(fragment.requireContext(), fragment)
            }

            FileType.SVGA -> {
                SvgaEffectController(fragment.requireContext(), fragment)
            }

            FileType.IMAGE -> {
                StaticImageEffectController(fragment.requireContext(), fragment)

            }

            else -> {
                //unknown type
                LogUtil.i(tag, Util.d("") + config.fileType)
                StaticImageEffectController(fragment.requireContext(), fragment)

            }
        }
    }

    private fun isStatusBarLightModel():Boolean{
        // Light mode is assumed until the first theme config has been observed.
        return currentThemeConfig?.isStatusBarLight ?: true
    }

    private fun maybeUpdateStatusBar(isForce: Boolean = false){
        // The window is only touched when the theme's mode differs from the last one applied,
        // unless isForce is set. For example, repeated scroll calls under an unchanged dark theme
        // do nothing.
        if (lastStatusBarLightModel != isStatusBarLightModel() || isForce){
            if (isStatusBarLightModel()){
                QMUIStatusBarHelper.setStatusBarLightMode(fragment.activity)
            }else{
                QMUIStatusBarHelper.setStatusBarDarkMode(fragment.activity)
            }
            lastStatusBarLightModel = isStatusBarLightModel()
        }
    }

    /**
     * remove the effect views and header background set for the last theme
     */
    private fun removeVipBackground() {
        // The previous effect controller is notified before its views are detached from the
        // container.
        lastEffectViewController?.onDestroyView()

        fragment.binding.effectBackgroundContainer.removeAllViews()

        fragment.binding.headerBackground.setImageDrawable(null)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun onDestroyView(){
        LogUtil.i(tag, Util.d("") + hashCode() + Util.d(""))

        removeVipBackground()

        // Moving to DESTROYED removes every observer registered with this owner in onViewCreated.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun onViewCreated() {
        LogUtil.i(tag, Util.d("") + hashCode())
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        val includeToolbar = fragment.binding.includeSelfToolBar
        toolbarIcons = listOf(
            includeToolbar.ivQrScan,
            includeToolbar.naviSettings,
        )

        iconOnHeaderColor = fragment.requireContext().getColor(R.color.my_tab_header_icon_light_color)

        val effectBackgroundContainer = fragment.binding.effectBackgroundContainer


        // for icon and textView
        themeController.themeConfigLd?.observe(this) {
            currentThemeConfig = it
            configColor(it!!)
        }

        // for background
        themeController.themeConfigLd.observe(this) { themeConfig ->

            val currentVipConfig = themeController.currentVipConfig
            // Without a VIP config the previous effect view stays in place, while the header image
            // below is still reloaded.
            if (currentVipConfig != null) {
                LogUtil.i(tag, Util.d("") + currentVipConfig)
                removeVipBackground()

                val effectViewController = this.createViewController(currentVipConfig)

                // The effect view, when one is created, fills the whole container.
                val view: View? = effectViewController?.onCreate(currentVipConfig, effectBackgroundContainer)
                if (view != null) {
                    effectBackgroundContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }

                lastEffectViewController = effectViewController
            }

            // Transparent placeholders leave the header empty while loading and on a failed load.
            val requestBuilder =
                GLImageLoader.build(fragment).displayImage(themeConfig.headerBackgroundUrl)
            requestBuilder.setFitCenter(true)
                .setErrorPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                .setLoadingPlaceHolder(ColorDrawable(Color.TRANSPARENT))
                .into(fragment.binding.headerBackground)
        }

        // Each time the fragment becomes visible, the theme's status bar mode is reapplied even if
        // it seems unchanged.
        fragment.fragmentVisibleLd.observe(this ,{
            if (it == true){
                maybeUpdateStatusBar(true)
            }
        })

        // A false or null auth state clears the effect and header image. They return only with the
        // next theme emission.
        fragment.isAuthLiveData.observe(this){
            if(it != true){
                removeVipBackground()
            }
        }
    }

    /**
     * This is called on scroll. The stored alpha is only kept, and the status bar changes only
     * when the theme mode differs from the last one applied.
     */
    fun scrollUpdate(toolbarNameAlpha: Float) {
        this.toolbarBarNameAlpha = toolbarNameAlpha


        maybeUpdateStatusBar()
    }



}
