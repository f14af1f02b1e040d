/*
 * Opens the contestants page the way the welcome screen does, then checks tabs, search, rows,
 * favourites, updates, the side menu, ads and logout. Before each test, state is reset and a user
 * is created with a seeded record. Artist a2 gets a local picture, Contestants ads are turned on
 * with frequency 2 and the push server is reset. The welcome activity is built, and the intent it
 * starts for a result, kept in opened, is used to build the page. The main looper is idled after
 * each build so database callbacks land. Tests reach the fragments through their static adapters
 * and lists, and check writes by reading database paths back.
 */
package com.selvator.musicmarvel.contestantsPage;

import static app.ui.ContestFixture.idle;
import static app.ui.ContestFixture.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.SideMenu.Activity_EditProfile;
import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;
import com.selvator.musicmarvel.votingScreen.Activity_VotingScreen;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import app.account.AccountController;
import app.ui.ArtistRepository;
import app.contestants.pages.ContestantsAdapter.ContestantViewHolder;
import app.contestants.pages.DiscoveryFragment;
import app.contestants.pages.FavoritesFragment;
import app.contestants.pages.TopContestantsFragment;
import app.contestants.pages.UpdatesFragment;
import app.push.PushManager;
import app.push.server.PushServer;
import app.ui.ContestFixture;

/**
 * The contestants page as the app opens it: a stored login on the welcome screen, with artists, votes,
 * updates, the user's record (favourite a3) and Ads_Android (the page's ad every second visit) seeded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class Activity_ContestantsPageTest {
    /**
     * Kept so the page's result can be handed back to it at logout.
     */
    private Activity_WelcomeRegister welcome;
    /**
     * Kept to drive the page's lifecycle for the ad-visit and destroy checks.
     */
    private ActivityController<Activity_ContestantsPage> controller;
    private Activity_ContestantsPage page;
    /**
     * The welcome screen's request; it builds the page and later serves as the request when the
     * result is returned.
     */
    private ShadowActivity.IntentForResult opened;
    private String uid;

    @Before
    public void openSignedIn() throws Exception {
        ContestFixture.reset();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@mail.test", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        JSONObject seed = new JSONObject(ContestFixture.SEED);
        // favourites ["a3"] makes the favourites tab start with one artist; phone "555" is checked
        // later to survive a favourite save.
        seed.put("users", new JSONObject().put(uid, new JSONObject("{\"email\":\"ann@mail.test\",\"firstName\":\"Ann\","
                + "\"lastName\":\"Lee\",\"isArtist\":false,\"votesLeft\":10,\"phone\":\"555\",\"favourites\":[\"a3\"]}")));
        File picture = File.createTempFile("artist", ".png");
        picture.deleteOnExit();
        // The decoded bytes go into a temp file whose file URI becomes a2's profileImageLink, so
        // the picture loads from local disk.
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        seed.getJSONObject("artists").getJSONObject("a2").put("profileImageLink", picture.toURI().toString());
        seed.put("Ads_Android", new JSONObject("{\"Contestants\":{\"Frequency\":2,\"On\":true}}"));
        FirebaseDatabase.seedForTests(seed.toString());
        PushServer.instance.reset();

        // Every data source gets default media info, so the MediaPlayer shadow accepts whatever
        // the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        welcome = Robolectric.buildActivity(Activity_WelcomeRegister.class).setup().get();
        // The intent must be taken before idling, while it is still the next one recorded.
        opened = shadowOf(welcome).getNextStartedActivityForResult();
        idle();
        controller = Robolectric.buildActivity(Activity_ContestantsPage.class, opened.intent).setup();
        page = controller.get();
        idle();
    }

    private static ContestantViewHolder row(RecyclerView list, int position) {
        // Returns null for a position that has not been laid out.
        return (ContestantViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tabsFillSearchNarrowsTheArtistTabsAndDeviceRegisters() throws Exception {
        // INVISIBLE once loading has finished.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar3).getVisibility());
        TabLayout tabs = page.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Top Contestants", "Updates", "Discovery", "Favorites"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        assertEquals(3, TopContestantsFragment.recyclerView.getChildCount());
        // The page's start registers this device's push token with the push server.
        assertTrue(PushServer.instance.state().getJSONObject("devices").toString().contains(PushManager.instance.pushToken));
        // Top, Updates, Discovery, Favorites: 3 artists, 2 updates, 3 artists, and 1 favourite
        // (a3).
        assertEquals(Arrays.asList(3, 2, 3, 1), Arrays.asList(TopContestantsFragment.adapter.getItemCount(),
                UpdatesFragment.adapter.getItemCount(), DiscoveryFragment.adapter.getItemCount(), FavoritesFragment.adapter.getItemCount()));

        // Country counts on the top tab only; name and song on all artist tabs.
        ((SearchView) page.findViewById(R.id.searchView)).setQuery("peru", false);
        // Updates keeps 2, so the query does not narrow the updates tab.
        assertEquals(Arrays.asList(1, 2, 0, 0), Arrays.asList(TopContestantsFragment.adapter.getItemCount(),
                UpdatesFragment.adapter.getItemCount(), DiscoveryFragment.adapter.getItemCount(), FavoritesFragment.adapter.getItemCount()));
        ((SearchView) page.findViewById(R.id.searchView)).setQuery("green", false);
        // The favourites tab holds only a3 and still shows 1, so "green" matches a3 on each artist
        // tab.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(TopContestantsFragment.adapter.getItemCount(),
                DiscoveryFragment.adapter.getItemCount(), FavoritesFragment.adapter.getItemCount()));
    }

    @Test
    public void artistRowShowsStarsVotesAndPictureAndOpensVideoAndVoting() throws Exception {
        // a2: ratings 9 and 6 average 7.5, halved 3.75, shown as 4 stars.
        ContestantViewHolder bob = row(TopContestantsFragment.recyclerView, 0);
        // Row 0 of the top tab is a2.
        assertEquals(4f, bob.ratingBar.getRating(), 0);
        assertEquals("4 votes", bob.votesText.getText().toString());
        // The picture loads on a background thread; join waits for it, and idling then applies the
        // posted view update.
        bob.imageThread.join();
        idle();
        assertNotNull(bob.contestant.image);
        assertEquals(View.VISIBLE, bob.artistImage.getVisibility());
        assertEquals(View.INVISIBLE, bob.progressBar2.getVisibility());

        // The play image opens the full video with the artist's song link, and the bottom bar
        // opens voting with the artist id.
        bob.playImage.performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_ContestantsPage_FullVideo.class.getName(), video.getComponent().getClassName());
        assertEquals("https://songs.test/a2", video.getStringExtra(page.getString(R.string.video_link_key)));
        bob.bottomBar.performClick();
        Intent voting = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_VotingScreen.class.getName(), voting.getComponent().getClassName());
        assertEquals("a2", voting.getStringExtra(page.getString(R.string.artist_id_key)));

        // A row reused for another artist shows that artist: a3 has 2.5 stars.
        TopContestantsFragment.adapter.onBindViewHolder(bob, 1);
        assertEquals(2.5f, bob.ratingBar.getRating(), 0);
        bob.playImage.performClick();
        assertEquals("https://songs.test/a3", shadowOf(page).getNextStartedActivity().getStringExtra(page.getString(R.string.video_link_key)));

        // Recycled and bound to the same artist again, it loads the picture again.
        TopContestantsFragment.adapter.onViewRecycled(bob);
        // After recycling, binding the same artist again must start a new picture load.
        TopContestantsFragment.adapter.onBindViewHolder(bob, 1);
        assertNotNull(bob.imageThread);
    }

    @Test
    public void favouriteToggleSavesTheUserAndUpdatesTheFavouritesTab() {
        // Row 2 is a1, the artist appended to the favourites below.
        ContestantViewHolder ann = row(TopContestantsFragment.recyclerView, 2);
        ann.favoriteButton.performClick();
        idle();
        HashMap<?, ?> user = (HashMap<?, ?>) read("users/" + uid);
        // The new favourite goes after the existing one, and the unrelated "phone" field survives
        // the write.
        assertEquals(Arrays.asList("a3", "a1"), user.get("favourites"));
        assertEquals("555", user.get("phone"));
        assertEquals(2, FavoritesFragment.adapter.getItemCount());
        // Hidden again once the save has finished.
        assertEquals(View.GONE, ann.blockingImage.getVisibility());

        ann.favoriteButton.performClick();
        idle();
        assertEquals(Arrays.asList("a3"), read("users/" + uid + "/favourites"));
        assertEquals(1, FavoritesFragment.adapter.getItemCount());

        // Before the user record is loaded a tap changes nothing.
        AccountController.currentUser = null;
        ann.favoriteButton.performClick();
        assertEquals(View.GONE, ann.blockingImage.getVisibility());
    }

    @Test
    public void updateRowLikeKeepsTheUpdateAndLinkOpensBrowser() {
        // Row 1 is update n1; row 0 holds the pinned update n2.
        ContestantViewHolder hello = row(UpdatesFragment.recyclerView, 1);
        assertEquals("Hello", hello.aboveText.getText().toString());
        assertEquals("World", hello.belowText.getText().toString());
        hello.likeImage.performClick();
        idle();
        HashMap<?, ?> update = (HashMap<?, ?>) read("updates/n1");
        // The uid is appended after the existing like "u9", and the other fields keep their seeded
        // values.
        assertEquals(Arrays.asList("u9", uid), update.get("likes"));
        assertEquals(Arrays.asList("Hello", "World", true), Arrays.asList(update.get("Text"), update.get("SubText"), update.get("Enabled")));
        // The row is looked up again after the write; "2" counts both likes.
        assertEquals("2", row(UpdatesFragment.recyclerView, 1).votesText.getText().toString());

        row(UpdatesFragment.recyclerView, 1).bottomBar.performClick();
        // The link is started from the application context, so its shadow records the intent
        // rather than the page's.
        Intent browser = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://link.test/n1", browser.getDataString());

        // Bound to the pinned update, which has no link, the bar opens nothing; signed out, a like
        // writes nothing.
        ContestantViewHolder reused = row(UpdatesFragment.recyclerView, 1);
        UpdatesFragment.adapter.onBindViewHolder(reused, 0);
        // Cleared so the null check below sees only this tap.
        shadowOf(page.getApplication()).clearNextStartedActivities();
        reused.bottomBar.performClick();
        assertNull(shadowOf(page.getApplication()).getNextStartedActivity());
        FirebaseAuth.getInstance().signOut();
        reused.likeImage.performClick();
        // n2 still has no likes node after a like made while signed out.
        assertNull(read("updates/n2/likes"));
    }

    @Test
    public void sideMenuGenresFilterAndRetitleTheTopTabAndProfileRefreshes() {
        TabLayout tabs = page.findViewById(R.id.tabs);
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.sideMenuBtn_Profile_TV)).getText().toString());
        drawer.openDrawer(GravityCompat.START);
        idle();
        // Choosing Rock retitles the top tab, narrows it to 1 artist and closes the drawer.
        page.findViewById(R.id.sidemenu_openingMenu_Meet_LL_Rock).performClick();
        idle();
        assertEquals("Rock Contestants", tabs.getTabAt(0).getText().toString());
        assertEquals(1, TopContestantsFragment.adapter.getItemCount());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Home restores the title and all 3 artists.
        page.findViewById(R.id.sideMenuBtn_LL_Home).performClick();
        assertEquals("Top Contestants", tabs.getTabAt(0).getText().toString());
        assertEquals(3, TopContestantsFragment.adapter.getItemCount());

        // Profile opens edit profile; its result (request 50) refreshes the header.
        page.findViewById(R.id.sideMenuBtn_Profile_LL).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Activity_EditProfile.class.getName(), edit.intent.getComponent().getClassName());
        // Changed before the result arrives, so the new header shows it is read again from the
        // current user.
        AccountController.currentUser.firstName = "Bea";
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("Bea Lee", ((TextView) page.findViewById(R.id.sideMenuBtn_Profile_TV)).getText().toString());
        page.findViewById(R.id.sideMenuBtn_LL_Contact).performClick();
        // Contact opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void interstitialFollowsTheAdsRuleAndLogoutSignsOut() {
        // Visit 0 showed the ad; visit 1 does not, visit 2 does.
        assertEquals(1, InterstitialAd.shownCount);
        // Each pause and resume counts as one more visit to the page.
        controller.pause().resume();
        idle();
        assertEquals(1, InterstitialAd.shownCount);
        controller.pause().resume();
        idle();
        assertEquals(2, InterstitialAd.shownCount);

        // Logout finishes the page with RESULT_OK and signs the user out; the welcome screen
        // receives the result and stays open.
        page.findViewById(R.id.sideMenuBtn_LL_Logout).performClick();
        assertTrue(page.isFinishing());
        shadowOf(welcome).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(welcome.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Visit 4 is due, but the page is destroyed before the ad shows, and leaves no listener.
        controller.pause().resume();
        // Visit 4, ad due, but the page is destroyed before the looper runs, so the ad never
        // shows.
        controller.pause().resume().pause().stop().destroy();
        idle();
        assertEquals(2, InterstitialAd.shownCount);
        // Destroying the page removes its listener from the shared repository list.
        assertFalse(ArtistRepository.listeners.contains(page.contestantsListener));
    }
}
