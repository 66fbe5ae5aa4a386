/*
 * Drives one battle scene for the game object passed in. loadScene loads frames, scripts,
 * background, sprites and item lists; setupBattle places both teams' fighters; exitScene tears the
 * battle down and either applies victory rewards or switches scripts before restoring the map.
 * levelUp recomputes a character's title and stats for a given level. All state lives in the game
 * object and the Character, Registry and Dialog helpers; this class keeps only the game reference.
 */
import java.util.Vector;

final class Scene implements LevelUpRule {

    private MainMenu game;

    Scene(MainMenu game) {
      this.game = game;
    }

    /**
     * Mutates and returns the same character; a character without an lv value is returned
     * untouched.
     */
    public final Character levelUp(Character character,
                                   int newLevel,
                                   boolean instantlyLevelUp) {
        int oldLevel = Character.getInt(character, "lv");

        if (oldLevel == -1) {
            return character;
        }

        // Change titles according to level.
        String newTitle = null;

        // Titles come from ten-level bands: levels below 10 take name1, 10-19 take name2, and so
        // on up to 50-59 with name6; level 60 or more, or a missing nameN, keeps the current name.
        if (newLevel < 10) {
            newTitle = Character.getString(character, "name1");
        }
        if (newLevel < 20 && newLevel > 9) {
            newTitle = Character.getString(character, "name2");
        }
        if (newLevel < 30 && newLevel > 19) {
            newTitle = Character.getString(character, "name3");
        }
        if (newLevel < 40 && newLevel > 29) {
            newTitle = Character.getString(character, "name4");
        }
        if (newLevel < 50 && newLevel > 39) {
            newTitle = Character.getString(character, "name5");
        }
        if (newLevel < 60 && newLevel > 49) {
            newTitle = Character.getString(character, "name6");
        }
        if (newTitle != null) {
            Character.putString(character, "name", newTitle);
        }

        // Recompute the stats from per-level growth and base values.
        int oLifePoints = 0;
        int oConcentration = 0;
        int oStrength = 0;
        int oDefense = 0;
        int oDexterity = 0;

        // Each stat present on the character becomes per-level growth times level plus base, e.g.
        // uphp 12 at level 5 with basehp 40 gives 100; hp and nowhp both get it, and likewise mp
        // and nowmp, so the character ends at full hp and mp.
        if (Character.getInt(character, "hp") != -1) {
            oLifePoints = Character.getInt(character, "uphp") * newLevel +
                Character.getInt(character, "basehp");
            Character.putInt(character, "hp", oLifePoints);
            Character.putInt(character, "nowhp", oLifePoints);
        }
        if (Character.getInt(character, "mp") != -1) {
            oConcentration = Character.getInt(character, "upmp") * newLevel +
                Character.getInt(character, "basemp");
            Character.putInt(character, "mp", oConcentration);
            Character.putInt(character, "nowmp", oConcentration);
        }
        if (Character.getInt(character, "at") != -1) {
            oStrength = Character.getInt(character, "upat") * newLevel +
                Character.getInt(character, "baseat");
            Character.putInt(character, "at", oStrength);
        }
        if (Character.getInt(character, "def") != -1) {
            oDefense = Character.getInt(character, "updef") * newLevel +
                Character.getInt(character, "basedef");
            Character.putInt(character, "def", oDefense);
        }
        if (Character.getInt(character, "dex") != -1) {
            oDexterity = Character.getInt(character, "updex") * newLevel +
                Character.getInt(character, "basedex");
            Character.putInt(character, "dex", oDexterity);
        }

        // exp is set to the cube of the level, so level 4 gives 64.
        Character.putInt(character, "lv", newLevel);
        if (Character.getInt(character, "exp") != -1) {
            Character.putInt(character, "exp", newLevel * newLevel * newLevel);
        }

        if (instantlyLevelUp) {
            // Random variations are drawn but not applied.
            NumberUtil.randomBetween(-oLifePoints / 10, oLifePoints / 10);
            NumberUtil.randomBetween(-newLevel, newLevel);
            NumberUtil.randomBetween(-newLevel, newLevel);
        }

        return character;
    }

    /**
     * Placement depends only on team size: teams of one or two get a position and priority, and
     * other sizes are left as they are.
     */
    public final void setupBattle() {
        // Prepare battle environment.
        game.setLeftTeam(Character.getLeftTeam());
        game.setRightTeam(Character.getRightTeam());

        int midline = game.getScreenHeight() / 2;

        // Reads index 0 without a length check, so the left team must be nonempty; the matching
        // name is swapped for "bow" before the character lookups below.
        if (game.getLeftTeam()[0].equals("虎人魔"))
            game.getLeftTeam()[0] = "bow";

        if (game.getLeftTeam().length == 1) {
            Character character = Character.findCharacter(game.getLeftTeam()[0]);
            FightValues fightValues = Character.getFightValues(character, "fight");
            fightValues.setPosition(0);
            fightValues.setPriority(midline + 10);
        }
        // Two left fighters: i=0 gets position 5 and priority midline, i=1 gets position -15 and
        // priority midline+40; with height 240, midline 120 gives priorities 120 and 160.
        if (game.getLeftTeam().length == 2) {
            for (int i = 0; i < 2; i++) {
                Character character = Character.findCharacter(game.getLeftTeam()[i]);
                FightValues fightValues = Character.getFightValues(character, "fight");
                fightValues.setPosition(5 - i * 20);
                fightValues.setPriority(midline + i * 40);
            }
        }

        if (game.getRightTeam().length == 1) {
            Character character = Character.findCharacter(game.getRightTeam()[0]);
            FightValues fightValues = Character.getFightValues(character, "fight");
            fightValues.setPosition(game.getScreenWidth() - 40);
            fightValues.setPriority(midline + 60);
        }
        // Two right fighters sit at width-40 and width-20 with priorities midline+35 and
        // midline+85; a single one gets width-40 and midline+60.
        if (game.getRightTeam().length == 2) {
            for (int i = 0; i < 2; i++) {
                Character character = Character.findCharacter(game.getRightTeam()[i]);
                FightValues fightValues = Character.getFightValues(character, "fight");
                fightValues.setPosition(game.getScreenWidth() - 40 + i * 20);
                fightValues.setPriority(midline + 35 + i * 50);
            }
        }
    }

    public final void loadScene() {
        // Frames must load first, because the region drawn next takes its height from the first
        // map frame.
        Registry.loadFrames("/mainMenu/",           game.getMainMenuFrames());
        Registry.loadFrames("/face/",               game.getFaceFrames());
        Registry.loadFrames("/interfaceMap/",       game.getMapFrames());
        Registry.loadFrames("/interfaceFight/",     game.getFightFrames());
        Registry.loadFrames("/runMenu/",            game.getRunMenuFrames());
        Registry.loadFrames("/command/",            game.getCommandFrames());

        // Draw and load UIs.
        Painter.drawRegion(0, game.getScreenHeight() - game.getMapFrames()[0].getHeight(),
                           game.getScreenWidth(), game.getMapFrames()[0].getHeight());

        // Load Scripts.
        game.audio.loadScript("/script/skill/", 30);

        game.audio.loadTable("/script/item/", 52);
        game.audio.loadTable("/script/equipment/", 42);

        // Load Backgrounds and Sprites.
        game.getBackgrounds()[game.getBackgroundIndex()] =
            Registry.loadImage("/background/" + game.getBackgroundIndex());

        game.getFaceIcons()[0] = Registry.loadSprite("zhouyuFace");
        game.getFaceIcons()[1] = Registry.loadSprite("xiaoqiaoFace");

        game.setLeftPortrait(Registry.loadSprite("zhouyu"));
        game.setRightPortrait(Registry.loadSprite("xiaoqiao"));

        Character.loadSet("biaoqing");

        // Load equipable units.
        Vector units = new Vector(50);
        // Units are concatenated in the order of these seven type queries, and within each type in
        // registry order, so indexes into game.getUnits() follow that order; 50 is only the
        // initial capacity.
        NumberUtil.appendAll(units, Unit.findAllByType("剑"));
        NumberUtil.appendAll(units, Unit.findAllByType("笛"));
        NumberUtil.appendAll(units, Unit.findAllByType("扇"));

        NumberUtil.appendAll(units, Unit.findAllByType("男装"));
        NumberUtil.appendAll(units, Unit.findAllByType("男鞋"));

        NumberUtil.appendAll(units, Unit.findAllByType("女装"));
        NumberUtil.appendAll(units, Unit.findAllByType("女鞋"));

        // Copies the Vector into an array sized exactly to the number of units found.
        game.setUnits(new Unit[units.size()]);
        for (int i = 0; i < units.size(); i++) {
            game.getUnits()[i] = (Unit) units.elementAt(i);
        }

        game.setMedicines(Unit.findAllByType("药品"));
        game.setScrolls(Unit.findAllByType("卷轴"));
        game.setThrowables(Unit.findAllByType("投掷"));

        // Play background music.
        game.audio.play("/sound/", "midi");

        Animator.setFrame(game.getBackgroundIndex() + 2, -1);
        game.updateHud();
    }

    /**
     * The background slot is emptied during teardown and reloaded near the end, so it is non-null
     * again when this returns.
     */
    public final void exitScene() {
        // Draw hud.
        game.updateHud();

        // Clear battle environment.
        game.getBackgrounds()[game.getBackgroundIndex()] = null;

        // On victory the dialogs, characters and scene items are reset first, and the stat bonuses
        // are then added to whatever values the first registry character holds after those resets.
        if (game.isVictory()) {
            Dialog.clear();

            Character.clearAll();

            Character.resetCharacter("zhouyu");

            Registry.sceneItems.removeAllElements();
            game.audio.loadMission("/script/mission/", 5);

            game.audio.play("city_cunzhuang", false);

            // Apply stat bonuses to the first character.
            Character character = Registry.characters[0];

            // Base values are read once, so nowhp and nowmp are set from the maximum hp and mp
            // rather than from the current values.
            int baseStrength     = Character.getInt(character, "at");
            int baseDefense      = Character.getInt(character, "def");
            int baseDexterity    = Character.getInt(character, "dex");
            int baseLife         = Character.getInt(character, "hp");
            int baseConcentration = Character.getInt(character, "mp");

            Character.putInt(character, "at",  baseStrength     + game.getStats()[0]);
            Character.putInt(character, "def", baseDefense      + game.getStats()[1]);
            Character.putInt(character, "dex", baseDexterity    + game.getStats()[2]);
            // Each point of stats[3] and stats[4] is worth ten: stats[3] = 2 with hp 150 gives hp
            // and nowhp 170.
            Character.putInt(character,  "hp", baseLife         + game.getStats()[3] * 10);
            Character.putInt(character, "nowhp", baseLife       + game.getStats()[3] * 10);
            Character.putInt(character,  "mp", baseConcentration+ game.getStats()[4] * 10);
            Character.putInt(character, "nowmp", baseConcentration +
                             game.getStats()[4] * 10);
        }
        else if (game.getNextScript() != null) {
            game.audio.play(game.getNextScript(), true);
            game.setCurrentScript(game.getFallbackScript());
        }
        else {
            game.audio.stop();
        }

        // The steps from here run on every path, including after the victory branch.
        game.setRunning(false);

        Dialog.show("jiantou");

        game.setRightPortrait(game.getPendingTarget());

        Dialog.show("guai", 3);

        // Restore map.
        game.getBackgrounds()[game.getBackgroundIndex()] =
            Registry.loadImage("/background/" + game.getBackgroundIndex());

        Animator.setFrame(game.getBackgroundIndex() + 2, -1);

        game.setCurrentScript(null);

        // Both cursors move to -100, -100, left of and above the origin.
        game.getLeftCursor().setPosition(-100, -100);
        game.getRightCursor().setPosition(-100, -100);
    }
}
