package app.core;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The runtime services the lazily initialised classes call: the monitor their init guards wait on,
 * the notice of a finished init, resources, record stores and the log.
 */
public final class InitGuard {

	/**
	 * Writers of the log can swap this stream for another; it starts as System.out.
	 */
	public static PrintStream out = System.out;

	/** Each class that finished its init, once, in that order: its group in the high half, its number in the low. */
	static final Vector initialized = new Vector();

	/**
	 * Every guard shares this one monitor, so the inits of all classes are serialized; the key
	 * names the class and its group for the runtime that loaded it.
	 */
	public static Class lookupClass(String className, int group, int category){
		return InitGuard.class;
	}

	/** Records the class so the game's end can hand it to CleanupDispatcher. */
	public static void classInitialized(int classNumber, int group, int category){
		// Group 73 and class 52 pack as 73 << 16 | 52 = 4784180. Integer compares by value, so a
		// repeated call adds nothing.
		Integer entry = new Integer(group << 16 | classNumber);
		synchronized (initialized){
			if (!initialized.contains(entry)){
				initialized.addElement(entry);
			}
		}
	}

	/**
	 * The game's end: for each recorded class, the last first, CleanupDispatcher runs its cleanup.
	 * A class passes the low byte of its CleanupDispatcher group: 18 for 27410, 73 ('I') for 27721.
	 * Classes outside its numbering keep their statics.
	 */
	public static void cleanupAll(){
		synchronized (initialized){
			// Classes clean up in the reverse of the order they finished their init.
			for (int i = initialized.size() - 1; i >= 0; i--){
				int entry = ((Integer) initialized.elementAt(i)).intValue();
				// Group 18 goes to 27410, and every other group goes to 27721.
				CleanupDispatcher.dispatchCleanup((entry >> 16) == 18 ? 27410 : 27721, 0, entry & 0xFFFF);
			}
			// Emptied so a second call does nothing until classes record themselves again.
			initialized.removeAllElements();
		}
	}

	/** The resource at path, relative to the owner's package unless it starts with '/'. */
	public static InputStream open(Class owner, String path, int group, int category){
		return owner.getResourceAsStream(path);
	}

	public static RecordStore openRecordStore(String name, boolean create, int group, int category) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}
}
