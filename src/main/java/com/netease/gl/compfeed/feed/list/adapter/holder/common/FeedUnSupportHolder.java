/*
 * Placeholder holder for feed types the list cannot render: it inflates the unsupported layout and
 * replaces sharing with a toast saying this type of content is not supported yet.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedUnsupportLayoutV2Binding;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * 不支持的dynamic类型
 */
public class FeedUnSupportHolder extends FeedCommonBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedUnSupportHolder (ViewGroup parent, GLFragment glFragment, IFeedAction feedAction, int fromType) {
        super(parent, R.layout.holder_feed_unsupport_layout_v2, glFragment, feedAction, fromType);
    }

    @Override
    public void doShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The message is read from the global context's resources and shown through the holder's
        // context.
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_feed_un_support_holder_this_type_of_dynamics_is_not_supported_for_time_being));
    }
}
