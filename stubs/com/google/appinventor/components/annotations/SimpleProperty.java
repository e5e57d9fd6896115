/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** Marks a property getter or setter that the blocks can use. */
public @interface SimpleProperty {
  PropertyCategory category() default PropertyCategory.BEHAVIOR;
  String description() default "";
  boolean userVisible() default true;
}
