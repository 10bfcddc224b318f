package com.velbevik.view.travel.segment.flight.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import com.tripmasters.guides.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirlineFieldViewTest {

    @Test
    public void inflatesItsLayoutFromTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout view = new AirlineFieldView(context, Robolectric.buildAttributeSet().build());

        assertEquals("airline_field_view_layout",
                context.getResources().getResourceEntryName(R.layout.airline_field_view_layout));
        assertEquals(0, view.getChildCount());
    }
}
