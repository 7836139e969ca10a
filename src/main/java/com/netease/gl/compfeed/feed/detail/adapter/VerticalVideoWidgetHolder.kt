/*
 * Binds a FeedVideoWidget into a vertical video-widget item. After the base holder's bind, it
 * shows the widget in vCommonWidget and sends taps on ivAdd to clkAddButton with the bound widget.
 * Each bind replaces the ivAdd click listener, so a tap always acts on the data of the latest
 * bind.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import androidx.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ItemVideoWidgetVerticalBinding
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import tracking.ViewClickTracker

class VerticalVideoWidgetHolder(parent: ViewGroup?,
                                layoutId: Int,
                                itemSelectListener: FeedSelectVideoWidgetAdapter.OnItemSelectListener?):
    SelectVideoWidgetBaseHolder<FeedVideoWidget, ViewDataBinding>(parent, layoutId, itemSelectListener) {

    override fun onBindViewHolder(data: FeedVideoWidget, payloads: MutableList<Any?>?) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the body is
        // skipped. onClick below uses the same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 38202,
                arrayOf<Class<*>>(FeedVideoWidget::class.java, List::class.java), Void.TYPE).isSupported) {
            return;
        }
        // The base bind runs first. The casts below assume mBinding is an
        // ItemVideoWidgetVerticalBinding and throw ClassCastException otherwise.
        super.onBindViewHolder(data, payloads)

        (mBinding as ItemVideoWidgetVerticalBinding).vCommonWidget.show(data)
        (mBinding as ItemVideoWidgetVerticalBinding).ivAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click is tracked before the guard, so it is recorded even when the rest of
                // the body is skipped.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 38204,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return;
                }
                if (data != null) {
                    clkAddButton(data)
                }
            }
        })
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
