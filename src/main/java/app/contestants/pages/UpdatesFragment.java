/*
 * Lists ArtistRepository.updateItems on the Updates tab, passing a null artist list so the adapter
 * binds update rows. The RecyclerView and adapter are static and replaced on each view creation.
 * Unlike the other tabs, this one hides the search field when it becomes current.
 */
package app.contestants.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;

import app.ui.ArtistRepository;

import androidx.recyclerview.widget.SimpleItemAnimator;

public class UpdatesFragment extends Fragment {
	public static RecyclerView recyclerView;
	public static RecyclerView.Adapter adapter = new ContestantsAdapter(null, ArtistRepository.updateItems);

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

		adapter = new ContestantsAdapter(null, ArtistRepository.updateItems);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		ArtistRepository.pagesCreated = true;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The search field belongs to the activity, so it is looked up there and hidden; the other
		// tabs show it again from their onResume.
		SearchView searchView = ((Activity_ContestantsPage) getActivity()).findViewById(R.id.searchView);
		searchView.setVisibility(View.GONE);
	}
}
