package com.solvadex.game.UI;
import android.graphics.PointF;
import android.view.Gravity;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IActivateSubscribeCrystalDiscountClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastAdvenutreClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastAttractionClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastBuildClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeMoreGoldClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeMoreStrawberryClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeRandomOneCrystalClick;
import com.solvadex.game.data.GameState;
import com.solvadex.game.graphics.Image;

/**
 * Builds the content of the boost promo window. Every entry is assembled from GameState values at
 * the moment of the call, so nothing here updates itself when those values change later.
 */
public class ControlHelper {

  /**
   * Rebuilds the "BoostSlider" list inside "BoostWindow" with seven entries, queued in this order:
   * Fast Adventure, Fast Build, Crystal Discount, Fast Attraction, More Strawberry, More Gold,
   * Random One Crystal. "BoostWindow" must already be registered with WindowManager2, and its
   * "BoostSlider" child must be a UIVerticalSlide, or the cast throws ClassCastException. Whether
   * each entry is shown as running or idle is decided once per call, against the clock at that
   * moment. Call this again after a boost is bought or its times change so the entries match
   * GameState.
   */
  public static void fillBoostSlider() {
    UIVerticalSlide promoSlide = (UIVerticalSlide) WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider");
    // The slider's existing items are cleared first, so a repeat call replaces the entries instead
    // of appending a second set of seven.
    promoSlide.items.clear();

    // These images are loaded once and their textures are shared by all seven entries. Only
    // promoItemImage, promoPictureImage05 and promoPictureImage07 also supply sizes; the rest
    // supply textures only.
    Image promoItemImage = new Image("scrolling2.png");
    Image promoPictureImage01 = new Image("window_mine_production_02.png");
    Image promoPictureImage02 = new Image("promo_text.png");
    Image promoPictureImage05 = new Image("promo_progress2.png");
    Image promoPictureImage09 = new Image("promo_progressbar2.png");
    new Image("promo_progress_long.png");
    new Image("promo_progressbar_long.png");
    Image promoPictureImage07 = new Image("promo_button2.png");
    Image promoPictureImage08 = new Image("promo_button_pressed2.png");

    //Fast Adventure begin
    {
// local decoration
      String TitleFastAdventure = GameState.fastAdventureTitle;
      // Each block below builds one entry with the same layout. Blocks differ only in the
      // GameState fields they read, the window id, the icon file and the click listener. A change
      // to the layout has to be repeated in all seven blocks to keep the entries alike.
      String Description = GameState.fastAdventureDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "FastAdventureWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "sapogi2.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      // This label shows the boost's full duration, not the time remaining; the remaining time
      // belongs to the "Timer" control in the info panel.
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.fastAdventureDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastAdventure, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The strict comparison treats an end time equal to the current time as expired. GameState
      // end and start times are compared with System.currentTimeMillis(), so they must be epoch
      // milliseconds. For example, an end time 1,000 ms ahead of now takes the running branch; one
      // exactly at now takes the idle branch.
      if (GameState.fastAdventureEndTime > System.currentTimeMillis()) {
        // While the boost runs, the bar animates over the boost's own start-to-end span, and the
        // timer below counts toward the same end time, so bar and countdown finish together.
        promoProgress.startAnimation(GameState.fastAdventureStartTime, GameState.fastAdventureEndTime, false);
        // The reversed flag is set explicitly in both branches, so the entry's look depends only
        // on which branch ran.
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.fastAdventureEndTime, "", false);
      } else {
        // Idle state: a maximum of 1.0 with progress 0.0 gives an empty bar with no animation.
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        // With no end time ahead there is nothing to count down to, so the timer is left inactive
        // and no timer is started.
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      // The listener decides which boost this button activates. It must match the GameState fields
      // read in this block, or the button buys a different boost from the one it describes.
      promoButton.setClickListener(new IActivateSubscribeFastAdvenutreClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // The cast drops any fractional part of the price, so 25.7 would display as "25". The cast
      // only changes the label; the price itself is not modified here.
      String ButtonCost = "" + (int) (GameState.fastAdventurePrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      // The crystal icon sits beside the price, so the number shown is read as a crystal cost.
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      // The entry is queued only after its whole subtree is built, and entries are queued in block
      // order.
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Adventure end

    //Fast Build begin
    {
// local decoration
      String TitleFastBuild = GameState.fastBuildTitle;
      // Fast Build entry: same layout as Fast Adventure, reading the fastBuild fields, with its
      // own listener.
      String Description = GameState.fastBuildDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "FastBuildWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "molotok.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.fastBuildDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastBuild, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // Same strict end-time check as above: an end time equal to now counts as expired.
      if (GameState.fastBuildEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.fastBuildStartTime, GameState.fastBuildEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.fastBuildEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeFastBuildClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional fastBuildPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.fastBuildPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Build end

    //Crystal Discount begin
    {
// local decoration
      String TitleCrystalDiscount = GameState.crystalDiscountTitle;
      // Crystal Discount entry: same layout, reading the crystalDiscount fields.
      String Description = GameState.crystalDiscountDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "CrystalDiscountWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "kolpak2.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.crystalDiscountDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleCrystalDiscount, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from crystalDiscountEndTime against the current
      // clock.
      if (GameState.crystalDiscountEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.crystalDiscountStartTime, GameState.crystalDiscountEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.crystalDiscountEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeCrystalDiscountClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional crystalDiscountPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.crystalDiscountPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Crystal Discount end

    //Fast Attraction begin
    {
// local decoration
      String TitleFastAttraction = GameState.fastAttractionTitle;
      // Fast Attraction entry: same layout, reading the fastAttraction fields.
      String Description = GameState.fastAttractionDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "FastAttractionWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "pesochnye_chasy.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.fastAttractionDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastAttraction, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from fastAttractionEndTime against the current
      // clock.
      if (GameState.fastAttractionEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.fastAttractionStartTime, GameState.fastAttractionEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.fastAttractionEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeFastAttractionClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional fastAttractionPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.fastAttractionPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Attraction end

    //More Strawberry begin
    {
// local decoration
      String TitleMoreStrawberry = GameState.moreStrawberryTitle;
      // More Strawberry entry: same layout, reading the moreStrawberry fields.
      String Description = GameState.moreStrawberryDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "MoreStrawberryWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "dudochka.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.moreStrawberryDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleMoreStrawberry, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from moreStrawberryEndTime against the current
      // clock.
      if (GameState.moreStrawberryEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.moreStrawberryStartTime, GameState.moreStrawberryEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.moreStrawberryEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeMoreStrawberryClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional moreStrawberryPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.moreStrawberryPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//More Strawberry end

    //More Gold begin
    {
// local decoration
      String TitleMoreGold = GameState.moreGoldTitle;
      // More Gold entry: same layout, reading the moreGold fields.
      String Description = GameState.moreGoldDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "MoreGoldWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "kopilka04.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.moreGoldDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleMoreGold, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from moreGoldEndTime against the current clock.
      if (GameState.moreGoldEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.moreGoldStartTime, GameState.moreGoldEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.moreGoldEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeMoreGoldClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional moreGoldPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.moreGoldPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//More Gold end

    //Random One Crystal begin
    {
// local decoration
      String TitleRandomOneCrystal = GameState.randomOneCrystalTitle;
      // Random One Crystal entry: same layout, reading the randomOneCrystal fields. It is the last
      // entry queued.
      String Description = GameState.randomOneCrystalDescription;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.texture, promoSlide, true, 0, 0, 0L, false, null, "RandomOneCrystalWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.texture);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "moneta.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.randomOneCrystalDuration));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.texture);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleRandomOneCrystal, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.texture, promoTDWnd, true, promoPictureImage09.picture.texture, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from randomOneCrystalEndTime against the current
      // clock.
      if (GameState.randomOneCrystalEndTime > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.randomOneCrystalStartTime, GameState.randomOneCrystalEndTime, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.randomOneCrystalEndTime, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.texture, promoTDWnd, true, true, promoPictureImage08.picture.texture, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeRandomOneCrystalClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional randomOneCrystalPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.randomOneCrystalPrice);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      // After this call the slider holds exactly these seven queued entries, in block order.
      promoSlide.queueAdd(promoPictWnd);
    }
//Random One Crystal end
  }
}
