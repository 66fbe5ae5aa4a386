/*
 * Holds the sprite a dialog shows and how many copies to draw; clear resets both.
 */
import javax.microedition.lcdui.Image;

public final class Dialog {
  static Image image;   // drawn by GameScreen, count times
  static int count;

  public static void show(String name) {
    show(name, 1);
  }

  public static void show(String name, int count) {
    Dialog.image = Registry.loadSprite(name);
    Dialog.count = count;
  }

  public static void clear() {
    image = null;
    count = 0;
  }
}
