/**
 * Shared constants for implementing classes: a fixed tree of TreeNode objects, each built with its
 * parent as the constructor argument, then menu label arrays, message arrays and a small integer
 * table. Interface fields are implicitly public, static and final, so they are created once when
 * the interface is initialized, and implementers refer to them without qualification.
 */
public interface GameConstants {

    /**
     * The root takes null as parent; detachedAB and detachedAC below also do, so they start
     * separate trees.
     */
    TreeNode rootNode     = new TreeNode(null);

    TreeNode branchB      = new TreeNode(rootNode);
    TreeNode branchC      = new TreeNode(rootNode);
    TreeNode branchD      = new TreeNode(rootNode);
    TreeNode branchE      = new TreeNode(rootNode);
    TreeNode branchF      = new TreeNode(rootNode);

    /**
     * Each node names a parent declared above it, since an interface field initializer may not
     * refer to a later field by its simple name; moving a child above its parent would not
     * compile.
     */
    TreeNode branchG      = new TreeNode(branchB);

    /**
     * branchG hangs under branchB and branchH under branchG, so every group from here down sits at
     * least three levels below the root.
     */
    TreeNode branchH      = new TreeNode(branchG);
    TreeNode branchI      = new TreeNode(branchH);
    TreeNode branchJ      = new TreeNode(branchH);
    TreeNode branchK      = new TreeNode(branchH);
    TreeNode branchL      = new TreeNode(branchH);
    TreeNode branchM      = new TreeNode(branchH);
    TreeNode branchN      = new TreeNode(branchH);

    TreeNode branchO      = new TreeNode(branchM);
    TreeNode branchP      = new TreeNode(branchM);
    TreeNode branchQ      = new TreeNode(branchM);
    TreeNode branchR      = new TreeNode(branchM);
    TreeNode branchS      = new TreeNode(branchM);
    TreeNode branchT      = new TreeNode(branchM);
    TreeNode branchU      = new TreeNode(branchM);

    TreeNode branchV      = new TreeNode(branchP);
    TreeNode branchVA     = new TreeNode(branchP);
    TreeNode branchVB     = new TreeNode(branchP);
    TreeNode branchVC     = new TreeNode(branchP);

    TreeNode branchDA     = new TreeNode(branchQ);
    TreeNode branchDB     = new TreeNode(branchQ);

    TreeNode leafB        = new TreeNode(branchR);
    TreeNode leafC        = new TreeNode(branchR);
    TreeNode leafD        = new TreeNode(branchR);
    TreeNode leafE        = new TreeNode(branchR);
    TreeNode leafF        = new TreeNode(branchR);
    TreeNode leafG        = new TreeNode(branchR);
    TreeNode leafH        = new TreeNode(branchR);
    TreeNode leafI        = new TreeNode(branchR);

    TreeNode leafJ        = new TreeNode(branchS);

    TreeNode leafK        = new TreeNode(branchT);
    TreeNode leafL        = new TreeNode(branchT);
    TreeNode leafM        = new TreeNode(branchT);
    TreeNode leafN        = new TreeNode(branchT);

    TreeNode leafO        = new TreeNode(branchU);
    TreeNode leafP        = new TreeNode(branchU);
    TreeNode leafQ        = new TreeNode(branchU);
    TreeNode leafR        = new TreeNode(branchU);

    TreeNode leafS        = new TreeNode(branchJ);
    TreeNode leafT        = new TreeNode(branchJ);
    TreeNode leafU        = new TreeNode(branchJ);
    TreeNode leafV        = new TreeNode(branchJ);
    TreeNode leafW        = new TreeNode(branchJ);
    TreeNode leafX        = new TreeNode(branchJ);
    TreeNode leafY        = new TreeNode(branchJ);
    TreeNode leafZ        = new TreeNode(branchJ);
    TreeNode leafAA       = new TreeNode(branchJ);

    TreeNode detachedAB   = new TreeNode(null);
    TreeNode detachedAC   = new TreeNode(null);

    /**
     * altRoot hangs under rootNode and has altBranchAE as its only child among these fields.
     */
    TreeNode altRoot      = new TreeNode(rootNode);
    TreeNode altBranchAE  = new TreeNode(altRoot);

    /**
     * Declared apart from the other branchU children but with the same parent, giving branchU five
     * children.
     */
    TreeNode leafAF       = new TreeNode(branchU);

    /**
     * The label arrays below are indexed by position, so reordering entries changes which label
     * any index selects.
     */
    public static final String[] mainMenuItems = { "药品", "卷轴", "装备", "投掷", "任务" };

    public static final String[] systemMenuItems  = { "记录", "声音", "帮助", "主菜单" };

    public static final String[] disassembleOptions = { "拆卸" };

    public static final String[] equipOptions     = { "装备" };
    public static final String[] equipResultMessages = new String[] {
      "装备成功",
      "装备失败，此装备展月专用",
      "装备失败，此装备海棠专用",
      "装备失败，此装备貂蝉专用",
      "装备失败，此装备海棠专用",
    };

    public static final String[] itemActions      = { "使用", "出售", "介绍" };

    public static final String[] sellActions      = { "出售", "介绍" };
    public static final String[] sellSuccessMessage = { "出售成功" };

    public static final String[] buyActions       = { "购买", "介绍" };
    public static final String[] buyResultMessages = {
      "购买成功",
      "购买失败，您的钱不够",
    };

    public static final String[] yesNoOptions     = { "是", "否" };

    public static final String[] storeSuccessMessage = { "存档成功" };

    /**
     * Five rows of four ints, every value between 1 and 5; written in hex, but 0x0005 is just 5.
     */
    public static final int[][] stageRates        = {
        { 0x0001, 0x0003, 0x0002, 0x0004 },
        { 0x0005, 0x0003, 0x0002, 0x0001 },
        { 0x0001, 0x0003, 0x0002, 0x0005 },
        { 0x0003, 0x0004, 0x0005, 0x0001 },
        { 0x0001, 0x0004, 0x0002, 0x0005 }
    };

}
