/*
 * Shows a bottom-anchored picker of game roles and reports the role the user confirms. The
 * constructor keeps the context and role list, and onCreate inflates the layout, sizes the window
 * and calls init. init wires the cancel and confirm buttons and fills the wheel with one text line
 * per role, built by getRoleInfo in list order. Because the wheel and the list share that order,
 * confirm can map the wheel's current index back to a role and pass it to the callback set through
 * setCallback.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog;
import com.netease.gl.servicegamecenter.databinding.DialogRolesSelectBinding;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Gift role select dialog.
 */
public class GiftRoleSelectDialog extends SafeAppCompatDialog implements IGiftRoleSelectDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private List<RoleEntity> mRoleList;
    /**
     * Keeps its old value when the wheel index is out of range, so the callback can receive null
     * if no valid row was ever confirmed.
     */
    private RoleEntity mSelectRole;
    private DialogRolesSelectBinding mBinding;
    private RoleCallback mCallback;

    /**
     * Instantiates a new Gift role select dialog.
     *
     * @param context     the context
     * @param roleEntitys the role entitys
     */
    public GiftRoleSelectDialog(Context context, List<RoleEntity> roleEntitys) {
        super(context, R.style.GlDialog);
        mContext = context;
        // The list reference is kept as given; init reads it to build wheel rows and the confirm
        // handler indexes into the same list.
        mRoleList = roleEntitys;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch covers this method, PatchProxy reports isSupported and the patched
        // code runs instead of the body below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109732, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_roles_select, null, false);
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width and a fixed 280 dp height, converted to pixels so the sheet looks
            // the same across densities.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 280.0F));
        }
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        // With a null role list no listeners are set and the wheel stays empty, so the dialog can
        // then be closed by touching outside it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109733, new Class[0], Void.TYPE).isSupported || mRoleList == null) {
            return;
        }

        mBinding.cancelTv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109736, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
        });

        mBinding.sureTv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109735, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int currentIndex = mBinding.groupWheel.getCurrentIndex();
            // Guards against an index the list cannot serve, such as -1 from an empty wheel, which
            // would otherwise throw.
            if (currentIndex >= 0 && currentIndex < mRoleList.size()) {
                mSelectRole = mRoleList.get(currentIndex);
            }
            if (mCallback != null) {
                mCallback.onRoleSelect(mSelectRole);
            }
            dismiss();
        });
        // Rows are added in list order so that wheel index i always names mRoleList.get(i).
        List<String> roleInfos = new ArrayList<>();
        for (RoleEntity entity : mRoleList) {
            roleInfos.add(getRoleInfo(entity));
        }
        mBinding.groupWheel.setEntries(roleInfos.toArray(new String[0]));
    }

    private String getRoleInfo(RoleEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 109734, new Class[]{RoleEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (entity == null) {
            // A null role still yields a row, an empty one, so later rows keep their index
            // alignment.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String separator = Util.d("3D5L3A==\n");
        // Server name wins over game name; for server "S1", nick "Ann" and level "L10" the row
        // reads S1, separator, Ann, separator, L10.
        if (!TextUtils.isEmpty(entity.getServerName())) {
            builder.append(entity.getServerName() + separator);
        } else {
            builder.append(entity.getGame() + separator);
        }
        builder.append(entity.getNick());

        String levelString = entity.getLevelString();
        if (!TextUtils.isEmpty(levelString)) {
            // The level part and its leading separator are added only when a level exists, so no
            // trailing separator appears.
            builder.append(separator + levelString);
        }
        return builder.toString();
    }

    @Override
    public void setCallback(RoleCallback callback) {
        // A callback must be set before confirm is tapped; without one, confirm only dismisses the
        // dialog.
        mCallback = callback;
    }
}
