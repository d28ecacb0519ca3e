/*
 * Robolectric tests of CardChoiceActivity's result contract. Launched with a method extra, a click
 * on a card row finishes the activity with result code 988 and that row's code in the card extra,
 * while back finishes it with 987. Method 2 shows credit and debit lists, and method 3 shows a
 * single cards_list holding two entries.
 */
package com.zenrozo.ntaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrozo.ntaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardChoiceActivityTest {

	/**
	 * setup runs create, start and resume, so the lists are filled before the test reads them.
	 */
	private CardChoiceActivity start(int method) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardChoiceActivity.class).putExtra("method", method);
		return Robolectric.buildActivity(CardChoiceActivity.class, intent).setup().get();
	}

	private void assertCard(CardChoiceActivity activity, String code) {
		assertTrue(activity.isFinishing());
		assertEquals(988, shadowOf(activity).getResultCode());
		assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra("card"));
	}

	@Test
	public void creditRowReturnsItsCode() {
		CardChoiceActivity activity = start(2);
		ListView credit = (ListView) activity.findViewById(R.id.credit_cards_list);
		assertEquals(5, credit.getAdapter().getCount());
		// Builds row 2 of five straight from the adapter with no recycled view, so inflation and
		// binding are both exercised.
		TextView row = (TextView) credit.getAdapter().getView(2, null, credit);
		assertEquals("American Express", row.getText().toString());
		// Index 0 of getCompoundDrawables is the left drawable, so the row must carry its icon
		// there.
		assertTrue(row.getCompoundDrawables()[0] != null);
		credit.performItemClick(row, 2, 2);
		assertCard(activity, "103");
	}

	@Test
	public void debitRowReturnsItsCode() {
		CardChoiceActivity activity = start(2);
		ListView debit = (ListView) activity.findViewById(R.id.debit_cards_list);
		// The clicked view may be null because the result depends only on the position: debit
		// position 2 yields code 204.
		debit.performItemClick(null, 2, 2);
		assertCard(activity, "204");
	}

	@Test
	public void voucherRowReturnsItsCode() {
		CardChoiceActivity activity = start(3);
		ListView vouchers = (ListView) activity.findViewById(R.id.cards_list);
		assertEquals(2, vouchers.getAdapter().getCount());
		vouchers.performItemClick(null, 1, 1);
		assertCard(activity, "106");
	}

	@Test
	public void backReturnsNoResult() {
		CardChoiceActivity activity = start(3);
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(987, shadowOf(activity).getResultCode());
	}
}
