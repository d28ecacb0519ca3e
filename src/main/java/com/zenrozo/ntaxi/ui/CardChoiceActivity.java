/*
 * Lets the user pick a payment option and hands its code back to the caller. The launching
 * intent's "method" extra picks both the layout and the lists: 2 shows credit and debit lists, and
 * 3 shows a voucher list. onCreate runs initScreen, setActions and setData in that order because
 * the later two need the views and the method that initScreen loads. A tap finishes with
 * RESULT_CARD and a "card" extra holding the code, while the back button finishes with NO_RESULT.
 */
package com.zenrozo.ntaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenrozo.ntaxi.AbstractController;
import com.zenrozo.ntaxi.R;
import com.zenrozo.ntaxi.adapters.PaymentAdapder;
import com.zenrozo.ntaxi.models.Payment;
import com.zenrozo.ntaxi.util.ServiceConsumer;
import com.zenrozo.ntaxi.util.ToastCustom;
import com.zenrozo.ntaxi.util.dialog.BaseDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;

public class CardChoiceActivity extends AbstractController {

	/**
	 * Values of the "method" extra; any other value sets no layout in initScreen and adds no lists
	 * in setData.
	 */
	private static final int CARD = 2;
	private static final int VOUCHER = 3;

	private ListView creditCardList;
	private ListView debitCardList;
	private ListView voucherList;
	/**
	 * Holds the "method" extra until a choice is made, then the chosen code as an int (a tap on
	 * "102" stores 102) just before the activity finishes.
	 */
	private int method;

	private Button back;
	private Payment evoucherPayment;

	/**
	 * Result codes passed to setResult; the caller tells a cancel from a choice by comparing
	 * against these.
	 */
	protected static final int NO_RESULT = 987;
	protected static final int RESULT_CARD = 988;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen stays on while this activity is in front.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initScreen();
		setActions();
		setData();

	}

	
	/**
	 * Reads "method" first because the layout depends on it, and getExtras() must not return null,
	 * so the launching intent has to carry extras. All three list lookups run whatever the layout,
	 * and setData touches only the lists for the current method.
	 */
	protected void initScreen() {
		method = getIntent().getExtras().getInt("method");
		
		if(method == CARD){
		   	setContentView(R.layout.card_choice_debit_credit);
		}
		if(method == VOUCHER){
			setContentView(R.layout.card_choice_voucher);			
		}
		creditCardList = (ListView)findViewById(R.id.credit_cards_list);
		debitCardList = (ListView)findViewById(R.id.debit_cards_list);
		voucherList = (ListView)findViewById(R.id.cards_list);
		
		back = (Button) findViewById(R.id.btn_back);
	}

	protected void setActions() {
		// Back sets NO_RESULT with no intent, so no "card" extra reaches the caller.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				setResult(NO_RESULT);
				finish();
			}
		});
	}
	
	private void requestEVoucher() {

		JSONObject requestEvoucherParams = null;
		try {
			requestEvoucherParams = new JSONObject("{}");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new ServiceConsumer(this, "requestEvoucher", requestEvoucherParams, new ServiceConsumer.OnServiceResponse() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jResponse = new JSONObject(response);

					if (jResponse.getBoolean("success")) {
						
						method = Integer.parseInt(evoucherPayment.getCode());
						Intent intent = getIntent();
						intent.putExtra("card", evoucherPayment.getCode());
						setResult(RESULT_CARD, intent);
						finish();
					}
				} catch (JSONException e) {
					onError(e);
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception e) {
			
				if (e instanceof SoapFault) {
					int errorCode = 12;
					try {
						errorCode = Integer.parseInt(((SoapFault) e).faultcode);
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
					}

					String errorMessage = "";
						if(errorCode >= 16 && errorCode <= 24) {
						switch (errorCode) {
						case 16:
							errorMessage = getString(R.string.evoucher_error_16);
							break;
						case 17:
							errorMessage = getString(R.string.evoucher_error_17);
							break;
						case 18:
							errorMessage = getString(R.string.evoucher_error_18);
							break;
						case 19:
							errorMessage = getString(R.string.evoucher_error_19);
							break;
						case 20:
							errorMessage = getString(R.string.evoucher_error_20);
							break;
						case 21:
							errorMessage = getString(R.string.evoucher_error_21);
							break;
						case 22:
							errorMessage = getString(R.string.evoucher_error_22);
							break;
						case 23:
							errorMessage = getString(R.string.evoucher_error_23);
							break;
						case 24:
							errorMessage = getString(R.string.evoucher_error_24);
							break;
						}
						
						showErrorDialog(errorMessage);
					} else {
						ToastCustom.makeText(CardChoiceActivity.this, R.string.fail);
					}
				} else {
					ToastCustom.makeText(CardChoiceActivity.this, R.string.no_internet_connection);
				}
			}
		}).consume(true);
	}
	
	private void showErrorDialog(String errorMessage) {
		new BaseDialog(this, R.drawable.ic_talk_baloon, R.string.evoucher_error_title, errorMessage, R.string.dialog_ok_button).show();
	}

	/**
	 * Builds the options for the current method, each with a label, an icon and the code returned
	 * on selection. The lists are local finals so that the click listeners index the same data the
	 * adapters show. Every adapter uses R.layout.card_choice_voucher as its row layout.
	 */
	protected final void setData() {
        
		final ArrayList<Payment> payments = new ArrayList<Payment>();
		final ArrayList<Payment> debitPayments = new ArrayList<Payment>();
		
		switch (method) {
		case CARD:
			
			payments.add(new Payment(R.string.credit_visa, R.drawable.ic_pay_visa, "101"));
			payments.add(new Payment(R.string.credit_master, R.drawable.ic_pay_master, "102"));
			payments.add(new Payment(R.string.credit_amex, R.drawable.ic_pay_amex, "103"));
			payments.add(new Payment(R.string.credit_hiper, R.drawable.ic_pay_hiper, "107"));
			payments.add(new Payment(R.string.credit_elo, R.drawable.ic_pay_elo, "108"));
			creditCardList.setAdapter(new PaymentAdapder(this, R.layout.card_choice_voucher, payments));
			
			creditCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The result reuses the launching intent, so its original extras such as
					// "method" go back alongside "card"; a tap on the third credit row sends
					// "card" = "103".
					method = Integer.parseInt(payments.get(position).getCode());
					Intent intent = getIntent();
					intent.putExtra("card", payments.get(position).getCode());
					setResult(RESULT_CARD, intent);
					finish();
				}
			});			
			
			// Debit options form a second list with its own listener, filled only in the card
			// layout.
			debitPayments.add(new Payment(R.string.debit_visae, R.drawable.ic_pay_visa_e, "201"));
			debitPayments.add(new Payment(R.string.debit_maestro, R.drawable.ic_pay_maestro, "202"));
			debitPayments.add(new Payment(R.string.debit_elo, R.drawable.ic_pay_elo, "204"));
			debitCardList.setAdapter(new PaymentAdapder(this, R.layout.card_choice_voucher, debitPayments));			
			
			debitCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					method = Integer.parseInt(debitPayments.get(position).getCode());
					Intent intent = getIntent();
					intent.putExtra("card", debitPayments.get(position).getCode());
					setResult(RESULT_CARD, intent);
					finish();
				}
			});			
			
			break;
		case VOUCHER:
			
			// The voucher layout has one list: position 0 returns "104" and position 1 returns
			// "106".
			payments.add(new Payment(R.string.credit_voucher, R.drawable.voucher, "104"));
			payments.add(new Payment(R.string.redetaxi, R.drawable.ic_redetaxi, "106"));			
			voucherList.setAdapter(new PaymentAdapder(this, R.layout.card_choice_voucher, payments));
			
			voucherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					method = Integer.parseInt(payments.get(position).getCode());
					Intent intent = getIntent();
					intent.putExtra("card", payments.get(position).getCode());
					setResult(RESULT_CARD, intent);
					finish();
			
				}
			});
			break;
		// An unknown method leaves every list without an adapter.
		default:
			break;
		}

	}

}
