package app.tree;

import cn.hutool.core.lang.tree.parser.DefaultNodeParser;
import cn.hutool.core.lang.tree.parser.NodeParser;

import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.lang.tree.TreeBuilder;
import cn.hutool.core.lang.tree.TreeNode;
import cn.hutool.core.lang.tree.TreeNodeConfig;
import cn.hutool.core.util.ObjectUtil;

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
    public static List<Tree<Integer>> buildForest(List<TreeNode<Integer>> nodeList) {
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
    public static <E> List<Tree<E>> buildForest(List<TreeNode<E>> nodeList, E rootId) {
        return buildForest(nodeList, rootId, TreeNodeConfig.DEFAULT_CONFIG, new DefaultNodeParser<>());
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
    public static <T, E> List<Tree<E>> buildForest(List<T> nodeList, E rootId, TreeNodeConfig config, NodeParser<T, E> nodeConvert) {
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
    public static <T, E> List<Tree<E>> buildForest(List<T> nodeList, E rootId, NodeParser<T, E> nodeConvert) {
        return buildForest(nodeList, rootId, TreeNodeConfig.DEFAULT_CONFIG, nodeConvert);
    }


    /**
     * 构建森林（多棵树）。根据map构建森林。
     *
     * @param nodeMap 节点id，节点
     * @param rootId  根节点id
     * @param <E>     节点id类型
     * @return 森林
     */
    public static <E> List<Tree<E>> buildForestFromMap(Map<E, Tree<E>> nodeMap, E rootId) {
        return buildTreeFromMap(nodeMap, rootId).getChildren();
    }

    /**
     * 构建树。
     *
     * @param nodeList 子节点列表
     * @return 树
     */
    public static Tree<Integer> buildTree(List<TreeNode<Integer>> nodeList) {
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
    public static <E> Tree<E> buildTree(List<TreeNode<E>> treeNodes, E rootId) {
        return buildTree(treeNodes, rootId, TreeNodeConfig.DEFAULT_CONFIG, new DefaultNodeParser<>());
    }

    public static <T, E> Tree<E> buildTree(List<T> treeNodes, E rootId, TreeNodeConfig config, NodeParser<T, E> nodeParser) {
        return TreeBuilder.of(rootId, config).append(treeNodes, nodeParser).build();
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
    public static <T, E> Tree<E> buildTree(List<T> treeNodes, E rootId, NodeParser<T, E> nodeParser) {
        return buildTree(treeNodes, rootId, TreeNodeConfig.DEFAULT_CONFIG, nodeParser);
    }


    /**
     * 构建树。根据map构建树。
     *
     * @param nodeMap 节点id，节点
     * @param rootId  根节点id
     * @param <E>     节点id类型
     * @return 树
     */
    public static <E> Tree<E> buildTreeFromMap(Map<E, Tree<E>> nodeMap, E rootId) {
        // The option for the whole build is read from the first non-null node of the map values.
        Tree<E> element = IterUtil.getFirstNoneNull(nodeMap.values());
        // When no node comes back, no option can be read, so a bare root is returned instead of
        // going through the builder.
        if (element != null) {
            return TreeBuilder.of(rootId, element.getConfig())
                    .append(nodeMap)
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
    public static <E> Tree<E> createNode(E rootId) {
        return new Tree<E>().setId(rootId);
    }

    /**
     * 查找节点。
     *
     * @param root 根节点
     * @param id   节点id
     * @param <T>  节点id类型
     * @return 树
     */
    public static <T> Tree<T> findNode(Tree<T> root, T id) {
        // The root is checked through ObjectUtil.equals before any child is visited.
        if (ObjectUtil.equals(id, root.getId())) {
            return root;
        }
        List<Tree<T>> children = root.getChildren();
        // Null children marks a leaf. The search ends here with null, meaning not found.
        if (children == null) {
            return null;
        }
        // Depth first in child order. The first match wins, so with duplicate ids the earlier
        // subtree is returned.
        for (Tree<T> item : children) {
            final Tree<T> t = findNode(item, id);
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
    public static <T> List<CharSequence> getPathNames(Tree<T> node, boolean containChinese) {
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
