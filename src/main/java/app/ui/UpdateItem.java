/*
 * Holds one update entry. The constructor arguments follow the record's field names and are stored
 * under display names: text becomes title, subText becomes description, videoLink becomes url and
 * tappable becomes hasLink.
 */
package app.ui;

import java.util.ArrayList;

public class UpdateItem {
  public String id;
  public String title;
  public String description;
  public String link;
  public String createdDate;
  public String url;
  /**
   * The boxed pinned must be non-null before sortArtists orders the update items, because the
   * comparator unboxes it.
   */
  public Boolean pinned;
  public Boolean hasLink;
  /**
   * The likes list is stored as given, so changes made through it are visible to whoever holds it.
   */
  public ArrayList<String> likes;

  public UpdateItem(String id, String link, String subText, String text,
                    String videoLink, String createdDate, Boolean pinned, Boolean tappable, Boolean enabled, ArrayList<String> likes) {
    this.id = id;
    this.title = text;
    this.description = subText;
    this.link = link;
    this.createdDate = createdDate;
    this.url = videoLink;
    this.pinned = pinned;
    this.hasLink = tappable;
    this.likes = likes;
  }
}
