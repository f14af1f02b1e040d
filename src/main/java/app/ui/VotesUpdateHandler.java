/*
 * Sync callback that rebuilds ArtistRepository.feedItems, the vote records that ArtistData scans
 * for ratings, from a database snapshot. onData parses each child into an ArtistFeed and records
 * the artists whose entries were not present before. It then swaps the new list in, re-sorts and
 * notifies the shared listeners. onEmpty and onFailure keep the old list.
 */
package app.ui;

import app.firebase.FData;
import app.firebase.FirebaseHandler;

import java.util.ArrayList;

public final class VotesUpdateHandler implements FirebaseHandler.SyncCallback {
    @Override
    public void onData(FData data) {
        final ArrayList<ArtistFeed> repositoryArrayList = new ArrayList<>();
        // Resets the same loading and change flags that ArtistsUpdateHandler resets.
        ArtistRepository.isLoading = false;
        ArtistRepository.artistListChanged = false;
        for(final FData child : data.children){
            final String id = child.key;
            final String artistId = child.getChild(ArtistRepository.VoteField.ARTISTID.jsonKey).getString();
            final String userId = child.getChild(ArtistRepository.VoteField.USERID.jsonKey).getString();
            final Integer voteCount = child.getChild(ArtistRepository.VoteField.VOTECOUNT.jsonKey).getInt();
            final FData mapData = child.getChild(ArtistRepository.VoteField.RATINGS.jsonKey);
            final ArrayList<NamedIndex> arrayList = new ArrayList<>();
            // Each rating child becomes a NamedIndex of its integer value and key. A vote without
            // ratings gets an empty list.
            if(mapData.children != null) {
                for (final FData grandChild : mapData.children) {
                    arrayList.add(new NamedIndex(grandChild.getInt(), grandChild.key));
                }
            }

            final ArtistFeed artistFeed = new ArtistFeed(artistId, arrayList, userId, voteCount);
            repositoryArrayList.add(artistFeed);
        }

        // This must run before feedItems is replaced, because contains checks each new entry
        // against the old list using equals. For every new entry the artist's index in allArtists
        // is recorded, or -1 if findArtistById finds nothing.
        ArtistRepository.removedIndexes.clear();
        for(int i = 0; i < repositoryArrayList.size(); i++){
            if(!ArtistRepository.feedItems.contains(repositoryArrayList.get(i))){
                // Example: if allArtists holds A, B and C and a new vote for C appears, index 2 is
                // added. Several new entries for one artist add its index once for each entry.
                ArtistRepository.removedIndexes.add(ArtistRepository.allArtists.indexOf(ArtistRepository.findArtistById(repositoryArrayList.get(i).artistId)));
            }
        }

        ArtistRepository.feedItems.clear();
        ArtistRepository.feedItems.addAll(repositoryArrayList);
        ArtistRepository.sortArtists();

        // Only shared listeners are notified, because this handler takes no per-call listener.
        for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
            if(arrayListener != null){
                arrayListener.onUpdated();
            }
        }
    }

    @Override
    public void onEmpty() {
        // Empty data keeps the previous feed items and still reports onUpdated.
        ArtistRepository.sortArtists();
        for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
            if(arrayListener != null){
                arrayListener.onUpdated();
            }
        }
    }

    @Override
    public void onFailure() {
        // Failure keeps the previous feed items and reports onUpdateFailed.
        ArtistRepository.sortArtists();
        for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
            if(arrayListener != null){
                arrayListener.onUpdateFailed();
            }
        }
    }
}
