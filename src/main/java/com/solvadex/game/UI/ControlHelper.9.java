package com.solvadex.game.UI;

import android.graphics.PointF;
import android.util.Pair;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.ICloseQuestWindowClick;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.DialogWindow;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.graphics.Image;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ControlHelper {
   public static UIText sharedText;

   public static void showDialogWindow2(String textKey, String leftIcon, String rightIcon, String sid, boolean leftSpeak, boolean showPortraits, boolean needClose) {
      String text = resolveStringId(textKey);
      DialogWindow dialog = new DialogWindow(text, leftIcon, rightIcon, sid, leftSpeak, showPortraits, needClose);
      WindowManager2.getInstance().getControl("PersonInHouse").deactivate();
      WindowManager2.getInstance().getControl("CharacterNeeds").deactivate();
      UIElement dialogControl = WindowManager2.getInstance().getControl("DialogWindow");
      UIElement nullWindow = dialogControl.findById("NullDialogWindow");
      UIElement nullNullWindow = nullWindow.findById("NullNullDialogWindow");
      UIElement nextButton = dialogControl.findById("NextBtn");
      UIElement iconLeft = dialogControl.findById("IconPersLeft");
      UIElement persLeft = dialogControl.findById("PersLeft");
      UIElement iconRight = dialogControl.findById("IconPersRight");
      UIElement persRight = dialogControl.findById("PersRight");
      UIElement persLeftBg = dialogControl.findById("PersLeftBg");
      UIElement persRightBg = dialogControl.findById("PersRightBg");
      UIElement textZone = dialogControl.findById("TextZone");
      UIElement textControl = dialogControl.findById("Text");
      nextButton.setEnabled(true);
      nullWindow.setEnabled(true);
      nullNullWindow.setEnabled(true);
      nextButton.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
      // With needClose, only the Next button closes the dialog. Otherwise a tap on either
      // background layer closes it as well.
      if (dialog.needClose) {
         nullWindow.setClickListener((Click)null);
         nullNullWindow.setClickListener((Click)null);
         ((UIButton)nextButton).setText(TextConstants.getTextAj());
      } else {
         nullWindow.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
         nullNullWindow.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
         ((UIButton)nextButton).setText(TextConstants.getTextAi());
      }

      Image image;
      if (dialog.iconNameLeft != null) {
         // Reload the portrait only when the name changes, so repeated lines from the same speaker
         // reuse the current image.
         if (iconLeft.image == null || !iconLeft.image.picture.name.equals(dialog.iconNameLeft)) {
            image = new Image(dialog.iconNameLeft, (String)null, true);
            ((UIImage)iconLeft).setImage(image, true);
         }

         ((UIWindow)persLeft).active = true;
         ((UIImage)iconLeft).active = true;
      } else {
         ((UIWindow)persLeft).active = false;
         ((UIImage)iconLeft).active = false;
      }

      if (dialog.iconNameRight != null) {
         // The highlight is applied only when a new right portrait is loaded. A reused image keeps
         // its current highlight state.
         if (iconRight.image == null || !iconRight.image.picture.name.equals(dialog.iconNameRight)) {
            image = new Image(dialog.iconNameRight, (String)null, true);
            ((UIImage)iconRight).setImage(image, true);
            ((UIImage)iconRight).setHighlighted(true);
         }

         ((UIWindow)persRight).active = true;
         ((UIImage)iconRight).active = true;
      } else {
         ((UIWindow)persRight).active = false;
         ((UIImage)iconRight).active = false;
      }

      dialogControl.layer = 6;
      ((UIText)textControl).setTextOrBlank(dialog.questText);
      dialogControl.identifier = dialog.sid;
      if (dialog.leftSpeak) {
         if (textZone.image == null || !textZone.image.picture.name.equals("dialog_left.png")) {
            ((UIWindow)textZone).setImage("dialog_left.png");
         }

         // The icon on the side opposite the speaker becomes the active dialog control.
         GameState.activeDialogControl = iconRight;
         GameState.hoveredControl = persRightBg;
      } else {
         if (textZone.image == null || !textZone.image.picture.name.equals("dialog_right.png")) {
            ((UIWindow)textZone).setImage("dialog_right.png");
         }

         GameState.activeDialogControl = iconLeft;
         GameState.hoveredControl = persLeftBg;
      }

      GameState.lastMessageTime = System.currentTimeMillis();
      // Status windows are closed before the dialog is activated so they are not left open
      // alongside it.
      WindowManager2.getInstance().closeStatusWindows();
      dialogControl.activate();
   }

   public static void showDialog(String textKey, String leftIcon, String sid, boolean leftSpeak, boolean needClose) {
      showDialogWindow2(textKey, leftIcon, (String)null, sid, leftSpeak, true, needClose);
   }

   public static void showSearchFinalWindow(ArrayList resources) {
      UIElement window = WindowManager2.getInstance().getControl("QuestFinalWindow");
      window.identifier = "SearchFinalWindow";
      ArrayList awardTexts = new ArrayList();
      ArrayList awardImages = new ArrayList();
      if (resources.size() > 0) {
         for (int i = 0; i < resources.size(); i++) {
            Resource resource = (Resource)resources.get(i);
            if (resource.type.preferredImage != null) {
               awardImages.add(resource.type.preferredImage.picture.name);
            } else if (resource.type.fallbackImage != null) {
               awardImages.add(resource.type.fallbackImage.picture.name);
            }

            // The resource value is truncated toward zero for display.
            awardTexts.add(Integer.toString((int)resource.getValue()));
         }

         ((UIText)window.findById("QuestFinalDescription")).setTextOrBlank(TextConstants.getTextAt());
      } else {
         ((UIText)window.findById("QuestFinalDescription")).setTextOrBlank(TextConstants.getTextAu());
         // With no resources there is still one text-only award, so count is never zero and the
         // gap division below always has at least two gaps.
         awardTexts.add(TextConstants.getTextAv());
      }

      int count = awardTexts.size();
      Image portrait = new Image(GameCharacter.MOUSE.PortretFrame());
      ((UIImage)window.findById("IconPers")).setImage(portrait, true);
      PointF portraitPosition = new PointF();
      // Centre the portrait inside its frame.
      portraitPosition.x = (((UIWindow)window.findById("Pers")).size.x - ((UIImage)window.findById("IconPers")).size.x) / 2.0F;
      portraitPosition.y = (((UIWindow)window.findById("Pers")).size.y - ((UIImage)window.findById("IconPers")).size.y) / 2.0F;
      ((UIImage)window.findById("IconPers")).setPosition(portraitPosition);
      // Start from the full row width and subtract each shown block's width. What remains is split
      // into count + 1 equal gaps.
      float freeWidth = window.findById("Resourses").size.x;

      for (int i = 1; i <= count; i++) {
         freeWidth -= window.findById("AwardBlock" + i).size.x;
      }

      // Spread the award blocks evenly across the remaining width
      float gap = freeWidth / (count + 1);

      for (int i = 1; i <= count; i++) {
         PointF blockPosition = new PointF();
         // Every slot is placed using AwardBlock1's width, so all blocks are assumed equally wide.
         // With a Resourses width of 400, two blocks of 100 and a gap of 200 / 3 ≈ 66.7, the
         // blocks start at x ≈ 66.7 and x ≈ 233.3, leaving equal gaps at both edges and between
         // them.
         blockPosition.x = (window.findById("AwardBlock1").size.x + gap) * (i - 1) + gap;
         blockPosition.y = window.findById("AwardBlock1").getPosition().y;
         window.findById("AwardBlock" + i).setPosition(blockPosition);
      }

      // Hide the unused slots up to the fourth so blocks left over from an earlier showing don't
      // stay visible.
      for (int i = count + 1; i <= 4; i++) {
         window.findById("AwardBlock" + i).deactivate();
      }

      for (int i = 1; i <= count; i++) {
         // Images are matched to slots by index and can be fewer than texts, because a resource
         // with neither image adds none and the empty case adds none at all. Slots without an
         // image hide it.
         if (awardImages.size() >= i) {
            Image awardImage = new Image((String)awardImages.get(i - 1));
            ((UIImage)window.findById("AwardImg" + i)).setImage(awardImage, true);
            PointF imagePosition = new PointF();
            // Centre the image in its block, then shift it left by a fixed offset.
            imagePosition.x = (window.findById("AwardBlock1").size.x - awardImage.getWidth()) / 2.0F - ControlConstants.awardImageOffsetX;
            imagePosition.y = (window.findById("AwardBlock1").size.y - awardImage.getHeight()) / 2.0F;
            ((UIImage)window.findById("AwardImg" + i)).setPosition(imagePosition);
            ((UIImage)window.findById("AwardImg" + i)).activate();
         } else {
            ((UIImage)window.findById("AwardImg" + i)).deactivate();
         }

         ((UIText)window.findById("Award" + i)).setTextOrBlank((String)awardTexts.get(i - 1));
         window.findById("AwardBlock" + i).activate();
      }

      ((UITumbler)window.findById("TwitterTum")).state = GameState.twlogin;
      ((UITumbler)window.findById("FacebookTum")).state = GameState.fblogin;
      // The share toggle and crystal text appear only for a network that is not yet connected.
      if (Session.getActiveSession().isOpened()) {
         window.findById("FacebookTum").deactivate();
         window.findById("FacebookC").deactivate();
         window.findById("FacebookCrystals").deactivate();
      } else {
         ((UIText)window.findById("FacebookCrystals")).setTextOrBlank("40");
         window.findById("FacebookTum").activate();
         window.findById("FacebookC").activate();
         window.findById("FacebookCrystals").activate();
      }

      if (RunGame.twitter == null) {
         ((UIText)window.findById("TwitterCrystals")).setTextOrBlank("40");
         window.findById("TwitterTum").activate();
         window.findById("TwitterC").activate();
         window.findById("TwitterCrystals").activate();
      } else {
         window.findById("TwitterTum").deactivate();
         window.findById("TwitterC").deactivate();
         window.findById("TwitterCrystals").deactivate();
      }

      window.activate();
   }

   /**
    * The input list keeps its order. The copy holds the same element references.
    */
   public static ArrayList sortedCopy(ArrayList recipes) {
      ArrayList sorted = new ArrayList();
      sorted.addAll(recipes);
      Collections.sort(sorted, new RecipeValueComparator());
      return sorted;
   }

   public static void resetBmFlag() {
      GameState.unusedFlagM = false;
   }

   public static void openWindowById(int windowId) {
      showQuestsBook(windowId, (String)null);
   }

   public static void showConfirm(int confirmId, String text) {
      UIWindow confirmWindow = (UIWindow)WindowManager2.getInstance().getControl("Confirm");
      ((UIText)confirmWindow.findById("ConfirmText")).setTextOrBlank(text);
      // Listeners are replaced on every call, so Yes always carries the latest confirmId.
      confirmWindow.findById("Yes").setClickListener(new IConfirmClick(confirmId));
      confirmWindow.findById("CloseBtn").setClickListener(new ICloseClick(confirmWindow));
      confirmWindow.activate();
   }

   public static void handleAdventure(Adventure adventure) {
   }

   public static void openAtPosition(ObjectPosition pos) {
      closeConstructor(pos, false);
   }

   public static void showQuestWindow(String text) {
      ArrayList args = new ArrayList();
      args.add(text);
      Pair pair = new Pair("QuestWindow", args);
      // The window is queued with the priority of the QuestsWindow control, not shown immediately.
      int priority = WindowManager2.getInstance().getControl("QuestsWindow").priority;
      enqueueWindow(priority, pair);
   }

   /**
    * A null name is never blocked. A null identifier is looked up as "default", matching how
    * refreshPairs stores it, so both sides compare the same key.
    */
   public static boolean hasPair(String name, String identifier) {
      boolean result = false;
      if (name != null) {
         int size;
         if (identifier == null) {
            identifier = "default";
         }

         Pair check = new Pair(name, identifier);
         size = GameState.blockedControlsList.size();
         // Pair equality compares both name and identifier.
         if (size > 0 && GameState.blockedControlsList.contains(check)) {
            result = true;
         }
      }

      return result;
   }

   /**
    * The list is cleared and rebuilt from every named control, so it reflects only the current
    * controls.
    */
   public static void refreshPairs() {
      GameState.blockedControlsList.clear();

      for (UIElement element : (Collection<UIElement>)WindowManager2.getInstance().controlsByName.values()) {
         if (element.name != null) {
            GameState.blockedControlsList.add(new Pair(element.name, element.identifier == null ? "default" : element.identifier));
         }
      }
   }
}
