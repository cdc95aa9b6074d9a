/*
 * Lets the user crop a photo before it moves on. The crop view shows the source image scaled to
 * the screen, nine ratio buttons set its crop mode, two buttons rotate it, and save stores the
 * result in the static croppedBitmap. The launching intent's flag extra chooses both the source
 * and the exit: "blend" decodes a file path and returns RESULT_OK, while any other value uses
 * PhotoPathList.selectedBitmap and opens FilterApplyActivity. An interstitial ad is requested in
 * onCreate and shown over the filter screen on save, if one has loaded by then. Every button click
 * goes through the single onClick.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import ads.AdHelper;

import adcore.AdLoadError;
import adcore.AdRequestSpec;

import adinterstitial.InterstitialAdHandle;
import adinterstitial.InterstitialLoadCallback;

import storage.PhotoPathList;

import xyz.mu.animal.photo_frame.R;

public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the crop result stays reachable from any class after this activity finishes. It
     * stays null until the first save and is overwritten on each later save.
     */
    public static Bitmap croppedBitmap = null;
    public ImageView backButton;
    public ImageView saveButton;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;
    public ImageView freeIcon;
    public ImageView originalIcon;
    public ImageView ratio1x1Icon;
    public ImageView ratio3x4Icon;
    public ImageView ratio4x3Icon;
    public ImageView ratio4x6Icon;
    public ImageView ratio6x4Icon;
    public ImageView ratio16x9Icon;
    public ImageView ratio9x16Icon;
    public LinearLayout freeLayout;
    public LinearLayout originalLayout;
    public LinearLayout ratio1x1Layout;
    public LinearLayout ratio3x4Layout;
    public LinearLayout ratio4x3Layout;
    public LinearLayout ratio4x6Layout;
    public LinearLayout ratio6x4Layout;
    public LinearLayout ratio16x9Layout;
    public LinearLayout ratio9x16Layout;
    public TextView ratio1x1Text;
    public TextView ratio3x4Text;
    public TextView ratio4x3Text;
    public TextView ratio4x6Text;
    public TextView ratio6x4Text;
    public TextView ratio16x9Text;
    public TextView ratio9x16Text;
    public CropImageView cropImageView;
    public TextView freeText;
    public TextView originalText;
    /**
     * Starts as the bitmap chosen in onCreate and is then replaced by its screen-fitted copy,
     * which is the bitmap the crop view shows.
     */
    public Bitmap sourceBitmap;
    /**
     * Holds at most one loaded interstitial. Null means none is ready, which makes
     * loadInterstitialAd request one and makes save skip the ad.
     */
    public InterstitialAdHandle interstitialAd;

    public final void loadInterstitialAd() {
        // Returns early while a loaded ad is held, so no new request goes out while one is still
        // waiting to be shown.
        if (interstitialAd != null) {
            return;
        }
        AdRequestSpec adRequest = new AdRequestSpec(new AdRequestSpec.Builder());
        // The ad unit id comes from the admob_int string resource. The callback writes its result
        // back into this activity through ImageCropActivity.this.
        InterstitialAdHandle.load(this, getResources().getString(R.string.admob_int), adRequest, new AdCallback(this) {
            @Override
            public final void onLoaded(Object obj) {
                InterstitialAdHandle ad = (InterstitialAdHandle) obj;
                ImageCropActivity.this.interstitialAd = ad;
                // The content listener is given this callback rather than the activity, and
                // reaches the screen through the callback's activity field.
                ad.setContentCallback(new ImageCropAdListener(this));
            }

            @Override
            public final void onFailedToLoad(AdLoadError error) {
                // Leaves the field null after a failed load, so a later loadInterstitialAd call
                // will try again.
                ImageCropActivity.this.interstitialAd = null;
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // Rotation, save and back are handled at this level. Every other id falls through to
            // the nested switch of ratio buttons, and an id matching neither switch does nothing.
            switch (v.getId()) {
                case R.id.buttonRotateLeft:
                    this.cropImageView.rotateImage(-90);
                    break;
                case R.id.buttonRotateRight:
                    this.cropImageView.rotateImage(90);
                    break;
                case R.id.ivSave:
                    // Takes the crop as it currently stands, including any rotation and the chosen
                    // ratio, before deciding where to go next.
                    croppedBitmap = this.cropImageView.getCroppedBitmap();
                    // If the flag extra is missing, getStringExtra returns null and this call
                    // throws. The catch at the end prints the exception, so croppedBitmap is
                    // already set but the activity stays open.
                    if (getIntent().getStringExtra("flag").equalsIgnoreCase("blend")) {
                        // In blend mode the caller gets RESULT_OK with no extras; the crop reaches
                        // it only through croppedBitmap.
                        setResult(RESULT_OK);
                    } else {
                        Intent intent = new Intent(this, FilterApplyActivity.class);
                        // The receiver finishes this activity whenever FilterApplyActivity sends
                        // it any result, whatever the code or bundle.
                        intent.putExtra("cropactivity", new ResultReceiver(null) {
                            @Override // android.os.ResultReceiver
                            public final void onReceiveResult(int i, Bundle bundle) {
                                finish();
                            }
                        });
                        startActivity(intent);
                        // The filter screen is started first, so the interstitial, if one is
                        // loaded, appears on top of it. The AdHelper loading overlay is shown just
                        // before the ad.
                        if (this.interstitialAd != null) {
                            AdHelper.getInstance().showLoading(this);
                            this.interstitialAd.show(this);
                        }
                    }
                    // Runs on both the blend and the filter path, so this screen closes as soon as
                    // save gets this far.
                    finish();
                    break;
                case R.id.ivback:
                    onBackPressed();
                    break;
                default:
                    // Each ratio case first clears every highlight, then tints its own icon and
                    // label brightpink, then sets the crop mode. This order keeps exactly one
                    // option looking selected.
                    switch (v.getId()) {
                        case R.id.lll_16_9:
                            resetRatioColors();
                            this.ratio16x9Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio16x9Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                            break;
                        case R.id.lll_1_1:
                            resetRatioColors();
                            this.ratio1x1Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio1x1Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                            break;
                        case R.id.lll_3_4:
                            resetRatioColors();
                            this.ratio3x4Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio3x4Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                            break;
                        case R.id.lll_4_3:
                            resetRatioColors();
                            this.ratio4x3Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio4x3Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                            break;
                        case R.id.lll_4_6:
                            resetRatioColors();
                            this.ratio4x6Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio4x6Text.setTextColor(getResources().getColor(R.color.brightpink));
                            // The 4:6 and 6:4 ratios are set as a custom ratio, width first,
                            // rather than through a CropMode constant.
                            this.cropImageView.setCustomRatio(4, 6);
                            break;
                        case R.id.lll_6_4:
                            resetRatioColors();
                            this.ratio6x4Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio6x4Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCustomRatio(6, 4);
                            break;
                        case R.id.lll_9_16:
                            resetRatioColors();
                            this.ratio9x16Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.ratio9x16Text.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                            break;
                        case R.id.lll_Original:
                            resetRatioColors();
                            this.originalIcon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.originalText.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                            break;
                        case R.id.lll_free:
                            resetRatioColors();
                            this.freeIcon.setColorFilter(getResources().getColor(R.color.brightpink));
                            this.freeText.setTextColor(getResources().getColor(R.color.brightpink));
                            this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                            break;
                    }
            }
        } catch (Exception e) {
            // Any failure in this click, such as a null flag extra, is only printed; steps already
            // completed in this click are not undone.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);
        // The ad is requested before any views are looked up, which gives it the whole crop
        // session to load before save.
        loadInterstitialAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        this.freeLayout = (LinearLayout) findViewById(R.id.lll_free);
        this.originalLayout = (LinearLayout) findViewById(R.id.lll_Original);
        this.ratio1x1Layout = (LinearLayout) findViewById(R.id.lll_1_1);
        this.ratio3x4Layout = (LinearLayout) findViewById(R.id.lll_3_4);
        this.ratio4x3Layout = (LinearLayout) findViewById(R.id.lll_4_3);
        this.ratio4x6Layout = (LinearLayout) findViewById(R.id.lll_4_6);
        this.ratio6x4Layout = (LinearLayout) findViewById(R.id.lll_6_4);
        this.ratio9x16Layout = (LinearLayout) findViewById(R.id.lll_9_16);
        this.ratio16x9Layout = (LinearLayout) findViewById(R.id.lll_16_9);
        this.freeIcon = (ImageView) findViewById(R.id.ll_free);
        this.originalIcon = (ImageView) findViewById(R.id.ll_Original);
        this.ratio1x1Icon = (ImageView) findViewById(R.id.ll_1_1);
        this.ratio3x4Icon = (ImageView) findViewById(R.id.ll_3_4);
        this.ratio4x3Icon = (ImageView) findViewById(R.id.ll_4_3);
        this.ratio4x6Icon = (ImageView) findViewById(R.id.ll_4_6);
        this.ratio6x4Icon = (ImageView) findViewById(R.id.ll_6_4);
        this.ratio9x16Icon = (ImageView) findViewById(R.id.ll_9_16);
        this.ratio16x9Icon = (ImageView) findViewById(R.id.ll_16_9);
        this.freeText = (TextView) findViewById(R.id.tv_free);
        this.originalText = (TextView) findViewById(R.id.tv_Original);
        this.ratio1x1Text = (TextView) findViewById(R.id.tv_1_1);
        this.ratio3x4Text = (TextView) findViewById(R.id.tv_3_4);
        this.ratio4x3Text = (TextView) findViewById(R.id.tv_4_3);
        this.ratio4x6Text = (TextView) findViewById(R.id.tv_4_6);
        this.ratio6x4Text = (TextView) findViewById(R.id.tv_6_4);
        this.ratio9x16Text = (TextView) findViewById(R.id.tv_9_16);
        this.ratio16x9Text = (TextView) findViewById(R.id.tv_16_9);
        // Free is the starting selection, matching the FREE mode set on the crop view a few lines
        // below.
        try {
            resetRatioColors();
            this.freeIcon.setColorFilter(getResources().getColor(R.color.brightpink));
            this.freeText.setTextColor(getResources().getColor(R.color.brightpink));
            this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
            this.saveButton = (ImageView) findViewById(R.id.ivSave);
            this.backButton = (ImageView) findViewById(R.id.ivback);
            this.rotateLeftButton = (ImageView) findViewById(R.id.buttonRotateLeft);
            this.rotateRightButton = (ImageView) findViewById(R.id.buttonRotateRight);
            // In blend mode the uri extra is treated as a file path and decoded at full size;
            // otherwise the bitmap already held in PhotoPathList is used. If either source yields
            // null, getWidth below throws, the catch prints it, and no click listeners are
            // attached.
            this.sourceBitmap = getIntent().getStringExtra("flag").equalsIgnoreCase("blend") ? BitmapFactory.decodeFile(getIntent().getStringExtra("uri")) : PhotoPathList.selectedBitmap;
            Bitmap bitmap = this.sourceBitmap;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Sizes are floats so the ratio divisions below keep their fractions.
            float screenWidth = displayMetrics.widthPixels;
            float screenHeight = displayMetrics.heightPixels;
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float aspectRatio = width / height;
            float inverseRatio = height / width;
            // Fit the bitmap to the screen while keeping its aspect ratio
            if (width > screenWidth || !(height > screenHeight) && (aspectRatio > 0.75f || !(inverseRatio > 1.5f))) {
                // Fits the image to the screen width, with height following the image's ratio. On
                // a 1080x1920 screen, a 2000x1000 image becomes 1080x540. A 600x800 image, with
                // ratios exactly 0.75 and about 1.33, trips neither ratio test and becomes
                // 1080x1440.
                screenHeight = screenWidth * inverseRatio;
            } else {
                // Fits the image to the screen height instead; this branch covers images taller
                // than the screen and narrower ones whose height/width exceeds 1.5. On a 1080x1920
                // screen, an 800x2000 image becomes 768x1920 and a 400x800 image becomes 960x1920.
                screenWidth = screenHeight * aspectRatio;
            }
            // The float sizes are cut to ints. Images smaller than the screen are enlarged too,
            // and with filtering off the scaled pixels are not smoothed.
            this.sourceBitmap = Bitmap.createScaledBitmap(bitmap, (int) screenWidth, (int) screenHeight, false);
            // Sets the image only when the view holds none, so a bitmap already in the crop view
            // is not replaced.
            if (this.cropImageView.getImageBitmap() == null) {
                this.cropImageView.setImageBitmap(this.sourceBitmap);
            }
            // Listeners are attached only after the image is ready; if anything above throws,
            // every button stays inert.
            this.freeLayout.setOnClickListener(this);
            this.originalLayout.setOnClickListener(this);
            this.ratio1x1Layout.setOnClickListener(this);
            this.ratio3x4Layout.setOnClickListener(this);
            this.ratio4x3Layout.setOnClickListener(this);
            this.ratio4x6Layout.setOnClickListener(this);
            this.ratio6x4Layout.setOnClickListener(this);
            this.ratio9x16Layout.setOnClickListener(this);
            this.ratio16x9Layout.setOnClickListener(this);
            this.saveButton.setOnClickListener(this);
            this.backButton.setOnClickListener(this);
            this.rotateLeftButton.setOnClickListener(this);
            this.rotateRightButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Removes the tint from all nine ratio icons and turns all nine labels white. Callers then
     * highlight a single option, so this must run first or two options would show as selected.
     */
    public final void resetRatioColors() {
        this.freeIcon.setColorFilter(null);
        this.originalIcon.setColorFilter(null);
        this.ratio1x1Icon.setColorFilter(null);
        this.ratio3x4Icon.setColorFilter(null);
        this.ratio4x3Icon.setColorFilter(null);
        this.ratio4x6Icon.setColorFilter(null);
        this.ratio6x4Icon.setColorFilter(null);
        this.ratio9x16Icon.setColorFilter(null);
        this.ratio16x9Icon.setColorFilter(null);
        this.freeText.setTextColor(getResources().getColor(R.color.white));
        this.originalText.setTextColor(getResources().getColor(R.color.white));
        this.ratio1x1Text.setTextColor(getResources().getColor(R.color.white));
        this.ratio3x4Text.setTextColor(getResources().getColor( R.color.white));
        this.ratio4x3Text.setTextColor(getResources().getColor( R.color.white));
        this.ratio4x6Text.setTextColor(getResources().getColor( R.color.white));
        this.ratio6x4Text.setTextColor(getResources().getColor( R.color.white));
        this.ratio9x16Text.setTextColor(getResources().getColor( R.color.white));
        this.ratio16x9Text.setTextColor(getResources().getColor( R.color.white));
    }

    /**
     * The interstitial's load callback; ImageCropAdListener reaches this screen through activity.
     */
    public abstract static class AdCallback implements InterstitialLoadCallback {
        /**
         * Set once by the constructor to the screen whose ad is being loaded.
         */
        public final ImageCropActivity activity;

        AdCallback(ImageCropActivity activity) {
            this.activity = activity;
        }
    }
}
