/*
 * Lists image albums and passes a chosen image path back to its caller. onCreate logs an analytics
 * event, sets the empty-list text, and asks the shared MediaQueryManager for albums, with
 * ImageFileFilter deciding which files count. Loaded albums go through setItems, which also hides
 * the progress bar and shows the empty text when the list is empty. Picking an album opens
 * AlbumGridActivity for a result. When that returns RESULT_OK with data, the path under EXTRA_PATH
 * is copied into this activity's own result before it finishes.
 */
package com.torrorio.editor.photo.location.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrorio.media.MediaQueryManager;
import com.torrorio.lib.media.album.Album;
import com.torrorio.resources.util.BindingListAdapter;
import com.torrorio.editor.photo.location.R;
import com.torrorio.editor.photo.location.StringDecoder;
import com.torrorio.editor.photo.location.analytics.Analytics;
import com.torrorio.editor.photo.location.base.BaseListActivity;

import java.util.List;

public class AlbumListActivity extends BaseListActivity<Album> {
    public static final String EXTRA_PATH = StringDecoder.decode("");
    private MediaQueryManager albumLoader;

    @Override
    protected BindingListAdapter<Album> createAdapter() {
        return new BindingListAdapter<Album>(this) {
            @Override
            protected void bindView(View view, Album album, int position) {
                // The photo count is converted to text first, because setText with a bare int
                // would treat it as a string resource id.
                ImageView coverView = findView(view, R.id.album_cover);
                Glide.with(getApplicationContext()).load(album.cover).into(coverView);
                TextView nameView = findView(view, R.id.album_name);
                nameView.setText(album.name);
                TextView photoCountView = findView(view, R.id.album_photo_count);
                photoCountView.setText(String.valueOf(album.getPhotoCount()));
            }

            @Override
            protected int getLayoutResId() {
                return R.layout.item_album;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackEvent(StringDecoder.decode(""));
        setEmptyTextRes(R.string.empty_list_photo);
        albumLoader = MediaQueryManager.getInstance();
        albumLoader.queryAlbums(this, new MediaQueryManager.AlbumCallback() {
            @Override
            public void onAlbumsLoaded(List<Album> albums, List<String> imagePaths) {
                // Only the albums are shown; the second list of image paths is not used here.
                setItems(albums);
            }
        }, new ImageFileFilter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a null intent, leaves this screen open so another album can be
        // picked.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String imagePath = data.getStringExtra(EXTRA_PATH);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PATH, imagePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onItemSelected(Album album) {
        Intent intent = new Intent(this, AlbumGridActivity.class);
        intent.putExtra(StringDecoder.decode(""), album.folder);
        intent.putExtra(StringDecoder.decode(""), album.name);
        // onActivityResult does not check request code 1, so any OK result that carries data is
        // treated as a picked image.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumLoader.cancelAll();
    }
}
