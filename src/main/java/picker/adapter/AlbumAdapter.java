/*
 * Binds the AlbumLoader rows to album list items. Each row is read through Album.valueOf, so the
 * cursor must carry that loader's column names.
 */
package picker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;
import com.quavanor.mobile.realtor.fdd_picturepicker.R;

import picker.model.Album;

/**
 * The album list: cover, name and image count of each album.
 */
public class AlbumAdapter extends CursorAdapter {

    public AlbumAdapter(Context context, Cursor cursor) {
        // Requery is off, so new data arrives only when the owner changes the cursor.
        super(context, cursor, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_picker_album, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.valueOf(cursor);
        ((TextView) view.findViewById(R.id.tv_album_name)).setText(album.getDisplayName());
        ((TextView) view.findViewById(R.id.tv_album_count)).setText(String.valueOf(album.getCount()));
        // The cover is the file path of the album's newest image, loaded by Glide.
        Glide.with(context).load(album.getCoverPath()).into((ImageView) view.findViewById(R.id.iv_album_cover));
    }
}
