/*
 * Start screen that lets the user pick an image through the system content picker, or open My
 * Creations. A picked image is decoded into the static PhotoPathList.selectedBitmap rather than
 * sent in the intent, and only then is the crop screen started with the "flag" extra set to
 * "frame".
 */
package xyz.mu.animal.photo_frame;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.InputStream;

import storage.PhotoPathList;
import xyz.mu.animal.photo_frame.frame.activity.ImageCropActivity;

/**
 * Start screen: pick a photo to frame, or open My Creations.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to tell the picker's reply from any other result.
     */
    public static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The save folder is in the shared pictures folder.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        findViewById(R.id.btnPickPhoto).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PHOTO);
        });
        findViewById(R.id.btnMyCreations).setOnClickListener(view ->
                startActivity(new Intent(this, OwnCreationListActivity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled picker or a reply with no data are ignored, so
        // no crop screen opens.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream; if opening or decoding throws, the method returns
        // before the crop screen is started.
        try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
            PhotoPathList.selectedBitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("flag", "frame");
        startActivity(intent);
    }
}
