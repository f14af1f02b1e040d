package app.ui;

import java.util.ArrayList;

/**
 * Plain holder for one update entry. Sorting in ArtistRepository unboxes pinned, so a null pinned
 * fails there.
 */
public class UpdateItem {
  public String title;
  public String subText;
  public String link;
  public String createdDate;
  public String videoLink;
  public Boolean pinned;
  public Boolean tappable;
  public ArrayList<String> likes;

  public UpdateItem(String title, String subText, String link, String createdDate,
                    String videoLink, String text, Boolean pinned, Boolean tappable, Boolean enabled, ArrayList<String> likes) {
    this.title = title;
    this.subText = subText;
    this.link = link;
    this.createdDate = createdDate;
    this.videoLink = videoLink;
    this.pinned = pinned;
    this.tappable = tappable;
    // The likes list is stored by reference, so later changes made by the caller show through.
    this.likes = likes;
  }
}
