/*
 * A ListPreference whose dialog lists every entry with an icon and whose preference row shows the
 * icon of the current value. Icons are found by name at runtime: the prefix, an underscore and the
 * lowercased value, looked up as a drawable in the app package. Tapping a row stores its value if
 * the change listener agrees, then closes the dialog; the dialog has no buttons, so onDialogClosed
 * does nothing. Layouts, highlight drawable and highlight text color come from XML attributes with
 * defaults, and SDK levels up to GINGERBREAD_MR1 get the alternate layouts.
 */
package valrarix._engine30;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class ListPreferenceWithIcon extends ListPreference implements AdapterView.OnItemClickListener {

	/**
	 * Reads the preference's entries and entry values on each call; getItem yields the stored
	 * value and getEntryLabel the shown text for the same position.
	 */
	protected class IconListAdapter extends BaseAdapter {
		
		public Object getEntryLabel(int position) {
			return getEntries()[position];
		}

		@Override
		public int getCount() {
			return getEntries().length;
		}

		@Override
		public Object getItem(int position) {
			return getEntryValues()[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A non-null convertView is a recycled row and is reused; inflation happens only when
			// it is null.
			ViewGroup vg = (ViewGroup)convertView;
			if (convertView == null) {
				LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) vg = (ViewGroup)li.inflate(legacyItemLayout, null);
				else vg = (ViewGroup)li.inflate(itemLayout, null);
				TextView tv = vg.findViewById(
						getContext().getResources().getIdentifier("listpreferencewithicon_listitem_text", "id", getContext().getPackageName()));
				// Keeps the text colors of a freshly inflated row so non-selected rows can be
				// reset after a recycled row was highlighted; the field is shared and overwritten
				// on each inflation.
				itemTextColors = tv.getTextColors();
			}
			TextView tv = vg.findViewById(
					getContext().getResources().getIdentifier("listpreferencewithicon_listitem_text", "id", getContext().getPackageName()));
			String v = (String)getItem(position);
			String s = (String)getEntryLabel(position);
			
			// Both branches set background and color, because a recycled row keeps whatever state
			// its previous position left on it.
			if (TextUtils.equals(v, getValue())) {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) vg.setBackgroundDrawable(getContext().getResources().getDrawable(highlightDrawable));
				else vg.setBackground(getContext().getResources().getDrawable(highlightDrawable));
				tv.setTextColor(highlightTextColor);
			}
			else {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) vg.setBackgroundDrawable(null);
				else vg.setBackground(null);
				tv.setTextColor(itemTextColors);
			}
			
			tv.setText(s);
			
			ImageView icon = vg.findViewById(
				getContext().getResources().getIdentifier("listpreferencewithicon_listitem_icon", "id", getContext().getPackageName()));
			loadIcon(v, icon);
			
			return vg;
		}
	}

	private String iconPrefix = "";
	private int widgetLayout = R.layout.listpreferencewithicon_widget;
	private int legacyWidgetLayout = R.layout.listpreferencewithicon_widget_23;
	private int itemLayout = R.layout.listpreferencewithicon_listitem;
	private int legacyItemLayout = R.layout.listpreferencewithicon_listitem_23;
	private int highlightDrawable = R.drawable.listpreferencewithicon_listitem_highlight;
	private int highlightTextColor = Color.BLACK;
	private ColorStateList itemTextColors;

	public ListPreferenceWithIcon(Context context) {
		this(context, null);
	}

	public ListPreferenceWithIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListPreferenceWithIcon, 0, 0 );
			iconPrefix = a.getString(R.styleable.ListPreferenceWithIcon_prefix);
			// Without a prefix attribute the preference key is used, e.g. key "theme" with value
			// "Dark" looks up drawable "theme_dark".
			if (iconPrefix == null) iconPrefix = getKey();
			widgetLayout = a.getResourceId(R.styleable.ListPreferenceWithIcon_widgetlayout, R.layout.listpreferencewithicon_widget);
			legacyWidgetLayout = a.getResourceId(R.styleable.ListPreferenceWithIcon_widgetlayout23, R.layout.listpreferencewithicon_widget_23);
			itemLayout = a.getResourceId(R.styleable.ListPreferenceWithIcon_listitemlayout, R.layout.listpreferencewithicon_listitem);
			legacyItemLayout = a.getResourceId(R.styleable.ListPreferenceWithIcon_listitemlayout23, R.layout.listpreferencewithicon_listitem_23);
			highlightDrawable = a.getResourceId(R.styleable.ListPreferenceWithIcon_listitemhighlightdrawable, R.drawable.listpreferencewithicon_listitem_highlight);
			highlightTextColor = a.getColor(R.styleable.ListPreferenceWithIcon_listitemhighlighttextcolor, Color.BLACK);
			a.recycle();
		}
		else {
			iconPrefix = getKey();
		}
	}
	
	private void loadIcon(String value, ImageView icon) {
		// An unset or empty value, or a layout with no icon view, leaves the image untouched.
		if (TextUtils.isEmpty(value) || icon == null) return;
		
		// Lowercasing uses Locale.ENGLISH so the resource name does not change with the device
		// language.
		String iconResourceKey = iconPrefix + "_" + value.toLowerCase(Locale.ENGLISH);
		// getIdentifier returns 0 when no drawable has that name.
		icon.setImageResource(getContext().getResources().getIdentifier(iconResourceKey, "drawable", getContext().getPackageName()));	
	}
	
	protected ListView createListView() {
		ListView lv = new ListView(getContext());
		lv.setTextFilterEnabled(false);
		return lv;
	}
	
	protected IconListAdapter createAdapter() {
		return new IconListAdapter();
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		ImageView icon = view.findViewById(
				getContext().getResources().getIdentifier("listpreference_icon", "id", getContext().getPackageName()));
		// Shows the icon of the stored value in the preference row itself.
		loadIcon(getValue(), icon);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The widget layout must be set before super.onCreateView, which inflates it into the row.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) setWidgetLayoutResource(legacyWidgetLayout);
		else setWidgetLayoutResource(widgetLayout);
		return super.onCreateView(parent);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		//Nothing
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's getItem returns the entry value, not the label.
		String newValue = (String)parent.getAdapter().getItem(position);
		if (!TextUtils.equals(newValue, getValue())) {
			// The change listener can veto the new value; the dialog is dismissed either way.
			if (callChangeListener(newValue)) setValue(newValue);
		}
		Dialog d = getDialog();
		if (d != null) d.dismiss();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		ListView listView = createListView();
		
		// Passing null for every button removes them, so selecting a row is the only way to
		// choose.
		builder.setPositiveButton(null, null);
		builder.setNeutralButton(null, null);
		builder.setNegativeButton(null, null);
		
		listView.setAdapter(createAdapter());
		listView.setOnItemClickListener(this);
		
		builder.setView(listView);
	}
	
	@Override
	public void setValue(String value) {
		// The comparison must happen before super.setValue, since afterwards getValue already
		// equals value.
		final boolean changed = !TextUtils.equals(getValue(), value);
		super.setValue(value);
		// notifyChanged makes the row rebind, so onBindView loads the icon for the new value.
		if (changed) notifyChanged();
	}
}
