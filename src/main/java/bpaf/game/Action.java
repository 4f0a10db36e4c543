/*
 * Command object: each implementing class puts its whole effect in execute.
 */
package bpaf.game;

public abstract interface Action
{

    public abstract void execute();
}
