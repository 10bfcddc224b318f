package com.velbevik.view.itinerary.userreview;

import androidx.appcompat.app.AppCompatActivity;

/** Rating and review of the day's visits, opened from the review notification (extras KEY_MODE, NOTIFICATION_ID). */
public class UserReviewActivity extends AppCompatActivity {
}
