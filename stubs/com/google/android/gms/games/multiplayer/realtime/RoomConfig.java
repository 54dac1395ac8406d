// Stand-in for the Play Games SDK's room configuration: holds what its Builder was given; no game
// service.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Holds what its Builder was given. build copies the invite list, so players added to the same
 * Builder afterwards don't reach an already built config, and getInvitedPlayerIds hands out a
 * fresh copy on each call.
 */
public final class RoomConfig {

	public static final String KEY_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String KEY_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	public static final String KEY_EXCLUSIVE_BIT_MASK = "exclusive_bit_mask";

	private final RoomUpdateListener roomUpdateListener;
	private final RealTimeMessageReceivedListener messageReceivedListener;
	private final RoomStatusUpdateListener roomStatusUpdateListener;
	private final Bundle autoMatchCriteria;
	private final ArrayList<String> invitedPlayerIds;
	private final String invitationId;

	private RoomConfig(Builder builder) {
		roomUpdateListener = builder.roomUpdateListener;
		messageReceivedListener = builder.messageReceivedListener;
		roomStatusUpdateListener = builder.roomStatusUpdateListener;
		autoMatchCriteria = builder.autoMatchCriteria;
		invitedPlayerIds = new ArrayList<String>(builder.invitedPlayerIds);
		invitationId = builder.invitationId;
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers,
			long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(KEY_MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
		criteria.putInt(KEY_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		criteria.putLong(KEY_EXCLUSIVE_BIT_MASK, exclusiveBitMask);
		return criteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public RoomUpdateListener getRoomUpdateListener() {
		return roomUpdateListener;
	}

	public RealTimeMessageReceivedListener getMessageReceivedListener() {
		return messageReceivedListener;
	}

	public RoomStatusUpdateListener getRoomStatusUpdateListener() {
		return roomStatusUpdateListener;
	}

	public Bundle getAutoMatchCriteria() {
		return autoMatchCriteria;
	}

	public ArrayList<String> getInvitedPlayerIds() {
		return new ArrayList<String>(invitedPlayerIds);
	}

	public String getInvitationId() {
		return invitationId;
	}

	public static final class Builder {

		private final RoomUpdateListener roomUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private Bundle autoMatchCriteria;
		private final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
		private String invitationId;

		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			this.invitationId = invitationId;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
