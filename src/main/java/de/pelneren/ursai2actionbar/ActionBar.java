/*
 * Builds an action bar as a native horizontal LinearLayout 56 dp high. From left to right it holds
 * a left icon button, a title that takes the spare width, button2, button1 and a right icon
 * button. The constructor builds every view from the field defaults, and InitActionBar must then
 * be called to put the bar inside a HorizontalArrangement placeholder. Clicks are forwarded to the
 * matching event methods on the parent. Each setter stores its value and applies it to its view at
 * once, and a per-button text color of 0 means the shared font color colorFont is used.
 */
package de.pelneren.ursai2actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.InputStream;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.util.TextViewUtil;
import com.google.appinventor.components.runtime.util.YailList;

public class ActionBar implements View.OnClickListener {
    /**
     * Tag for the debug output written by InitActionBar.
     */
    final static String LOG_TAG = "MENU";

	// form the current screen is on
	final Form form;

	// link to the instance of this extension
	final UrsAI2ActionBar parent;
  
    // ---- Basic Properties ----
    int backgroundColor = 0xFF4862A3;

	// the arrangement to display
    LinearLayout linearLayout;

	// title on header
    TextView tvTitle;
    /**
     * Read only once by the constructor; after that, setTitle keeps this field and the view in
     * step.
     */
    String title = "Screen";
    boolean fontBold = true;
    float fontSize = 18f;
    int colorFont = 0xFFFFFFFF;
	/**
	 * The constructor does not apply this value; only setTextAlignment passes it on to the title
	 * view.
	 */
	int textAlignment = 0;

  
    // left button properties
    TextView buttonLeft;
    /**
     * Drawn as text in the icon typeface; setButtonCode hides the button for an empty symbol and
     * shows a single space for "blank".
     */
    String buttonLeftSymbol = "menu";
	/**
	 * A value of 0 means the button uses colorFont instead of its own color; every button color
	 * starts at 0, so all buttons begin in colorFont.
	 */
	int buttonLeftTextColor=0;
	/**
	 * An empty path means no background image, and setImage then clears the background.
	 */
	String leftButtonImagePath="";
  
  // Right button properties
    TextView buttonRight;
    String buttonRightSymbol ="more_vert";
	int buttonRightTextColor=0;
	String rightButtonImagePath="";
  
  // Button1 properties
	TextView button1;
	/**
	 * The empty default makes setButtonCode set button1, and button2 below, to GONE, so they take
	 * no room until a symbol is set.
	 */
	String button1Symbol="";
	int button1TextColor=0;
  
  // Button2 properties
	TextView button2;
	String button2Symbol="";
	int button2TextColor=0;

	// Specific properties for the android version
	int sizeIcon = 25;
	Typeface materialFont;
    /**
     * Set in the constructor to 56 dp in device pixels and used as the bar height and as the width
     * and height of each button.
     */
    int pixels = 0;

   // Specific properties for menu
    int menuFontSize = 16;
    YailList menuItemList = new YailList();
    int menuBackgroundColor = 0;
    int menuTextColor = 0;

    // Constructor
    public ActionBar(UrsAI2ActionBar parent, Form form, Typeface materialFont) {
		this.parent = parent;
        this.form = form;
		this.materialFont = materialFont;

		// get DPI factor of the screen
		float dpi = form.getResources().getDisplayMetrics().density;

		// For example, a density of 2.0 gives 112 pixels, and a density of 1.5 gives 84.
		pixels = (int)(56.0f * dpi);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixels);

		// Horizontal arrangement
        linearLayout = new LinearLayout(form);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundColor(backgroundColor);

		// left button
        buttonLeft = new TextView(form);
		buttonLeft.setTypeface(materialFont);

		// With no unit given, the size is taken in scaled pixels, so icons follow the user's font
		// scale.
		buttonLeft.setTextSize(sizeIcon);
		buttonLeft.setTextColor(buttonLeftTextColor);

		// Shared rule with the color setters below: 0 falls back to colorFont.
		if (this.buttonLeftTextColor == 0) {
			this.buttonLeft.setTextColor(colorFont);
		} else {
			this.buttonLeft.setTextColor(buttonLeftTextColor);
		}

		buttonLeft.setGravity(Gravity.CENTER);
		buttonLeft.setPadding(0, 0, 0, 0);
		// Makes the button a square of the bar height.
		buttonLeft.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
		setButtonCode(buttonLeft,buttonLeftSymbol);
		buttonLeft.setText(buttonLeftSymbol);

		// Forwards left-button taps to the parent's LeftButtonClick event.
		buttonLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onLeftButtonClick();
			}
		});

		setImage(buttonLeft, leftButtonImagePath);

		linearLayout.addView(this.buttonLeft);

		// title container
		tvTitle = new TextView(this.form);
		tvTitle.setText(title);
		if (this.fontBold == true) {
			tvTitle.setTypeface(null, Typeface.BOLD);
		} else {
			tvTitle.setTypeface(null, Typeface.NORMAL);
		}
		tvTitle.setTextSize(this.fontSize);
		tvTitle.setTextColor(colorFont);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		tvTitle.setPadding(0, 0, 0, 0);
		// Weight 1 gives the title all width left over after the fixed-size buttons, which pushes
		// button2, button1 and the right button to the right edge.
		tvTitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1));

		// Tapping the title raises the same event as the left button.
		tvTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onLeftButtonClick();
			}
		});

		linearLayout.addView(tvTitle);

		// button 2
		button2 = new TextView(form);
        button2.setTypeface(materialFont);
		button2.setTextSize(sizeIcon);

		if (this.button2TextColor == 0) {
			this.button2.setTextColor(colorFont);
		} else {
			this.button2.setTextColor(button2TextColor);
		}

		button2.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
		button2.setGravity(Gravity.CENTER);
		setButtonCode(button2, button2Symbol);

		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onButton2Click();
			}
		});

		linearLayout.addView(button2);

		// button 1
		button1 = new TextView(form);
		button1.setTypeface(materialFont);
		button1.setTextSize(sizeIcon);

		if (this.button1TextColor == 0) {
			this.button1.setTextColor(colorFont);
		} else {
			this.button1.setTextColor(button1TextColor);
		}

		button1.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
		button1.setGravity(Gravity.CENTER);
		setButtonCode(button1, button1Symbol);

		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onButton1Click();
			}
		});

		linearLayout.addView(button1);


		// button right
		buttonRight = new TextView(form);
		buttonRight.setTypeface(materialFont);
		buttonRight.setTextSize(sizeIcon);

		if (this.buttonRightTextColor == 0) {
			this.buttonRight.setTextColor(colorFont);
		} else {
			this.buttonRight.setTextColor(buttonRightTextColor);
		}

		buttonRight.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
		buttonRight.setGravity(Gravity.CENTER);
		setButtonCode(buttonRight, buttonRightSymbol);

		// The right button is the only view that uses this class's own onClick.
		buttonRight.setOnClickListener(this);
	
		setImage(buttonRight, rightButtonImagePath);

		linearLayout.addView(buttonRight);

    }

	/**
	 * Replaces the placeholder's contents with the bar; a null placeholder makes this a no-op.
	 */
	void InitActionBar(HorizontalArrangement placeholder) {
		// placeholder could be null
		if (placeholder == null)
			return;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		placeholder.Height(56);
		placeholder.Width(HorizontalArrangement.LENGTH_FILL_PARENT);

		ViewGroup arrangementView = (ViewGroup) placeholder.getView();
		// Any views designed inside the placeholder are discarded, leaving the bar as its only
		// child.
		arrangementView.removeAllViews();
		arrangementView.addView(linearLayout, params);

		Log.d(LOG_TAG, "BL width: " + buttonLeft.getWidth());
		Log.d(LOG_TAG, "BL height: " + buttonLeft.getHeight());
	}

	/**
	 * Reached only from the right button, which registered this object as its listener.
	 */
	public void onClick(View v) {
		this.parent.RightButtonClick();
	}

	/**
	 * A non-empty symbol makes the button visible. "blank" (ignoring case and surrounding spaces)
	 * shows one space, so the button keeps its slot but draws nothing. An empty symbol sets GONE,
	 * so the layout gives the button no width at all. A symbol of only spaces is not empty, so the
	 * button stays visible.
	 */
	private void setButtonCode(TextView button, String symbol) {
		if (symbol.isEmpty() == false) {
			if (symbol.trim().toLowerCase().equals("blank")) {
				button.setText(" ");
			} else {
				button.setText(symbol);
			}
			button.setVisibility(View.VISIBLE);
		} else {
			button.setText("");
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the asset through the form and uses it as the button background; try-with-resources
	 * closes the stream. A missing asset or a null path throws inside the outer try and is only
	 * logged, so the button keeps its previous background.
	 */
	private void setImage(TextView button, String ImagePath) {
		try {
			if (ImagePath.isEmpty() == false) {
				try (InputStream stream = form.openAsset(ImagePath)) {
					Drawable drawable = Drawable.createFromStream(stream, null);

					button.setBackground(drawable);
				}
			} else {
				button.setBackground(null);
			}
		} catch (Exception e) {
			DebugUtil.LogExecption(e);      
		}
	}

  // Event handlers

	public void onLeftButtonClick() {
      // This method and the two below only relay the click to the parent extension's events.
      this.parent.LeftButtonClick();
    }
  
    public void onButton1Click() {
      this.parent.Button1Click();
    }

    public void onButton2Click() {
      this.parent.Button2Click();
    }

  
  // Basic properties

    public void setBackgroundColor(int argb) {
        // background color
        this.backgroundColor = argb;
        // Takes effect at once, because the bar view is repainted as soon as the field changes.
        this.linearLayout.setBackgroundColor(this.backgroundColor);
    }

    public int getBackgroundColor() {
      return this.backgroundColor;
    }

    public void setTitle(String Value) {
      // The title of the actionbar
      this.title = Value;
      TextViewUtil.setText(this.tvTitle, Value);
    }

    public String getTitle() {
      return this.title;
    }
  
    public void setFontSize(float Size) {
      this.fontSize = Size;
      TextViewUtil.setFontSize(this.tvTitle, Size);
    }

    public float getFontSize() {
      return this.fontSize;
    }
  
    public void setFontBold(boolean Value) {
      // enable fontbold?
      this.fontBold = Value;
      if (this.fontBold == true) {
          this.tvTitle.setTypeface(null, Typeface.BOLD);
      } else {
          this.tvTitle.setTypeface(null, Typeface.NORMAL);
      }
      // Asks for a new layout because switching between bold and normal changes the width of the
      // text.
      this.tvTitle.requestLayout();
    }
  
    public boolean getFontBold() {
      return this.fontBold;
    }

	/**
	 * Repaints the title and the left and right buttons with argb, even where a button has its own
	 * non-zero color stored. button1 and button2 keep their current color. Buttons whose color
	 * field is 0 pick up the new colorFont on their next color set.
	 */
	public void setTextColor(int argb) {
		this.colorFont = argb;

		TextViewUtil.setTextColor(this.tvTitle, argb);
		TextViewUtil.setTextColor(this.buttonRight, argb);
		TextViewUtil.setTextColor(this.buttonLeft, argb);
	}

	public int getTextColor() {
		return this.colorFont;
	}

	public int getTextAlignment() {
		return this.textAlignment;
	}

	public void setTextAlignment(int alignment) {
		this.textAlignment = alignment;
		TextViewUtil.setAlignment(this.tvTitle, alignment, true);
	}

	void setLeftButtonSymbol(String Value) {
      // The symbol is normalized first, so " Menu " is stored as "menu".
      this.buttonLeftSymbol = Value.toLowerCase().trim();
      setButtonCode(this.buttonLeft, this.buttonLeftSymbol);
    }


    public int getLeftButtonTextColor() {
	  return this.buttonLeftTextColor;
    }

	/**
	 * For example, passing 0 makes the button follow colorFont, while 0xFFFF0000 sets a fixed red.
	 */
	public void setLeftButtonTextColor(int argb) {
		this.buttonLeftTextColor = argb;
		if (this.buttonLeftTextColor == 0) {
			this.buttonLeft.setTextColor(this.colorFont);
		} else {
			this.buttonLeft.setTextColor(this.buttonLeftTextColor);
		}
	}


	/**
	 * The path names an app asset and is opened by setImage; an empty string removes the image.
	 */
	public void setLeftButtonImage(String Value) {
		this.leftButtonImagePath = Value;
		setImage(this.buttonLeft, this.leftButtonImagePath);
	}

	public String getLeftButtonImage() {
		return this.leftButtonImagePath;
	}


  
	public void setRightButtonSymbol(String name) {
		// Normalized like the left symbol, to lower case with spaces trimmed.
		this.buttonRightSymbol = name.toLowerCase().trim();
		setButtonCode(this.buttonRight, this.buttonRightSymbol);
	}


	public void setRightButtonTextColor(int argb) {
		this.buttonRightTextColor = argb;
		if (this.buttonRightTextColor == 0) {
			this.buttonRight.setTextColor(this.colorFont);
		} else {
			this.buttonRight.setTextColor(this.buttonRightTextColor);
		}
    }

  
  public int getRightButtonTextColor() {
	return this.buttonRightTextColor;
  }


	public void setRightButtonImage(String Value) {
		this.rightButtonImagePath = Value;
		setImage(this.buttonRight, this.rightButtonImagePath);
	}

	public String getRightButtonImage() {
		return this.rightButtonImagePath;
	}


	/**
	 * Stored exactly as given, unlike the left and right symbols, which are lower-cased and
	 * trimmed.
	 */
	public void setButton1Symbol(String name) {
		this.button1Symbol = name;
		setButtonCode(this.button1, this.button1Symbol);
    }


	public void setButton1TextColor(int argb) {
		this.button1TextColor = argb;
		if (this.button1TextColor == 0) {
			this.button1.setTextColor(this.colorFont);
		} else {
			this.button1.setTextColor(this.button1TextColor);
		}
    }

    public int getButton1TextColor() {
	  return this.button1TextColor;
    }

	/**
	 * Also stored without normalizing; an empty name hides button2.
	 */
	public void setButton2Symbol(String name) {
		this.button2Symbol = name;
		setButtonCode(this.button2, this.button2Symbol);
    }


	public void setButton2TextColor(int argb) {
		this.button2TextColor = argb;
		if (this.button2TextColor == 0) {
			this.button2.setTextColor(this.colorFont);
		} else {
			this.button2.setTextColor(this.button2TextColor);
		}
    }

    public int getButton2TextColor() {
	  return this.button2TextColor;
    }

}
