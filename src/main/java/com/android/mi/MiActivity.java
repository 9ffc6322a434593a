/*
 * An Activity subclass that adds nothing to Activity.
 */
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
