/*
 * Drives the create-poster flows with real clicks: each screen is built from the intent the
 * previous one started, taken off its shadow, while a stub media store over two temporary folders
 * backs the album and gallery screens. New-poster flows end with Done on the crop screen, which
 * opens the editor, and a pixel of the editor's background shows which image arrived. The editor
 * flow instead checks that the crop's result comes back to the editor as a new sticker layer, or
 * replaces one. FileProvider's cached roots are cleared before every test, since each test gets
 * fresh folders.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.PosterBackgroundActivity;
import com.lorvator.overpostermaker.activity.Poster_AlbumInsideImageActivity;
import com.lorvator.overpostermaker.activity.Poster_CropActivity;
import com.lorvator.overpostermaker.activity.Poster_GalleryImageActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageAlbumActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.stubs.MediaStoreProvider;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Create poster: background grid, camera, album and gallery, crop, and the editor's photo sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePosterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void mediaStore() throws Exception {
        // Two device folders: Holiday (a red photo) and Work (a blue one, taken later).
        writeImage(new File(tmp.newFolder("Holiday"), "sea.png"), Color.RED, 1000000000000L);
        // The later timestamp makes desk.png the newest image, which the gallery lists first.
        writeImage(new File(tmp.newFolder("Work"), "desk.png"), Color.BLUE, 1600000000000L);
        MediaStoreProvider.register(tmp.getRoot());
        AppTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void bundledBackgroundIsCroppedIntoANewPoster() throws Exception {
        // Only this test goes through the home screen; the others build their first screen
        // directly.
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        home.findViewById(R.id.btnCreatePoster).performClick();
        PosterBackgroundActivity screen = start(PosterBackgroundActivity.class, shadowOf(home).getNextStartedActivity());
        // Tile 2 is a bundled background; in the tests below, tile 1 opens the album and tile 0
        // the camera.
        tapTile(screen, 2);
        Intent crop = next(screen, Poster_CropActivity.class);
        // The string false marks a crop for a new poster rather than for the editor.
        assertEquals("false", crop.getStringExtra(Constants.UsingEditorOpen));
        // The expected colour comes from decoding the resource at index 2 of Constants.posterbg.
        int bg1 = sample(BitmapFactory.decodeResource(screen.getResources(), Constants.posterbg[2]));

        Poster_ImageEditorActivity editor = cropDone(start(Poster_CropActivity.class, crop));
        assertEquals(bg1, sample(background(editor)));
    }

    @Test
    public void albumFolderImageIsCroppedIntoANewPoster() throws Exception {
        PosterBackgroundActivity screen = start(PosterBackgroundActivity.class, intent(PosterBackgroundActivity.class));
        tapTile(screen, 1);
        Activity crop = throughAlbum(next(screen, Poster_ImageAlbumActivity.class), "Work");
        assertEquals(Color.BLUE, sample(background(cropDone(crop))));
    }

    @Test
    public void cameraPhotoOpensTheCropScreen() throws Exception {
        PosterBackgroundActivity screen = start(PosterBackgroundActivity.class, intent(PosterBackgroundActivity.class));
        tapTile(screen, 0);
        // The camera intent is only recorded, not run, so the test plays the camera's part.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo through the FileProvider uri it was given.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // JPEG is lossy, so the result is judged by isGreen's thresholds rather than by an exact
        // colour.
        try (OutputStream os = screen.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, os);
        }
        // No result data is sent: the photo is read from the output uri, not from the intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = next(screen, Poster_CropActivity.class);
        assertTrue(isGreen(background(cropDone(start(Poster_CropActivity.class, crop)))));
        // Cancelled, the camera leaves the earlier photo in place and no crop screen opens.
        tapTile(screen, 0);
        // The cancelled camera intent is taken off the queue and answered, so the null check below
        // sees only what the cancel itself started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void galleryImageOpensTheCropScreenForANewPoster() throws Exception {
        Poster_GalleryImageActivity gallery = start(Poster_GalleryImageActivity.class, intent(Poster_GalleryImageActivity.class));
        final GridView grid = gallery.findViewById(R.id.grid_view);
        AppTestSupport.idleUntil(() -> grid.getAdapter() != null, 10000);
        // Two images in all, one per folder.
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first: the blue photo. Its crop screen gets the new-poster mode it needs.
        grid.performItemClick(null, 0, 0);
        Activity crop = start(Poster_CropActivity.class, next(gallery, Poster_CropActivity.class));
        assertEquals(Color.BLUE, sample(background(cropDone(crop))));
        // A caller that sends no mode (the system picker's result) opens the crop for a new poster too.
        Intent bare = intent(Poster_CropActivity.class).putExtra("value", "image");
        assertEquals(Color.BLUE, sample(background(cropDone(start(Poster_CropActivity.class, bare)))));
    }

    @Test
    public void photoStickerFromTheEditorComesBackAsANewLayer() throws Exception {
        // The background goes in through the static Constants.bitmap, as in
        // AppTestSupport.openEditorOnImage.
        Constants.bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        Intent open = intent(Poster_ImageEditorActivity.class);
        open.putExtra(Constants.temp_Type, Constants.background);
        Poster_ImageEditorActivity editor = start(Poster_ImageEditorActivity.class, open);
        RelativeLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        // The count before the photo is added gives the index at which the new layer is expected.
        int before = layers.getChildCount();

        editor.findViewById(R.id.imgImageTab).performClick();
        Intent album = next(editor, Poster_ImageAlbumActivity.class);
        // The string true marks an album opened by the editor to add a sticker.
        assertEquals("true", album.getStringExtra(Constants.UsingEditorOpen));
        Activity crop = throughAlbum(album, "Holiday");
        // Opened from the editor, Done returns a result and finishes instead of opening an editor.
        crop.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());

        // The album and image screens forward the editor's request, so the crop's result reaches it.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(before + 1, layers.getChildCount());
        // The new layer is the last child, at the old count.
        ResizableStickerView layer = (ResizableStickerView) layers.getChildAt(before);
        assertEquals(Color.RED, sample(layer.getMainImageBitmap()));

        // Replace (904) as the sticker's Replace sends it: the crop's image takes that layer's place.
        Intent replace = intent(Poster_ImageAlbumActivity.class);
        replace.putExtra(Constants.UsingEditorOpen, "replace");
        replace.putExtra("isReplace", true);
        replace.putExtra("replaceID", layer.getId());
        throughAlbum(replace, "Work").findViewById(R.id.done).performClick();
        // The result for request 904 carries no data.
        shadowOf(editor).callOnActivityResult(904, Activity.RESULT_OK, null);
        // The same layer object now shows the blue Work photo.
        assertEquals(Color.BLUE, sample(layer.getMainImageBitmap()));
    }

    /** Album grid → the named folder → its first image; returns the crop screen it opens. */
    private Activity throughAlbum(Intent albumIntent, String folder) throws Exception {
        Poster_ImageAlbumActivity album = start(Poster_ImageAlbumActivity.class, albumIntent);
        GridView folders = album.findViewById(R.id.albumGridView);
        // Both stub folders are listed, with Holiday expected at position 0 and Work at position
        // 1.
        assertEquals(2, folders.getAdapter().getCount());
        int position = folder.equals("Holiday") ? 0 : 1;
        folders.performItemClick(null, position, position);
        Intent inside = next(album, Poster_AlbumInsideImageActivity.class);
        assertEquals(folder, inside.getStringExtra(Constants.bucketName));
        // Every album intent given here must carry a mode, or mode.equals below throws.
        String mode = albumIntent.getStringExtra(Constants.UsingEditorOpen);
        assertEquals(mode, inside.getStringExtra(Constants.UsingEditorOpen));
        // Opened from the editor, both screens step aside and forward the editor's request to the crop.
        boolean fromEditor = !mode.equals("false");
        // For a new poster the check only needs one of the two to be false; from the editor, both
        // must hold.
        assertEquals(fromEditor, forwards(inside) && album.isFinishing());

        Poster_AlbumInsideImageActivity images = start(Poster_AlbumInsideImageActivity.class, inside);
        GridView grid = images.findViewById(R.id.imageGridView);
        // Each stub folder holds one image.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent crop = next(images, Poster_CropActivity.class);
        assertEquals(mode, crop.getStringExtra(Constants.UsingEditorOpen));
        assertEquals(fromEditor, forwards(crop) && images.isFinishing());
        return start(Poster_CropActivity.class, crop);
    }

    /** Done on a new-poster crop: the editor it opens, started with that intent. */
    private Poster_ImageEditorActivity cropDone(Activity crop) {
        crop.findViewById(R.id.done).performClick();
        Intent editor = next(crop, Poster_ImageEditorActivity.class);
        // A new poster's editor is opened with the background type.
        assertEquals(Constants.background, editor.getStringExtra(Constants.temp_Type));
        return start(Poster_ImageEditorActivity.class, editor);
    }

    private static void tapTile(PosterBackgroundActivity screen, int position) {
        RecyclerView grid = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.background);
        // An exact 1080 × 1920 layout binds holders for the tiles, which a click needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent intent(Class<?> to) {
        return new Intent(RuntimeEnvironment.getApplication(), to);
    }

    private static Intent next(Activity from, Class<?> to) {
        // Takes the started intent off the queue; if none was started, this gives null and a
        // NullPointerException at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup runs the work the screen posted while starting.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private static boolean forwards(Intent intent) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
    }

    private static Bitmap background(Poster_ImageEditorActivity editor) {
        ImageView bg = editor.findViewById(R.id.background_img);
        // Assumes the background is a BitmapDrawable; anything else fails the cast.
        return ((BitmapDrawable) bg.getDrawable()).getBitmap();
    }

    /** A pixel of the fill, above the label that the bundled backgrounds carry in their middle. */
    private static int sample(Bitmap bitmap) {
        // For a 540 × 960 image the pixel is (270, 96), a tenth of the way down.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 10);
    }

    private static boolean isGreen(Bitmap bitmap) {
        int c = sample(bitmap);
        return Color.green(c) > 200 && Color.red(c) < 50 && Color.blue(c) < 50;
    }

    private static void writeImage(File file, int color, long time) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Set after the write, which would otherwise reset the time.
        file.setLastModified(time);
    }
}
