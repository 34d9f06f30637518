/*
 * Searchable list for choosing one currency for the slot given by index. newInstance packs the
 * already chosen currencies, as one joined string, and the index into the arguments, and onCreate
 * parses the string back. Each text change re-filters the full catalog by case-insensitive
 * substring and toggles the clear action. Already chosen currencies are drawn dimmed and cannot be
 * tapped. A pick returns its code and index to the target fragment through onActivityResult, then
 * the dialog closes.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.currency.CurrencyCatalog;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import libs.common.utils.ResourceUtils;
import libs.common.ui.selection.TextChangeWatcher;

public class CurrencyDialog extends DialogFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Currencies already chosen elsewhere; rows for these are disabled.
     */
    private CurrencyModel.CurrencyList selectedItems;
    private CurrencyAdapter adapter;
    private Toolbar toolbar;
    private EditText searchField;
    private TextView emptyView;

    public static CurrencyDialog newInstance(CurrencyModel.CurrencyList selectedCurrencies, int index) {
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        // Relies on CurrencyList.parse reading back what join writes.
        arguments.putString("items", selectedCurrencies.join());

        CurrencyDialog dialog = new CurrencyDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public void onCreate(Bundle state) {
    super.onCreate(state);

        // Arguments are expected to come from newInstance.
        String joinedItems = getArguments().getString("items");
        selectedItems = CurrencyModel.CurrencyList.parse(joinedItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.dialog_currency, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_search);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    });
        searchField = view.findViewById(R.id.search);
        // Every edit re-filters the list and updates the clear button.
        searchField.addTextChangedListener(new SearchTextWatcher(searchField));
        emptyView = view.findViewById(R.id.empty);

        adapter = new CurrencyAdapter(getActivity());

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Fills the list and sets the clear button once before any typing.
        filterList();
        updateClearButton();
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        Dialog dialog = super.onCreateDialog(state);

        // The keyboard opens with the dialog and the window resizes so the list stays above it.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drops the dialog's own title bar; the layout supplies the toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Closing is also wired to the toolbar's navigation click.
            case android.R.id.home:
                dismiss();
                return true;
            case R.id.clear:
                // Setting empty text fires the watcher, which restores the full list and hides
                // this button.
                searchField.setText("");
                return true;
            default:
                return false;
        }
    }

    private void selectCurrency(DrawerItem item) {
        if (getTargetFragment() != null) {
            // The item's title is returned as "code", together with the slot index passed to
            // newInstance.
            Intent intent = new Intent().
                    putExtra("code", item.getTitle()).
                    putExtra("index", getArguments().getInt("index"));

            // Without a target fragment the pick is dropped, but the dialog still closes.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        dismiss();
    }

    private void filterList() {
        // Matching items stay; the others are removed in place through the iterator.
        List<DrawerItem> items = CurrencyCatalog.getAll();
        String text = searchField.getText().toString();

        if (!TextUtils.isEmpty(text)) {
            Iterator<DrawerItem> i = items.iterator();

            while (i.hasNext()) {
                // Example: query "EU" keeps an item shown as "Euro", since "euro" contains "eu";
                // both sides are lowercased with the default locale.
                String title = i.next().toString().toLowerCase(Locale.getDefault());
                if (!title.contains(text.toLowerCase(Locale.getDefault()))) {
                    i.remove();
                }
            }

            // The empty message shows only when a non-empty query matched nothing, followed by the
            // query in quotes.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            emptyView.setText(ResourceUtils.ResourceHelper.getString(R.string.currency_empty) + " \"" + text + "\"");
        } else {
            // An empty query shows the whole catalog with no message.
            emptyView.setVisibility(View.GONE);
            emptyView.setText("");
        }

        adapter.setItems(items);
    }

    private void updateClearButton() {
        // The clear action is visible only while the search field has text.
        toolbar.getMenu().findItem(R.id.clear).
                setVisible(!TextUtils.isEmpty(searchField.getText()));
    }

    private class SearchTextWatcher extends TextChangeWatcher {
        public SearchTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            filterList();
            updateClearButton();
        }
    }

    /**
     * The framework callbacks delegate to typed helpers that cast to CurrencyViewHolder.
     */
    private class CurrencyAdapter extends com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter {
        private LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CurrencyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public CurrencyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public CurrencyViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.view_holder_currency_dialog, parent, false);
            return new CurrencyViewHolder(view);
        }

        public void bindHolder(CurrencyViewHolder holder, int position) {
            // Items set by filterList are DrawerItems, so the cast holds.
            final DrawerItem item = (DrawerItem) getItem(position);
            boolean available = isAvailable(item);

            holder.bind(item, available);
        }

        private boolean isAvailable(DrawerItem item) {
            // A currency already in the chosen list is unavailable.
            return !selectedItems.contains(item);
        }
    }

    private class CurrencyViewHolder extends ClickableViewHolder {
        public ImageView iconView;
        public TextView textView;

        public CurrencyViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            textView = itemView.findViewById(R.id.text);
        }

        public void bind(final DrawerItem item, boolean available) {
            // Unavailable rows are disabled, drawn at 25% alpha and given null instead of a click
            // listener.
            itemView.setEnabled(available);

            iconView.setImageDrawable(item.getIcon());
            iconView.setAlpha(available ? 1f : 0.25f);
            textView.setText(item.toString());
            textView.setAlpha(available ? 1f : 0.25f);

            setClickListener(available ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCurrency(item);
                }
            } : null);
        }
    }
}
