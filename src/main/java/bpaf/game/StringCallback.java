/*
 * Callback interface that receives a single string through onString.
 */
package bpaf.game;

public abstract interface StringCallback
{

    public abstract void onString(String s);
}
