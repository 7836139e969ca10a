package assistantconfig

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

/**
 * The assistant's server-delivered settings, read from the common config block; missing or broken
 * blocks give the defaults. Read it off the main thread.
 */
object AiAssistantConfigSource {

    data class Config(
        val disclaimerText: String = ""
    )

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getConfig(context: Context): Config {
        if (appContext == null) init(context)
        val raw = try {
            Sdks.serviceCacheSdk.commonConfig.getStringBlock(Util.d(""), null)
        } catch (e: Exception) {
            null
        }
        if (raw.isNullOrBlank()) return Config()
        return try {
            val json = JsonParser.parseString(raw) as? JsonObject ?: return Config()
            val disclaimer = json.get(Util.d(""))
            Config(disclaimerText = if (disclaimer != null && disclaimer.isJsonPrimitive) disclaimer.asString else "")
        } catch (e: Exception) {
            Config()
        }
    }
}
