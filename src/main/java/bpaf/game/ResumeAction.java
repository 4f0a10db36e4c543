/*
 * Executing it hands control to the static Session.resume method.
 */
package bpaf.game;

public final class ResumeAction implements Action {

        ResumeAction(Session session) {
        }

        public final void execute() {
         Session.resume();
    }
}
