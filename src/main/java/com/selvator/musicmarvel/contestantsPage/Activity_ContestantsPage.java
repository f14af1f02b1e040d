/*
 * Runs the tabbed contestants screen: a view pager whose lists are drawn by static adapters held
 * in four fragment classes, plus a side menu, a search box and an interstitial ad. On the first
 * creation it clears the shared ArtistRepository lists and starts three Firebase syncs. The artist
 * and update handlers report to initializationListener, which installs the pager adapter once and
 * hides the loading bar. contestantsListener, registered in the static listener list, refreshes or
 * rebuilds the page adapters when data or the search text changes, and ArtistRepository.listener
 * retitles the first tab for the chosen genre. onResume shows the ad on every n-th visit, and
 * onDestroy unregisters the listener and cancels pending ad polls.
 */
package com.selvator.musicmarvel.contestantsPage;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvator.musicmarvel.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import app.ui.BaseActivity;
import app.ui.AssetImageApp;
import app.ui.ArtistsUpdateHandler;
import app.ui.FeedUpdateHandler;
import app.ui.VotesUpdateHandler;
import app.ui.ArtistRepository;
import app.ui.ConfigHolder;
import app.ui.PageType;
import app.firebase.FirebaseHandler;
import app.contestants.pages.TopContestantsFragment;
import app.contestants.pages.DiscoveryFragment;
import app.contestants.pages.FavoritesFragment;
import app.contestants.pages.UpdatesFragment;
import app.contestants.pages.ContestantsAdapter;
import app.contestants.pages.ContestantsPagerAdapter;
import app.sidemenu.SideMenu;

import app.push.PushManager;

public class Activity_ContestantsPage extends BaseActivity implements SideMenu.MenuListener {
    /**
     * Stays true until the pager adapter is installed. Both callbacks of initializationListener
     * check this flag and clear it, so the adapter is set only once even when both syncs report.
     */
    public boolean adapterPending;

    /**
     * This field is static, so each new creation overwrites it. The genre listener and
     * closeTabsScrollMode read whichever value was set last.
     */
    public static TabLayout tabLayout;
    /**
     * The full-video screen sets this in its own onCreate, and onTrimMemory uses it to pause
     * playback.
     */
    public static Activity_ContestantsPage_FullVideo fullVideoActivity;

    public InterstitialAd interstitialAd;

    public SideMenu drawerController;

    /** Added to ArtistRepository.listeners in onCreate and taken out in onDestroy. */
    public ArtistRepository.StateListener contestantsListener;

    /** Runs the ad polls, which onDestroy cancels. */
    public final Handler adHandler = new Handler();

    @Override
    public void onBackPressed() {
        // Back always ends this page, and an open drawer is closed first.
        if (drawerController != null && drawerController.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerController.closeDrawer();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestantspage_activity);

        ProgressBar loadingBar = findViewById(R.id.progressBar3);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        tabLayout = findViewById(R.id.tabs);

        final ViewPager viewPager = findViewById(R.id.viewPager);

        // The flag is set before any sync starts, so the first callback finds it true.
        adapterPending = true;

        // Set up the pager once artist data arrives and hide the loading indicator
        ArtistRepository.StateListener initializationListener = new ArtistRepository.StateListener() {
            @Override
            public void onUpdateFailed() {
                // The failure path also builds the pager, so the pages appear with whatever the
                // repository holds. The loading bar is hidden whether or not any data arrived.
                if (adapterPending) {
                    adapterPending = false;
                    FragmentManager fm = Activity_ContestantsPage.this.getSupportFragmentManager();

                    ContestantsPagerAdapter adapter = new ContestantsPagerAdapter(fm, AssetImageApp.appContext);
                    viewPager.setAdapter(adapter);
                }

                loadingBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onUpdated() {
                // Both the artist and the update sync handlers receive this listener, so whichever
                // calls first installs the adapter. If an update arrives before any artist, the
                // search results are still empty and the loading bar keeps showing.
                if (adapterPending) {
                    adapterPending = false;
                    FragmentManager fm = Activity_ContestantsPage.this.getSupportFragmentManager();

                    ContestantsPagerAdapter adapter = new ContestantsPagerAdapter(fm, AssetImageApp.appContext);
                    viewPager.setAdapter(adapter);
                }
                // If we have artist data hide the progress bar
                if (ArtistRepository.getSearchResults().size() != 0)
                    loadingBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onChanged() {
            }
        };

        // syncStarted means the sync has already begun. A later create skips the re-sync and builds
        // the pager at once through onUpdateFailed.
        if (ArtistRepository.syncStarted) {
            initializationListener.onUpdateFailed();
        } else {
            // The flag is set before the syncs start, so a page created while they are still
            // running takes the branch above instead of starting a second set.
            ArtistRepository.syncStarted = true;

            FirebaseHandler firebaseHandler = FirebaseHandler.instance;

            // The lists are emptied only on this first creation, so the syncs refill them from
            // scratch. feedItems is cleared just before the votes sync starts.
            ArtistRepository.allArtists.clear();
            ArtistRepository.visibleArtists.clear();
            ArtistRepository.updateItems.clear();
            firebaseHandler.syncValues(ArtistRepository.ArtistField.ROOT.jsonKey, new ArtistsUpdateHandler(initializationListener));
            firebaseHandler.syncValues(ArtistRepository.UpdateField.ROOT.jsonKey, new FeedUpdateHandler(initializationListener));

            ArtistRepository.feedItems.clear();
            firebaseHandler.syncValues(ArtistRepository.VoteField.ROOT.jsonKey, new VotesUpdateHandler());
        }

        // Listener for the main page (contestants list)
        contestantsListener = new ArtistRepository.StateListener() {

            @Override
            public void onUpdated() {
                // TopContestantsFragment.adapter is dereferenced here before it is reassigned
                // below. These branches therefore need the fragment adapters to exist already.
                // While the repository is loading, the whole top list is redrawn.
                if (ArtistRepository.isLoading) {
                    TopContestantsFragment.adapter.notifyDataSetChanged();
                } else if (!ArtistRepository.artistListChanged) {
                    // These item notifications go to the current adapters, which are replaced by
                    // new ones further down.
                    for (int i : ArtistRepository.pendingIndexes) {
                        TopContestantsFragment.adapter.notifyItemChanged(i);
                    }
                    for (int i : ArtistRepository.removedIndexes) {
                        TopContestantsFragment.adapter.notifyItemChanged(i);
                    }
                    // The range is used only when exactly two bounds are present. For example, [3,
                    // 7] calls notifyItemRangeChanged(3, 4), which covers items 3 to 6.
                    if (ArtistRepository.boundaryIndexes.size() == 2) {
                        TopContestantsFragment.adapter.notifyItemRangeChanged(ArtistRepository.boundaryIndexes.get(0),
                                ArtistRepository.boundaryIndexes.get(1) - ArtistRepository.boundaryIndexes.get(0));
                    }
                    // changedIndexes are positions in the favorites list, not in the top list.
                    for (int i : ArtistRepository.changedIndexes) {
                        FavoritesFragment.adapter.notifyItemChanged(i);
                    }
                } else {
                    // When the artist list itself changed, only the favorites adapter is redrawn
                    // wholesale in this branch.
                    FavoritesFragment.adapter.notifyDataSetChanged();
                }

                // Rebuild the adapters of all pages with the current data
                TopContestantsFragment.adapter = new ContestantsAdapter(ArtistRepository.getSearchResults(), null);
                // Each rebuild creates a new adapter from the current repository list. The
                // recyclerView null checks are there because a fragment's view may not exist yet.
                TopContestantsFragment.adapter.notifyDataSetChanged();
                if (TopContestantsFragment.recyclerView != null)
                    TopContestantsFragment.recyclerView.setAdapter(TopContestantsFragment.adapter);

                DiscoveryFragment.adapter = new ContestantsAdapter(ArtistRepository.getShuffledArtists(), null);
                DiscoveryFragment.adapter.notifyDataSetChanged();
                if (DiscoveryFragment.recyclerView != null)
                    DiscoveryFragment.recyclerView.setAdapter(DiscoveryFragment.adapter);

                FavoritesFragment.adapter = new ContestantsAdapter(ArtistRepository.getVisibleArtists(), null);
                FavoritesFragment.adapter.notifyDataSetChanged();
                if (FavoritesFragment.recyclerView != null)
                    FavoritesFragment.recyclerView.setAdapter(FavoritesFragment.adapter);

                // The updates page gets no artist list, only updateItems.
                UpdatesFragment.adapter = new ContestantsAdapter(null, ArtistRepository.updateItems);
                UpdatesFragment.adapter.notifyDataSetChanged();
                if (UpdatesFragment.recyclerView != null)
                    UpdatesFragment.recyclerView.setAdapter(UpdatesFragment.adapter);
            }

            @Override
            public void onUpdateFailed() {
                // Same incremental refresh as onUpdated, but the page adapters are not rebuilt
                // afterwards.
                if (ArtistRepository.isLoading) {
                    // The same per-index logic as onUpdated applies here, and it depends on the
                    // same static adapters already existing.
                    TopContestantsFragment.adapter.notifyDataSetChanged();
                } else if (!ArtistRepository.artistListChanged) {
                    for (int i : ArtistRepository.pendingIndexes) {
                        TopContestantsFragment.adapter.notifyItemChanged(i);
                    }
                    for (int i : ArtistRepository.removedIndexes) {
                        TopContestantsFragment.adapter.notifyItemChanged(i);
                    }
                    if (ArtistRepository.boundaryIndexes.size() == 2) {
                        TopContestantsFragment.adapter.notifyItemRangeChanged(ArtistRepository.boundaryIndexes.get(0),
                                ArtistRepository.boundaryIndexes.get(1) - ArtistRepository.boundaryIndexes.get(0));
                    }
                    for (int i : ArtistRepository.changedIndexes) {
                        FavoritesFragment.adapter.notifyItemChanged(i);
                    }
                } else {
                    FavoritesFragment.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChanged() {
                // This is the path for search-text changes. It rebuilds the top, discovery and
                // favorites adapters, and leaves the updates page as it is.
                TopContestantsFragment.adapter = new ContestantsAdapter(ArtistRepository.getSearchResults(), null);
                TopContestantsFragment.adapter.notifyDataSetChanged();
                if (TopContestantsFragment.recyclerView != null)
                    TopContestantsFragment.recyclerView.setAdapter(TopContestantsFragment.adapter);

                DiscoveryFragment.adapter = new ContestantsAdapter(ArtistRepository.getShuffledArtists(), null);
                DiscoveryFragment.adapter.notifyDataSetChanged();
                if (DiscoveryFragment.recyclerView != null)
                    DiscoveryFragment.recyclerView.setAdapter(DiscoveryFragment.adapter);

                FavoritesFragment.adapter = new ContestantsAdapter(ArtistRepository.getVisibleArtists(), null);
                FavoritesFragment.adapter.notifyDataSetChanged();
                if (FavoritesFragment.recyclerView != null)
                    FavoritesFragment.recyclerView.setAdapter(FavoritesFragment.adapter);
            }
        };

        // Kept in a static list until onDestroy. Every listener in it is notified when the search
        // text changes.
        ArtistRepository.listeners.add(contestantsListener);

        // Listener that sets the first tab title for the chosen genre and closes the side menu
        ArtistRepository.listener = new ArtistRepository.StateListener() {
            // This is a single static listener, so each creation of this page replaces the
            // previous one.
            @Override
            public void onUpdated() {

                String genre = ArtistRepository.genreFilter;
                int stringId;

                // Strings are matched with exact, case-sensitive equals. "Rock" gives the rock
                // title, while "rock", "Jazz" or null all fall back to top_contestants.
                if (genre != null) {
                    switch (genre) {
                        case "Hip Hop":
                            stringId = R.string.sidemenu_hip_hop_contestants;
                            break;
                        case "Rock":
                            stringId = R.string.sidemenu_rock_contestants;
                            break;
                        case "Country":
                            stringId = R.string.sidemenu_country_contestants;
                            break;
                        case "Pop":
                            stringId = R.string.sidemenu_pop_contestants;
                            break;
                        case "R&B":
                            stringId = R.string.sidemenu_rb_contestants;
                            break;
                        case "Indie/World":
                            stringId = R.string.sidemenu_indie_contestants;
                            break;
                        case "Latin":
                            stringId = R.string.sidemenu_latin_contestants;
                            break;
                        case "Other":
                            stringId = R.string.sidemenu_other_contestants;
                            break;
                        case "Punk":
                            stringId = R.string.sidemenu_punk_contestants;
                            break;
                        case "Electronic":
                            stringId = R.string.sidemenu_electronic_contestants;
                            break;
                        case "Techno":
                            stringId = R.string.sidemenu_techno_contestants;
                            break;
                        default:
                            stringId = R.string.top_contestants;
                    }
                } else {
                    stringId = R.string.top_contestants;
                }

                String title = AssetImageApp.appContext.getString(stringId);

                // recyclerView is used without a null check, so the top fragment's view must
                // exist. Clearing the pool stops row views built under the previous filter from
                // being reused.
                TopContestantsFragment.recyclerView.getRecycledViewPool().clear();
                if (tabLayout != null && tabLayout.getTabAt(0) != null)// Set the genre title
                    tabLayout.getTabAt(0).setText(title);

                // drawerController is assigned near the end of onCreate, so this depends on being
                // called after onCreate has run.
                drawerController.closeDrawer();
            }

            @Override
            public void onUpdateFailed() {
            }

            @Override
            public void onChanged() {

            }
        };

        // Set the top bar of the app
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // A blank title stops the default app name from showing in the toolbar.
            ab.setTitle("");
        }

        // Keeps up to two pages on each side of the current one alive, so their lists are not torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(2);

        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        // Link the tabs with the view pager
        tabLayout.setupWithViewPager(viewPager);

        // Set the hamburger button action
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(AssetImageApp.currentActivity, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        // syncState makes the hamburger icon match the drawer's current open or closed state.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // Shrink the tab titles
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // The tab layout's first child holds one view per tab, and every TextView inside each tab
        // is set to 10 sp. On a first launch the pager adapter may not be set yet, and then there
        // are no tab views for this loop to change.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(10);
                }
            }
        }

        // Initialize the side menu
        drawerController = new SideMenu(mDrawerLayout, this);

        // Push registration runs on every creation of this page.
        PushManager.instance.registerForPushNotifications();

        SearchView search = findViewById(R.id.searchView);
        search.setQueryHint("Search artist, song, genre, country!");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand the search view on click
                search.setIconified(false);
            }
        });

        search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Dropping focus here lets the keyboard go away when the search box loses
                    // focus.
                    search.clearFocus();
                }
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The text is stored before the listeners are notified, so their onChanged
                // callbacks read the new query. Null entries in the list are skipped.
                ArtistRepository.searchQuery = s;
                for (ArtistRepository.StateListener listener : ArtistRepository.listeners) {
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                // Returning false leaves SearchView's default handling in place.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load the AdMob interstitial ad
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // For example, with an interval of 3 the ad is scheduled at visit counts 0, 3 and 6. The
        // count is checked before it is incremented at the end of this method.
        if (ConfigHolder.config.isAdEnabled(PageType.ARTIST_FEED) && ConfigHolder.config.getVisitCount() % ConfigHolder.config.getAdInterval(PageType.ARTIST_FEED) == 0) {
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Show the ad once it is loaded, otherwise check again later
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        // Removing this runnable first keeps at most one retry pending, even if it
                        // was posted more than once.
                        adHandler.removeCallbacks(this);
                        // Polls every 500 ms until the ad has loaded or the page is destroyed.
                        // Removing this callback first keeps a single pending retry.
                        adHandler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }

        // The count rises on every resume, even when ads are disabled for this page.
        ConfigHolder.config.setVisitCount(ConfigHolder.config.getVisitCount() + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArtistRepository.listeners.remove(contestantsListener);
        // A null token removes every pending callback and message on this handler, including any
        // ad poll still waiting.
        adHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the screen started with request code 50 returns, the side menu reloads the profile
        // data it shows.
        if (requestCode == 50) {
            if (drawerController != null) {
                drawerController.refreshProfile();
            }
        }
    }

    public void closeTabsScrollMode() {
        // Fixed mode spreads the tabs across the available width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public void showSearch() {
        SearchView search = findViewById(R.id.searchView);
        // Shows the search box.
        search.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is delivered when the app's UI is no longer visible. The video is
        // paused through the static reference that the video screen registered.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && fullVideoActivity != null) {
            fullVideoActivity.pausePlayer();
        }
    }
}
