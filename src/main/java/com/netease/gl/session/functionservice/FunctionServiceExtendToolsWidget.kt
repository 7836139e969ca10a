/*
 * Builds a horizontal bar of service menu entries, with one equally weighted cell per ServiceMenu
 * and a thin vertical divider between neighbouring cells. setTools clears and rebuilds every cell
 * on each call, and it hides the whole bar when the list is null or empty. Entries whose container
 * type is valid show an arrow and open a popup of sub-options when tapped. Other entries launch
 * their link through the service web launcher. Both click paths log through
 * FunctionServiceLogHelper, using a page id that is resolved lazily from the context.
 */
package com.netease.gl.session.functionservice

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimServiceMessageExtendToolsBinding
import com.netease.gl.serviceim.business.functionservice.ServiceMenu
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util


class FunctionServiceExtendToolsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The bar height is 52dp converted to pixels. It is read during init by initView, so this lazy
     * value is created as soon as the widget is constructed.
     */
    private val mWidgetHeight: Int by lazy {
        DisplayUtil.dip2px(context, 52f)
    }
    private val mPadding: Int by lazy {
        DisplayUtil.dip2px(context, 8f)
    }
    /**
     * The page id is looked up only on the first click, and that value is then reused for every
     * later click log.
     */
    private val mPageId: String by lazy {
        PageUtils.findPageId(context)
    }

    /**
     * The first access inflates the layout and attaches it to this widget. Because init touches
     * it, llItems exists before setTools can be called.
     */
    private val mBinding: NimServiceMessageExtendToolsBinding by lazy {
        NimServiceMessageExtendToolsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        initView()
    }

    private fun initView() {
        with(mBinding) {
            llItems.removeAllViews()
            // This makes the widget itself full width and exactly mWidgetHeight tall, laid out
            // horizontally.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, mWidgetHeight)
            orientation = HORIZONTAL
        }
    }

    /**
     * 设置自定义菜单
     */
    fun setTools(tools: List<ServiceMenu>?) {
        if (tools.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Old cells and dividers are removed first, so repeated calls replace the entries
            // rather than appending to them.
            mBinding.llItems.removeAllViews()
            // A divider is needed after every entry except the last. For example, 3 tools get
            // dividers after index 0 and index 1, and a single tool gets none.
            tools.forEachIndexed { index, data ->
                addItem(data, tools.size > 1 && index != tools.size - 1)
            }
        }
    }


    private fun addItem(data: ServiceMenu, needDivider: Boolean) {
        val lay = LinearLayout(context)
        // Width 0 with weight 1 splits the width equally between cells. The dividers carry no
        // weight, so they take only their fixed width.
        lay.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        lay.gravity = Gravity.CENTER
        lay.setPadding(mPadding, 0, mPadding, 0)
        //menu
        val menuLay = LinearLayout(lay.context)
        menuLay.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        menuLay.gravity = Gravity.CENTER
        //name
        val nameTv = TextView(menuLay.context)
        nameTv.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
        nameTv.gravity = Gravity.CENTER
        // The style is applied before the explicit color and size, so those later calls override
        // whatever the style sets.
        nameTv.setTextAppearance(R.style.PingFangSCRegular)
        nameTv.setTextColor(ContextCompat.getColor(nameTv.context, R.color.color_283248))
        // Long names are cut to one line ending in an ellipsis.
        nameTv.ellipsize = TextUtils.TruncateAt.END
        nameTv.maxLines = 1
        nameTv.textSize = 13f
        nameTv.text = data.name
        menuLay.addView(nameTv)

        //arrow
        if (data.isContainerTypeValid) {
            val arrowIv = ImageView(menuLay.context)
            val params = LayoutParams(
                arrowIv.resources.getDimensionPixelSize(R.dimen.dp_size_12),
                arrowIv.resources.getDimensionPixelSize(R.dimen.dp_size_12)
            )
            params.marginStart = arrowIv.resources.getDimensionPixelSize(R.dimen.dp_size_4)
            arrowIv.layoutParams = params
            arrowIv.scaleType = ImageView.ScaleType.CENTER_CROP
            arrowIv.setImageResource(R.drawable.ic_input_bottom_panel_more)
            menuLay.addView(arrowIv)
        }
        lay.addView(menuLay)
        // The listener is set on the whole cell, so a tap anywhere in it triggers the action, not
        // only a tap on the text.
        lay.setOnClickListener {
            if (data.isContainerTypeValid) {
                //显示子菜单
                val subMenus = data.getSubOptions()
                FunctionServiceLogHelper.logClkChatServiceAccPage(mPageId, Util.d(""), data.name)
                val popMenu = FunctionServiceExtendToolsMorePopWindow(lay.context)
                // The popup is titled with the entry name and lists its sub-options, anchored to
                // the tapped cell.
                popMenu.setMenus(data.name, subMenus)
                popMenu.show(lay)
            } else {
                //显示h5
                val link = data.link
                // The entry's link is handed to the launcher unchanged, and the click is logged
                // after the launch call.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(lay.context, link)
                FunctionServiceLogHelper.logClkChatServiceAccPage(mPageId, Util.d(""), data.name, Util.d(""))
            }
        }

        mBinding.llItems.addView(lay)
        // The divider is appended right after this cell, so it ends up between this cell and the
        // next one.
        if (needDivider) addDivider()
    }

    private fun addDivider() {
        val div = View(context)
        // The divider is 0.5dp wide and 28dp tall, vertically centred within the 52dp bar.
        val params = LayoutParams(div.resources.getDimensionPixelSize(R.dimen.dp_size_0_5), div.resources.getDimensionPixelSize(R.dimen.dp_size_28))
        params.gravity = Gravity.CENTER_VERTICAL
        div.layoutParams = params
        div.setBackgroundColor(ContextCompat.getColor(div.context, R.color.black_alpha_08))
        mBinding.llItems.addView(div)
    }


}
