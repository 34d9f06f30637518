/*
 * Shows the engine's history in a RecyclerView, with one row per entry holding the formatted
 * expression and result. Each row forwards taps and long presses, together with the entry bound to
 * it, to a HistoryListener. Before display, an expression goes through an exponent rewrite, then
 * ExpressionFormatter with the display settings, then HTML parsing into styled text.
 */
package libs.calculator.floating;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import libs.calculator.R;
import libs.calculator.core.CalculatorEngine;
import libs.calculator.core.DisplaySettings;
import libs.calculator.core.ExpressionFormatter;
import libs.calculator.core.HistoryEntry;

public class HistoryAdapter extends RecyclerView.Adapter {

    protected HistoryListener historyListener;
    private final Context context;
    private final DisplaySettings settings;
    /**
     * Kept from engine.getHistory at construction. Both the row count and binding read from this
     * list.
     */
    private final List<HistoryEntry> entries;
    private final ExpressionFormatter formatter;

    public HistoryAdapter(Context context,
                          DisplaySettings settings,
                          CalculatorEngine engine,
                          HistoryListener historyListener) {
        this.context = context;
        this.settings = settings;
        entries = engine.getHistory();
        formatter = new ExpressionFormatter();
        this.historyListener = historyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEntry(parent, viewType);
    }

    public HistoryViewHolder createEntry(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies the layout parameters.
        View v = LayoutInflater.from(getContext()).inflate(getItemLayout(), parent, false);
        return new HistoryViewHolder(v);
    }

    /**
     * A subclass can override this to use a different row layout.
     */
    protected int getItemLayout() {
        return R.layout.floating_history_entry;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEntry((HistoryViewHolder)holder, position);
    }

    public void bindEntry(HistoryViewHolder holder, int position) {
        // The listeners capture this row's entry, so a click reports the entry bound at this
        // moment.
        final HistoryEntry entry = getEntry(position);
        holder.expressionView.setText(formatExpression(entry.getExpression()));
        holder.resultView.setText(formatExpression(entry.getResult()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // historyListener is never null-checked, so a HistoryListener must be supplied.
                historyListener.onEntryClick(entry);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener's return value tells the view whether the long press was consumed.
                return historyListener.onEntryLongClick(entry);
            }
        });
    }

    private HistoryEntry getEntry(int position) {
        // A position out of range yields null instead of an exception.
        if (position < 0 || position >= entries.size()) {
            return null;
        }
        return entries.get(position);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    protected Spanned formatExpression(String expr) {
        // A null expression or result yields null text.
        if (expr == null) {
            return null;
        }
        // Matches a digit, "e", an optional ASCII hyphen or U+2212 minus, then a digit. For
        // example, "1.5e-3" becomes "1.5×10^-3". Only the matched "e" is replaced: with digits on
        // both sides it is an exponent, while the constant e and function names stay as they are.
        expr = expr.replaceAll("(\\d)e([-\u2212]?\\d)", "$1\u00d710^$2");
        // The rewritten text is formatted with the display settings, converted to HTML by the
        // formatter, then parsed into a Spanned for the TextView.
        return Html.fromHtml(formatter.toHtml(formatter.format(settings, expr)));
    }

    public Context getContext() {
        return context;
    }

    /**
     * Receives taps on history rows. onEntryLongClick reports whether the long press was handled.
     */
    public interface HistoryListener {
        void onEntryClick(HistoryEntry entry);
        boolean onEntryLongClick(HistoryEntry entry);
    }

    /**
     * Looks up both TextViews once per row view, so binding only has to set text and listeners.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView expressionView;
        public TextView resultView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.expressionView = itemView.findViewById(R.id.historyExpr);
            this.resultView = itemView.findViewById(R.id.historyResult);
        }
    }
}
