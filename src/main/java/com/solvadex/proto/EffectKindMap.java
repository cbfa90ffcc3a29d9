/*
 * Adapts EffectKind to protobuf's EnumLiteMap, resolving wire numbers through
 * EffectKind.valueOf(int), which yields null for unknown numbers.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

final class EffectKindMap
  implements Internal.EnumLiteMap<EffectKind>
{
  public EffectKind findKind(int paramInt)
  {
    return EffectKind.valueOf(paramInt);
  }
  
  public EffectKind findValueByNumber(int paramInt)
  {
    return findKind(paramInt);
  }
}
