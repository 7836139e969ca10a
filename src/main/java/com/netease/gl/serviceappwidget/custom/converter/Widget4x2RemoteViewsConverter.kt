/*
 * Turns a widget's state into RemoteViews for the 4x2 size. The base converter passes
 * getRemoteViewByState a Throwable that says why normal content can't be shown. Each known
 * exception type maps to an error view, a rendered preview or the guide view, and unknown types
 * are reported and shown as a default error. The preview path gets the widget repo and loads the
 * widget. It renders the widget's RemoteViews to a bitmap at the 4x2 pixel size and saves it,
 * falling back to a cached bitmap or the guide view when a step fails. Every layout gets its click
 * handler through ConverterUtils.applyClick.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.gl.serviceappwidget.custom.model.NetworkException
import com.netease.gl.serviceappwidget.custom.model.NoWidgetIdException
import com.netease.gl.serviceappwidget.custom.model.ShowDefaultException
import com.netease.gl.serviceappwidget.custom.model.UnBindRoleException
import com.netease.gl.serviceappwidget.custom.model.UnLoginException
import com.netease.gl.serviceappwidget.custom.model.VersionUnSupportException
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorDefault
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorInfo
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorLinkInfo
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorUnBindRole
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorUnLogin
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorUnSupport
import com.netease.gl.serviceappwidget.custom.model.WidgetErrorUpgrade
import com.netease.gl.serviceappwidget.custom.model.WidgetNotExistException
import com.netease.gl.serviceappwidget.custom.model.WidgetShowDefault
import com.netease.gl.serviceappwidget.custom.model.WidgetUnSupportException
import com.netease.gl.serviceappwidget.custom.repo.WidgetRepoHelper
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import kotlin.jvm.internal.Ref
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Supplies the 4x2 layout, container id and size type to the shared converter logic; the size type
 * also goes into every click handler and the widget list page URL built here.
 */
class Widget4x2RemoteViewsConverter(context: Context, appWidgetId: Int)
    : WidgetRemoteViewsConverter(context, appWidgetId) {

    override fun getSizeType(): String = Util.d("")

    override fun getContainerLayoutId(): Int = R.layout.custom_app_widget_4x2

    override fun getContainerViewId(): Int = R.id.container

    @RequiresApi(Build.VERSION_CODES.S)
    override suspend fun getRemoteViewByState(e: Throwable): RemoteViews {
        if (e is NoWidgetIdException) {
            // With no widget id there is no content to show, so a rendered preview is tried,
            // falling back to the guide view.
            return createPreviewOrGuideView()
        }

        if (e is VersionUnSupportException) {
            return createErrorView(WidgetErrorUpgrade(e.background))
        }

        if (e is UnLoginException) {
            return createErrorView(
                WidgetErrorUnLogin(
                    e.guideUrl,
                    e.background,
                    getExtendStr(e.widgetId, e.appKey, e.widgetPreId)
                )
            )
        }

        if (e is UnBindRoleException) {
            return createErrorView(
                WidgetErrorUnBindRole(
                    e.guideUrl,
                    e.background,
                    e.widgetId,
                    getExtendStr(e.widgetId, e.appKey, e.widgetPreId)
                ).apply {
                    // createUrl runs on the info before createErrorView reads its url, so the
                    // click handler receives whatever link it sets.
                    createUrl()
                })
        }

        if (e is WidgetUnSupportException) {
            return createErrorView(
                WidgetErrorUnSupport(
                    e.background
                ).apply {
                    createUrl()
                })
        }

        if (e is ShowDefaultException) {
            return createErrorView(
                WidgetShowDefault(
                    e.background,
                    getExtendStr(e.widgetId, e.appKey, e.widgetPreId)
                )
            )
        }

        if (e is WidgetNotExistException) {
            return createGuideView()
        }

        // 上报非预期异常
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            mapOf(
                Util.d("") to (e.message ?: "")
            )
        )

        // 预期外的 error
        return createErrorView(
            WidgetErrorDefault(
                null
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createErrorView(info: WidgetErrorInfo): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_error_4x2_layout)
        if (info.background.isNullOrEmpty().not()) {
            ConverterUtils.loadImageAsync(context, remoteViews, R.id.iv_background, null, info.background)
        }
        remoteViews.setBoolean(R.id.iv_background, Util.d(""), true)
        remoteViews.setViewOutlinePreferredRadius(R.id.iv_background,
            16f,
            TypedValue.COMPLEX_UNIT_DIP)

        remoteViews.setViewVisibility(R.id.tv_error_tips, if (info.tips.isNullOrEmpty()) View.GONE else View.VISIBLE)
        remoteViews.setTextViewText(R.id.tv_error_tips, info.tips)

        remoteViews.setViewVisibility(R.id.tv_error_button, if (info.button.isNullOrEmpty()) View.GONE else View.VISIBLE)
        remoteViews.setTextViewText(R.id.tv_error_button, info.button)

        // Only WidgetErrorLinkInfo subtypes carry a url; for other infos url is null and
        // applyClick gets only the action and ext, with a fixed action used when info.action is
        // null.
        val url = (info as? WidgetErrorLinkInfo)?.url
        ConverterUtils.applyClick(context, remoteViews, getSizeType(), appWidgetId, R.id.rl_container, info.action ?: Util.d(""), url, info.ext)
        return remoteViews
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createPreviewOrGuideView(): RemoteViews {
        try {
            // 尝试获取 预览图，用于展示
            val widgetOriWidthInDp = 329
            val widgetOriHeightInDp = 155

            // Converts the widget's fixed dp size to pixels for rendering. At density 2.0, 329x155
            // dp becomes 658x310 px. At density 0.3 the height truncates to 46 px, which trips the
            // 50 px check and shows the guide view.
            val density = context.resources.displayMetrics.density
            val widgetOriWidthInPx = (widgetOriWidthInDp * density).toInt()
            val widgetOriHeightInPx = (widgetOriHeightInDp * density).toInt()
            if (widgetOriWidthInPx < 50 || widgetOriHeightInPx < 50) {
                // 图片大小不足，展示默认引导页
                Log.w(Util.d(""), Util.d("") + widgetOriWidthInPx + Util.d("") + widgetOriHeightInPx + Util.d(""))
                return createGuideView()
            }

            // If no repo is available, wait 500 ms and ask once more; a second null falls through
            // to the cached preview, or the guide view when nothing is cached.
            var widgetRepo = WidgetRepoHelper.getWidgetRepo()
            if (null == widgetRepo) {
                delay(500)
                widgetRepo = WidgetRepoHelper.getWidgetRepo()
            }
            if (widgetRepo == null) {
                // 取本地缓存
                val bitmap = withContext(Dispatchers.IO) {
                    loadCachedBitmap(this@Widget4x2RemoteViewsConverter)
                }

                if (bitmap == null) {
                    return createGuideView()
                }
                return buildPreviewRemoteViews(bitmap)
            }

            // Repo reads run on Dispatchers.IO; a null or empty widget id leaves nothing to
            // preview, so the guide view is shown.
            val widgetId = withContext(Dispatchers.IO) {
                loadWidgetId(Ref.ObjectRef<WidgetRepo>().apply { element = widgetRepo })
            }
            if (widgetId.isNullOrEmpty()) {
                return createGuideView()
            }

            val widget = withContext(Dispatchers.IO) {
                loadWidget(widgetId, this@Widget4x2RemoteViewsConverter)
            }

            // The widget's bitmaps are prepared before its RemoteViews are built and rendered
            // below.
            prepareBitmapConcurrently(context, widget!!)

            val widgetRemoteViews = createRemoteViews(widget!!)

            // Renders at the pixel size computed above; a null bitmap falls back to the guide
            // view.
            val bitmap = renderRemoteViewsToBitmap(widgetRemoteViews, widgetOriWidthInPx, widgetOriHeightInPx)

            if (bitmap == null) {
                return createGuideView()
            }

            // Saved on IO before display; the repo-missing and NetworkException branches show a
            // cached preview from loadCachedBitmap instead of rendering one.
            withContext(Dispatchers.IO) {
                savePreviewBitmap(this@Widget4x2RemoteViewsConverter, bitmap)
            }

            return buildPreviewRemoteViews(bitmap)

        } catch (e: NetworkException) {
            // 网络异常，取本地缓存
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                mutableMapOf(
                    Util.d("") to Util.d(""),
                    Util.d("") to Util.d("")
                )
            )
            // On a NetworkException the cached preview is shown if present, otherwise the guide
            // view; any other Throwable is reported with its message and goes straight to the
            // guide view.
            val bitmap = withContext(Dispatchers.IO) {
                loadCachedBitmap(this@Widget4x2RemoteViewsConverter)
            }
            return if (bitmap != null) buildPreviewRemoteViews(bitmap) else createGuideView()
        } catch (e: Throwable) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                mutableMapOf(
                    Util.d("") to Util.d(""),
                    Util.d("") to (e.message ?: "")
                )
            )
            return createGuideView()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun buildPreviewRemoteViews(bitmap: Bitmap): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_guide_preview_4x2_layout)
        remoteViews.setImageViewBitmap(R.id.iv_preview, bitmap)
        remoteViews.setBoolean(R.id.iv_preview, Util.d(""), true)
        remoteViews.setViewOutlinePreferredRadius(R.id.iv_preview,
            12f,
            TypedValue.COMPLEX_UNIT_DIP)
        val url = withContext(Dispatchers.IO) {
            val targetUrl = AppWidgetUtils.getMyWidgetListPage(context, appWidgetId, getSizeType())
            AppWidgetUtils.getOpenUrl(targetUrl)
        }
        ConverterUtils.applyClick(context, remoteViews, getSizeType(), appWidgetId, R.id.ll_container, Util.d(""), url)

        return remoteViews
    }

    /**
     * Uses the same click target and list-page URL as the preview, but on the plain guide layout.
     * It makes no API-31 calls and so needs no RequiresApi. It is the fallback for each failure in
     * the preview path and for WidgetNotExistException.
     */
    private suspend fun createGuideView(): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_guide_4x2_layout)
        val url = withContext(Dispatchers.IO) {
            val targetUrl = AppWidgetUtils.getMyWidgetListPage(context, appWidgetId, getSizeType())
            AppWidgetUtils.getOpenUrl(targetUrl)
        }
        ConverterUtils.applyClick(context, remoteViews, getSizeType(), appWidgetId, R.id.ll_container, Util.d(""), url)

        return remoteViews
    }
}
