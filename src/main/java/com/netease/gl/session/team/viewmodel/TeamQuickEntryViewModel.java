/*
 * Tracks two badges for a team chat's quick-entry bar: whether the circle sign-in is still pending
 * and whether any announcement still awaits feedback. It also tracks which unviewed announcement
 * the banner should show next. The sign and announcement checks fetch data through RxJava chains
 * from RepoHelper repositories and publish booleans into two LiveData, which a MediatorLiveData
 * ORs into one red-dot value; the visibility bitmask of the two entries is published separately.
 * The banner methods load a pending list into a copy-on-write list, and checkNextAnnouncement
 * re-picks the head after each load or view. Each method first asks PatchProxy for a replacement
 * result and returns it when isSupported is set.
 */
package com.netease.gl.session.team.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto;
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.net.AnnouncementListProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementListProto;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeamQuickEntryViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SquareFollowInfo mFollowInfo;
    private SquareSignInfo mSignInfo;
    /**
     * Bit flags combined in mEntryFlag and posted through mEntryHiddenLd; a set bit means the
     * entry is shown, e.g. 3 shows both entries and 2 shows only the announcement entry.
     */
    public static final int FLAG_SHOW_SIGN = 1, FLAG_SHOW_ANNOUNCEMENT = 2;
    /**
     * Game ids for which the gang overload of checkAnnouncementStatus enables the announcement
     * entry; membership is tested with contains, so a game id not in this fixed list hides the
     * entry.
     */
    public static final List<String> sHasAnnouncementList = Arrays.asList(StringDecrept.de(""),
            StringDecrept.de(""), StringDecrept.de(""));
    /**
     * Starts at 3 so both entries are visible until a check clears a bit.
     */
    private int mEntryFlag = FLAG_SHOW_ANNOUNCEMENT | FLAG_SHOW_SIGN;
    /**
     * Copy-on-write so checkNextAnnouncement can iterate a snapshot while a banner load clears and
     * refills the list.
     */
    private CopyOnWriteArrayList<AnnouncementEntity> mUnViewDetailAnnouncementList = new CopyOnWriteArrayList<>();
    /**
     * Latest announcement page from either checkAnnouncementStatus overload;
     * updateAnnouncementStatus edits it and recomputes the announcement red dot from it.
     */
    private List<AnnouncementEntity> mAnnouncementList;
    /**
     * Carries the mEntryFlag bitmask, not a boolean, so observers can test each FLAG_ bit.
     */
    private final MutableLiveData<Integer> mEntryHiddenLd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSignRedDotLd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mAnnouncementRedDotLd = new MutableLiveData<>();
    /**
     * Combined badge: true when either the sign or the announcement source is true; a null source
     * counts as false.
     */
    private final MediatorLiveData<Boolean> mRedDotLd = new MediatorLiveData<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final MutableLiveData<AnnouncementEntity> mUnViewDetailAnnouncementLd = new MutableLiveData<>();

    public TeamQuickEntryViewModel(Application application) {
        super(application);
        init();
    }

    /**
     * Wires both source LiveData into mRedDotLd once, from the constructor, so every later
     * setValue/postValue on either source recomputes the combined badge.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On a sign change, true short-circuits to true; false falls back to the announcement
        // value, e.g. sign false and announcement true yields true.
        mRedDotLd.addSource(mSignRedDotLd, b -> {
            if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131588, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (b) {
                mRedDotLd.setValue(true);
            } else {
                Boolean aBoolean = mAnnouncementRedDotLd.getValue();
                mRedDotLd.setValue(aBoolean != null && aBoolean);
            }
        });
        // Mirror of the sign observer: a true announcement value wins, otherwise the current sign
        // value decides.
        mRedDotLd.addSource(mAnnouncementRedDotLd, b -> {
            if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131587, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (b) {
                mRedDotLd.setValue(true);
            } else {
                Boolean aBoolean = mSignRedDotLd.getValue();
                mRedDotLd.setValue(aBoolean != null && aBoolean);
            }
        });
    }

    public LiveData<Integer> getEntryHiddenLd() {
        return mEntryHiddenLd;
    }

    public LiveData<Boolean> getRedDotLd() {
        return mRedDotLd;
    }

    /**
     * Loads the circle detail and publishes whether sign-in is still pending into mSignRedDotLd.
     * Returns null when the discovery repo is missing; otherwise the caller owns the returned
     * Disposable, as it is not added to this model's disposables.
     */
    public Disposable checkSignStatus(String circleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{circleId}, this, changeQuickRedirect, false, 131558, new Class[]{String.class}, Disposable.class);
        if (result.isSupported) {
            return (Disposable) result.result;
        }
        if (RepoHelper.getDiscoveryRepo() == null) {
            return null;
        }
        return RepoHelper.getDiscoveryRepo().getGameCircleDetailNewRx(circleId)
                .map(detailNewProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{circleId, detailNewProto}, this, changeQuickRedirect, false, 131568, new Class[]{String.class, CircleDetailNewProto.class}, Boolean.class);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    // If the sign entry is hidden (or circleId is empty), the red dot is forced to
                    // false and no follow or sign info is stored.
                    if (checkSignHidden(circleId)) {
                        return false;
                    }
                    mFollowInfo = detailNewProto.getSquareFollowInfo();
                    // A detail without sign info counts as pending (true), while mSignInfo keeps
                    // whatever value it had before.
                    if (detailNewProto.getSquareSignInfo() == null) {
                        return true;
                    }
                    mSignInfo = detailNewProto.getSquareSignInfo();
                    return !mSignInfo.isCompleteStatus();
                })
                .onErrorReturn(e -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 131567, new Class[]{Throwable.class}, Boolean.class);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    return false;
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(b -> {
                    if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131566, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // setValue is used here because the value arrives through observableIoToMain;
                    // it must stay on the main thread.
                    mSignRedDotLd.setValue(b);
                }, Throwable::printStackTrace);
    }

    public MutableLiveData<Boolean> getSignRedDotLd() {
        return mSignRedDotLd;
    }

    public LiveData<Boolean> getAnnouncementRedDotLd() {
        return mAnnouncementRedDotLd;
    }

    /**
     * Reads the follow info cached by the last successful checkSignStatus, so it returns false
     * until that call has produced a result.
     */
    public boolean hasFollowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131549, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares the follow state against a fixed constant string; a null mFollowInfo means not
        // followed.
        return mFollowInfo != null && TextUtils.equals(Util.d(""), mFollowInfo.getState());
    }

    /**
     * Updates the FLAG_SHOW_SIGN bit and posts the new mask as a side effect, then returns whether
     * the sign entry is hidden. An empty id hides it without consulting the session listener.
     * postValue lets this run inside the Rx map step off the main thread.
     */
    private boolean checkSignHidden(String squareId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 131550, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(squareId)) {
            // Clears only the sign bit, e.g. 3 & ~1 = 2, leaving the announcement bit untouched.
            mEntryFlag &= ~FLAG_SHOW_SIGN;
            mEntryHiddenLd.postValue(mEntryFlag);
            return true;
        }
        boolean hidden = NimUIKitImpl.getSessionListener().isCircleSignAndLevelHidden(AppProfile.getContext(), squareId);
        if (!hidden) {
            mEntryFlag |= FLAG_SHOW_SIGN;
        } else {
            mEntryFlag &= ~FLAG_SHOW_SIGN;
        }
        mEntryHiddenLd.postValue(mEntryFlag);
        return hidden;
    }

    /**
     * Clears the sign badge and sets the combined badge straight from the announcement value, so
     * the bar updates in the same main-thread call without waiting for the mediator observer.
     */
    public void circleSignComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSignRedDotLd.setValue(false);
        Boolean aBoolean = mAnnouncementRedDotLd.getValue();
        mRedDotLd.setValue(aBoolean != null && aBoolean);
    }

    /**
     * Loads the first team announcement page (arguments 1 and 10) and posts true when any entry
     * has feedbackStatus false. Returns null when the chat repo is missing; the caller owns the
     * returned Disposable.
     */
    public Disposable checkAnnouncementStatus(Team team) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 131553, new Class[]{Team.class}, Disposable.class);
        if (result.isSupported) {
            return (Disposable) result.result;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return null;
        }
        String teamId = team.getId();
        return RepoHelper.getChatExtRepo().getTeamAnnouncementListObservable(teamId, 1, 10)
                .map(proto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 131579, new Class[]{AnnouncementListProto.class}, Boolean.class);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    // Kept so updateAnnouncementStatus can later patch this list and recompute the
                    // badge without refetching.
                    mAnnouncementList = proto.getAnnouncementEntityList();
                    AnnouncementEntity find = ListUtils.find(mAnnouncementList, announcementEntity -> !announcementEntity.feedbackStatus);
                    return find != null;
                })
                .onErrorReturn(e -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 131578, new Class[]{Throwable.class}, Boolean.class);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    return false;
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(b -> {
                    if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131577, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mAnnouncementRedDotLd.postValue(b);
                }, Throwable::printStackTrace);
    }

    /**
     * Gang variant: first decides the announcement entry's visibility from sHasAnnouncementList,
     * then fetches only for listed games. Returns the subscription only on that fetch path; an
     * unlisted game or a missing chat repo returns null.
     */
    public Disposable checkAnnouncementStatus(String gameId, String zoneId, String serverId, String campId, String gangId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, zoneId, serverId, campId, gangId}, this, changeQuickRedirect, false, 131551, new Class[]{String.class, String.class, String.class, String.class, String.class}, Disposable.class);
        if (result.isSupported) {
            return (Disposable) result.result;
        }
        boolean hasAnnouncement = sHasAnnouncementList.contains(gameId);
        if (hasAnnouncement) {
            // Sets the bit before the fetch, so the entry becomes visible even if the repo is
            // missing or the request fails.
            mEntryFlag |= FLAG_SHOW_ANNOUNCEMENT;
            mEntryHiddenLd.postValue(mEntryFlag);
            if (RepoHelper.getChatExtRepo() == null) {
                return null;
            }
            return RepoHelper.getChatExtRepo().getGangAnnouncementListObservable(gameId, zoneId, serverId, campId, gangId, 1, 10)
                    .map(proto -> {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 131586, new Class[]{GameGuildAnnouncementListProto.class}, Boolean.class);
                        if (patchResult.isSupported) {
                            return (Boolean) patchResult.result;
                        }
                        mAnnouncementList = proto.getAnnouncementEntityList();
                        AnnouncementEntity find = ListUtils.find(mAnnouncementList, announcementEntity -> !announcementEntity.feedbackStatus);
                        return find != null;
                    })
                    .onErrorReturn(e -> {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 131585, new Class[]{Throwable.class}, Boolean.class);
                        if (patchResult.isSupported) {
                            return (Boolean) patchResult.result;
                        }
                        return false;
                    }).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(b -> {
                        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131584, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mAnnouncementRedDotLd.postValue(b);
                    }, Throwable::printStackTrace);
        } else {
            // An unlisted game hides the entry, e.g. mask 3 becomes 1, and leaves the announcement
            // badge unchanged.
            mEntryFlag &= ~FLAG_SHOW_ANNOUNCEMENT;
            mEntryHiddenLd.postValue(mEntryFlag);
        }
        return null;
    }

    /**
     * Applies pushed announcement updates to mAnnouncementList, then recomputes the badge as "any
     * entry with feedbackStatus false". Status 1 and feedback-given events only run an id-matching
     * ListUtils.filter. Other events append the matching entry, or a new one built from the id,
     * with feedbackStatus set to false. Relies on a prior checkAnnouncementStatus having filled
     * mAnnouncementList.
     */
    public void updateAnnouncementStatus(List<TeamAnnouncementUpdateEvent.Data> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131560, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.foreach(list, dataX -> {
            if (PatchProxy.proxy(new Object[]{dataX}, this, changeQuickRedirect, false, 131562, new Class[]{TeamAnnouncementUpdateEvent.Data.class}, Void.TYPE).isSupported) {
                return;
            }
            if (dataX.status == 1) {
                ListUtils.filter(mAnnouncementList, data -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dataX, data}, null, changeQuickRedirect, true, 131565, new Class[]{TeamAnnouncementUpdateEvent.Data.class, AnnouncementEntity.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    return TextUtils.equals(data.id, dataX.announcementId);
                });
                return;
            } else {
                if (dataX.feedbackStatus) {
                    ListUtils.filter(mAnnouncementList, data -> {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dataX, data}, null, changeQuickRedirect, true, 131564, new Class[]{TeamAnnouncementUpdateEvent.Data.class, AnnouncementEntity.class}, Boolean.TYPE);
                        if (patchResult.isSupported) {
                            return (Boolean) patchResult.result;
                        }
                        return TextUtils.equals(data.id, dataX.announcementId);
                    });
                    return;
                }
                // Reuses the cached entity when the id is already known, so its other fields carry
                // over; otherwise a bare entity is created with an empty second field.
                AnnouncementEntity data = ListUtils.find(mAnnouncementList, data1 -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{dataX, data1}, null, changeQuickRedirect, true, 131563, new Class[]{TeamAnnouncementUpdateEvent.Data.class, AnnouncementEntity.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    return TextUtils.equals(data1.id, dataX.announcementId);
                });
                if (data == null) {
                    data = new AnnouncementEntity(dataX.announcementId, "");
                }
                data.feedbackStatus = false;
                mAnnouncementList.add(data);
            }
        });
        // Recomputed over the whole list after all events, so one post reflects the combined
        // result of the batch.
        AnnouncementEntity find = ListUtils.find(mAnnouncementList, data -> !data.feedbackStatus);
        mAnnouncementRedDotLd.postValue(find != null);
    }

    public LiveData<AnnouncementEntity> getUnViewDetailAnnouncementLd() {
        return mUnViewDetailAnnouncementLd;
    }

    /**
     * Loads the team's locally stored unviewed announcements off the main thread, replaces the
     * banner list with them and selects the next one to show. Returns early without posting
     * anything when the chat repo is missing or teamId is empty. The subscription is registered
     * through addDispose.
     */
    public void checkAnnouncementBanner(String teamId) {
        if (PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 131554, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        addDispose(Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{teamId}, null, changeQuickRedirect, true, 131576, new Class[]{String.class}, List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            return RepoHelper.getChatExtRepo().queryTeamAnnouncementUnViewDetailList(teamId);
        })
                .map(list -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 131575, new Class[]{List.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List) patchResult.result;
                    }
                    // Passes a predicate for "needs confirmation and already answered" to
                    // ListUtils.filter and returns the same list object.
                    ListUtils.filter((List<AnnouncementEntity>) list, data -> {
                        return data.needConfirm && data.feedbackStatus;
                    });
                    return list;
                })
                .onErrorReturn(e -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 131574, new Class[]{Throwable.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List) patchResult.result;
                    }
                    // A failed query yields an empty list, which clears the banner list and makes
                    // checkNextAnnouncement post null.
                    return new ArrayList<>();
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131573, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clear then addAll replaces the contents rather than merging with the
                    // previous team's entries.
                    mUnViewDetailAnnouncementList.clear();
                    mUnViewDetailAnnouncementList.addAll(list);
                    checkNextAnnouncement();
                }));
    }

    /**
     * Gang counterpart of checkAnnouncementBanner; requires non-empty gameId, zoneId and gangId
     * before querying, then feeds the same list and selection path.
     */
    public void checkGangAnnouncementBanner(String gameId, String zoneId, String gangId) {
        if (PatchProxy.proxy(new Object[]{gameId, zoneId, gangId}, this, changeQuickRedirect, false, 131552, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getChatExtRepo() == null) {
            return;
        }
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        if (TextUtils.isEmpty(zoneId) || TextUtils.isEmpty(gangId)) {
            return;
        }
        addDispose(Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameId, zoneId, gangId}, null, changeQuickRedirect, true, 131583, new Class[]{String.class, String.class, String.class}, List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            return RepoHelper.getChatExtRepo().queryGangAnnouncementUnViewDetailList(gameId, zoneId, gangId);
        })
                .map(list -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 131582, new Class[]{List.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List) patchResult.result;
                    }
                    ListUtils.filter((List<AnnouncementEntity>) list, data -> {
                        return data.needConfirm && data.feedbackStatus;
                    });
                    return list;
                })
                .onErrorReturn(e -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 131581, new Class[]{Throwable.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List) patchResult.result;
                    }
                    return new ArrayList<>();
                }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131580, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mUnViewDetailAnnouncementList.clear();
                    mUnViewDetailAnnouncementList.addAll(list);
                    checkNextAnnouncement();
                }));
    }

    /**
     * Posts null when no entry qualifies, which observers receive as "no banner". Example: entries
     * [A viewed, B with deleteTime 5, C] posts C.
     */
    public void checkNextAnnouncement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // first announcement that is not viewed, not already confirmed and not deleted
        AnnouncementEntity nextAnnouncement = null;
        for (AnnouncementEntity entity : mUnViewDetailAnnouncementList) {
            if (entity.viewDetail) {
                continue;
            }
            if (entity.needConfirm && entity.feedbackStatus) {
                continue;
            }
            if (entity.deleteTime > 0) {
                continue;
            }
            nextAnnouncement = entity;
            break;
        }
        mUnViewDetailAnnouncementLd.postValue(nextAnnouncement);
    }

    /**
     * Looks up an id in the current banner list only, not in mAnnouncementList; an empty id
     * returns null without searching.
     */
    public AnnouncementEntity getUnViewDetailAnnouncementEntity(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 131557, new Class[]{String.class}, AnnouncementEntity.class);
        if (result.isSupported) {
            return (AnnouncementEntity) result.result;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return ListUtils.find(mUnViewDetailAnnouncementList, entity -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, entity}, null, changeQuickRedirect, true, 131569, new Class[]{String.class, AnnouncementEntity.class}, Boolean.TYPE);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            return TextUtils.equals(entity.id, id);
        });
    }

    /**
     * Marks the announcement as viewed and persists it off the main thread, then advances the
     * banner. The in-memory flag is set before the async insert so an immediate
     * checkNextAnnouncement already skips this entry. Because the list holds the same objects, the
     * flag affects the banner selection directly.
     */
    public void viewDetailAnnouncement(AnnouncementEntity announcement) {
        if (PatchProxy.proxy(new Object[]{announcement}, this, changeQuickRedirect, false, 131556, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (announcement == null) {
            return;
        }
        announcement.viewDetail = true;
        addDispose(Rx2Creator.createObservable(() -> {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{announcement}, null, changeQuickRedirect, true, 131572, new Class[]{AnnouncementEntity.class}, Boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            announcement.viewDetail = true;
            if (RepoHelper.getChatExtRepo() == null) {
                // Without a chat repo nothing is persisted; the false result still reaches the
                // subscriber, which advances the banner.
                return false;
            }
            RepoHelper.getChatExtRepo().insertAnnouncement(announcement);
            return true;
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(b -> {
                    if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 131571, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    checkNextAnnouncement();
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 131570, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    checkNextAnnouncement();
                }));
    }

    /**
     * Disposes the model's own CompositeDisposable after the superclass cleanup; Disposables
     * returned by the check methods are not included and must be disposed by their callers.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCleared();
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
