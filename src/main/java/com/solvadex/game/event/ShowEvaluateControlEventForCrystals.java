/*
 * Opens window 49 with the mouse character's portrait frame once the level currency exceeds 6.
 * Until then each firing schedules a fresh copy 15 minutes later. Only the base event fields are
 * written, so a restored event keeps no extra state.
 */
package com.solvadex.game.event;

import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class ShowEvaluateControlEventForCrystals extends GameEvent {
    /**
     * The delay is in milliseconds despite the name: the retry's 900000 is 15 minutes.
     */
    public ShowEvaluateControlEventForCrystals(long nextInSec) {
        eventTime = System.currentTimeMillis() + nextInSec;
    }

    public ShowEvaluateControlEventForCrystals(Kryo kryo, MyInput input, boolean fields) {
        super(kryo, input, fields);
    }

    @Override
    public void execute() {
        // A value of exactly 6 still counts as too low and retries.
        if (GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) > 6.0F){
            ControlHelper.showWindow(GameCharacter.MOUSE.PortretFrame(), 49);
        } else {
            // retry in 15 min
            ShowEvaluateControlEventForCrystals showEvaluateControlEventForCrystals = new ShowEvaluateControlEventForCrystals(900000);
            // This is queued with add, whereas the other events here use enqueue.
            EventQueue.getInstance().add(showEvaluateControlEventForCrystals);
        }
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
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
