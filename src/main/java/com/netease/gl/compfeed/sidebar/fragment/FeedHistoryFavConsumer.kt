/*
 * Applies the result of a favourite toggle. On success, the entry's isFav becomes the requested
 * state, the icon's selected state follows it, and one of two toasts is chosen by the new state.
 * On any other result, GlToastUtil shows the failed GLResult.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

internal class FeedHistoryFavConsumer constructor(private val data: FeedHistoryEntity, private val isAddFav: Boolean, private val imageView: ImageView) : Consumer<GLResult<Long>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: GLResult<Long>) {
        if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58612, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            if (t.isSuccess) {
                // data.isFav is changed only here, so a failed request leaves the entry and its
                // icon as they were.
                data.isFav = isAddFav
                imageView.setSelected(data.isFav)
                ToastUtil.showToast(imageView.getContext(), if (data.isFav) Util.d("") else Util.d(""))
            } else {
                GlToastUtil.toastGLResult(imageView.getContext(), t)
            }
        }
    }
}
