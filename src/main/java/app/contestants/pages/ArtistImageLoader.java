/*
 * Fetches an artist's profile picture over the network and shows it in a list row.
 * ContestantsAdapter starts it on its own thread. It stores the decoded bitmap on the artist, then
 * posts the view changes to the UI thread. Both the success and failure paths show the image view
 * and hide the spinner and placeholder.
 */
package app.contestants.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import app.ui.ArtistData;
import app.ui.AssetImageApp;

public class ArtistImageLoader implements Runnable {
	public final ContestantsAdapter.ContestantViewHolder holder;
	public final ArtistData contestant;

	@Override
	public void run() {
		try {
			URL url = new URL(contestant.profileImageLink);
			URLConnection connection = url.openConnection();
			InputStream in = connection.getInputStream();
			// BitmapFactory returns null for bytes it can't decode, so an unreadable image still
			// takes the success path and stores a null bitmap.
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			contestant.image = bitmap;

			// Views may only be changed on the UI thread, so both outcomes are posted there.
			AssetImageApp.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					holder.artistImage.setImageBitmap(bitmap);
					holder.artistImage.setVisibility(View.VISIBLE);
					holder.progressBar2.setVisibility(View.INVISIBLE);
					holder.placeHolder3.setVisibility(View.INVISIBLE);
				}
			});
		}
		catch (Exception e) {
			// After any failure, such as a bad link or a network error, the spinner is still
			// replaced, and the image view is shown with no bitmap set by this loader.
			AssetImageApp.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					holder.artistImage.setVisibility(View.VISIBLE);
					holder.progressBar2.setVisibility(View.INVISIBLE);
					holder.placeHolder3.setVisibility(View.INVISIBLE);
				}
			});

			e.printStackTrace();
		}
	}

	public ArtistImageLoader(ContestantsAdapter.ContestantViewHolder holder, ArtistData contestant) {
		this.holder = holder;
		this.contestant = contestant;
	}
}
