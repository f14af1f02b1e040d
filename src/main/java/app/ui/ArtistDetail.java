package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder for a user record. votes, favourites and image are stored by reference, and the boxed
 * fields may be null.
 */
public class ArtistDetail {
  public String id, email, firstName, lastName, registerDate, artistID, voteDay;
  public Boolean isArtist;
  public Integer votesLeft;
  public HashMap<String, Integer> votes;
  public ArrayList<String> favourites;
  public Bitmap image;

  public ArtistDetail(String id, String email, String firstName, String lastName, String registerDate, Boolean isArtist,
      String artistID, String voteDay, Integer votesLeft, Bitmap image, ArrayList<String> favourites, HashMap<String, Integer> votes) {

    this.id = id;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.registerDate = registerDate;
    this.isArtist = isArtist;
    this.artistID = artistID;
    this.voteDay = voteDay;
    this.votesLeft = votesLeft;
    this.votes = votes;
    this.favourites = favourites;
    this.image = image;
  }


}
