package com.velbevik.view.browse.list.coupon;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of a subject (extra SUBJECT_ID_1): the list of its places, a tap opens the coupon
 * pager on that coupon. Started with ID_POI_KEY, the screen is the pager itself (its extras are the
 * pager's arguments).
 */
public class GuideBrowserCouponListActivity extends BaseActivity {
    public final List<Integer> poiIds = new ArrayList<>();

    /** Opens the coupon list of this subject, over the screens opened from it. */
    public static void openCouponList(int subjectId, Activity from) {
        if (from == null || from.isFinishing()) {
            return;
        }
        from.startActivity(new Intent(from, GuideBrowserCouponListActivity.class)
                .putExtra("SUBJECT_ID_1", subjectId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (extras.containsKey("ID_POI_KEY")) {
            if (savedInstanceState == null) {
                PoiCouponPagerFragment pager = new PoiCouponPagerFragment();
                pager.setArguments(extras);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pager).commit();
            }
            return;
        }
        int subjectId = extras.getInt("SUBJECT_ID_1", -1);
        List<String> names = new ArrayList<>();
        try (Cursor cursor = getDb().rawQuery("SELECT Z_PK, ZNAME FROM ZPOI WHERE ZSUBJECT = ? AND ZISACTIVE = 1 ORDER BY ZNAME",
                new String[]{String.valueOf(subjectId)})) {
            while (cursor.moveToNext()) {
                poiIds.add(cursor.getInt(0));
                names.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, GuideBrowserCouponListActivity.class)
                .putExtra("SUBJECT_ID_1", subjectId).putExtra("ID_POI_KEY", poiIds.get(position))
                .putExtra("CURRENT_POSITION_POI", 0).putExtra("mode_poi_dialog", 161000)));
        setContentView(list);
    }
}
