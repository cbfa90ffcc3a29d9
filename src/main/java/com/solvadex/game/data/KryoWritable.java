/*
 * Lets an object write its own data through Kryo into a MyOutput.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public abstract interface KryoWritable
{
  public abstract void writeTo(Kryo kryo, MyOutput myoutput);
}
