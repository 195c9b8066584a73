/*
 * Queries MediaStore for external videos and shows their display names in a three-column grid
 * backed directly by the cursor. A tap reads that row's file path and returns it to the caller.
 * The cursor stays open while the grid uses it and is closed in onDestroy.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the videos on the device; a tap returns the chosen file's "path".
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        // _ID is queried because SimpleCursorAdapter needs an "_id" column, and DATE_ADDED DESC
        // puts the newest video first.
        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        gridView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME}, new int[]{android.R.id.text1}, 0));
        gridView.setOnItemClickListener(this);
        setContentView(gridView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions match cursor rows one to one, so moving to position selects the tapped
        // video.
        cursor.moveToPosition(position);
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
    }
}
