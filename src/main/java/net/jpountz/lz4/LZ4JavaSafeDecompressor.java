/*
 * Pure Java LZ4 block decoder for an exactly known output length, which returns how many input
 * bytes it consumed. Each sequence is a token, then literals copied as they are, then a
 * back-reference copied from earlier output. Decoding continues until the final literals end
 * exactly at destOff + destLen.
 */
package net.jpountz.lz4;

import net.jpountz.util.Utils;

final class LZ4JavaSafeDecompressor extends LZ4Decompressor {

   public static final LZ4Decompressor INSTANCE = new LZ4JavaSafeDecompressor();

   @Override
   public int decompress(byte[] src, int srcOff, byte[] dest, final int destOff, int destLen) {
      Utils.checkRange(src, srcOff);
      Utils.checkRange(dest, destOff, destLen);
      // An empty output must be encoded as a single zero token, which counts as one byte read.
      if(destLen == 0) {
         if(src[srcOff] != 0) {
            throw new LZ4Exception("Malformed input at " + srcOff);
         } else {
            return 1;
         }
      } else {
         final int srcStart = srcOff;
         int destEnd = destOff + destLen;
         int dOff = destOff;

         while(true) {
            // The high nibble is the literal length. A value of 15 means extension bytes follow
            // and are added until one is not 255, so 15, 255, 10 gives 280.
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
            // Literals ending within 8 bytes of destEnd must be the last ones and must end exactly
            // at destEnd. Wild copies are used only when 8 bytes of room remain.
            if(literalCopyEnd > destEnd - 8) {
               if(literalCopyEnd != destEnd) {
                  throw new LZ4Exception("Malformed input at " + srcOff);
               }

               LZ4Utils.safeArraycopy(src, srcOff, dest, dOff, len);
               srcOff += len;
               break;
            }

            LZ4Utils.wildArraycopy(src, srcOff, dest, dOff, len);
            srcOff += len;
            dOff = literalCopyEnd;
            // The match offset is two bytes, little-endian, and must not point before destOff.
            int matchDec = (src[srcOff++] & 255 | (src[srcOff++] & 255) << 8) & '\uffff';
            int ref = literalCopyEnd - matchDec;
            if(ref >= destOff) {
               // The low nibble plus any extension bytes plus 4 gives the match length, so token
               // 0x52 means 5 literals and a 6-byte match.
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
               if(literalCopyEnd <= destEnd - 8) {
                  LZ4Utils.wildIncrementalCopy(dest, ref, dOff, literalCopyEnd);
                  dOff = literalCopyEnd;
               } else {
                  if(literalCopyEnd > destEnd) {
                     throw new LZ4Exception("Malformed input at " + srcOff);
                  }

                  LZ4Utils.safeIncrementalCopy(dest, ref, dOff, len);
                  dOff = literalCopyEnd;
               }
            } else {
               throw new LZ4Exception("Malformed input at " + srcOff);
            }
         }

         return srcOff - srcStart;
      }
   }
}
