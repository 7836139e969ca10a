/*
 * Shows a list of games to choose from for feedback, built from AppInfoEntity items, with a
 * trailing footer row or an empty-state row. updateList rebuilds the data in one pass. The
 * delegate created in the constructor maps each stored view type to GameHolder, FooterHolder or
 * EmptyHolder. The empty row takes its text from the string given to updateList.
 */
package com.netease.gl.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.databinding.ItemFeedbackGameSelectBinding;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.databinding.ItemEmptyGameRoleBinding;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

import java.util.List;

public class FeedbackGameSelectAdapter extends AdvancedAdapter {
    /**
     * Hot-patch hook: when a patch covers a method, its PatchProxy check runs the patch and
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_GAME = 1;
    /**
     * Derived as 2, so it can never collide with TYPE_GAME.
     */
    public static final int TYPE_FOOTER = TYPE_GAME + 1;

    /**
     * The same instance passed to setDelegate; updateList uses it to add the empty row.
     */
    public GLAdvancedDelegate mDelegate;

    public FeedbackGameSelectAdapter() {
        mDelegate = new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133441, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133441, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                }
                switch (viewType) {
                    case TYPE_GAME:
                        return new GameHolder(parent, R.layout.item_feedback_game_select);
                    case TYPE_FOOTER:
                        return new FooterHolder(parent, R.layout.item_feedback_game_footer);
                    // view type the delegate uses for its empty item
                    case 569101:
                        return new EmptyHolder(parent, R.layout.item_empty_game_role);
                    default:
                        // Any other view type is built by the base delegate.
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        };
        setDelegate(mDelegate);
    }

    public void updateList(List<AppInfoEntity> list, String emptyText) {
        if (PatchProxy.proxy(new Object[]{list, emptyText}, this, changeQuickRedirect, false, 133440, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All rows, including any earlier footer or empty row, are cleared first so a new list
        // never mixes with the old one.
        clear();
        // Null and empty lists show only the empty row, with no footer.
        if (list == null || list.size() == 0) {
            mDelegate.addEmpty(emptyText);
        }else{
            for (int i = 0; i < list.size(); i++) {
                AppInfoEntity entity = list.get(i);
                // Null entries are skipped, so a list of only nulls ends up with just the footer
                // row and no empty row.
                if (entity != null) {
                    add(TYPE_GAME, list.get(i));
                }
            }
            // The footer carries an empty string because FooterHolder binds nothing.
            add(TYPE_FOOTER, "");
        }
        notifyDataSetChanged();
    }

    public static class GameHolder extends BaseBindingViewHolder<AppInfoEntity, ItemFeedbackGameSelectBinding> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GameHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(AppInfoEntity data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133444, new Class[]{AppInfoEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.content.setText(data.getAppName());
            // Games whose flag is 1 show a fully opaque icon; any other flag dims it to half
            // opacity.
            mBinding.icon.setAlpha(data.getFlag() == 1 ? 1f : 0.5f);
            // The mask shows when the name's length as measured by ChineseCharUtil is over 12: 13
            // makes it visible, 12 hides it.
            int length = ChineseCharUtil.getLength(data.getAppName());
            mBinding.ivMask.setVisibility(length > 12 ? View.VISIBLE : View.GONE);
            // The icon loads rounded, with the default game icon as placeholder.
            GLImageLoader.build(mBinding.icon)
                    .displayRoundImage(data.getIcon(), 15, false)
                    .setPlaceHolder(R.drawable.ic_default_game_icon)
                    .into(mBinding.icon);
        }
    }

    public static class EmptyHolder extends BaseBindingViewHolder<String, ItemEmptyGameRoleBinding> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(String  data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133442, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The text comes straight from the emptyText passed to updateList.
            mBinding.tvTips.setText(data);
        }
    }

    /**
     * Static footer: with no views to find and nothing to bind, the layout alone decides what it
     * shows.
     */
    public static class FooterHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FooterHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {

        }
    }
}
