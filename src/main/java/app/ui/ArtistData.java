/*
 * Holds one artist's profile fields as parsed from the database. Rating figures are computed on
 * demand by scanning the shared ArtistRepository.feedItems list for entries with the same
 * artistId. Nothing is cached, so each call reflects whatever feedItems holds at that moment.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class ArtistData {
    public String artistId;
    public String bio;
    public String facebookLink;
    public String facebookProfileName;
    public String genre;
    public String instagramLink;
    public String instagramProfileName;
    public String artistName;
    public String twitterLink;
    public String twitterProfileName;
    public String profileImageLink;
    public String songLink;
    public String songName;
    public String country;
    public Bitmap image = null;

    public double getAverageRating() {
        int total = 0;
        double average; //Variable to find the average rating of each artist
        // n counts the individual rating entries across all matching feed items, not the feed
        // items themselves. With no ratings, 0 divided by 0 as a double gives NaN.
        int n = getRatings().size(); //Variable "n" holds the size of the rating list for each artist
        //This for loop goes through all ratings for each artistID and calculates the total sum
        for (NamedIndex i : getRatings()) {
            // Sums each rating's index field. For example, ratings 4, 5 and 3 give a total of 12
            // and an average of 4.0.
            total += i.index;
        }
        average = (double) total / n;
        return average;
    }


    /**
     * Builds a fresh list of every rating from feed items whose artistId matches this artist. A
     * null feedItems list or no match gives an empty list.
     */
    public ArrayList<NamedIndex> getRatings() {
        ArrayList<NamedIndex> ratings = new ArrayList<>();
        if(ArtistRepository.feedItems != null){
            for(ArtistFeed item : ArtistRepository.feedItems) {
                if(item.artistId != null && item.artistId.equals(this.artistId)){
                    ratings.addAll(item.ratings);
                }
            }
        }
        return ratings;
    }

    public int getTotalVotes() {
    if(songName.contains("Se que")){
        Log.d("ssss", "222");
    }
        ArrayList<Integer> voteCount = new ArrayList<>();
        if(ArtistRepository.feedItems != null){
            for(ArtistFeed item : ArtistRepository.feedItems) {
                if(item.artistId != null && item.artistId.equals(this.artistId)){
                    for(NamedIndex ni : item.ratings){
                        // Adds the feed item's voteCount once per rating it holds. An item with
                        // voteCount 2 and three ratings therefore adds 6 to the sum.
                        voteCount.add(item.voteCount);
                    }
                }
            }
        }
        Integer sum = 0;
        for(int i = 0; i<voteCount.size(); i++){
            sum = sum + voteCount.get(i);
        }
        return sum;
    }






    public ArtistData (String artistId, String bio, String facebookLink, String facebookProfileName, String genre,
                       String instagramLink, String instagramProfileName, String artistName, String twitterLink,
                       String twitterProfileName, String profileImageLink, String songDescription, String songLink,
                       String songName, Map<String, Integer> votes, String country){
        this.artistId = artistId;
        this.bio = bio;
        this.facebookLink = facebookLink;
        this.facebookProfileName = facebookProfileName;
        this.genre = genre;
        Log.d("AAAAAAA", "..." + genre);
        this.instagramLink = instagramLink;
        this.instagramProfileName = instagramProfileName;
        this.artistName = artistName;
        this.twitterLink = twitterLink;
        this.twitterProfileName = twitterProfileName;
        this.profileImageLink = profileImageLink;
        this.songLink = songLink;
        this.songName = songName;
        this.country = country;
    }
}
