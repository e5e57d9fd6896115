/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

/** A component shown on the screen through its view. */
public abstract class AndroidViewComponent {
  /** The size code that fills the parent. */
  public static final int LENGTH_FILL_PARENT = -2;

  public abstract View getView();

  /** The height in dp, or LENGTH_FILL_PARENT. */
  public void Height(int height) {
    getView().getLayoutParams().height = pixels(height);
    getView().requestLayout();
  }

  /** The width in dp, or LENGTH_FILL_PARENT. */
  public void Width(int width) {
    getView().getLayoutParams().width = pixels(width);
    getView().requestLayout();
  }

  private int pixels(int size) {
    if (size == LENGTH_FILL_PARENT) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    return (int) (size * getView().getResources().getDisplayMetrics().density);
  }
}
