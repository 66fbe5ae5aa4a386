/*
 * Items held in Registry.units, each with a flat name/value attribute list and a list of
 * five-element bonus entries. Static finders scan the registry by the name or type attribute.
 * applyBonuses adds every entry's change to the given characters, and listBonuses returns the
 * operation and operand pairs for one entry type and attribute.
 */
import java.util.Vector;

public final class Unit {
  int index;
  int count;
  int flags;
  /**
   * Alternating name and value; lookups use the first occurrence of a name.
   */
  Vector attributes;
  Vector entries;

  public Unit() {
    attributes = new Vector();
    entries = new Vector();
  }

  public static Unit getAt(int i) {
    return (Unit) Registry.units.elementAt(i);
  }

  /**
   * A linear scan that returns the first unit whose name attribute equals the argument, or null;
   * name must be non-null because equals is called on it.
   */
  public static Unit findByName(String name) {
    Unit unit = null;
    String unitName = null;

    for (int i = 0; i < Registry.units.size(); i++) {
      unit = getAt(i);

      unitName = getStringAttr(unit, "name");

      if (name.equals(unitName)) {
        return unit;
      }
    }

    return null;
  }

  /**
   * Returns matches in registry order, or an empty array when none match.
   */
  public static Unit[] findAllByType(String type) {
    Unit unit = null;

    Vector result = new Vector();
    String unitType = null;

    for (int i = 0; i < Registry.units.size(); i++) {
      unit = (Unit) Registry.units.elementAt(i);

      unitType = getStringAttr(unit, "type");

      if (type.equals(unitType)) {
        result.addElement(unit);
      }
    }

    Unit[] units = new Unit[result.size()];
    for (int i = 0; i < units.length; i++) {
      units[i] = (Unit) result.elementAt(i);
    }

    return units;
  }

  /**
   * Returns -1 when the name is missing or its value is not an Integer; the String getter below
   * returns null in the matching cases.
   */
  public static int getIntAttr(Unit unit, String name) {
    int index = unit.attributes.indexOf(name);

    if (index == -1) {
      return -1;
    }

    if (!(unit.attributes.elementAt(index + 1) instanceof Integer)) {
      return -1;
    }

    return NumberUtil.toInt((Integer) unit.attributes.elementAt(index + 1));
  }

  public static String getStringAttr(Unit unit, String name) {
    int index = unit.attributes.indexOf(name);

    if (index == -1) {
      return null;
    }

    if (!(unit.attributes.elementAt(index + 1) instanceof String)) {
      return null;
    }

    return unit.attributes.elementAt(index + 1).toString();
  }

  public final int getIndex() {
    return index;
  }

  public final int getCount() {
    return count;
  }

  public final void applyBonuses(Character[] characters) {

    String attribute = null;
    String operation = null;
    int operand = 0;

    int baseValue = 0;
    int modifiedValue = 0;

    // Entry element 4 is not read; the arithmetic matches Buff.applyRules, e.g. "%" with operand
    // 10 on 200 writes 220.
    for (int i = 0; i < entries.size(); i += 5) {
      attribute = (String) entries.elementAt(i + 1);
      operation = (String) entries.elementAt(i + 2);
      operand = NumberUtil.toInt((Integer) entries.elementAt(i + 3));

      for (int j = 0; j < characters.length; j++) {

        if (operation.equals("%")) {
          baseValue = Character.getInt(characters[j], attribute);
          modifiedValue = baseValue + baseValue * operand / 100;
        }
        if (operation.equals("int")) {
          baseValue = Character.getInt(characters[j], attribute);
          modifiedValue = baseValue + operand;
        }

        // skilllv is left unchanged.
        if (attribute.equals("skilllv")) {
          continue;
        }

        Character.putInt(characters[j], attribute, modifiedValue);
      }
    }
  }

  // Entries take five elements each; the first four are
  // type, attribute, operation and operand.
  public final Vector listBonuses(String entryType, String attribute) {
    // Capacity is two slots per entry, enough even if every entry matches.
    int numEntries = entries.size() / 5;

    Vector matching = new Vector(numEntries + numEntries);

    String type = null;
    String name = null;
    String operation = null;
    int operand = 0;

    for (int i = 0; i < entries.size(); i += 5) {
      type = (String) entries.elementAt(i);
      name = (String) entries.elementAt(i + 1);
      operation = (String) entries.elementAt(i + 2);
      operand = NumberUtil.toInt((Integer) entries.elementAt(i + 3));

      if (!type.equals(entryType)) {
        continue;
      }

      if (!name.equals(attribute)) {
        continue;
      }

      // The output is flat, an operation followed by its Integer operand, e.g. one matching "%" 10
      // entry gives ["%", 10].
      matching.addElement(operation);
      matching.addElement(NumberUtil.toInteger(operand));
    }

    return matching;
  }
}
