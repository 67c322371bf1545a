/*
 * Drives MainActivity under Robolectric through the pads and kits, the song picker and player, the
 * ad views, runtime permissions and the navigation drawer. Each test begins with start(), which
 * registers a provider under the MediaStore authority that holds one song and gives that song a
 * 3000 ms clip in ShadowMediaPlayer. It can also grant permissions before it builds and sets up
 * the activity. The private fields drakePool, newmediaPlayer, drawer, audioList and interstitialAd
 * are read by reflection, so renaming one of them breaks these tests. Clicks are followed by a
 * main-looper idle so that posted work runs before the assertions.
 */
package lordalix.master.com.drumpad;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lordalix.master.com.drumpad.utils.Constatnt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SONG = "/sdcard/Music/beat.mp3";
    private static final String STORE = "https://play.google.com/store/apps/details?id=lordalix.master.com.drumpad";

    /**
     * Each index here matches a column of KIT_SOUNDS, so PADS[i] and KIT_SOUNDS[k][i] name the
     * same pad.
     */
    private static final int[] PADS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_oneoofone, R.id.btn_oneoftwo, R.id.btn_oneofthree, R.id.btn_oneoffour,
            R.id.btn_twoofone, R.id.btn_twooftwo, R.id.btn_twoofthree, R.id.btn_twooffour};
    /* the sound of each pad in PADS, kit by kit, as onClick names it */
    private static final int[][] KIT_SOUNDS = {
            {R.raw.b_1, R.raw.b_2, R.raw.b_3, R.raw.b_4, R.raw.b_6, R.raw.b_9, R.raw.b_8, R.raw.b_7, R.raw.b_9, R.raw.b_10, R.raw.b_8, R.raw.b_12},
            {R.raw.k_2, R.raw.k_1, R.raw.k_4, R.raw.k_3, R.raw.k_6, R.raw.k_9, R.raw.k_8, R.raw.k_7, R.raw.k_9, R.raw.k_10, R.raw.k_8, R.raw.k_12},
            {R.raw.s_2, R.raw.s_1, R.raw.s_4, R.raw.s_3, R.raw.s_6, R.raw.s_9, R.raw.s_8, R.raw.s_7, R.raw.s_9, R.raw.s_10, R.raw.s_8, R.raw.s_12}};

    /**
     * Kept in a field so that a test can drive later lifecycle steps, such as pause().resume(), on
     * the same activity.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void resetKit() {
        // onKitChange is static, so its value outlives the activity. Without this reset, a kit
        // chosen in one test would carry into the next test run in the same JVM.
        Constatnt.onKitChange = 0;
    }

    /* The device's MediaStore, answering the audio query with one song */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // These are the MediaStore audio column names. The query ignores the projection and
            // the selection, so every query gets this single row, with is_music set to 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "title", "album", "artist", "is_music"});
            cursor.addRow(new Object[]{SONG, "Beat", "Album", "Artist", 1});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /* Counts the interstitials shown, in place of MainActivity's own listener */
    static class Interstitials implements InterstitialAdListener {
        /**
         * Goes up by one for each onInterstitialDisplayed call. Tests expect exactly 1 after a
         * song ends and after back finishes the activity.
         */
        int shown;

        public void onError(Ad ad, AdError adError) {}
        public void onAdLoaded(Ad ad) {}
        public void onAdClicked(Ad ad) {}
        public void onLoggingImpression(Ad ad) {}
        public void onInterstitialDismissed(Ad ad) {}
        public void onInterstitialDisplayed(Ad ad) {
            shown++;
        }
    }

    private MainActivity start(boolean granted) {
        // Registered before the activity is built, since startOpensTheScreenAndReadsTheSongs
        // expects audioList to hold this song right after setup.
        Robolectric.buildContentProvider(Songs.class).create(MediaStore.AUTHORITY);
        // ShadowMediaPlayer needs media info for a data source before that source can be used.
        // MediaInfo(3000, 0) means a 3000 ms duration with no preparation delay, which is why the
        // end-of-song test advances the clock by 4 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Whether permissions exist at setup decides which start-up branch the tests see: with
        // them, the songs are read; without them, a permission request is made and audioList stays
        // null.
        if (granted) grant();
        // setup() takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, such as showing a dialog, before the
        // caller asserts anything.
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Returns the most recently created dialog, which after a click is the one that click
        // opened. It is null if no dialog was made.
        return ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null and the next line throws.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MediaPlayer player(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "newmediaPlayer");
    }

    /* Taps the play-music button and the song, and waits for the Player task */
    private static void playSong(MainActivity activity) throws InterruptedException {
        click(activity.getWindow().getDecorView(), R.id.img_play_sound);
        row((RecyclerView) dialog().findViewById(R.id.recyclerview_sound), 0).performClick();
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order. A countdown queued behind
        // the song's task therefore fires only after that task's background work ends, and the
        // wait gives up after 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The idle then runs the task's posted main-thread result.
        shadowOf(getMainLooper()).idle();
    }

    private static Interstitials listen(MainActivity activity) {
        Interstitials interstitials = new Interstitials();
        ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).setAdListener(interstitials);
        return interstitials;
    }

    /* Idles the main looper a frame at a time, drawing the window, until the drawer settles */
    private static void settle(MainActivity activity, boolean open) {
        Drawer drawer = ReflectionHelpers.getField(activity, "drawer");
        Canvas canvas = new Canvas();
        // Allows up to 60 frames of 16 ms (about 960 ms of clock) and stops early once the drawer
        // reaches the wanted state. Drawing each frame calls computeScroll, which moves the
        // drawer's drag animation forward.
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen() != open; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        // Fails if the drawer has not settled within the 60 frames.
        assertEquals(open, drawer.isDrawerOpen());
    }

    /* Opens the drawer with the menu button and taps the item at that position */
    private static void drawerItem(MainActivity activity, int position) {
        click(activity.getWindow().getDecorView(), R.id.img_menu);
        settle(activity, true);
        Drawer drawer = ReflectionHelpers.getField(activity, "drawer");
        // Positions 0 to 4 are the five drawer items. Here 0 opens the kits dialog, 1 and 3 open
        // the store page, 2 shares, and 4 opens a web page.
        drawer.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settling to closed also checks that tapping an item shuts the drawer.
        settle(activity, false);
    }

    private static boolean visible(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startOpensTheScreenAndReadsTheSongs() {
        MainActivity activity = start(true);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int pad : PADS) assertNotNull(activity.findViewById(pad));
        assertTrue(visible(activity, R.id.rlout_play_pause_sound));
        assertFalse(visible(activity, R.id.rlout_setprogress));
        // Five drawer items, which drawerItem reaches by positions 0 to 4.
        assertEquals(5, ((Drawer) ReflectionHelpers.getField(activity, "drawer")).getDrawerItems().size());
        // The single row that Songs returns.
        assertEquals(1, ((java.util.List<?>) ReflectionHelpers.getField(activity, "audioList")).size());
    }

    @Test
    public void padsPlayTheSoundsOfTheChosenKit() {
        MainActivity activity = start(true);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "drakePool"));
        for (int kit = 0; kit < 3; kit++) {
            Constatnt.onKitChange = kit;
            for (int pad = 0; pad < PADS.length; pad++) {
                // Cleared before each tap so the assertion sees only this pad's sound.
                pool.clearPlayed();
                activity.findViewById(PADS[pad]).performClick();
                // Example: kit 1, pad 0 (btn_one) must play k_2, and kit 0, pad 5 must play b_9.
                assertTrue("kit " + kit + " pad " + pad, pool.wasResourcePlayed(KIT_SOUNDS[kit][pad]));
            }
        }
    }

    @Test
    public void adsFillTheBannerAndLoadTheInterstitial() {
        MainActivity activity = start(true);
        View banner = activity.findViewById(R.id.banner_container2);
        assertNotNull(banner.findViewById(R.id.native_icon_view));
        // Exactly one child, the AdChoices view added for the loaded banner.
        assertEquals(1, ((android.view.ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildCount());
        // The interstitial finished loading during setup.
        assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).isAdLoaded());
    }

    @Test
    public void missingPermissionsAreAskedForInsteadOfReadingSongs() {
        MainActivity activity = start(false);
        // Both permissions were asked for together in one request at start.
        PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(atStart.requestedPermissions));
        // Without permission the songs are not read, so the list stays null.
        assertNull(ReflectionHelpers.getField(activity, "audioList"));

        click(activity.getWindow().getDecorView(), R.id.img_play_sound);
        // Compared by identity: a new request object shows that the play-music tap asked again,
        // and no song dialog opens instead.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != atStart);
        assertNull(dialog());
    }

    @Test
    public void songsGrantedAtThePromptAreListed() {
        MainActivity activity = start(false);
        // Granted only after start, so the songs must be read when the button is tapped.
        grant();
        click(activity.getWindow().getDecorView(), R.id.img_play_sound);
        assertEquals(1, ((RecyclerView) dialog().findViewById(R.id.recyclerview_sound)).getAdapter().getItemCount());
    }

    @Test
    public void pickingASongPlaysItInPlaceOfThePlayMusicBar() throws Exception {
        MainActivity activity = start(true);
        click(activity.getWindow().getDecorView(), R.id.img_play_sound);
        Dialog songs = dialog();
        assertEquals("Beat", ((android.widget.TextView) row((RecyclerView) songs.findViewById(R.id.recyclerview_sound), 0)).getText().toString());
        // The dialog's close button dismisses it without picking a song.
        click(songs.getWindow().getDecorView(), R.id.img_close_dialog);
        assertFalse(songs.isShowing());

        playSong(activity);
        // Picking a song also dismisses the song dialog.
        assertFalse(dialog().isShowing());
        assertTrue(player(activity).isPlaying());
        assertEquals(DataSource.toDataSource(SONG), shadowOf(player(activity)).getDataSource());
        // The progress bar takes the place of the play-music bar.
        assertTrue(visible(activity, R.id.rlout_setprogress));
        assertFalse(visible(activity, R.id.rlout_play_pause_sound));
    }

    @Test
    public void aSongThatCannotBeReadLeavesThePlayMusicBar() throws Exception {
        MainActivity activity = start(true);
        // From now on, setDataSource on this song throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SONG), new IOException("unreadable"));
        // ASSERT makes calls in an invalid player state fail as assertion errors instead of being
        // ignored.
        shadowOf(player(activity)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        playSong(activity);
        assertFalse(player(activity).isPlaying());
        assertTrue(visible(activity, R.id.rlout_play_pause_sound));
        assertFalse(visible(activity, R.id.rlout_setprogress));
    }

    @Test
    public void aSongPlaysAfterThePauseAndResume() throws Exception {
        MainActivity activity = start(true);
        playSong(activity);
        // Goes through onPause and onResume. The play-music bar must return, and a second pick
        // must play again.
        controller.pause().resume();
        assertTrue(visible(activity, R.id.rlout_play_pause_sound));
        playSong(activity);
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void playPauseButtonPausesAndResumes() throws Exception {
        MainActivity activity = start(true);
        playSong(activity);
        ImageView button = (ImageView) activity.findViewById(R.id.img_play_pause);
        button.performClick();
        assertFalse(player(activity).isPlaying());
        // The icon is checked by the resource id its drawable was created from: the play arrow
        // while paused, the pause icon while playing.
        assertEquals(R.drawable.ic_play_arrow_black_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.ic_pause_black, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playerSettingsCloseOrChangeTheMusic() throws Exception {
        MainActivity activity = start(true);
        playSong(activity);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.img_player_settings);
        Dialog settings = dialog();
        // The close button shuts only the settings dialog. The music state is checked on the next
        // opening.
        click(settings.getWindow().getDecorView(), R.id.img_close_settings_dialog);
        assertFalse(settings.isShowing());

        // Captured before the close so the STOPPED check is made on the player that was playing.
        MediaPlayer song = player(activity);
        click(root, R.id.img_player_settings);
        click(dialog().getWindow().getDecorView(), R.id.rlout_close_music);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song).getState());
        assertTrue(visible(activity, R.id.rlout_play_pause_sound));
        assertFalse(visible(activity, R.id.rlout_setprogress));

        playSong(activity);
        // Read again after the new pick, so the check below is made on the player of the second
        // song.
        song = player(activity);
        click(root, R.id.img_player_settings);
        click(dialog().getWindow().getDecorView(), R.id.rlout_change_music);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song).getState());
        // Changing music stops the song and opens the song dialog again.
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.recyclerview_sound));
    }

    @Test
    public void theEndOfASongBringsBackThePlayMusicBarAndAnInterstitial() throws Exception {
        MainActivity activity = start(true);
        Interstitials interstitials = listen(activity);
        playSong(activity);
        // 4 s of clock passes the 3000 ms clip set in start, so playback completes. The bars must
        // swap back, and exactly one interstitial must show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(visible(activity, R.id.rlout_play_pause_sound));
        assertFalse(visible(activity, R.id.rlout_setprogress));
        assertEquals(1, interstitials.shown);
    }

    @Test
    public void kitsDialogSetsTheKitThatThePadsPlay() {
        MainActivity activity = start(true);
        drawerItem(activity, 0);
        Dialog kits = dialog();
        ListView list = (ListView) kits.findViewById(R.id.dialog_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.txt_kit_three),
                ((android.widget.TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        // Cancelling the dialog leaves the kit at 0.
        kits.cancel();
        assertEquals(0, Constatnt.onKitChange);

        // The order 2, 0, 1 makes each pick differ from the value before it, so every assertion
        // proves a change. The loop ends on kit 1.
        for (int kit : new int[]{2, 0, 1}) {
            drawerItem(activity, 0);
            list = (ListView) dialog().findViewById(R.id.dialog_list);
            // Taps the row at position kit, passing kit as the id and no row view.
            list.performItemClick(null, kit, kit);
            assertEquals(kit, Constatnt.onKitChange);
            assertFalse(dialog().isShowing());
        }
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "drakePool"));
        activity.findViewById(R.id.btn_one).performClick();
        // Kit 1 on btn_one means k_2, which is KIT_SOUNDS[1][0].
        assertTrue(pool.wasResourcePlayed(R.raw.k_2));
    }

    @Test
    public void drawerLinksOpenTheStoreShareAndPrivacyPages() {
        MainActivity activity = start(true);
        drawerItem(activity, 1);
        // getNextStartedActivity returns the oldest started intent not yet read, so each call
        // reads the intent from the drawer tap just before it.
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(Uri.parse(STORE), moreApps.getData());

        drawerItem(activity, 2);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(activity, 3);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());

        drawerItem(activity, 4);
        assertEquals(Uri.parse("http://www.google.com"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void menuButtonAndBackOpenAndCloseTheDrawer() {
        MainActivity activity = start(true);
        Interstitials interstitials = listen(activity);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.img_menu);
        settle(activity, true);
        click(root, R.id.img_menu);
        settle(activity, false);

        click(root, R.id.img_menu);
        settle(activity, true);
        // With the drawer open, back closes it and leaves the activity running.
        activity.onBackPressed();
        settle(activity, false);
        assertFalse(activity.isFinishing());

        // With the drawer closed, back finishes the activity and shows one interstitial.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, interstitials.shown);
    }
}
