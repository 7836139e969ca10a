/*
 * A bottom-anchored dialog that shows the given tab list as a four-column grid. Picking a tab
 * reports it to an optional listener and then closes the dialog. The view is built once in the
 * constructor, so the tab list passed in is the one shown. The listener can be set afterwards
 * because the click handler reads it at click time.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circle.adapter.GameCircleTabAdapter;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public class SwitchCircleTabDialog extends SafeAppCompatDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handed to the adapter once during initView; later changes to this field are not pushed to
     * the adapter.
     */
    private List<AppConfigEntity> mTabList;
    private CircleTabSelectedListener mTabSelectedListener;

    private RecyclerView mRecyclerView;

    public SwitchCircleTabDialog(Context context, List<AppConfigEntity> tabList) {
        // The dialog style is applied here; window size and gravity are then overridden in
        // initView.
        super(context, R.style.loadingDialog);
        this.mTabList = tabList;
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19256, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_feed_tag_layout, null, false);
        setContentView(contentView);

        // Stretches the window to full width at the bottom and sizes it to its content. The
        // transparent background lets the inflated layout supply its own visuals.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter reports the tapped entry here. The listener field is read at tap time, so a
        // listener set after construction still receives the selection, and the dialog dismisses
        // whether or not a listener is set.
        GameCircleTabAdapter adapter = new GameCircleTabAdapter(context, entity -> {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19257, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mTabSelectedListener != null) {
                mTabSelectedListener.onTabSelected(entity);
            }
            dismiss();
        });
        adapter.setTabList(mTabList);
        mRecyclerView.setAdapter(adapter);
        // The span count passed here matches the grid's four columns; the 10 dp gap is converted
        // to pixels for the current screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(10.0F), false));
    }

    public void setTabSelectedListener(CircleTabSelectedListener tabSelectedListener) {
        this.mTabSelectedListener = tabSelectedListener;
    }

    public interface CircleTabSelectedListener {
        void onTabSelected(AppConfigEntity tab);
    }

}
