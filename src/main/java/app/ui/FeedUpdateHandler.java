/*
 * Sync callback that replaces ArtistRepository.updateItems from a database snapshot. onData clears
 * the list and builds an UpdateItem from each child, keeping only enabled ones. It then re-sorts
 * and notifies the constructor's listener, followed by the shared repository listeners. onEmpty
 * and onFailure only re-sort and notify the shared listeners.
 */
package app.ui;

import app.firebase.FData;
import app.firebase.FirebaseHandler;

import java.util.ArrayList;

public final class FeedUpdateHandler implements FirebaseHandler.SyncCallback {
    public final ArtistRepository.StateListener listener;
        @Override
        public void onData(FData data) {
            // Clearing up front lets the snapshot fully replace earlier items, including ones that
            // are now disabled or deleted.
            ArtistRepository.updateItems.clear();
            for(FData child : data.children){
                String id = child.key;
                String link = child.getChild(ArtistRepository.UpdateField.LINK.jsonKey).getString();
                String subText = child.getChild(ArtistRepository.UpdateField.SUBTEXT.jsonKey).getString();
                String text = child.getChild(ArtistRepository.UpdateField.TEXT.jsonKey).getString();
                String videoLink = child.getChild(ArtistRepository.UpdateField.VIDEOLINK.jsonKey).getString();
                String createdDate = child.getChild(ArtistRepository.UpdateField.CREATEDDATE.jsonKey).getString();
                // The flags stay boxed, and enabled is checked for null before it is unboxed
                // below.
                Boolean pinned = child.getChild(ArtistRepository.UpdateField.PINNED.jsonKey).getBoolean();
                Boolean tappable = child.getChild(ArtistRepository.UpdateField.TAPPABLE.jsonKey).getBoolean();
                Boolean enabled = child.getChild(ArtistRepository.UpdateField.ENABLED.jsonKey).getBoolean();
                ArrayList<String> likes = new ArrayList<>();
                final FData mapData = child.getChild(ArtistRepository.UpdateField.LIKES.jsonKey);
                try {
                    // Likes are copied only when the raw value is an ArrayList. A null value
                    // throws on addAll and any other type fails the cast. Either exception is
                    // swallowed, leaving likes empty.
                    likes.addAll((ArrayList<String>) mapData.value);
                }catch(Exception ignored){}

                UpdateItem item = new UpdateItem(id,link, subText, text,
                        videoLink, createdDate, pinned, tappable, enabled, likes);
                // A null or false enabled flag drops the item, so an update without an enabled
                // field is never added.
                if(enabled != null && enabled){
                    ArtistRepository.updateItems.add(item);
                }
            }

            ArtistRepository.sortArtists();
            // The per-call listener is told first, then each non-null shared listener.
            if(listener != null){
                listener.onUpdated();
            }

            for(final ArtistRepository.StateListener repositoryListener : ArtistRepository.listeners){
                if(repositoryListener != null){
                    repositoryListener.onUpdated();
                }
            }
        }

        @Override
        public void onEmpty() {
            // Empty data keeps the previous update items and still reports onUpdated.
            ArtistRepository.sortArtists();
            for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
                if(arrayListener != null){
                    arrayListener.onUpdated();
                }
            }
        }

        @Override
        public void onFailure() {
            // Failure also keeps the previous items but reports onUpdateFailed.
            ArtistRepository.sortArtists();
            for(final ArtistRepository.StateListener arrayListener : ArtistRepository.listeners){
                if(arrayListener != null){
                    arrayListener.onUpdateFailed();
                }
            }
        }

        public FeedUpdateHandler(ArtistRepository.StateListener listener){
            this.listener = listener;
        }
    }
