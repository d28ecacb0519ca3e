/*
 * Robolectric tests of OrderOptionsActivity's round trip. The cartype, destiny and bring extras
 * preset the destination checkboxes and bring toggles, and back returns RESULT_OK with the extras
 * as edited. The destination checkboxes act as a group in which checking one clears another. An
 * empty destiny means no box is checked and comes back as an empty string.
 */
package com.zenrozo.ntaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.zenrozo.ntaxi.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderOptionsActivityTest {

	/**
	 * bring is varargs so a test can pass zero or more codes. cartype is fixed at 303 and is only
	 * checked to come back unchanged.
	 */
	private OrderOptionsActivity start(String destiny, String... bring) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderOptionsActivity.class)
				.putExtra("cartype", "303").putExtra("destiny", destiny)
				.putStringArrayListExtra("bring", new ArrayList<String>(Arrays.asList(bring)));
		return Robolectric.buildActivity(OrderOptionsActivity.class, intent).setup().get();
	}

	/**
	 * Every test goes through this helper, so back must finish with RESULT_OK even when nothing
	 * was changed.
	 */
	private Intent back(OrderOptionsActivity activity) {
		activity.findViewById(R.id.btn_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void choicesComeBackAsChosen() {
		// Destiny 501 presets the around checkbox, and bring 402 presets the shop toggle.
		OrderOptionsActivity activity = start("501", "402");
		CheckBox around = (CheckBox) activity.findViewById(R.id.destiny_around);
		assertTrue(around.isChecked());
		assertTrue(((ToggleButton) activity.findViewById(R.id.bring_shop)).isChecked());

		((CheckBox) activity.findViewById(R.id.destiny_airport)).setChecked(true);
		assertFalse(around.isChecked());
		((ToggleButton) activity.findViewById(R.id.bring_bag)).setChecked(true);

		// Airport gives destiny 502. Bag adds 401 ahead of 402 although it was toggled last, so
		// the list order does not follow the click order.
		Intent result = back(activity);
		assertEquals("303", result.getStringExtra("cartype"));
		assertEquals("502", result.getStringExtra("destiny"));
		assertEquals(Arrays.asList("401", "402"), result.getStringArrayListExtra("bring"));
	}

	@Test
	public void noDestinationStaysNone() {
		OrderOptionsActivity activity = start("");
		for (int id : new int[] { R.id.destiny_around, R.id.destiny_airport, R.id.destiny_neighborhood, R.id.destiny_trip }) {
			assertFalse(((CheckBox) activity.findViewById(id)).isChecked());
		}
		assertEquals("", back(activity).getStringExtra("destiny"));

		activity = start("504");
		((CheckBox) activity.findViewById(R.id.destiny_trip)).setChecked(false);
		assertEquals("", back(activity).getStringExtra("destiny"));
	}
}
