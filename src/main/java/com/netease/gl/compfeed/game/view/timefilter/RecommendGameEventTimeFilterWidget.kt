/*
 * Keeps the icon of a recommend-style time filter item in step with the selection events that the
 * parent widget dispatches. It supplies its own inflated layout as the default view. Each override
 * calls the parent handler first, then sets the gray or normal drawable on the icon found inside
 * that view.
 */
package com.netease.gl.compfeed.game.view.timefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.model.GameEventEntity

/**
 * @desc 推荐时间筛选Widget 选中筛选项时切换为灰色图标 默认或重置时恢复推荐图标
 */
class RecommendGameEventTimeFilterWidget : GameEventTimeFilterWidget {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 图标控件
     */
    private val ivIcon: ImageView
        get() {
            return ivIconDelegate.value
        }

    /**
     * The icon is looked up in defaultView on first access, and the same view is reused
     * afterwards.
     */
    private val ivIconDelegate = lazy {
        defaultView.findViewById<ImageView>(R.id.icon)
    }

    override fun onClickTimeFilter(info: TimeFilterInfo, position: Int) {
        super.onClickTimeFilter(info, position)
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend_gray)
    }

    override fun onClickDefault() {
        super.onClickDefault()
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend)
    }

    override fun reset() {
        super.reset()
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend)
    }

    override fun provideDefaultLayout(): View {
        // Inflating with a null root means the layout's root layout params are not applied against
        // any parent here.
        return LayoutInflater.from(context)
            .inflate(R.layout.item_game_event_time_filter_recommend_layout, null)
    }

    override fun selectAndScrollToPosition(selected: Boolean, entity: GameEventEntity) {
        super.selectAndScrollToPosition(selected, entity)
        // Only the unselected case changes the icon here; a selected entity keeps whatever icon
        // the parent call left.
        if (!selected) {
            ivIcon.setImageResource(R.drawable.icon_time_filter_recommend_gray)
        }
    }
}
