/*
 * Shows a search bar whose hint is either a scrolling marquee of up to five hot words or a static
 * default text, and opens comic search (or login) on tap. setHotWords picks between the marquee
 * and the default hint, and onFragmentVisibilityChanged starts or stops scrolling.
 * hasMarqueeWords, isFragmentVisible and pendingMarqueeWords hold the shared state: words that
 * arrive while the fragment is hidden wait in pendingMarqueeWords until the next visible call.
 * Each marquee selection sends an exposure event, and each click is logged before routing.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.activity.ComicSearchActivity
import com.netease.gl.compfeed.comicsearch.model.ComicSearchParam
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetTheaterSearchBarBinding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class TheaterSearchBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Caps the marquee list, so 8 hot words give only the first 5 on screen.
         */
        private const val SCROLL_HINT_MAX_SIZE = 5
        private const val DEFAULT_HINT = ""
        private const val TAG = ""
    }

    /**
     * Declared above init, so the binding is inflated and attached to this view before
     * setupListeners touches its children.
     */
    private val binding: WidgetTheaterSearchBarBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.widget_theater_search_bar, this, true
    )

    /**
     * True only while the marquee is the chosen hint; while false, onFragmentVisibilityChanged
     * returns after recording visibility.
     */
    private var hasMarqueeWords = false
    private var isFragmentVisible = false
    /**
     * Words waiting to be started once visible; cleared when they start or when new words arrive
     * while visible.
     */
    private var pendingMarqueeWords: List<String>? = null

    var pageId: String? = null

    private var pageKey: String = Util.d("")
    private var visitLocation: String = Util.d("")

    init {
        setupListeners()
    }

    /**
     * Reads the word at the selected position from the marquee's messages, and any exception or
     * out-of-range position gives an empty word instead of failing.
     */
    private fun expSearchWord(position: Int) {
        val hotWord = try {
            binding.searchHintMv.messages?.getOrNull(position)?.toString().orEmpty()
        } catch (e: Throwable) {
            ""
        }
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageKey)
        builder.put(Util.d(""), hotWord)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * The click is logged before the login check, so it is recorded even when the user is sent to
     * login and search is not opened.
     */
    private fun onClickSearch(hotWord: String?) {
        val ctx = context ?: return
        SearchLogHelper.logClkSearchNew(pageId, visitLocation, hotWord)
        if (!RepoHelper.isLogined()) {
            val accountUi: AccountUiSdk = Sdks.serviceAccountSdk.ui()
            accountUi.startLogin(LoginIntentBuilder.with(ctx))
            return
        }
        ComicSearchActivity.start(
            ctx, ComicSearchParam(pageKey, visitLocation, hotWord)
        )
    }

    private fun setupListeners() {
        binding.searchBox.setOnClickListener {
            onClickSearch("")
        }

        binding.searchHintMv.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            // Uses the tapped item's text as the hot word, or null if no text view is given.
            override fun onItemClick(position: Int, textView: TextView?) {
                this@TheaterSearchBarView.onClickSearch(textView?.text?.toString())
            }
        })

        binding.searchHintMv.setOnItemSelectedListener(object : MarqueeView.OnItemSelectedListener {
            // Each selection the marquee reports produces one exposure event for that position.
            override fun onItemSelected(position: Int) {
                this@TheaterSearchBarView.expSearchWord(position)
            }
        })
    }

    private fun setMarqueeWords(hotWords: List<String>) {
        if (hotWords.isEmpty()) {
            return
        }
        hasMarqueeWords = true
        val marqueeWords = hotWords.take(SCROLL_HINT_MAX_SIZE)

        // The marquee becomes visible in both branches; only when scrolling starts depends on
        // isFragmentVisible.
        binding.tvSearchHint.visibility = View.GONE

        if (isFragmentVisible) {
            pendingMarqueeWords = null
            binding.searchHintMv.startWithList(marqueeWords.toMutableList())
            binding.searchHintMv.visibility = View.VISIBLE
        } else {
            // Start scrolling only once the fragment becomes visible
            pendingMarqueeWords = marqueeWords
            binding.searchHintMv.visibility = View.VISIBLE
        }
    }

    private fun showDefaultHint() {
        hasMarqueeWords = false

        // pendingMarqueeWords is not cleared here, but since hasMarqueeWords is now false it is
        // never started; a later setMarqueeWords overwrites or clears it.
        binding.searchHintMv.stopFlipper()
        binding.searchHintMv.visibility = View.GONE

        binding.tvSearchHint.visibility = View.VISIBLE
        binding.tvSearchHint.text = Util.d("")
    }

    /**
     * Visible with pending words starts them fresh, visible without pending resumes the current
     * list, and hidden stops the flipper. For example, words set while hidden are started on the
     * first visible call and pending is cleared, so later visible calls only resume.
     */
    fun onFragmentVisibilityChanged(visible: Boolean) {
        isFragmentVisible = visible
        if (!hasMarqueeWords) return

        if (visible) {
            val pending = pendingMarqueeWords
            if (pending != null) {
                pendingMarqueeWords = null
                binding.searchHintMv.startWithList(pending.toMutableList())
            } else {
                binding.searchHintMv.runFlipper()
            }
        } else {
            binding.searchHintMv.stopFlipper()
        }
    }

    /**
     * Any non-empty list switches to the marquee, and an empty list switches back to the default
     * hint and stops scrolling.
     */
    fun setHotWords(hotWords: List<String>) {
        LogUtil.d(Util.d(""), Util.d("") + hotWords.size + Util.d("") + isFragmentVisible)
        if (hotWords.isEmpty().not()) {
            setMarqueeWords(hotWords)
        } else {
            showDefaultHint()
        }
    }
}
