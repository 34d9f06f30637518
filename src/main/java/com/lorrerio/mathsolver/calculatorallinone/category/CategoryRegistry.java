/*
 * Keeps a map from category id to category, filled once when the class is first initialized, and
 * answers lookups of categories and their tools from it. The static block registers six categories
 * and rejects a repeated id. Only after that does it start a background pass over every tool's
 * icon, so that pass sees the full map. Nothing adds to or removes from the map after the static
 * block.
 */
package com.lorrerio.mathsolver.calculatorallinone.category;

import com.lorrerio.mathsolver.calculatorallinone.category.impl.AlgebraCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.impl.FinanceCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.impl.GeometryCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.impl.HealthCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.impl.MiscellaneousCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.impl.UnitConvertersCategory;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import libs.common.debug.Preconditions;
import libs.common.utils.Threads;

public class CategoryRegistry {

    private static Map<Integer, Category> categories;

    static {
        // A LinkedHashMap keeps registration order, which getCategories and getAllTools then
        // follow instead of id order.
        categories = new LinkedHashMap<>();
        register(new AlgebraCategory());
        register(new GeometryCategory());
        register(new UnitConvertersCategory());
        register(new FinanceCategory());
        register(new HealthCategory());
        register(new MiscellaneousCategory());

        preloadTools();
    }

    /**
     * Returns a fresh copy on each call, so callers may change the list without touching the
     * registry.
     */
    public static List<Category> getCategories() {
        return new LinkedList<>(categories.values());
    }

    /**
     * Null when no registered category has this id.
     */
    public static Category getCategory(int categoryId) {
        return categories.get(categoryId);
    }

    /**
     * Concatenates each category's tools in registration order, so all algebra tools come before
     * any geometry tool.
     */
    public static List<Tool> getAllTools() {
        List<Tool> list = new LinkedList<>();
        for (Category c : categories.values()) {
            list.addAll(c.getTools());
        }
        return list;
    }

    /**
     * Null for an unknown category id; an unknown tool id is left to that category's own getTool.
     */
    public static Tool getTool(int categoryId, int toolId) {
        if (categories.containsKey(categoryId)) {
            return categories.get(categoryId).getTool(toolId);
        }
        return null;
    }

    private static void register(Category category) {
        // Ids are the map keys, so a second category with, say, id 1000 would silently replace the
        // first without this check.
        Preconditions.check(!categories.containsKey(category.getId()), "Cannot add two categories with the same id");
        categories.put(category.getId(), category);
    }

    // loads the icon of every tool on a background thread
    private static void preloadTools() {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The icons returned below are not kept; the loop only makes each tool's getIcon
                // run once off the calling thread.
                List<Tool> tools = getAllTools();
                for (Tool t : tools) {
                    t.getIcon();
                }
            }
        });
    }


}
