/*
 * Holds per-object permissions for selling, moving, rotating and moving to the warehouse, plus an
 * optional decoration bonus resource, and reads and writes them in the project's named-field
 * format. All four flags default to true, and reading overwrites only the fields present in the
 * input, so an absent flag stays true.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class ObjectAtributes implements KryoWritable {
    public boolean canSell = true;
    public boolean canMove = true;
    public boolean canRotate = true;
    public boolean canMoveToWarehouse = true;

    public Resource decorationBonusResource;

    /**
     * Gives an instance with every flag true and no bonus resource.
     */
    public static ObjectAtributes create() {
        ObjectAtributes result = new ObjectAtributes();

        return result;
    }

    public ObjectAtributes(Kryo kryo, MyInput input, boolean inline) {
        while (true) {
            // The loop ends when readFieldName returns null.
            String fieldName = input.readFieldName();
            if (fieldName == null)
                break;

            if (fieldName.equals("canSell")) {
                canSell = input.readBoolean();
                continue;
            }
            if (fieldName.equals("canMove")) {
                canMove = input.readBoolean();
                continue;
            }
            if (fieldName.equals("canRotate")) {
                canRotate = input.readBoolean();
                continue;
            }

            if (fieldName.equals("canMoveToWarehouse")) {
                canMoveToWarehouse = input.readBoolean();
                continue;
            }

            if (fieldName.equals("decorationBonusResource")) {

                // The resource is decoded through JsonCoder; if no value is read, the field stays
                // null. After a non-null resource, input.isHasField() is called and its result
                // discarded.
                if (JsonCoder.readValue(kryo, input)) {
                    decorationBonusResource = (Resource) JsonCoder.getValue();

                    if (decorationBonusResource != null) {
                        input.isHasField();
                    }
                }
                continue;
            }
        }

    }

    public ObjectAtributes() {
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        // The type name is written first under TOT, ahead of the fields.
        output.writeField("TOT", this.getClass().getName());

        output.writeField("canSell", canSell);
        output.writeField("canMove", canMove);
        output.writeField("canRotate", canRotate);
        output.writeField("canMoveToWarehouse", canMoveToWarehouse);

        output.writeField("decorationBonusResource", decorationBonusResource, kryo);
    }
}
