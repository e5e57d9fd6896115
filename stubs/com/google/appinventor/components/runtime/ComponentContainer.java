/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** What holds components: the screen, or an arrangement on it. */
public interface ComponentContainer {
  Form $form();

  Activity $context();

  /** Shows a new visible component in this container. */
  void $add(AndroidViewComponent component);
}
