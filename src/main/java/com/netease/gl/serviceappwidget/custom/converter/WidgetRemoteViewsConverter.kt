/*
 * Turns a Widget model into app-widget RemoteViews for one size, and can also render RemoteViews
 * into a Bitmap off screen. The companion factory picks a size-specific subclass, and each
 * subclass supplies the container layout, the container view id and the size type.
 * createRemoteViews reads the bitmaps that prepareBitmapConcurrently stores on the model, so
 * running that first lets preloaded images be used. The container gets the background, a click
 * handler and the child nodes through InnerNodeConverter. Errors go to handleException, which asks
 * the subclass for a state view and pushes it through AppWidgetManager.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.view.drawToBitmap
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.AppWidgetHelper
import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.gl.serviceappwidget.custom.model.ImageLoadException
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.ViewGroupNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.xcrash.Util
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * context and appWidgetId are shared by every method: appWidgetId is the click target, the
 * nestedViewId for child nodes and part of the fallback preview lookup.
 */
abstract class WidgetRemoteViewsConverter(
    val context: Context,
    val appWidgetId: Int
) {
    companion object {
        private const val TAG = ""

        // 最小渲染尺寸（px）
        const val MIN_RENDER_SIZE_PX = 50

        /**
         * 根据widgetInfo获取不同尺寸的widget 对应转化工具
         */
        fun getConverter(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ): WidgetRemoteViewsConverter? {
            // The type from AppWidgetHelper is matched against two constants in order; any other
            // value gives null, so callers must handle having no converter.
            return when (AppWidgetHelper.getWidgetTypeByAppWidgetId(appWidgetManager, appWidgetId)) {
                Util.d("") -> Widget4x2RemoteViewsConverter(
                    context,
                    appWidgetId
                )

                Util.d("") -> Widget2x2RemoteViewsConverter(
                    context,
                    appWidgetId
                )

                else -> null
            }
        }
    }

    /**
     * The returned size type goes to the click handler, to InnerNodeConverter and to the fallback
     * preview cache lookup, so a subclass should return the same value every time.
     */
    abstract fun getSizeType(): String

    /**
     * 获取子ViewGroup布局id
     */
    abstract fun getContainerLayoutId(): Int

    /**
     * 获取装载所有子节点的容器View id
     */
    abstract fun getContainerViewId(): Int

    /**
     * 生成 RemoteViews
     */
    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun createRemoteViews(widget: Widget): RemoteViews = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default and builds a new RemoteViews on each call, so no state
        // carries over between updates.
        val containerLayoutId = getContainerLayoutId()
        val containerViewId = getContainerViewId()
        val widgetContainerView = RemoteViews(context.packageName, containerLayoutId)
        // 清理原始widget
        widgetContainerView.removeAllViews(containerViewId)
        // The hook runs after the container is cleared and before the background is added, so
        // views it adds come before the background in the container's child order.
        hookBeforeCreateRemoteViews(widgetContainerView, containerViewId)
        // 设置背景图片
        val backgroundUrl = widget.backgroundUrl
        // Stays null unless prepareBitmapConcurrently has already filled it; loadImageAsync then
        // has only the URL to work from.
        val backgroundBitmap: Bitmap? = widget.backgroundBitmap

        // The background is appended before the child nodes, so the nodes follow it in the
        // container's child order.
        applyWidgetBackground(widgetContainerView, backgroundUrl, backgroundBitmap, containerViewId)

        // 设置容器点击事件
        ConverterUtils.applyClick(
            context,
            widgetContainerView,
            getSizeType(),
            appWidgetId,
            containerViewId,
            Util.d(""),
            ext = getExtendStr(widget.widgetId, widget.appKey, widget.widgetPreId)
        )

        // 处理并填充 Widget 视图
        val innerNodeConverter = InnerNodeConverter(context, widget, getSizeType())
        // appWidgetId is passed as nestedViewId, so nested views are tied to this widget instance.
        innerNodeConverter.processViewNodes(
            containerViews = widgetContainerView,
            nodes = widget.views,
            containerViewId = containerViewId,
            nestedViewId = appWidgetId,
            widget = widget
        )
        // This RemoteViews is the result of the withContext block and of the function.
        widgetContainerView
    }

    open fun hookBeforeCreateRemoteViews(remoteViews: RemoteViews, containerId: Int) {
        // 子类可在填充内容前对容器进行自定义处理
    }

    /**
     * Null ids become empty strings, so the JSON always has all three keys; for example (null,
     * "k", null) gives one filled value and two empty ones.
     */
    fun getExtendStr(widgetId: String?, appKey: String?, widgetPreId: String?): String {
        return JsonObject().apply {
            addProperty(Util.d(""), widgetId ?: "")
            addProperty(Util.d(""), appKey ?: "")
            addProperty(Util.d(""), widgetPreId ?: "")
        }.toString()
    }

    /**
     * 根据状态码获取提示View
     */
    @RequiresApi(Build.VERSION_CODES.S)
    abstract suspend fun getRemoteViewByState(throwable: Throwable): RemoteViews

    /**
     * Only a null URL skips the background; a preloaded bitmap without a URL is ignored, while an
     * empty URL still goes on to loading.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun applyWidgetBackground(
        views: RemoteViews,
        url: String?,
        bitmap: Bitmap?,
        containerViewId: Int
    ) {
        if (url == null) return

        // 使用 ImageView 来做背景
        loadBackgroundImage(views, bitmap, url, containerViewId)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun loadBackgroundImage(
        views: RemoteViews,
        bitmap: Bitmap?,
        url: String,
        containerViewId: Int
    ) {
        // The background is its own RemoteViews inflated from widget_imageview_item and added to
        // the container as a child, not set as the container's background.
        val backgroundRemoteViews =
            RemoteViews(context.packageName, R.layout.widget_imageview_item).also {
                ConverterUtils.loadImageAsync(
                    context,
                    it,
                    R.id.image,
                    bitmap,
                    url
                )
                // The boolean is set on R.id.image before the radius, and the 16dp outline radius
                // applies only on Android 12 and above, which is why these methods require API S.
                it.setBoolean(R.id.image, Util.d(""), true)
                it.setViewOutlinePreferredRadius(
                    R.id.image,
                    16f,
                    TypedValue.COMPLEX_UNIT_DIP
                )
            }
        views.addView(containerViewId, backgroundRemoteViews)
    }

    /**
     * 异常处理
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun handleException(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        throwable: Throwable
    ) {
        // getRemoteViewByState is a suspend call, so it runs inside the block given to saveLaunch,
        // and the update happens only after the state view is built.
        AppWidgetUtils.saveLaunch {
            val remoteViews = getRemoteViewByState(throwable)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * 获取图片
     */
    suspend fun prepareBitmapConcurrently(context: Context, widget: Widget) =
        withContext(Dispatchers.IO) {
            // 并行加载背景图
            val bgDeferred = async {
                // The background load starts first, and each image node gets its own async load on
                // Dispatchers.IO, so all of them run in parallel.
                widget.backgroundUrl?.let {
                    with(ConverterUtils) { it.loadAsBitmap(context) }
                }
            }

            // 并行加载所有图片节点
            val nodeDeferreds = mutableListOf<Deferred<Pair<ImageNode, Bitmap?>>>()

            collectImageNodes(widget.views).forEach { node ->
                nodeDeferreds.add(
                    async {
                        val bitmap = node.imageUrl?.let {
                            with(ConverterUtils) { it.loadAsBitmap(context) }
                        }
                        node to bitmap
                    }
                )
            }

            // 回填背景图
            widget.backgroundBitmap = bgDeferred.await()
            // 如果提供了背景图的地址但是不能加载，抛出异常表明加载图片出错
            if (!widget.backgroundUrl.isNullOrEmpty() && widget.backgroundBitmap == null) {
                throw ImageLoadException()
            }

            // 回填图片节点
            nodeDeferreds.awaitAll().forEach { (node, bitmap) ->
                node.bitmap = bitmap
                // Results are assigned in tree order, and the first failing node throws. Earlier
                // nodes keep their bitmaps and later ones are not set. A node with a null or empty
                // URL and no bitmap is not an error.
                if (node.imageUrl.isNullOrEmpty().not() && bitmap == null) {
                    throw ImageLoadException()
                }
            }
        }

    /**
     * 从小组件树中提取所有 ImageNode。
     *
     * @param rootNodes 小组件树的根节点列表。
     * @return 包含树中所有 ImageNode 类型节点的列表。
     */
    private fun collectImageNodes(rootNodes: List<InnerViewNode>): List<ImageNode> {
        // Nodes are visited depth-first, parent before children. For roots [G(A, B), C] the order
        // is G, A, B, C, and only the ImageNode entries are kept.
        return rootNodes.asSequence()
            .flatMapDeep { node -> node.getAllDescendants() }
            .filterIsInstance<ImageNode>()
            .toList()
    }

    /**
     * 一个递归扩展函数，用于将一个节点转换为一个包含其自身及其所有后代节点的序列（Sequence）。
     */
    private fun InnerViewNode.getAllDescendants(): Sequence<InnerViewNode> {
        // lambda 的主体。'this@getAllDescendants' 等同于 'this'，代表函数调用的上下文 (接收者) 节点。
        return sequence {
            // The node is yielded before its children, which gives the parent-first order.
            yield(this@getAllDescendants)
            if (this@getAllDescendants is ViewGroupNode) {
                // Recursing into each child of a ViewGroupNode lazily reaches any nesting depth.
                yieldAll(this@getAllDescendants.views.asSequence().flatMap { it.getAllDescendants() })
            }
        }
    }

    /**
     * Acts like a plain flatMap; the depth of the walk comes only from the recursive transform
     * passed in.
     */
    private inline fun <T> Sequence<T>.flatMapDeep(crossinline transform: (T) -> Sequence<T>): Sequence<T> {
        return sequence {
            // 对序列中的每个元素'node'，执行 transform 函数，并依次产出其结果序列中的所有元素。
            for (node in this@flatMapDeep) {
                yieldAll(transform(node))
            }
        }
    }

    /**
     * 将RemoteViews渲染为Bitmap
     *
     * @param remoteViews 要渲染的RemoteViews
     * @param widthPx 渲染宽度
     * @param heightPx 渲染高度
     * @return 渲染后的Bitmap，失败时返回fallback Bitmap
     */
    fun renderRemoteViewsToBitmap(
        remoteViews: RemoteViews,
        widthPx: Int,
        heightPx: Int
    ): Bitmap? {
        LogUtil.w(Util.d(""), Util.d("") + widthPx + Util.d("") + heightPx)
        return try {
            // 创建一个临时的FrameLayout来承载RemoteViews
            val container = FrameLayout(context)
            // apply inflates the RemoteViews with the temporary FrameLayout as parent, so layout
            // params resolve against it.
            val view = remoteViews.apply(context, container)
            container.addView(view)

            // 测量和布局
            val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            // EXACTLY forces the given pixel size whatever the layout asks for, and layout at (0,
            // 0) places the view tree at that size.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
            container.measure(widthSpec, heightSpec)
            container.layout(0, 0, widthPx, heightPx)

            // 修复软件渲染下clipToOutline不生效的问题
            fixClipToOutlineForSoftwareRendering(container)
            // drawToBitmap needs a laid-out view, which the measure and layout above provide. Any
            // exception here falls through to the catch.
            container.drawToBitmap()
        } catch (e: Exception) {
            // When rendering fails, the cached preview for this widget id and size type is
            // returned, and it may itself be null.
            Log.e(Util.d(""), Util.d("") + widthPx + Util.d("") + heightPx, e)
            // 渲染失败时，使用缓存的 fallback Bitmap
            WidgetPreviewCacheHelper.loadBitmap(context, appWidgetId, getSizeType())
        }
    }

    /**
     * 修复View树中clipToOutline在软件渲染下不生效的问题
     * 对于使用setClipToOutline + setViewOutlinePreferredRadius的圆角View，
     * 将其转换为圆角Bitmap作为background的方式实现圆角效果
     *
     * 方案：先关闭clipToOutline，然后创建一个带圆角mask的Bitmap作为background
     */
    private fun fixClipToOutlineForSoftwareRendering(view: View) {
        // Children are handled before their parent, so inner rounded views are baked into bitmaps
        // before the parent captures them.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                fixClipToOutlineForSoftwareRendering(view.getChildAt(i))
            }
        }

        // 检查是否有圆角outline
        if (view.clipToOutline && view.width > 0 && view.height > 0) {
            // A missing outline provider returns from this view only, after its children were
            // already processed.
            val outlineProvider = view.outlineProvider ?: return
            val outline = Outline()
            outlineProvider.getOutline(view, outline)
            // The radius comes back in pixels, so a 16dp radius on a density-3 screen gives 48.
            val radius = outline.radius

            if (radius > 0) {
                // 关闭clipToOutline
                view.clipToOutline = false

                // Clipping is switched off first, so the view draws its full unclipped content
                // into this bitmap.
                val originalBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val originalCanvas = Canvas(originalBitmap)
                view.draw(originalCanvas)

                // 创建圆角Bitmap（带mask）
                val roundedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(roundedBitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                // CLAMP shading of the full-size snapshot combined with drawRoundRect keeps the
                // content only inside the rounded rectangle, which leaves the corners transparent.
                paint.shader = BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                canvas.drawRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radius, radius, paint)

                // 回收原始Bitmap
                originalBitmap.recycle()

                // 设置为background
                view.background = BitmapDrawable(view.resources, roundedBitmap)

                // ViewGroup需要清空子View的绘制，因为子View内容已经绘制到roundedBitmap中了
                if (view is ViewGroup) {
                    // The children and the image are already baked into the new background, so
                    // they are removed to avoid drawing the content twice.
                    view.removeAllViews()
                }
                if (view is ImageView) {
                    view.setImageDrawable(null)
                }
            }
        }
    }
}
