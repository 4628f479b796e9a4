/*
 * Abstract base for list section entries; its only member is the constant $stable, set to 0.
 */
package app.media;

public abstract class Section {
  public static final int $stable = 0;
}
