/*
 * Decodes incoming card-table packets and forwards them to TienLenGame, Table and Game.
 * handleMessage reads the room and board ids first and drops packets meant for another table. It
 * then switches on the packet command and reads the rest of the packet in a fixed field order.
 * After a deal it may reply with command 53 through MessageSender. ensureInit builds a single
 * instance lazily, and the constructor and every static accessor pass through that guard.
 */
package bpaf.game;

import java.util.Vector;

import app.core.InitGuard;
import bpaf.game.main.Game;

public final class MessageHandler implements PacketListener {

    /**
     * The single shared instance, created by initStatics.
     */
    private static MessageHandler instance;

    /**
     * initStatics calls this from the initialising thread, where ensureInit returns early because
     * initThread matches, so the call does not recurse.
     */
    public MessageHandler() { ensureInit(); }

    public static final MessageHandler getInstance() { ensureInit(); return instance; }
    public static final void setInstance(MessageHandler v) { ensureInit(); instance = v; }

    public static void initStatics() {
        instance = new MessageHandler();

    }

    /**
     * 0 means not started, 1 running, 2 ready and 3 failed.
     */
    public static volatile int initState;
    public static Thread initThread;

    /**
     * Runs initStatics once. Other threads wait on the guard monitor while it runs, and after a
     * failure every call throws.
     */
    public static void ensureInit() {
        try {
            if (initState == 2) return;
            if (initThread == Thread.currentThread()) return;
            Class guard = InitGuard.lookupClass("bpaf.a.kv",73,0);
            synchronized (guard) {
                while (initState == 1) {
                    try { guard.wait(); } catch (InterruptedException x) {}
                }
                if (initState == 2) return;
                if (initState == 3) {
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
            initStatics();
            } catch (Exception x) {
                initState = 3;
                x.printStackTrace();
            }
            if (initState == 3) {
                synchronized (guard) {
                    initThread = null;
                    guard.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (guard) {
                initState = 2;
                guard.notifyAll();
            }
        InitGuard.classInitialized(70,73,0);
            initThread = null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    /**
     * Resets to state 0 so the next access builds a new instance.
     */
    public static void cleanup() {
        instance = null;
        initState = 0;
        initThread = null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape without being declared.
        throw (T) thrown;
    }

    /**
     * Fields are read in strict order, so reading one field too few or too many misaligns
     * everything after it. Any exception, including one from a short packet, is printed and the
     * rest of the packet is dropped.
     */
    public final void handleMessage(Packet data) {

        try {
            int i;
            // Every packet handled here starts with the room and board ids.
            byte roomId = data.reader().readByte();
            byte boardId = data.reader().readByte();

            if (!Table.matches(roomId, boardId)) {
                MathUtil.printLine("Miss roomID or boardID in tien len");
                return;
            }
            // Commands without a case fall through the switch with no effect.
            switch (data.command) {
                case 20: { // deal cards
                    
                    // Layout: a turn byte, 13 card bytes, then a countdown int.
                    byte turn = data.reader().readByte();
                    Vector hand = new Vector();
                    for (i = 0; i < 13; i++) {
                        hand.addElement(new Card(data.reader().readByte()));
                    }
                    int countdown = data.reader().readInt();
                    Game.closeDialog();
                    Table.onGameStarted();
                    TienLenGame.getInstance().dealCards(countdown, turn, hand);
                    // The instant-win check uses firstGame, which command 50 clears after the
                    // first finished game.
                    if (CardRules.isInstantWin(hand, TienLenGame.getInstance().firstGame)) {
                        // claim the instant win
                        MessageSender sender = MessageSender.getInstance();
                        // The reply carries only the room and board ids. A write failure is
                        // ignored, and the packet is still sent.
                        sender.packet = new Packet((byte) 53);
                        try {
                            sender.packet.writer().writeByte(roomId);
                            sender.packet.writer().writeByte(boardId);
                        } catch (Exception e) {
                        }
                        sender.send();
                        return;
                    }
                    break;
                }
                case 21: { // cards played
                    // Layout: a player id int, a card count byte, that many card bytes, then a
                    // countdown int. A negative count throws NegativeArraySizeException, which the
                    // outer catch handles.
                    int id = data.reader().readInt();
                    byte nCards = data.reader().readByte();
                    byte[] cards = new byte[nCards];
                    for (i = 0; i < nCards; ++i) {
                        cards[i] = data.reader().readByte();
                    }
                    int countdown = data.reader().readInt();
                    // Cards are marked as on the table before playCards runs, and onTurnPlayed
                    // runs after it.
                    Table.setCardsOnTable(true);
                    TienLenGame.getInstance().playCards(id, cards, countdown);

                    Table.onTurnPlayed();
                    break;
                }
                case 49: {
                    // Layout: a player id int, a value int and a flag boolean, passed unchanged to
                    // updatePlayer.
                    int id = data.reader().readInt();
                    int value = data.reader().readInt();
                    boolean flag = data.reader().readBoolean();
                    TienLenGame.getInstance().updatePlayer(id, value, flag);
                    break;
                }
                case 50: { // game finished
                    // Cleared before finishGame, so every later deal checks instant wins with
                    // false.
                    TienLenGame.getInstance().firstGame = false;
                    TienLenGame.getInstance().finishGame();
                   
                    // The reveal block is optional and is read only when bytes remain. It uses the
                    // same id, count and cards layout as command 21, without the countdown.
                    if (data.reader().available() > 0) {
                        int id = data.reader().readInt();
                        byte nCards = data.reader().readByte();
                        byte[] cards = new byte[nCards];
                        for (i = 0; i < nCards; ++i) {
                            cards[i] = data.reader().readByte();
                        }
                        TienLenGame.getInstance().revealCards(id, cards);
                    }
                    break;
                }
                case 51: { // next turn
                    // Layout: a player id int, a start-round byte, a turn int, then a countdown
                    // int.
                    int id = data.reader().readInt();
                    byte isStartRound = data.reader().readByte();
                    int turn = data.reader().readInt();
                    int countDown = data.reader().readInt();
                    TienLenGame.getInstance().setTurn(id, isStartRound, turn, countDown);
                    break;
                }

                case 53: { // instant win
                    int playerID = data.reader().readInt();
                    // A short packet leaves hand null, so the game still finishes and the status
                    // still shows, but no cards are revealed.
                    byte[] hand = new byte[13];
                    try {
                        for (int i1 = 0; i1 < 13; ++i1) {
                            hand[i1] = data.reader().readByte();
                        }
                    } catch (Exception ex) {
                        hand = null;
                    }
                    Game.closeDialog();

                    TienLenGame.getInstance().finishGame();
                    if(hand != null){
                       
                        TienLenGame.getInstance().revealCards(playerID, hand);
                    }
                   // Shows a fixed status text for the winning player.
                   Table.showStatus(playerID, "Tới trắng");
                    break;
                }
                case 54: { // chat
                    String s = data.reader().readUTF();
                    TienLenGame.getInstance().showChat(s);
                    break;


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
