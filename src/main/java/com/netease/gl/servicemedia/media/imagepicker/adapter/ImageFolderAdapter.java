/*
 * Feeds a list view with one row per image folder, showing the folder's cover, name and image
 * count, and highlights the row at the selected index. refreshData replaces the folders and
 * setSelectIndex moves the highlight, and both redraw through notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept as the row view's tag. Most methods first ask PatchProxy,
 * with changeQuickRedirect, whether a replacement exists. When the returned result is supported,
 * that result is returned instead of the method's own body running.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {
    /**
     * Static hook read by every proxied method. When no replacement claims a call, the method's
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图片文件夹列表
     */
    private final List<ImageFolder> imageFolders = new ArrayList<>();

    /**
     * 当前选中的文件夹位置
     */
    private int lastSelected = 0;

    private LayoutInflater mInflater;

    /**
     * The inflater is the context's system service cast to LayoutInflater, and getView uses it to
     * create new rows.
     */
    public ImageFolderAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Util.d(""));
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103653, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return imageFolders.size();
    }

    /**
     * Returns the live backing list, so edits made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<ImageFolder> getFolderList() {
        return imageFolders;
    }

    public ImageFolder getFolder(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 103654, new Class[]{Integer.TYPE}, ImageFolder.class);
        if (result.isSupported) {
            return (ImageFolder) result.result;
        }
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return imageFolders.get(position);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 103657, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever refreshData replaces or reorders the
        // folders.
        return position;
    }

    /**
     * Starts at 0, so the first folder counts as selected before any setSelectIndex call, and no
     * bounds check ties it to the list size.
     */
    public int getSelectIndex() {
        return lastSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 103655, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        ViewHolder holder;
        // A new row gets its ViewHolder attached as the tag by the ViewHolder constructor, which
        // is what lets the recycled branch cast getTag back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFolder folder = getFolder(position);
        holder.folderName.setText(folder.name);
        // The count is the size of the folder's image list: 12 images fill the folder_image_count
        // format with 12.
        holder.imageCount.setText(holder.root.getContext().getString(R.string.folder_image_count, folder.images.size()));
        GLImageLoader.build(holder.cover).displaySmallRoundImage(folder.cover.getMediaUri(), 4).into(holder.cover);

        // Both branches set the selection and the background, because a recycled row may still
        // carry another folder's highlight.
        if (lastSelected == position) {
            holder.root.setSelected(true);
            holder.root.setBackgroundColor(SkinUtils.getColor(holder.root.getContext(), R.color.image_folder_bg));
        } else {
            holder.root.setSelected(false);
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public void refreshData(List<ImageFolder> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 103652, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Entries are copied into the adapter's own list, and clearing comes first, so null or
        // empty input leaves zero rows rather than the previous folders.
        imageFolders.clear();
        if (datas != null && !datas.isEmpty()) {
            imageFolders.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 103656, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Selecting the current index again returns early and skips a full redraw: with
        // lastSelected 2 and i 2, nothing changes.
        if (lastSelected == i) return;
        lastSelected = i;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        RelativeLayout root;
        ImageView cover;
        TextView folderName;
        TextView imageCount;

        public ViewHolder(View view) {
            root = (RelativeLayout) view.findViewById(R.id.rl_folder);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            folderName = (TextView) view.findViewById(R.id.tv_folder_name);
            imageCount = (TextView) view.findViewById(R.id.tv_image_count);
            // Stores itself on the row so getView can reuse the looked-up views instead of
            // searching for them again.
            view.setTag(this);
        }
    }
}
