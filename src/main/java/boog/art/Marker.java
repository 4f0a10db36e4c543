/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package boog.art;

public interface Marker {
}
