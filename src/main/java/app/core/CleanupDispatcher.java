/*
 * Routes a triple of numbers to one class's static cleanup method through three nested switches:
 * group, then category, then classNumber. Group 27410 maps classNumber 0 through 10 and group
 * 27721 maps 0 through 73, both only under category 0. Any other combination falls through every
 * switch, and the call does nothing and raises no error. Each case calls exactly one cleanup, so
 * one call affects at most one class.
 */
package app.core;

import boog.art.PngImageLoader;
import boog.art.FarmModel;
import boog.art.FarmController;
import boog.art.GameCatalog;
import boog.art.FarmView;
import boog.art.FarmState;
import boog.a.com.farm.FarmMidlet;

import bpaf.game.GameStrings;
import bpaf.game.RoomMessageHandler;
import bpaf.game.RegisterClient;
import bpaf.game.MovablePiece;
import bpaf.game.Treasure;
import bpaf.game.Table;
import bpaf.game.PaymentRequest;
import bpaf.game.GameData;
import bpaf.game.ChatUI;
import bpaf.game.MessageRouter;
import bpaf.game.Hunger;
import bpaf.game.Piece;
import bpaf.game.Network;
import bpaf.game.IntroScreen;
import bpaf.game.Chat;
import bpaf.game.Settings;
import bpaf.game.Menu;
import bpaf.game.main.GameMidlet;
import bpaf.game.GameMessageHandler;
import bpaf.game.Board;
import bpaf.game.Timer;
import bpaf.game.ChatListener;
import bpaf.game.GameController;
import bpaf.game.PacketHandler;
import bpaf.game.Sound;
import bpaf.game.Session;
import bpaf.game.RoomClient;
import bpaf.game.Config;
import bpaf.game.Storage;
import bpaf.game.ItemFactory;
import bpaf.game.MathUtil;
import bpaf.game.MessageHandler;
import bpaf.game.main.Game;
import bpaf.game.BetClient;
import bpaf.game.GameScreen;
import bpaf.game.GameCanvas;
import bpaf.game.GameModel;
import bpaf.game.GameState;
import bpaf.game.GameEvent;
import bpaf.game.GameAction;
import bpaf.game.GameCommand;
import bpaf.game.GameResource;
import bpaf.game.GameImage;
import bpaf.game.GameText;
import bpaf.game.GameDialog;
import bpaf.game.GamePopup;
import bpaf.game.GameForm;
import bpaf.game.GameButton;
import bpaf.game.GameLabel;
import bpaf.game.GameItem;
import bpaf.game.GameEntry;
import bpaf.game.GameRecord;
import bpaf.game.GameWorker;
import bpaf.game.GameQueue;
import bpaf.game.GameBuffer;
import bpaf.game.GamePacket;
import bpaf.game.GameRequest;
import bpaf.game.GameResponse;
import bpaf.game.GameReader;
import bpaf.game.GameUser;
import bpaf.game.GameProfile;
import bpaf.game.GameLobby;
import bpaf.game.GamePlayer;
import bpaf.game.GameAccount;
import bpaf.game.GameScore;
import bpaf.game.GameRanking;
import bpaf.game.GameFriend;

/**
 * Declared abstract so it cannot be instantiated directly; it is used only through its static
 * method.
 */
public abstract class CleanupDispatcher {

	/**
	 * For example, dispatchCleanup(27721, 0, 48) calls GameMidlet.cleanup(). By contrast,
	 * dispatchCleanup(27721, 1, 48) or dispatchCleanup(27410, 0, 11) match no case and return
	 * having done nothing.
	 */
	public static void dispatchCleanup(final int group, final int category, final int classNumber){
		switch (group){
		case 27410 :
			// Only category 0 exists in this group; any other category skips straight to the
			// group's break.
			switch (category){
			case 0 :
				// Cases run from 0 through 10 without gaps; adding a class here means a new case
				// with its own break.
				switch (classNumber){
				case 0 :
					PngImageLoader.cleanup();
					// Each break matters. Without it, case 0 would fall through and also run
					// FarmModule.cleanup and every later case down to the next break.
					break;
				case 1 :
					boog.art.FarmModule.cleanup();
					break;
				case 2 :
					boog.art.FarmComponent.cleanup();
					break;
				case 3 :
					boog.art.FarmSupport.cleanup();
					break;
				case 4 :
					FarmMidlet.cleanup();
					break;
				case 5 :
					FarmView.cleanup();
					break;
				case 6 :
					FarmModel.cleanup();
					break;
				case 7 :
					GameCatalog.cleanup();
					break;
				case 8 :
					// Assets, which locks its init under the key boog.a.u.
					Assets.cleanup();
					break;
				case 9 :
					FarmState.cleanup();
					break;
				case 10 :
					FarmController.cleanup();
					break;
				}
				// Ends category 0; since this is the last case, removing the break would not
				// change which cleanups run.
				break;
			}
			// Keeps group 27410 from falling into the 27721 switch. Without it,
			// dispatchCleanup(27410, 0, 8) would run Assets.cleanup and then MovablePiece.cleanup
			// from the other group's case 8.
			break;
		case 27721 :
			// As in the first group, only category 0 is handled.
			switch (category){
			case 0 :
				// Cases run from 0 through 73 without gaps, seventy-four classes in all; a
				// classNumber above 73 or below 0 matches nothing.
				switch (classNumber){
				case 0 :
					GameScreen.cleanup();
					break;
				case 1 :
					GameCanvas.cleanup();
					break;
				case 2 :
					GameStrings.cleanup();
					break;
				case 3 :
					// Classes written with their full package name here and in other cases are the
					// ones not named in the imports; they dispatch the same way.
					bpaf.game.GameView.cleanup();
					break;
				case 4 :
					GameModel.cleanup();
					break;
				case 5 :
					RoomMessageHandler.cleanup();
					break;
				case 6 :
					GameState.cleanup();
					break;
				case 7 :
					RegisterClient.cleanup();
					break;
				case 8 :
					MovablePiece.cleanup();
					break;
				case 9 :
					GameEvent.cleanup();
					break;
				case 10 :
					GameAction.cleanup();
					break;
				case 11 :
					Treasure.cleanup();
					break;
				case 12 :
					Table.cleanup();
					break;
				case 13 :
					GameCommand.cleanup();
					break;
				case 14 :
					GameResource.cleanup();
					break;
				case 15 :
					GameImage.cleanup();
					break;
				case 16 :
					GameText.cleanup();
					break;
				case 17 :
					PaymentRequest.cleanup();
					break;
				case 18 :
					GameData.cleanup();
					break;
				case 19 :
					ChatUI.cleanup();
					break;
				case 20 :
					GameDialog.cleanup();
					break;
				case 21 :
					GamePopup.cleanup();
					break;
				case 22 :
					bpaf.game.GameList.cleanup();
					break;
				case 23 :
					GameForm.cleanup();
					break;
				case 24 :
					GameButton.cleanup();
					break;
				case 25 :
					MessageRouter.cleanup();
					break;
				case 26 :
					GameLabel.cleanup();
					break;
				case 27 :
					GameItem.cleanup();
					break;
				case 28 :
					GameEntry.cleanup();
					break;
				case 29 :
					GameRecord.cleanup();
					break;
				case 30 :
					bpaf.game.GameTask.cleanup();
					break;
				case 31 :
					GameWorker.cleanup();
					break;
				case 32 :
					GameQueue.cleanup();
					break;
				case 33 :
					Hunger.cleanup();
					break;
				case 34 :
					GameBuffer.cleanup();
					break;
				case 35 :
					Piece.cleanup();
					break;
				case 36 :
					GamePacket.cleanup();
					break;
				case 37 :
					GameRequest.cleanup();
					break;
				case 38 :
					Network.cleanup();
					break;
				case 39 :
					IntroScreen.cleanup();
					break;
				case 40 :
					Chat.cleanup();
					break;
				case 41 :
					GameResponse.cleanup();
					break;
				case 42 :
					Settings.cleanup();
					break;
				case 43 :
					GameReader.cleanup();
					break;
				case 44 :
					bpaf.game.GameWriter.cleanup();
					break;
				case 45 :
					GameUser.cleanup();
					break;
				case 46 :
					GameProfile.cleanup();
					break;
				case 47 :
					Menu.cleanup();
					break;
				case 48 :
					GameMidlet.cleanup();
					break;
				case 49 :
					bpaf.game.GameRoom.cleanup();
					break;
				case 50 :
					GameMessageHandler.cleanup();
					break;
				case 51 :
					GameLobby.cleanup();
					break;
				case 52 :
					Board.cleanup();
					break;
				case 53 :
					Timer.cleanup();
					break;
				case 54 :
					GamePlayer.cleanup();
					break;
				case 55 :
					ChatListener.cleanup();
					break;
				case 56 :
					GameController.cleanup();
					break;
				case 57 :
					PacketHandler.cleanup();
					break;
				case 58 :
					Sound.cleanup();
					break;
				case 59 :
					Session.cleanup();
					break;
				case 60 :
					RoomClient.cleanup();
					break;
				case 61 :
					Config.cleanup();
					break;
				case 62 :
					GameAccount.cleanup();
					break;
				case 63 :
					GameScore.cleanup();
					break;
				case 64 :
					GameRanking.cleanup();
					break;
				case 65 :
					GameFriend.cleanup();
					break;
				case 66 :
					bpaf.game.GameMail.cleanup();
					break;
				case 67 :
					Storage.cleanup();
					break;
				case 68 :
					ItemFactory.cleanup();
					break;
				case 69 :
					MathUtil.cleanup();
					break;
				case 70 :
					MessageHandler.cleanup();
					break;
				case 71 :
					Game.cleanup();
					break;
				case 72 :
					bpaf.game.GameShop.cleanup();
					break;
				case 73 :
					BetClient.cleanup();
					break;
				}
				// Ends category 0 for this group; other categories never reach the inner switch.
				break;
			}
			// Last group; a group number other than 27410 or 27721 matches no case, and the method
			// returns.
			break;
		}
	}
}
