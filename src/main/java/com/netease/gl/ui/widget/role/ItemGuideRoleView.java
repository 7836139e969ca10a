/*
 * Displays one role or game entry in a guide list as a RelativeLayout that inflates its own child
 * layout and keeps references to the avatar, name, game, info and selection views. Callers pass
 * either an AppInfoEntity or a RecentLoginRoleEntity together with a list position. Each setter
 * stores the data and the position, then calls the native updateView. Selection is tracked
 * separately by updateSelect, which changes only the avatar background and the check icon.
 */
package com.netease.gl.ui.widget.role;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceuser.db.entity.RecentLoginRoleEntity;

public class ItemGuideRoleView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup mLayoutLoginLogo;
    private RelativeLayout mRlAvatar;
    private ImageView mIvAvatar;
    private TextView mTvRoleName;
    private TextView mTvGameName;
    private ImageView mIvSelect;
    private TextView mTvRoleInfo;
    private AppInfoEntity mAppInfoEntity;
    private RecentLoginRoleEntity mRoleEntity;
    private int mPos;
    private boolean mSelect;

    /**
     * Delegates with null attributes, so a view built in code takes the same inflation path as one
     * built from XML.
     */
    public ItemGuideRoleView(Context context) {
        this(context, null);
    }

    public ItemGuideRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // When PatchProxy reports this call as handled through changeQuickRedirect, the whole body
        // is skipped. The same guard opens each guarded method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inflated layout is attached to this view, which is why the findViewById calls below
        // can find its children.
        inflate(getContext(), R.layout.layout_item_guide_role, this);
        mLayoutLoginLogo = findViewById(R.id.rl_login_logo);
        mRlAvatar = findViewById(R.id.rl_avatar);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvRoleName = findViewById(R.id.tv_role_name);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvRoleInfo = findViewById(R.id.tv_role_info);
        mIvSelect = findViewById(R.id.iv_select);
        // Each instance gets a distinct generated id that cannot clash with the ids declared in R.
        setId(View.generateViewId());
    }

    public void setAppInfoEntity(AppInfoEntity appInfoEntity, int position) {
        if (PatchProxy.proxy(new Object[]{appInfoEntity, new Integer(position)}, this, changeQuickRedirect, false, 136593, new Class[]{AppInfoEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mAppInfoEntity = appInfoEntity;
        mPos = position;
        updateView();
    }

    public void setRoleEntity(RecentLoginRoleEntity roleEntity, int position) {
        if (PatchProxy.proxy(new Object[]{roleEntity, new Integer(position)}, this, changeQuickRedirect, false, 136594, new Class[]{RecentLoginRoleEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRoleEntity = roleEntity;
        mPos = position;
        updateView();
    }

    private native void updateView();

    public void updateSelect(boolean select) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(select ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 136597, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // mSelect starts false, so a first call with false returns here and the icon and
        // background keep whatever the layout set.
        if (select == mSelect) {
            return;
        }
        mSelect = select;
        if (mSelect) {
            mRlAvatar.setBackgroundResource(R.drawable.sh_select_role_avatar);
        } else {
            mRlAvatar.setBackground(null);
        }
        // GONE is used rather than INVISIBLE, so an unselected row reserves no space for the icon.
        mIvSelect.setVisibility(mSelect ? View.VISIBLE : View.GONE);
    }
}
