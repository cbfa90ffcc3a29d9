/*
 * Singleton decompressor for a compressed input of known length whose output is only capped. It
 * checks both ranges, calls the native unknown-size routine and returns its non-negative result.
 */
package net.jpountz.lz4;

import net.jpountz.util.Utils;

final class LZ4JNIUnknownSizeDecompressor extends LZ4UnknownSizeDecompressor {

   public static final LZ4UnknownSizeDecompressor INSTANCE = new LZ4JNIUnknownSizeDecompressor();

   @Override
   public final int decompress(byte[] src, int srcOff, int compressedLen, byte[] dest, int destOff, int maxDecompressedLen) {
      Utils.checkRange(src, srcOff, compressedLen);
      Utils.checkRange(dest, destOff, maxDecompressedLen);
      int decompressedLen = LZ4JNI.LZ4_decompress_unknownOutputSize(src, srcOff, compressedLen, dest, destOff, maxDecompressedLen);
      // As in the known-size decompressor, a result of -n is reported as offset srcOff + n.
      if(decompressedLen < 0) {
         throw new LZ4Exception("Error decoding offset " + (srcOff - decompressedLen) + " of input buffer");
      } else {
         return decompressedLen;
      }
   }
}
