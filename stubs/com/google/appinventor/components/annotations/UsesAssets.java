/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.annotations;

/** Names the assets that an extension ships and the app packs. */
public @interface UsesAssets {
  String fileNames();
}
