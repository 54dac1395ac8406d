/*
 * Hosts the libgdx game view inside an Android layout and serves it banner and interstitial ads,
 * Play Games leaderboards, achievements and real-time multiplayer, remove-ads billing and a
 * Facebook feed post. The game reaches the activity through the Handler fields passed to the
 * ActionResolverAndroid constructor, so each request runs on the main thread that built the
 * activity. Multiplayer moves from an invitation or auto-match, to a room callback, to the waiting
 * room, to a one-byte start message, and then to score messages. Room id, own participant id,
 * participant list and the static maps in AirStartGame are shared state that leaveRoom resets
 * together.
 */
package com.mellalin.lastfight.finalbattle;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own message, room-status, room-update and invitation listener, so every room
 * callback lands here and updates the multiplayer fields declared further down.
 */
public class AirMainActivity extends AndroidApplication implements
		RealTimeMessageReceivedListener, RoomStatusUpdateListener,
		RoomUpdateListener, OnInvitationReceivedListener {
	// Debug
	static final boolean ENABLE_DEBUG = true;
	private AdRequest adRequestBanner;
	AdView adView;
	/**
	 * Built once in onCreate and reused for every interstitial reload in
	 * interstitialOnExitHandler.
	 */
	AdRequest adRequest;
	InterstitialAd interstitial;
	RelativeLayout.LayoutParams adParams;
	private SharedPreferences mPref;
	public View gameView;
	private View removead;
	public int score;
	// fb appid
	private static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	// Play games ids and the request code of their screens
	static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	static final String ACHIEVEMENT_ID = "YOUR_ACHIEVEMENT_ID";
	/**
	 * Request code for the Play Games screens; onActivityResult has no case for it, so their
	 * results are dropped.
	 */
	static final int RC_UNUSED = 5001;
	/**
	 * signedInClient only starts sign-in and returns the client at once, so this may run before
	 * sign-in has finished.
	 */
	protected Handler globalScoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startActivityForResult(signedInClient().getLeaderboardIntent(LEADERBOARD_ID), RC_UNUSED);
		}
	};
	protected Handler submitAchievmentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a positive achievementScore is sent as an increment; zero or a negative value
			// is skipped.
			if (ActionResolverAndroid.achievementScore > 0)
				signedInClient().incrementAchievement(ACHIEVEMENT_ID, ActionResolverAndroid.achievementScore);
		}
	};
	protected Handler quickGameHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			quickGame();
		}
	};
	private boolean checkSetup;
	private SharedPreferences mPrefs;
	Bundle buyIntentBundle;
	PendingIntent pendingIntent;
	public IInAppBillingService mService;
	/**
	 * Replaced on every bind; onDestroy unbinds the current one only when mService is also set.
	 */
	public static ServiceConnection mServiceConn;
	private static final String URL = "https://play.google.com/store/apps/details?id=com.mellalin.lastfight.finalbattle";
	private static final int PLUS_ONE_REQUEST_CODE = 1;
	/**
	 * SHOW_ADS (1) and HIDE_ADS (0) are the msg.what values that BannerHandler and
	 * bannerPosHandler match; any other value does nothing.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Acquired in onResume and released in onPause, so the screen stays bright only while the
	 * activity is in the foreground.
	 */
	private PowerManager.WakeLock wl;
	PreferenceLevel prefLevel;
	static final String TAG = "GameDebug";
	private RelativeLayout _myRelativeLayout;
	Facebook fb = new Facebook(FB_APP_ID);
	public static boolean isTablet;
	private int scorePostOnFB;
	RelativeLayout adLayout;
	private RelativeLayout googleRelative;
	private PreferenceLevel prefRemoveAdds;
	/**
	 * Product id used both to request the buy intent and to match the owned SKUs in
	 * queryingForPurchase.
	 */
	private String inAppKey = "remove_ads";
	private StartAppAd startAppAd;
	GamesClient mGamesClient;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkSetup = false;

		// StartApp is initialised before the StartAppAd instance is built.
		StartAppSDK.init(AirMainActivity.this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",false);
		startAppAd=new StartAppAd(AirMainActivity.this);
		mGamesClient = new GamesClient(AirMainActivity.this);
		mPref = getPreferences(MODE_PRIVATE);
		//getting fb token and expiry date
		mPref.getString("access_token", null);
		mPref.getLong("access_expires", 0);
		// libgdx configurator
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		// requestWindowFeature must come before setContentView, or Android throws when the content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				
		
		// The layout is set first so that the mygameview container exists when the game view is
		// added to it below.
		setContentView(R.layout.main);

		//set the game view
		gameView = initializeForView(
				new Resolver(new ActionResolverAndroid(AirMainActivity.this,
						handler, loginHandler, logoutHandler,
						showLeaderBoardHandler, showScoreHandler,
						submitScoreHandler, showAchievmentHandler,
						submitAchievmentHandler, BannerHandler,
						bannerPosHandler, globalScoreHandler,
						interstitialOnExitHandler, toastHandler, handlerFB,
						googlePlusHandler, handlerInAppBilling, queryPurchase,
						quickGameHandler, seeInvitationHandler,
						sendInvitaionHandler, initializeMultiplayerHandler,
						sendBroadcastHandler, leaveRoomHandler,
						showStartAppInterstitialHandler)), cfg);

		// The banner loads here but is only attached to the screen when bannerPosHandler receives
		// SHOW_ADS.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		adRequestBanner = (new AdRequest.Builder()).build();
		adView.loadAd(adRequestBanner);
		// The interstitial is preloaded so that interstitialOnExitHandler can show it at once.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
		adRequest = (new AdRequest.Builder()).build();
		interstitial.loadAd(adRequest);
		
		//code for screen alway on wake lock 
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
		
		//set the relative layout holding the game view
		_myRelativeLayout = (RelativeLayout) findViewById(R.id.mygameview);
		googleRelative = (RelativeLayout) findViewById(R.id.google_relative);
		_myRelativeLayout.addView(gameView);
		adLayout = (RelativeLayout) findViewById(R.id.add_relative);
		//inapp
		prefRemoveAdds = new PreferenceLevel();
		if (prefRemoveAdds != null) {
			// Billing is bound only while the flag is true; queryingForPurchase sets it false once
			// remove_ads is found among the owned items.
			if (prefRemoveAdds.getLevelInApp()) {
				if (checkInternetConnection()) {
					// The bind runs on a worker thread; the purchase query follows from
					// onServiceConnected once the binder is ready.
					Thread thread = new Thread() {
						@Override
						public void run() {
							mServiceConn = new ServiceConnection() {
								@Override
								public void onServiceDisconnected(
										ComponentName name) {
									mService = null;
								}

								@Override
								public void onServiceConnected(
										ComponentName name, IBinder service) {
									mService = IInAppBillingService.Stub
											.asInterface(service);
									// Called only after mService is assigned, because
									// queryingForPurchase dereferences it.
									queryingForPurchase();
								}
							};
							// Setting the package limits the bind to the Play Store billing
							// service.
							bindService(new Intent(
									"com.android.vending.billing.InAppBillingService.BIND")
									.setPackage("com.android.vending"),
									mServiceConn, Context.BIND_AUTO_CREATE);
						}
					};

					thread.start();

				}
			}
		}

		
		
		// game leve unlocking logic
		prefLevel = new PreferenceLevel();
		// ipad or phones
		isTablet = getResources()
				.getBoolean(R.bool.isTablet);
		// Passes the isTablet resource flag on to the level preferences.
		if (isTablet == true) {
			prefLevel.setIsTab(true);
		} else {
			prefLevel.setIsTab(false);
		}
		BugSenseHandler.initAndStartSession(AirMainActivity.this, "YOUR_BUGSENSE_API_KEY");

	}

	/**
	 * Repeats the bind from onCreate on request from the queryPurchase handler, and stores a new
	 * connection in mServiceConn on each call.
	 */
	void myQueryforPurchase() {
		if (prefRemoveAdds != null) {
			if (prefRemoveAdds.getLevelInApp()) {
				if (checkInternetConnection()) {
					Thread thread = new Thread() {
						@Override
						public void run() {
							mServiceConn = new ServiceConnection() {
								@Override
								public void onServiceDisconnected(
										ComponentName name) {
									mService = null;
								}

								@Override
								public void onServiceConnected(
										ComponentName name, IBinder service) {
									mService = IInAppBillingService.Stub
											.asInterface(service);
									queryingForPurchase();
								}
							};
							bindService(new Intent(
									"com.android.vending.billing.InAppBillingService.BIND")
									.setPackage("com.android.vending"),
									mServiceConn, Context.BIND_AUTO_CREATE);
						}
					};

					thread.start();
				}
			}
		}
	}

	/**
	 * Asks billing API version 3 for owned "inapp" items with a null continuation token, so only
	 * the first page of results is read; RESPONSE_CODE 0 means success.
	 */
	void queryingForPurchase() {
		try {
			Bundle ownedItems = mService.getPurchases(3, getPackageName(),
					"inapp", null);

			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

				// The SKU list and the purchase data list are parallel, so index i names the same
				// purchase in both; for example, owned ["remove_ads"] sets the flag false.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String sku = ownedSkus.get(i);
					if (sku.equals(inAppKey)) {
						prefRemoveAdds.setLevelInApp(false);
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires a bound mService; the BUY_INTENT PendingIntent is launched with request code 1001,
	 * which onActivityResult does not handle, so ownership is found by a later
	 * queryingForPurchase.
	 */
	void startPurchase() throws IntentSender.SendIntentException, RemoteException {
		try {
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
					inAppKey, "inapp", null);
			pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

			startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
					new Intent(), 0, 0,
					0);
		} catch (Exception e) {
			Log.getStackTraceString(e);
			e.printStackTrace();
		}
	}

	/**
	 * Returns true whenever getActiveNetworkInfo gives an object and false when there is no
	 * default network; the connected state is not checked.
	 */
	public boolean checkInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		if (nInfo != null) {
			return true;

		} else {
			return false;
		}
	}

	// facebook
	public void ShowFacebook() {
		// The score is copied now because the authorize callback that posts it runs later.
		scorePostOnFB = ActionResolverAndroid.ScoreFb;
		// Without a valid session, the user authorizes first and the post follows in onComplete;
		// with one, the feed dialog opens at once.
		if (!fb.isSessionValid()) {
			fb.authorize(this, new String[] {}, new Facebook.DialogListener() {

				@Override
				public void onCancel() {
				}

				@Override
				public void onComplete(Bundle values) {

					// Saves the token and expiry under the keys that onCreate reads.
					SharedPreferences.Editor editor = mPref.edit();
					editor.putString("access_token", fb.getAccessToken());
					editor.putLong("access_expires", fb.getAccessExpires());
					editor.commit();
					Bundle params = new Bundle();
					params.putString("to", "");
					params.putString(
							"description",
							"Hi guys, Test your shooting ability to be saviour. Grab this amazing game now.\n"
									+ scorePostOnFB);
					params.putString("link", URL);
					params.putString("picture",
							"http://studio.example/ourforum/images/Commandofight.png");

					fb.dialog(AirMainActivity.this, "feed", params,
							new PostDialogListener(getApplicationContext()));
				}

				@Override
				public void onError(DialogError e) {
				}

				@Override
				public void onFacebookError(FacebookError error) {
				}

			});
		} else {
			Bundle params = new Bundle();
			params.putString("to", "");
			params.putString(
					"message",
					"Hi guys, Test your shooting ability to be saviour. Grab this amazing game now.\n"
							+ scorePostOnFB);
			params.putString("link", URL);
			params.putString("picture",
					"http://studio.example/ourforum/images/Commandofight.png");

			fb.dialog(this, "feed", params,
					new PostDialogListener(getApplicationContext()));
		}
	}

	/*
	 * handlers
	 */

	protected Handler handler = new Handler();

	/**
	 * The leaderboard is opened through runOnUiThread, and any exception is swallowed.
	 */
	protected Handler showScoreHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {

				runOnUiThread(new Runnable() {
					public void run() {
						startActivityForResult(signedInClient().getLeaderboardIntent(LEADERBOARD_ID), RC_UNUSED);
					}
				});

			} catch (Exception e) {
			}
		}
	};
	// facebook

	protected Handler handlerFB = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Only msg.what 1 opens the Facebook post; other values are ignored.
			switch (msg.what) {
			case 1:
				ShowFacebook();
				break;
			}
		}
	};
	/**
	 * Shows the ad only if it has already loaded, then always asks for the next one, so every call
	 * also refreshes the ad.
	 */
	protected Handler interstitialOnExitHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			interstitial.loadAd(adRequest);
		}
	};

	/**
	 * Shows the current StartApp ad and then loads the next.
	 */
	protected Handler showStartAppInterstitialHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			startAppAd.showAd();
			startAppAd.loadAd();
				
		}
	};
	protected Handler toastHandler = new Handler() {
		public void handleMessage(Message msg) {
			 // The level number is read from the static field the game sets before sending this
			 // message.
			 int level = ActionResolverAndroid.levelNo;
			 Toast.makeText(AirMainActivity.this, "Level "+level+ " is Locked!!", Toast.LENGTH_SHORT).show();
		}
	};
	protected Handler googlePlusHandler = new Handler() {
		public void handleMessage(Message msg) {
			// When enabled, the container sits bottom-right with 220 px right and 80 px bottom
			// margins; when disabled, its children are removed and it is hidden.
			if (ActionResolverAndroid.enableGooglePlus) {
				googleRelative.setVisibility(View.VISIBLE);
				adParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				adParams.rightMargin = 220;
				adParams.bottomMargin = 80;
				googleRelative.setLayoutParams(adParams);

			} else {
				googleRelative.removeAllViews();
				googleRelative.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * Offers a purchase only when a network is present; any exception, including one from an
	 * unbound mService, is swallowed.
	 */
	public Handler handlerInAppBilling = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (checkInternetConnection()) {

					startPurchase();

				} else {
					Toast.makeText(AirMainActivity.this,
							"Internet Connection Required", Toast.LENGTH_SHORT)
							.show();

				}
			} catch (Exception e) {
			}

		}
	};

	public Handler queryPurchase = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myQueryforPurchase();
		}
	};

	/**
	 * Changes the banner's visibility only, without touching where it is placed.
	 */
	protected Handler BannerHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS: {
				adView.setVisibility(View.VISIBLE);

				break;
			}
			case HIDE_ADS: {
				adView.setVisibility(View.GONE);
				break;
			}

			}
		}
	};

	/**
	 * adLayout is always emptied first; HIDE_ADS leaves it empty, and SHOW_ADS docks it
	 * bottom-left and re-adds adView without resetting visibility, so a banner hidden here stays
	 * gone until BannerHandler gets SHOW_ADS.
	 */
	protected Handler bannerPosHandler = new Handler() {
		public void handleMessage(Message msg) {
			adLayout.removeAllViews();
			switch (msg.what) {
			case HIDE_ADS: {
				adView.setVisibility(View.GONE);
				break;
			}
			case SHOW_ADS: {
				adParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				adLayout.setLayoutParams(adParams);
				adLayout.addView(adView);

				break;
			}

			}
		}
	};
	protected Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mGamesClient.signIn();
		}
	};

	protected Handler logoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mGamesClient.signOut();
		}
	};

	protected Handler showLeaderBoardHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startActivityForResult(signedInClient().getAllLeaderboardsIntent(), RC_UNUSED);
		}
	};

	protected Handler submitScoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			signedInClient().submitScore(LEADERBOARD_ID, ActionResolverAndroid.totalScore);
		}
	};

	protected Handler showAchievmentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startActivityForResult(signedInClient().getAchievementsIntent(), RC_UNUSED);
		}
	};

	// Requests that need a signed-in player sign in first.
	GamesClient signedInClient() {
		// Sign-in is started but not awaited; the client is returned either way.
		if (!mGamesClient.isSignedIn())
			mGamesClient.signIn();
		return mGamesClient;
	}

	/**
	 * Empty override, so the back key does nothing here.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Unbinds only when a connection exists and the service is currently connected.
		if (mServiceConn != null) {
			if (mService != null) {
				unbindService(mServiceConn);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		wl.acquire();
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		wl.release();
		startAppAd.onPause();
	}

	@Override
	public void onStart() {
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every returning screen turns keep-screen-on back on; request codes without a case, such
		// as RC_UNUSED and 1001, only get this flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		switch (requestCode) {
		case RC_SELECT_PLAYERS:
			// result from the "select players" UI
			SelectPlayerResult(requestCode, resultCode, intent);
			break;

		case RC_INVITATION_INBOX:
			// result from the "select invitation" UI (invitation inbox)
			handleInvitationInboxResult(resultCode, intent);
			break;

		case RC_WAITING_ROOM:
			// we got the result from the "waiting room" UI.
			SelectPlayerWaitingRoomResult(requestCode, resultCode, intent);
			break;
		}
	}

	/**
	 * Auto-matches with one to two other players; a bitmask of 0 sets no exclusive roles.
	 * RoomConfig.builder(this) routes the result to onRoomCreated.
	 */
	public void quickGame() {

		int exclusiveBitMask = 0;
		int minAutoPlayers = 1;

		Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
				minAutoPlayers, 2, exclusiveBitMask);
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
		rtmConfigBuilder.setMessageReceivedListener(this);
		rtmConfigBuilder.setRoomStatusUpdateListener(this);
		rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		mGamesClient.createRoom(rtmConfigBuilder.build());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/*
	 * 
	 * Code for Playing MultiPlayer mode
	 */

	
	final static int RC_SELECT_PLAYERS = 10000;
	/**
	 * Request codes that onActivityResult uses to tell apart the multiplayer screens' results.
	 */
	final static int RC_INVITATION_INBOX = 10001;
	final static int RC_WAITING_ROOM = 10002;
	
	// Are we playing in multiplayer mode?
	boolean mMultiplayer = false;

	// The participants in the currently active game
	ArrayList<Participant> mParticipants = null;

	// My participant ID in the currently active game
	String mMyId = null;

	// If non-null, this is the id of the invitation we received via the
	// invitation listener
	String mIncomingInvitationId = null;
	
	// Message buffer for sending messages
	byte[] mMsgBuf = new byte[5];
	/**
	 * Set when the waiting room is closed by code, so that the cancel result it then delivers is
	 * ignored.
	 */
	boolean mWaitRoomDismissedFromCode = false;

	// The players chosen in the "select players" UI
	ArrayList<String> mInvitees = null;

	
	//player selection result
	 void SelectPlayerResult(int requestCode, int resultCode, Intent data) {
		// A cancelled player picker leaves state unchanged; otherwise the chosen ids become
		// mInvitees for createTheRoom.
		if (resultCode != RESULT_OK) {
			return;
		}
		mInvitees = data.getStringArrayListExtra(GamesClient.EXTRA_PLAYERS);
		createTheRoom();
	}

	 /**
	  * finishActivity on the waiting room also produces a result here, which is why the flag is
	  * checked first.
	  */
	 void SelectPlayerWaitingRoomResult(int requestCode, int resultCode, Intent data) {
		// a waiting room we dismissed because the game started has nothing more to say
		if (mWaitRoomDismissedFromCode) {
			return;
		}
		if (resultCode == RESULT_OK) {
			// everyone is in: tell the others to start, and start
			mMsgBuf[4] = 'S';
			sendToOthers(mMsgBuf);
			AirStartGame.playMultiplayer = true;
			AirStartGame.startGamePending = true;
		} else {
			// Any result other than RESULT_OK, such as a cancel or a failure, leaves the room and
			// resets state.
			leaveRoom();
		}
	}

	// Accept the given invitation.
	void acceptInviteToRoom(String invId) {
		// The invitation is accepted with the same listeners as a created room, so the join is
		// reported to onJoinedRoom.
		RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
		roomConfigBuilder.setInvitationIdToAccept(invId);
		mGamesClient.joinRoom(roomConfigBuilder.build());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// Show the waiting room UI to track the progress of other players as they
	// enter the
	// room and get connected.
	void showWaitingRoom(Room room) {
		// Cleared so that the result of this new waiting room is processed.
		mWaitRoomDismissedFromCode = false;
		// wait until everyone the room was made for is in
		Intent i = mGamesClient.getRealTimeWaitingRoomIntent(room, Integer.MAX_VALUE);
		startActivityForResult(i, RC_WAITING_ROOM);
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		// Only the latest invitation id is kept; a new one overwrites the last.
		mIncomingInvitationId = invitation.getInvitationId();
	}

	@Override
	public void onInvitationRemoved(String invitationId) {
		// Clears the stored id only when the removed invitation is the one being held.
		if (invitationId.equals(mIncomingInvitationId)) {
			mIncomingInvitationId = null;
		}
	}

	
	// Dismiss the waiting room UI (if there is one).
	void dismissWaitingRoom() {
		mWaitRoomDismissedFromCode = true;
		finishActivity(RC_WAITING_ROOM);
	}

	public void sendInvitation() {
		// The picker allows one to two opponents.
		Intent intent = mGamesClient.getSelectPlayersIntent(1, 2);
		startActivityForResult(intent, RC_SELECT_PLAYERS);
	}

	public void seeInvitation() {
		Intent intent = mGamesClient.getInvitationInboxIntent();
		startActivityForResult(intent, RC_INVITATION_INBOX);
	}

	// Handle the result of the invitation inbox UI.
	private void handleInvitationInboxResult(int response, Intent data) {
		if (response != RESULT_OK) {
			return;
		}
		// The invitation chosen in the inbox is read from the result extras and accepted.
		Invitation inv = data.getExtras().getParcelable(GamesClient.EXTRA_INVITATION);
		acceptInviteToRoom(inv.getInvitationId());
	}

	private RoomConfig.Builder makeBasicRoomConfigBuilder() {
		return RoomConfig.builder(this).setMessageReceivedListener(this)
				.setRoomStatusUpdateListener(this);
	}

	public void createTheRoom() {
		RoomConfig.Builder rtmConfigBuilder = makeBasicRoomConfigBuilder();
		// Uses the ids that SelectPlayerResult stored just before calling this.
		rtmConfigBuilder.addPlayersToInvite(mInvitees);
		mGamesClient.createRoom(rtmConfigBuilder.build());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		// On failure no state changes and no waiting room opens.
		if (statusCode != GamesClient.STATUS_OK) {
			return;
		}
		updateRoom(room);
		showWaitingRoom(room);
	}

	// Keep the room's participants; each is named in the game's maps.
	private void updateRoom(Room room) {
		// Refreshes the room id and participants, and adds each participant's display name to the
		// game's map.
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		for (Participant p : mParticipants) {
			AirStartGame.mParticipantName.put(p.getParticipantId(), p.getDisplayName());
		}
	}

	@Override
	public void onLeftRoom(int code, String roomId) {
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (statusCode != GamesClient.STATUS_OK) {
			return;
		}
		updateRoom(room);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		if (statusCode != GamesClient.STATUS_OK) {
			return;
		}
		updateRoom(room);
		showWaitingRoom(room);
	}

	@Override
	public void onConnectedToRoom(Room room) {
		updateRoom(room);
		// Own participant id is known only once connected; sendToOthers and message handling
		// compare against it.
		mMyId = room.getParticipantId(mGamesClient.getCurrentPlayerId());
		mMultiplayer = true;
	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
		leaveRoom();
	}

	@Override
	public void onPeerDeclined(Room room, List<String> participantIds) {
		
		updateRoom(room);
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
		updateRoom(room);
	}

	@Override
	public void onPeerJoined(Room room, List<String> participantIds) {
		updateRoom(room);
	}

	@Override
	public void onPeerLeft(Room room, List<String> peersWhoLeft) {
		// Peers who left are recorded before the list is refreshed.
		AirStartGame.mParticipantsLeftRoom.addAll(peersWhoLeft);
		updateRoom(room);
	}

	@Override
	public void onPeersConnected(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		
		updateRoom(room);
	}

	@Override
	public void onRoomConnecting(Room room) {
		
		updateRoom(room);
	}

	@Override
	public void onP2PConnected(String participantId) {
		
	}

	@Override
	public void onP2PDisconnected(String participantId) {
		
	}

	
	protected Handler initializeMultiplayerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			initializeMultiplayer();
		}
	};
	String mRoomId = null;
	public void initializeMultiplayer() {
		// Registering this listener is what lets onInvitationReceived fill mIncomingInvitationId.
		signedInClient().registerInvitationListener(this);
	}

	protected Handler seeInvitationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			seeInvitation();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		}
	};
	protected Handler sendInvitaionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sendInvitation();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		}
	};
	byte[] mMsg = new byte[5];

	// Broadcast my score to everybody else.
	public void broadcastScore() {
		// Does nothing until onConnectedToRoom has set mMultiplayer.
		if (!mMultiplayer) {
			return;
		}
		// the score as 4 bytes, then 'U', or 'F' once it is final
		ByteBuffer.wrap(mMsg).putInt(AirStartGame.score);
		mMsg[4] = (byte) (AirStartGame.finalScore ? 'F' : 'U');
		// A final score marks this player as finished and goes reliably to each peer; running
		// updates go unreliably to everyone.
		if (AirStartGame.finalScore) {
			AirStartGame.mFinishedParticipants.put(mMyId, "killed");
			sendToOthers(mMsg);
		} else {
			mGamesClient.sendUnreliableRealTimeMessageToAll(mMsg, mRoomId);
		}
	}

	// Send a message that must arrive to every other participant.
	void sendToOthers(byte[] message) {
		// Relies on mParticipants from updateRoom, and skips the sender by comparing with mMyId.
		for (Participant p : mParticipants) {
			if (!p.getParticipantId().equals(mMyId)) {
				mGamesClient.sendReliableRealTimeMessage(null, message, mRoomId,
						p.getParticipantId());
			}
		}
	}

	protected Handler sendBroadcastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			broadcastScore();
		}
	};
	protected Handler leaveRoomHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			leaveRoom();
		}
	};

	// Leave the room (if in one) and reset the multiplayer state.
	void leaveRoom() {
		// Leaves the service room only when one is known, then resets the local and static state,
		// whether or not a room was joined.
		if (mRoomId != null) {
			mGamesClient.leaveRoom(this, mRoomId);
		}
		mRoomId = null;
		mMyId = null;
		mParticipants = null;
		mMultiplayer = false;
		AirStartGame.playMultiplayer = false;
		AirStartGame.startGamePending = false;
		AirStartGame.mParticipantName.clear();
		AirStartGame.mParticipantScore.clear();
		AirStartGame.mFinishedParticipants.clear();
		AirStartGame.mParticipantsLeftRoom.clear();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		byte[] buf = rtm.getMessageData();
		// Bytes 0 to 3 are the sender's big-endian score and byte 4 is the type ('U', 'F' or 'S'),
		// so every message must be at least 5 bytes.
		byte[] senderScoreBytes = new byte[]{buf[0], buf[1], buf[2], buf[3]};
		String sender = rtm.getSenderParticipantId();
		
		Log.i(TAG, "buf 4 "+buf[4]);

		if (buf[4] == 'F' || buf[4] == 'U') {
		
			if(AirStartGame.mParticipantScore.containsKey(sender)){
				int otherScore = AirStartGame.mParticipantScore.get(sender);
			}
			
			int thisScore = ByteBuffer.wrap(senderScoreBytes).getInt();

			if (AirStartGame.mParticipantName.containsKey(sender)) {
				Log.d("hello", "Message received: " + thisScore + " "
						+ sender);
			} else {
				Log.d("hello", "Message received: " + thisScore);
			}

			
			
			// store the score
			if (!sender.equals(mMyId)) {
				// Scores are stored only for other participants, never for own id.
				AirStartGame.mParticipantScore.put(sender, thisScore);
			}

			if (buf[4] == 'F') {
				
				// An 'F' message marks that sender as finished, in the same map broadcastScore
				// uses for this player.
				AirStartGame.mFinishedParticipants.put(sender, "killed");
				Log.i(TAG, "finished in broadcast");
			}
		}

		// game starting: someone started the game:
		else if (buf[4] == 'S') {

			Log.d(TAG, "Starting game because we got a start message.");

			// Closes the waiting room if code has not already done so, which also sets the flag
			// that makes its result ignored.
			if (!mWaitRoomDismissedFromCode)
				dismissWaitingRoom();

			if (!AirStartGame.playMultiplayer) {
				AirStartGame.playMultiplayer = true;
			}
		}

	}

}
