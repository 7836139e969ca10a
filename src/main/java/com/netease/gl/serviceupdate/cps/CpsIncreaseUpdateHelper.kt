/*
 * Builds a new game APK from an installed base APK and a binary patch on a background coroutine,
 * then carries the channel string over to the new package or replaces it. The channel is kept in
 * the APK signing block under one payload ID. increaseUpdate chooses a pipeline. When the game
 * config has a payloadV2 map, diffUpdateV2 strips the channel block from a copy of the base,
 * patches that copy, restores the saved payload entries, writes the channel and verifies the
 * result. Otherwise diffUpdateV1 patches the base APK directly and rewrites the channel
 * afterwards. Work runs on Dispatchers.IO, and OnPatchResult callbacks are switched to the main
 * thread with withContext.
 */
package com.netease.gl.serviceupdate.cps

import android.content.Context
import android.os.StatFs
import android.text.TextUtils
import android.util.Base64
import com.github.sisong.HPatch
import com.meituan.android.walle.ChannelWriter
import com.meituan.android.walle.PayloadReader
import com.meituan.android.walle.PayloadWriter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceupdate.ICpsIncreaseUpdateHelper
import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.gl.serviceupdate.utils.DiffPatchUtil
import com.netease.xcrash.Util
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CPS增量更新辅助类
 * 负责处理游戏安装包的增量更新逻辑
 */
object CpsIncreaseUpdateHelper : ICpsIncreaseUpdateHelper {

    private const val TAG = ""
    /**
     * parseChannelV2 reads this ID, and writeChannelInfo and updateChannelV2 write it.
     * restorePayloadInfo skips it, so a saved copy in payloadV2 cannot override the channel chosen
     * here.
     */
    private const val NETEASE_GAME_CHANNEL_ID = -15322781 // 渠道号所在的 Payload ID

    // 增量合成错误码
    private const val ERROR_VERIFY_PACKAGE = -1
    private const val ERROR_VERIFY_CHANNEL = -2
    private const val ERROR_SPACE_LIMIT = -3
    private const val ERROR_REMOVE_PAYLOAD = -4
    private const val ERROR_PUT_CHANNEL = -5


    /**
     * 检查存储空间是否充足
     */
    private suspend fun checkStorageSpace(
        sourceApkPath: String,
        patchPath: String,
        onResult: OnPatchResult
    ): Boolean {
        // Two full-size files exist at once in diffUpdateV2: the channel-free copy and the patched
        // output, plus 1 MiB. For example, a 100 MiB base needs 201 MiB (210,763,776 bytes). The
        // logged MiB figures use integer division, so 1.9 MiB prints as 1.
        val baseApkSize = File(sourceApkPath).length()
        val requiredSpace = 2 * baseApkSize + 1024 * 1024L

        // getAvailableSpace returns -1 when both of its probes fail. That is below any required
        // size, so the check then fails.
        val availableSpace = getAvailableSpace(AppProfile.getContext())
        val spaceInfo =
            Util.d("") + baseApkSize / 1024 / 1024 + Util.d("") + requiredSpace / 1024 / 1024 + Util.d("") + availableSpace / 1024 / 1024 + Util.d("")
        LogUtil.d(Util.d(""), spaceInfo)
        // The patch file is deleted as well, so after a false return it is no longer on disk.
        if (availableSpace < requiredSpace) {
            LogUtil.w(Util.d(""), Util.d(""))
            withContext(Dispatchers.Main) { checkStorageSpaceError(onResult, requiredSpace) }
            FileUtil.deleteFile(patchPath)
            return false
        }
        return true
    }

    /**
     * 准备空渠道APK
     * @return 空渠道APK的File对象，失败返回null
     */
    private suspend fun prepareEmptyChannelApk(
        sourceApkPath: String,
        targetApkPath: String,
        patchPath: String,
        onResult: OnPatchResult
    ): File? {
        val targetFile = File(targetApkPath)
        // The channel-free copy sits next to the target APK and is named after the target's base
        // name plus a fixed suffix.
        var emptyChannelApk = File(targetFile.parent, targetFile.nameWithoutExtension + Util.d(""))

        // mkdir creates only the last directory level and does nothing when the directory already
        // exists.
        if (null != emptyChannelApk.parentFile) {
            emptyChannelApk.parentFile?.mkdir()
        }

        // 如果目标文件存在，先删除
        if (emptyChannelApk.exists()) {
            emptyChannelApk.delete()
        }

        LogUtil.d(Util.d(""), Util.d("") + emptyChannelApk)

        // Stripping works on this copy, so the installed source APK is never modified.
        FileUtils.copyFileWithFileChannel(File(sourceApkPath), emptyChannelApk)
        LogUtil.d(Util.d(""), Util.d("") + emptyChannelApk.absolutePath)

        try {
            // patchApk applies the patch to this stripped file rather than to the source APK.
            ChannelWriter.remove(emptyChannelApk, false)
            return emptyChannelApk
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message, e)
            // The callback finishes on the main thread before the copy and the patch are deleted
            // below. The null return then makes diffUpdateV2 stop.
            withContext(Dispatchers.Main) { CpsPrepareEmptyChannelApkCallback(onResult, e).execute() }
        }

        // 清理文件
        FileUtil.deleteFile(emptyChannelApk)
        FileUtil.deleteFile(patchPath)
        return null
    }

    /**
     * 应用增量补丁
     */
    private suspend fun patchApk(
        emptyChannelApk: File,
        patchPath: String,
        targetApkPath: String,
        onResult: OnPatchResult
    ): Boolean {
        val emptyChannelApkPath = emptyChannelApk.absolutePath
        // Output goes to a side file first and takes the target path only after the install check
        // passes, so an unusable result never sits at targetApkPath.
        val targetApkCopyFile = File(targetApkPath + Util.d(""))
        // 详细的增量更新信息
        val patchInfo =
            Util.d("") + emptyChannelApkPath + Util.d("") + patchPath + Util.d("") + targetApkCopyFile.absolutePath
        LogUtil.d(Util.d(""), patchInfo)

        // Only a zero result from HPatch.a continues. Any other code goes to patchApkError, and
        // the output, the channel-free copy and the patch are deleted.
        val patchFailedCode =
            HPatch.a(emptyChannelApkPath, patchPath, targetApkCopyFile.absolutePath)
        LogUtil.d(Util.d(""), Util.d("") + patchFailedCode)

        if (patchFailedCode != 0) {
            withContext(Dispatchers.Main) { patchApkError(onResult, patchFailedCode) }
            FileUtil.deleteFile(targetApkCopyFile)
            FileUtil.deleteFile(emptyChannelApkPath)
            FileUtil.deleteFile(patchPath)
            return false
        }

        // 验证APK有效性
        val isValidApk = DiffPatchUtil.checkApkIsInstallable(
            AppProfile.getContext(),
            targetApkCopyFile.absolutePath
        )
        // On success the channel-free copy and the patch are kept, because diffUpdateV2 still
        // passes them on and deletes them at its end.
        if (isValidApk) {
            val targetApkFile = File(targetApkPath)
            //重命名目标APK
            val isSuccessRename = targetApkCopyFile.renameTo(targetApkFile)
            // renameTo can fail, for example across file systems. The fallback copies and then
            // removes the side file, so either way only targetApkPath remains.
            if (!isSuccessRename) {
                FileUtils.copyFileWithFileChannel(targetApkCopyFile, targetApkFile)
                FileUtil.deleteFile(targetApkCopyFile)
            }
        } else {
            FileUtil.deleteFile(targetApkCopyFile)
            FileUtil.deleteFile(emptyChannelApkPath)
            FileUtil.deleteFile(patchPath)
            withContext(Dispatchers.Main) { CpsPatchApkCallback(onResult).execute() }
            return false
        }
        return true
    }

    /**
     * 还原payloadV2
     */
    private fun restorePayloadInfo(newApkFile: File, payloadV2: Map<String, String>?) {
        // Each key must parse as a decimal Int payload ID, and each value is the Base64 of that
        // payload's bytes. Bad entries are logged and skipped, so one broken entry does not stop
        // the rest.
        val messageSeparator = Util.d("")
        // A null or empty map returns before any write. The APK then holds only what the patch
        // produced plus the channel written later.
        if (payloadV2.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        LogUtil.d(Util.d(""), Util.d("") + payloadV2.size + Util.d(""))

        for ((payloadId, base64Data) in payloadV2) {
            LogUtil.d(Util.d(""), Util.d("") + payloadId + Util.d("") + base64Data)
            try {
                val id = payloadId.toIntOrNull()
                if (id == null) {
                    LogUtil.w(Util.d(""), Util.d("") + payloadId + Util.d(""))
                    continue
                }
                // 渠道号所在的 Payload 不还原
                if (id == NETEASE_GAME_CHANNEL_ID) {
                    LogUtil.d(Util.d(""), Util.d("") + id)
                    continue
                }
                if (base64Data.isNullOrBlank()) {
                    LogUtil.w(Util.d(""), Util.d("") + id + Util.d(""))
                    continue
                }

                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // first handler below catches. Both handlers only log, and the loop moves on.
                val entryData = Base64.decode(base64Data, Base64.DEFAULT)
                val buffer = ByteBuffer.wrap(entryData).order(ByteOrder.LITTLE_ENDIAN)
                PayloadWriter.put(newApkFile, id, buffer)
                LogUtil.d(Util.d(""), Util.d("") + id + Util.d("") + entryData.size + Util.d(""))

            } catch (e: IllegalArgumentException) {
                LogUtil.e(Util.d(""), Util.d("") + payloadId + messageSeparator + e.message)
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + payloadId + messageSeparator + e.message)
            }
        }

        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * 增量更新v1版本
     */
    internal suspend fun diffUpdateV1(
        sourceApkPath: String,
        gameInfoEntity: GameInfoEntity,
        gameDownloadChannel: String?,
        patchPath: String,
        targetApkPath: String,
        onResult: OnPatchResult
    ) {
        LogUtil.i(Util.d(""), Util.d(""))
        val oldChannel = parseChannelV2(sourceApkPath)
        // 判断是否需要进行渠道替换并记录替换后的渠道
        val needReplaceChannel = gameInfoEntity.increaseUpdateInfo?.let { increaseUpdateInfo ->
            val isV2Sign = increaseUpdateInfo.isV2Sign
            // A non-blank entry of excludedChannels that occurs as a substring of the old channel
            // blocks replacement. A null list or a null old channel counts as no match. This is
            // the same rule as shouldReplaceV2Channel.
            val containList =
                increaseUpdateInfo.excludedChannels?.any { excludeString ->
                    !excludeString.isNullOrBlank() && oldChannel?.contains(
                        excludeString
                    ) == true
                }
            isV2Sign && containList != true
        } ?: false
        // Falls back to the old channel or to "", so it is never null.
        val targetChannel =
            getTargetChannel(gameInfoEntity, gameDownloadChannel, oldChannel)
        LogUtil.i(Util.d(""), Util.d("") + needReplaceChannel + Util.d("") + oldChannel + Util.d("") + targetChannel)

        // 首先将补丁合成为 APK
        val tmpNewApkPath = targetApkPath + Util.d("")

        // V1 applies the patch straight to the installed source APK, channel block included, and
        // writes to a side path next to the target.
        val patchFailedCode = HPatch.a(sourceApkPath, patchPath, tmpNewApkPath)
        // Stays false when the patch fails or the output fails the install check. In that case the
        // target is not written, and the flag goes to diffUpdateV1Result.
        var isApkInstallable = false
        if (patchFailedCode == 0) {
            val tmpNewApkFile = File(tmpNewApkPath)
            isApkInstallable =
                DiffPatchUtil.checkApkIsInstallable(
                    AppProfile.getContext(),
                    tmpNewApkFile.absolutePath
                )
            if (isApkInstallable) {
                val targetApkFile = File(targetApkPath)
                //重命名目标APK
                val isSuccessRename = tmpNewApkFile.renameTo(targetApkFile)
                if (!isSuccessRename) {
                    FileUtil.copyFile(tmpNewApkFile, targetApkFile)
                }
            }

            // 清理文件
            FileUtil.deleteFile(tmpNewApkFile)
            // updateChannelV2 swallows its own exceptions, so success is judged only by reading
            // the channel back below.
            if (needReplaceChannel) {
                updateChannelV2(targetApkPath, targetChannel)
            }
            val targetChannelPut = parseChannelV2(targetApkPath)
            // TextUtils.equals(null, "") is false. For example, if no channel could be read and
            // the target is "", this reports false.
            val isChannelSuccess = TextUtils.equals(targetChannelPut, targetChannel)
            LogUtil.i(Util.d(""), Util.d("") + targetChannelPut + Util.d("") + isChannelSuccess)
            withContext(Dispatchers.Main) {
                diffUpdateV1Result(
                    oldChannel,
                    targetChannelPut,
                    isApkInstallable,
                    onResult,
                    needReplaceChannel,
                    isChannelSuccess
                )
            }
        } else {
            withContext(Dispatchers.Main) { diffUpdateV1Error(onResult, patchFailedCode) }
        }
        // The patch is deleted whatever the outcome, after the main-thread callback has returned.
        FileUtil.deleteFile(patchPath)
    }

    /**
     * 增量更新v2版本
     */
    internal suspend fun diffUpdateV2(
        sourceApkPath: String,
        gameInfoEntity: GameInfoEntity,
        gameDownloadChannel: String?,
        patchPath: String,
        targetApkPath: String,
        onResult: OnPatchResult
    ) {
        LogUtil.d(Util.d(""), Util.d(""))
        // Used only for the elapsed time logged at the end.
        val startTime = System.currentTimeMillis()

        // 0. 读取旧包渠道号
        val oldChannel = parseChannelV2(sourceApkPath)
        // 判断是否需要进行渠道替换并记录替换后的渠道
        val needReplaceChannel = shouldReplaceV2Channel(gameInfoEntity, oldChannel)
        val targetChannel = getTargetChannel(gameInfoEntity, gameDownloadChannel, oldChannel)
        val firstChannelLog =
            Util.d("") + needReplaceChannel + Util.d("") + oldChannel + Util.d("") + targetChannel
        LogUtil.d(Util.d(""), firstChannelLog)

        // 1. 检查存储空间
        if (!checkStorageSpace(sourceApkPath, patchPath, onResult)) return

        // 2. 准备空渠道 APK
        val emptyChannelApk =
            prepareEmptyChannelApk(sourceApkPath, targetApkPath, patchPath, onResult) ?: return

        // 3. 应用增量补丁
        if (!patchApk(emptyChannelApk, patchPath, targetApkPath, onResult)) return

        // 4. 恢复Payload
        val newApkFile = File(targetApkPath)
        // Restoring runs before writeChannelInfo, so the channel payload is written last and
        // restore never touches its ID.
        restorePayloadInfo(newApkFile, gameInfoEntity.increaseUpdateInfo?.payloadV2)

        // Returns false only when the payload write throws.
        if (!writeChannelInfo(
                newApkFile,
                oldChannel,
                targetChannel,
                needReplaceChannel,
                emptyChannelApk,
                patchPath,
                onResult
            )
        ) return

        // Sends the final callback. The cleanup below still runs even if verifyAndCallback has
        // deleted the new APK.
        verifyAndCallback(
            targetApkPath,
            oldChannel,
            targetChannel,
            needReplaceChannel,
            newApkFile,
            onResult
        )

        FileUtil.deleteFile(emptyChannelApk)
        FileUtil.deleteFile(patchPath)
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""))
    }

    /**
     * 更新渠道v1v2
     */
    private fun updateChannelV2(targetApkPath: String, newChannel: String): Long {
        // Writes the channel into a copy of the target, deletes the original and renames the copy
        // over it. Returns the elapsed milliseconds, or 0 when anything throws.
        val startTime = System.currentTimeMillis()
        var costTime = 0L
        try {
            //用过渠道的tag替换在改名
            val tempPutApk = targetApkPath + Util.d("")
            val targetApk = File(targetApkPath)
            val tempPutApkFile = File(tempPutApk)
            FileUtil.copyFile(targetApk, tempPutApkFile)
            PayloadWriter.put(tempPutApkFile, NETEASE_GAME_CHANNEL_ID, newChannel)
            FileUtil.deleteFile(targetApk)
            tempPutApkFile.renameTo(targetApk)
            costTime = System.currentTimeMillis() - startTime
        } catch (e: Exception) {
            //出问题不影响正常逻辑继续执行
            e.printStackTrace()
        }
        return costTime
    }


    /**
     * 获取当前设备的可用存储空间（单位：字节）
     */
    private fun getAvailableSpace(context: Context): Long {
        return try {
            val stat = StatFs(context.filesDir.absolutePath)
            // Free bytes equal block size times available blocks on the volume holding the app
            // files directory. For example, 4096-byte blocks × 262,144 free blocks = 1 GiB. If
            // StatFs throws, usableSpace is used, then -1.
            stat.blockSizeLong * stat.availableBlocksLong
        } catch (e: Exception) {
            try {
                context.filesDir.usableSpace
            } catch (e: Exception) {
                -1
            }
        }
    }


    /**
     * 验证输出文件并执行回调
     */
    private suspend fun verifyAndCallback(
        targetApkPath: String,
        oldChannel: String?,
        targetChannel: String?,
        needReplaceChannel: Boolean,
        newApkFile: File,
        onResult: OnPatchResult
    ) {
        // 6. 验证输出文件并执行回调
        val isApkInstallable =
            DiffPatchUtil.checkApkIsInstallable(AppProfile.getContext(), targetApkPath)
        // Reads the channel back from the final APK, so the callback reports what is actually
        // stored.
        val putTagChannel = parseChannelV2(targetApkPath)
        // The main-thread callback can set this flag. withContext waits for execute() to return,
        // so the flag is read after the callback has run, and a set flag deletes the new APK.
        val hasUploadErrorChannel = Ref.BooleanRef()
        withContext(Dispatchers.Main) {
            CpsVerifyAndCallbackCallback(
                oldChannel, putTagChannel, isApkInstallable, hasUploadErrorChannel, onResult, needReplaceChannel, targetChannel,
            ).execute()
        }
        if (hasUploadErrorChannel.element) {
            // 拷贝出来的新包，需要删除
            FileUtil.deleteFile(newApkFile)
        }
    }

    /**
     * 写入渠道信息
     */
    private suspend fun writeChannelInfo(
        newApkFile: File,
        oldChannel: String?,
        targetChannel: String,
        needReplaceChannel: Boolean,
        emptyChannelApk: File,
        patchPath: String,
        onResult: OnPatchResult
    ): Boolean {

        // 覆写渠道号
        if (needReplaceChannel) {
            // targetChannel is written even when it is "", since getTargetChannel falls back to
            // "".
            try {
                PayloadWriter.put(
                    newApkFile, NETEASE_GAME_CHANNEL_ID,
                    targetChannel
                )
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message, e)
                withContext(Dispatchers.Main) { CpsWriteChannelInfoTargetCallback(onResult, e, targetChannel).execute() }
                FileUtil.deleteFile(newApkFile)
                FileUtil.deleteFile(emptyChannelApk)
                FileUtil.deleteFile(patchPath)
                return false
            }
        } else {
            // 如果不需要替换渠道号，那么保留旧包渠道号
            if (!oldChannel.isNullOrBlank()) {
                // The base copy had its channel removed, so a null or blank old channel leaves the
                // new APK with no channel payload.
                try {
                    PayloadWriter.put(
                        newApkFile, NETEASE_GAME_CHANNEL_ID,
                        oldChannel
                    )
                } catch (e: Exception) {
                    LogUtil.e(Util.d(""), Util.d("") + e.message, e)
                    withContext(Dispatchers.Main) { CpsWriteChannelInfoOldCallback(onResult, e, oldChannel).execute() }
                    FileUtil.deleteFile(newApkFile)
                    FileUtil.deleteFile(emptyChannelApk)
                    FileUtil.deleteFile(patchPath)
                    return false
                }
            }
        }
        // 二次校验覆写渠道后的包
        val apkPath = newApkFile.absolutePath
        val putTagChannel = parseChannelV2(apkPath)
        // Compares the read-back value with the expected channel for the log only. The method
        // returns true either way.
        val isOverwriteChannelSuccess =
            TextUtils.equals(putTagChannel, if (needReplaceChannel) targetChannel else oldChannel)
        LogUtil.i(Util.d(""), Util.d("") + putTagChannel + Util.d("") + isOverwriteChannelSuccess)

        return true

    }


    /**
     * 判断V2签名是否需要包含渠道信息
     */
    private fun shouldReplaceV2Channel(
        game: GameInfoEntity,
        oldChannel: String?
    ): Boolean {
        // True only when increaseUpdateInfo exists and isV2Sign is set, and no non-blank excluded
        // entry occurs inside oldChannel. For example, excluded ["test"] with old "test_01" gives
        // false. A null excludedChannels gives true.
        val containList =
            game.increaseUpdateInfo?.let { increaseUpdateInfo ->
                val isV2Sign = increaseUpdateInfo.isV2Sign
                val containList =
                    increaseUpdateInfo.excludedChannels?.any { excludeString ->
                        !excludeString.isNullOrBlank() && oldChannel?.contains(
                            excludeString
                        ) == true
                    }
                isV2Sign && containList != true
            } ?: false
        return containList
    }

    /**
     * 获取目标渠道号
     */
    private fun getTargetChannel(
        game: GameInfoEntity,
        gameDownloadChannel: String?,
        oldChannel: String?
    ): String {
        // 从gameDownloadChannel找匹配的渠道分包
        val targetChannel = (if (TextUtils.isEmpty(gameDownloadChannel)) {
            null
        } else {
            // findLast takes only the last config matching gameDownloadChannel. If its
            // replaceChannel is empty, the code falls to replacement without checking earlier
            // matches. For example, [("d1","X"), ("d1","")] with "d1" skips "X".
            game.increaseUpdateInfo?.channelResourceConfigs?.findLast {
                TextUtils.equals(gameDownloadChannel, it.gameDownloadChannel)
            }?.let {
                if (TextUtils.isEmpty(it.replaceChannel)) {
                    null
                } else {
                    it.replaceChannel.also {
                        LogUtil.d(Util.d(""), Util.d("") + it)
                    }
                }
            }
        }) ?: (if (TextUtils.isEmpty(game.increaseUpdateInfo?.replacement)) {
            null
        } else {
            game.increaseUpdateInfo?.replacement.also {
                LogUtil.d(Util.d(""), Util.d("") + it)
            }
        }) ?: oldChannel ?: ""
        return targetChannel
    }

    /**
     * 读取APK中的渠道号，失败返回null
     */
    private fun parseChannelV2(apkPath: String): String? {
        return try {
            // Exceptions are printed and turned into null, so callers see a read failure only as a
            // null channel.
            PayloadReader.getString(File(apkPath), NETEASE_GAME_CHANNEL_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 增量更新
     */
    override fun increaseUpdate(
        sourceApkPath: String,           // 源APK路径
        patchPath: String,               // 补丁路径
        targetApkPath: String,           // 目标APK路径
        game: GameInfoEntity,            // 游戏配置
        gameDownloadChannel: String,     // 下载当前正在下载的渠道信息
        onResult: OnPatchResult          // 合成流程原因回调
    ) {
        // A fresh scope on Dispatchers.IO that is not tied to any lifecycle. increaseUpdate
        // returns at once, and results arrive only through onResult.
        CoroutineScope(Dispatchers.IO).launch {
            // A non-null payloadV2 selects V2 even when the map is empty, in which case
            // restorePayloadInfo writes nothing.
            if (game.increaseUpdateInfo?.payloadV2 != null) {
                diffUpdateV2(
                    sourceApkPath,
                    game,
                    gameDownloadChannel,
                    patchPath,
                    targetApkPath,
                    onResult
                )
            } else {
                diffUpdateV1(
                    sourceApkPath,
                    game,
                    gameDownloadChannel,
                    patchPath,
                    targetApkPath,
                    onResult
                )
            }
        }
    }

}
