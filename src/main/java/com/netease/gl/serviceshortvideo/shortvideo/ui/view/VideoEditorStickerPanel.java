/*
 * Shows a sticker picker panel: a ViewPager of sticker sets under a tab strip, plus close and
 * confirm buttons that hide the panel. loadData passes optional bag ids to StickerAdapter. The
 * adapter registers a callback on the shared EditorStickerDataUtils and asks it for summaries,
 * either paged from 0 or filtered by those ids. Each callback rebuilds or extends the summary list
 * and refreshes both the pager and the tabs. With no ids, an extra favourites entry takes position
 * 0 and is shown as an icon tab backed by EditorFavStickerView. Sticker clicks from pages pass
 * through an inner listener that records the choice, forwards it and logs it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditPageLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.SlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.sticker.EditorFavStickerView;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.sticker.EditorStickerView;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EditorStickerDataUtils;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerSummary;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoEditorStickerPanel extends LinearLayout {

    private ImageView ivClose;
    private ImageView ivOk;
    private AdvancedPagerSlidingTabStrip indicatorView;
    private ViewPager vpSticker;
    private StickerAdapter mStickerAdapter;
    /**
     * One instance is shared by the panel, the adapter and every page it builds, so setFromPage
     * and onDestroy affect all of them.
     */
    private EditorStickerDataUtils summaryUtils = new EditorStickerDataUtils();

    private StickerPanelClickListener mPanelClickListener;
    /**
     * Holds the first argument of the most recent sticker click.
     */
    private String choosePath;

    /**
     * Read only when loadData runs, so setHuoDongStickerBags must be called before loadData to
     * take effect.
     */
    private List<String> mStickerBagIds;

    private long startTime = 0;

    private StickerPanelClickListener innerStickerClickListener;

    /**
     * Runs once, from the three-argument constructor; the layout is inflated into this
     * LinearLayout before the findViewById lookups that depend on it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_editor_sticker_panel, this);

        indicatorView = findViewById(R.id.indicator_view);
        vpSticker = findViewById(R.id.vp_sticker);
        ivClose = findViewById(R.id.iv_sticker_close);
        ivOk = findViewById(R.id.iv_sticker_ok);

        // Given to the adapter and, through it, to every page, so page clicks reach the outer
        // listener only via this object.
        innerStickerClickListener = new StickerPanelClickListener() {
            @Override
            public void onStickerClick(String name, String msg, int type, String setId, String stickerId, int index, String coverIconPic) {
                // Stores the first argument, then forwards all seven arguments unchanged and in
                // the same order; with no outer listener set, the click is still stored and
                // logged.
                choosePath = name;
                if (null != mPanelClickListener) {
                    mPanelClickListener.onStickerClick(choosePath, msg, type, setId, stickerId, index, coverIconPic);
                }

                // getFromPage is read at click time, so a later setFromPage still applies;
                // fromPage 1 logs 5, any other value logs 4.
                VideoEditPageLogHelper.logClickSticker(summaryUtils.getFromPage(),
                        summaryUtils.getFromPage() == 1 ? 5 : 4,
                        msg, stickerId, type, index, setId, coverIconPic, Util.d(""));
            }

            // Cancel and ok coming from pages are ignored; only the panel's own buttons notify the
            // outer listener.
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOkClick() {
            }
        };

        // The adapter keeps the tab strip so its data callback can refresh the tabs together with
        // the pager.
        mStickerAdapter = new StickerAdapter(summaryUtils, indicatorView, innerStickerClickListener,
                summaryUtils.getFromPage());
        vpSticker.setAdapter(mStickerAdapter);
        indicatorView.setViewPager(vpSticker);
        // Both buttons hide the panel first and then notify; without a listener they only hide it.
        ivClose.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            setVisibility(GONE);
            if (null != mPanelClickListener) {
                mPanelClickListener.onCancelClick();
            }
        });
        ivOk.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            setVisibility(GONE);
            if (null != mPanelClickListener) {
                mPanelClickListener.onOkClick();
            }
        });
    }


    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once per
     * instance.
     */
    public VideoEditorStickerPanel(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorStickerPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorStickerPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Builds a fresh list, so null or empty bag ids both become an empty list, which selects
     * favourites-plus-paging mode in the adapter.
     */
    public void loadData() {
        List<String> list = new ArrayList<>();
        if (mStickerBagIds != null && !mStickerBagIds.isEmpty()) {
            list.addAll(mStickerBagIds);
        }
        mStickerAdapter.loadData(list);
    }

    /**
     * Releases the data utils shared with the adapter and its pages.
     */
    public void onDestroy() {
        summaryUtils.release();
    }

    /**
     * Refreshes only a cached favourites page; in filtered mode there is none and nothing happens.
     */
    public void onUpdateFavSticker() {
        if (vpSticker != null && vpSticker.getAdapter() != null && vpSticker.getAdapter() instanceof StickerAdapter) {
            ((StickerAdapter) vpSticker.getAdapter()).updateFavSticker();
        }
    }

    /**
     * Changes the value used by every later log call, since logs read it at event time.
     */
    public void setFromPage(int fromPage) {
        summaryUtils.setFromPage(fromPage);
    }

    public void setHuoDongStickerBags(ArrayList<String> stickerBagIds) {
        this.mStickerBagIds = stickerBagIds;
    }

    /**
     * Through MixTabProvider, each tab shows either a title with an optional tag or the favourites
     * icon, decided per index.
     */
    public static class StickerAdapter extends PagerAdapter implements AdvancedPagerSlidingTabStrip.MixTabProvider<Integer> {

        private EditorStickerDataUtils summaryUtils;
        private AdvancedPagerSlidingTabStrip slidingTabStrip;
        private StickerPanelClickListener clickListener;
        /**
         * Caches page views by position, so a page dropped and re-added by the ViewPager reuses
         * its existing view.
         */
        private Map<Integer, View> pages = new HashMap<>();
        private List<EditorStickerSummary> editorStickerSummaryList = new ArrayList<>();
        /**
         * Empty means unfiltered mode, where position 0 is the favourites page; loadData replaces
         * this list.
         */
        List<String> filterRetainStickers = new ArrayList<>();

        public StickerAdapter(EditorStickerDataUtils summaryUtils, AdvancedPagerSlidingTabStrip slidingTabStrip,
                              StickerPanelClickListener clickListener,
                              int fromPage) {
            this.summaryUtils = summaryUtils;
            this.slidingTabStrip = slidingTabStrip;
            this.clickListener = clickListener;
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged remove and re-instantiate every page;
         * the pages cache hands back the same views by position.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);

            if (view == null) {
                String setId = null;
                String title = null;
                // For a position outside the list, setId and title stay null.
                if (position >= 0 && position < editorStickerSummaryList.size()) {
                    setId = editorStickerSummaryList.get(position).id;
                    title = editorStickerSummaryList.get(position).name;
                }
                String finalTitle = title;
                // Only position 0 in unfiltered mode gets the favourites view; every other
                // position gets a sticker view for its set id.
                if (filterRetainStickers.isEmpty() && position == 0) {
                    view = new EditorFavStickerView(container.getContext(), setId, summaryUtils, clickListener, finalTitle, position);
                } else {
                    view = new EditorStickerView(container.getContext(), setId, summaryUtils, clickListener, finalTitle, position);
                }
                pages.put(position, view);
            }
            container.addView(view);
            // Logs a tab exposure every time a page is attached, cached views included, using the
            // same 5/4 rule as click logging.
            VideoEditPageLogHelper.logExposeStickerTab(summaryUtils.getFromPage(), editorStickerSummaryList.get(position).name,
                    summaryUtils.getFromPage() == 1 ? 5 : 4);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; it stays in pages for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return editorStickerSummaryList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Out of range returns null, while the favourites tab returns an empty title because
            // it is drawn as an icon.
            if (position < 0 || position >= editorStickerSummaryList.size())
                return null;
            // 无筛选时第一页为收藏夹，不显示标题
            if (filterRetainStickers.isEmpty() && position == 0) {
                return "";
            }
            return editorStickerSummaryList.get(position).name;
        }

        @Override
        public String getTitleTag(int index) {
            // Both out-of-range indices and the favourites tab get no tag; other tabs use their
            // summary's iconType.
            if (index < 0 || index >= editorStickerSummaryList.size())
                return null;
            // 收藏夹不需要展示标志位
            if (filterRetainStickers.isEmpty() && index == 0) {
                return null;
            }
            return editorStickerSummaryList.get(index).iconType;
        }

        @Override
        public Integer getPageIcon(int index) {
            // The same drawable is returned for every index; isIcon decides where it is actually
            // used.
            return R.drawable.ic_ediotr_sticker_fav;
        }

        @Override
        public boolean isIcon(int index) {
            boolean isIcon = false;
            // 如果是收藏夹，则显示收藏夹图标
            if (filterRetainStickers.isEmpty() && index == 0) {
                isIcon = true;
            }
            return isIcon;
        }

        @Override
        public Rect getPageIconBounds(int index) {
            // A square of 17dp per side, converted to pixels.
            return new Rect(0, 0, ScreenUtil.dip2px(17), ScreenUtil.dip2px(17));
        }

        @Override
        public Integer getPageSelectIcon(int index) {
            return R.drawable.ic_ediotr_sticker_fav;
        }

        public void loadData(List<String> filterRetainStickers) {
            this.filterRetainStickers = filterRetainStickers;
            // Each call replaces the previous callback on the shared utils, so only the latest
            // loadData receives results.
            summaryUtils.setSummaryDataCallBack(new EditorStickerDataUtils.SummaryDataCallBack() {
                @Override
                public void onGetData(int fromPage, List<EditorStickerSummary> summaries) {
                    // A page-0 result clears the list and, in unfiltered mode, puts a favourites
                    // placeholder first; other pages append. Example: page 0 with three summaries
                    // gives size 4, then page 1 with two more gives size 6.
                    if (fromPage == 0) {
                        editorStickerSummaryList.clear();
                        // 添加收藏夹
                        if (StickerAdapter.this.filterRetainStickers.isEmpty()) {
                            String favName = Util.d("");
                            editorStickerSummaryList.add(new EditorStickerSummary(favName, favName));
                        }
                    }
                    if (null != summaries && summaries.size() > 0) {
                        for (int idx = 0; idx < summaries.size(); idx++) {
                            // Null summaries are skipped, so a null entry does not produce a tab.
                            if (null != summaries.get(idx)) {
                                editorStickerSummaryList.add(summaries.get(idx));
                            }
                        }
                    }
                    notifyDataSetChanged();
                    // The tab strip is refreshed separately from the pager so the tab titles and
                    // icons match the new list.
                    slidingTabStrip.notifyDataSetChanged();
                }
            });
            // Unfiltered mode requests page 0; otherwise it requests only the given bag ids.
            if (filterRetainStickers.isEmpty()) {
                summaryUtils.getSummary(0);
            } else {
                summaryUtils.getSummary(filterRetainStickers);
            }
        }

        public void updateFavSticker() {
            // Page 0 is a favourites view only in unfiltered mode; the instanceof check skips it
            // when it is an ordinary sticker page.
            if (pages.size() > 0 && pages.get(0) != null && pages.get(0) instanceof EditorFavStickerView) {
                ((EditorFavStickerView) pages.get(0)).update();
            }

        }
    }

    public void setPanelClickListener(StickerPanelClickListener panelClickListener) {
        mPanelClickListener = panelClickListener;
    }

    /**
     * The inner listener forwards its arguments by position, so an implementation receives them in
     * the order the panel passes them.
     */
    public interface StickerPanelClickListener {
        void onStickerClick(String thumbPath, String setId, int index, String setTitle, String stickerId, int stickType, String thumbPic);

        void onCancelClick();

        void onOkClick();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Records the time whenever the panel is made visible; hiding leaves it unchanged.
        if (visibility == View.VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }
}
