/*
 * Implements the platform bridge on Android by turning each call either into an Intent launched
 * from the stored activity or into an empty message posted to one of the handlers the constructor
 * receives. Values a handler needs, such as a score or a level, travel through public static
 * fields written just before the message is sent, because an empty message carries only its
 * integer code. The handlers do their work later on their own looper, so the handler-based methods
 * return before that work runs. The constructor must run first, since both the handlers and the
 * static activity come from it.
 */
package com.mellalin.lastfight.finalbattle;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.flurry.android.FlurryAgent;

public class ActionResolverAndroid implements ActionResolver {

	/**
	 * These two codes are the message what-values for almost every handler, not only the ad ones;
	 * for example, loginGooglePlay sends 1.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	/**
	 * The receiving handler can read these statics but not the method arguments, so each method
	 * assigns its static before sending; for example, submitScoreGooglePlay(1500) sets totalScore
	 * to 1500 and then sends 1.
	 */
	public static int achievementScore;
	public static int totalScore=0;
	
	public static int levelNo;
	public static int ScoreFb;
	public static boolean mainMenuExitBool=false;
	public static boolean enableGooglePlus=true;
	
	/**
	 * Static, so the activity passed to the most recently constructed instance is the one every
	 * instance uses for startActivity and package lookups.
	 */
	static AirMainActivity context;
	Handler handler;
	Handler loginHandler;
	Handler logoutHandler;
	Handler showLeaderBoardHandler;
	Handler showScoreHandler;
	Handler submitScoreHandler;
	Handler showAchievmentHandler;
	Handler submitAchievmentHandler;
	Handler globalScoreHandler;
	Handler seeInvitationHandler;
	Handler quickGameHandler;
	Handler showStartAppInterstitial;

	Handler sendBroadcastHandler;
	Handler initializeMultiplayerHandler;
	Handler sendInvitaionHandler;
	Handler toastHandler;
	Handler leaveRoomHandler;
	Handler interstitialOnExitHandler;
	Handler handlerFB;
	Handler googlePlusHandler;
	Handler queryPurchase;
	Handler handlerInAppBilling;

	Handler fbHandler;
	Handler bannerHandler;
	Handler bannerPosHandler;
	
	private String userName;
	private int userScore;
	/**
	 * Nothing in this class reassigns Show, so the methods that test it send SHOW_ADS while it
	 * stays true; as a Boolean it is unboxed in each test.
	 */
	Boolean Show=true;

	/**
	 * Parameters are positional and all of type Handler, so swapping two arguments compiles but
	 * routes calls to the wrong handler.
	 */
	public ActionResolverAndroid(AirMainActivity cont, Handler handler , Handler loginHandler , Handler logoutHandler,Handler showLeaderBoardHandler,
			Handler showScoreHandler,Handler submitScoreHandler,Handler showAchievmentHandler, Handler submitAchievmentHandler,
			Handler bannerHandler,Handler bannerPosHandler,Handler globalScoreHandler,Handler interstitialOnExitHandler,
			Handler toastHandler,Handler handlerFB,Handler googlePlusHandler,Handler handlerInAppBilling,Handler queryPurchase,
			Handler quickGameHandler, Handler seeInvitationHandler, Handler sendInvitaionHandler,Handler initializeMultiplayerHandler, Handler sendBroadcastHandler,
			Handler leaveRoomHandler,Handler showStartAppInterstitial) {
	
		this.quickGameHandler = quickGameHandler;
		this.seeInvitationHandler = seeInvitationHandler;
		this.sendInvitaionHandler = sendInvitaionHandler;
		this.initializeMultiplayerHandler = initializeMultiplayerHandler;
		this.sendBroadcastHandler = sendBroadcastHandler;
		
		context = cont;
		this.leaveRoomHandler=leaveRoomHandler;
		this.handler = handler;
		this.loginHandler = loginHandler;
		this.logoutHandler = logoutHandler;
		this.showLeaderBoardHandler = showLeaderBoardHandler;
		this.showScoreHandler = showScoreHandler;
		this.submitScoreHandler = submitScoreHandler;
		this.showAchievmentHandler = showAchievmentHandler;
		this.submitAchievmentHandler = submitAchievmentHandler;
		this.bannerHandler = bannerHandler;
		this.bannerPosHandler=bannerPosHandler;
		this.globalScoreHandler=globalScoreHandler;
		this.toastHandler=toastHandler;
		this.handlerFB=handlerFB;
		this.googlePlusHandler=googlePlusHandler;
		this.queryPurchase=queryPurchase;
		this.handlerInAppBilling=handlerInAppBilling;
		this.interstitialOnExitHandler=interstitialOnExitHandler;
		this.showStartAppInterstitial=showStartAppInterstitial;
	}
	@Override
	public void showStartAppInterstitial() {
		// sendEmptyMessage only queues the message on the handler's Looper, so this returns
		// immediately to the game loop.
		showStartAppInterstitial.sendEmptyMessage(SHOW_ADS);
	}
	@Override
	public void showInapp() {
		handlerInAppBilling.sendEmptyMessage(SHOW_ADS);
	}
	@Override
	public void Doquery() {
		queryPurchase.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void googlePlusRating(boolean flage) {
		// The flag is stored before the message so the handler sees the new value when it runs.
		enableGooglePlus=flage;
		googlePlusHandler.sendEmptyMessage(Show?SHOW_ADS:HIDE_ADS);
		
	}


	@Override
	public void RemoveAd() {
		// RemoveAd and facebookPostScore post the same code to the same handler, so the receiver
		// can tell them apart only through ScoreFb.
		handlerFB.sendEmptyMessage(Show?SHOW_ADS:HIDE_ADS);
	}
	@Override
	public void openWhatsAppSharing() {
		// When WhatsApp is absent the store page opens instead; otherwise a plain-text share is
		// restricted to the WhatsApp package.
		boolean isWhatsappInstalled=whatsappInstalledOrNot();
		if(!isWhatsappInstalled)
		{
			
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en")));
		}
		
		else
		{
		Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        String shareBody = "Hi guys, Test your shooting ability to be saviour. Grab this amazing game now. \nDownload this app for free at https://play.google.com/store/apps/details?id=com.mellalin.lastfight.finalbattle";
        waIntent.setPackage("com.whatsapp");
        if (waIntent != null) {
            waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Wrapping in a chooser shows the picker titled Share with rather than launching a
            // default target directly.
            context.startActivity(Intent.createChooser(waIntent, "Share with"));
      

        } 
		}

	}
	private boolean whatsappInstalledOrNot() {
		
		 boolean app_installed = false;
		    try
		    {
		        // getApplicationInfo throws NameNotFoundException for a package that is not
		        // installed, which the catch turns into false.
		        context.getPackageManager().getApplicationInfo("com.whatsapp", 0 );
		        app_installed = true;
		    }
		    catch ( PackageManager.NameNotFoundException e )
		    {
		        app_installed= false;
		    }
		    return app_installed ;
	}
	@Override
	public void openUri()//opens link to browser
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://moregames.example/webmoreapp/games/latestGames.php?packagename=com.common.game")));
	}

	@Override
	public void openUriRate()//opens link to browser
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mellalin.lastfight.finalbattle")));
	}

	@Override
	public void sendFeedBack()//send feedBackMail
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		/* Fill it with Data */
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@gamestudio.example"});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Commando Fight");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

	}
	@Override
	public void share(String score) {
		// The same share text is sent whatever score is passed in.
		Log.i("share", "sharing");
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Hi guys, Test your shooting ability to be saviour. Grab this amazing game now.\n" +
				"https://play.google.com/store/apps/details?id=com.mellalin.lastfight.finalbattle";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be bold,Save our land..Let's attack ");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}


	

	
	
	@Override
	public void showToastMessage(int level) {
		// levelNo is written before the message so the toast handler can read which level to
		// report.
		levelNo=level;
		toastHandler.sendEmptyMessage(Show?SHOW_ADS:HIDE_ADS);
	}
	@Override
	public void flurry(String tag) {
		// Each call records a page view as well as the named event.
		FlurryAgent.onPageView();
		FlurryAgent.logEvent(tag);
	}

	
	@Override
	public void showGlobalScore() {
		globalScoreHandler.sendEmptyMessage(Show?SHOW_ADS:HIDE_ADS);
	}
	@Override
	public void showAdmobInterestialOnExit(int message) {
		interstitialOnExitHandler.sendEmptyMessage(message);
	}
	@Override
	public void submitGlobalScore(int score, String nick) {
	}
	@Override
	public void loginGooglePlay() {
		loginHandler.sendEmptyMessage(SHOW_ADS);
	}
	@Override
	public void logoutGooglePlay() {
		logoutHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void showLeaderBoardGooglePlay() {
		showLeaderBoardHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void showScoreGooglePlay() {
		showScoreHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void submitScoreGooglePlay(int score) {
		// totalScore holds the value until the handler reads it; a second call before then
		// overwrites it.
		totalScore = score;
		submitScoreHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void showAchievmentGooglePlay() {
		showAchievmentHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void submitAchievmentGooglePlay(int score) {
		// Same pattern as totalScore: the handler reads achievementScore when it runs, not the
		// argument.
		achievementScore=score;
		submitAchievmentHandler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void showBannerAds(boolean show) {
		// Unlike the methods that test Show, the caller's flag decides the code here: true sends
		// 1, false sends 0.
		bannerHandler.sendEmptyMessage(show?SHOW_ADS:HIDE_ADS);
	}
	@Override
	public void adjustBannerPos(boolean show) {
		// SHOW_ADS places the banner at the bottom left; HIDE_ADS hides it.
		bannerPosHandler.sendEmptyMessage(show?SHOW_ADS:HIDE_ADS);
	}


	@Override
	public void facebookPostScore(int score) {
		ScoreFb=score;
		// A failure while posting is reported to BugSense and swallowed, so the caller continues.
		try {
			handlerFB.sendEmptyMessage(Show?SHOW_ADS:HIDE_ADS);
		} catch (Exception e) {
			BugSenseHandler.sendExceptionMessage("arv", "ActionResolver, ", e);
		}
	}

	@Override
	public void sendInvitation() {
		// The multiplayer calls always post code 0, so the receiver tells them apart only by which
		// handler gets the message.
		sendInvitaionHandler.sendEmptyMessage(0);
	}

	@Override
	public void seeInvitation() {
		seeInvitationHandler.sendEmptyMessage(0);
	}

	@Override
	public void quickGame() {
		quickGameHandler.sendEmptyMessage(0);
	}

	@Override
	public void initializeMultiplayer() {
		initializeMultiplayerHandler.sendEmptyMessage(0);
	}

	@Override
	public void broadcastScore() {
		sendBroadcastHandler.sendEmptyMessage(0);
	}

	@Override
	public void leaveRoom() {
		leaveRoomHandler.sendEmptyMessage(0);
	}

}
