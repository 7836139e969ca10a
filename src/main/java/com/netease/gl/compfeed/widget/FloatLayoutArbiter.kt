/*
 * Keeps registered floating hosts vertically apart from each other and out of an optional card
 * region, without changing their horizontal positions. Shared state is the host list, the host
 * currently dragged, the card region with its owner, and a map of the last rectangle read from
 * each host. A drag must run as beginDrag, then dragHost repeatedly, then endDrag; while a drag is
 * active, only the dragged host pushes others and card-region avoidance is skipped. Every move
 * goes through moveHostTo, which converts a bounds-space top-left into the coordinates passed to
 * getBoundsAt and then re-reads the rectangle from getBounds.
 */
package com.netease.gl.compfeed.widget

import android.graphics.Rect
import androidx.core.graphics.Insets
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import kotlin.math.ceil

/**
 * 浮动容器的布局仲裁器。
 *
 * 规则：
 * 1. 仲裁器只移动注册的 hosts（容器）
 * 2. 拖拽进行中，其余 hosts 推开为被拖动容器让路（一侧放不下即放到对侧）
 * 3. 设置卡片区域后，非所属的 host 被推出卡片区域
 *
 * 仅竖直方向推开重叠容器，水平位置不变。
 */
object FloatLayoutArbiter {

    private const val TAG = "FloatLayoutArbiter"

    /** 默认最小间隙 24dp */
    const val DEFAULT_EDGE_GAP_DP = 24f

    /** 浮点放置允许误差 */
    private const val PUSH_EPS_PX = 0.5f

    private val hosts = mutableListOf<FloatingWindowBounds>()
    private var cardRegion: FloatCardRegion? = null
    /** 卡片区域所属 host，不被推出卡片区域 */
    private var cardRegionOwner: FloatingWindowBounds? = null
    private var draggingHost: FloatingWindowBounds? = null

    /** 各 host 最近一次读取的矩形 */
    private val placedRects = HashMap<FloatingWindowBounds, Rect>()

    /**
     * The 24 dp gap is converted to pixels on every call, using the global application context.
     */
    fun edgeGapPx(): Float = DisplayUtil.dpToPx(ContextProvider.getGlobalApplication(), DEFAULT_EDGE_GAP_DP).toFloat()

    /** 让路时改放到对侧的累计次数 */
    private var swapCount: Int = 0

    /**
     * Duplicate registrations are ignored, so each host appears in the list at most once.
     */
    fun registerHost(host: FloatingWindowBounds) {
        if (hosts.contains(host)) {
            return
        }
        hosts.add(host)
    }

    /**
     * Removing the dragged host also clears the drag state, so a later drag call from another host
     * is not blocked.
     */
    fun unregisterHost(host: FloatingWindowBounds) {
        hosts.remove(host)
        if (draggingHost === host) {
            draggingHost = null
        }
        placedRects.remove(host)
    }

    /**
     * Returns a copy, so callers can iterate while hosts register or unregister.
     */
    fun getHosts(): List<FloatingWindowBounds> = hosts.toList()

    /**
     * 配置卡片区域；设置后立即仲裁。
     *
     * @param region 卡片区域（矩形/最小间隙）
     * @param owner 卡片区域所属 host，不被推出卡片区域
     */
    internal fun setCardRegion(region: FloatCardRegion, owner: FloatingWindowBounds?) {
        cardRegion = region
        cardRegionOwner = owner
        // 新 region 可能覆盖已有容器 —— 推开所有 host
        relayoutAll()
    }

    /**
     * 拖拽开始：记录被拖拽 host 并清空落位表。
     */
    fun beginDrag(host: FloatingWindowBounds) {
        // Only one host is dragged at a time; calling this again simply replaces the previous
        // dragged host.
        draggingHost = host
        placedRects.clear()
    }

    /**
     * 拖拽中：移动被拖拽 host，并推开与其冲突的其它 host。
     */
    fun dragHost(host: FloatingWindowBounds, x: Float, y: Float) {
        // Calls from any host other than the one given to beginDrag are dropped.
        if (draggingHost !== host) {
            return
        }
        // Passes the pointer position to the host, then reads the fresh rectangle back so the push
        // below uses the new position.
        host.getBoundsAt(x, y)
        pushAwayFromDragged(host, snapshotRect(host), target = null)
    }

    /** 拖拽结束：清除拖拽态与落位表。 */
    fun endDrag(host: FloatingWindowBounds) {
        if (draggingHost === host) {
            draggingHost = null
        }
        placedRects.clear()
    }

    /** 按当前位置重新放置 [host]，并推出卡片区域。 */
    fun relayout(host: FloatingWindowBounds) {
        relayoutHost(host)
    }

    /** host 位置变化后，推开与其冲突的其它 host。 */
    fun onHostMoved(moved: FloatingWindowBounds) {
        // Unregistered hosts and hosts with zero height are ignored.
        if (!hosts.contains(moved)) {
            return
        }
        val r = snapshotRect(moved)
        if (r.height() <= 0) return
        pushAwayFromDragged(moved, r, target = null)
    }

    /**
     * 让 [host] 为其它 host 让位（拖拽中只为被拖拽 host 让位），再推出卡片区域。
     * 未注册的 host 直接返回 true；[host] 正被拖拽时返回 false。
     */
    fun arrangeHosts(host: FloatingWindowBounds): Boolean {
        if (!hosts.contains(host)) {
            return true
        }
        // 正被拖拽的 host 不让位
        if (host === draggingHost) {
            return false
        }
        // While dragging, only the dragged host pushes [host]. Otherwise every other registered
        // host pushes it in list order, so a later host in the list can move it again. The
        // card-region step then runs last.
        val pushers = draggingHost?.let { listOf(it) } ?: hosts.toList()
        for (other in pushers) {
            if (other === host) {
                continue
            }
            val otherRect = snapshotRect(other)
            pushAwayFromDragged(other, otherRect, host)
        }
        avoidCardRegion(host)
        return true
    }

    /** 非拖拽状态下，把不属于卡片区域的 [host] 推出卡片区域。 */
    private fun avoidCardRegion(
        host: FloatingWindowBounds,
    ) {
        // This step is skipped when there is no region, the region is empty, a drag is in
        // progress, or the host owns the region.
        val region = cardRegion ?: return
        if (!region.isNonEmpty) {
            return
        }
        if (draggingHost != null) {
            return
        }
        if (host === cardRegionOwner) {
            return
        }
        val regionRect = region.screenRect
        val minGapPx = region.minGapPx
        pushOutOfRegion(host, regionRect, minGapPx)
    }

    private fun relayoutHost(host: FloatingWindowBounds) {
        val r = snapshotRect(host)
        // Re-applies the host's current top-left through moveHostTo, then pushes it out of the
        // card region if needed.
        moveHostTo(host, r.left.toFloat(), r.top.toFloat())
        avoidCardRegion(host)
    }

    /**
     * 把 host 的 bounds 左上角移到 ([tx], [ty])（按可见区域与 bounds 的偏移换算），并刷新快照。
     */
    private fun moveHostTo(host: FloatingWindowBounds, tx: Float, ty: Float): Rect {
        // tx and ty are in getBounds coordinates, and the visible-minus-bounds offset is added
        // before the call. Example: bounds top 100, visible top 110, ty 300 gives targetY 310.
        val actual = host.getVisibleBounds()
        val b = host.getBounds()
        val targetX = tx + (actual.left - b.left)
        val targetY = ty + (actual.top - b.top)
        host.getBoundsAt(targetX, targetY)
        return snapshotRect(host)
    }

    /** 读取 host 当前矩形并写入落位表。 */
    private fun snapshotRect(host: FloatingWindowBounds): Rect {
        val r = host.getBounds()
        placedRects[host] = r
        return r
    }

    /**
     * Returns the vertical distance between two rectangles that do not overlap vertically (0 when
     * their edges touch), or −1 when they overlap vertically.
     */
    private fun verticalGap(a: Rect, b: Rect): Float =
        when {
            a.top >= b.bottom -> (a.top - b.bottom).toFloat()
            b.top >= a.bottom -> (b.top - a.bottom).toFloat()
            else -> -1f
        }

    /**
     * Counts rectangles as overlapping when they are within gapPx of each other. Example: [0,100]
     * and [110,200] with a gap of 24 overlap, because 110 < 124.
     */
    private fun horizontallyOverlaps(a: Rect, b: Rect, gapPx: Float): Boolean {
        return a.left < (b.right + gapPx) && b.left < (a.right + gapPx)
    }

    private fun collidesWithRegion(placed: Rect, regionRect: Rect, minGapPx: Float): Boolean {
        if (!horizontallyOverlaps(placed, regionRect, minGapPx)) {
            return false
        }
        // A 0.5 px tolerance applies: with a 24 px gap, only gaps below 23.5 collide.
        return verticalGap(placed, regionRect) < minGapPx - PUSH_EPS_PX
    }

    /**
     * 与卡片区域重叠或间隙不足时，先移到偏好一侧（下方/上方），仍冲突则移到另一侧；
     * 两侧都放不下时仅记日志。
     */
    private fun pushOutOfRegion(
        host: FloatingWindowBounds,
        regionRect: Rect,
        minGapPx: Float,
    ) {
        val r = snapshotRect(host)
        if (r.height() <= 0) {
            return
        }
        if (!horizontallyOverlaps(r, regionRect, minGapPx)) {
            return
        }
        if (verticalGap(r, regionRect) >= minGapPx - PUSH_EPS_PX) {
            return
        }
        // A host whose top is at or below the region's top is first tried below the region,
        // otherwise above it. When both sides collide, the host stays at the opposite-side
        // placement and only a warning is logged.
        val preferBelow = r.top >= regionRect.top
        val placed = placeBesideRegion(host, r, regionRect, minGapPx, preferBelow)
        if (!collidesWithRegion(placed, regionRect, minGapPx)) {
            return
        }
        val opposite = placeBesideRegion(host, r, regionRect, minGapPx, !preferBelow)
        if (!collidesWithRegion(opposite, regionRect, minGapPx)) {
            return
        }
        Logger.warn(
            TAG,
            "pushOutOfRegion: 两侧均无空间 host=${placed} 反侧=${opposite} region=$regionRect gap=$minGapPx",
        )
    }

    private fun placeBesideRegion(
        host: FloatingWindowBounds,
        hostRect: Rect,
        regionRect: Rect,
        minGapPx: Float,
        below: Boolean,
    ): Rect {
        // The step is rounded up, so a 24 px gap gives ceil(23.5) = 24. Example: region top 500
        // and host height 200 put the host above at top 276; below puts it at region bottom + 24.
        val minStep = ceil(minGapPx - PUSH_EPS_PX)
        val targetY = if (below) {
            regionRect.bottom + minStep
        } else {
            regionRect.top - hostRect.height() - minStep
        }
        return moveHostTo(host, hostRect.left.toFloat(), targetY)
    }

    /** 推开与 [draggedRect] 重叠或间隙不足的其它 host；[target] 非空时只处理该 host。 */
    private fun pushAwayFromDragged(
        dragging: FloatingWindowBounds,
        draggedRect: Rect,
        target: FloatingWindowBounds?,
    ) {
        if (draggedRect.height() <= 0) {
            return
        }
        // The mover and the dragged host are never pushed. With a target, at most that one host is
        // considered.
        val candidates =
            if (target != null) {
                hosts.filter { it === target && it !== dragging && it !== draggingHost }.toTypedArray()
            } else {
                hosts.filter { it !== dragging && it !== draggingHost }.toTypedArray()
            }
        for (host in candidates) {
            val hostRect = snapshotRect(host)
            // 高度为空或水平无相交不算遮挡，跳过
            if (hostRect.height() <= 0 || !horizontallyOverlaps(draggedRect, hostRect, edgeGapPx())) {
                continue
            }

            // 垂直间隙已足够也不动
            if (verticalGap(draggedRect, hostRect) > edgeGapPx() + 0.5f) {
                continue
            }
            val edge = host.floatingEdgeInset() ?: Insets.NONE
            val actual = host.getVisibleBounds()
            // hostTop and hostBottom are the smallest and largest allowed bounds-space tops. They
            // are shifted by the visible-to-bounds offset and the host's edge insets; hostBottom
            // uses the screen height minus the visible height.
            val hostTop = hostRect.top - actual.top + edge.top
            val hostBottom = host.getScreenHeightPx() - actual.height() - edge.bottom + (hostRect.top - actual.top)
            // The choice depends on the centers. Example: the dragged rectangle is below with top
            // 600, the host height is 200 and the gap is 24. The host is tried at 376; if that is
            // above hostTop, it goes below the dragged bottom + 24 and swapCount is incremented.
            // Moved hosts are not checked against each other in this pass.
            if (draggedRect.centerY() > hostRect.centerY()) {
                // 被拖矩形在下方：优先放到其上方，到顶放不下时放到其下方
                val above = draggedRect.top - edgeGapPx() - hostRect.height()
                if (above >= hostTop) {
                    moveHostTo(host, hostRect.left.toFloat(), above)
                } else {
                    moveHostTo(host, hostRect.left.toFloat(), draggedRect.bottom + edgeGapPx())
                    swapCount++
                }
            } else {
                // 被拖矩形在上方：优先放到其下方，到底放不下时放到其上方
                val below = draggedRect.bottom + edgeGapPx()
                if (below <= hostBottom) {
                    moveHostTo(host, hostRect.left.toFloat(), below)
                } else {
                    moveHostTo(host, hostRect.left.toFloat(), draggedRect.top - edgeGapPx() - hostRect.height())
                    swapCount++
                }
            }
        }
    }

    fun relayoutAll() {
        // Iterates over a copy of the host list.
        hosts.toList().forEach { relayoutHost(it) }
    }

    fun reset() {
        // With the region cleared, the relayout only re-applies the current positions.
        cardRegion = null
        cardRegionOwner = null
        relayoutAll()
    }
}
