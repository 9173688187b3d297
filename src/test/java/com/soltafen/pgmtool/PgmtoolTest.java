package com.soltafen.pgmtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of Pgmtool, each through the real activity as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class PgmtoolTest
{
  private Pgmtool app;

  private Pgmtool launch()
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(Pgmtool.class.getName(), launch.getComponent().getClassName());
    app = Robolectric.buildActivity(Pgmtool.class, launch).setup().get();
    return app;
  }

  private TextView view(String name)
  {
    return (TextView) app.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
  }

  /** The cells of a row, most significant first, as the screen shows them. */
  private String row(String name, int cells)
  {
    StringBuilder s = new StringBuilder();
    for (int i = cells - 1; i >= 0; i--) s.append(view(String.format("%s%02d", name, i)).getText());
    return s.toString();
  }

  private void touch(View v, int action)
  {
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
  }

  /** A finger's tap on a key: a button that is not clickable does nothing. */
  private void tap(String... names)
  {
    for (String name : names) {
      touch(view(name), MotionEvent.ACTION_DOWN);
      touch(view(name), MotionEvent.ACTION_UP);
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
    assertEquals(Pgmtool.highlight, view("dec00").getCurrentTextColor());
    assertEquals(Pgmtool.idle, view("hex00").getCurrentTextColor());
    assertEquals("Dec", view("line01").getText().toString());
    assertEquals("Hex", view("line02").getText().toString());
    assertEquals("Bin", view("line03").getText().toString());
    assertEquals("AND OR XOR TOG", view("fn1").getText() + " " + view("fn2").getText() + " "
        + view("fn3").getText() + " " + view("fn4").getText());
  }
}
