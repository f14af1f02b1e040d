package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder. ratings, tags and image are stored by reference, and the boxed fields may be null.
 */
public class ArtistDetail {
  public String artistId, artistName, bio, genre, country, songName, songLink;
  public Boolean featured;
  public Integer totalVotes;
  public HashMap<String, Integer> ratings;
  public ArrayList<String> tags;
  public Bitmap image;

  public ArtistDetail(String artistId, String artistName, String bio, String genre, String country, Boolean featured,
      String songName, String songLink, Integer totalVotes, Bitmap image, ArrayList<String> tags, HashMap<String, Integer> ratings) {

    this.artistId = artistId;
    this.artistName = artistName;
    this.bio = bio;
    this.genre = genre;
    this.country = country;
    this.featured = featured;
    this.songName = songName;
    this.songLink = songLink;
    this.totalVotes = totalVotes;
    this.ratings = ratings;
    this.tags = tags;
    this.image = image;
  }


}
