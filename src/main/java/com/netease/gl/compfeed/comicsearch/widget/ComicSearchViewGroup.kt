/*
 * A search bar that inflates its own data-bound layout into SearchViewGroup and hands that
 * layout's edit text, clear area and action text view to the base class through overrides. It also
 * switches between two ways of showing suggested words: a scrolling marquee over the field, or a
 * static hint inside it. A keyboard detector callback records isKeyboardVisible and swaps between
 * the two, and startMarqueeWithWords reads that flag to choose which one to use. Every method
 * first offers the call to PatchProxy with its own numeric id, and returns early, or returns the
 * proxied result, when the call is reported as supported. mBindingComic is lateinit, so initViews
 * must run before any accessor or setter is used.
 */
package com.netease.gl.compfeed.comicsearch.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetComicSearchViewGroupBinding
import com.netease.gl.compfeed.search.widget.SearchViewGroup
import com.netease.gl.service.base.ui.helper.KeyboardStatusDetector
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.xcrash.Util

/**
 * Keeps the search behaviour of SearchViewGroup but supplies its own layout, back button and
 * marquee hints.
 */
class ComicSearchViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SearchViewGroup(context, attrs, defStyleAttr) {

    //记录键盘是否弹出
    private var isKeyboardVisible: Boolean = false
    /**
     * Holds every child view of the inflated layout; touching it before initViews assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBindingComic: WidgetComicSearchViewGroupBinding

    /**
     * The base class's view-setup hook; attachToParent is true, so the layout root becomes a child
     * of this view group.
     */
    override fun initViews(attrs: AttributeSet?, defStyleAttr: Int) {
        // When the redirect reports the call as supported, the patched code has already run, so
        // nothing is inflated and no listener is registered here.
        if (PatchProxy.proxy(
                arrayOf<Any?>(attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                false,
                24888,
                arrayOf<Class<*>>(
                    AttributeSet::class.java,
                    Integer.TYPE
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_comic_search_view_group,
            this,
            true
        )

        // The hint attribute only overrides the layout's own hint when it is non-empty; recycle is
        // required because TypedArray instances are pooled.
        if (attrs != null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SearchViewGroup)
            val hint = a.getString(R.styleable.SearchViewGroup_hint)
            if (!TextUtils.isEmpty(hint)) {
                mBindingComic.searchEt.hint = hint
            }
            a.recycle()
        }

        // Registered after inflation because the callback reads mBindingComic.
        initKeyboardListener()
    }

    companion object {
        private const val DEFAULT_HINT = "搜索大神漫剧"
        /**
         * Caps how many words the marquee gets: a list of 8 words is cut to its first 5.
         */
        private const val SCROLL_HINT_MAX_SIZE = 5

        /**
         * Static and exposed as a Java field so PatchProxy can read it; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun initKeyboardListener() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                24889,
                arrayOfNulls(0),
                Void.TYPE as Class<*>?
            ).isSupported
        ) return

        // The detector is created inline and bound to this view through registerView; no reference
        // to it is kept in a field.
        KeyboardStatusDetector().setVisibilityListener(object : KeyboardStatusDetector.KeyboardVisibilityListener {
            override fun onVisibilityChanged(keyboardVisible: Boolean) {
                // Inside the anonymous listener, this refers to the listener object, not the view
                // group.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(java.lang.Boolean.valueOf(keyboardVisible)),
                        this,
                        changeQuickRedirect,
                        false,
                        24902,
                        arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                        Void.TYPE as Class<*>?
                    ).isSupported
                ) {
                    return
                }
                // The stored flag lets a later startMarqueeWithWords call decide whether to use
                // the hint or the marquee.
                isKeyboardVisible = keyboardVisible

                // Keyboard up: the marquee is stopped and hidden so it cannot overlap what the
                // user types, and the cursor is shown.
                if (keyboardVisible) {
                    mBindingComic.searchEt.isCursorVisible = true
                    mBindingComic.searchHintMv.stopFlipper()
                    mBindingComic.searchHintMv.visibility = View.GONE
                    //在键盘弹起的情况下 输入框有提示的内容 不做修改
                    val hintStr = mBindingComic.searchEt.hint
                    // A non-empty hint is left as it is; only an empty hint is filled from the
                    // marquee.
                    if (!hintStr.isNullOrEmpty()) return
                    //键盘弹起的情况下 文子handler滚动词条时 当前关键词词条不为空时 显示到搜索框中
                    if (mBindingComic.searchHintMv.isInited()) {
                        val searchHintMv = mBindingComic.searchHintMv
                        // getOrNull protects against a stale position: with 2 messages and
                        // position 3 it yields null, and the hint is not changed.
                        val currentWord = searchHintMv.messages?.getOrNull(searchHintMv.position)?.toString()
                        if (!currentWord.isNullOrEmpty()) {
                            setSearchHint(currentWord)
                        }
                    }
                } else {
                    // Keyboard down: the cursor is hidden whatever the field holds.
                    val searchEt = mBindingComic.searchEt
                    searchEt.isCursorVisible = false
                    //取出输入框文本
                    val key = searchEt.text?.toString()
                    //如果当前输入框为空 且关键词滚动开始
                    if (TextUtils.isEmpty(key)) {
                        if (mBindingComic.searchHintMv.isInited()) {
                            mBindingComic.searchHintMv.runFlipper()
                            mBindingComic.searchHintMv.visibility = View.VISIBLE
                            setSearchHint("")
                        }
                    }
                }
            }
        }).registerView(this)
    }

    /**
     * Together with the next two overrides, supplies the base class with views from this layout; a
     * proxied result is cast to the expected view type.
     */
    override fun getSearchEditText(): EditText {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            24891,
            arrayOfNulls(0),
            EditText::class.java
        )
        if (result.isSupported) {
            return result.result as EditText
        }
        return mBindingComic.searchEt
    }

    override fun getClearLayout(): FrameLayout {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            24892,
            arrayOfNulls(0),
            FrameLayout::class.java
        )
        if (result.isSupported) {
            return result.result as FrameLayout
        }
        return mBindingComic.flClear
    }

    override fun getCancelTextView(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            24893,
            arrayOfNulls(0),
            TextView::class.java
        )
        if (result.isSupported) {
            return result.result as TextView
        }
        return mBindingComic.tvSearchAction
    }

    /**
     * A null argument clears the action text rather than failing.
     */
    override fun setCancelText(searchText: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(searchText),
                this,
                changeQuickRedirect,
                false,
                24895,
                arrayOf<Class<*>>(
                    String::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic.tvSearchAction.text = searchText ?: ""
    }

    /**
     * Used both by the keyboard callback and by the marquee methods; a null argument clears the
     * hint.
     */
    override fun setSearchHint(hint: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(hint),
                this,
                changeQuickRedirect,
                false,
                24894,
                arrayOf<Class<*>>(
                    String::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic.searchEt.hint = hint ?: ""
    }

    /**
     * Wires the back icon; a null listener removes any previous one.
     */
    fun setOnBackClickListener(listener: OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this,
                changeQuickRedirect,
                false,
                24896,
                arrayOf<Class<*>>(
                    OnClickListener::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic.ivBack.setOnClickListener(listener)
    }

    /**
     * Attaches to the same view that getCancelTextView returns and setCancelText labels.
     */
    fun setOnSearchClickListener(listener: OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this,
                changeQuickRedirect,
                false,
                24897,
                arrayOf<Class<*>>(
                    OnClickListener::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic.tvSearchAction.setOnClickListener(listener)
    }

    /**
     * Gives callers the container around the input, for example to attach click handling or
     * measure it.
     */
    fun getSearchInputContainer(): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            24898,
            arrayOfNulls(0),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        return mBindingComic.searchInputContainer
    }

    /**
     * Exposes the marquee so callers can read or drive it directly.
     */
    fun getSearchMarqueeView(): MarqueeView<*> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            24890,
            arrayOfNulls(0),
            MarqueeView::class.java
        )
        if (result.isSupported) {
            return result.result as MarqueeView<*>
        }
        return mBindingComic.searchHintMv
    }

    /**
     * Drops the marquee entirely and shows a fixed hint; a null argument is replaced with the same
     * fallback as the default.
     */
    fun showDefaultHint(defaultHint: String? = Util.d("")) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(defaultHint),
                this,
                changeQuickRedirect,
                false,
                24900,
                arrayOf<Class<*>>(
                    String::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        mBindingComic.searchHintMv.stopFlipper()
        mBindingComic.searchHintMv.visibility = View.GONE

        setSearchHint(defaultHint ?: Util.d(""))
    }

    /**
     * An empty list returns at once, leaving both the marquee and the hint untouched.
     */
    fun startMarqueeWithWords(words: List<String>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(words),
                this,
                changeQuickRedirect,
                false,
                24899,
                arrayOf<Class<*>>(
                    List::class.java
                ) as Array<Class<*>?>?,
                Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        if (words.isEmpty()) return

        // Truncates to SCROLL_HINT_MAX_SIZE before starting; a copy is passed because
        // startWithList takes a MutableList.
        val tmpList = words.take(SCROLL_HINT_MAX_SIZE)
        mBindingComic.searchHintMv.startWithList(tmpList.toMutableList())
        var tmpHint = ""
        // With the keyboard up, the first word goes straight into the hint. Otherwise the marquee
        // is shown over an empty hint and the cursor is hidden, mirroring the keyboard-down
        // branch.
        if (isKeyboardVisible) {
            tmpHint = tmpList.firstOrNull() ?: Util.d("")
            setSearchHint(tmpHint)
        } else {
            mBindingComic.searchHintMv.visibility = View.VISIBLE
            //进到页面字符置空
            tmpHint = ""
            setSearchHint(tmpHint)
            mBindingComic.searchEt.isCursorVisible = false
        }
    }
}
