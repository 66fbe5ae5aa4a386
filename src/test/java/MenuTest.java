/*
 * Drives the item menu through key presses and checks the switch between screens, which units are
 * listed, and what using them does to the party. Screen switches are awaited by polling before the
 * check.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.Test;

public class MenuTest extends PhoneTest {

  private static void press(int action) {
    // Game actions are first turned into this phone's key codes, since keyPressed takes key codes.
    game.keyPressed(game.getKeyCode(action));
  }

  // The phone's display changes screens on its own thread.
  private static void assertShown(Displayable shown) throws InterruptedException {
    // Polls up to 100 times, 10 ms apart, about one second in all.
    for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() != shown; i++) {
      Thread.sleep(10);
    }
    assertSame(shown, Display.getDisplay(midlet).getCurrent());
  }

  @Test
  public void poundOpensTheMenuWhereFireUsesAMedicine() throws InterruptedException {
    Character.putInt(character("zhouyu"), "nowhp", 10);

    screen.keyPressed(Canvas.KEY_POUND);
    assertShown(game);
    // Fire with the starting selection uses the first unit of the first category.
    press(Canvas.FIRE);
    assertEquals(10 + 50, get("zhouyu", "nowhp"));
    assertEquals(40 + 20, get("zhouyu", "nowmp"));
    assertEquals(95, get("xiaoqiao", "nowhp"));

    game.keyPressed(Canvas.KEY_POUND);
    assertShown(screen);
  }

  @Test
  public void arrowsChooseCategoryAndUnitAndAnEmptyOneDoesNothing() {
    // Moving right stops at the last category, so six presses end on the empty last list.
    for (int i = 0; i < 6; i++) {
      press(Canvas.RIGHT);
    }
    assertEquals(0, game.getList().length);
    press(Canvas.FIRE);
    assertEquals(120, get("zhouyu", "nowhp"));

    press(Canvas.LEFT);
    press(Canvas.LEFT);
    press(Canvas.DOWN);
    // The second press down is stopped by the end of the two-unit list, so the choice stays at
    // index 1.
    press(Canvas.DOWN);
    press(Canvas.FIRE);
    assertEquals(10 + 3, get("zhouyu", "def"));
    assertEquals(12 + 2, get("zhouyu", "dex"));
    assertEquals(23, get("zhouyu", "at"));
  }

  @Test
  public void unitsAreFoundByNameAndTypeAndSkillLevelIsLeftAlone() {
    Unit.findByName("兵书").applyBonuses(new Character[] { character("zhouyu") });
    assertEquals(-1, get("zhouyu", "skilllv"));
    assertNull(Unit.findByName("无"));
    Unit untyped = new Unit();
    // An untyped unit in the registry still gives no match for a type.
    Registry.units.addElement(untyped);
    assertEquals(0, Unit.findAllByType("笛").length);
    Registry.units.removeElement(untyped);

    Unit dress = Unit.findAllByType("女装")[0];
    // Two elements, read as one pair: a name, then an Integer amount.
    Vector dex = dress.listBonuses("女装", "dex");
    assertEquals(2, dex.size());
    assertEquals("int", dex.elementAt(0));
    assertEquals(2, NumberUtil.toInt((Integer) dex.elementAt(1)));
    assertEquals(0, dress.listBonuses("剑", "dex").size());
  }
}
