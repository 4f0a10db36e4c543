/*
 * Declares an abstract class whose subclasses supply a count and three operations that each take
 * an index and a value.
 */
package boog.art;

public abstract class Ticker {
  public abstract int count();
  public abstract void update(int anIndex, int aValue);
  public abstract void apply(int anIndex, int aValue);
  public abstract void setState(int anIndex, int aValue);
}
