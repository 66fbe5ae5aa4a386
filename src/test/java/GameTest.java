/*
 * Checks in one fresh game that the new-game load filled the unit lists, the two buffs, both
 * teams, and the hero's stats and background from the scripts.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
  @BeforeClass
  public static void startGame() {
    PhoneTest.startGame();
  }

  @Test
  public void newGameLoadsMissionZeroAndTheScene() {
    MainMenu game = PhoneTest.game;

    assertEquals("金疮药", Unit.getStringAttr(game.medicines[0], "name"));
    assertEquals("兵书", Unit.getStringAttr(game.scrolls[0], "name"));
    assertEquals("飞刀", Unit.getStringAttr(game.throwables[0], "name"));
    assertEquals(2, game.getUnits().length);
    assertEquals("青锋剑", Unit.getStringAttr(game.getUnits()[0], "name"));
    assertEquals("绣衣", Unit.getStringAttr(game.getUnits()[1], "name"));
    // Index is the unit's position in Registry.units when it was added, so 4 means the fifth unit
    // loaded.
    assertEquals(4, game.getUnits()[1].getIndex());

    assertEquals(2, Registry.buffs.size());
    assertEquals("激励", Buff.getAt(0).getLabel());
    assertEquals(2, Buff.getAt(0).duration);
    // Ten rule values mean two five-token rule lines in the record.
    assertEquals(10, Buff.getAt(0).rules.size());

    assertArrayEquals(new String[] {"zhouyu", "xiaoqiao"}, Character.getLeftTeam());
    assertArrayEquals(new String[] {"shanzei", "lang"}, Character.getRightTeam());
    assertEquals("周瑜", Character.getString(Registry.characters[0], "name"));
    assertEquals(120, Character.getInt(Registry.characters[0], "nowhp"));
    assertNotNull(game.getBackgrounds()[0]);
  }
}
