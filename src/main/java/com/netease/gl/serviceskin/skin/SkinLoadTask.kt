/*
 * Loads a named skin through the strategy off the calling dispatcher and publishes the resulting
 * skin resource to a LiveData. The listener is told when the load starts and then of either
 * success or failure. Exactly one value is posted on each path, and a failed load falls back to
 * DefaultSkinResource.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceskin.ISkinResource
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import skinloader.SkinLoader

class SkinLoadTask(
    private val mListener: SkinLoader.Listener?,
    private val mStrategy: GlSkinLoaderStrategy?,
    private val mAppContext: Context) {

    /**
     * Returns null for an empty name or on any exception. It returns "" when the strategy returns
     * an empty path, and the skin name otherwise, including when the strategy is null or returns
     * null. For example, "dark" with a path of "/s" gives "dark".
     */
    private suspend fun doInBackground(skinName: String): String? = withContext(Dispatchers.b()) {
        try {
            if (skinName.isNotEmpty()) {
                val skinPackagePath = mStrategy?.loadSkin(mAppContext, skinName)
                if (skinPackagePath != null && skinPackagePath.isEmpty()) {
                    ""
                } else {
                    skinName
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun execute(skinName: String, exposed: MutableLiveData<ISkinResource>) {
        mListener?.onStart()
        val path = withContext(Dispatchers.b()) { doInBackground(skinName) }
        Dispatchers.c()
        if (path != null) {
            mListener?.onSuccess()
            // postValue hands the value to the main thread, whichever thread resumes here.
            exposed.postValue(SkinManager.getResource(path))
        } else {
            mListener?.onFailed(Util.d(""))
            // A failure still posts a value, so observers always receive a resource.
            exposed.postValue(DefaultSkinResource)
        }
    }

    companion object {
        // Hot-fix hook, assigned reflectively.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
