/*
 * Binds a list of JustAddedMessages rows to cards that each show a horizontal poster, a display
 * name and an optional watch-progress bar, and opens a player screen when a card is tapped.
 * onBindViewHolder reads a saved preference to pick between two poster loads: a Glide load of the
 * drive image with a Picasso fallback, or a plain Glide load. It then builds the name text and
 * sets up the bar from the row's time fields. The adapter and every holder share the same Activity
 * and the same list, so a tap reads the row at the holder's current adapter position. The row's
 * activity value then picks VideoPlayer, Youtube or DrivePlayer, and the row's fields are passed
 * as intent extras.
 */
package get.techsolutionweather.space.Movies.Recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.R;

import java.util.List;

/**
 * Each item is one JustAddedMessages row, with a single view type inflated from
 * recent_list_layout.
 */
public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecyclerViewHolder> {

    /**
     * Held by reference and handed to every holder. Changes made to this list by its owner show up
     * on the next bind and the next tap, with no copy kept here.
     */
    private List<JustAddedMessages> productList;
    /**
     * The Activity serves as the SharedPreferences source, the Glide context and the starter for
     * player screens. A null value skips poster loading in onBindViewHolder but still lets the
     * name and bar be filled.
     */
    private Activity ctx;

    /**
     * Neither argument is checked. A null list yields zero items through getItemCount, while a
     * null Activity is handled only in onBindViewHolder.
     */
    public RecentListAdapter(Activity ctx, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row layout params from the
        // RecyclerView, and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_layout, parent, false);
        // The holder receives the Activity and list now because its click listeners are set once
        // here and reused on every rebind of this view.
        return new RecyclerViewHolder(view, ctx, productList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The list is indexed directly by the position RecyclerView supplies. A null entry leaves
        // the recycled view showing whatever the previous row set.
        JustAddedMessages product = productList.get(position);
        if (product != null) {
            if (ctx != null) {
                try {
                    // A recycled view may still have a Picasso fallback pending from an earlier
                    // row. Cancelling it first stops that old poster from landing on this row
                    // after the new load starts.
                    Picasso.get().cancelRequest(holder.imageView);
                    // The flag is stored as a string under the "WeatherSpaceAllValues" preferences
                    // file, so it is compared as text rather than read as a boolean.
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                    // A missing flag counts the same as "true", so the drive poster path is the
                    // default.
                    if (driveImageShowOrNot != null) {
                        // Any casing of "true" selects the drive path. For example, "TRUE" goes to
                        // driveImageLoad, while "no" or "false" goes to myDataLoad.
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(product, holder);
                        } else {
                            myDataLoad(product, holder);
                        }
                    } else {
                        driveImageLoad(product, holder);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    // A failure while reading preferences or starting a load is only logged. The
                    // name and progress bar below are still set for this row.
                    e.printStackTrace();
                }
            }
            // The literal "FALSE" marks a row with no title to show, and the text view is then
            // cleared. This check is case-sensitive, unlike the activity check below, so
            // "false" would be displayed as a name.
            if (product.getMovieName().equals("FALSE")) {
                holder.movieName.setText("");
            } else {
                // The displayed name is built in steps: an optional prefix first, then truncation.
                // The prefix therefore counts toward the 62-character limit.
                String latest = product.getMovieName();
                // The category match ignores case, so "adult" and "ADULT" both get the "[+18] "
                // prefix.
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    latest = "[+18] " + latest;
                }
                // Names longer than 62 characters keep their first 62 characters plus "...". For
                // example, a 70-character adult title becomes 76 characters with the prefix, then
                // 62 + 3 = 65 characters shown.
                if (latest.length() > 62) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 62; i++) {
                        builder.append(latest.charAt(i));
                    }
                    builder.append("...");
                    latest = builder.toString();
                }
                holder.movieName.setText(latest);
            }

            // The activity value "false" (any case) hides the bar. A missing
            // progressBar view is tolerated here, though the holder constructor would already have
            // failed on one.
            if (!product.getActivity().equalsIgnoreCase("false") && holder.bar != null) {
                // Only activity "1" can show the bar. Any other value, such as "2", hides it, so
                // the progress view is not left visible from a recycled row.
                if (product.getActivity().equalsIgnoreCase("1")) {
                    try {
                        // Both times must parse as plain decimal ints. Text such as "12.5" or an
                        // empty string throws NumberFormatException and hides the bar.
                        int total = Integer.parseInt(product.getTotalTime());
                        int current = Integer.parseInt(product.getCurrentTime());
                        // The bar appears only when both values are positive. For example, total
                        // 5400 and current 1200 give a bar about 22% full, while current 0 hides
                        // it.
                        if (total > 0 && current > 0) {
                            holder.bar.setVisibility(View.VISIBLE);
                            // setMax runs before setProgress so the progress value is checked
                            // against this row's total rather than a max left over from a recycled
                            // row.
                            holder.bar.setMax(total);
                            holder.bar.setProgress(current);
                        } else {
                            holder.bar.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        holder.bar.setVisibility(View.GONE);
                    }
                } else {
                    holder.bar.setVisibility(View.GONE);
                }
            } else if (holder.bar != null) {
                holder.bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The drive horizontal image is tried first through Glide, with the banner drawable shown
     * while it loads. If that load fails, the row's regular horizontal image is loaded through
     * Picasso into the same ImageView.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            // Glide is tied to the Activity's lifecycle here, so loads started for this row are
            // cleared when that Activity is destroyed.
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        // This runs when the drive URL load fails, including a null or unreachable
                        // URL. The fallback uses Picasso, not Glide, and onBindViewHolder cancels
                        // that Picasso request when the view is rebound.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The fallback image is resized to 400x400, and the banner
                                // drawable appears both while loading and on error. If both
                                // sources fail, the row still shows the banner.
                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException e1) {
                                e1.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own failure handling to the target and the Picasso request
                            // owns the view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the ImageView
                            // as usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * This path is used when the preference holds anything other than "true". It loads only the
     * regular horizontal image, and the banner drawable serves as both placeholder and error
     * image, so no fallback source is tried.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image)).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than failing when RecyclerView asks for the
        // count.
        return productList == null ? 0 : productList.size();
    }

    /**
     * The holder caches the three row views and wires two click targets. Both targets share the
     * same routing, so a tap on the surrounding layout or on the poster itself opens the same
     * screen.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView movieName;
        private ProgressBar bar;

        /**
         * The Activity and list are captured for the holder's whole life. Click handling reads the
         * list again at tap time instead of keeping the row that was bound.
         */
        public RecyclerViewHolder(View view, Activity ctx, List<JustAddedMessages> productList) {
            super(view);
            imageView = view.findViewById(R.id.image);
            movieName = view.findViewById(R.id.movieName);
            bar = view.findViewById(R.id.progressBar);
            // The bar's indeterminate drawable is tinted red with SRC_IN, which keeps the
            // drawable's shape and replaces its colour. This call needs the progressBar view to
            // exist in the row layout.
            bar.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);

            // This layout wraps the card and is one of the two tap targets. It must exist in
            // recent_list_layout, or setting its listener fails.
            LinearLayout imageClick = view.findViewById(R.id.imageClick);

            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is read at tap time from the shared list. A position of NO_POSITION
                    // (-1), for example during removal, ignores the tap.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position comes from the adapter at tap time, so after inserts or
                    // removals it points at the row now shown in this holder.
                    JustAddedMessages product = productList.get(position);
                    if (product != null) {
                        try {
                            // Rows without a key or an activity value ignore the tap entirely,
                            // because both values are needed to pick and feed a player.
                            if (product.getKey() != null && product.getActivity() != null) {
                                // The string switch matches exactly: "1" opens VideoPlayer, "2"
                                // opens Youtube, and every other non-null value, such as "3" or
                                // "", opens DrivePlayer.
                                switch (product.getActivity()) {
                                    case "1":
                                        // VideoPlayer receives a smaller set of extras than the
                                        // other two players: there is no second URL, no download
                                        // URLs and no first direct link, but it adds catergoryFlag
                                        // 0.
                                        Intent intent2 = new Intent(ctx, VideoPlayer.class);
                                        intent2.putExtra("url", product.getVideoUrl());
                                        intent2.putExtra("movieName", product.getMovieName());
                                        intent2.putExtra("flag", 0);
                                        intent2.putExtra("key", product.getKey());
                                        intent2.putExtra("path", product.getPath());
                                        // The "episode" and "latest" extras both carry
                                        // getLatest(), so a receiver may read either key.
                                        intent2.putExtra("episode", product.getLatest());
                                        intent2.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent2.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent2.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent2.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent2.putExtra("Catergory", product.getCatergory());
                                        intent2.putExtra("activity", product.getActivity());
                                        intent2.putExtra("rating", product.getRating());
                                        intent2.putExtra("Industry", product.getIndustry());
                                        intent2.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent2.putExtra("latest", product.getLatest());
                                        intent2.putExtra("catergoryFlag", 0);
                                        intent2.putExtra("htmlFile", product.getHtmlFile());
                                        intent2.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        // currentTime is passed as the stored string, the same
                                        // value that fills the progress bar during bind.
                                        intent2.putExtra("currentTime", product.getCurrentTime());
                                        // setFlags replaces any earlier flags with
                                        // FLAG_ACTIVITY_CLEAR_TOP, so if a matching player
                                        // activity is already in the task, the activities above it
                                        // are cleared. Because ctx is an Activity, no new-task
                                        // flag is needed.
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent2);
                                        break;

                                    case "2":
                                        // Youtube receives both video URLs, both download URLs and
                                        // both direct links, but no catergoryFlag.
                                        Intent intent3 = new Intent(ctx, Youtube.class);
                                        intent3.putExtra("url", product.getVideoUrl());
                                        intent3.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent3.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent3.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent3.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent3.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent3.putExtra("movieName", product.getMovieName());
                                        intent3.putExtra("flag", 0);
                                        intent3.putExtra("key", product.getKey());
                                        intent3.putExtra("path", product.getPath());
                                        intent3.putExtra("episode", product.getLatest());
                                        intent3.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent3.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent3.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent3.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent3.putExtra("Catergory", product.getCatergory());
                                        intent3.putExtra("activity", product.getActivity());
                                        intent3.putExtra("rating", product.getRating());
                                        intent3.putExtra("Industry", product.getIndustry());
                                        intent3.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent3.putExtra("latest", product.getLatest());
                                        intent3.putExtra("htmlFile", product.getHtmlFile());
                                        intent3.putExtra("currentTime", product.getCurrentTime());
                                        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent3);
                                        break;

                                    default:
                                        // DrivePlayer receives the same extras as Youtube and is
                                        // the catch-all for any activity value other than "1" or
                                        // "2".
                                        Intent intent4 = new Intent(ctx, DrivePlayer.class);
                                        intent4.putExtra("url", product.getVideoUrl());
                                        intent4.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent4.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent4.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent4.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent4.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent4.putExtra("movieName", product.getMovieName());
                                        intent4.putExtra("flag", 0);
                                        intent4.putExtra("key", product.getKey());
                                        intent4.putExtra("path", product.getPath());
                                        intent4.putExtra("episode", product.getLatest());
                                        intent4.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent4.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent4.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent4.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent4.putExtra("Catergory", product.getCatergory());
                                        intent4.putExtra("activity", product.getActivity());
                                        intent4.putExtra("rating", product.getRating());
                                        intent4.putExtra("Industry", product.getIndustry());
                                        intent4.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent4.putExtra("latest", product.getLatest());
                                        intent4.putExtra("htmlFile", product.getHtmlFile());
                                        intent4.putExtra("currentTime", product.getCurrentTime());
                                        intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent4);
                                        break;
                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            // A failure while building or starting the intent is only logged, and
                            // the tap then has no visible effect.
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The poster ImageView gets its own listener because it can take the touch before the
            // surrounding layout does. Its routing repeats the layout listener exactly.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    JustAddedMessages product = productList.get(position);
                    if (product != null) {
                        try {
                            if (product.getKey() != null && product.getActivity() != null) {
                                switch (product.getActivity()) {
                                    case "1":
                                        Intent intent2 = new Intent(ctx, VideoPlayer.class);
                                        intent2.putExtra("url", product.getVideoUrl());
                                        intent2.putExtra("movieName", product.getMovieName());
                                        intent2.putExtra("flag", 0);
                                        // In this copy, catergoryFlag is added earlier than in the
                                        // layout listener. Intent extras are keyed, so the order
                                        // does not change what VideoPlayer receives.
                                        intent2.putExtra("catergoryFlag", 0);
                                        intent2.putExtra("key", product.getKey());
                                        intent2.putExtra("path", product.getPath());
                                        intent2.putExtra("episode", product.getLatest());
                                        intent2.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent2.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent2.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent2.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent2.putExtra("Catergory", product.getCatergory());
                                        intent2.putExtra("activity", product.getActivity());
                                        intent2.putExtra("rating", product.getRating());
                                        intent2.putExtra("Industry", product.getIndustry());
                                        intent2.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent2.putExtra("latest", product.getLatest());
                                        intent2.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent2.putExtra("htmlFile", product.getHtmlFile());
                                        intent2.putExtra("currentTime", product.getCurrentTime());
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent2);
                                        break;

                                    case "2":
                                        // This must stay the same as the Youtube branch of the
                                        // layout listener, because a change made in only one place
                                        // would make taps on the poster and on the card behave
                                        // differently.
                                        Intent intent3 = new Intent(ctx, Youtube.class);
                                        intent3.putExtra("url", product.getVideoUrl());
                                        intent3.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent3.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent3.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent3.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent3.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent3.putExtra("movieName", product.getMovieName());
                                        intent3.putExtra("flag", 0);
                                        intent3.putExtra("key", product.getKey());
                                        intent3.putExtra("path", product.getPath());
                                        intent3.putExtra("episode", product.getLatest());
                                        intent3.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent3.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent3.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent3.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent3.putExtra("Catergory", product.getCatergory());
                                        intent3.putExtra("activity", product.getActivity());
                                        intent3.putExtra("rating", product.getRating());
                                        intent3.putExtra("Industry", product.getIndustry());
                                        intent3.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent3.putExtra("latest", product.getLatest());
                                        intent3.putExtra("htmlFile", product.getHtmlFile());
                                        intent3.putExtra("currentTime", product.getCurrentTime());
                                        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent3);
                                        break;

                                    default:
                                        // This duplicates the DrivePlayer branch above. Any
                                        // activity value other than "1" or "2" reaches it.
                                        Intent intent4 = new Intent(ctx, DrivePlayer.class);
                                        intent4.putExtra("url", product.getVideoUrl());
                                        intent4.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent4.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent4.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent4.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent4.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent4.putExtra("movieName", product.getMovieName());
                                        intent4.putExtra("flag", 0);
                                        intent4.putExtra("key", product.getKey());
                                        intent4.putExtra("path", product.getPath());
                                        intent4.putExtra("episode", product.getLatest());
                                        intent4.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent4.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent4.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent4.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent4.putExtra("Catergory", product.getCatergory());
                                        intent4.putExtra("activity", product.getActivity());
                                        intent4.putExtra("rating", product.getRating());
                                        intent4.putExtra("Industry", product.getIndustry());
                                        intent4.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent4.putExtra("latest", product.getLatest());
                                        intent4.putExtra("htmlFile", product.getHtmlFile());
                                        intent4.putExtra("currentTime", product.getCurrentTime());
                                        intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent4);
                                        break;
                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            // As in the layout listener, failures here are only logged and the tap
                            // has no visible effect.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
