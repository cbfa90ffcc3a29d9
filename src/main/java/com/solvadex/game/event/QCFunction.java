/*
 * Turns one line of quest script, such as name(arg, ...), into an action object and later performs
 * that action on the game. parse splits the text into a function name and up to maxParams argument
 * slots; each slot holds a literal (string, boolean or float) in params, or an event reference
 * written [major;minor;Pn] in rects. The name constructor maps the lowercased name to a numeric
 * type through QuestEventHandler.eventCodes. A caller may bind a QuestEvent with setEvent before
 * execute, so that getArg can resolve references from that event's fields. execute dispatches on
 * type to CommonHelper, ControlHelper, GameState, VisibleMap or the owning block, then clears the
 * bound event.
 */
package com.solvadex.game.event;

import android.graphics.Rect;
import android.util.Log;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.Convertions;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.RunGame;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.elravo.StatisticHelper;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QCFunction {
	/**
	 * Literal argument values by zero-based slot; a slot that holds an event reference has null
	 * here instead.
	 */
	Object[] params;
	/**
	 * Event references by zero-based slot: left is the major code, top is the minor code, right is
	 * the field number n taken from Pn; null marks a literal slot.
	 */
	Rect rects[];
	/**
	 * Numeric action code that execute dispatches on; 1 and 45 reach empty branches, and codes
	 * with no branch do nothing.
	 */
	int type;
	/**
	 * Size of the slot arrays that parse creates and that setEvent scans, so rects passed to
	 * setRects needs at least this many entries.
	 */
	public static int maxParams = 10;
	/**
	 * Quest block that owns this action; only the counter actions 50 and 51 use it.
	 */
	private QCQuestBlock block;
	/**
	 * functionPattern takes a name (a letter, then word characters) and everything between the
	 * first "(" and the last ")". argPattern removes one argument from the front (a bracketed
	 * reference, a quoted string without inner quotes, a run of digits, dots and minus signs, or a
	 * boolean), then an optional comma, and keeps the rest in group 2; for example, "a", 2 gives
	 * "a" and 2. In rectPattern, group 4 is the digits after the P letters.
	 */
	private static Pattern functionPattern = Pattern.compile("([a-zA-Z][\\w]*)[\\s]*[(]([\\S\\s]*)[)]"),
			                argPattern = Pattern.compile("[\\s]*((?:\\[[\\s]*[\\S]+[\\s]*;[\\s]*[\\S]*[\\s]*;[\\s]*[Pp]+[\\d]+[\\s]*\\])|(?:\"[^\"]*\")|(?:[-.\\d]+)|true|false|TRUE|FALSE)[\\s]*,?[\\s]*([\\S\\s]*)[\\s]*"),
			                stringPattern = Pattern.compile("[\\s]*\"([^\"]*)\"[\\s]*"),
			                rectPattern = Pattern.compile("[\\s]*\\[[\\s]*([\\S]+)[\\s]*;[\\s]*([\\S]*)[\\s]*;[\\s]*([Pp]+([\\d]+))[\\s]*\\][\\s]*"),
			                boolPattern = Pattern.compile("(?i)[\\s]*(true|false)[\\s]*");
	/**
	 * Lowercased function name, set only by the name constructor; the type constructor leaves it
	 * null.
	 */
	String name;
	/**
	 * Event bound by setEvent for one execute call; getArg reads it, and execute resets it at the
	 * end.
	 */
	private QuestEvent event;
	
	/**
	 * Builds an action straight from a known type code and skips the name lookup.
	 */
	public QCFunction(int type, Object[]args, Rect[]rects, QCQuestBlock block) {
		this.type = type;
		this.params = args;
		this.rects = rects;
		this.block = block;
		this.event = null;
	}
	
	/**
	 * Lowercases the name, so script names match eventCodes keys regardless of case.
	 */
	public QCFunction(String name, Object[] args, Rect[]rects, QCQuestBlock block) {
		this.name = name.toLowerCase();
		// An unknown name is logged under the tag "Error" before the lookup.
		if (!QuestEventHandler.eventCodes.containsKey(this.name))
			Log.e("Error", this.name);
		this.type = (Integer) QuestEventHandler.eventCodes.get(this.name);
		this.params = args;
		this.rects = rects;
		this.block = block;
		this.event = null;
	}
	
	/**
	 * Text without "(" becomes a bare function name with every slot empty. If the text has "(" but
	 * functionPattern does not match it, the name stays "" and that empty name is what gets looked
	 * up.
	 */
	public static QCFunction parse(String str, QCQuestBlock block) {
		String functionName = "";
		Object[] args = new Object[QCFunction.maxParams];
		Rect[] rects = new Rect[QCFunction.maxParams];
		str = new String(str);
		str = str.trim();
		if (str.indexOf("(") != -1) {
			Matcher matcher = functionPattern.matcher(str);
			if (matcher.matches()) {
				functionName = matcher.group(1);
				if (matcher.groupCount() >= 2) {
					String argsString = matcher.group(2).trim();
					int argCount = 0;
					// Each pass takes one argument off the front of argsString and fills slot
					// argCount. The loop stops when nothing is left, or at the first text
					// argPattern cannot match, so later slots stay null. For example,
					// centerOnPoint(10, -2.5) fills slot 0 with 10.0f and slot 1 with -2.5f.
					do {
						Matcher m2 = argPattern.matcher(argsString);
						if (m2.matches()) {
							String arg = m2.group(1);
							argsString = m2.group(2);
							arg.trim();
							// event reference in the form [major;minor;Pn]
							Matcher m = rectPattern.matcher(arg);
							if (m.matches()) {
								rects[argCount] = new Rect();
								// The major and minor names are turned into codes by EventType,
								// and the Pn digits pick the event field. For example, [X;Y;P2]
								// gives right = 2, which makes getArg return event.name.
								rects[argCount].left = EventType.majorFromName(m.group(1));
								rects[argCount].top = EventType.minorFromName(m.group(2));
								rects[argCount].right = Integer.parseInt(m.group(4));
								args[argCount] = null;
							}
							else {
								// The quotes are dropped and only the inner text is stored.
								m = stringPattern.matcher(arg);
								if (m.matches()) {
									args[argCount] = m.group(1);
								}
								else {
									m = boolPattern.matcher(arg);
									if (m.matches()) {
										// boolPattern ignores case, but argPattern accepts only
										// all-lowercase or all-uppercase booleans, so only those
										// forms get this far.
										args[argCount] = Boolean.parseBoolean(m.group(1)); 
									}	
									else
										args[argCount] = Float.parseFloat(arg);
								}
								// A null here marks the slot as a literal for getArg.
								rects[argCount] = null;
							}
							argCount++;
						}
						else
							break;
					} while(argsString != null && !argsString.equals(""));
				}
			}
		}
		else
			functionName = str;
		QCFunction func = new QCFunction(functionName, args, rects, block);
		return func;
	}
	
	/**
	 * The index is one-based. A literal slot returns its params value. A reference slot returns a
	 * field of the bound event, but only when that event's key equals makeKey(major, minor);
	 * otherwise it returns null. For example, a reference with right = 4 and a matching event
	 * returns event.value. A field number outside 1 to 6 also gives null, and index 0 or one above
	 * maxParams falls outside the arrays.
	 */
	public Object getArg(int index) {
		Object result = null;
		if (rects[index - 1] == null)
			result = params[index - 1];
		else if (event != null && event.getKey() == QuestEvent.makeKey(rects[index - 1].left, rects[index - 1].top)){
			switch(rects[index - 1].right) {
			case 1:
				result = event.getMinorId();
				break;
			case 2:
				result = event.name;
				break;
			case 3:
				result = event.description;
				break;
			case 4:
				result = event.value;
				break;
			case 5: 
				result = event.extra;
				break;
			case 6:
				result = event.extra2;
				break;
			}
		}
		return result;
	}
	
	/**
	 * The branches are separate if statements, but type is one fixed value, so at most one branch
	 * acts. Any bound event has to be set before this call, because it is cleared at the end.
	 */
	public void execute()
	{
		if (type == 1)
		{
			//nothing
		}

		if (type == 2)
		{
			// Marks the tutorial as finished and turns on notifications and pushes; the tracking
			// action is sent only when an appTracker exists.
			StatisticHelper.tutorialEvent(15L, 15L, true, false);
			GameState.tutorialFinish = 1;
			RunGame.getInstance().fzView.getController().setNotificationsAllowed(true);
			RunGame.getInstance().fzView.getController().setPushesAllowed(true);
			if (RunGame.getInstance().appTracker != null)
				RunGame.getInstance().appTracker.trackAction("TRACKING_ACTION_ID");
		}
		
		if (type == 3)
		{
			// Arguments arrive as Float or String, so the Convertions helpers cast each one to the
			// type the callee expects.
			CommonHelper.centerOnPoint(Convertions.asFloat(getArg(1)), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 4)
		{
			CommonHelper.centerOnIsoPoint(Convertions.asFloat(getArg(1)), Convertions.asFloat(getArg(2)));
		}

		if (type == 5)
			CommonHelper.centerOn(Convertions.asPosition(getArg(1)));

		if (type == 6)
			CommonHelper.moveViewportToObjectByNameOffset(Convertions.asString(getArg(1)), Convertions.asFloat(getArg(2)), Convertions.asFloat(getArg(3)));

		if (type == 7)
			CommonHelper.focusOnObject(Convertions.asString(getArg(1)));
		
		if (type == 8) {
			// The object id arrives as a float and is turned into an int before the lookup; the
			// lookup result is passed on unchecked.
			ObjectPosition position = VisibleMap.getInstance().objects.findById(Convertions.asInt(getArg(1)));
			CommonHelper.centerOn(position);
		}

		if (type == 9) {
			CommonHelper.addObjectTag(Convertions.asString(getArg(1)), Convertions.asPosition(getArg(2)));
		}

		if (type == 10) {
			CommonHelper.addObjectTagByName(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}

		if (type == 11) {
			CommonHelper.addArrowToObject(Convertions.asInt(getArg(1)), Convertions.asPosition(getArg(2)));
		}

		if (type == 12) {
			CommonHelper.addArrowToObjectByName(Convertions.asInt(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 13) {
			CommonHelper.addArrowToUiObject(Convertions.asInt(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 14) {
			CommonHelper.addArrowToUiObjectBySid(Convertions.asInt(getArg(1)), Convertions.asString(getArg(2)), Convertions.asString(getArg(3)));
		}
		
		if (type == 15) {
			// Same as type 11, but the target is found by object id rather than given as a
			// position.
			CommonHelper.addArrowToObject(Convertions.asInt(getArg(1)), VisibleMap.getInstance().objects.findById(Convertions.asInt(getArg(2))));
		}
		
		if (type == 16) {
			// The third argument is passed on as an int along with the arrow and the target found
			// by id.
			CommonHelper.addArrowToObjectForTime(Convertions.asInt(getArg(1)), VisibleMap.getInstance().objects.findById(Convertions.asInt(getArg(2))), Convertions.asInt(getArg(3)));
		}
		
		if (type == 17) {
			CommonHelper.unlinkObjectFromGroup(Convertions.asString(getArg(1)), Convertions.asPosition(getArg(2)));
		}
		
		if (type == 18) {
			CommonHelper.unlinkObjectByName(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 19) {
			CommonHelper.deleteArrowFromObject(Convertions.asPosition(getArg(1)));
		}
		
		if (type == 20) {
			CommonHelper.deleteArrowFromObject(VisibleMap.getInstance().objects.findById(Convertions.asInt(getArg(1))));
		}
		
		if (type == 21) {
			CommonHelper.deleteArrowFromObjectByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 22) {
			CommonHelper.deleteArrowFromUiObject(Convertions.asString(getArg(1)));
		}
		
		if (type == 23) {
			CommonHelper.deleteArrowFromUiObjectBySid(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 24) {
			CommonHelper.addQuestIcon(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)), Convertions.asBoolean(getArg(3)));
		}
		
		if (type == 25) {
			CommonHelper.deleteQuestIcon(Convertions.asString(getArg(1)));
		}
		
		if (type == 26)
			ControlHelper.showQuestWindow(Convertions.asString(getArg(1)));
		
		if (type == 27) {
			ControlHelper.showQuestFinalWindow(Convertions.asString(getArg(1)));
		}
		
		if (type == 28) {
			ControlHelper.showDialogWindow(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)), 
					Convertions.asString(getArg(3)), Convertions.asString(getArg(4)),
					Convertions.asBoolean(getArg(5)), Convertions.asBoolean(getArg(6)), 
					Convertions.asBoolean(getArg(7)));
		}
		
		if (type == 29) {
			ControlHelper.showSingleDialogWindow(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)), 
					Convertions.asString(getArg(3)), Convertions.asBoolean(getArg(4)), Convertions.asBoolean(getArg(5)));
		}
		
		if (type == 30) {
			ControlHelper.removeDialog(Convertions.asString(getArg(1)));
		}
		
		if (type == 31) {
			ControlHelper.clearDialogs();
		}
		
		if (type == 32) {
			// The item is looked up by its numeric id, and the change amount is passed as a float.
			CommonHelper.changeResource(GameState.getItemById(Convertions.asInt(getArg(1))), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 33) {
			// Same lookup as type 32, but goes through applyResourceChange with a fixed true flag.
			CommonHelper.applyResourceChange(GameState.getItemById(Convertions.asInt(getArg(1))), 
					Convertions.asFloat(getArg(2)), true);
		}
		
		if (type == 34) {
			CommonHelper.changeResourceByName(Convertions.asString(getArg(1)), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 35) {
			CommonHelper.moveToTile(Convertions.asAnimatedObject(getArg(1)), Convertions.asInt(getArg(2)), Convertions.asInt(getArg(3)));
		}
		
		if (type == 36) {
			CommonHelper.moveCharacterByNameToTile(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)), Convertions.asInt(getArg(3)));
		}
		
		if (type == 37) {
			CommonHelper.startCharacterRandomActivity(Convertions.asAnimatedObject(getArg(1)));
		}
		
		if (type == 38) {
			CommonHelper.startCharacterByNameRandomActivity(Convertions.asString(getArg(1)));
		}
		
		if (type == 39) {
			CommonHelper.stopCharacterMoving(Convertions.asAnimatedObject(getArg(1)));
		}
		
		if (type == 40) {
			CommonHelper.stopCharacterByNameMoving(Convertions.asString(getArg(1)));
		}
		
		if (type == 41) {
			CommonHelper.setAnimationState(Convertions.asAnimatedObject(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 42) {
			CommonHelper.setCharacterByNameAnimation(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 43) {
			CommonHelper.refreshUi(Convertions.asUiElement(getArg(1)));
		}
		
		if (type == 44) {
			CommonHelper.openWindowByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 45) {
		}
		
		if (type == 46) {
			CommonHelper.hideWindowByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 47) {
			CommonHelper.accelerateObjectByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 48) {
			ControlHelper.showBubbleOnMap(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)), 
					Convertions.asString(getArg(3)), Convertions.asString(getArg(4)));
		}
		
		if (type == 49) {
			// The bubble of type 48 is attached to the object named by its address.
			ControlHelper.clearAttachedObjects(VisibleMap.getInstance().objects.findByName(Convertions.asString(getArg(1))));
		}
		
		if (type == 50)
		{
			// Counter changes go to this action's own block rather than to global state.
			block.increaseCounter(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)));
		}
		
		if (type == 51) {
			block.addCounter(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 52) {
			CommonHelper.getObjectIdByName(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 53) {
			ControlHelper.closeQuestsWindow(Convertions.asString(getArg(1)));
		}
		
		if (type == 54) {
			CommonHelper.setFogOfWarAroundObject(VisibleMap.getInstance().objects.findById(Convertions.asInt(getArg(1))));
		}
		
		if (type == 55) {
			CommonHelper.setFogOfWarAroundObject(VisibleMap.getInstance().objects.findByName(Convertions.asString(getArg(1))));
		}
		
		if (type == 56) {
			CommonHelper.setFogOfWarAroundControlBySid(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 57) {
			CommonHelper.unsetFogOfWar();
		}
		
		if (type == 58) {
			CommonHelper.spawnAnimatedObject(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)), Convertions.asInt(getArg(3)));
		}
		
		if (type == 59) {
			CommonHelper.placeAnimatedObject(Convertions.asString(getArg(1)), Convertions.asFloat(getArg(2)),
					Convertions.asFloat(getArg(3)), Convertions.asBoolean(getArg(4)));
		}
		
		if (type == 60) {
			CommonHelper.removeObjectByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 61) {
			GameState.fogOpacity = Convertions.asFloat(getArg(1));
		}
		
		if (type == 62) {
			CommonHelper.characterEmerge(Convertions.asString(getArg(1)), Convertions.asBoolean(getArg(2)), Convertions.asBoolean(getArg(3)), Convertions.asBoolean(getArg(4)));
		}
		
		if (type == 63) {
			CommonHelper.characterLeave(Convertions.asString(getArg(1)));
		}
		
		if (type == 64) {
			CommonHelper.saySomething(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 65) {
			CommonHelper.hideCharacter(Convertions.asString(getArg(1)));
		}
		
		if (type == 66) {
			CommonHelper.hideAllCharactersWithThisName(Convertions.asString(getArg(1)));
		}
		
		if (type == 67) {
			CommonHelper.showCharacter(Convertions.asString(getArg(1)));
		}
		
		if (type == 68) {
			CommonHelper.setOneTimeAccelerate((long) Convertions.asInt(getArg(1)));
		}
		
		if (type == 69) {
			CommonHelper.breakBuildingByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 70) {
			CommonHelper.injureMouse(Convertions.asString(getArg(1)));
		}
		
		if (type == 71) {
			CommonHelper.tireMouse(Convertions.asString(getArg(1)));
		}
		
		if (type == 72) {
			CommonHelper.cureMouse(Convertions.asString(getArg(1)));
		}
		
		if (type == 73) {
			CommonHelper.restMouse(Convertions.asString(getArg(1)));
		}
		
		if (type == 74) {
			CommonHelper.setNeedHideControl(Convertions.asBoolean(getArg(1)));
		}
		
		if (type == 75) {
			CommonHelper.increaseCharacterByNameSpeed(Convertions.asString(getArg(1)), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 76) {
			CommonHelper.decreaseCharacterByNameSpeed(Convertions.asString(getArg(1)), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 77) {
			CommonHelper.setTutorialFixedLoot(Convertions.asInt(getArg(1)), Convertions.asFloat(getArg(2)));
		}
		
		if (type == 78) {
			CommonHelper.dropLootFromCharacterByName(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)), Convertions.asFloat(getArg(3)));
		}
		
		if (type == 79) {
			ControlHelper.setSlideValue(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)), Convertions.asString(getArg(3)), Convertions.asString(getArg(4)));
		}
		
		if (type == 80) {
			CommonHelper.moveCharacterByNameToObjectByName(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 81) {
			ControlHelper.blockControl(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 82) {
			ControlHelper.removeQueueEntry(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)));
		}
		
		if (type == 83) {
			ControlHelper.blockAllControls();
		}
		
		if (type == 84) {
			GameState.blockedControlsList.clear();
		}
		
		if (type == 85) {
			CommonHelper.blockMapObject(Convertions.asString(getArg(1)));
		}
		
		if (type == 86) {
			CommonHelper.unblockMapObject(Convertions.asString(getArg(1)));
		}
		
		if (type == 87) {
			CommonHelper.blockAllMapObjects();
		}
		
		if (type == 88) {
			CommonHelper.unblockAllMapObjects();
		}
		
		if (type == 89) {
			CommonHelper.grayObject(Convertions.asString(getArg(1)));
		}
		
		if (type == 90) {
			CommonHelper.ungrayObject(Convertions.asString(getArg(1)));
		}
		
		if (type == 91) {
			CommonHelper.grayAllMapObjects();
		}
		
		if (type == 92) {
			CommonHelper.ungrayAllMapObjects();
		}
		
		if (type == 93) {
			CommonHelper.spawnMouse();
		}
		
		if (type == 94) {
			CommonHelper.placeMouseHouse();
		}
		
		if (type == 95) {
			CommonHelper.removeMouse();
		}
		
		if (type == 96) {
			ControlHelper.disableLocationPurchase();
		}
		
		if (type == 97) {
			ControlHelper.enableLocationPurchase();
		}
		
		if (type == 98) {
			int advId = Convertions.asInt(getArg(1));
			// Sets the state to 3 only for an adventure that exists and is in state 0; any other
			// case does nothing.
			if (GameState.adventuresById.containsKey(advId) && GameState.adventuresById.get(advId).state == 0)
				GameState.adventuresById.get(advId).state = 3;
		}
		
		if (type == 99) {
			CommonHelper.completeAdventure(Convertions.asInt(getArg(1)), false);
		}
		
		if (type == 100) {
			CommonHelper.replaceObject(VisibleMap.getInstance().objects.findByName(Convertions.asString(getArg(1))), Convertions.asString(getArg(2)));
		}
		
		if (type == 101) {
			CommonHelper.addQuestIconWithIndex(Convertions.asString(getArg(1)), Convertions.asString(getArg(2)), Convertions.asBoolean(getArg(3)), Convertions.asInt(getArg(4)));
		}
		
		if (type == 102) {
			CommonHelper.removeQuestIcon(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)));
		}
		
		if (type == 103) {
			ControlHelper.showExitAdventureWindow(GameState.adventuresById.get((Convertions.asInt(getArg(1)))));
		}
		
		if (type == 104) {
			// The fifth and sixth script arguments are passed in swapped order: the float from
			// slot 6 comes first, then the int from slot 5.
			CommonHelper.registerCascadeProbabilityByName(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)), Convertions.asString(getArg(3)), Convertions.asInt(getArg(4)), 
					Convertions.asFloat(getArg(6)), Convertions.asInt(getArg(5)));
		}
		
		if (type == 105) {
			String targetObj = Convertions.asString(getArg(1));
			// Entity types are matched by name, ignoring case, and registration runs once for
			// every matching type.
			for (EntityType e : EntityType.values())
			{
				if (e.TheName().toLowerCase().equals(targetObj.toLowerCase()))
				{
					CommonHelper.registerCascadeProbability(e.Id(), Convertions.asInt(getArg(2)), Convertions.asString(getArg(3)), Convertions.asInt(getArg(4)), 
							Convertions.asFloat(getArg(6)), Convertions.asInt(getArg(5)));
				}
			}
		}
		
		if (type == 106) {
			String targetObj = Convertions.asString(getArg(1));
			// The drop entry is keyed by the raw name string, so this match is case-sensitive,
			// unlike types 105 and 107.
			if (GameState.probabilityDrop.containsKey(targetObj))
				GameState.probabilityDrop.remove(targetObj);
		}
		
		if (type == 107) {
			String targetObj = Convertions.asString(getArg(1));
			for (EntityType e : EntityType.values())
			{
				// Matching works as in 105, but each matched id is removed from probabilityDrop2
				// instead.
				if (e.TheName().toLowerCase().equals(targetObj.toLowerCase()) && GameState.probabilityDrop2.containsKey(e.Id()))
					GameState.probabilityDrop2.remove(Integer.valueOf(e.Id()));
			}
		}
		
		if (type == 108) {
			CommonHelper.activateCharacterInProductNeed(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)));
		}
		
		if (type == 109) {
			CommonHelper.setCharacterGuestModeByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 110) {
			CommonHelper.recalcCharacterNeedsByName(Convertions.asString(getArg(1)));
		}
		
		if (type == 111) {
			GameState.setResourceAmount(GameState.getItemById(Convertions.asInt(getArg(1))), Convertions.asInt(getArg(2)));
		}
		
		if (type == 112) {
			// Stores the counter value, then checks every collection linked to this counter name.
			// A collection whose amount has reached its count and that has conditions gets needs
			// run on each of its unfinished conditions; null conditions are skipped.
			GameState.questCounters.put(Convertions.asString(getArg(1)), Convertions.asInt(getArg(2)));
			Vector collections = (Vector) QuestEventHandler.questLinks.get(Convertions.asString(getArg(1)));
			if (collections != null)
			for (QCCollectionBlock c : (Vector<QCCollectionBlock>)collections)
			{
				if (c.getAmount() >= c.getCount() && c.getConditions().size() > 0)
				{
					for (QCConditionBlock b : (Vector<QCConditionBlock>)c.getConditions())
					{
						if (b != null && !b.isAccomplished())
							b.runNeeds();
					}
				}
			}
		}
		
		if (type == 113) {
			// Same replacement as type 100, but skipped when no object has that name.
			ObjectPosition p = VisibleMap.getInstance().objects.findByName(Convertions.asString(getArg(1)));
			if (p != null)
			{
				ObjectPosition replacePoint = p;
				CommonHelper.replaceObject(replacePoint, Convertions.asString(getArg(2)));
			}
		}
		
		if (type == 114) {
			// Experience and level are first reset to 1. The loop then walks levels[] from the
			// last index down to length - level + 1 and calls setCurrencyAmount for each one. For
			// example, with 10 levels and level 3, i takes 9 and then 8; a level of 1 or less
			// skips the loop.
			int level = Convertions.asInt(getArg(1));
			GameState.setResourceAmount(GameState.getItemByType(GameItem.CURRENCY_EXPERIENCE), 1.0F);
			GameState.setResourceAmount(GameState.getItemByType(GameItem.CURRENCY_LEVEL), 1.0F);
			PlayerLevel[] levels = PlayerLevel.values();
			for (int i=levels.length - 1; i > levels.length - level; i--)
			{
				GameState.setCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, levels[i].experienceForLevel());	
			}
		}
		
		if (type == 115) {
			int major = Convertions.asInt(getArg(1));
			int minor = Convertions.asInt(getArg(2));
			
			String nameStr = Convertions.asString(getArg(3));
			String descriptionStr = Convertions.asString(getArg(4));
			
			// An empty string turns into null for the event name and description.
			String name = nameStr.equals("") ? null : nameStr;
			String description = descriptionStr.equals("") ? null : descriptionStr;
			QuestEventHandler.handleEvent(new QuestEvent(major, minor, name, description, null, null, null));
		}
		
		if (type == 116) {
			CommonHelper.showSocialLogin(Convertions.asInt(getArg(1)));
		}
		
		if (type == 117) {
			// Raises an event whose name is the social network number as text and whose second
			// string is "true" or "false", depending on the connection check.
			String name = Integer.toString(Convertions.asInt(getArg(1)));
			String param = CommonHelper.isSocialConnected(Convertions.asInt(getArg(1))) ? "true" : "false";
			QuestEvent evt = new QuestEvent(9, 6, name, param, null);
			QuestEventHandler.handleEvent(evt);
		}
		
		
		// Dropping the event here stops a later execute from resolving references against an event
		// that is no longer current.
		if (event != null)
			event = null;
	}
	
	/**
	 * Binds the event only if at least one slot is a reference; the scan stops at the first one.
	 * An action with only literals keeps whatever event it already held, which is null after any
	 * execute.
	 */
	public void setEvent(QuestEvent evt)
	{
		boolean needSet = false;
		for(int i=0; i<maxParams && !needSet; i++)
			if (rects[i] != null)
				needSet = true;
		if (needSet)
			this.event = evt;
	}
	/**
	 * Replaces the reference array; setEvent later scans maxParams entries of it.
	 */
	public void setRects(Rect[] rects)
	{
		this.rects = rects;
	}
	public void setParams(Object[] params)
	{
		this.params = params;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	/**
	 * Returns the stored array itself, so changes to it affect later getArg calls.
	 */
	public Object[]getParams()
	{
		return this.params;
	}
	public Rect[]getRects()
	{
		return this.rects;
	}

}
