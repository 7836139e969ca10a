/*
 * Base fragment that layers shared page behaviour on PageRenderTraceFragment: Rx disposables are
 * collected and released in onDestroyView, a VisibleTaskExecutor follows fragmentVisibleChange,
 * and helpers show the loading dialog and finish the activity. Network events drive a reconnect
 * flow: onNetworkEvent calls onNetworkReconnected when the type leaves the offline value, a page
 * can defer that call until it is visible, and markNetworkRetryStart paired with
 * onNetworkRetryComplete reports one retry result to the event tracker. onViewCreated wires the
 * secondary pane layout and watches the hosting GLActivity's window state, passing each distinct
 * state to onAdaptiveLayoutChanged. Many methods first ask PatchProxy and, when it reports the
 * call as supported, return at once with its result where there is one.
 */
package com.netease.gl.service.base.base.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.glbase.ui.window.AdaptiveWindowState;
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout;
import com.netease.gl.glbase.ui.window.WindowEnvironmentOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.VisibleTaskExecutor;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制生命周期和生成PageView的Fragment
 */

public abstract class GLFragment extends PageRenderTraceFragment {
    private static final String TAG = "GLFragment";
    /**
     * Passed to every PatchProxy call in this class; the shown code only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate from elapsedRealtime, which keeps counting through sleep and ignores
     * wall-clock changes.
     */
    private long logStartTime = 0L;

    /**
     * Fed only by the deprecated addDispose and disposed in onDestroyView.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Filled by addToDisposeList; onDestroyView disposes the entries still live and empties the
     * list.
     */
    private final List<Disposable> disposableList = new ArrayList<>();
    /**
     * Built with isFragmentVisible; fragmentVisibleChange forwards each visibility change,
     * useVisibleTaskExecutor its ready flag, and onDestroyView destroys it.
     */
    private final VisibleTaskExecutor visibleTaskExecutor = new VisibleTaskExecutor(isFragmentVisible);

    /**
     * Starts at 1 when the global context has a network and at 3 otherwise; onNetworkEvent treats
     * 3 as offline, so a fragment created offline fires onNetworkReconnected on the first event
     * that brings a connection back.
     */
    private int mLastNetworkType = NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext()) ? 1 : 3;
    /**
     * Set by markNetworkRetryStart and cleared by onNetworkRetryComplete, which reports only while
     * it is true.
     */
    private boolean mNetworkRetryPending = false;
    /**
     * Set by markPendingNetworkRetryOnVisible and consumed by the next change to visible, which
     * then calls onNetworkReconnected once.
     */
    private boolean mPendingNetworkRetryOnVisible = false;

    /**
     * add a disposable to rx CompositeDisposable
     *
     * @param disposable
     */
    @Deprecated
    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 加入待销毁列表，在 onDestroyView 时统一 dispose
     *
     * @param disposable
     */
    public void addToDisposeList(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 85206, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // There is no duplicate check; a disposable added twice is still disposed once, because
        // onDestroyView skips entries that are already disposed.
        disposableList.add(disposable);

    }
    /**
     * 隐藏loading对话框
     */
    public void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guarded by isShowing, so a call with no dialog up does nothing.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }

    }
    /**
     * 延迟到当前 Fragment 真正可见时执行一次 Runnable。
     */
    public void enqueueVisibleTask(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 85216, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The executor decides when the task runs; it learns the visibility from
        // fragmentVisibleChange.
        visibleTaskExecutor.enqueueVisibleTask(runnable);
    }
    /**
     * finish 当前所在activity
     */
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getActivity is null once detached, and isActivityFinishing keeps finish from being
        // called on an activity already finishing or destroyed.
        if (getActivity() != null && !isActivityFinishing()) {
            getActivity().finish();
        }
    }
    /**
     * 当曝光状态变更时回调
     *
     * @param visible true 表示当前曝光，false表示不曝光
     */
    @Override
    public void fragmentVisibleChange(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85204, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.fragmentVisibleChange(visible);
        // The change goes to the executor, which may run queued tasks when visible, and then to
        // the float video manager for this page.
        visibleTaskExecutor.onVisibleChanged(visible);
        Sdks.compFeedSdk.floatVideoManager().onFragmentVisibleChanged(this, visible);
        // Example: the network returned while the page was hidden and
        // markPendingNetworkRetryOnVisible set the flag; the next true here clears it before
        // calling onNetworkReconnected, so a later visible change does not call it again.
        if (visible && mPendingNetworkRetryOnVisible) {
            mPendingNetworkRetryOnVisible = false;
            LogUtil.d(Util.d(""), Util.d("") + getClass().getSimpleName());
            onNetworkReconnected();
        }
    }
    /**
     * 判断当前所在activity是否已经是finish状态
     */
    public boolean isActivityFinishing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85210, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Also true when the fragment has no activity, so callers treat a detached fragment as
        // finishing.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }
    /**
     * 是否等待网络重连后的重试结果
     */
    public boolean isNetworkRetryPending() {
        return mNetworkRetryPending;
    }
    /**
     * 标记网络重连重试已启动
     */
    public void markNetworkRetryStart() {
        // Stays true until onNetworkRetryComplete runs, so two starts before a result still give
        // one report.
        mNetworkRetryPending = true;
    }
    /**
     * 标记网络恢复时当前不可见，等可见后补发 onNetworkReconnected
     */
    public void markPendingNetworkRetryOnVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only this method sets the flag; onNetworkEvent itself calls onNetworkReconnected
        // whatever the visibility.
        mPendingNetworkRetryOnVisible = true;
        LogUtil.d(Util.d(""), Util.d("") + getClass().getSimpleName());
    }
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 85220, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        logTime(Util.d(""));
    }
    /**
     * 返回键回调。
     *
     * 默认返回 false，表示不消费返回事件。
     */
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 85218, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Taken after super.onCreate as the start time of this page.
        logStartTime = SystemClock.elapsedRealtime();
        logTime(Util.d(""));
    }
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super runs first, then the executor is destroyed, then both disposable stores are
        // released.
        super.onDestroyView();
        visibleTaskExecutor.destroy();
        mCompositeDisposable.dispose();
        if (!disposableList.isEmpty()) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // Clearing keeps disposables of an old view from staying in the list when a new view
            // is created.
            disposableList.clear();
        }
    }
    /**
     * 处理网络变化事件。
     *
     * 从断网状态恢复为可用网络时回调 onNetworkReconnected。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetWorkChangeEvent netWorkChangeEvent) {
        if (PatchProxy.proxy(new Object[]{netWorkChangeEvent}, this, changeQuickRedirect, false, 85223, new Class[]{NetWorkChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A repeated type is ignored, so two events of the same type in a row do nothing.
        if (mLastNetworkType == netWorkChangeEvent.getType()) return;
        // Read before the update: the page was offline when the previous type was 3.
        boolean wasOffline = mLastNetworkType == 3;
        mLastNetworkType = netWorkChangeEvent.getType();
        // Example: previous type 3, event type 1, and the context reports a network, so
        // onNetworkReconnected runs; previous 1, event 3, so the type is stored and nothing else
        // happens.
        if (wasOffline && NetworkUtil.isNetAvailable(getContext())) {
            LogUtil.d(Util.d(""), Util.d("") + getClass().getSimpleName());
            onNetworkReconnected();
        }
    }
    /**
     * 网络恢复时的内部事件回调。
     *
     * 默认空实现，基类本身不执行任何请求。
     */
    public void onNetworkReconnected() {
    }
    /**
     * 网络重试结果上报
     *
     * @param success 重试是否成功
     */
    public void onNetworkRetryComplete(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85224, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a prior markNetworkRetryStart the result is dropped; a second result for the
        // same start is dropped as well, because the flag is cleared first.
        if (!mNetworkRetryPending) return;
        mNetworkRetryPending = false;
        // The page id is looked up on each call and used in both the log and the tracked event.
        String pageName = PageUtils.findPageId(this);
        LogUtil.d(
                Util.d(""),
                Util.d("") + pageName + Util.d("") + success
        );
        // One tracked event per retry, whose last attribute depends on success.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageName,
                Util.d(""),
                success ? Util.d("") : Util.d("")
        );
    }
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        logTime(Util.d(""));
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logTime(Util.d(""));
    }
    /**
     * 当所属 Tab 被选中时触发。
     *
     * 默认空实现。
     */
    public void onTabSelected() {
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 85219, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        logTime(Util.d(""));
        // The pane layout gets its container id as soon as the view exists, and only when the
        // subclass supplies a spec.
        GLSecondaryPaneHostSpecModel hostSpec = getSecondaryPaneHostSpec(view);
        if (hostSpec != null) {
            hostSpec.getLayout().setSecondaryPaneId(hostSpec.getPaneContainerId());
        }
        WindowEnvironmentOwner windowEnvironmentOwner = getWindowEnvironmentOwner();
        if (windowEnvironmentOwner != null) {
            // Reset so the first state delivered for this new view always reaches
            // onAdaptiveLayoutChanged, even when it equals the one an earlier view saw.
            lastAdaptiveWindowState = null;
            // Tied to the view's lifecycle owner, so each new view registers its own observer.
            windowEnvironmentOwner.getWindowEnvState().observe(getViewLifecycleOwner(), envState -> {
                AdaptiveWindowState windowState = envState.getWindowState();
                // Compared with equals, so an environment update that leaves the window state
                // unchanged is not passed on.
                if (!windowState.equals(lastAdaptiveWindowState)) {
                    lastAdaptiveWindowState = windowState;
                    onAdaptiveLayoutChanged(windowState);
                }
            });
        }
    }

    /**
     * Last state passed to onAdaptiveLayoutChanged for the current view; null until the first one
     * arrives.
     */
    @Nullable
    private AdaptiveWindowState lastAdaptiveWindowState;

    /** The window environment of the hosting GLActivity; null outside one. */
    @Nullable
    public WindowEnvironmentOwner getWindowEnvironmentOwner() {
        FragmentActivity activity = getActivity();
        // Any other activity, or a detached fragment, gives null, and onViewCreated then skips the
        // window observer.
        return activity instanceof GLActivity ? ((GLActivity) activity).getWindowEnvironmentOwner() : null;
    }

    /** Called with the window size once the view exists and each time the size changes. */
    protected void onAdaptiveLayoutChanged(@NonNull AdaptiveWindowState state) {
    }

    /** The view of this page that lays itself out by the window's width; null for none. */
    @Nullable
    protected View getAdaptiveLayoutView(@NonNull View root) {
        return null;
    }

    /** How far the page's top bar covers the given content view, in pixels; 0 with no top bar over it. */
    public int getTopBarOffset(@NonNull View content) {
        return 0;
    }

    /** A page that hosts a secondary pane returns its pane layout and container here. */
    @Nullable
    protected GLSecondaryPaneHostSpecModel getSecondaryPaneHostSpec(@NonNull View contentView) {
        // Returning non-null makes onViewCreated set the pane container id and lets
        // getSecondaryPaneHost build its binding.
        return null;
    }

    /** The pane layout whose secondary pane shows this page; null when it stands in none. */
    @Nullable
    public GLAdaptivePaneLayout findParentSecondaryPaneHost() {
        return GLSecondaryPaneNavigation.findParentHost(this);
    }

    /**
     * Shows the next page of this flow over this page, in the secondary pane this page stands in.
     * False when this page stands in no pane.
     */
    public boolean pushInCurrentSecondaryPane(@NonNull Class<? extends Fragment> page, @Nullable Bundle args) {
        return GLSecondaryPaneNavigation.pushInCurrentPane(this, page, args);
    }

    /**
     * Closes this page: inside a secondary pane only the page is removed, otherwise the activity
     * finishes. False when nothing could be closed.
     */
    public boolean closeCurrentPage() {
        // The pane check comes first, so a page inside a pane never finishes the activity; the
        // result of the pane removal is returned as is.
        if (findParentSecondaryPaneHost() != null) {
            return GLSecondaryPaneNavigation.removeInCurrentPane(this);
        }
        // Same guard as finishActivity, but reported as false.
        if (getActivity() == null || isActivityFinishing()) {
            return false;
        }
        getActivity().finish();
        return true;
    }

    /**
     * Built lazily by getSecondaryPaneHost and kept once created.
     */
    @Nullable
    private GLSecondaryPaneHostBinding secondaryPaneHost;

    /** The host of this page's own secondary pane; null when the page hosts none. */
    @Nullable
    public IGLSecondaryPaneHost getSecondaryPaneHost() {
        // Created only once a spec exists, which needs a view; before that the call returns null
        // and a later call tries again. The supplier reads the spec from the current view on each
        // use instead of keeping the first one.
        if (secondaryPaneHost == null && getSecondaryPaneHostSpec() != null) {
            secondaryPaneHost = new GLSecondaryPaneHostBinding(getChildFragmentManager(), () -> getSecondaryPaneHostSpec());
        }
        return secondaryPaneHost;
    }

    /** Called with the state of the secondary pane of the host this page stands beside. */
    protected void onParentSecondaryPaneViewportChanged(@NonNull GLSecondaryPaneViewportModel state) {
    }

    @Nullable
    public GLSecondaryPaneHostSpecModel getSecondaryPaneHostSpec() {
        View view = getView();
        // Null before the view is created and after it is destroyed, when getView returns null.
        return view == null ? null : getSecondaryPaneHostSpec(view);
    }
    /**
     * 子类可在参数变化后调用，用于主动重建 PageParam。
     */
    public void rebuildPageParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // pageViewInfo is cleared before getSinglePageInfo runs, so that call does not see the
        // earlier value.
        pageViewInfo = null;
        getSinglePageInfo();
    }
    /**
     * 限制指定 tag 的 Fragment 可达到的最大生命周期状态
     */
    public void setMaxLifeState(Lifecycle.State state, String tag) {
        if (PatchProxy.proxy(new Object[]{state, tag}, this, changeQuickRedirect, false, 85217, new Class[]{Lifecycle.State.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent manager holds this fragment and its siblings, so the tag is looked up among
        // them, not among this fragment's children.
        FragmentManager fragmentManager = this.tryGetParentFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // A fragment that is not added or is being removed is left alone; a missing manager or
            // tag also does nothing.
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                try {
                    // commitAllowingStateLoss lets this run after state is saved; any exception is
                    // printed and swallowed.
                    fragmentManager.beginTransaction().setMaxLifecycle(fragment, state).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 显示loading对话框
     *
     * @param content      内容
     * @param cancelable   是否能够通过back方式取消
     * @param canceledOnTouchOutside 点击周围是否取消
     * @param listener     取消监听
     */
    public void showLoadingDialog(String content, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener listener) {
        if (PatchProxy.proxy(new Object[]{content, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 85207, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // While a dialog shows, a second call is ignored along with its content and listener.
        if (!DialogMaker.isShowing()) {
            DialogMaker.showLoadingDialog(getContext(), content, cancelable, canceledOnTouchOutside, listener);
        }

    }
    public FragmentManager tryGetChildFragmentManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85213, new Class[0], FragmentManager.class);
        if (proxyResult.isSupported) {
            return (FragmentManager) proxyResult.result;
        }
        FragmentActivity activity = this.getActivity();
        // With neither an activity nor a parent the fragment is detached, so null is returned
        // without asking; if getChildFragmentManager still throws, null is returned too.
        if (activity != null || this.getParentFragment() != null) {
            try {
                return this.getChildFragmentManager();
            } catch (Exception e) {
            }
        }

        return null;
    }
    public LifecycleOwner tryGetLifecycleOwner() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85211, new Class[0], LifecycleOwner.class);
        if (proxyResult.isSupported) {
            return (LifecycleOwner) proxyResult.result;
        }
        LifecycleOwner owner;
        try {
            // getViewLifecycleOwner throws when there is no view; the fragment itself, whose
            // lifecycle outlasts the view, is used instead.
            owner = this.getViewLifecycleOwner();
        } catch (Exception e) {
            owner = this;
        }

        return owner;
    }
    public FragmentManager tryGetParentFragmentManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85212, new Class[0], FragmentManager.class);
        if (proxyResult.isSupported) {
            return (FragmentManager) proxyResult.result;
        }
        FragmentActivity activity = this.getActivity();
        // Same guard as tryGetChildFragmentManager: null when detached or when the lookup throws.
        if (activity != null || this.getParentFragment() != null) {
            try {
                return this.getParentFragmentManager();
            } catch (Exception e) {
            }
        }

        return null;
    }
    /**
     * 声明当前 Fragment 是否希望启用可见执行器。
     *
     * 控制执行器中的待执行任务是否会在可见时触发。
     */

    public void useVisibleTaskExecutor(boolean isReady) {
        if (PatchProxy.proxy(new Object[]{new Byte(isReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85215, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the ready flag changes; whether queued tasks then run is up to the executor.
        visibleTaskExecutor.setReadyState(isReady);
    }
    private void logTime(String logType) {

    }
}
