/*
 * Lets the user choose which level and task entries are selected for a role, then saves that
 * choice. The launcher puts the optional role into the intent, and onCreate builds the list before
 * it starts loading through the view model. The view model's data LiveData fills the adapter with
 * the level list and the stored config. The adapter reports a boolean through a callback that
 * enables and recolors the save text, and a click sends the adapter's selected levels and tasks to
 * the view model. A successful save posts an update event and closes the page, and a null load
 * result also closes it.
 */
package com.netease.gl.compfeed.circle.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.UpdateLevelAndTaskConfigEvent
import com.netease.gl.compfeed.circle.viewmodel.EditNshLevelAndTaskViewModel
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class EditAchievementsComponentActivity : GLActivity() {

    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val recycleView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val tvEdit: TextView by lazy { findViewById(R.id.tv_edit) }
    /**
     * Starts empty; the real list and config are assigned only when the load LiveData emits.
     */
    private val adapter: EditAchievementsAdapter by lazy { EditAchievementsAdapter(mutableListOf()) }

    /**
     * Horizontal inset applied on both sides of every divider, converted from dp to pixels; lazy
     * so the activity's resources are ready when it is first read.
     */
    private val dividerMargin by lazy {
        DisplayUtil.dip2px(this, 16f)
    }
    private val dividerHeight by lazy {
        DisplayUtil.dip2px(this, 0.5f)
    }

    /**
     * Null when the activity was started without an entity, because start then omits the extra;
     * the null is still passed to loadData.
     */
    private val role: RoleEntity? by lazy {
        intent.getSerializableExtra(Util.d("")) as? RoleEntity
    }

    private val viewModel by lazy {
        getViewModel(EditNshLevelAndTaskViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nsh_compfeed_activity_edit_achievements_component)
        initView()
        initViewModel()
    }

    private fun initView() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tvEdit.setOnClickListener {
            clickSave()
        }
        // Save stays disabled until the adapter's callback first reports true.
        tvEdit.isEnabled = false
        val layoutManager = LinearLayoutManager(this)
        recycleView.layoutManager=layoutManager
        recycleView.adapter = adapter
        // The adapter calls this with a boolean, and both the enabled state and the text color
        // follow that value.
        adapter.configChangedListener = {
            tvEdit.isEnabled = it
            if (it) {
                tvEdit.setTextColor(Color.parseColor(Util.d("")))
            } else {
                tvEdit.setTextColor(Color.parseColor(Util.d("")))
            }
        }
        recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val paint = Paint().apply {
                color = 0x14000000
                style = Paint.Style.FILL_AND_STROKE
            }

            // Draws a divider line below every item the adapter marks as needing one
            private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
                // The divider spans the parent's width minus its padding and dividerMargin on each
                // side.
                val left = parent.paddingLeft + dividerMargin
                val right = parent.width - parent.paddingRight - dividerMargin
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // The adapter position is used rather than i, because only attached children
                    // are visited, so i is an index among visible views.
                    val position = layoutManager.getPosition(child)
                    if (adapter.showDivider(position)) {
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // The rectangle starts just past the child's bottom margin, so it sits in
                        // the gap below the item; for example, bottom 200 with no margin and a
                        // dividerHeight of 2 gives 200 to 202.
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + dividerHeight
                        canvas.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            bottom.toFloat(),
                            paint
                        )
                    }
                }
            }

            override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(canvas, parent, state)
                // Drawing in onDrawOver paints the line on top of the item views.
                drawVertical(canvas, parent)
            }
        })
    }

    private fun clickSave() {
        // The selections are copied into lists, so the save uses them as they were at the moment
        // of the click.
        val levels = adapter.selectedLevel.toList()
        val tasks = adapter.selectedTask.toList()
        viewModel.saveConfig(levels, tasks)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Loading starts before observing; LiveData still delivers the latest value to the
        // observer once it is registered.
        viewModel.loadData(role)
        viewModel.dataLd().observe(this) {
            if (it == null) {
                finish()
                ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
            } else {
                // Splits the result into the level list and the stored config, which preselects
                // the entries.
                val (level, config) = it
                adapter.dataList = level
                adapter.setConfig(config)
                // The adapter is fully refreshed because both the list and the config have been
                // replaced.
                adapter.notifyDataSetChanged()
            }
        }

        // On false only a toast is shown and the page stays open, so the user can save again.
        viewModel.saveConfigLd().observe(this){
            if (it){
                ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
                // The event is posted before finish so that listeners can reload the new config.
                EventbusUtil.post(UpdateLevelAndTaskConfigEvent())
                finish()
            }else{
                ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, entity: RoleEntity?) {
            val intent = Intent(context, EditAchievementsComponentActivity::class.java)
            if (entity != null) {
                intent.putExtra(Util.d(""), entity)
            }
            context.startActivity(intent)
        }
    }
}
