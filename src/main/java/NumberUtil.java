/*
 * Boxes ints, draws ranged random numbers from one shared generator, and appends arrays to
 * Vectors.
 */
import java.util.Random;
import java.util.Vector;

public final class NumberUtil {
  private static Random random = new Random();

  public static Integer toInteger(int value) {
    return new Integer(value);
  }

  public static int toInt(Integer value) {
    return value.intValue();
  }

  // Both bounds included.
  public static int randomBetween(int low, int high) {
    // Low 1, high 6: nextInt(6) gives 0 to 5, so the result is 1 to 6.
    return low + random.nextInt(high - low + 1);
  }

  public static void appendAll(Vector vector, Object[] items) {
    for (int i = 0; i < items.length; i++) {
      vector.addElement(items[i]);
    }
  }
}
