/*
 * Supplies list rows for image folders, each showing the folder name, its image count and a
 * rounded cover thumbnail. refreshData replaces the adapter's own copy of the folder list and
 * redraws. The selected index is kept separately and triggers a redraw only when it changes. Rows
 * are recycled through a ViewHolder stored as the view's tag. Most methods first ask the patch
 * redirect and return its result when it reports the call as supported.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MediaFolderAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter owns this list. refreshData copies into it rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter.
     */
    private final List<ImageFolder> imageFolders = new ArrayList();
    private final LayoutInflater mInflater;
    /**
     * Starts at 0, the first folder, and is never checked against the folder count.
     */
    private int lastSelected = 0;

    public static class ViewHolder {
        ImageView cover;
        TextView folderName;
        TextView imageCount;
        ViewGroup root;

        public ViewHolder(View view) {
            this.root = (ViewGroup) view.findViewById(R.id.rl_folder);
            this.cover = (ImageView) view.findViewById(R.id.iv_cover);
            this.folderName = (TextView) view.findViewById(R.id.tv_folder_name);
            this.imageCount = (TextView) view.findViewById(R.id.tv_image_count);
            // Storing the holder as the view's tag is what lets getView get it back from a
            // recycled row.
            view.setTag(this);
        }
    }

    public MediaFolderAdapter(Context context) {
        // The inflater is looked up as a system service under the key that Util.d returns.
        this.mInflater = (LayoutInflater) context.getSystemService(Util.d(""));
    }

    public void refreshData(List<ImageFolder> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115802, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.imageFolders.clear();
            // A null or empty list leaves the adapter empty instead of failing, and
            // notifyDataSetChanged still runs.
            if (list != null && !list.isEmpty()) {
                this.imageFolders.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115803, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.imageFolders.size();
    }

    public List<ImageFolder> getFolderList() {
        // Returns the live internal list, so a caller that changes it changes the adapter's data
        // without any redraw.
        return this.imageFolders;
    }

    public ImageFolder getFolder(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115804, new Class[]{Integer.TYPE}, ImageFolder.class);
        if (proxy.isSupported) {
            return (ImageFolder) proxy.result;
        }
        // There is no bounds check: an index outside 0..count-1 throws IndexOutOfBoundsException.
        return this.imageFolders.get(i);
    }

    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115807, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getFolder(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when folders are added or removed.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 115805, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A new row is inflated only when there is no recycled view; otherwise the holder comes
        // back from the tag set in the ViewHolder constructor.
        if (view == null) {
            view = this.mInflater.inflate(R.layout.item_media_folder_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageFolder folder = getFolder(i);
        viewHolder.folderName.setText(folder.name);
        // The count is the size of the folder's image list, formatted into folder_image_count; a
        // folder with three images passes 3.
        viewHolder.imageCount.setText(viewHolder.root.getContext().getString(R.string.folder_image_count, new Object[]{Integer.valueOf(folder.images.size())}));
        // Loads a small rounded image of the folder cover's media URI into the cover view.
        GLImageLoader.build(viewHolder.cover).displaySmallRoundImage(folder.cover.getMediaUri(), 4).into(viewHolder.cover);
        return view;
    }

    public int getSelectIndex() {
        return this.lastSelected;
    }

    public void setSelectIndex(int i) {
        // Setting the index that is already selected does nothing, so repeated calls cause no
        // extra redraws.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115806, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.lastSelected != i) {
            this.lastSelected = i;
            notifyDataSetChanged();
        }
    }
}
