/*
 * Supplies the contestants screen's four tabs. Titles are read once from string resources, and
 * each position gets a new fragment in the same order; any position past 2 gives Favorites.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown tab reach onResume, which is where
 * each tab shows or hides search.
 */
package app.contestants.pages;

import android.content.Context;

import com.selvator.musicmarvel.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ContestantsPagerAdapter extends FragmentPagerAdapter {
	public final String[] titles;

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		// Same order as the titles.
		switch (position) {
			case 0: return new TopContestantsFragment();
			case 1: return new UpdatesFragment();
			case 2: return new DiscoveryFragment();
			default: return new FavoritesFragment();
		}
	}

	public ContestantsPagerAdapter(FragmentManager fm, Context context) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

		this.titles = new String[] {
			context.getString(R.string.top_contestants),
			context.getString(R.string.updates),
			context.getString(R.string.discovery),
			context.getString(R.string.favorites)
		};
	}
}
