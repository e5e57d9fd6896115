/*
 * Drives the action bar through the example screen under Robolectric, checking where it sits, how
 * the title looks, the button symbols, colors and images, and the click events. Each test starts a
 * fresh screen. Its $define has already set the placeholder, the title, button 1's symbol and
 * three menu items, so every test begins from that state. Events collect in the screen's events
 * list as the event name followed by its arguments in brackets, and the assertions compare them as
 * text.
 */
package de.pelneren.ursai2actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 to 4 and 9 of the action bar, through the example screen. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
  private ExampleScreen screen;
  private UrsAI2ActionBar component;
  private ActionBar bar;
  private float density;

  @Before
  public void startScreen() {
    // setup() runs the screen's onCreate, so $define and the initialize listeners have already run
    // when get() returns. density converts dp to pixels for the size checks.
    screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
    component = screen.actionBar;
    bar = component.actionBar;
    density = screen.getResources().getDisplayMetrics().density;
  }

  @Test
  public void barFillsPlaceholderInOrder() {
    ViewGroup arrangement = (ViewGroup) screen.arrangement.getView();
    assertEquals(1, arrangement.getChildCount());
    LinearLayout row = (LinearLayout) arrangement.getChildAt(0);
    // The row's children must appear in exactly this order: left button, title, button 2, button
    // 1, right button.
    View[] order = {bar.buttonLeft, bar.tvTitle, bar.button2, bar.button1, bar.buttonRight};
    assertEquals(order.length, row.getChildCount());
    for (int i = 0; i < order.length; i++) {
      assertSame(order[i], row.getChildAt(i));
    }
    // The bar is 56 dp high, so at a density of 2 that is 112 pixels. Its width must match the
    // full window width.
    assertEquals((int) (56 * density), arrangement.getHeight());
    assertEquals(screen.getWindow().getDecorView().getWidth(), arrangement.getWidth());
  }

  @Test
  public void missingOrWrongPlaceholderRaisesError7777AndKeepsPrevious() {
    component.Placeholder(null);
    // Form.ErrorOccurred passes the component, function name, error number and message as
    // arguments, so the event text reads ErrorOccurred[component, PlaceHolder, 7777, message]. The
    // pattern checks only the middle two.
    assertTrue(screen.events.get(0), screen.events.get(0).matches("ErrorOccurred\\[.*, PlaceHolder, 7777, .*"));
    // A refused placeholder leaves the arrangement set by $define in place.
    assertSame(screen.arrangement, component.placeholder);
  }

  @Test
  public void titleAndLookAreReadBackAndShown() {
    component.Title("Inbox");
    component.FontSize(22f);
    component.FontBold(false);
    component.TextColor(Color.YELLOW);
    component.TextAlignment(2);
    component.BackgroundColor(Color.DKGRAY);

    assertEquals("Inbox", component.Title());
    assertEquals("Inbox", bar.tvTitle.getText().toString());
    assertEquals(22f, component.FontSize(), 0);
    // getTextSize reports pixels, so 22 sp is compared as 22 times scaledDensity, within half a
    // pixel.
    assertEquals(22f * screen.getResources().getDisplayMetrics().scaledDensity, bar.tvTitle.getTextSize(), 0.5f);
    assertFalse(component.FontBold());
    // A TextView may have no typeface at all, and that counts as not bold.
    assertTrue(bar.tvTitle.getTypeface() == null || !bar.tvTitle.getTypeface().isBold());
    assertEquals(Color.YELLOW, component.TextColor());
    assertEquals(Color.YELLOW, bar.tvTitle.getCurrentTextColor());
    assertEquals(2, component.TextAlignment());
    // The mask drops the vertical part of the gravity and keeps only the horizontal setting that
    // alignment code 2 chooses.
    assertEquals(Gravity.RIGHT, bar.tvTitle.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    assertEquals(Color.DKGRAY, component.BackgroundColor());
    assertEquals(Color.DKGRAY, ((ColorDrawable) bar.linearLayout.getBackground()).getColor());
  }

  @Test
  public void symbolsHideOrKeepButtonsAndUseIconFont() {
    // The example screen sets only button 1's symbol, so button 2 starts hidden.
    assertEquals(View.GONE, bar.button2.getVisibility());
    // The symbol Blank keeps the button visible but shows a single space.
    component.Button2Symbol("Blank");
    assertEquals(View.VISIBLE, bar.button2.getVisibility());
    assertEquals(" ", bar.button2.getText().toString());
    // A padded, capitalised symbol is trimmed and lowercased before it is shown.
    component.LeftButtonSymbol(" Home ");
    assertEquals("home", bar.buttonLeft.getText().toString());
    // An empty symbol hides the button again.
    component.RightButtonSymbol("");
    assertEquals(View.GONE, bar.buttonRight.getVisibility());
    // The symbol buttons share one icon typeface instance.
    Typeface iconFont = bar.buttonLeft.getTypeface();
    assertNotNull(iconFont);
    assertSame(iconFont, bar.button1.getTypeface());
  }

  @Test
  public void buttonColorZeroFallsBackToTextColor() {
    component.TextColor(Color.YELLOW);
    component.Button1Color(Color.GREEN);
    assertEquals(Color.GREEN, bar.button1.getCurrentTextColor());
    // Color 0 is stored and read back as 0, yet the button is drawn in the title's text color.
    component.Button1Color(0);
    assertEquals(0, component.Button1Color());
    assertEquals(Color.YELLOW, bar.button1.getCurrentTextColor());
    component.RightButtonColor(Color.CYAN);
    assertEquals(Color.CYAN, component.RightButtonColor());
    assertEquals(Color.CYAN, bar.buttonRight.getCurrentTextColor());
  }

  @Test
  public void buttonImageShowsAssetAndKeepsBackgroundWhenUnreadable() {
    component.LeftButtonImage(" button.png ");
    assertEquals("button.png", component.LeftButtonImage());
    Drawable image = bar.buttonLeft.getBackground();
    assertTrue(image instanceof BitmapDrawable);

    // An asset that cannot be opened keeps the same drawable object as before and leaves an entry
    // in the log under the MENU tag.
    component.LeftButtonImage("missing.png");
    assertSame(image, bar.buttonLeft.getBackground());
    assertFalse(ShadowLog.getLogsForTag("MENU").isEmpty());

    component.RightButtonImage("button.png");
    assertTrue(bar.buttonRight.getBackground() instanceof BitmapDrawable);
  }

  @Test
  public void clicksRaiseTheirEvents() {
    bar.buttonLeft.performClick();
    // Tapping the title raises LeftButtonClick, the same event as the left button. Events without
    // arguments print as empty brackets.
    bar.tvTitle.performClick();
    bar.button1.performClick();
    bar.button2.performClick();
    bar.buttonRight.performClick();
    assertEquals("[LeftButtonClick[], LeftButtonClick[], Button1Click[], Button2Click[], RightButtonClick[]]",
        screen.events.toString());
    // Besides its event, the right button opens the menu.
    assertTrue(component.popup.popupWindow.isShowing());
  }

  @Test
  public void versionIs240() {
    assertEquals("2.4.0", component.Version());
  }
}
