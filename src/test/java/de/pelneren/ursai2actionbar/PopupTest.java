/*
 * Exercises the right button's menu under Robolectric: where its items come from, how checked and
 * disabled states show, which events a chosen item raises, how bad item numbers are reported and
 * how the menu's look is applied. Tests open the menu by clicking the right button, which makes
 * Popup.show build a new PopupWindow, and then read the rows from that window's content view. The
 * menu is rebuilt on every opening, so state changed between openings shows up in the next one.
 */
package de.pelneren.ursai2actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 8: the right button's menu, through the example screen. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
  private ExampleScreen screen;
  private UrsAI2ActionBar component;

  @Before
  public void startScreen() {
    screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
    component = screen.actionBar;
  }

  /** Taps the right button and returns the rows of the menu it opens. */
  private List<CheckedTextView> openMenu() {
    component.actionBar.buttonRight.performClick();
    // Idling the main looper runs the work posted while the window opens, so the content view is
    // ready to read.
    shadowOf(Looper.getMainLooper()).idle();
    // The content view is the vertical layout that show builds, with one CheckedTextView per item
    // in item order. Row index i therefore holds item i + 1.
    ViewGroup menu = (ViewGroup) component.popup.popupWindow.getContentView();
    List<CheckedTextView> rows = new ArrayList<>();
    for (int i = 0; i < menu.getChildCount(); i++) {
      rows.add((CheckedTextView) menu.getChildAt(i));
    }
    return rows;
  }

  private List<String> openMenuTitles() {
    List<String> titles = new ArrayList<>();
    for (CheckedTextView row : openMenu()) {
      titles.add(row.getText().toString());
    }
    // Dismissing here leaves no window open before the next step opens a fresh one.
    component.popup.popupWindow.dismiss();
    return titles;
  }

  /** A finger's tap, which a disabled view does not take. */
  private static void tap(View view) {
    long now = SystemClock.uptimeMillis();
    // performClick would call the listener even on a disabled view, so a real press is sent
    // instead: down at (1, 1), then up 50 ms later at the same spot inside the view.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    // The click for a touch is posted rather than run during ACTION_UP, so the looper must idle
    // before events can be checked.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void itemsComeFromStringListAndFile() {
    assertEquals("[Open, Save, Quit]", openMenuTitles().toString());
    // The number 2 becomes the title 2 through String.valueOf.
    component.SetMenuItems(YailList.makeList("Copy", 2));
    assertEquals("[Copy, 2]", openMenuTitles().toString());
    // menu.txt is read one item per line, giving New and Print.
    component.MenuItemsFromFile("menu.txt");
    assertEquals("[New, Print]", openMenuTitles().toString());
    // An empty string gives a menu with no rows.
    component.MenuItemsFromString("");
    assertEquals("[]", openMenuTitles().toString());
  }

  @Test
  public void unreadableFileIsReportedAndItemsKept() {
    component.LoadMenuItemsFromFile("nothing.txt");
    // Only the error event is raised, carrying the function name and 7778, and the three items
    // from $define stay.
    assertEquals(1, screen.events.size());
    assertTrue(screen.events.get(0), screen.events.get(0).contains("LoadMenuItemsFromFile, 7778"));
    assertEquals("[Open, Save, Quit]", openMenuTitles().toString());
  }

  @Test
  public void choosingItemRaisesGeneralAndNumberedEvents() {
    component.SetMenuItemChecked(2, true);
    // Row index 1 is item 2, Save. The event list also starts with RightButtonClick, from opening
    // the menu.
    tap(openMenu().get(1));
    assertFalse(component.popup.popupWindow.isShowing());
    // Choosing an item closes the menu and raises the general event with number, title and checked
    // state. For items 1 to 5 it then also raises the numbered event.
    assertEquals("[RightButtonClick[], MenuItemSelected[2, Save, true], MenuItem2Selected[Save, true]]",
        screen.events.toString());

    component.MenuItemsFromString("1,2,3,4,5,6");
    // Clearing after the items change and before opening keeps only the events of this opening and
    // tap.
    screen.events.clear();
    tap(openMenu().get(5));
    // Item 6 raises only MenuItemSelected, because the numbered events stop at item 5.
    assertEquals("[RightButtonClick[], MenuItemSelected[6, 6, false]]", screen.events.toString());
  }

  @Test
  public void checkedItemShowsMarkAndDisabledItemCannotBeChosen() {
    component.SetMenuItemChecked(3, true);
    component.SetMenuItemEnabled(1, false);
    List<CheckedTextView> rows = openMenu();
    assertTrue(rows.get(2).isChecked());
    assertNotNull(rows.get(2).getCheckMarkDrawable());
    // An unchecked row gets no check mark drawable at all.
    assertNull(rows.get(1).getCheckMarkDrawable());
    assertFalse(rows.get(0).isEnabled());
    // A disabled row is drawn at 0.4 alpha.
    assertTrue(rows.get(0).getAlpha() < 1);

    tap(rows.get(0));
    // The disabled row takes no tap: the menu stays open and nothing is raised beyond the opening
    // click.
    assertTrue(component.popup.popupWindow.isShowing());
    assertEquals("[RightButtonClick[]]", screen.events.toString());

    // Setting the items again, even with the same titles, resets every item to enabled and
    // unchecked.
    component.MenuItemsFromString("Open,Save,Quit");
    rows = openMenu();
    assertTrue(rows.get(0).isEnabled());
    assertFalse(rows.get(2).isChecked());
  }

  @Test
  public void itemNumberOutsideItemsIsReportedAndChangesNothing() {
    // Item 4 is past the three items and item 0 is below the first. Each call therefore raises
    // error 7779 under its own block name and changes nothing.
    component.SetMenuItemChecked(4, true);
    component.SetMenuItemEnabled(0, false);
    assertEquals(2, screen.events.size());
    assertTrue(screen.events.get(0), screen.events.get(0).contains("SetMenuItemChecked, 7779"));
    assertTrue(screen.events.get(1), screen.events.get(1).contains("SetMenuItemEnabled, 7779"));
    for (CheckedTextView row : openMenu()) {
      assertTrue(row.isEnabled());
      assertFalse(row.isChecked());
    }
  }

  @Test
  public void menuLookIsReadBackAndShown() {
    assertEquals(16, component.MenuFontSize());
    assertEquals(Color.WHITE, component.MenuTextColor());
    // With the default background the window keeps the theme's drawable, which is not a plain
    // ColorDrawable.
    assertFalse(openMenuBackground() instanceof ColorDrawable);

    component.MenuFontSize(20);
    component.MenuTextColor(Color.RED);
    // Here and below, the background name is given in mixed letter case: WHITE, black and Default.
    component.MenuBackgroundColor("WHITE");
    assertEquals(20, component.MenuFontSize());
    assertEquals(Color.RED, component.MenuTextColor());
    CheckedTextView row = openMenu().get(0);
    // 20 sp is checked in pixels as 20 times scaledDensity, within half a pixel.
    assertEquals(20 * screen.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.5f);
    assertEquals(Color.RED, row.getCurrentTextColor());
    assertEquals(Color.WHITE, ((ColorDrawable) component.popup.popupWindow.getBackground()).getColor());
    component.popup.popupWindow.dismiss();

    component.MenuBackgroundColor("black");
    assertEquals(Color.BLACK, ((ColorDrawable) openMenuBackground()).getColor());
    component.MenuBackgroundColor("Default");
    assertFalse(openMenuBackground() instanceof ColorDrawable);
  }

  private Object openMenuBackground() {
    openMenu();
    component.popup.popupWindow.dismiss();
    // The window keeps its background after it is dismissed, so the background can be read once
    // the menu is closed.
    return component.popup.popupWindow.getBackground();
  }
}
