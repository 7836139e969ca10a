/*
 * Shows the user's registered game roles in a list and lets them add or unregister roles. onCreate
 * builds the views and adapter, subscribes to the view model's role list, then requests it; each
 * result either updates the loading widget with an error state or refills the adapter. Adding goes
 * through navAddRegisteredRole, which opens the add screen for a result and reloads the list when
 * it returns OK. A long press on a role row opens an option dialog, then a confirm dialog, then a
 * delete request whose success triggers another reload.
 */
package com.netease.gl.compsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compsetting.Sdks;
import com.netease.gl.compsetting.viewmodel.RegisterRoleManageViewModel;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.DialogOption;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityRegisterRoleManageBinding;
import com.netease.gl.setting.databinding.ItemRegisterGameRoleBinding;
import com.netease.gl.setting.databinding.ItemRegisteredRoleEmptyBinding;

import java.util.ArrayList;
import java.util.List;

public class RegisteredRoleManageActivity extends GLActivity {
    /**
     * Request code passed to the add-role screen; onActivityResult reloads only when the returned
     * request code matches it.
     */
    private static final int REQ_ADD_ROLE = 1001;

    /**
     * Resolved once when the class loads, through the global context. It is both the label shown
     * in the option dialog and the value that onRoleOption compares the chosen option against, so
     * both uses see the same string.
     */
    private static final String OPTION_UNREGISTER =
            ContextProvider.getGlobalContext().getString(R.string.register_role_unregister);

    private ActivityRegisterRoleManageBinding mBinding;
    private RegisterRoleManageViewModel mViewModel;
    private RegisteredRoleManageAdapter mAdapter;
    private DialogOption mDialogOption;

    /**
     * A null context is ignored rather than starting anything.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RegisteredRoleManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses the one DialogOption created in initViews, so it must not be called before initViews.
     * Earlier options are cleared and then each given option is added in order. The fresh LiveData
     * is handed to show, which is how the caller learns the chosen option.
     */
    private LiveData<String> getOptionDialog(String... options) {
        MutableLiveData<String> result = new MutableLiveData<>();
        mDialogOption.clear();
        for (int i = 0; i < options.length; i++) {
            mDialogOption.addOption(options[i]);
        }
        mDialogOption.show(result);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initObserver, because the observer writes to mAdapter and
        // mBinding.loading. The request comes last, so its result always finds the adapter ready.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_role_manage);
        mViewModel = getViewModel(RegisterRoleManageViewModel.class);
        initViews();
        initObserver();
        requestData();
    }

    private void initObserver() {
        mViewModel.observeRegisteredRoleList(this, new Observer<GLResult<List<RegisteredRoleEntity>>>() {
            @Override
            public void onChanged(GLResult<List<RegisteredRoleEntity>> pListListResult) {
                // load states: 16 = network error, 1 = loaded, 8 = server error
                if (pListListResult != null && pListListResult.isNerWorkFail()) {
                    // A network failure is checked before success. A null result, or one without a
                    // successful inner result, falls through to the server-error state.
                    mBinding.loading.onStateChanged(16);
                } else if (pListListResult != null
                        && pListListResult.getResult() != null
                        && pListListResult.getResult().isSuccess()) {
                    mBinding.loading.onStateChanged(1);
                    mAdapter.updateList(pListListResult.getSpecific());
                    // The bottom add bar is hidden for an empty list, because the adapter then
                    // shows an empty item that has its own bind button.
                    mBinding.llBottomAddRole.setVisibility(CollectionUtil.isEmpty(pListListResult.getSpecific())
                            ? View.GONE : View.VISIBLE);
                } else {
                    mBinding.loading.onStateChanged(8);
                }
            }
        });
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The toolbar icon, the bottom button and the empty item's button all lead to
        // navAddRegisteredRole, so the 50-role limit is checked the same way on every path.
        mBinding.ivAdd.setOnClickListener(v -> navAddRegisteredRole());
        mBinding.btnAddRole.setOnClickListener(v -> navAddRegisteredRole());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new RegisteredRoleManageAdapter(new HolderAction() {
            @Override
            public void goAddGameRole() {
                navAddRegisteredRole();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData entity) {

            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData entity) {
                // Only role rows open the options. The trailing blank row and the empty row return
                // false, which leaves the long press unconsumed.
                if (mAdapter.getItemViewType(position) == RegisteredRoleManageAdapter.TYPE_ROLE) {
                    onRoleOption((RegisteredRoleEntity) entity.getData());
                    return true;
                }
                return false;
            }
        });

        mBinding.recyclerView.setAdapter(mAdapter);

        mDialogOption = new DialogOption(this);

        mBinding.loading.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int actionState) {
                // Whichever action state was clicked, the retry repeats the same list request.
                requestData();
            }
        });
        mBinding.loading.putStateText(16, R.string.report_network_error);
        mBinding.loading.putStateText(8, R.string.server_busy);
        mBinding.loading.putActionText(8, R.string.refresh);
        mBinding.loading.putActionText(16, R.string.refresh);
        // Puts the widget into state 2 before the first result arrives; the observer later moves
        // it to 1, 8 or 16.
        mBinding.loading.onStateChanged(2);
    }

    private void requestData() {
        mViewModel.requestRegisteredRoleList();
    }

    private void navAddRegisteredRole() {
        // Each role is one item, plus one trailing blank item. With 50 roles the count is 51, so
        // the toast is shown instead of opening the add screen; with 49 roles the count is 50 and
        // the screen opens.
        if (mAdapter.getItemCount() >= 51) { //有空白border,所以50+1
            ToastUtil.showToast(RegisteredRoleManageActivity.this,
                    ContextProvider.getGlobalContext().getString(R.string.register_role_success_fragment_the_current_number_of_account_bound_roles_has_reached_maximum_of_50));
        } else {
            AddRegisterRoleActivity.startForResult(this, REQ_ADD_ROLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled add, leaves the current list as it is.
        if (requestCode == REQ_ADD_ROLE && resultCode == RESULT_OK) {
            requestData();
        }
    }

    private void showUnRegisterDialog(RegisteredRoleEntity pEntity) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The right action is labelled with the same string that is offered in the option dialog.
        dialog.setRightAction(OPTION_UNREGISTER, R.color.black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the delete LiveData delivers a result. The
                // confirm dialog itself is dismissed as soon as the request starts, without
                // waiting for that result.
                DialogMaker.showLoadingDialog(RegisteredRoleManageActivity.this,
                        ContextProvider.getGlobalContext().getString(R.string.register_role_unregistering));
                mViewModel.delRegisterRole(pEntity).observe(RegisteredRoleManageActivity.this, new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(@Nullable GLProtoResult pResult) {
                        DialogMaker.dismissProgressDialog();
                        if (pResult.isSuccess()) {
                            ToastUtil.showToast(RegisteredRoleManageActivity.this, R.string.unregister_success);
                            // After a successful delete the list is loaded again from the view
                            // model rather than edited in place.
                            requestData();
                        } else {
                            // On failure, a connectivity check chooses between the network message
                            // and the server-busy message.
                            if (!NetworkUtil.isNetAvailable(RegisteredRoleManageActivity.this)) {
                                ToastUtil.showToast(RegisteredRoleManageActivity.this, R.string.network_fail);
                            } else {
                                ToastUtil.showToast(RegisteredRoleManageActivity.this, R.string.server_busy);
                            }
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setContent(getString(R.string.register_role_unregister_message_tips));
        dialog.show();
    }

    /**
     * Null entities are ignored. Each call builds a new option LiveData and attaches a new
     * lifecycle-bound observer to it. Only a selection equal to OPTION_UNREGISTER goes on to the
     * confirm dialog.
     */
    public void onRoleOption(final RegisteredRoleEntity pEntity) {
        if (pEntity == null) {
            return;
        }
        List<String> optionList = new ArrayList<>();
        optionList.add(OPTION_UNREGISTER);
        LiveData<String> result = getOptionDialog(optionList.toArray(new String[optionList.size()]));
        result.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.equals(s, OPTION_UNREGISTER)) {
                    showUnRegisterDialog(pEntity);
                }
            }
        });
    }

    public static class GameRoleHolder extends BaseBindingViewHolder<RegisteredRoleEntity, ItemRegisterGameRoleBinding> {

        /**
         * Holds the avatar LiveData from the most recent bind, so a callback from an older bind
         * can tell that it no longer applies.
         */
        private LiveData<String> mAvatarLd;

        public GameRoleHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void findViews() {
            super.findViews();
        }

        @Override
        public void onBindViewHolder(final RegisteredRoleEntity entity, List<Object> holdersData) {
            // A recycled holder can be rebound before an earlier avatar lookup delivers. The
            // observer removes itself after its first value and draws only when its LiveData is
            // still the latest one stored in mAvatarLd, so an old avatar never overwrites a newer
            // row.
            final LiveData<String> avatarLd = Sdks.getServiceUserSdk().gameUtil()
                    .getAvatar(entity.getAppKey(), entity.getIcon());
            mAvatarLd = avatarLd;
            avatarLd.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String pAvatar) {
                    avatarLd.removeObserver(this);
                    if (mAvatarLd != avatarLd) {
                        return;
                    }
                    GLImageLoader.build(mBinding.ivAvatar)
                            .displayAvatar(pAvatar)
                            .into(mBinding.ivAvatar);
                }
            });
            mBinding.tvGame.setText(entity.getAppName());
            mBinding.tvName.setText(entity.getNick());
            // The divider is hidden when the role has no server name, so nothing separates the
            // game from an empty server text.
            mBinding.divider.setVisibility(
                    TextUtils.isEmpty(entity.getServerName()) ? View.GONE : View.VISIBLE);
            mBinding.tvServer.setText(entity.getServerName());
        }
    }

    /**
     * Backs the trailing blank item that updateList appends after the roles. That item carries
     * null data, so nothing is bound here.
     */
    public static class BlankHolder extends BaseBindingViewHolder<RegisteredRoleEntity, ViewDataBinding> {

        public BlankHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void findViews() {
            super.findViews();
        }

        @Override
        public void onBindViewHolder(final RegisteredRoleEntity entity, List<Object> holdersData) {
        }
    }

    public static class EmptyHolder extends BaseBindingViewHolder<Object, ItemRegisteredRoleEmptyBinding> {

        /**
         * Supplied by the adapter and set in the constructor; the button click forwards to it.
         */
        HolderAction mHolderAction;

        public EmptyHolder(ViewGroup parent, int layoutResId, HolderAction pHolderAction) {
            super(parent, layoutResId);
            mHolderAction = pHolderAction;
        }

        @Override
        public void onBindViewHolder(Object entity, List<Object> holdersData) {
            // The listener is set again on every bind, so the button always calls the action of
            // this holder.
            mBinding.btnBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHolderAction.goAddGameRole();
                }
            });
        }
    }

    /**
     * Gives the static holders and the adapter a way to start the add-role flow owned by the
     * activity.
     */
    public interface HolderAction {
        void goAddGameRole();
    }

    public static class RegisteredRoleManageAdapter extends AdvancedAdapter {

        public static final int TYPE_ROLE = 1;
        public static final int TYPE_BLANK = 2;

        /**
         * Kept in a field so that updateList can add the empty item through it. It is also the
         * delegate installed on the adapter.
         */
        public GLAdvancedDelegate mDelegate;
        private HolderAction mHolderAction;

        /**
         * Rebuilds the whole list on each call. Null or empty data yields only the empty item.
         * Otherwise each role is added as TYPE_ROLE, followed by one TYPE_BLANK with null data, so
         * 3 roles give 4 items. navAddRegisteredRole's limit check depends on this count.
         */
        public void updateList(List<RegisteredRoleEntity> pData) {
            clear();
            if (pData == null || pData.size() == 0) {
                mDelegate.addEmpty(null);
            } else {
                for (int i = 0; i < pData.size(); i++) {
                    this.add(TYPE_ROLE, pData.get(i));
                }
                this.add(TYPE_BLANK, null); //最后一个空白border，不需要监听点击等任何事件
            }
            notifyDataSetChanged();
        }

        public RegisteredRoleManageAdapter(HolderAction pHolderAction) {
            mHolderAction = pHolderAction;

            mDelegate = new GLAdvancedDelegate(this) {

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Maps each view type added in updateList to its holder. Any other type is
                    // left to the base delegate.
                    switch (viewType) {
                        case TYPE_ROLE:
                            return new GameRoleHolder(parent, R.layout.item_register_game_role);
                        case TYPE_BLANK:
                            return new BlankHolder(parent, R.layout.item_register_blank);
                        case 569101: // empty-list item type added by addEmpty
                            return new EmptyHolder(parent, R.layout.item_registered_role_empty, mHolderAction);
                        default:
                            return super.onCreateViewHolder(parent, viewType);
                    }
                }
            };
            setDelegate(mDelegate);
        }
    }
}
