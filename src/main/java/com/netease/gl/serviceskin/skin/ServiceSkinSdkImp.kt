/*
 * Implements ServiceSkinSdk on top of the skin-support library. init registers the app's view
 * inflaters and the network and assets loading strategies with SkinCompatManager, then initializes
 * SkinManager, so it must run before any other call. changeSkin loads a skin by name and strategy,
 * and reset restores the default theme. getColor and getDrawable read through SkinCompatResources,
 * so they follow whichever skin is active. mCurrentSkin holds the last requested skin, so
 * repeating a request for the same name does not reload.
 */
package com.netease.gl.serviceskin.skin

import skin.support.SkinCompatManager

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.lifecycle.LiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceskin.IDarkModeHelper
import com.netease.gl.serviceskin.ISkinResource
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceskin.Skin
import com.netease.gl.serviceskin.skin.inflater.GlSkinAppCompatViewInflater
import com.netease.gl.serviceskin.skin.inflater.GlSkinCardViewInflater
import com.netease.gl.serviceskin.skin.inflater.GlSkinConstraintViewInflater
import com.netease.gl.serviceskin.skin.inflater.GlSkinInflater
import com.netease.gl.serviceskin.skin.inflater.GlSkinMaterialViewInflater

import skin.support.content.res.SkinCompatResources

class ServiceSkinSdkImp : ServiceSkinSdk {
    /**
     * Last skin passed to changeSkin, compared by name only; null before the first change and
     * after reset.
     */
    private var mCurrentSkin: Skin? = null
    override fun init(application: Application) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(application),
                this,
                changeQuickRedirect,
                false,
                123050,
                arrayOf<Class<*>>(Application::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Registers five inflaters and two strategies, the assets one being
        // GlSkinLoaderAssetsStrategy with type 4. Status bar colour and window background skinning
        // are both turned off.
        SkinCompatManager
            .withoutActivity(application)
            .setSkinStatusBarColorEnable(false)
            .addInflater(GlSkinAppCompatViewInflater())
            .addInflater(GlSkinMaterialViewInflater())
            .addInflater(GlSkinConstraintViewInflater())
            .addInflater(GlSkinCardViewInflater())
            .addInflater(GlSkinInflater())
            .addStrategy(SkinLoaderNetworkStrategy())
            .addStrategy(GlSkinLoaderAssetsStrategy())
            .setSkinWindowBackgroundEnable(false)
        // SkinManager receives the notifyChangeSkin calls made by the assets strategy, so it must
        // be set up before any skin is loaded.
        SkinManager.init(application)
    }

    /**
     * Always returns the DarkModeHelper singleton, which keeps the light theme.
     */
    override fun darkModeHelper(): IDarkModeHelper {
        return DarkModeHelper
    }

    /**
     * Reads through SkinCompatResources, which returns the colour from the loaded skin when it has
     * the resource and from the app otherwise.
     */
    override fun getColor(context: Context, color: Int): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, color),
            this,
            changeQuickRedirect,
            false,
            123051,
            arrayOf<Class<*>>(Context::class.java, Int::class.java),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else SkinCompatResources.getColor(
            context,
            color
        )
    }

    override fun getDrawable(context: Context, drawableRes: Int): Drawable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, drawableRes),
            this,
            changeQuickRedirect,
            false,
            123052,
            arrayOf<Class<*>>(Context::class.java, Int::class.java),
            Drawable::class.java
        )
        return if (result.isSupported) {
            result.result as Drawable
        } else SkinCompatResources.getDrawable(
            context,
            drawableRes
        )
    }

    override fun changeSkin(skin: Skin) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(skin),
                this,
                changeQuickRedirect,
                false,
                123053,
                arrayOf<Class<*>>(Skin::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only a different name triggers a load, so the same name with another strategy is
        // ignored. mCurrentSkin is set before loadSkin, so it names the skin even if loading then
        // fails. The null listener means this class never observes the load's outcome.
        if (mCurrentSkin == null || !TextUtils.equals(mCurrentSkin?.name, skin.name)) {
            mCurrentSkin = skin
            SkinCompatManager.getInstance().loadSkin(skin.name, null, skin.strategy)
        }
    }

    override fun getResourceSync(skin: Skin): LiveData<ISkinResource?> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(skin),
            this,
            changeQuickRedirect,
            false,
            123054,
            arrayOf<Class<*>>(Skin::class.java),
            LiveData::class.java
        )
        @Suppress("UNCHECKED_CAST")
        return if (result.isSupported) {
            // Both branches cast to LiveData<ISkinResource?> without a runtime check of the
            // element type.
            result.result as LiveData<ISkinResource?>
        } else SkinManager.getResourceSync(skin) as LiveData<ISkinResource?>
    }

    override fun reset() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                123055,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing mCurrentSkin lets the next changeSkin reload even the skin that was active
        // before reset.
        mCurrentSkin = null
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
