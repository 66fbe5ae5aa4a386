/*
 * Holds one status effect's settings and its timed undo. Parameters and rules live in flat Vectors
 * read in fixed strides. applyRules adds each rule's change to the given characters and records
 * the "recover" amounts. The static tickTimers walks every registered buff, counts its timer up
 * and subtracts the recorded amounts once the timer reaches duration. The timer is -1 while idle
 * and 0 right after applyRules.
 */
import java.util.Vector;

public final class Buff implements Ticker {
    /**
     * Alternating attribute name and value: putInt and putString append a pair, and the getters
     * find the first occurrence of the name and read the element after it.
     */
    private Vector params = new Vector();
    String label;
    int rate;
    int duration;   // ticks until recorded "recover" changes are undone
    int turns;
    int power;
    Vector images = new Vector(2);
    Vector effects = new Vector();
    Vector rules = new Vector();

    /**
     * -1 means no undo is pending; any other value counts ticks since applyRules last ran.
     */
    private int timer = -1;
    /**
     * Triples of character slot (Integer), attribute name and amount (Integer) to subtract on
     * expiry.
     */
    private Vector restores = new Vector();

    public static Buff getAt(int i) {
      return (Buff) Registry.buffs.elementAt(i);
    }

    public final int getTurns() {
      return turns;
    }

    public static void putInt(Buff buff, String attribute, int value) {
      // Appends without replacing: if the attribute is already present, getInt keeps returning the
      // earlier value because indexOf finds the first match.
      buff.params.addElement(attribute);
      buff.params.addElement(NumberUtil.toInteger(value));
    }

    public static void putString(Buff buff, String attribute, String value) {
      buff.params.addElement(attribute);
      buff.params.addElement(value);
    }

    public static int getInt(Buff buff, String attribute) {
      int index = buff.params.indexOf(attribute);

      if (index == -1) {
        return -1;
      }

      if (!(buff.params.elementAt(index + 1) instanceof Integer)) {
        return -1;
      }

      return NumberUtil.toInt((Integer) buff.params.elementAt(index + 1));
    }

    public static String getString(Buff buff, String attribute) {
      int index = buff.params.indexOf(attribute);

      if (index == -1) {
        return null;
      }

      if (!(buff.params.elementAt(index + 1) instanceof String)) {
        return null;
      }

      return buff.params.elementAt(index + 1).toString();
    }

    public final void applyRules(Character[] characters) {
        String attribute = null;
        String operation = null;
        int operand = 0;
        String context = null;

        int baseValue = 0;
        int modifiedValue = 0;

        // Each rule takes five elements: element 0 is not read here, then attribute, operation,
        // Integer operand and context string.
        for (int i = 0; i < rules.size(); i += 5) {
            attribute = (String) rules.elementAt(i + 1);
            operation = (String) rules.elementAt(i + 2);
            operand = NumberUtil.toInt((Integer) rules.elementAt(i + 3));
            context = (String) rules.elementAt(i + 4);

            for (int k = 0; k < characters.length; k++) {
                // Save characters and values for timed bonus effects.
                if (context.equals("recover")) {
                  if (timer == -1) {
                    restores.addElement(NumberUtil.toInteger(characters[k].slot));
                    restores.addElement(attribute);
                    // The amount is read before the write below, so for "%" it equals the
                    // increase: base 50 with operand 20 records 50 * 20 / 100 = 10, and integer
                    // division truncates, so base 7 records 1.
                    restores.addElement(NumberUtil.toInteger(operation.equals("%") ? Character.getInt(characters[k], attribute) * operand / 100 : operand));
                  }
                  else {
                    // While an earlier countdown is running, the timer restarts at 0 and this
                    // character is skipped, so the rule's change is not applied to it.
                    timer = 0;
                    continue;
                  }
                }

                if (operation.equals("%")) {
                    baseValue = Character.getInt(characters[k], attribute);
                    modifiedValue = baseValue + baseValue * operand / 100;
                }
                if (operation.equals("int")) {
                    baseValue = Character.getInt(characters[k], attribute);
                    modifiedValue = baseValue + operand;
                }

                Character.putInt(characters[k], attribute, modifiedValue);
            }
        }

        // The countdown starts only after every rule and character has been processed, so within
        // one call all recover amounts are recorded.
        timer = 0;
    }

    public static void tickTimers() {
      Buff buff = null;

      for (int i = 0; i < Registry.buffs.size(); i++) {
        buff = (Buff) Registry.buffs.elementAt(i);

        if (buff.timer == -1) {
          continue;
        }
        buff.timer++;

        if (buff.timer >= buff.duration) {

          // Restore bonuses
          int slot = 0;
          String attribute = null;
          int count = 0;

          int current = 0;

          for (int j = 0; j < buff.restores.size(); j += 3) {
            slot = NumberUtil.toInt((Integer) buff.restores.elementAt(j));
            attribute = (String) buff.restores.elementAt(j + 1);
            count = NumberUtil.toInt((Integer) buff.restores.elementAt(j + 2));

            current = Character.getInt(Registry.characters[slot], attribute);

            Character.putInt(Registry.characters[slot], attribute, current - count);
          }
          buff.restores.removeAllElements();

          buff.timer = -1;
        }
      }
    }

    /**
     * Setting the timer to duration is enough because tickTimers increments before comparing, so
     * every running buff passes the check and is restored in the single call at the end.
     */
    public static void finishAll() {
      Buff buff = null;

      for (int i = 0; i < Registry.buffs.size(); i++) {
        buff = (Buff) Registry.buffs.elementAt(i);

        if (buff.timer == -1) {
          continue;
        }

        // Mark as finished.
        buff.timer = buff.duration;
      }

      // Restore character bonuses.
      tickTimers();
    }

    public final int getRate() {
      return rate;
    }

    public final String getLabel() {
      return label;
    }

    public final Vector getImages() {
      return images;
    }

    static FightValues shared;

    public static FightValues getShared() {
      return shared;
    }

    public final int getPower() {
      return power;
    }

}
