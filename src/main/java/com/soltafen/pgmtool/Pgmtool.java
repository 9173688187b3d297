/*
 * Runs a 24-bit programmer's calculator screen. It shows one integer at once as eight decimal
 * cells, six hexadecimal cells and twenty-four binary cells, each cell a TextView holding a single
 * character. Touching a row makes it the input row (m); digit keys and hardware keys shift digits
 * into that row, and each edit parses the row back into val and redraws the other rows from val.
 * Four function keys, paged by function, either act at once or store the current value in Cal1 and
 * set cal, so the next entry becomes the second operand until cal_now combines the two. Results
 * are clamped to 0..16777215, settings come from default shared preferences, and the function page
 * can be saved when the activity stops.
 */
package com.soltafen.pgmtool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * All calculator state lives in instance fields shared by the listeners below, so each handler
 * reads and changes val, m, cal and the cell texts directly on the UI thread.
 */
public class Pgmtool extends Activity
{
	/**
	 * Text colour of the active input row; idle greys the other rows.
	 */
	public static int highlight = Color.YELLOW;
	public static int idle = 0xFFC0C0C0;
	/**
	 * Label background colours for the three rows, indexed by mode number: 0 decimal, 1 hex, 2
	 * binary.
	 */
	public static int[] mcolor = { 0xFFE60000, 0xFF1CAA1C, 0xFF004BA6 };
	
	/**
	 * Mode letter for each value of m; digitupdate and backdigit branch on mode[m], so m must stay
	 * within 0..2.
	 */
	public static char[] mode = { 'D', 'H', 'B' };
	/**
	 * Digit limits compared with bit before a digit is accepted; bit is reset to 0 whenever a row
	 * is touched.
	 */
	public static int dec_max = 7;
	public static int hex_max = 5;
	public static int bin_max = 23;
	
	/**
	 * Screen metrics filled in onCreate; putfunction and setbkgrd read heightPixels, so they must
	 * run after it is set.
	 */
	DisplayMetrics ScnSize;
	private TextView funt;
	private TextView line1,line2,line3;
	/**
	 * Decimal cells run from dec00, least significant, to dec07, most significant; the hex and
	 * binary rows follow the same order.
	 */
	private TextView dec00,dec01,dec02,dec03,dec04,dec05,dec06,dec07;
	private TextView hex00,hex01,hex02,hex03,hex04,hex05;
	private TextView bin00,bin01,bin02,bin03,bin04,bin05,bin06,bin07;
	private TextView bin08,bin09,bin10,bin11,bin12,bin13,bin14,bin15;
	private TextView bin16,bin17,bin18,bin19,bin20,bin21,bin22,bin23;
	
	/**
	 * Digit keys 0..F; each button's index is the digit value it passes to digitupdate.
	 */
	private Button b00, b01, b02, b03, b04, b05, b06, b07,
						   b08, b09, b10, b11, b12, b13, b14, b15;
	private Button FN1,FN2,FN3,FN4,FNCHG,back,EQU;
	
	/**
	 * m is the input row: 0 decimal, 1 hexadecimal, 2 binary.
	 */
	int bit=0, m=0;
	/**
	 * val is the value all rows show when no operation is pending; cal is the pending operation
	 * code (0 for none, otherwise a Calfuntion code); function is the current function page,
	 * 0..fmax.
	 */
	int val=0, cal=0, function=0;
	
	/**
	 * Highest function page; three pages of four codes give codes 1..12.
	 */
	final int fmax=2;
	/**
	 * First operand, saved when a two-step operation starts and combined with the second operand
	 * in cal_now.
	 */
	int Cal1=0;
	/**
	 * One slot per mode that receives the digit shifted out of the top cell in digitupdate.
	 */
	String[] bstore={ "","","" };
	
	/**
	 * Set by restorePrefs: dynk hides keys the row cannot use, notelow8 and noteasc allow the
	 * low-byte and character toasts, warning allows error dialogs, english forces English
	 * resources, save keeps the function page across launches.
	 */
	boolean dynk = true,notelow8 = true,noteasc = true,warning = true;
	boolean english = false, save = false;
 
	/**
	 * Options menu item ids, distinct values starting at Menu.FIRST.
	 */
	protected static final int HELP_MENU = Menu.FIRST;
	protected static final int MENU_SETP = Menu.FIRST + 1;
	protected static final int MENU_QUIT = Menu.FIRST + 2;
	
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main_r1);
      // Preferences load first, including the saved function page, because changeLocale reads
      // english and putfunction reads function.
      restorePrefs(true);
      changeLocale();
      // Views are looked up before listeners, colours or labels touch them; otherwise every later
      // step would dereference null fields.
      findViews();
      setListeners();
      // Metrics must be read before setbkgrd and putfunction, which size text by screen height.
      ScnSize=new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(ScnSize);
      setbkgrd();
      putfunction();
      // Page 0 holds the bitwise functions, so its keys are made unclickable while the decimal row
      // is active.
      if (function==0 && m==0) fun_disable();
      else fun_enable();
      // Starts with the decimal row as the input row, matching the initial m of 0.
      binbdg(idle);
      hexbdg(idle);
      decbdg(highlight);
      init_type();
      if (function==0)
    	  fun_disable();
      }
  
  @Override 
  public void onResume() 
  {
	  super.onResume();
	  // Keeps the old language flag so a change made in the settings screen can be detected.
	  boolean temp = english;
	  // Reloads without resumeup, so the function page in use is not replaced by the saved one.
	  restorePrefs();
	  if (temp != english) {
		  // changeLocale runs only in onCreate, so a changed language setting closes the activity
		  // after a toast.
		  showToast(R.string.reset);
		  finish();
	  }
	  // Reapplies key visibility in case the dynamic-keys setting changed while away.
	  numberKey();
  }

  @Override 
  public void onStop() 
  {
	  super.onStop();
	  // Only the function page is persisted, and only when the save setting is on.
	  if (save) savePrefs();
  }
    
  /**
   * Binds every cell and button to the layout inflated in onCreate, so it must run after
   * setContentView.
   */
  public void findViews() 
  {
	  line1 = (TextView) findViewById(R.id.line01);
	  line2 = (TextView) findViewById(R.id.line02);
	  line3 = (TextView) findViewById(R.id.line03);
	  funt = (TextView) findViewById(R.id.line04);
	  dec00 = (TextView) findViewById(R.id.dec00);
	  dec01 = (TextView) findViewById(R.id.dec01);
	  dec02 = (TextView) findViewById(R.id.dec02);
	  dec03 = (TextView) findViewById(R.id.dec03);
	  dec04 = (TextView) findViewById(R.id.dec04);
	  dec05 = (TextView) findViewById(R.id.dec05);
	  dec06 = (TextView) findViewById(R.id.dec06);
	  dec07 = (TextView) findViewById(R.id.dec07);
	  hex00 = (TextView) findViewById(R.id.hex00);
	  hex01 = (TextView) findViewById(R.id.hex01);
	  hex02 = (TextView) findViewById(R.id.hex02);
	  hex03 = (TextView) findViewById(R.id.hex03);
	  hex04 = (TextView) findViewById(R.id.hex04);
	  hex05 = (TextView) findViewById(R.id.hex05);
	  bin00 = (TextView) findViewById(R.id.bin00);
	  bin01 = (TextView) findViewById(R.id.bin01);
	  bin02 = (TextView) findViewById(R.id.bin02);
	  bin03 = (TextView) findViewById(R.id.bin03);
	  bin04 = (TextView) findViewById(R.id.bin04);
	  bin05 = (TextView) findViewById(R.id.bin05);
	  bin06 = (TextView) findViewById(R.id.bin06);
	  bin07 = (TextView) findViewById(R.id.bin07);
	  bin08 = (TextView) findViewById(R.id.bin08);
	  bin09 = (TextView) findViewById(R.id.bin09);
	  bin10 = (TextView) findViewById(R.id.bin10);
	  bin11 = (TextView) findViewById(R.id.bin11);
	  bin12 = (TextView) findViewById(R.id.bin12);
	  bin13 = (TextView) findViewById(R.id.bin13);
	  bin14 = (TextView) findViewById(R.id.bin14);
	  bin15 = (TextView) findViewById(R.id.bin15);
	  bin16 = (TextView) findViewById(R.id.bin16);
	  bin17 = (TextView) findViewById(R.id.bin17);
	  bin18 = (TextView) findViewById(R.id.bin18);
	  bin19 = (TextView) findViewById(R.id.bin19);
	  bin20 = (TextView) findViewById(R.id.bin20);
	  bin21 = (TextView) findViewById(R.id.bin21);
	  bin22 = (TextView) findViewById(R.id.bin22);
	  bin23 = (TextView) findViewById(R.id.bin23);
	  b00 = (Button) findViewById(R.id.B00);
	  b01 = (Button) findViewById(R.id.B01);
	  b02 = (Button) findViewById(R.id.B02);
	  b03 = (Button) findViewById(R.id.B03);
	  b04 = (Button) findViewById(R.id.B04);
	  b05 = (Button) findViewById(R.id.B05);
	  b06 = (Button) findViewById(R.id.B06);
	  b07 = (Button) findViewById(R.id.B07);
	  b08 = (Button) findViewById(R.id.B08);
	  b09 = (Button) findViewById(R.id.B09);
	  b10 = (Button) findViewById(R.id.B10);
	  b11 = (Button) findViewById(R.id.B11);
	  b12 = (Button) findViewById(R.id.B12);
	  b13 = (Button) findViewById(R.id.B13);
	  b14 = (Button) findViewById(R.id.B14);
	  b15 = (Button) findViewById(R.id.B15);
	  back = (Button) findViewById(R.id.Back);
	  FN1 = (Button) findViewById(R.id.fn1);
	  FN2 = (Button) findViewById(R.id.fn2);
	  FN3 = (Button) findViewById(R.id.fn3);
	  FN4 = (Button) findViewById(R.id.fn4);
	  FNCHG = (Button) findViewById(R.id.fnchg);
	  EQU = (Button) findViewById(R.id.Bequ);
  }
  
  /**
   * Each row shares one touch listener, each digit key has its own click listener carrying its
   * digit, and the function, back and equals keys route to the shared handlers.
   */
  public void setListeners() 
  {
	  dec00.setOnTouchListener(dec);
	  dec01.setOnTouchListener(dec);
	  dec02.setOnTouchListener(dec);
	  dec03.setOnTouchListener(dec);
	  dec04.setOnTouchListener(dec);
	  dec05.setOnTouchListener(dec);
	  dec06.setOnTouchListener(dec);
	  dec07.setOnTouchListener(dec);
	  hex00.setOnTouchListener(hex);
	  hex01.setOnTouchListener(hex);
	  hex02.setOnTouchListener(hex);
	  hex03.setOnTouchListener(hex);
	  hex04.setOnTouchListener(hex);
	  hex05.setOnTouchListener(hex);
	  bin00.setOnTouchListener(bin);
	  bin01.setOnTouchListener(bin);
	  bin02.setOnTouchListener(bin);
	  bin03.setOnTouchListener(bin);
	  bin04.setOnTouchListener(bin);
	  bin05.setOnTouchListener(bin);
	  bin06.setOnTouchListener(bin);
	  bin07.setOnTouchListener(bin);
	  bin08.setOnTouchListener(bin);
	  bin09.setOnTouchListener(bin);
	  bin10.setOnTouchListener(bin);
	  bin11.setOnTouchListener(bin);
	  bin12.setOnTouchListener(bin);
	  bin13.setOnTouchListener(bin);
	  bin14.setOnTouchListener(bin);
	  bin15.setOnTouchListener(bin);
	  bin16.setOnTouchListener(bin);
	  bin17.setOnTouchListener(bin);
	  bin18.setOnTouchListener(bin);
	  bin19.setOnTouchListener(bin);
	  bin20.setOnTouchListener(bin);
	  bin21.setOnTouchListener(bin);
	  bin22.setOnTouchListener(bin);
	  bin23.setOnTouchListener(bin);
	  b00.setOnClickListener(code0);
	  b01.setOnClickListener(code1);
	  b02.setOnClickListener(code2);
	  b03.setOnClickListener(code3);
	  b04.setOnClickListener(code4);
	  b05.setOnClickListener(code5);
	  b06.setOnClickListener(code6);
	  b07.setOnClickListener(code7);
	  b08.setOnClickListener(code8);
	  b09.setOnClickListener(code9);
	  b10.setOnClickListener(codea);
	  b11.setOnClickListener(codeb);
	  b12.setOnClickListener(codec);
	  b13.setOnClickListener(coded);
	  b14.setOnClickListener(codee);
	  b15.setOnClickListener(codef);
	  back.setOnClickListener(codeback);
	  FN1.setOnClickListener(c_fn1);
	  FN2.setOnClickListener(c_fn2);
	  FN3.setOnClickListener(c_fn3);
	  FN4.setOnClickListener(c_fn4);
	  FNCHG.setOnClickListener(c_fnchg);
	  EQU.setOnClickListener(c_equ);
  }
  
  /**
   * Makes the decimal row the input row when it is pressed.
   */
  private View.OnTouchListener dec = new View.OnTouchListener()
    {
  	public boolean onTouch( View v, MotionEvent event ) 
  	{
      	switch ( event.getAction() ) 
      	{
      		// Only the press acts; returning true for every event keeps the rest of the gesture on
      		// this view without further effect.
      		case MotionEvent.ACTION_DOWN:
      			decbdg(highlight);
      			hexbdg(idle);
      			binbdg(idle);
      			bit = 0;
      			// Touching the row that is already active, or any row while an operation is
      			// pending, clears the value to 0; touching another row keeps the value and only
      			// changes where digits go.
      			if (m==0 || cal>0)
          		{
          			val = 0;
          			upd_dec();
          			upd_hex();
          			upd_bin();
          		}
      			m = 0;
      			// init_type also cancels any pending operation by setting cal to 0.
      			init_type();
      			// The first function page is bitwise and is not offered for decimal input.
      			if (function==0) fun_disable(); 
                break;
      		default:
      			break;
      	}
      	return true;
  	}
  };

  /**
   * Same as the decimal row listener, for the hexadecimal row, except that every function page
   * stays enabled.
   */
  private View.OnTouchListener hex = new View.OnTouchListener()
  {
   	public boolean onTouch( View v, MotionEvent event ) 
   	{
       	switch ( event.getAction() ) 
       	{
       		case MotionEvent.ACTION_DOWN:
       			hexbdg(highlight);
       			decbdg(idle);
       			binbdg(idle);
       			bit = 0;
       			if (m==1 || cal>0)
           		{
           			val = 0;
           			upd_dec();
           			upd_hex();
           			upd_bin();
           		}
       			m = 1;
       			init_type();
       			fun_enable();
                 break;
       		default:
       			break;
       	}
       	return true;
   	}
   };

   /**
    * Same as the hexadecimal row listener, for the binary row.
    */
   private View.OnTouchListener bin = new View.OnTouchListener()
   {
    	public boolean onTouch( View v, MotionEvent event ) 
    	{
        	switch ( event.getAction() ) 
        	{
        		case MotionEvent.ACTION_DOWN:
        			binbdg(highlight);
        			hexbdg(idle);
        			decbdg(idle);
        			bit = 0;
        			if (m==2 || cal>0)
            		{
            			val = 0;
            			upd_dec();
            			upd_hex();
            			upd_bin();
            		}
        			m = 2;
        			init_type();
        			fun_enable();
                 break;
        		default:
        			break;
        	}
        	return true;
    	}
	};
  	
  	/**
  	 * Digit keys forward their own value; keymapping and digitupdate decide whether it is
  	 * accepted.
  	 */
  	private View.OnClickListener code0 = new View.OnClickListener()
  	{
  	    public void onClick(View v) {
  	        digitupdate(0);
  	        }
  	};
  	
  private View.OnClickListener code1 = new View.OnClickListener()
  {
      public void onClick(View v) {
          digitupdate(1);
          }
  };
  private View.OnClickListener code2 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(2);
            }
    };
   private View.OnClickListener code3 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(3);
            }
    };
   private View.OnClickListener code4 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(4);
            }
    };
   private View.OnClickListener code5 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(5);
            }
    };
   private View.OnClickListener code6 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(6);
            }
    };
   private View.OnClickListener code7 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(7);
            }
    };
   private View.OnClickListener code8 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(8);
            }
    };
   private View.OnClickListener code9 = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(9);
            }
    };
   private View.OnClickListener codea = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(10);
            }
    };
   private View.OnClickListener codeb = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(11);
            }
    };
   private View.OnClickListener codec = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(12);
            }
    };
   private View.OnClickListener coded = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(13);
            }
    };
   private View.OnClickListener codee = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(14);
            }
    };
   private View.OnClickListener codef = new View.OnClickListener()
    {
        public void onClick(View v) {
            digitupdate(15);
            }
    };
   /**
    * Function key k on page function runs code function*4+k; for example, the third key on page 1
    * gives 7, multiplication. Single-step codes act at once, and the rest start a two-operand
    * calculation.
    */
   private View.OnClickListener c_fn1 = new View.OnClickListener()
    {
        public void onClick(View v) {
            if (SingleStep(function*4+1))
            	funct_1step(function*4+1);
            else
            	funct_2step(function*4+1);
            }
    };
   private View.OnClickListener c_fn2 = new View.OnClickListener()
    {
        public void onClick(View v) {
           if (SingleStep(function*4+2))
	            funct_1step(function*4+2);
	        else
            	funct_2step(function*4+2);
        }
    };
   private View.OnClickListener c_fn3 = new View.OnClickListener()
    {
        public void onClick(View v) {
            if (SingleStep(function*4+3))
	            funct_1step(function*4+3);
	        else
	        	funct_2step(function*4+3);
        }
    };
   private View.OnClickListener c_fn4 = new View.OnClickListener()
    {
        public void onClick(View v) {
            if (SingleStep(function*4+4))
	            funct_1step(function*4+4);
	        else
	        	funct_2step(function*4+4);
        }
    };
   private View.OnClickListener c_fnchg = new View.OnClickListener()
    {
        public void onClick(View v) {
            up_function();
            }
    };
   
   private View.OnClickListener c_equ = new View.OnClickListener()
   {
       public void onClick(View v) {
           cal_now();
        }
   };
   
   private View.OnClickListener codeback = new View.OnClickListener()
    {
        public void onClick(View v) {
            backdigit();
            }
    };
    
   /**
    * Resets the screen to plain entry for row m: clears the operator label, cancels any pending
    * operation, restores the three row labels and colours, and applies key clickability and
    * visibility for m. It runs after every row touch and after each result.
    */
   private void init_type()
   {
	funt.setText("");
	cal=0;
    line1.setText(getString(R.string.dec));
    line2.setText(getString(R.string.hex));
    line3.setText(getString(R.string.bin));
    line1.setBackgroundColor(mcolor[0]);
    line2.setBackgroundColor(mcolor[1]);
    line3.setBackgroundColor(mcolor[2]);
    keymapping(m);
    numberKey();
   }
   
   /**
    * Maps hardware keys onto the same handlers as the on-screen keys. keymapping is not consulted
    * here, so filtering falls to the per-mode checks inside digitupdate.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
	   boolean retcode=true;
	   
	   // Subtracting KEYCODE_0 maps keys 0..9 to cases 0..9, relying on those Android key codes
	   // being consecutive.
	   switch (keyCode-KeyEvent.KEYCODE_0) {
	   case 0:
	   case 1:
	   case 2:
	   case 3:
	   case 4:
	   case 5:
	   case 6:
	   case 7:
	   case 8:
	   case 9: digitupdate(keyCode-KeyEvent.KEYCODE_0); break;
	   
	   default:
		   switch (keyCode)
		   { 
			case KeyEvent.KEYCODE_A: digitupdate(10); break;
			case KeyEvent.KEYCODE_B: digitupdate(11); break;
			case KeyEvent.KEYCODE_C: digitupdate(12); break;
			case KeyEvent.KEYCODE_D: digitupdate(13); break;
			case KeyEvent.KEYCODE_E: digitupdate(14); break;
			case KeyEvent.KEYCODE_F: digitupdate(15); break;
			
			case KeyEvent.KEYCODE_ENTER: 
			case KeyEvent.KEYCODE_EQUALS: cal_now(); break;
			
			case KeyEvent.KEYCODE_DEL: backdigit(); break;
			// Back is consumed here, so the activity closes through finish instead of default
			// handling.
			case KeyEvent.KEYCODE_BACK: finish(); break;
			case KeyEvent.KEYCODE_SPACE: up_function(); break;
						
			// Arithmetic keys start their operation directly, whatever function page is shown.
			case KeyEvent.KEYCODE_PLUS: funct_2step(5); break;
			case KeyEvent.KEYCODE_MINUS: funct_2step(6); break;
			case KeyEvent.KEYCODE_STAR: funct_2step(7); break;
			case KeyEvent.KEYCODE_SLASH: funct_2step(8); break;
			
			// Unhandled keys return false so the system still processes them.
			default: retcode=false; break;
			}
	}
     return retcode;
   } 
   
  /**
   * Cycles the page 0, 1, 2, 0 and relabels the function keys; page 0 is disabled while the
   * decimal row is active.
   */
  private void up_function()
  {
	function++;
	if (function>fmax) function=0;
	putfunction();
	if (function==0 && m==0) fun_disable();
	else fun_enable();
  }
  
  /**
   * Labels the four function keys with codes function*4+1 to function*4+4 and picks their text
   * size by screen height: 14 or 22 normally, 18 or 28 above 800 pixels.
   */
  private void putfunction()
  {
	  int i=function*4;
	int high=ScnSize.heightPixels;
	float s1=14,s2=22;
	Log.i("H",String.valueOf(high));
	  if (high>800)
	  {
		  Log.d("f","BIG");
		  s1=18;
		  s2=28;
	  }
	FN1.setText(Calfuntion(i+1));
	FN2.setText(Calfuntion(i+2));
	FN3.setText(Calfuntion(i+3));
	FN4.setText(Calfuntion(i+4));
	  // True only for page 1 (i is 4), whose single-symbol arithmetic labels get the larger size.
	  if (i+1>4 && i+1<9)
	  {
	  FN1.setTextSize(s2);
	  FN2.setTextSize(s2);
	  FN3.setTextSize(s2);
	  FN4.setTextSize(s2);
	  }
	  else
	  {
	  FN1.setTextSize(s1);
	  FN2.setTextSize(s1);
	  FN3.setTextSize(s1);
	  FN4.setTextSize(s1);
	  }
  }
  /**
   * Finishes a pending operation: reads the second operand from the entry area, combines it with
   * Cal1 according to cal, clamps the result to 0..16777215 and shows it in every row.
   */
  private void cal_now()
  {
	  int cc=0;
	  // With nothing pending, equals does nothing.
	  if (cal==0) return;
	  // In binary mode the second operand is the middle byte, the only cells digitupdate fills
	  // while an operation is pending.
	  if (m==2) cc=cal_bin1();
	  // In hex mode the row 1 label tells where the operation started. The hex label means hex
	  // digits; the decimal label means the hex cells hold decimal digits entered after a
	  // decimal-started operation.
	  if (m==1)
		 if (line1.getText().toString().equals(getString(R.string.hex)))
		  cc=cal_hex();
		 else
		  cc=cal_hex_dec();
      switch (cal)
       {
       case 1:  val = Cal1 & cc; break;
       case 2:  val = Cal1 | cc; break;
       case 3:  val = Cal1 ^ cc; break;
       case 5:  val = Cal1 + cc; break;
       case 6:  val = Cal1 - cc; break;
       // The product is taken in long and capped at 16777216 so the int cast cannot overflow; for
       // example, 4096 x 8192 = 33554432 becomes 16777216 and is then clamped below to 16777215.
       case 7:  val = (int) Math.min((long) Cal1 * cc, 16777216L); break;
       // Integer division truncates, so 7 ÷ 2 gives 3; a zero divisor leaves Cal1 as the result
       // and optionally shows an error.
       case 8: 
    	  if (cc>0)
    		  val = Cal1/cc;
    	  else {  
    		  val = Cal1;
    		  if (warning ) openErrorDialog(getString(R.string.errmsg3));
    		  }
  	   break;
       // Codes with no case here give 0.
       default: val=0; break;
       }
      // Subtraction can go below zero; for example, 5 - 9 = -4 is shown as 0.
      if (val<0)
      {
    	  val=0;
    	  if (warning) openErrorDialog(getString(R.string.errmsg1));
      }
	  // Results past 24 bits, such as 16777215 + 1, are clamped to the largest 24-bit value.
	  if (val>16777215)
       {
    	val=16777215;
    	if (warning) openErrorDialog(getString(R.string.errmsg2));
       }
	  // A decimal-started operation ran with m set to 1, and this returns input to the decimal
	  // row. The check must come before upd_dec, which rewrites the row 1 label.
	  if (m==1 && line1.getText().toString().equals(getString(R.string.dec))) m=0;
	  upd_dec();
	  upd_hex();
	  upd_bin();
	  // init_type clears cal, so later digits edit the result as an ordinary value.
	  init_type();
	  // funct_2step coloured only the middle byte, so the whole binary row is highlighted again.
	  if (m==2) binbdg(highlight);
  }
  
  /**
   * Starts a binary operation. Only the low byte becomes the first operand and is shown in the top
   * byte; the rest of the row is cleared for the second operand in the middle byte.
   */
  private void bin_funtion()     // funtion start bin1
  {
	  Cal1=cal_bin0();
	  // If enabled, notes that set bits above the low byte are ignored.
	  if (cal_bin1()>0 || cal_bin2()>0)	showlimit(256);
	  val=0;
	  upd_bin();
	  upd_dec();
	  upd_hex();
	  // val is set to Cal1 only so upd_bin2 can draw it; cal_now later recomputes val from Cal1
	  // and the middle byte.
	  val=Cal1;
	  upd_bin2();
  }
  
  /**
   * Starts a hex operation. Cal1 takes the hex value, the decimal row becomes a display of the
   * first operand by receiving the six hex digit characters in its low cells, and the hex and
   * binary rows are cleared for the second operand.
   */
  private void hex_function()     // funtion start hex
  {
	   Cal1=cal_hex();
	   val=0;
       // With val at 0 this zeroes all eight decimal cells, including the two top cells the copy
       // below leaves untouched.
       upd_dec();
       dec00.setText(hex00.getText());
       dec01.setText(hex01.getText());
       dec02.setText(hex02.getText());
       dec03.setText(hex03.getText());
       dec04.setText(hex04.getText());
       dec05.setText(hex05.getText());
       upd_hex();
       upd_bin();
   }

  /**
   * Starts a decimal operation. The decimal row keeps showing the first operand while the hex and
   * binary rows are zeroed; the second operand is then typed into the hex cells as decimal digits.
   */
  private void dec_function()     // function start decimal
  {
    Cal1=cal_dec();
    val=0;
    upd_hex();
    upd_bin();
   }

  /**
   * Runs the functions that need no second operand; codes not listed do nothing.
   */
  private void funct_1step(int funct)
      {
       switch (funct)
       {
       case 4: c_tog(); break;
       case 9: c_swap(); break;
       case 10: c_flip(); break;
       case 11: asciiDialog(); break;
       case 12: openHelpDialog(); break;
       default: break;
       }
       }

  /**
   * Starts a two-operand operation only when none is pending, so a second operator press before
   * equals is ignored.
   */
  private void funct_2step(int funct)
      {
    if (cal == 0)
       {
       // Row 1 is relabelled hex to show the first operand and row 2 shows the operator; cal_now
       // tests this row 1 label.
       if (m==1)   // hex
        {
        hex_function();
        cal = funct;
        line1.setText(getString(R.string.hex));
        line1.setBackgroundColor(mcolor[1]);
        line2.setText(Calfuntion(cal));
        }
       // Binary uses one row: the operator appears in the function label and the middle byte is
       // highlighted as the entry area.
       if (m==2)           //binary
        {
        bin_funtion();
        cal = funct;
        funt.setText(Calfuntion(cal));
        binbdg(idle);
        binmidbdg(highlight);
        }
       // The decimal first operand stays in row 1, and m becomes 1 so digits go to the hex cells.
       // In this state those cells accept only 0..9 and are read with decimal weights.
       if (m==0)           //decimal
        {
        dec_function();
        cal = funct;
        line1.setText(getString(R.string.dec));
        // Row 2 takes the decimal colour, marking that its cells hold decimal digits.
        line2.setBackgroundColor(mcolor[0]);
        line2.setText(Calfuntion(cal));
        m=1;
        }
       }
   }

   /**
    * Maps a function code to its key label: 1..4 bitwise and toggle, 5..8 arithmetic, 9..12 byte
    * tools, character code and help. Any other code gives an empty label.
    */
   private String Calfuntion(int fun)
   {
    String S="";
    switch (fun)
    {
     case (1):  S = "AND";  break;
     case (2):  S = "OR";   break;
     case (3):  S = "XOR";  break;
     case (4):  S = "TOG";  break;
     case (5):  S = "+";    break;
     case (6):  S = "-";    break;
     case (7):  S = "x";    break;
     case (8):  S = "\u00f7";    break;
     case (9):  S = "SWAP"; break;
     case (10):  S = "FLIP"; break;
     case (11): S = "ASCII"; break;
     case (12): S = "HELP"; break;
     default: S = ""; break;
    }
    return S;
  }

  /**
   * True for the codes that act immediately through funct_1step; all other codes need a second
   * operand.
   */
  private boolean SingleStep(int fun)
  {
	  boolean b;
	  switch (fun)
	  {
	  case (4):  	  
	  case (9):  	  
	  case (10):
	  case (11):
	  case (12):  b=true;  break;
	  default: b=false; break;
	  }
	  return b;
  }
  
  /**
   * Shows a toast when a value exceeds one byte, for tools that use only the low byte, if the
   * setting allows it.
   */
  private void showlimit(int value)
  {
    if (value>255 && notelow8) Toast.makeText(this, R.string.limit, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Swaps the two nibbles of the low byte in the binary cells (0x3C becomes 0xC3) and keeps the
   * upper two bytes. It acts only in hex or binary mode with nothing pending.
   */
  private void c_swap()    //swap binary
   {
  	  if (m>0 && cal==0)
        {
         // Notes that bits above the low byte are not swapped.
         showlimit(val);
         // cal is nonzero while the cells are swapped and returns to 0 before val is rebuilt, so
         // no operation is left pending.
         cal=9;
         String tmp=(String) bin07.getText();
    	 bin07.setText((String) bin03.getText());
    	 bin03.setText(tmp);
         tmp=(String) bin06.getText();
    	 bin06.setText((String) bin02.getText());
    	 bin02.setText(tmp);
         tmp=(String) bin05.getText();
    	 bin05.setText((String) bin01.getText());
    	 bin01.setText(tmp);
         tmp=(String) bin04.getText();
    	 bin04.setText((String) bin00.getText());
    	 bin00.setText(tmp);
    	 cal=0;
    	 // val is rebuilt from all 24 binary cells, then the decimal and hex rows follow it.
    	 val=cal_bin();
         upd_dec();
    	 upd_hex();
        }
  }

   /**
    * Reverses the bit order of the low byte (0x01 becomes 0x80, 0x0F becomes 0xF0). Other bytes
    * and the conditions are as in c_swap.
    */
   private void c_flip()   //flip binary
  {
	  if (m>0 && cal==0)
      {
       showlimit(val);
       cal=9;
       String tmp=(String) bin07.getText();
  	   bin07.setText((String) bin00.getText());
  	   bin00.setText(tmp);
       tmp=(String) bin06.getText();
	   bin06.setText((String) bin01.getText());
	   bin01.setText(tmp);
       tmp=(String) bin05.getText();
	   bin05.setText((String) bin02.getText());
	   bin02.setText(tmp);
       tmp=(String) bin04.getText();
	   bin04.setText((String) bin03.getText());
	   bin03.setText(tmp);
	   cal=0;
    	 val=cal_bin();
       upd_dec();
	   upd_hex();
      }
  }
   
   /**
    * Complements all 24 bits by replacing each hex digit d with 15 - d, so 0x00A5F0 becomes
    * 0xFF5A0F. It runs in hex or binary mode with nothing pending.
    */
   private void c_tog()    //toggle
   {
   if ((m==1 || m==2) && cal==0)
    {
	cal = 5;
    String[] Hex = {(String) hex00.getText(),(String) hex01.getText(),
                    (String) hex02.getText(),(String) hex03.getText(),
                    (String) hex04.getText(),(String) hex05.getText()};
    for (int i=0; i<6; i++)
    {
     // Each hex cell holds one uppercase character, as upd_hex and digitupdate write them.
     char C=Hex[i].charAt(0);
     switch (C)
     {
      case '0': Hex[i] = "F"; break;
      case '1': Hex[i] = "E"; break;
      case '2': Hex[i] = "D"; break;
      case '3': Hex[i] = "C"; break;
      case '4': Hex[i] = "B"; break;
      case '5': Hex[i] = "A"; break;
      case '6': Hex[i] = "9"; break;
      case '7': Hex[i] = "8"; break;
      case '8': Hex[i] = "7"; break;
      case '9': Hex[i] = "6"; break;
      case 'A': Hex[i] = "5"; break;
      case 'B': Hex[i] = "4"; break;
      case 'C': Hex[i] = "3"; break;
      case 'D': Hex[i] = "2"; break;
      case 'E': Hex[i] = "1"; break;
      case 'F': Hex[i] = "0"; break;
      default: break;
     }
    }
    hex00.setText(Hex[0]);
    hex01.setText(Hex[1]);
    hex02.setText(Hex[2]);
    hex03.setText(Hex[3]);
    hex04.setText(Hex[4]);
    hex05.setText(Hex[5]);
    cal=0;
    // val is rebuilt from the new hex digits and pushed to the decimal and binary rows.
    val=cal_hex();
    upd_dec();
    upd_bin();
    }
  }
   
  /**
   * Shows a message-only alert with no buttons, so it closes by being cancelled.
   */
  private void openErrorDialog(String err)
  {
	  new AlertDialog.Builder(this)
      .setTitle(R.string.app_name)
      .setIcon(android.R.drawable.ic_dialog_alert)
      .setMessage(err)
      .show();
	}   

  private void showToast(int msg) {
	  Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	  }
  
  /**
   * Asks for text and loads the code point of its first character into val, so A gives 65, hex 41.
   * Empty input or cancel leaves the value unchanged.
   */
  private void asciiDialog()
  {
	  AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	  final EditText  text = new EditText(this);
	  dialog.setTitle(R.string.conv);
	  dialog.setMessage(R.string.enter);
	  dialog.setIcon(android.R.drawable.ic_menu_help);
	  dialog.setView(text);
	  dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {    
	   public void onClick(DialogInterface dialog, int whichButton) {    			  
		   String input = text.getText().toString();
		   if (input!=null && input.length()>0)
		   {  
		    // Counts code points, not chars, so a surrogate pair counts as one character; further
		    // characters are ignored, with an optional note.
		    if (input.codePointCount(0, input.length())>1 && noteasc) showToast(R.string.morec);
		    val=input.codePointAt(0); 
		    // Code points above 255 are still shown in all rows, with an optional note that they
		    // exceed a byte.
		    if (val>255 && noteasc) showToast(R.string.uncode);
		    upd_dec();
		    upd_hex();
		    upd_bin();
		   }}});    
	 dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {    
	  public void onClick(DialogInterface dialog, int whichButton) { 
	  }});    
     dialog.show();
   }
  
  /**
   * Shows the help text with a button that opens a web page through ACTION_VIEW and a quit button
   * that only closes the dialog.
   */
  private void openHelpDialog() {
  	new AlertDialog.Builder(this)
  	.setTitle(R.string.app_name)
  	.setMessage(R.string.helpmsg)
  	.setPositiveButton(R.string.webpage,
            new android.content.DialogInterface.OnClickListener() 
	   	       {
	               public void onClick(DialogInterface dialoginterface, int i) {
	            	   Uri uri = Uri.parse("http://blog.example/2009/11/programmer-tool-dec-hex-bin.html");
	            	   Intent it = new Intent(Intent.ACTION_VIEW,uri);
	            	   startActivity(it);
	               }
	           }
         )
  	.setNeutralButton(R.string.quit,
      new android.content.DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialoginterface, int i) {
           }
          }
    )
   .show();
  }

  /**
   * Adds help, settings and quit items in that order.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
  	super.onCreateOptionsMenu(menu);
  	menu.add(0, HELP_MENU, 0, getString(R.string.help)).setIcon(android.R.drawable.ic_menu_help);
    menu.add(0, MENU_SETP, 0, getString(R.string.setup)).setIcon(android.R.drawable.ic_menu_edit); 	
  	menu.add(0, MENU_QUIT, 0, getString(R.string.quit)).setIcon(android.R.drawable.ic_lock_power_off);
  	return true;
  	}
  
  /**
   * Settings opens Setup, whose preferences onResume rereads; the item is reported as handled in
   * every case.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
  	super.onOptionsItemSelected(item);
  	switch (item.getItemId()) {
  		case MENU_SETP:
  		          Intent intent = new Intent(this, Setup.class);
  		          startActivity(intent); 
  		          break;
  		case HELP_MENU:
  			openHelpDialog();
  			break;
  		case MENU_QUIT:
  			finish(); 
  			break;
  		default:	 
			 break;
  	}
    return true;	 
   }
  
      /**
       * Deletes the least significant digit of the input row by shifting each cell one place down
       * and putting 0 in the top cell; for example, decimal 00001234 becomes 00000123. The other
       * rows are then recomputed from the new val.
       */
      private void backdigit()
      {
     if (cal==0)
      {
    // mode[m] selects one row, and at most one of the three branches runs.
    if (mode[m]=='D')
     {
      dec00.setText(dec01.getText());
      dec01.setText(dec02.getText());
      dec02.setText(dec03.getText());
      dec03.setText(dec04.getText());
      dec04.setText(dec05.getText());
      dec05.setText(dec06.getText());
      dec06.setText(dec07.getText());
      dec07.setText("0");
      val=cal_dec();
      upd_hex();
      upd_bin();
     }
    if (mode[m]=='H')
     {
      hex00.setText(hex01.getText());
      hex01.setText(hex02.getText());
      hex02.setText(hex03.getText());
      hex03.setText(hex04.getText());
      hex04.setText(hex05.getText());
      hex05.setText("0");
      val=cal_hex();
      upd_dec();
      upd_bin();
     }
    if (mode[m]=='B')
     {
      bin00.setText(bin01.getText());
      bin01.setText(bin02.getText());
      bin02.setText(bin03.getText());
      bin03.setText(bin04.getText());
      bin04.setText(bin05.getText());
      bin05.setText(bin06.getText());
      bin06.setText(bin07.getText());
      bin07.setText(bin08.getText());
      bin08.setText(bin09.getText());
      bin09.setText(bin10.getText());
      bin10.setText(bin11.getText());
      bin11.setText(bin12.getText());
      bin12.setText(bin13.getText());
      bin13.setText(bin14.getText());
      bin14.setText(bin15.getText());
      bin15.setText(bin16.getText());
      bin16.setText(bin17.getText());
      bin17.setText(bin18.getText());
      bin18.setText(bin19.getText());
      bin19.setText(bin20.getText());
      bin20.setText(bin21.getText());
      bin21.setText(bin22.getText());
      bin22.setText(bin23.getText());
      bin23.setText("0");
      val=cal_bin();
      upd_hex();
      upd_dec();
     }
    }
    else             // calculation
     {
    // With an operation pending only the entry area shifts. In hex mode, which includes
    // decimal-started operations running with m set to 1, the hex cells shift and the decimal row
    // keeps showing the first operand.
    if (mode[m]=='H')
     {
      hex00.setText(hex01.getText());
      hex01.setText(hex02.getText());
      hex02.setText(hex03.getText());
      hex03.setText(hex04.getText());
      hex04.setText(hex05.getText());
      hex05.setText("0");
      val=cal_hex();
      upd_bin();
     }
    // Binary mode shifts only the middle byte that holds the second operand; the top byte with the
    // first operand and val are left as they are.
    if (mode[m]=='B')
     {
      bin08.setText(bin09.getText());
      bin09.setText(bin10.getText());
      bin10.setText(bin11.getText());
      bin11.setText(bin12.getText());
      bin12.setText(bin13.getText());
      bin13.setText(bin14.getText());
      bin14.setText(bin15.getText());
      bin15.setText("0");
     }
     }
   }

   /**
    * Shifts digit i into the least significant cell of the input row, dropping the most
    * significant cell, when i is valid for that row; any other digit is ignored.
    */
   public void digitupdate(int i)
  {
   boolean V=false;
   // Keeps the decimal row from passing 16777215. From 1677721, a digit above 5 gives at least
   // 16777216, and any larger val overflows with any digit. For example, 1677721 followed by 5
   // gives 16777215 and is accepted.
   if (val==1677721 && i>5) V=true;
   if (val>1677721) V=true;
   // Decimal accepts 0..9 only, and the displaced top digit is kept in bstore[m].
   if (mode[m]=='D' && i<10 && bit<dec_max && (!V))
    {
    bstore[m]=(String) dec07.getText();
    dec07.setText(dec06.getText());
    dec06.setText(dec05.getText());
    dec05.setText(dec04.getText());
    dec04.setText(dec03.getText());
    dec03.setText(dec02.getText());
    dec02.setText(dec01.getText());
    dec01.setText(dec00.getText());
    dec00.setText(Integer.toString(i));
    // val is reparsed from the whole row rather than computed as val*10+i, so it matches the
    // cells.
    val=cal_dec();
    upd_hex();
    upd_bin();
   }
   // While an operation started from decimal is pending, the hex cells take decimal digits only.
   if (mode[m]=='H' && i<(cal!=0 && line1.getText().toString().equals(getString(R.string.dec)) ? 10 : 16) && bit<hex_max)
    {
    // Hex accepts 0..F, or only 0..9 during a decimal-started operation, and writes digits
    // uppercase to match cal_hex and the toggle table.
    bstore[m]=(String) hex05.getText();
    hex05.setText(hex04.getText());
    hex04.setText(hex03.getText());
    hex03.setText(hex02.getText());
    hex02.setText(hex01.getText());
    hex01.setText(hex00.getText());
    hex00.setText(Integer.toHexString(i).toUpperCase());
    val=cal_hex();
    // While an operation is pending, row 1 shows the first operand and is left alone; upd_dec
    // would also reset the row 1 label that cal_now tests.
    if (cal==0) upd_dec();
    upd_bin();
   }
   // Binary accepts 0 and 1 only.
   if (mode[m]=='B' && i<2 && bit<bin_max )
    {
     if (cal==0)
      {
      // The bit enters bin00, and each byte's outgoing top bit is passed into the next byte, so
      // the 24 cells shift as one and bin23 is discarded.
      rollbin2(rollbin1(rollbin0(Integer.toString(i))));
      val=cal_bin();
      upd_dec();
      upd_hex();
      }
     else
       rollbin1(Integer.toString(i));
    }
   }
  
  
 /**
  * Shifts the top byte up one cell, places input in bin16 and returns the old bin23 text.
  */
 public String rollbin2(String input)
 {
    String s;
  s=(String) bin23.getText();
  bin23.setText(bin22.getText());
  bin22.setText(bin21.getText());
  bin21.setText(bin20.getText());
  bin20.setText(bin19.getText());
  bin19.setText(bin18.getText());
  bin18.setText(bin17.getText());
  bin17.setText(bin16.getText());
  bin16.setText(input);
  return s;
 }
 
 /**
  * Shifts the middle byte up one cell, places input in bin08 and returns the old bin15 text.
  */
 public String rollbin1(String input)
 {
    String s;
  s=(String) bin15.getText();
  bin15.setText(bin14.getText());
  bin14.setText(bin13.getText());
  bin13.setText(bin12.getText());
  bin12.setText(bin11.getText());
  bin11.setText(bin10.getText());
  bin10.setText(bin09.getText());
  bin09.setText(bin08.getText());
  bin08.setText(input);
  return s;
 }
 
 /**
  * Shifts the low byte up one cell, places input in bin00 and returns the old bin07 text.
  */
 public String rollbin0(String input)
 {
    String s;
  s=(String) bin07.getText();
  bin07.setText(bin06.getText());
  bin06.setText(bin05.getText());
  bin05.setText(bin04.getText());
  bin04.setText(bin03.getText());
  bin03.setText(bin02.getText());
  bin02.setText(bin01.getText());
  bin01.setText(bin00.getText());
  bin00.setText(input);
  return s;
 }

 /**
  * Weights each decimal cell by its power of ten, so every cell must hold one decimal digit for
  * parseInt; eight nines give 99999999, within int range.
  */
 public int cal_dec()  // decimal => integer
 {
  int V=0;
  V=V+Integer.parseInt((String) dec00.getText());
  V=V+Integer.parseInt((String) dec01.getText())*10;
  V=V+Integer.parseInt((String) dec02.getText())*100;
  V=V+Integer.parseInt((String) dec03.getText())*1000;
  V=V+Integer.parseInt((String) dec04.getText())*10000;
  V=V+Integer.parseInt((String) dec05.getText())*100000;
  V=V+Integer.parseInt((String) dec06.getText())*1000000;
  V=V+Integer.parseInt((String) dec07.getText())*10000000;
  return V;
 }

 /**
  * Weights each hex cell by a power of 16; for example, cells 0,0,0,1,A,F from hex05 down give
  * 0x1AF = 431.
  */
 public int cal_hex()  // hexadecimal=> integer
  {
   int V=0;
   V=V+Integer.parseInt((String) hex00.getText(),16);
   V=V+Integer.parseInt((String) hex01.getText(),16)*16;
   V=V+Integer.parseInt((String) hex02.getText(),16)*256;
   V=V+Integer.parseInt((String) hex03.getText(),16)*4096;
   V=V+Integer.parseInt((String) hex04.getText(),16)*65536;
   V=V+Integer.parseInt((String) hex05.getText(),16)*1048576;
   return V;
  }

 /**
  * Reads the six hex cells as decimal digits with powers of ten, for second operands of
  * decimal-started operations, so the cells must hold 0..9 here; the maximum is 999999.
  */
 public int cal_hex_dec() // hexadecimal=> integer decimal
 {
	  int V=0;
	  V=V+Integer.parseInt((String) hex00.getText(),10);
	  V=V+Integer.parseInt((String) hex01.getText(),10)*10;
	  V=V+Integer.parseInt((String) hex02.getText(),10)*100;
	  V=V+Integer.parseInt((String) hex03.getText(),10)*1000;
	  V=V+Integer.parseInt((String) hex04.getText(),10)*10000;
	  V=V+Integer.parseInt((String) hex05.getText(),10) *100000;
	  return V;
	 }
 
 /**
  * Combines the three bytes; for example, low 5 and middle 1 give 5 + 256 = 261.
  */
 public int cal_bin()  // binary=> integer
  {
   return cal_bin0()+cal_bin1()*256+cal_bin2()*65536;
  }

 /**
  * Reads the low byte from bin00..bin07 with weights 1 to 128; the next two methods read the
  * middle and top bytes the same way.
  */
 public int cal_bin0() 
  {
   int V=0;
   V=V+Integer.parseInt((String) bin00.getText(),2);
   V=V+Integer.parseInt((String) bin01.getText(),2)*2;
   V=V+Integer.parseInt((String) bin02.getText(),2)*4;
   V=V+Integer.parseInt((String) bin03.getText(),2)*8;
   V=V+Integer.parseInt((String) bin04.getText(),2)*16;
   V=V+Integer.parseInt((String) bin05.getText(),2)*32;
   V=V+Integer.parseInt((String) bin06.getText(),2)*64;
   V=V+Integer.parseInt((String) bin07.getText(),2)*128;
   return V;
  }

 public int cal_bin1() 
  {
   int V=0;
   V=V+Integer.parseInt((String) bin08.getText(),2);
   V=V+Integer.parseInt((String) bin09.getText(),2)*2;
   V=V+Integer.parseInt((String) bin10.getText(),2)*4;
   V=V+Integer.parseInt((String) bin11.getText(),2)*8;
   V=V+Integer.parseInt((String) bin12.getText(),2)*16;
   V=V+Integer.parseInt((String) bin13.getText(),2)*32;
   V=V+Integer.parseInt((String) bin14.getText(),2)*64;
   V=V+Integer.parseInt((String) bin15.getText(),2)*128;
   return V;
  }

 public int cal_bin2() 
  {
   int V=0;
   V=V+Integer.parseInt((String) bin16.getText(),2);
   V=V+Integer.parseInt((String) bin17.getText(),2)*2;
   V=V+Integer.parseInt((String) bin18.getText(),2)*4;
   V=V+Integer.parseInt((String) bin19.getText(),2)*8;
   V=V+Integer.parseInt((String) bin20.getText(),2)*16;
   V=V+Integer.parseInt((String) bin21.getText(),2)*32;
   V=V+Integer.parseInt((String) bin22.getText(),2)*64;
   V=V+Integer.parseInt((String) bin23.getText(),2)*128;
   return V;
  }

 /**
  * Left-pads val to eight characters and writes one per cell, so 1234 becomes 00001234 with 4 in
  * dec00. It also resets the row 1 label to decimal.
  */
 public void upd_dec()  // integer => decimal
  {
   String x,S="";
   x = Integer.toString(val);
   line1.setText(getString(R.string.dec));
   // Adds one zero for each position past the string's length, 8 minus the length in all.
   for (int j=1; j<9 ; j++)
    {
     if (x.length()<j ) S = S + "0";
    }
   x = S+x;
   dec07.setText(x.substring(0, 1));
   dec06.setText(x.substring(1, 2));
   dec05.setText(x.substring(2, 3));
   dec04.setText(x.substring(3, 4));
   dec03.setText(x.substring(4, 5));
   dec02.setText(x.substring(5, 6));
   dec01.setText(x.substring(6, 7));
   dec00.setText(x.substring(7, 8));
  }

 /**
  * Pads the uppercase hex string to six characters the same way, so 255 becomes 0000FF with F in
  * hex00 and hex01.
  */
 public void upd_hex()  // integer => Hexdecimal
  {
   String x,S="";
   x = Integer.toHexString(val).toUpperCase();
   for (int j=1; j<7 ; j++)
    {
     if (x.length()<j ) S = S + "0";
    }
   x = S+x;
   hex05.setText(x.substring(0, 1));
   hex04.setText(x.substring(1, 2));
   hex03.setText(x.substring(2, 3));
   hex02.setText(x.substring(3, 4));
   hex01.setText(x.substring(4, 5));
   hex00.setText(x.substring(5, 6));
   if (val>16777216) hexbdg(Color.RED);	//red value>24 bit value
  }

 /**
  * Writes val as eight bits into the top byte, bit 7 in bin23. val is expected in 0..255, as
  * bin_funtion provides by passing the low byte.
  */
 public void upd_bin2()  // integer => binary
  {
    String x,S="";
    x = Integer.toBinaryString(val);
    for (int j=1; j<9 ; j++)
     {
      if (x.length()<j ) S = S + "0";
     }
    x = S+x;
    bin16.setText(x.substring(7, 8));
    bin17.setText(x.substring(6, 7));
    bin18.setText(x.substring(5, 6));
    bin19.setText(x.substring(4, 5));
    bin20.setText(x.substring(3, 4));
    bin21.setText(x.substring(2, 3));
    bin22.setText(x.substring(1, 2));
    bin23.setText(x.substring(0, 1));
   }

  /**
   * Same eight-bit layout as upd_bin2, written into the middle byte bin08..bin15.
   */
  public void upd_bin1()  // integer => binary
  {
    String x,S="";
    x = Integer.toBinaryString(val);
    for (int j=1; j<9 ; j++)
     {
      if (x.length()<j ) S = S + "0";
     }
    x = S+x;
    bin08.setText(x.substring(7, 8));
    bin09.setText(x.substring(6, 7));
    bin10.setText(x.substring(5, 6));
    bin11.setText(x.substring(4, 5));
    bin12.setText(x.substring(3, 4));
    bin13.setText(x.substring(2, 3));
    bin14.setText(x.substring(1, 2));
    bin15.setText(x.substring(0, 1));
   }

  /**
   * Same eight-bit layout as upd_bin2, written into the low byte bin00..bin07.
   */
  public void upd_bin0()  // integer => binary
  {
    String x,S="";
    x = Integer.toBinaryString(val);
    for (int j=1; j<9 ; j++)
     {
      if (x.length()<j ) S = S + "0";
     }
    x = S+x;
    bin00.setText(x.substring(7, 8));
    bin01.setText(x.substring(6, 7));
    bin02.setText(x.substring(5, 6));
    bin03.setText(x.substring(4, 5));
    bin04.setText(x.substring(3, 4));
    bin05.setText(x.substring(2, 3));
    bin06.setText(x.substring(1, 2));
    bin07.setText(x.substring(0, 1));
   }
 
  /**
   * Pads val to 24 bits and writes them all, the last character (bit 0) going to bin00; for
   * example, 5 sets bin00 and bin02.
   */
  public void upd_bin()  // integer => binary, 3 bytes
  {
    String x,S="";
    x = Integer.toBinaryString(val);
    for (int j=1; j<25 ; j++)
     {
      if (x.length()<j ) S = S + "0";
     }
    x = S+x;
    bin00.setText(x.substring(23, 24));
    bin01.setText(x.substring(22, 23));
    bin02.setText(x.substring(21, 22));
    bin03.setText(x.substring(20, 21));
    bin04.setText(x.substring(19, 20));
    bin05.setText(x.substring(18, 19));
    bin06.setText(x.substring(17, 18));
    bin07.setText(x.substring(16, 17));
    bin08.setText(x.substring(15, 16));
    bin09.setText(x.substring(14, 15));
    bin10.setText(x.substring(13, 14));
    bin11.setText(x.substring(12, 13));
    bin12.setText(x.substring(11, 12));
    bin13.setText(x.substring(10, 11));
    bin14.setText(x.substring(9, 10));
    bin15.setText(x.substring(8, 9));
    bin16.setText(x.substring(7, 8));
    bin17.setText(x.substring(6, 7));
    bin18.setText(x.substring(5, 6));
    bin19.setText(x.substring(4, 5));
    bin20.setText(x.substring(3, 4));
    bin21.setText(x.substring(2, 3));
    bin22.setText(x.substring(1, 2));
    bin23.setText(x.substring(0, 1));
    if (val>16777215)  binbdg(Color.RED);	//red value>24 bit value
   }
    
 /**
  * Shades the digit cells in groups so they are easier to read: decimal in threes, hex alternating
  * per digit, binary in fours. It then restores the row label colours and enlarges digit-key text
  * on screens taller than 900 pixels.
  */
 public void setbkgrd()
  {
	int C1= 0xFF312410;
	// The int subtraction wraps: C2 works out to 0x0F211400 and C3 to 0x1F1103F0, so their alpha
	// bytes are 0x0F and 0x1F.
	int C2= C1-0xF0101010;
	int C3= C2-0xF0101010;

	dec00.setBackgroundColor(C1);
	dec01.setBackgroundColor(C1);
	dec02.setBackgroundColor(C1);
	dec03.setBackgroundColor(C2);
	dec04.setBackgroundColor(C2);
	dec05.setBackgroundColor(C2);
	dec06.setBackgroundColor(C3);
	dec07.setBackgroundColor(C3);
	 
	hex00.setBackgroundColor(C1);
	hex01.setBackgroundColor(C2);
	hex02.setBackgroundColor(C3);
	hex03.setBackgroundColor(C1);
	hex04.setBackgroundColor(C2);
	hex05.setBackgroundColor(C3);
	 
	bin00.setBackgroundColor(C1);
	bin01.setBackgroundColor(C1);
	bin02.setBackgroundColor(C1);
	bin03.setBackgroundColor(C1);
	 
	bin04.setBackgroundColor(C2);
	bin05.setBackgroundColor(C2);
	bin06.setBackgroundColor(C2);
	bin07.setBackgroundColor(C2);
	 
	bin08.setBackgroundColor(C3);
	bin09.setBackgroundColor(C3);
	bin10.setBackgroundColor(C3);
	bin11.setBackgroundColor(C3);
	 
	bin12.setBackgroundColor(C1);
	bin13.setBackgroundColor(C1);
	bin14.setBackgroundColor(C1);
	bin15.setBackgroundColor(C1);
	 
	bin16.setBackgroundColor(C2);
	bin17.setBackgroundColor(C2);
	bin18.setBackgroundColor(C2);
	bin19.setBackgroundColor(C2);
	 
	bin20.setBackgroundColor(C3);
	bin21.setBackgroundColor(C3);
	bin22.setBackgroundColor(C3);
	bin23.setBackgroundColor(C3);
	 
	line1.setBackgroundColor(mcolor[0]);
    line2.setBackgroundColor(mcolor[1]);
    line3.setBackgroundColor(mcolor[2]);
    
    if (ScnSize.heightPixels>900)
    {
    	float s=32;
        b00.setTextSize(s);
        b01.setTextSize(s);
        b02.setTextSize(s);
        b03.setTextSize(s);
        b04.setTextSize(s);
        b05.setTextSize(s);
        b06.setTextSize(s);
        b07.setTextSize(s);
        b08.setTextSize(s);
        b09.setTextSize(s);
        b10.setTextSize(s);
        b11.setTextSize(s);
        b12.setTextSize(s);
        b13.setTextSize(s);
        b14.setTextSize(s);
        b15.setTextSize(s);
    }
    
  }

  /**
   * Sets the text colour of the decimal row: highlight marks the input row, idle the others.
   */
  public void decbdg(int color)
 {
  dec00.setTextColor(color);
  dec01.setTextColor(color);
  dec02.setTextColor(color);
  dec03.setTextColor(color);
  dec04.setTextColor(color);
  dec05.setTextColor(color);
  dec06.setTextColor(color);
  dec07.setTextColor(color);
 }

  /**
   * Sets the hex row's text colour; upd_hex also turns it red above 16777216.
   */
  public void hexbdg(int color)
 {
  hex00.setTextColor(color);
  hex01.setTextColor(color);
  hex02.setTextColor(color);
  hex03.setTextColor(color);
  hex04.setTextColor(color);
  hex05.setTextColor(color);
 }
  
 /**
  * Sets the text colour of all 24 binary cells; upd_bin also turns them red above 16777215.
  */
 public void binbdg(int color)
 {
  bin00.setTextColor(color);
  bin01.setTextColor(color);
  bin02.setTextColor(color);
  bin03.setTextColor(color);
  bin04.setTextColor(color);
  bin05.setTextColor(color);
  bin06.setTextColor(color);
  bin07.setTextColor(color);
  bin08.setTextColor(color);
  bin09.setTextColor(color);
  bin10.setTextColor(color);
  bin11.setTextColor(color);
  bin12.setTextColor(color);
  bin13.setTextColor(color);
  bin14.setTextColor(color);
  bin15.setTextColor(color);
  bin16.setTextColor(color);
  bin17.setTextColor(color);
  bin18.setTextColor(color);
  bin19.setTextColor(color);
  bin20.setTextColor(color);
  bin21.setTextColor(color);
  bin22.setTextColor(color);
  bin23.setTextColor(color);
 }
  
  /**
   * Colours only the middle byte, the second-operand entry area of a binary operation.
   */
  public void binmidbdg(int color)
 {
  bin08.setTextColor(color);
  bin09.setTextColor(color);
  bin10.setTextColor(color);
  bin11.setTextColor(color);
  bin12.setTextColor(color);
  bin13.setTextColor(color);
  bin14.setTextColor(color);
  bin15.setTextColor(color);
 }
  
  /**
   * Colours the four function keys, highlighting the one whose number equals cal; only page 0
   * codes 1..4 can match.
   */
  public void fun_color(int color)
  {
	if (cal==1)
     FN1.setTextColor(highlight);
	else
		FN1.setTextColor(color);
   
	if (cal==2)
     FN2.setTextColor(highlight);
	else
		FN2.setTextColor(color);

	if (cal==3)
     FN3.setTextColor(highlight);
	else
		FN3.setTextColor(color);

	if (cal==4)
    	FN4.setTextColor(highlight);
	else
		FN4.setTextColor(color);

  }

 /**
  * Sets which digit keys accept taps for a mode: all 16 for hex, 0..9 for decimal, 0 and 1 for
  * binary.
  */
 public void keymapping(int level)
 {
  b00.setClickable(true); 
  b01.setClickable(true);
  b02.setClickable(true);
  b03.setClickable(true);
  b04.setClickable(true);
  b05.setClickable(true);
  b06.setClickable(true); 
  b07.setClickable(true);
  b08.setClickable(true); 
  b09.setClickable(true);
  b10.setClickable(true);
  b11.setClickable(true); 
  b12.setClickable(true);
  b13.setClickable(true); 
  b14.setClickable(true);
  b15.setClickable(true); 
  
  switch (level)
  {
  case 2: 
  	b02.setClickable(false);
  	b03.setClickable(false);
  	b04.setClickable(false);
  	b05.setClickable(false);
  	b06.setClickable(false);
  	b07.setClickable(false);
  	b08.setClickable(false);
  	b09.setClickable(false);
  // Binary falls through from its case into this one, so it also loses A..F; hex has no case and
  // keeps every key.
  case 0: 
  	b10.setClickable(false);
  	b11.setClickable(false);
  	b12.setClickable(false);
  	b13.setClickable(false);
  	b14.setClickable(false);
  	b15.setClickable(false);
  default: break;
  }
 }
 /**
  * Leaves the page key clickable so the user can still move to another page.
  */
 public void fun_disable()
 {
	 FN1.setClickable(false);
     FN2.setClickable(false);
     FN3.setClickable(false);
     FN4.setClickable(false);
}
 /**
  * Also re-enables the page key.
  */
 public void fun_enable()
 {
	 FN1.setClickable(true);
     FN2.setClickable(true);
     FN3.setClickable(true);
     FN4.setClickable(true);
     FNCHG.setClickable(true);
}
 
 /**
  * With dynk on, hides the keys the input row cannot use; with it off, every key is visible,
  * though keymapping may still block taps.
  */
 private void numberKey()
{
  if (m>=2 && dynk)
    {
   b02.setVisibility(View.INVISIBLE); 
   b03.setVisibility(View.INVISIBLE); 
   b04.setVisibility(View.INVISIBLE); 
   b05.setVisibility(View.INVISIBLE); 
   b06.setVisibility(View.INVISIBLE); 
   b07.setVisibility(View.INVISIBLE); 
   b08.setVisibility(View.INVISIBLE); 
   b09.setVisibility(View.INVISIBLE); 
   b10.setVisibility(View.INVISIBLE);  
   b11.setVisibility(View.INVISIBLE);  
   b12.setVisibility(View.INVISIBLE);  
   b13.setVisibility(View.INVISIBLE);  
   b14.setVisibility(View.INVISIBLE);  
   b15.setVisibility(View.INVISIBLE);  
    }
   else
    {
	   // Decimal hides A..F, while hex shows them.
	   if (m<=0 && dynk) {
		   b10.setVisibility(View.INVISIBLE);  
		   b11.setVisibility(View.INVISIBLE);  
		   b12.setVisibility(View.INVISIBLE);  
		   b13.setVisibility(View.INVISIBLE);  
		   b14.setVisibility(View.INVISIBLE);  
		   b15.setVisibility(View.INVISIBLE);  
	   } else {
		   b10.setVisibility(View.VISIBLE);  
		   b11.setVisibility(View.VISIBLE);  
		   b12.setVisibility(View.VISIBLE);  
		   b13.setVisibility(View.VISIBLE);  
		   b14.setVisibility(View.VISIBLE);  
		   b15.setVisibility(View.VISIBLE);  
	   }
   b02.setVisibility(View.VISIBLE);
   b03.setVisibility(View.VISIBLE);
   b04.setVisibility(View.VISIBLE);
   b05.setVisibility(View.VISIBLE);
   b06.setVisibility(View.VISIBLE);
   b07.setVisibility(View.VISIBLE);
   b08.setVisibility(View.VISIBLE);
   b09.setVisibility(View.VISIBLE);
    }
}
 /**
  * The resume-time reload, which never replaces the current function page.
  */
 private void restorePrefs() {restorePrefs(false);}
/**
 * Reads each setting with its default when unset; the saved page is applied only when resumeup is
 * true and saving is on.
 */
private void restorePrefs(boolean resumeup) {
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    dynk = settings.getBoolean("pref_dkey", true);
	    notelow8=settings.getBoolean("pref_note1", true);
	    noteasc=settings.getBoolean("pref_note2", true);
	    warning=settings.getBoolean("pref_warn", true);
	    english=settings.getBoolean("pref_eng", false);
	    save=settings.getBoolean("pref_save", false);
	    if (save && resumeup)
	    	function=settings.getInt("pref_funt", 0);
	    }
	  
private void savePrefs() {
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    // commit writes the page synchronously before returning.
	    settings.edit().putInt("pref_funt", function).commit();
	    }
	        
/**
 * Switches this app's resources to English when english is set; otherwise the device locale stays
 * in effect, and later getString calls use the resulting locale.
 */
private void changeLocale() {
 if (english) {
	 Log.d("Change L","ENG");
	 			Resources res = getResources();
	 			Configuration cf = new Configuration(res.getConfiguration());
	 			cf.locale = Locale.ENGLISH;
	 			res.updateConfiguration(cf, getBaseContext().getResources().getDisplayMetrics());
	 	 }
	}

}
