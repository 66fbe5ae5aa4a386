/*
 * Draws the game canvas and runs battles from key presses, reading and writing the shared MainMenu
 * state. paint draws the background, then a HUD for the hero in slot 0. During a battle it adds
 * each fighter's name and HP at its FightValues spot, plus both cursors, and finally any dialog.
 * The fire action starts a battle, runs a round, or leaves the scene, depending on whether a
 * battle is running and both teams still have someone standing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// What the MIDlet shows: the map, the battles and the HUD.
public class GameScreen extends Canvas {
  private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

  private Midlet midlet;
  private MainMenu game;

  GameScreen(Midlet midlet) {
    this.midlet = midlet;
    this.game = midlet.mainMenu;
    // Registers this canvas so that Painter.drawRegion can repaint parts of it.
    Painter.canvas = this;
    setFullScreenMode(true);
  }

  protected void paint(Graphics g) {
    int width = getWidth();
    int height = getHeight();

    g.setColor(0x000000);
    g.fillRect(0, 0, width, height);
    drawImage(g, game.getBackgrounds()[game.getBackgroundIndex()], 0, 0);

    // HUD
    Image map = game.getMapFrames()[0];
    // The HUD sits at the bottom of the screen and is as tall as the first map frame.
    int top = height - map.getHeight();
    Character hero = Registry.characters[0];
    g.drawImage(map, 0, top, TOP_LEFT);
    g.setColor(0xffffff);
    drawImage(g, game.leftPortrait, 0, top);
    drawImage(g, game.rightPortrait, width - 24, top);
    g.drawString(Character.getString(hero, "name") + " Lv" + Character.getInt(hero, "lv"),
                 26, top + 2, TOP_LEFT);
    g.drawString("HP " + Character.getInt(hero, "nowhp") + "/" + Character.getInt(hero, "hp") +
                 " MP " + Character.getInt(hero, "nowmp") + "/" + Character.getInt(hero, "mp"),
                 26, top + 18, TOP_LEFT);

    if (game.isRunning()) {
      String[][] teams = { game.getLeftTeam(), game.getRightTeam() };

      for (int t = 0; t < teams.length; t++) {
        for (int i = 0; i < teams[t].length; i++) {
          Character fighter = Character.findCharacter(teams[t][i]);
          FightValues values = Character.getFightValues(fighter, "fight");
          String text = Character.getString(fighter, "name") + " " +
                        Character.getInt(fighter, "nowhp");
          // Kept on the screen as a whole.
          int x = Math.max(0, Math.min(values.position, width - g.getFont().stringWidth(text)));
          g.drawString(text, x, values.priority, TOP_LEFT);
        }
      }
      game.getLeftCursor().paint(g);
      game.getRightCursor().paint(g);
    }

    if (Dialog.image != null) {
      g.drawRect(4, 4, width - 9, Dialog.image.getHeight() + 8);
      for (int i = 0; i < Dialog.count; i++) {
        g.drawImage(Dialog.image, 8 + i * (Dialog.image.getWidth() + 4), 8, TOP_LEFT);
      }
    }
  }

  private static void drawImage(Graphics g, Image image, int x, int y) {
    if (image != null) {
      g.drawImage(image, x, y, TOP_LEFT);
    }
  }

  protected void keyPressed(int keyCode) {
    if (keyCode == KEY_POUND && !game.isRunning()) {
      Display.getDisplay(midlet).setCurrent(game);
    }
    else if (game.isRunning() && keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
      // Key 1 maps to buff 0; keys past the loaded buffs do nothing.
      if (keyCode - KEY_NUM1 < Registry.buffs.size()) {
        Buff.getAt(keyCode - KEY_NUM1).applyRules(getFighters(game.getLeftTeam()));
      }
    }
    else if (getGameAction(keyCode) == FIRE) {
      fire();
    }
    repaint();
  }

  private void fire() {
    if (!game.isRunning()) {
      // Victory starts cleared at each battle and is set again only when the right team falls.
      game.victory = false;
      game.scene.setupBattle();
      game.setRunning(true);

      placeCursor(game.getLeftCursor(), game.getLeftTeam()[0]);
      placeCursor(game.getRightCursor(), game.getRightTeam()[0]);

      Character enemy = Character.findCharacter(game.getRightTeam()[0]);
      game.nextScript = Character.getString(enemy, "next");
      game.fallbackScript = Character.getString(enemy, "fallback");
      // The first enemy's next and fallback script names and its sprite are stored on the game
      // state.
      game.pendingTarget = Registry.loadSprite(Character.getString(enemy, "id"));
    }
    else if (getStanding(game.getLeftTeam()) != null && getStanding(game.getRightTeam()) != null) {
      // The left side strikes first, so a right fighter felled here does not strike back in this
      // round.
      strike(game.getLeftTeam(), game.getRightTeam());
      strike(game.getRightTeam(), game.getLeftTeam());
      Buff.tickTimers();

      boolean rightFell = getStanding(game.getRightTeam()) == null;

      if (rightFell || getStanding(game.getLeftTeam()) == null) {
        // Running buffs are finished as soon as either side has fallen.
        Buff.finishAll();
      }
      if (rightFell) {
        game.victory = true;

        Character hero = Registry.characters[0];
        game.scene.levelUp(hero, Character.getInt(hero, "lv") + 1, false);

        // The hero's per-level growth is added, with hp and mp growth counted in tens; uphp 20 or
        // 25 both add 2.
        int[] stats = game.getStats();
        stats[0] += Character.getInt(hero, "upat");
        stats[1] += Character.getInt(hero, "updef");
        stats[2] += Character.getInt(hero, "updex");
        stats[3] += Character.getInt(hero, "uphp") / 10;
        stats[4] += Character.getInt(hero, "upmp") / 10;
      }
    }
    else {
      game.scene.exitScene();
    }
  }

  private static void placeCursor(Sprite cursor, String id) {
    FightValues values = Character.getFightValues(Character.findCharacter(id), "fight");
    // The cursor's bottom edge sits on the fighter's priority line, at the fighter's x.
    cursor.setPosition(values.position, values.priority - cursor.getHeight());
  }

  // Each attacker standing strikes the first target standing.
  private static void strike(String[] attackers, String[] targets) {
    for (int i = 0; i < attackers.length; i++) {
      Character attacker = Character.findCharacter(attackers[i]);
      // The target is looked up again for each attacker, so once one target falls, the next
      // attacker hits the next one standing.
      Character target = getStanding(targets);

      if (target == null || Character.getInt(attacker, "nowhp") <= 0) {
        continue;
      }

      // Attack minus defence, at least 1: at 33 against def 8 deals 25, and at 5 against def 8
      // deals 1.
      int damage = Math.max(1, Character.getInt(attacker, "at") - Character.getInt(target, "def"));
      // HP stops at 0, which getStanding treats as fallen.
      Character.putInt(target, "nowhp", Math.max(0, Character.getInt(target, "nowhp") - damage));
    }
  }

  // The first of the team with nowhp above 0, or null.
  private static Character getStanding(String[] team) {
    for (int i = 0; i < team.length; i++) {
      Character character = Character.findCharacter(team[i]);

      // A fighter without nowhp reads -1 and so counts as fallen.
      if (Character.getInt(character, "nowhp") > 0) {
        return character;
      }
    }

    return null;
  }

  private static Character[] getFighters(String[] team) {
    Character[] fighters = new Character[team.length];

    for (int i = 0; i < team.length; i++) {
      fighters[i] = Character.findCharacter(team[i]);
    }

    return fighters;
  }
}
