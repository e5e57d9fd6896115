package de.pelneren.ursai2actionbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The right button's menu. Items are numbered from 1, as in App Inventor's lists. Each item starts
 * unchecked and enabled, and keeps its state until the items are replaced. The menu is built anew
 * each time it opens, so it always shows the current items, states and look.
 */
public class Popup {
	// error numbers beside Placeholder's 7777
	static final int ERROR_MENU_FILE = 7778;
	static final int ERROR_MENU_ITEM = 7779;

	final UrsAI2ActionBar parent;
	final Form form;

	/**
	 * checked and enabled always have the same length as titles. Item n is at index n - 1.
	 */
	List<String> titles = new ArrayList<String>();
	boolean[] checked = new boolean[0];
	boolean[] enabled = new boolean[0];

	// text size in sp; background 0 is the screen theme's, 1 white, 2 black
	int menuFontSize = 16;
	int menuBackgroundColor = 0;
	/**
	 * Opaque white.
	 */
	int menuTextColor = 0xFFFFFFFF;

	// the menu that is open, or was opened last
	PopupWindow popupWindow;

	public Popup(UrsAI2ActionBar parent, Form form) {
		this.parent = parent;
		this.form = form;
	}

	/**
	 * Each list element is turned into text, so the number 2 becomes "2". All items start
	 * unchecked and enabled again.
	 */
	public void setMenuItems(YailList itemList) {
		List<String> items = new ArrayList<String>();
		for (Object item : itemList) {
			items.add(String.valueOf(item));
		}
		replaceItems(items);
	}

	/**
	 * Reads the app's asset, one item a line. A file that cannot be read is reported and the items
	 * are kept.
	 */
	public void loadMenuItemsFromFile(String fileName) {
		List<String> items = new ArrayList<String>();
		// Read as UTF-8. Every line, an empty one too, becomes an item.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(form.openAsset(fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				items.add(line);
			}
		} catch (IOException e) {
			DebugUtil.LogExecption(e);
			form.ErrorOccurred(parent, "LoadMenuItemsFromFile", ERROR_MENU_FILE, "Cannot read menu file " + fileName);
			return;
		}
		// Items are replaced only after the whole file is read, so an error partway through keeps
		// the old items.
		replaceItems(items);
	}

	/**
	 * This is the only place the arrays are sized, so the item setters and show can index them by
	 * the title count. Every replacement clears all checks and enables every item.
	 */
	private void replaceItems(List<String> items) {
		titles = items;
		checked = new boolean[items.size()];
		enabled = new boolean[items.size()];
		Arrays.fill(enabled, true);
	}

	public void setItemChecked(int itemNo, boolean value) {
		if (isItem(itemNo, "SetMenuItemChecked")) {
			checked[itemNo - 1] = value;
		}
	}

	public void setMenuItemEnabled(int itemNo, boolean value) {
		if (isItem(itemNo, "SetMenuItemEnabled")) {
			enabled[itemNo - 1] = value;
		}
	}

	/**
	 * Valid numbers run from 1 to the item count. 0 or a number past the end raises ErrorOccurred
	 * 7779 and changes nothing. With no items, every number is refused.
	 */
	private boolean isItem(int itemNo, String functionName) {
		if (itemNo >= 1 && itemNo <= titles.size()) {
			return true;
		}
		form.ErrorOccurred(parent, functionName, ERROR_MENU_ITEM, "No menu item " + itemNo);
		return false;
	}

	public void setMenuFontSize(int size) {
		this.menuFontSize = size;
	}

	public int getMenuFontSize() {
		return this.menuFontSize;
	}

	public void setMenuBackgroundColor(int color) {
		this.menuBackgroundColor = color;
	}

	public void setMenuTextColor(int argb) {
		this.menuTextColor = argb;
	}

	public int getMenuTextColor() {
		return this.menuTextColor;
	}

	/**
	 * Opens the menu below the anchor. A checked item shows a check mark; a disabled item is greyed
	 * out and takes no taps.
	 */
	public void show(View anchor) {
		// 12 dp in pixels. At density 2.0 this is 24 px.
		int padding = (int)(12.0f * form.getResources().getDisplayMetrics().density);
		LinearLayout menu = new LinearLayout(form);
		menu.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < titles.size(); i++) {
			// Item numbers run from 1. A final copy is needed because the listener captures it.
			final int itemNo = i + 1;
			CheckedTextView item = new CheckedTextView(form);
			item.setText(titles.get(i));
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuFontSize);
			item.setTextColor(menuTextColor);
			item.setPadding(padding, padding, padding, padding);
			// Resource 0 removes the mark, so an unchecked item shows none.
			item.setCheckMarkDrawable(checked[i] ? android.R.drawable.checkbox_on_background : 0);
			item.setChecked(checked[i]);
			item.setEnabled(enabled[i]);
			// setEnabled alone makes the row ignore taps. The alpha greys it out.
			item.setAlpha(enabled[i] ? 1.0f : 0.4f);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					onItemClick(itemNo);
				}
			});
			menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// created from the screen, so it has the theme's background until another is chosen
		popupWindow = new PopupWindow(form);
		popupWindow.setContentView(menu);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup takes input focus from the screen while it is open.
		popupWindow.setFocusable(true);
		// Any value other than 1 or 2 keeps the theme's background.
		if (menuBackgroundColor == 1) {
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		} else if (menuBackgroundColor == 2) {
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}
		popupWindow.showAsDropDown(anchor);
	}

	private void onItemClick(int itemNo) {
		// The menu is closed before any event is raised.
		popupWindow.dismiss();
		// The title and check state are read when the tap happens, from the current items.
		String title = titles.get(itemNo - 1);
		boolean isChecked = checked[itemNo - 1];
		parent.MenuItemSelected(itemNo, title, isChecked);
		// Only items 1 to 5 have their own event. From item 6 on, only MenuItemSelected is raised.
		switch (itemNo) {
			case 1: parent.MenuItem1Selected(title, isChecked); break;
			case 2: parent.MenuItem2Selected(title, isChecked); break;
			case 3: parent.MenuItem3Selected(title, isChecked); break;
			case 4: parent.MenuItem4Selected(title, isChecked); break;
			case 5: parent.MenuItem5Selected(title, isChecked); break;
		}
	}
}
