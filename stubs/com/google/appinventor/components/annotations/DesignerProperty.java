/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** Marks a property setter that the designer shows, with its editor and default. */
public @interface DesignerProperty {
  String editorType() default "string";
  String defaultValue() default "";
  String[] editorArgs() default {};
}
