package de.pelneren.ursai2actionbar;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example screen, as App Inventor compiles one: it creates an arrangement and the action bar,
 * sets the designer properties, and its blocks answer every event by printing it.
 */
public class ExampleScreen extends Form {
  HorizontalArrangement arrangement;
  UrsAI2ActionBar actionBar;
  final List<String> events = new ArrayList<>();

  @Override
  protected void $define() {
    arrangement = new HorizontalArrangement(this);
    actionBar = new UrsAI2ActionBar(this);
    actionBar.Placeholder(arrangement);
    actionBar.Title("Example");
    actionBar.Button1Symbol("search");
    // Three items, all unchecked and enabled.
    actionBar.MenuItemsFromString("Open,Save,Quit");
  }

  @Override
  public void dispatchEvent(Object component, String eventName, Object... args) {
    // An event becomes its name plus its arguments, e.g. "MenuItemSelected[2, Save, true]". The
    // tests compare these strings.
    String event = eventName + Arrays.toString(args);
    System.out.println("event " + event);
    events.add(event);
  }
}
