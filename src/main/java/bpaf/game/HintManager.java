/*
 * Shows the catalogue's tip notes one per call, in order, through one shared instance whose
 * counter persists between calls.
 */
package bpaf.game;

import boog.art.GameCatalog;
import bpaf.game.main.Game;

/** Hints: the catalogue's notes, one after another. */
public final class HintManager {

	private static HintManager instance;

	private int next;

	public static HintManager getInstance() {
		if (instance == null) {
			instance = new HintManager();
		}
		return instance;
	}

	public void showHint() {
		String[] notes = GameCatalog.getTipNotes();
		// The counter only grows and the modulo wraps it, so with three notes successive calls
		// show notes 0, 1, 2, 0.
		Game.showMessage(notes[next++ % notes.length]);
	}
}
