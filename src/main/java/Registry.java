/*
 * Holds the game-wide lists of buffs, units and scene items, the eight character slots, and
 * loaders for PNG resources. A missing image throws a RuntimeException naming the path instead of
 * a checked IOException.
 */
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class Registry {
  static Vector buffs = new Vector();
  static Vector units = new Vector();
  static Vector sceneItems = new Vector();
  static Character[] characters = new Character[8];

  public static Image loadImage(String path) {
    try {
      return Image.createImage(path + ".png");
    } catch (IOException e) {
      throw new RuntimeException(path + ".png");
    }
  }

  public static void loadFrames(String folder, Image[] frames) {
    for (int i = 0; i < frames.length; i++) {
      // Frame i is loaded from the folder followed by i, so frames start at 0.
      frames[i] = loadImage(folder + i);
    }
  }

  public static Image loadSprite(String name) {
    return loadImage("/sprite/" + name);
  }
}
