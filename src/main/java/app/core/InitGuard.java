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

	public static PrintStream out = System.out;

	/** One {class number, group} pair for each class that finished its init, in that order. */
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
		synchronized (initialized){
			initialized.addElement(new int[]{classNumber, group});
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
