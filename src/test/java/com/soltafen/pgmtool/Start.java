/*
 * Launches the activity named by the package's launch intent, sends each character of the keys
 * system property as a key event, prints every row of text cells and saves a picture of the
 * screen. The screen is walked as rows of a root ViewGroup, with key rows skipped.
 */
package com.soltafen.pgmtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches Pgmtool in Robolectric as a phone's launcher does, types the keys of -Dkeys
 * as hardware key events (0-9, A-F, + - * / = , space for FN and &lt; for DEL), prints the three
 * rows as the screen shows them and saves the screen to target/screen.png.
 * Run with: mvn -q test -Dtest=Start -Dkeys=255
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
  @Test
  public void start() throws Exception
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The class comes from the launch intent, so the run follows the launcher entry of the
    // manifest.
    Class<? extends Activity> main =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(main, launch).setup().get();

    // Upper-casing lets lower-case hex letters map to A-F; with no keys property, nothing is
    // typed.
    for (char c : System.getProperty("keys", "").toUpperCase().toCharArray()) {
      int code = "+-*/= <".indexOf(c) >= 0
          ? new int[] { KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_STAR,
              KeyEvent.KEYCODE_SLASH, KeyEvent.KEYCODE_EQUALS, KeyEvent.KEYCODE_SPACE,
              KeyEvent.KEYCODE_DEL }["+-*/= <".indexOf(c)]
          : c <= '9' ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'A';
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    for (int r = 0; r < screen.getChildCount(); r++) {
      ViewGroup row = (ViewGroup) screen.getChildAt(r);
      // A row whose first child is a Button is a key row and is not printed.
      if (row.getChildAt(0) instanceof Button) continue;
      StringBuilder line = new StringBuilder();
      for (int i = 0; i < row.getChildCount(); i++) {
        CharSequence text = ((TextView) row.getChildAt(i)).getText();
        // On an unpadded row the first cell is a label padded to four characters, so the cells
        // line up under the indented rows.
        line.append(i == 0 && row.getPaddingStart() == 0 ? String.format("%-4s", text) : text);
      }
      System.out.println(row.getPaddingStart() == 0 ? line : "    " + line);
    }

    View decor = activity.getWindow().getDecorView();
    // NATIVE graphics mode lets draw fill this bitmap with real pixels; the target directory must
    // already exist for the file to open.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen saved to target/screen.png");
  }
}
