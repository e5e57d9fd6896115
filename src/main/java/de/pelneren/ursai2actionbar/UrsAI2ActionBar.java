/*
 * Provides an App Inventor non-visible extension that builds an action bar inside a
 * HorizontalArrangement on the screen and attaches a popup menu to it. Designer and block
 * properties are forwarded to two helper objects: an ActionBar for title, fonts, colors and button
 * symbols or images, and a Popup for menu items, menu styling and per-item checked or enabled
 * state. The constructor resolves the bundled icon font before either helper exists, and registers
 * for the form's initialize callback. That callback passes the stored placeholder to the bar, so
 * Placeholder has to be set before it fires. Click and menu methods raise the matching block
 * events, and a right-button click also opens the popup anchored to that button.
 */
package de.pelneren.ursai2actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesAssets;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.ElementsUtil;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.YailList;

/**
 * The annotations register the class as an external non-visible extension, and UsesAssets bundles
 * the icon font file so getAssetPathForExtension can resolve it at run time.
 */
@DesignerComponent(version = 2,
    versionName = "2.4.0",
    dateBuilt = "2022-02-20",
    description = "AI2 extension ActionBar component.",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    helpUrl = "https://extensions.example/android-AI2-ActionBar.html",
    iconName = "aiwebres/icon.png")
@SimpleObject(external = true)
@UsesAssets(fileNames ="MaterialIcons-Regular.ttf")
public class UrsAI2ActionBar extends AndroidNonvisibleComponent implements OnInitializeListener {

  /**
   * Returned by the Version property and kept equal to the versionName given in the component
   * annotation.
   */
  static final String VersionName = "2.4.0";
  final Context context;
  /**
   * A Handler made with the no-argument constructor binds to the looper of the thread that creates
   * the component.
   */
  Handler handler = new Handler();
  /**
   * Assigned exactly once in the constructor, after the icon font lookup, so the bar always
   * receives either the loaded Typeface or null.
   */
  final ActionBar actionBar;
  /**
   * Holds the menu items and menu styling, and is displayed from RightButtonClick anchored to the
   * bar's right button.
   */
  final Popup popup;

  /**
   * Set only by the Placeholder property, and stays null if that property is never set or was
   * given a component of the wrong type; that value is what onInitialize hands to the bar.
   */
  HorizontalArrangement placeholder = null;

  static final String LOG_TAG = "MENU";

  /**
   * Runs once per screen instance, before any designer property setter, so both helper objects
   * exist by the time those setters forward into them.
   */
  public UrsAI2ActionBar(ComponentContainer container) {
    super(container.$form());
    this.context = container.$context();
    // Defers building the bar to the form's initialize phase instead of doing it here, which gives
    // the Placeholder property a chance to be applied first.
    form.registerForOnInitialize(this);
    // Stays null when the lookup or font creation throws, because the exception is swallowed and
    // construction continues with no icon font.
    Typeface IconFont = null;
    String Url="";

    try {
      Url = form.getAssetPathForExtension(this, "MaterialIcons-Regular.ttf");
      if (Url.startsWith("file:///android_asset/")) {
        IconFont =  Typeface.createFromAsset(form.getAssets(), Url.substring("file:///android_asset/".length()));
      } else {
        IconFont =  Typeface.createFromFile(Url.substring("file://".length()));
      }

    } catch (Exception e) {
    }

    // Both helpers receive this component and the form, so they can reach the screen and the
    // component's event methods.
    actionBar = new ActionBar(this, form, IconFont);
    popup = new Popup(this, form);
  }

  /**
   * Builds the bar views inside the placeholder; when no valid placeholder was set, the argument
   * is null.
   */
  public void onInitialize() {
    actionBar.InitActionBar(placeholder);
  }

  @SimpleProperty(description = "Returns the component's version name.")
  public String Version() {
    return VersionName;
  }

  @DesignerProperty(editorType = "component",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.BEHAVIOR,
      description = "Placeholder component (HorizontalArrangement)",
      userVisible = false)
  public void Placeholder(AndroidViewComponent v) {
    // Only a HorizontalArrangement is accepted. A null argument or any other component type
    // reports error 7777 through the form and leaves the previously stored placeholder unchanged.
    if( v instanceof HorizontalArrangement) {
      placeholder = (HorizontalArrangement)v;
    } else {
      form.ErrorOccurred(this, "PlaceHolder", 7777,"Component not of Type HorizontalArrangement");
    }
  }


  @DesignerProperty(editorType = "string",
      defaultValue = "Screen")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the title of the action bar.")
  public void Title(String value) {
      // Forwards straight to the bar with no validation, so the bar alone decides how an empty
      // title is shown.
      actionBar.setTitle(value);
  }

  @SimpleProperty(description = "Gets the title of the action bar.")
  public String Title() {
    return actionBar.getTitle();
  }

  @DesignerProperty(editorType = "non_negative_float",
      defaultValue = "18.0")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the title's font size, measured in sp(scale-independent pixels).")
  public void FontSize(float fontSize) {
     // The value is in sp, so on screen it scales with the user's font size setting; the designer
     // editor restricts it to non-negative values.
     actionBar.setFontSize(fontSize);
  }

  @SimpleProperty(description = "Gets the title of the action bar.")
  public float FontSize() {
    return actionBar.getFontSize();
  }


    @DesignerProperty(editorType = "boolean",
      defaultValue = "True")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies whether the titles's text should be bold.")
  public void FontBold(boolean bold) {
     actionBar.setFontBold(bold);
  }

  @SimpleProperty(
      description = "Returns true if the titles's text should be bold.")
  public boolean FontBold() {
    return actionBar.getFontBold();
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the titles's text color as an alpha-red-green-blue integer.")
  public void TextColor(int argb) {
      // Colors travel as ARGB ints, the high byte being alpha, and are passed on unchanged.
      actionBar.setTextColor(argb);
  }

  @SimpleProperty(description = "Returns the titles's text color as an alpha-red-green-blue integer")
  public int TextColor() {
    return actionBar.getTextColor();
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFF4862A3")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the Actionbar's background color as an alpha-red-green-blue integer")
  public void BackgroundColor(int argb) {
    actionBar.setBackgroundColor(argb);
  }

  @SimpleProperty(description = "Returns the label's Actionbar's color as an alpha-red-green-blue integer.")
  public int BackgroundColor() {
    return actionBar.getBackgroundColor();
  }


  /**
   * Hidden from the blocks editor and reachable only through the designer; the int code is
   * interpreted by the bar.
   */
  @SimpleProperty(
      description = "Returns the alignment of the titles's text",
      userVisible = false)
  public int TextAlignment() {
    return actionBar.getTextAlignment();
  }

    @DesignerProperty(
      editorType = "textalignment",
      defaultValue = "0")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the alignment of the titles's text",
      userVisible = false)
  public void TextAlignment(int alignment) {
    actionBar.setTextAlignment(alignment);
  }

  @DesignerProperty(editorType = "textArea",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Set the list of choices from a string of comma-separated values.")
  public void MenuItemsFromString(String itemstring)
  {
    // Splits the designer text into list elements, so a value such as Open,Save,Quit becomes a
    // three-item menu, then replaces the popup's items.
    popup.setMenuItems(ElementsUtil.elementsFromString(itemstring));
  }

  @SimpleFunction(description = "Loads the menu items from a list.")
  public void SetMenuItems(final YailList ItemList) {
      // Passes the block list through unchanged, so the popup's handling of non-text entries
      // applies.
      popup.setMenuItems(ItemList);
  }

  @DesignerProperty(editorType = "asset",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Loads the menu items from a file.",
      userVisible = false)
  public void MenuItemsFromFile( final String FileName)
  {
    // The designer asset property and the hidden LoadMenuItemsFromFile function share this loader,
    // so both behave the same for a given file name.
    popup.loadMenuItemsFromFile(FileName);
  }

  @SimpleFunction(description = "Loads the menu items from a file.",
      userVisible = false)
  public void LoadMenuItemsFromFile( final String FileName)
  {
    popup.loadMenuItemsFromFile(FileName);
  }


  @DesignerProperty(editorType = "non_negative_integer",
      defaultValue = "16")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the title's font size, measured in sp(scale-independent pixels).")
  public void MenuFontSize(int fontSize) {
    // Unlike the title's float size, the menu size is a whole number in sp.
    popup.setMenuFontSize(fontSize);
  }

  @SimpleProperty(description = "Gets the title of the action bar.")
  public int MenuFontSize() {
    return popup.getMenuFontSize();
  }

  @DesignerProperty(editorType = "choices",
      defaultValue = "Default",
      editorArgs = { "Default", "White", "Black" })
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the menu's backgroun color.")
  public void MenuBackgroundColor(String color) {
    // Lower-casing makes the match case-insensitive, so White or WHITE selects code 1 and Black
    // selects code 2. Default, or any unrecognised name, falls through to code 0.
    switch(color.toLowerCase()) {
      case "white" : popup.setMenuBackgroundColor(1); break;
      case "black" : popup.setMenuBackgroundColor(2); break;
      default: popup.setMenuBackgroundColor(0);
    }
  }

  @SimpleFunction(description = "Sets the check state of a menu item.")
  public void SetMenuItemChecked( final int ItemNo, final boolean Value)
  {
    // The item number goes to the popup unchanged, so its numbering base and range checks are the
    // popup's.
    popup.setItemChecked(ItemNo, Value);
  }

  @SimpleFunction(description = "Sets enabled state of a menu item.")
  public void SetMenuItemEnabled( final int ItemNo, final boolean Value)
  {
    // As with the checked state, the popup decides which item the number refers to and what an
    // out-of-range number does.
    popup.setMenuItemEnabled(ItemNo, Value);
  }



  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the menu's text color as an alpha-red-green-blue integer.")
  public void MenuTextColor(int argb) {
      popup.setMenuTextColor(argb);
  }

  @SimpleProperty(description = "Returns the menu's text color as an alpha-red-green-blue integer.")
  public int MenuTextColor() {
    return popup.getMenuTextColor();
  }


  @DesignerProperty(editorType = "string",
      defaultValue = "menu")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the left button's symbol.")
  public void LeftButtonSymbol(String value) {
      // The symbol string is given to the bar as written, with no trimming, unlike the image
      // setters below.
      actionBar.setLeftButtonSymbol(value);
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the text color foe button #1 as an alpha-red-green-blue integer.")
  public void LeftButtonColor(int argb) {
    actionBar.setLeftButtonTextColor(argb);
  }

  @SimpleProperty(description = "Returns the text color of Left button as an alpha-red-green-blue integer.")
  public int LeftButtonColor() {
    return actionBar.getLeftButtonTextColor();
  }


  @DesignerProperty(editorType = "asset",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "A small icon displayed in the left button's background.")
  public void LeftButtonImage( String value) {
    // Surrounding whitespace is trimmed so an asset name typed with stray spaces still resolves.
    actionBar.setLeftButtonImage(value.trim());
  }

  @SimpleProperty(description = "A small icon displayed in the left button's background.")
  public String LeftButtonImage() {
   return actionBar.getLeftButtonImage();
  }


  @DesignerProperty(editorType = "string",
      defaultValue = "more_vert")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the right button's symbol.")
  public void RightButtonSymbol(String value) {
      actionBar.setRightButtonSymbol(value);
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the text color foe button #1 as an alpha-red-green-blue integer.")
  public void RightButtonColor(int argb) {
    actionBar.setRightButtonTextColor(argb);
  }

  @SimpleProperty(description = "Returns the text color of right button as an alpha-red-green-blue integer.")
  public int RightButtonColor() {
    return actionBar.getRightButtonTextColor();
  }

  @DesignerProperty(editorType = "asset",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "A small icon displayed in the right button's background.")
  public void RightButtonImage(String value) {
    // Trimmed for the same reason as the left image before the bar loads it.
    actionBar.setRightButtonImage(value.trim());
  }

  @SimpleProperty(description = "A small icon displayed in the right button's background.")
  public String RightButtonImage() {
   return actionBar.getRightButtonImage();
  }



  @DesignerProperty(editorType = "string",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the symbol of button 1.")
  public void Button1Symbol(String value) {
      // Defaults to an empty string in the designer; what an empty symbol does to the button is up
      // to the bar.
      actionBar.setButton1Symbol(value);
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the text color foe button #1 as an alpha-red-green-blue integer.")
  public void Button1Color(int argb) {
    actionBar.setButton1TextColor(argb);
  }

  @SimpleProperty(description = "Returns the text color of button #1 as an alpha-red-green-blue integer")
  public int Button1Color() {
    return actionBar.getButton1TextColor();
  }


  @DesignerProperty(editorType = "string",
      defaultValue = "")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Sets the symbol of button 2.")
  public void Button2Symbol(String value) {
      actionBar.setButton2Symbol(value);
  }

  @DesignerProperty(
      editorType = "color",
      defaultValue = "&HFFFFFFFF")
  @SimpleProperty(
      category = PropertyCategory.APPEARANCE,
      description = "Specifies the text color foe button #2 as an alpha-red-green-blue integer.")
  public void Button2Color(int argb) {
    actionBar.setButton2TextColor(argb);
  }

  @SimpleProperty(description = "Returns the text color of button #2 as an alpha-red-green-blue integer")
  public int Button2Color(){
    return actionBar.getButton2TextColor();
  }


  @SimpleEvent(description = "Left button was clicked.")
  public void LeftButtonClick(){
    // Raises the block event with no arguments and performs no other action.
    EventDispatcher.dispatchEvent(this, "LeftButtonClick");
  }

  @SimpleEvent(description = "Right button was clicked.")
  public void RightButtonClick(){
    // The block handler is dispatched before the popup opens, so the handler can still change menu
    // items or their state first.
    EventDispatcher.dispatchEvent(this, "RightButtonClick");
    // Opens the menu on every right-button click, whether or not the app defines a
    // RightButtonClick handler.
    popup.show(actionBar.buttonRight);
  }

  @SimpleEvent(description = "Button #1 was clicked.")
  public void Button1Click() {
    EventDispatcher.dispatchEvent(this, "Button1Click");
  }

  @SimpleEvent(description = "Button #1 was clicked.")
  public void Button2Click() {
    EventDispatcher.dispatchEvent(this, "Button2Click");
  }

  @SimpleEvent(description = "Menu item was selected")
  public void MenuItemSelected( int ID, String Title, boolean Checked) {
    // Carries the item's ID alongside its title and checked state, so a single handler can serve
    // every menu entry.
    EventDispatcher.dispatchEvent(this, "MenuItemSelected",  ID, Title, Checked);
  }

  @SimpleEvent(description = "Menu item #1 was selected")
  public void MenuItem1Selected( String Title, boolean Checked) {
    // The per-position events carry only title and checked state, because the event name itself
    // identifies the item; there are five of them, for positions 1 to 5.
    EventDispatcher.dispatchEvent(this, "MenuItem1Selected", Title, Checked);
  }

  @SimpleEvent(description = "Menu item #2 was selected")
  public void MenuItem2Selected( String Title, boolean Checked) {
    EventDispatcher.dispatchEvent(this, "MenuItem2Selected", Title, Checked);
  }

  @SimpleEvent(description = "Menu item #3 was selected")
  public void MenuItem3Selected( String Title, boolean Checked) {
    EventDispatcher.dispatchEvent(this, "MenuItem3Selected", Title, Checked);
  }

  @SimpleEvent(description = "Menu item #4 was selected")
  public void MenuItem4Selected( String Title, boolean Checked) {
    EventDispatcher.dispatchEvent(this, "MenuItem4Selected", Title, Checked);
  }

  @SimpleEvent(description = "Menu item #5 was selected")
  public void MenuItem5Selected( String Title, boolean Checked) {
    EventDispatcher.dispatchEvent(this, "MenuItem5Selected", Title, Checked);
  }

}
