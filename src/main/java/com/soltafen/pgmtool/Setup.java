package com.soltafen.pgmtool;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Setup screen: the check boxes of R.xml.setup, stored in the default shared preferences that
 * Pgmtool.restorePrefs reads.
 */
public class Setup extends PreferenceActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      // super.onCreate must run first; the preference screen is built on the activity it sets up.
      addPreferencesFromResource(R.xml.setup);
  }
}
