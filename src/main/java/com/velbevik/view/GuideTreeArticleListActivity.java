package com.velbevik.view;

import androidx.appcompat.app.AppCompatActivity;

/** The articles under a place of the guide's tree (extras title_key and the tree path). */
public class GuideTreeArticleListActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1401;
}
