/*
 * Lists the artists from getSearchResults on the Top tab. The RecyclerView and adapter are static.
 * FavoriteToggleCallback notifies this adapter using an index it computes by filtering allArtists
 * with the search query, so row order here must match that filter.
 */
package app.contestants.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;

import app.ui.ArtistRepository;

import androidx.recyclerview.widget.SimpleItemAnimator;

public class TopContestantsFragment extends Fragment {
	public static  RecyclerView           recyclerView;
	public static  RecyclerView.Adapter adapter = new ContestantsAdapter(ArtistRepository.getSearchResults(), null);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contestantspage_recyclerfragment, container, false);
		recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		// With no view cache, rows scrolled off are recycled at once and reset. Change animations
		// are off, so changed rows redraw in place.
		recyclerView.setItemViewCacheSize(0);
		((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		recyclerView.getItemAnimator().setChangeDuration(0);

		// The adapter built at class load is replaced by one made for this view.
		adapter = new ContestantsAdapter(ArtistRepository.getSearchResults(), null);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		ArtistRepository.pagesCreated = true;

		return view;
	}

	@Override
	public void onResume() {
		// Search is shown whenever this tab becomes current.
		super.onResume();
		((Activity_ContestantsPage)getActivity()).showSearch();
	}
}
