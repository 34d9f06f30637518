/*
 * Shows the app's sections as rows under a header in a RecyclerView, built on the recyclerext
 * header-list adapter. The adapter's create and bind hooks pass work to typed helpers: child rows
 * become ScreenSectionHolder, and headers become an empty SectionHeaderHolder. A row is drawn as
 * selected when its section id equals selectedId. setSelectedId rebinds everything so the
 * highlight moves. Tapping a row reports that section's id to the SectionClickListener.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder.ScreenSectionHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;

import java.util.List;

/**
 * A recycler view adapter for app's sections
 */
public class SectionAdapter extends com.devbrackets.android.recyclerext.adapter.RecyclerHeaderListAdapter {
    private LayoutInflater inflater;

    private SectionClickListener sectionClickListener;

    /**
     * Starts at 0 until setSelectedId is called, so no section shows as selected unless one has id
     * 0.
     */
    private int selectedId;

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast holds because onCreateChildViewHolder only ever builds a ScreenSectionHolder.
        bindItem((ScreenSectionHolder) holder, index);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindHeader((SectionHeaderHolder) holder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSectionHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    public SectionAdapter(Context context, List<Section> sections) {
        this.inflater = LayoutInflater.from(context);
        this.setItems(sections);
    }

    public void setSectionClickListener(SectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    /**
     * Calls notifyDataSetChanged so that both the old and the new selected rows are rebound with
     * the right highlight.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        this.notifyDataSetChanged();
    }

    public SectionHeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        return new SectionHeaderHolder(inflater.inflate(R.layout.view_holder_section_header, parent, false));
    }

    public ScreenSectionHolder createSectionHolder(ViewGroup parent, int viewType) {
        return new ScreenSectionHolder(inflater.inflate(R.layout.view_holder_section, parent, false));
    }

    public void bindItem(ScreenSectionHolder holder, int index) {
        final Section section = (Section) getItem(index);
        // Selection is worked out on each bind by comparing ids, so the holder keeps no selection
        // state of its own.
        holder.bind(section, section.getId() == selectedId);
        holder.setClickListener(new View.OnClickListener() {
            @Override //@formatter:off
            public void onClick(View v) {
                // The final section captured here is the one bound now. A recycled holder gets a
                // fresh listener on its next bind.
                if (sectionClickListener != null) sectionClickListener.onSectionClick(section.getId());
            }
        });//@formatter:on
    }

    /**
     * The header layout has nothing data-driven, so binding leaves it as inflated.
     */
    public void bindHeader(SectionHeaderHolder holder, int index) {
    }

    @Override
    public long getHeaderId(int position) {
        // Every position gives the same header id, so positions are never told apart by header.
        return 0L;
    }

    public interface SectionClickListener {
        void onSectionClick(int sectionId);
    }

    protected static class SectionHeaderHolder extends ClickableViewHolder {
        public SectionHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
