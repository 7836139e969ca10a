/*
 * Shows a horizontal run of medal icons in a RecyclerView, one item per medal string in the list
 * it is given. Every item is created from the item_medal_layout layout and then bound through
 * MedalViewHolder.setData with the same size type, user id and tap target taken from the
 * constructor. MEDAL_WALL_URL is set once, when the class loads, and the view holder reads it when
 * an item opened on the medal wall is tapped.
 */
package com.netease.gl.service.base.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.StringDecrept;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalViewHolder> {
    /**
     * Chosen in the static block from the build config test flag. MedalViewHolder formats it with
     * the user id to build the web page it opens.
     */
    public static final String MEDAL_WALL_URL;
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> mSquareMedals;
    private Fragment mFragment;
    private Context mContext;
    /**
     * Expected to be TYPE_16 or TYPE_20; MedalViewHolder sizes each icon as a 16dp or 20dp square
     * from it.
     */
    private int mType;
    private String mUid;
    /**
     * TARGET_PAGE_USER or TARGET_PAGE_MEDAL_WALL; it decides what a tap on any item opens.
     */
    private int mTargetPage;
    public static final int TYPE_16 = 0;
    public static final int TYPE_20 = 1;

    public static final int TARGET_PAGE_USER = 0; // 用户主页
    public static final int TARGET_PAGE_MEDAL_WALL = 1; // 勋章墙

    /**
     * The list is stored by reference, not copied, so later changes to it show up after the
     * adapter is notified.
     */
    public MedalAdapter(Context context, Fragment fragment, List<String> squareMedals, int type, String uid, int targetPage) {
        mContext = context;
        mFragment = fragment;
        mSquareMedals = squareMedals;
        mType = type;
        mUid = uid;
        mTargetPage = targetPage;
    }

    @Override
    public int getItemCount() {
        // If a Robust patch handles this method, its result replaces the code below; the same
        // guard opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88572, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list gives zero items, so onBindViewHolder is never called with a
        // position and needs no null check of its own.
        return CollectionUtil.isEmpty(mSquareMedals) ? 0 : mSquareMedals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MedalViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 88571, new Class[]{MedalViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            holder.setData(mSquareMedals.get(position), mType, mUid, mTargetPage);
        }
    }

    @NonNull
    @Override
    public MedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 88570, new Class[]{ViewGroup.class, Integer.TYPE}, MedalViewHolder.class);
        if (result.isSupported) {
            return (MedalViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View childView = LayoutInflater.from(mContext).inflate(R.layout.item_medal_layout, parent, false);

        return new MedalViewHolder(childView, mFragment);
    }

    static {
        // Test builds take the first string and all other builds take the second.
        MEDAL_WALL_URL = Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? StringDecrept.de("") : StringDecrept.de("");
    }
}
