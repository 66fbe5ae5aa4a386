/**
 * Holds one shared frame number and loop count, set together by setFrame.
 */
public final class Animator {
  static int frame;
  static int loops;   // -1: for good

  public static void setFrame(int frame, int loops) {
    Animator.frame = frame;
    Animator.loops = loops;
  }
}
