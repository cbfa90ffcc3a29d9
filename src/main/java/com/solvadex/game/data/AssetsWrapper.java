/*
 * Opens named game assets either from one packed file or from bundled app assets. In the packed
 * case the last 16 bytes of the file locate an index of entries. In the bundled case assets are
 * copied into the cache directory and tracked by a second index of cached copies. The file
 * constructor fills assetIndices from the packed index, the name constructor fills it from the
 * bundled index and fills cacheIndices from the cached copy, and cacheMode records which one ran.
 * open2 resolves a name through these maps and returns either a bounded view of the packed file or
 * a cached or bundled stream, wrapped in LZ4 decompression for flagged entries. saveCacheIndex
 * writes the cache index back after open2 has changed it.
 */
package com.solvadex.game.data;

import android.content.Context;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.solvadex.proto.PurchaseItem;
import com.solvadex.proto.PurchaseBatch;
import com.solvadex.proto.AssetIndexBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.HashMap;

import net.jpountz.lz4.LZ4BlockInputStream;
import net.jpountz.xxhash.StreamingXXHash32;
import net.jpountz.xxhash.XXHashFactory;

import unnamed.PackageUtil;

public class AssetsWrapper {
    /**
     * Set by both constructors before they return; open2 refuses to run while it is false.
     */
    private boolean lengthsLoaded = false;

    public boolean cacheMode;
    ZipResourceFile expansionFile = null;

    /**
     * Marks cacheIndexBuilder as differing from the file in the cache directory; saveCacheIndex
     * writes only when this is set.
     */
    private boolean indexDirty = false;
    private PurchaseBatch assetIndex = null;
    private AssetIndexBuilder cacheIndexBuilder = null;
    /**
     * Maps an asset name (the item's sku) to its position in assetIndex; cacheIndices does the
     * same for cacheIndexBuilder.
     */
    public HashMap assetIndices = new HashMap();
    private HashMap cacheIndices = new HashMap();
    /**
     * Type of the bundled index, stamped onto the cache index when it is saved; it stays -1 if the
     * bundled index could not be read.
     */
    int indexVersion = -1;
    private String cachedName = null;

    /**
     * Packed file opened by the file constructor; channel-backed WrappedInputStreams position its
     * channel.
     */
    RandomAccessFile assetsFile = null;

    /**
     * Stream over one entry that counts how many of length bytes have been read. For a
     * channel-backed stream remaining caps the reads at the entry length; other streams stop only
     * when the source reports end of stream.
     */
    public class WrappedInputStream extends InputStream {
        private final InputStream source;
        private int remaining = 0;
        private int length = 0;
        private FileChannel channel = null;
        private int channelOffset = 0;

        public WrappedInputStream(InputStream source, int length) {
            this.source = source;
            this.length = length;
            remaining = length;
        }

        /**
         * In open2 the passed channel is assetsFile's own, which getChannel returns on every call,
         * so positioning it here also positions the stream built from source at the entry's first
         * byte.
         */
        public WrappedInputStream(FileChannel source, int offset, int length) throws IOException {
            this.source = Channels.newInputStream(source);
            this.channel = AssetsWrapper.this.assetsFile.getChannel();
            this.length = length;
            remaining = length;
            channelOffset = offset;
            channel.position(channelOffset);
        }

        private void consume(int size) {
            remaining -= size;
        }

        @Override
        public int available() {
            // Reports -1 rather than 0 once the counted length is used up or the stream has been
            // closed.
            return (remaining > 0)?remaining:-1;
        }

        @Override
        public void close() throws IOException {
            // A channel-backed stream leaves the channel open because it belongs to assetsFile and
            // is shared; setting length to -1 makes a later reset fail.
            if (channel == null) {
                source.close();
            }
            remaining = -1;
            length = -1;
        }

        @Override
        public void mark(int i) {
            throw new IllegalArgumentException("marking not supported");
        }

        @Override
        public boolean markSupported() {
            return false;
        }

        @Override
        public int read() throws IOException {
            int ret = -1;
            // Channel-backed streams read only while bytes of the entry remain. Other streams need
            // only a non-negative remaining, and an end of stream from the source sets remaining
            // to -1, so later calls return -1 without touching the source.
            if (remaining > 0 || (channel == null && remaining >= 0)) {
                ret = source.read();
                if (ret >= 0) {
                    consume(1);
                } else {
                    remaining = -1;
                }
            }
            return ret;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            int ret = -1;
            int totalRead = 0;
            if (remaining >= 0) {
                if (buffer == null) throw new NullPointerException();
                else {
                    int totalLength = buffer.length;
                    // Example: a channel-backed stream with remaining 10 and a 4096-byte buffer
                    // reads at most 10 bytes. The loop keeps calling the source until the request
                    // is filled or the source ends.
                    int length = (channel != null) ? Math.min(totalLength, remaining) : totalLength;
                    int offset = 0;
                    while (length > 0) {
                        ret = source.read(buffer, offset, length);
                        if (ret < 0) break;
                        length -= ret;
                        consume(ret);
                        totalRead += ret;
                        offset += ret;
                    }
                   // Returns -1 only when nothing was read and the source ended; a partial read
                   // returns its byte count. A channel-backed stream with remaining 0 skips the
                   // loop and also returns -1.
                   if ((totalRead == 0) && (ret < 0)) return -1;
                   ret = totalRead;
                }
            }
            return ret;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (buffer == null) throw new NullPointerException();
            if ((offset < 0) || (length < 0)||(length > buffer.length - offset)) throw new IndexOutOfBoundsException();
            int ret = -1;
            int totalRead = 0;
            int offset1 = 0;
            // Same capping as read(byte[]); Math.max keeps a negative remaining from producing a
            // negative request.
            if (channel != null) length = Math.min(length, Math.max(remaining, 0));
            while (length > 0) {
                ret = source.read(buffer, offset1 + offset, length);
                if (ret < 0) break;
                length -= ret;
                consume(ret);
                totalRead += ret;
                offset1 += ret;
            }
            if ((totalRead == 0) && (ret < 0)) return -1;
            ret = totalRead;
            return ret;
        }

        @Override
        public synchronized void reset() throws IOException {
            // length is -1 after close.
            if (length <= 0) throw new IOException("file is closed");
            if (channel == null) {
                source.reset();
            } else {
                // Rewinds the shared channel to the entry start saved by the constructor, so the
                // whole entry can be read again.
                channel.position(channelOffset);
            }
            remaining = length;
        }
    }

    public AssetsWrapper(Context context, File file) throws IOException {
        assetsFile = new RandomAccessFile(file, "r");
        FileChannel fc = assetsFile.getChannel();
        // The last 16 bytes hold three big-endian ints read below (index length, index offset,
        // header value), followed by four bytes not read here. For example, a 1000-byte file is
        // read from position 984.
        fc.position(PackageUtil.length(file)-16);
        ByteBuffer buffer = ByteBuffer.allocate(16);
        fc.read(buffer);
        ((Buffer) buffer).rewind();
        indexLength = buffer.getInt();
        indexOffset = buffer.getInt();
        headerValue = buffer.getInt();
        // Example: indexOffset 900 with indexLength 84 reads bytes 900 to 983 into a buffer of
        // exactly that size.
        fc.position(indexOffset);
        buffer = ByteBuffer.allocate(indexLength);
        fc.read(buffer);

        assetIndex = PurchaseBatch.parseFrom(buffer.array());

        // Each item's sku becomes the lookup key and its list position becomes the value open2
        // uses; a repeated sku keeps the later position.
        for(int i = 0; i < assetIndex.getItemsCount(); i++) {
            assetIndices.put(assetIndex.getItems(i).getSku(), i);
        }
        cacheMode = false;
        lengthsLoaded = true;
    }

    public AssetsWrapper(Context context, String cache_name) throws IOException {
        InputStream input = null;

        try {
            // Bundled index. Any failure yields an empty index of type 0, so every name falls back
            // to a plain asset lookup, and indexVersion stays -1.
            input = context.getAssets().open(cache_name);
            assetIndex = PurchaseBatch.parseFrom(input);
            indexVersion = assetIndex.getType();
        } catch (Exception ex) {
            assetIndex = PurchaseBatch.newBuilder().setType(0).build();
        } finally {
            if (input != null) input.close();
        }
        for(int i = 0; i < assetIndex.getItemsCount(); i++) {
            assetIndices.put(assetIndex.getItems(i).getSku(), i);
        }
        input = null;
        try {
            // Cached copy of the index under the same name in the cache directory. If it is
            // missing or unreadable, an empty builder is used and marked dirty so saveCacheIndex
            // writes one.
            File file = new File(context.getCacheDir(), cache_name);
            if (!file.exists()) throw new FileNotFoundException();
            input = new FileInputStream(file);
            cacheIndexBuilder = PurchaseBatch.parseFrom(input).toBuilderCopy();
        } catch (Exception ex) {
            cacheIndexBuilder = PurchaseBatch.newBuilder();
            indexDirty = true;
        } finally {
            if (input != null) input.close();
        }
        for(int i = 0; i < cacheIndexBuilder.getItemsCount(); i++) {
            cacheIndices.put(cacheIndexBuilder.getItems(i).getSku(), i);
        }
        cachedName = cache_name;
        cacheMode = true;
        lengthsLoaded = true;
    }

    public static Integer hashFile(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        // Streaming xxHash32 with seed 333, fed 4096 bytes at a time; the value depends on that
        // seed, so a different seed gives a different hash for the same file.
        StreamingXXHash32 hash32 = XXHashFactory.fastestJavaInstance().newStreamingHash32(333);
        hash32.reset();

        int nread = 0;
        while((nread = fis.read(buffer)) > 0) {
            hash32.update(buffer, 0, nread);
        }

        return hash32.getValue();
    }

    /**
     * Flattens an asset path into one cache-directory file name, e.g. "maps/level1.bin" becomes
     * "maps_level1.bin".
     */
    private String toCacheFileName(String source) {
        String ret_name = new String(source);
        return ret_name.replace("/", "_");
    }

    private boolean copyAssetToCache(Context context, String asset_name) {
        boolean ret_flag = false;
        String dst_name = toCacheFileName(asset_name);
        File destination_file = new File(context.getCacheDir(), dst_name);
        InputStream asset_stream = null;
        BufferedOutputStream buffered = null;
        FileOutputStream output_stream = null;
        try {
            // createNewFile does nothing when the file exists; FileOutputStream then truncates it,
            // so an older copy is overwritten.
            destination_file.createNewFile();
            asset_stream = openAsset(context, asset_name);
            output_stream = new FileOutputStream(destination_file);
            buffered = new BufferedOutputStream(output_stream, 1024*128);

            int nread = 0;
            byte[] buffer = new byte[32*1024];
            // If openAsset returned null, this read throws, and the catch turns that into a false
            // result.
            while((nread = asset_stream.read(buffer)) > 0) {
                buffered.write(buffer, 0, nread);
            }
            ret_flag = true;

        } catch (Exception ex) {
            // a failed copy leaves the flag false
        } finally {
            // A failure while flushing or closing also reports false, since the cached copy may
            // then be incomplete.
            try {
                if (buffered != null) {
                    buffered.flush();
                    buffered.close();
                }
                if (output_stream != null) {
                    output_stream.flush();
                    output_stream.close();
                }
                if (asset_stream != null) {
                    asset_stream.close();
                }
            } catch (Exception ex) {
                ret_flag = false;
            }
        }
        return ret_flag;
    }

    private InputStream openCachedFile(Context context, String asset_name) {
        InputStream ret = null;
        String dst_name = toCacheFileName(asset_name);
        File cached_file = new File(context.getCacheDir(), dst_name);
        if (cached_file.exists()) {
            try {
                ret = new FileInputStream(cached_file);
            } catch (Exception ex) {}
        }
        return ret;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; callers handle the null.
     */
    private InputStream openAsset(Context context, String asset_name) {
        InputStream ret = null;
        try {
            ret = context.getAssets().open(asset_name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Field initializers run before either constructor body. These defaults are therefore set
     * first, and the file constructor's trailer values replace them even though the declarations
     * appear later in the class.
     */
    private int indexOffset = -1;
    private int indexLength = -1;
    private int headerValue = 0;

    public InputStream open2(Context context, String asset_name) throws IOException {
        InputStream ret = null;
        if (lengthsLoaded == false) throw new RuntimeException("encoded lengths not loaded");
        if (cacheMode) {
            // cached
            if (assetIndices.containsKey(asset_name) == false) {
                ret = openAsset(context, asset_name);
            } else {
                PurchaseItem item = assetIndex.getItems((Integer)assetIndices.get(asset_name));
                boolean copy_flag = false;
                InputStream input = null;
                if (cacheIndices.containsKey(asset_name)) {
                    // A cached entry whose price is lower than the bundled entry's is treated as
                    // stale and recopied. For example, cached 3 against bundled 5 sets copy_flag,
                    // while 5 against 5 reuses the cached file if it still exists.
                    if (cacheIndexBuilder.getItems((Integer) cacheIndices.get(asset_name)).getPrice() < item.getPrice()) copy_flag = true;
                    else {
                        input = openCachedFile(context, item.getDescription());
                        copy_flag = (input == null);
                    }
                } else {
                    copy_flag = true;
                }
                if (copy_flag) {
                    if (copyAssetToCache(context, item.getDescription())) {
                        // A successful copy appends a new entry copied from the bundled item and
                        // points the name at the last position; any earlier entry for the name
                        // stays in the builder.
                        cacheIndexBuilder.addItems(PurchaseItem.newBuilder().mergeFrom(item));
                        cacheIndices.put(asset_name, cacheIndexBuilder.getItemsCount()-1);
                        indexDirty = true;
                    } else {
                        if (cacheIndices.containsKey(asset_name)) {
                            // Removing an item shifts every later entry down by one, so the whole
                            // name map is rebuilt. The final remove drops the name even if another
                            // entry with the same sku remains, so the name falls back to the
                            // bundled asset below.
                            cacheIndexBuilder.removeItems((Integer) cacheIndices.get(asset_name));
                            cacheIndices.clear();
                            for(int i = 0; i < cacheIndexBuilder.getItemsCount(); i++) {
                                cacheIndices.put(cacheIndexBuilder.getItems(i).getSku(), i);
                            }
                            cacheIndices.remove(asset_name);
                            indexDirty = true;
                        }
                    }
                }

                // Reuses the stream opened during the staleness check if there is one, otherwise
                // opens the cached copy; names not in the cache read the bundled asset by its
                // description path.
                if (cacheIndices.containsKey(asset_name)) {
                    if (input == null) input = openCachedFile(context, item.getDescription());
                } else {
                    input = openAsset(context, item.getDescription());
                }

                if (input == null) throw new IOException("file can not be open at all!");

                ret = input;
                // Flagged items are LZ4 block-compressed. The outer wrapper counts decompressed
                // bytes against getQuantity(), but because it is not channel-backed it does not
                // cap a single read at that count.
                if (item.getFree()) ret = new WrappedInputStream(new LZ4BlockInputStream(ret), item.getQuantity());
            }
        } else {
            // assetsFile
            if (assetIndices.containsKey(asset_name) == false) {
                ret = openAsset(context, asset_name);
            } else {
                PurchaseItem item = assetIndex.getItems((Integer)assetIndices.get(asset_name));
                // Entry bytes start at getBonus() in the packed file and span getBonusType()
                // bytes; the inner wrapper caps reads there so the decompressor cannot run into
                // the next entry.
                InputStream base = new WrappedInputStream(assetsFile.getChannel(), item.getBonus(), item.getBonusType());
                ret = base;
                if (item.getFree()) ret = new WrappedInputStream(new LZ4BlockInputStream(base), item.getQuantity());
            }
        }
        return ret;
    }

    public void saveCacheIndex(Context context) {
        if (cacheMode) {
            if (indexDirty) {
                FileOutputStream fos = null;
                try {
                    File file = new File(context.getCacheDir(), cachedName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    // The saved index carries indexVersion, the bundled index's type; exceptions
                    // while writing are ignored.
                    cacheIndexBuilder.setType(indexVersion).build().writeTo(fos);
                } catch (Exception ex) {

                } finally {
                    if (fos != null) try {
                        fos.flush();
                        fos.close();
                    } catch (Exception ex1) {
                        /** ignore **/
                    }
                }
            }
        } else {
            if (assetsFile != null) {

            }
        }
    }

    /**
     * Checks only the bundled or packed index, not the cache index.
     */
    public boolean hasAsset(String name) {
        return assetIndices.containsKey(name) == true;
    }
}
