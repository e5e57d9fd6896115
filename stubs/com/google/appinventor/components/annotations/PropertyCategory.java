/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** The designer group a property is listed in. */
public enum PropertyCategory {
  APPEARANCE,
  BEHAVIOR
}
