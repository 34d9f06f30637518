/*
 * Lists the app's themes in a RecyclerView and marks the one currently selected. Creating and
 * binding pass through createThemeHolder and bindTheme, which cast to ThemeHolder. A row counts as
 * selected when its theme is the same object as selectedTheme. Clicks go to ThemeClickListener
 * along with the row's holder.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder.ThemeHolder;

import java.util.List;

/**
 * A recycler view adapter for app themes
 */
public class ThemeAdapter extends com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter {
    private LayoutInflater inflater;

    private ThemeClickListener clickListener;

    private AppTheme selectedTheme;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTheme((ThemeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeHolder(parent, viewType);
    }

    public ThemeAdapter(Context context, List<AppTheme> themes) {
        this.inflater = LayoutInflater.from(context);
        this.setItems(themes);
    }

    public void setThemeClickListener(ThemeClickListener themeClickListener) {
        this.clickListener = themeClickListener;
    }

    public void setSelectedTheme(AppTheme appTheme) {
        // Compares by reference and only refreshes the whole list when the selection really
        // changes, so setting the same theme again causes no rebind.
        if (this.selectedTheme != appTheme) {
            this.selectedTheme = appTheme;
            this.notifyDataSetChanged();
        }
    }

    public ThemeHolder createThemeHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(inflater.inflate(R.layout.view_holder_theme, parent, false));
    }

    public void bindTheme(final ThemeHolder holder, int position) {
        final AppTheme theme = (AppTheme) getItem(position);
        // The holder restyles itself from the theme and checks its box when the flag is true.
        holder.bind(theme, theme == selectedTheme);
        holder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed along so the listener can work with the tapped row's views.
                if (clickListener != null) clickListener.onThemeClick(theme, holder);
            }
        });
    }

    public interface ThemeClickListener {
        void onThemeClick(AppTheme theme, ThemeHolder holder);
    }
}
