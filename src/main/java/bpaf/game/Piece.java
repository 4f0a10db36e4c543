package bpaf.game;

/**
 * A piece of the farm: an animal, the guard dog or a treasure, with x, y and id from GameObject.
 * Each frame it walks a step towards its destination; when it arrives it tries to capture, then
 * rests delay frames before it looks for its next target. Its counter counts the frames until it
 * is armed again.
 */
public class Piece extends GameObject {

	/** Frames a piece rests after a capture before it is armed again. */
	static final int REST = 300;

	public byte kind;
	public int o;
	public byte p, u;
	public boolean q;
	public boolean[] r = new boolean[2];
	public Point destination = new Point();
	public int lastX, lastY;
	public boolean chasing, armed;
	public int counter, mode, delay;

	/** Placed at a random spot of the farm. */
	public Piece() {
		// A spot between Session's LEFT/RIGHT and TOP/BOTTOM bounds, with id 0 and kind -1.
		this(Session.LEFT + MathUtil.randomBelow(Session.RIGHT - Session.LEFT), Session.TOP + MathUtil.randomBelow(Session.BOTTOM - Session.TOP), 0, (byte) -1);
		// Destination equals the position, so the piece starts still.
		destination = new Point(x, y);
	}

	public Piece(int x, int y, int id, byte kind) {
		this.x = lastX = x;
		this.y = lastY = y;
		this.id = id;
		this.kind = kind;
	}

	/** What the steps use: MathUtil's random numbers. */
	public static void initClass() {
		MathUtil.ensureInit();
	}

	/** One frame of the farm. */
	public void tick() {
		// Taken before the step, so an arrival during this frame can be detected.
		boolean moving = x != destination.x || y != destination.y, wasChasing = chasing;
		updateAction();
		updateState();
		refreshTargets();
		// Starting a chase wins over an arrival, and an arrival over the rest delay.
		if (chasing && !wasChasing) {
			seekTarget();
		} else if (moving && x == destination.x && y == destination.y) {
			tryCapture();
		} else if (!moving && --delay <= 0) {
			seekTarget();
		}
	}

	/** A step towards the destination: four pixels in mode 2 (chasing), else two. */
	public void updateAction() {
		int step = mode == 2 ? 4 : 2;
		lastX = x;
		lastY = y;
		// Clamped to the step, so it never overshoots: 10 pixels away moves 2, 1 pixel away moves
		// 1.
		x += Math.max(-step, Math.min(step, destination.x - x));
		y += Math.max(-step, Math.min(step, destination.y - y));
	}

	/** The counter running out arms the piece; the server's command arms or disarms it at any time. */
	public void updateState() {
		// Arms only on the step down to 0; a counter already at 0 arms nothing.
		if (counter > 0 && --counter == 0) {
			armed = true;
		}
	}

	/** Only the guard dog chases. */
	public void refreshTargets() {
		chasing = false;
	}

	public void seekTarget() {
		wander();
	}

	/** After a capture the piece rests before it is armed again. */
	public void tryCapture() {
		// The rest starts only when disarmed and not already counting down.
		if (!armed && counter == 0) {
			counter = REST;
		}
	}

	public void moveTo(Point point) {
		destination = point;
		// Delay 0, so a piece that stops picks its next target on the following frame.
		delay = 0;
	}

	/** Walks to a random free spot within 64 pixels. */
	public void wander() {
		Point point = new Point(x + MathUtil.randomBelow(129) - 64, y + MathUtil.randomBelow(129) - 64);
		point.x = Math.max(Session.LEFT, Math.min(Session.RIGHT, point.x));
		point.y = Math.max(Session.TOP, Math.min(Session.BOTTOM, point.y));
		moveTo(point);
		// Set after moveTo, so wandering walks at 2 pixels a frame.
		mode = 0;
	}

	public static void cleanup() {
	}
}
