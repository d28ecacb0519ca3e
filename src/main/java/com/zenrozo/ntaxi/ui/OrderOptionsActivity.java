/*
 * Edits the ride options of an order and returns them to the caller. onCreate restores the car
 * type, destination and items to bring from the "cartype", "destiny" and "bring" intent extras. It
 * then attaches the destination listener, which keeps at most one destination checked. The back
 * button packs the current choices into the same three extras as string codes and finishes with
 * RESULT_OK.
 */
package com.zenrozo.ntaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.zenrozo.ntaxi.AbstractController;
import com.zenrozo.ntaxi.R;

import java.util.ArrayList;

public class OrderOptionsActivity extends AbstractController {

	private RadioGroup carType;
	private CheckBox destinyNeighborhood;
	private CheckBox destinyArround;
	private CheckBox destinyAirport;
	private CheckBox destinyTrip;
	private ToggleButton bringBag;
	private ToggleButton bringShop;
	private ToggleButton bringAnimal;
	private Button btnBack;
	/**
	 * Id of the checked destination box, or 0 when none is checked; getDestiny maps it to the
	 * returned code.
	 */
	private int lastCheckedId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_option_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		carType = (RadioGroup) findViewById(R.id.car_type);
		destinyNeighborhood = (CheckBox) findViewById(R.id.destiny_neighborhood);
		destinyArround = (CheckBox) findViewById(R.id.destiny_around);
		destinyAirport = (CheckBox) findViewById(R.id.destiny_airport);
		destinyTrip = (CheckBox) findViewById(R.id.destiny_trip);
		bringBag = (ToggleButton) findViewById(R.id.bring_bag);
		bringAnimal = (ToggleButton) findViewById(R.id.bring_animal);
		bringShop = (ToggleButton) findViewById(R.id.bring_shop);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(onBackClick);
		
		// All three extras must be present and non-null, since the setters call equals and isEmpty
		// on them.
		Bundle extras = getIntent().getExtras();
		
		setCarType(extras.getString("cartype"));
		setDestiny(extras.getString("destiny"));
		setBring(extras.getStringArrayList("bring"));

		// Listeners are attached after the restore, so the setChecked calls in setDestiny do not
		// run mListener; setDestiny sets lastCheckedId itself.
		destinyArround.setOnCheckedChangeListener(mListener);
		destinyAirport.setOnCheckedChangeListener(mListener);
		destinyNeighborhood.setOnCheckedChangeListener(mListener);
		destinyTrip.setOnCheckedChangeListener(mListener);
	}
	
	// Keeps only one destination checkbox checked at a time
	private CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// Trace: "around" is checked and the user checks "airport". The box in lastCheckedId
			// is unchecked, which re-enters this listener for "around". There the ids match, so
			// that call only sets lastCheckedId to 0, and the outer call then stores the airport
			// id. Unchecking the current box also arrives with matching ids and leaves 0.
			if (buttonView.getId() != lastCheckedId) {
				switch (lastCheckedId) {
				case R.id.destiny_around:
					destinyArround.setChecked(false);
					break;
				case R.id.destiny_airport:
					destinyAirport.setChecked(false);
					break;
				case R.id.destiny_neighborhood:
					destinyNeighborhood.setChecked(false);
					break;
				case R.id.destiny_trip:
					destinyTrip.setChecked(false);
					break;
				}
			}
			
			lastCheckedId = isChecked ? buttonView.getId() : 0;
		}
	};
	
	private View.OnClickListener onBackClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			
			i.putExtra("cartype", getCarType(carType.getCheckedRadioButtonId()));
			i.putExtra("destiny", getDestiny(lastCheckedId));
			i.putExtra("bring", getBring());
			
			setResult(RESULT_OK, i);
			finish();
		}
	};
	
	/**
	 * Unknown ids, including -1 when no radio button is selected, give an empty string.
	 */
	private String getCarType(int checkedId) {
		String option = "";
		
		switch (checkedId) {
		case R.id.car_better:
			option = "301";
			break;
		case R.id.car_big:
			option = "302";
			break;
		case R.id.car_all:
			option = "303";
			break;
		}
		
		return option;
	}
	
	/**
	 * Anything other than "303" or "301", including an empty string, selects the big car, so the
	 * radio group is never left empty here.
	 */
	private void setCarType(String cartype) {
		if(cartype.equals("303")){
			carType.check(R.id.car_all);
		}else if(cartype.equals("301")){
			carType.check(R.id.car_better);
		}else{
			carType.check(R.id.car_big);
		}
	}	
	
	private String getDestiny(int checkedId) {
		String options = "";
		
		switch (checkedId) {
		case R.id.destiny_neighborhood:
			options = "503";
			break;
		case R.id.destiny_around:
			options = "501";
			break;
		case R.id.destiny_airport:
			options = "502";
			break;
		case R.id.destiny_trip:
			options = "504";
			break;
		}		

		return options;
	}
	
	/**
	 * An empty string leaves all boxes unchecked; any other value not listed, such as "999",
	 * checks the trip box.
	 */
	private void setDestiny(String destiny) {
		if(!destiny.equals("")){
			if (destiny.equals("501")) {
				destinyArround.setChecked(true);
				lastCheckedId = R.id.destiny_around;
			} else if (destiny.equals("502")) {
				destinyAirport.setChecked(true);
				lastCheckedId = R.id.destiny_airport;
			} else if (destiny.equals("503")) {
				destinyNeighborhood.setChecked(true);
				lastCheckedId = R.id.destiny_neighborhood;
			} else {
				destinyTrip.setChecked(true);
				lastCheckedId = R.id.destiny_trip;
			}
		}
	}
	
	/**
	 * Codes are added in bag, animal, shop order, so with all three on the list is 401, 403, 402.
	 */
	private ArrayList<String> getBring() {
		ArrayList<String> bringWithMe = new ArrayList<String>();
		
		if (bringBag.isChecked()) {
			bringWithMe.add("401");
		}
		
		if (bringAnimal.isChecked()) {
			bringWithMe.add("403");
		}
		
		if (bringShop.isChecked()) {
			bringWithMe.add("402");
		}
		
		return bringWithMe;
	}

	/**
	 * Only turns toggles on; a toggle whose code is not in the list keeps its layout default.
	 */
	private void setBring(ArrayList<String> bring) {
		
		if (!bring.isEmpty()) {

			if (bring.contains("401")) {
				bringBag.setChecked(true);
			}

			if (bring.contains("402")) {
				bringShop.setChecked(true);
			}

			if (bring.contains("403")) {
				bringAnimal.setChecked(true);
			}
		}
	}	
	
}
