package app.ui;

import java.util.ArrayList;

public class ArtistFeed {
    public String title;

    public ArrayList<NamedIndex> indexes;

    public String link;

    public Integer count;

    /**
     * indexes is a raw ArrayList, so element types go unchecked here; a wrong element fails only
     * when read as a NamedIndex.
     */
    public ArtistFeed(String title, ArrayList indexes, String link, Integer count) {
      this.title = title;
      this.indexes = indexes;
      this.link = link;
      this.count = count;
    }
  }
