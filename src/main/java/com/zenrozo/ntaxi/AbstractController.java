/*
 * Declares an abstract Activity subclass that adds no members of its own.
 */
package com.zenrozo.ntaxi;

import android.app.Activity;

public abstract class AbstractController extends Activity {
}
