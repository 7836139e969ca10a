/*
 * Shows an empty-state row for a role list and picks its tip text and button visibility from a
 * String type passed to onBindViewHolder. findViews must run first, since it caches the title and
 * button that binding writes to. setEmptyViewHeight stores a height that the next bind applies to
 * the row. Like each method here, findViews and onBindViewHolder first ask Robust's PatchProxy
 * whether a hot patch handles the call, and skip their own body when it does.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.xcrash.Util;

import java.util.List;

public class HomeRoleEmptyHolder extends BaseViewHolder<String> {

    /**
     * Read by every PatchProxy.proxy call in this class; while it holds no patch, proxy reports
     * unsupported and the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

    public static final String TYPE_AUTH_MYSELF = "0";
    public static final String TYPE_AUTH_OTHER = "1";
    public static final String TYPE_UNAUTH = "2";

    private TextView title;
    private Button go;

    /**
     * -1 means no height override; only values above zero are applied when binding.
     */
    private int mHeight = -1;

    public HomeRoleEmptyHolder(ViewGroup parent) {
        this(parent, R.layout.item_home_role_empty);
    }

    public HomeRoleEmptyHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        title = itemView.findViewById(R.id.title);
        go = itemView.findViewById(R.id.go);

        go.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onBindViewHolder(String type, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{type, payloads}, this, changeQuickRedirect, false, 133668, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a height of 300 set, a row without layout params gets new MATCH_PARENT x 300
        // params, and a row with params keeps them and only changes the height.
        if (mHeight > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            } else {
                layoutParams.height = mHeight;
            }
            itemView.setLayoutParams(layoutParams);
        }
        // Match the type by its hash code first, then by equality
        int typeIndex = -1;
        // type must not be null, because its hashCode is read. A hash value outside the three
        // cases, or a failed equality check, leaves typeIndex at -1, so neither the text nor the
        // button is touched.
        switch (type.hashCode()) {
            case 48:
                if (type.equals(Util.d(""))) {
                    typeIndex = 0;
                }
                break;
            case 49:
                if (type.equals(Util.d(""))) {
                    typeIndex = 1;
                }
                break;
            case 50:
                if (type.equals(Util.d(""))) {
                    typeIndex = 2;
                }
                break;
        }
        // Index 0 and 1 hide the button and show a "no role" style tip. Index 2 shows the button
        // together with a login prompt.
        switch (typeIndex) {
            case 0:
                go.setVisibility(View.GONE);
                title.setText(R.string.myself_role_manage_nop_tip);
                break;
            case 1:
                go.setVisibility(View.GONE);
                title.setText(R.string.tip_no_role);
                break;
            case 2:
                go.setVisibility(View.VISIBLE);
                title.setText(R.string.login_to_visit_role);
                break;
        }
    }

    /**
     * Takes effect only on the next onBindViewHolder call; zero or negative values leave the row's
     * current height alone.
     */
    public void setEmptyViewHeight(int height) {
        mHeight = height;
    }
}
