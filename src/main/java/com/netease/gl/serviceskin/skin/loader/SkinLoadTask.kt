/*
 * Loads a named skin through a strategy on the IO dispatcher and posts the resulting skin resource
 * to LiveData. execute runs doInBackground, then posts SkinManager.getResource for a non-null name
 * or DefaultSkinResource for null.
 */
package com.netease.gl.serviceskin.skin.loader

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.netease.gl.serviceskin.ISkinResource
import com.netease.gl.serviceskin.skin.SkinManager
import com.netease.gl.serviceskin.skin.resource.DefaultSkinResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import skin.support.SkinCompatManager

class SkinLoadTask(listener: SkinCompatManager.SkinLoaderListener?,
                   private val mStrategy: GlSkinLoaderStrategy?,
                   private val mAppContext: Context) {

    private var mListener: SkinCompatManager.SkinLoaderListener? = null

    private suspend fun doInBackground(skinName: String): String? = withContext(Dispatchers.IO) {
        var result: String? = null
        try {
            // An empty name leaves result null, so execute posts DefaultSkinResource.
            if (skinName.isNotEmpty()) {
                // With no strategy this is null, and null?.isEmpty() == true is false, so result
                // stays skinName.
                val resultSkinPath = mStrategy?.loadSkin(mAppContext, skinName)
                // An empty path from the strategy yields an empty skin name
                result = if (resultSkinPath?.isEmpty() == true) "" else skinName
            }
        } catch (e: Exception) {
            // A thrown exception leaves result null, which also falls back to DefaultSkinResource.
            e.printStackTrace();
        }
        return@withContext result
    }

    suspend fun execute(skinName: String, data: MutableLiveData<ISkinResource>) {
        var skin: String? = withContext(Dispatchers.IO) { doInBackground(skinName) }
        skin?.let {
            // An empty string from an empty strategy path still lands here as
            // SkinManager.getResource(""), not the default.
            data.postValue(SkinManager.getResource(it))
        }?: run {
            data.postValue(DefaultSkinResource)
        }
    }

}
