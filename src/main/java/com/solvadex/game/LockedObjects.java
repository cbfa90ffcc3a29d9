/*
 * Holds one locked object's id, tile x and y, and name. writeTo stores them as named fields after
 * the class name under "TOT", and the MyInput constructor reads them back by matching the same
 * four field names.
 */
package com.solvadex.game;

import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class LockedObjects implements KryoWritable {
  public int objectId;
  public int x, y;
  public String objectName;

  public LockedObjects(int objectId, int x, int y, String objectName) {
    this.objectId = objectId;
    this.x = x;
    this.y = y;
    this.objectName = objectName;
  }

  public LockedObjects(Kryo kryo, MyInput in, boolean isList) {

    // Reads name-value pairs until readFieldName returns null, so fields may arrive in any order.
    // Any field that never arrives keeps its default of 0 or null.
    while (true) {
      String field = in.readFieldName();
      if (field == null)
        return;

      if (field.equals("id")) {
        objectId = in.readInt();
      } else if (field.equals("x")) {
        x = in.readInt();
      } else if (field.equals("y")) {
        y = in.readInt();
      } else if (field.equals("objectName")) {
        objectName = in.readString();
      }

    }
  }

  @Override
  public void writeTo(Kryo kryo, MyOutput out) {

    out.writeField("TOT", getClass().getName());
    out.writeField("id", objectId);
    out.writeField("x", x);
    out.writeField("y", y);
    out.writeField("objectName", objectName);
  }
}
