/*
 * Finds a native library inside the app's installed APK files and copies it to a given file.
 * getApkPaths supplies the base APK followed by any split APKs. openEntry walks those paths and
 * the caller's ABI list and returns the first matching zip entry together with its still-open
 * ZipFile. extractLibrary streams that entry to disk with up to five attempts and closes the
 * ZipFile afterwards. When no entry is found, listAbiNames scans the same APKs for the ABIs that
 * do contain the library, so the thrown LibraryLoadException can report requested against
 * available ABIs.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibLoader implements LibraryFetchSource
{
    /**
     * Pairs an entry with the ZipFile it came from, because the entry can only be read through
     * that open file; whoever receives one is responsible for closing zipFile.
     */
    public static class ZipEntryRef
    {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ZipEntryRef(ZipFile zipfile, ZipEntry zipentry)
        {
            zipFile = zipfile;
            zipEntry = zipentry;
        }
    }


    public ApkLibLoader()
    {
    }

    /**
     * The base APK is always at index 0, so lookups try it before any split. Example: with two
     * splits the result has length 3, sourceDir first and then both splits in their original
     * order.
     */
    public final String[] getApkPaths(Context context)
    {
        ApplicationInfo applicationinfo = context.getApplicationInfo();
        String as1[] = applicationinfo.splitSourceDirs;
        String as[];
        if(as1 == null || as1.length == 0)
        {
            as = (new String[] {
                applicationinfo.sourceDir
            });
        } else
        {
            as = new String[as1.length + 1];
            as[0] = applicationinfo.sourceDir;
            System.arraycopy(as1, 0, as, 1, as1.length);
        }
        return as;
    }

    public final String[] listAbiNames(Context context, String libName)
    {
        // Builds a regex from three decoded parts and the library name, joined by the platform
        // separator; group(1) is read on every match, so the pattern needs a capturing group.
        // libName is inserted as regex text, so a dot in it matches any character.
        Pattern pattern1 = Pattern.compile((new StringBuilder()).append(decodeString(new char[] {}, ""))
                .append(File.separatorChar).append(decodeString(new char[] {}, ""))
                .append(File.separatorChar).append(decodeString(new char[] {}, ""))
                .append(File.separatorChar).append(libName).toString());
        // The HashSet collapses an ABI found in several APKs into one name; the returned array has
        // no fixed order.
        HashSet hashset = new HashSet();
        String as1[] = getApkPaths(context);
        for(int i = 0; i < as1.length; i++)
        {
            ZipFile zipFile;
            try
            {
                // Mode 1 is ZipFile.OPEN_READ; an APK that cannot be opened is skipped rather than
                // failing the whole scan.
                zipFile = new ZipFile(new File(as1[i]), 1);
            }
            catch(IOException ioexception)
            {
                continue;
            }
            Enumeration enumeration = zipFile.entries();
            while(enumeration.hasMoreElements())
            {
                ZipEntry zipentry1 = (ZipEntry)enumeration.nextElement();
                Matcher matcher1 = pattern1.matcher(zipentry1.getName());
                if(matcher1.matches())
                    hashset.add(matcher1.group(1));
            }
        }

        String as[] = new String[hashset.size()];
        hashset.toArray(as);
        return as;
    }

    /**
     * APKs are the outer loop and ABIs the inner one, so any match in the base APK wins over a
     * match in a split, whatever the ABI order. Returns null when no APK holds libName under any
     * of abis.
     */
    public final ZipEntryRef openEntry(Context context, String[] abis, String libName, NativeLibraryLoader libraryLoader)
    {
        String as[] = getApkPaths(context);
        int i = as.length;
        for(int j = 0; j < i; j++)
        {
            String apkPath = as[j];
            ZipFile zipFile = null;
            // Opening is tried up to five times to get past transient IOExceptions; if every
            // attempt fails, this APK is skipped.
            for(int i1 = 0; i1 < 5; i1++)
            {
                try
                {
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                }
                catch(IOException ioexception)
                {
                }
            }
            if(zipFile != null)
            {
                for(int k = 0; k < 5; k++)
                {
                    int l = abis.length;
                    for(int i2 = 0; i2 < l; i2++)
                    {
                        String entryPath = (new StringBuilder())
                            .append(decodeString(new char[] {}, ""))
                            .append(File.separatorChar).append(abis[i2]).append(File.separatorChar).append(libName)
                            .toString();
                        String s2 = decodeString(new char[] {}, "");
                        String.format(Locale.US, s2, entryPath, apkPath);
                        ZipEntry zipEntry = zipFile.getEntry(entryPath);
                        if(zipEntry != null)
                            return new ZipEntryRef(zipFile, zipEntry);
                    }

                }

                // The ZipFile is closed only when nothing matched; on a match it stays open inside
                // ZipEntryRef so the caller can read the entry.
                try
                {
                    zipFile.close();
                }
                catch(IOException ioexception1) { }
            }

        }

        return null;
    }

    /**
     * Ignores null and swallows IOException, so cleanup in a finally block cannot replace the
     * outcome of the main work.
     */
    public final void closeQuietly(Closeable closeable)
    {
        if(closeable != null)
            try
            {
                closeable.close();
            }
            catch(IOException ioexception) { }
    }

    /**
     * Throws LibraryLoadException when openEntry finds nothing. If listing the available ABIs
     * fails as well, that exception's text is reported in place of the ABI list.
     */
    public void extractLibrary(Context context, String abis[], String libName, File file, NativeLibraryLoader libraryLoader)
    {
        ZipEntryRef zipEntryRef = openEntry(context, abis, libName, libraryLoader);
        if(zipEntryRef == null)
        {
            String as[];
            try
            {
                as = listAbiNames(context, libName);
            }
            catch(Exception exception)
            {
                as = new String[] {
                    exception.toString()
                };
            }
            String as1[] = abis;
            throw new LibraryLoadException(libName, as1, as);
        }
        try
        {
            // Each of up to five attempts reopens the entry stream and rewrites the file from the
            // start, because FileOutputStream without append truncates it. The loop stops at the
            // first attempt whose byte count checks out.
            for(int i = 0; i < 5; i++)
            {
                String s = decodeString(new char[] {}, "");
                String.format(Locale.US, s, libName);
                FileOutputStream fis = null;
                InputStream inputStream = null;
                boolean writeCorrect = false;
                try
                {
                    // If the file neither exists nor can be created, this attempt is skipped and
                    // the next one tries again.
                    boolean hasFile = file.exists() || file.createNewFile();
                    if(!hasFile) {
                        continue;
                    }
                    inputStream = zipEntryRef.zipFile.getInputStream(zipEntryRef.zipEntry);
                    fis = new FileOutputStream(file);
                    long curPos = 0L;
                    int intRead;
                    // Copies in 4096-byte chunks and counts the bytes in curPos. Example: a
                    // 10000-byte entry is read as 4096, 4096 and 1808, giving curPos 10000.
                    for(byte buf[] = new byte[4096]; (intRead = inputStream.read(buf)) != -1; curPos += intRead) {
                        fis.write(buf, 0, intRead);
                    }
                    fis.flush();
                    // sync forces the data to storage before the length check, so file.length()
                    // reflects what was actually written.
                    fis.getFD().sync();
                    // An attempt counts as good only when the bytes copied equal the length on
                    // disk; an IO error leaves writeCorrect false and moves on to the next
                    // attempt.
                    writeCorrect = curPos == file.length();
                } catch (FileNotFoundException e) {}
                catch (IOException e2) {}
                finally {
                    closeQuietly(inputStream);
                    closeQuietly(fis);
                }
                if(writeCorrect) {
                    // Makes the file readable and executable by all users; setWritable(true)
                    // grants write access to the owner only.
                    file.setReadable(true, false);
                    file.setExecutable(true, false);
                    file.setWritable(true);
                    return;
                }
            }

            // After five failed attempts the method returns without throwing, so the caller must
            // check the file itself.
            decodeString(new char[] {}, "");
        }
        finally
        {
            // Closes the ZipFile that openEntry left open, on a successful return as well as on
            // failure.
            try
            {
                if(zipEntryRef != null && zipEntryRef.zipFile != null)
                    zipEntryRef.zipFile.close();
            }
            catch(IOException ioexception2) { }
        }
    }

    // Decodes an obfuscated string literal with the given key
    public static String decodeString(char[] cArr, String str) {
        // Rewrites cArr in place, so the caller's array ends up holding the same characters as the
        // returned String.
        int l = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % l) & 255)) & 65535);
            } else {
                // A char up to 255 is treated as a byte: it is rotated right by one bit, mixed
                // with the index i and the two constants, rotated right by three bits and XORed
                // with the key char. A char above 255 only gets the low byte of the key char XORed
                // in.
                int rotated = ((c >> 1) | (c << 7)) & 255;
                int first = (((((rotated + i) & 255) ^ i) & 255) + 164) & 255;
                int second = (((((first >> 1) & 255) ^ ((first << 7) & 255)) & 255) - 92) & 255;
                cArr[i] = (char) ((((((second >> 3) & 255) | ((second << 5) & 255)) & 255) ^ str.charAt(i % l)) & 255);
            }
        }
        return new String(cArr);
    }
}
