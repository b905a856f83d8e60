package com.elvivan.icampus.android.mesaaz;

import android.app.Activity;

/**
 * A team's screen. The video rows only carry this class as their tag; nothing starts it.
 */
public class AthleticsTeamActivity extends Activity {
}
