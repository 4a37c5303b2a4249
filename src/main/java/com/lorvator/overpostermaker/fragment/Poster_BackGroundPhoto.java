/*
 * Shows a three-column grid of poster backgrounds and turns the user's choice into a bitmap for
 * Poster_CropActivity. The first two grid cells open the camera and the app's album screen. The
 * other cells decode either a bundled drawable from Constants.posterbg or a file path that the
 * adapter supplies. The camera result, the system picker result and a background tap each scale
 * the image to the screen size measured in onCreateView. Each then stores it in the static
 * Constants.bitmap before starting the crop screen, whose intent carries only flags. The grid
 * count adds server backgrounds, from MainActivity.serverDataArrayList when online or parsed from
 * the offline JSON preference when not, to the bundled ones.
 */
package com.lorvator.overpostermaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.BaseActivity;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_CropActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageAlbumActivity;
import com.lorvator.overpostermaker.adapter.Poster_BackgroundAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class Poster_BackGroundPhoto extends BaseFragment {

    private static final String TAG = Poster_BackGroundPhoto.class.getSimpleName();
    RecyclerView recyclerView;
    private Poster_BackgroundAdapter frameAdapter;
    private static final String TAG_NUMBER = "number";
    private int bColor = Color.parseColor("#4149b6");

    /**
     * Set by openCamera. The camera result handler relies on this field still pointing at the file
     * that was passed to the camera, both to rebuild the URI and to read the orientation.
     */
    private File photoFile = null;
    /**
     * Display size in pixels, taken once in onCreateView. Every decoded or captured image is
     * scaled to these bounds.
     */
    float screenWidth, screenHeight;
    /**
     * These request codes only need to differ from each other, so that onActivityResult can tell
     * the camera result from the picker result.
     */
    private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909, SELECT_PICTURE_FROM_CAMERA = 905;
    /**
     * Number of grid cells: server backgrounds plus bundled ones. For example, 10 server entries
     * and 20 bundled drawables give 30.
     */
    int size;

    /**
     * Create a new instance of Fragment, with specified number parameter.
     * and return the new instance
     */
    public static Poster_BackGroundPhoto newInstance(int number) {
        // The number goes into the argument bundle under TAG_NUMBER, which the framework keeps
        // when it recreates the fragment.
        Poster_BackGroundPhoto photo = new Poster_BackGroundPhoto();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_NUMBER, number);
        photo.setArguments(bundle);

        return photo;
    }

    /**
     * Set Content view to layout xml file, Initialize all views,  widgets and datasources
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.background_fragment, container, false);
        findViews(view);
        ViewGroup root = view.findViewById(R.id.activity_select_image);
        setMyFontNormal(root);

        // The screen size is read before the adapter is built because both the click handler and
        // the result handler scale images to it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Online, the count uses the background list of the first entry in
        // MainActivity.serverDataArrayList. If that list is missing, or any error occurs such as
        // the list being empty, the count falls back to the bundled backgrounds alone.
        if (ConnectivityReceiver.isConnected()) {
            try {
                if (MainActivity.serverDataArrayList != null) {
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    frameAdapter = new Poster_BackgroundAdapter(getActivity(), Constants.posterbg, size);
                } else {
                    size = Constants.posterbg.length;
                    frameAdapter = new Poster_BackgroundAdapter(getActivity(), Constants.posterbg, size);
                }
            } catch (Exception e) {
                size = Constants.posterbg.length;
                frameAdapter = new Poster_BackgroundAdapter(getActivity(), Constants.posterbg, size);
            }
        } else {
            // Offline, the cached JSON is parsed into a fresh one-entry serverDataArrayList so the
            // count is built the same way as online. An empty string means nothing was cached, and
            // only the bundled backgrounds are used.
            String json = preferenc.getString(Constants.offlineData);
            if (json != null) {
                if (json.equals("")) {
                    size = Constants.posterbg.length;
                    frameAdapter = new Poster_BackgroundAdapter(getActivity(), Constants.posterbg, size);
                } else {
                    MainActivity.serverDataArrayList = new ArrayList<>();
                    ServerData serverData = new Gson().fromJson(json, ServerData.class);
                    MainActivity.serverDataArrayList.add(serverData);
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    frameAdapter = new Poster_BackgroundAdapter(getActivity(), Constants.posterbg, size);
                }
            }

        }


        recyclerView.setHasFixedSize(true);


        // Applies the cell width for the current orientation before the adapter is attached.
        orientationBasedUI(getResources().getConfiguration().orientation);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(frameAdapter);
        frameAdapter.smallView(false);

        frameAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> item, Integer position, String imagePath, Activity activity) {
                // Positions 0 and 1 are action cells, so background cells start at position 2.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openGalleryActivity();
                } else {
                    try {
                        Bitmap bitmap = null;
                        // The adapter passes the literal text "null" for a bundled background,
                        // which is decoded from Constants.posterbg at the same position. Any other
                        // value is treated as a file path.
                        if (imagePath.equals("null")) {
                            bitmap = BitmapFactory.decodeResource(getResources(), Constants.posterbg[position]);
                        } else {
                            bitmap = BitmapFactory.decodeFile(new File(imagePath).getPath());
                        }
                        try {
                            // The image is scaled to screen size and left in Constants.bitmap
                            // before the crop screen starts, because the intent carries only the
                            // "value" and editor flags.
                            Constants.bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

                            try {
                                Intent intent = new Intent(getActivity(), Poster_CropActivity.class);
                                intent.putExtra("value", "image");
                                intent.putExtra(Constants.UsingEditorOpen, "false");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        return view;

    }

    /**
     * Hands picking over to the app's own album screen. It is started without a request code, so
     * its result does not come back through onActivityResult.
     */
    private void openGalleryActivity() {
        Intent intent = new Intent(getActivity(), Poster_ImageAlbumActivity.class);
        intent.putExtra(Constants.UsingEditorOpen, "false");
        intent.putExtra("isReplace", false);
        intent.putExtra("replaceID", 0);
        startActivity(intent);
    }


    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its photo to a fixed hidden file in external storage, so each capture
        // overwrites the last. The file is shared through a FileProvider whose authority is the
        // package name plus ".provider".
        photoFile = new File(Environment.getExternalStorageDirectory(),
                ".temp.jpg");
        Uri photoURI = FileProvider.getUriForFile(
                getActivity(),
                getActivity().getPackageName() + ".provider",
                photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, SELECT_PICTURE_FROM_CAMERA);
    }

    /**
     * Starts a system image picker through a chooser titled with the app name. Its result arrives
     * under SELECT_PICTURE_FROM_GALLERY_BACKGROUND.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(
                Intent.createChooser(intent, getResources().getString(R.string.app_name)),
                SELECT_PICTURE_FROM_GALLERY_BACKGROUND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled camera leaves no new photo, so only an OK result opens the crop screen.
        if (requestCode == SELECT_PICTURE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {


            try {

                // The URI is rebuilt from photoFile because the photo was written to that file
                // rather than returned in the result intent.
                Uri imageUri = FileProvider.getUriForFile(
                        getActivity(),
                        getActivity().getPackageName() + ".provider",
                        photoFile);
                Bitmap bitmap = Constants.getBitmapFromUri(getActivity(), imageUri, screenWidth, screenHeight);
                bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                // The angle comes from BaseActivity.getCameraPhotoOrientation for the saved file
                // and is applied after resizing. A 90 degree turn of a 1080x1920 image gives
                // 1920x1080.
                int orientation = BaseActivity.getCameraPhotoOrientation(photoFile.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Constants.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                Intent intent = new Intent(getActivity(), Poster_CropActivity.class);
                intent.putExtra("value", "image");

                intent.putExtra(Constants.UsingEditorOpen, "no");

                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_PICTURE_FROM_GALLERY_BACKGROUND) {
            // Only a non-null result intent is read. Its URI is decoded within the screen bounds.
            if (imageReturnedIntent != null) {
                try {

                    Bitmap bitmap = Constants.getBitmapFromUri(getActivity(), imageReturnedIntent.getData(), screenWidth, screenHeight);

                    // scaleCenterCrop takes height before width, so the screen height is passed
                    // first here.
                    Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);

                    Intent intent = new Intent(getActivity(), Poster_CropActivity.class);
                    intent.putExtra("value", "image");

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the cell width and the grid using the new orientation.
        orientationBasedUI(newConfig.orientation);
    }

    /**
     * Both orientations give cells a third of the current screen width and a three-column grid.
     * For example, 1080 px in portrait gives 360 px cells, and 1920 px in landscape gives 640 px.
     * The null check covers being called before an adapter exists.
     */
    private void orientationBasedUI(int orientation) {
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (frameAdapter != null) {
                final int width = metrics.widthPixels / 3;
                frameAdapter.setLayoutParams(width);
            }

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            if (frameAdapter != null) {
                final int width = metrics.widthPixels / 3;
                frameAdapter.setLayoutParams(width);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
    }

    /**
     * Initialize all views , widgets and variables
     */
    private void findViews(View view) {
        // recyclerView must be found first, because the rest of onCreateView and
        // orientationBasedUI use it.
        recyclerView = (RecyclerView) view.findViewById(R.id.background);
    }
}
