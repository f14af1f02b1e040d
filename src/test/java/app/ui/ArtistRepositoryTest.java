package app.ui;

import static app.ui.ContestFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.firebase.FirebaseHandler;

/** The repository's data as the three sync handlers read it from the database, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ArtistRepositoryTest {

    @Before
    public void sync() {
        ContestFixture.reset();
        FirebaseDatabase.seedForTests(ContestFixture.SEED);
        FirebaseHandler.instance.syncValues("artists", new ArtistsUpdateHandler(null));
        FirebaseHandler.instance.syncValues("updates", new FeedUpdateHandler(null));
        FirebaseHandler.instance.syncValues("votes", new VotesUpdateHandler());
        idle();
    }

    private static List<String> ids(List<ArtistData> artists) {
        List<String> ids = new ArrayList<>();
        for (ArtistData artist : artists) ids.add(artist.artistId);
        return ids;
    }

    @Test
    public void handlersReadArtistsVotesAndUpdates() {
        ArtistData ann = ArtistRepository.findArtistById("a1");
        assertEquals(Arrays.asList("Ann", "Blue Sky", "Rock", "Chile", "Bio A", "https://songs.test/a1", "file:///none/a1.png"),
                Arrays.asList(ann.artistName, ann.songName, ann.genre, ann.country, ann.bio, ann.songLink, ann.profileImageLink));

        ArtistFeed vote = ArtistRepository.feedItems.get(0);
        assertEquals(Arrays.asList("a2", "u1", 2), Arrays.asList(vote.artistId, vote.userId, vote.voteCount));
        Map<String, Integer> ratings = new HashMap<>();
        for (NamedIndex rating : vote.ratings) ratings.put(rating.name, rating.index);
        assertEquals(9, (int) ratings.get("1700000000000"));
        assertEquals(6, (int) ratings.get("1700000000001"));
        ArtistData bob = ArtistRepository.findArtistById("a2");
        assertEquals(7.5, bob.getAverageRating(), 0);
        assertEquals(4, bob.getTotalVotes());

        // n3 is disabled; the pinned n2 comes first.
        assertEquals(2, ArtistRepository.updateItems.size());
        UpdateItem hello = ArtistRepository.updateItems.get(1);
        assertEquals("n2", ArtistRepository.updateItems.get(0).id);
        assertEquals(Arrays.asList("n1", "Hello", "World", "https://link.test/n1", "https://video.test/n1", "2024-01-01"),
                Arrays.asList(hello.id, hello.title, hello.description, hello.link, hello.url, hello.createdDate));
        assertTrue(hello.hasLink);
        assertEquals(Arrays.asList("u9"), hello.likes);

        // With n1 pinned too, the two pinned updates keep their order.
        FirebaseDatabase.getInstance().getReference().child("updates/n1/Pinned").setValue(true, null);
        idle();
        assertEquals("n1", ArtistRepository.updateItems.get(0).id);
    }

    @Test
    public void searchAndGenreFilters() {
        // Sorted by the number of ratings, highest first.
        assertEquals(Arrays.asList("a2", "a3", "a1"), ids(ArtistRepository.getSearchResults()));

        // The top tab's search spans name, song, country and genre, the other tabs' only name and
        // song.
        ArtistRepository.searchQuery = "rock";
        assertEquals(Arrays.asList("a3", "a1"), ids(ArtistRepository.getSearchResults()));
        ArtistRepository.searchQuery = "bobred";
        ArtistRepository.visibleArtists.addAll(ArtistRepository.allArtists);
        assertEquals(Arrays.asList("a2"), ids(ArtistRepository.getVisibleArtists()));
        assertEquals(Arrays.asList("a2"), ids(ArtistRepository.getShuffledArtists()));
        assertEquals(3, ArtistRepository.shuffledArtists.size());

        // The genre filter ignores case, and Indie/World artists show only under Indie/World.
        ArtistRepository.searchQuery = "";
        ArtistRepository.setGenreFilter("ROCK");
        assertEquals(Arrays.asList("a1"), ids(ArtistRepository.getSearchResults()));
        ArtistRepository.setGenreFilter("Indie/World");
        assertEquals(Arrays.asList("a2"), ids(ArtistRepository.getSearchResults()));
    }

    @Test
    public void sortingAndChangeTracking() {
        ArrayList<ArtistData> all = ArtistRepository.allArtists;
        ArtistRepository.updateArtists(new ArrayList<>(Arrays.asList(all.get(0), all.get(1), all.get(2))));
        ArtistRepository.updateArtists(new ArrayList<>(Arrays.asList(all.get(0), all.get(2), all.get(1))));
        assertFalse(ArtistRepository.artistListChanged);
        assertEquals(Arrays.asList(1, 2), ArtistRepository.changedIndexes);
        ArtistRepository.updateArtists(new ArrayList<>(Arrays.asList(all.get(0))));
        assertTrue(ArtistRepository.artistListChanged);

        // [a1(0), a2(2), a3(1)] sorts to [a2, a3, a1]: positions 0 to 2 moved. Favourites lose
        // duplicates.
        all.add(0, all.remove(2));
        ArtistRepository.visibleArtists.addAll(Arrays.asList(all.get(2), all.get(1)));
        ArtistRepository.sortArtists();
        assertEquals(Arrays.asList("a2", "a3", "a1"), ids(all));
        assertEquals(Arrays.asList(0, 2), ArtistRepository.boundaryIndexes);
        assertEquals(Arrays.asList("a2", "a3"), ids(ArtistRepository.visibleArtists));

        // A new artist list of the same size records the positions that differ.
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        Map<String, Object> change = new HashMap<>();
        change.put("a1", null);
        change.put("a4/songName", "Dee");
        db.child("artists").updateChildren(change, null);
        idle();
        assertFalse(ArtistRepository.isLoading);
        assertEquals(Arrays.asList("a2", "a3", "a4"), ids(all));
        assertEquals(Arrays.asList(2), ArtistRepository.pendingIndexes);

        // Two ratings for a4 move it above a3. Every vote entry is a new object, so the positions of
        // all voted artists are recorded.
        Map<String, Object> vote = new HashMap<>();
        vote.put("artistid", "a4");
        vote.put("ratings/1700000000003", 4);
        vote.put("ratings/1700000000004", 8);
        db.child("votes/v3").updateChildren(vote, null);
        idle();
        assertEquals(Arrays.asList("a2", "a4", "a3"), ids(all));
        assertEquals(Arrays.asList(0, 1, 2), ArtistRepository.removedIndexes);
    }
}
