/*
 * History search row: after the base row is filled, it reads the query and the matched text from
 * the same cursor row and gives the first case-insensitive occurrence of the query an accent
 * background, in the title when the match is the tool's name, otherwise in the subtitle.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item;

import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.HistoryEntry;

import libs.common.utils.ResourceUtils;

import java.util.Locale;

public class HighlightViewHolder extends UnitViewHolder{

    public HighlightViewHolder(View itemView){
        super(itemView);
    }

    @Override
    protected void applyState(Cursor cursor, boolean selected) {
        super.applyState(cursor, selected);

        HistoryEntry entry = new HistoryEntry(cursor);

        // query is the term to mark, and text is the string it is marked in.
        String query = entry.getQuery();
        String text = entry.getMatch();

        // With an empty or missing query or match, the title and subtitle keep the text the base
        // class set.
        if(TextUtils.isEmpty(query) || TextUtils.isEmpty(text)) return;

        // Example: the match "Length" against the tool name "length" replaces the title with the
        // marked "Length"; any other match replaces the category name in the subtitle.
        if(text.equalsIgnoreCase(item.getName())){
            title.setText(highlight(text, query));
        }else{
            subtitle.setText(highlight(text, query));
        }
    }

    @Override
    protected boolean hasFavoriteButton(){
        return false;
    }

    private CharSequence highlight(String text, String term){
        // Both strings are lowered with the same locale so the search ignores case; for the text
        // "Area" and the term "re", start is 1 and end is 3, marking "re".
        int start = text.toLowerCase(Locale.getDefault()).indexOf(term.toLowerCase(Locale.getDefault()));
        int end = start + term.length();

        Spannable spannableString = new SpannableString(text);
        spannableString.setSpan(new BackgroundColorSpan(ResourceUtils.ThemeHelper.getThemeColor(getContext(), R.attr.colorAccent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
