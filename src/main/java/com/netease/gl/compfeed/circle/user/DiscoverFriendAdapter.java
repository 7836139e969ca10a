/*
 * Shows a list of recommended users, each paired with its follow relation, as rows of view type
 * sTypeDiscovery, followed by a load-more footer or an empty placeholder. A GLAdvancedDelegate
 * created in the constructor turns that type into DiscoverFriendHolder views and leaves other
 * types to the base delegate. fillInitial replaces the list, and fillMore appends while keeping
 * the footer last. The two replaceDataAndNotify overloads rebind a single row after a follow or
 * alias event. footerType is shared state: it is read whenever a new footer is added, and
 * updateFooterType also pushes it into the existing footer through the fragment.
 */
package com.netease.gl.compfeed.circle.user;

import android.util.Pair;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.List;

public class DiscoverFriendAdapter extends AdvancedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View type of recommendation rows; the delegate builds DiscoverFriendHolder only for this
     * value.
     */
    public static final int sTypeDiscovery = 0;

    public GLAdvancedDelegate delegate;

    /**
     * Status type given to each new load-more footer; it starts at 1 and changes only through
     * updateFooterType.
     */
    private int footerType = 1;

    /**
     * Its hashCode keys the load-more footer, and updateFooterType posts through it when it is a
     * DiscoverFriendFragment.
     */
    private GLFragment glFragment;

    public DiscoverFriendAdapter(GLFragment fragment, GodlikeViewModel godlikeViewModel) {
        super();
        glFragment = fragment;
        delegate = new GLAdvancedDelegate(this) {

            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18075, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                switch (viewType) {
                    case sTypeDiscovery:
                        // Each holder receives the fragment, the view model and the value of
                        // RepoHelper.getUid() read when the holder is created.
                        return new DiscoverFriendHolder(parent, fragment, godlikeViewModel, RepoHelper.getUid());
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(BaseViewHolderData data, int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18076, new Class[]{BaseViewHolderData.class, Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Adds only the patch hook; the type itself comes from the base delegate.
                return super.getItemViewType(data, position);
            }
        };
        setDelegate(delegate);
    }

    public void fillInitial(List<Pair<RecommendUserEntity, FollowEntity>> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18070, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first makes a repeated call replace the rows rather than append to them.
        clear();
        if(data == null || data.isEmpty()) {
            // A null or empty result shows only the no-data placeholder with no load-more footer;
            // a later fillMore removes the placeholder and adds a footer.
            delegate.addEmpty(ContextProvider.getGlobalContext().getString(R.string.main_fans_new_adapter_no_data));
        } else {
            Pair<RecommendUserEntity, FollowEntity> tmp;
            for(int i = 0; i < data.size(); i++) {
                tmp = data.get(i);
                // Pair.first is the recommended user, and Pair.second is the follow info that
                // replaceDataAndNotify later updates.
                add(sTypeDiscovery, new DiscoverFriendHolder.RecommendWrap(tmp.first, tmp.second));
            }
            // The footer goes last and uses the current footerType.
            delegate.addLoadMore(glFragment.hashCode(), footerType);
        }
        notifyDataSetChanged();
    }

    public void fillMore(List<Pair<RecommendUserEntity, FollowEntity>> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18071, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The placeholder is removed even when data is null, in which case only the full refresh
        // below follows.
        delegate.removeEmpty();
        if(data != null) {
            FooterEntity footer = null;

            // Detach a trailing footer so new items go before it
            if (getItemCount() > 0 && dataList.get(getItemCount() - 1).getData() instanceof FooterEntity) {
                // Example: rows [A, B, footer] plus [C] become [A, B, C, footer]; the same footer
                // entity is added back, so its status type is kept.
                footer = (FooterEntity) dataList.remove(getItemCount() - 1).getData();
            }

            Pair<RecommendUserEntity, FollowEntity> tmp;
            for(int i = 0; i < data.size(); i++) {
                tmp = data.get(i);
                add(sTypeDiscovery, new DiscoverFriendHolder.RecommendWrap(tmp.first, tmp.second));
            }

            if (footer != null) {
                add(569103, footer);
            } else {
                // No footer was last, as after an empty initial fill, so a new one is created with
                // the current footerType.
                delegate.addLoadMore(glFragment.hashCode(), footerType);
            }
        }
        notifyDataSetChanged();
    }

    public void replaceDataAndNotify(FollowActionEvent event, boolean isSuperSpecial) {
        if (PatchProxy.proxy(new Object[]{event, new Byte(isSuperSpecial ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18072, new Class[]{FollowActionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing for a null event or an empty list.
        if(event == null || getItemCount() == 0) {
            return;
        }
        for(int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData baseViewHolderData = getData(i);
            if(baseViewHolderData.getData() instanceof DiscoverFriendHolder.RecommendWrap) {
                DiscoverFriendHolder.RecommendWrap recommendWrap = (DiscoverFriendHolder.RecommendWrap) baseViewHolderData.getData();

                FollowEntity followEntity = recommendWrap.getFollowInfo();
                // Rows match on the follow entity's getFid(). A null follow entity gives a null
                // uid, so that row is skipped; a null event.uid never matches.
                String uid = uid(followEntity);
                if(uid != null && uid.equals(event.uid)) {
                    // The follow entity is changed in place, so the wrap built below shares the
                    // same object.
                    followEntity.setFlag(event.followFlag);
                    // eachFollow becomes true for flag 1 with isSuperSpecial and false for flag 2
                    // without it; otherwise it stays as it was. For example, flag 1 with
                    // isSuperSpecial false leaves it unchanged.
                    if(event.followFlag == 1L && isSuperSpecial){
                        followEntity.setEachFollow(true);
                    }else if(event.followFlag == 2L && !isSuperSpecial){
                        followEntity.setEachFollow(false);
                    }
                    DiscoverFriendHolder.RecommendWrap holderData = new DiscoverFriendHolder.RecommendWrap(recommendWrap.getRecommendUserEntity(), followEntity);
                    // Replacing the wrap and notifying only index i rebinds that one row. The
                    // break stops at the first match, so a later row with the same uid is not
                    // updated.
                    baseViewHolderData.setData(holderData);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Changes no data and only rebinds the first row whose recommended user's getUid() equals
     * event.uid. This matches on a different field than the follow overload does.
     */
    public void replaceDataAndNotify(AliasUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18073, new Class[]{AliasUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event == null || getItemCount() == 0) {
            return;
        }
        for(int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData baseViewHolderData = getData(i);
            if(baseViewHolderData.getData() instanceof DiscoverFriendHolder.RecommendWrap) {
                DiscoverFriendHolder.RecommendWrap recommendWrap = (DiscoverFriendHolder.RecommendWrap) baseViewHolderData.getData();
                if(recommendWrap != null && recommendWrap.getRecommendUserEntity() != null && recommendWrap.getRecommendUserEntity().getUid() != null){
                    if(event.uid !=null && event.uid.equals(recommendWrap.getRecommendUserEntity().getUid())){
                        notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    private String uid(FollowEntity fe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fe}, this, changeQuickRedirect, false, 18074, new Class[]{FollowEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null-safe so a row without follow info just produces no match.
        return (fe == null) ? null : fe.getFid();
    }


    public int getFooterType() {
        return footerType;
    }

    public void updateFooterType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 18069, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the check, so later footers use the new type even when the existing footer
        // is not updated now.
        footerType = type;
        // The existing footer is updated only when rows exist and the host is a
        // DiscoverFriendFragment; any other host just keeps the new value.
        if (getItemCount() > 0 && glFragment instanceof DiscoverFriendFragment) {
            DiscoverFriendFragment fragment = (DiscoverFriendFragment) glFragment;
            fragment.postUpdateContent(new DiscoverFriendFragment.UpdateContentHandler() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void updateContent() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18078, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The last row is read when the posted handler runs, not when it was posted.
                    // It is changed only if it is still a footer, and then only that position is
                    // rebound.
                    Object d = dataList.get(getItemCount() - 1).getData();
                    if (d instanceof FooterEntity) {
                        FooterEntity f = (FooterEntity) d;
                        f.statusType = type;
                        notifyItemChanged(getItemCount() - 1);
                    }
                }

            });
        }

    }
}
