package com.netease.mkey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.libmediabase.imageloader.GLImageLoader;

/**
 * The header of a key screen for one game: its icon and name, which switch the game when
 * clicked, and, where the game supports it, the count of roles online, which opens them.
 */
public class MkeyGameHeaderView extends LinearLayout {

    public interface Listener {
        void onClickToRoleOnlineState();

        void onClickToSwitchGame();
    }

    @Nullable
    public Listener mListener;

    private final ImageView mIcon;
    private final TextView mName;
    private final TextView mOnlineRole;

    public MkeyGameHeaderView(Context context) {
        this(context, null);
    }

    public MkeyGameHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(iconSize, iconSize));
        mName = new TextView(context);
        mName.setPadding(iconSize / 4, 0, iconSize / 4, 0);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mOnlineRole = new TextView(context);
        addView(mOnlineRole, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        OnClickListener switchGame = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickToSwitchGame();
                }
            }
        };
        mIcon.setOnClickListener(switchGame);
        mName.setOnClickListener(switchGame);
        mOnlineRole.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickToRoleOnlineState();
                }
            }
        });
    }

    public void setMListener(@Nullable Listener listener) {
        mListener = listener;
    }

    public void show(String icon, String name, boolean supportRoleOnline, int onlineRoleCount) {
        show(icon, name, supportRoleOnline, onlineRoleCount, true);
    }

    /**
     * Shows the game; the online-role count only where the game supports it, and the game name
     * switches the game only where switchable.
     */
    public void show(String icon, String name, boolean supportRoleOnline, int onlineRoleCount,
                     boolean switchable) {
        setVisibility(VISIBLE);
        GLImageLoader.build(getContext()).displayImage(icon).into(mIcon);
        mName.setText(switchable ? name + " ▾" : name);
        mName.setClickable(switchable);
        mIcon.setClickable(switchable);
        mOnlineRole.setVisibility(supportRoleOnline ? VISIBLE : GONE);
        mOnlineRole.setText(onlineRoleCount + "个角色在线");
    }
}
