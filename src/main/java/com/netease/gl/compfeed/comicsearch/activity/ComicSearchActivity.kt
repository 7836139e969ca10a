/*
 * Hosts the comic search screen. The static start call puts an optional ComicSearchParam into the
 * launch intent, and onCreate reads it back to seed the view model's log data before the container
 * fragment from buildFragment takes over. As the search log host page, it holds the current search
 * id, makes a new one on refreshSearchId and passes it and any page params down to the container
 * fragment when that is the current fragment.
 */
package com.netease.gl.compfeed.comicsearch.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.compfeed.comicsearch.fragment.ComicSearchContainerFragment
import com.netease.gl.compfeed.comicsearch.model.ComicSearchParam
import com.netease.gl.compfeed.comicsearch.viewmodel.ComicSearchViewModel
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.log.ISearchLogHostPage
import com.netease.gl.compfeed.search.log.SearchPageParam
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

/**
 * 漫画搜索页
 */
class ComicSearchActivity : GLFragmentActivity(), ISearchLogHostPage {

    /**
     * Created on first access and then reused, always read through the viewModel getter below.
     */
    private val viewModelDelegate by lazy { getViewModel(ComicSearchViewModel::class.java) }
    /**
     * Stays null until refreshSearchId first runs; getSearchId returns this value as is.
     */
    private var currentSearchId: String? = null

    override fun supportRestore(): Boolean = false

    override fun getStatusBarColor(): Int = android.R.color.transparent

    private val viewModel: ComicSearchViewModel
        get() = viewModelDelegate

    /**
     * Read from the intent on every access; null when start was given a null param, because no
     * extra is put in that case.
     */
    val params: ComicSearchParam?
        get() = intent.getParcelableExtra(Util.d(""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to a default ComicSearchParam, so log data is set up even when the activity
        // was started without params.
        viewModel.initLogData(params ?: ComicSearchParam())

        // Any error from switching the status bar to dark mode is swallowed, so it cannot stop the
        // page from opening.
        try {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } catch (e: Throwable) {
        }
    }

    override fun buildFragment(savedInstanceState: Bundle?): GLFragment {
        return ComicSearchContainerFragment.newInstance()
    }

    override fun getSearchId(): String? = currentSearchId

    /**
     * The new id is stored for getSearchId before the fragment gets it; if the current fragment is
     * another type, only the stored id changes.
     */
    override fun refreshSearchId() {
        val newSearchId = SearchLogHelper.generateSearchId()
        currentSearchId = newSearchId

        (mCurrentFragment as? ComicSearchContainerFragment)?.refreshSearchId(newSearchId)
    }

    override fun refreshPageParam(otherParam: SearchPageParam?) {
        // A null param returns here, so the fragment is only asked to refresh with a real value.
        otherParam ?: return
        (mCurrentFragment as? ComicSearchContainerFragment)?.refreshPageParam(otherParam)
    }

    companion object {
        private const val EXTRA_PARAMS = ""

        fun start(context: Context, param: ComicSearchParam?) {
            val intent = Intent(context, ComicSearchActivity::class.java)
            if (param != null) {
                intent.putExtra(Util.d(""), param)
            }
            context.startActivity(intent)
        }
    }
}
