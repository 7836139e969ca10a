/*
 * Backs a reorderable list of the current picker selection, with a fixed "add" item at adapter
 * position 0 followed by one path string per selected media. It keeps two parallel lists: dataList
 * holds paths for display and selectedData holds the media objects, offset by one because of the
 * leading item. moveData reorders selectedData, deleteData removes from both lists, and syncData
 * hands selectedData to ImagePicker as a temporary selection. makeTemporaryEffect and resetData
 * call ImagePicker's backup and recovery methods. The constructor copies the current selection,
 * but dataList stays empty until update, initData or resetData fills it.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PhotoOrderAdapter extends BaseAdapter {
    private static final String TAG = "PhotoOrderAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Media in display order: index k here matches dataList index k+1.
     */
    private ArrayList<YixinMedia> selectedData = new ArrayList<>();

    public final class PhotoOrderDelegate extends BaseDelegate {
        public static final int VIEW_TYPE_ADD = 0;
        public static final int VIEW_TYPE_ITEM = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public PhotoOrderDelegate() {
        }

        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 115877, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxy.isSupported) {
                return (BaseViewHolder) proxy.result;
            } else if (i == 0) {
                return new PhotoAddHolder(viewGroup);
            } else {
                if (i != 1) {
                    return null;
                }
                return new PhotoOrderHolder(viewGroup);
            }
        }

        public int getItemViewType(Object obj, int i) {
            // Only position 0 is the add item; every other position is a photo, whatever its data
            // object.
            return i == 0 ? 0 : 1;
        }
    }

    public PhotoOrderAdapter(OnItemClickListener onItemClickListener) {
        super(new ArrayList(), onItemClickListener);
        setDelegate(new PhotoOrderDelegate());
        this.selectedData.addAll(ImagePicker.getInstance().getSelectedImages());
        ImagePicker.getInstance().updateBackupsSelected();
    }

    public void update(List<YixinMedia> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115869, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.selectedData.clear();
            // list must not be null. Its media replace selectedData, and their paths become the
            // display rows.
            this.selectedData.addAll(list);
            ArrayList arrayList = new ArrayList();
            for (YixinMedia path : list) {
                arrayList.add(path.getPath());
            }
            initData(arrayList);
        }
    }

    public void initData(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115868, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.dataList.clear();
            // A placeholder always takes position 0, so paths start at position 1, which matches
            // getItemViewType and the minus-one offsets in moveData and deleteData.
            this.dataList.add("");
            this.dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void makeTemporaryEffect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115873, new Class[0], Void.TYPE).isSupported) {
            // Only calls updateBackupsSelected on the shared ImagePicker, the same call the
            // constructor makes; the adapter's own lists are not touched.
            ImagePicker.getInstance().updateBackupsSelected();
        }
    }

    public void resetData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115874, new Class[0], Void.TYPE).isSupported) {
            // recoverySelected runs first so that selectedData and the rows are rebuilt from
            // ImagePicker's selection after it has been restored.
            ImagePicker.getInstance().recoverySelected();
            this.selectedData.clear();
            this.selectedData.addAll(ImagePicker.getInstance().getSelectedImages());
            ArrayList arrayList = new ArrayList();
            Iterator<YixinMedia> it = this.selectedData.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getPath());
            }
            initData(arrayList);
        }
    }

    public void syncData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115872, new Class[0], Void.TYPE).isSupported) {
            // selectedData started as a separate copy of ImagePicker's selection, so moves and
            // deletions made before the first call here do not touch ImagePicker's own list.
            ImagePicker.getInstance().setSelectedTemporary(this.selectedData);
        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115866, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<String> list = this.dataList;
        // A null dataList counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void moveData(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 115870, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Adapter positions are offset by one for the leading "add" item
            int fromIndex = i - 1;
            int toIndex = i2 - 1;
            try {
                // Only selectedData is reordered; dataList is left as it is. Adjacent swaps move
                // the item and shift the items between by one: moving position 1 to 3 turns [A, B,
                // C] into [B, C, A].
                if (fromIndex < toIndex) {
                    for (int index = fromIndex; index < toIndex; index++) {
                        Collections.swap(this.selectedData, index, index + 1);
                    }
                    return;
                }
                // A backward move swaps downward: moving position 3 to 1 turns [A, B, C] into [C,
                // A, B]. Equal positions do nothing.
                for (int index = fromIndex; index > toIndex; index--) {
                    Collections.swap(this.selectedData, index, index - 1);
                }
            } catch (Exception e) {
                // An out-of-range position stops the swaps at the first bad index and is only
                // printed, so selectedData can be left partly moved.
                e.printStackTrace();
            }
        }
    }

    public void deleteData(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115871, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                // i is an adapter position, so the selectedData index is i-1 and the dataList
                // index is i. Deleting position 0 throws at remove(-1) before dataList is touched,
                // and that error is logged.
                this.selectedData.remove(i - 1);
                this.dataList.remove(i);
                notifyItemRemoved(i);
            } catch (Exception e) {
                String prefix = Util.d("");
                String message = e.getMessage();
                // The log text is a prefix from Util.d followed by the exception message.
                LogUtil.e(Util.d(""), prefix + message);
            }
        }
    }

    public String getStringData(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115867, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        List<String> list = this.dataList;
        // Negative or out-of-range positions return null instead of throwing.
        if (list == null || i >= list.size() || i < 0) {
            return null;
        }
        return this.dataList.get(i);
    }

    public Object getData(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115876, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Uses getStringData, so out-of-range positions give null here too.
        return getStringData(i);
    }

    public ArrayList<String> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115875, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        List<String> list = this.dataList;
        // Drops the placeholder at index 0 and copies the rest: ["", a, b] gives [a, b]. An empty
        // dataList, as right after construction, makes subList(1, 0) throw.
        return new ArrayList<>(list.subList(1, list.size()));
    }
}
