/*
 * Binds one video cell of the picker on top of MediaItemViewHolder: it loads the thumbnail, shows
 * the duration, dims cells that cannot be chosen and shows the 1-based selection number of chosen
 * ones. Its CheckBox listener asks the picker whether the video may be selected and reverts the
 * toggle when it may not. It then adds or removes the model's image and, on add, reports the event
 * to a registered MediaRouterListener. Both bind overloads end in the SectionModel one, which runs
 * the superclass bind first and then sets the views this cell shows.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class VideoItemViewHolder extends MediaItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoItemViewHolder(ViewGroup parent, IImagePicker picker, ImagePickerOption option, AdvancedAdapter adapter, boolean showLongPic) {
        super(parent, picker, option, adapter, showLongPic);
    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {
        if (PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,90975,new Class[]{Object.class,List.class},Void.TYPE).isSupported){return;}
        // Items reaching this holder must be SectionModel instances from wrap, since the typed
        // overload reads item.getImage().
        onBindViewHolder((SectionModel) item, payloads);
    }

    @Override
    public void onBindViewHolder(SectionModel item, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{item,payloads},this,changeQuickRedirect,false,90973,new Class[]{SectionModel.class,List.class},Void.TYPE).isSupported){return;}
        // The superclass bind runs first, so the values set below override whatever it set on
        // these views.
        super.onBindViewHolder(item, payloads);
        YixinImage image = item.getImage();
        try {
            // Loader failures are printed and ignored, and the rest of the cell is still bound.
            GLImageLoader.build(ivThumb).displayImage(image.getMediaUri()).into(ivThumb);
        } catch (Throwable ignore) {ignore.printStackTrace();}
        timeMask.setVisibility(View.VISIBLE);
        // getDuration is divided by 1000 and truncated to whole seconds. For example, 65400
        // becomes 65.4 and then 65.
        timeMask.setText(TimeUtil.secToTime((int) (image.getDuration() / 1000f)));
        // check select enable
        boolean canSelect = TextUtils.isEmpty(imagePicker.isSelectEnable(context, image, imagePickerOption))
                && (!image.isVideo() || image.getDuration() >= imagePickerOption.getMinVideoDuration());
        // Selectable only when isSelectEnable returns no warning and, for videos, the duration
        // reaches the option's minimum. For example, with a minimum of 3000, a duration of 2500 is
        // dimmed.
        if (!canSelect) {
            showCantSelectStyle();
        } else {
            // Hidden here because a reused holder may still show the mask from an earlier bind.
            mask.setVisibility(View.GONE);
        }
        // check select index
        int index = imagePicker.getSelectionIndex(image);
        // getSelectionIndex is compared against -1 for unselected and shown plus one. For example,
        // index 0 is shown as 1.
        if (index > -1) {
            // With addAgainStyle set, indexTv is left as it was.
            if (!addAgainStyle) {
                indexTv.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(index + 1));
            }
        } else {
            indexTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90972,new Class[0],Void.TYPE).isSupported){return;}
        super.findViews();
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,90976,new Class[]{View.class},Void.TYPE).isSupported){return;}
                // Clicks before a model is bound do nothing.
                if(model == null) return;
                // The box has already toggled, so checked means the user is trying to select this
                // video.
                if (cbCheck.isChecked()) {
                    Context context = cbCheck.getContext();
                    String selectWarning = imagePicker.isSelectEnable(context, model.getImage(), imagePickerOption);
                    if (!TextUtils.isEmpty(selectWarning)) {
                        // The warning string is shown to the user and the toggle is undone.
                        imagePicker.showWarning(context, selectWarning);
                        cbCheck.setChecked(false);
                        return;
                    } else if(!imagePicker.isSelectValid(context,model.getImage(),imagePickerOption)){
                        // A failing isSelectValid also undoes the toggle, but nothing is shown
                        // from here.
                        cbCheck.setChecked(false);
                        return;
                    }
                }
                // Still checked here only when both checks above passed.
                if (cbCheck.isChecked()) {
                    imagePicker.addSelectedImageItem(model.getImage());
                    String currentPageParam;
                    // The page parameter is read from the context only when the context is a
                    // PageItem.
                    if(context instanceof PageItem) currentPageParam = PageUtils.getPageParam((PageItem) context);
                    else currentPageParam = Util.d("");
                    // The report is sent only when the launcher has a MediaRouterListener. The
                    // listener is fetched again inside the block.
                    if(Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null){
                        MediaRouterListener mediaRouterListener = Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener();
                        Pair<String,String> pageParamPair = new Pair<>(Util.d(""), currentPageParam);
                        String paramValue = Util.d("");
                        Pair<String,String> firstParamPair = new Pair<>(Util.d(""), paramValue);
                        Pair<String,String> secondParamPair = new Pair<>(Util.d(""), paramValue);
                        // Sends one event with three key/value pairs: the first carries the
                        // current page parameter, and the other two share one value.
                        mediaRouterListener.dataReport(Util.d(""), pageParamPair, firstParamPair, secondParamPair);
                    }
                } else {
                    // delete listener
                    imagePicker.delSelectedImageItem(model.getImage(), -1);
                }
            }
        });
    }

    public void clearRequest() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90971,new Class[0],Void.TYPE).isSupported){return;}
        // Cancels any thumbnail load still pending for ivThumb.
        GLImageLoader.clearRequest(ivThumb);
    }

    public void showCantSelectStyle() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,90974,new Class[0],Void.TYPE).isSupported){return;}
        mask.setVisibility(View.VISIBLE);
        // Shows the mask tinted with the white_alpha_70 color. onBindViewHolder hides it again for
        // selectable videos.
        mask.setBackgroundColor(mask.getResources().getColor(R.color.white_alpha_70));
    }


}
