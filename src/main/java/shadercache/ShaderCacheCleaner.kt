/*
 * Deletes a leftover shader cache temp file at most once. The file is deleted only if it exists,
 * was last modified on or before a fixed yyyyMMdd day, and the preference under KEY is still true.
 * Deleting it clears that flag.
 */
package shadercache

import android.content.Context
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShaderCacheCleaner {

    const val KEY = "u5_once_use_patch_logic"
    
    /* 修改时间不晚于这个日期的 tmp文件都清理掉，yyyyMMdd 日期格式 */
    private fun isModifiedBefore(file: File, endDate: String): Boolean {
        // Both dates become yyyyMMdd integers, whose numeric order matches calendar order, and a
        // file from the same day counts as before. Any exception, such as a non-numeric endDate,
        // returns true.
        try {
            val modifiedTime = file.lastModified()
            val modifiedDate = Date(modifiedTime)
            // 定义日期格式
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // 将修改时间格式化为 yyyyMMdd 格式
            val formattedDate = sdf.format(modifiedDate)
            return if (formattedDate.isBlank()) {
                true
            } else {
                val modifiedDateInt = formattedDate.toInt()
                val endDateInt = endDate.toInt()
                modifiedDateInt <= endDateInt
            }
        } catch (e: Exception){
            e.printStackTrace()
            return true
        }

    }

    /* 原本存在的shader_cache_tmp.npk 需要删除掉，只执行一次 */
    fun clearTmpShaderCache(context: Context) {
        val file = File(context.getExternalFilesDir(null), "/glsandbox/0/external_root/data/com.netease.party/files/NeoX/Documents/res/shader_cache_tmp.npk")
        if (file.exists()) {
            if (isModifiedBefore(file, "20250307")) {
                // The flag defaults to true and is cleared only after a deletion. A missing or
                // newer file leaves it set for later calls.
                val isUsePatchLogic = GlSharePreferencesUtil.getBoolean(context, KEY, true)
                if (isUsePatchLogic) {
                    FileUtil.deleteFile(file)
                    GlSharePreferencesUtil.putBoolean(context, KEY, false)
                }
            }
        }
    }
}
