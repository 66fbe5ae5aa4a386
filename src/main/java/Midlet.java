/*
 * Starts the application: the constructor caches the Display and builds both screens, and startApp
 * shows the game screen when it exists, otherwise the main menu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {

  private static Display display;

  protected MainMenu mainMenu;

  protected GameScreen gameScreen;

  public Midlet() {
    Midlet.display = Display.getDisplay(this);

    mainMenu = new MainMenu(this);
    gameScreen = new GameScreen(this);
  }

  protected void destroyApp(boolean unconditional) {
  }

  protected void pauseApp() {
  }

  protected void startApp() {
    if (gameScreen != null) {
      display.setCurrent(gameScreen);
    } else {
      display.setCurrent(mainMenu);
    }
  }
}
