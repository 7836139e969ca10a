/*
 * Shows a group chat's quick entries followed by bot profiles in one horizontal, skinnable list,
 * and routes clicks and bot exposures to the parent container given through setParent. Data
 * arrives through initQuickEntryData and initBotQuickEntryData, which refill the nested
 * EntryAdapter and raise the fragment's new-message tip above the list; initQuickEntryData also
 * logs exposure events by entry type. Clicks come back to onClick, which dispatches on the clicked
 * item's tag, while bot exposures reach the parent through the adapter's consumer, once per
 * profile per bot list. Every call into the parent is skipped while it is null.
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

import com.netease.gl.ImSdks;
import com.netease.gl.business.cbg.log.CbgLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile;
import com.netease.gl.serviceskin.SkinCompatRecyclerView;
import com.netease.gl.session.team.adapter.vh.TeamQuickEntryHolder;
import com.netease.gl.session.team.model.QuickEntry;
import com.netease.gl.session.team.utils.TeamCbgBotLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatSupportable;

public class SkinQuickEntryListView extends SkinCompatRecyclerView implements QuickEntryContainer.IChildQuickEntry, View.OnClickListener {
    /**
     * Stays null until setParent is called, so every use below checks it first and silently does
     * nothing without a parent.
     */
    private QuickEntryContainer.IParentQuickEntry parentQuickEntry = null;
    /**
     * Created once per view and shared by every constructor path, so the listeners wired in init
     * stay attached for the view's lifetime.
     */
    private final EntryAdapter adapter = new EntryAdapter();

    public SkinQuickEntryListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SkinQuickEntryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkinQuickEntryListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this after super, so the layout manager, listeners and adapter are in
     * place before any data method can run.
     */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        adapter.setClickListener(this);
        // The parent is looked up at bind time, not here. A profile bound before setParent is
        // still marked as exposed by the adapter, so it is not reported again later.
        adapter.setBotExposeListener(botProfile -> {
            if (parentQuickEntry != null) {
                parentQuickEntry.onBotExpose(botProfile);
            }
        });
        setAdapter(adapter);
    }

    /**
     * Any exception while checking the context counts as "not skinnable", so applySkin then does
     * nothing.
     */
    private boolean isContextSkinEnable(){
        try {
            return getContext() instanceof SkinCompatSupportable;
        }catch (Throwable throwable){
        }
        return false;
    }

    /**
     * Handles type-10 entries by their action type and action view. A combination that matches
     * none of the branches does nothing.
     */
    private void performClickBotWork(@NonNull QuickEntry entry) {
        String entryActionType = entry.getActionType();
        // The action type is compared with strings returned by Util.d. Equality is checked on the
        // constant side, so a null action type simply fails to match.
        if (Util.d("").equals(entryActionType)) {
            String actionView = entry.getActionView();
            if (Util.d("").equals(actionView)) {
                String url = entry.getActionUrl();
                // A null or empty URL opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    WebComponentLaunchUtil.launch(getContext(), url);
                }
            } else if (Util.d("").equals(actionView)) {
                if (parentQuickEntry != null) {
                    parentQuickEntry.briefCluster(entry);
                }
            }
        } else if (Util.d("").equals(entryActionType)) {
            if (parentQuickEntry != null) {
                // Passes the bot id together with the entry's enter-info string, so the parent can
                // build the reply message from both.
                parentQuickEntry.insertReplyMessage(entry.getBotId(), entry.getActionEnterInfoStr());
            }
        }
    }

    /**
     * A null fragment is ignored. The tip gets a 44dp bottom margin only while the adapter holds
     * at least one item; nothing here restores the margin when the list becomes empty.
     */
    private void updateBottomTipMargin(DiskLogFragment diskLogFragment) {
        if (diskLogFragment == null) return;
        if (adapter.getItemCount() > 0) {
            View tipView = diskLogFragment.getView().findViewById(R.id.fl_bottom_new_message_tips);
            ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
                mp.bottomMargin = ScreenUtil.dip2px(44.0F);
                tipView.setLayoutParams(mp);
            }
        }
    }

    @Override
    public void applySkin() {
        // Skinning runs only when the hosting context supports skins; otherwise the view keeps its
        // current look.
        if (isContextSkinEnable()) {
            super.applySkin();
        }
    }

    @Override
    public void initBotQuickEntryData(List<BotProfile> botEntryList, DiskLogFragment diskLogFragment) {
        // Replacing the bot list also resets the adapter's exposure record, so the new bots are
        // reported again when bound.
        adapter.updateBotQuickEntryDataList(botEntryList);
        updateBottomTipMargin(diskLogFragment);
    }

    @Override
    public void initQuickEntryData(List<QuickEntry> entryList, DiskLogFragment diskLogFragment) {
        adapter.updateDataList(entryList);
        updateBottomTipMargin(diskLogFragment);
        // The adapter has already been cleared for a null list. Only the exposure logging is
        // skipped.
        if (entryList == null) return;
        for (QuickEntry quickEntry : entryList) {
            // type 1: CBG entrance
            if (quickEntry.entryType == 1) {
                CbgLogHelper.logExposureCbgEntrance(getContext());
                break;
            }
            // Discussion and auto-enter entries log their own model exposure and skip the
            // tool-specific logging below.
            if (quickEntry.isDiscussView()) {
                TeamCbgBotLogHelper.expMsgCbgModel(PageUtils.findPageId(getContext()), Util.d(""));
                continue;
            }
            if (quickEntry.isActionTypeAutoEnter()) {
                TeamCbgBotLogHelper.expMsgCbgModel(PageUtils.findPageId(getContext()), Util.d(""));
                continue;
            }
            int type = quickEntry.entryType;
            final String name = Util.d("");
            final String pageId = Util.d("");
            final String url = Util.d("");
            final String urlKey = Util.d("");
            final String nameKey = Util.d("");
            final String uidKey = Util.d("");
            final String teamIdKey = Util.d("");
            // type 12: CMS group tool
            if (type == 12) {
                String path = quickEntry.url;
                if (!TextUtils.isEmpty(path)) {
                    // Placeholders in the URL are swapped for the team id and the user id only
                    // when a parent with a team is set. Otherwise the URL is logged with its
                    // placeholders unchanged.
                    if (parentQuickEntry != null && parentQuickEntry.getTeam() != null) {
                        if (path.contains(teamIdKey)) {
                            path = path.replace(teamIdKey, parentQuickEntry.getTeam().getId());
                        }
                        if (path.contains(uidKey)) {
                            path = path.replace(uidKey, RepoHelper.getUid());
                        }
                    }
                }

                final Map<String, String> params = new HashMap<>();
                params.put(nameKey, quickEntry.name);
                // If the entry has no URL, the url string from Util.d is logged in its place.
                params.put(urlKey, !TextUtils.isEmpty(path) ? path : url);
                // The page id comes from the fragment here, while the branches above look it up
                // from the view's context.
                params.put(pageId, PageUtils.findPageId(diskLogFragment));

                ImSdks.serviceLogSdk.eventTracker().trackEvent(name, params);

            // type 13: game CMS group tool
            } else if (type == 13) {
                // Builds the same event shape as type 12, with the same placeholder substitution
                // and URL fallback.
                String path = quickEntry.url;
                if (!TextUtils.isEmpty(path)) {
                    if (parentQuickEntry != null && parentQuickEntry.getTeam() != null) {
                        if (path.contains(teamIdKey)) {
                            path = path.replace(teamIdKey, parentQuickEntry.getTeam().getId());
                        }
                        if (path.contains(uidKey)) {
                            path = path.replace(uidKey, RepoHelper.getUid());
                        }
                    }
                }

                final Map<String, String> params = new HashMap<>();
                params.put(nameKey, quickEntry.name);
                params.put(urlKey, !TextUtils.isEmpty(path) ? path : url);
                params.put(pageId, PageUtils.findPageId(diskLogFragment));

                ImSdks.serviceLogSdk.eventTracker().trackEvent(name, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before dispatch, so even items with an unhandled tag are counted.
        ViewClickTracker.trackClick(v);
        Object tag = v.getTag();
        if (tag instanceof QuickEntry) {
            final QuickEntry entry = (QuickEntry) tag;

            // Types 1, 11, 12 and 13 are handed to the parent, type 10 is resolved locally, and
            // any other type is ignored.
            switch (entry.entryType) {
                case 1:
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openCBG();
                    }
                    break;
                case 11:
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openGroupTool();
                    }
                    break;
                case 12:
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openCmsGroupTool(entry);
                    }
                    break;
                case 13:
                    if (parentQuickEntry != null) {
                        parentQuickEntry.openGameCmsGroupTools(entry);
                    }
                    break;
                case 10:
                    performClickBotWork(entry);
                    break;
                default:
                    break;
            }
        } else if (tag instanceof BotProfile) {
            // A bot item's click inserts an at-mention of that bot through the parent.
            if (parentQuickEntry != null) {
                parentQuickEntry.insertAitBot((BotProfile) tag);
            }
        }
    }

    @Override
    public void setParent(QuickEntryContainer.IParentQuickEntry container) {
        this.parentQuickEntry = container;
    }

    /**
     * Holds the quick entries first and the bot profiles after them, and maps each adapter
     * position onto one of the two lists.
     */
    public static class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private View.OnClickListener click = null;
        private Consumer<BotProfile> exposeConsumer = null;
        private final List<QuickEntry> mList = new ArrayList<>();
        private final List<BotProfile> botEntryList = new ArrayList<>();
        /**
         * Profiles already reported to the exposure consumer. It is matched with contains, so
         * equal profiles count as one.
         */
        private final List<BotProfile> exposeList = new ArrayList<>();

        /**
         * Private, so only the enclosing view creates adapters.
         */
        private EntryAdapter() {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both kinds of item share one layout and one holder type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_quick_entry, parent, false);
            return new TeamQuickEntryHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TeamQuickEntryHolder) {
                // Positions below mList.size() are quick entries and the rest are bots. For
                // example, with 3 entries and 2 bots, position 4 maps to botEntryList index 1.
                if (position < mList.size()) {
                    ((TeamQuickEntryHolder) holder).bind(mList.get(position));
                } else {
                    BotProfile profile = botEntryList.get(position - mList.size());
                    ((TeamQuickEntryHolder) holder).bind(profile);
                    // Each profile fires the exposure consumer only on its first bind, even when
                    // it scrolls back into view. It is recorded even if no consumer is set.
                    if (!exposeList.contains(profile)) {
                        if (exposeConsumer != null) {
                            exposeConsumer.accept(profile);
                        }
                        exposeList.add(profile);
                    }
                }
            }
            // The listener is reattached on every bind, so recycled views keep routing clicks to
            // the list view.
            if (click != null) {
                holder.itemView.setOnClickListener(click);
            }
        }

        @Override
        public int getItemCount() {
            // An empty bot list leaves the count equal to the number of quick entries.
            return mList.size() + botEntryList.size();
        }

        void setBotExposeListener(Consumer<BotProfile> consumer) {
            this.exposeConsumer = consumer;
        }

        void setClickListener(View.OnClickListener l) {
            this.click = l;
        }

        void updateBotQuickEntryDataList(List<BotProfile> data) {
            botEntryList.clear();
            if (data != null) {
                botEntryList.addAll(data);
            }
            notifyDataSetChanged();
            // Clearing the exposure record lets every profile in the new list be reported again on
            // its next bind.
            exposeList.clear();
        }

        /**
         * A null list clears all quick entries and keeps the bot items.
         */
        void updateDataList(List<QuickEntry> data) {
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            notifyDataSetChanged();
        }
    }
}
