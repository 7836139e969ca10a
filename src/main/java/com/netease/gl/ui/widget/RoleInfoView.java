/*
 * Compound view for a game role card, with avatar, name, info line, action label and a red dot.
 * The constructor inflates the layout into this view and caches its children. A click anywhere on
 * the card is forwarded to RoleClickListener.onGoRoleManage. showBind fills the card with
 * bind-prompt text and icon. showRole fills in a role's name and info, then loads the avatar from
 * LiveData. updateRedDot shows or hides the dot on its own.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

public class RoleInfoView extends RelativeLayout {
    private ImageView ivBindRoleAvatar;

    private TextView tvRoleName;
    private TextView tvRoleInfo;
    private View redDot;
    private TextView tvSwitchRole;

    private RoleClickListener listener;

    public RoleInfoView(Context context) {
        this(context, null);
    }

    public RoleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // click listener below covers the whole card.
        View view = View.inflate(getContext(), R.layout.layout_my_role_info, this);
        ivBindRoleAvatar = findViewById(R.id.iv_role_avatar);
        tvRoleName = findViewById(R.id.tv_role_name);
        tvRoleInfo = findViewById(R.id.tv_role_info);
        redDot = findViewById(R.id.role_info_red_dot);
        tvSwitchRole = findViewById(R.id.tv_switch_role);
        view.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // inflation.
                if (listener != null) {
                    listener.onGoRoleManage();
                }
            }
        });
    }

    public void setListener(RoleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only text and icon change here; the red dot keeps whatever state updateRedDot last set.
     */
    public void showBind() {
        tvRoleName.setText(R.string.bind_game_role);
        tvRoleInfo.setText(R.string.myself_bind_role_tips);
        tvSwitchRole.setText(R.string.myself_bind_role);
        ivBindRoleAvatar.setImageResource(R.drawable.ic_myself_bind_role);

    }

    public void showRole(RoleEntity roleEntity, AppInfoEntity appInfo) {
        // roleEntity must not be null, because its getters are called without a check.
        tvRoleName.setText(roleEntity.getNick());
        tvRoleInfo.setText(getRoleInfo(roleEntity));
        tvSwitchRole.setText(R.string.myself_switch_role);

        LiveData<String> avatarLD = Sdks.getServiceUserSdk().gameUtil().getAvatar(roleEntity.getAppKey(), roleEntity.getIcon());
        // observeForever needs no lifecycle owner. The observer removes itself on its first
        // onChanged, so only the first avatar value is loaded and the observer is not kept
        // afterwards.
        avatarLD.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                avatarLD.removeObserver(this);
                GLImageLoader.build(ivBindRoleAvatar).displayAvatar(s).into(ivBindRoleAvatar);
            }
        });
    }

    /**
     * The result is the game name, then a separator only when both the game name and the
     * server-and-level text are non-empty, then the server-and-level text. For example, an empty
     * game name yields just the server-and-level text.
     */
    private String getRoleInfo(RoleEntity entity) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getGame())) {
            stringBuilder.append(entity.getGame());
            if (!TextUtils.isEmpty(Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndLevel(entity))) {
                stringBuilder.append(Util.d("3D5L3A==\n"));
            }
        }
        stringBuilder.append(Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndLevel(entity));
        return stringBuilder.toString();
    }

    public void updateRedDot(boolean need) {
        // The hidden state uses GONE, not INVISIBLE, so the dot takes no layout space.
        if (need) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    public interface RoleClickListener {
        void onGoRoleManage();
    }
}
