/*
 * Decodes room packets by command number, reading each field in wire order from
 * packet.getReader(). It hands the values to Game.getBoard() or to static ItemFactory methods.
 * Unlike GameMessageHandler, it reads no room or board header first. Unknown commands are ignored,
 * and any exception, such as one from a short packet, is printed; calls made before the failure
 * stay in effect. The shared instance comes from staticInit under the initClass guard and is
 * dropped by cleanup.
 */
package bpaf.game;

import bpaf.game.main.Game;

import app.core.InitGuard;

import java.util.Vector;

public final class RoomMessageHandler implements PacketListener
{

	/**
	 * Shared handler returned by getInstance; replaced by setInstance and cleared by cleanup.
	 */
	public static RoomMessageHandler instance;
	/**
	 * 0 not started, 1 running, 2 done, 3 failed.
	 */
	public static volatile int initState;
	/**
	 * Thread running staticInit; its re-entrant call through the constructor returns at once.
	 */
	public static Thread initThread;

	public RoomMessageHandler()
	{
		initClass();
	}

	public final void handleMessage(Packet packet)
	{
		try
		{
			switch(packet.command)
			{
			case 60:
				// A negative count makes the array allocation throw, and the catch below prints
				// it.
				byte seatCount = packet.getReader().readByte();
				int seats[] = new int[seatCount];
				for(int index = 0; index < seatCount; index++)
					seats[index] = packet.getReader().readByte();

				Game.getBoard().setSeats(seats);
				Game.closePopup();
				break;

			case 58:
				int senderId = packet.getReader().readInt();
				int receiverId = packet.getReader().readInt();
				short giftId;
				String giftText;
				// A short id of -1 means the text follows as UTF; any other id sends no text and
				// uses an empty string.
				if((giftId = packet.getReader().readShort()) == -1)
					giftText = packet.getReader().readUTF();
				else
					giftText = "";
				// Value and flag come after the optional text, so the read order must stay as is.
				int giftValue = packet.getReader().readInt();
				byte giftFlag = packet.getReader().readByte();
				Game.getBoard().applyTransfer(senderId, receiverId, giftId, giftText, giftValue, giftFlag);
				break;

			case 59:
				// Same layout as command 58 up to the text, with no value or flag after it.
				int fromId = packet.getReader().readInt();
				int toId = packet.getReader().readInt();
				short messageId;
				String messageText;
				if((messageId = packet.getReader().readShort()) == -1)
					messageText = packet.getReader().readUTF();
				else
					messageText = "";
				Game.getBoard().showTransfer(fromId, toId, messageId, messageText);
				break;

			case 51:
				// Player record: id, name, an item-count byte, one short per item, then x and y
				// shorts.
				GameData joined = new GameData();
				joined.id = packet.getReader().readInt();
				joined.setName(packet.getReader().readUTF());
				byte joinedItemCount = packet.getReader().readByte();
				for(int index = 0; index < joinedItemCount; index++)
				{
					Item item = new Item(packet.getReader().readShort());
					joined.addItem(item);
				}

				joined.x = packet.getReader().readShort();
				joined.y = packet.getReader().readShort();
				Game.getBoard().addPlayer(joined);
				break;

			case 55:
				int chatId = packet.getReader().readInt();
				String chatText = packet.getReader().readUTF();
				ItemFactory.showChat(chatId, chatText);
				break;

			case 54:
				int movedId = packet.getReader().readInt();
				short moveX = packet.getReader().readShort();
				short moveY = packet.getReader().readShort();
				byte direction = packet.getReader().readByte();
				ItemFactory.movePlayer(movedId, moveX, moveY, direction);
				break;

			case 57:
				int actorId = packet.getReader().readInt();
				byte action = packet.getReader().readByte();
				ItemFactory.setPlayerAction(actorId, action);
				break;

			case 50:
				byte roomIndex = packet.getReader().readByte();
				byte roomState = packet.getReader().readByte();
				short roomInfo = 0;
				short roomLimit = 0;
				Vector players = new Vector();
				// States -1 and -2 carry nothing more, leaving an empty player list and both
				// shorts at 0.
				if(roomState != -1 && roomState != -2)
				{
					roomInfo = packet.getReader().readShort();
					roomLimit = packet.getReader().readShort();
					byte playerCount = packet.getReader().readByte();
					for(int playerIndex = 0; playerIndex < playerCount; playerIndex++)
					{
						GameData player = new GameData();
						player.id = packet.getReader().readInt();
						player.setName(packet.getReader().readUTF());
						byte playerItemCount = packet.getReader().readByte();
						for(int itemIndex = 0; itemIndex < playerItemCount; itemIndex++)
						{
							Item playerItem = new Item(packet.getReader().readShort());
							player.addItem(playerItem);
						}

						player.x = packet.getReader().readShort();
						player.y = packet.getReader().readShort();
						// Records here end with a kind byte that command 51's record lacks.
						player.kind = packet.getReader().readByte();
						players.addElement(player);
					}

				}
				// In the listed states the board is cleared before the new players are set and the
				// popup then closes; otherwise players are set without clearing.
				if(Session.getState() == Session.CITY || Session.getState() == 16 || Session.getState() == 17)
				{
					ItemStore.getInstance();
					Game.getBoard().clear();
					Game.getBoard().setPlayers(roomIndex, roomState, players);
					Game.closePopup();
				} else
				{
					Game.getBoard().setPlayers(roomIndex, roomState, players);
				}
				break;

			case 53:
				int leftId = packet.getReader().readInt();
				ItemFactory.removePlayer(leftId);
				break;

			case -38:
				short statusId;
				int statusValue;
				// An id of -1 carries no int and is reported with value 0.
				if((statusId = packet.getReader().readShort()) != -1)
					statusValue = packet.getReader().readInt();
				else
					statusValue = 0;
				ItemFactory.updateStatus(statusId, statusValue);
				break;
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public static final RoomMessageHandler getInstance()
	{
		initClass();
		return instance;
	}

	public static final void setInstance(RoomMessageHandler handler)
	{
		initClass();
		instance = handler;
	}

	public static void staticInit()
	{
		instance = new RoomMessageHandler();
	}

	// Runs staticInit once; other threads wait until it has finished.
	public static void initClass()
	{
		try
		{
			if(initState == 2)
				return;
			if(initThread == Thread.currentThread())
				return;
			Class lock = InitGuard.lookupClass("bpaf.a.av", 73, 0);
			synchronized(lock)
			{
				while(initState == 1) 
					try
					{
						lock.wait();
					}
					catch(InterruptedException ignored) { }
				if(initState == 2)
					return;
				// An earlier failed staticInit makes every later call throw.
				if(initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try
			{
				staticInit();
			}
			catch(Exception exception)
			{
				initState = 3;
				exception.printStackTrace();
			}
			if(initState == 3)
			{
				synchronized(lock)
				{
					initThread = null;
					lock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized(lock)
			{
				initState = 2;
				lock.notifyAll();
			}
			InitGuard.classInitialized(5, 73, 0);
			initThread = null;
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * State 0 lets the next initClass call run staticInit again.
	 */
	public static void cleanup()
	{
		instance = null;
		initState = 0;
		initThread = null;
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked ones included, leave initClass
	 * without a throws clause; it never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

}
