// Stand-in for the Play Games real-time multiplayer server, kept in this process so that the
// GamesClients of one process meet: auto-match puts a player in a waiting room of the same
// criteria or opens one (the stand-in fills it with the minimum number of auto-match players
// asked for); invitees get an Invitation and join with it; a full room connects every member; a
// message reaches the other members with the sender's participant id; leaving tells the others.
// Callbacks go to the listeners of each member's RoomConfig, posted on the main thread as the SDK
// delivers them. No network.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RealTimeServer {

	private static int roomCount, participantCount, invitationCount, tokenCount;
	private static final List<Record> rooms = new ArrayList<Record>();
	private static final Map<String, OnInvitationReceivedListener> invitationListeners =
			new HashMap<String, OnInvitationReceivedListener>();

	private RealTimeServer() {
	}

	/** For tests: forgets every room, invitation and listener. */
	public static synchronized void reset() {
		rooms.clear();
		invitationListeners.clear();
	}

	public static synchronized void registerInvitationListener(String playerId,
			OnInvitationReceivedListener listener) {
		invitationListeners.put(playerId, listener);
	}

	public static synchronized void unregisterInvitationListener(String playerId) {
		invitationListeners.remove(playerId);
	}

	/** The invitations waiting for the player (what the invitation inbox lists). */
	public static synchronized ArrayList<Invitation> invitationsFor(String playerId) {
		ArrayList<Invitation> list = new ArrayList<Invitation>();
		for (Record room : rooms)
			for (InvitationEntity invitation : room.invitations)
				if (invitation.invitee.equals(playerId))
					list.add(invitation);
		return list;
	}

	public static synchronized void create(String playerId, String displayName, RoomConfig config) {
		Bundle criteria = config.getAutoMatchCriteria();
		ArrayList<String> invitees = config.getInvitedPlayerIds();
		Record room = null;
		if (criteria != null && invitees.isEmpty())
			room = waitingRoom(criteria, playerId);
		boolean opened = room == null;
		if (opened) {
			int autoMatch = criteria == null ? 0 : criteria.getInt(RoomConfig.KEY_MIN_AUTOMATCH_PLAYERS);
			room = new Record("room-" + ++roomCount, criteria, 1 + invitees.size() + autoMatch);
			rooms.add(room);
		}
		final Member member = room.add(playerId, displayName, config);
		final Room snapshot = room.snapshot();
		post(() -> config.getRoomUpdateListener().onRoomCreated(GamesClient.STATUS_OK, snapshot));
		if (opened && criteria != null)
			post(() -> config.getRoomStatusUpdateListener().onRoomAutoMatching(snapshot));
		if (!opened)
			peerJoined(room, member, snapshot);
		for (String invitee : invitees) {
			final InvitationEntity invitation = new InvitationEntity("invitation-" + ++invitationCount,
					invitee);
			room.invitations.add(invitation);
			final OnInvitationReceivedListener listener = invitationListeners.get(invitee);
			if (listener != null)
				post(() -> listener.onInvitationReceived(invitation));
		}
		connectIfFull(room);
	}

	public static synchronized void join(String playerId, String displayName, RoomConfig config) {
		for (Record room : rooms)
			for (InvitationEntity invitation : room.invitations)
				if (invitation.getInvitationId().equals(config.getInvitationId())
						&& invitation.invitee.equals(playerId)) {
					room.invitations.remove(invitation);
					Member member = room.add(playerId, displayName, config);
					final Room snapshot = room.snapshot();
					post(() -> config.getRoomUpdateListener().onJoinedRoom(GamesClient.STATUS_OK, snapshot));
					peerJoined(room, member, snapshot);
					connectIfFull(room);
					return;
				}
		post(() -> config.getRoomUpdateListener().onJoinedRoom(
				GamesClient.STATUS_INVALID_REAL_TIME_ROOM_ID, null));
	}

	public static synchronized void leave(String playerId, final RoomUpdateListener listener,
			final String roomId) {
		Record room = find(roomId);
		Member member = room == null ? null : room.member(playerId);
		if (member != null) {
			room.members.remove(member);
			final Room snapshot = room.snapshot();
			final List<String> left = Collections.singletonList(member.participantId);
			for (Member other : room.members) {
				final RoomStatusUpdateListener status = other.config.getRoomStatusUpdateListener();
				post(() -> status.onPeerLeft(snapshot, left));
				if (room.connected)
					post(() -> status.onPeersDisconnected(snapshot, left));
			}
			if (room.members.isEmpty()) {
				rooms.remove(room);
				for (final InvitationEntity invitation : room.invitations) {
					final OnInvitationReceivedListener invitee = invitationListeners.get(invitation.invitee);
					if (invitee != null)
						post(() -> invitee.onInvitationRemoved(invitation.getInvitationId()));
				}
			}
		}
		post(() -> listener.onLeftRoom(GamesClient.STATUS_OK, roomId));
	}

	/**
	 * Hands a copy of the data to every other member (or only to the given participant), as sent
	 * by the player. Returns the message's token, or -1 when the player is not in the room or the
	 * recipient is not.
	 */
	public static synchronized int send(String roomId, String playerId, byte[] data,
			final String recipientParticipantId, final RealTimeReliableMessageSentListener sent) {
		Record room = find(roomId);
		Member sender = room == null ? null : room.member(playerId);
		if (sender == null)
			return -1;
		final RealTimeMessage message = new RealTimeMessage(sender.participantId, data);
		boolean delivered = false;
		for (Member member : room.members)
			if (member != sender && (recipientParticipantId == null
					|| member.participantId.equals(recipientParticipantId))) {
				final RealTimeMessageReceivedListener listener = member.config.getMessageReceivedListener();
				post(() -> listener.onRealTimeMessageReceived(message));
				delivered = true;
			}
		if (!delivered && recipientParticipantId != null)
			return -1;
		final int token = ++tokenCount;
		if (sent != null)
			post(() -> sent.onRealTimeMessageSent(GamesClient.STATUS_OK, token, recipientParticipantId));
		return token;
	}

	private static Record waitingRoom(Bundle criteria, String playerId) {
		for (Record room : rooms)
			if (room.criteria != null && !room.connected && room.invitations.isEmpty()
					&& room.members.size() < room.size && room.member(playerId) == null
					&& sameKind(room.criteria, criteria))
				return room;
		return null;
	}

	/**
	 * Rooms match here only when the minimum, the maximum and the exclusive mask are all equal. In
	 * Play Games, two players can be matched only when their exclusive masks AND to zero, and
	 * their minimum and maximum need not be equal.
	 */
	private static boolean sameKind(Bundle a, Bundle b) {
		return a.getInt(RoomConfig.KEY_MIN_AUTOMATCH_PLAYERS) == b.getInt(RoomConfig.KEY_MIN_AUTOMATCH_PLAYERS)
				&& a.getInt(RoomConfig.KEY_MAX_AUTOMATCH_PLAYERS) == b.getInt(RoomConfig.KEY_MAX_AUTOMATCH_PLAYERS)
				&& a.getLong(RoomConfig.KEY_EXCLUSIVE_BIT_MASK) == b.getLong(RoomConfig.KEY_EXCLUSIVE_BIT_MASK);
	}

	private static Record find(String roomId) {
		for (Record room : rooms)
			if (room.id.equals(roomId))
				return room;
		return null;
	}

	private static void peerJoined(Record room, Member joined, Room snapshot) {
		final List<String> ids = Collections.singletonList(joined.participantId);
		for (Member member : room.members)
			if (member != joined) {
				final RoomStatusUpdateListener status = member.config.getRoomStatusUpdateListener();
				post(() -> status.onPeerJoined(snapshot, ids));
			}
	}

	private static void connectIfFull(Record room) {
		if (room.connected || room.members.size() < room.size)
			return;
		room.connected = true;
		final Room snapshot = room.snapshot();
		for (Member member : room.members) {
			final ArrayList<String> peers = snapshot.getParticipantIds();
			peers.remove(member.participantId);
			final RoomConfig config = member.config;
			post(() -> {
				config.getRoomStatusUpdateListener().onConnectedToRoom(snapshot);
				config.getRoomStatusUpdateListener().onPeersConnected(snapshot, peers);
				config.getRoomUpdateListener().onRoomConnected(GamesClient.STATUS_OK, snapshot);
			});
		}
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	private static final class Record {
		final String id;
		final Bundle criteria;
		final int size;
		final List<Member> members = new ArrayList<Member>();
		final List<InvitationEntity> invitations = new ArrayList<InvitationEntity>();
		boolean connected;

		Record(String id, Bundle criteria, int size) {
			this.id = id;
			this.criteria = criteria;
			this.size = size;
		}

		Member add(String playerId, String displayName, RoomConfig config) {
			Member member = new Member("p_" + ++participantCount, playerId, displayName, config);
			members.add(member);
			return member;
		}

		Member member(String playerId) {
			for (Member member : members)
				if (member.playerId.equals(playerId))
					return member;
			return null;
		}

		Room snapshot() {
			return new RoomSnapshot(id, new ArrayList<Participant>(members));
		}
	}

	private static final class Member implements Participant {
		final String participantId, playerId, displayName;
		final RoomConfig config;

		Member(String participantId, String playerId, String displayName, RoomConfig config) {
			this.participantId = participantId;
			this.playerId = playerId;
			this.displayName = displayName;
			this.config = config;
		}

		@Override
		public String getParticipantId() {
			return participantId;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}
	}

	/** The room as it stood when a callback was made. */
	private static final class RoomSnapshot implements Room {
		private final String roomId;
		private final ArrayList<Participant> participants;

		RoomSnapshot(String roomId, ArrayList<Participant> participants) {
			this.roomId = roomId;
			this.participants = participants;
		}

		@Override
		public String getRoomId() {
			return roomId;
		}

		@Override
		public ArrayList<String> getParticipantIds() {
			ArrayList<String> ids = new ArrayList<String>();
			for (Participant participant : participants)
				ids.add(participant.getParticipantId());
			return ids;
		}

		@Override
		public ArrayList<Participant> getParticipants() {
			return new ArrayList<Participant>(participants);
		}

		@Override
		public String getParticipantId(String playerId) {
			for (Participant participant : participants)
				if (((Member) participant).playerId.equals(playerId))
					return participant.getParticipantId();
			return null;
		}
	}

	private static final class InvitationEntity implements Invitation {
		final String invitationId, invitee;

		InvitationEntity(String invitationId, String invitee) {
			this.invitationId = invitationId;
			this.invitee = invitee;
		}

		@Override
		public String getInvitationId() {
			return invitationId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(invitationId);
			out.writeString(invitee);
		}

		public static final Parcelable.Creator<InvitationEntity> CREATOR = new Parcelable.Creator<InvitationEntity>() {
			@Override
			public InvitationEntity createFromParcel(Parcel in) {
				return new InvitationEntity(in.readString(), in.readString());
			}

			@Override
			public InvitationEntity[] newArray(int size) {
				return new InvitationEntity[size];
			}
		};
	}
}
