/*
 * Picks the RemoteViews a 2x2 widget shows when its normal content can't be displayed, mapping
 * each failure type to an error card, a guide card or a rendered preview image.
 * getRemoteViewByState sorts the throwable by type. Most branches wrap it in a Widget2x2ErrorInfo
 * subtype for createErrorView. A missing widget id goes to createPreviewOrGuideView, which looks
 * up a widget, renders it to a bitmap, saves that bitmap and shows it through
 * buildPreviewRemoteViews. The fallbacks end either in a saved preview or in createGuideView, and
 * both cards open the widget list page when tapped.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_DIP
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
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorDefault
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorInfo
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorLinkInfo
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorUnBindRole
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorUnLogin
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorUnSupport
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ErrorUpgrade
import com.netease.gl.serviceappwidget.custom.model.Widget2x2ShowDefault
import com.netease.gl.serviceappwidget.custom.model.WidgetNotExistException
import com.netease.gl.serviceappwidget.custom.model.WidgetUnSupportException
import com.netease.gl.serviceappwidget.custom.repo.WidgetRepoHelper
import com.netease.gl.serviceappwidget.repo.WidgetRepo
import kotlin.jvm.internal.Ref
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The layout ids and the size type are fixed for the 2x2 variant. appWidgetId is passed on to the
 * base class and is used here for click handling and list-page urls.
 */
internal class Widget2x2RemoteViewsConverter(context: Context, appWidgetId: Int) : WidgetRemoteViewsConverter(context, appWidgetId) {

    override fun getSizeType(): String {
        return Util.d("")
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.custom_app_widget_2x2
    }

    override fun getContainerViewId(): Int {
        return R.id.container
    }

    /**
     * Marked for API S because setViewOutlinePreferredRadius on RemoteViews needs API 31. Each
     * branch hands createErrorView an info object that carries the exception's background, so a
     * null or empty background falls back to the bundled drawable.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override suspend fun getRemoteViewByState(e: Throwable): RemoteViews {
        return when (e) {
            is NoWidgetIdException -> {
                createPreviewOrGuideView()
            }
            is VersionUnSupportException -> {
                createErrorView(Widget2x2ErrorUpgrade(e.background))
            }
            is UnLoginException -> {
                createErrorView(Widget2x2ErrorUnLogin(e.guideUrl, e.background, getExtendStr(e.widgetId, e.appKey, e.widgetPreId)))
            }
            is UnBindRoleException -> {
                // createUrl() runs on the info before createErrorView reads it, so whatever it
                // computes is ready when the click is built.
                val role = Widget2x2ErrorUnBindRole(
                        e.guideUrl, e.background, e.widgetId, getExtendStr(e.widgetId, e.appKey, e.widgetPreId))
                role.createUrl()
                createErrorView(role)
            }
            is WidgetUnSupportException -> {
                val support = Widget2x2ErrorUnSupport(e.background)
                support.createUrl()
                createErrorView(support)
            }
            is ShowDefaultException -> {
                createErrorView(Widget2x2ShowDefault(e.background, getExtendStr(e.widgetId, e.appKey, e.widgetPreId)))
            }
            is WidgetNotExistException -> {
                createGuideView()
            }
            else -> {
                // Any throwable not matched above is tracked with its message, or an empty string
                // if it has none. It is then shown as the default error with a null background,
                // which selects the bundled error drawable.
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                        Util.d(""),
                        mapOf(
                                Util.d("") to (e.message ?: "")
                        )
                )
                createErrorView(Widget2x2ErrorDefault(null))
            }
        }
    }

    /**
     * Runs on the normal container before its content is built. It sets a boolean property on the
     * container view and gives the view passed as containerId a 16dp outline corner radius.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override fun hookBeforeCreateRemoteViews(remoteViews: RemoteViews, containerId: Int) {
        remoteViews.setBoolean(getContainerViewId(), Util.d(""), true)
        remoteViews.setViewOutlinePreferredRadius(containerId, 16.0F, COMPLEX_UNIT_DIP)
    }

    /**
     * The url is resolved on the IO dispatcher. The whole ll_container is then made clickable and
     * opens the widget list page for this appWidgetId and size type.
     */
    private suspend fun createGuideView(): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_guide_2x2_layout)
        val ulink = withContext(Dispatchers.IO) {
            AppWidgetUtils.getOpenUrl(AppWidgetUtils.getMyWidgetListPage(context, appWidgetId, getSizeType()))
        }
        ConverterUtils.applyClick(context, rv, getSizeType(), appWidgetId, R.id.ll_container,
                Util.d(""),
                ulink)
        return rv
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createErrorView(info: Widget2x2ErrorInfo): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_error_2x2_layout)
        // An empty or missing background uses the bundled 2x2 error drawable. Otherwise the image
        // is loaded into iv_background asynchronously, so it may appear after this method returns.
        if (info.background.isNullOrEmpty()) {
            rv.setImageViewResource(R.id.iv_background, R.drawable.gl_widget_error_2x2_bg)
        } else {
            ConverterUtils.loadImageAsync(context, rv, R.id.iv_background, null, info.background)
        }
        rv.setBoolean(R.id.iv_background, Util.d(""), true)
        rv.setViewOutlinePreferredRadius(R.id.iv_background, 16.0F, COMPLEX_UNIT_DIP)
        // Each text view is hidden when its text is null or empty, so an info with only a title
        // shows a single line. The text is still set in either case.
        rv.setViewVisibility(R.id.tv_error_tips, if (info.tips.isNullOrEmpty()) View.GONE else View.VISIBLE)
        rv.setTextViewText(R.id.tv_error_tips, info.tips)
        rv.setViewVisibility(R.id.tv_error_title, if (info.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
        rv.setTextViewText(R.id.tv_error_title, info.title)
        rv.setViewVisibility(R.id.tv_error_button, if (info.button.isNullOrEmpty()) View.GONE else View.VISIBLE)
        rv.setTextViewText(R.id.tv_error_button, info.button)
        // When info.action is null, a fixed action string is used instead. Only link infos supply
        // a url; every other info passes null.
        ConverterUtils.applyClick(context, rv, getSizeType(), appWidgetId, R.id.rl_container,
                info.action ?: Util.d(""), (info as? Widget2x2ErrorLinkInfo)?.url, info.ext)
        return rv
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createPreviewOrGuideView(): RemoteViews {
        try {
            // Renders the preview as a 158dp square. At density 2.0 that is (158 * 2.0).toInt() =
            // 316 px per side. The under-50 check only trips below a density of about 0.32.
            val heightPixels = (158 * context.resources.displayMetrics.density).toInt()
            val widthPixels = (158 * context.resources.displayMetrics.density).toInt()
            if (heightPixels < 50 || widthPixels < 50) {
                Log.w(Util.d(""), Util.d("") + heightPixels + Util.d("") + widthPixels + Util.d(""))
                return createGuideView()
            }

            var widgetRepo = WidgetRepoHelper.getWidgetRepo()
            // If the repo is still null after one 500 ms retry, the last saved preview bitmap is
            // shown if there is one, and the guide card otherwise.
            if (widgetRepo == null) {
                // The repo may not be ready yet; retry once after a short wait
                delay(500L)
                widgetRepo = WidgetRepoHelper.getWidgetRepo()
                if (widgetRepo == null) {
                    val cached = withContext(Dispatchers.IO) {
                        loadCachedPreview()
                    }
                    return if (cached != null) buildPreviewRemoteViews(cached) else createGuideView()
                }
            }

            // The widget id lookup runs on IO. A null or empty id means there is nothing to
            // preview, so the guide card is shown.
            val widgetId = withContext(Dispatchers.IO) {
                queryWidgetId(Ref.ObjectRef<WidgetRepo>().apply { element = widgetRepo })
            }
            if (widgetId.isNullOrEmpty()) {
                return createGuideView()
            }

            val widget = withContext(Dispatchers.IO) {
                prepareWidgetById(widgetId)
            }
            // Bitmaps for the widget are prepared before createRemoteViews builds the preview
            // views that get rendered.
            prepareBitmapConcurrently(context, widget!!)

            val widgetPreview = createRemoteViews(widget!!)
            // The preview views are drawn into a bitmap of the computed size. A null result falls
            // back to the guide card. Otherwise the bitmap is saved first, which makes it the
            // cached image used by the repo-missing and network-failure paths.
            val bitmap = renderRemoteViewsToBitmap(widgetPreview, heightPixels, widthPixels)
            return if (bitmap == null) {
                createGuideView()
            } else {
                withContext(Dispatchers.IO) {
                    savePreviewBitmap(bitmap)
                }
                buildPreviewRemoteViews(bitmap)
            }
        } catch (e: NetworkException) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""),
                    mapOf(
                            Util.d("") to Util.d(""),
                            Util.d("") to Util.d("")
                    )
            )
            val cached = withContext(Dispatchers.IO) {
                loadCachedPreview()
            }
            return if (cached != null) buildPreviewRemoteViews(cached) else createGuideView()
        } catch (e: Throwable) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""),
                    mapOf(
                            Util.d("") to Util.d(""),
                            Util.d("") to (e.message ?: "")
                    )
            )
            return createGuideView()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun buildPreviewRemoteViews(bitmap: Bitmap): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_guide_preview_2x2_layout)
        rv.setImageViewBitmap(R.id.iv_widget_preview_1, bitmap)
        rv.setBoolean(R.id.iv_widget_preview_1, Util.d(""), true)
        rv.setViewOutlinePreferredRadius(R.id.iv_widget_preview_1, 10.0F, COMPLEX_UNIT_DIP)
        val ulink = withContext(Dispatchers.IO) {
            AppWidgetUtils.getOpenUrl(AppWidgetUtils.getMyWidgetListPage(context, appWidgetId, getSizeType()))
        }
        ConverterUtils.applyClick(context, rv, getSizeType(), appWidgetId, R.id.ll_container,
                Util.d(""),
                ulink)
        return rv
    }

}
