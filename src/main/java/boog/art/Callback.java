/*
 * Declares one listener method that receives an integer id and an integer state.
 */
package boog.art;

public interface Callback {
  public void onStateChanged(int oid, int state);
}
