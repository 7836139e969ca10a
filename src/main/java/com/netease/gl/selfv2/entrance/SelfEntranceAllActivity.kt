/*
 * Shows every enabled personal-page entry in a four-column grid, with an icon, a name and at most
 * one badge each, and acts as the EntranceHost that the entry controllers call back into. onCreate
 * builds an EntranceManager from the root config and starts watching user details before it
 * creates the adapter, and it closes the page at once if no controller is enabled. The adapter
 * reads the enabled controllers afresh on each call, and a controller state change simply re-binds
 * the whole grid. Pause, resume, activity results and user-detail updates are passed on to every
 * controller, enabled or not, and the manager is cleared when the page is destroyed.
 */
package com.netease.gl.selfv2.entrance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.entrance.EntranceManager
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.xcrash.Util

/**
 * Function: 个人页全部入口
 */
class SelfEntranceAllActivity : GLActivity(), EntranceHost {
    /**
     * Main-thread handler handed to controllers through getHostHandler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val myselfViewModel: MyselfViewModel by lazy { ViewModelProvider(this).get(MyselfViewModel::class.java) }
    private var entranceManager: EntranceManager? = null
    private var adapter: EntranceAllAdapter? = null
    
    /**
     * Recomputed on every read, so the item count and each bind reflect the controllers' current
     * enable flags; it is empty while there is no manager.
     */
    private val enabledControllers: List<EntranceItemController>
        get() = entranceManager?.entranceItemControllerList?.filter { it.enable } ?: emptyList()

    override fun isHostVisible(): Boolean = isResume
    override fun isHostAlive(): Boolean = !isFinishing && !isDestroyed
    override fun getHostLifecycleOwner(): LifecycleOwner = this
    override fun getHostContext(): Context = this
    override fun getHostActivity(): Activity = this
    override fun getHostHandler(): Handler = mainHandler
    override fun getHostPageId(): String = PageUtils.findPageId(this)
    override fun getHostDefaultViewModel(): DefaultViewModel = defaultViewModel
    override fun getHostSelfViewModel(): MyselfViewModel = myselfViewModel
    /**
     * This page has no bubble tips, so controllers get null here.
     */
    override fun getBubbleTipController(): BubbleTipController? = null
    override fun isHostAuth(): Boolean = isAuth

    override fun checkHostAuthState(): Boolean = checkAuthState(false)
    /**
     * Reported as initialized unconditionally, as soon as the host exists.
     */
    override fun hasHostInitialized(): Boolean = true

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_entrance_all)
        // 依据当前背景改变状态栏黑白
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        initEntranceManager()
        // The list is never null, so this only tests for emptiness. With nothing to show, the page
        // closes before any grid setup, leaving adapter null.
        if (enabledControllers.isNullOrEmpty()) {
            finish()
            return
        }
        val rvEntranceAll: RecyclerView = findViewById(R.id.rv_entrance_all)
        val itemSpace = resources.getDimensionPixelSize(R.dimen.dp_24_entrance_all)
        val lineSpace = resources.getDimensionPixelSize(R.dimen.dp_40_entrance_all)
        rvEntranceAll.layoutManager = GridLayoutManager(this, 4)
        rvEntranceAll.clipToPadding = false
        // The span count of 4 must match the GridLayoutManager above, since the decoration
        // computes columns from it.
        rvEntranceAll.addItemDecoration(GridSpacingItemDecoration(4, itemSpace, lineSpace))
        adapter = EntranceAllAdapter()
        rvEntranceAll.adapter = adapter
    }

    /**
     * Replaces the manager with one built from the zenroTro value of config entity 141. It then
     * hooks controller state changes to a full grid refresh.
     */
    private fun initEntranceManager() {
        val selfConfig = SelfPageRootConfig(
            Sdks.serviceConfigSdk.configManager().getConfigEntity(this, 141)
        )
        val zenroTro = selfConfig.zenroTro
        // Releases any earlier manager before replacing it. On the first call from onCreate the
        // field is still null, so this does nothing.
        entranceManager?.clear()
        entranceManager = EntranceManager(zenroTro, this, null, null, null).apply {
            // The adapter is assigned only after this runs, so state changes fired during init
            // find adapter null and are dropped. onResume re-binds later anyway.
            onControllerStateChangedListener = {
                adapter?.notifyDataSetChanged()
            }
        }
        entranceManager?.init(null)
        observeUserInfo()
    }

    private fun observeUserInfo() {
        // Tied to this activity's lifecycle; null values are ignored, and non-null details go to
        // all controllers, not just enabled ones.
        defaultViewModel.uInfoRepo?.myUserDetailInfo?.observe(this) {
            it?.let {
                entranceManager?.entranceItemControllerList?.forEach { controller ->
                    controller.onUserInfoUpdated(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        entranceManager?.clear()
        entranceManager = null
    }
    
    override fun onPause() {
        super.onPause()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-binds every item on return to the foreground, so the enabled set and badges are read
        // again.
        adapter?.notifyDataSetChanged()
        entranceManager?.entranceItemControllerList?.forEach {
            it.onResume()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        entranceManager?.entranceItemControllerList?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Starting the activity from here makes the result arrive in onActivityResult above, which
     * passes it to all controllers.
     */
    override fun startHostActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    inner class EntranceAllAdapter : RecyclerView.Adapter<EntranceAllAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_self_entrance_all, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return enabledControllers.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Takes one snapshot, so the bounds check and indexing below use the same list even if
            // enable flags change in between.
            val controllers = enabledControllers
            if (position < controllers.size) {
                val controller = controllers[position]
                holder.tvName.text = controller.name
                // 图片区域
                if (controller.icon.isNotEmpty()) {
                    val imgUrl = controller.icon
                    GLImageLoader.build(holder.ivIcon).displayImage(imgUrl)
                        .setPlaceHolder(R.drawable.ic_self_page_entrance_default)
                        .setErrorPlaceHolder(controller.defaultIconRedId)
                        .into(holder.ivIcon)
                } else {
                    GLImageLoader.clearRequest(holder.ivIcon)
                    holder.ivIcon.setImageResource(controller.defaultIconRedId)
                }
                // 文字红点区域
                holder.tvTextRedDot?.filters = arrayOf(InputFilter.LengthFilter(if (controller is MkeyHomeController) {
                    4
                } else {
                    3
                }))
                // Only one badge is shown per item, picked in priority order: text, then number,
                // then tiny dot. Each branch hides the other two because recycled holders keep
                // their old visibility.
                if (controller.isShowTextRedDot()) {
                    holder.tvTextRedDot?.text = controller.textRedDot
                    holder.tvTextRedDot?.visibility = View.VISIBLE
                    holder.tvNumberRedDot?.visibility = View.GONE
                    holder.viewRedDot.visibility = View.GONE
                } else if (controller.isShowNumberRedDot()) {
                    // 数字红点区域
                    holder.tvNumberRedDot?.text = if (controller.numberRedDot > 99) {
                        Util.d("")
                    } else {
                        controller.numberRedDot.toString()
                    }
                    holder.tvNumberRedDot?.visibility = View.VISIBLE
                    holder.tvTextRedDot?.visibility = View.GONE
                    holder.viewRedDot.visibility = View.GONE
                } else if (controller.isShowTinyRedDot()) {
                    holder.viewRedDot.visibility = View.VISIBLE
                    holder.tvTextRedDot?.visibility = View.GONE
                    holder.tvNumberRedDot?.visibility = View.GONE
                } else {
                    holder.viewRedDot.visibility = View.GONE
                    holder.tvTextRedDot?.visibility = View.GONE
                    holder.tvNumberRedDot?.visibility = View.GONE
                }
                // Runs on every bind, so notifyDataSetChanged and scrolling can call it repeatedly
                // for the same controller.
                controller.onViewHolderShowed()
                // 入口背景点击事件区域
                holder.itemView.setOnClickListener {
                    controller.enter(this@SelfEntranceAllActivity)
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val ivIcon: ImageView = itemView.findViewById(R.id.iv_entrance_icon)
            val tvName: TextView = itemView.findViewById(R.id.tv_entrance_name)
            // 红点区域
            val viewRedDot: View = itemView.findViewById(R.id.view_entrance_red_dot)
            val tvNumberRedDot: TextView? = itemView.findViewById(R.id.tv_entrance_number_red_tip)
            val tvTextRedDot: TextView? = itemView.findViewById(R.id.tv_entrance_text_red_tip)
        }
    }

    /**
     * Gives every column the same total horizontal offset, so cells stay equal width while gaps
     * and outer margins all equal horizontalSpacing.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The adapter position is negative when the view has no bound position, and then no
            // offsets are set.
            if (position < 0) return
            val column = position % spanCount
            val row = position / spanCount
            // With 4 spans and 24 px, integer arithmetic gives columns 0 to 3 left/right offsets
            // of 24/6, 18/12, 12/18 and 6/24. Each column totals 30, and each inner gap is 6+18 =
            // 24.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            // 仅修改从第二行开始的 item 添加上间距
            outRect.top = if (row == 0) 0 else verticalSpacing
            outRect.bottom = 0
        }
    }
}
