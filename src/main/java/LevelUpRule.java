/**
 * Scene operations: level a character up, set up battles, load and leave scenes.
 */
public interface LevelUpRule {
  Character levelUp(Character character, int newLevel, boolean instantlyLevelUp);

  void setupBattle();

  void loadScene();

  void exitScene();
}
