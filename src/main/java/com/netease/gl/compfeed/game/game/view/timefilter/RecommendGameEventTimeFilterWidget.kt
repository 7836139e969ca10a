/*
 * Adds a recommend icon to the inherited time filter widget and swaps it between a normal and a
 * gray drawable as the selection changes. A default click or a reset shows the normal icon. A date
 * click, or a select-and-scroll that is not for recommend, shows the gray one. Each override calls
 * the superclass first and only then sets the icon.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.netease.gl.compfeed.game.R
import com.netease.gl.servicefeed.feed.model.GameEventEntity

/**
 * Game event time filter for game event recommend layout
 */
class RecommendGameEventTimeFilterWidget : GameEventTimeFilterWidget {
    /**
     * The lookup in defaultView is lazy, so it runs on first use and not during construction.
     */
    private val ivIcon: ImageView by lazy { defaultView.findViewById(R.id.icon) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun provideDefaultLayout(): View {
        // The layout is inflated with a null parent, so no parent layout params are applied to the
        // returned view.
        return LayoutInflater.from(context).inflate(
            R.layout.item_game_event_time_filter_recommend_layout,
            null
        )
    }

    override fun onClickDefault() {
        super.onClickDefault()
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend)
    }

    override fun onClickTimeFilter(data: TimeFilterInfo, pos: Int) {
        super.onClickTimeFilter(data, pos)
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend_gray)
    }

    override fun selectAndScrollToPosition(isRecommend: Boolean, entity: GameEventEntity) {
        super.selectAndScrollToPosition(isRecommend, entity)
        if (!isRecommend) {
            ivIcon.setImageResource(R.drawable.icon_time_filter_recommend_gray)
        }
    }

    override fun reset() {
        super.reset()
        ivIcon.setImageResource(R.drawable.icon_time_filter_recommend)
    }
}
