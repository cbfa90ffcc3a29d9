/*
 * Keeps every interface control of the game in one shared registry: a sorted map from priority to
 * the list of controls at that priority, plus an index from name to control for lookups. Windows
 * are built once from line-based layout assets picked by the display scale, registered under fixed
 * names and wired to click handlers. Other code can add or remove controls through queues, which
 * update() drains before drawing all priorities in ascending order. Touch queries walk the same
 * structure in reverse, highest priority and latest-added first, so the control drawn on top
 * answers first. Several close methods deactivate controls by their numeric layer and report
 * whether anything changed.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;

import com.solvadex.game.ButtonLabel;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.UI.clicks.IAddToWarewhouse;
import com.solvadex.game.UI.clicks.IBackAdventure;
import com.solvadex.game.UI.clicks.IBuildClick;
import com.solvadex.game.UI.clicks.IChangeChapter;
import com.solvadex.game.UI.clicks.IChangeQuest;
import com.solvadex.game.UI.clicks.ICloseAndAuthorize;
import com.solvadex.game.UI.clicks.ICloseAndShowShopChest;
import com.solvadex.game.UI.clicks.ICloseAndShowStatusClick;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.IConstructorModeOn;
import com.solvadex.game.UI.clicks.IExitAdventureClick;
import com.solvadex.game.UI.clicks.IExitClick;
import com.solvadex.game.UI.clicks.IOnOffSoundClick;
import com.solvadex.game.UI.clicks.IOpenBoostWindowClick;
import com.solvadex.game.UI.clicks.IOpenBuyGoldWindow;
import com.solvadex.game.UI.clicks.IOpenClick;
import com.solvadex.game.UI.clicks.IOpenCollections;
import com.solvadex.game.UI.clicks.IOpenGICenter;
import com.solvadex.game.UI.clicks.IMissQuest;
import com.solvadex.game.UI.clicks.IOpenQuest;
import com.solvadex.game.UI.clicks.IOpenShopClick;
import com.solvadex.game.UI.clicks.IReturnInLocationClick;
import com.solvadex.game.UI.clicks.ISaleBuildingClick;
import com.solvadex.game.UI.clicks.ISaveScreenClick;
import com.solvadex.game.UI.clicks.IShowFundament;
import com.solvadex.game.UI.clicks.IShowNormalStateClick;
import com.solvadex.game.UI.clicks.ITapClick;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds all interface controls grouped by priority and processes them.
 */

public class WindowManager2 {
    /**
     * The one shared instance, created lazily by getInstance. Every method works on this object's
     * maps and queues.
     */
    private static WindowManager2 instance = null; //экземпляр класса WindowManager

    /**
     * Maps an Integer priority to an ArrayList of controls. Being a TreeMap, it yields entries in
     * ascending priority order, so update() paints higher priorities later, on top, and the hit
     * tests walk the keys in reverse. A priority gets its list when the first control with that
     * priority is added.
     */
    public Map layers = new TreeMap(); //Коллекция для хранения всех окон
    /**
     * Name to control index, filled by the named add methods. Registering a second control under
     * an existing name replaces the entry here, while both controls stay in layers.
     * removePendingControls drops the entry by the removed control's name.
     */
    public volatile HashMap controlsByName = new HashMap();
    /**
     * Controls waiting to be taken out of every priority list and out of the name index.
     * queueRemoval fills it and removePendingControls empties it during update().
     */
    public List removeQueue = new ArrayList();
    /**
     * Holds AddableControl entries from the queue methods. Each entry carries the control, a flag
     * that selects head or tail insertion, and an optional name.
     */
    public volatile List addQueue = new ArrayList();//очередь добавлений, обрабатывается в update()
    /**
     * Set by the first loadWindows call so that the window set is built only once per instance.
     */
    private boolean initialized = false;

    /**
     * Maps a ButtonLabel id to its text. The field is static but filled by the private
     * constructor, so it stays null until getInstance has been called once.
     */
    public static HashMap textById;


    //создание хэштаблицы
    private WindowManager2() {
        // Each ButtonLabel contributes its Id() as key and its s_text() as value. If two labels
        // share an id, the one later in values() order overwrites the earlier one.
        textById = new HashMap<String, String>();
        for (ButtonLabel b : ButtonLabel.values()) {
            textById.put(b.Id(), b.s_text());
        }
    }

    /**
     * Получение экземпляра класса WindowManager2.
     *
     * @return экземпляр класса
     */
    public static WindowManager2 getInstance() {
        // Later calls return the stored instance, so the constructor, and with it the fill of
        // textById, runs only on the first call.
        if (instance == null) {
            instance = new WindowManager2();
        }
        return instance;
    }

    /**
     * Метод чтения данных из uicontrols файлов
     *
     * @param context - контекст (не используется)
     * @param file    - файл, в котором хранятся настройки
     * @return читает данные из uicontrols-файла и возвращает в виде строкового массива
     */
    private String[] readLines(Context context, String file) {
        // Lines are kept in file order. BufferedReader.readLine strips the line terminators, so
        // each entry holds only the line's text.
        List<String> output = new ArrayList<String>();

        try {
            // The file name is a path relative to the app's assets, opened through the
            // AssetManager that SurfaceView exposes.
            InputStream inputStream = SurfaceView.getAssetManager().open(file);

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));

            String line = null;
            // Reads until readLine returns null at end of stream. An empty asset therefore gives
            // an empty list.
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converted to a String[] because UIFactory.create and GameState.savedStrings take the
        // layout as an array of lines.
        String[] result = new String[output.size()];
        output.toArray(result);
        return result;
    }

    /**
     * Метод для внесения изменений.
     * All removals and additions done outside the main update loop are
     * queued in addQueue and removeQueue, these lists are processed
     * from the main loop
     */
    private synchronized void applyPendingChanges() {


        //процессинг добавлений
        if ((addQueue != null) && (addQueue.size() > 0)) {
            // Runs under this object's monitor, the same monitor removePendingControls holds, so
            // additions and removals are never applied at the same time. The queue is taken under
            // its own lock and applied after it, so a control queued meanwhile waits for the next
            // update.
            List pending;
            synchronized (addQueue) {
                pending = new ArrayList(addQueue);
                addQueue.clear();
            }
            // Entries are applied in the order they were queued. The visible flag chooses
            // insertion at the head of the priority list through the Front methods, and a non-null
            // label also registers the name through the named variants, including the windowToShow
            // check those perform.
            for (AddableControl u : (List<AddableControl>) pending) {
                if (u.visible) ///добавление в начало слоя
                {
                    if (u.label != null)
                        addNamedControlFront(u.label, u.control);
                    else
                        addControlFront(u.control);
                } else
                {
                    if (u.label != null)
                        addNamedControl(u.label, u.control);
                    else
                        addControl(u.control);//добавление окна в параметры
                }
            }
        }
    }

    /**
     * метод получения контрола по имени
     *
     * @return контрол с данным именем или null
     */
    public UIElement getControl(String name) {
        // Returns null both for names that were never registered and for names whose control was
        // later removed through removePendingControls.
        if (controlsByName.containsKey(name))
            return (UIElement) controlsByName.get(name);
        else
            return null;
    }


    /**
     * Метод создания логотипного окна
     * загрузка файла "uicontrols.txt"
     * создание окна элемента UIFactory({@link UIFactory})
     */
    public void loadLogoScreen(Context context) {
        // The folder is chosen by exact float comparison on ControlConstants.scale: 1.0 gives
        // interface/, 1.5 gives interfacemd/, 2.0 gives interfacehd/. Any other scale, such as
        // 1.25, keeps the default interface/.
        String folder = "interface/";
        if (ControlConstants.scale == 1.0f) {
            folder = "interface/";
        } else if (ControlConstants.scale == 1.5f) {
            folder = "interfacemd/";
        } else if (ControlConstants.scale == 2.0f) {
            folder = "interfacehd/";
        }

        // The layout in uicontrols.txt must produce a UILogoScreen, because the result is cast to
        // one right after and again when the img child is looked up.
        UIElement logoScreen = UIFactory.create(readLines(context, folder + "uicontrols.txt")); //Создание окна элемента
        logoScreen.enabled = true;
        // Priority 42 is above every priority used in loadWindows, which go up to 10. The logo is
        // therefore drawn after all of them and is the first control asked by the hit tests.
        logoScreen.priority = 42;
        ((UILogoScreen) logoScreen).findControls();

        // Registering by name makes the logo reachable through getControl, which the next line
        // uses. It also lets addNamedControl show the logo at once if GameState.windowToShow
        // already names it.
        addNamedControl("LogoScreen", logoScreen);
        UIElement logo = getControl("LogoScreen");
        if (logo != null) {
            // The listener is bound to the logo screen itself, so a tap on the whole screen
            // reaches ICloseAndShowStatusClick with the logo as its target.
            ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(logoScreen);
            logo.setClickListener(clickFactory);
        }
        ((UILogoScreen) logo.findById("img")).setImage("loadscreen.png", false);
        ((UIImage) logo.findById("Title")).setImage(new Image("logotitle.png", ((UIImage) logo.findById("Title")).size), false);
    }

    /**
     * Метод добавления контрола в layers
     */
    public void addControl(UIElement newControl) {
        // Locks layers so that the hit tests, which hold the same lock, never walk a list while it
        // is being changed here. The control goes to the tail, so within its priority it is drawn
        // last and asked first by the hit tests.
        synchronized (layers) {
            if (layers.containsKey(newControl.priority))
            {
                ((ArrayList) layers.get(newControl.priority)).add(newControl);
            } else {
                // The first control with a given priority creates that priority's list. For
                // example, priority 7 with no entry yet gets a new one-element list under key 7.
                ArrayList arraylst = new ArrayList();
                arraylst.add(newControl);//добавление в конец
                layers.put(newControl.priority, arraylst);
            }
        }
    }

    /**
     * Метод добавления контрола(окна) с именем в layers
     * Adds a control to layers list with a specific name, new names are added to controlsByName for faster access
     */
    public void addNamedControl(String label, UIElement newControl) {
        // The name is written on the control before insertion. removePendingControls later uses it
        // to drop the index entry, and the close methods compare it against names such as
        // DialogWindow.
        newControl.name = label;
        synchronized (layers) {
            if (layers.containsKey(newControl.priority)) {
                ((ArrayList) layers.get(newControl.priority)).add(newControl);
            } else {
                ArrayList arraylst = new ArrayList();
                arraylst.add(newControl);///добавление в конец
                layers.put(newControl.priority, arraylst);
            }
        }

        // The name index has its own lock, separate from layers. For a short time another thread
        // may find the control in layers but not yet by name.
        synchronized (controlsByName) {
            controlsByName.put(label, newControl);
        }
        // A window requested through GameState.windowToShow before its control existed is shown as
        // soon as it is registered. When childToShow is set, only that child is shown, and nothing
        // is shown if the window has no child with that id.
        if ((GameState.windowToShow != null) && (GameState.windowToShow.equals(label)))
        {
            if (GameState.childToShow == null)
                CommonHelper.showWindow(newControl); //вызов метода показа окна(изменение статуса)
            else {
                if (newControl.findById(GameState.childToShow) != null)
                    CommonHelper.showWindow(newControl.findById(GameState.childToShow));
            }
        }
    }

    /**
     * Метод опроса пересечения(события) {@link UIElement}
     * Поиск активированных элементов при помощи onClick
     */
    public boolean hitTest(PointF coords) {
        // The keys are copied to an array so they can be walked from the highest priority down,
        // and each list is walked from its tail. With priorities 0, 3 and 10, the controls at 10
        // are asked first, and the first onClick that returns true stops the search.
        synchronized (layers) {
            Object[] key = layers.keySet().toArray();
            for (int i = key.length - 1; i >= 0; i--)
            {
                ArrayList list = (ArrayList) layers.get((Integer) key[i]);
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (((UIElement) list.get(j)).onClick(coords)) {
                        return true;
                    }
                }
            }
            // Reached only when no control's onClick returned true for the point.
            return false;
        }
    }

    /**
     * Метод опроса пересечения(события) {@link UIElement}
     * Поиск активированных элементов при помощи onTouchDown
     */
    public boolean hitTestRect(PointF coords, PointF size) {
        // Uses the same top-down order and lock as hitTest, but passes both the point and a size
        // to onTouchDown. Each control decides for itself how to treat the rectangle.
        synchronized (layers) {
            Object[] key = layers.keySet().toArray();
            for (int i = key.length - 1; i >= 0; i--)
            {
                ArrayList list = (ArrayList) layers.get((Integer) key[i]);
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (((UIElement) list.get(j)).onTouchDown(coords, size))
                        return true;
                }
            }
            return false;
        }
    }

    /**
     * Основной метод обновления
     * <p/>
     * Процессинг списков
     * applyPendingChanges() добавление элемента
     * removePendingControls() удаление элемента
     * отрисовка всех контролов
     */
    @SuppressLint("WrongCall")
    public void update()
    {
        // Additions are applied before removals. A control queued for addition and also queued for
        // removal before the same update is therefore absent once the update has run.
        applyPendingChanges();///process queued removals and additions
        removePendingControls();

        // Drawing runs without the layers lock. Each priority list is copied before it is walked,
        // so a change to the live list does not disturb the iteration in progress and shows only
        // from the next frame.
        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;

        // This flag limits CommonHelper.applyScale(0.85f) to one call per update. The call happens
        // just before the first active control with priority 9 or more is drawn. With active
        // controls at priorities 3, 9 and 10, it comes between the priority-3 and priority-9
        // draws.
        boolean scaleApplied = false;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next(); //получение окон
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj2 : arraylst) {
                // Each control is drawn while holding its own monitor. The close and layout
                // methods take the same monitor before they change its state.
                synchronized (obj2) {
                    UIElement u = (UIElement) obj2; //получение окон

                    if (u != null) {
                        if ((((u.layer == 0)) || (u.layer == 5) || (u.layer == 6) || (u.layer == 8)) && (!u.active)) {

                        }

                        if (u.priority >= 9 && u.active && !scaleApplied) {
                            CommonHelper.applyScale(0.85f);
                            scaleApplied = true;
                        }

                        u.draw(); //отрисовка окон
                    }
                }
            }
        }
    }

    /**
     * Загрузка начальных контролов из папки интерфейса для текущего масштаба
     */
    public void loadWindows(Context context) {
        // The same scale-to-folder mapping as loadLogoScreen, with the fallback written out. The
        // folder is recomputed on every call, even when the windows are already built.
        String folder = "interface/";
        if (ControlConstants.scale == 1.0f) {
            folder = "interface/";
        } else if (ControlConstants.scale == 1.5f) {
            folder = "interfacemd/";
        } else if (ControlConstants.scale == 2.0f) {
            folder = "interfacehd/";
        } else {
            folder = "interface/";
        }

        // Only the first call builds windows. Later calls do nothing more, so a change of scale
        // after loading does not reload the layouts from another folder.
        if (!initialized) {
            initialized = true;

            // Every block below follows one pattern: build the control from its layout file, set
            // enabled, priority and sometimes layer, register it by name, then look up child ids
            // and attach a listener only when the child exists. Priority decides draw and touch
            // order, and layer decides which close method deactivates the control.
            UIElement accelerateBubble = UIFactory.create(readLines(context, folder + "accelerate_bubble.txt"));
            accelerateBubble.enabled = true;
            accelerateBubble.priority = 0;
            addNamedControl("AccelerateBubble", accelerateBubble);

            // The quest icon column sits on layer 2, which is the stack that layoutStackedWindows
            // positions and that closeStatusWindows and closeTransientWindows deactivate.
            UIElement questIconsContainer = UIFactory.create(readLines(context, folder + "quest_icons.txt"));
            questIconsContainer.enabled = true;
            questIconsContainer.priority = 1;
            questIconsContainer.layer = 2;
            // Placed at the left and top margins, then stretched to the screen height that is left
            // over.
            float iconsX = ControlConstants.leftMargin;
            float iconsY = ControlConstants.topMargin;
            questIconsContainer.setPosition(new PointF(iconsX, iconsY));
            // With viewHeight 800, topMargin 60 and bottomMargin 40, the column gets a height of
            // 700 and a width of iconWidth.
            float iconsHeight = ScreenHelper.viewHeight - iconsY - ControlConstants.bottomMargin;
            questIconsContainer.setSize(new PointF(ControlConstants.iconWidth, iconsHeight));
            // The container starts inactive.
            questIconsContainer.deactivate();
            // The layout must contain SliderIcons as a UIVerticalSlide, because the slider is cast
            // and used without a null check.
            UIVerticalSlide questIconsSlide = (UIVerticalSlide) questIconsContainer.findById("SliderIcons");
            UIElement topLimiterQ = questIconsContainer.findById("TopLimiter");
            if (topLimiterQ != null) {
                // The limiter's x is minus the container's left margin. It is activated on its own
                // even though the container starts inactive.
                topLimiterQ.setPosition(new PointF(-ControlConstants.leftMargin, ControlConstants.limiterY));
                topLimiterQ.activate();
            }
            // The slider takes the container's size at (0, 0), is laid out, then emptied, so it
            // starts with no items.
            questIconsSlide.setSize(questIconsContainer.size);
            questIconsSlide.setPosition(new PointF(0, 0));
            questIconsSlide.layoutItems();
            questIconsSlide.clearItems();
            // Registered only after its children are set up. A windowToShow request naming
            // QuestIcons therefore acts on the finished container.
            addNamedControl("QuestIcons", questIconsContainer);

            // Priority 10 is the highest used in this method, shared with Confirm and
            // ExplicationBottom. The exit window is drawn over the rest and asked first by the hit
            // tests.
            UIElement exitWindow = UIFactory.create(readLines(context, folder + "exit_window.txt"));
            exitWindow.enabled = true;
            exitWindow.priority = 10;
            addNamedControl("ExitWindow", exitWindow);

            // Only ExitBtn gets the exit handler. CloseBtn, NullWindow and NullWindow1 each get an
            // ICloseClick bound to exitWindow.
            UIElement exBtn = exitWindow.findById("ExitBtn");
            if (exBtn != null) {
                IExitClick clickFactory = new IExitClick();
                exBtn.setClickListener(clickFactory);
            }

            // Each ICloseClick is built with the window it closes, so every close listener in this
            // method names its own parent window.
            UIElement cBtn = exitWindow.findById("CloseBtn");
            if (cBtn != null) {
                ICloseClick clickFactory = new ICloseClick(exitWindow);
                cBtn.setClickListener(clickFactory);
            }

            UIElement nwndw = exitWindow.findById("NullWindow");
            if (nwndw != null) {
                ICloseClick clickFactory = new ICloseClick(exitWindow);
                nwndw.setClickListener(clickFactory);
            }

            UIElement nwndw1 = exitWindow.findById("NullWindow1");
            if (nwndw1 != null) {
                ICloseClick clickFactory = new ICloseClick(exitWindow);
                nwndw1.setClickListener(clickFactory);
            }

            // At priority 9, this window triggers the 0.85 scale in update() while it is active.
            UIElement exitAdventureWindow = UIFactory.create(readLines(context, folder + "exit_adventure_window.txt"));
            exitAdventureWindow.enabled = true;
            exitAdventureWindow.priority = 9;
            addNamedControl("ExitAdventureWindow", exitAdventureWindow);

            // Exit1Btn gets IReturnInLocationClick instead of an exit handler. The close wiring
            // that follows mirrors the exit window.
            UIElement ex1Btn = exitAdventureWindow.findById("Exit1Btn");
            if (ex1Btn != null) {
                IReturnInLocationClick clickFactory = new IReturnInLocationClick();
                ex1Btn.setClickListener(clickFactory);
            }

            UIElement cBtn2 = exitAdventureWindow.findById("CloseBtn");
            if (cBtn2 != null) {
                ICloseClick clickFactory = new ICloseClick(exitAdventureWindow);
                cBtn2.setClickListener(clickFactory);
            }

            UIElement nwndw3 = exitAdventureWindow.findById("NullWindow");
            if (nwndw3 != null) {
                ICloseClick clickFactory = new ICloseClick(exitAdventureWindow);
                nwndw3.setClickListener(clickFactory);
            }
            UIElement nwndw4 = exitAdventureWindow.findById("NullWindow1");
            if (nwndw4 != null) {
                ICloseClick clickFactory = new ICloseClick(exitAdventureWindow);
                nwndw4.setClickListener(clickFactory);
            }

            // The layout must contain an Info child, because it is marked highlighted without a
            // null check.
            UIElement exitAdventureWindowInfo = exitAdventureWindow.findById("Info");
            exitAdventureWindowInfo.highlighted = true;

            // At priority 3 with no layer set here, the close methods treat this window by
            // whatever layer the layout or the control's default gives it.
            UIElement needWindow = UIFactory.create(readLines(context, folder + "need_window.txt"));
            needWindow.enabled = true;
            needWindow.priority = 3;
            addNamedControl("NeedWindow", needWindow);

            UIElement ncBtn = needWindow.findById("CloseBtn");
            if (ncBtn != null) {
                ICloseClick clickFactory = new ICloseClick(needWindow);
                ncBtn.setClickListener(clickFactory);
            }

            UIElement nwndw5 = needWindow.findById("NullWindow");
            if (nwndw5 != null) {
                ICloseClick clickFactory = new ICloseClick(needWindow);
                nwndw5.setClickListener(clickFactory);
            }

            // Its close button uses ICloseAndShowStatusClick, as do most shop and building
            // windows. Small popups further down use plain ICloseClick instead.
            UIElement collectionWindow = UIFactory.create(readLines(context, folder + "collection_window.txt"));
            collectionWindow.enabled = true;
            collectionWindow.priority = 3;
            addNamedControl("CollectionWindow", collectionWindow);

            // The collection window looks for CloseButton, while several other layouts name their
            // close child CloseBtn. Each lookup must match the id used in its layout file.
            UIElement btnCl2 = collectionWindow.findById("CloseButton");
            if (btnCl2 != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(collectionWindow);
                btnCl2.setClickListener(clickFactory);
            }

            // The collection item layout is not built into a control here. Its raw lines are
            // stored in GameState.savedStrings instead.
            GameState.savedStrings = readLines(context, folder + "collection_item_window.txt");

            // The level-up window's Ok button gets ICloseAndAuthorize with the window as target.
            UIElement levUpW = UIFactory.create(readLines(context, folder + "levelup_window.txt"));
            levUpW.enabled = true;
            levUpW.priority = 5;
            addNamedControl("LevelUp", levUpW);

            // Ok is the only listener on this window. Its two tumblers are set afterwards.
            UIElement levUpB = levUpW.findById("Ok");
            if (levUpB != null) {
                ICloseAndAuthorize clickFactory = new ICloseAndAuthorize(levUpW);
                levUpB.setClickListener(clickFactory);
            }

            ((UITumbler) levUpW.findById("TwitterTum")).checked = true;
            ((UITumbler) levUpW.findById("FacebookTum")).checked = true;

            // The dialog window gets no listeners here. closeWindows, closeAllWindows and
            // processWindowStates recognise it by the name DialogWindow and raise a QuestEvent for
            // it before deactivating it, so the registered name must stay exactly this.
            UIElement levUpW2 = UIFactory.create(readLines(context, folder + "dialog.txt"));
            levUpW2.enabled = true;
            levUpW2.priority = 2;
            addNamedControl("DialogWindow", levUpW2);

            // CloseButton closes the quests window with the status handler, and BackButton reopens
            // the quest view through IOpenQuest.
            UIElement qstWindow = UIFactory.create(readLines(context, folder + "quests_window.txt"));
            qstWindow.enabled = true;
            qstWindow.priority = 5;
            addNamedControl("QuestsWindow", qstWindow);

            UIElement qCloseBtn = qstWindow.findById("CloseButton");
            if (qCloseBtn != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(qstWindow);
                qCloseBtn.setClickListener(clickFactory);
            }

            // IOpenQuest is also attached to QuestButton1 on the quest button strip further down,
            // so both paths use the same handler.
            UIElement qBackBtn = qstWindow.findById("BackButton");
            if (qBackBtn != null) {
                IOpenQuest clickFactory = new IOpenQuest();
                qBackBtn.setClickListener(clickFactory);
            }

            // LeftButton passes 1 and RightButton passes 2 to IChangeQuest.
            UIElement qLeftBtn = qstWindow.findById("LeftButton");
            if (qLeftBtn != null) {
                IChangeQuest clickFactory = new IChangeQuest(1);
                qLeftBtn.setClickListener(clickFactory);
            }

            UIElement qRightBtn = qstWindow.findById("RightButton");
            if (qRightBtn != null) {
                IChangeQuest clickFactory = new IChangeQuest(2);
                qRightBtn.setClickListener(clickFactory);
            }

            // MissButton1 to MissButton4 get IMissQuest with indices 0 to 3, so button n maps to
            // index n − 1. Each handler is also given qstWindow.
            UIElement qMissButton1 = qstWindow.findById("MissButton1");
            if (qMissButton1 != null) {
                qMissButton1.setClickListener(new IMissQuest(0, qstWindow));
            }

            UIElement qMissButton2 = qstWindow.findById("MissButton2");
            if (qMissButton2 != null) {
                qMissButton2.setClickListener(new IMissQuest(1, qstWindow));
            }

            UIElement qMissButton3 = qstWindow.findById("MissButton3");
            if (qMissButton3 != null) {
                qMissButton3.setClickListener(new IMissQuest(2, qstWindow));
            }

            UIElement qMissButton4 = qstWindow.findById("MissButton4");
            if (qMissButton4 != null) {
                qMissButton4.setClickListener(new IMissQuest(3, qstWindow));
            }

            // The quests book follows the quests window: a close handler on CloseButton, and
            // IChangeChapter with 1 and 2 on LeftButton and RightButton.
            UIElement qstBook = UIFactory.create(readLines(context, folder + "quests_book.txt"));
            qstBook.enabled = true;
            qstBook.priority = 5;
            addNamedControl("QuestsBook", qstBook);

            UIElement qBookCloseBtn = qstBook.findById("CloseButton");
            if (qBookCloseBtn != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(qstBook);
                qBookCloseBtn.setClickListener(clickFactory);
            }

            // These are the same values 1 and 2 that the quests window passes to IChangeQuest for
            // its left and right buttons.
            UIElement qBookLeftBtn = qstBook.findById("LeftButton");
            if (qBookLeftBtn != null) {
                IChangeChapter clickFactory = new IChangeChapter(1);
                qBookLeftBtn.setClickListener(clickFactory);
            }

            UIElement qBookRightBtn = qstBook.findById("RightButton");
            if (qBookRightBtn != null) {
                IChangeChapter clickFactory = new IChangeChapter(2);
                qBookRightBtn.setClickListener(clickFactory);
            }

            // The strip starts inactive on layer 1. closeStatusWindows and closeTransientWindows
            // deactivate it, and processWindowStates calls refreshMainButtons for layer-1
            // controls.
            final UIElement qButtMain = UIFactory.create(readLines(context, folder + "quests_button.txt"));
            qButtMain.active = false;
            qButtMain.enabled = true;
            qButtMain.priority = 1;
            qButtMain.layer = 1;

            addNamedControl("QuestsButton", qButtMain);

            // QuestButton1 opens the quests view and CollectionsBtn opens the collections.
            UIElement qButt2 = qButtMain.findById("QuestButton1");
            if (qButt2 != null) {
                IOpenQuest clickFactory = new IOpenQuest();
                qButt2.setClickListener(clickFactory);
            }

            UIElement collBt = qButtMain.findById("CollectionsBtn");
            if (collBt != null) {
                IOpenCollections clickFactory = new IOpenCollections();
                collBt.setClickListener(clickFactory);
            }

            // The quest final window repeats the level-up setup: priority 5, an Ok button with
            // ICloseAndAuthorize, and both share tumblers forced to checked.
            UIElement qfwndw = UIFactory.create(readLines(context, folder + "quest_final_window.txt"));
            qfwndw.enabled = true;
            qfwndw.priority = 5;
            addNamedControl("QuestFinalWindow", qfwndw);

            // As with LevelUp, TwitterTum and FacebookTum must exist as UITumbler children, since
            // they are cast without a null check.
            UIElement qfwndwBtn = qfwndw.findById("Ok");
            if (qfwndwBtn != null) {
                ICloseAndAuthorize clickFactory = new ICloseAndAuthorize(qfwndw);
                qfwndwBtn.setClickListener(clickFactory);
            }

            ((UITumbler) qfwndw.findById("TwitterTum")).checked = true;
            ((UITumbler) qfwndw.findById("FacebookTum")).checked = true;

            // The shop closes through CloseButton or ShopNullWindow, both with the status handler.
            // BackButton reopens the shop through IOpenShopClick.
            UIElement shopWindow = UIFactory.create(readLines(context, folder + "shop.txt"));
            shopWindow.enabled = true;
            shopWindow.priority = 3;
            addNamedControl("ShopWindow", shopWindow);

            // CloseButton and ShopNullWindow are given separate ICloseAndShowStatusClick objects,
            // each built with shopWindow.
            UIElement btnCl = shopWindow.findById("CloseButton");
            if (btnCl != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(shopWindow);
                btnCl.setClickListener(clickFactory);
            }

            UIElement shpNull = shopWindow.findById("ShopNullWindow");
            if (shpNull != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(shopWindow);
                shpNull.setClickListener(clickFactory);
            }

            // IOpenShopClick is also the handler of ShopButton1 on the shop button strip, so both
            // reach the shop the same way.
            UIElement btnBack = shopWindow.findById("BackButton");
            if (btnBack != null) {
                IOpenShopClick clickFactory = new IOpenShopClick();
                btnBack.setClickListener(clickFactory);
            }

            // The preview uses its own null-window id, ShopPreviewNullWindow, next to CloseButton,
            // both closing the preview with the status handler.
            UIElement shopPreview = UIFactory.create(readLines(context, folder + "shop_preview.txt"));
            shopPreview.enabled = true;
            shopPreview.priority = 3;
            addNamedControl("ShopPreview", shopPreview);

            UIElement btnCl1 = shopPreview.findById("CloseButton");
            if (btnCl1 != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(shopPreview);
                btnCl1.setClickListener(clickFactory);
            }

            UIElement shpNull1 = shopPreview.findById("ShopPreviewNullWindow");
            if (shpNull1 != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(shopPreview);
                shpNull1.setClickListener(clickFactory);
            }

            // Attraction category
            UIElement attractionBtn = shopPreview.findById("ShopCategoryAttraction");
            // Each category button gets a fixed ITapClick index. The indices are 0, 1, 3, 4, 10
            // and 13, not the button's position in the list, and are passed as they stand.
            if (attractionBtn != null) {
                ITapClick clickFactory = new ITapClick(0);
                attractionBtn.setClickListener(clickFactory);
            }

            // House category
            UIElement houseBtn = shopPreview.findById("ShopCategoryHouse");
            if (houseBtn != null) {
                ITapClick clickFactory = new ITapClick(1);
                houseBtn.setClickListener(clickFactory);
            }

            // Product category
            UIElement productBtn = shopPreview.findById("ShopCategoryProduct");
            if (productBtn != null) {
                ITapClick clickFactory = new ITapClick(3);
                productBtn.setClickListener(clickFactory);
            }

            // Decoration category
            UIElement decorationBtn = shopPreview.findById("ShopCategoryDecoration");
            if (decorationBtn != null) {
                ITapClick clickFactory = new ITapClick(4);
                decorationBtn.setClickListener(clickFactory);
            }

            // Inventory category
            UIElement inventoryBtn = shopPreview.findById("ShopCategoryInventory");
            if (inventoryBtn != null) {
                ITapClick clickFactory = new ITapClick(10);
                inventoryBtn.setClickListener(clickFactory);
            }

            // Premium category
            UIElement premiumBtn = shopPreview.findById("ShopCategoryPremium");
            if (premiumBtn != null) {
                ITapClick clickFactory = new ITapClick(13);
                premiumBtn.setClickListener(clickFactory);
            }

            // Layer 0 puts the boost window among the windows that closeWindows,
            // closeTransientWindows and processWindowStates deactivate. hasBlockingWindow also
            // counts it as blocking while it is active.
            UIElement boostWindow = UIFactory.create(readLines(context, folder + "boost_window.txt"));
            boostWindow.enabled = true;
            boostWindow.priority = 4;
            boostWindow.layer = 0;
            addNamedControl("BoostWindow", boostWindow);

            UIElement boostClose = boostWindow.findById("CloseButton");
            if (boostClose != null) {
                ICloseAndShowStatusClick closeFactory = new ICloseAndShowStatusClick(boostWindow);
                boostClose.setClickListener(closeFactory);
            }

            // The boost window is already registered when ControlHelper.fillBoostSlider runs. The
            // slider's pending additions are applied right afterwards instead of waiting.
            // BoostSlider must exist as a UIVerticalSlide.
            ControlHelper.fillBoostSlider();
            ((UIVerticalSlide) boostWindow.findById("BoostSlider")).applyPendingAdds();


            // The main shop strip is wired as follows: ShopButton1 opens the shop,
            // ShopButtonConstructor1 turns constructor mode on, ShopButtonFundament shows the
            // foundation view, and ShopButtonPremium opens the boost window.
            final UIElement shopButtonMain = UIFactory.create(readLines(context, folder + "shop_button.txt"));
            shopButtonMain.active = false;
            shopButtonMain.enabled = true;
            shopButtonMain.priority = 1;
            shopButtonMain.layer = 1;

            addNamedControl("ShopButton", shopButtonMain);

            // Each lookup is guarded, so a strip layout missing one of these buttons only loses
            // that button's listener.
            UIElement shopBtn1 = shopButtonMain.findById("ShopButton1");
            if (shopBtn1 != null) {
                IOpenShopClick clickFactory = new IOpenShopClick();
                shopBtn1.setClickListener(clickFactory);
            }

            UIElement shopButtonConstructor1 = shopButtonMain.findById("ShopButtonConstructor1");
            if (shopButtonConstructor1 != null) {
                IConstructorModeOn clickFactory = new IConstructorModeOn();
                shopButtonConstructor1.setClickListener(clickFactory);
            }

            UIElement shopButtonFundament = shopButtonMain.findById("ShopButtonFundament");
            if (shopButtonFundament != null) {
                IShowFundament clickFactory = new IShowFundament();
                shopButtonFundament.setClickListener(clickFactory);
            }

            UIElement shopButtonPremium = shopButtonMain.findById("ShopButtonPremium");
            if (shopButtonPremium != null) {
                IOpenBoostWindowClick clickFactory = new IOpenBoostWindowClick();
                shopButtonPremium.setClickListener(clickFactory);
            }

            // The foundation strip wires SellButton1 to ISaleBuildingClick and WarehouseButton1 to
            // IAddToWarewhouse.
            final UIElement shopButtonConstructorFundament = UIFactory.create(readLines(context, folder + "shop_button_constructor_fundament.txt"));
            shopButtonConstructorFundament.active = false;
            shopButtonConstructorFundament.enabled = true;
            shopButtonConstructorFundament.priority = 1;
            shopButtonConstructorFundament.layer = 1;

            addNamedControl("ShopButtonConstructorFundament", shopButtonConstructorFundament);

            UIElement constructorFundamentButton1 = shopButtonConstructorFundament.findById("ConstructorFundamentButton1");
            if (constructorFundamentButton1 != null) {
            }

            // ISaleBuildingClick and IAddToWarewhouse are created without arguments.
            UIElement sellButton = shopButtonConstructorFundament.findById("SellButton1");
            if (sellButton != null) {
                ISaleBuildingClick clickFactory = new ISaleBuildingClick();
                sellButton.setClickListener(clickFactory);
            }
            UIElement WarewhouseButton = shopButtonConstructorFundament.findById("WarehouseButton1");
            if (WarewhouseButton != null) {
                IAddToWarewhouse clickFactory = new IAddToWarewhouse();
                WarewhouseButton.setClickListener(clickFactory);
            }
            // Both back-button strips start inactive on layer 1. The shop one returns to the
            // normal state, and the location one leaves the adventure through IExitAdventureClick.
            final UIElement shopButtonBackMain = UIFactory.create(readLines(context, folder + "shop_back_button.txt"));
            shopButtonBackMain.active = false;
            shopButtonBackMain.enabled = true;
            shopButtonBackMain.priority = 1;
            shopButtonBackMain.layer = 1;
            addNamedControl("ShopBackButton", shopButtonBackMain);

            // IShowNormalStateClick is also used by ConstructorB3 in the constructor window.
            UIElement shpBackBtn1 = shopButtonBackMain.findById("ShopBackButton1");
            if (shpBackBtn1 != null) {
                IShowNormalStateClick clickFactory = new IShowNormalStateClick();
                shpBackBtn1.setClickListener(clickFactory);
            }

            // The location back strip is set up like the shop back strip: inactive, enabled,
            // priority 1 and layer 1.
            final UIElement localBackButtonMain = UIFactory.create(readLines(context, folder + "location_back_button.txt"));
            localBackButtonMain.active = false;
            localBackButtonMain.enabled = true;
            localBackButtonMain.priority = 1;
            localBackButtonMain.layer = 1;
            addNamedControl("LocationBackButton", localBackButtonMain);

            UIElement locBackBtn1 = localBackButtonMain.findById("LocationBackButton1");
            if (locBackBtn1 != null) {
                IExitAdventureClick clickFactory = new IExitAdventureClick();
                locBackBtn1.setClickListener(clickFactory);
            }

            // The status bar sits on layer 1 at priority 1, so the status and transient close
            // methods hide it along with the main buttons.
            final UIElement statusWindow = UIFactory.create(readLines(context, folder + "statusbar.txt"));
            statusWindow.enabled = true;
            statusWindow.priority = 1;
            statusWindow.layer = 1;
            addNamedControl("StatusWindow", statusWindow);

            // LevelProgress must exist as a UIProgress, because it is cast and given direction 1
            // without a null check.
            final UIProgress prgr = ((UIProgress) statusWindow.findById("LevelProgress"));
            prgr.direction = 1;

            // Each currency button passes its own GameItem currency constant to
            // IOpenBuyGoldWindow: RealButton the hard currency, CoinsButton the soft currency,
            // BarryButton the mice food.
            UIElement realButton = statusWindow.findById("RealButton");
            if (realButton != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY);
                realButton.setClickListener(clickFactory);
            }

            UIElement coinsButton = statusWindow.findById("CoinsButton");
            if (coinsButton != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY);
                coinsButton.setClickListener(clickFactory);
            }

            UIElement barryButton = statusWindow.findById("BarryButton");
            if (barryButton != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_MICE_FOOD);
                barryButton.setClickListener(clickFactory);
            }

            // ActivatedProduction and PersonInHouse are only registered here. Any listeners they
            // get are attached elsewhere.
            final UIElement menu = UIFactory.create(readLines(context, folder + "production_activated.txt"));
            menu.enabled = true;
            menu.priority = 1;
            addNamedControl("ActivatedProduction", menu);

            // PersonInHouse is registered at priority 4.
            final UIElement person = UIFactory.create(readLines(context, folder + "person_in_house.txt"));
            person.enabled = true;
            person.priority = 4;
            addNamedControl("PersonInHouse", person);

            // Registered with enabled false.
            final UIElement conntructorMode = UIFactory.create(readLines(context, folder + "constructor_mode_title.txt"));
            conntructorMode.enabled = false;
            conntructorMode.priority = 4;
            addNamedControl("ConstructorModeTitle", conntructorMode);

            // If Title is present, it must be a UIText. It is scaled by 0.85, the same factor that
            // update() passes to CommonHelper.applyScale.
            UIElement consTitle = conntructorMode.findById("Title");
            if (consTitle != null) {
                ((UIText) consTitle).applyScale(0.85f);
            }

            // The three inactive-building windows (mine, fabrique, attraction) each close through
            // the status handler. The attraction layout names its button CloseBtn, the other two
            // CloseButton.
            UIElement mineWindow = UIFactory.create(readLines(context, folder + "mine_inactive.txt"));
            mineWindow.enabled = true;
            mineWindow.priority = 3;
            addNamedControl("MineInactive", mineWindow);

            UIElement btnMc = mineWindow.findById("CloseButton");
            if (btnMc != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(mineWindow);
                btnMc.setClickListener(clickFactory);
            }

            UIElement fabriqueWindow = UIFactory.create(readLines(context, folder + "fabrique_inactive.txt"));
            fabriqueWindow.enabled = true;
            fabriqueWindow.priority = 3;
            addNamedControl("FabriqueInactive", fabriqueWindow);

            UIElement btnFc = fabriqueWindow.findById("CloseButton");
            if (btnFc != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(fabriqueWindow);
                btnFc.setClickListener(clickFactory);
            }

            UIElement attractionWindow = UIFactory.create(readLines(context, folder + "attraction_inactive.txt"));
            attractionWindow.enabled = true;
            attractionWindow.priority = 3;
            addNamedControl("AttractionInactive", attractionWindow);

            UIElement btnAc = attractionWindow.findById("CloseBtn");
            if (btnAc != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(attractionWindow);
                btnAc.setClickListener(clickFactory);
            }

            // At priority 6, the upgrade window sits above the priority-3 building windows. Both
            // of its close controls use plain ICloseClick.
            UIElement upgradeWindow = UIFactory.create(readLines(context, folder + "upgrade_building.txt"));
            upgradeWindow.enabled = true;
            upgradeWindow.priority = 6;
            addNamedControl("UpgradeBuilding", upgradeWindow);

            UIElement btnUc = upgradeWindow.findById("CloseButton");
            if (btnUc != null) {
                ICloseClick clickFactory = new ICloseClick(upgradeWindow);
                btnUc.setClickListener(clickFactory);
            }

            // NullWindow in the upgrade layout closes the same window as CloseButton.
            UIElement nwndw6 = upgradeWindow.findById("NullWindow");
            if (nwndw6 != null) {
                ICloseClick clickFactory = new ICloseClick(upgradeWindow);
                nwndw6.setClickListener(clickFactory);
            }

            // FinalizeBuilding and BuyLocations both close through CloseBtn with the status
            // handler.
            UIElement finalizeWindow = UIFactory.create(readLines(context, folder + "finalize_building.txt"));
            finalizeWindow.enabled = true;
            finalizeWindow.priority = 3;
            addNamedControl("FinalizeBuilding", finalizeWindow);

            UIElement btnFc2 = finalizeWindow.findById("CloseBtn");
            if (btnFc2 != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(finalizeWindow);
                btnFc2.setClickListener(clickFactory);
            }

            // BuyLocations is set up the same way as FinalizeBuilding.
            UIElement blfinalizeWindow = UIFactory.create(readLines(context, folder + "buy_locations.txt"));
            blfinalizeWindow.enabled = true;
            blfinalizeWindow.priority = 3;
            addNamedControl("BuyLocations", blfinalizeWindow);

            UIElement btnFc3 = blfinalizeWindow.findById("CloseBtn");
            if (btnFc3 != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(blfinalizeWindow);
                btnFc3.setClickListener(clickFactory);
            }

            // The settings window starts inactive at priority 1. It is opened by SettingsButton1,
            // wired below.
            final UIElement settingsWindow = UIFactory.create(readLines(context, folder + "settings.txt"));
            settingsWindow.active = false;
            settingsWindow.enabled = true;
            settingsWindow.priority = 1;

            addNamedControl("SettingsWindow", settingsWindow);
            // SettingsB1 toggles sound through IOnOffSoundClick.
            UIElement snd = settingsWindow.findById("SettingsB1");
            if (snd != null) {
                IOnOffSoundClick clickFactory = new IOnOffSoundClick();
                snd.setClickListener(clickFactory);
            }
            // The tumbler shows the inverse of the stored flag. Sound on, which is the default
            // when the key is missing, leaves SettingsB1 unchecked, and sound off checks it.
            // SettingsB1 must exist as a UITumbler, because the casts fall outside the null check.
            SharedPreferences sPref = RunGame.getInstance().getSharedPreferences("sound", Context.MODE_PRIVATE);
            boolean sound = sPref.getBoolean("sound", true);
            if (sound)
                ((UITumbler) snd).checked = false;
            else
                ((UITumbler) snd).checked = true;

            // SettingsB2, SettingsB3 and SettingsB4 get ControlOkClick, ResumeGameClick and
            // ControlCloseClick, each built with this manager.
            UIElement closeButton10 = settingsWindow.findById("SettingsB2");
            if (closeButton10 != null) {
                ControlOkClick clickFactory = new ControlOkClick(this);
                closeButton10.setClickListener(clickFactory);
            }

            UIElement recoveryB3 = settingsWindow.findById("SettingsB3");
            if (recoveryB3 != null) {
                ResumeGameClick factory = new ResumeGameClick(this);
                recoveryB3.setClickListener(factory);
            }

            UIElement zoomOutB4 = settingsWindow.findById("SettingsB4");
            if (zoomOutB4 != null) {
                ControlCloseClick factory = new ControlCloseClick(this);
                zoomOutB4.setClickListener(factory);
            }

            // The settings button strip starts inactive on layer 1 like the other main strips.
            final UIElement settingsButtonMain = UIFactory.create(readLines(context, folder + "settings_button.txt"));
            settingsButtonMain.active = false;
            settingsButtonMain.enabled = true;
            settingsButtonMain.priority = 1;
            settingsButtonMain.layer = 1;

            addNamedControl("SettingsButton", settingsButtonMain);

            // SettingsWindow was registered above, so getControl finds it here. Moving this block
            // before that registration would give IOpenClick a null target.
            UIElement settingsButton1 = settingsButtonMain.findById("SettingsButton1");
            if (settingsButton1 != null) {
                IOpenClick clickFactory = new IOpenClick(getControl("SettingsWindow"));
                settingsButton1.setClickListener(clickFactory);
            }

            // The child id ElraVoButton is looked up as it stands and given IOpenGICenter.
            UIElement GIButton = settingsButtonMain.findById("ElraVoButton");
            if (GIButton != null) {
                IOpenGICenter clickFactory = new IOpenGICenter();
                GIButton.setClickListener(clickFactory);
            }

            // At priority 9, this window triggers the 0.85 scale in update() while it is active.
            final UIElement buyGoldWindow = UIFactory.create(readLines(context, folder + "buy_gold_window.txt"));
            buyGoldWindow.enabled = true;
            buyGoldWindow.priority = 9;
            addNamedControl("BuyGoldWindow", buyGoldWindow);

            UIElement btnBGW = buyGoldWindow.findById("CloseBtn");
            if (btnBGW != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(buyGoldWindow);
                btnBGW.setClickListener(clickFactory);
            }

            // Category1, Category2 and Category3 reopen this window with the mice food, soft
            // currency and hard currency constants, an order different from the status bar
            // buttons.
            UIElement category1 = buyGoldWindow.findById("Category1");
            if (category1 != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_MICE_FOOD);
                category1.setClickListener(clickFactory);
            }
            UIElement category2 = buyGoldWindow.findById("Category2");
            if (category2 != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY);
                category2.setClickListener(clickFactory);
            }
            UIElement category3 = buyGoldWindow.findById("Category3");
            if (category3 != null) {
                IOpenBuyGoldWindow clickFactory = new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY);
                category3.setClickListener(clickFactory);
            }

            // The constructor panel is registered at priority 0 with no layer set here.
            final UIElement constructor = UIFactory.create(readLines(context, folder + "constructor.txt"));
            constructor.enabled = true;
            constructor.priority = 0;
            addNamedControl("Constructor", constructor);
            UIButton closeButton;
            // ConstructorB1 and ConstructorB3 must be UIButton if present, because of the casts.
            // B1 is also kept in GameState.constructorConfirmButton.
            UIButton cnscrB1 = (UIButton) constructor.findById("ConstructorB1");
            if (cnscrB1 != null) {
                GameState.constructorConfirmButton = cnscrB1;
                cnscrB1.setClickListener(new IBuildClick());
            }

            // ConstructorB3 leaves constructor mode through IShowNormalStateClick, the same
            // handler as the shop back button.
            closeButton = (UIButton) constructor.findById("ConstructorB3");
            if (closeButton != null) {
                IShowNormalStateClick closeFactory = new IShowNormalStateClick();
                closeButton.setClickListener(closeFactory);
            }

            // Confirm is registered at the top priority 10 with no listeners here.
            UIElement conf = UIFactory.create(readLines(context, folder + "confirm.txt"));
            conf.enabled = true;
            conf.priority = 10;
            addNamedControl("Confirm", conf);

            // InformationCloseButton1 closes the information window with a plain ICloseClick.
            final UIElement wndInformation = UIFactory.create(readLines(context, folder + "information_window.txt"));
            wndInformation.enabled = true;
            wndInformation.priority = 4;
            addNamedControl("InformationWindow", wndInformation);

            // The information layout uses its own close id, InformationCloseButton1, not CloseBtn
            // or CloseButton.
            UIElement butInformation = wndInformation.findById("InformationCloseButton1");
            if (butInformation != null) {
                ICloseClick closeFactory = new ICloseClick(wndInformation);
                butInformation.setClickListener(closeFactory);
            }

            // The mouse bubble at priority 1 closes through its own CloseBtn.
            final UIElement bubble = UIFactory.create(readLines(context, folder + "mouse_bubble.txt"));
            bubble.enabled = true;
            bubble.priority = 1;
            addNamedControl("MouseBubble", bubble);

            UIElement btnClBubble = bubble.findById("CloseBtn");
            if (btnClBubble != null) {
                ICloseClick clickFactory = new ICloseClick(bubble);
                btnClBubble.setClickListener(clickFactory);
            }

            // DailyBonusWindow sits on layer 1 with no listeners here, so the status and transient
            // close methods hide it.
            UIElement dailyBonus = UIFactory.create(readLines(context, folder + "daily_bonus_window.txt"));
            dailyBonus.enabled = true;
            dailyBonus.priority = 4;
            dailyBonus.layer = 1;
            addNamedControl("DailyBonusWindow", dailyBonus);

            // On layer 0, the experience bar is deactivated by closeWindows, closeTransientWindows
            // and processWindowStates, and it counts as blocking while active.
            final UIElement experienceBar = UIFactory.create(readLines(context, folder + "experience.txt"));
            experienceBar.enabled = true;
            experienceBar.priority = 1;
            experienceBar.layer = 0;
            addNamedControl("ExperienceWindow", experienceBar);

            // Only the NullWindow child of CharacterNeeds gets a listener, and it closes the
            // window with the status handler.
            final UIElement characterNeedsWindow = UIFactory.create(readLines(context, folder + "character_needs.txt"));
            characterNeedsWindow.enabled = true;
            characterNeedsWindow.priority = 3;
            characterNeedsWindow.layer = 0;
            addNamedControl("CharacterNeeds", characterNeedsWindow);

            // CharacterNeeds has no CloseBtn or CloseButton lookup, so NullWindow is its only
            // close path set up here.
            UIElement cnwndw = characterNeedsWindow.findById("NullWindow");
            if (cnwndw != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(characterNeedsWindow);
                cnwndw.setClickListener(clickFactory);
            }

            // ExpeditionWindow and KeeperWindow both sit on layer 0 and close through CloseBtn
            // with the status handler.
            final UIElement expeditionBox = UIFactory.create(readLines(context, folder + "expedition.txt"));
            expeditionBox.enabled = true;
            expeditionBox.priority = 3;
            expeditionBox.layer = 0;
            addNamedControl("ExpeditionWindow", expeditionBox);

            UIElement btnExpB = expeditionBox.findById("CloseBtn");
            if (btnExpB != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(expeditionBox);
                btnExpB.setClickListener(clickFactory);
            }

            // KeeperWindow is placed at priority 4, one above ExpeditionWindow.
            final UIElement keeperWnd = UIFactory.create(readLines(context, folder + "keeper_window.txt"));
            keeperWnd.enabled = true;
            keeperWnd.priority = 4;
            keeperWnd.layer = 0;
            addNamedControl("KeeperWindow", keeperWnd);

            UIElement btnKpB = keeperWnd.findById("CloseBtn");
            if (btnKpB != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(keeperWnd);
                btnKpB.setClickListener(clickFactory);
            }

            // The four adventure books share one setup: priority 3, layer 0, CloseButton closing
            // the book with the status handler, and BackButton with IBackAdventure.
            UIElement adventureBook = UIFactory.create(readLines(context, folder + "adventure_book.txt"));
            adventureBook.enabled = true;
            adventureBook.priority = 3;
            adventureBook.layer = 0;
            addNamedControl("AdventureBook", adventureBook);

            UIElement adventureCloseButton = adventureBook.findById("CloseButton");
            if (adventureCloseButton != null) {
                ICloseAndShowStatusClick closeFactory = new ICloseAndShowStatusClick(adventureBook);
                adventureCloseButton.setClickListener(closeFactory);
            }

            UIElement adventureBackButton = adventureBook.findById("BackButton");
            if (adventureBackButton != null) {
                IBackAdventure backFactory = new IBackAdventure();
                adventureBackButton.setClickListener(backFactory);
            }

            UIElement adventureBook2 = UIFactory.create(readLines(context, folder + "adventure_book2.txt"));
            adventureBook2.enabled = true;
            adventureBook2.priority = 3;
            adventureBook2.layer = 0;
            addNamedControl("AdventureBook2", adventureBook2);

            UIElement adventure2CloseButton = adventureBook2.findById("CloseButton");
            if (adventure2CloseButton != null) {
                ICloseAndShowStatusClick closeFactory = new ICloseAndShowStatusClick(adventureBook2);
                adventure2CloseButton.setClickListener(closeFactory);
            }

            UIElement adventure2BackButton = adventureBook2.findById("BackButton");
            if (adventure2BackButton != null) {
                IBackAdventure backFactory = new IBackAdventure();
                adventure2BackButton.setClickListener(backFactory);
            }

            UIElement adventureBook3 = UIFactory.create(readLines(context, folder + "adventure_book3.txt"));
            adventureBook3.enabled = true;
            adventureBook3.priority = 3;
            adventureBook3.layer = 0;
            addNamedControl("AdventureBook3", adventureBook3);

            UIElement adventure3CloseButton = adventureBook3.findById("CloseButton");
            if (adventure3CloseButton != null) {
                ICloseAndShowStatusClick closeFactory = new ICloseAndShowStatusClick(adventureBook3);
                adventure3CloseButton.setClickListener(closeFactory);
            }

            UIElement adventure3BackButton = adventureBook3.findById("BackButton");
            if (adventure3BackButton != null) {
                IBackAdventure backFactory = new IBackAdventure();
                adventure3BackButton.setClickListener(backFactory);
            }

            // The fourth book must be a UIAdventureWindow because of the cast. Its buttons are
            // laid out before it is registered.
            UIAdventureWindow adventureBook4 = (UIAdventureWindow) UIFactory.create(readLines(context, folder + "adventure_book4.txt"));
            adventureBook4.enabled = true;
            adventureBook4.priority = 3;
            adventureBook4.layer = 0;
            adventureBook4.layoutButtons();
            addNamedControl("AdventureBook4", adventureBook4);

            UIElement adventure40CloseButton = adventureBook4.findById("CloseButton");
            if (adventure40CloseButton != null) {
                ICloseAndShowStatusClick closeFactory = new ICloseAndShowStatusClick(adventureBook4);
                adventure40CloseButton.setClickListener(closeFactory);
            }

            UIElement adventure40BackButton = adventureBook4.findById("BackButton");
            if (adventure40BackButton != null) {
                IBackAdventure backFactory = new IBackAdventure();
                adventure40BackButton.setClickListener(backFactory);
            }

            // Both recipe windows leave the layer unset here and close through CloseBtn with plain
            // ICloseClick.
            UIElement adventureRecipeWindow = UIFactory.create(readLines(context, folder + "adventure_recipe.txt"));
            adventureRecipeWindow.enabled = true;
            adventureRecipeWindow.priority = 3;
            addNamedControl("AdventureRecipe", adventureRecipeWindow);

            UIElement recipeCloseBtn = adventureRecipeWindow.findById("CloseBtn");
            if (recipeCloseBtn != null) {
                ICloseClick clickFactory = new ICloseClick(adventureRecipeWindow);
                recipeCloseBtn.setClickListener(clickFactory);
            }

            // AdventureRecipeNew repeats the setup of AdventureRecipe under its own layout file
            // and name.
            UIElement adventureRecipeWindowNew = UIFactory.create(readLines(context, folder + "adventure_recipe_new.txt"));
            adventureRecipeWindowNew.enabled = true;
            adventureRecipeWindowNew.priority = 3;
            addNamedControl("AdventureRecipeNew", adventureRecipeWindowNew);

            UIElement recipeNewCloseBtn = adventureRecipeWindowNew.findById("CloseBtn");
            if (recipeNewCloseBtn != null) {
                ICloseClick clickFactory = new ICloseClick(adventureRecipeWindowNew);
                recipeNewCloseBtn.setClickListener(clickFactory);
            }

            // SellResourceWindow and RandomItemWindow sit at priority 9 on layer 0, so they
            // trigger the update() scale while active and are closed by the layer-0 close methods.
            final UIElement sellResource = UIFactory.create(readLines(context, folder + "sell_res.txt"));
            sellResource.enabled = true;
            sellResource.priority = 9;
            sellResource.layer = 0;
            addNamedControl("SellResourceWindow", sellResource);

            UIElement selResourceCl = sellResource.findById("CloseBtn");
            if (selResourceCl != null) {
                ICloseClick clickFactory = new ICloseClick(sellResource);
                selResourceCl.setClickListener(clickFactory);
            }

            // Both RandomItemWindow listeners are created the same way.
            final UIElement randomItemWindow = UIFactory.create(readLines(context, folder + "random_item_window.txt"));
            randomItemWindow.enabled = true;
            randomItemWindow.priority = 9;
            randomItemWindow.layer = 0;
            addNamedControl("RandomItemWindow", randomItemWindow);

            UIElement randomItemCl = randomItemWindow.findById("CloseBtn");
            if (randomItemCl != null) {
                ICloseClick clickFactory = new ICloseClick(randomItemWindow);
                randomItemCl.setClickListener(clickFactory);
            }
            // ExcBtn gets the same close handler as CloseBtn.
            UIElement randomItemExc = randomItemWindow.findById("ExcBtn");
            if (randomItemExc != null) {
                ICloseClick clickFactory = new ICloseClick(randomItemWindow);
                randomItemExc.setClickListener(clickFactory);
            }


            // This top-level control, named NullWindow, is separate from the NullWindow children
            // looked up inside other windows.
            UIElement nullWindow = UIFactory.create(readLines(context, folder + "null_window.txt"));
            nullWindow.enabled = true;
            nullWindow.priority = 0;
            addNamedControl("NullWindow", nullWindow);

            // Explication is registered disabled at priority 9. Its NullWindow child closes it.
            final UIElement explication = UIFactory.create(readLines(context, folder + "explication.txt"));
            explication.enabled = false;
            explication.priority = 9;
            addNamedControl("Explication", explication);

            UIElement expWindow = explication.findById("NullWindow");
            if (expWindow != null) {
                ICloseClick clickFactory = new ICloseClick(explication);
                expWindow.setClickListener(clickFactory);
            }

            // ExplicationBottom is registered disabled at priority 10 with no listeners here.
            final UIElement explicationBottom = UIFactory.create(readLines(context, folder + "explication_bottom.txt"));
            explicationBottom.enabled = false;
            explicationBottom.priority = 10;
            addNamedControl("ExplicationBottom", explicationBottom);

            // SearchingWindow closes through CloseButton with a plain ICloseClick.
            final UIElement searchingWindow = UIFactory.create(readLines(context, folder + "searching_window.txt"));
            searchingWindow.enabled = true;
            searchingWindow.priority = 4;
            searchingWindow.layer = 0;
            addNamedControl("SearchingWindow", searchingWindow);

            UIElement btnSrcB = searchingWindow.findById("CloseButton");
            if (btnSrcB != null) {
                ICloseClick clickFactory = new ICloseClick(searchingWindow);
                btnSrcB.setClickListener(clickFactory);
            }

            // In the screenshot window, CloseButton is given ISaveScreenClick with 0 instead of a
            // close handler.
            final UIElement screenShotWindow = UIFactory.create(readLines(context, folder + "screen.txt"));
            screenShotWindow.enabled = true;
            screenShotWindow.priority = 3;
            screenShotWindow.layer = 0;
            addNamedControl("ScreenshotWindow", screenShotWindow);

            UIElement btnSS = screenShotWindow.findById("CloseButton");
            if (btnSS != null) {
                // Of all the CloseButton listeners set up here, this is the only one that is not a
                // close handler.
                ISaveScreenClick clickFactory = new ISaveScreenClick(0);
                btnSS.setClickListener(clickFactory);
            }

            // RegisterCode and ShowCode share one setup: priority 3, layer 0, and CloseButton with
            // the status handler.
            final UIElement registerC = UIFactory.create(readLines(context, folder + "register_code.txt"));
            registerC.enabled = true;
            registerC.priority = 3;
            registerC.layer = 0;
            addNamedControl("RegisterCode", registerC);

            UIElement regCloseBtn = registerC.findById("CloseButton");
            if (regCloseBtn != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(registerC);
                regCloseBtn.setClickListener(clickFactory);
            }

            // ShowCode is set up the same way as RegisterCode.
            final UIElement codeShow = UIFactory.create(readLines(context, folder + "show_code.txt"));
            codeShow.enabled = true;
            codeShow.priority = 3;
            codeShow.layer = 0;
            addNamedControl("ShowCode", codeShow);

            UIElement codeCloseBtn = codeShow.findById("CloseButton");
            if (codeCloseBtn != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(codeShow);
                codeCloseBtn.setClickListener(clickFactory);
            }

            // RefPromoAward's Ok button uses ICloseAndAuthorize, as in the level-up and quest
            // final windows.
            final UIElement refPromoAw = UIFactory.create(readLines(context, folder + "ref_promo_award.txt"));
            refPromoAw.enabled = true;
            refPromoAw.priority = 3;
            refPromoAw.layer = 0;
            addNamedControl("RefPromoAward", refPromoAw);

            UIElement refPromoBtn = refPromoAw.findById("Ok");
            if (refPromoBtn != null) {
                ICloseAndAuthorize clickFactory = new ICloseAndAuthorize(refPromoAw);
                refPromoBtn.setClickListener(clickFactory);
            }
            /*
            Chest Award
             */
            final UIElement chestAward = UIFactory.create(readLines(context, folder + "chest_award.txt"));
            // Layer is left unset here.
            chestAward.enabled = true;
            chestAward.priority = 3;
            addNamedControl("ChestAward", chestAward);

            UIElement chestAwardNull = chestAward.findById("NullWnd");
            if (chestAwardNull != null) {
                ICloseAndShowStatusClick clickFactory = new ICloseAndShowStatusClick(chestAward);
                chestAwardNull.setClickListener(clickFactory);
            }

            // NullWnd closes the chest award with the status handler, while OkBtn uses
            // ICloseAndShowShopChest bound to the same window.
            UIElement chestAwardBtn = chestAward.findById("OkBtn");
            if (chestAwardBtn != null) {
                ICloseAndShowShopChest clickFactory = new ICloseAndShowShopChest(chestAward);
                chestAwardBtn.setClickListener(clickFactory);
            }
        }

    }


    /**
     * A shortcut for queueNamedControl with a null control name
     */
    public void queueControl(UIElement newControl) {
        // This only appends to addQueue under its lock. The control reaches layers on the next
        // update(), so getControl and the hit tests do not see it before then.
        AddableControl a = new AddableControl(newControl, false, null);
        synchronized (addQueue) {
            addQueue.add(a);
        }
    }

    /**
     * Queues a name / control pair and applies the addition on the next update
     */
    public void queueNamedControl(String label, UIElement newControl) {
        // The name is set on the control at once, although the name index is only updated when the
        // queue is applied.
        newControl.name = label;
        AddableControl a = new AddableControl(newControl, false, label);
        synchronized (addQueue) {
            addQueue.add(a);
        }
    }

    /**
     * Asks controls in the same top-down order as hitTest, using onTouchUp. The first true answer
     * ends the search.
     */
    public boolean isOverControl(PointF coords) {
        synchronized (layers) {
            Object[] key = layers.keySet().toArray();
            for (int i = key.length - 1; i >= 0; i--) // for each priority
            {
                ArrayList list = (ArrayList) layers.get((Integer) key[i]);
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (((UIElement) list.get(j)).onTouchUp(coords))
                        return true;
                }
            }
            return false;
        }
    }

    public void animateLoot() {
        // Only the priority-0 list is scanned, as a copy. This needs a priority-0 list to exist,
        // which loadWindows creates by registering AccelerateBubble; without one, the ArrayList
        // copy constructor receives null and throws.
        for (UIElement u : new ArrayList<UIElement>((ArrayList) layers.get(0))) {
            synchronized (u) {
                // Matches exact class UILoot only, so a subclass of UILoot on layer 4 is skipped.
                if ((u.layer == 4) && (u.getClass().equals(UILoot.class))) {
                    UILoot lt = (UILoot) u;
                    lt.collect();
                }
            }
        }
    }

    /**
     * Inserts at index 0. Within its priority, the control is drawn first, beneath the others, and
     * is asked last by the hit tests.
     */
    public void addControlFront(UIElement newControl) {
        synchronized (layers) {
            if (layers.containsKey(newControl.priority)) {
                ((ArrayList) layers.get(newControl.priority)).add(0, newControl);
            } else {
                ArrayList arraylst = new ArrayList();
                arraylst.add(0, newControl);
                layers.put(newControl.priority, arraylst);
            }
        }
    }

    /**
     * Works like addNamedControl except for head insertion.
     */
    public void addNamedControlFront(String label, UIElement newControl) {
        newControl.name = label;
        synchronized (layers) {
            if (layers.containsKey(newControl.priority)) {
                ((ArrayList) layers.get(newControl.priority)).add(0, newControl);
            } else {
                ArrayList arraylst = new ArrayList();
                arraylst.add(0, newControl);
                layers.put(newControl.priority, arraylst);
            }
        }
        synchronized (controlsByName) {
            controlsByName.put(label, newControl);
        }
        // The same windowToShow replay as addNamedControl, so a window requested before it was
        // queued is shown once it is added at the front.
        if ((GameState.windowToShow != null) && (GameState.windowToShow.equals(label)))
        {
            if (GameState.childToShow == null)
                CommonHelper.showWindow(newControl);
            else {
                if (newControl.findById(GameState.childToShow) != null)
                    CommonHelper.showWindow(newControl.findById(GameState.childToShow));
            }
        }
    }

    /**
     * Same top-down walk as hitTest, using onTouchMove. True means some control claimed the move.
     */
    public boolean isPointOnControl(PointF coords) {
        synchronized (layers) {
            Object[] key = layers.keySet().toArray();
            for (int i = key.length - 1; i >= 0; i--) // for each priority
            {
                ArrayList list = (ArrayList) layers.get((Integer) key[i]);
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (((UIElement) list.get(j)).onTouchMove(coords))
                        return true;
                }
            }
            return false;
        }
    }

    public void collectLoot() {
        // Iterates a copy of the priority-0 list, so removing entries from the live list inside
        // the loop does not break the loop. The same priority-0 precondition as animateLoot
        // applies.
        for (UIElement u : new ArrayList<UIElement>((ArrayList) layers.get(0))) {
            synchronized (u) {
                // Only layer-4 controls of exact class UILoot are collected.
                if ((u.layer == 4) && (u.getClass().equals(UILoot.class))) {
                    UILoot lt = (UILoot) u;
                    // The resource is credited through CommonHelper.changeResource with the loot's
                    // type and value. The control is then removed directly from the live list,
                    // bypassing removeQueue, and the name index is not changed.
                    CommonHelper.changeResource(lt.resource.type, lt.resource.getValue());
                    ((ArrayList) layers.get(0)).remove(u);
                }
            }
        }
    }

    public void queueControlFront(UIElement newControl) {
        // The true flag makes applyPendingChanges insert the control at the head of its priority
        // list.
        AddableControl a = new AddableControl(newControl, true, null);
        synchronized (addQueue) {
            addQueue.add(a);
        }
    }

    /**
     * Same as queueNamedControl except for head insertion when the queue is applied.
     */
    public void queueNamedControlFront(String label, UIElement newControl) {
        newControl.name = label;
        AddableControl a = new AddableControl(newControl, true, label);
        synchronized (addQueue) {
            addQueue.add(a);
        }
    }

    /**
     * All removals and additions done outside the main update loop are
     * queued in addQueue and removeQueue, these lists are processed
     * from the main loop
     */
    public synchronized void removePendingControls() {
        // Shares this object's monitor with applyPendingChanges, so removals and additions never
        // run at the same time.
        if ((removeQueue != null) && (removeQueue.size() > 0)) {
            synchronized (removeQueue) {
                // Each queued control is removed from every priority list, whatever priority it
                // was filed under. Null entries are skipped.
                for (UIElement u : (List<UIElement>) removeQueue) {
                    if (u != null) {
                        Set set = layers.entrySet();
                        Iterator i = set.iterator();
                        while (i.hasNext())
                        {
                            Map.Entry me = (Map.Entry) i.next();
                            ((ArrayList) me.getValue()).remove(u);
                        }

                        // The name index entry is dropped by the control's name. A control whose
                        // name is null only leaves layers.
                        if (controlsByName.containsKey(u.name))
                            controlsByName.remove(u.name);
                    }
                }
                // The queue is cleared only after every entry has been processed, still under its
                // lock.
                removeQueue.clear();
            }
        }
    }

    public void queueRemoval(UIElement control) {
        // Null is accepted here and skipped later by removePendingControls.
        synchronized (removeQueue) {
            removeQueue.add(control); //processed in update()
        }
    }

    /**
     * Closes active windows on layers 0, 5, 6, 7 and 8; returns true if any was closed
     */
    public boolean closeWindows() {
        // changed becomes true when at least one control on layers 0, 5, 6, 7 or 8 was active.
        boolean changed = false;

        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj : arraylst) {
                synchronized (obj) {
                    UIElement u = (UIElement) obj;
                    // An active AccelerateBubble is scheduled for detach whatever its layer, and
                    // it must be a UIWindow for the cast.
                    if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("AccelerateBubble"))) {
                        ((UIWindow) u).scheduleDetach();
                    }
                    // Checks run in a fixed order: the layer-0, 8 and 7 checks, then 5 and 6. A
                    // control can match only one of them, since it has one layer.
                    if ((u != null) && (u.layer == 0) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    if ((u != null) && (u.layer == 8) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    if ((u != null) && (u.layer == 7) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    // A layer-5 control gets the same DialogWindow check as layer 6.
                    if ((u != null) && (u.layer == 5) && (u.active)) {

                        // For a DialogWindow, the QuestEvent is raised before deactivation, while
                        // the control is still active.
                        if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("DialogWindow"))) {
                            QuestEvent e = new QuestEvent(6, 1, "DialogWindow", u.identifier, u, null, null);
                            QuestEventHandler.handleEvent(e);
                        }
                        u.deactivate();
                        // Every active layer-5 control is followed by popPending with its
                        // priority, after it is deactivated.
                        ControlHelper.popPending(u.priority);
                        changed = true;
                    }
                    // Layer 6 gets the same DialogWindow event and deactivation as layer 5, but no
                    // popPending call.
                    if ((u != null) && (u.layer == 6) && (u.active)) {
                        if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("DialogWindow"))) {
                            QuestEvent event = new QuestEvent(6, 1, "DialogWindow", u.identifier, u, null, null);
                            QuestEventHandler.handleEvent(event);
                        }
                        u.deactivate();
                        changed = true;
                    }
                }
            }
        }

        return changed;
    }

    /**
     * Closes active windows on layers 1 and 2; returns true if any was closed
     */
    public boolean closeStatusWindows() {
        // changed becomes true when at least one control on layer 1 or 2 was active.
        boolean changed = false;

        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj : arraylst) {
                synchronized (obj) {
                    UIElement u = (UIElement) obj;
                    // In loadWindows, layer 1 holds the status bar, the main button strips and the
                    // daily bonus window, and layer 2 holds the quest icon column.
                    if ((u != null) && (u.layer == 1) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    // Each control is checked for both layers, but only the check matching its
                    // layer can fire.
                    if ((u != null) && (u.layer == 2) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                }
            }
        }

        return changed;
    }

    /**
     * Closes active windows on layers 0, 1, 2, 7 and 8; returns true if one on layers 0, 7 or 8 was closed
     */
    public boolean closeTransientWindows() {

        // changed reports only layers 0, 7 and 8, even though layers 1 and 2 are closed as well.
        boolean changed = false;

        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj : arraylst) {
                synchronized (obj) {
                    UIElement u = (UIElement) obj;
                    if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("AccelerateBubble"))) {
                        ((UIWindow) u).scheduleDetach();
                    }
                    // The same layer-0, 8 and 7 handling as closeWindows, without the DialogWindow
                    // event and the layer-5 and layer-6 handling.
                    if ((u != null) && (u.layer == 0) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    if ((u != null) && (u.layer == 8) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }
                    if ((u != null) && (u.layer == 7) && (u.active)) {
                        u.deactivate();
                        changed = true;
                    }

                    // Layers 1 and 2 are hidden too, but they leave changed alone.
                    if ((u != null) && (u.layer == 1) && (u.active)) {
                        u.deactivate();
                    }
                    if ((u != null) && (u.layer == 2) && (u.active)) {
                        u.deactivate();
                    }
                }
            }
        }

        return changed;
    }

    /**
     * Deactivates every control
     */
    public void closeAllWindows() {

        // Walks every priority list, as a copy, and takes each control's monitor before changing
        // it.
        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj : arraylst) {
                synchronized (obj) {
                    UIElement u = (UIElement) obj;
                    if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("AccelerateBubble"))) {
                        ((UIWindow) u).scheduleDetach();
                    }

                    if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("DialogWindow"))) {
                        QuestEvent event = new QuestEvent(6, 1, "DialogWindow", u.identifier, u, null, null);
                        QuestEventHandler.handleEvent(event);
                    }

                    // Every control is deactivated, whether active or not, after the bubble detach
                    // and the dialog QuestEvent have run for that control.
                    u.deactivate();

                }
            }
        }

    }

    /**
     * Returns true if an active control lies outside layers 1 to 4
     */
    public boolean hasBlockingWindow() {
        // Returns at the first match, so later controls are not checked once one blocking control
        // is found.
        Set set = layers.entrySet();
        Iterator i = set.iterator();
        ArrayList arraylst;
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            arraylst = new ArrayList((ArrayList) me.getValue());

            for (Object obj : arraylst) {
                synchronized (obj) {
                    UIElement u = (UIElement) obj;
                    // Uses isInActiveTree rather than the active flag alone. A control on layer 0,
                    // on 5 or higher, or on a negative layer counts as blocking: an active boost
                    // window on layer 0 returns true, the status bar on layer 1 does not.
                    if (u.isInActiveTree()) {
                        if ((u.layer != 1) && (u.layer != 4) && (u.layer != 2) && (u.layer != 3)) return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Unless GameState.gameMode is 1, closes active windows on layers 0, 5, 7 and 8
     * and refreshes the controls on layer 1
     */
    public boolean processWindowStates() {
        // changed is true when a control on layer 0, 5, 7 or 8 was active and got closed.
        boolean changed = false;

        // In game mode 1 nothing is closed and false is returned.
        if (GameState.gameMode != 1) {


            Set set = layers.entrySet();
            Iterator i = set.iterator();
            ArrayList arraylst;
            while (i.hasNext())
            {
                Map.Entry me = (Map.Entry) i.next();
                arraylst = new ArrayList((ArrayList) me.getValue());


                for (Object obj : arraylst) {
                    synchronized (obj) {
                        UIElement u = (UIElement) obj;
                        // The bubble detach happens here as in the other close methods.
                        if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("AccelerateBubble"))) {
                            ((UIWindow) u).scheduleDetach();
                        }
                        if ((u != null) && (u.layer == 0) && (u.active)) {
                            u.deactivate();
                            changed = true;
                        }
                        if ((u != null) && (u.layer == 8) && (u.active)) {
                            u.deactivate();
                            changed = true;
                        }
                        // Layer 6 is not handled here, unlike in closeWindows, and a DialogWindow
                        // on layer 7 also raises the QuestEvent.
                        if ((u != null) && (u.layer == 7) && (u.active)) {
                            if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("DialogWindow"))) {
                                QuestEvent event = new QuestEvent(6, 1, "DialogWindow", u.identifier, u, null, null);
                                QuestEventHandler.handleEvent(event);
                            }
                            u.deactivate();
                            changed = true;
                        }
                        // Layer-5 handling matches closeWindows: the DialogWindow event, then
                        // deactivate, then popPending.
                        if ((u != null) && (u.layer == 5) && (u.active)) {
                            if ((u != null) && (u.active) && (u.name != null) && (u.name.equals("DialogWindow"))) {
                                QuestEvent event = new QuestEvent(6, 1, "DialogWindow", u.identifier, u, null, null);
                                QuestEventHandler.handleEvent(event);
                            }
                            u.deactivate();
                            // As in closeWindows, each closed layer-5 control is followed by
                            // popPending with its priority.
                            ControlHelper.popPending(u.priority);
                            changed = true;
                        }
                        // refreshMainButtons runs once for each layer-1 control met, active or
                        // not, when gameMode is 0 and no save is running. It can therefore run
                        // several times in one pass.
                        if ((u != null) && (u.layer == 1)) {
                            if (GameState.gameMode == 0 && !GameState.isSaving) {
                                ControlHelper.refreshMainButtons();
                            }
                            if (GameState.gameMode == 1) {
                                ControlHelper.showConstructorMenu((ObjectPosition) null);


                            }
                        }
                    }
                }
            }
        }
        // Stays false in game mode 1 and when nothing on the handled layers was active.
        return changed;
    }

    /**
     * Lays out stacked windows (layer 2)
     */
    public void layoutStackedWindows() {
        // isFirst, y and visibleCount carry over across all priorities, so layer-2 controls form
        // one stack regardless of priority.
        boolean isFirst = true;
        float y = 0;
        int visibleCount = 0;

        Set set = layers.entrySet();
        Iterator i = set.iterator();
        List<UIElement> elements;

        // Priorities are walked in ascending order, and each list from its tail, which sets the
        // stacking order of the layer-2 controls.
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            elements = new ArrayList<UIElement>((ArrayList) me.getValue());

            // Walks a copy of each list from its tail, so within a priority the most recently
            // added layer-2 control is stacked first.
            for (int j = elements.size() - 1; j >= 0; j--) {
                synchronized (elements.get(j)) {
                    if ((elements.get(j) != null) && (elements.get(j).layer == 2)) {
                        // The first stacked control sits at topMargin, and the running y also adds
                        // topMargin once. With topMargin 10, windowSpacing 5 and heights 40 then
                        // 30, the first is placed at 10 and y becomes 55, then the second at 55
                        // and y becomes 90.
                        if (isFirst) {
                            elements.get(j).position.y = ControlConstants.topMargin;
                            y += elements.get(j).size.y + ControlConstants.windowSpacing + ControlConstants.topMargin;
                            isFirst = false;
                        } else {
                            elements.get(j).position.y = y;
                            y += elements.get(j).size.y + ControlConstants.windowSpacing;
                        }

                        // Positions are assigned even to hidden controls. The first
                        // maxVisibleWindows layer-2 controls are shown and the rest hidden; with a
                        // limit of 3, the fourth and later are deactivated. Only exact UIWindow
                        // instances go through activate and deactivate, while any other class,
                        // subclasses included, just has its active flag set.
                        if (visibleCount >= ControlConstants.maxVisibleWindows) {
                            // Hide windows beyond the visible limit
                            if (elements.get(j).getClass().equals(UIWindow.class)) {
                                ((UIWindow) elements.get(j)).deactivate();
                            } else {
                                elements.get(j).active = false;
                            }
                        } else {
                            // Show visible windows
                            if (elements.get(j).getClass().equals(UIWindow.class)) {
                                ((UIWindow) elements.get(j)).activate();
                            } else {
                                elements.get(j).active = true;
                            }
                        }
                        // Counts every layer-2 control, shown or hidden, so the limit applies to
                        // stack position rather than to what was active before.
                        visibleCount++;
                    }

                }
            }
        }
    }
}
