/*
 * Action whose execute does nothing; the chat argument is ignored.
 */
package bpaf.game;

public final class ChatEmptyAction
    implements Action
{

    ChatEmptyAction(ChatUI chat)
    {
    }

    public final void execute()
    {
    }
}
