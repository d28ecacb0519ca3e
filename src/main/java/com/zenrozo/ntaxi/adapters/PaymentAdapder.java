/*
 * Binds a list of Payment items to list rows, each a single TextView showing the payment's name
 * string resource and its icon drawn to the left of the text.
 */
package com.zenrozo.ntaxi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.models.Payment;

import java.util.List;

public class PaymentAdapder extends ArrayAdapter<Payment> {

	public PaymentAdapder(Context context, int resource, List<Payment> payments) {
		super(context, resource, payments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a missing one is inflated, so the payment_row layout's
		// root must be a TextView for both casts.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.payment_row, parent, false);
		}
		Payment payment = getItem(position);
		row.setText(payment.getNameStringId());
		row.setCompoundDrawablesWithIntrinsicBounds(payment.getIconDrawableId(), 0, 0, 0);
		return row;
	}
}
