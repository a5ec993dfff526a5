/*
 * Shows one image file from the path given in the launching intent, then logs an analytics event
 * once the load has been started.
 */
package com.torrorio.editor.photo.location.album;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrorio.resources.list.BaseActivity;
import com.torrorio.editor.photo.location.R;
import com.torrorio.editor.photo.location.StringDecoder;
import com.torrorio.editor.photo.location.analytics.Analytics;

import java.io.File;

public class ImageActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // With no path there is nothing to load, so the screen closes at once and no event is
        // logged.
        if (path == null) {
            finish();
            return;
        }
        ImageView imageView = findViewById(R.id.image);
        Glide.with(this).load(Uri.fromFile(new File(path))).into(imageView);
        Analytics.trackEvent(StringDecoder.decode(""));
    }
}
