/*
 * Shows a sticker picker panel: a pager of sticker groups with a tab strip, plus close and confirm
 * icons. The fragment inflates the panel once, then builds a StickerAdapter that asks the shared
 * EditorStickerDataUtils for group summaries and rebuilds its pages whenever data arrives. Sticker
 * taps pass through an inner listener, which records the chosen path, forwards the tap to the
 * outer listener and logs it. An UpdateStickerEvent on EventBus refreshes the favourites page.
 * Call setFromPage before the view is created, and call release to unregister from EventBus.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditPageLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.SlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.sticker.EditorFavStickerView;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.sticker.EditorStickerView;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EditorStickerDataUtils;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerSummary;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerFragment extends DiskLogFragment {
    /**
     * Kept across onCreateView calls, so the layout is inflated only once and the same view tree
     * is returned each time afterwards.
     */
    private View mRootView;

    /**
     * Shared with the adapter and every page view; it holds the from-page value that the logging
     * calls read and delivers the summary data.
     */
    private EditorStickerDataUtils summaryUtils = new EditorStickerDataUtils();

    private AdvancedPagerSlidingTabStrip indicatorView;
    private ViewPager vpSticker;
    private ImageView ivClose;
    private ImageView ivOk;

    /**
     * Set from outside through setPanelClickListener and may be null, so every forward checks it
     * first.
     */
    private VideoEditorStickerPanel.StickerPanelClickListener mPanelClickListener;
    private VideoEditorStickerPanel.StickerPanelClickListener innerStickerClickListener;
    private long startTime = 0L;

    public StickerFragment() {
    }

    public static StickerFragment newInstance() {
        StickerFragment fragment = new StickerFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.view_video_editor_sticker_panel, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        EventbusUtil.register(this);
    }

    /**
     * The path of the most recently tapped sticker, written by the inner listener before it
     * forwards the tap.
     */
    private String choosePath;

    private void initView() {
        indicatorView = mRootView.findViewById(R.id.indicator_view);
        vpSticker = mRootView.findViewById(R.id.vp_sticker);
        ivClose = mRootView.findViewById(R.id.iv_sticker_close);
        ivOk = mRootView.findViewById(R.id.iv_sticker_ok);
        // Its cancel and ok callbacks are empty because the close and ok icons call the outer
        // listener directly.
        innerStickerClickListener = new VideoEditorStickerPanel.StickerPanelClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOkClick() {

            }

            @Override
            public void onStickerClick(String choosePath, String stickerId, int time, String name, String stickerName, int editorTime, String enterType) {
                StickerFragment.this.choosePath = choosePath;
                if (mPanelClickListener != null) {
                    mPanelClickListener.onStickerClick(StickerFragment.this.choosePath, stickerId, time, name, stickerName, editorTime, enterType);
                }
                // The second argument is 5 when the from-page is 1 and 4 otherwise; with fromPage
                // 2 the call logs source 2 and type 4.
                VideoEditPageLogHelper.logClickSticker(summaryUtils.getFromPage(), summaryUtils.getFromPage() == 1 ? 5 : 4, stickerId,stickerName, time, editorTime,name,enterType);
            }
        };
        // The adapter captures getFromPage() here, so setFromPage must be called before the view
        // is created for the adapter to see the value; the logging calls read summaryUtils afresh
        // each time.
        StickerAdapter stickerAdapter = new StickerAdapter(summaryUtils, indicatorView, innerStickerClickListener, summaryUtils.getFromPage());
        vpSticker.setAdapter(stickerAdapter);
        // The tab strip is bound only after the adapter is set, so it reads a pager that already
        // has an adapter.
        indicatorView.setViewPager(vpSticker);
        ivClose.setOnClickListener(view -> {
            if (mPanelClickListener != null) {
                mPanelClickListener.onCancelClick();
            }
        });
        ivOk.setOnClickListener(view -> {
            if (mPanelClickListener != null) {
                mPanelClickListener.onOkClick();
            }
        });
    }

    public void setFromPage(int fromPage) {
        summaryUtils.setFromPage(fromPage);
    }

    /**
     * Pairs with the register call in onViewCreated and also frees the data helper.
     */
    public void release() {
        summaryUtils.release();
        EventbusUtil.unregister(this);
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateStickerEvent event) {
        onUpdateFavSticker();
    }

    /**
     * Does nothing until initView has set the pager and its adapter.
     */
    public void onUpdateFavSticker() {
        if (vpSticker != null && vpSticker.getAdapter() != null && vpSticker.getAdapter() instanceof StickerAdapter) {
            ((StickerAdapter) vpSticker.getAdapter()).updateFavSticker();
        }
    }

    /**
     * Supplies one page per sticker group and tab info to the strip; position 0 is a favourites
     * page shown as an icon tab, and every other position is a named group.
     */
    public static class StickerAdapter extends PagerAdapter implements AdvancedPagerSlidingTabStrip.MixTabProvider<Integer> {
        private AdvancedPagerSlidingTabStrip slidingTabStrip;
        private int fromPage;
        /**
         * Page views cached by position; destroyItem only detaches a view, so a later
         * instantiateItem reuses the cached instance.
         */
        private Map<Integer, View> pages = new HashMap<>();
        private List<EditorStickerSummary> editorStickerSummaryList = new ArrayList<>();
        private EditorStickerDataUtils summaryUtils;
        private VideoEditorStickerPanel.StickerPanelClickListener clickListener;

        public StickerAdapter(EditorStickerDataUtils editorStickerDataUtils, AdvancedPagerSlidingTabStrip indicatorView, VideoEditorStickerPanel.StickerPanelClickListener innerStickerClickListener, int fromPage) {
            this.summaryUtils = editorStickerDataUtils;
            this.slidingTabStrip = indicatorView;
            this.clickListener = innerStickerClickListener;
            this.fromPage = fromPage;
            // The callback is registered before getSummary(0) so that the first delivery cannot be
            // missed.
            editorStickerDataUtils.setSummaryDataCallBack(new EditorStickerDataUtils.SummaryDataCallBack() {
                @Override
                public void onGetData(int update, List<EditorStickerSummary> editorStickerSummaries) {
                    // A zero update flag resets the list to just the favourites slot, and any
                    // other flag appends. For example, update 0 with three summaries, one of them
                    // null, gives a size of 3; a following update 1 with two summaries gives 5.
                    if (update == 0) {
                        editorStickerSummaryList.clear();
                        // Position 0 is reserved for the favourites tab
                        String placeholder = Util.d("");
                        editorStickerSummaryList.add(new EditorStickerSummary(placeholder, placeholder));
                    }
                    if (editorStickerSummaries != null && editorStickerSummaries.size() > 0) {
                        for (int i = 0; i < editorStickerSummaries.size(); i++) {
                            if (editorStickerSummaries.get(i) != null) {
                                editorStickerSummaryList.add(editorStickerSummaries.get(i));
                            }
                        }
                    }
                    // Both the pager and the tab strip are notified so that tab titles and icons
                    // stay in step with the pages.
                    notifyDataSetChanged();
                    indicatorView.notifyDataSetChanged();
                }
            });
            // Starts the load with argument 0; results come back through the callback above, which
            // may run after the constructor returns.
            editorStickerDataUtils.getSummary(0);
        }

        @Override
        public int getCount() {
            return editorStickerSummaryList.size();
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager treat every item as changed on notifyDataSetChanged, so all pages
            // are re-instantiated from the cache after each data delivery.
            return POSITION_NONE;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            if (view == null) {
                String groupId = null;
                String groupName = null;
                if (position >= 0 && position < editorStickerSummaryList.size()) {
                    groupId = editorStickerSummaryList.get(position).id;
                    groupName = editorStickerSummaryList.get(position).name;
                }
                // Position 0 gets the favourites view, which updateFavSticker can later refresh.
                if (position == 0) {
                    view = new EditorFavStickerView(container.getContext(), groupId, summaryUtils, clickListener, groupName, position);
                } else {
                    view = new EditorStickerView(container.getContext(), groupId, summaryUtils, clickListener, groupName, position);
                }
                pages.put(position, view);
            }
            // A cached view is attached again here, so it must have been detached by destroyItem
            // before this call.
            container.addView(view);
            VideoEditPageLogHelper.logExposeStickerTab(summaryUtils.getFromPage(), editorStickerSummaryList.get(position).name, summaryUtils.getFromPage()==1 ? 5 : 4);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Returns the favourites drawable for every position; isIcon limits icon tabs to position
         * 0.
         */
        @Override
        public Integer getPageIcon(int position) {
            return R.drawable.ic_ediotr_sticker_fav;
        }

        @Override
        public Rect getPageIconBounds(int position) {
            // The icon is a square 17dp on each side, converted to pixels.
            int w = ScreenUtil.dip2px(17.0F);
            return new Rect(0, 0, w, w);
        }

        @Override
        public Integer getPageSelectIcon(int position) {
            return R.drawable.ic_ediotr_sticker_fav;
        }

        @Override
        public boolean isIcon(int position) {
            return position == 0;
        }

        @Override
        public String getTitleTag(int position) {
            return null;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position < 0 || position >= editorStickerSummaryList.size()) {
                return null;
            }

            if (position == 0) {
                // The favourites tab uses an icon, so its title is empty rather than the
                // placeholder's name.
                return "";
            }
            return editorStickerSummaryList.get(position).name;
        }

        public void updateFavSticker() {
            // Refreshes only if the favourites page has already been built; before that, nothing
            // is updated.
            if (pages.size() > 0 && pages.get(0) != null && pages.get(0) instanceof EditorFavStickerView) {
                ((EditorFavStickerView) pages.get(0)).update();
            }
        }
    }

    /**
     * Read at click time, so it can be set or replaced at any point before or after the view is
     * created.
     */
    public void setPanelClickListener(VideoEditorStickerPanel.StickerPanelClickListener listener) {
        this.mPanelClickListener = listener;
    }
}
