/*
 * Groups pictures that belong to one calendar month, and that month comes from the first picture's
 * creation time. setPictures replaces the list, resets year and month, and derives them again.
 * addPictureIfSameMonth accepts a picture only when isSameMonthForAdd matches, then appends it and
 * fills in year and month if they are still unset. removePicture drops items but leaves the stored
 * year and month alone. None of the state is synchronized.
 */
package com.netease.gl.service.base.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoleAlbumDataWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value of Calendar.YEAR for the group, or UN_SET (-1) until a picture has been seen.
     */
    private long year = -1;
    /**
     * Zero-based Calendar.MONTH, so a March picture stores 2; UN_SET (-1) when unknown.
     */
    private long month = -1;

    private List<RoleGamePicture> pictures = new ArrayList<>();

    private static final long UN_SET = -1;

    public void setPictures(List<RoleGamePicture> bean) {
      if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 73513, new Class[]{List.class}, Void.TYPE).isSupported)
        return;
        // Keeps the caller's list itself, so later changes to it show up here; a null list is
        // replaced by checkPictures on the next add.
        pictures = bean;
        // Both values must be reset first, because generateTimeIfNeed returns early while either
        // is set.
        year = UN_SET;
        month = UN_SET;
        generateTimeIfNeed();
    }

    private void addPicture(RoleGamePicture bean) {
      if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 73508, new Class[]{RoleGamePicture.class}, Void.TYPE).isSupported)
        return;
      // Null pictures are ignored.
      if (bean == null) return;
      checkPictures();
      pictures.add(bean);
      generateTimeIfNeed();
    }

    public boolean addPictureIfSameMonth(RoleGamePicture bean) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 73509, new Class[]{RoleGamePicture.class}, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
      // Example: if the stored month is 2 of some year, a picture from that same March is appended
      // and true is returned, while an April picture returns false and leaves the list unchanged.
      boolean same = isSameMonthForAdd(bean);
      if (same) {
        addPicture(bean);
      }
      return same;
    }

    private void checkPictures() {
      if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 73512, new Class[]{}, Void.TYPE).isSupported)
        return;
      if (pictures == null) pictures = new ArrayList<>();
    }

    public boolean removePicture(RoleGamePicture bean) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 73510, new Class[]{RoleGamePicture.class}, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
      // contains and remove both rely on RoleGamePicture equality, and List.remove drops only the
      // first equal element.
      if (pictures == null || pictures.size() <= 0) return false;
      if (pictures.contains(bean)) {
        pictures.remove(bean);
        return true;
      }
      return false;
    }

    public boolean isPictureEmpty() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 73511, new Class[]{}, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
      return pictures == null || pictures.size() <= 0;
    }

    public void generateTimeIfNeed() {
      if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 73515, new Class[]{}, Void.TYPE).isSupported)
        return;
        // Only runs while both values are unset, so once derived they stay fixed until setPictures
        // resets them.
        if (year != UN_SET || month != UN_SET) return;
        if (pictures == null || pictures.size() <= 0) return;
        // base 可以直接转为Date
        RoleGamePicture rolePhotoBean = pictures.get(0);

        // Calendar.getInstance uses the device's default time zone, so month boundaries follow
        // local time.
        Calendar calendar = Calendar.getInstance();

        // Date(long) reads the creation time as milliseconds since the epoch.
        Date date = new Date(rolePhotoBean.getCreateTime());
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
    }

    public boolean isSameMonthForAdd(RoleGamePicture bean) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 73514, new Class[]{RoleGamePicture.class}, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
        if (bean == null) return false;
        // While no month is known, any non-null picture is accepted, and adding it fixes the
        // group's month.
        if (year == UN_SET && month == UN_SET) return true;
        // base 可以直接转为Date
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(bean.getCreateTime());
        calendar.setTime(date);
        // Both fields must match, so the same month in a different year returns false.
        if (calendar.get(Calendar.YEAR) == year) {
            return calendar.get(Calendar.MONTH) == month;
        } else {
            return false;
        }
    }

    public List<RoleGamePicture> getPictures() {
        // Returns the live list, which can be null after setPictures(null).
        return pictures;
    }

    public long getYear() {
        return year;
    }

    public long getMonth() {
        return month;
    }

}
