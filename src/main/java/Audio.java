import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Loads the game's records and plays its tunes.
public final class Audio {
  private Player player;

  // Skills folder + 0 ... until the first missing record.
  public void loadScript(String folder, int count) {
    for (int i = 0; i < count; i++) {
      Buff buff = new Buff();
      Vector attributes = new Vector();

      // Stops at the first missing record, so count is only an upper bound and later indexes are
      // never read.
      if (!readRecord(folder + i, attributes, buff.rules)) {
        return;
      }

      // Attributes come as name and value pairs; an odd count makes elementAt(k + 1) throw.
      for (int k = 0; k < attributes.size(); k += 2) {
        String attribute = (String) attributes.elementAt(k);
        Object value = attributes.elementAt(k + 1);

        if (value instanceof Integer) {
          Buff.putInt(buff, attribute, NumberUtil.toInt((Integer) value));
        }
        else {
          Buff.putString(buff, attribute, (String) value);
        }
      }
      // The typed fields are read only after every pair is stored, so a name given twice yields
      // its last value.
      buff.label = Buff.getString(buff, "label");
      buff.rate = Buff.getInt(buff, "rate");
      buff.duration = Buff.getInt(buff, "duration");
      buff.turns = Buff.getInt(buff, "turns");
      buff.power = Buff.getInt(buff, "power");

      Registry.buffs.addElement(buff);
    }
  }

  // Items and equipment folder + 0 ... until the first missing record.
  public void loadTable(String folder, int count) {
    for (int i = 0; i < count; i++) {
      Unit unit = new Unit();

      if (!readRecord(folder + i, unit.attributes, unit.entries)) {
        return;
      }
      // index is the unit's position in Registry.units, taken before it is added.
      unit.index = Registry.units.size();
      Registry.units.addElement(unit);
    }
  }

  // The record holds one character id a line.
  public void loadMission(String folder, int number) {
    Vector ids = new Vector();
    // One vector takes both kinds of line, so every token lands in ids; a missing record resets
    // nobody.
    readRecord(folder + number, ids, ids);

    for (int i = 0; i < ids.size(); i++) {
      Character.resetCharacter((String) ids.elementAt(i));
    }
  }

  public void play(String folder, String name) {
    // -1 loops the tune until it is stopped.
    start(folder + name + ".mid", -1);
  }

  public void play(String name, boolean loop) {
    start("/sound/" + name + ".mid", loop ? -1 : 1);
  }

  public void stop() {
    if (player != null) {
      player.close();
      player = null;
    }
  }

  private void start(String path, int loops) {
    // The previous tune is closed first, so at most one plays.
    stop();
    try {
      player = Manager.createPlayer(Audio.class.getResourceAsStream(path), "audio/midi");
      // -1 loops until stopped, 1 plays once.
      player.setLoopCount(loops);
      player.start();
    } catch (Exception e) {
      // No sound on this phone or machine: the game stays silent.
    }
  }

  // UTF-8 text, tokens split by one space: five-token lines go to rules,
  // the tokens of other lines to attributes, whole numbers as Integers.
  // False when there is no such record.
  static boolean readRecord(String path, Vector attributes, Vector rules) {
    InputStream in = Audio.class.getResourceAsStream(path);

    if (in == null) {
      return false;
    }

    Vector tokens = new Vector();
    StringBuffer token = new StringBuffer();

    try {
      Reader reader = new InputStreamReader(in, "UTF-8");
      int c = 0;

      // One more pass runs with c == -1, so a last line without a trailing newline is still
      // flushed.
      while (c != -1) {
        c = reader.read();

        // Only space and '\n' split; any other char, '\r' included, joins the token.
        if (c != ' ' && c != '\n' && c != -1) {
          token.append((char) c);
          continue;
        }
        // Runs of spaces give no empty tokens.
        if (token.length() > 0) {
          tokens.addElement(toValue(token.toString()));
          token.setLength(0);
        }
        // At a line end or the end of input, the line's tokens go out together. Example: "a 1 b 2
        // c" has five tokens and goes to rules.
        if (c != ' ') {
          Vector target = tokens.size() == 5 ? rules : attributes;
          for (int i = 0; i < tokens.size(); i++) {
            target.addElement(tokens.elementAt(i));
          }
          tokens.removeAllElements();
        }
      }
      reader.close();
    } catch (IOException e) {
      // Tokens added before the failure stay in the vectors.
      return false;
    }

    return true;
  }

  private static Object toValue(String token) {
    try {
      // "12" becomes Integer 12 and "-3" becomes -3; "1.5" stays a String.
      return NumberUtil.toInteger(Integer.parseInt(token));
    } catch (NumberFormatException e) {
      return token;
    }
  }
}
