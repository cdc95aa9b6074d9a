/*
 * Runs the photo-frame editing screen. It shows the bitmap left by FilterApplyActivity and lets
 * the user place a frame image, stickers and rendered text over it inside mainFrame, adjust
 * brightness, and save the composed result. onCreate builds the colour palette and the sticker and
 * font asset lists once. Each bottom-bar tap in onClick then builds a dialog or panel from those
 * lists, and picks come back through handler objects and the two sticker callbacks. Every overlay
 * added to mainFrame gets a positive random id kept in addedViewIds, which hideControls and the
 * remove callbacks use to find it again. Saving snapshots mainFrame on the UI thread, writes it in
 * SaveImageTask, opens the share screen and shows an interstitial requested at start-up.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import adcore.AdLoadError;
import adcore.AdRequestSpec;

import adinterstitial.InterstitialAdHandle;
import adinterstitial.InterstitialLoadCallback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appstate.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import imagesticker.ImageStickerBase;
import imagesticker.ImageStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import handler.FontSelectHandler;

import model.ColorItem;
import model.FontItem;
import model.FrameItem;
import model.StickerItem;

import storage.PhotoPathList;

import textsticker.TextStickerBase;
import textsticker.TextStickerView;

import touch.ImageTouchListener;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.adapter.ColorListAdapter;
import xyz.mu.animal.photo_frame.frame.adapter.FontListAdapter;
import xyz.mu.animal.photo_frame.frame.adapter.FramesListAdapter;
import xyz.mu.animal.photo_frame.frame.adapter.StickerListAdapter;

public class FrameEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The views below are filled by ButterKnife.bind in onCreate, so they are null until
     * setContentView and that call have both run.
     */
    @BindView(R.id.flGalleryImg)
    ImageView flGalleryImg;
    @BindView(R.id.imgBack1)
    ImageView imgBack1;
    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;
    @BindView(R.id.sbBrightness)
    SeekBar sbBrightness;
    @BindView(R.id.lyFrames)
    LinearLayout lyFrames;
    @BindView(R.id.lyBrightness)
    LinearLayout lyBrightness;
    @BindView(R.id.lySave)
    LinearLayout lySave;
    @BindView(R.id.lySticker)
    LinearLayout lySticker;
    @BindView(R.id.lyText)
    LinearLayout lyText;
    @BindView(R.id.lyBright)
    LinearLayout lyBright;
    @BindView(R.id.flFrame)
    ImageView flFrame;

    /**
     * The recycler, layout and input fields from here to textInput are looked up from whichever
     * dialog onClick built last. They stay null until the matching dialog has been opened, and
     * setupColorList, showTab and textCallback use them as they stand.
     */
    public RecyclerView stickerRecycler;
    public RecyclerView frameRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView textRecycler;
    public LinearLayout alignLeftLayout;
    public LinearLayout alignCenterLayout;
    public LinearLayout alignRightLayout;
    public LinearLayout alignLayout;
    public LinearLayout alignmentLayout;
    public LinearLayout colorLayout;
    public LinearLayout fontStyleLayout;
    public LinearLayout finalDoneLayout;
    public LinearLayout textCloseLayout;
    public EditText textInput;
    /**
     * Holds the most recently built frame, text or sticker dialog. Each of those taps replaces it,
     * so lyTextClose, lyFinalDone and onEditTextClick act on whichever one was created last.
     */
    public Dialog dialog;
    /**
     * Created from PhotoPathList.rootPath in onCreate; SaveImageTask writes its JPEG inside this
     * folder.
     */
    public File saveDir;
    /**
     * Rebuilt from the frame assets on every frames tap, then copied into the adapter's own list.
     */
    public final ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * Only the brightness tap changes this count, and its parity alone decides the slider's state:
     * odd shows it, even hides it.
     */
    public int brightnessToggleCount = 0;
    public int tempCounter;
    /**
     * A 4x5 colour matrix in row-major order that starts as the identity. Indices 0, 6, 12 and 18
     * scale red, green, blue and alpha by 1. Indices 4, 9 and 14 are the red, green and blue
     * offsets that the brightness slider overwrites.
     */
    public final float[] colorMatrix = new float[]{1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f};
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * Ids of the sticker and text overlays added to mainFrame. hideControls walks this list, and
     * the remove callbacks drop ids from it.
     */
    public final ArrayList<Integer> addedViewIds = new ArrayList<>();
    /**
     * Replaced in onCreate by the fixed palette, then handed to colorAdapter each time the colour
     * tab opens.
     */
    public ArrayList<ColorItem> colorItems = new ArrayList<>();
    public final ArrayList<FontItem> fontItems = new ArrayList<>();
    /**
     * Set from mainFrame's drawing cache in the save dialog, then read by
     * SaveImageTask.doInBackground when the JPEG is written.
     */
    public static Bitmap sharedBitmap;
    public ProgressDialog progressDialog;
    /**
     * Absolute path of the last saved JPEG, or null after a failed write. onPostExecute checks it
     * before opening the share screen.
     */
    public String savedPath;
    /**
     * The text sticker currently being edited; textCallback and the alignment buttons act on it.
     */
    public TextStickerView dataHolder;
    public FramesListAdapter framesAdapter;
    public StickerListAdapter stickerAdapter;
    public ColorListAdapter colorAdapter;
    public FontListAdapter fontAdapter;
    /**
     * Null until an interstitial loads, and set back to null if a load fails.
     */
    public InterstitialAdHandle interstitialAd;


    /**
     * Requests one interstitial unless one is already held. The ad unit id comes from the
     * admob_int string resource. On success the handle is stored and given a content callback. On
     * failure the field is reset, so the early return does not block a later request.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null)
            return;

        AdRequestSpec.Builder adRequestBuilder = new AdRequestSpec.Builder();
        AdRequestSpec adRequest = new AdRequestSpec(adRequestBuilder);
        InterstitialAdHandle.load(this, getResources().getString(R.string.admob_int), adRequest, new AdCallback(this) {
            @Override
            public final void onLoaded(Object loadedAd) {
                // The loader reports the ad as a plain Object, so it is cast back to the handle
                // type before it is stored.
                InterstitialAdHandle interstitial = (InterstitialAdHandle) loadedAd;
                interstitialAd = interstitial;
                interstitial.setContentCallback(new FrameEditAdListener(this));
            }

            @Override 
            public final void onFailedToLoad(AdLoadError error) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Builds everything the tabs later read: the colour palette, touch handling on the photo,
     * click wiring for the bottom bar, the save folder, and the sticker and font asset lists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before ButterKnife.bind below, because binding looks the annotated ids up
        // in the inflated layout.
        setContentView(R.layout.activity_frame_photo_edit);
        loadInterstitialAd();

        // Hides the status bar for this window while the editor is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this, getWindow().getDecorView());
        // The palette offered by the text colour tab, listed in groups of eight shades.
        // setupColorList shows it in a six-column grid.
        ArrayList<ColorItem> list = new ArrayList<>();
        list.add(new ColorItem("#B71C1C"));
        list.add(new ColorItem("#C62828"));
        list.add(new ColorItem("#D32F2F"));
        list.add(new ColorItem("#E53935"));
        list.add(new ColorItem("#F44336"));
        list.add(new ColorItem("#EF5350"));
        list.add(new ColorItem("#E57373"));
        list.add(new ColorItem("#EF9A9A"));
        list.add(new ColorItem("#880E4F"));
        list.add(new ColorItem("#AD1457"));
        list.add(new ColorItem("#C2185B"));
        list.add(new ColorItem("#D81B60"));
        list.add(new ColorItem("#E91E63"));
        list.add(new ColorItem("#EC407A"));
        list.add(new ColorItem("#F06292"));
        list.add(new ColorItem("#F48FB1"));
        list.add(new ColorItem("#4A148C"));
        list.add(new ColorItem("#6A1B9A"));
        list.add(new ColorItem("#7B1FA2"));
        list.add(new ColorItem("#8E24AA"));
        list.add(new ColorItem("#9C27B0"));
        list.add(new ColorItem("#AB47BC"));
        list.add(new ColorItem("#BA68C8"));
        list.add(new ColorItem("#CE93D8"));
        list.add(new ColorItem("#311B92"));
        list.add(new ColorItem("#4527A0"));
        list.add(new ColorItem("#512DA8"));
        list.add(new ColorItem("#5E35B1"));
        list.add(new ColorItem("#673AB7"));
        list.add(new ColorItem("#7E57C2"));
        list.add(new ColorItem("#9575CD"));
        list.add(new ColorItem("#B39DDB"));
        list.add(new ColorItem("#1A237E"));
        list.add(new ColorItem("#283593"));
        list.add(new ColorItem("#303F9F"));
        list.add(new ColorItem("#3949AB"));
        list.add(new ColorItem("#3F51B5"));
        list.add(new ColorItem("#5C6BC0"));
        list.add(new ColorItem("#7986CB"));
        list.add(new ColorItem("#9FA8DA"));
        list.add(new ColorItem("#0D47A1"));
        list.add(new ColorItem("#1565C0"));
        list.add(new ColorItem("#1976D2"));
        list.add(new ColorItem("#1E88E5"));
        list.add(new ColorItem("#2196F3"));
        list.add(new ColorItem("#42A5F5"));
        list.add(new ColorItem("#64B5F6"));
        list.add(new ColorItem("#90CAF9"));
        list.add(new ColorItem("#01579B"));
        list.add(new ColorItem("#0277BD"));
        list.add(new ColorItem("#0288D1"));
        list.add(new ColorItem("#039BE5"));
        list.add(new ColorItem("#03A9F4"));
        list.add(new ColorItem("#29B6F6"));
        list.add(new ColorItem("#4FC3F7"));
        list.add(new ColorItem("#81D4FA"));
        list.add(new ColorItem("#006064"));
        list.add(new ColorItem("#00838F"));
        list.add(new ColorItem("#0097A7"));
        list.add(new ColorItem("#00ACC1"));
        list.add(new ColorItem("#00BCD4"));
        list.add(new ColorItem("#26C6DA"));
        list.add(new ColorItem("#4DD0E1"));
        list.add(new ColorItem("#80DEEA"));
        list.add(new ColorItem("#004D40"));
        list.add(new ColorItem("#00695C"));
        list.add(new ColorItem("#00796B"));
        list.add(new ColorItem("#00897B"));
        list.add(new ColorItem("#009688"));
        list.add(new ColorItem("#26A69A"));
        list.add(new ColorItem("#4DB6AC"));
        list.add(new ColorItem("#80CBC4"));
        list.add(new ColorItem("#1B5E20"));
        list.add(new ColorItem("#2E7D32"));
        list.add(new ColorItem("#388E3C"));
        list.add(new ColorItem("#43A047"));
        list.add(new ColorItem("#4CAF50"));
        list.add(new ColorItem("#66BB6A"));
        list.add(new ColorItem("#81C784"));
        list.add(new ColorItem("#A5D6A7"));
        list.add(new ColorItem("#33691E"));
        list.add(new ColorItem("#558B2F"));
        list.add(new ColorItem("#689F38"));
        list.add(new ColorItem("#7CB342"));
        list.add(new ColorItem("#8BC34A"));
        list.add(new ColorItem("#9CCC65"));
        list.add(new ColorItem("#AED581"));
        list.add(new ColorItem("#C5E1A5"));
        list.add(new ColorItem("#827717"));
        list.add(new ColorItem("#9E9D24"));
        list.add(new ColorItem("#AFB42B"));
        list.add(new ColorItem("#C0CA33"));
        list.add(new ColorItem("#CDDC39"));
        list.add(new ColorItem("#D4E157"));
        list.add(new ColorItem("#DCE775"));
        list.add(new ColorItem("#E6EE9C"));
        list.add(new ColorItem("#F57F17"));
        list.add(new ColorItem("#F9A825"));
        list.add(new ColorItem("#FBC02D"));
        list.add(new ColorItem("#FDD835"));
        list.add(new ColorItem("#FFEB3B"));
        list.add(new ColorItem("#FFEE58"));
        list.add(new ColorItem("#FFF176"));
        list.add(new ColorItem("#FFF59D"));
        list.add(new ColorItem("#FF6F00"));
        list.add(new ColorItem("#FF8F00"));
        list.add(new ColorItem("#FFA000"));
        list.add(new ColorItem("#FFB300"));
        list.add(new ColorItem("#FFC107"));
        list.add(new ColorItem("#FFCA28"));
        list.add(new ColorItem("#FFD54F"));
        list.add(new ColorItem("#FFE082"));
        list.add(new ColorItem("#E65100"));
        list.add(new ColorItem("#EF6C00"));
        list.add(new ColorItem("#F57C00"));
        list.add(new ColorItem("#FB8C00"));
        list.add(new ColorItem("#FF9800"));
        list.add(new ColorItem("#FFA726"));
        list.add(new ColorItem("#FFB74D"));
        list.add(new ColorItem("#FFCC80"));
        list.add(new ColorItem("#BF360C"));
        list.add(new ColorItem("#D84315"));
        list.add(new ColorItem("#E64A19"));
        list.add(new ColorItem("#F4511E"));
        list.add(new ColorItem("#FF5722"));
        list.add(new ColorItem("#FF7043"));
        list.add(new ColorItem("#FF8A65"));
        list.add(new ColorItem("#FFAB91"));
        list.add(new ColorItem("#3E2723"));
        list.add(new ColorItem("#4E342E"));
        list.add(new ColorItem("#5D4037"));
        list.add(new ColorItem("#6D4C41"));
        list.add(new ColorItem("#795548"));
        list.add(new ColorItem("#8D6E63"));
        list.add(new ColorItem("#A1887F"));
        list.add(new ColorItem("#BCAAA4"));
        colorItems = list;
        // Tapping the bare frame area only hides the overlay controls.
        mainFrame.setOnClickListener(this);
        // The image to edit is read from FilterApplyActivity's static field, so that screen must
        // set it before this one starts.
        Bitmap bitmap = FilterApplyActivity.filteredBitmap;
        flGalleryImg.setImageBitmap(bitmap);
        // Touches on the photo go to ImageTouchListener, which reports through a FrameEditHandler
        // that holds this activity.
        ImageTouchListener touchListener = new ImageTouchListener();
        touchListener.callback = new FrameEditHandler(this);
        flGalleryImg.setOnTouchListener(touchListener);
        lyFrames.setOnClickListener(this);
        lyBrightness.setOnClickListener(this);
        lySave.setOnClickListener(this);
        lySticker.setOnClickListener(this);
        lyText.setOnClickListener(this);
        imgBack1.setOnClickListener(this);
        // Creates the save folder along with any missing parents; an existing folder is left as it
        // is.
        String rootPath = PhotoPathList.rootPath;
        saveDir = new File(rootPath);
        saveDir.mkdirs();
        // Sticker paths relative to the assets root, in the form sticker1/name, kept in natural
        // order.
        ArrayList arrayList = new ArrayList();
        // Starts as an empty array, so an IOException from the asset listing leaves zero stickers
        // rather than a failure in the loop.
        String[] list2 = new String[0];
        try {
            list2 = this.getResources().getAssets().list("sticker1");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting with NaturalOrderComparator puts numbered names in numeric order. For example
        // sticker2 comes before sticker10, where plain string order would put sticker10 first.
        Arrays.sort(list2, new NaturalOrderComparator());
        if (list2 != null) {
            for (int i = 0; i < list2.length; i++) {
                String str = "sticker1/" + list2[i];
                arrayList.add(new StickerItem(str));
            }
        }
        stickerItems = arrayList;
        // Font paths in the form font/name, in the order the asset listing returns them; unlike
        // the stickers they are not sorted. An IOException leaves the list empty.
        String[] fontNames = new String[0];
        try {
            fontNames = this.getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < fontNames.length; i++) {
            String path = "font/" + fontNames[i];
            fontItems.add(new FontItem(path));
        }
    }


    /**
     * Shows one panel of the text dialog and hides the other two. INVISIBLE keeps their space in
     * the layout, unlike GONE. All three arguments must be non-null, which holds only after the
     * text dialog has been built.
     */
    public static void showTab(ViewGroup viewToShow, RecyclerView recyclerToHide, ViewGroup viewToHide) {
        viewToShow.setVisibility(View.VISIBLE);
        recyclerToHide.setVisibility(View.INVISIBLE);
        viewToHide.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a fresh colour adapter wired to a ColorSelectHandler for this activity and shows it
     * in a six-column grid. colorRecycler must already come from the text dialog, so this works
     * only after the text tab has been built.
     */
    public final void setupColorList() {
        colorAdapter = new ColorListAdapter(new ColorSelectHandler(this));

        colorRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        colorRecycler.setItemAnimator(new DefaultItemAnimator());
        colorRecycler.setAdapter(colorAdapter);
    }


    /**
     * Central click handler for the bottom bar and for the text dialog's sub-tabs, which are wired
     * to this same method when that dialog is built. Most branches first call hideControls, so no
     * overlay keeps its handles while another tool is in use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainFrame:
                hideControls();
                break;
            case R.id.lyBrightness:
                hideControls();
                // For example, the first tap makes the count 1 and shows the slider; the second
                // makes it 2 and hides it again.
                brightnessToggleCount++;
                if (brightnessToggleCount % 2 == 0) {
                    lyBright.setVisibility(View.GONE);
                    sbBrightness.setVisibility(View.GONE);
                } else {
                    lyBright.setVisibility(View.VISIBLE);
                    sbBrightness.setVisibility(View.VISIBLE);
                }
                // A new listener replaces the previous one on every tap. It edits the shared
                // colorMatrix in place and builds a new filter from it on each change.
                sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // offset the red, green and blue channels by the progress value
                        int brightness = progress;
                        // For example, progress 40 turns a grey pixel of 100,100,100 into
                        // 140,140,140. ColorMatrix results are clamped to 0..255, so bright areas
                        // saturate at white, and alpha is untouched.
                        colorMatrix[4] = brightness;
                        colorMatrix[9] = brightness;
                        colorMatrix[14] = brightness;
                        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        flGalleryImg.setColorFilter(colorMatrixColorFilter);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                break;
            case R.id.lyFrames:
                hideControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                // Cleared first, so repeated opens rebuild the list instead of appending
                // duplicates.
                frameItems.clear();
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_frame_list);
                // The frame grid lives inside this dialog, so the recycler is looked up from the
                // dialog rather than bound with the activity views.
                frameRecycler = dialog.findViewById(R.id.recFrame);
                ((LinearLayout) dialog.findViewById(R.id.lyFramesClose)).setOnClickListener(view -> FrameEditActivity.this.dialog.cancel());
                FrameSelectHandler handler = new FrameSelectHandler(this);
                framesAdapter = new FramesListAdapter(this, handler);
                String[] frameAssets = new String[0];
                try {
                    // An IOException leaves frameAssets empty, and the dialog then opens with no
                    // frames.
                    frameAssets = this.getResources().getAssets().list("framesss");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < frameAssets.length; i++) {
                    String framePath = "file:///android_asset/framesss/" + frameAssets[i];
                    frameItems.add(new FrameItem(framePath));
                }
                frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                frameRecycler.setItemAnimator(new DefaultItemAnimator());
                frameRecycler.setAdapter(framesAdapter);
                // The adapter's own list is cleared and refilled from frameItems, then
                // notifyDataSetChanged redraws the grid.
                ArrayList<FrameItem> frameAdapterItems = framesAdapter.frames;
                try {
                    frameAdapterItems.clear();
                    frameAdapterItems.addAll(frameItems);
                } catch (Exception e) {
                    // failures while replacing the list are ignored
                }
                framesAdapter.notifyDataSetChanged();
                Window frameDialogWindow = dialog.getWindow();
                // The dialog fills the screen over a transparent window background.
                frameDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                frameDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
            // Belongs to the text dialog: colorAdapter, colorRecycler, textRecycler and
            // alignmentLayout are set only once the text tab has been built.
            case R.id.lyColor:
                hideControls();
                colorAdapter.setColors(colorItems);
                showTab(colorRecycler, textRecycler, alignmentLayout);
                break;
            case R.id.lyText:
                hideControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                // The text dialog is rebuilt on every tap, so every panel field below is replaced
                // with views from the new dialog.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_text_list);
                alignLeftLayout = dialog.findViewById(R.id.cvAlignLeft);
                alignCenterLayout = dialog.findViewById(R.id.cvAlignCenter);
                alignRightLayout = dialog.findViewById(R.id.cvAlignRight);
                alignLayout = dialog.findViewById(R.id.lyAlign);
                textInput = dialog.findViewById(R.id.edtText);
                alignmentLayout = dialog.findViewById(R.id.lyAlignment);
                colorRecycler = dialog.findViewById(R.id.recColor);
                textRecycler = dialog.findViewById(R.id.recText);
                colorLayout = dialog.findViewById(R.id.lyColor);
                fontStyleLayout = dialog.findViewById(R.id.lyFontStyle);
                finalDoneLayout = dialog.findViewById(R.id.lyFinalDone);
                textCloseLayout = dialog.findViewById(R.id.lyTextClose);
                // The sub-tabs report to onClick, which tells them apart by view id.
                colorLayout.setOnClickListener(this);
                alignLayout.setOnClickListener(this);
                fontStyleLayout.setOnClickListener(this);
                finalDoneLayout.setOnClickListener(this);
                textCloseLayout.setOnClickListener(this);
                setupColorList();
                // Font picks are routed through FontSelectHandler, which holds this activity.
                FontSelectHandler fontHandler = new FontSelectHandler(this);
                fontAdapter = new FontListAdapter(this, fontHandler);
                textRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                textRecycler.setItemAnimator(new DefaultItemAnimator());
                textRecycler.setAdapter(fontAdapter);
                Window textDialogWindow = dialog.getWindow();
                textDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Unlike the frames dialog, this one sits on an opaque white background.
                textDialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                dialog.show();
                // The dialog opens on the colour tab with the palette loaded.
                setupColorList();
                colorAdapter.setColors(colorItems);
                showTab(colorRecycler, textRecycler, alignmentLayout);
                break;
            case R.id.lyAlign:
                hideControls();
                // The three alignment buttons get new listeners each time this tab opens.
                showTab(alignmentLayout, textRecycler, colorRecycler);
                // dataHolder is assigned in onEditTextClick and on each sticker pick, so alignment
                // applies to the sticker last opened or added. Before either there is none.
                alignLeftLayout.setOnClickListener(view -> { if (dataHolder != null) dataHolder.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START); });
                alignCenterLayout.setOnClickListener(view -> { if (dataHolder != null) dataHolder.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER); });
                alignRightLayout.setOnClickListener(view -> { if (dataHolder != null) dataHolder.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END); });
                break;
            case R.id.lyFontStyle:
                hideControls();
                // Refills the font adapter from fontItems on every open, clearing first so fonts
                // are not listed twice.
                ArrayList<FontItem> fontAdapterItems = fontAdapter.fonts;
                try {
                    fontAdapterItems.clear();
                    fontAdapterItems.addAll(fontItems);
                } catch (Exception e) {
                    // failures while replacing the list are ignored
                }
                fontAdapter.notifyDataSetChanged();
                showTab(textRecycler, colorRecycler, alignmentLayout);
                break;
            case R.id.lyFinalDone:
                // Turns the typed text into an image overlay: the EditText is drawn into a bitmap,
                // trimmed to its opaque pixels and added to mainFrame as an ImageStickerView.
                String text = textInput.getText().toString();
                // An empty or blank text returns early, leaving the dialog open and the controls
                // unchanged.
                if (text.trim().isEmpty()) {
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideControls();
                // The cursor is hidden first so it is not captured in the drawing-cache snapshot.
                textInput.setCursorVisible(false);
                textInput.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(textInput.getDrawingCache());
                bitmap.setConfig(Bitmap.Config.ARGB_8888);
                textInput.setDrawingCacheEnabled(false);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // left and top shrink to the first opaque column and row. right and bottom shrink
                // to width - x - 1 and height - y - 1 of the last opaque column and row.
                int left = width;
                int right = width;
                int top = height;
                int bottom = height;

                // find the margins around the non-transparent pixels to crop the text image
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Each pixel is read with getPixel, so the scan makes width times height
                        // calls on the UI thread.
                        int pixel = bitmap.getPixel(x, y);
                        if (pixel != Color.TRANSPARENT) {
                            if (x < left)
                                left = x;
                            if (width - x - 1 < right)
                                right = width - x - 1;
                            if (y < top)
                                top = y;
                            if (height - y - 1 < bottom)
                                bottom = height - y - 1;
                        }
                    }
                }
                // For example, width 10 with opaque pixels only in columns 2 to 6 gives left 2 and
                // right 10 - 6 - 1 = 3. The crop is then 10 - 2 - 3 = 5 columns wide, exactly
                // columns 2 to 6; rows work the same way with top and bottom.
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);
                // The image sticker reports touches and removal through stickerCallback.
                ImageStickerBase.Callback stickerCallback = this.stickerCallback;
                ImageStickerView itemData = new ImageStickerView(this, stickerCallback);
                itemData.setImageBitmap(croppedBitmap);
                int id = new Random().nextInt();
                // keep the view id positive
                if (id < 0)
                    id = -id;
                // The id lets mainFrame.findViewById locate this overlay again. Recording it in
                // addedViewIds lets hideControls and the remove callback reach it. For example, a
                // nextInt of -42 becomes id 42.
                itemData.setId(id);
                addedViewIds.add(id);
                // Tapping the overlay brings its handles back.
                itemData.setOnClickListener(view -> itemData.setControlItemsHidden(false));
                mainFrame.addView(itemData);
                // The dialog closes only after the overlay has been added to mainFrame.
                dialog.cancel();
                break;
            case R.id.lySave:
                hideControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                // Asks for confirmation first. Only SAVE continues; CANCEL just closes the alert.
                AlertDialog.Builder saveDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
                saveDialog.setTitle("Save?");
                saveDialog.setMessage("Are you sure want to save this file?");
                saveDialog.setCancelable(false);
                DialogInterface.OnClickListener saveClickListener = (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    View mainFrameView = mainFrame;
                    // The snapshot is taken here on the UI thread, so the background task only has
                    // to compress an already captured bitmap.
                    mainFrameView.setDrawingCacheEnabled(true);
                    mainFrameView.buildDrawingCache();
                    sharedBitmap = mainFrameView.getDrawingCache();
                    new SaveImageTask().execute();
                };
                saveDialog.setPositiveButton("SAVE", saveClickListener);
                saveDialog.setNegativeButton("CANCEL", null);
                saveDialog.create().show();
                break;
            case R.id.lySticker:
                hideControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                // The sticker dialog is also rebuilt on each tap, replacing the shared dialog
                // field.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_sticker_list);
                stickerRecycler = dialog.findViewById(R.id.recSticker);
                ((LinearLayout) dialog.findViewById(R.id.lyClose)).setOnClickListener(view -> dialog.cancel());
                StickerSelectHandler stickerHandler = new StickerSelectHandler(this);
                stickerAdapter = new StickerListAdapter(this, stickerHandler);
                // Stickers are shown four per row.
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 4));
                stickerRecycler.setItemAnimator(new DefaultItemAnimator());
                stickerRecycler.setAdapter(stickerAdapter);
                // The same clear-and-refill as for frames, this time using the naturally sorted
                // stickerItems from onCreate.
                ArrayList<StickerItem> stickerAdapterItems = stickerAdapter.stickers;
                try {
                    stickerAdapterItems.clear();
                    stickerAdapterItems.addAll(stickerItems);
                } catch (Exception e) {
                    // failures while replacing the list are ignored
                }
                stickerAdapter.notifyDataSetChanged();
                Window stickerDialogWindow = dialog.getWindow();
                stickerDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                stickerDialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                dialog.show();
                break;
            case R.id.lyTextClose:
                dialog.dismiss();
                break;
            case R.id.imgBack1:
                // The back arrow behaves like the system back button.
                onBackPressed();
                break;
        }
    }

    /**
     * Hides the handles of every overlay listed in addedViewIds. An id no longer found in
     * mainFrame yields null, which fails both instanceof checks and is skipped; other view types
     * are left alone.
     */
    public final void hideControls() {
        for (int i = 0; i < addedViewIds.size(); i++) {
            View view = mainFrame.findViewById(addedViewIds.get(i));
            if (view instanceof TextStickerView)
                ((TextStickerView) view).setControlItemsHidden(true);
            if (view instanceof ImageStickerView)
                ((ImageStickerView) view).setControlItemsHidden(true);
        }
    }

    /**
     * Receives events from text stickers: a layer being selected, a sticker being opened for
     * editing, and removal.
     */
    public final TextStickerBase.Callback textCallback = new TextStickerBase.Callback() {

        @Override 
        public void setOnTextLayerSelected(boolean selected) {
            if (selected) {
                colorLayout.setVisibility(View.VISIBLE);
                alignLayout.setVisibility(View.VISIBLE);
                fontStyleLayout.setVisibility(View.VISIBLE);
                finalDoneLayout.setVisibility(View.VISIBLE);
                textCloseLayout.setVisibility(View.GONE);
                textInput.setText(dataHolder.getText());
                showTab(alignmentLayout, textRecycler, colorRecycler);
            }
        }

        @Override 
        public void onEditTextClick(EditText editText, String currentText, int textId) {
            dataHolder = (TextStickerView) mainFrame.findViewById(textId);
            dataHolder.setControlItemsHidden(false);
            textInput.setText(currentText);
            // A watcher is added on every call, and each keystroke pushes the whole input text
            // into dataHolder so the sticker updates live.
            textInput.addTextChangedListener(new TextWatcher() {
                @Override 
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override 
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    dataHolder.setText(textInput.getText().toString());
                }

                @Override 
                public void afterTextChanged(Editable editable) {
                }
            });
            textInput.setTypeface(editText.getTypeface());
            textInput.setTextColor(editText.getCurrentTextColor());
            textInput.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            dialog.show();
            colorLayout.setVisibility(View.GONE);
            fontStyleLayout.setVisibility(View.GONE);
            finalDoneLayout.setVisibility(View.GONE);
            alignLayout.setVisibility(View.GONE);
            textCloseLayout.setVisibility(View.VISIBLE);
            textRecycler.setVisibility(View.VISIBLE);
            // Rebuilds the colour adapter for the colour tab, which is hidden at this point.
            setupColorList();
        }

        @Override 
        public void onRemoveViewClick(int textId) {
            mainFrame.removeView(mainFrame.findViewById(textId));
            // Integer.valueOf makes this call remove(Object), deleting the id by value; passing
            // the plain int would select remove(int) and treat it as an index.
            addedViewIds.remove(Integer.valueOf(textId));
        }

        // Does the same as onRemoveViewClick: both the view and its id are dropped.
        @Override 
        public void onView(int textId) {
            mainFrame.removeView(mainFrame.findViewById(textId));
            addedViewIds.remove(Integer.valueOf(textId));
        }
    };


    /**
     * Receives events from image stickers, including the overlays made from text in lyFinalDone.
     */
    public final ImageStickerBase.Callback stickerCallback = new ImageStickerBase.Callback() {
        @Override
        public void onTouchCallback(ImageStickerView stickerView) {
            hideControls();
            stickerView.setControlItemsHidden(false);
        }

        @Override
        public void onRemoveViewClick(int stickerId) {
            mainFrame.removeView(mainFrame.findViewById(stickerId));
            addedViewIds.remove(Integer.valueOf(stickerId));
        }
    };

    /**
     * Writes sharedBitmap to a timestamped JPEG in saveDir, then opens the share screen and closes
     * this one. If the write fails, this screen stays and says so.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public final FrameEditActivity activity = FrameEditActivity.this;

        /**
         * Blocks the screen with a non-cancellable progress dialog while the file is written.
         */
        @Override
        public final void onPreExecute() {

            progressDialog = new ProgressDialog(FrameEditActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public final Void doInBackground(Void... params) {
            // The name is the current local time to the second, in the pattern above, followed by
            // .jpeg.
            String dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String MyOnlyCurrentDate = dateFormat + ".jpeg";
            // savedPath is built by plain concatenation with rootPath, while the file itself is
            // opened under saveDir, which was made from the same rootPath.
            savedPath = PhotoPathList.rootPath + MyOnlyCurrentDate;
            File file = new File(saveDir, MyOnlyCurrentDate);
            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fileOutputStream2 = new FileOutputStream(file)) {
                // Quality 100 asks the JPEG encoder for its highest quality setting.
                sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
                fileOutputStream2.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // No file was written, so there is nothing to share.
                savedPath = null;
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the UI thread after the write, so it can dismiss the progress dialog and
            // start the next screen.
            progressDialog.dismiss();
            if (savedPath == null) {
                Toast.makeText(FrameEditActivity.this, "Image Is Not Saved, Please Try Again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The share screen receives the saved path under urlshare, along with the frame and
            // frameactivity extras.
            Intent intent = new Intent(FrameEditActivity.this, ShareImageActivity.class);
            intent.putExtra("urlshare", savedPath);
            intent.putExtra("frame", "frame");
            intent.putExtra("frameactivity", new InstaFilterResultReceiver(this));
            startActivity(intent);
            // This screen finishes before the ad appears. The interstitial is shown on the
            // finishing activity right after the showing is recorded in AppPreferences.
            finish();
            if (interstitialAd != null) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.recordAdShown(FrameEditActivity.this);
                interstitialAd.show(FrameEditActivity.this);
            }
        }
    }

    /**
     * Orders names by their digit and non-digit runs, comparing the first differing
     * run numerically when both runs are numbers.
     */
    public final class NaturalOrderComparator implements Comparator<String> {

        /**
         * Splits the input into alternating runs of digits and non-digits using digitPattern. For
         * example, sticker12.png gives sticker, 12 and .png; an empty string gives no tokens.
         */
        public final ArrayList<String> tokenize(String input) {
            ArrayList<String> tokens = new ArrayList<>();
            Matcher matcher = digitPattern.matcher(input);
            while (matcher.find()) {
                tokens.add(matcher.group(1));
            }
            return tokens;
        }

        @Override
        public final int compare(String str1, String str2) {
            ArrayList<String> tokens1 = tokenize(str1);
            ArrayList<String> tokens2 = tokenize(str2);
            if (tokens1.size() == 0 || tokens1.size() != tokens2.size()) {

                return str1.compareTo(str2);
            }
            int index;
            // These keep the last compared pair after the loop, which is the first differing pair
            // when the loop breaks early.
            String token1 = "";
            String token2 = "";
            for (index = 0; index < tokens1.size(); index++) {
                token1 = tokens1.get(index);
                token2 = tokens2.get(index);
                if (!token1.equals(token2)) {
                    break;
                }
            }
            // Reaching the end means every token matched, so the names compare as equal.
            if (index == tokens1.size()) {
                return 0;
            }
            try {
                // Non-digit runs, and digit runs too long for an int, throw here and fall through
                // to the plain string comparison below.
                int int1 = Integer.parseInt(token1);
                int int2 = Integer.parseInt(token2);
                for (int i = index + 1; i < tokens1.size(); i++) {
                    String token3 = tokens1.get(i);
                    String token4 = tokens2.get(i);
                    if (!token3.equals(token4)) {
                        return str1.compareTo(str2);
                    }
                }
                // For example, s2.png against s10.png first differs at 2 versus 10, with .png
                // matching afterwards, so this returns -1.
                return int1 < int2 ? -1 : 1;
            } catch (NumberFormatException numberFormatException) {
                return str1.compareTo(str2);
            }
        }

    }

    /**
     * Captures each run of digits or of non-digits as group 1, so tokenize can list the runs in
     * order.
     */
    public final Pattern digitPattern = Pattern.compile("(\\d+|\\D+)");

    public interface Marker {}

    /**
     * The interstitial's load callback; FrameEditAdListener reaches this screen through activity.
     */
    public abstract static class AdCallback implements InterstitialLoadCallback {
        public final FrameEditActivity activity;

        /**
         * Package-private constructor; each subclass supplies onLoaded and onFailedToLoad.
         */
        AdCallback(FrameEditActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Colours the typed text; ColorClickListener reaches this screen through activity.
     */
    public static final class ColorSelectHandler implements ColorListAdapter.ColorSelectListener {
        public final FrameEditActivity activity;

        public ColorSelectHandler(FrameEditActivity activity) {
            this.activity = activity;
        }
    }

}
