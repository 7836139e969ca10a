/*
 * Shows a horizontal strip of quick-entry buttons for a team chat. EntryAdapter lists the
 * QuickEntry items first and the BotProfile items after them, and QuickEntryListView serves as
 * both the shared click listener and the bot exposure sink. The host pushes data through
 * initQuickEntryData and initBotQuickEntryData, which refresh the adapter, lift a bottom tip view
 * in the given page and log exposure events. Clicks are routed by the item view's tag and entry
 * type to the IParentQuickEntry callbacks, so the host must call setParent before clicks, bot
 * exposures or URL placeholder filling have any effect.
 */
package com.netease.gl.session.team.widget.quickentry;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.cbg.log.CbgLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile;
import com.netease.gl.session.team.adapter.vh.TeamQuickEntryHolder;
import com.netease.gl.session.team.model.QuickEntry;
import com.netease.gl.session.team.utils.TeamCbgBotLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickEntryListView extends RecyclerView implements QuickEntryContainer.IChildQuickEntry, View.OnClickListener {
    /**
     * Hook passed to every PatchProxy guard in this class; when a guard reports isSupported, the
     * method returns early (with the proxy's result if it has one) and its normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class EntryAdapter extends Adapter<ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private OnClickListener clickListener = null;
        private Consumer<BotProfile> botExposeListener = null;
        /**
         * Fixed entries; they always occupy adapter positions 0 to size-1.
         */
        private final List<QuickEntry> quickEntryList = new ArrayList<>();
        /**
         * Bot entries; they occupy the positions after all fixed entries.
         */
        private final List<BotProfile> botQuickEntryList = new ArrayList<>();
        /**
         * Bots already reported to botExposeListener for the current bot list, so scrolling a bot
         * back into view does not report it again.
         */
        private final List<BotProfile> exposedBotList = new ArrayList<>();

        private EntryAdapter() {
        }

        void setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        void setBotExposeListener(Consumer<BotProfile> botExposeListener) {
            this.botExposeListener = botExposeListener;
        }

        /**
         * Copies the caller's list rather than keeping it, so later changes to that list do not
         * reach the adapter; a null list just empties the fixed entries.
         */
        void updateDataList(List<QuickEntry> quickEntryList) {
            if (PatchProxy.proxy(new Object[]{quickEntryList}, this, changeQuickRedirect, false, 131667, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            this.quickEntryList.clear();
            if (quickEntryList != null) {
                this.quickEntryList.addAll(quickEntryList);
            }
            notifyDataSetChanged();
        }

        void updateBotQuickEntryDataList(List<BotProfile> botProfileList) {
            if (PatchProxy.proxy(new Object[]{botProfileList}, this, changeQuickRedirect, false, 131668, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null list empties the bot entries, as in updateDataList.
            this.botQuickEntryList.clear();
            if (botProfileList != null) {
                this.botQuickEntryList.addAll(botProfileList);
            }
            notifyDataSetChanged();
            // Clearing after notifyDataSetChanged still works because rebinding happens on a later
            // layout pass, so every bot of the new list is reported once more when it binds.
            this.exposedBotList.clear();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 131669, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
            if (proxy.isSupported) {
                return (ViewHolder) proxy.result;
            }
            // Every position uses the same layout and holder type, since getItemViewType is not
            // overridden.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_quick_entry, parent, false);
            return new TeamQuickEntryHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 131670, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (holder instanceof TeamQuickEntryHolder) {
                // Positions past the fixed entries map into the bot list by subtraction: with 3
                // quick entries and 2 bots, position 4 binds botQuickEntryList.get(1).
                if (position < quickEntryList.size()) {
                    ((TeamQuickEntryHolder) holder).bind(quickEntryList.get(position));
                } else {
                    final BotProfile botProfile = botQuickEntryList.get(position - quickEntryList.size());
                    ((TeamQuickEntryHolder) holder).bind(botProfile);
                    // Exposure is deduplicated with List.contains, so it depends on
                    // BotProfile.equals; the bot is marked as exposed even when no listener is
                    // set.
                    if (!exposedBotList.contains(botProfile)) {
                        if (botExposeListener != null) {
                            botExposeListener.accept(botProfile);
                        }
                        exposedBotList.add(botProfile);
                    }
                }
            }
            // All items share one listener, the owning QuickEntryListView, which tells items apart
            // by the clicked view's tag.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131671, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Total of both lists, matching the index split in onBindViewHolder.
            return quickEntryList.size() + botQuickEntryList.size();
        }
    }

    private final EntryAdapter adapter = new EntryAdapter();
    private QuickEntryContainer.IParentQuickEntry parentQuickEntry = null;

    public QuickEntryListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QuickEntryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickEntryListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so every instance gets the same layout manager, listeners
     * and adapter.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 131660, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Horizontal, non-reversed list, so the strip scrolls sideways.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setClickListener(this);
        // Forwards each first-time bot exposure to the parent; exposures that happen before
        // setParent are lost, because the adapter still marks those bots as exposed.
        adapter.setBotExposeListener((BotProfile botProfile) -> {
            if (PatchProxy.proxy(new Object[]{botProfile}, this, changeQuickRedirect, false, 131666, new Class[]{BotProfile.class}, Void.TYPE).isSupported) {
                return;
            }
            if (parentQuickEntry != null) {
                parentQuickEntry.onBotExpose(botProfile);
            }
        });
        setAdapter(adapter);
    }

    /**
     * Handles a type-10 entry by matching its action type, then its action view, against fixed
     * decoded constants; a combination that matches none of them does nothing.
     */
    private void performClickBotWork(@NonNull QuickEntry quickEntry) {
        if (PatchProxy.proxy(new Object[]{quickEntry}, this, changeQuickRedirect, false, 131665, new Class[]{QuickEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        final String type = quickEntry.getActionType();
        if ((Util.decode("")).equals(type)) {
            final String view = quickEntry.getActionView();
            if ((Util.decode("")).equals(view)) {
                //open web
                final String url = quickEntry.getActionUrl();
                // An empty or null action URL opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    WebComponentLaunchUtil.launch(getContext(), url);
                }
            } else if ((Util.decode("")).equals(view)) {
                //open brief cluster
                if (parentQuickEntry != null) {
                    parentQuickEntry.briefCluster(quickEntry);
                }
            }
        } else if ((Util.decode("")).equals(type)) {
            if (parentQuickEntry != null) {
                // Asks the parent to insert a reply built from the entry's bot id and its
                // enter-info string.
                parentQuickEntry.insertReplyMessage(quickEntry.getBotId(), quickEntry.getActionEnterInfoStr());
            }
        }
    }

    private void updateBottomTipMargin(DiskLogFragment parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 131663, new Class[]{DiskLogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tip view is lifted to 44dp only when the strip holds at least one item of either
        // kind; with a null parent or an empty adapter, the margin is left as it is.
        if (parent != null && adapter.getItemCount() > 0) {
            View tipView = parent.getView().findViewById(R.id.fl_bottom_new_message_tips);
            ViewGroup.LayoutParams lp = tipView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = ScreenUtil.dip2px(44.0F);
                tipView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void initBotQuickEntryData(List<BotProfile> botProfileList, DiskLogFragment parent) {
        if (PatchProxy.proxy(new Object[]{botProfileList, parent}, this, changeQuickRedirect, false, 131662, new Class[]{List.class, DiskLogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bot data is refreshed before the margin check, so getItemCount already includes the new
        // bots.
        adapter.updateBotQuickEntryDataList(botProfileList);
        updateBottomTipMargin(parent);
    }

    @Override
    public void initQuickEntryData(List<QuickEntry> dataList, DiskLogFragment parent) {
        if (PatchProxy.proxy(new Object[]{dataList, parent}, this, changeQuickRedirect, false, 131661, new Class[]{List.class, DiskLogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshes the adapter and margin before the null check, so a null list still clears the
        // strip; only exposure logging is skipped for it.
        adapter.updateDataList(dataList);
        updateBottomTipMargin(parent);
        if (dataList == null) {
            return;
        }
        for (QuickEntry quickEntry : dataList) {
            // A type-1 entry logs its entrance exposure and ends the loop, so no entry after it in
            // the list is logged.
            if (quickEntry.entryType == 1) {
                CbgLogHelper.logExposureCbgEntrance(getContext());
                break;
            }
            // Discuss-view and auto-enter entries each log their own exposure and continue,
            // skipping the type 12/13 event below even when their entryType is 12 or 13.
            if (quickEntry.isDiscussView()) {
                TeamCbgBotLogHelper.expMsgCbgModel(PageUtils.findPageId(getContext()), Util.decode(""));
                continue;
            }
            if (quickEntry.isActionTypeAutoEnter()) {
                TeamCbgBotLogHelper.expMsgCbgModel(PageUtils.findPageId(getContext()), Util.decode(""));
                continue;
            }
            int entryType = quickEntry.entryType;
            final String eventId = Util.decode("");
            final String keyPageId = Util.decode("");
            final String defaultEntryUrl = Util.decode("");
            final String keyEntryUrl = Util.decode("");
            final String keyEntryName = Util.decode("");
            String uidPlaceholder = Util.decode("");
            String teamIdPlaceholder = Util.decode("");

            // Types 12 and 13 build the same event row; placeholders in the URL are replaced with
            // the team id and the user id only when the parent and its team are available,
            // otherwise the URL is logged unchanged.
            if (entryType == 12) {
                String entryUrl = quickEntry.url;
                if (!TextUtils.isEmpty(entryUrl)) {
                    if (parentQuickEntry != null && parentQuickEntry.getTeam() != null) {
                        if (entryUrl.contains(teamIdPlaceholder)) {
                            entryUrl = entryUrl.replace(teamIdPlaceholder, parentQuickEntry.getTeam().getId());
                        }
                        if (entryUrl.contains(uidPlaceholder)) {
                            entryUrl = entryUrl.replace(uidPlaceholder, RepoHelper.getUid());
                        }
                    }
                }
                final Map<String, String> row = new HashMap<>();
                row.put(keyEntryName, quickEntry.name);
                // An empty or null URL is logged as the fixed default value, so the row always has
                // a URL key.
                row.put(keyEntryUrl, TextUtils.isEmpty(entryUrl) ? defaultEntryUrl : entryUrl);
                // Page id comes from the fragment passed in, while the discuss and auto-enter logs
                // above look it up from the view's context.
                row.put(keyPageId, PageUtils.findPageId(parent));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(eventId, row);
            } else if (entryType == 13) {
                String entryUrl = quickEntry.url;
                if (!TextUtils.isEmpty(entryUrl)) {
                    if (parentQuickEntry != null && parentQuickEntry.getTeam() != null) {
                        if (entryUrl.contains(teamIdPlaceholder)) {
                            entryUrl = entryUrl.replace(teamIdPlaceholder, parentQuickEntry.getTeam().getId());
                        }
                        if (entryUrl.contains(uidPlaceholder)) {
                            entryUrl = entryUrl.replace(uidPlaceholder, RepoHelper.getUid());
                        }
                    }
                }
                final Map<String, String> row = new HashMap<>();
                row.put(keyEntryName, quickEntry.name);
                row.put(keyEntryUrl, TextUtils.isEmpty(entryUrl) ? defaultEntryUrl : entryUrl);
                row.put(keyPageId, PageUtils.findPageId(parent));
                ImSdks.serviceLogSdk.eventTracker().trackEvent(eventId, row);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the patch guard, so it is recorded even when a patch
        // replaces the handling.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 131664, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Object tag = v.getTag();
        // Dispatch depends on the item view's tag: a QuickEntry goes by entryType, a BotProfile
        // inserts an @-mention of that bot, and any other tag or null does nothing.
        if (tag instanceof QuickEntry) {
            QuickEntry entry = (QuickEntry) tag;
            // Entry types without a case here do nothing on click; each callback is skipped while
            // no parent is set.
            switch (entry.entryType) {
                case 1: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openCBG();
                    }
                }
                break;
                case 11: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openGroupTool();
                    }
                }
                break;
                case 12: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openCmsGroupTool(entry);
                    }
                }
                break;
                case 14: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openMonologue(entry);
                    }
                }
                break;
                case 15: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.randomTopic(entry);
                    }
                }
                break;
                case 13: {
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openGameCmsGroupTools(entry);
                    }
                }
                break;
                case 10: {
                    // Type 10 is handled locally by action type rather than by a single parent
                    // callback.
                    performClickBotWork(entry);
                }
                break;
            }
        } else if (tag instanceof BotProfile) {
            if (parentQuickEntry != null) {
                parentQuickEntry.insertAitBot((BotProfile) tag);
            }
        }

    }

    @Override
    public void setParent(QuickEntryContainer.IParentQuickEntry parent) {
        // May be called again to replace the parent, or with null to detach it; every use of
        // parentQuickEntry checks for null first.
        this.parentQuickEntry = parent;
    }
}
