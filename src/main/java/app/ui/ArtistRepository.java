/*
 * Holds the app's artist, feed and update lists as shared static state and derives the views the
 * screens show from them. allArtists is the master list: setGenreFilter copies a genre subset into
 * genreArtists, refreshArtists collects the user's favourites, sortArtists orders every list by
 * rating count (highest first), and updateArtists swaps in the new favourites and records which
 * rows changed so the favourites adapter can refresh only those rows. The search getters filter by
 * searchQuery on each call. The three enums supply the key strings used for update, artist and
 * vote records.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.account.AccountController;
import app.contestants.pages.FavoritesFragment;
import app.contestants.pages.TopContestantsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ArtistRepository {

  /**
   * Each constant carries the key string of one update-record field; ROOT is the name of the
   * top-level collection.
   */
  public enum UpdateField {
    ROOT("updates"),
    LINK("Link"),
    PINNED("Pinned"),
    SUBTEXT("SubText"),
    TAPPABLE("Tappable"),
    TEXT("Text"),

    CREATEDDATE("createdDate"),
    LIKES("likes"),
    VIDEOLINK("videoLink"),
    ENABLED("Enabled");

    public final String jsonKey;

    UpdateField(final String text) {
      this.jsonKey = text;
    }

    /**
     * Returning jsonKey lets a constant be concatenated or passed wherever a key string is
     * expected.
     */
    @Override
    public String toString() {
      return jsonKey;
    }
  }

  //Artist related
  public enum ArtistField {
    ROOT("artists"),
    BIO("Bio"),
    FB_LINK("FBLink"),
    FB_PROFILE_NAME("FBProfileName"),
    GENRE("Genre"),
    INSTA_LINK("InstaLink"),
    INSTA_PROFILE_NAME("InstaProfileName"),
    NAME("Name"),
    TWITTER_LINK("TwitterLink"),
    TWITTER_PROFILE_NAME("TwitterProfileName"),
    PROFILE_IMAGE_LINK("profileImageLink"),
    SONG_DESC("songDesc"),
    SONG_LINK("songLink"),
    SONG_NAME("songName"),
    VOTES("votes"),
    COUNTRY("country");

    public final String jsonKey;

    ArtistField(final String text) {
      this.jsonKey = text;
    }

    @Override
    public String toString() {
      return jsonKey;
    }
  }

  //Artist related
  public enum VoteField {
    ROOT("votes"),
    ARTISTID("artistid"),
    RATINGS("ratings"),
    USERID("userid"),
    VOTECOUNT("votecount");

    public final String jsonKey;

    VoteField(final String text) {
      this.jsonKey = text;
    }

    @Override
    public String toString() {
      return jsonKey;
    }
  }

  /**
   * Set by updateArtists: true when the favourites list changed length, telling refreshArtists to
   * redraw the whole list instead of single rows.
   */
  public static boolean artistListChanged;

  public interface StateListener {
    void onChanged();

    void onUpdated();

    void onUpdateFailed();
  }

  /**
   * The master list; every other artist list here is filled from it or compared against it.
   */
  public static final ArrayList<ArtistData> allArtists = new ArrayList<ArtistData>();
  public static final ArrayList<ArtistData> visibleArtists = new ArrayList<ArtistData>();
  public static final ArrayList<ArtistData> genreArtists = new ArrayList<ArtistData>();
  public static final ArrayList<ArtistFeed> feedItems = new ArrayList<ArtistFeed>();
  public static String searchQuery = "";
  public static int voteMultiplier = 1;
  public static boolean multipleVotingOn = true;
  public static String multipleVotingText = "", multipleVotingImageUrl = "", spotifyLink = "";
  public static boolean isLoading = false;
  public static ArrayList<UpdateItem> updateItems = new ArrayList<>();

  /**
   * color1 and color2 are colour resource ids, resolved through resources.getColor. The second
   * string is appended after the first one.
   */
  public static void setColoredText(TextView topTextView, String strOriginal, String strReplacement, int color1, int color2) {
    SpannableString str1 = new SpannableString(strOriginal);
    // Both spans cover the whole of their own string, so each part gets exactly one colour.
    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AssetImageApp.resources.getColor(color1));
    StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
    str1.setSpan(colorSpan1, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Bold applies from character index 52 to the end, so strOriginal must be at least 52
    // characters long or setSpan throws.
    str1.setSpan(boldStyleSpan, 52, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    topTextView.setText(str1);

    final SpannableString userDetailsSpannableString
      = new SpannableString(strReplacement);

    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AssetImageApp.resources.getColor(color2));
    userDetailsSpannableString.setSpan(
      colorSpan2, 0, userDetailsSpannableString.length(),
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    topTextView.append(userDetailsSpannableString);
  }

  /**
   * Linear scan that returns the first artist with an equal id, or null when none matches; each
   * stored artist must have a non-null artistId.
   */
  public static ArtistData findArtistById(String artistId) {
    ArtistData matchingArtist = null;
    for (ArtistData artist : allArtists) {
      if (artist.artistId.equals(artistId)) {
        matchingArtist = artist;
        break;
      }
    }
    return matchingArtist;
  }

  public static ArrayList<ArtistData> getVisibleArtists() {
    // With no query the live visibleArtists list itself is returned, so callers see later changes
    // to it; with a query a new list is built.
    if (searchQuery.equals("")) {
      return visibleArtists;
    } else {
      // perform search for 2 columns: artistname & songname
      ArrayList<ArtistData> searchResults = new ArrayList<ArtistData>();
      for (ArtistData searchData : visibleArtists) {
        // Name and song are joined without a separator, so a query can span both: artist "Ab" with
        // song "Cd" matches "bc". A null field becomes the text "null" in the join.
        if ((searchData.artistName + searchData.songName).toLowerCase().contains(searchQuery.toLowerCase())) {
          searchResults.add(searchData);
        }
      }
      return searchResults;
    }
  }

  /**
   * An empty query returns the genre subset, but a non-empty query searches allArtists, ignoring
   * the genre filter.
   */
  public static ArrayList<ArtistData> getSearchResults() {
    if (searchQuery.equals("")) {
      return ArtistRepository.genreArtists;
    } else {
      ArrayList<ArtistData> searchResults = new ArrayList<ArtistData>();
      for (ArtistData searchData : allArtists) {
        // Fields are joined with spaces and compared in lower case, so "rock" finds an artist
        // whose genre is "Rock".
        if ((searchData.artistName + " " + searchData.songName + " " + searchData.country + " " + searchData.genre).toLowerCase().contains(searchQuery.toLowerCase())) {
          searchResults.add(searchData);
        }
      }
      return searchResults;
    }
  }

  public static final ArrayList<ArtistData> shuffledArtists = new ArrayList<ArtistData>();

  public static ArrayList<ArtistData> getShuffledArtists() {
    // The shuffle happens once and is then cached; a later change to genreArtists is not reflected
    // until shuffledArtists is emptied. If genreArtists is empty, the shuffle is tried again on
    // the next call.
    if (shuffledArtists.size() == 0) {
      ArrayList<ArtistData> artistsTemp = new ArrayList<ArtistData>(genreArtists);
      Collections.shuffle(artistsTemp);
      shuffledArtists.addAll(artistsTemp);
    }
    if (searchQuery.equals("")) {
      return shuffledArtists;
    } else {
      // perform search for 2 columns: artistname & songname
      ArrayList<ArtistData> searchResults = new ArrayList<ArtistData>();
      for (ArtistData searchData : shuffledArtists) {
        if ((searchData.artistName + searchData.songName).toLowerCase().contains(searchQuery.toLowerCase())) {
          searchResults.add(searchData);
        }
      }
      return searchResults;
    }
  }

  public static String genreFilter;

  /**
   * A null genreName selects every artist; otherwise the match is case-insensitive, and artists
   * with a null genre are left out.
   */
  public static void setGenreFilter(String genreName) {
    genreFilter = genreName;
    genreArtists.clear();
    if (genreFilter == null) {
      genreArtists.addAll(allArtists);
    } else {
      for (ArtistData genreCheck : allArtists) {
        if ((genreCheck.genre != null && genreCheck.genre.toLowerCase().equals(genreFilter.toLowerCase())) ||
          (genreCheck.genre != null && genreFilter.equals("Indie/World") && genreCheck.genre.toLowerCase().contains("Indie".toLowerCase()))) {
          genreArtists.add(genreCheck);
        }
      }
    }
    // Once the pages are created, both static adapters must already exist, or this throws.
    if (pagesCreated) {
      TopContestantsFragment.adapter.notifyDataSetChanged();
      FavoritesFragment.adapter.notifyDataSetChanged();
      // Only the single listener field is notified here, not the listeners list.
      if (listener != null) {
        listener.onUpdated();
      }
    } else {
      if (listener != null) {
        listener.onUpdateFailed();
      }
    }
  }

  public static boolean pagesCreated = false, syncStarted = false;
  public static ArrayList<Integer> pendingIndexes = new ArrayList<>(), changedIndexes = new ArrayList<>(), removedIndexes = new ArrayList<>();
  public static final ArrayList<StateListener> listeners = new ArrayList<StateListener>();
  public static ArrayList<Integer> boundaryIndexes = new ArrayList<>();
  public static StateListener listener;

  /**
   * Compares the new list with visibleArtists position by position. Example: visible [A,B] and new
   * [A,C] give changedIndexes [1]. When the sizes differ, changedIndexes is left unchanged, since
   * refreshArtists then ignores it.
   */
  public static void updateArtists(ArrayList<ArtistData> artists) {
    if (artists.size() != visibleArtists.size()) {
      artistListChanged = true;
    } else {
      artistListChanged = false;
      changedIndexes.clear();
      for (int i = 0; i < visibleArtists.size(); i++) {
        if (!visibleArtists.get(i).artistId.equals(artists.get(i).artistId) ||
          !(visibleArtists.get(i).getRatings().equals(artists.get(i).getRatings()))) {
          changedIndexes.add(i);
        }
      }
    }
    ArtistRepository.visibleArtists.clear();
    ArtistRepository.visibleArtists.addAll(artists);
  }

  /**
   * All three lists use a stable sort, so artists with equal rating counts keep their previous
   * relative order.
   */
  public static void sortArtists() {
    ArrayList<ArtistData> beforeSort = new ArrayList<ArtistData>(allArtists);
    Collections.sort(allArtists, (artist1, artist2) -> Integer.compare(artist2.getRatings().size(), artist1.getRatings().size()));
    boundaryIndexes.clear();
    ArrayList<Integer> sortedPositions = new ArrayList<>();
    // Records every position whose artist changed. Example: sizes A1, B3, C2, D0 sort to
    // [B,C,A,D], changing positions 0 to 2, so boundaryIndexes becomes [0,2]; with fewer than two
    // changed positions it stays empty.
    for (int i = 0; i < allArtists.size(); i++) {
      if (!allArtists.get(i).artistId.equals(beforeSort.get(i).artistId)) {
        sortedPositions.add(i);
      }
    }
    if (sortedPositions.size() > 1) {
      boundaryIndexes.add(sortedPositions.get(0));
      boundaryIndexes.add(sortedPositions.get(sortedPositions.size() - 1));
    }
    Collections.sort(genreArtists, (artist1, artist2) -> Integer.compare(artist2.getRatings().size(), artist1.getRatings().size()));

    Collections.sort(visibleArtists, (artist1, artist2) -> Integer.compare(artist2.getRatings().size(), artist1.getRatings().size()));
    // remove duplicates from visibleArtists
    ArrayList<ArtistData> arrBackup = new ArrayList<ArtistData>(visibleArtists);
    visibleArtists.clear();
    // The initializer block of this anonymous list keeps only the first artist seen with each id;
    // because the list was sorted just before, that is the highest-ranked copy.
    visibleArtists.addAll(new ArrayList<ArtistData>() {{
      ArrayList<String> artistIdList = new ArrayList<>();
      for (ArtistData artistData : arrBackup) {
        if (!artistIdList.contains(artistData.artistId)) {
          artistIdList.add(artistData.artistId);
          add(artistData);
        }
      }
    }});

    Collections.sort(updateItems, new Comparator<UpdateItem>() {
      @Override
      public int compare(UpdateItem itemx, UpdateItem itemy) {
        // Pinned items first; items both pinned or both not keep their order.
        return Boolean.compare(itemy.pinned, itemx.pinned);
      }
    });
  }

  /**
   * The favourites are built from allArtists only after AccountController is initialized and the
   * user has a favourites list; otherwise the list is empty.
   */
  public static void refreshArtists() {
    AccountController account = AccountController.instance;
    ArrayList<ArtistData> artists = new ArrayList<ArtistData>();
    for (ArtistData data : allArtists) {
      if (AccountController.initialized && account.getUser() != null && account.getUser().favourites != null && account.getUser().favourites.contains(data.artistId)) {
        artists.add(data);
      }
    }
    // sortArtists runs before updateArtists so visibleArtists is already sorted and deduplicated,
    // making the position-by-position comparison with the sorted favourites meaningful.
    ArtistRepository.sortArtists();
    Collections.sort(artists, (artist1, artist2) -> Integer.compare(artist2.getRatings().size(), artist1.getRatings().size()));
    // if anything added or removed, refresh everything, else do specific update
    ArtistRepository.updateArtists(artists);
    if (ArtistRepository.artistListChanged) {
      // FavoritesFragment.adapter must exist before this method is called.
      FavoritesFragment.adapter.notifyDataSetChanged();
    } else {
      for (int position : ArtistRepository.changedIndexes) {
        FavoritesFragment.adapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Rounds to the nearest multiple of 0.5: 2.3 gives 4.6, which rounds to 5, giving 2.5. Halves
   * round up, so 2.25 gives 2.5 and -2.25 gives -2.0.
   */
  public static double roundToHalf(double d) {
    return Math.round(d * 2) / 2.0;
  }

}
