/*
 * Turns table packets into board and result updates, chosen by command number. Every command
 * except 37 opens with a room byte and a board byte, and a pair that Table.matches rejects is
 * logged and dropped before the switch. Moves and game starts go to BoardPanel, game endings show
 * a result and then call Table.endMatch, and command 37 fills ResultBoard with score and money
 * changes. One shared instance is built by staticInit under the initClass guard, and cleanup
 * resets that state.
 */
package bpaf.game;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

import app.core.InitGuard;

import java.util.Vector;

public final class GameMessageHandler implements PacketListener
{

	public static GameMessageHandler instance;
	/**
	 * 0 not started, 1 running, 2 done, 3 failed; volatile so the unlocked first check in
	 * initClass sees writes from other threads.
	 */
	public static volatile int initState;
	/**
	 * Set while staticInit runs, so the constructor's own initClass call on that thread returns at
	 * once instead of waiting on itself.
	 */
	public static Thread initThread;

	public GameMessageHandler()
	{
		initClass();
	}

	public final void handleMessage(Packet packet)
	{
		try
		{
			// Command 37 has no room/board header, so it keeps -1 for both, and the second half of
			// the && below keeps it from being dropped.
			byte roomId = -1;
			byte boardId = -1;
			if(packet.command != 37)
			{
				roomId = packet.getReader().readByte();
				boardId = packet.getReader().readByte();
			}
			if(!Table.matches(roomId, boardId) && packet.command != 37)
			{
				MathUtil.printLine("Miss roomID or boardID in Co");
				return;
			}
			switch(packet.command)
			{
			case 24:
				Vector buttons = new Vector();
				buttons.addElement(new Button("Kh\u00f4ng", new DeclineDrawAction(this)));
				buttons.addElement(new Button("OK", new AcceptDrawAction(this)));
				Game.showOptions("\u0110\u1ed1i th\u1ee7 mu\u1ed1n xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd h\u00f2a kh\u00f4ng?", buttons);
				break;

			case 26:
				Table.showMessage("\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd", 65, null);
				break;

			case 20:
				byte turnFlag = packet.getReader().readByte();
				int firstPlayerId = packet.getReader().readInt();
				Game.closePopup();
				// Old moves are cleared before BoardPanel starts the new game with the first
				// player id and flag.
				Game.getMoves().removeAllElements();
				BoardPanel.getPanel().start(firstPlayerId, turnFlag);
				BoardPanel.getPanel().refresh();
				break;

			case 23:
				int timedOutId;
				String timeoutMessage;
				// The message depends only on whether the timed-out id is the local player's own
				// id.
				if((timedOutId = packet.getReader().readInt()) == GameMidlet.getGameData().id)
				{
					timeoutMessage = "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh";
				} else
				{
					timeoutMessage = "B\u1ea1n th\u1eafng do \u0111\u1ed1i ph\u01b0\u01a1ng h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh.";
				}
				BoardPanel.getPanel().showResult(timeoutMessage);
				Table.endMatch();
				break;

			case 22:
				int winnerId = packet.getReader().readInt();
				byte winX = packet.getReader().readByte();
				byte winY = packet.getReader().readByte();
				// -1 fills the slot where command 21 passes the next player's id.
				BoardPanel.getPanel().placeMove(winnerId, winX, winY, -1);
				BoardPanel.getPanel().showResult((new StringBuffer()).append(Table.nameOf(winnerId)).append(" \u0111\u00e3 chi\u1ebfn th\u1eafng").toString());
				Table.endMatch();
				break;

			case 21:
				int moverId = packet.getReader().readInt();
				byte moveX = packet.getReader().readByte();
				byte moveY = packet.getReader().readByte();
				int nextPlayerId = packet.getReader().readInt();
				BoardPanel.getPanel().placeMove(moverId, moveX, moveY, nextPlayerId);
				break;

			case 37:
				Vector results = new Vector();
				// Each record is 13 bytes (a rank byte and three 4-byte ints); a truncated record
				// throws, and the catch below leaves ResultBoard unchanged.
				while(packet.getReader().available() > 0) 
				{
					MatchResult result = new MatchResult();
					result.rank = packet.getReader().readByte();
					result.playerId = packet.getReader().readInt();
					result.scoreDelta = packet.getReader().readInt();
					result.moneyDelta = packet.getReader().readInt();
					results.addElement(result);
				}
				int index = 0;
				do
				{
					if(index >= results.size())
						break;
					MatchResult entry = (MatchResult)results.elementAt(index);
					// The player's own entry too: Table.findPlayer gives the player's own data.
					GameData gamedata;
					// Ids that Table.findPlayer can't resolve get no name or percent and change no
					// stored data.
					if((gamedata = Table.findPlayer(entry.playerId)) != null)
					{
						entry.playerName = gamedata.name;
						// Integer division: scoreDelta 150 at level 2 gives 15000 / 200 = 75;
						// level 0 throws, the catch below takes it, and the list is never stored.
						entry.percent = entry.scoreDelta * 100 / (gamedata.level * 100);
						int playerScore;
						// Score is floored at 0 (30 plus -50 stores 0); money has no floor.
						if((playerScore = gamedata.score + entry.scoreDelta) < 0)
							playerScore = 0;
						gamedata.setScore(playerScore);
						gamedata.setMoney(gamedata.getMoney() + entry.moneyDelta);
					}
					index++;
				} while(true);
				ResultBoard.getInstance().items = results;
				break;

			case 27:
				int loserId;
				String resultMessage;
				if((loserId = packet.getReader().readInt()) == GameMidlet.getGameData().id)
				{
					resultMessage = "B\u1ea1n thua";
				} else
				{
					resultMessage = "B\u1ea1n th\u1eafng";
				}
				BoardPanel.getPanel().showResult(resultMessage);
				Table.endMatch();
				break;

			case 25:
				BoardPanel.getPanel().showResult("V\u00e1n h\u00f2a.");
				Table.endMatch();
				break;
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public static final GameMessageHandler getInstance()
	{
		initClass();
		return instance;
	}

	public static final void setInstance(GameMessageHandler handler)
	{
		initClass();
		instance = handler;
	}

	public static void staticInit()
	{
		instance = new GameMessageHandler();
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
			Class lock = InitGuard.lookupClass("bpaf.a.aj", 73, 0);
			synchronized(lock)
			{
				// Waits while another thread runs staticInit; afterwards a done state returns and
				// a failed one throws.
				while(initState == 1) 
					try
					{
						lock.wait();
					}
					catch(InterruptedException ignored) { }
				if(initState == 2)
					return;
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
			InitGuard.classInitialized(50, 73, 0);
			initThread = null;
		}
		catch(Throwable thrown)
		{
			// rethrow passes any Throwable on unchanged, including the checked Exception raised
			// for state 3.
			throw rethrow(thrown);
		}
	}

	/**
	 * Returning to state 0 lets the next initClass call build a fresh instance.
	 */
	public static void cleanup()
	{
		instance = null;
		initState = 0;
		initThread = null;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

}
