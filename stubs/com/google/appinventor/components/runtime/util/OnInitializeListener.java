/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime.util;

/** Called once the screen has created its components and applied their designer properties. */
public interface OnInitializeListener {
  void onInitialize();
}
