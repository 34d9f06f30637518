/*
 * Holds every app section in a static map keyed by its id, filled once by the static initializer.
 * The LinkedHashMap keeps registration order, and that order matches ascending id order (100
 * through 800). A duplicate id is rejected by Preconditions.check inside register.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.sections;

import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.AllCalculatorsSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.FavoritesSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.HelpSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.InviteSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.ProSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.RateSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.RecentsSection;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.items.SettingsSection;

import libs.common.debug.Preconditions;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SectionRegistry {

    /**
     * Insertion order here decides the order of the list returned by getSections.
     */
    private static Map<Integer, Section> sections = new LinkedHashMap<>();

    static {
        register(new AllCalculatorsSection());
        register(new RecentsSection());
        register(new FavoritesSection());
        register(new SettingsSection());
        register(new RateSection());
        register(new InviteSection());
        register(new HelpSection());
        // Registered like the others; the drawer shows it as its pro button rather than in the list.
        register(new ProSection());
    }

    public static List<Section> getSections() {
        // Copies the values into a new list, so callers can reorder or remove entries without
        // changing the registry.
        return new LinkedList<>(sections.values());
    }

    public static Section getSection(int id) {
        // Returns null for an id that was never registered, for example getSection(900).
        return sections.get(id);
    }

    private static void register(Section section) {
        // Checked before put, because put would otherwise silently replace an earlier section with
        // the same id, for example two sections both returning 100.
        Preconditions.check(!sections.containsKey(section.getId()), "Cannot add two sections with the same id");
        sections.put(section.getId(), section);
    }
}
