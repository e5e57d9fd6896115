/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

/** Describes a component to the designer. */
public @interface DesignerComponent {
  int version();
  String versionName() default "";
  String dateBuilt() default "";
  String description() default "";
  ComponentCategory category();
  boolean nonVisible() default false;
  String helpUrl() default "";
  String iconName() default "";
}
