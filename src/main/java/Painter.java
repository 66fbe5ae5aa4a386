/*
 * Repaints a region of the registered canvas, and does nothing until one is registered.
 */
import javax.microedition.lcdui.Canvas;

public final class Painter {
  static Canvas canvas;   // handed in by GameScreen

  public static void drawRegion(int x, int y, int width, int height) {
    if (canvas != null) {
      canvas.repaint(x, y, width, height);
    }
  }
}
