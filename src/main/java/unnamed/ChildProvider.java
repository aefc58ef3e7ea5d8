/*
 * Tree node that hands out its children by integer index.
 */
package unnamed;

public interface ChildProvider extends TreeNode
{
    TreeNode getChild(final int index);
}
