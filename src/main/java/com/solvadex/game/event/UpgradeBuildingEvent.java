/*
 * Timer for a building upgrade: the main constructor sets startTime and an end time from a pending
 * one-shot acceleration or from the upgrade's duration. execute completes the upgrade and closes
 * the AccelerateBubble and PersonInHouse controls. The building is saved by internal id. On load
 * the id is looked up in GameState.objectPositionsById, and when found the event registers itself
 * in GameState.objectsEvents under that building.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class UpgradeBuildingEvent extends GameEvent {

    public ObjectPosition building;
    public int buildingId;

    public UpgradeBuildingEvent(ObjectPosition target) {
        building = target;
        buildingId = -1;
        this.startTime = System.currentTimeMillis();
        // oneTimeAccelerate, when not -1, is a one-off duration in milliseconds; it is reset so
        // only this upgrade uses it. Otherwise a q1() of 2.5 minutes becomes 150000 ms.
        if (GameState.oneTimeAccelerate != -1) {
            eventTime = startTime + GameState.oneTimeAccelerate;
            GameState.oneTimeAccelerate = -1;
        } else {
            // upgrade duration is given in minutes
            eventTime = startTime + (long) (CommonHelper.findBuildingUpgrade(target).q1() * 60.0F * 1000.0F);
        }
    }

    /**
     * Saved under the name eventStartTime.
     */
    public long startTime;

    /**
     * With fields false nothing is read and building stays null.
     */
    public UpgradeBuildingEvent(Kryo kryo, MyInput input, boolean fields) {
        if (fields) {
            for(;;) {
                String fieldName = input.readFieldName();
                if (fieldName != null) {
                    if (fieldName.equals("eventId")) {
                        eventId = input.readInt();
                    } else if (fieldName.equals("eventTime")) {
                        eventTime = input.readLong();
                    } else if (fieldName.equals("repeatCount")) {
                        repeatCount = input.readLong();
                    } else if (fieldName.equals("repeatTimeout")) {
                        repeatTimeout = input.readLong();
                    } else if (fieldName.equals("eventStartTime")) {
                        startTime = input.readLong();
                    } else if (fieldName.equals("buildingId")) {
                        buildingId = input.readInt();
                    }
                } else {
                    break;
                }
            }
            // An unknown id leaves building null and buildingId as saved, so writeTo writes that
            // id back unchanged.
            if (GameState.objectPositionsById.containsKey(buildingId)) {
                building = GameState.objectPositionsById.get(buildingId);
                GameState.objectsEvents.put(building, this);
                // -1 means the id has been resolved into building.
                buildingId = -1;
            }
        }
    }

    @Override
    public void execute() {
        // The upgrade finishes only in state 6, while the window cleanup below depends on
        // linkedObjects.
        if (building.state == 6)
            CommonHelper.finishUpgrade(building);
        if (building.linkedObjects != null) {
            // close timer if any
            ((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
            ((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
            ((UIWindow)WindowManager2.getInstance().getControl("PersonInHouse")).deactivate();
        }
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", getClass().getName());
        output.writeField("eventId", eventId);
        output.writeField("eventTime", eventTime);
        output.writeField("repeatCount", repeatCount);
        output.writeField("repeatTimeout", repeatTimeout);
        output.writeField("eventStartTime", startTime);
        // Uses the stored id when the building was never resolved, so the id survives another
        // save.
        output.writeField("buildingId", building != null ? building.getInternalId() : buildingId);
    }

    public void onFinish() {

    }
}
