/*
 * Shows one game role in a management list, with active and inactive buttons and a loading
 * indicator. Each role is wrapped in RoleEntityWrap, whose loading flag hides both buttons and
 * shows the indicator when bound. When needConfirm is set, tapping active first shows an action
 * sheet, and its LiveData result decides whether to go on. The last bound wrap and payloads are
 * kept so a posted refresh task can rebind them. The pending observer clears the loading flag when
 * a result arrives and toasts the message on failure.
 */
package com.netease.gl.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.ui.adapter.RoleInfoPresenter;
import com.netease.gl.ui.viewmodel.user.RoleViewModel;

import tracking.ViewClickTracker;

import java.util.List;

public final class RoleManageViewHolder extends BaseViewHolder<RoleManageViewHolder.RoleEntityWrap> {

    /**
     * When true, active() asks for confirmation through the action sheet before acting.
     */
    private final boolean needConfirm;
    /**
     * Lifecycle that scopes the confirmation observer, so it stops receiving once the owner is
     * destroyed.
     */
    private final LifecycleOwner owner;
    private final RoleViewModel viewModel;

    public View indicator;
    public TextView tvActive, tvInactive;
    public View vRoleInfo;
    private RoleInfoPresenter pres;

    public RoleManageViewHolder(ViewGroup parent, LifecycleOwner owner, RoleViewModel viewModel, boolean needConfirm) {
        super(parent, R.layout.item_role_manage);
        this.owner = owner;
        this.viewModel = viewModel;
        this.needConfirm = needConfirm;
    }


    @Override
    public void findViews() {
        tvActive = itemView.findViewById(R.id.active);
        tvInactive = itemView.findViewById(R.id.inactive);
        vRoleInfo = itemView.findViewById(R.id.role_info);
        indicator = itemView.findViewById(R.id.indicator);

        tvActive.setOnClickListener((v) -> {
            ViewClickTracker.track(v);
            active();
        });
        tvInactive.setOnClickListener((v) -> {
            ViewClickTracker.track(v);
            inactive();
        });

        // The presenter renders role details inside the role_info sub-view and must exist before
        // onBindViewHolder calls bind.
        pres = new RoleInfoPresenter(context);
        pres.findViews(vRoleInfo);
    }

    private RoleEntityWrap wrap;
    private List<Object> payloads;

    @Override
    public void onBindViewHolder(RoleEntityWrap entity, List<Object> payloads) {
        // Kept so the pending observer and refreshTask work on the most recently bound item;
        // binding a recycled holder replaces it.
        this.wrap = entity;
        this.payloads = payloads;
        RoleEntity roleEntity = entity.roleEntity;
        pres.bind(roleEntity);
        // When not loading, one button shows: active for a bound role, inactive for an unbound
        // one. While loading, both are INVISIBLE so they keep their space, and the indicator
        // shows; e.g. bound and loading gives two hidden buttons and a visible indicator.
        tvActive.setVisibility((roleEntity.isBind() && !entity.isLoading()) ? View.VISIBLE : View.INVISIBLE);
        tvInactive.setVisibility((!roleEntity.isBind() && !entity.isLoading()) ? View.VISIBLE : View.INVISIBLE);
        indicator.setVisibility(entity.isLoading() ? View.VISIBLE : View.GONE);
    }


    /**
     * Null results and results that come before any bind are ignored. Every other result, success
     * or failure, clears loading on the current wrap; the views only change on the next bind.
     */
    private Observer<GLProtoResult> pending = new Observer<GLProtoResult>() {
        @Override
        public void onChanged(@Nullable GLProtoResult result) {
            if (wrap == null)
                return;
            if (result == null)
                return;
            if (!result.isSuccess()) {
                ToastUtil.showToast(itemView.getContext(), result.getMessage());
            }
            wrap.asDone();
        }
    };

    public void active() {
        if (!needConfirm) {
            activeInner();
        } else {
            // Each tap makes a new dialog and observer; only an explicit true runs activeInner,
            // and cancel posts false.
            showInactiveDialog(context).observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean)
                        activeInner();
                }
            });
        }

    }


    private void activeInner(){

    }

    public void inactive() {

    }


    /**
     * Rebinds with the stored wrap and payloads, and does nothing before the first bind.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (wrap == null)
                return;
            bindViewHolder(wrap, payloads);
        }
    };
    private void refresh() {
        // Removing before posting merges repeated refresh calls into one rebind on a later
        // main-loop pass.
        itemView.removeCallbacks(refreshTask);
        itemView.post(refreshTask);
    }

    // Emits true when the user confirms, false when the user cancels.
    private static LiveData<Boolean> showInactiveDialog(Context context) {

        // Values are posted only from a click, after the caller has already attached its observer
        // to the returned LiveData.
        MutableLiveData<Boolean> ld = new MutableLiveData<>();

        ActionSheetDialog dialog = new ActionSheetDialog(context);
        // Action id 1 is the confirm item, shown in red, and 0 is cancel; the switch below matches
        // these ids, not the list position.
        dialog.addAction(1, context.getString(R.string.sure_inactive), R.color.color_red_E74742);
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        ld.postValue(false);
                        break;
                    case 1:
                        dialog.dismiss();
                        ld.postValue(true);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();

        return ld;
    }

    /**
     * Factory for callers outside the package, since the wrap constructor is package-private; a
     * new wrap starts not loading.
     */
    public static RoleEntityWrap wrap(RoleEntity entity) {
        return new RoleEntityWrap(entity);
    }


    /**
     * Pairs a role with a loading flag that asLoading and asDone switch; the outer holder reads
     * the private roleEntity directly.
     */
    public static class RoleEntityWrap {

        private RoleEntity roleEntity;
        private boolean loading;

        RoleEntityWrap(RoleEntity entity) {
            this.roleEntity = entity;
        }

        void asLoading() {
            this.loading = true;
        }

        void asDone() {
            this.loading = false;
        }

        boolean isLoading() {
            return this.loading;
        }

    }
}
