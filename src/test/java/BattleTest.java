/*
 * Checks battles run through the fire key, and the scene's level and placement rules, against the
 * mission scripts. A won battle adds the hero's growth, and the next fire leaves the scene with
 * zhouyu and huangzu in the first two slots. A lost battle leaves the party down, with the enemy's
 * sprite as the right portrait. Level bands set titles and stats, and battle setup places teams of
 * two and of one at fixed offsets from the screen's midline.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BattleTest extends PhoneTest {

  @Test
  public void wonBattleReloadsMissionFiveWithTheHerosGrowth() {
    fire();
    assertTrue(game.isRunning());

    // At most ten more rounds, so a battle that cannot be won fails the test instead of looping.
    for (int round = 0; round < 10 && !game.isVictory(); round++) {
      fire();
    }
    assertTrue(game.isVictory());
    assertEquals(0, get("lang", "nowhp"));
    // One win's growth: upat, updef and updex added whole, uphp and upmp in tens.
    assertArrayEquals(new int[] {3, 2, 2, 2, 1}, game.getStats());

    fire();
    assertFalse(game.isRunning());
    assertEquals("zhouyu", Character.getString(Registry.characters[0], "id"));
    assertEquals("huangzu", Character.getString(Registry.characters[1], "id"));
    assertNull(character("xiaoqiao"));
    // Each stat is the mission 0 base plus that growth.
    assertEquals(23 + 3, get("zhouyu", "at"));
    assertEquals(10 + 2, get("zhouyu", "def"));
    assertEquals(12 + 2, get("zhouyu", "dex"));
    assertEquals(120 + 20, get("zhouyu", "nowhp"));
    assertEquals(40 + 10, get("zhouyu", "mp"));
  }

  @Test
  public void lostBattleLeavesThePartyAndPutsTheEnemyUp() {
    fire();
    // At 1 HP both heroes fall to the right team's strikes in the next round, so the battle is
    // lost.
    Character.putInt(character("zhouyu"), "nowhp", 1);
    Character.putInt(character("xiaoqiao"), "nowhp", 1);
    fire();
    assertFalse(game.isVictory());

    fire();
    assertFalse(game.isRunning());
    assertEquals(0, get("zhouyu", "nowhp"));
    assertNotNull(character("shanzei"));
    assertSame(game.getPendingTarget(), game.rightPortrait);
    assertEquals(3, Dialog.count);
    assertEquals(-100, game.getLeftCursor().getX());
  }

  @Test
  public void levelUpSetsTitleAndStatsOfTheLevelBand() {
    Character hero = character("zhouyu");
    LevelUpRule scene = game.scene;

    // Level 9 keeps the plain name; level 10 starts the next band, whose stats are growth times
    // level plus a base, such as hp 20 × 10 + 100.
    scene.levelUp(hero, 9, false);
    assertEquals("周瑜", Character.getString(hero, "name"));
    scene.levelUp(hero, 10, false);
    assertEquals("中郎将周瑜", Character.getString(hero, "name"));
    assertEquals(20 * 10 + 100, get("zhouyu", "hp"));
    assertEquals(20 * 10 + 100, get("zhouyu", "nowhp"));
    assertEquals(10 * 10 + 30, get("zhouyu", "nowmp"));
    assertEquals(3 * 10 + 20, get("zhouyu", "at"));
    assertEquals(2 * 10 + 8, get("zhouyu", "def"));
    assertEquals(2 * 10 + 10, get("zhouyu", "dex"));
    assertEquals(1000, get("zhouyu", "exp"));
    scene.levelUp(hero, 59, true);
    assertEquals("美周郎", Character.getString(hero, "name"));
    scene.levelUp(hero, 60, false);
    assertEquals("美周郎", Character.getString(hero, "name"));
    assertEquals(60, get("zhouyu", "lv"));

    // A character without lv comes back as the same object, with hp unchanged.
    Character noLevel = new Character();
    Character.putInt(noLevel, "hp", 5);
    assertSame(noLevel, scene.levelUp(noLevel, 10, false));
    assertEquals(5, Character.getInt(noLevel, "hp"));
  }

  @Test
  public void setupBattlePlacesTeamsOfTwoAndOfOne() {
    // Positions are checked against half the height and the full width, so they hold on any screen
    // size.
    int midline = game.getScreenHeight() / 2;
    int width = game.getScreenWidth();

    game.scene.setupBattle();
    assertPlaced("zhouyu", 5, midline);
    assertPlaced("xiaoqiao", -15, midline + 40);
    assertPlaced("shanzei", width - 40, midline + 35);
    assertPlaced("lang", width - 20, midline + 85);

    // Slots are emptied first, so mission 5 loads into an empty registry.
    Character.clearAll();
    game.audio.loadMission("/script/mission/", 5);
    game.scene.setupBattle();
    assertPlaced("zhouyu", 0, midline + 10);
    assertPlaced("huangzu", width - 40, midline + 60);
  }

  private static void assertPlaced(String id, int x, int y) {
    FightValues values = Character.getFightValues(character(id), "fight");
    assertEquals(x, values.position);
    assertEquals(y, values.priority);
  }
}
