/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen. When it is created it lets $define create its components and set their designer
 * properties, then tells the components that asked that the screen is initialized.
 */
public class Form extends Activity implements ComponentContainer {
  private final List<OnInitializeListener> onInitializeListeners = new ArrayList<>();
  private LinearLayout layout;

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    for (OnInitializeListener listener : onInitializeListeners) {
      listener.onInitialize();
    }
  }

  /** What the compiled screen does: creates its components and sets their designer properties. */
  protected void $define() {
  }

  /**
   * The screen's blocks: handles a component's event with its arguments. A screen without a
   * handler for the event does nothing.
   */
  public void dispatchEvent(Object component, String eventName, Object... args) {
  }

  @Override
  public Form $form() {
    return this;
  }

  @Override
  public Activity $context() {
    return this;
  }

  @Override
  public void $add(AndroidViewComponent component) {
    layout.addView(component.getView(), new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  public void registerForOnInitialize(OnInitializeListener listener) {
    onInitializeListeners.add(listener);
  }

  /** The app packs an extension's assets with its own, so they are opened the same way. */
  public String getAssetPathForExtension(AndroidNonvisibleComponent extension, String asset) {
    return "file:///android_asset/" + asset;
  }

  public InputStream openAsset(String asset) throws IOException {
    return getAssets().open(asset);
  }

  /** Raises the screen's ErrorOccurred event. */
  public void ErrorOccurred(Object component, String functionName, int errorNumber, String message) {
    dispatchEvent(this, "ErrorOccurred", component, functionName, errorNumber, message);
  }
}
