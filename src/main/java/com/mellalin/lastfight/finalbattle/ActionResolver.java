/*
 * Declares the calls the shared game code makes into the host platform for ads, purchases,
 * sharing, ratings, Google Play sign-in, scores and achievements, multiplayer rooms, toasts and
 * analytics. In the Android implementation most methods only post a message to a handler, so a
 * call returns before the platform work runs.
 */
package com.mellalin.lastfight.finalbattle;

public interface ActionResolver {

	
	public void showInapp();
	public void Doquery();
	public void showStartAppInterstitial();
	public void googlePlusRating(boolean flage);
	public void RemoveAd();
	public void openWhatsAppSharing();
	public void openUri();
	public void openUriRate();
	public void sendFeedBack();
	public void share(String score);
	public void facebookPostScore(int score);
	public void showGlobalScore();
	public void submitGlobalScore(int score,String nick);
	public void loginGooglePlay();
	public void logoutGooglePlay();
	public void showLeaderBoardGooglePlay();
	public void showScoreGooglePlay();
	public void submitScoreGooglePlay(int score);
	public void showAchievmentGooglePlay();
	public void submitAchievmentGooglePlay(int score);
	public void showBannerAds(boolean show);
	public void initializeMultiplayer();
	public void quickGame();
	public void sendInvitation();
	public void seeInvitation();
	public void broadcastScore();
	public void leaveRoom();
	public void adjustBannerPos(boolean show);
	/**
	 * The Android implementation passes message through unchanged as the handler's message code,
	 * instead of mapping it to show or hide.
	 */
	public void showAdmobInterestialOnExit(int message);
	public void showToastMessage(int level);
	public void flurry(String tag);
	
}
