package com.solvadex.game.UI;

import com.solvadex.game.ButtonLabel;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.ObjectPreset;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.IBuyRestrictionClick;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.ICloseExplicationClick;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.UI.clicks.IEvaluateForCrystalsGoToMarketClick;
import com.solvadex.game.UI.clicks.IEvaluateForCrystalsRememberClick;
import com.solvadex.game.UI.clicks.IEvaluateGoToMarketClick;
import com.solvadex.game.UI.clicks.IEvaluateRefuseClick;
import com.solvadex.game.UI.clicks.IEvaluateRememberClick;
import com.solvadex.game.UI.clicks.IExecuteAdventureClick;
import com.solvadex.game.UI.clicks.IMouseTiredClick;
import com.solvadex.game.UI.clicks.IMouseWoundedClick;
import com.solvadex.game.UI.clicks.IMoveToObject;
import com.solvadex.game.UI.clicks.IMoveToObjectInBuilding;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationClick;
import com.solvadex.game.UI.clicks.IOpenBoostWindowClick;
import com.solvadex.game.UI.clicks.IOpenBuyGoldWindow;
import com.solvadex.game.UI.clicks.IOpenQuestClick;
import com.solvadex.game.UI.clicks.IOpenShopClick;
import com.solvadex.game.UI.clicks.IPickStrawberryClick;
import com.solvadex.game.UI.clicks.IRentClick;
import com.solvadex.game.UI.clicks.ITapClick;
import com.solvadex.game.UI.clicks.IUpdateClick;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;
import com.elravo.StatisticHelper$Vars;

/**
 * Static helpers that fill and show shared UI windows.
 */
public class ControlHelper {

	public static UIText sharedText = null;
	
	/**
	 * Fills the shared Explication window and its ExplicationBottom part for dialog type idx, then
	 * shows it. Each type reads only the parameters it needs, so the others may be null or 0.
	 * Types that dereference adventure, objPos, itemData, item or id require those to be set.
	 */
	public static void showExplication(String id // quest id or message text
			, int idx // explication type
			, final BuildingInfo building // buy restriction, building name
			, final Adventure adventure // location, execution, count
			, final ObjectPosition objPos // confirm, pick strawberry
			, int packIndex // buy gold amount, format value
			, final ItemData itemData // item to confirm
			, int itemCount // item count to confirm
			, GameItem item) // item description, shop
	{
		final UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("Explication");

		// The close listener is set again on every call because the window is shared. Cases 42, 43
		// and 49 clear it afterwards, so this element does not close those dialogs.
		UIElement element = window.findById("NullWindow");
		if (element != null)
			element.setClickListener(new ICloseClick(window));

		// The face always shows the fairy portrait, which is loaded again on every call.
		UIImage face = (UIImage) window.findById("Face");
		String portretPath = GameCharacter.FAIRY.PortretFrame();
		Image portret = new Image(portretPath);
		if (portret != null)
			face.setImage(portret, false);

		// Btn1 is deactivated by every type. Btn2 to Btn4 and the Text element are set per type.
		final UIWindow windowBottom = (UIWindow) WindowManager2.getInstance().getControl("ExplicationBottom");

		// Only cases 27 and 40 turn this off, and only while GameState.tutorialFinish is 0. The
		// bottom window is still filled in, but the Explication window is not activated.
		boolean show = true;

		// idx picks the dialog type. Each case sets the text and the active state of all four
		// buttons, because the bottom window is shared and keeps whatever an earlier call left.
		// Listeners on deactivated buttons are left as they were. An idx outside 1 to 53 matches
		// no case, so the bottom window is left untouched while the Explication window is still
		// activated.
		switch (idx) {
			case 1: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBe());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// No pack index is passed, so the buy window opens for mice food without a chosen
				// pack.
				windowBottom.findById("Btn3").setClickListener(new IOpenBuyGoldWindow(GameItem.CURRENCY_MICE_FOOD));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 2: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBd());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAF());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				// The mouse is looked up when the dialog is built, not when Btn3 is pressed.
				windowBottom.findById("Btn3").setClickListener(new IMouseTiredClick((UIWindow) window,
						CommonHelper.findMouseInState1()));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 3: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				// As in case 2, the mouse is found at build time and passed to the click together
				// with the window.
				windowBottom.findById("Btn3").setClickListener(new IMouseWoundedClick((UIWindow) window,
						CommonHelper.findMouseInState2()));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 4: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBb());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAG());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 5: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAZ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 6: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAY());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextAH());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAG());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn2").setClickListener(new IOpenShopClick(1));
				windowBottom.findById("Btn3").setClickListener(new IRentClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 7: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAX());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(new IBuyRestrictionClick(building));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 8: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAW());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 9: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAV());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextAB());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAI());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Clearing both listeners drops any that an earlier dialog left. Btn2 and Btn3
				// stay active here but have no listener.
				windowBottom.findById("Btn2").setClickListener((Click) null);
				windowBottom.findById("Btn3").setClickListener((Click) null);
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 10: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAT());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextK());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// A positive packIndex opens the window on that pack; 0 or less opens it without
				// one.
				if (packIndex > 0)
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY, packIndex));
				else
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 11: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAS());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Same pack rule as case 10, applied to hard currency.
				if (packIndex > 0)
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY, packIndex));
				else
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 12: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAQ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 13: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAP());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 14: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank("Test.");

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 15: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAO());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAE());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// adventure must be non-null for this type; only its location is passed on.
				windowBottom.findById("Btn3").setClickListener(
						new IOpenAdventureLocationClick(adventure.location));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 16: {
				// The duration shown is the adventure's own, reduced while a discount runs. The
				// unit word below follows only the last digit: 1, 11 and 21 take getTextLowerT; 2
				// to 4 and 12 to 14 take getTextLowerU; 0 and 5 to 9 take getTextLowerV.
				int duration = adventure.info.duration;

				// subscribeEndCrystalDiscount is compared with System.currentTimeMillis(), so it
				// holds an end time in epoch milliseconds. The discount applies only before that
				// moment.
				if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
					// Math.ceil rounds the discounted value up before the int cast. For example, a
					// duration of 7 with a coefficient of 0.5 gives 3.5, which is shown as 4.
					duration = (int) Math.ceil(duration * GameState.subscribeCoefCrystalDiscount);
				}

				// the unit word depends on the last digit of the shown duration
				if (duration % 10 == 1)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerT());
				else if (duration % 10 > 0 && duration % 10 < 5)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerU());
				else
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerV());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAC());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The click gets the adventure itself, not the discounted duration computed above.
				windowBottom.findById("Btn3").setClickListener(new IExecuteAdventureClick(adventure));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 17: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAK());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 18: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAK());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 19: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAU());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 20: {
				// adventure may be null for this type. The count is shown only when an adventure
				// is present; otherwise a fixed text is used.
				if (adventure != null)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextAL(),
							adventure.info.count));
				else
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAM());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 21: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBg());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 22: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBi());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 23: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBk());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The first IConfirmClick argument differs per type: 6 here, 5 in type 24 and 14
				// in type 41.
				windowBottom.findById("Btn3").setClickListener(new IConfirmClick(6, objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 24: {
				// The shown price starts from the building's shop cost and applies every matching
				// reduction in turn: hard currency keeps 70%, state 0 keeps 75%, state 2 keeps
				// 50%. A hard-currency cost of 100 in state 2 shows 100 * 0.7 * 0.5 = 35. A soft
				// cost of 10 in state 0 gives 7.5, which the (int) cast below shows as 7. objPos
				// and its mapObject must be non-null.
				float cost = ((MapObject) objPos.mapObject).buildingInfo.shopCost.getAmount();

				if (((MapObject) objPos.mapObject).buildingInfo.shopCost.id == GameState
						.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
					cost *= 0.7f;
				if (objPos.state == 0)
					cost *= 0.75f;
				if (objPos.state == 2)
					cost *= 0.5f;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBl(),
						(int) cost));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The confirm click gets objPos, not the cost computed above, so that figure only
				// feeds the message.
				windowBottom.findById("Btn3").setClickListener(new IConfirmClick(5, objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 25: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBm());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			// For this type packIndex serves only as the value for the message format.
			case 26: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextAR(),
						packIndex));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 27: {
				// With tutorialFinish at 0 the text is still set, but the window stays inactive.
				show = (GameState.tutorialFinish == 0) ? false : true;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBn());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 28: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBj());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 29: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBh());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 30: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBo());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 31: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBp());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 32: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBq());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 33: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBr());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextT());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Types 33 and 34 differ only in their text; both pass objPos to the pick click.
				windowBottom.findById("Btn3").setClickListener(new IPickStrawberryClick(objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 34: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBs());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextT());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(new IPickStrawberryClick(objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 35: {
				// With a null building the text is not set, so Text keeps what the previous dialog
				// showed.
				if (building != null)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBt(),
							building.buildingName, packIndex));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 36: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBu());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 37: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBv());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 38: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBa());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 39: {
				// id must name a quest held in QuestEventHandler.questStates. Its questName is
				// resolved to localized text before formatting.
				QuestState questState = QuestEventHandler.questStates.get(id);
				String localizedQuestName = resolveStringId(questState.questName);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBw(),
						localizedQuestName));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				// The shop window is deactivated before this quest dialog is shown. Unlike the
				// other types, Btn3 closes the dialog here and Btn4 opens the quest.
				WindowManager2.getInstance().getControl("ShopWindow").deactivate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn3").setClickListener(new ICloseExplicationClick());

				((UIButton) windowBottom.findById("Btn4")).setText(ButtonLabel.HELP.s_text());
				windowBottom.findById("Btn4").setClickListener(new IOpenQuestClick(id));

				break;
			}
			case 40: {
				// Same tutorial rule as case 27.
				show = (GameState.tutorialFinish == 0) ? false : true;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBx());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 41: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextD()
						+ " " + itemData.title + " (" + itemCount + ") "
						+ TextConstants.getTextLowerM() + " " + ((int) itemData.sellPrice) * itemCount
						+ " " + TextConstants.getTextLowerL());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(
						new IConfirmClick(14, itemData, itemCount));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 42: {
				// Removing the close listener leaves the two buttons as the only listeners set for
				// this dialog.
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBW());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextBX());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextBY());

				windowBottom.findById("Btn3").setClickListener(new IUpdateClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 43: {
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBZ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextCa());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextCb());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCc());

				windowBottom.findById("Btn2").setClickListener(new IEvaluateRefuseClick());
				windowBottom.findById("Btn3").setClickListener(new IEvaluateRememberClick());
				windowBottom.findById("Btn4").setClickListener(new IEvaluateGoToMarketClick());

				break;
			}
			case 44: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCf());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 45: {
				// Same lookup rule as case 39: id must name a quest in
				// QuestEventHandler.questStates.
				QuestState questState = QuestEventHandler.questStates.get(id);
				String localizedQuestName = resolveStringId(questState.questName);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextCg(),
						localizedQuestName));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 46: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCm());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 47: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCn());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 48: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextCo(),
						StatisticHelper$Vars.supportId));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 49: {
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCH());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextCa());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCc());

				windowBottom.findById("Btn3").setClickListener(
						new IEvaluateForCrystalsRememberClick());
				windowBottom.findById("Btn4").setClickListener(
						new IEvaluateForCrystalsGoToMarketClick());

				break;
			}
			case 50: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextDu());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextDv());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCa());

				windowBottom.findById("Btn3").setClickListener(new ExplicationActionClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 51: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(item.Desc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(ButtonLabel.SHOP.s_text());
				windowBottom.findById("Btn2").setClickListener(new ITapClick(13, true));

				((UIButton) windowBottom.findById("Btn3")).setText(ButtonLabel.HELP.s_text());

				// Takes the first preset whose item equals this item and that has a building, a
				// character or an object type, checked in that order. Each break leaves only this
				// loop. If no preset qualifies, Btn3 keeps whatever listener an earlier dialog
				// left on it.
				for (ObjectPreset objectPreset : ObjectPreset.values()) {
					if (objectPreset.Item().equals(item)) {
						if (objectPreset.Building() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObject(objectPreset.Building().BinFile(), true));

							break;
						} else if (objectPreset.Character() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObjectInBuilding("objecttype", objectPreset.Character()
											.TypeOfObject().TheName(), true));

							break;
						} else if (objectPreset.TypeOfObject() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObjectInBuilding("objecttype", objectPreset.TypeOfObject().TheName(),
											true));

							break;
						}
					}
				}

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 52: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(id);

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 53: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(item.Desc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(ButtonLabel.SHOP.s_text());
				// Boost items open the boost window; any other item uses the same shop tap as case
				// 51.
				if (item.TypeOfObject().equals(EntityType.OBJECT_TYPE_BOOST))
					windowBottom.findById("Btn3").setClickListener(new IOpenBoostWindowClick());
				else
					windowBottom.findById("Btn3").setClickListener(new ITapClick(13, true));

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
		}

		// Activation comes last, after the switch has set all content.
		if (show)
			window.activate();
	}
}
