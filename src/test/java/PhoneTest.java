import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.BeforeClass;

// Starts the game in MicroEmulator without a window, as the phone does.
// Each test class runs in its own JVM (surefire's reuseForks), so a new game.
public abstract class PhoneTest {
  static Midlet midlet;
  static MainMenu game;
  static GameScreen screen;

  @BeforeClass
  public static void startGame() {
    org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "Midlet"});
    midlet = (Midlet) org.microemu.MIDletBridge.getCurrentMIDlet();
    game = midlet.mainMenu;
    screen = midlet.gameScreen;
  }

  // The party of mission 0, out of battle, with no skill running.
  @Before
  public void newParty() {
    // Ends skills and the battle before the party is rebuilt.
    Buff.finishAll();
    game.setRunning(false);
    // Clearing first drops characters another mission left behind.
    Character.clearAll();
    game.audio.loadMission("/script/mission/", 0);
  }

  static void fire() {
    screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
  }

  static Character character(String id) {
    return Character.findCharacter(id);
  }

  /**
   * -1 when the attribute is absent; an unknown id throws.
   */
  static int get(String id, String attribute) {
    return Character.getInt(character(id), attribute);
  }
}
