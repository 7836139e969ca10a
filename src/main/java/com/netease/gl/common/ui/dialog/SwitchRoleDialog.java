/*
 * Shows a full-screen dialog that lists game roles, marks the current one and reports the user's
 * pick. newInstance stores the current role and the list in the fragment arguments. onCreateView
 * builds the RecyclerView and adapter, then parseArguments reads those arguments back and feeds
 * the list to RolesAdapter.setData. Tapping a row hands its role to the OnSwitchRoleCallback set
 * through setSwitchRoleCallback, then dismisses the dialog. Most methods first call Robust's
 * PatchProxy.proxy; when it reports isSupported, a redirected implementation has handled the call
 * and the body below is skipped.
 */
package com.netease.gl.common.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class SwitchRoleDialog extends DiskLogDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_CURR_ROLE = "extra_curr_role";
    private static final String EXTRA_ROLE_LIST = "extra_role_list";
    /**
     * Cached pixel height for the list once it holds four or more rows. It is static, so it is
     * computed on the first setData in the process and shared by every later dialog; -1 means not
     * yet computed.
     */
    private static int rvMaxHeight = -1;
    /**
     * Receives the picked role. It may be null, in which case row taps do nothing, not even
     * dismiss.
     */
    private OnSwitchRoleCallback mCallBack;
    private RoleEntity mCurrRoleEntity;
    private RolesAdapter rolesAdapter;
    private RecyclerView rvRoleList;
    private View vCloseBtn;
    private View vRoot;

    public interface OnSwitchRoleCallback {
        void onSwitchRole(RoleEntity roleEntity);
    }

    /**
     * Binds mRoleLists to rows and resizes the enclosing RecyclerView to fit the list length each
     * time data is set.
     */
    public class RolesAdapter extends RecyclerView.Adapter<RoleViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        ArrayList<RoleEntity> mRoleLists;

        @Override
        public RoleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 13236, new Class[]{ViewGroup.class, Integer.TYPE}, RoleViewHolder.class);
            if (result.isSupported) {
                return (RoleViewHolder) result.result;
            }
            return new RoleViewHolder(viewGroup);
        }

        /**
         * The size check skips binding when position is past the list. The last row is flagged so
         * its divider is hidden.
         */
        @Override
        public void onBindViewHolder(RoleViewHolder roleViewHolder, int position) {
            if (!PatchProxy.proxy(new Object[]{roleViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 13237, new Class[]{RoleViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported
                    && this.mRoleLists != null && this.mRoleLists.size() > position) {
                RoleEntity roleEntity = this.mRoleLists.get(position);
                roleViewHolder.bindData(roleEntity, isCurrentRole(roleEntity), position + 1 == getItemCount());
            }
        }

        /**
         * Matches by both role id and server with TextUtils.equals, so a role counts as current
         * only when both fields are equal. The row click handler, by contrast, compares object
         * identity. A null entry is never current.
         */
        private boolean isCurrentRole(RoleEntity roleEntity) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 13238, new Class[]{RoleEntity.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (roleEntity != null && TextUtils.equals(SwitchRoleDialog.this.mCurrRoleEntity.getRoleId(), roleEntity.getRoleId()) && TextUtils.equals(SwitchRoleDialog.this.mCurrRoleEntity.getServer(), roleEntity.getServer())) {
                return true;
            }
            return false;
        }

        /**
         * Needs rvRoleList to exist, so it may run only after onCreateView has found it.
         * mRoleLists is assigned first because getItemCount, used for the height choice, reads it.
         */
        public void setData(ArrayList<RoleEntity> arrayList) {
            if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 13235, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            this.mRoleLists = arrayList;
            ViewGroup.LayoutParams layoutParams = SwitchRoleDialog.this.rvRoleList.getLayoutParams();
            if (SwitchRoleDialog.rvMaxHeight < 0) {
                // Four rows of 62 units each. For example, if dip2px(62) returns 186, the cap is
                // 744 pixels.
                SwitchRoleDialog.rvMaxHeight = ScreenUtil.dip2px(62.0f) * 4;
            }
            if (layoutParams != null) {
                int height = layoutParams.height;
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Fewer than four rows wrap their content. Four or more fix the height at
                // rvMaxHeight, so only about four rows show and the rest scroll.
                if (getItemCount() >= 4) {
                    newHeight = SwitchRoleDialog.rvMaxHeight;
                }
                // Layout params are set again only when the height actually changes, which avoids
                // an extra layout request on every data update.
                if (height != newHeight) {
                    layoutParams.height = newHeight;
                    SwitchRoleDialog.this.rvRoleList.setLayoutParams(layoutParams);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * A null list counts as empty, so a dialog built without a list shows no rows.
         */
        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else if (this.mRoleLists != null) {
                return this.mRoleLists.size();
            } else {
                return 0;
            }
        }
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView ivAvatar;
        private ImageView ivCheckbox;
        /**
         * The role last bound to this row, read by the click listener to know which role was
         * tapped.
         */
        private RoleEntity roleEntity;
        private TextView tvRoleName;
        private TextView tvServerName;
        private View vDivider;

        /**
         * The click listener is attached once per view holder and reads roleEntity when clicked,
         * so it stays correct as the holder is rebound to other positions.
         */
        RoleViewHolder(View view) {
            super(view);
            this.ivAvatar = (ImageView) view.findViewById(R.id.iv_role_avatar);
            this.tvRoleName = (TextView) view.findViewById(R.id.tv_role_name);
            this.tvServerName = (TextView) view.findViewById(R.id.tv_role_info);
            this.ivCheckbox = (ImageView) view.findViewById(R.id.iv_checkbox);
            this.vDivider = view.findViewById(R.id.v_divider);
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13230, new Class[]{View.class}, Void.TYPE).isSupported && SwitchRoleDialog.this.mCallBack != null) {
                        RoleEntity selectedRole = RoleViewHolder.this.roleEntity;
                        SwitchRoleDialog switchRoleDialog = SwitchRoleDialog.this;
                        // Reference comparison: the callback is skipped only when the tapped entry
                        // is the same object as mCurrRoleEntity. The dialog is dismissed either
                        // way.
                        if (selectedRole != switchRoleDialog.mCurrRoleEntity) {
                            switchRoleDialog.mCallBack.onSwitchRole(RoleViewHolder.this.roleEntity);
                        }
                        SwitchRoleDialog.this.dismiss();
                        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
                    }
                }
            });
        }

        public RoleViewHolder(ViewGroup viewGroup) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_msg_role_list, viewGroup, false));
        }

        /**
         * Resets the row for a null role: it cancels any pending avatar load, shows the default
         * head drawable, clears both texts and unchecks the box.
         */
        private void bingEmpty() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13229, new Class[0], Void.TYPE).isSupported) {
                GLImageLoader.clearRequest(this.ivAvatar);
                ImageView imageView = this.ivAvatar;
                imageView.setImageDrawable(SkinUtils.getDrawable(imageView.getContext(), R.drawable.avatar_default_head));
                this.tvRoleName.setText("");
                this.tvServerName.setText("");
                this.ivCheckbox.setSelected(false);
            }
        }

        /**
         * The divider visibility is set before the null check, so empty rows still get the correct
         * divider.
         */
        public void bindData(RoleEntity roleEntity, boolean isCurrent, boolean isLast) {
            int visibility;
            if (PatchProxy.proxy(new Object[]{roleEntity, new Byte(isCurrent ? (byte) 1 : (byte) 0), new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13228, new Class[]{RoleEntity.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.roleEntity = roleEntity;
            View view = this.vDivider;
            if (isLast) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            view.setVisibility(visibility);
            if (roleEntity == null) {
                bingEmpty();
                return;
            }
            // The avatar URL arrives through LiveData. The observer is registered with
            // observeForever, so it has no lifecycle owner, and it removes itself on the first
            // value, so each bind loads one image.
            final LiveData<String> avatar = ImSdks.serviceUserSdk.gameUtil().getAvatar(roleEntity.getAppKey(), roleEntity.getIcon());
            avatar.observeForever(new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String avatarUrl) {
                    if (!PatchProxy.proxy(new Object[]{avatarUrl}, this, changeQuickRedirect, false, 13231, new Class[]{String.class}, Void.TYPE).isSupported) {
                        avatar.removeObserver(this);
                        GLImageLoader.build(RoleViewHolder.this.ivAvatar).displayAvatar(avatarUrl).into(RoleViewHolder.this.ivAvatar);
                    }
                }
            });
            this.tvRoleName.setText(roleEntity.getNick());
            final LiveData<String> gameAndServerName = ImSdks.serviceUserSdk.gameUtil().getGameAndServerName(roleEntity);
            // Same one-shot pattern as the avatar: the combined game and server text is applied
            // once, when it arrives, and the observer then detaches.
            gameAndServerName.observeForever(new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String serverNameText) {
                    if (!PatchProxy.proxy(new Object[]{serverNameText}, this, changeQuickRedirect, false, 13233, new Class[]{String.class}, Void.TYPE).isSupported) {
                        gameAndServerName.removeObserver(this);
                        RoleViewHolder.this.tvServerName.setText(serverNameText);
                    }
                }
            });
            this.ivCheckbox.setSelected(isCurrent);
        }
    }

    /**
     * Builds the dialog with both values packed as Serializable arguments. They are read back only
     * in parseArguments during onCreateView, so a recreated fragment restores the same data.
     */
    public static SwitchRoleDialog newInstance(RoleEntity roleEntity, ArrayList<RoleEntity> arrayList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntity, arrayList}, null, changeQuickRedirect, true, 13220, new Class[]{RoleEntity.class, ArrayList.class}, SwitchRoleDialog.class);
        if (result.isSupported) {
            return (SwitchRoleDialog) result.result;
        }
        SwitchRoleDialog switchRoleDialog = new SwitchRoleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), roleEntity);
        bundle.putSerializable(Util.d(""), arrayList);
        switchRoleDialog.setArguments(bundle);
        return switchRoleDialog;
    }

    /**
     * The current role must be set before setData, because setData ends in notifyDataSetChanged
     * and binding calls isCurrentRole, which reads mCurrRoleEntity. A null bundle leaves both
     * unset and the list empty.
     */
    private void parseArguments(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13223, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            this.mCurrRoleEntity = (RoleEntity) bundle.getSerializable(Util.d(""));
            this.rolesAdapter.setData((ArrayList) bundle.getSerializable(Util.d("")));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 13222, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Clicks on the root and on the close view both go to this fragment's onClick, which
        // dismisses on either id.
        this.vRoot = LayoutInflater.from(getActivity()).inflate(R.layout.layout_msg_bottom_switch_role, viewGroup, false);
        this.vCloseBtn = this.vRoot.findViewById(R.id.v_close);
        this.rvRoleList = (RecyclerView) this.vRoot.findViewById(R.id.rv_roles);
        this.vCloseBtn.setOnClickListener(this);
        this.vRoot.setOnClickListener(this);
        this.rolesAdapter = new RolesAdapter();
        this.rvRoleList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvRoleList.setAdapter(this.rolesAdapter);
        // Runs last, after rvRoleList and rolesAdapter exist, because setData reads the
        // RecyclerView's layout params.
        parseArguments(getArguments());
        return this.vRoot;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13226, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(bundle);
            // Without a dialog window the layout cannot be set, so the fragment dismisses itself.
            if (getDialog() == null || getDialog().getWindow() == null) {
                dismiss();
            } else {
                // A transparent background and MATCH_PARENT size in both directions (-1, -1) let
                // the inflated layout cover the whole screen.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getDialog().getWindow().setLayout(-1, -1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13221, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Uses a no-title style with the default theme (0).
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13227, new Class[]{View.class}, Void.TYPE).isSupported && (view.getId() == R.id.v_close || view.getId() == R.id.v_root)) {
            dismiss();
        }
    }

    public void setSwitchRoleCallback(OnSwitchRoleCallback onSwitchRoleCallback) {
        this.mCallBack = onSwitchRoleCallback;
    }

    /**
     * Writes the role into the arguments as well, so a recreated dialog restores it. Rows already
     * bound keep their checkmarks until they are next bound.
     */
    public void updateCurrRole(RoleEntity roleEntity) {
        if (!PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 13225, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            if (getArguments() != null) {
                getArguments().putSerializable(Util.d(""), roleEntity);
            }
            this.mCurrRoleEntity = roleEntity;
        }
    }

    /**
     * May be called before the view exists. The arguments are updated, and the adapter is touched
     * only once onCreateView has created it.
     */
    public void updateRoleList(ArrayList<RoleEntity> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 13224, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            if (getArguments() != null) {
                getArguments().putSerializable(Util.d(""), arrayList);
            }
            if (this.rolesAdapter != null) {
                this.rolesAdapter.setData(arrayList);
            }
        }
    }
}
