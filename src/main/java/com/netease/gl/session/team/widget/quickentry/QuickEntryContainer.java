/*
 * Shows a quick-entry strip only while it has something to display. It watches two LiveData lists,
 * quick entries and bot profiles, from a QuickEntryHelper that it owns and shares with the entry
 * type. On each update it records whether that list is non-empty. It then either inflates one
 * child view that implements IChildQuickEntry or removes all children, and passes the list to that
 * child. setQuickEntryType must run before the view is attached, because observers are registered
 * on attach only when a host fragment is set; they are removed on detach.
 */
package com.netease.gl.session.team.widget.quickentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.chatroom.widget.quickentry.ChatRoomQuickEntryType;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.im.R;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile;
import com.netease.gl.session.team.model.QuickEntry;
import com.netease.gl.session.team.utils.QuickEntryHelper;

import java.util.List;

public class QuickEntryContainer extends FrameLayout {
    /**
     * Actions the inflated child calls back into. The instance the child gets comes from
     * quickEntryType.getCommonQuickEntryCallback().
     */
    public interface IParentQuickEntry {
        Team getTeam();

        void openCBG();

        void openGroupTool();

        void openCmsGroupTool(QuickEntry quickEntry);

        void openGameCmsGroupTools(QuickEntry quickEntry);

        void briefCluster(QuickEntry quickEntry);

        void openMonologue(QuickEntry quickEntry);

        void randomTopic(QuickEntry quickEntry);

        void onBotExpose(BotProfile botProfile);

        void insertAitBot(BotProfile botProfile);

        void insertReplyMessage(String message, String prefix);

    }

    /**
     * Contract the inflated layout root must meet to get the parent callback and the lists. A root
     * that does not implement it is still added but receives no data.
     */
    public interface IChildQuickEntry {
        void setParent(IParentQuickEntry iParentQuickEntry);

        void initQuickEntryData(List<QuickEntry> list, DiskLogFragment diskLogFragment);

        void initBotQuickEntryData(List<BotProfile> list, DiskLogFragment diskLogFragment);


    }

    /**
     * Checked by PatchProxy at the top of each method. When the proxy reports the call as
     * supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiskLogFragment hostFragment;
    private IChildQuickEntry childQuickEntryHost;
    private final QuickEntryHelper quickEntryHelper;
    private BaseQuickEntryType quickEntryType;
    /**
     * Last known non-emptiness of each list. The strip stays shown while either flag is true, so
     * one empty list does not hide entries from the other.
     */
    private boolean isQuickEntryExist;
    private boolean isBotExist;
    private final Observer<List<QuickEntry>> quickEntryObserver;
    private final Observer<List<BotProfile>> botQuickEntryObserver;
    /**
     * Showing does nothing while a child host already exists, so repeated updates keep the same
     * view. Hiding removes all children and nulls the host, so the next show inflates a fresh
     * child.
     */
    private void fillOrClearContent(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131657, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isShow) {
            if (this.childQuickEntryHost == null) {
                try {
                    // Clears any leftover view, such as a root that did not implement
                    // IChildQuickEntry on an earlier pass, so the container holds only the new
                    // child.
                    if (getChildCount() > 0) {
                        removeAllViews();
                    }
                    // The chat room type gets the skinned layout and any other type gets the plain
                    // one. Inflating with attachToRoot false produces this container's layout
                    // params, and the explicit addView below then adds the view.
                    View inflate = quickEntryType instanceof ChatRoomQuickEntryType ?
                            LayoutInflater.from(getContext()).inflate(R.layout.item_skin_quick_entry_list_view, this, false) :
                            LayoutInflater.from(getContext()).inflate(R.layout.item_quick_entry_list_view, this, false);
                    if (inflate instanceof IChildQuickEntry) {
                        childQuickEntryHost = (IChildQuickEntry) inflate;
                        // The child is wired to the type's callback before it is added, so it can
                        // act on the data pushed right after this method returns.
                        childQuickEntryHost.setParent(quickEntryType.getCommonQuickEntryCallback());
                    }
                    addView(inflate);
                } catch (Exception e) {

                }
            }
        } else {
            if (getChildCount() > 0) {
                try {
                    removeAllViews();
                } catch (Exception e) {
                } finally {
                    // Nulled in finally, so even if removal throws, the next show inflates a new
                    // child instead of reusing a removed one.
                    childQuickEntryHost = null;
                }
            }
        }
    }

    public QuickEntryContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hostFragment = null;
        childQuickEntryHost = null;
        quickEntryHelper = new QuickEntryHelper();
        isQuickEntryExist = false;
        isBotExist = false;
        // fillOrClearContent runs before the data call so the child exists first. Example: quick
        // entries arrive with 3 items while bots are empty, so the flag becomes true, the strip
        // shows and the child gets the list. If both lists later become empty, the strip is
        // cleared, the host is null, and no data call is made.
        quickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131659, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isQuickEntryExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initQuickEntryData(list, hostFragment);
            }
        };
        // Same as the quick-entry observer, but for bot profiles. It reads the other flag, so
        // visibility depends on both lists.
        botQuickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131658, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isBotExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initBotQuickEntryData(list, hostFragment);
            }
        };
    }

    /**
     * Same setup as the two-argument constructor; keep all three constructors in step when
     * changing initialization.
     */
    public QuickEntryContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostFragment = null;
        childQuickEntryHost = null;
        quickEntryHelper = new QuickEntryHelper();
        isQuickEntryExist = false;
        isBotExist = false;
        quickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131659, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isQuickEntryExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initQuickEntryData(list, hostFragment);
            }
        };
        botQuickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131658, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isBotExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initBotQuickEntryData(list, hostFragment);
            }
        };
    }

    public QuickEntryContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        hostFragment = null;
        childQuickEntryHost = null;
        quickEntryHelper = new QuickEntryHelper();
        isQuickEntryExist = false;
        isBotExist = false;
        quickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131659, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isQuickEntryExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initQuickEntryData(list, hostFragment);
            }
        };
        botQuickEntryObserver = list -> {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131658, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            isBotExist = list != null && list.size() > 0;
            fillOrClearContent(isQuickEntryExist || isBotExist);
            if (childQuickEntryHost != null) {
                childQuickEntryHost.initBotQuickEntryData(list, hostFragment);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // The fragment acts as the lifecycle owner, so delivery follows its lifecycle. LiveData
        // sends its current value to a newly active observer, so re-attaching replays the latest
        // lists.
        if (hostFragment != null) {
            quickEntryHelper.getQuickEntryListLd().observe(hostFragment, quickEntryObserver);
            quickEntryHelper.getBotListLd().observe(hostFragment, botQuickEntryObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Runs whether or not observers were added. LiveData ignores removal of an observer it
        // does not hold.
        quickEntryHelper.getQuickEntryListLd().removeObserver(quickEntryObserver);
        quickEntryHelper.getBotListLd().removeObserver(botQuickEntryObserver);
    }

    /**
     * Hands this container's helper to the type, so the type and the observers share one
     * QuickEntryHelper. Calling this after attach registers nothing until the next attach.
     */
    public void setQuickEntryType(DiskLogFragment fragment, BaseQuickEntryType baseQuickEntryType) {
        if (PatchProxy.proxy(new Object[]{fragment, baseQuickEntryType}, this, changeQuickRedirect, false, 131654, new Class[]{DiskLogFragment.class, BaseQuickEntryType.class}, Void.TYPE).isSupported) {
            return;
        }
        quickEntryType = baseQuickEntryType;
        quickEntryType.setQuickEntryHelper(quickEntryHelper);
        hostFragment = fragment;
    }
}
