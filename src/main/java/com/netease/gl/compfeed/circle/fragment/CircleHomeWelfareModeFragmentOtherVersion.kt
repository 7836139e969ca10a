// Another version's code of CircleHomeWelfareModeFragment (it implemented column.ColumnHost, which the program lacks), kept apart; stays out of the build.

import column.ColumnHost
import com.netease.gl.service.base.widget.refresh.RefreshHeadView

    override fun onFragmentPause() {
        val contentFragment = contentFragment
        contentFragment?.onPauseFeed()
    }

    override fun bindRefreshView(topView: ViewGroup, refreshHeadView: RefreshHeadView) {
        homeLayout.bindRefresh(topView, refreshHeadView)
    }

    override fun resetPostStatus() {
        postStatusLayout.reset()
    }

    override fun isListScrollable(): Boolean {
        return contentFragment?.isFeedScrollable() ?: false
    }
