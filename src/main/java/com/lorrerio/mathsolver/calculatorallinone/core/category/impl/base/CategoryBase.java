package com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base;

import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import libs.common.debug.Preconditions;

public abstract class CategoryBase implements Category {

    /**
     * Insertion order is kept, so getTools lists tools in the order loadTools added them.
     */
    private Map<Integer, Tool> tools = new LinkedHashMap<>();

    public CategoryBase() {
        // Runs before subclass field initializers, so loadTools must not rely on fields the
        // subclass sets.
        loadTools();
    }

    @Override
    public Tool getTool(int id) {
        // Returns null for an id that was never added.
        return tools.get(id);
    }

    @Override
    public List<Tool> getTools() {
        // A new list on each call, so callers cannot change the map through it.
        return new LinkedList<>(tools.values());
    }

    protected void addTool(Tool tool) {
        Preconditions.check(!tools.containsKey(tool.getId()), "Cannot add two screens with the same id");
        tools.put(tool.getId(), tool);
    }

    protected abstract void loadTools();

}
