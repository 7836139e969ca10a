/*
 * Shows a storage screen with a list of sandboxed games and their sizes, a total sandbox size, a
 * cache size, and a button that clears the cache after the user confirms in an action sheet.
 * onCreate sets the layout from the binding, then initView sets up the list, its divider and the
 * click handlers, and initViewModel observes three LiveData streams before asking the view model
 * to load. The binding, adapter and view model are lazy properties shared by these methods, and
 * building the adapter also creates the view model. Each method first passes its arguments to
 * PatchProxy with changeQuickRedirect and skips its body when the result reports isSupported.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compsetting.adapter.SandboxAdapter
import com.netease.gl.compsetting.adapter.SandboxGameInfo
import com.netease.gl.compsetting.viewmodel.StorageManageViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityStorageManageBinding
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class StorageManageActivity : GLActivity() {

    /**
     * Inflated with no parent; onCreate touches it first through setContentView, so its views
     * exist before initView and the observers use them.
     */
    private val mBinding: ActivityStorageManageBinding by lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 70589, arrayOf(StorageManageActivity::class.java), ActivityStorageManageBinding::class.java)
        if (result.isSupported) result.result as ActivityStorageManageBinding
        else ActivityStorageManageBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * The adapter is built with the view model, so the first read of mAdapter also resolves
     * mViewModel.
     */
    private val mAdapter: SandboxAdapter by lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 70590, arrayOf(StorageManageActivity::class.java), SandboxAdapter::class.java)
        if (result.isSupported) result.result as SandboxAdapter
        else SandboxAdapter(mViewModel)
    }
    /**
     * Obtained through GLActivity's getViewModel rather than constructed here.
     */
    private val mViewModel: StorageManageViewModel by lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 70591, arrayOf(StorageManageActivity::class.java), StorageManageViewModel::class.java)
        if (result.isSupported) result.result as StorageManageViewModel
        else getViewModel(StorageManageViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 70585, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initViewModel, because both reach views
        // through mBinding.
        setContentView(mBinding.root)
        initView()
        initViewModel()
    }

    private fun initView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 70586, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mBinding?.let { binding ->
            binding.rvGameList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Leaves a 1dp gap under every item but the last and paints a line into that gap,
            // inset 16dp on both sides.
            binding.rvGameList.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // 列表左右边距
                val dp16 = DisplayUtil.dip2px(AppProfile.getContext(), 16f)
                val dp1 = DisplayUtil.dip2px(AppProfile.getContext(), 1f)

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 70599, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    try {
                        val pos = parent.getChildAdapterPosition(view)
                        // The limit is itemCount minus one. With 5 items the limit is 4, so
                        // positions 0 to 3 get a 1dp bottom offset and position 4 gets none. With
                        // no adapter the limit is 0.
                        if (pos < (parent.adapter?.itemCount?.minus(1)
                                        ?: 0)) {
                            outRect.bottom = dp1
                        } else {
                            outRect.bottom = 0
                        }

                    } catch (e: Exception) {
                    }
                }

                // Runs over the children currently laid out, not over adapter positions. The loop
                // stops one short, so with 6 visible children it draws 5 lines and none under the
                // last visible child.
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    if (PatchProxy.proxy(arrayOf(c, parent, state), this, changeQuickRedirect, false, 70600, arrayOf(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    try {
                        val mPaint = Paint()
                        // A new Paint is created on every draw pass. Its colour string comes from
                        // Util.d and is parsed by Color.parseColor.
                        mPaint.color = Color.parseColor(Util.d(""))
                        // The line spans the list's padded width less 16dp on each side. For
                        // example, a width of 1080 with no padding and dp16 of 48 runs from 48 to
                        // 1032.
                        val left = parent.paddingLeft + dp16
                        val right = parent.width - parent.paddingRight - dp16
                        val count = parent.childCount
                        for (i in 0 until count - 1) {
                            val view = parent.getChildAt(i)
                            val params = view.layoutParams as RecyclerView.LayoutParams
                            // The line starts where the child and its bottom margin end, which is
                            // where getItemOffsets put the dp1 gap, and it is exactly dp1 tall.
                            val top = view.bottom + params.bottomMargin
                            val bottom = top + dp1
                            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
                        }
                    } catch (e: Exception) {
                    }
                }
            })
            binding.rvGameList.adapter = mAdapter
            // Clearing the cache goes through a confirmation sheet instead of happening at once.
            binding.tvClearCache.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Tracking runs before the PatchProxy check, so the click is recorded even
                    // when the body is skipped.
                    ViewClickTracker.track(v)
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 70601, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    showSureClear()
                }
            })
            // The toolbar's navigation icon just closes this screen.
            binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.track(v)
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 70602, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    finish()
                }
            })
        }
    }

    private fun initViewModel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 70587, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mViewModel?.let {
            it.gameListLD.observe(this) { gameInfo ->
                if (PatchProxy.proxy(arrayOf(this, gameInfo), null, changeQuickRedirect, true, 70592, arrayOf(StorageManageActivity::class.java, List::class.java), Unit::class.java).isSupported) {
                    return@observe
                }

                // A null or empty list hides the whole sandbox section. updateList is then not
                // called, so the adapter keeps whatever items it held before.
                if (gameInfo.isNullOrEmpty()) {
                    mBinding.llSandboxStorage.visibility = View.GONE
                } else {
                    mBinding.llSandboxStorage.visibility = View.VISIBLE
                    mAdapter.updateList(gameInfo)
                }
            }
            it.sandboxStorageLD.observe(this) { size ->
                if (PatchProxy.proxy(arrayOf(this, size), null, changeQuickRedirect, true, 70593, arrayOf(StorageManageActivity::class.java, Long::class.javaObjectType), Unit::class.java).isSupported) {
                    return@observe
                }

                // The size must be non-null here; a null emission throws at the !! assertion.
                mBinding.tvSandboxStorageSize.text = SandboxGameInfo.formatFileSize(size!!)
            }
            it.cacheSizeLD.observe(this) { cacheSize ->
                if (PatchProxy.proxy(arrayOf(this, cacheSize), null, changeQuickRedirect, true, 70594, arrayOf(StorageManageActivity::class.java, Double::class.javaObjectType), Unit::class.java).isSupported) {
                    return@observe
                }

                // The cache value is shown as Double.toString output followed by a suffix from
                // Util.d.
                mBinding.tvGodlikeStorageSize.text = cacheSize.toString() + Util.d("")
            }
            // Loading starts only after all three observers are attached.
            it.checkCache()
            it.getSandboxStorage()
        }
    }

    private fun showSureClear() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 70588, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Builds three entries. Action -1 is a prompt line in the secondary text colour at 14,
        // action 1 confirms and action 0 cancels.
        val sheetDialog = ActionSheetDialog(this)
        sheetDialog.addAction(-1, resources.getString(R.string.sure_to_clear), R.color.textColorSecondary, 14f)
        sheetDialog.addAction(1, resources.getString(R.string.confirm_delete))
        sheetDialog.addAction(0, resources.getString(R.string.cancel))
        sheetDialog.setOnItemClickListener(object : OnItemClickListener<ActionSheetDialog.ActionItem> {
            override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
                if (PatchProxy.proxy(arrayOf(v, Integer.valueOf(pos), data), this, changeQuickRedirect, false, 70604, arrayOf(View::class.java, Integer.TYPE, ActionSheetDialog.ActionItem::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Only codes 0 and 1 are handled. Tapping the -1 prompt does nothing and leaves
                // the sheet open.
                when (data.action) {
                    0 -> sheetDialog.dismiss()
                    1 -> {
                        // The sheet is dismissed first, then the view model is asked to clear the
                        // cache. The new cache size has to arrive through cacheSizeLD.
                        sheetDialog.dismiss()
                        mViewModel.clearCache()
                    }
                }
            }

            override fun onLongClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
                val result = PatchProxy.proxy(arrayOf(v, Integer.valueOf(pos), data), this, changeQuickRedirect, false, 70605, arrayOf(View::class.java, Integer.TYPE, ActionSheetDialog.ActionItem::class.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Returning false leaves the long press unconsumed.
                return false
            }
        })
        sheetDialog.show()
    }

    /**
     * changeQuickRedirect is a static field shared by every instance and by the anonymous
     * listeners. Each PatchProxy call in this file passes it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?) {
            if (PatchProxy.proxy(arrayOf(context), null, changeQuickRedirect, true, 70595, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 70598, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            // A null context starts nothing, because of the safe call. Otherwise the screen is
            // opened with a plain explicit Intent and no extra flags.
            context?.startActivity(Intent(context, StorageManageActivity::class.java))
        }
    }
}
