/*
 * A LinearLayout whose XML-inflation constructor fills it with the airline field layout, so the
 * layout can be placed elsewhere as one widget.
 */
package com.velbevik.view.travel.segment.flight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tripmasters.guides.R;

public class AirlineFieldView extends LinearLayout {

	public AirlineFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater li = LayoutInflater.from(getContext());
		li.inflate(R.layout.airline_field_view_layout, this, true);
	}

}
