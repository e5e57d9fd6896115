/*
 * Builds the example screen with native graphics, so drawing produces real pixels. It prints the
 * title and the symbol of each visible button, then renders the whole window into a bitmap and
 * writes it as a PNG. It asserts nothing; its output is for a person to read and look at.
 */
package de.pelneren.ursai2actionbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the example screen: mvn -B test -Dtest=RunExample. Prints what the bar shows and saves a
 * picture of the screen as target/example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunExample {

  @Test
  public void run() throws Exception {
    ExampleScreen screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
    ActionBar bar = screen.actionBar.actionBar;
    System.out.println("title: " + bar.tvTitle.getText());
    TextView[] buttons = {bar.buttonLeft, bar.button2, bar.button1, bar.buttonRight};
    String[] names = {"left", "button 2", "button 1", "right"};
    // Buttons hidden by an empty symbol are skipped, so only what the bar shows is printed.
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].getVisibility() == View.VISIBLE) {
        System.out.println(names[i] + " button: " + buttons[i].getText());
      }
    }
    View root = screen.getWindow().getDecorView();
    // The bitmap takes the size of the laid-out decor view, which setup() has already measured.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/example.png")) {
      // PNG is lossless, so the quality 100 has no effect. Writing fails if the target directory
      // does not exist.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("picture: target/example.png");
  }
}
