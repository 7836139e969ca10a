/*
 * Shows a list of return-gift cards built from material items held by LostUserReachDataManager,
 * and opens a card's link in a web page when it is tapped. onCreate binds the layout, then
 * initViews sets up the toolbar, the list, the adapter with its click callback and the scroll log
 * listener. loadData runs after that, because it uses both the adapter and the listener. Each
 * method first calls PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.netease.gl.compfeed.game.returngift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ActivityReturnGiftListBinding
import com.netease.gl.compfeed.game.discovery.manager.LostUserReachDataManager
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ui.GLActivity
import tracking.ViewClickTracker

class ReturnGiftListActivity : GLActivity() {

    companion object {

        private const val TAG = "ReturnGiftListActivity"

        /**
         * Passed to every PatchProxy.proxy call in this class and stays null unless it is assigned
         * somewhere else.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The intent has no extras, because the list comes from LostUserReachDataManager and not
         * from the caller.
         */
        fun start(context: Context) {
            if (!PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 57593, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                val intent = Intent(context, ReturnGiftListActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Set in onCreate, and must be set before initViews and loadData touch its views.
     */
    private lateinit var binding: ActivityReturnGiftListBinding
    /**
     * Created in initViews; calling loadData first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ReturnGiftListAdapter
    /**
     * Nullable so the posted runnable in loadData can call it with a safe call.
     */
    private var cardLogScrollListener: CommonCardLogScrollListener? = null

    override fun getStatusBarColor(): Int {
        // Returns a color resource id, not a resolved color value.
        return android.R.color.white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A supported result skips everything here, including super.onCreate.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 57588, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_return_gift_list)
        initViews()
        loadData()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57589, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.onViewClicked(view)
                if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 57594, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    finish()
                }
            }
        })
        binding.rvGiftList.layoutManager = LinearLayoutManager(this)
        // Runs for each tapped card. Its proxy check is static-style, with a null receiver and
        // isStatic set to true, before it hands the card to onCardClicked.
        adapter = ReturnGiftListAdapter(this) { bean ->
            if (!PatchProxy.proxy(arrayOf(this, bean), null, changeQuickRedirect, true, 57592, arrayOf(ReturnGiftListActivity::class.java, ReturnGiftCardVBean::class.java), Unit::class.java).isSupported) {
                onCardClicked(bean)
            }
        }
        binding.rvGiftList.adapter = adapter
        cardLogScrollListener = CommonCardLogScrollListener(binding.rvGiftList)
    }

    private fun loadData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57590, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val materialItems = LostUserReachDataManager.getMaterialItems()
        // A null source gives an empty list, and items that fromMaterialItem maps to null are
        // dropped. For example, three items with one unconvertible one give two cards.
        val cards = materialItems?.mapNotNull { ReturnGiftCardVBean.fromMaterialItem(it) } ?: emptyList()
        adapter.submitList(cards)
        // Force Card Visibility Check to trigger Log
        binding.rvGiftList.post(object : Runnable {
            override fun run() {
                // Runs on a later main-thread turn, after the list has been submitted, so the
                // listener can check which cards are visible without any scroll event.
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57595, arrayOf(), Void.TYPE).isSupported) {
                    cardLogScrollListener?.initVisibleCardAndExposure()
                }
            }
        })
    }

    private fun onCardClicked(card: ReturnGiftCardVBean) {
        if (PatchProxy.proxy(arrayOf(card), this, changeQuickRedirect, false, 57591, arrayOf(ReturnGiftCardVBean::class.java), Void.TYPE).isSupported) {
            return
        }
        val link = card.link
        // A null or empty link makes the tap do nothing.
        if (!link.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this, link)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57587, arrayOf(), PageViewInfo::class.java)
        if (result.isSupported) {
            // Cast because this proxy call asks for a PageViewInfo return type.
            return result.result as PageViewInfo
        }
        // Page info built from a fresh ReturnGiftPageParam on each call.
        return PageViewInfo(ReturnGiftPageParam())
    }

    override fun supportSwipeBack(): Boolean = true
}
