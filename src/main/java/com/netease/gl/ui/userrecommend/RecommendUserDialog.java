/*
 * Shows recommended users as a horizontal list in a full-width dialog anchored to the bottom of
 * the screen. getInstance puts the list in the argument Bundle. onActivityCreated reads it back,
 * builds a HomePageViewModel, then attaches the adapter. The fragment is registered on the event
 * bus from onCreate to onDestroy, so a CloseDialogEvent posted by the adapter in that span
 * dismisses it. Each method first asks PatchProxy.isSupport; when that returns true,
 * PatchProxy.accessDispatch handles the call and the method's own body is skipped.
 */
package com.netease.gl.ui.userrecommend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.home.event.CloseDialogEvent;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.databinding.DialogRecommendUserBinding;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐用户列表
 */
public class RecommendUserDialog extends DiskLogDialogFragment {
    /**
     * Static field passed to every PatchProxy check in this class, together with the method's
     * numeric id, argument values and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_USER_LIST = "extra_user_list";
    private static final String EXTRA_FOLLOW_CC_LIVE = "extra_follow_cc_live";
    private static final String EXTRA_CC_UID = "extra_cc_uid";

    /**
     * Set in onCreateView and read by initView for closeTv and userRv, so initView must run after
     * the view is inflated.
     */
    private DialogRecommendUserBinding mBinding;
    private HomePageViewModel mHomePageViewModel;
    /**
     * Captured in onAttach and used to build the adapter, the layout manager and the 7dp spacing.
     */
    private Context mContext;
    /**
     * Passed by reference to the adapter, so the adapter's removals also shrink this list.
     */
    private List<RecommendUserEntity> mRecommendUserEntityList;
    private DialogRecommendUserAdapter mRecommendUserAdapter;

    /**
     * The list is stored only when non-empty. Otherwise the Bundle stays empty, initExtras leaves
     * the list null and initView attaches no adapter. The cast requires the List implementation to
     * be Serializable, otherwise it throws ClassCastException.
     */
    public static RecommendUserDialog getInstance(List<RecommendUserEntity> userList) {
        // Static method, so the PatchProxy check passes null as the target and true as the static
        // flag.
        if (PatchProxy.isSupport(new Object[]{userList}, null, changeQuickRedirect, true, 135335, new Class[]{List.class}, RecommendUserDialog.class)) {
            return (RecommendUserDialog) PatchProxy.accessDispatch(new Object[]{userList}, null, changeQuickRedirect, true, 135335, new Class[]{List.class}, RecommendUserDialog.class);
        }
        RecommendUserDialog dialog = new RecommendUserDialog();
        Bundle args = new Bundle();
        if (CollectionUtil.isNoEmpty(userList)) {
            args.putSerializable(Util.d(""), (Serializable) userList);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 135339, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 135339, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because DialogFragment installs the returned root view into the
        // dialog itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_user, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 135336, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 135336, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 135337, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 135337, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without this call, onEvent never receives the
        // adapter's CloseDialogEvent.
        EventbusUtil.register(this);
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 135342, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 135342, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Order matters: initView reads both the list loaded by initExtras and the view model
        // built by initViewModel.
        initExtras();
        initViewModel();

        initView();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135343, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135343, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();

        // getDialog returns null when the fragment is not showing as a dialog, so window setup is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            //点击外部消失
            dialog.setCanceledOnTouchOutside(true);
            if (null != dialog.getWindow()) {
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
                // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height give a full-width
                // sheet at the screen bottom, sized to its content. This runs after super.onStart,
                // by which point the dialog and its window exist.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(wl);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135345, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135345, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Ends the event bus registration begun in onCreate, so a later CloseDialogEvent no longer
        // reaches a destroyed fragment.
        EventbusUtil.unregister(this);
    }

    private void initExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135341, new Class[0], Void.TYPE);
            return;
        }
        Bundle bundle = getArguments();
        // With no arguments the dialog dismisses at once. With arguments but no matching key, the
        // list stays null and no adapter is attached.
        if (bundle != null) {
            String key = Util.d("");
            if (bundle.containsKey(key)) {
                mRecommendUserEntityList = (List<RecommendUserEntity>) bundle.getSerializable(key);
            }
        } else {
            dismiss();
        }
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135340, new Class[0], Void.TYPE);
            return;
        }
        // Factory.create builds a new instance directly instead of fetching one kept in the
        // fragment's ViewModelStore, so this view model is not shared with other callers.
        mHomePageViewModel = getDefaultViewModelProviderFactory().create(HomePageViewModel.class);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135344, new Class[0], Void.TYPE);
            return;
        }
        // Logs a general event once per view setup, before any user interaction.
        UserRecommendLog.recommendUserGeneralEvent(Util.d(""));
        mBinding.closeTv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 135346, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 135346, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // dismissAllowingStateLoss lets the close button work even after the fragment's state
            // has been saved. The second log call follows the dismissal.
            dismissAllowingStateLoss();
            UserRecommendLog.recommendUserGeneralEvent(Util.d(""));
        });

        //adapter
        if (CollectionUtil.isNoEmpty(mRecommendUserEntityList)) {
            // The adapter is only created for a non-empty list. Otherwise userRv is left without
            // an adapter and shows nothing.
            mRecommendUserAdapter = new DialogRecommendUserAdapter(mContext, mRecommendUserEntityList, mHomePageViewModel);
            mBinding.userRv.setAdapter(mRecommendUserAdapter);
            mBinding.userRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The check ensures the 7dp spacing decoration is added only once, so repeated
            // initView calls on the same RecyclerView don't stack gaps.
            if (mBinding.userRv.getItemDecorationCount() == 0) {
                mBinding.userRv.addItemDecoration(new ListSpacesItemDecoration(DisplayUtil.dip2px(mContext, 7.0F), true, false));
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread whatever thread posted it, as
     * dismissing requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 135338, new Class[]{CloseDialogEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 135338, new Class[]{CloseDialogEvent.class}, Void.TYPE);
            return;
        }
        dismissAllowingStateLoss();
    }
}
