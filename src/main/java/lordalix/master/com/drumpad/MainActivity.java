/*
 * Runs a drum pad screen on which twelve buttons trigger short samples from one SoundPool. A
 * static kit index, chosen from the navigation drawer, decides which of three sample sets each
 * button plays. Beside the pads, a MediaPlayer plays a music track picked from a MediaStore query.
 * The Player task prepares the track off the UI thread, and the playPause and initialStage flags
 * decide whether a pick prepares a new track, resumes or pauses. Storage and phone permissions
 * must be granted before the music list is loaded. Interstitial and native banner ads from the
 * com.facebook.ads library are requested at start and shown on back press, on closing music and at
 * track end.
 */
package lordalix.master.com.drumpad;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import lordalix.master.com.drumpad.adpater.DialogAdapter;
import lordalix.master.com.drumpad.adpater.RecyclerView_Adapter;
import lordalix.master.com.drumpad.model.Audio;
import lordalix.master.com.drumpad.utils.Constatnt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the single click listener for every pad, the menu icon and the three player
 * controls; onClick tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ArrayList<Audio> audioList;
    MediaPlayer mediaPlayer;
    boolean serviceBound = false;
    private ImageView img_play_pause, img_player_settings,img_play_sound,img_menu;
    private RelativeLayout rlout_setprogress,rlout_play_pause_sound,rlout_play_sound;
    /**
     * Runs the seek bar refresh runnables, each of which reposts itself here every 1000 ms.
     */
    private android.os.Handler mHandler = new android.os.Handler();
    private Drawer drawer;
    /**
     * Pad buttons; onClick maps each one to one sample id per kit.
     */
    Button btn_one,btn_two,btn_three,btn_four,btn_oneoofone,btn_oneoftwo,btn_oneofthree,btn_oneoffour,btn_twoofone,btn_twooftwo,btn_twoofthree,btn_twooffour;
    public static final String Broadcast_PLAY_NEW_AUDIO = "lordalix.master.com.drumpad.PlayNewAudio";
    RelativeLayout banner_container2;

    /**
     * newmediaPlayer plays the chosen music track; whenever playback is stopped it is replaced by
     * a fresh MediaPlayer, so the Player task can call setDataSource on an idle instance.
     */
    MediaPlayer newmediaPlayer,mp1;
    private SeekBar seekbar;

    /* Use for number of sound play on same time */
    private final int NR_OF_SIMULTANEOUS_SOUNDS = 12;

    /* depend Max volume and use for left channel */
    private final float LEFT_VOLUME = 1.0f;

    /* depend Max volume and use for right channel */
    private final float RIGHT_VOLUME = 1.0f;

    /* Use for if sound play for one time so 0(zero) can pass on it, if we set no loop it means loop count is 0 */
    private final int NO_LOOP = 0;

    /* priority passed to SoundPool.play */
    private final int PRIORITY = 0;

    /* Sound play speed rate */
    private final float NORMAL_PLAY_RATE = 1.0f;

    /* we need sound pool for play multiple sound on same time */
    private SoundPool drakePool;

    /* load each sound file in one integer var */
    private int playone,playtwo,playthree,playfour,playfive,playsix,playseven,playeight,playnine,playten,playeleven,playtwels;
    /**
     * Sample ids from the k_ raw files, played when Constatnt.onKitChange is 1.
     */
    private int playone1,playtwo1,playthree1,playfour1,playfive1,playsix1,playseven1,playeight1,playnine1,playten1,playeleven1,playtwels1;
    /**
     * Sample ids from the s_ raw files, played when Constatnt.onKitChange is 2.
     */
    private int playone2,playtwo2,playthree2,playfour2,playfive2,playsix2,playseven2,playeight2,playnine2,playten2,playeleven2,playtwels2;

    NativeBannerAd nativeBannerAd;
    private LinearLayout adView;

    /**
     * Request code handed to requestPermissions so the permission answer can be matched to this
     * request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    /*pause play sound*/
    private boolean playPause;
    /**
     * True when newmediaPlayer holds no prepared track, so the next list pick must run the Player
     * task; the task sets it false once a track starts, and completion, a stop or onPause set it
     * back to true.
     */
    private boolean initialStage = true;

    /**
     * Single interstitial instance shared by onBackPressed, the close-music action and track
     * completion.
     */
    private InterstitialAd interstitialAd;

    /**
     * Set by the load-complete listener installed in loadSound; once any sample finishes loading
     * after that listener is set, it stays true.
     */
    boolean loaded = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The interstitial is created and its first load requested before any back press or track
        // end can call showFBInterstitial.
        initFBInterstitial(this);
        loadFBInterstitial();

        // Starts the native banner request; inflateAd later places the result in
        // banner_container2, which is looked up on the next line.
        NativeBanner();
        banner_container2 = (RelativeLayout) findViewById(R.id.banner_container2);


        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

        // Allows up to 12 samples to sound at once on the music stream; when a further play
        // exceeds that, SoundPool stops one of the running streams.
        drakePool = new SoundPool(NR_OF_SIMULTANEOUS_SOUNDS, AudioManager.STREAM_MUSIC, NO_LOOP);

        // Kit 0 uses the b_ files. Each load returns a sample id that play() takes later, and the
        // decoding finishes asynchronously after this call returns.
        playone =  drakePool.load(getApplicationContext(), R.raw.b_1, 1);
        playtwo = drakePool.load(getApplicationContext(), R.raw.b_2, 1);
        playthree = drakePool.load(getApplicationContext(), R.raw.b_3, 1);
        playfour = drakePool.load(getApplicationContext(), R.raw.b_4, 1);
        playfive =  drakePool.load(getApplicationContext(), R.raw.b_5, 1);
        playsix =  drakePool.load(getApplicationContext(), R.raw.b_6, 1);
        playseven =  drakePool.load(getApplicationContext(), R.raw.b_7, 1);
        playeight =  drakePool.load(getApplicationContext(), R.raw.b_8, 1);
        playnine =  drakePool.load(getApplicationContext(), R.raw.b_9, 1);
        playten =  drakePool.load(getApplicationContext(), R.raw.b_10, 1);
        playeleven =  drakePool.load(getApplicationContext(), R.raw.b_11, 1);
        playtwels =  drakePool.load(getApplicationContext(), R.raw.b_12, 1);


        playone1 =  drakePool.load(getApplicationContext(), R.raw.k_1, 1);
        playtwo1 = drakePool.load(getApplicationContext(), R.raw.k_2, 1);
        playthree1 = drakePool.load(getApplicationContext(), R.raw.k_3, 1);
        playfour1 = drakePool.load(getApplicationContext(), R.raw.k_4, 1);
        playfive1 =  drakePool.load(getApplicationContext(), R.raw.k_5, 1);
        playsix1 =  drakePool.load(getApplicationContext(), R.raw.k_6, 1);
        playseven1 =  drakePool.load(getApplicationContext(), R.raw.k_7, 1);
        playeight1 =  drakePool.load(getApplicationContext(), R.raw.k_8, 1);
        playnine1 =  drakePool.load(getApplicationContext(), R.raw.k_9, 1);
        playten1 =  drakePool.load(getApplicationContext(), R.raw.k_10, 1);
        playeleven1 =  drakePool.load(getApplicationContext(), R.raw.k_11, 1);
        playtwels1 =  drakePool.load(getApplicationContext(), R.raw.k_12, 1);


        playone2 =  drakePool.load(getApplicationContext(), R.raw.s_1, 1);
        playtwo2 = drakePool.load(getApplicationContext(), R.raw.s_2, 1);
        playthree2= drakePool.load(getApplicationContext(), R.raw.s_3, 1);
        playfour2 = drakePool.load(getApplicationContext(), R.raw.s_4, 1);
        playfive2 =  drakePool.load(getApplicationContext(), R.raw.s_5, 1);
        playsix2 =  drakePool.load(getApplicationContext(), R.raw.s_6, 1);
        playseven2 =  drakePool.load(getApplicationContext(), R.raw.s_7, 1);
        playeight2=  drakePool.load(getApplicationContext(), R.raw.s_8, 1);
        playnine2 =  drakePool.load(getApplicationContext(), R.raw.s_9, 1);
        playten2 =  drakePool.load(getApplicationContext(), R.raw.s_10, 1);
        playeleven2 =  drakePool.load(getApplicationContext(), R.raw.s_11, 1);
        playtwels2=  drakePool.load(getApplicationContext(), R.raw.s_12, 1);


        img_play_pause = (ImageView) findViewById(R.id.img_play_pause);
        img_player_settings = (ImageView) findViewById(R.id.img_player_settings);
        rlout_setprogress = (RelativeLayout) findViewById(R.id.rlout_setprogress);
        rlout_play_pause_sound = (RelativeLayout) findViewById(R.id.rlout_play_pause_sound);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        img_play_sound = (ImageView) findViewById(R.id.img_play_sound);
        rlout_play_sound = (RelativeLayout) findViewById(R.id.rlout_play_sound);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu.setOnClickListener(this);

        btn_one = (Button) findViewById(R.id.btn_one);
        btn_two = (Button) findViewById(R.id.btn_two);
        btn_three = (Button) findViewById(R.id.btn_three);
        btn_four = (Button) findViewById(R.id.btn_four);
        btn_oneoofone = (Button) findViewById(R.id.btn_oneoofone);
        btn_oneoftwo = (Button) findViewById(R.id.btn_oneoftwo);
        btn_oneofthree = (Button) findViewById(R.id.btn_oneofthree);
        btn_oneoffour = (Button) findViewById(R.id.btn_oneoffour);
        btn_twoofone = (Button) findViewById(R.id.btn_twoofone);
        btn_twooftwo = (Button) findViewById(R.id.btn_twooftwo);
        btn_twoofthree = (Button) findViewById(R.id.btn_twoofthree);
        btn_twooffour = (Button) findViewById(R.id.btn_twooffour);

        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_oneoofone.setOnClickListener(this);
        btn_oneoftwo.setOnClickListener(this);
        btn_oneofthree.setOnClickListener(this);
        btn_oneoffour.setOnClickListener(this);
        btn_twoofone.setOnClickListener(this);
        btn_twooftwo.setOnClickListener(this);
        btn_twoofthree.setOnClickListener(this);
        btn_twooffour.setOnClickListener(this);
        img_play_sound.setOnClickListener(this);
        img_play_pause.setOnClickListener(this);
        img_player_settings.setOnClickListener(this);

        // Created here so the seek bar listener and the play/pause control have a player before
        // any track has been chosen.
        newmediaPlayer = new MediaPlayer();
        newmediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Only while music is playing, each progress change posts a runnable that copies the track
        // duration and current position into the seek bar and then reposts itself every second.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (newmediaPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable keeps running after the player is replaced, so it reads
                            // newmediaPlayer again on each run and skips the update while it is
                            // null.
                            if(newmediaPlayer != null){
                                seekbar.setMax(newmediaPlayer.getDuration());
                                seekbar.setProgress(newmediaPlayer.getCurrentPosition());
                            }

                            mHandler.postDelayed(this, 1000);
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Drawer items are told apart by the identifiers 1 to 5 in the click listener below, not
        // by their position.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withSavedInstance(savedInstanceState)
                .addDrawerItems(
                        new SecondaryDrawerItem().withName(getString(R.string.txt_navi_kits)).withIdentifier(1).withIcon(R.drawable.ic_icon_kits),
                        new SecondaryDrawerItem().withName(getString(R.string.txt_navi_moreapp)).withIdentifier(2).withIcon(R.drawable.ic_icon_more_app),
                        new SecondaryDrawerItem().withIdentifier(3).withName(getString(R.string.txt_navi_share)).withIcon(R.drawable.ic_icon_share_app),
                        new SecondaryDrawerItem().withIdentifier(4).withName(getString(R.string.txt_navi_rateapp)).withIcon(R.drawable.ic_icon_rate_app),
                        new SecondaryDrawerItem().withIdentifier(5).withName(getString(R.string.txt_navi_privacy_policy)).withIcon(R.drawable.ic_icon_privacy_policy)

                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // Kit chooser: the picked name is compared, ignoring case, with the three
                        // kit strings and stores 0, 1 or 2 in the static Constatnt.onKitChange,
                        // which onClick reads on every pad press. An item that matches none leaves
                        // both the kit and the dialog unchanged.
                        if(drawerItem.getIdentifier() == 1) {
                            drawer.closeDrawer();
                            final List<String> items = new ArrayList<>();
                            items.add(getString(R.string.txt_kit_one));
                            items.add(getString(R.string.txt_kit_two));
                            items.add(getString(R.string.txt_kit_three));

                            AlertDialog.Builder alertDialogone = new AlertDialog.Builder(MainActivity.this);
                            alertDialogone.setCancelable(true);
                            FrameLayout rl = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_list, null, false);
                            alertDialogone.setView(rl);
                            final AlertDialog dialog = alertDialogone.create();

                            ListView listView = rl.findViewById(R.id.dialog_list);

                            // The list shows the same three kit names the click handler compares
                            // against, so the list and the matching must stay in step.
                            DialogAdapter adapter = new DialogAdapter(getApplicationContext(), R.layout.dialog_text_item, items);

                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                                    String selectedItem = items.get(position);
                                    if (selectedItem.equalsIgnoreCase(getString(R.string.txt_kit_one))) {
                                        Constatnt.onKitChange = 0;
                                        dialog.dismiss();
                                    } else if (selectedItem.equalsIgnoreCase(getString(R.string.txt_kit_two))) {
                                        Constatnt.onKitChange = 1;
                                        dialog.dismiss();
                                    } else if (selectedItem.equalsIgnoreCase(getString(R.string.txt_kit_three))) {
                                        Constatnt.onKitChange = 2;
                                        dialog.dismiss();
                                    }

                                }
                            });
                            dialog.show();
                        }
                        // Identifiers 2 and 4 open this app's store listing, built by appending
                        // getPackageName() to the listing address.
                        if(drawerItem.getIdentifier() == 2) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                        }
                        // Shares the store listing address as plain text through the system
                        // chooser titled "Share via".
                        if (drawerItem.getIdentifier() == 3) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }
                        if(drawerItem.getIdentifier() == 4){
                            try {
                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }catch (ActivityNotFoundException ex){
                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        }
                        // Identifier 5 opens a web page through ACTION_VIEW, so whichever browser
                        // handles the link shows it.
                        if(drawerItem.getIdentifier() == 5){
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                            startActivity(i);
                        }

                        return false;
                    }
                })
                .build();

        // The music list is loaded here only if both permissions are already granted. Otherwise
        // the request dialog is shown and audioList stays unset until img_play_sound is tapped
        // again after the user grants them.
        if (checkAndRequestPermissions()) {
            loadAudio();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press; the activity is left alone in that case.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            // The activity is finished first, then an interstitial is shown if one is loaded and a
            // new load is requested.
            super.onBackPressed();
            showFBInterstitial();
            loadFBInterstitial();
        }
    }


    private void initFBInterstitial(Context mContext) {
        // The placement id comes from the Interstitial_Ad string resource.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.Interstitial_Ad));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            // Reloading on dismiss keeps an ad ready for the next show call.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitial();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
    }


    private void loadFBInterstitial() {
        // Skips the request while an ad is already loaded, so repeated calls never replace a ready
        // ad.
        if (this.interstitialAd != null && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // Does nothing when no ad is loaded, so callers can invoke it at any time without checking
        // first.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    /*ON CLICK LISTNERSS*/
    @Override
    public void onClick(View view) {

        // Every pad case reads Constatnt.onKitChange at press time, so a kit change takes effect
        // on the very next tap without reloading anything.
        switch (view.getId()) {

            case R.id.btn_one:
                // Example: with onKitChange 0, btn_one plays playone (b_1); with 1 it plays
                // playtwo1 (k_2); with 2 it plays playtwo2 (s_2). A kit value outside 0 to 2 plays
                // nothing.
                if (Constatnt.onKitChange == 0) {
                /*play sound*/
                    Log.v("onee",""+Constatnt.onKitChange);
                    // Every pad plays at full volume on both channels, with priority 0, no loop
                    // and normal rate; the returned stream id is not kept, so repeated taps
                    // overlap.
                    drakePool.play(playone, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    Log.v("onee-",""+Constatnt.onKitChange);
                    drakePool.play(playtwo1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    Log.v("onee--",""+Constatnt.onKitChange);
                    drakePool.play(playtwo2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_two:
                if (Constatnt.onKitChange == 0){
                    drakePool.play(playtwo, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playone1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    drakePool.play(playone2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_three:
                if (Constatnt.onKitChange == 0){
                    drakePool.play(playthree, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playfour1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playfour2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_four:
                if (Constatnt.onKitChange == 0){
                    drakePool.play(playfour, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playthree1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    drakePool.play(playthree2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_oneoofone:
                if (Constatnt.onKitChange == 0){
                    drakePool.play(playsix, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playsix1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    drakePool.play(playsix2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_oneoftwo:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playnine, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1) {
                    drakePool.play(playnine1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playnine2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_oneofthree:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playeight, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playeight1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    drakePool.play(playeight2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_oneoffour:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playseven, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playseven1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playseven2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_twoofone:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playnine, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playnine1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2){
                    drakePool.play(playnine2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_twooftwo:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playten, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1){
                    drakePool.play(playten1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playten2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_twooffour:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playtwels, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1) {
                    drakePool.play(playtwels1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playtwels2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.btn_twoofthree:
                if (Constatnt.onKitChange == 0) {
                    drakePool.play(playeight, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 1) {
                    drakePool.play(playeight1, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }else if (Constatnt.onKitChange == 2) {
                    drakePool.play(playeight2, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
                }
                break;

            case R.id.img_menu:
                // The menu icon toggles the drawer, giving a second way to open it besides the
                // toolbar.
                if (drawer.isDrawerOpen()){
                    drawer.closeDrawer();
                }
                else{
                    drawer.openDrawer();
                }
                break;

            case R.id.img_play_pause:

                // Pause keeps the playback position, so the next start resumes from it; the icon
                // shows the action that the next tap will take.
                if (newmediaPlayer.isPlaying()) {
                    newmediaPlayer.pause();
                    img_play_pause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                } else {
                    newmediaPlayer.start();
                    img_play_pause.setImageResource(R.drawable.ic_pause_black);

                }

                break;

            // When permissions are granted, a playing track is stopped and a fresh player is
            // installed, so the next pick starts from initialStage true. The library is then
            // queried again so that new files appear before the picker opens.
            case R.id.img_play_sound:

                if (checkAndRequestPermissions()) {

                    if (newmediaPlayer != null && newmediaPlayer.isPlaying()) {
                        newmediaPlayer.stop();
                        rlout_play_pause_sound.setVisibility(View.VISIBLE);
                        rlout_setprogress.setVisibility(View.GONE);
                        playPause = false;
                        initialStage = true;
                        newmediaPlayer = null;
                        newmediaPlayer = new MediaPlayer();
                    }

                    loadAudio();
                    onStartMusic();
                } else
                    checkAndRequestPermissions();


                break;

            case R.id.img_player_settings:

                AlertDialog.Builder alertDialogone = new AlertDialog.Builder(this);

                // The settings dialog offers three actions: close the dialog, stop the music, or
                // stop it and pick another track.
                View convertView = getLayoutInflater().inflate(R.layout.layout_player_settings, null);
                alertDialogone.setView(convertView);
                final AlertDialog alertDialogo = alertDialogone.create();

                ImageView img_close = convertView.findViewById(R.id.img_close_settings_dialog);
                RelativeLayout rlout_change_music = convertView.findViewById(R.id.rlout_change_music);
                RelativeLayout rlout_close_music = convertView.findViewById(R.id.rlout_close_music);

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogo.dismiss();
                    }
                });
                // Close music acts only while a track is playing. It stops the track, resets the
                // flags and the player, and shows an interstitial if one is loaded; the dialog is
                // dismissed in every case.
                rlout_close_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (newmediaPlayer != null && newmediaPlayer.isPlaying()) {
                            newmediaPlayer.stop();
                            rlout_play_pause_sound.setVisibility(View.VISIBLE);
                            rlout_setprogress.setVisibility(View.GONE);
                            playPause = false;
                            initialStage = true;
                            newmediaPlayer = null;
                            newmediaPlayer = new MediaPlayer();

                            showFBInterstitial();
                            loadFBInterstitial();

                        }
                        alertDialogo.dismiss();
                    }
                });
                // Change music dismisses the dialog first. It stops the track and reopens the
                // picker only if a track was playing; when nothing is playing, the dialog just
                // closes.
                rlout_change_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogo.dismiss();

                        if (newmediaPlayer != null && newmediaPlayer.isPlaying()) {
                            newmediaPlayer.stop();
                            rlout_play_pause_sound.setVisibility(View.VISIBLE);
                            rlout_setprogress.setVisibility(View.GONE);
                            playPause = false;
                            initialStage = true;
                            newmediaPlayer = null;
                            newmediaPlayer = new MediaPlayer();

                            onStartMusic();
                        }

                    }
                });

                alertDialogo.show();
                break;

            default:
                break;
        }

    }

    /* Load All audio from Memory */
    private void loadAudio() {
        // Queries external MediaStore for rows flagged as music, sorted by title ascending, and
        // builds a new audioList of Audio(path, title, album, artist) in cursor order.
        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cursor = contentResolver.query(uri, null, selection, null, sortOrder);

        // With no cursor or zero rows, audioList keeps its previous value, which is null before
        // any successful load.
        if (cursor != null && cursor.getCount() > 0) {
            Log.v("getcountt", "" + cursor.getCount());
            audioList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Values are read by column name through getColumnIndex on each row, so the column
                // order of the query result does not matter.
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                audioList.add(new Audio(data, title, album, artist));
            }
        }
        // The cursor is closed on both the empty and the filled path.
        if (cursor != null)
            cursor.close();
    }

    /* For check and request permission */
    private boolean checkAndRequestPermissions() {
        // On API 23 and above each missing permission is collected. If any is missing, the missing
        // ones are requested in one dialog and false is returned at once, because the user's
        // answer arrives later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int extStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();
            if (phonePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (extStorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // Only permissions not yet granted are requested; for example, with storage
                // already granted the array holds just READ_PHONE_STATE.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
            return true;
        }
        // Before API 23 permissions are granted at install time
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground always releases the current player and installs an unprepared
        // one. It also restores the start-music control and the flags, so the next pick prepares a
        // fresh track.
        if (newmediaPlayer != null) {
            newmediaPlayer.reset();
            newmediaPlayer.release();
            newmediaPlayer = null;
            newmediaPlayer = new MediaPlayer();
            rlout_play_pause_sound.setVisibility(View.VISIBLE);
            rlout_setprogress.setVisibility(View.GONE);
            playPause = false;
            initialStage = true;
        }
    }

    /**
     * Shows a dialog listing audioList in a RecyclerView; a tap on a row drives the playPause and
     * initialStage state and then closes the dialog.
     */
    public void onStartMusic() {

        AlertDialog.Builder alertDialogone = new AlertDialog.Builder(this);

        View convertView = getLayoutInflater().inflate(R.layout.layout_recyclerview_dialoge, null);
        alertDialogone.setView(convertView);
        final AlertDialog alertDialog = alertDialogone.create();

        ImageView img_ci = convertView.findViewById(R.id.img_close_dialog);
        img_ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

        RecyclerView recyclerView = convertView.findViewById(R.id.recyclerview_sound);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        RecyclerView_Adapter adapter = new RecyclerView_Adapter(audioList, getApplicationContext(),
                new RecyclerView_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position){

                        // Example: the first pick, with playPause false and initialStage true,
                        // runs the Player task on that row's file path. The next pick, with
                        // playPause true, pauses. A pick after that, with initialStage now false,
                        // resumes the same prepared track whichever row is tapped.
                        if (playPause == false) {
                            Log.v("isplaying","notplay");
                            if (initialStage) {
                                Log.v("isplaying-","notplay");
                                new MainActivity.Player()
                                        .execute(audioList.get(position).getData());
                            } else {
                                if (!newmediaPlayer.isPlaying()) {

                                    newmediaPlayer.start();

                                }
                            }
                            playPause = true;
                        } else {

                            if (newmediaPlayer.isPlaying()) {

                                newmediaPlayer.pause();

                            }
                            playPause = false;
                        }
                        // The progress layout replaces the start-music control after every pick,
                        // including one that pauses.
                        rlout_setprogress.setVisibility(View.VISIBLE);
                        rlout_play_pause_sound.setVisibility(View.GONE);

                        alertDialog.dismiss();
                    }
                });
        recyclerView.setAdapter(adapter);

        alertDialog.show();


    }

    /**
     * Loads an asset sample by file name into drakePool and plays it if a sample has already
     * finished loading.
     */
    public void loadSound(String str, int i){

        AssetManager am = getAssets();

        drakePool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                loaded = true;
            }
        });

        try {
            // openFd works only on assets stored uncompressed. The new sample id replaces the
            // parameter locally, so the caller's value is not changed.
            i = drakePool.load(am.openFd(str), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loading is asynchronous, so this plays only if loaded was already set to true by an
        // earlier completion.
        if(loaded)
            drakePool.play(i, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, NO_LOOP, NORMAL_PLAY_RATE);
    }

    /**
     * Prepares newmediaPlayer with a file path in the background, since prepare() blocks, then
     * starts it in onPostExecute on the UI thread.
     */
    private class Player extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {

            Boolean prepared = false;

            try {

                newmediaPlayer.setDataSource(strings[0]);

                // On track end the flags return to the start state and the player is reset to
                // idle, so the next pick can set a new data source on the same instance.
                newmediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        initialStage = true;

                        rlout_play_pause_sound.setVisibility(View.VISIBLE);
                        rlout_setprogress.setVisibility(View.GONE);
                        playPause = false;

                        mp.stop();
                        mp.reset();

                        // Load runs first and is skipped if an ad is already ready; show then
                        // displays one only if an ad is loaded.
                        loadFBInterstitial();
                        showFBInterstitial();


                    }

                });

                newmediaPlayer.prepare();
                prepared = true;

            } catch (Exception e) {
                // Any exception from setDataSource or prepare, such as a bad path, an unsupported
                // format or a player in the wrong state, becomes a false result instead of
                // escaping the task.
                prepared = false;
            }

            return prepared;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // On failure the player is reset so it can accept a new source, and the start control
            // comes back; initialStage stays true, so the next pick tries preparation again.
            if (!aBoolean) {
                newmediaPlayer.reset();
                rlout_play_pause_sound.setVisibility(View.VISIBLE);
                rlout_setprogress.setVisibility(View.GONE);
                playPause = false;
                return;
            }

            newmediaPlayer.start();

            // From here on, picks resume or pause this prepared track instead of preparing a new
            // one.
            initialStage = false;
        }
    }

    /**
     * Builds its own MediaPlayer from a URI string, prepares it in the background and starts it,
     * then posts a seek bar refresh that repeats every second.
     */
    private class Play extends AsyncTask<String, Void, String> {
        String data;
        Play(String data){
            this.data = data;
        }
        @Override
        protected String doInBackground(String... voids) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(data));
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();

            // The seek bar may only be changed on the UI thread, so the refresh is posted there
            // and then keeps reposting itself through mHandler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        seekbar.setMax(mediaPlayer.getDuration());
                        seekbar.setProgress(mediaPlayer.getCurrentPosition());

                    }
                    mHandler.postDelayed(this, 1000);
                }
            });
            return null;
        }
    }


    /**
     * Requests a native banner with the NativeBanner placement id; only a successful load builds
     * views, through inflateAd.
     */
    private void NativeBanner() {

        nativeBannerAd = new NativeBannerAd(getApplicationContext(),getResources().getString(R.string.NativeBanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

// Request an ad
        nativeBannerAd.loadAd();



    }

    /**
     * Clears any earlier view registration on the ad, inflates the banner layout into
     * banner_container2, fills it from the ad's metadata and registers it for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.item_native_ad_banner, banner_container2, false);
        // The layout is inflated with attachToRoot false so that the container's layout params
        // apply, then added explicitly; each loaded ad adds another view to the container.
        banner_container2.addView(adView);

        // Add the AdChoicesView
        RelativeLayout adChoicesLayout = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(),nativeBannerAd, true);
        // The AdChoices view is inserted as the first child of its container.
        adChoicesLayout.addView(adChoicesView,0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately for the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,clickableViews);
    }
}
