/*
 * Loads sticker package summaries and pages of sticker items from the user-info repository and
 * delivers them to registered callbacks. Each request subscribes on a background scheduler and
 * observes on the main thread, so callbacks run on the main thread. Each subscription's Disposable
 * is collected so that release can cancel them together. Item pages go to the StickerDataCallBack
 * stored under the request's pack id, while summaries are appended to the shared data list and
 * passed to the single SummaryDataCallBack. Request errors are swallowed, and a null repository
 * means nothing is requested.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerPackageByIdProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerSummary;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import de.MainThreadPoster;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorStickerDataUtils {
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_IMAGE_HUODONG = 3;
    public static final int TYPE_VIDEO = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    // Map data Callback
    private Map<String, StickerDataCallBack> stickerDataCallBackMap = new HashMap();

    // Summary data Callback
    private SummaryDataCallBack summaryDataCallBack;

    // Summary List
    private List<EditorStickerSummary> data = new ArrayList();

    // From Page
    private int fromPage = 1;

    // Disposable List
    private List<Disposable> disposableList = new ArrayList<>();

    /**
     * Receives each loaded summary batch, with the page number for paged loads or 0 for the load
     * by id list.
     */
    public interface SummaryDataCallBack {
        void onGetData(int page, List<EditorStickerSummary> summaries);
    }

    /**
     * Receives one page of sticker items for a pack, where isEnd comes from the response's
     * isLastPage flag.
     */
    public interface StickerDataCallBack {
        void onGetData(boolean isEnd, int page, List<EditorStickerItemListProto.EditorStickerItem> stickerItems);
    }

    public EditorStickerDataUtils() {
    }

    /**
     * HashMap put: registering again with the same key replaces the earlier callback, and nothing
     * in this class removes one.
     */
    public void addStickerDataCallBack(String key, StickerDataCallBack stickerDataCallBack) {
        if (PatchProxy.proxy(new Object[]{key, stickerDataCallBack}, this, changeQuickRedirect, false, 122760, new Class[]{String.class, StickerDataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stickerDataCallBackMap.put(key, stickerDataCallBack);
    }

    /**
     * fromPage starts at 1 and is only stored and returned by this class.
     */
    public int getFromPage() {
        return this.fromPage;
    }

    public void getStickerData(int type, String packId) {
        // A handled patch call or a missing repository ends the request before anything is
        // scheduled, so no callback fires.
        if (PatchProxy.proxy(new Object[]{new Integer(type), packId}, this, changeQuickRedirect, false, 122758, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported || RepoHelper.getUInfoRepo() == null) {
            return;
        }
        // Asks the repository for items of this type and pack, with a fixed 20 as the second
        // argument. The Disposable is kept so that release can cancel a response that is still
        // pending.
        Disposable disposableAfterThreadSwitch = RepoHelper.getUInfoRepo().getEditorStickerItemListObservable(type, 20, packId).subscribeOn(RxSchedulers.background()).observeOn(MainThreadPoster.mainThread()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void accept(EditorStickerItemListProto editorStickerItemListProto) throws Exception {
                if (PatchProxy.proxy(new Object[]{editorStickerItemListProto}, this, changeQuickRedirect, false, 122767, new Class[]{EditorStickerItemListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback is looked up when the response arrives, not when the request is
                // made, so one added or replaced in between is the one called. With none
                // registered, the page is not passed on.
                if (EditorStickerDataUtils.this.stickerDataCallBackMap.get(packId) != null) {
                    EditorStickerDataUtils.this.stickerDataCallBackMap.get(packId).onGetData(editorStickerItemListProto.isLastPage(), editorStickerItemListProto.getPage(), editorStickerItemListProto.getData());
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122768, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((EditorStickerItemListProto) o);
                }
            }
        }, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122769, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((Throwable) o);
                }
            }

            // Errors are ignored.
            public void accept(Throwable th) throws Exception {
            }
        });
        this.disposableList.add(disposableAfterThreadSwitch);
    }

    public void getSummary(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 122756, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || RepoHelper.getUInfoRepo() == null) {
            return;
        }
        // Each page is a separate subscription, so a chain of N pages adds N Disposables to
        // disposableList.
        Disposable disposableAfterThreadSwitch = RepoHelper.getUInfoRepo().getEditorStickerListObservable(page).subscribeOn(RxSchedulers.background()).observeOn(MainThreadPoster.mainThread()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void accept(EditorStickerListProto editorStickerListProto) throws Exception {
                if (!PatchProxy.proxy(new Object[]{editorStickerListProto}, this, changeQuickRedirect, false, 122761, new Class[]{EditorStickerListProto.class}, Void.TYPE).isSupported) {
                    // Summaries are appended before the callback runs, so data keeps every batch
                    // loaded across calls even when no callback is set. Nothing here clears it.
                    EditorStickerDataUtils.this.data.addAll(editorStickerListProto.getData());
                    if (EditorStickerDataUtils.this.summaryDataCallBack != null) {
                        EditorStickerDataUtils.this.summaryDataCallBack.onGetData(page, editorStickerListProto.getData());
                    }
                    // Keep loading pages until the last one.
                    if (!editorStickerListProto.isEnd()) {
                        // The next page is requested only after this one arrives, so pages load
                        // one at a time in order. Starting at 1, page 2 is fetched once page 1
                        // reports it is not the end, and so on until isEnd.
                        EditorStickerDataUtils.this.getSummary(page + 1);
                    }
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122762, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((EditorStickerListProto) o);
                }
            }
        }, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122763, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((Throwable) o);
                }
            }

            // Errors are ignored.
            public void accept(Throwable th) throws Exception {
            }
        });
        this.disposableList.add(disposableAfterThreadSwitch);
    }

    public void getSummary(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 122757, new Class[]{List.class}, Void.TYPE).isSupported || RepoHelper.getUInfoRepo() == null) {
            return;
        }
        // Loads the summaries for the given ids in one request, and no further pages follow.
        Disposable disposableAfterThreadSwitch = RepoHelper.getUInfoRepo().getEditorStickerListObservable(list).subscribeOn(RxSchedulers.background()).observeOn(MainThreadPoster.mainThread()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void accept(EditorStickerPackageByIdProto editorStickerPackageByIdProto) throws Exception {
                if (!PatchProxy.proxy(new Object[]{editorStickerPackageByIdProto}, this, changeQuickRedirect, false, 122764, new Class[]{EditorStickerPackageByIdProto.class}, Void.TYPE).isSupported) {
                    EditorStickerDataUtils.this.data.addAll(editorStickerPackageByIdProto.getData());
                    if (EditorStickerDataUtils.this.summaryDataCallBack != null) {
                        // Reported with page 0, because this load has no page number.
                        EditorStickerDataUtils.this.summaryDataCallBack.onGetData(0, editorStickerPackageByIdProto.getData());
                    }
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122765, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((EditorStickerPackageByIdProto) o);
                }
            }
        }, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 122766, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((Throwable) o);
                }
            }

            // Errors are ignored.
            public void accept(Throwable th) throws Exception {
            }
        });
        this.disposableList.add(disposableAfterThreadSwitch);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.disposableList == null) {
            return;
        }
        // Disposing stops pending responses, including later pages of a summary chain, from
        // reaching the callbacks. Disposing a subscription that has already finished has no
        // effect.
        for (int i = 0; i < this.disposableList.size(); i++) {
            this.disposableList.get(i).dispose();
        }
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Only one summary callback is held, so a new one replaces the old. Null stops delivery, but
     * data still grows.
     */
    public void setSummaryDataCallBack(SummaryDataCallBack summaryDataCallBack) {
        this.summaryDataCallBack = summaryDataCallBack;
    }
}
