package storage;

import android.graphics.Bitmap;
import android.os.Environment;

import java.util.ArrayList;

/**
 * What the screens hand each other: the picked photo, the save folder and the saved pictures.
 */
public final class PhotoPathList {
    /**
     * The saved JPEGs that My Creations lists, newest first.
     */
    public static final ArrayList<String> paths = new ArrayList<>();
    /**
     * The save folder, ending in "/": inside the external storage that the share screen's
     * FileProvider serves.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + Environment.DIRECTORY_PICTURES + "/Animal Photo Frame/";
    /**
     * The photo picked on the start screen, which the crop screen opens on.
     */
    public static Bitmap selectedBitmap;
}
