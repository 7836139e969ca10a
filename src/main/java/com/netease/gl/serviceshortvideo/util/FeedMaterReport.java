/*
 * Collects sticker category/resource-id pairs and one optional music entry, then turns them into a
 * JSON array of objects for a report. Pairs go into two parallel lists. toJsonArray zips those
 * lists by index, appends the music entry last and then clears all state, so each batch is emitted
 * once. Each PatchProxy check lets an installed hot patch replace the method body.
 */
package com.netease.gl.serviceshortvideo.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedMaterReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index i of categoryList pairs with index i of resourceIdList.
     */
    private List<String> categoryList = new ArrayList<>();
    private List<String> resourceIdList = new ArrayList<>();
    private MusicEntity music;

    public void addStickerData(String category,String resourceId) {
        if (PatchProxy.proxy(new Object[]{category, resourceId}, this, changeQuickRedirect, false, 123015, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        categoryList.add(category);
        resourceIdList.add(resourceId);
    }

    public void clear(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        categoryList.clear();
        resourceIdList.clear();
        music = null;
    }

    public void remove(String category,String resourceId){
        if (PatchProxy.proxy(new Object[]{category, resourceId}, this, changeQuickRedirect, false, 123018, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each list drops its own first equal element, found independently, not the elements at
        // one shared index.
        categoryList.remove(category);
        resourceIdList.remove(resourceId);
    }

    public void setMusicData(MusicEntity music){
        this.music=music;
    }

    public JsonArray toJsonArray(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123016, new Class[0], JsonArray.class);
        if (result.isSupported) {
            return (JsonArray) result.result;
        }
        JsonArray array=new JsonArray();
        int i=0;
        int cSize=categoryList.size();
        int rSize=resourceIdList.size();
        // Only indices present in both lists are emitted: with 3 categories and 2 resource ids, 2
        // objects are built and the third category is ignored.
        int min=Math.min(cSize,rSize);
        // The three property keys are read once and reused for every object, including the music
        // entry.
        String extraKey=Util.d("");
        String resourceIdKey=Util.d("");
        String categoryKey=Util.d("");
        while(i<min) {
            String category = categoryList.get(i);
            String resource = resourceIdList.get(i);
            JsonObject obj = new JsonObject();
            obj.addProperty(categoryKey, category);
            obj.addProperty(resourceIdKey, resource);
            obj.addProperty(extraKey, Util.d(""));
            array.add(obj);
            i++;
        }
        // Music always comes after the sticker objects and uses its id as the resource id, so 2
        // pairs plus music give an array of 3.
        if(music!=null){
            JsonObject obj = new JsonObject();
            obj.addProperty(categoryKey, Util.d(""));
            obj.addProperty(resourceIdKey, music.id);
            obj.addProperty(extraKey, Util.d(""));
            array.add(obj);
        }
        // Resetting here means a second call with no new adds returns an empty array.
        clear();
        return array;
    }
}
