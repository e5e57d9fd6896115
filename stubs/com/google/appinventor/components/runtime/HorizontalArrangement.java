/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

/** Shows its children in a row. */
public class HorizontalArrangement extends AndroidViewComponent {
  private final LinearLayout layout;

  public HorizontalArrangement(ComponentContainer container) {
    layout = new LinearLayout(container.$context());
    layout.setOrientation(LinearLayout.HORIZONTAL);
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }
}
