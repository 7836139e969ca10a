/*
 * Shows the favourite stickers held by StickerManager in a four-column grid and lets the user add
 * new ones from the image picker, and delete or top a selection of them. StickerManagerActivity
 * owns the screen state and the upload counters, MyStickerAdapter builds the rows and keeps the
 * current selection, and the two holders draw the add tile and each sticker. Adding runs from the
 * picker result to one upload per kept image, then add() per upload callback, then
 * checkUploadResult(), which closes the batch once the callback count reaches the number of
 * uploads started. Delete and top send the adapter's selection through the superclass's sync
 * calls. On success they update both StickerManager and the StickerManagerNew current category,
 * post UpdateStickerEvent and refresh the grid. Most methods first hand the call to PatchProxy and
 * run their own body only when it reports isSupported as false.
 */
package com.netease.gl.business.sticker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityStickerManagerBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends StickerManagerActivityVM, which supplies upload, syncAdd, syncDel, syncTop, networkFail
 * and the upload callback types used here.
 */
public class StickerManagerActivity extends StickerManagerActivityVM {

    /**
     * Holds 1, the same number used as the picker request code in onAdd and checked in
     * onActivityResult.
     */
    public static final int TYPE_ADD = 1;
    /**
     * Passed to each PatchProxy.proxy call of the outer class; every nested class declares its own
     * field of this name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyStickerAdapter mAdapter;
    private ActivityStickerManagerBinding mBinding;
    private IActionCallback mIActionCallback;
    /**
     * How many images the picker may return in one go, set to min(9, 200 - currentCount): with 150
     * favourites it is 9, with 195 it is 5, and with 200 it is 0, which makes onAdd show a toast
     * instead of opening the picker.
     */
    private int maxSelectCount = 9;
    /**
     * Number of images in the current batch that were actually handed to upload. checkUploadResult
     * ends the batch when uploadedCount reaches this value.
     */
    private int needUploadCount;
    /**
     * Upload callbacks seen so far in the current batch; only checkUploadResult advances it.
     */
    private int uploadedCount;
    /**
     * Uploads of the current batch whose syncAdd reply was missing or unsuccessful. It is used to
     * split the summary into succeeded and failed counts.
     */
    private int failCount;
    /**
     * Optional intent extras read in onCreate. chatTypeSource feeds getLogVisitLocation and pageId
     * goes into the edit-mode tracking event. All three stay null when the screen is opened
     * through start().
     */
    private String fromSource, chatTypeSource, pageId;
    /**
     * Favourite count last read from StickerManager. It drives the title, maxSelectCount and
     * whether the make-up button is enabled.
     */
    private int currentCount;
    /**
     * How many images the picker returned, counted before duplicates and oversized files are
     * filtered out; compared with needUploadCount to decide whether to show the filter notice.
     */
    private int userChosenCount;
    /**
     * True while the grid is in edit mode with checkboxes and the bottom delete/top bar; only
     * makeup() changes it.
     */
    private boolean makeupState = false;

    /**
     * Needs mBinding, so onCreate sets the content view first. It bails out with a toast and
     * finish() when no favourite stickers are loaded; otherwise it wires the buttons, adapter,
     * selection observer and toolbar, and fills the grid through refresh().
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9925, new Class[0], Void.TYPE).isSupported) {
            // Checked before anything touches the adapter; the return after finish() keeps the
            // rest of the setup from running on missing data.
            if (StickerManager.getInstance() == null || StickerManager.getInstance().getFavStickers() == null) {
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_incorrect_data));
                finish();
                return;
            }
            if (!(StickerManager.getInstance() == null || StickerManager.getInstance().getFavStickers() == null)) {
                currentCount = StickerManager.getInstance().getFavStickers().getCount();
            }
            // The top, make-up and delete buttons only forward to the methods of the same names,
            // and each click is reported to ViewClickTracker first.
            this.mBinding.tvTop.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9935, new Class[]{View.class}, Void.TYPE).isSupported) {
                    top();
                }
            });
            this.mBinding.tvMakeup.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9934, new Class[]{View.class}, Void.TYPE).isSupported) {
                    makeup();
                }
            });
            this.mBinding.tvDelete.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9933, new Class[]{View.class}, Void.TYPE).isSupported) {
                    delete();
                }
            });
            // The title is the string resource followed by currentCount and a suffix; refresh()
            // rebuilds it the same way after every change.
            this.mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_the_expression_i_added_) + currentCount + Util.d(""));
            this.maxSelectCount = Math.min(9, 200 - currentCount);
            // Four columns, so the add tile and the stickers wrap into rows of four.
            this.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // Given to the adapter so the add tile can start the picker without the holder knowing
            // about the activity.
            this.mIActionCallback = new IActionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAdd() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9942, new Class[0], Void.TYPE).isSupported) {
                        // With 200 or more favourites already added the cap has been reached, so
                        // the user gets a toast and the picker is not opened.
                        if (StickerManagerActivity.this.maxSelectCount == 0) {
                            ToastUtil.showToast(StickerManagerActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_more_than_200_expressions_have_been_added_));
                            return;
                        }
                        // Counters are reset before the picker opens because onActivityResult only
                        // adds to them and checkUploadResult compares against them.
                        StickerManagerActivity.this.needUploadCount = 0;
                        StickerManagerActivity.this.uploadedCount = 0;
                        StickerManagerActivity.this.failCount = 0;
                        // Request code 1 matches the check in onActivityResult. The picker is set
                        // to images only, shows GIFs, allows several picks and caps them at
                        // maxSelectCount.
                        ImSdks.serviceMediaSdk.imagePickerLauncher().selectImage(StickerManagerActivity.this, 1, DefaultImagePickerOption.getInstance().setPickType(ImagePickerOption.PickType.Image).setShowGif(true).setMultiMode(true).setSelectMax(StickerManagerActivity.this.maxSelectCount));
                        // Two tracking events record the tap; the second also carries the visit
                        // location code.
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), "" + StickerManagerActivity.this.getLogVisitLocation());
                    }
                }
            };
            MyStickerAdapter myStickerAdapter = new MyStickerAdapter(this.mIActionCallback);
            this.mAdapter = myStickerAdapter;
            this.mBinding.recyclerView.setAdapter(myStickerAdapter);
            // Drives the bottom buttons from the adapter's selection size. With nothing selected,
            // delete shows its plain label and both delete and top are disabled. Otherwise
            // delete's label carries the count, so 3 selected gives the label, then 3, then a
            // suffix.
            this.mAdapter.getSelectCount().observe(this, new Observer<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable Integer num) {
                    if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 9943, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        // A null value can arrive before the adapter has posted any count; it is
                        // treated like zero.
                        if (num == null || num.intValue() == 0) {
                            StickerManagerActivity.this.mBinding.tvDelete.setText(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_delete));
                            StickerManagerActivity.this.mBinding.tvDelete.setEnabled(false);
                            StickerManagerActivity.this.mBinding.tvTop.setEnabled(false);
                            return;
                        }
                        StickerManagerActivity.this.mBinding.tvDelete.setText(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_delete__) + num + Util.d(""));
                        StickerManagerActivity.this.mBinding.tvDelete.setEnabled(true);
                        StickerManagerActivity.this.mBinding.tvTop.setEnabled(true);
                    }
                }
            });
            // The toolbar's back arrow simply closes the screen.
            this.mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9945, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StickerManagerActivity.this.finish();
                    }
                }
            });
            // Fills the grid and recomputes the counts once the adapter and listeners above are in
            // place.
            refresh();
        }
    }

    /**
     * Launches with no extras, so onCreate skips the source tracking and getLogVisitLocation
     * returns -1.
     */
    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9920, new Class[]{Context.class}, Void.TYPE).isSupported) {
            context.startActivity(new Intent(context, StickerManagerActivity.class));
        }
    }

    /**
     * Called once per upload callback, with the uploaded item on success or null after an upload
     * failure. It registers the item through syncAdd and counts the outcome. Both branches end in
     * checkUploadResult, so each reply delivered to the observer advances uploadedCount.
     */
    public void add(final StickerItem stickerItem) {
        if (!PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9928, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
            syncAdd(stickerItem).observe(this, new Observer<AddFavEmojiProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable AddFavEmojiProto addFavEmojiProto) {
                    if (PatchProxy.proxy(new Object[]{addFavEmojiProto}, this, changeQuickRedirect, false, 9950, new Class[]{AddFavEmojiProto.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null reply, a reply without a result and an unsuccessful result each count
                    // as one failure.
                    if (addFavEmojiProto == null || addFavEmojiProto.getResult() == null || !addFavEmojiProto.getResult().isSuccess()) {
                        StickerManagerActivity.this.failCount++;
                    } else {
                        // The sticker is added both to the StickerManager favourites and to the
                        // current StickerManagerNew category, so the two stores stay in step after
                        // a successful add.
                        StickerManager.getInstance().addFavStickers(stickerItem);
                        StickerManagerNew.getInstance().getCurrentCategory().addFavStickers(stickerItem);
                    }
                    StickerManagerActivity.this.checkUploadResult();
                }
            });
        }
    }

    /**
     * Counts one finished upload and updates the progress dialog text with the done and total
     * counts. Once the count reaches needUploadCount, it closes the dialog, refreshes the grid,
     * posts UpdateStickerEvent and may show a summary dialog.
     */
    public void checkUploadResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9927, new Class[0], Void.TYPE).isSupported) {
            int i = this.uploadedCount + 1;
            this.uploadedCount = i;
            DialogMaker.updateMsg(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_adding) + this.uploadedCount + Util.d("") + this.needUploadCount);
            // With needUploadCount 3 the batch ends on the third call. The onCancel path sets
            // needUploadCount to 0, so its call ends the batch at once. A batch where every image
            // was filtered out calls this directly with needUploadCount 0.
            if (i >= this.needUploadCount) {
                DialogMaker.dismissProgressDialog();
                refresh();
                EventbusUtil.post(new UpdateStickerEvent());
                // The summary dialog has one confirm action that only dismisses it, and it is
                // shown only in the two cases below.
                final com.netease.gl.glbase.dialog.CommonDialog commonDialog = new com.netease.gl.glbase.dialog.CommonDialog((Context) this);
                commonDialog.setSingleAction(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_determine), R.color.textColorPrimary, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9949, new Class[]{View.class}, Void.TYPE).isSupported) {
                            commonDialog.dismiss();
                        }
                    }
                });
                // Failures take precedence over the filter notice. For 3 started and 1 failed, the
                // text reports 2 succeeded and 1 failed. The wording points to a busy server when
                // the network is up and to the network when it is down.
                if (this.failCount > 0) {
                    if (NetworkUtil.isNetAvailable(this)) {
                        commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_busy_system__successful_upload) + (this.needUploadCount - this.failCount) + ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_no__upload_failed) + this.failCount + ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_yes__please_try_again_later_));
                    } else {
                        commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_network_exception__successful_upload) + (this.needUploadCount - this.failCount) + ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_no__upload_failed) + this.failCount + ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_yes__please_check_network_status_and_try_again_));
                    }
                    commonDialog.show();
                } else if (this.userChosenCount != this.needUploadCount) {
                    // No failures, but fewer uploads than picks, means some images were dropped as
                    // duplicates or too large; for 5 picked and 3 uploaded the text reports 3.
                    // When nothing was dropped and nothing failed, no dialog appears.
                    commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_great_god_will_help_you_filter_out_expressions_that_are_too_large_and_repetitive__and_add_them_successfully_) + (this.needUploadCount - this.failCount) + Util.d(""));
                    commonDialog.show();
                }
            }
        }
    }

    /**
     * Asks for confirmation; the network call happens only from the dialog's delete action. The
     * tracking below runs as soon as the dialog is shown, whether or not the user confirms.
     */
    public void delete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9922, new Class[0], Void.TYPE).isSupported) {
            final com.netease.gl.glbase.dialog.CommonDialog commonDialog = new com.netease.gl.glbase.dialog.CommonDialog((Context) this);
            commonDialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_delete_expression));
            commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_it_will_not_be_restored_after_deletion));
            // Cancel only closes the dialog and leaves the selection as it is.
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9936, new Class[]{View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.setRightAction(R.string.delete, R.color.red_tip_bg, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9941, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StickerManagerActivity stickerManagerActivity = StickerManagerActivity.this;
                        // Reads the selection when the user confirms. In idle state
                        // getSelectedItem returns null, and delete(list) then only resets the
                        // adapter.
                        stickerManagerActivity.delete(stickerManagerActivity.mAdapter.getSelectedItem());
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.show();
            // Tracking payload: the selection count as text, plus the eids and the urls of the
            // selected items, each joined with a separator.
            Map hashMap = new HashMap();
            // getValue returns the last dispatched count. The adapter updates it with postValue,
            // so before the first dispatch it is null, which String.valueOf turns into the text
            // null.
            String valueOf = String.valueOf(this.mAdapter.getSelectCount().getValue());
            hashMap.put(Util.d(""), "" + valueOf);
            List<StickerItem> selectedItem = this.mAdapter.getSelectedItem();
            String eids = "";
            String urls = "";
            // In idle state the selection is null, so the loop is skipped and both strings go out
            // empty.
            if (selectedItem != null) {
                for (int i = 0; i < selectedItem.size(); i++) {
                    eids = eids + selectedItem.get(i).getEid();
                    urls = urls + selectedItem.get(i).getUrl();
                    if (i <= selectedItem.size() - 1) {
                        String separator = Util.d("");
                        eids = eids + separator;
                        urls = urls + separator;
                    }
                }
            }
            hashMap.put(Util.d(""), eids);
            hashMap.put(Util.d(""), urls);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap);
            IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
            String selectCountText = "" + String.valueOf(this.mAdapter.getSelectCount().getValue());
            int logVisitLocation = getLogVisitLocation();
            // The second event repeats the selection count and adds the visit location code.
            eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), selectCountText, Util.d(""), "" + logVisitLocation);
        }
    }

    /**
     * A null list, as returned in idle state, just puts the adapter into make-up state with an
     * empty selection. Otherwise it shows a loading dialog and waits for the syncDel reply.
     */
    public void delete(List<StickerItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9929, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list == null) {
                this.mAdapter.changeTyoe(1);
                return;
            }
            DialogMaker.showLoadingDialog((Context) this);
            syncDel(list).observe(this, new Observer<DelFavEmojiProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable DelFavEmojiProto delFavEmojiProto) {
                    if (!PatchProxy.proxy(new Object[]{delFavEmojiProto}, this, changeQuickRedirect, false, 9937, new Class[]{DelFavEmojiProto.class}, Void.TYPE).isSupported) {
                        // On failure networkFail(false) reports it, and neither sticker store is
                        // changed.
                        if (delFavEmojiProto == null || delFavEmojiProto.getResult() == null || !delFavEmojiProto.getResult().isSuccess()) {
                            StickerManagerActivity.this.networkFail(false);
                        } else {
                            // On success the adapter's current selection is removed from both
                            // sticker stores. Other screens are told through UpdateStickerEvent,
                            // and refresh() reloads the grid and the counts.
                            StickerManager.getInstance().deleteFav(StickerManagerActivity.this.mAdapter.getSelectedItem());
                            StickerManagerNew.getInstance().getCurrentCategory().deleteFav(StickerManagerActivity.this.mAdapter.getSelectedItem());
                            EventbusUtil.post(new UpdateStickerEvent());
                            StickerManagerActivity.this.refresh();
                        }
                        // Runs for both outcomes: the loading dialog closes and the adapter clears
                        // the selection while staying in make-up state.
                        DialogMaker.dismissProgressDialog();
                        StickerManagerActivity.this.mAdapter.changeTyoe(1);
                    }
                }
            });
        }
    }

    /**
     * Returns the location code attached to tracking events, or -1 when chatTypeSource is null,
     * empty or not one of the recognised values.
     */
    public int getLogVisitLocation() {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9932, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(this.chatTypeSource)) {
            return -1;
        }
        String chatType = this.chatTypeSource;
        // Maps the chat type passed by the caller to the location code sent with tracking events.
        switch (chatType.hashCode()) {
            // Each case first matches by String.hashCode and then confirms with equals, giving an
            // index from 0 to 4; a matching hash with different text gives -1.
            case 109294:
                i = chatType.equals(Util.d("")) ? 0 : -1;
                break;
            case 3165170:
                i = chatType.equals(Util.d("")) ? 1 : -1;
                break;
            case 3555933:
                i = chatType.equals(Util.d("")) ? 2 : -1;
                break;
            case 950398559:
                i = chatType.equals(Util.d("")) ? 3 : -1;
                break;
            case 1000759360:
                i = chatType.equals(Util.d("")) ? 4 : -1;
                break;
            default:
                i = -1;
                break;
        }
        // The index maps to a code as 0→4, 1→3, 2→2, 3→5 and 4→1; anything else gives -1.
        switch (i) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Toggles edit mode. Entering shows the bottom bar, relabels the button as done and switches
     * the adapter to state 1, which hides the add tile, shows checkboxes and clears the selection.
     * Leaving hides the bar, restores the make-up label and returns the adapter to state 0 with
     * the add tile back.
     */
    public void makeup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9923, new Class[0], Void.TYPE).isSupported) {
            boolean z = !this.makeupState;
            this.makeupState = z;
            // str is the attribute key shared by both tracking branches, each time sent with
            // currentCount.
            String str = Util.d("");
            if (z) {
                this.mBinding.llBottom.setVisibility(View.VISIBLE);
                this.mBinding.tvMakeup.setText(R.string.done);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), str, "" + this.currentCount);
                IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
                int logVisitLocation = getLogVisitLocation();
                // Only the event for entering edit mode carries pageId.
                eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), "" + logVisitLocation, Util.d(""), this.pageId);
            } else {
                this.mBinding.llBottom.setVisibility(View.GONE);
                this.mBinding.tvMakeup.setText(R.string.makeup);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), str, "" + this.currentCount);
                IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
                int logVisitLocation = getLogVisitLocation();
                eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), "" + logVisitLocation);
            }
            // The adapter's state follows makeupState: 1 in edit mode, 0 otherwise.
            this.mAdapter.changeTyoe(this.makeupState ? 1 : 0);
        }
    }

    /**
     * Handles the picker result for request code 1 unless it was cancelled. It filters the chosen
     * images, starts an upload for each one kept, and shows a cancellable progress dialog. When no
     * image is kept, it goes straight to checkUploadResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 9926, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
                // A null intent or an empty list only shows a toast; no batch starts and the
                // counters keep the values set in onAdd.
                if (intent == null) {
                    ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
                    return;
                }
                // The extra holds a list of YixinImage entries, read as a serializable ArrayList.
                ArrayList arrayList = (ArrayList) intent.getSerializableExtra(Util.d(""));
                if (arrayList == null || arrayList.size() == 0) {
                    ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
                    return;
                }
                // One shared callback serves every upload of the batch, so onCancel can mark the
                // whole batch as cancelled through its single isCancel flag.
                final StickerManagerActivityVM.CancelableUploadCallBack cancelableUploadCallBack = new StickerManagerActivityVM.CancelableUploadCallBack(new StickerManagerActivityVM.UploadCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // An upload failure is routed through add with no item, so it goes through the
                    // same reply handling as a successful upload.
                    public void onFail() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9947, new Class[0], Void.TYPE).isSupported) {
                            StickerManagerActivity.this.add(null);
                        }
                    }

                    public void onSuccess(StickerItem stickerItem) {
                        if (!PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9946, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
                            StickerManagerActivity.this.add(stickerItem);
                        }
                    }
                });
                // Recorded before filtering, so checkUploadResult can tell whether any picks were
                // dropped.
                this.userChosenCount = arrayList.size();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    YixinImage yixinImage = (YixinImage) it.next();
                    // An image is kept only if it is non-null, MD5.getStringMD5 of its path is not
                    // already a favourite, and its file is at most 3145728 bytes (3 × 1024 ×
                    // 1024). Dropped images are neither uploaded nor counted in needUploadCount.
                    if (yixinImage != null && !StickerManager.getInstance().isFavStickerExist(MD5.getStringMD5(yixinImage.getPath())) && FileUtils.getFileSize(yixinImage.getPath()) <= 3145728) {
                        upload(yixinImage, cancelableUploadCallBack);
                        this.needUploadCount++;
                    }
                }
                if (this.needUploadCount > 0) {
                    // The progress text starts as the string followed by needUploadCount, and a
                    // cancel listener is registered for the dialog.
                    DialogMaker.showLoadingDialog((Context) this, ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_adding_0_) + this.needUploadCount, true, false, new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onCancel(DialogInterface dialogInterface) {
                            if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 9948, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                // Cancelling flags the shared callback, zeroes needUploadCount and
                                // calls checkUploadResult. That call ends the batch at once and
                                // refreshes the grid with whatever has been added so far.
                                cancelableUploadCallBack.isCancel = true;
                                StickerManagerActivity.this.needUploadCount = 0;
                                StickerManagerActivity.this.checkUploadResult();
                            }
                        }
                    });
                } else {
                    // With every image filtered out, needUploadCount is 0 and this single call
                    // ends the batch; for 4 picked and 0 kept, the filter notice reports 0.
                    checkUploadResult();
                }
                // Tracks how many uploads were started, together with the visit location code.
                IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
                String needUploadCountText = "" + this.needUploadCount;
                int logVisitLocation = getLogVisitLocation();
                eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), needUploadCountText, Util.d(""), "" + logVisitLocation);
            }
        }
    }

    /**
     * Binds the layout before initView, which uses mBinding. Then, only when the intent carries
     * the first source extra, it stores the three extras and sends one tracking event describing
     * where the screen was opened from.
     */
    public void onCreate(@Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9924, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            this.mBinding = (ActivityStickerManagerBinding) DataBindingUtil.setContentView(this, R.layout.activity_sticker_manager);
            initView();
            if (!(getIntent() == null || getIntent().getStringExtra(Util.d("")) == null)) {
                this.fromSource = getIntent().getStringExtra(Util.d(""));
                this.chatTypeSource = getIntent().getStringExtra(Util.d(""));
                this.pageId = getIntent().getStringExtra(Util.d(""));
                // str2 takes the matched value when fromSource equals the fixed key, and the
                // default otherwise. str keeps its default for one chat-type key, takes the
                // matched value for a second, and takes a third value for any other chat type.
                boolean fromSourceMatches = Util.d("").equals(this.fromSource);
                String matchedValue = Util.d("");
                String str = Util.d("");
                String str2 = fromSourceMatches ? matchedValue : str;
                if (!Util.d("").equals(this.chatTypeSource)) {
                    if (Util.d("").equals(this.chatTypeSource)) {
                        str = matchedValue;
                    } else {
                        str = Util.d("");
                    }
                }
                // Both derived values go out in a single tracking event.
                HashMap hashMap = new HashMap();
                hashMap.put(Util.d(""), str2);
                hashMap.put(Util.d(""), str);
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap);
            }
        }
    }

    /**
     * Rereads the favourite count and the sticker list from StickerManager, then updates the
     * make-up button, the adapter rows, maxSelectCount and the title.
     */
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9931, new Class[0], Void.TYPE).isSupported) {
            if (!(StickerManager.getInstance() == null || StickerManager.getInstance().getFavStickers() == null)) {
                currentCount = StickerManager.getInstance().getFavStickers().getCount();
            }
            // Make-up stays enabled in edit mode even when no favourites are left, so the user can
            // still leave edit mode; in idle mode with zero favourites it is disabled.
            if (currentCount != 0 || this.makeupState) {
                this.mBinding.tvMakeup.setEnabled(true);
            } else {
                this.mBinding.tvMakeup.setEnabled(false);
            }
            // Without loaded favourites the adapter gets null, which leaves only the add tile in
            // idle state.
            if (StickerManager.getInstance() == null || StickerManager.getInstance().getFavStickers() == null) {
                this.mAdapter.update((List<StickerItem>) null);
            } else {
                this.mAdapter.update(StickerManager.getInstance().getFavStickers().getStickers());
            }
            // Recomputed after every change, so deleting 10 of 200 favourites raises it from 0
            // back to 9.
            this.maxSelectCount = Math.min(9, 200 - currentCount);
            this.mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_the_expression_i_added_) + currentCount + Util.d(""));
        }
    }

    /**
     * Sends the selection to top(list) straight away, with no confirmation, then records the same
     * tracking fields as delete().
     */
    public void top() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9921, new Class[0], Void.TYPE).isSupported) {
            // In idle state getSelectedItem returns null, so top(list) makes no network call and
            // only resets the adapter.
            top(this.mAdapter.getSelectedItem());
            Map hashMap = new HashMap();
            String valueOf = String.valueOf(this.mAdapter.getSelectCount().getValue());
            hashMap.put(Util.d(""), "" + valueOf);
            List<StickerItem> selectedItem = this.mAdapter.getSelectedItem();
            String eids = "";
            String urls = "";
            if (selectedItem != null) {
                for (int i = 0; i < selectedItem.size(); i++) {
                    eids = eids + selectedItem.get(i).getEid();
                    urls = urls + selectedItem.get(i).getUrl();
                    if (i <= selectedItem.size() - 1) {
                        String separator = Util.d("");
                        eids = eids + separator;
                        urls = urls + separator;
                    }
                }
            }
            hashMap.put(Util.d(""), eids);
            hashMap.put(Util.d(""), urls);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap);
            IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
            String selectCountText = "" + String.valueOf(this.mAdapter.getSelectCount().getValue());
            int logVisitLocation = getLogVisitLocation();
            eventTracker.trackEventWithAttributes(Util.d(""), Util.d(""), selectCountText, Util.d(""), "" + logVisitLocation);
        }
    }

    /**
     * Mirrors delete(list): a null list only resets the adapter; otherwise it shows a loading
     * dialog and waits for the syncTop reply.
     */
    public void top(List<StickerItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9930, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list == null) {
                this.mAdapter.changeTyoe(1);
                return;
            }
            DialogMaker.showLoadingDialog((Context) this);
            syncTop(list).observe(this, new Observer<TopFavEmojiProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable TopFavEmojiProto topFavEmojiProto) {
                    if (!PatchProxy.proxy(new Object[]{topFavEmojiProto}, this, changeQuickRedirect, false, 9939, new Class[]{TopFavEmojiProto.class}, Void.TYPE).isSupported) {
                        // On failure networkFail(false) reports it, and neither sticker store is
                        // reordered.
                        if (topFavEmojiProto == null || topFavEmojiProto.getResult() == null || !topFavEmojiProto.getResult().isSuccess()) {
                            StickerManagerActivity.this.networkFail(false);
                        } else {
                            // On success both sticker stores apply topFav to the current
                            // selection; then UpdateStickerEvent is posted and refresh() redraws
                            // the grid in the new order.
                            StickerManager.getInstance().topFav(StickerManagerActivity.this.mAdapter.getSelectedItem());
                            StickerManagerNew.getInstance().getCurrentCategory().topFav(StickerManagerActivity.this.mAdapter.getSelectedItem());
                            EventbusUtil.post(new UpdateStickerEvent());
                            StickerManagerActivity.this.refresh();
                        }
                        // Runs for both outcomes: the loading dialog closes and the selection is
                        // cleared while the adapter stays in make-up state.
                        DialogMaker.dismissProgressDialog();
                        StickerManagerActivity.this.mAdapter.changeTyoe(1);
                    }
                }
            });
        }
    }

    /**
     * Holds two row types, an add tile and sticker rows, plus the list of selected stickers.
     * currentState 0 is idle with the add tile first; 1 is make-up mode with checkboxes.
     * selectCount mirrors the size of selectList so the activity can observe it.
     */
    public static class MyStickerAdapter extends AdvancedAdapter {
        /**
         * Adapter states stored in currentState: idle, and make-up (selection) mode.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_MAKE_UP = 1;
        /**
         * View types handed to the delegate: 1 builds the add tile and 2 builds a sticker row.
         */
        public static final int TYPE_ADD = 1;
        public static final int TYPE_STICKER = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
        private int currentState = 0;
        private IActionCallback mIActionCallback;
        /**
         * Updated with postValue, so observers see a new size on a later main-thread pass rather
         * than during the call that changed the selection.
         */
        private MutableLiveData<Integer> selectCount = new MutableLiveData<>();
        /**
         * Selection in the order items were checked. contains and remove use StickerItem.equals.
         */
        private List<StickerItem> selectList = new ArrayList();
        private GLAdvancedDelegate mDelegate;

        /**
         * The callback is kept for the add tile holders that the delegate creates.
         */
        public MyStickerAdapter(IActionCallback iActionCallback) {
            this.mIActionCallback = iActionCallback;
            GLAdvancedDelegate delegate = new GLAdvancedDelegate(this) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 9961, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (proxy.isSupported) {
                        return (BaseViewHolder) proxy.result;
                    }
                    // View type 1 makes the add tile wired to the callback, 2 makes a sticker row,
                    // and any other type goes to the delegate's default.
                    if (i == 1) {
                        return new AddStickerHolder(viewGroup, R.layout.item_manager_sticker_add, MyStickerAdapter.this.mIActionCallback);
                    }
                    if (i != 2) {
                        return super.onCreateViewHolder(viewGroup, i);
                    }
                    return new MyStickerHolder(viewGroup, R.layout.item_manager_sticker);
                }
            };
            this.mDelegate = delegate;
            setDelegate(delegate);
        }

        /**
         * Appends the item and republishes the new selection size.
         */
        public void addToSelect(StickerItem stickerItem) {
            if (!PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9958, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
                this.selectList.add(stickerItem);
                this.selectCount.postValue(Integer.valueOf(this.selectList.size()));
            }
        }

        /**
         * Sets the state and rebuilds the rows from StickerManager. Moving to state 1 also empties
         * the selection and posts 0. Moving to 0 leaves selectList as it is, but getSelectedItem
         * clears it the next time it is called in that state.
         */
        public void changeTyoe(int i) {
            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9956, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.currentState = i;
                if (i == 1) {
                    this.selectList.clear();
                    this.selectCount.postValue(0);
                }
                // Reads the StickerManager favourites directly, so they must already be loaded, as
                // initView checks.
                update(StickerManager.getInstance().getFavStickers().getStickers());
            }
        }

        public int getCurrentState() {
            return this.currentState;
        }

        public LiveData<Integer> getSelectCount() {
            return this.selectCount;
        }

        /**
         * In make-up state it returns the live selectList itself, so later clears change what
         * callers hold. In idle state it clears the selection, posts 0, redraws and returns null,
         * which callers treat as nothing to act on.
         */
        public List<StickerItem> getSelectedItem() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9957, new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
            if (this.currentState != 0) {
                return this.selectList;
            }
            this.selectList.clear();
            this.selectCount.postValue(0);
            notifyDataSetChanged();
            return null;
        }

        /**
         * True when an equal item is in the current selection; used on each bind to set the
         * checkbox.
         */
        public boolean isSelected(StickerItem stickerItem) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9960, new Class[]{StickerItem.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return this.selectList.contains(stickerItem);
        }

        /**
         * Removes the first equal entry and posts the new size; an item that is not in the list
         * changes nothing but the size is still posted.
         */
        public void unSelect(StickerItem stickerItem) {
            if (!PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9959, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
                this.selectList.remove(stickerItem);
                this.selectCount.postValue(Integer.valueOf(this.selectList.size()));
            }
        }

        /**
         * Rebuilds every row: it clears them, puts the add tile first in idle state, appends
         * sticker rows from the list and redraws. A null or empty list leaves only the add tile in
         * idle state and no rows in make-up state.
         */
        public void update(List<StickerItem> list) {
            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9955, new Class[]{List.class}, Void.TYPE).isSupported) {
                clear();
                if (this.currentState == 0) {
                    add(1, null);
                }
                if (list != null && list.size() > 0) {
                    for (int i = 1; i < list.size(); i++) {
                        add(2, list.get(i));
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Row for one favourite sticker: it shows the image and, in make-up state, a checkbox that
     * reflects the adapter's selection.
     */
    public static class MyStickerHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CheckBox cbSelect;
        ImageView ivSticker;

        /**
         * The int is the layout resource passed on to BaseViewHolder.
         */
        public MyStickerHolder(ViewGroup viewGroup, int i) {
            super(viewGroup, i);
        }

        /**
         * Looks up the sticker image and the checkbox that the bind and click handling use.
         */
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9963, new Class[0], Void.TYPE).isSupported) {
                this.ivSticker = (ImageView) this.itemView.findViewById(R.id.iv_sticker);
                this.cbSelect = (CheckBox) this.itemView.findViewById(R.id.cb_check);
            }
        }

        /**
         * Loads the image only for a non-null item. The URL first goes through
         * StringUtil.addSuffixIfNosImageUrl, and animation is turned off.
         */
        public void onBindViewHolder(StickerItem stickerItem, List<Object> list) {
            if (!PatchProxy.proxy(new Object[]{stickerItem, list}, this, changeQuickRedirect, false, 9964, new Class[]{StickerItem.class, List.class}, Void.TYPE).isSupported) {
                if (stickerItem != null) {
                    GLImageLoader.build(this.ivSticker).displayImage(StringUtil.addSuffixIfNosImageUrl(stickerItem.getUrl())).setUseAnim(false).into(this.ivSticker);
                }
                // The checkbox is recomputed on every bind because rows are reused; only in state
                // 1 is it shown and checked from isSelected.
                if (!(getAdapter() == null || !(getAdapter() instanceof MyStickerAdapter))) {
                    MyStickerAdapter myStickerAdapter = (MyStickerAdapter) getAdapter();
                    if (myStickerAdapter.getCurrentState() == 1) {
                        this.cbSelect.setVisibility(View.VISIBLE);
                        this.cbSelect.setChecked(myStickerAdapter.isSelected(stickerItem));
                    } else if (myStickerAdapter.getCurrentState() == 0) {
                        this.cbSelect.setVisibility(View.GONE);
                    }
                }
                // The whole row is the click target, so tapping anywhere on the sticker toggles
                // its checkbox.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9966, new Class[]{View.class}, Void.TYPE).isSupported) {
                            MyStickerHolder.this.onCheck();
                        }
                    }
                });
            }
        }

        /**
         * Generic entry point from BaseViewHolder; it casts the bound data to StickerItem and
         * forwards to the typed bind.
         */
        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 9965, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                onBindViewHolder((StickerItem) data, payloads);
            }
        }

        /**
         * Flips the checkbox first and then reads it back, so the new state decides whether the
         * bound item joins or leaves the adapter's selection.
         */
        public void onCheck() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9962, new Class[0], Void.TYPE).isSupported) {
                this.cbSelect.setChecked(!this.cbSelect.isChecked());
                if (this.cbSelect.isChecked()) {
                    ((MyStickerAdapter) getAdapter()).addToSelect((StickerItem) this.mBindData);
                } else {
                    ((MyStickerAdapter) getAdapter()).unSelect((StickerItem) this.mBindData);
                }
            }
        }
    }

    /**
     * The first tile in idle state; tapping it asks the activity, through IActionCallback, to open
     * the picker.
     */
    public static class AddStickerHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null, in which case taps on the tile do nothing.
         */
        private IActionCallback mIActionCallback;

        public AddStickerHolder(ViewGroup viewGroup, int i, IActionCallback iActionCallback) {
            super(viewGroup, i);
            this.mIActionCallback = iActionCallback;
        }

        /**
         * The click listener is set once when the views are found, because the tile has no data
         * that changes between binds.
         */
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9952, new Class[0], Void.TYPE).isSupported) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9954, new Class[]{View.class}, Void.TYPE).isSupported && AddStickerHolder.this.mIActionCallback != null) {
                            AddStickerHolder.this.mIActionCallback.onAdd();
                        }
                    }
                });
            }
        }

        /**
         * Left empty because the add tile shows no per-item data.
         */
        public void onBindViewHolder(StickerItem stickerItem, List<Object> list) {
        }

        /**
         * Casts the bound data and forwards it to the empty typed bind, like the sticker row does.
         */
        @Override
        public void onBindViewHolder(Object data, List payloads) {
            if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 9953, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                onBindViewHolder((StickerItem) data, payloads);
            }
        }
    }

    /**
     * The single action the add tile can request from its host, kept as an interface so the static
     * holder needs no reference to the activity.
     */
    public interface IActionCallback {
        void onAdd();
    }
}
