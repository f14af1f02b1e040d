/*
 * Pairs a boxed index with a name; ArtistFeed keeps a list of these as ratings.
 */
package app.ui;

public class NamedIndex {
  public Integer index;
  public String name;

  public NamedIndex(Integer index, String name) {
    this.index = index;
    this.name = name;
  }
}
