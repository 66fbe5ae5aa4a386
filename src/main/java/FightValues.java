/**
 * Battle placement of one character, kept under "fight" by resetCharacter.
 */
public final class FightValues {
  int position;   // x on the battle screen
  int priority;   // y, and drawing order

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }
}
