/*
 * Shows the device's image albums in a list and returns the user's choice to the calling activity.
 * onCreate reads the selection spec, the current folder name and the button text from the intent,
 * then starts a loader whose cursor AlbumLoader builds from that spec. The cursor reaches
 * AlbumAdapter through onLoadFinished. Tapping an album finishes with result code -1 and the album
 * in current_album. The commit button finishes with result code 51 and no data, and cancel
 * finishes without setting a result.
 */
package picker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.quavanor.mobile.realtor.fdd_picturepicker.R;

import picker.adapter.AlbumAdapter;
import picker.loader.AlbumLoader;
import picker.model.Album;
import picker.model.SelectionSpec;

public class ImageFolderListActivity extends FragmentActivity implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 1;
    private LoaderManager mLoaderManager;
    private ListView mListView;
    private AlbumAdapter albumAdapter;
    private SelectionSpec selectionSpec;
    private Button commit;
    private ImageView galleryTip;
    private TextView mFoldName, mTvCancel;
    /**
     * These defaults are overwritten in onCreate by the intent extras, so they apply only until
     * then.
     */
    private String currentFolderName = "相机胶卷";
    private String selectedState = "确定";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folder_list);
        selectionSpec = getIntent().getParcelableExtra("selection_spec");
        currentFolderName = getIntent().getStringExtra("current_folder_name");
        selectedState = getIntent().getStringExtra("selected_state");
        mLoaderManager = getSupportLoaderManager();
        mListView = findViewById(R.id.listView);
        commit = findViewById(R.id.commit);
        mFoldName = findViewById(R.id.foldName);
        galleryTip = findViewById(R.id.gallery_tip);
        mTvCancel = findViewById(R.id.tv_cancel);
        commit.setText(selectedState);
        // One folder name is shown under a different label, so the recent-images entry reads as
        // the camera roll; any other name is shown as passed.
        mFoldName.setText("最近图片".equals(currentFolderName) ? "相机胶卷" : currentFolderName);
        galleryTip.setImageResource(R.drawable.gallery_up);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageFolderListActivity.this.finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageFolderListActivity.this.setResult(51);
                ImageFolderListActivity.this.finish();
            }
        });
        // Starts with no cursor; rows appear only after the loader delivers one.
        albumAdapter = new AlbumAdapter(this, null);
        mListView.setAdapter(albumAdapter);
        mListView.setOnItemClickListener(this);
        loadAlbums();
    }

    /**
     * initLoader reuses the loader with LOADER_ID if it already exists, such as after a
     * configuration change. It calls onCreateLoader only when none exists.
     */
    public void loadAlbums() {
        mLoaderManager.initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is cast to a Cursor and converted by Album.valueOf, then passed back
        // as an extra.
        Album album = Album.valueOf((Cursor) parent.getItemAtPosition(position));
        Intent intent = new Intent();
        intent.putExtra("current_album", album);
        setResult(-1, intent);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return AlbumLoader.newInstance(this, selectionSpec);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        albumAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing the cursor stops the adapter from reading a cursor the loader is about to
        // close.
        albumAdapter.swapCursor(null);
    }
}
