/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime;

/** Delivers a component's events to the blocks of its screen. */
public final class EventDispatcher {

  private EventDispatcher() {
  }

  public static void dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
    component.form.dispatchEvent(component, eventName, args);
  }
}
