/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.common;

/** The palette a component is listed in. */
public enum ComponentCategory {
  EXTENSION
}
