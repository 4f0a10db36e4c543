/*
 * Holds one Font and a set of static byte, string and int arrays that init fills in and that
 * static accessors read or replace. Every accessor first calls initClass, which runs init at most
 * once, guarded by a volatile state and by a monitor on the Class returned from
 * InitGuard.lookupClass. Threads that arrive during initialization wait on that monitor, while the
 * thread running init passes straight through. After a failure, every later access throws, and on
 * success the class reports itself to InitGuard.classInitialized.
 */
package app.core;

import javax.microedition.lcdui.Font;

public class Assets {

	static Font font = null;
	static byte[] bytesA = null;
	static byte[] bytesB = null;
	static byte[] bytesC = null;
	static byte[] bytesD = null;
	static byte[] bytesE = null;
	static byte[] bytesF = null;
	static byte[] bytesG = null;
	static String[] labelsA = null;
	static String[] friendActionLabels = null;
	/**
	 * Fourteen odd numbers rising by two from 5 to 31; levelValues has the same length, so an
	 * index valid in one is valid in the other.
	 */
	static int[] oddValues = null;
	/**
	 * Fourteen strictly increasing values from 1 to 120.
	 */
	static int[] levelValues = null;

	/**
	 * Getters return the stored reference itself, so a change a caller makes to a returned array
	 * is seen by every other caller.
	 */
	public static final Font getFont(){
		initClass();
		return font;
	}

	/**
	 * Calls initClass before storing, so a value set here is not later overwritten when init
	 * assigns all fields; every setter below does the same.
	 */
	public static final void setFont(final Font value){
		initClass();
		font = value;
	}

	public static final byte[] getBytesA(){
		initClass();
		return bytesA;
	}

	public static final void setBytesA(final byte[] value){
		initClass();
		bytesA = value;
	}

	public static final byte[] getBytesB(){
		initClass();
		return bytesB;
	}

	public static final void setBytesB(final byte[] value){
		initClass();
		bytesB = value;
	}

	public static final byte[] getBytesC(){
		initClass();
		return bytesC;
	}

	public static final void setBytesC(final byte[] value){
		initClass();
		bytesC = value;
	}

	public static final byte[] getBytesD(){
		initClass();
		return bytesD;
	}

	public static final void setBytesD(final byte[] value){
		initClass();
		bytesD = value;
	}

	public static final byte[] getBytesE(){
		initClass();
		return bytesE;
	}

	public static final void setBytesE(final byte[] value){
		initClass();
		bytesE = value;
	}

	public static final byte[] getBytesF(){
		initClass();
		return bytesF;
	}

	public static final void setBytesF(final byte[] value){
		initClass();
		bytesF = value;
	}

	public static final byte[] getBytesG(){
		initClass();
		return bytesG;
	}

	public static final void setBytesG(final byte[] value){
		initClass();
		bytesG = value;
	}

	public static final String[] getLabelsA(){
		initClass();
		return labelsA;
	}

	public static final void setLabelsA(final String[] value){
		initClass();
		labelsA = value;
	}

	public static final String[] getFriendActionLabels(){
		initClass();
		return friendActionLabels;
	}

	public static final void setFriendActionLabels(final String[] value){
		initClass();
		friendActionLabels = value;
	}

	public static final int[] getOddValues(){
		initClass();
		return oddValues;
	}

	public static final void setOddValues(final int[] value){
		initClass();
		oddValues = value;
	}

	public static final int[] getLevelValues(){
		initClass();
		return levelValues;
	}

	public static final void setLevelValues(final int[] value){
		initClass();
		levelValues = value;
	}

	/**
	 * Assigns every field in turn; calling it again after initialization would replace any values
	 * stored through the setters. Any exception escaping from here is turned into the error state
	 * by initClass.
	 */
	public static void init(){
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		bytesA = new byte[]{
			-122, 28, 0, 4, 74, 21, 0, 65,
			13, 77, 79, 17, 25, 71, 70, 9,
			6, 18, 26, 65, 77, 12, 2, 66,
			75, 1, 3, 7, 20, 25, 24, 90,
			94, 24, 24
		};
		bytesB = new byte[]{
			-122, 28, 0, 4, 74, 21, 0, 65,
			13, 77, 79, 17, 25, 71, 70, 9,
			6, 18, 26, 65, 77, 12, 2, 66,
			78, 17, 25, 71, 94, 24, 24
		};
		bytesC = new byte[]{
			-122, 28, 0, 4, 74, 21, 0, 66,
			67, 71, 6, 26, 12, 22, 26, 91,
			77, 12, 2, 66, 70, 7, 10, 1,
			29, 86, 94, 24, 24
		};
		bytesD = new byte[]{
			-122, 28, 0, 4, 74, 21, 0, 95,
			17, 24, 87, 70, 9, 6, 18, 26,
			65, 77, 12, 2, 66, 78, 17, 25,
			71, 94, 24, 24
		};
		bytesE = new byte[]{
			-122, 28, 0, 4, 74, 21, 0, 65,
			13, 77, 79, 17, 25, 71, 70, 9,
			6, 18, 26, 65, 77, 12, 2, 66,
			78, 17, 0, 94, 94, 24, 24
		};
		bytesF = new byte[]{
			-76, 8, 119, 12, 115, 6, 5, 24
		};
		bytesG = new byte[]{
			52, 118, 65, 33, 48, 83, 5, 81
		};
		labelsA = new String[]{
			"Cu\u00f4\u0301c",
			"Tr\u01b0\u0300 co\u0309",
			"Thu\u00f4\u0301c di\u00ea\u0323t co\u0309",
			"S\u01a1\u0301i",
			"\u00c2\u0301m si\u00eau t\u00f4\u0301c",
			"Xem nhi\u1ec7m v\u1ee5 hi\u1ec7n t\u1ea1i"
		};
		friendActionLabels = new String[]{
			"\u0102n tr\u00f4\u0323m",
			"Tr\u01b0\u0300 co\u0309",
			"Thu\u00f4\u0301c di\u00ea\u0323t co\u0309",
			"T\u01b0\u01a1\u0301i n\u01b0\u01a1\u0301c",
			"Tha\u0309 co\u0309",
			"Tha\u0309 s\u00e2u"
		};
		oddValues = new int[]{
			5, 7, 9, 11, 13, 15, 17, 19,
			21, 23, 25, 27, 29, 31
		};
		levelValues = new int[]{
			1, 2, 3, 5, 7, 9, 12, 15,
			18, 23, 30, 50, 80, 120
		};
	}

	public static volatile int state = 0;// 0: not initialized, 1: initializing, 2: initialized, 3: error
	public static Thread thread = null;

	/**
	 * Called at the beginning of each getter and setter. It makes sure this class is initialized once before its values are used.
	 */
	public static void initClass(){
		// Volatile read, so once initialization has finished the fast path takes no lock.
		if (state == 2) return;
		// The thread that is running init returns at once, so an accessor reached during init does
		// not wait on the state that thread set itself.
		if (thread == Thread.currentThread()) return;

		Class clasz = null;
		try {
			// The lock is the Class object InitGuard returns for this key, so any code
			// synchronizing on that same Class shares the lock.
			clasz = InitGuard.lookupClass("boog.a.u", 18, 0);
			synchronized(clasz){
				// Loops rather than waiting once, because wait can return before the state
				// changes; interruptions are ignored and the wait resumes.
				while (state == 1) {
					try {
						clasz.wait();
					} catch (InterruptedException ex) {
					}
				}
				if (state == 2) return;
				// Thrown inside the try, so it reaches the outer catch and leaves through rethrow;
				// a previous failure is never retried.
				if (state == 3) throw new Exception();

				// Claiming the state and owner thread under the lock lets only one thread go on to
				// call init.
				state = 1;
				thread = Thread.currentThread();
			}
			// Runs outside the lock; threads that enter meanwhile see state 1 and wait in the loop
			// above.
			try {
				init();
			} catch(Exception e){
				state = 3;
				e.printStackTrace();
			}
			// Clearing the owner and waking waiters lets them see state 3 and throw instead of
			// waiting forever.
			if (state == 3) {
				synchronized (clasz){
					thread = null;
					clasz.notifyAll();
				}
				throw new RuntimeException();
			}
			// The state becomes 2 under the lock before notifyAll, so every woken waiter sees it
			// and returns.
			synchronized (clasz){
				state = 2;
				clasz.notifyAll();
			}
			InitGuard.classInitialized(8,18,0);
			thread = null;
		} catch (Throwable t){
			throw rethrow(t);
		}
	}

	public static void cleanup(){

	}

	/**
	 * Throws t as it is while the compiler treats it as unchecked: T is inferred as
	 * RuntimeException at the call site and the cast is erased at run time. The RuntimeException
	 * return type lets callers write throw rethrow(t), so the compiler sees that path end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
