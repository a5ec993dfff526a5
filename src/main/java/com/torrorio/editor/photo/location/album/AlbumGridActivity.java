/*
 * Shows the images of one folder in a grid and hands the tapped image's path back to the caller.
 * onCreate reads the title and folder from the launching intent, asks the shared MediaQueryManager
 * for that folder's images, and fills the grid through showImages when the callback arrives. A tap
 * puts the item's path into a result intent with RESULT_OK and closes the screen. onDestroy calls
 * cancelAll on the same manager.
 */
package com.torrorio.editor.photo.location.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrorio.media.MediaQueryManager;
import com.torrorio.resources.list.BaseActivity;
import com.torrorio.resources.util.BindingListAdapter;
import com.torrorio.editor.photo.location.R;
import com.torrorio.editor.photo.location.StringDecoder;

import java.util.List;

public class AlbumGridActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("");
    public static final String EXTRA_TITLE = StringDecoder.decode("");
    public static final String EXTRA_FOLDER = StringDecoder.decode("");
    private GridView gridView;
    private MediaQueryManager albumLoader;

    /**
     * Each call replaces the grid's whole adapter with one bound to the given list. Every cell
     * view is cast straight to ImageView, so the root of item_image must be an ImageView.
     */
    private void showImages(final List<String> images) {
        gridView.setAdapter(new BindingListAdapter<String>(this, images) {
            @Override
            protected void bindView(View view, String imagePath, int position) {
                ImageView imageView = (ImageView) view;
                Glide.with(getApplicationContext()).load(imagePath).into(imageView);
            }

            @Override
            protected int getLayoutResId() {
                return R.layout.item_image;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_grid);
        gridView = findViewById(R.id.grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is read back from the adapter at the tapped position, so the result
                // always matches the image shown in that cell.
                String imagePath = (String) gridView.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), imagePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        albumLoader = MediaQueryManager.getInstance();
        String folder = getIntent().getStringExtra(EXTRA_FOLDER);
        albumLoader.queryImages(this, folder, new MediaQueryManager.ImageCallback() {
            @Override
            public void onImagesLoaded(List<String> images) {
                showImages(images);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // albumLoader is only assigned in onCreate, so this relies on onCreate having run to that
        // point.
        albumLoader.cancelAll();
    }
}
