/*
 * Builds a forest from flat TreeNode rows, each holding an id, a parent id, a name and a weight.
 */
package app.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.lang.tree.TreeNode;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TreeUtilTest {

    @Test
    public void flatRowsBuildATreeAndARowWithAMissingParentIsLeftOut() {
        // Node 3 names parent 9, which no row supplies, so it is dropped: one root remains, and
        // findNode cannot reach node 3.
        List<Tree<Integer>> forest = TreeUtil.buildForest(Arrays.asList(
                new TreeNode<>(1, 0, "Province", 0),
                new TreeNode<>(2, 1, "City", 0),
                new TreeNode<>(3, 9, "Lost", 0)));

        assertEquals(1, forest.size());
        Tree<Integer> city = TreeUtil.findNode(forest.get(0), 2);
        assertEquals("City", city.getName());
        assertNull(TreeUtil.findNode(forest.get(0), 3));
        // With true, the path starts at City itself, then Province, and ends in a null entry above
        // Province.
        assertEquals(Arrays.asList("City", "Province", null), TreeUtil.getPathNames(city, true));
    }
}
