/*
 * Shows a list of selected currencies, each row holding an amount field, with every amount derived
 * from one base amount and a rates table held in a CurrencyModel view model. Typing in a row,
 * choosing a calculator result or clearing writes a BaseRate (currency plus amount) to the model.
 * The observer stores it and rebinds every row, and each row computes its own value from the
 * rates. Rows can be reordered by dragging, removed by swiping, replaced or added through
 * CurrencyDialog, and the rates refreshed by pulling down. A footer after the last currency shows
 * the rates timestamp and a source label.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.content.currency.CurrencyCatalog;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.base.BaseTouchCallback;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.CurrencyDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel.BaseRate;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel.CurrencyList;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel.RatesMap;
import com.lorrerio.mathsolver.calculatorallinone.ui.models.CurrencyModel.Status;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.RefreshLayout;
import libs.common.utils.LinkUtils;
import libs.common.utils.ResourceUtils.ResourceHelper;
import libs.common.utils.views.TouchUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CurrencyConverter extends ScreenFragment {
	/**
	 * Request code given to CurrencyDialog as its target request, matched again in
	 * onActivityResult.
	 */
	private static final int REQUEST_ADD_CURRENCY = 10003;
	private static final String WEBSITE_ADDRESS = "http://www.openexchangerates.org";

	private RecyclerView recyclerView;
	private RefreshLayout refreshLayout;
	private CurrencyAdapter adapter;
	private SwipeCallback touchHelper;
	private CurrencyModel model;
	private CurrencyList currencies;
	private RatesMap rates;
	private BaseRate conversion;
	/**
	 * True only while onBindViewHolder runs, so text set during binding is not treated as user
	 * input.
	 */
	private boolean binding;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = getViewModel(this, CurrencyModel.class);
	}

	@Override public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {
		return inflate.inflate(R.layout.fragment_screen_finance_currency, parent, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
		// Observers are registered only after setupViews, because their callbacks touch the
		// adapter, touchHelper and refreshLayout.
		observeModel();
	}

	@Override public void onPause() {
		super.onPause();
		// Persists the current selection and order whenever the screen leaves the foreground.
		model.saveSelectedCurrencies();
	}

	private void setupViews(View view) {
		adapter = new CurrencyAdapter(getActivity());
		// Must be set before setAdapter, since RecyclerView refuses stable-id changes once
		// observers are registered; ids come from getItemId below.
		adapter.setHasStableIds(true);

		recyclerView = view.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		touchHelper = new SwipeCallback();
		touchHelper.attach(recyclerView);

		refreshLayout = view.findViewById(R.id.refresh);
		refreshLayout.setOnRefreshListener(new RefreshListener());
	}

	private void observeModel() {
		// Observing with this fragment as lifecycle owner stops callbacks after it is destroyed.
		model.getSelectedCurrencies().observe(this, new Observer<CurrencyList>() {
			@Override public void onChanged(CurrencyList value) {
				onCurrenciesChanged(value);
			}
		});
		model.getRates().observe(this, new Observer<RatesMap>() {
			@Override public void onChanged(RatesMap value) {
				onRatesChanged(value);
			}
		});
		model.getBaseRate().observe(this, new Observer<BaseRate>() {
			@Override public void onChanged(BaseRate value) {
				onConversionChanged(value);
			}
		});
		model.getStatus().observe(this, new Observer<Status>() {
			@Override public void onChanged(Status status) {
				onLoadingStateChanged(status);
			}
		});
	}

	@Override protected EditText[] getInputs() {
		return NO_INPUTS;
	}

	@Override protected EditText[] getResultInputs() {
		return NO_INPUTS;
	}

	@Override public boolean isInputEmpty() {
		// A NaN amount means nothing has been entered yet; clearInputs sets it that way.
		return Double.isNaN(conversion.getAmount());
	}

	@Override public void clearInputs() {
		// Currency null and amount NaN is the "empty" state that isInputEmpty checks; publishing
		// it rebinds every row.
		conversion.set(null, Double.NaN);
		model.getBaseRate().setValue(conversion);
	}

	@Override protected void openCalculator(EditText editText) {
		DrawerItem drawerItem = (DrawerItem)editText.getTag();
		// The row's index in the list is passed along so that onValueSelected can map the result
		// back with currencies.get(index).
		showCalculatorDialog(currencies.indexOf(drawerItem), drawerItem.toString(), editText.getText().toString());
	}

	@Override protected void onValueSelected(int index, double value) {
		// A calculator result becomes the new base; its row index is turned back into the currency
		// at that index.
		conversion.set(currencies.get(index), value);
		model.getBaseRate().setValue(conversion);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ADD_CURRENCY && resultCode == Activity.RESULT_OK) {
			DrawerItem drawerItem = CurrencyCatalog.get(data.getStringExtra("code"));
			// -1 means append a new currency; any other index replaces the currency at that
			// position.
			int position = data.getIntExtra("index", -1);
			if (drawerItem != null) {
				if (position > -1) {
					currencies.set(position, drawerItem);
				} else {
					currencies.add(drawerItem);
				}
				// Republishing the same list object lets observers, including onCurrenciesChanged,
				// react to the in-place edit.
				model.getSelectedCurrencies().setValue(currencies);
			}
		}
	}

	@Override protected void onInputChanged(EditText editText) {
		// Text written by bind() is ignored both through the binding flag and because those rows
		// usually lack focus.
		if (!binding && editText.hasFocus()) {
			conversion.set((DrawerItem)editText.getTag(), getValue(editText));
			model.getBaseRate().setValue(conversion);
		}
	}

	//Observed Data
	private void onCurrenciesChanged(CurrencyList list) {
		currencies = list;
		// During a drag, onMove has already swapped the adapter's items, so calling setItems here
		// would reset the list under the user's finger.
		if (!touchHelper.isDragging()) {
			adapter.setItems(list);
		}
	}

	private void onRatesChanged(RatesMap ratesMap) {
		rates = ratesMap;
		// A full rebind is needed because every row's value depends on the rates, and the footer
		// shows their timestamp.
		adapter.notifyDataSetChanged();
	}

	private void onConversionChanged(BaseRate conversion) {
		this.conversion = conversion;
		// Every row is recomputed from the new base, so the whole list is rebound.
		adapter.notifyDataSetChanged();
	}

	private void onLoadingStateChanged(Status status) {
		refreshLayout.setRefreshing(status == Status.LOADING);
	}

	//Sub-Class Callback
	private void addCurrency() {
		// Position -1 makes the dialog result append rather than replace.
		showCurrencyDialog(-1);
	}

	private void showCurrencyDialog(int position) {
		CurrencyDialog dialog = CurrencyDialog.newInstance(currencies, position);
		// The dialog reports back through onActivityResult with REQUEST_ADD_CURRENCY.
		dialog.setTargetFragment(this, REQUEST_ADD_CURRENCY);
		dialog.show(getFragmentManager(), null);
	}

	private class CurrencyAdapter extends RecyclerListAdapter<RecyclerView.ViewHolder, DrawerItem> {
		private LayoutInflater inflater;

		private CurrencyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override public int getItemCount() {
			// One extra item for the footer: 3 currencies give a count of 4, with positions 0 to 2
			// as currencies and 3 as the footer.
			return super.getItemCount() + 1;
		}

		@Override public int getItemViewType(int position) {
			// View type 0 is a currency row; 1 is the footer.
			return isCurrencyPosition(position) ? 0 : 1;
		}

		@Override public long getItemId(int position) {
			// A currency's id is its title's hash, which keeps the id fixed while rows move.
			return isCurrencyPosition(position)
					? getItem(position).getTitle().hashCode()
					: super.getItemId(position);
		}

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return viewType == 0
					? new CurrencyViewHolder(inflater.inflate(R.layout.view_holder_currency, parent, false))
					: new FooterViewHolder(inflater.inflate(R.layout.view_holder_currency_footer, parent, false));
		}

		@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The flag wraps the whole bind so that setText calls inside it do not publish a new
			// base.
			binding = true;
			if (isCurrencyPosition(position)) {
				((CurrencyViewHolder)holder).bind(getItem(position));
			} else {
				((FooterViewHolder)holder).showTimestamp(rates.getTimestamp());
			}
			binding = false;
		}

		public boolean isCurrencyPosition(int position) {
			// Only the last position, getItemCount() - 1, is the footer.
			return position < getItemCount() - 1;
		}
	}

	private class CurrencyViewHolder extends ClickableViewHolder implements View.OnTouchListener {
		public ImageView dragHandle;
		public ImageView icon;
		public EditText input;
		public Spinner spinner;

		private List<DrawerItem> currencyList;

		private CurrencyViewHolder(View itemView) {
			super(itemView);
			dragHandle = itemView.findViewById(R.id.drag);
			icon = itemView.findViewById(R.id.icon);
			input = itemView.findViewById(R.id.input);
			spinner = itemView.findViewById(R.id.spinner);
			// The spinner lists every catalog currency, so spinner positions are catalog indices,
			// not positions in the selected list.
			currencyList = CurrencyCatalog.getAll();

			dragHandle.setColorFilter(ResourceHelper.getColor(R.color.list_drag_handle), PorterDuff.Mode.MULTIPLY);

			ArrayAdapter<DrawerItem> adapter = new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, currencyList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// The touch listener takes over the spinner so a tap opens CurrencyDialog instead of
			// the spinner's own dropdown.
			spinner.setOnTouchListener(this);
			spinner.setAdapter(adapter);

			setupInput(input);
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
				case R.id.spinner: {
					// The dialog opens only when the finger is lifted inside the spinner;
					// getAdapterPosition tells the dialog which row to replace.
					if (event.getAction() == MotionEvent.ACTION_UP && TouchUtils.isTouchInside(v, event)) {
						showCurrencyDialog(getAdapterPosition());
					}
				} break;
			}
			// Returning true consumes every touch, so the spinner's dropdown never opens.
			return true;
		}

		public void bind(DrawerItem item) {
			icon.setImageDrawable(item.getIcon());
			input.setTag(item);
			// Gives each input an id unique to its currency, derived the same way as the adapter's
			// item id.
			input.setId(item.getTitle().hashCode());

			// The row holding the base currency with an unchanged amount is skipped, so the user's
			// own text and cursor stay as typed.
			if (needsUpdate(item)) {
				input.setText(formatNumber(convertValue(item)));
				// With keyboard input on, the cursor is moved to the end of the rewritten number.
				if (AppSettings.AppPrefs.isKeyboardInput()) {
					input.setSelection(input.length());
				}
			}

			// Syncs the spinner's displayed label with the row's currency through its catalog
			// index.
			spinner.setSelection(currencyList.indexOf(item));
		}

		private boolean needsUpdate(DrawerItem item) {
			return conversion.getCurrency() != item || conversion.getAmount() != getValue(input);
		}

		private double convertValue(DrawerItem item) {
			try {
			    // Converts through the base currency's rate: amount 10, base rate 2 and item rate
			    // 3 give 10 / 2 * 3 = 15.
			    return (conversion.getAmount() / rates.get(conversion.getCurrency())) * rates.get(item);
            } catch (Exception ignore) {
			    // Failures, such as rates still null before they load, show NaN instead of
			    // crashing the bind.
			    return Double.NaN;
            }
		}
	}

	private class FooterViewHolder extends ClickableViewHolder implements View.OnClickListener {
		//Views
		private Button addButton;
		private TextView timeView;

		private FooterViewHolder(View itemView) {
			super(itemView);
			addButton = itemView.findViewById(R.id.add);
			timeView = itemView.findViewById(R.id.time);
			calendar = Calendar.getInstance(Locale.getDefault());
			dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());
			timeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());

			addButton.setOnClickListener(this);
			timeView.setOnClickListener(this);
		}

		//Timestamp Data
		private Calendar calendar;
		private DateFormat dateFormat;
		private DateFormat timeFormat;

		public void showTimestamp(long timestamp) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// A timestamp of zero or less means no rates time is known, so the date and time line
			// is left out.
			if (timestamp > 0) {
				calendar.setTimeInMillis(timestamp);
				builder.append(dateFormat.format(calendar.getTime())).append(" - ")
						.append(timeFormat.format(calendar.getTime()))
						.append("\n");
			}

			// Marks where the source label starts, so the spans below style only that label.
			int length = builder.length();
			builder.append(WEBSITE_ADDRESS.replace("http://www.", ""));

			// The source label is bold and drawn at half size; the date line keeps normal styling.
			builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new RelativeSizeSpan(.5f), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			timeView.setText(builder);
		}

		//Callback
		@Override public void onClick(View v) {
			switch (v.getId()) {
				case R.id.add: {
					addCurrency();
				} break;

				case R.id.time: {
					LinkUtils.openUrl(WEBSITE_ADDRESS);
				} break;
			}
		}
	}

	private class SwipeCallback extends BaseTouchCallback {

		private Drawable deleteIcon;
		private Drawable background;
		private int iconMargin;

		public SwipeCallback() {
			deleteIcon = ResourceHelper.getDrawable(R.drawable.vector_menu_clear);
			background = new ColorDrawable(ResourceHelper.getColor(R.color.md_red_700));
			iconMargin = (int)ResourceHelper.getDimension(R.dimen.app_dimen_20);
		}

		@Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			boolean isCurrencyPosition = adapter.isCurrencyPosition(viewHolder.getAdapterPosition());
			// Only currency rows can be dragged up or down, and swipe-to-delete is allowed only
			// above two currencies, so the list never drops below two: with 3, a swipe leaves 2,
			// and with 2, swiping is off.
			return makeMovementFlags(isCurrencyPosition ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0,
					isCurrencyPosition && currencies.size() > 2 ? ItemTouchHelper.RIGHT : 0);
		}

		@Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			// Dropping onto the footer is refused.
			if (adapter.isCurrencyPosition(target.getAdapterPosition())) {
				// The backing list and the adapter are swapped together so that both keep the same
				// order.
				Collections.swap(currencies, viewHolder.getAdapterPosition(), target.getAdapterPosition());
				adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
				model.getSelectedCurrencies().setValue(currencies);
				return true;
			}
			return false;
		}

		@Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			// Removes the swiped currency from the shared list; the observer then rebinds the
			// adapter, since no drag is in progress.
			currencies.remove(currencies.get(viewHolder.getAdapterPosition()));
			model.getSelectedCurrencies().setValue(currencies);
		}

		@Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			if (isSwiping()) {
				View itemView = viewHolder.itemView;
				int itemHeight = itemView.getBottom() - itemView.getTop();
				int intrinsicWidth = deleteIcon.getIntrinsicWidth();
				int intrinsicHeight = deleteIcon.getIntrinsicHeight();

				int iconLeft = itemView.getLeft() + iconMargin;
				// Centres the icon vertically: a 120 px row with a 48 px icon puts its top 36 px
				// below the row's top.
				int iconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;

				background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
				background.draw(c);

				deleteIcon.setBounds(iconLeft, iconTop, iconLeft + intrinsicWidth, iconTop + intrinsicHeight);
				deleteIcon.draw(c);
			}
			// The superclass still runs after the background and icon are drawn, so the row moves
			// on top of them.
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override public void onRefresh() {
			// The model's status goes to LOADING, which onLoadingStateChanged shows as the refresh
			// spinner.
			model.refresh();
		}
	}
}
