/*
 * Routes incoming chat lines into the shared ChatUI and starts the registration send. When Game's
 * current chat UI is not ChatUI's instance, each line raises ChatListener's unread count and makes
 * sure ChatListener is in Game's listener list. The static enabled flag is only stored and read
 * here.
 */
package bpaf.game;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

public final class MessageRouter
{

    public static boolean enabled;

    public MessageRouter()
    {
    }

    public static void send(int id, String name, String text)
    {
        if(Game.getChatUi() != ChatUI.get())
        {
            ChatListener.get().unreadCount++;
            // The scan keeps ChatListener from being added twice when several lines arrive while
            // the chat is not showing.
            int found = 0;
            int size = Game.getListeners().size();
            for(int index = 0; index < size; index++)
            {
                Listener listener = (Listener)Game.getListeners().elementAt(index);
                if(!(listener instanceof ChatListener))
                    continue;
                found = 1;
                break;
            }

            if(found == 0)
            {
                Game.getListeners().addElement(ChatListener.get());
            }
        }
        ChatUI.get().addLine(id, name, text);
    }

    /** Registration: a text to Config's SMS number; when it is sent the wait closes. */
    public static void register()
    {
        MessageRouter router = new MessageRouter();
        Game.showStatus("\u0110ang g\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd..");
        // On success the dialog closes; on failure the register-failed message appears.
        GameMidlet.runAsync(Config.get().smsNumber, "DK", new HideDialogAction(router), new ShowRegisterFailedAction(router));
    }

    public static final boolean isEnabled()
    {
        return enabled;
    }

    public static final void setEnabled(boolean value)
    {
        enabled = value;
    }

    public static void cleanup()
    {
    }

    static 
    {
        enabled = false;
    }
}
