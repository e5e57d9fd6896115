/* Stand-in for App Inventor's runtime, which no registry serves: only what this extension uses. */
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Arrays;

/** A list as the blocks hand it over: its items in order. */
public class YailList extends ArrayList<Object> {

  public YailList() {
  }

  public static YailList makeList(Object... items) {
    YailList list = new YailList();
    list.addAll(Arrays.asList(items));
    return list;
  }
}
