/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** Marks an event that the blocks can handle. */
public @interface SimpleEvent {
  String description() default "";
}
