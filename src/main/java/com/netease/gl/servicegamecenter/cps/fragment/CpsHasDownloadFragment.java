/*
 * Shows the user's downloaded game records in a RecyclerView, with a banner that turns on a Wi-Fi
 * auto-update preference. onViewCreated gets the view model and registers for EventBus, then
 * initWidgets builds the list, the divider decoration and the banner click handler. After that,
 * initData observes the view model's game list and calls loadGameRecords; it must run after
 * initWidgets because its observer fills mAdapter. EventBus events reload the list, remove an
 * item, refresh the banner, or handle a sticky intent-change event that fills page-log parameters
 * and may resume a download. Every method first asks PatchProxy, using changeQuickRedirect and a
 * per-method id, whether to return a supplied result instead of running its own body.
 */
package com.netease.gl.servicegamecenter.cps.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.WifiAutoUpdateEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.cps.adapter.GameDownloadManageAdapter;
import com.netease.gl.servicegamecenter.cps.event.CpsIntentChangedEvent;
import com.netease.gl.servicegamecenter.cps.helper.CpsLogHelper;
import com.netease.gl.servicegamecenter.cps.viewmodel.GameDownloadManagerViewModel;
import com.netease.gl.servicegamecenter.databinding.FragmentCpsHasDownloadBinding;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.event.GameDeletedEvent;
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent;
import com.netease.gl.servicegamecenter.log.param.CpsGameManagerPageParam;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mBinding, mContext, mViewModel, mAdapter and mCardLogScrollListener stay null until
 * onCreateView, onViewCreated and initWidgets have run, so any code reachable earlier must check
 * them for null.
 */
public class CpsHasDownloadFragment extends GLFragment {
    /**
     * Static redirect shared by every PatchProxy.proxy call in this class; the anonymous
     * decoration and observer classes each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentCpsHasDownloadBinding mBinding;
    private Context mContext;
    private GameDownloadManagerViewModel mViewModel;
    private GameDownloadManageAdapter mAdapter;
    private CommonCardLogScrollListener mCardLogScrollListener;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static CpsHasDownloadFragment newInstance() {
        // The null target and the true flag tell PatchProxy this is a static method, so there is
        // no instance to pass.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 108656, new Class[0], CpsHasDownloadFragment.class);
        if (proxyResult.isSupported) {
            return (CpsHasDownloadFragment) proxyResult.result;
        }
        return new CpsHasDownloadFragment();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108672, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // handleIntentChanged later casts getSinglePageInfo().param back to
        // CpsGameManagerPageParam, so that cast relies on this method building that parameter
        // type.
        return new PageViewInfo(new CpsGameManagerPageParam(Util.d(""), Util.d(""), Util.d("")));
    }

    @Override
    public void fragmentVisibleChange(boolean visible) {
        // The primitive boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for
        // false.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 108665, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.fragmentVisibleChange(visible);

        // Visibility can change before initWidgets has created the listener, hence the null check.
        if (mCardLogScrollListener != null) {
            mCardLogScrollListener.logWhenPagerCheckoutVisible(visible);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 108657, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // The layout is inflated unattached (false), because the fragment machinery adds the
        // returned root to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cps_has_download, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 108658, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // This context is used later by the layout manager and by the toast in the banner click
        // handler.
        mContext = view.getContext();
        mViewModel = getViewModel(GameDownloadManagerViewModel.class);
        // With a sticky CpsIntentChangedEvent already posted, EventBus delivers it during this
        // call, before initWidgets and initData run. That works only because handleIntentChanged
        // uses neither the binding views nor the adapter.
        EventbusUtil.register(this);

        initWidgets();
        initData();
    }

    private void initWidgets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108662, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.rvGameRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GameDownloadManageAdapter((GLActivity) getActivity(), this);
        // The adapter's callback switches the loading widget to state 4, which is the state
        // configured below with the empty-list image and text.
        mAdapter.setCallback(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108676, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            mBinding.loadingWidget.onStateChanged(4);
        });
        mBinding.rvGameRecord.setAdapter(mAdapter);
        mBinding.rvGameRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Both pixel sizes are computed once when the decoration is created, using the
            // application context.
            final int dp16 = DisplayUtil.dip2px(AppProfile.getContext(), 16);
            final int dp1 = DisplayUtil.dip2px(AppProfile.getContext(), 1);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 108679, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    int position = parent.getChildAdapterPosition(view);
                    // Every item except the last gets a 1dp bottom gap. With 5 items, positions 0
                    // to 3 get dp1 and position 4 gets 0. A view with no adapter position (-1)
                    // also counts as below count-1 and gets the gap.
                    if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = dp1;
                    } else {
                        outRect.bottom = 0;
                    }
                } catch (Exception ignored) {

                }
            }

            // Draws a divider below every child except the last one, inset by 16dp on both sides.
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 108680, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // A new Paint is created on every draw pass.
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor(Util.d("")));
                    int childCount = parent.getChildCount();
                    int left = parent.getPaddingLeft();
                    left += dp16;
                    int right = parent.getWidth();
                    right -= parent.getPaddingRight();
                    right -= dp16;
                    // The loop covers visible children rather than adapter items. With 3 children
                    // on screen, lines are drawn under children 0 and 1 only, so the lowest
                    // visible child never gets a line, even if more items follow off screen.
                    for (int i = 0; i < childCount - 1; i++) {
                        View child = parent.getChildAt(i);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The line starts at the child's bottom edge plus its bottom margin, so it
                        // fills the 1dp gap that getItemOffsets reserved.
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + dp1;
                        c.drawRect(left, top, right, bottom, paint);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // State 4 is paired here with the empty image and text; initData and the adapter callback
        // both switch to this state.
        mBinding.loadingWidget.putImageRes(4, R.drawable.pic_byebye);
        mBinding.loadingWidget.putStateText(4, R.string.game_manage_empty);

        // The listener is built around the RecyclerView and used for card exposure logging, both
        // in fragmentVisibleChange and after each list load.
        mCardLogScrollListener = new CommonCardLogScrollListener(mBinding.rvGameRecord);

        mBinding.oneKeyOpen.setOnClickListener(v -> {
            // The click is tracked before the PatchProxy check, so it is recorded even when the
            // body is redirected.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 108675, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            CpsLogHelper.getInstance().logEventWithPageId(Util.d(""), PageUtils.findPageId(this));
            // Order in this handler: log the click, store a true preference flag, refresh the
            // banner, show a success toast, then send the game configuration to the server.
            GlSharePreferencesUtil.putBoolean(getContext(), Util.d(""), true);
            updateAutoUpdateLy();
            ToastUtil.showToast(mContext, getString(R.string.cps_open_success));
            updateGameConfData();
        });
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108663, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // First-run setup: if initKey has not been set, two flags are written as true. The second
        // one is initKey itself, so this block runs only while that preference is absent.
        String initKey = Util.d("");
        if (!GlSharePreferencesUtil.getBoolean(getContext(), initKey, false)) {
            GlSharePreferencesUtil.putBoolean(getContext(), Util.d(""), true);
            GlSharePreferencesUtil.putBoolean(getContext(), initKey, true);
        }
        updateAutoUpdateLy();
        updateGameConfData();
        // State 2 is set before loading starts and is replaced by state 1 or state 4 when the list
        // arrives.
        mBinding.loadingWidget.onStateChanged(2);
        // The observer is bound to the view lifecycle, so it stops receiving values once the view
        // is destroyed. It runs again for every new list the view model emits, including after the
        // reloads triggered by UpdateGameCenterEvent.
        mViewModel.getGameListLD().observe(getViewLifecycleOwner(), gameList -> {
            if (PatchProxy.proxy(new Object[]{gameList}, this, changeQuickRedirect, false, 108673, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            // A list with items shows the content (state 1) and replaces the adapter data.
            // Otherwise the empty state 4 is shown and the adapter keeps whatever it held before.
            if (CollectionUtil.isNoEmpty(gameList)) {
                mBinding.loadingWidget.onStateChanged(1);
                mAdapter.init(gameList);

                // Exposure is computed in a posted runnable so it runs after the current
                // main-thread work. This gives the RecyclerView a chance to lay out the new items
                // before visible cards are looked up.
                mBinding.rvGameRecord.post(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108674, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    if (mCardLogScrollListener != null) {
                        mCardLogScrollListener.initVisibleCardAndExposure();
                    }
                });
            } else {
                mBinding.loadingWidget.onStateChanged(4);
            }
        });
        // The load is started only after the observer is attached, so its result is delivered to
        // it.
        mViewModel.loadGameRecords();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGameCenterEvent event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 108667, new Class[]{UpdateGameCenterEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only a status of exactly 1 triggers a reload; a null event or any other status is
        // ignored.
        if (event != null && event.status == 1) {
            mViewModel.loadGameRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDeletedEvent event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 108666, new Class[]{GameDeletedEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // mAdapter is null until initWidgets runs. event.gameInfo is passed to the adapter without
        // a null check.
        if (mAdapter != null) {
            mAdapter.remove(event.gameInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAutoUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 108659, new Class[]{WifiAutoUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event != null) {
            updateAutoUpdateLy();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CpsIntentChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 108668, new Class[]{CpsIntentChangedEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // The sticky copy is removed before handling, so the same event is not delivered again to
        // later registrations.
        EventbusUtil.removeSticky(CpsIntentChangedEvent.class);
        if (event != null) {
            handleIntentChanged(event);
        }
    }

    private void handleIntentChanged(CpsIntentChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 108669, new Class[]{CpsIntentChangedEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        CpsGameManagerPageParam param = (CpsGameManagerPageParam) getSinglePageInfo().param;
        // A nonzero fromPushVersion selects the push path. With 0, only openFrom is set and
        // nothing else changes.
        final boolean isPush = event.fromPushVersion != 0;
        param.openFrom = isPush ? Util.d("") : Util.d("");
        if (isPush) {
            // The lookup goes from app key to cached game, then to the downloading entry for its
            // first APK download. A null at any step skips the rest.
            GameInfoEntity gameInfo = GameCenterCache.getInstance().getByAppkey(event.appKey);
            if (gameInfo != null) {
                GameInfoEntity gameInfo1 = GLGameDownloader.getInstance().getDownloadingGame(gameInfo.getApkDownload1());
                if (gameInfo1 != null) {
                    GameDownloadTaskRecordEntity recordEntity = gameInfo1.getDownloadTaskRecordEntity();
                    GameDownloadInfo downloadInfo = gameInfo1.getDownloadInfo();
                    if (recordEntity != null && downloadInfo != null) {
                        // extraData is filled only when both the task record and the download info
                        // exist. traceInstall checks these again itself before posting.
                        JsonObject jsonObject = getJsonObject(event, recordEntity, downloadInfo);
                        param.extraData = JsonUtil.toJsonString(jsonObject);
                    }
                    traceInstall(gameInfo1, event.fromPushVersion);
                }

                // The resume request uses the downloading entry found above, and is made whenever
                // the cached game exists and isResume is set.
                if (event.isResume) {
                    GLGameDownloader.getInstance().start(gameInfo1);
                }
            }
        }
    }


    @NonNull
    private static JsonObject getJsonObject(CpsIntentChangedEvent event, GameDownloadTaskRecordEntity recordEntity, GameDownloadInfo downloadInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, recordEntity, downloadInfo}, null, changeQuickRedirect, true, 108671, new Class[]{CpsIntentChangedEvent.class, GameDownloadTaskRecordEntity.class, GameDownloadInfo.class}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }

        // Builds a seven-property JSON object from the download status, the task record fields,
        // one fixed string value and the push version. traceInstall builds the same properties.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), downloadInfo.status);
        jsonObject.addProperty(Util.d(""), recordEntity.getTaskTypeNotBlank());
        jsonObject.addProperty(Util.d(""), recordEntity.clkDownloadId);
        jsonObject.addProperty(Util.d(""), recordEntity.squareId);
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), recordEntity.startDownloadMode);
        jsonObject.addProperty(Util.d(""), event.fromPushVersion);
        return jsonObject;
    }

    /**
     * Posts a UtmSchemeEvent carrying the JSON string. It returns without posting if the game, its
     * task record or its download info is null.
     */
    private void traceInstall(GameInfoEntity gameInfo, int fromPushVersion) {
        if (PatchProxy.proxy(new Object[]{gameInfo, new Integer(fromPushVersion)}, this, changeQuickRedirect, false, 108670, new Class[]{GameInfoEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (gameInfo == null) {
            return;
        }

        GameDownloadTaskRecordEntity recordEntity = gameInfo.getDownloadTaskRecordEntity();
        GameDownloadInfo downloadInfo = gameInfo.getDownloadInfo();
        if (recordEntity == null || downloadInfo == null) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), downloadInfo.status);
        jsonObject.addProperty(Util.d(""), recordEntity.getTaskTypeNotBlank());
        jsonObject.addProperty(Util.d(""), recordEntity.clkDownloadId);
        jsonObject.addProperty(Util.d(""), recordEntity.squareId);
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), recordEntity.startDownloadMode);
        jsonObject.addProperty(Util.d(""), fromPushVersion);

        EventbusUtil.post(new UtmSchemeEvent(Util.d(""), JsonUtil.toJsonString(jsonObject)));
    }

    private void updateAutoUpdateLy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108660, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With the flag true, the opt-in row is hidden and the "already open" text and dot are
        // shown. With false (also the default when unset), the reverse happens.
        boolean hasOpenWifi = GlSharePreferencesUtil.getBoolean(getContext(), Util.d(""), false);
        mBinding.openWifiRl.setVisibility(hasOpenWifi ? View.GONE : View.VISIBLE);
        mBinding.hasOpenWifiAutoDownloadTv.setVisibility(hasOpenWifi ? View.VISIBLE : View.GONE);
        mBinding.dot.setVisibility(hasOpenWifi ? View.VISIBLE : View.GONE);

        // While the opt-in row is shown, an event is logged every time this runs: from initData,
        // from the banner click and from each WifiAutoUpdateEvent.
        if (!hasOpenWifi) {
            CpsLogHelper.getInstance().logEventWithPageId(Util.d(""), PageUtils.findPageId(this));
        }
    }

    private void updateGameConfData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108661, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // When the user is not logged in, no configuration is sent.
        if (!RepoHelper.isLogined()) {
            return;
        }

        boolean hasOpenWifi = GlSharePreferencesUtil.getBoolean(getContext(), Util.d(""), false);
        // The configuration key sent to the server depends on the current preference flag.
        String key = hasOpenWifi ? Util.d("") : Util.d("");
        LiveData<GLProtoResult> liveData = mViewModel.updateGameConf(Util.d(""), key);
        // The LiveData is observed forever, so it is not tied to any lifecycle. The observer
        // removes itself on its first value, which makes it a one-shot listener whose result is
        // not used.
        Observer<GLProtoResult> observer = new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GLProtoResult glResp) {
                if (PatchProxy.proxy(new Object[]{glResp}, this, changeQuickRedirect, false, 108677, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
            }
        };
        liveData.observeForever(observer);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108664, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // Disposes the container and unregisters from EventBus only when the fragment itself is
        // destroyed, not when its view is destroyed.
        mCompositeDisposable.dispose();
        EventbusUtil.unregister(this);
    }
}
