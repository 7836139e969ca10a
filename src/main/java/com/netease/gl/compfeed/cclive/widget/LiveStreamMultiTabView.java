/*
 * Shows live-stream previews for a list of CC rooms in a ViewPager2, with a row of avatar tabs,
 * and opens a room when a tab or a page is tapped. Data comes in two ways: as ccIds through
 * setCcIdList, which fetches entities through LiveDataManager and passes them to setData, or as
 * entities passed directly to setData. setData rebuilds the tabs and creates the adapter once. It
 * resets the adapter and restarts the preview only when the ordered list of ccIds has changed.
 * currentPosition is the shared index that ties together the pager page, the selected tab and the
 * running preview. Hosts control the lifecycle with pausePreview/resumePreview,
 * stopDataRefresh/resumeDataRefresh and destroy, while window attach and detach restart and stop
 * previews themselves.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.log.CCLiveLogger;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 多Tab直播预览组件
 * 使用ViewPager2展示直播预览，并显示Tab列表
 */
public class LiveStreamMultiTabView extends FrameLayout {

    private static final String TAG = "LiveStreamMultiTab";

    /**
     * Entities currently shown; index i is pager page i and tab i. setData replaces it by
     * reference, so the caller's list is kept as is.
     */
    private List<CCLiveEntity> liveList = new ArrayList<>();
    /**
     * Copy of the ccIds last passed to setCcIdList, so later changes to the caller's list cannot
     * make the equality check pass by accident.
     */
    private List<Long> currentCcIdList = new ArrayList<>(); // 当前使用的ccId列表

    private ViewPager2 vpLivePreview;
    private LinearLayout llTabContainer;
    private LiveStreamMultiTabAdapter adapter;
    private LiveDataManager liveDataManager; // 数据拉取管理器
    private String source;

    /**
     * One tab view per liveList entry, in order; updateTabSelection selects index i when i equals
     * currentPosition.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * Only gets animation views actually found in a tab layout, so its indices need not line up
     * with tabViews.
     */
    private List<SVGAImageView> tabSvgaViews = new ArrayList<>();
    /**
     * Page whose preview should be playing; setData resets it to 0 when it falls outside a new
     * list.
     */
    private int currentPosition = 0;
    /**
     * True while a tab tap opens a room, so the page-change callback that follows only updates
     * selection and starts no preview.
     */
    private boolean isEnteringLiveRoom = false;

    /**
     * The adapter's provider lambda reads this field at call time, so a fragment set after the
     * adapter is created is still seen.
     */
    private Fragment fragment;

    public interface FragmentProvider {
        Fragment getFragment();
    }

    public LiveStreamMultiTabView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStreamMultiTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStreamMultiTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnVisibilityChangedListener visibilityChangedListener;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_live_stream_multi_tab, this, true);

        vpLivePreview = findViewById(R.id.vp_live_preview);
        llTabContainer = findViewById(R.id.ll_tab_container);

        // 初始化数据管理器
        liveDataManager = new LiveDataManager();

        // ViewPager2 keeps one page on each side of the current page built.
        vpLivePreview.setOffscreenPageLimit(1);
        vpLivePreview.setUserInputEnabled(false); // 禁用用户滑动，只允许点击Tab切换

        // 设置页面切换监听
        vpLivePreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChanged(position);
            }
        });

    }

    /**
     * 设置ccId列表，内部自动拉取数据并展示预览
     * 当列表变化时自动重新拉取
     *
     * @param ccIds 需要展示预览的ccId列表
     * @param source 来源标识
     */
    public void setCcIdList(List<Long> ccIds, String source) {
        // 如果列表没变化，不需要重新拉取
        if (ccIds != null && ccIds.equals(currentCcIdList)) {
            LogUtil.d(Util.d(""), Util.d(""));
            return;
        }

        // Stored before the fetch; the callback reads this.source when it fires, so it uses the
        // most recently set source.
        this.source = source;
        this.currentCcIdList = ccIds != null ? new ArrayList<>(ccIds) : new ArrayList<>();

        // 拉取数据
        liveDataManager.setCcIdList(ccIds, entities -> {
            LogUtil.d(Util.d(""), Util.d("") + (entities != null ? entities.size() : 0));
            if (entities != null && !entities.isEmpty()) {
                setVisibility(VISIBLE);
                setData(entities, this.source);
                // 通知外部可见性变化
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onVisibilityChanged(true);
                }
            } else {
                setVisibility(GONE);
                // 通知外部可见性变化
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onVisibilityChanged(false);
                }
            }
        });
    }

    /**
     * 设置直播列表数据
     *
     * @param list 直播列表
     */
    public void setData(List<CCLiveEntity> list) {
        setData(list, null);
    }

    /**
     * 设置直播列表数据
     *
     * @param list 直播列表
     * @param source 来源,business
     */
    public void setData(List<CCLiveEntity> list, String source) {
        LogUtil.d(Util.d(""), Util.d("") + (list != null ? list.size() : 0) + Util.d("") + source);
        // Returns before liveList is assigned, so the old entries stay and the next non-empty call
        // is compared against them.
        if (list == null || list.isEmpty()) {
            cleanupPreview();
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // 记住切换前的位置
        int savedPosition = currentPosition;
        // 判断列表是否真的变化了
        boolean listChanged = isLiveListChanged(this.liveList, list);
        LogUtil.d(Util.d(""), Util.d("") + listChanged);



        // 列表变化时清理预览
        if (listChanged) {
            // Stops and releases every preview holder before the adapter gets the new data.
            cleanupPreview();
        }
        this.liveList = list;
        this.source = source;

        // 如果只有一个，隐藏Tab
        if (list.size() == 1) {
            llTabContainer.setVisibility(GONE);
        } else {
            // 创建Tab按钮
            llTabContainer.setVisibility(VISIBLE);
            createTabs();
            updateTabSelection();
        }

        // 创建或刷新适配器
        if (adapter == null || listChanged) {
            if (adapter == null) {
                adapter = new LiveStreamMultiTabAdapter(source, entity -> {
                    // 进入CCLive房间
                    launchCCLiveRoom(entity);
                }, () -> fragment);
                vpLivePreview.setAdapter(adapter);
            }
            adapter.setData(list);

            // 尝试恢复位置，如果合法的话，否则重置为0
            int targetPosition = (savedPosition >= 0 && savedPosition < list.size())
                            ? savedPosition : 0;

            // 设置当前位置
            vpLivePreview.post(() -> {
                vpLivePreview.setCurrentItem(targetPosition, false);
                currentPosition = targetPosition;
                updateTabSelection();

                // 确保预览正常加载
                if (adapter != null) {
                    adapter.startPreview(targetPosition);
                }
            });
        } else {
            LogUtil.d(Util.d(""), Util.d(""));
        }
    }

    /**
     * Compares ccIds position by position, so the same rooms in a new order count as a change. A
     * null list, a different size, or an old entry with a null entity or null ccId also returns
     * true, even if the new side is null too.
     */
    private boolean isLiveListChanged(List<CCLiveEntity> oldList, List<CCLiveEntity> newList) {
        if (oldList == null || newList == null) {
            return true;
        }

        if (oldList.size() != newList.size()) {
            return true;
        }

        for (int i = 0; i < oldList.size(); i++) {
            CCLiveEntity oldEntity = oldList.get(i);
            CCLiveEntity newEntity = newList.get(i);
            String oldId = oldEntity != null ? oldEntity.getCcId() : null;
            String newId = newEntity != null ? newEntity.getCcId() : null;
            if (oldId == null || !oldId.equals(newId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 清理预览资源
     */
    private void cleanupPreview() {
        // Also releases holders, unlike pausePreviewInternal, which only stops previews.
        if (adapter != null) {
            adapter.stopAllPreviews();
            adapter.releaseAllHolders();
        }
        stopTabSvgaAnimations();
    }

    /**
     * 创建Tab按钮
     */
    private void createTabs() {
        // Clears the old tabs and both lists so the new indices start at 0 and match liveList.
        llTabContainer.removeAllViews();
        tabViews.clear();
        tabSvgaViews.clear();

        for (int i = 0; i < liveList.size(); i++) {
            CCLiveEntity entity = liveList.get(i);

            View tabView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_live_stream_tab_button, llTabContainer, false);

            ImageView ivAvatar = tabView.findViewById(R.id.iv_avatar);
            TextView tvNickname = tabView.findViewById(R.id.tv_nickname);
            SVGAImageView svgaView = tabView.findViewById(R.id.svga_playing);

            // 加载头像
            if (entity.getPurl() != null && !entity.getPurl().isEmpty()) {
                GLImageLoader.build(ivAvatar)
                        .options()
                        .setNosSizeType(NosURLStrategy.SizeType.Nop)
                        .load(entity.getPurl())
                        .into(ivAvatar);
            }

            // 设置昵称
            if (entity.getNickname() != null && !entity.getNickname().isEmpty()) {
                tvNickname.setText(entity.getNickname());
            }

            // 启动小图标SVGA动画
            if (svgaView != null) {
                LivingSvgaHelper.startLivingRedSVGA(svgaView);
                tabSvgaViews.add(svgaView);
            }

            // 设置点击事件:点击进入对应直播间
            final int position = i;
            tabView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                launchCCLiveRoomFromTab(entity, position);
            });

            llTabContainer.addView(tabView);
            tabViews.add(tabView);

        }
    }

    /**
     * 点击Tab进入直播间
     */
    private void launchCCLiveRoomFromTab(CCLiveEntity entity, int position) {
        // Set before setCurrentItem so that the onPageChanged it triggers sees the flag and skips
        // startPreview.
        isEnteringLiveRoom = true;

        // 如果点击的不是当前页面，先切换到对应页面（不触发预览加载）
        if (position != currentPosition) {
            // 停止原有预览
            if (adapter != null) {
                // Previews stop here because the page switch below will not start a new one while
                // the flag is set.
                adapter.stopAllPreviews();
            }

            // 切换到对应页面
            vpLivePreview.setCurrentItem(position, false);
        }

        // 启动CC直播间
        launchCCLiveRoomWithSource(entity, getTabSourceFromPreviewSource(source));

        // 延迟更新标志位
        vpLivePreview.post(() -> isEnteringLiveRoom = false);
    }

    /**
     * 页面切换处理
     */
    private void onPageChanged(int position) {
        // Selecting the page that is already current does nothing.
        if (position == currentPosition) {
            return;
        }

        // 如果正在进入直播间，只更新选中状态，不启动预览
        if (isEnteringLiveRoom) {
            currentPosition = position;
            updateTabSelection();
            return;
        }

        // 停止之前的预览
        if (adapter != null) {
            // Stopping every preview before starting one keeps at most one page playing.
            adapter.stopAllPreviews();
        }

        currentPosition = position;
        updateTabSelection();

        // 启动新位置的预览
        if (adapter != null) {
            adapter.startPreview(position);
        }
    }

    /**
     * 更新Tab选中状态
     */
    private void updateTabSelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == currentPosition);
        }
    }

    /**
     * 进入CCLive直播间
     */
    private void launchCCLiveRoom(CCLiveEntity entity) {
        launchCCLiveRoomWithSource(entity, source);
    }

    /**
     * 进入CCLive直播间（带自定义来源）
     */
    private void launchCCLiveRoomWithSource(CCLiveEntity entity, String roomSource) {
        // The enter-room event is logged before previews stop and the SDK opens the room.
        String findPageId = getPageId();

        // 埋点：点击进入直播间
        CCLiveLogger.INSTANCE.clkEnterLiveRoom(findPageId,
                entity.getCcUid(), entity.getNickname(), entity.getRoomId(), entity.getChannelId(),
                roomSource);

        // 停止所有预览
        if (adapter != null) {
            adapter.stopAllPreviews();
        }
        // Tab animations stop here too; resumePreview or a reattach starts them again.
        stopTabSvgaAnimations();

        // 调用CCLiveSdk进入直播间
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(getContext(), entity, "", roomSource, null);
    }

    /**
     * 暂停预览
     */
    private void pausePreviewInternal() {
        if (adapter != null) {
            adapter.stopAllPreviews();
        }
        stopTabSvgaAnimations();
    }

    /**
     * 恢复预览
     */
    public void resumePreview() {
        // With an empty list no preview starts, but tab animations still resume.
        if (adapter != null && liveList.size() > 0) {
            adapter.startPreview(currentPosition);
        }
        resumeTabSvgaAnimations();
    }

    /**
     * 恢复数据刷新
     */
    public void resumeDataRefresh() {
        if (liveDataManager != null) {
            liveDataManager.resume();
        }
    }

    /**
     * 停止数据刷新
     */
    public void stopDataRefresh() {
        if (liveDataManager != null) {
            liveDataManager.pause();
        }
    }

    public void pausePreview() {
        pausePreviewInternal();
    }

    /**
     * 获取页面ID
     */
    private String getPageId() {
        // Uses the fragment when one was set, otherwise the view's context.
        String findPageId = "";
        if (fragment != null) {
            findPageId = PageUtils.findPageId(fragment);
        } else {
            findPageId = PageUtils.findPageId(this.getContext());
        }
        return findPageId;
    }

    /**
     * 将预览模块的source格式转换为Tab的source格式
     * @param previewSource 预览模块的source
     * @return Tab的source
     */
    private String getTabSourceFromPreviewSource(String previewSource) {
        // The result defaults to the first constant. Only a previewSource equal to the second
        // compared constant maps to a different one, and a null previewSource gets the default.
        String tabSource = Util.d("");
        if (Util.d("").equals(previewSource)) {
            return tabSource;
        }
        if (Util.d("").equals(previewSource)) {
            return Util.d("");
        }

        return tabSource;
    }

    /**
     * 销毁视图
     */
    public void destroy() {
        LogUtil.d(Util.d(""), Util.d(""));
        // Releases the preview holders and destroys the data manager; the adapter and tab views
        // stay attached to this view.
        cleanupPreview();
        // 销毁数据管理器
        if (liveDataManager != null) {
            liveDataManager.destroy();
        }
    }

    // ========== Tab SVGA动画控制 ==========

    /**
     * 停止所有Tab头像上的SVGA动画
     */
    private void stopTabSvgaAnimations() {
        // Null entries are skipped, though createTabs adds only non-null views.
        for (SVGAImageView svgaView : tabSvgaViews) {
            if (svgaView != null) {
                LivingSvgaHelper.stopSVGA(svgaView);
            }
        }
    }

    /**
     * 恢复所有Tab头像上的SVGA动画
     */
    private void resumeTabSvgaAnimations() {
        for (SVGAImageView svgaView : tabSvgaViews) {
            if (svgaView != null) {
                LivingSvgaHelper.startLivingRedSVGA(svgaView);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(Util.d(""), Util.d("") + liveList.size());
        // 重新 attach 时触发预览
        if (adapter != null && liveList.size() > 0) {
            adapter.startPreview(currentPosition);
        }
        // 恢复Tab头像上的SVGA动画
        resumeTabSvgaAnimations();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops previews without releasing holders, so onAttachedToWindow can restart them.
        super.onDetachedFromWindow();
        LogUtil.d(Util.d(""), Util.d(""));
        // detach 时停止所有预览，但不释放 Holder
        pausePreviewInternal();
    }
}
