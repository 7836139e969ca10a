/*
 * Shows a bottom-anchored dialog listing recommended users, handed in as a serializable list in
 * the arguments bundle. getInstance stores the list, and onActivityCreated later reads it back,
 * builds the view models and passes the list, the enclosing GLFragment and the activity's page id
 * to the list view in the binding. Between onCreate and onDestroy the instance is registered on
 * the event bus, so a posted CloseDialogEvent closes it; the close icon does the same after
 * logging. Every method first calls PatchProxy with changeQuickRedirect and its own numeric id,
 * and when that result reports support it is returned in place of running the body.
 */
package com.netease.gl.compfeed.home.view;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.databinding.DialogRecommendUserNewHomepageBinding;
import com.netease.gl.compfeed.home.event.CloseDialogEvent;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.compfeed.widget.userrecommend.UserDataWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendUserHomePageDialog extends DiskLogDialogFragment {

    private static final String EXTRA_USER_LIST = "extra_user_list";

    /**
     * Static and shared by all instances; each method hands it to PatchProxy before running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView; initView dereferences it, which works because onActivityCreated runs
     * after the view is created.
     */
    private DialogRecommendUserNewHomepageBinding mBinding;

    private Context mContext;

    private HomePageViewModel mHomePageViewModel;
    /**
     * Stays null when the arguments lack the key, for example after getInstance got a null or
     * empty list; it is then passed on as is to UserDataWrapper.listFromRecommendUserEntity.
     */
    private List<RecommendUserEntity> mRecommendUserEntityList;

    /**
     * Null when no ancestor GLFragment is found, because onActivityCreated swallows lookup
     * exceptions; it is still passed to setupView.
     */
    private GLFragment glFragment;

    private RecommendViewModel mRecommendViewModel;

    /**
     * The cast to Serializable throws ClassCastException if the concrete list type is not
     * Serializable.
     */
    public static RecommendUserHomePageDialog getInstance(List<RecommendUserEntity> recommendUserEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recommendUserEntityList}, null, changeQuickRedirect,
                true, 59295, new Class[]{List.class}, RecommendUserHomePageDialog.class);
        if (result.isSupported) {
            return (RecommendUserHomePageDialog) result.result;
        }
        RecommendUserHomePageDialog dialog = new RecommendUserHomePageDialog();
        Bundle bundle = new Bundle();
        // Only a list with items is stored, so an empty list leaves the bundle without the key.
        if (CollectionUtil.isNoEmpty(recommendUserEntityList)) {
            bundle.putSerializable(Util.d(""), (Serializable) recommendUserEntityList);
        }
        // The bundle is always attached, even when empty, so initExtras finds non-null arguments
        // on this path and does not dismiss.
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                59296, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 59297,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Balanced by the unregister in onDestroy; registration needs at least one @Subscribe
        // method, which onEvent supplies.
        EventbusUtil.register(this);
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 59299, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_user_new_homepage,
                container, false);
        return mBinding.getRoot();
    }

    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59301,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String key = Util.d("");
            // Reads under the same key expression that getInstance wrote with.
            if (arguments.containsKey(key)) {
                mRecommendUserEntityList = (List<RecommendUserEntity>) arguments.getSerializable(key);
            }
        } else {
            //进行退出
            dismiss();
        }
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59300,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling the factory directly builds new instances that are not kept in the fragment's
        // ViewModelStore, so every onActivityCreated makes fresh ones.
        mHomePageViewModel = getDefaultViewModelProviderFactory().create(HomePageViewModel.class);
        mRecommendViewModel = getDefaultViewModelProviderFactory().create(RecommendViewModel.class);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59304,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 59306,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            UserRecommendLog.recommendUserGeneralEvent(Util.d(""));
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            RecommendUserHomePageDialog.this.dismissAllowingStateLoss();
        });

        mBinding.userRv.setupView(mRecommendViewModel, glFragment);
        mBinding.userRv.setData(UserDataWrapper.listFromRecommendUserEntity(mRecommendUserEntityList),
                PageUtils.findPageId(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 59302,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Reset before the lookup so a failed lookup leaves null rather than a value from an
        // earlier call.
        glFragment = null;
        try {
            glFragment = ActivityUtils.getParentFragmentByClazz(this, GLFragment.class);
        } catch (Exception ignore) {
        }
        // Order matters: initView reads the list set by initExtras and the mRecommendViewModel set
        // by initViewModel.
        initExtras();
        initViewModel();
        initView();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59303,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no window setup
        // happens.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Done in onStart, once the dialog window exists; a full-width, content-high
                // window at the bottom makes it a bottom sheet.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);

            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59305,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    /**
     * Delivered on the main thread, since dismissing touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 59298,
                new Class[]{CloseDialogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
