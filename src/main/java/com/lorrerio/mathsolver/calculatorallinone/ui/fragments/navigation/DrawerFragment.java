/*
 * Shows the navigation drawer, made of a section list from SectionRegistry plus a separate pro
 * button. It forwards every selection to the hosting activity when that activity implements
 * SectionAdapter.SectionClickListener. The pro button and its shadow are hidden when
 * AppSettings.AppPrefs.isAlwaysEnabled() is true. Otherwise tapping the button selects section
 * 800, which is removed from the list so it is reachable only that way.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.SectionAdapter;

import java.util.List;

import libs.common.ui.fragments.CommonFragment;

public class DrawerFragment extends CommonFragment
        implements SectionAdapter.SectionClickListener, View.OnClickListener {
    private SectionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Section> sections = SectionRegistry.getSections();
        // Section 800 is opened through the pro button instead of the list
        sections.remove(SectionRegistry.getSection(800));

        adapter = new SectionAdapter(getActivity(), sections);
        adapter.setSectionClickListener(this);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        View proButton = view.findViewById(R.id.pro_button);
        // Visibility is decided once, when the view is created, so a later change to
        // isAlwaysEnabled only shows after the view is rebuilt.
        proButton.setVisibility(AppSettings.AppPrefs.isAlwaysEnabled() ? View.GONE : View.VISIBLE);
        proButton.setOnClickListener(this);

        view.findViewById(R.id.pro_button_shadow)
                .setVisibility(AppSettings.AppPrefs.isAlwaysEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * Highlights a section in the list. The adapter is created in onViewCreated, so this must not
     * be called before the view exists.
     */
    public void selectSection(int sectionId) {
        adapter.setSelectedId(sectionId);
    }

    @Override
    public void onSectionClick(int sectionId) {
        notifySectionSelected(sectionId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pro_button) {
            notifySectionSelected(800);
        }
    }

    /**
     * List clicks and the pro button both go through here; if the activity is not a
     * SectionClickListener, the selection is dropped silently.
     */
    private void notifySectionSelected(int sectionId) {
        if (getActivity() instanceof SectionAdapter.SectionClickListener) {
            ((SectionAdapter.SectionClickListener) getActivity()).onSectionClick(sectionId);
        }
    }
}
