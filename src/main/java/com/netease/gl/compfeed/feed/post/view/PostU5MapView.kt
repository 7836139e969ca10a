/*
 * A map widget for the post editor. At construction it sets fixed icons and a title. setData then
 * fills in the map name and shows the info panel in place of the arrow. The close icon hides the
 * panel, shows the arrow again and runs the close callback that setData stored. A tap anywhere
 * else shows disableMessage as a toast while enableStatus is off, or runs onU5Map when canModify
 * allows it.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util
import callback.ActionCallback

class PostU5MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PostItemWidget(context, attrs, defStyleAttr) {

    /**
     * Only setData assigns this, so until then the close icon just swaps the panel and arrow back.
     */
    private var onClose: ActionCallback<Unit>? = null
    var onU5Map: ActionCallback<Unit>? = null
    /**
     * When false, taps no longer run onU5Map; only the name-based setData changes it.
     */
    var canModify = true

    init {
        initView()
    }

    fun initView() {
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_u5_map_title)
        mBinding.ivWidgetIcon.setImageResource(R.drawable.ic_post_widget_u5_map)
        mBinding.tvTitle.setText(Util.d(""))
        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.visibility = View.GONE
            mBinding.ivArrow.visibility = View.VISIBLE
            onClose?.invoke()
        }
        setOnClickListener {
            if (!enableStatus) {
                if (!TextUtils.isEmpty(disableMessage)) {
                    ToastUtil.showToast(context, disableMessage)
                }
            } else if (canModify) {
                onU5Map?.invoke()
            }
        }

    }

    /**
     * Leaves canModify alone and always replaces onClose, even with null.
     */
    fun setData(entity: U5MapEntity?, onClose: ActionCallback<Unit>? = null) {
        if (entity == null) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            mBinding.tvWidgetTitle.setText(entity.mapName)
            mBinding.layoutWidgetInfo.visibility = View.VISIBLE
            mBinding.ivArrow.visibility = View.GONE
            this.onClose = onClose
        }
    }

    /**
     * Unlike the entity overload, a non-null name does not set the view VISIBLE. When canModify is
     * false, the earlier onClose callback is kept.
     */
    fun setData(name: String?, canModify: Boolean, onClose: ActionCallback<Unit>? = null) {
        if (name == null) {
            this.visibility = View.GONE
        } else {
            mBinding.tvWidgetTitle.setText(name)
            this.canModify = canModify
            mBinding.layoutWidgetInfo.visibility = View.VISIBLE
            mBinding.ivArrow.visibility = View.GONE
            if (canModify) {
                this.onClose = onClose
            }
        }
    }

}
