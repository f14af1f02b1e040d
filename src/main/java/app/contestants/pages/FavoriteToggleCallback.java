/*
 * Finishes a favourite toggle started by ContestantsAdapter.toggleFavorite once the user has been
 * saved. On success it updates the heart and the Favorites and Top lists; on error it shows a
 * network error toast. Both outcomes hide the row's blocking image.
 */
package app.contestants.pages;

import android.view.View;
import android.widget.Toast;

import com.selvator.musicmarvel.R;

import app.account.AccountController;
import app.ui.ArtistData;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;

import java.util.ArrayList;

public class FavoriteToggleCallback implements AccountController.AccountCallback {
	public final ContestantsAdapter.ContestantViewHolder holder;
	public final ArtistData contestant;

	@Override
	public void onError(String title, String message) {
		Toast.makeText(
			AssetImageApp.currentActivity,
			AssetImageApp.resources.getString(R.string.network_error),
			Toast.LENGTH_SHORT
		).show();
		holder.blockingImage.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess() {
		holder.favoriteButton.setImageResource(
			AccountController.instance.getUser().favourites.contains(contestant.artistId) ?
				R.drawable.hearth_on : R.drawable.hearth_off
		);

		// On removal, the artist is dropped from the favourites list and that row is notified. Its
		// row on the Top tab is then found by repeating the search filter over allArtists.
		if (!AccountController.instance.getUser().favourites.contains(contestant.artistId)) {
			int position = ArtistRepository.getVisibleArtists().indexOf(contestant);

			ArtistRepository.getVisibleArtists().remove(contestant);

			FavoritesFragment.adapter.notifyItemRangeRemoved(position, 1);

			ArrayList<ArtistData> topArtists;

			if (ArtistRepository.searchQuery.equals(""))
				topArtists = ArtistRepository.allArtists;
			else {
				topArtists = new ArrayList<>();

				// This is the same match as search: name, song, country and genre are joined with
				// spaces and compared in lower case, so the query "rock" matches the genre "Rock".
				for (ArtistData element : ArtistRepository.allArtists)
					if ((element.artistName + ' ' + element.songName + ' ' + element.country + ' ' + element.genre).toLowerCase().contains(ArtistRepository.searchQuery.toLowerCase()))
						topArtists.add(element);
			}

			TopContestantsFragment.adapter.notifyItemChanged(topArtists.indexOf(contestant));
		}
		else {
			// On addition, the artist is appended and the list re-sorted. The new position isn't
			// tracked, so the whole Favorites list is redrawn.
			ArtistRepository.getVisibleArtists().add(contestant);
			ArtistRepository.sortArtists();

			FavoritesFragment.adapter.notifyDataSetChanged();
		}

		holder.blockingImage.setVisibility(View.GONE);
	}

	public FavoriteToggleCallback(ContestantsAdapter adapter, ContestantsAdapter.ContestantViewHolder holder, ArtistData contestant) {
		this.holder = holder;
		this.contestant = contestant;
	}
}
