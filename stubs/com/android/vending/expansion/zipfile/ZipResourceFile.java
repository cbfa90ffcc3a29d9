// Stand-in for ZipResourceFile of Google's APK expansion zip library
// (com.android.vending.expansion.zipfile, not on Maven Central): reads a real zip's entries and
// entry streams with java.util.zip.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    /** One entry of the zip; mCRC32 is -1 when the archive stores none. */
    public static final class ZipEntryRO {
        public final String mFileName;
        public final long mCRC32;
        public final long mCompressedLength;
        public final long mUncompressedLength;

        ZipEntryRO(ZipEntry e) {
            mFileName = e.getName();
            mCRC32 = e.getCrc();
            mCompressedLength = e.getCompressedSize();
            mUncompressedLength = e.getSize();
        }
    }

    private final ZipFile mZipFile;

    public ZipResourceFile(String zipFileName) throws IOException {
        mZipFile = new ZipFile(zipFileName);
    }

    public ZipEntryRO[] getAllEntries() {
        ArrayList<ZipEntryRO> entries = new ArrayList<ZipEntryRO>();
        for (Enumeration<? extends ZipEntry> e = mZipFile.entries(); e.hasMoreElements(); ) {
            entries.add(new ZipEntryRO(e.nextElement()));
        }
        return entries.toArray(new ZipEntryRO[entries.size()]);
    }

    /** The uncompressed stream of the entry at assetPath, or null when the zip has no such entry. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntry entry = mZipFile.getEntry(assetPath);
        return entry == null ? null : mZipFile.getInputStream(entry);
    }
}
