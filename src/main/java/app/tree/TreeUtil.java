package app.tree;

import converter.DefaultNodeConverter;
import converter.NodeConverter;

import cn.hutool.core.collection.c1_2;
import cn.hutool.core.util.k0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers. A forest is always the children list of a built root, so the root node itself
 * never appears in a forest.
 */
public class TreeUtil {

    /**
     * 构建森林（多棵树）。
     *
     * @param nodeList 子节点列表
     * @return 森林
     */
    public static List<TreeNode<Integer>> buildForest(List<TreeItem<Integer>> nodeList) {
        // The Integer overloads always use 0 as the root id.
        return buildForest(nodeList, 0);
    }

    /**
     * 构建森林（多棵树）。
     *
     * @param nodeList 子节点列表
     * @param rootId   根节点id
     * @param <E>      节点id类型
     * @return 森林
     */
    public static <E> List<TreeNode<E>> buildForest(List<TreeItem<E>> nodeList, E rootId) {
        return buildForest(nodeList, rootId, TreeOption.DEFAULT, new DefaultNodeConverter<>());
    }

    /**
     * 构建森林（多棵树）。
     *
     * @param nodeList 子节点列表
     * @param rootId   根节点id
     * @param config   配置
     * @param <T>      转换前的节点类型
     * @param <E>      节点id类型
     * @return 森林
     */
    public static <T, E> List<TreeNode<E>> buildForest(List<T> nodeList, E rootId, TreeOption config, NodeConverter<T, E> nodeConvert) {
        // Builds a full tree under rootId and returns only its children. The root node is
        // discarded.
        return buildTree(nodeList, rootId, config, nodeConvert).getChildren();
    }

    /**
     * 构建森林（多棵树）。
     *
     * @param nodeList 子节点列表
     * @param <T>      转换前的节点类型
     * @param <E>      节点id类型
     * @return 森林
     */
    public static <T, E> List<TreeNode<E>> buildForest(List<T> nodeList, E rootId, NodeConverter<T, E> nodeConvert) {
        return buildForest(nodeList, rootId, TreeOption.DEFAULT, nodeConvert);
    }


    /**
     * 构建森林（多棵树）。根据map构建森林。
     *
     * @param nodeMap 节点id，节点
     * @param rootId  根节点id
     * @param <E>     节点id类型
     * @return 森林
     */
    public static <E> List<TreeNode<E>> buildForestFromMap(Map<E, TreeNode<E>> nodeMap, E rootId) {
        return buildTreeFromMap(nodeMap, rootId).getChildren();
    }

    /**
     * 构建树。
     *
     * @param nodeList 子节点列表
     * @return 树
     */
    public static TreeNode<Integer> buildTree(List<TreeItem<Integer>> nodeList) {
        return buildTree(nodeList, 0);
    }

    /**
     * 构建树。
     *
     * @param treeNodes 子节点列表
     * @param rootId    根节点id
     * @param <E>       节点id类型
     * @return 树
     */
    public static <E> TreeNode<E> buildTree(List<TreeItem<E>> treeNodes, E rootId) {
        return buildTree(treeNodes, rootId, TreeOption.DEFAULT, new DefaultNodeConverter<>());
    }

    public static <T, E> TreeNode<E> buildTree(List<T> treeNodes, E rootId, TreeOption config, NodeConverter<T, E> nodeParser) {
        return TreeBuilder.create(rootId, config).withItems(treeNodes, nodeParser).build();
    }

    /**
     * 构建树
     *
     * @param treeNodes 子节点列表
     * @param rootId    根节点id
     * @param <T>       转换前的节点类型
     * @param <E>       节点id类型
     * @return 树
     */
    public static <T, E> TreeNode<E> buildTree(List<T> treeNodes, E rootId, NodeConverter<T, E> nodeParser) {
        return buildTree(treeNodes, rootId, TreeOption.DEFAULT, nodeParser);
    }


    /**
     * 构建树。根据map构建树。
     *
     * @param nodeMap 节点id，节点
     * @param rootId  根节点id
     * @param <E>     节点id类型
     * @return 树
     */
    public static <E> TreeNode<E> buildTreeFromMap(Map<E, TreeNode<E>> nodeMap, E rootId) {
        // The option for the whole build is read from the node that c1_2.D picks out of the map
        // values.
        TreeNode<E> element = c1_2.D(nodeMap.values());
        // When no node comes back, no option can be read, so a bare root is returned instead of
        // going through the builder.
        if (element != null) {
            return TreeBuilder.create(rootId, element.getOption())
                    .withMap(nodeMap)
                    .build();
        }

        // The result has only its id set and no children.
        return createNode(rootId);
    }

    /**
     * 创建节点。
     *
     * @param rootId 根节点
     * @param <E>    节点id类型
     * @return 树
     */
    public static <E> TreeNode<E> createNode(E rootId) {
        return new TreeNode<E>().setId(rootId);
    }

    /**
     * 查找节点。
     *
     * @param root 根节点
     * @param id   节点id
     * @param <T>  节点id类型
     * @return 树
     */
    public static <T> TreeNode<T> findNode(TreeNode<T> root, T id) {
        // The root is checked through k0_2.q before any child is visited.
        if (k0_2.q(id, root.getId())) {
            return root;
        }
        List<TreeNode<T>> children = root.getChildren();
        // Null children marks a leaf. The search ends here with null, meaning not found.
        if (children == null) {
            return null;
        }
        // Depth first in child order. The first match wins, so with duplicate ids the earlier
        // subtree is returned.
        for (TreeNode<T> item : children) {
            final TreeNode t = item.findNode(id);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * 获取路径名称列表。
     *
     * @param node           节点
     * @param containChinese 是否包含当前节点名称
     * @param <T>            节点id类型
     * @return 路径名称列表
     */
    public static <T> List<CharSequence> getPathNames(TreeNode<T> node, boolean containChinese) {
        List<CharSequence> list = new ArrayList<>();
        // A null node gives an empty list, never null.
        if(node==null)return list;
        // When containChinese is false, the walk starts at the parent and the node's own name is
        // left out. A node with no parent then gives an empty list.
        if (!containChinese) {
            node = node.getParent();
            if(node==null)
                return list;
        }
        // Names are collected from the starting node upward to the root. For the path A > B > C,
        // starting at C with containChinese true gives [C, B, A].
        do {
            list.add(node.getName());
            node = node.getParent();
        } while (node != null);
        return list;
    }
}
