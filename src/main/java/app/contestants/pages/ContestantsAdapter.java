/*
 * Binds one row layout to either artists or update items. The constructor's non-null list picks
 * the mode, and the artist list wins if both are given. Each row's WebView loads the song or
 * update page, and artist rows also fetch a profile image on an ArtistImageLoader thread. A holder
 * remembers the item it last showed, so rebinding the same item skips reloading; reset, on recycle
 * or detach, clears that memory. Clicks open voting, the video or an update link, or toggle
 * favourites through AccountController and likes in the Firebase database.
 */
package app.contestants.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage_FullVideo;
import com.selvator.musicmarvel.votingScreen.Activity_VotingScreen;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.willy.ratingbar.ScaleRatingBar;

import app.account.AccountController;
import app.ui.ArtistData;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.UpdateItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ContestantsAdapter extends RecyclerView.Adapter {
	public final ArrayList<ArtistData> contestants;
	public final ArrayList<UpdateItem> updates;

	/**
	 * Holds one row's views plus the bind state. contestant and lastUpdate are the items last
	 * bound, compared by id and link on the next bind. imageThread is the running image download
	 * that reset interrupts.
	 */
	public static class ContestantViewHolder extends RecyclerView.ViewHolder {
		public        ArtistData contestant = null;
		public        UpdateItem lastUpdate = null;
		public        Thread     imageThread;
		/**
		 * Set by every update bind and by no artist bind; while it is non-null, VoteClickListener
		 * does nothing for this holder.
		 */
		public        UpdateItem updateItem;
		public        WebView    webView;
		public final  TextView   placeHolder;
		public final  TextView   placeHolder3;
		public final  ProgressBar        progressBar;
		public final  ProgressBar        progressBar2;
		public final  ScaleRatingBar     ratingBar;
		public final  LinearLayout       bottomBar;
		public final  ImageButton        favoriteButton;
		public final  CircleImageView    artistImage;
		public final  TextView           votesText;
		public final  TextView           voteText;
		public final  ImageView          playImage;
		public final  ImageView          blockingImage;
		public final  ImageView          likeImage;
		public final  TextView aboveText;
		public final  TextView belowText;

		/**
		 * Covers the row with the placeholder and spinner while its WebView loads a page, and
		 * hides them when loading finishes.
		 */
		public class PageLoadClient extends WebViewClient {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				placeHolder.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				placeHolder.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Opens the voting screen for the bound artist. FLAG_ACTIVITY_NO_HISTORY keeps that screen
		 * off the back stack once it is left. Update rows have no artist, so they skip this.
		 */
		public class VoteClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				if (updateItem != null)
					return;

				//<editor-fold desc="Intent">
				Intent intent =
					new Intent(itemView.getContext(), Activity_VotingScreen.class)
						.putExtra(
							AssetImageApp.resources.getString(R.string.artist_id_key),
							contestant.artistId
						)
						.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				AssetImageApp.currentActivity.startActivity(intent);
				//</editor-fold>
			}
		}

		/**
		 * Returns a row to its loading state before reuse: interrupts the image thread, stops the
		 * page load, clears the image and shows placeholders and spinners. It also forgets the
		 * shown item, so the next bind loads page and image again.
		 */
		public void reset() {
			contestant = null;
			lastUpdate = null;

			if (imageThread != null) {
				imageThread.interrupt();
				imageThread = null;
			}

			if (webView != null)
				webView.stopLoading();

			if (artistImage != null) {
				artistImage.setVisibility(View.INVISIBLE);
				artistImage.setImageBitmap(null);
			}

			placeHolder.setVisibility(View.VISIBLE);
			placeHolder3.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			progressBar2.setVisibility(View.VISIBLE);
		}

		/**
		 * Looks up each view once and routes clicks on the image and bottom bar to voting; update
		 * binds later replace the bottom bar's listener. JavaScript is enabled for the embedded
		 * pages.
		 */
		@SuppressLint("SetJavaScriptEnabled")
		public ContestantViewHolder(View itemView) {
			super(itemView);

			webView          = itemView.findViewById(R.id.webView);
			placeHolder      = itemView.findViewById(R.id.placeHolder);
			placeHolder3     = itemView.findViewById(R.id.placeHolder3);
			progressBar      = itemView.findViewById(R.id.progressBar);
			progressBar2     = itemView.findViewById(R.id.progressBar2);
			bottomBar        = itemView.findViewById(R.id.bottomBar);
			ratingBar        = itemView.findViewById(R.id.finalRatingBar);
			favoriteButton   = itemView.findViewById(R.id.favoriteImageButton);
			artistImage      = itemView.findViewById(R.id.artistsImage);
			votesText        = itemView.findViewById(R.id.votesText);
			playImage        = itemView.findViewById(R.id.playImageView);
			blockingImage    = itemView.findViewById(R.id.blockingImageView);
			voteText         = itemView.findViewById(R.id.voteTextView);
			likeImage        = itemView.findViewById(R.id.likeImageView);
			artistImage.setOnClickListener(new VoteClickListener());
			bottomBar.setOnClickListener(new VoteClickListener());
			aboveText = itemView.findViewById(R.id.aboveText);
			belowText = itemView.findViewById(R.id.belowText);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new PageLoadClient());
		}
	}

	/**
	 * The costly work runs only when the bound item differs from the holder's remembered one:
	 * rating, listeners, and page and image loads. Cheap view state runs on every bind:
	 * visibility, the heart and the count.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ContestantViewHolder contestantHolder = (ContestantViewHolder)holder;

		if (contestants != null) {
			contestantHolder.likeImage.setVisibility(View.GONE);

			final ArtistData contestant = contestants.get(position);

			contestantHolder.voteText.setVisibility(View.VISIBLE);
			contestantHolder.aboveText.setVisibility(View.VISIBLE);
			contestantHolder.belowText.setVisibility(View.GONE);
			contestantHolder.ratingBar.setVisibility(View.VISIBLE);

			// For a rebind of the same artist, the earlier rating and handlers are kept. The
			// average is halved before rounding, so an average of 7 is passed to roundToHalf as
			// 3.5.
			if (contestantHolder.contestant == null || !contestant.artistId.equals(contestantHolder.contestant.artistId)) {
				contestantHolder.ratingBar.setIsIndicator(true);
				contestantHolder.ratingBar.setRating((float)ArtistRepository.roundToHalf(contestant.getAverageRating() / 2.0f));
				contestantHolder.playImage.setOnClickListener(view -> openVideo(contestant, view));
				contestantHolder.favoriteButton.setOnClickListener(view -> toggleFavorite(contestantHolder, contestant, view));
			}

			// The page and image reload when the artist or its song link changes. The image stays
			// hidden until ArtistImageLoader reveals it.
			if (contestantHolder.contestant == null ||
				!contestant.artistId.equals(contestantHolder.contestant.artistId) ||
				!contestant.songLink.equals(contestantHolder.contestant.songLink)) {
				contestantHolder.artistImage.setVisibility(View.INVISIBLE);
				contestantHolder.webView.loadUrl(contestant.songLink);

				contestantHolder.imageThread = new Thread(new ArtistImageLoader(contestantHolder, contestant));
				contestantHolder.imageThread.start();

				Log.d("Artists webView", contestant.songLink);
			}

			AccountController accountController = AccountController.instance;

			// The heart is on only when the account is initialized, a user is loaded, and that
			// user's favourites hold this artist; in every other case it is off.
			if (AccountController.initialized &&
				accountController.getUser() != null &&
				accountController.getUser().favourites != null &&
				accountController.getUser().favourites.contains(contestant.artistId))
				contestantHolder.favoriteButton.setImageResource(R.drawable.hearth_on);
			else
				contestantHolder.favoriteButton.setImageResource(R.drawable.hearth_off);

			contestantHolder.votesText.setText(AssetImageApp.resources.getString(R.string.x_votes, contestant.getTotalVotes()));

			// Stored last, so the checks above compare against the previously bound artist.
			contestantHolder.contestant = contestant;
		}
		else if (updates != null) {
			contestantHolder.likeImage.setVisibility(View.VISIBLE);

			final UpdateItem update = updates.get(position);

			contestantHolder.updateItem = update;
			contestantHolder.aboveText.setVisibility(View.VISIBLE);
			contestantHolder.belowText.setVisibility(View.VISIBLE);
			contestantHolder.ratingBar.setVisibility(View.GONE);
			contestantHolder.aboveText.setText(update.title);
			contestantHolder.belowText.setText(update.description);

			// Without a link, the bar gets its VoteClickListener, which returns early on update
			// rows.
			if (update.hasLink)
				contestantHolder.bottomBar.setOnClickListener(view -> openUpdateLink(update, view));
			else
				contestantHolder.bottomBar.setOnClickListener(contestantHolder.new VoteClickListener());

			// The page reloads only when the update's id or url differs from the last one shown in
			// this holder.
			if (contestantHolder.lastUpdate == null ||
				!update.id.equals(contestantHolder.lastUpdate.id) ||
				!update.url.equals(contestantHolder.lastUpdate.url)
			   ) {
				contestantHolder.webView.loadUrl(update.url);

				Log.d("Updates webView", update.url);
			}

			contestantHolder.lastUpdate = update;
			contestantHolder.voteText.setVisibility(View.INVISIBLE);
			contestantHolder.artistImage.setVisibility(View.INVISIBLE);

			// The heart is reset to empty first, because a reused holder may still show a filled
			// one. It is filled only when the signed-in user's uid is in likes.
			contestantHolder.likeImage.setImageResource(R.drawable.blank_like);

			if (FirebaseAuth.getInstance().getCurrentUser() != null && update.likes.contains(FirebaseAuth.getInstance().getCurrentUser().getUid()))
				contestantHolder.likeImage.setImageResource(R.drawable.yes_like);

			contestantHolder.votesText.setText(String.valueOf(update.likes.size()));
			// Update rows load no profile image, so that spinner and placeholder are hidden at
			// once.
			contestantHolder.placeHolder3.setVisibility(View.INVISIBLE);
			contestantHolder.progressBar2.setVisibility(View.INVISIBLE);
			contestantHolder.favoriteButton.setVisibility(View.GONE);

			contestantHolder.likeImage.setOnClickListener(view -> toggleLike(update, view));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contestantspage_listitem, parent, false);

		return new ContestantViewHolder(view);
	}

	/**
	 * Uses the artist list first, then the updates, and returns 0 when neither list was given.
	 */
	@Override
	public int getItemCount() {
		if (contestants != null)
			return contestants.size();
		else if (updates != null)
			return updates.size();

		return 0;
	}

	/**
	 * Recycled and detached rows both return to the loading state and forget their item, so their
	 * next bind reloads everything.
	 */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		((ContestantViewHolder)holder).reset();
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		((ContestantViewHolder)holder).reset();
	}

	/**
	 * Passes the artist's song link to the full-screen video screen under video_link_key.
	 */
	public static void openVideo(ArtistData contestant, View view) {
		//<editor-fold desc="Intent">
		Intent intent =
			new Intent(AssetImageApp.currentActivity, Activity_ContestantsPage_FullVideo.class)
				.putExtra(
					AssetImageApp.resources.getString(R.string.video_link_key),
					contestant.songLink
				);
		AssetImageApp.currentActivity.startActivity(intent);
		//</editor-fold>
	}

	/**
	 * Opens the link only when URLUtil accepts it, and does nothing otherwise. The application
	 * context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to start from it.
	 */
	public static void openUpdateLink(UpdateItem update, View view) {
		String url = update.link;

		if (URLUtil.isValidUrl(url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			AssetImageApp.appContext.startActivity(intent);
		}
	}

	/**
	 * Flips the signed-in uid in the update's likes list in place and writes the whole list to
	 * updates/<id>/likes. For example, likes [a] toggled by a gives [], and toggled by b gives [a,
	 * b]. The row's heart and count change only on its next bind.
	 */
	public static void toggleLike(UpdateItem update, View view) {
		// Signed out there is no id to add or remove.
		if (FirebaseAuth.getInstance().getCurrentUser() == null)
			return;

		HashMap<String, Object> updateData = new HashMap<>();

		ArrayList<String> likes = update.likes;

		if (likes.contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
			likes.remove(FirebaseAuth.getInstance().getCurrentUser().getUid());
		}
		else
			likes.add(FirebaseAuth.getInstance().getCurrentUser().getUid());

		updateData.put("likes", likes);

		FirebaseDatabase.getInstance().getReference().child("updates").child(update.id)
			.updateChildren(updateData, null);
	}

	public ContestantsAdapter(ArrayList<ArtistData> contestants, ArrayList<UpdateItem> updates) {
		this.contestants = contestants;
		this.updates     = updates;
	}

	/**
	 * Changes the user's favourites locally, then saves the user. For example, [x] becomes [x, y]
	 * when y is tapped. blockingImage stays visible until FavoriteToggleCallback hides it on
	 * success or error.
	 */
	public void toggleFavorite(ContestantViewHolder contestantHolder, ArtistData contestant, View view) {
		// As in binding, without a loaded user there is nothing to toggle.
		if (!AccountController.initialized || AccountController.instance.getUser() == null)
			return;

		contestantHolder.blockingImage.setVisibility(View.VISIBLE);

		ArrayList<String> favorites = AccountController.instance.getUser().favourites;

		// A user with no list gets a new one, which is assigned back to the user below.
		if (favorites == null)
			favorites = new ArrayList<>();

		if (favorites.contains(contestant.artistId))
			favorites.remove(contestant.artistId);
		else
			favorites.add(contestant.artistId);

		AccountController.instance.getUser().favourites = favorites;

		AccountController.instance.setUser(
			AccountController.instance.getUser(),
			new FavoriteToggleCallback(this, contestantHolder, contestant)
		);
	}
}
