/*
 * One-shot event that opens control window 43 with an empty string when it fires. writeTo stores
 * only the base event fields, which the Kryo constructor reads back.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class ShowEvaluateControlEvent extends GameEvent {
    /**
     * The delay is added as milliseconds despite the parameter name.
     */
    public ShowEvaluateControlEvent(long nextInSec) {
        eventTime = System.currentTimeMillis() + nextInSec;
    }

    public ShowEvaluateControlEvent(Kryo kryo, MyInput input, boolean fields) {
        super(kryo, input, fields);
    }

    @Override
    public void execute() {
        ControlHelper.showWindow("", 43);
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        // The class name is written first, ahead of the base fields.
        output.writeField("TOT", getClass().getName());
        output.writeField("eventId", eventId);
        output.writeField("eventTime", eventTime);
        output.writeField("repeatCount", repeatCount);
        output.writeField("repeatTimeout", repeatTimeout);
    }

    public void onFinish() {
        // no op
    }
}
