/*
 * Sync callback that rebuilds the artist lists in ArtistRepository from a database snapshot.
 * onData turns each child node into an ArtistData and picks out the signed-in user's favourites,
 * then sorts both lists by rating count. It compares the new list with the previous allArtists to
 * record changed positions, replaces allArtists, updates the user list and reapplies the genre
 * filter. Finally it notifies the listeners. onEmpty and onFailure leave the data as it is,
 * re-sort and only notify.
 */
package app.ui;

import android.util.Log;

import app.account.AccountController;
import app.firebase.FData;
import app.firebase.FirebaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ArtistsUpdateHandler implements FirebaseHandler.SyncCallback {
    /**
     * Optional listener that hears about a successful update before the repository's shared
     * listeners. onEmpty and onFailure never call it.
     */
    public final ArtistRepository.StateListener listener;
        @Override
        public void onData(final FData data) {
            final ArrayList<ArtistData> repositoryArrayList = new ArrayList<>();
            final ArrayList<ArtistData> userRepositoryArrayList = new ArrayList<>();
            // Both flags are reset on every snapshot. isLoading may be set again below when the
            // artist count changed.
            ArtistRepository.isLoading = false;
            ArtistRepository.artistListChanged = false;
            for(final FData child : data.children){
                String id = child.key;
                String bio = child.getChild(ArtistRepository.ArtistField.BIO.jsonKey).getString();
                String facebookLink = child.getChild(ArtistRepository.ArtistField.FB_LINK.jsonKey).getString();
                String facebookProfileName = child.getChild(ArtistRepository.ArtistField.FB_PROFILE_NAME.jsonKey).getString();
                String genre = child.getChild(ArtistRepository.ArtistField.GENRE.jsonKey).getString();
                String instagramLink = child.getChild(ArtistRepository.ArtistField.INSTA_LINK.jsonKey).getString();
                String instagramProfileName = child.getChild(ArtistRepository.ArtistField.INSTA_PROFILE_NAME.jsonKey).getString();
                String artistName = child.getChild(ArtistRepository.ArtistField.NAME.jsonKey).getString();
                String twitterLink = child.getChild(ArtistRepository.ArtistField.TWITTER_LINK.jsonKey).getString();
                String twitterProfileName = child.getChild(ArtistRepository.ArtistField.TWITTER_PROFILE_NAME.jsonKey).getString();
                String profileImageLink = child.getChild(ArtistRepository.ArtistField.PROFILE_IMAGE_LINK.jsonKey).getString();
                String songDescription = child.getChild(ArtistRepository.ArtistField.SONG_DESC.jsonKey).getString();
                String songLink = child.getChild(ArtistRepository.ArtistField.SONG_LINK.jsonKey).getString();
                String songName = child.getChild(ArtistRepository.ArtistField.SONG_NAME.jsonKey).getString();
                String country = child.getChild(ArtistRepository.ArtistField.COUNTRY.jsonKey).getString();
                final FData mapData = child.getChild(ArtistRepository.ArtistField.VOTES.jsonKey);
                Map<String, Integer> votes = new HashMap<>();
                try {
                    // Each vote becomes a key-to-integer entry. A non-integer child ends the loop
                    // and logs an error, and the votes already read are kept.
                    if(mapData.children != null) {
                        for (final FData vote : mapData.children) {
                            votes.put(vote.key, vote.getInt());
                        }
                    }
                }catch (ClassCastException c){
                    Log.e("Robin: EXCEPTION", "Invalid data in Database! One of the votes for Artist " + id +
                            " is not an integer.");
                }

                final ArtistData artistData = new ArtistData(id, bio, facebookLink, facebookProfileName,
                        genre, instagramLink, instagramProfileName, artistName, twitterLink, twitterProfileName,
                        profileImageLink, songDescription, songLink, songName, votes, country);
                repositoryArrayList.add(artistData);
            }

            final AccountController controller = AccountController.instance;
            for(final ArtistData artistData : repositoryArrayList){
                // An artist is collected as a favourite only when the account controller is
                // initialized, a user is signed in, and that user's favourites contain this artist
                // id.
                if (AccountController.initialized) {
                    if (controller.getUser() != null) {
                        if (controller.getUser().favourites != null) {
                            if (controller.getUser().favourites.contains(artistData.artistId)) {
                                userRepositoryArrayList.add(artistData);
                            }
                        }
                    }
                }
            }

            ArtistRepository.sortArtists();
            // Orders artists by number of ratings, highest first, so 5 ratings come before 2. Ties
            // keep their snapshot order because Collections.sort is stable.
            Collections.sort(repositoryArrayList, new Comparator<ArtistData>() {
                public int compare(final ArtistData o1, final ArtistData o2) {
                    return Integer.compare(o2.getRatings().size(), o1.getRatings().size());
                }
            });
            Collections.sort(userRepositoryArrayList, new Comparator<ArtistData>() {
                public int compare(final ArtistData o1, final ArtistData o2) {
                    return Integer.compare(o2.getRatings().size(), o1.getRatings().size());
                }
            });

            // A different artist count marks the repository as loading and leaves pendingIndexes
            // untouched. With equal counts, each position whose artist id or rating list changed
            // is recorded. For example, swapping the first two artists adds 0 and 1.
            if(repositoryArrayList.size() != ArtistRepository.allArtists.size()){
                ArtistRepository.isLoading = true;
            }else{
                ArtistRepository.isLoading = false;
                ArtistRepository.pendingIndexes.clear();
                for(int j = 0; j < ArtistRepository.allArtists.size(); j++){
                    if(!ArtistRepository.allArtists.get(j).artistId.equals(repositoryArrayList.get(j).artistId) ||
                            !ArtistRepository.allArtists.get(j).getRatings().equals(repositoryArrayList.get(j).getRatings())){
                        ArtistRepository.pendingIndexes.add(j);
                    }
                }
            }

            // The previous contents must be compared above before this replacement clears them.
            ArtistRepository.allArtists.clear();
            ArtistRepository.allArtists.addAll(repositoryArrayList);
            ArtistRepository.updateArtists(userRepositoryArrayList);
            ArtistRepository.sortArtists();
            // Passes the current genreFilter back to setGenreFilter so that it runs against the
            // replaced list.
            ArtistRepository.setGenreFilter(ArtistRepository.genreFilter);
            if(listener != null){
                listener.onUpdated();
            }

            // Null entries in the shared listener list are skipped.
            for(final ArtistRepository.StateListener repositoryListener : ArtistRepository.listeners){
                if(repositoryListener != null){
                    repositoryListener.onUpdated();
                }
            }
        }

        @Override
        public void onEmpty() {
            // Existing lists are kept. Shared listeners still get onUpdated, but the constructor's
            // listener is not called.
            ArtistRepository.sortArtists();
            for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
                if(arrayListener != null){
                    arrayListener.onUpdated();
                }
            }
        }

        @Override
        public void onFailure() {
            // Failure keeps the existing lists and reports onUpdateFailed to the shared listeners
            // only.
            ArtistRepository.sortArtists();
            for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
                if(arrayListener != null){
                    arrayListener.onUpdateFailed();
                }
            }
        }

        public ArtistsUpdateHandler(ArtistRepository.StateListener listener){
            this.listener = listener;
        }
    }
