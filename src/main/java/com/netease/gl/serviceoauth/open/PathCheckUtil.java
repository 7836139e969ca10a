/*
 * Checks media given as file paths or content Uris before they are passed on. It tests whether
 * each item looks like an image or a video by its MIME type, whether an image is over a fixed byte
 * limit, and whether an image exists and can be read. Single-item checks return a boolean or a
 * result object. The list variants walk the list in order, stop at the first element that fails
 * and report its position in a small nested result class. Every static method first offers the
 * call to the Robust PatchProxy and returns the patched result when one is supported; otherwise
 * errors are caught and mapped to a fixed fallback value.
 */
package com.netease.gl.serviceoauth.open;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static state and static methods; callers never need an instance, and the nested classes
 * carry list results back with the index of the element that decided the outcome.
 */
public class PathCheckUtil {

    /**
     * PatchProxy.proxy reads this hook at the start of every static method of the outer class;
     * when the proxy reports isSupported, its result is returned and the method body below never
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every call and publicly mutable; the format checks read these lists fresh on each
     * call, so any entry added or removed elsewhere changes all later results.
     */
    public static List<String> images = new ArrayList<>();
    public static List<String> videos = new ArrayList<>();

    static {
        // Runs once when the class is loaded: five entries go into images and two into videos, and
        // the lists stay in that state unless other code changes them.
        images.add(StringDecrept.de(""));
        images.add(StringDecrept.de(""));
        images.add(StringDecrept.de(""));
        images.add(StringDecrept.de(""));
        images.add(StringDecrept.de(""));
        videos.add(StringDecrept.de(""));
        videos.add(StringDecrept.de(""));
    }

    public static boolean isImage(String filePath){
        // The argument array and class array must match this method's signature, because a
        // supported patch result is cast straight to Boolean and unboxed.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{filePath},null,changeQuickRedirect,true,117679,new Class[]{String.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        try {
            if(TextUtils.isEmpty(filePath)){
                return false;
            }
            // The decision rests only on the MIME type the helper returns for this path; this
            // method never opens or reads the file itself.
            String type = OpenSdkMimeTypeUtil.getInstance().getMimeType(filePath);
            if (!TextUtils.isEmpty(type)) {
                for (int index = 0; index < images.size(); index++) {
                    // Substring match on the lower-cased type, so an entry that appears anywhere
                    // in the type is enough. Only the type is lower-cased, so an entry can match
                    // only if it is itself lower case.
                    if (type.toLowerCase().contains(images.get(index))) {
                        return true;
                    }
                }
                // A non-empty type that matches no entry gives false, just as an empty type does
                // below.
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same rules as the path overload, but for a Uri: a null Uri gives false at once, and the MIME
     * type comes from the helper's Uri lookup.
     */
    public static boolean isImage(Uri mediaUri){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mediaUri},null,changeQuickRedirect,true,117680,new Class[]{Uri.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        try {
            if(mediaUri==null){
                return false;
            }
            String type = OpenSdkMimeTypeUtil.getInstance().getMimeType(mediaUri);
            if (!TextUtils.isEmpty(type)) {
                for (int index = 0; index < images.size(); index++) {
                    if (type.toLowerCase().contains(images.get(index))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same matching as isImage(String), but against the videos list, so a type can count as both
     * an image and a video if it contains entries from both lists.
     */
    public static boolean isVideo(String filePath){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{filePath},null,changeQuickRedirect,true,117681,new Class[]{String.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        try {
            if(TextUtils.isEmpty(filePath)){
                return false;
            }
            String type = OpenSdkMimeTypeUtil.getInstance().getMimeType(filePath);
            if (!TextUtils.isEmpty(type)) {
                for (int index = 0; index < videos.size(); index++) {
                    if (type.toLowerCase().contains(videos.get(index))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uri form of isVideo: a null Uri gives false, and a lookup that fails or finds no type also
     * gives false.
     */
    public static boolean isVideo(Uri mediaUri){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mediaUri},null,changeQuickRedirect,true,117682,new Class[]{Uri.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        try {
            if(mediaUri==null){
                return false;
            }
            String type = OpenSdkMimeTypeUtil.getInstance().getMimeType(mediaUri);
            if (!TextUtils.isEmpty(type)) {
                for (int index = 0; index < videos.size(); index++) {
                    if (type.toLowerCase().contains(videos.get(index))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Checks each path in list order with isImage(String) and stops at the first one that fails.
     * For three paths where element 0 passes and element 1 fails, it returns (false, 1) and never
     * looks at element 2.
     */
    public static ImageFormatCheckResult isImageForPath(List<String> filePathsList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{filePathsList},null,changeQuickRedirect,true,117676,new Class[]{List.class},ImageFormatCheckResult.class);
        if(patchResult.isSupported){
            return (ImageFormatCheckResult)patchResult.result;
        }
        try {
            // An empty or null list is reported as not OK, with index -1. This is the same value
            // the catch block returns, so the index alone does not tell the two cases apart.
            if (filePathsList == null || filePathsList.size() == 0) {
                return new ImageFormatCheckResult(false, ImageFormatCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < filePathsList.size(); index++) {
                if (!isImage(filePathsList.get(index))) {
                    return new ImageFormatCheckResult(false, index);
                }
            }
            // Reached only when every element passed; the index stays -1 because no single element
            // is to blame.
            return new ImageFormatCheckResult(true, ImageFormatCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new ImageFormatCheckResult(false, ImageFormatCheckResult.UN_SET_INDEX);
        }
    }

    /**
     * Uri counterpart of isImageForPath: the same first-failure rule, with isImage(Uri) per
     * element, so a null element fails at its own index.
     */
    public static ImageFormatCheckResult isImageForUri(List<Uri> uriList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uriList},null,changeQuickRedirect,true,117675,new Class[]{List.class},ImageFormatCheckResult.class);
        if(patchResult.isSupported){
            return (ImageFormatCheckResult)patchResult.result;
        }
        try {
            if (uriList == null || uriList.size() == 0) {
                return new ImageFormatCheckResult(false, ImageFormatCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < uriList.size(); index++) {
                if (!isImage(uriList.get(index))) {
                    return new ImageFormatCheckResult(false, index);
                }
            }
            return new ImageFormatCheckResult(true, ImageFormatCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new ImageFormatCheckResult(false, ImageFormatCheckResult.UN_SET_INDEX);
        }
    }

    /**
     * Path list check for video: it returns the index of the first path that isVideo(String)
     * rejects, or (true, -1) when all pass.
     */
    public static VideoFormatCheckResult isVideoForPath(List<String> filePathsList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{filePathsList},null,changeQuickRedirect,true,117678,new Class[]{List.class},VideoFormatCheckResult.class);
        if(patchResult.isSupported){
            return (VideoFormatCheckResult)patchResult.result;
        }
        try {
            if (filePathsList == null || filePathsList.size() == 0) {
                return new VideoFormatCheckResult(false, VideoFormatCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < filePathsList.size(); index++) {
                if (!isVideo(filePathsList.get(index))) {
                    return new VideoFormatCheckResult(false, index);
                }
            }
            return new VideoFormatCheckResult(true, VideoFormatCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new VideoFormatCheckResult(false, VideoFormatCheckResult.UN_SET_INDEX);
        }
    }

    /**
     * Uri list check for video, with the same stop-at-first-failure rule and the same (false, -1)
     * result for an empty list or an exception.
     */
    public static VideoFormatCheckResult isVideoForUri(List<Uri> uriList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uriList},null,changeQuickRedirect,true,117677,new Class[]{List.class},VideoFormatCheckResult.class);
        if(patchResult.isSupported){
            return (VideoFormatCheckResult)patchResult.result;
        }
        try {
            if (uriList == null || uriList.size() == 0) {
                return new VideoFormatCheckResult(false, VideoFormatCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < uriList.size(); index++) {
                if (!isVideo(uriList.get(index))) {
                    return new VideoFormatCheckResult(false, index);
                }
            }
            return new VideoFormatCheckResult(true, VideoFormatCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new VideoFormatCheckResult(false, VideoFormatCheckResult.UN_SET_INDEX);
        }
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. Both size checks use a strict greater-than test, so a
     * file of exactly 10,485,760 bytes passes and one of 10,485,761 bytes is too large.
     */
    public static final int IMAGE_MAX_SIZE = 10 * 1024 * 1024;

    /**
     * Returns true only when the content can be opened and its stream reports more than
     * IMAGE_MAX_SIZE bytes. A null Uri, or any Throwable while opening or reading, gives false, so
     * content that cannot be opened passes this check.
     */
    public static boolean isImageTooLarge(Uri imageUri){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imageUri},null,changeQuickRedirect,true,117686,new Class[]{Uri.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        if(imageUri==null){
            return false;
        }
        ParcelFileDescriptor mParcelFileDescriptor = null;
        FileInputStream in = null;
        try {
            // Opens the content through the application context's resolver, with the mode string
            // from Util.d. The descriptor and the stream built on it both hold resources, which is
            // why the finally block closes them whatever the outcome.
            mParcelFileDescriptor = AppProfile.getContext().getContentResolver().openFileDescriptor(imageUri, Util.d(""));
            FileDescriptor fileDescriptor = mParcelFileDescriptor.getFileDescriptor();
            in = new FileInputStream(fileDescriptor);
            // the readable byte count of the stream is taken as the image size
            int size = in.available();
            if(size > IMAGE_MAX_SIZE){
                return true;
            }else {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }finally {
            // The stream wraps the descriptor's FileDescriptor, so it is closed first and the
            // descriptor after. Close errors are swallowed so they cannot change the value already
            // chosen.
            if(in!=null){
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if(mParcelFileDescriptor!=null){
                try {
                    mParcelFileDescriptor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Path form: it uses File.length(), so a missing file or an empty path is "not too large"
     * rather than an error. For example, a 12 MiB file has 12,582,912 bytes, which is over
     * 10,485,760, so it gives true.
     */
    public static boolean isImageTooLarge(String imagePath){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imagePath},null,changeQuickRedirect,true,117685,new Class[]{String.class},Boolean.TYPE);
        if(patchResult.isSupported){
            return ((Boolean)patchResult.result).booleanValue();
        }
        try {
            if(TextUtils.isEmpty(imagePath)){
                return false;
            }
            File imageFile = new File(imagePath);
            if(!imageFile.exists()){
                return false;
            }
            long imageFileSize = imageFile.length();
            if(imageFileSize <= IMAGE_MAX_SIZE){
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Polarity is the reverse of the format checks: finding a too-large element is the failure
     * case, reported as (true, index). The loop stops there, so only the first oversized path is
     * named.
     */
    public static LargeCheckResult isImageTooLargeForPath(List<String> filePathList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{filePathList},null,changeQuickRedirect,true,117683,new Class[]{List.class},LargeCheckResult.class);
        if(patchResult.isSupported){
            return (LargeCheckResult)patchResult.result;
        }
        try {
            if (filePathList == null || filePathList.size() == 0) {
                return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < filePathList.size(); index++) {
                if (isImageTooLarge(filePathList.get(index))) {
                    return new LargeCheckResult(true, index);
                }
            }
            // No element was over the limit. An empty list, a null list and a caught exception
            // also end as (false, -1), so they look the same as a list where all elements pass.
            return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
        }
    }

    /**
     * Uri form of the list size check. Because isImageTooLarge(Uri) answers false on any failure,
     * unreadable Uris never stop this loop.
     */
    public static LargeCheckResult isImageTooLargeForUri(List<Uri> uriList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uriList},null,changeQuickRedirect,true,117684,new Class[]{List.class},LargeCheckResult.class);
        if(patchResult.isSupported){
            return (LargeCheckResult)patchResult.result;
        }
        try {
            if (uriList == null || uriList.size() == 0) {
                return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
            }

            for (int index = 0; index < uriList.size(); index++) {
                if (isImageTooLarge(uriList.get(index))) {
                    return new LargeCheckResult(true, index);
                }
            }
            return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return new LargeCheckResult(false, LargeCheckResult.UN_SET_INDEX);
        }
    }
    /**
     * Passes each index to isImageExist so that a failing result already carries its position and
     * can be returned as is. For example, if the third path is missing, the result is (false,
     * false, 2).
     */
    public static ExistCanReadResult isImageExistAndCanReadForPath(List<String> imagePathlist) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imagePathlist},null,changeQuickRedirect,true,117687,new Class[]{List.class},ExistCanReadResult.class);
        if(patchResult.isSupported){
            return (ExistCanReadResult)patchResult.result;
        }
        try {
            if(imagePathlist==null||imagePathlist.size()==0){
                return ExistCanReadResult.createDefaultUnExistUnreadableResult();
            }
            for (int index = 0; index < imagePathlist.size(); index++) {
                ExistCanReadResult result = isImageExist(imagePathlist.get(index),index);
                if (result.isOk()) {
                    continue;
                } else {
                    return result;
                }
            }
            // All elements exist and are readable; index -1 marks that no element failed.
            return new ExistCanReadResult(true, true, ExistCanReadResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return ExistCanReadResult.createDefaultUnExistUnreadableResult();
        }
    }

    /**
     * Uri form: it stops at the first Uri that cannot be opened and returns its per-element
     * result. A null or empty list gives the default (false, false, -1).
     */
    public static ExistCanReadResult isImageExistAndCanReadForUri(List<Uri> imageUriList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imageUriList},null,changeQuickRedirect,true,117688,new Class[]{List.class},ExistCanReadResult.class);
        if(patchResult.isSupported){
            return (ExistCanReadResult)patchResult.result;
        }
        try {
            if(imageUriList==null||imageUriList.size()==0){
                return ExistCanReadResult.createDefaultUnExistUnreadableResult();
            }
            for (int index = 0; index < imageUriList.size(); index++) {
                ExistCanReadResult result = isImageExist(imageUriList.get(index),index);
                if (result.isOk()) {
                    continue;
                } else {
                    return result;
                }
            }
            return new ExistCanReadResult(true, true, ExistCanReadResult.UN_SET_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
            return ExistCanReadResult.createDefaultUnExistUnreadableResult();
        }
    }

    /**
     * Three outcomes for a path. An empty path or a missing file gives (false, false). A file that
     * exists but cannot be read gives (true, false). Otherwise the result is (true, true), always
     * stamped with the caller's index.
     */
    @NonNull
    public static ExistCanReadResult isImageExist(String imagePath, int index){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imagePath,new Integer(index)},null,changeQuickRedirect,true,117690,new Class[]{String.class,Integer.TYPE},ExistCanReadResult.class);
        if(patchResult.isSupported){
            return (ExistCanReadResult)patchResult.result;
        }
        try {
            if(TextUtils.isEmpty(imagePath)){
                return new ExistCanReadResult(false, false, index);
            }
            File imageFile = new File(imagePath);
            if(!imageFile.exists()){
                return new ExistCanReadResult(false, false, index);
            }
            // Only this path overload can report a file that exists but cannot be read; the Uri
            // overload has no way to tell these two failures apart.
            if(!imageFile.canRead()){
                return new ExistCanReadResult(true, false, index);
            }
            return new ExistCanReadResult(true, true, index);
        } catch (Exception e) {
            e.printStackTrace();
            return new ExistCanReadResult(false, false, index);
        }
    }

    /**
     * Probes a Uri by opening a descriptor. Any Throwable, including a null Uri, gives (false,
     * false, index), so a Uri that exists but cannot be read is reported as not existing.
     */
    @NonNull
    public static ExistCanReadResult isImageExist(Uri mediaUri, int index){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mediaUri,new Integer(index)},null,changeQuickRedirect,true,117689,new Class[]{Uri.class,Integer.TYPE},ExistCanReadResult.class);
        if(patchResult.isSupported){
            return (ExistCanReadResult)patchResult.result;
        }
        try {
            if(mediaUri==null){
                return new ExistCanReadResult(false, false, index);
            }
            // opening the descriptor succeeds only if the content exists and is readable
            ParcelFileDescriptor parcelFileDescriptor = AppProfile.getContext().getContentResolver().openFileDescriptor(mediaUri, Util.d(""));
            // The descriptor is needed only as a probe, so it is closed at once. A failure while
            // closing is ignored so it cannot turn a successful open into a failure result.
            try {
                if(parcelFileDescriptor!=null){
                    parcelFileDescriptor.close();
                }
            }catch (Exception e){

            }
            return new ExistCanReadResult(true, true, index);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ExistCanReadResult(false, false, index);
        }
    }

    /**
     * Outcome of an existence check. index is the list position of the failing element, or -1 when
     * the list as a whole passed or could not be checked.
     */
    public static class ExistCanReadResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isExist;
        public boolean canRead;
        public int index;

        /**
         * Sentinel for "no particular element". It is never a valid list position, so callers can
         * test index >= 0 before using it to look up an element.
         */
        public final static int UN_SET_INDEX = -1;

        public ExistCanReadResult(boolean isExist, boolean canRead, int index) {
            this.isExist = isExist;
            this.canRead = canRead;
            this.index = index;
        }

        /**
         * Both flags must be true; an item that exists but cannot be read still counts as a
         * failure for the list loops.
         */
        public boolean isOk(){
            return isExist&&canRead;
        }

        /**
         * Shared fallback for null or empty lists and caught exceptions: nothing exists, nothing
         * is readable, and no index is set.
         */
        public static ExistCanReadResult createDefaultUnExistUnreadableResult(){
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,117691,new Class[0],ExistCanReadResult.class);
            if(patchResult.isSupported){
                return (ExistCanReadResult)patchResult.result;
            }
            return new ExistCanReadResult(false,false, UN_SET_INDEX);
        }
    }

    /**
     * Outcome of an image format check over a list. isSupportFormat is true only when every
     * element passed, and index then stays -1; on failure, index names the first rejected element,
     * or -1 for an empty list or an error.
     */
    public static class ImageFormatCheckResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isSupportFormat;
        public int index;
        public final static int UN_SET_INDEX = -1;

        public ImageFormatCheckResult(boolean isSupportFormat, int index) {
            this.isSupportFormat = isSupportFormat;
            this.index = index;
        }
        public boolean isOk(){
              return isSupportFormat;
        }
    }

    /**
     * Video counterpart of ImageFormatCheckResult, with the same meaning for the flag and the
     * index and the same -1 sentinel.
     */
    public static class VideoFormatCheckResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isSupportFormat;
        public int index;
        public final static int UN_SET_INDEX = -1;

        public VideoFormatCheckResult(boolean isSupportFormat, int index) {
            this.isSupportFormat = isSupportFormat;
            this.index = index;
        }
        public boolean isOk(){
            return isSupportFormat;
        }
    }

    /**
     * Outcome of a list size check. Unlike the other result classes, true means a problem was
     * found, and it has no isOk method. largeIndex is the first oversized element, or -1 when none
     * was found.
     */
    public static class LargeCheckResult {
         public boolean isTooLarge;
         public int largeIndex;
         public final static int UN_SET_INDEX = -1;
         public LargeCheckResult(boolean isTooLarge, int largeIndex) {
            this.isTooLarge = isTooLarge;
            this.largeIndex = largeIndex;
        }
    }

}
