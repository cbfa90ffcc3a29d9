/*
 * Pure Java LZ4 block decoder for input of known length and output capped at destLen, which
 * returns the number of bytes written. It reads sequences while input remains. The wild-copy path
 * runs only with at least 8 spare bytes in both input and output. Otherwise the sequence must hold
 * the final literals, ending exactly at srcEnd.
 */
package net.jpountz.lz4;

import net.jpountz.util.Utils;

final class LZ4JavaSafeUnknownSizeDecompressor extends LZ4UnknownSizeDecompressor {

   public static final LZ4UnknownSizeDecompressor INSTANCE = new LZ4JavaSafeUnknownSizeDecompressor();

   @Override
   public int decompress(byte[] src, int srcOff, int srcLen, byte[] dest, final int destOff, int destLen) {
      Utils.checkRange(src, srcOff, srcLen);
      Utils.checkRange(dest, destOff, destLen);
      int srcEnd = srcOff + srcLen;
      int destEnd = destOff + destLen;
      int dOff = destOff;

      while(true) {
         while(srcOff < srcEnd) {
            // Lengths are encoded as in the known-size decoder: literals in the high nibble, the
            // match in the low nibble plus 4. Each is extended by bytes added until one is not
            // 255.
            int token = src[srcOff++] & 255;
            int len = token >>> 4;
            if(len == 15) {
               byte lenByte;
               do {
                  lenByte = src[srcOff++];
                  len += lenByte & 255;
               } while(lenByte == -1);
            }

            int literalCopyEnd = dOff + len;
            if(literalCopyEnd <= destEnd - 8 && srcOff + len <= srcEnd - 8) {
               LZ4Utils.wildArraycopy(src, srcOff, dest, dOff, len);
               srcOff += len;
               dOff = literalCopyEnd;
               int matchDec = (src[srcOff++] & 255 | (src[srcOff++] & 255) << 8) & '\uffff';
               int ref = literalCopyEnd - matchDec;
               // A match offset reaching before destOff makes the input malformed.
               if(ref < destOff) {
                  throw new LZ4Exception("Malformed input at " + srcOff);
               }

               len = token & 15;
               if(len == 15) {
                  byte lenByte;
                  do {
                     lenByte = src[srcOff++];
                     len += lenByte & 255;
                  } while(lenByte == -1);
               }

               len += 4;
               literalCopyEnd = literalCopyEnd + len;
               // Near the output end, the exact-length copy is used and the match must not pass
               // destEnd.
               if(literalCopyEnd > destEnd - 8) {
                  if(literalCopyEnd > destEnd) {
                     throw new LZ4Exception("Malformed input at " + srcOff);
                  }

                  LZ4Utils.safeIncrementalCopy(dest, ref, dOff, len);
               } else {
                  LZ4Utils.wildIncrementalCopy(dest, ref, dOff, literalCopyEnd);
               }

               dOff = literalCopyEnd;
            } else {
               // Final literals must fit in both buffers and use up the input exactly. Anything
               // left over is malformed. For example, 3 literals written at dOff 10 with destOff 0
               // return 13.
               if(literalCopyEnd > destEnd || srcOff + len > srcEnd) {
                  throw new LZ4Exception("Malformed input at " + srcOff);
               }

               LZ4Utils.safeArraycopy(src, srcOff, dest, dOff, len);
               srcOff += len;
               if(srcOff >= srcEnd) {
                  return dOff + len - destOff;
               }

               throw new LZ4Exception("Malformed input at " + srcOff);
            }
         }

         // If the input ends right after a match, the result is the number of bytes written so
         // far.
         return dOff - destOff;
      }
   }
}
