/*
 * Singleton decompressor that range-checks both buffers and calls the native LZ4JNI.LZ4_decompress
 * with the expected output length, returning its non-negative result.
 */
package net.jpountz.lz4;

import net.jpountz.util.Utils;

final class LZ4JNIDecompressor extends LZ4Decompressor {

   public static final LZ4JNIDecompressor INSTANCE = new LZ4JNIDecompressor();

   @Override
   public final int decompress(byte[] compressed, int compressedOffset, byte[] decompressed, int decompressedOffset, int maxDecompressedLen) {
      Utils.checkRange(compressed, compressedOffset);
      Utils.checkRange(decompressed, decompressedOffset, maxDecompressedLen);
      int decompressedLen = LZ4JNI.LZ4_decompress(compressed, compressedOffset, decompressed, decompressedOffset, maxDecompressedLen);
      // A native result of -n marks a failure n bytes into the input, so offset 100 with result
      // -12 is reported as offset 112.
      if(decompressedLen < 0) {
         throw new LZ4Exception("Error decoding offset " + (compressedOffset - decompressedLen) + " of input buffer");
      } else {
         return decompressedLen;
      }
   }
}
