/*
 * Shows a square's name and rounded icon, and opens that square when tapped. loadData looks up the
 * config for an id on an IO thread. Back on the main thread, it either fills the views or hides
 * the widget. Visibility then follows the isShow flag, which forceHide can override until
 * forceHide(false) is called. Each click records a tracking event with the page id, the config id
 * and the clicked id. Pending lookups are cleared when the view leaves the window.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

class VideoSquareInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
RelativeLayout(context, attrs, defStyleAttr), VisibleRule{
    /**
     * Looked up on first use, after init has inflated the layout into this view.
     */
    private val tvName by lazy { rootView?.findViewById<TextView>(R.id.tv_name) }
    private val ivCircle by lazy { rootView?.findViewById<ImageView>(R.id.iv_circle) }
    private var squareConfigEntity: AppConfigEntity? = null
    private var rootView: View? = null
    private var squareId = ""
    private val compositeDisposable = CompositeDisposable()
    /**
     * Last requested visibility. initViews reapplies it, so a freshly loaded config stays hidden
     * until something passes true.
     */
    private var isShow = false
    /**
     * While true, updateVisibilityIfNeed ignores every request.
     */
    private var forceHide = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.merge_video_square_info, this, true)

        setOnClickListener(object : UnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                // Clicks before loadData has stored an id do nothing.
                if (squareId.isNotBlank()) {
                    GameCircleHelper.openGameCircle(context, squareId)
                    logClkIntoSquarePage(squareId)
                }
            }
        })

        // The widget draws nothing of its own; only its children draw.
        setWillNotDraw(true)
    }

    private fun initViews() {
        // Example: with isShow still false from construction, the name and icon are set but the
        // view stays GONE.
        squareConfigEntity?.let {
            updateVisibilityIfNeed(isShow)
            tvName?.text = it.name
            GLImageLoader.build(ivCircle)
                .displayRoundImage(it.icon, 4)
                .into(ivCircle)
        }
    }

    private fun logClkIntoSquarePage(sourceId: String) {
        // The config's id is logged next to the clicked id passed in as sourceId.
        val squareId = squareConfigEntity?.id ?: ""
        val page = PageUtils.findPageId(this@VideoSquareInfoView)
        val builder = IEventTracker.MapBuilder()
        // The same builder is built twice, once for the refer info and once for the tracked event.
        builder.putWithoutEmpty(Util.d(""), page)
        builder.putWithoutEmpty(Util.d(""), squareId)
        builder.putWithoutEmpty(Util.d(""), sourceId)
        val map = builder.build()
        Sdks.serviceLogSdk.eventTracker()
            .addReferInfo(page, map)

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    fun forceHide(force: Boolean) {
        forceHide = force
        // Clearing isShow means a later release still goes through the normal show check.
        if (force) {
            this.isShow = false
            this.visibility = GONE
        } else {
            // Releasing the override asks to show, which still needs a loaded config.
            updateVisibilityIfNeed(true)
        }
    }

    override fun getView(): View {
        return super.getView()
    }

    /**
     * Identifies this widget to the VisibleRule visibility rules.
     */
    override val widgetType: WidgetType get() {
        return WidgetType.VideoSquareInfoView
    }

    override fun invisibleCondition(): Boolean {
        return super.invisibleCondition()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return super.invisibleWhenTheseViewVisible()
    }

    fun loadData(squareId: String?) {
        if (squareId.isNullOrBlank()) {
            updateVisibilityIfNeed(false)
        } else {
            this.squareId = squareId
            // Looks up the square config off the main thread and reports whether it belongs to the requested id
            val disposable = Rx2Creator.createObservable { squareId == com.netease.gl.servicefeed.sdk.Sdks.serviceFeedSdk.squareCache().getSquare(squareId).also { squareConfigEntity = it }?.id }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // True only when the cache returned a config whose id equals the requested id.
                    // A missing config or a different id hides the view instead.
                    if (it) {
                        initViews()
                    } else {
                        updateVisibilityIfNeed(false)
                    }
                }, {
                    it.printStackTrace()
                })

            // Kept so onDetachedFromWindow can cancel the lookup before its callback touches the
            // views.
            compositeDisposable.add(disposable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes pending lookups but leaves the composite usable if loadData runs again
        // after reattach.
        compositeDisposable.clear()
    }

    fun updateVisibilityIfNeed(isShow: Boolean) {
        if (forceHide) return
        this.isShow = isShow
        // Both the request and a loaded config are needed to become VISIBLE. Otherwise the view is
        // GONE, which also frees its layout space.
        if (isShow && squareConfigEntity != null) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }
}
