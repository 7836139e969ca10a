/*
 * Lists feedback scenes from AppConfigEntity items, one row each with the name on the left and the
 * content on the right. updateList replaces the whole list and falls back to an empty row showing
 * the given text. The constructor's delegate turns TYPE_SCENE into SceneHolder and leaves every
 * other type to the base delegate.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.databinding.ItemFeedbackSceneSelectBinding;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public class FeedbackSceneSelectAdapter extends AdvancedAdapter {
    /**
     * Hot-patch hook: when a patch covers a method, its PatchProxy check runs the patch and
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_SCENE = 1;

    /**
     * The same instance passed to setDelegate; updateList uses it to add the empty row.
     */
    public GLAdvancedDelegate mDelegate;

    public FeedbackSceneSelectAdapter() {
        mDelegate = new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133447, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)) {
                    return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133447, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                }
                switch (viewType) {
                    case TYPE_SCENE:
                        return new SceneHolder(parent, R.layout.item_feedback_scene_select);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        };
        setDelegate(mDelegate);
    }

    public void updateList(List<AppConfigEntity> list, String emptyText) {
        if (PatchProxy.proxy(new Object[]{list, emptyText}, this, changeQuickRedirect, false, 133446, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means each call shows only the new list.
        clear();
        // Null and empty lists show only the empty row; unlike the game list, no footer is ever
        // added.
        if (list == null || list.size() == 0) {
            mDelegate.addEmpty(emptyText);
        }else{
            for (int i = 0; i < list.size(); i++) {
                AppConfigEntity entity = list.get(i);
                // Null entries are skipped, so a list of only nulls leaves the adapter with no
                // rows at all, not even the empty row.
                if (entity != null) {
                    add(TYPE_SCENE, list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }


    public static class SceneHolder extends BaseBindingViewHolder<AppConfigEntity, ItemFeedbackSceneSelectBinding> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SceneHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(AppConfigEntity data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 133448, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both sides are cleared first because holders are reused: without this, a scene with
            // no name or content would keep the text of the row bound before.
            mBinding.feedbackScene.getLeftTextView().setText("");
            mBinding.feedbackScene.getRightTextView().setText("");
            // A null or empty name leaves the left side blank, since TextUtils.isEmpty covers
            // both.
            if (!TextUtils.isEmpty(data.name)) {
                mBinding.feedbackScene.getLeftTextView().setText(data.name);
            }

            if (!TextUtils.isEmpty(data.content)) {
                mBinding.feedbackScene.getRightTextView().setText(data.content);
            }
        }
    }
}
