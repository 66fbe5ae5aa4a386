/**
 * A node holding only a reference to its parent, set by the constructor.
 */
public class TreeNode {
  TreeNode parent;

  public TreeNode(TreeNode parent) {
    this.parent = parent;
  }
}
