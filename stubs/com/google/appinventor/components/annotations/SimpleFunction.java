/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** Marks a method that the blocks can call. */
public @interface SimpleFunction {
  String description() default "";
  boolean userVisible() default true;
}
