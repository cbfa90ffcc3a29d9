/*
 * Refresh request for a map object's UI, due at once: a mine target gets its recipe slider rebuilt
 * and a factory target its factory windows refreshed. Other objects and a null target are ignored.
 */
package com.solvadex.game.event;

import com.solvadex.game.EntityType;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;

public class UpdateSliderEvent extends GameEvent {
    public ObjectPosition target;
    public boolean instant;

    public UpdateSliderEvent(ObjectPosition target) {
        this.target = target;
        instant = false;
        eventTime = System.currentTimeMillis();
    }

    public UpdateSliderEvent(ObjectPosition target, boolean instant) {
        this.target = target;
        this.instant = instant;
        eventTime = System.currentTimeMillis();
    }

    @Override
    public void execute() {
        if (target != null) {
            // The target's drawObject must be a MapObject, or this cast throws ClassCastException.
            if (((MapObject) target.drawObject).sprite == EntityType.OBJECT_TYPE_MINE) {
                ControlHelper.buildRecipeSlider(target);
            }
            if (((MapObject) target.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY) {
                ControlHelper.refreshFactoryWindows(target);
            }
        }
    }

    public void onFinish() {

    }
}
