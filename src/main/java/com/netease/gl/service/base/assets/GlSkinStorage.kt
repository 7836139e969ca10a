/*
 * Keeps channel skin configs in step between a remote snapshot and a locally stored one, and
 * downloads the skin files for one square id. syncSkin reads both snapshots from GlSkinSnapshot,
 * keeps the remote configs that are missing locally or hold a skin with a higher version, and
 * merges those into the local snapshot. loadSkin prefers the local snapshot, falls back to the
 * remote one when the local one is empty, and downloads each skin of the requested square. A
 * download is skipped when the existing file's MD5 already matches. Both entry points are
 * annotated @WorkerThread.
 */
package com.netease.gl.service.base.assets

import androidx.annotation.WorkerThread
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.base.assets.entity.GlChannelSkinConfig
import com.netease.gl.service.base.assets.entity.GlSkinEntity
import com.netease.xcrash.Util
import org.json.JSONException
import java.io.File

class GlSkinStorage : IAssetsStorage<GlSkinEntity> {

    companion object {
        const val TAG = ""
    }

    /**
     * One snapshot instance, created on first access, is shared by every method here.
     */
    private val skinSnapshot by lazy { GlSkinSnapshot() }

    val directoryPath: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    /**
     * Returns the remote channel configs that are missing locally or carry a skin
     * newer than the local copy.
     */
    private fun diffMap(
        remoteMap: Map<String, GlChannelSkinConfig>,
        localMap: Map<String, GlChannelSkinConfig>
    ): Map<String, GlChannelSkinConfig> {
        // Example: remote square A has skin s1 at version 3 and local A has s1 at version 2, so s1
        // is new and A goes into the result. If local s1 were at version 3 or higher, A would be
        // left out. The whole remote config is stored, not only its new skins.
        val hasChanged = HashMap<String, GlChannelSkinConfig>()

        remoteMap.forEach { (squareId, skinConfig) ->
            val localSkinConfig = localMap[squareId]
            val remoteSkinAssets = skinConfig.skinEntities

            if (localSkinConfig == null) {
                hasChanged[squareId] = skinConfig
                return@forEach
            }

            val localSkinAssets = localSkinConfig.skinEntities

            val newSkinAssets = ArrayList<GlSkinEntity>()
            // Remote skins without an id are ignored. A null remote skin list adds nothing for a
            // square that already exists locally.
            remoteSkinAssets?.forEach { remoteSkin ->
                val skinId = remoteSkin.id ?: return@forEach

                val localSkinAsset = localSkinAssets?.find { it.id == skinId }

                // Equal versions count as old; only a missing local entry or a lower local version
                // marks the skin as new.
                val isOldSkin = localSkinAsset != null && localSkinAsset.version >= remoteSkin.version
                if (isOldSkin) {
                    return@forEach
                }
                newSkinAssets.add(remoteSkin)
            }
            if (newSkinAssets.isNotEmpty()) {
                hasChanged[squareId] = skinConfig
            }
        }
        return hasChanged
    }

    /**
     * Null square id or skin id become empty strings instead of failing.
     */
    override fun getAssetPath(asset: GlSkinEntity): String = directoryPath + (asset.squareId
        ?: "") + "" + (asset.id ?: "") + Util.d("")

    @WorkerThread
    @Throws(JSONException::class)
    fun loadSkin(squareId: String) {
        // A square id that is not in the chosen snapshot leads to no download.
        var snapshot = skinSnapshot.loadLocalSnapshot()

        if (snapshot.isEmpty()) {
            snapshot = skinSnapshot.loadRemoteSnapshot()
        }

        snapshot[squareId]?.skinEntities?.forEach { asset ->
            download(asset)
        }
    }

    private fun download(entity: GlSkinEntity) {
        val url = entity.url
        val TAG = Util.d("")
        val TAG1 = Util.d("")
        // Entities without a url are logged and skipped, and their filePath is left unchanged.
        if (url == null) {
            LogUtil.d(TAG1, TAG + entity.name + Util.d(""))
            return
        }
        val dstDir = getAssetPath(entity)

        val md5 = entity.md5
        LogUtil.d(TAG1, TAG + entity.name + Util.d("") + md5)
        // With an md5, a matching file at the destination returns early without setting filePath.
        // A mismatch deletes the stale file before downloading again. With no md5, the file is
        // downloaded without any check.
        if (md5?.isNotEmpty() == true) {
            val fileMD5 = MD5Util.getFileMD5(File(dstDir))
            LogUtil.d(TAG1, TAG + entity.name + Util.d("") + fileMD5)
            if (md5 == fileMD5) {
                return
            } else {
                File(dstDir).delete()
                LogUtil.d(TAG1, TAG + entity.name + Util.d(""))
            }
        }

        LogUtil.d(TAG1, TAG + entity.name + Util.d("") + url + Util.d("") + dstDir)
        val isSyncSuccess = GlFileDownloader.startSync(
            url,
            dstDir
            )
        // filePath is set only on success; a failed download raises nothing here.
        if (isSyncSuccess) {
            entity.filePath = dstDir
        }
        return
    }

    @WorkerThread
    @Throws(JSONException::class)
    fun syncSkin(): Boolean {
        val remoteSnapshot = skinSnapshot.loadRemoteSnapshot()
        val localSnapshot = skinSnapshot.loadLocalSnapshot()

        val TAG = Util.d("")
        val TAG1 = Util.d("")
        LogUtil.d(TAG1, TAG + remoteSnapshot.size)
        LogUtil.d(TAG1, Util.d("") + localSnapshot.size)

        val hasChanged = diffMap(remoteSnapshot, localSnapshot)
        LogUtil.d(TAG1, Util.d("") + hasChanged.size)
        // Only changed configs are merged; true is returned whether or not anything changed.
        skinSnapshot.addToLocalSnapshot(hasChanged)
        return true
    }

    fun getSkins(squareId: String): List<GlSkinEntity>? {
        return skinSnapshot.getSkins(squareId)
    }
}
