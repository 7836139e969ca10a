/*
 * Binds one video entry of the image picker grid and handles its selection checkbox.
 * onBindViewHolder loads the thumbnail, shows the duration, covers the cell with a translucent
 * white mask when the picker refuses the item or the video is shorter than the minimum, and labels
 * selected items with their 1-based selection number. The checkbox listener set up in findViews
 * validates a newly ticked item, undoes the tick on failure, and otherwise adds the item to the
 * picker's selection and reports it through the launcher's MediaRouterListener when one is
 * registered; unticking removes the item. Every path through that listener ends in
 * ViewClickTracker.trackClick.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.service.base.ui.imagepicker.holder.MediaItemViewHolder;
import com.netease.gl.service.base.ui.imagepicker.holder.SectionModel;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class VideoItemViewHolder extends MediaItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoItemViewHolder(ViewGroup parent, ImagePicker imagePicker, ImagePickerOption imagePickerOption, AdvancedAdapter fixedViewAdapter, boolean fitMargin) {
        super(parent, imagePicker, imagePickerOption, fixedViewAdapter, fitMargin);
    }

    /**
     * Cancels any thumbnail request GLImageLoader holds for ivThumb.
     */
    public void clearRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103907, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            GLImageLoader.clearRequest(this.ivThumb);
        }
    }

    @Override
    public void findViews() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103908, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            super.findViews();
            this.cbCheck.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 103912, new Class[]{View.class}, Void.TYPE);
                    if (proxy2.isSupported) {
                        ViewClickTracker.trackClick(v);
                    } else if (VideoItemViewHolder.this.model == null) {
                        ViewClickTracker.trackClick(v);
                    } else {
                        // isChecked already reflects the toggled state when onClick runs, so this
                        // branch validates a freshly ticked box.
                        if (VideoItemViewHolder.this.cbCheck.isChecked()) {
                            Context context = VideoItemViewHolder.this.cbCheck.getContext();
                            // A non-empty message from isSelectEnable means selection is refused:
                            // it is shown as a warning and the tick is undone. An empty message
                            // falls through to isSelectValid, whose false also undoes the tick but
                            // shows no warning from this method.
                            String selectEnable = VideoItemViewHolder.this.imagePicker.isSelectEnable(context, VideoItemViewHolder.this.model.getImage(), VideoItemViewHolder.this.imagePickerOption);
                            if (!TextUtils.isEmpty(selectEnable)) {
                                VideoItemViewHolder.this.imagePicker.showWarning(context, selectEnable);
                                VideoItemViewHolder.this.cbCheck.setChecked(false);
                                ViewClickTracker.trackClick(v);
                                return;
                            } else if (!VideoItemViewHolder.this.imagePicker.isSelectValid(context, VideoItemViewHolder.this.model.getImage(), VideoItemViewHolder.this.imagePickerOption)) {
                                VideoItemViewHolder.this.cbCheck.setChecked(false);
                                ViewClickTracker.trackClick(v);
                                return;
                            }
                        }
                        // Any tick undone above has already returned, so reaching here ticked
                        // means the item passed both checks.
                        if (VideoItemViewHolder.this.cbCheck.isChecked()) {
                            VideoItemViewHolder.this.imagePicker.addSelectedImageItem(VideoItemViewHolder.this.model.getImage());
                            // Uses the page parameter when the holder's context is a PageItem.
                            String currentEntrance = VideoItemViewHolder.this.context instanceof PageItem ? PageUtils.getPageParam((PageItem) VideoItemViewHolder.this.context) : Util.d("");
                            // The report is skipped when no MediaRouterListener is registered; the
                            // item stays selected either way.
                            if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
                                MediaRouterListener mediaRouterListener = ImagePickerLauncher.getInstance().getMediaRouterListener();
                                Pair entrancePair = new Pair<>(Util.d(""), currentEntrance);
                                String extraValue = Util.d("");
                                Pair firstExtraPair = new Pair<>(Util.d(""), extraValue);
                                Pair secondExtraPair = new Pair<>(Util.d(""), extraValue);
                                mediaRouterListener.dataReport(Util.d(""), entrancePair, firstExtraPair, secondExtraPair);
                            }
                        } else {
                            // Unticking removes the item from the picker's selection.
                            VideoItemViewHolder.this.imagePicker.delSelectedImageItem(VideoItemViewHolder.this.model.getImage(), -1);
                        }
                        ViewClickTracker.trackClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SectionModel model, List<Object> payload) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model, payload}, this, changeQuickRedirect, false, 103909, new Class[]{SectionModel.class, List.class}, Void.TYPE);
        if (!proxy.isSupported) {
            // The superclass bind runs first, then this method adds the video-specific parts.
            super.onBindViewHolder(model, payload);
            YixinImage yixinImage = model.getImage();
            // A failing thumbnail load is printed and swallowed, so the duration, mask and index
            // label are still bound.
            try {
                GLImageLoader.build(this.ivThumb).displayImage(yixinImage.getMediaUri()).into(this.ivThumb);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            this.timeMask.setVisibility(View.VISIBLE);
            // getDuration is divided by 1000 and truncated before formatting, e.g. 65400 becomes
            // 65 seconds.
            this.timeMask.setText(TimeUtil.secToTime((int) (yixinImage.getDuration() / 1000.0f)));
            // Selectable only if the picker allows it and a video is not shorter than the minimum duration
            boolean isValid = TextUtils.isEmpty(this.imagePicker.isSelectEnable(this.context, yixinImage, this.imagePickerOption))
                    && (!yixinImage.isVideo() || yixinImage.getDuration() >= this.imagePickerOption.getMinVideoDuration());
            // The mask is hidden for valid items because this holder can be bound again to another
            // item, and a mask set by showCantSelectStyle for an earlier item would otherwise
            // remain.
            if (!isValid) {
                showCantSelectStyle();
            } else {
                this.mask.setVisibility(View.GONE);
            }
            // Values above -1 count as selected and the label adds 1, so a selection index of 2
            // shows 3. When addAgainStyle is set, a selected item leaves indexTv as it was; an
            // unselected item always hides it.
            int selectionIndex = this.imagePicker.getSelectionIndex(yixinImage);
            if (selectionIndex > -1) {
                if (!this.addAgainStyle) {
                    this.indexTv.setVisibility(View.VISIBLE);
                    this.indexTv.setText(String.valueOf(selectionIndex + 1));
                }
            } else {
                this.indexTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the cell look unselectable by showing the mask filled with the white_alpha_70 color.
     */
    public void showCantSelectStyle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103910, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            this.mask.setVisibility(View.VISIBLE);
            this.mask.setBackgroundColor(this.mask.getResources().getColor(R.color.white_alpha_70));
        }
    }
}
