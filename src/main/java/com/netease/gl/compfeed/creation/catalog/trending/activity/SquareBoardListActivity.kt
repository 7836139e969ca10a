/*
 * Shows the square's board lists in a tabbed ViewPager. The header image is chosen from the
 * board-type extra, and the pager opens on the page given by the index extra. On API 23 and above
 * the status bar is white with dark icons. The pager holds five SquareBoardListFragment pages
 * linked to the tab layout.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareBoardListFragment
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

/**
 * 广场-榜单列表
 */
class SquareBoardListActivity : GLActivity() {
    companion object {
        private const val EXTRA_TYPE = ""
        private const val EXTRA_INDEX = ""

        private const val TYPE_SCORE_BOARD = 0
        private const val TYPE_HOT_BOARD_TEXT = 1
        private const val TYPE_HOT_BOARD_FEED = 2
        private const val TYPE_HOT_BOARD_VIDEO = 3

        /**
         * The index defaults to 0 and picks the page that opens first; the type picks the header
         * image.
         */
        fun start(context: Context, type: Int, index: Int = 0) {
            val intent = Intent(context, SquareBoardListActivity::class.java)
            intent.putExtra(Util.d(""), type)
            intent.putExtra(Util.d(""), index) //指定打开的页面
            context.startActivity(intent)
        }
    }

    /**
     * findViewById runs on first access, so these views must not be read before setContentView in
     * onCreate.
     */
    private val tabLayout: CustomTabLayout by lazy {
        findViewById(R.id.tab_layout)
    }
    private val viewPager: ViewPager by lazy {
        findViewById(R.id.view_pager)
    }
    private val ivHeader: ImageView by lazy {
        findViewById(R.id.iv_header)
    }
    /**
     * A missing extra gives 0, the first page.
     */
    private val pageIndex: Int by lazy {
        intent.getIntExtra(Util.d(""), 0)
    }
    /**
     * A missing extra gives 0, which falls into the score board image.
     */
    private val boardType by lazy {
        intent.getIntExtra(Util.d(""), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = 0xFFFFFFFF.toInt()
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_square_board_list)
        // The tabs are linked before the adapter is set, and currentItem is set after it, so the
        // requested page applies to the loaded pages.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = BoardListFragmentAdapter(supportFragmentManager)
        viewPager.currentItem = pageIndex
        // A limit of 10 is above the five pages, so every page stays created once built, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        viewPager.offscreenPageLimit = 10
        // Any type other than text, video or feed, including TYPE_SCORE_BOARD, uses the score
        // board image.
        @DrawableRes val topBg = when (boardType) {
            TYPE_HOT_BOARD_TEXT -> R.drawable.ic_square_board_text
            TYPE_HOT_BOARD_VIDEO -> R.drawable.ic_square_board_video
            TYPE_HOT_BOARD_FEED -> R.drawable.ic_square_board_window
            else -> R.drawable.ic_square_board_score
        }
        ivHeader.setBackgroundResource(topBg)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    class BoardListFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * getItem builds a new SquareBoardListFragment with no arguments for every position.
         */
        override fun getCount(): Int = 5

        override fun getItem(position: Int): Fragment {
            return SquareBoardListFragment()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return Util.d("")
        }

    }
}
