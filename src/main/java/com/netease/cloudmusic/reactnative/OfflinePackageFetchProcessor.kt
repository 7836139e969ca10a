/*
 * Loads one module's offline backup bundle that ships in the app's assets. It reads a JSON
 * description from the assets, builds a BundleMetaInfo from it, and runs the companion's fixed
 * processor chain to extract and verify the files. process() is this processor's step in a larger
 * fetch chain. It returns the bundle only when the chain reports success. A missing asset
 * directory, a refused mandatory version, a chain error or any exception each give null. A
 * debug-info updater for the module is fetched once per call, and each outcome is reported to it.
 */
package com.netease.cloudmusic.reactnative

import android.content.res.AssetManager
import android.widget.Toast

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.debug.BackupBundleDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.debug.RNDebugInfoManager
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.isAppDebug

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONObject

/**
 * When isCheckMandatory is true, a version that the bundle service marks as a mandatory update is
 * refused, so that a later processor can supply a newer one.
 */
class OfflinePackageFetchProcessor(
    private val module: String,
    private val isCheckMandatory: Boolean
) : AbsProcessor<BundleMetaInfo>() {

    override fun getType(): String {
        return "GetOfflineBundle"
    }

    companion object {
        /**
         * A new chain is built on every call. makeChain links the steps in list order: fetch,
         * create temp cache, untar, delete temp, copy untarred files, MD5 check. Only the first
         * step gets the sessionId.
         */
        private fun getOfflineProcessorChain(sessionId: String): AbsCheckerProcessor {
            val getOfflineBundleProcessor = GetOfflineBundleProcessor()
            getOfflineBundleProcessor.sessionId = sessionId
            val chain =
                listOf(
                    getOfflineBundleProcessor,
                    CreateCacheTempProcessor(),
                    UntarProcessor(),
                    DeleteCacheTempProcessor(),
                    CopyUntarFileProcessor(),
                    MD5CheckProcessor()
                )
            return chain.makeChain()
        }

        /**
         * 兜底离线包, 尝试走离线兜底流程
         *
         * @return 是否进行了兜底处理
         */
        fun updateBundle(
            bundle: BundleMetaInfo,
            sessionId: String,
            updater: BackupBundleDebugInfoUpdater?
        ): Boolean {
            // 兜底全量更新
            val errorCode = getOfflineProcessorChain(sessionId).proceed(bundle)
            DebugLogUtils.log(
                RN_TAG,
                "Read " +
                    bundle.moduleName +
                    " from offline, full update errorCode " +
                    RNBundleLoader.getErrorCodeString(errorCode)
            )
            // Zero equals RNBundleLoader.BUNDLE_SUCCESS. Any other value is one of its error
            // codes, which getErrorCodeString turns into a name, or into an empty string for
            // unknown codes.
            val isSuccess = errorCode == 0
            // Debug-info updates and the toast happen only in debug builds. Release builds just
            // return the result.
            if (isAppDebug()) {
                if (isSuccess) {
                    updater?.updateHitBackupBundle()
                    Toast
                        .makeText(
                            MusicRN.getApplication(), "使用兜底包", Toast.LENGTH_LONG
                        ).show()
                } else {
                    updater
                        ?.updateError(
                            4,
                            RNBundleLoader.getErrorCodeString(errorCode)
                        )
                }
            }
            return isSuccess
        }
    }

    /**
     * 检查assets目录是否存在离线包文件
     */
    private fun checkAssetsDir(assets: AssetManager, moduleName: String): Boolean {
        // An IOException while listing, a null listing and an empty listing all count as having no
        // offline package.
        try {
            val list = assets.list(BundleUtils.getOfflineBundleDir(moduleName))
            return !list.isNullOrEmpty()
        } catch (e: IOException) {
            return false
        }
    }

    override fun process(): BundleMetaInfo? {
        // The reader is declared outside the try so that the finally block can close it on every
        // exit path.
        var reader: BufferedReader? = null
        // 获取兜底包调试信息更新器
        val updater =
            RNDebugInfoManager.getUpdater(
                module,
                BackupBundleDebugInfoUpdater::class.java
            )
        return try {
            val assets = MusicRN.getApplication().assets
            if (assets == null) {
                updater?.updateError(1)
                RNStatisticUtils.logOfflineBundlePackageError(module,
                    "open assets is null")
                return null
            }

            // Assets that exist but have no directory for this module are reported as "no backup
            // bundle" rather than as an error.
            if (!checkAssetsDir(assets, module)) {
                updater?.updateNoBackupBundle()
                return null
            }

            val fileName = BundleUtils.getOfflineBundleInfoFile(module)
            reader = BufferedReader(InputStreamReader(assets.open(fileName)))
            val result = StringBuilder()
            // The lines are joined without separators. Valid JSON is unaffected, because JSON does
            // not allow raw line breaks inside strings.
            var line: String? = reader.readLine()
            while (line != null) {
                result.append(line)
                line = reader.readLine()
            }

            val json = JSONObject(result.toString())
            val bundle = BundleMetaInfo()
            // getString throws a JSONException when a key is missing. The catch below turns that
            // into a null result and an error report.
            bundle.id = json.getString("id")
            bundle.moduleName = json.getString("moduleName")
            bundle.version = json.getString("version")
            bundle.fullUrl = json.getString("fullUrl")
            bundle.originMd5 = json.getString("originMd5")
            bundle.fullMd5 = json.getString("fullMd5")
            // This is used only when the JSON has no "isHermes" key. For example, a fullUrl ending
            // in "0.70-hermes.zip" makes the default true.
            val hermesBundle =
                bundle.fullUrl.endsWith("0.70.zip") || bundle.fullUrl.endsWith("0.70-hermes.zip")
            bundle.isHermes = json.optBoolean("isHermes", hermesBundle)
            bundle.isOfflineBundle = true
            // Only the first offline processor in RNBundleLoader's chains sets isCheckMandatory.
            // The final fallback passes false and accepts the same version.
            if (isCheckMandatory && checkMandatoryUpdate(bundle)) {
                updater?.updateMandatory()
                return null
            }

            // 扔进兜底流程, 进行拷贝操作
            if (updateBundle(bundle, sessionId, updater)) {
                RNProfilingLogger.log("Bundle", "subType", "ObtainBundleHitOffline", "timestamp", System.currentTimeMillis(), "moduleName", module)
                // The startup session is looked up by the inherited sessionId and marked as served
                // from the backup package. If there is no service or no session, nothing is
                // marked.
                val rnStartupService =
                    RNServiceCenter.get(RNStartupService::class.java) as RNStartupService?
                rnStartupService?.get(sessionId)?.apply {
                    putExtra("isOfflineBundle", "true")
                    putExtra("bundleSource", "backup")
                }
                bundle
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception, including JSON, IO and chain errors, ends here. A null message is
            // logged as an empty string.
            updater?.updateError(4, e.message)
            e.printStackTrace()
            RNStatisticUtils
                .logOfflineBundlePackageError(module, e.message?:"")
            null
        } finally {
            // A failure while closing is only printed, so it never replaces the value already
            // being returned.
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
