package app.contestants.pages;

import android.content.Context;

import com.selvator.musicmarvel.R;

import f.m.a.r;

/**
 * Four tabs: top contestants, updates, discovery, favorites. Titles are read once at construction.
 */
public class ContestantsPagerAdapter extends r {
	public final String[] titles;

	@Override
	public int c() {
		return titles.length;
	}

	@Override
	public CharSequence d(int position) {
		// A position outside 0 to 3 throws.
		return titles[position];
	}

	public ContestantsPagerAdapter(f.m.a.j_2 fm, Context context) {
		// behavior 1: only the current fragment is resumed
		super(fm, 1);

		this.titles = new String[] {
			context.getString(R.string.top_contestants),
			context.getString(R.string.updates),
			context.getString(R.string.discovery),
			context.getString(R.string.favorites)
		};
	}
}
