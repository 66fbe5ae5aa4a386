/*
 * Keeps each game character as a table of named attributes and places characters in the fixed
 * slots of Registry.characters. Lookups such as findCharacter and the team lists scan every slot
 * in order and skip empty ones. resetCharacter builds a fresh character from its script record and
 * adds a new FightValues under "fight". It then reuses the slot of any character with the same id,
 * or takes the lowest free slot.
 */
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class Character {
  int slot;   // index in Registry.characters
  private Hashtable params = new Hashtable();

  static Image[] set = new Image[1];

  /**
   * A stored -1 cannot be told apart from a missing or non-integer attribute, since both read as
   * -1.
   */
  public static int getInt(Character character, String attribute) {
    Object value = character.params.get(attribute);

    if (!(value instanceof Integer)) {
      return -1;
    }

    return NumberUtil.toInt((Integer) value);
  }

  public static void putInt(Character character, String attribute, int value) {
    character.params.put(attribute, NumberUtil.toInteger(value));
  }

  public static String getString(Character character, String attribute) {
    Object value = character.params.get(attribute);

    if (!(value instanceof String)) {
      return null;
    }

    return (String) value;
  }

  public static void putString(Character character, String attribute, String value) {
    character.params.put(attribute, value);
  }

  /**
   * The cast is unchecked, so anything other than a FightValues stored under the name throws
   * ClassCastException.
   */
  public static FightValues getFightValues(Character character, String name) {
    return (FightValues) character.params.get(name);
  }

  public static Character findCharacter(String id) {
    for (int i = 0; i < Registry.characters.length; i++) {
      if (Registry.characters[i] != null &&
          id.equals(getString(Registry.characters[i], "id"))) {
        return Registry.characters[i];
      }
    }

    return null;
  }

  public static String[] getLeftTeam() {
    return getTeam("left");
  }

  public static String[] getRightTeam() {
    return getTeam("right");
  }

  /**
   * Ids come back in slot order, so index 0 is the member in the lowest slot.
   */
  private static String[] getTeam(String team) {
    Vector ids = new Vector();

    for (int i = 0; i < Registry.characters.length; i++) {
      if (Registry.characters[i] != null &&
          team.equals(getString(Registry.characters[i], "team"))) {
        ids.addElement(getString(Registry.characters[i], "id"));
      }
    }

    String[] result = new String[ids.size()];
    ids.copyInto(result);
    return result;
  }

  public static void loadSet(String name) {
    Registry.loadFrames("/" + name + "/", set);
  }

  public static void clearAll() {
    for (int i = 0; i < Registry.characters.length; i++) {
      Registry.characters[i] = null;
    }
  }

  // Loads /script/character/<id> into that id's slot, else the first free one.
  public static void resetCharacter(String id) {
    Character character = new Character();
    Vector attributes = new Vector();
    // Keys and values alternate in the list; a missing record leaves it empty, so the character
    // then holds only id and fight.
    Audio.readRecord("/script/character/" + id, attributes, attributes);

    for (int i = 0; i < attributes.size(); i += 2) {
      character.params.put(attributes.elementAt(i), attributes.elementAt(i + 1));
    }
    // Set after the record's attributes, so the record cannot change the id.
    putString(character, "id", id);
    character.params.put("fight", new FightValues());

    Character old = findCharacter(id);
    if (old != null) {
      character.slot = old.slot;
    }
    else {
      // A new character starts at slot 0 and moves up past taken slots; with all eight taken, the
      // index runs past the array and throws.
      while (Registry.characters[character.slot] != null) {
        character.slot++;
      }
    }
    Registry.characters[character.slot] = character;
  }
}
