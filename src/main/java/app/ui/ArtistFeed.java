package app.ui;

import java.util.ArrayList;

public class ArtistFeed {
    public String artistId;

    public ArrayList<NamedIndex> ratings;

    public String userId;

    public Integer voteCount;

    /**
     * ratings is a raw ArrayList, so element types go unchecked here; a wrong element fails only
     * when read as a NamedIndex.
     */
    public ArtistFeed(String artistId, ArrayList ratings, String userId, Integer voteCount) {
      this.artistId = artistId;
      this.ratings = ratings;
      this.userId = userId;
      this.voteCount = voteCount;
    }
  }
