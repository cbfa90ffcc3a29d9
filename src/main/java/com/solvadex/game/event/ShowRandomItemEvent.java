/*
 * Shows the random-item window for a stored Resource two seconds after creation. Its Kryo
 * constructor reads its own fields, looping over field names until readFieldName returns null. It
 * takes the resource back from the res entry that writeTo stores with the Kryo instance.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.Resource;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class ShowRandomItemEvent extends  GameEvent {

    public Resource resource;

    public ShowRandomItemEvent(Resource res) {
        resource = res;
        eventTime = System.currentTimeMillis() + 2000;
    }

    public ShowRandomItemEvent(Kryo kryo, MyInput in, boolean init){
        // When init is false nothing is read and resource stays null.
        if (init) {
            String field;
            while ((field = in.readFieldName())!=null){
                if (field.equals("eventId")) {
                    eventId = in.readInt();
                } else if (field.equals("eventTime")) {
                    eventTime = in.readLong();
                } else if (field.equals("repeatCount")) {
                    repeatCount = in.readLong();
                } else if (field.equals("repeatTimeout")) {
                    repeatTimeout = in.readLong();
                } else if (field.equals("res") && JsonCoder.readValue(kryo, in)) {
                    resource = (Resource) JsonCoder.getValue();
                    if (resource!=null)
                        in.isHasField();
                }
            }
        }
    }

    @Override
    public void execute() {
        ControlHelper.showRandomItemWindow(resource);
    }

    public void onFinish() {
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", getClass().getName());
        output.writeField("eventId", eventId);
        output.writeField("eventTime", eventTime);
        output.writeField("repeatCount", repeatCount);
        output.writeField("repeatTimeout", repeatTimeout);
        // Written last, after the base fields, under the key the constructor matches.
        output.writeField("res", resource, kryo);
    }
}
