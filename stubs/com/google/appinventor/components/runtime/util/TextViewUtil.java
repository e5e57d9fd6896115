/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime.util;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** Sets what a component's TextView shows. */
public final class TextViewUtil {

  private TextViewUtil() {
  }

  public static void setText(TextView textView, String text) {
    textView.setText(text);
    textView.requestLayout();
  }

  /** The size is in sp. */
  public static void setFontSize(TextView textView, float size) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    textView.requestLayout();
  }

  public static void setTextColor(TextView textView, int argb) {
    textView.setTextColor(argb);
    textView.invalidate();
  }

  /** Alignment 0 is left, 1 center, 2 right; any other code is refused. */
  public static void setAlignment(TextView textView, int alignment, boolean centerVertically) {
    int horizontalGravity;
    switch (alignment) {
      case 0: horizontalGravity = Gravity.LEFT; break;
      case 1: horizontalGravity = Gravity.CENTER_HORIZONTAL; break;
      case 2: horizontalGravity = Gravity.RIGHT; break;
      default: throw new IllegalArgumentException("Bad alignment code: " + alignment);
    }
    textView.setGravity(horizontalGravity | (centerVertically ? Gravity.CENTER_VERTICAL : Gravity.TOP));
    textView.requestLayout();
  }
}
