/*
 * Robolectric tests that start Pgmtool through the package's launch intent, drive it with
 * simulated touches and hardware key events, and read the decimal, hex and binary rows back cell
 * by cell. Every helper works on the field app, which launch sets, so launch must run before any
 * view, row, tap or keys call. Views are found by resource name at run time, so names such as
 * "dec00" or "B05" must match the layout ids. Dialogs and toasts are read through Robolectric
 * shadows. Preference tests write the default shared preferences and cycle the activity's life
 * cycle so the new values take effect.
 */
package com.soltafen.pgmtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of Pgmtool, each through the real activity as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class PgmtoolTest
{
  /**
   * Set by each launch; a second launch in one test replaces it, so later lookups go to the newest
   * activity.
   */
  private Pgmtool app;

  /** Starts Pgmtool through the launcher's intent; the controller drives its later life cycle. */
  private ActivityController<Pgmtool> launch()
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Checks that the launcher's entry point is Pgmtool, so the tests start it as a phone would.
    assertEquals(Pgmtool.class.getName(), launch.getComponent().getClassName());
    // setup() runs create, start and resume, so the views exist before the first lookup.
    ActivityController<Pgmtool> controller = Robolectric.buildActivity(Pgmtool.class, launch).setup();
    app = controller.get();
    return controller;
  }

  private TextView view(String name)
  {
    // An unknown name gives id 0, which matches no view, so a mistyped name fails with a
    // NullPointerException in the caller.
    return (TextView) app.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
  }

  /** The cells of a row, most significant first, as the screen shows them. */
  private String row(String name, int cells)
  {
    StringBuilder s = new StringBuilder();
    // Cell ids are the row name plus a two-digit index counted from the least significant cell, so
    // row("hex", 6) reads hex05 down to hex00; a value of 255 reads "0000FF".
    for (int i = cells - 1; i >= 0; i--) s.append(view(String.format("%s%02d", name, i)).getText());
    return s.toString();
  }

  private void touch(View v, int action)
  {
    // A bare event at (0,0); a single ACTION_DOWN on a row cell is enough to change the active row
    // in these tests.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
  }

  private void keys(int... codes)
  {
    for (int code : codes) {
      // Each code goes to the activity as a down and then an up, as a hardware keyboard sends it.
      app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
  }

  private String functionLabels()
  {
    // Joins the four function key labels with spaces, e.g. "AND OR XOR TOG", for one comparison
    // per page.
    return view("fn1").getText() + " " + view("fn2").getText() + " " + view("fn3").getText() + " "
        + view("fn4").getText();
  }

  /** A finger's tap on a key: a button that is not clickable does nothing. */
  private void tap(String... names)
  {
    for (String name : names) {
      // A down and an up on the same view make a click only if the view is clickable.
      touch(view(name), MotionEvent.ACTION_DOWN);
      touch(view(name), MotionEvent.ACTION_UP);
      // Runs the queued main-looper work, so the click handler and any dialog or toast it posts
      // are done before the next tap.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void startShowsZeroInTheDecimalInputRow()
  {
    launch();
    assertEquals("00000000", row("dec", 8));
    assertEquals("000000", row("hex", 6));
    assertEquals("000000000000000000000000", row("bin", 24));
    // The input row's cells carry the highlight colour and the others carry idle.
    assertEquals(Pgmtool.highlight, view("dec00").getCurrentTextColor());
    assertEquals(Pgmtool.idle, view("hex00").getCurrentTextColor());
    assertEquals("Dec", view("line01").getText().toString());
    assertEquals("Hex", view("line02").getText().toString());
    assertEquals("Bin", view("line03").getText().toString());
    assertEquals("AND OR XOR TOG", functionLabels());
  }

  @Test
  public void decimalKeysFillTheDecimalRowAndTheOthersFollow()
  {
    launch();
    // B00 to B15 are the digit keys named by their value; 2, 5, 5 gives 255 = 0xFF.
    tap("B02", "B05", "B05");
    assertEquals("00000255", row("dec", 8));
    assertEquals("0000FF", row("hex", 6));
    assertEquals("000000000000000011111111", row("bin", 24));
  }

  @Test
  public void aDecimalDigitThatWouldPass24BitsIsRefused()
  {
    launch();
    // 16777215 is 2^24 - 1; after 1677721 the digit 6 would make 16777216, so it is refused and
    // the row stays 01677721.
    tap("B01", "B06", "B07", "B07", "B07", "B02", "B01", "B06");
    assertEquals("01677721", row("dec", 8));
    // 5 gives 16777215; the following 0 would make 167772150, which is also refused.
    tap("B05", "B00");
    assertEquals("16777215", row("dec", 8));
    assertEquals("FFFFFF", row("hex", 6));
  }

  @Test
  public void hexRowTakesHexDigits()
  {
    launch();
    // Touching any hex cell makes the hex row the input row.
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    assertEquals(Pgmtool.highlight, view("hex03").getCurrentTextColor());
    assertEquals(Pgmtool.idle, view("dec03").getCurrentTextColor());
    tap("B10", "B15", "B03");
    // 0xAF3 = 2803 = 1010 1111 0011.
    assertEquals("000AF3", row("hex", 6));
    assertEquals("00002803", row("dec", 8));
    assertEquals("000000000000101011110011", row("bin", 24));
  }

  @Test
  public void binaryRowShiftsBitsAcrossAllThreeBytes()
  {
    launch();
    touch(view("bin12"), MotionEvent.ACTION_DOWN);
    // A 1, eight 0s and a 1 make 10 0000 0001 = 513 = 0x201, so the bits carry from the low byte
    // into the middle byte.
    tap("B01", "B00", "B00", "B00", "B00", "B00", "B00", "B00", "B00", "B01");
    assertEquals("000000000000001000000001", row("bin", 24));
    assertEquals("00000513", row("dec", 8));
    assertEquals("000201", row("hex", 6));
  }

  @Test
  public void touchingAnotherRowKeepsTheValueAndTheActiveRowClearsIt()
  {
    launch();
    tap("B02", "B05", "B05");
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    assertEquals("0000FF", row("hex", 6));
    // Touching another row keeps 255; touching a cell of the row that is already active clears the
    // value.
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    assertEquals("00000255", row("dec", 8));
    touch(view("bin05"), MotionEvent.ACTION_DOWN);
    assertEquals("00000000", row("dec", 8));
  }

  @Test
  public void touchingARowWhileAnOperationIsPendingClearsIt()
  {
    launch();
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // 7 AND 3 is left pending in the hex row.
    tap("B07", "fn1", "B03");
    touch(view("dec00"), MotionEvent.ACTION_DOWN);
    assertEquals("00000000", row("dec", 8));
    assertEquals("Hex", view("line02").getText().toString());
    // The entry was zeroed but the row labels stay; = then gives 4, which is also 7 AND 4.
    tap("B04", "Bequ");
    assertEquals("00000004", row("dec", 8));
  }

  @Test
  public void keysTheRowCannotTakeAreNotClickableAndHidden()
  {
    launch();
    // In the decimal row the hex digit keys are neither clickable nor visible.
    assertFalse(view("B10").isClickable());
    assertEquals(View.INVISIBLE, view("B15").getVisibility());
    assertTrue(view("B09").isClickable());
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    assertFalse(view("B02").isClickable());
    assertEquals(View.INVISIBLE, view("B09").getVisibility());
    // In the binary row B02 is not clickable, so only the 1 is entered.
    tap("B01", "B02");
    assertEquals("00000001", row("dec", 8));
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    assertTrue(view("B15").isClickable());
    assertEquals(View.VISIBLE, view("B15").getVisibility());
  }

  @Test
  public void backDropsTheLastDigitOfTheActiveRow()
  {
    launch();
    tap("B01", "B02", "B03", "Back");
    assertEquals("00000012", row("dec", 8));
    keys(KeyEvent.KEYCODE_DEL);
    assertEquals("00000001", row("dec", 8));
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // The value 1 carries over: A gives 0x1A, B gives 0x1AB, Back gives 0x1A.
    tap("B10", "B11", "Back");
    assertEquals("00001A", row("hex", 6));
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    // 11010 then 1, 1, 0 gives 11010110; Back leaves 1101011 = 107.
    tap("B01", "B01", "B00", "Back");
    assertEquals("00000107", row("dec", 8));
  }

  @Test
  public void andOrXorFromTheHexRow()
  {
    launch();
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // 0xF0 AND 0x3C = 0x30; next 0x30 OR 0x0F = 0x3F; then 0x3F XOR 0x33 = 0x0C = 12.
    tap("B15", "B00", "fn1", "B03", "B12", "Bequ");
    assertEquals("000030", row("hex", 6));
    tap("fn2", "B00", "B15", "Bequ");
    assertEquals("00003F", row("hex", 6));
    tap("fn3", "B03", "B03", "Bequ");
    assertEquals("00000C", row("hex", 6));
    assertEquals("00000012", row("dec", 8));
  }

  @Test
  public void binaryOperationsTakeTheLowByte()
  {
    launch();
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    // While the operation is pending, the first operand 1100 shows in the top byte of the binary
    // row.
    tap("B01", "B01", "B00", "B00", "fn3");
    assertEquals("00001100", row("bin", 24).substring(0, 8));
    assertEquals("XOR", view("line04").getText().toString());
    tap("B01", "B01", "B00");
    // The second operand 110 shows in the middle byte; = gives 1100 XOR 0110 = 1010 = 10 in the
    // low byte.
    assertEquals("000011000000011000000000", row("bin", 24));
    tap("Bequ");
    assertEquals("000000000000000000001010", row("bin", 24));
    assertEquals("00000010", row("dec", 8));
  }

  private String dialogMessage()
  {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // Null when no dialog was made or the latest one is closed, so a test can assert that no
    // dialog is open.
    return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
  }

  @Test
  public void arithmeticFromTheDecimalHexAndBinaryRows()
  {
    launch();
    // fnchg moves to the arithmetic page; 12 + 30 = 42.
    tap("fnchg");
    assertEquals("+ - x \u00f7", functionLabels());
    tap("B01", "B02", "fn1", "B03", "B00", "Bequ");
    assertEquals("00000042", row("dec", 8));
    assertEquals(Pgmtool.highlight, view("dec00").getCurrentTextColor());
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // 42 = 0x2A, and 0x2A x 3 = 0x7E = 126.
    tap("fn3", "B03", "Bequ");
    assertEquals("00007E", row("hex", 6));
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    // The first touch makes the binary row active and the second clears it; 101 + 11 = 5 + 3 = 8,
    // with ENTER acting as =.
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    tap("B01", "B00", "B01", "fn1", "B01", "B01");
    keys(KeyEvent.KEYCODE_ENTER);
    assertEquals("00000008", row("dec", 8));
    assertEquals(null, dialogMessage());
  }

  @Test
  public void resultsOutside24BitsAreClampedWithAWarning()
  {
    launch();
    // 3 - 5 is below zero, so the result is clamped to 0 and errmsg1 is shown.
    tap("fnchg", "B03", "fn2", "B05", "Bequ");
    assertEquals("00000000", row("dec", 8));
    assertEquals(app.getString(R.string.errmsg1), dialogMessage());
    ShadowAlertDialog.getLatestDialog().dismiss();
    // 9999 x 9999 = 99980001, above 16777215, so it is clamped to the maximum with errmsg2.
    tap("B09", "B09", "B09", "B09", "fn3", "B09", "B09", "B09", "B09", "Bequ");
    assertEquals("16777215", row("dec", 8));
    assertEquals(app.getString(R.string.errmsg2), dialogMessage());
    ShadowAlertDialog.getLatestDialog().dismiss();
    // Dividing by 0 leaves the value as it was and shows errmsg3.
    tap("fn4", "B00", "Bequ");
    assertEquals("16777215", row("dec", 8));
    assertEquals(app.getString(R.string.errmsg3), dialogMessage());
    ShadowAlertDialog.getLatestDialog().dismiss();
    touch(view("dec00"), MotionEvent.ACTION_DOWN);
    // Touching the active row first clears it; 65536 x 65536 = 4294967296 is likewise clamped with
    // errmsg2.
    tap("B06", "B05", "B05", "B03", "B06", "fn3", "B06", "B05", "B05", "B03", "B06", "Bequ");
    assertEquals("16777215", row("dec", 8));
    assertEquals(app.getString(R.string.errmsg2), dialogMessage());
  }

  @Test
  public void togComplementsAll24Bits()
  {
    launch();
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // TOG of 0x00000F gives 0xFFFFF0 = 16777200.
    tap("B15", "fn4");
    assertEquals("FFFFF0", row("hex", 6));
    assertEquals("16777200", row("dec", 8));
    // The binary row was not active, so the value is kept; TOG turns it back into 0x00000F.
    touch(view("bin00"), MotionEvent.ACTION_DOWN);
    tap("fn4");
    assertEquals("000000000000000000001111", row("bin", 24));
  }

  @Test
  public void swapAndFlipTheLowByteWithANoticeForLargerValues()
  {
    launch();
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // The second fnchg reaches the SWAP FLIP page; SWAP turns 0x12 into 0x21 with no notice, since
    // the value fits in one byte.
    tap("fnchg", "fnchg", "B01", "B02", "fn1");
    assertEquals("000021", row("hex", 6));
    assertEquals(null, ShadowToast.getLatestToast());
    // FLIP reverses the byte's bits: 00100001 becomes 10000100 = 0x84.
    tap("fn2");
    assertEquals("000084", row("hex", 6));
    // 0x843 has more than one byte: SWAP changes only the low byte, 0x43 to 0x34, and the limit
    // notice is shown.
    tap("B03", "fn1");
    assertEquals("000834", row("hex", 6));
    assertTrue(ShadowToast.showedToast(app.getString(R.string.limit)));
  }

  /** Opens the ASCII dialog, types text into it and presses OK. */
  private void ascii(String text)
  {
    // fn3 is the ASCII key only on the third function page, so callers must switch pages first.
    tap("fn3");
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ((EditText) shadowOf(dialog).getView()).setText(text);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void asciiDialogSetsTheValueToTheCharactersCode()
  {
    launch();
    tap("fnchg", "fnchg");
    // "A" gives 65; an empty text leaves the value and shows no toast.
    ascii("A");
    assertEquals("00000065", row("dec", 8));
    ascii("");
    assertEquals("00000065", row("dec", 8));
    assertEquals(null, ShadowToast.getLatestToast());
    // Only the first character counts: "za" gives 122 and the morec notice.
    ascii("za");
    assertEquals("00000122", row("dec", 8));
    assertTrue(ShadowToast.showedToast(app.getString(R.string.morec)));
    // A character outside ASCII still sets its code, 8364, and shows the uncode notice.
    ascii("\u20ac");
    assertEquals("00008364", row("dec", 8));
    assertTrue(ShadowToast.showedToast(app.getString(R.string.uncode)));
  }

  @Test
  public void helpDialogOpensTheWebPageInABrowser()
  {
    launch();
    // The HELP key on the third page opens the help dialog.
    tap("fnchg", "fnchg", "fn4");
    assertEquals(app.getString(R.string.helpmsg), dialogMessage());
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(app.getString(R.string.quit), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    // The positive button starts an ACTION_VIEW intent with an http address.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent browser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("http", browser.getData().getScheme());
  }

  @Test
  public void fnKeyAndSpaceCycleTheFunctionPages()
  {
    launch();
    tap("fnchg");
    assertEquals("+", view("fn1").getText().toString());
    tap("fnchg");
    assertEquals("SWAP FLIP ASCII HELP", functionLabels());
    // Space moves on from the third page back to the first.
    keys(KeyEvent.KEYCODE_SPACE);
    assertEquals("AND", view("fn1").getText().toString());
    // With the decimal row active, the AND key is shown but not clickable.
    assertFalse(view("fn1").isClickable());
  }

  @Test
  public void hardwareKeyboardTypesDigitsAndOperations()
  {
    launch();
    // 12 + 3 = 15 from keyboard keys.
    keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_EQUALS);
    assertEquals("00000015", row("dec", 8));
    // 15 x 4 = 60, 60 - 6 = 54, 54 / 9 = 6, with ENTER acting as =.
    keys(KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_SLASH, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_ENTER);
    assertEquals("00000006", row("dec", 8));
    // A is ignored in the decimal row, so this is 6 x 1 = 6.
    keys(KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER);
    assertEquals("00000006", row("dec", 8));
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    // 0x6 then A and F gives 0x6AF, DEL gives 0x6A, and C gives 0x6AC.
    keys(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_C);
    assertEquals("0006AC", row("hex", 6));
    keys(KeyEvent.KEYCODE_BACK);
    assertTrue(app.isFinishing());
  }

  @Test
  public void optionsMenuOffersHelpSetupAndQuit()
  {
    launch();
    Menu menu = shadowOf(app).getOptionsMenu();
    assertEquals("Help Setup Quit", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " "
        + menu.getItem(2).getTitle());
    // Menu items are clicked by the ids Pgmtool publishes.
    shadowOf(app).clickMenuItem(Pgmtool.HELP_MENU);
    assertEquals(app.getString(R.string.helpmsg), dialogMessage());
    shadowOf(app).clickMenuItem(Pgmtool.MENU_SETP);
    assertEquals(Setup.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    shadowOf(app).clickMenuItem(Pgmtool.MENU_QUIT);
    assertTrue(app.isFinishing());
  }

  @Test
  public void setupScreenStoresItsSixCheckBoxes()
  {
    launch();
    shadowOf(app).clickMenuItem(Pgmtool.MENU_SETP);
    // Setup is built from the intent the Setup menu item started.
    Setup setup = Robolectric.buildActivity(Setup.class, shadowOf(app).getNextStartedActivity()).setup().get();
    String[] keys = { "pref_dkey", "pref_note1", "pref_note2", "pref_warn", "pref_eng", "pref_save" };
    for (int i = 0; i < keys.length; i++) {
      CheckBoxPreference box = (CheckBoxPreference) setup.getPreferenceScreen().getPreference(i);
      assertEquals(keys[i], box.getKey());
      // The first four boxes default to checked and the last two to unchecked.
      assertEquals(i < 4, box.isChecked());
    }
    ListView list = setup.getListView();
    // Clicking the first row toggles pref_dkey from its default true to false.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_dkey", true));
  }

  private SharedPreferences.Editor prefs()
  {
    // Edits the same default preferences that Setup writes.
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
  }

  @Test
  public void switchedOffPreferencesShowAllKeysAndNoNoticesOrWarnings()
  {
    ActivityController<Pgmtool> controller = launch();
    prefs().putBoolean("pref_dkey", false).putBoolean("pref_note1", false)
        .putBoolean("pref_note2", false).putBoolean("pref_warn", false).commit();
    // A full stop and restart cycle lets Pgmtool read the changed preferences.
    controller.pause().stop().restart().start().resume();
    // With pref_dkey off, unusable keys stay visible but are still not clickable.
    assertEquals(View.VISIBLE, view("B15").getVisibility());
    assertFalse(view("B15").isClickable());
    // With the notice and warning preferences off, the negative result still becomes 0, but no
    // dialog or toast appears from here to the end.
    tap("fnchg", "B03", "fn2", "B05", "Bequ");
    assertEquals("00000000", row("dec", 8));
    touch(view("hex00"), MotionEvent.ACTION_DOWN);
    tap("fnchg", "B01", "B02", "B03", "fn1");
    assertEquals("000132", row("hex", 6));
    ascii("za");
    assertEquals(null, dialogMessage());
    assertEquals(null, ShadowToast.getLatestToast());
  }

  @Test
  public void englishClosesTheScreenAndTheNextStartIsInEnglish()
  {
    ActivityController<Pgmtool> controller = launch();
    prefs().putBoolean("pref_eng", true).commit();
    // A pause and resume is enough for pref_eng to take effect: the reset notice is shown and the
    // activity finishes.
    controller.pause().resume();
    assertTrue(ShadowToast.showedToast(app.getString(R.string.reset)));
    assertTrue(app.isFinishing());
    launch();
    assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
  }

  @Test
  public void savedFunctionPageComesBackAtTheNextStart()
  {
    // pref_save is set before launch, so the function page chosen here is stored when the activity
    // is destroyed and is restored at the next launch.
    prefs().putBoolean("pref_save", true).commit();
    ActivityController<Pgmtool> controller = launch();
    tap("fnchg");
    controller.pause().stop().destroy();
    launch();
    assertEquals("+", view("fn1").getText().toString());
  }
}
