/*
 * Builds a flat grid of picker cells from a media list. An optional camera cell comes first, then
 * the media grouped into sections by MediaUtil.divideMediasWithModTimeDesc, with each section
 * sorted newest first. Each media cell holds a SectionModel wrapper added under a view type (0
 * camera, 1 image, 2 video), and the delegate turns those types into camera, image or video
 * holders. mediaList keeps the plain media in the same order, without the camera slot. The click
 * listener is captured into each section as refreshData builds it, so it must be set before
 * refreshData.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.geo.util.MediaUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.ui.imagepicker.adapter.ImageSectionAdapter;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.imagepicker.holder.CameraGridViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.ImageGridViewHolder;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.VideoGridViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MediaGridAdapter extends AdvancedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These values match the view types used by add in refreshData and by the delegate, which
     * compares against the literals 0, 1 and 2, so they have to stay equal.
     */
    private static final int sTypeItemCamera = 0;
    private static final int sTypeItemImage = 1;
    private static final int sTypeItemVideo = 2;
    private ImageSectionAdapter.OnImageClickListener listener;
    private final ArrayList<YixinMedia> mediaList = new ArrayList<>();
    private final boolean openPostFeedPage;
    private final PickerSetting pickerSetting;

    public MediaGridAdapter(PickerSetting pickerSetting, boolean openPostFeedPage) {
        this.pickerSetting = pickerSetting;
        this.openPostFeedPage = openPostFeedPage;
        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true);
        setDelegate(new AdvancedDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 115810, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxy.isSupported) {
                    return (BaseViewHolder) proxy.result;
                } else if (i == 0) {
                    return new CameraGridViewHolder(viewGroup, pickerSetting, openPostFeedPage);
                } else {
                    if (i == 1) {
                        return new ImageGridViewHolder(viewGroup, MediaGridAdapter.this, pickerSetting);
                    }
                    if (i != 2) {
                        // Any view type other than 0, 1 or 2 yields no holder.
                        return null;
                    }
                    return new VideoGridViewHolder(viewGroup, MediaGridAdapter.this, pickerSetting);
                }
            }
        });
    }

    public long getItemId(int i) {
        // Ids equal positions, so after a refresh that changes the items, the same id can belong
        // to a different item.
        return (long) i;
    }

    public ArrayList<YixinMedia> getMediaList() {
        // Returns the live list of media only. When the camera cell is shown, a media item's index
        // here is its grid position minus one.
        return this.mediaList;
    }

    public void refreshData(List<YixinMedia> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115808, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The cell list and mediaList are both cleared so they are rebuilt in step.
            clear();
            this.mediaList.clear();
            if (this.pickerSetting.getPickerOption().isShowCamera()) {
                // The camera cell carries no data object and takes position 0, which moves every
                // media cell down by one.
                add(0, null);
            }
            // Counts the media placed in earlier sections and is handed to SectionModel.begin;
            // with sections of 5 and 3 items, the second section receives 5.
            int i = 0;
            if (list != null && !list.isEmpty()) {
                Map<String, List<YixinMedia>> sections = MediaUtil.divideMediasWithModTimeDesc(list);
                // Sections are visited in the map's key order, and that order decides the order of
                // cells in the grid.
                for (String next : sections.keySet()) {
                    List<YixinMedia> list2 = sections.get(next);
                    if (list2 != null && !list2.isEmpty()) {
                        // The sort works in place, so the list held in the map is reordered too.
                        Collections.sort(list2, (first, second) -> compareByModTimeDesc(first, second));
                        SectionModel begin = SectionModel.begin(next, list2, i, this.listener);
                        // Position of an item inside its own section, starting at 0 and restarting
                        // for every section.
                        int index = 0;
                        for (YixinMedia yixinMedia : list2) {
                            SectionModel wrap = SectionModel.wrap(index, begin);
                            if (YixinMediaHelper.isVideo(yixinMedia)) {
                                add(2, wrap);
                            } else {
                                add(1, wrap);
                            }
                            index++;
                            this.mediaList.add(yixinMedia);
                        }
                        // Only non-empty sections add to the running count, so an empty section
                        // takes no offset.
                        i += list2.size();
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    // Newest modification time first
    private static int compareByModTimeDesc(YixinMedia yixinMedia, YixinMedia yixinMedia2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{yixinMedia, yixinMedia2}, (Object) null, changeQuickRedirect, true, 115809, new Class[]{YixinMedia.class, YixinMedia.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The arguments are swapped so that larger mod times come first: with times 200 and 100,
        // Long.compare(100, 200) is negative and 200 sorts first. Long.compare also avoids the
        // overflow a subtraction could cause.
        return Long.compare(yixinMedia2.getModTime(), yixinMedia.getModTime());
    }

    public void setOnImageItemClickListener(ImageSectionAdapter.OnImageClickListener onImageClickListener) {
        // Only sections built by later refreshData calls get the new listener; existing cells keep
        // the listener captured when they were built.
        this.listener = onImageClickListener;
    }
}
