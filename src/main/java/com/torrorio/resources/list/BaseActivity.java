/*
 * Declares an Activity subclass with no members of its own, so it behaves exactly as Activity.
 */
package com.torrorio.resources.list;

import android.app.Activity;

public class BaseActivity extends Activity {
}
