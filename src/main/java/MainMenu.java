/*
 * Holds the game state that the battle screen reads and writes: teams, loaded frames, portraits,
 * unit lists, battle flags, accumulated stat growth and script names. It also holds two cursor
 * sprites. As a screen it shows the item menu, a row of categories from mainMenuItems with the
 * units of the chosen one below. The arrow keys move through categories and units. Fire applies
 * the chosen unit's bonuses to the hero in slot 0, and pound returns to the game screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// The game's state, and as a screen its in-game menu.
public class MainMenu extends Canvas implements GameConstants {
  Audio audio = new Audio();
  /**
   * Built with this object during field initialization, before the constructor body has set
   * midlet.
   */
  LevelUpRule scene = new Scene(this);
  private Midlet midlet;

  private String[] leftTeam;
  private String[] rightTeam;

  private Image[] mainMenuFrames = new Image[1];
  private Image[] faceFrames = new Image[1];
  private Image[] mapFrames = new Image[1];
  private Image[] fightFrames = new Image[1];
  private Image[] runMenuFrames = new Image[1];
  private Image[] commandFrames = new Image[1];
  private Image[] backgrounds = new Image[1];
  private int backgroundIndex = 0;
  private Image[] faceIcons = new Image[2];
  Image leftPortrait;
  Image rightPortrait;
  Image pendingTarget;

  private Unit[] units;
  Unit[] medicines;
  Unit[] scrolls;
  Unit[] throwables;

  boolean victory;
  private boolean running;
  /**
   * Only added to, through the array getStats hands out; nothing here resets it.
   */
  private int[] stats = new int[5];   // at, def, dex, hp / 10, mp / 10
  String nextScript;
  String fallbackScript;
  private String currentScript;

  /**
   * Two sprites, each over its own loaded image, so the two cursors keep separate positions.
   */
  private Sprite leftCursor = new Sprite(Registry.loadSprite("cursor"));
  private Sprite rightCursor = new Sprite(Registry.loadSprite("cursor"));

  private int category;   // index in mainMenuItems
  private int choice;     // index in its list

  MainMenu(Midlet midlet) {
    this.midlet = midlet;
    setFullScreenMode(true);

    // A new game.
    audio.loadMission("/script/mission/", 0);
    scene.loadScene();
  }

  public String[] getLeftTeam() {
    return leftTeam;
  }

  public void setLeftTeam(String[] leftTeam) {
    this.leftTeam = leftTeam;
  }

  public String[] getRightTeam() {
    return rightTeam;
  }

  public void setRightTeam(String[] rightTeam) {
    this.rightTeam = rightTeam;
  }

  public int getScreenWidth() {
    return getWidth();
  }

  public int getScreenHeight() {
    return getHeight();
  }

  public Image[] getMainMenuFrames() {
    return mainMenuFrames;
  }

  public Image[] getFaceFrames() {
    return faceFrames;
  }

  public Image[] getMapFrames() {
    return mapFrames;
  }

  public Image[] getFightFrames() {
    return fightFrames;
  }

  public Image[] getRunMenuFrames() {
    return runMenuFrames;
  }

  public Image[] getCommandFrames() {
    return commandFrames;
  }

  public Image[] getBackgrounds() {
    return backgrounds;
  }

  public int getBackgroundIndex() {
    return backgroundIndex;
  }

  public Image[] getFaceIcons() {
    return faceIcons;
  }

  public void setLeftPortrait(Image leftPortrait) {
    this.leftPortrait = leftPortrait;
  }

  public void setRightPortrait(Image rightPortrait) {
    this.rightPortrait = rightPortrait;
  }

  public Image getPendingTarget() {
    return pendingTarget;
  }

  public Unit[] getUnits() {
    return units;
  }

  public void setUnits(Unit[] units) {
    this.units = units;
  }

  public void setMedicines(Unit[] medicines) {
    this.medicines = medicines;
  }

  public void setScrolls(Unit[] scrolls) {
    this.scrolls = scrolls;
  }

  public void setThrowables(Unit[] throwables) {
    this.throwables = throwables;
  }

  public boolean isVictory() {
    return victory;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public int[] getStats() {
    return stats;
  }

  public String getNextScript() {
    return nextScript;
  }

  public String getFallbackScript() {
    return fallbackScript;
  }

  public void setCurrentScript(String currentScript) {
    this.currentScript = currentScript;
  }

  public Sprite getLeftCursor() {
    return leftCursor;
  }

  public Sprite getRightCursor() {
    return rightCursor;
  }

  public void updateHud() {
    // Nothing is repainted until GameScreen has registered itself with Painter.
    Painter.drawRegion(0, getHeight() - mapFrames[0].getHeight(),
                       getWidth(), mapFrames[0].getHeight());
  }

  // The units under the chosen category; 任务 lists none.
  Unit[] getList() {
    // Category order is medicines, scrolls, units, throwables, then an empty list; category 2, for
    // example, gives units.
    Unit[][] lists = { medicines, scrolls, units, throwables, {} };
    return lists[category];
  }

  protected void paint(Graphics g) {
    g.setColor(0x000000);
    g.fillRect(0, 0, getWidth(), getHeight());

    // Columns share the width evenly; 176 pixels over five items would give 35 each, with the
    // remainder left unused.
    int width = getWidth() / mainMenuItems.length;
    for (int i = 0; i < mainMenuItems.length; i++) {
      g.setColor(i == category ? 0xffff00 : 0xffffff);
      g.drawString(mainMenuItems[i], i * width + 2, 2, Graphics.TOP | Graphics.LEFT);
    }

    Unit[] list = getList();
    for (int i = 0; i < list.length; i++) {
      g.setColor(i == choice ? 0xffff00 : 0xffffff);
      g.drawString(Unit.getStringAttr(list[i], "name"), 10, 24 + i * 18,
                   Graphics.TOP | Graphics.LEFT);
    }
  }

  protected void keyPressed(int keyCode) {
    int action = getGameAction(keyCode);

    // Pound leaves the menu, whatever category or choice is selected.
    if (keyCode == KEY_POUND) {
      Display.getDisplay(midlet).setCurrent(midlet.gameScreen);
    }
    else if (action == LEFT && category > 0) {
      category--;
      choice = 0;
    }
    else if (action == RIGHT && category < mainMenuItems.length - 1) {
      category++;
      choice = 0;
    }
    else if (action == UP && choice > 0) {
      choice--;
    }
    else if (action == DOWN && choice < getList().length - 1) {
      choice++;
    }
    else if (action == FIRE && getList().length > 0) {
      getList()[choice].applyBonuses(new Character[] { Registry.characters[0] });
    }
    repaint();
  }
}
