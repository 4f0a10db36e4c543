/*
 * Decodes server packets and hands the results to the game's controllers and boards. handleMessage
 * switches on the packet's command number and reads that command's fields from packet.getData() in
 * the exact order they are laid out. It builds Seat, Bet, Piece, PlayerSlot, PlayerInfo and Friend
 * objects and passes them to GameController, Board, Config or the game data held by GameMidlet. A
 * shared instance is created in the static initializer and reached through getInstance. An
 * exception during decoding is printed and the packet dropped, so a short packet keeps whatever
 * state was changed before the failing read.
 */
package bpaf.game;

import app.core.InitGuard;
import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

import java.util.Vector;

public final class PacketHandler implements PacketListener
{

    /**
     * Created once by the static block; setInstance can replace it.
     */
    public static PacketHandler instance;

    public PacketHandler()
    {
    }

    public static final PacketHandler getInstance()
    {
        return instance;
    }

    public static final void setInstance(PacketHandler handler)
    {
        instance = handler;
    }

    public final void handleMessage(Packet packet)
    {
        // One try covers every case, so a read past the end of the data aborts the current packet
        // and nothing else.
        try
        {
        // A command number with no case here is ignored, and nothing is read from its data.
        switch(packet.command)
        {
        // Inventory: a byte count, then per item a byte id and a short count. Ids above 100 go to
        // the special list and the rest to the normal list, so id 101 is special and id 100 is
        // normal.
        case 60:
        {
            byte itemCount = packet.getData().readByte();
            Vector normalItems = new Vector();
            Vector specialItems = new Vector();
            for(int i = 0; i < itemCount; i++)
            {
                Seat seat = new Seat();
                seat.id = packet.getData().readByte();
                seat.count = packet.getData().readShort();
                if(seat.id > 100)
                    specialItems.addElement(seat);
                else
                    normalItems.addElement(seat);
            }

            // Worn items follow with their own byte count and the same id/count layout, kept in
            // one list with no split.
            byte wornCount = packet.getData().readByte();
            Vector wornItems = new Vector();
            for(int i = 0; i < wornCount; i++)
            {
                Seat seat = new Seat();
                seat.id = packet.getData().readByte();
                InitGuard.out.println((new StringBuffer()).append("id: ").append(seat.id).toString());
                seat.count = packet.getData().readShort();
                wornItems.addElement(seat);
            }

            // Money, level and sub-level come after both lists; reading them any earlier would
            // misalign every later field.
            GameMidlet.getGameData().money = packet.getData().readInt();
            GameMidlet.getGameData().level = packet.getData().readByte();
            GameMidlet.getGameData().subLevel = packet.getData().readByte();
            GameController.get().setInventory(normalItems, wornItems, specialItems);
            MathUtil.printLine((new StringBuffer()).append("on inventory: ").append(Board.getInventoryCount()).toString());
            // If the inventory is empty after the update, the player is sent to the city screen
            // and the board and controller are reset.
            if(Board.getInventoryCount() == 0)
            {
                Game.getNavigator().showScreen(Session.CITY);
                GameController.clearBoard();
                GameController.get().reset();
                Game.hideAll();
            }
            break;
        }

        case 61:
        {
            MathUtil.printLine("Join");
            // A room id of -1 means no bet or piece data follows; joinRoom still runs with both
            // lists empty.
            int roomId = packet.getData().readInt();
            Vector bets = new Vector();
            Vector pieces = new Vector();
            if(roomId != -1)
            {
                // A byte gives the number of bets. Each bet starts with a crop byte; -1 marks an
                // entry with no further fields, which still takes its place in the list.
                for(byte remaining = packet.getData().readByte(); remaining > 0; remaining--)
                {
                    Bet bet = new Bet();
                    bet.crop = packet.getData().readByte();
                    if(bet.crop == -1)
                    {
                        bets.addElement(bet);
                    } else
                    {
                        bet.time = packet.getData().readShort();
                        // j is time times 60, so a time of 5 gives 300.
                        bet.j = bet.time * 60;
                        bet.o = packet.getData().readByte();
                        bet.n = packet.getData().readByte();
                        bet.k = packet.getData().readBoolean();
                        bet.l = packet.getData().readBoolean();
                        bet.m = packet.getData().readBoolean();
                        bets.addElement(bet);
                    }
                }

                byte pieceCount = packet.getData().readByte();
                // Outside the FARM state, the Hunger, Treasure and MovablePiece counters and the
                // shared piece list are cleared before new pieces are built.
                if(Session.getState() != Session.FARM)
                {
                    Hunger.setRate((byte)0);
                    Hunger.setLevel((byte)0);
                    Hunger.setCount(0);
                    Treasure.setValue((byte)0);
                    MovablePiece.setPieceTotal(0);
                    MovablePiece.setMoveCount(0);
                    GameController.getPieces().removeAllElements();
                }
                for(int index = 0; index < pieceCount; index++)
                {
                    byte kind = packet.getData().readByte();
                    Piece piece = null;
                    // In FARM, when the existing piece list holds exactly pieceCount entries,
                    // those pieces are reused in place and no new ones are made.
                    if(Session.getState() == Session.FARM && GameController.getPieces().size() != 0 && GameController.getPieces().size() == pieceCount)
                    {
                        piece = (Piece)GameController.getPieces().elementAt(index);
                    } else
                    {
                        // Kind minus 50 picks the class: 50 gives MovablePiece and also records
                        // the index as its side, 51 and 52 give Hunger, 53 gives Treasure, and any
                        // other kind gives a plain Piece.
                        switch(kind - 50)
                        {
                        case 0:
                            MovablePiece.setSide(index);
                            piece = new MovablePiece(index);
                            break;

                        case 1:
                            piece = new Hunger(index, (byte)51);
                            break;

                        case 2:
                            piece = new Hunger(index, (byte)52);
                            break;

                        case 3:
                            piece = new Treasure(index);
                            break;

                        default:
                            piece = new Piece();
                            break;
                        }
                    }
                    // A kind of -1 carries no further fields and its piece is not added, so the
                    // list can end up shorter than pieceCount.
                    if(kind != -1)
                    {
                        piece.kind = kind;
                        piece.o = packet.getData().readInt();
                        piece.p = packet.getData().readByte();
                        // This byte is read only to step past it.
                        packet.getData().readByte();
                        piece.u = packet.getData().readByte();
                        piece.q = packet.getData().readBoolean();
                        piece.r[0] = packet.getData().readBoolean();
                        piece.r[1] = packet.getData().readBoolean();
                        MathUtil.printLine((new StringBuffer()).append("hunger: ").append(piece.q).append("   ").append(piece.u).append("    ").append(piece.o).append("   ").append(piece.r[0]).append("   ").append(piece.r[1]).toString());
                        pieces.addElement(piece);
                    }
                }

            }
            GameController.get().joinRoom(roomId, bets, pieces);
            break;
        }

        case 69:
            GameController.get().setMessage(packet.getData().readUTF());
            break;

        // Item update: byte id, byte count, int value and byte flag. Case 71 makes the same call
        // but with no count byte.
        case 62:
        {
            Seat seat = new Seat();
            seat.id = packet.getData().readByte();
            seat.count = packet.getData().readByte();
            int value = packet.getData().readInt();
            byte flag = packet.getData().readByte();
            GameController.get().updateItem(seat, value, flag);
            break;
        }

        case 72:
        {
            // Chat: byte sender, then the UTF text.
            byte sender = packet.getData().readByte();
            String text = packet.getData().readUTF();
            GameController.get().addChat(sender, text);
            break;
        }

        case 63:
        {
            // Two int scores, passed on in the order they arrive.
            int firstScore = packet.getData().readInt();
            int secondScore = packet.getData().readInt();
            GameController.get().setScores(firstScore, secondScore);
            break;
        }

        case 65:
        {
            // A byte index and a byte command. Commands 101 and 104 carry one extra byte,
            // otherwise the argument stays -1.
            byte index = packet.getData().readByte();
            byte command = packet.getData().readByte();
            byte argument = -1;
            if(command == 101 || command == 104)
                argument = packet.getData().readByte();
            // Commands up to 103 go to move and higher ones to moveTo, so 104 reads an argument
            // and goes to moveTo.
            if(command <= 103)
                GameController.get().move(index, command, argument);
            else
                GameController.get().moveTo(index, command, argument);
            break;
        }

        case 64:
        {
            // The leading int is read and dropped so the two turn bytes are read from the right
            // place.
            packet.getData().readInt();
            byte first = packet.getData().readByte();
            byte second = packet.getData().readByte();
            GameController.get().setTurn(first, second);
            break;
        }

        case 70:
        {
            // Two int coordinates and a byte code, passed on in that order.
            int x = packet.getData().readInt();
            int y = packet.getData().readInt();
            byte code = packet.getData().readByte();
            GameController.get().setStatus(x, y, code);
            break;
        }

        case 71:
        {
            Seat seat = new Seat();
            seat.id = packet.getData().readByte();
            int value = packet.getData().readInt();
            byte flag = packet.getData().readByte();
            GameController.get().updateItem(seat, value, flag);
            break;
        }

        case 67:
        {
            GameController controller = GameController.get();
            // An int is stepped past before the controller is cleared.
            packet.getData().readInt();
            controller.clearAll();
            break;
        }

        case 66:
        {
            // Byte index, then a short time value.
            byte index = packet.getData().readByte();
            short time = packet.getData().readShort();
            GameController.get().setTime(index, time);
            break;
        }

        case 74:
        {
            // Byte index, then a short limit.
            byte index = packet.getData().readByte();
            short limit = packet.getData().readShort();
            GameController.get().setLimit(index, limit);
            break;
        }

        case 73:
        {
            // Leading int stepped past, then byte index and int count.
            packet.getData().readInt();
            byte index = packet.getData().readByte();
            int count = packet.getData().readInt();
            GameController.get().setCount(index, count);
            break;
        }

        case 55:
        {
            // Slot list: a short count, then per slot a short id, a short and four bytes.
            short count = packet.getData().readShort();
            Vector slots = new Vector();
            short maxId = 0;
            for(int i = 0; i < count; i++)
            {
                PlayerSlot slot = new PlayerSlot();
                slot.id = packet.getData().readShort();
                if(slot.id > maxId)
                    maxId = slot.id;
                slot.b = packet.getData().readShort();
                slot.c = packet.getData().readByte();
                slot.d = packet.getData().readByte();
                slot.e = packet.getData().readByte();
                slot.f = packet.getData().readByte();
                slots.addElement(slot);
            }

            // Slots are placed by id in an array sized by the largest id plus one, so ids 2 and 7
            // give 8 entries with the unused ones null. With duplicate ids, the later slot wins.
            PlayerSlot slotsById[] = new PlayerSlot[maxId + 1];
            for(int i = 0; i < count; i++)
            {
                PlayerSlot slot = (PlayerSlot)slots.elementAt(i);
                slotsById[slot.id] = slot;
            }

            Board.setSlots(slotsById);
            break;
        }

        case 56:
        {
            // Players, seats and friends are interleaved: each player's record, each seat's id and
            // first short, a second short per player, a second short per seat, then the friend
            // list. The loops must keep this order to stay aligned.
            short playerCount = packet.getData().readShort();
            PlayerInfo players[] = new PlayerInfo[playerCount];
            for(int i = 0; i < playerCount; i++)
            {
                players[i] = new PlayerInfo();
                players[i].b = packet.getData().readByte();
                players[i].name = packet.getData().readUTF();
                players[i].lowerName = players[i].name.toLowerCase();
                players[i].d = new byte[2];
                players[i].d[0] = packet.getData().readByte();
                players[i].d[1] = packet.getData().readByte();
                players[i].e = packet.getData().readShort();
                players[i].f = packet.getData().readShort();
                players[i].g[0] = packet.getData().readShort();
                players[i].h = packet.getData().readShort();
                players[i].i = packet.getData().readShort();
                players[i].c = new short[8];
                // Eight shorts end each player's record.
                for(int k = 0; k < players[i].c.length; k++)
                    players[i].c[k] = packet.getData().readShort();

            }

            short seatCount = packet.getData().readShort();
            Seat seats[] = new Seat[seatCount];
            for(int i = 0; i < seatCount; i++)
            {
                seats[i] = new Seat();
                seats[i].id = packet.getData().readByte();
                seats[i].d[0] = packet.getData().readShort();
            }

            for(int i = 0; i < playerCount; i++)
                players[i].g[1] = packet.getData().readShort();

            for(int i = 0; i < seatCount; i++)
                seats[i].d[1] = packet.getData().readShort();

            // Each friend is a byte, two UTF strings, an int and three shorts.
            short friendCount = packet.getData().readShort();
            MathUtil.printLine((new StringBuffer()).append("num: ").append(friendCount).toString());
            Vector friends = new Vector();
            for(int i = 0; i < friendCount; i++)
            {
                Friend friend = new Friend();
                friend.a = packet.getData().readByte();
                friend.e = packet.getData().readUTF();
                friend.f = packet.getData().readUTF();
                friend.c[0] = packet.getData().readInt();
                friend.c[1] = packet.getData().readShort();
                friend.b = packet.getData().readShort();
                friend.d = packet.getData().readShort();
                friends.addElement(friend);
            }

            Board.setPlayers(playerCount, players, seats, friends);
            break;
        }

        case 75:
        {
            // Gold and money come as two ints, in that order; both replace the stored values
            // before the confirmation message is shown.
            int gold = packet.getData().readInt();
            int money = packet.getData().readInt();
            InitGuard.out.println((new StringBuffer()).append("gold: ").append(gold).append(" money: ").append(money).toString());
            GameMidlet.getGameData().setGold(gold);
            GameMidlet.getGameData().money = money;
            Game.showMessage("Đã chuyển tiền thành công.");
            break;
        }

        case 51:
        {
            // A byte count of key/value short pairs, then two ints.
            byte count = packet.getData().readByte();
            short keys[] = new short[count];
            short values[] = new short[count];
            for(int i = 0; i < count; i++)
            {
                keys[i] = packet.getData().readShort();
                values[i] = packet.getData().readShort();
            }

            // Java evaluates arguments left to right, so the first trailing int is read before the
            // second and lands in the third argument.
            Board.setPositions(count, values, packet.getData().readInt(), packet.getData().readInt());
            break;
        }

        case 54:
        {
            // Two shorts, then a short length and that many raw bytes.
            short first = packet.getData().readShort();
            short second = packet.getData().readShort();
            short length = packet.getData().readShort();
            byte data[] = new byte[length];
            for(int i = 0; i < length; i++)
                data[i] = packet.getData().readByte();

            Board.setBytes(first, second, data);
            break;
        }

        case 31:
            InitGuard.out.println("on richest list");
            // Config reads the rest of this packet itself.
            Config.readRichest(packet);
            break;

        case 30:
            InitGuard.out.println("on Strongest list");
            // Config reads the rest of this packet itself.
            Config.readStrongest(packet);
            break;
        }
        return;
        }
        catch (Exception e)
        {
            // The failure is only printed, and the caller sees a normal return.
            e.printStackTrace();
            return;
        }
    }
    public static void cleanup()
    {
    }

    static
    {
        // Built at class load, so getInstance returns an object until setInstance replaces it.
        instance = new PacketHandler();
    }
}
