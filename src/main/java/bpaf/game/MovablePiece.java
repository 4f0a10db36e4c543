/*
 * A Piece built with byte 50 whose static fields are shared by every instance: side names the home
 * id, and pieceTotal counts constructed pieces. Home-side pieces start at a random spot and wander
 * unless chasing. Other pieces head near the first home-side MovablePiece in Session's objects, or
 * toward a random pickup while chasing. refreshTargets turns chasing on and off from the pickup
 * list, and tryCapture takes a pickup within 2 units. initClass sets up the statics after
 * Piece.initClass, and cleanup clears them.
 */
package bpaf.game;

import app.core.InitGuard;

public final class MovablePiece extends Piece
{

	/**
	 * Id whose pieces count as the home side; each piece's id is compared with it.
	 */
	public static int side;
	public static int moveCount;
	/**
	 * Raised by one in the int constructor; reset only by staticInit, cleanup or setPieceTotal.
	 */
	public static int pieceTotal;
	public static Point target;
	public static volatile int initState;
	public static Thread initThread;

	public MovablePiece()
	{
		initClass();
	}

	public MovablePiece(int id)
	{
		super(0, 0, id, (byte)50);
		initClass();
		pieceTotal++;
		destination = new Point();
		if(side == id)
		{
			// x = 312 + 4·r, so a randomBelow(126) result of 10 gives 352; y is worked out the
			// same way from 72.
			destination.x = 312 + (MathUtil.randomBelow(126) << 2);
			x = destination.x;
			lastX = x;
			destination.y = 72 + (MathUtil.randomBelow(24) << 2);
			y = destination.y;
			lastY = y;
		} else
		{
			seekTarget();
			if(!Session.isValidPosition(x, y))
				moveTo(new Point(24 + (MathUtil.randomBelow(126) << 2), 48 + (MathUtil.randomBelow(24) << 2)));
			// x, y and their last values are copied from destination so the piece starts at rest
			// on its target.
			x = destination.x;
			lastX = x;
			y = destination.y;
			lastY = y;
		}
	}

	public final void updateAction()
	{
		super.updateAction();
	}

	public final void updateState()
	{
		super.updateState();
		// Caps counter at 150 for home-side pieces that are not chasing.
		if(!chasing && id == side && counter > 150)
			counter = 150;
	}

	public final void seekTarget()
	{
		// Only chasing pieces and non-home pieces get a target; a home piece that is not chasing
		// wanders.
		if(chasing || side != id)
		{
			Point point = new Point();
			int size = GameController.getPickups().size();
			if(chasing && size > 0)
			{
				Entity pickup = (Pickup)GameController.getPickups().elementAt(MathUtil.randomBelow(size));
				point.x = pickup.x;
				point.y = pickup.y;
				mode = 2;
				moveTo(point);
				return;
			}
			size = Session.getObjects().size();
			// Otherwise it targets the first MovablePiece on the home side; if none is found the point stays
			// at 0,0.
			for(int i = 0; i < size; i++)
			{
				GameObject other;
				if((other = (GameObject)Session.getObjects().elementAt(i)) instanceof MovablePiece && other.id == side)
				{
					point = new Point(other.x, other.y);
					break;
				}
			}

			// The offset is -48 + 4·r, so r = 12 lands on the target itself and r = 0 lands 48
			// units before it; if its own position is invalid, the piece wanders instead.
			if(!Session.isValidPosition(x, y))
				wander();
			else
				moveTo(new Point(point.x - 48 + (MathUtil.randomBelow(24) << 2), point.y - 48 + (MathUtil.randomBelow(24) << 2)));
		} else
		{
			wander();
		}
	}

	/**
	 * Clears chasing when no pickups remain; an armed piece starts chasing when some exist.
	 */
	public final void refreshTargets()
	{
		if(GameController.getPickups().size() == 0)
		{
			chasing = false;
		} else
		{
			if(armed && !chasing)
			{
				chasing = true;
				return;
			}
		}
	}

	public final void tryCapture()
	{
		int i = GameController.getPickups().size();
		if(armed && chasing && i > 0)
		{
			for(int j = 0; j < i; j++)
			{
				Entity pickup;
				// A pickup within 2 units on both axes counts, so a piece at 102,49 takes one at
				// 100,50; only the first match is taken.
				if(MathUtil.abs((pickup = (Pickup)GameController.getPickups().elementAt(j)).x - x) <= 2 && MathUtil.abs(pickup.y - y) <= 2)
				{
					GameController.getPickups().removeElement(pickup);
					Session.getSnapshots().removeElement(pickup);
					armed = false;
					chasing = false;
					mode = 1;
					GameController.recordCapture(kind - 50, id);
					break;
				}
			}

		}
		super.tryCapture();
		// Set after super.tryCapture, so this delay replaces any value it set.
		delay = 100;
	}

	public static final int getSide()
	{
		initClass();
		return side;
	}

	public static final void setSide(int i)
	{
		initClass();
		side = i;
	}

	public static final int getMoveCount()
	{
		initClass();
		return moveCount;
	}

	public static final void setMoveCount(int i)
	{
		initClass();
		moveCount = i;
	}

	public static final int getPieceTotal()
	{
		initClass();
		return pieceTotal;
	}

	public static final void setPieceTotal(int i)
	{
		initClass();
		pieceTotal = i;
	}

	public static final Point getTarget()
	{
		initClass();
		return target;
	}

	public static final void setTarget(Point point)
	{
		initClass();
		target = point;
	}

	/**
	 * Zeroes the counters; target is left as is, unlike in cleanup.
	 */
	public static void staticInit()
	{
		side = 0;
		moveCount = 0;
		pieceTotal = 0;
	}

	// Runs staticInit once (after the superclass); other threads wait until it has finished.
	public static void initClass()
	{
		try
		{
			if(initState == 2)
				return;
			if(initThread == Thread.currentThread())
				return;
			Class lock = InitGuard.lookupClass("bpaf.a.br", 73, 0);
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
				if(initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try
			{
				// Superclass statics are set up before this class's own.
				Piece.initClass();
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
			InitGuard.classInitialized(8, 73, 0);
			initThread = null;
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public static void cleanup()
	{
		side = 0;
		moveCount = 0;
		pieceTotal = 0;
		target = null;
		initState = 0;
		initThread = null;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

}
