/*
 * Hosts a map search screen where the text field decides which of two stacked fragments is
 * visible, and a chosen U5MapEntity is returned to the caller as an activity result. onCreate
 * inflates the binding, initFragment adds both fragments to one container with the search-result
 * fragment hidden, and initView wires the text field and buttons to this activity. Non-empty text
 * shows the result fragment and passes it the keyword; empty text swaps back to the recommend-hint
 * fragment. onSelectMap ends the screen with RESULT_OK. Most methods first call PatchProxy.proxy
 * and skip their own body when it reports isSupported.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityPostU5MapFeedBinding
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchEggMapFragment
import com.netease.gl.compfeed.feed.list.sub.search.SearchEggMapRecommendHintFragment
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class PostSelectU5MapActivity : GLActivity(), TextView.OnEditorActionListener, TextWatcher {

    companion object {
        const val U5_MAP_INFO = "u5_map_info"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(fragment: androidx.fragment.app.Fragment, squareTag: String?, requestCode: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, squareTag, requestCode), this, changeQuickRedirect, false, 52094, arrayOf<Class<*>>(Fragment::class.java, String::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            val intent = Intent(fragment.requireContext(), PostSelectU5MapActivity::class.java)
            intent.putExtra(Util.d(""), squareTag)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityPostU5MapFeedBinding
    private lateinit var mSearchEggMapFragment: ChildSearchEggMapFragment
    private lateinit var mRecommendHintFragment: SearchEggMapRecommendHintFragment
    /**
     * Last text handed to the search fragment; it is set only in performSearch, and it is "" when
     * the field's Editable is null.
     */
    private var mKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 52084, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // binding must be assigned before initView, which reads searchViewGroup from it; reading a
        // lateinit field before assignment throws.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_u5_map_feed)
        initFragment()
        initView()
    }

    fun initFragment() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52085, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
        val squareTag = if (isTest) Util.d("") else Util.d("")
        // The tag extra from the intent wins; only when it is absent is the tag taken from the
        // cached square for squareTag, which can still yield null if the cache has no such square.
        val tag = intent.getStringExtra(Util.d("")) ?: run {
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareTag)
            square?.tag
        }
        mSearchEggMapFragment = ChildSearchEggMapFragment.newInstance(tag, squareTag, true)
        mRecommendHintFragment = SearchEggMapRecommendHintFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Both fragments share one container, and the search fragment is hidden at once, so only
        // the hint fragment shows until the first search; both lateinit fields are set here so
        // switchFragment can later toggle them.
        fragmentTransaction.add(R.id.child_fragment_container, mRecommendHintFragment)
        fragmentTransaction.add(R.id.child_fragment_container, mSearchEggMapFragment)
        fragmentTransaction.hide(mSearchEggMapFragment)
        // Commits without the state-saved check, so it does not throw after onSaveInstanceState,
        // but the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52086, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The activity is both listeners: the IME search key goes to onEditorAction and every edit
        // goes to afterTextChanged.
        binding.searchViewGroup.searchEditText.setOnEditorActionListener(this)
        binding.searchViewGroup.searchEditText.addTextChangedListener(this)
        binding.searchViewGroup.setSearchHint(getString(R.string.input_keyword_search_map))

        binding.searchViewGroup.clearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 52095, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Setting empty text fires afterTextChanged, which hides this clear button and
                // swaps back to the hint fragment; focus and keyboard are then restored for new
                // typing.
                binding.searchViewGroup.searchEditText.setText("")
                binding.searchViewGroup.searchEditText.requestFocus()
                KeyboardUtils.showKeyboard(binding.searchViewGroup.searchEditText)
            }
        })
        binding.searchViewGroup.cancelTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 52096, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // finish is reached without setResult here, so the caller receives
                // RESULT_CANCELED.
                SearchLogHelper.clkSearchCancel()
                finish()
            }
        })
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(v, actionId, event), this, changeQuickRedirect, false, 52089, arrayOf<Class<*>>(TextView::class.java, Int::class.java, KeyEvent::class.java), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A search action is consumed with true even when the field is empty, so pressing search
        // on "" does nothing and is not passed on; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!isSearchKeywordEmpty()) {
                performSearch()
            }
            return true
        }
        return false
    }

    private fun isSearchKeywordEmpty(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52091, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Empty means a null Editable or zero-length text; a keyword of only spaces counts as
        // non-empty and still searches.
        val editable = binding.searchViewGroup.searchEditText.text
        var isEmpty = true
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            isEmpty = false
        }
        return isEmpty
    }

    private fun performSearch() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52092, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The keyword is the raw, untrimmed text.
        mKeyword = if (binding.searchViewGroup.searchEditText.text == null) "" else binding.searchViewGroup.searchEditText.text.toString()
        // The result fragment is shown before it receives the keyword, and the keyboard is hidden
        // last.
        switchFragment(showPageFragment = true)
        if (binding.searchViewGroup.searchEditText.text != null) {
            mSearchEggMapFragment.search(mKeyword)
        }
        KeyboardUtils.hideKeyboard(binding.searchViewGroup.searchEditText)
    }

    private fun switchFragment(showPageFragment: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(showPageFragment), this, changeQuickRedirect, false, 52088, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (showPageFragment) {
            // hideContent and showContent act on the hint fragment immediately, while the hide and
            // show calls on the transaction only take effect at commit.
            mRecommendHintFragment.hideContent()
            transaction.hide(mRecommendHintFragment)
            transaction.show(mSearchEggMapFragment)
        } else {
            transaction.hide(mSearchEggMapFragment)
            mRecommendHintFragment.showContent()
            transaction.show(mRecommendHintFragment)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after every edit, so each non-empty change triggers a full performSearch, which also
     * hides the keyboard; typing "ab" searches "a" and then "ab". Empty text makes the clear
     * button INVISIBLE, keeping its layout space, and shows the hint fragment.
     */
    override fun afterTextChanged(s: Editable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 52090, arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) {
            return
        }
        if (s != null && s.isNotEmpty()) {
            binding.searchViewGroup.clearLayout.visibility = View.VISIBLE
            performSearch()
        } else {
            binding.searchViewGroup.clearLayout.visibility = View.INVISIBLE
            switchFragment(showPageFragment = false)
        }
    }

    /**
     * A null entity is ignored and the screen stays open; a non-null one is put into an otherwise
     * empty intent, returned with RESULT_OK, and finish delivers it to whoever started this
     * activity for a result.
     */
    fun onSelectMap(data: U5MapEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 52087, arrayOf<Class<*>>(U5MapEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        data?.let {
            val intent = Intent()
            intent.putExtra(Util.d(""), it)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
