/*
 * Builds the web page addresses that the widget feature opens and reports a widget's type. getUrl
 * loads a remote config entity once on the IO dispatcher, caches it in mConfig, and reads a named
 * key from its extString JSON. The page getters prefer that value and fall back to a built-in
 * template picked by the build config helper's isTest flag, then fill placeholders. Those getters
 * return "" on any exception, so callers treat "" as "no page". saveLaunch runs suspend work on a
 * main-thread scope and reports escaped failures through the log SDK.
 */
package com.netease.gl.serviceappwidget.custom

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppWidgetUtils {

    private const val ADD_WIDGET_URL =
        "https://act.widget.example/d970cf1e55234e4d/?wvFullScreen=true&presetWidgetId={presetWidgetId}&squareId={squareId}"
    private const val ADD_WIDGET_URL_DEV =
        "https://act.dev.widget.example/d970cf1e55234e4d/?wvFullScreen=true&presetWidgetId={presetWidgetId}&squareId={squareId}"
    private const val GAME_LIST_PAGE_URL =
        "https://act.widget.example/b0d48a4c22d0f8b1/game-list/?wvFullScreen=true&wvStatusBarStyle=black"
    private const val GAME_LIST_PAGE_DEV_URL = "https://act.dev.widget.example/b0d48a4c22d0f8b1/game-list/?wvFullScreen=true&wvStatusBarStyle=black"

    private const val MY_WIDGET_EDIT_PAGE_URL =
        "https://act.widget.example/b0d48a4c22d0f8b1/widget/edit/{widgetId}/?wvFullScreen=true&wvStatusBarStyle=black"
    private const val MY_WIDGET_EDIT_PAGE_DEV_URL =
        "https://act.dev.widget.example/b0d48a4c22d0f8b1/widget/edit/{widgetId}/?wvFullScreen=true&wvStatusBarStyle=black"
    private const val MY_WIDGET_LIST_PAGE_URL =
        "https://act.widget.example/b0d48a4c22d0f8b1/my/?wvFullScreen=true&wvStatusBarStyle=black&systemWidgetId={systemWidgetId}"
    private const val MY_WIDGET_LIST_PAGE_DEV_URL =
        "https://act.dev.widget.example/b0d48a4c22d0f8b1/my/?wvFullScreen=true&wvStatusBarStyle=black&systemWidgetId={systemWidgetId}"

    private const val OPEN_ULINK = "https://app.ulinks.example/ds/ulinks/?action=openUrl&url="

    /**
     * Filled lazily by getUrl and reused for later lookups; it stays null, and loading is tried
     * again on the next call, when the entity or a matching item is missing.
     */
    private var mConfig: AppConfigEntity? = null

    private fun encodeUrl(url: String?): String {
        // Null or empty input gives "" instead of reaching URLEncoder.
        return if (url.isNullOrEmpty()) {
            ""
        } else {
            URLEncoder.encode(url, Util.d(""))
        }
    }

    /**
     * 获取存储在 config center 的 url
     */
    private suspend fun getUrl(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        // Config access and JSON parsing run on Dispatchers.IO, so callers may start from the
        // main-dispatcher scope that saveLaunch uses.
        return withContext(Dispatchers.IO) {
            if (AppWidgetUtils.mConfig == null) {
                val con = Sdks.serviceConfigSdk.configManager()
                    .getConfigEntity(AppProfile.getContext(), 263)
                // Only the first item whose name matches is kept; with no match, mConfig remains
                // null.
                AppWidgetUtils.mConfig =
                    con?.itemList?.find { it.name == Util.d("") }
            }
            val ext = AppWidgetUtils.mConfig?.extString
            if (ext.isNullOrEmpty()) {
                ""
            } else {
                // optString yields "" for an absent key, while a malformed ext throws
                // JSONException, which the page getters turn into "".
                JSONObject(ext).optString(name, "")
            }
        }
    }

    private fun goToMiuiPermissionSettings(context: Context) {
        val intent = Intent(Util.d("")).apply {
            setClassName(
                Util.d(""),
                Util.d("")
            )
            putExtra(Util.d(""), context.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 如果在application中调用，应添加该标记
        }
        // Nothing here catches a failure to start the activity, so any exception from
        // startActivity reaches the caller.
        context.startActivity(intent)
    }

    /**
     * Each call creates a new MainScope that nothing here keeps or cancels; an exception escaping
     * block goes to the handler, which tracks its message, or "" when the message is null, as an
     * event.
     */
    @JvmStatic
    fun saveLaunch(block: suspend CoroutineScope.() -> Unit) {
        // 全局的最终异常捕获，如果异常，就发送log
        val errorHandler: CoroutineContext = CoroutineExceptionHandler { _, exception ->
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""), mapOf(Util.d("") to (exception.message ?: ""))
            )
        }
        MainScope().launch(block = block, context = errorHandler)
    }

    /**
     * 加桌使用
     */
    fun getAddWidgetUrl(presetWidgetId: String?, squareId: String?, appKey: String?): String {
        // A missing id returns "" before the build config is consulted.
        return if (presetWidgetId.isNullOrEmpty() || squareId.isNullOrEmpty()) {
            ""
        } else {
            // Both ids are substituted as given, without URL encoding, after the template is
            // chosen by build type.
            val url = (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                Util.d("")
            } else {
                Util.d("")
            }).replace(Util.d(""), presetWidgetId)
                .replace(Util.d(""), squareId)
            // The app key is added with its suffix only when present.
            if (appKey.isNullOrEmpty()) {
                url
            } else {
                url.plus(Util.d("")).plus(appKey)
            }
        }
    }

    /**
     * 游戏列表
     */
    suspend fun getGameListPage(): String {
        // A config value wins; ifEmpty uses the built-in template only when getUrl returns "".
        return try {
            getUrl(Util.d("")).ifEmpty {
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 挂件编辑页
     */
    suspend fun getMyWidgetEditPageUrl(widgetId: String?, isFromMiniApp: Boolean = false): String {
        // Without a widget id no page is built and no config is loaded.
        if (widgetId.isNullOrEmpty()) {
            return ""
        }
        return try {
            // The suffix is appended before replace runs, so the replacement also applies to the
            // text of that suffix.
            getUrl(Util.d("")).ifEmpty {
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            }.plus(Util.d("")).replace(Util.d(""), widgetId)
                .let {
                    // Mini app callers get one more suffix; others get the page unchanged.
                    if (isFromMiniApp) {
                        it + Util.d("")
                    } else {
                        it
                    }
                }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 我的挂件
     */
    suspend fun getMyWidgetListPage(
        context: Context,
        appWidgetId: Int,
        gameSlot: String?
    ): String {
        return try {
            // A null gameSlot is appended as the text "null", because String.plus converts its
            // argument with toString.
            getUrl(Util.d("")).ifEmpty {
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            }.replace(Util.d(""), appWidgetId.toString())
                .plus(Util.d("")).plus(gameSlot)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 对 url 编码后拼接前缀
     */
    fun getOpenUrl(url: String?): String {
        // The prefix is always returned; a null or empty url leaves it with nothing after it.
        return Util.d("").plus(encodeUrl(url))
    }

    /**
     * 获取当前挂件的类型
     */
    suspend fun getWidgetType(
        context: Context,
        appWidgetId: Int
    ): String? = withContext(Dispatchers.IO) {
        // Stored widget info is checked first; the AppWidgetManager lookup runs only when that
        // type is null or empty.
        val widgetInfo = AppWidgetConfigHelper.getWidgetInfo(appWidgetId)
        var widgetType: String? = widgetInfo?.widgetType
        if (widgetType.isNullOrEmpty()) {
            widgetType = AppWidgetHelper.getWidgetTypeByAppWidgetId(
                AppWidgetManager.getInstance(context),
                appWidgetId
            )
            if (widgetType.isNullOrEmpty()) {
                // error throws IllegalStateException, so callers must catch it when neither source
                // knows the type.
                error(Util.d(""))
            }
        }
        return@withContext widgetType
    }
}
