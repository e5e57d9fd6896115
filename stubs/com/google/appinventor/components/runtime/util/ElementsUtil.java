/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime.util;

import java.util.Arrays;

/** Turns designer text into list items. */
public final class ElementsUtil {

  private ElementsUtil() {
  }

  /** "a, b,c" gives the items a, b and c; empty text gives no items. */
  public static YailList elementsFromString(String itemString) {
    YailList items = new YailList();
    if (!itemString.isEmpty()) {
      items.addAll(Arrays.asList(itemString.split(" *, *")));
    }
    return items;
  }
}
