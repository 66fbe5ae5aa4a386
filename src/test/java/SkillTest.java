/*
 * Checks that number keys cast buffs on the left team during a battle, and that timed changes are
 * undone when they run out or finishAll is called. The expected numbers come from the mission 0
 * stats and the two loaded buffs.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class SkillTest extends PhoneTest {

  @Test
  public void keysCastSkillsOnTheLeftTeamForTheirDuration() {
    fire();
    screen.keyPressed(Canvas.KEY_NUM1);
    assertEquals(23 + 10, get("zhouyu", "at"));
    assertEquals(10 + 5, get("zhouyu", "def"));
    assertEquals(16 + 10, get("xiaoqiao", "at"));
    assertEquals(7 + 5, get("xiaoqiao", "def"));

    fire();
    // Shanzei's 60 HP minus two strikes, from at 33 and at 26, each against def 8.
    assertEquals(60 - (33 - 8) - (26 - 8), get("shanzei", "nowhp"));
    fire();
    assertEquals(23, get("zhouyu", "at"));
    assertEquals(7, get("xiaoqiao", "def"));

    int hurt = get("zhouyu", "nowhp");
    screen.keyPressed(Canvas.KEY_NUM2);
    // Buff 2 heals 20 percent, rounded down: 50 HP becomes 60.
    assertEquals(hurt + hurt * 20 / 100, get("zhouyu", "nowhp"));
  }

  @Test
  public void finishAllUndoesTimedRulesAndLeavesTheOthers() {
    Character[] party = { character("zhouyu"), character("xiaoqiao") };

    Buff.getAt(0).applyRules(party);
    Buff.tickTimers();
    assertEquals(33, get("zhouyu", "at"));
    Buff.getAt(0).applyRules(party);
    // Casting again while the buff is running leaves at at 33, without stacking.
    assertEquals(33, get("zhouyu", "at"));
    Buff.finishAll();
    assertEquals(23, get("zhouyu", "at"));
    assertEquals(10, get("zhouyu", "def"));
    assertEquals(7, get("xiaoqiao", "def"));

    Buff.getAt(1).applyRules(party);
    Buff.tickTimers();
    Buff.finishAll();
    assertEquals(114, get("xiaoqiao", "nowhp"));

    // A one-round percent rule built by hand: 50% of at 23 is 11.5, rounded down to 11.
    Buff percent = new Buff();
    percent.duration = 1;
    percent.rules.addElement("skill");
    percent.rules.addElement("at");
    percent.rules.addElement("%");
    percent.rules.addElement(NumberUtil.toInteger(50));
    percent.rules.addElement("recover");
    Registry.buffs.addElement(percent);
    percent.applyRules(party);
    assertEquals(23 + 11, get("zhouyu", "at"));
    Buff.finishAll();
    Registry.buffs.removeElement(percent);
    assertEquals(23, get("zhouyu", "at"));
  }
}
