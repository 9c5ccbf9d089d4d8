/*
 * Binds a list of JustAddedMessages records into RecyclerView rows inflated from see_more_list,
 * each showing a horizontal poster, a title, a category label and a rating. On every bind a shared
 * preference picks the poster source: either the drive URL through Glide, falling back to the
 * plain URL through Picasso, or the plain URL through Glide alone. The text fields treat the
 * string "FALSE" as a missing value. When clicks are enabled, the holder reads the tapped record
 * from the list it was given and starts DetailActivity or WebDetailActivity with that record's
 * fields as intent extras. The Activity passed in is used for image loading, for reading
 * preferences and for launching those screens.
 */
package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.R;
import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;

import java.util.List;

/**
 * The adapter has a single view type, and onBindViewHolder casts every holder to
 * RecyclerViewHolder; the cast holds because onCreateViewHolder only ever creates that type.
 */
public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This is an Activity rather than a plain Context because it serves three roles: the Glide
     * request scope, the source of SharedPreferences, and the context each holder starts detail
     * screens from.
     */
    private Activity ctx;
    /**
     * Passed unchanged into each holder and sent only to DetailActivity as the "backFlag" extra;
     * the web-series path sends a fixed "recentBackFlag" instead.
     */
    private int backFlag;
    /**
     * Defaults to true, so the three-argument constructor produces clickable rows; it is read once
     * per holder in onCreateViewHolder.
     */
    private boolean clickFlag = true;

    /**
     * Public, and passed by reference to every holder when it is created. Holders index into the
     * list object they received, so mutate this list in place; if the field is reassigned,
     * existing holders keep reading the old list while binding reads the new one.
     */
    public List<JustAddedMessages> productList;


    /**
     * Leaves clickFlag at its default of true, so taps open detail screens.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    /**
     * Passing false for clickFlag makes the rows display-only, because the holder then attaches no
     * click listeners.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean clickFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
        this.clickFlag = clickFlag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout parameters of the row root are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);
        // Each holder captures the list, context, backFlag and clickFlag current at creation time
        // and keeps them for its lifetime.
        return new RecyclerViewHolder(view, ctx, productList, backFlag,clickFlag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JustAddedMessages justAdapter = productList.get(position);
        final RecyclerViewHolder productHolder = (RecyclerViewHolder) holder;

        // With a null context all image work is skipped and the poster keeps whatever the recycled
        // view last showed; the text binding below still runs.
        if (ctx != null) {
            try {
                // A recycled view may still have a pending Picasso fallback request from an
                // earlier row's failed drive load; cancelling it stops that old image from landing
                // on this row.
                Picasso.get().cancelRequest(productHolder.imageView);
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                String driveImageFalg = sharedPreferences.getString("driveImageShowOrNot", null);
                // A missing key (null) and "true" in any letter case both choose the drive image;
                // any other stored value uses the plain horizontal URL through myDataLoad.
                if (driveImageFalg != null) {
                    if (driveImageFalg.equalsIgnoreCase("true")) {
                        driveImageLoad(justAdapter, productHolder);
                    } else {
                        myDataLoad(justAdapter, productHolder);
                    }
                } else {
                    driveImageLoad(justAdapter, productHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }


        }

        // A "FALSE" title clears the text rather than skipping it, so a recycled row never shows
        // the previous item's name.
        if (!justAdapter.getMovieName().equalsIgnoreCase("FALSE")) {
            String movieName;
            // Short movies keep their full title with only the adult prefix; every other industry
            // also goes through the length cut below.
            if (justAdapter.getIndustry().equalsIgnoreCase("short movie")) {
                movieName = justAdapter.getMovieName();
                if (justAdapter.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18] " + movieName;
                }
            } else {
                movieName = justAdapter.getMovieName();
                // The "[+18] " prefix is added before the length check, so its six characters
                // count toward the 50-character limit.
                if (justAdapter.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18] " + movieName;
                }
                // Titles longer than 50 characters keep their first 45 characters plus "....". For
                // example, a 60-character name becomes 45 + 4 = 49 characters, and a name of
                // exactly 50 is left whole.
                if (movieName.length() > 50) {
                    StringBuilder shortName = new StringBuilder();
                    for (int movieNameLoop = 0; movieNameLoop < 45; movieNameLoop++) {
                        shortName.append(movieName.charAt(movieNameLoop));
                    }
                    shortName.append("....");
                    movieName = shortName.toString();
                }
            }

            productHolder.movieName.setText(movieName);
        } else {
            productHolder.movieName.setText("");
        }

        // A "FALSE" category hides the label completely, and any other value makes it visible
        // again, which matters for recycled views.
        if (justAdapter.getCatergory().equalsIgnoreCase("FALSE")) {
            productHolder.catergory.setVisibility(View.GONE);
        } else {
            productHolder.catergory.setVisibility(View.VISIBLE);
            // The stored value "Fantacy" is displayed as "Fantasy", and this check runs before the
            // web-series check.
            if (justAdapter.getCatergory().equalsIgnoreCase("Fantacy")) {
                productHolder.catergory.setText("Fantasy");
            } else {
                // For web-series records the label reads "Web Series" instead of the raw category
                // text.
                if (justAdapter.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                    productHolder.catergory.setText("Web Series");
                } else {
                    productHolder.catergory.setText(justAdapter.getCatergory());
                }
            }
        }

        // The rating block runs only when the industry is present; otherwise the rating view keeps
        // the state it had from its last bind.
        if (justAdapter.getIndustry() != null) {
            try {
                if (justAdapter.getRating().equalsIgnoreCase("FALSE")) {
                    productHolder.rating.setVisibility(View.GONE);
                } else {
                    productHolder.rating.setVisibility(View.VISIBLE);
                    // The checks run in order. An "Adult" industry always shows the rating, and
                    // "Hindi" or "English" ratings are always shown. Otherwise a web-series
                    // industry hides the rating and every other industry shows it. For example,
                    // industry "webSeries" with rating "Hindi" shows "Hindi".
                    if (justAdapter.getIndustry().equalsIgnoreCase("Adult")) {
                        productHolder.rating.setText(justAdapter.getRating());
                    } else if (justAdapter.getRating().equalsIgnoreCase("Hindi") || justAdapter.getRating().equalsIgnoreCase("English")) {
                        productHolder.rating.setText(justAdapter.getRating());
                    } else {
                        if (justAdapter.getIndustry().equalsIgnoreCase("webSeries")) {
                            productHolder.rating.setVisibility(View.GONE);
                        } else {
                            productHolder.rating.setText(justAdapter.getRating());
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holds the row's views and, when clicks are enabled, wires the row layout and the poster to
     * open the tapped item's detail screen.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView rating, movieName, catergory;
        private RoundRectCornerImageView imageView;
        private LinearLayout layout, imageLayout;

        private Context ctx;

        public RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList, final int backFlag, boolean clickFlag) {
            super(itemView);
            this.ctx = ctx;
            imageView = itemView.findViewById(R.id.image);
            // Made clickable so the poster receives its own taps; with clickFlag on, it gets the
            // same routing as the row layout.
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            layout = itemView.findViewById(R.id.imageClick);
            imageLayout = itemView.findViewById(R.id.cardView);

            // With clickFlag false neither listener is attached, so taps on the row or poster do
            // nothing.
            if (clickFlag) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If the holder is no longer bound, getAdapterPosition returns -1; the
                            // resulting IndexOutOfBoundsException is caught and the tap is
                            // ignored.
                            JustAddedMessages parentlist = productList.get(getAdapterPosition());
                            if (parentlist != null) {
                                // Records without a key are not opened, because both detail
                                // screens receive the key as an extra.
                                if (parentlist.getKey() != null) {
                                    // Records go to DetailActivity only when the industry is not
                                    // "webSeries" and the activity value is not "FALSE"; anything
                                    // else, including a "FALSE" activity on a movie, goes to
                                    // WebDetailActivity.
                                    if (!parentlist.getIndustry().equalsIgnoreCase("webSeries") && !parentlist.getActivity().equalsIgnoreCase("FALSE")) {
                                        final Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", parentlist.getVideoUrl());
                                        intent.putExtra("urlSecond", parentlist.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", parentlist.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", parentlist.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", parentlist.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", parentlist.getDirectLinkSecond());
                                        intent.putExtra("movieName", parentlist.getMovieName());
                                        intent.putExtra("imbd", parentlist.getImbd());
                                        intent.putExtra("imageHorizontalPoster", parentlist.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", parentlist.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", parentlist.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", parentlist.getDriveImageUrlVertical());
                                        // For short movies the industry value is sent under
                                        // "Catergory" in place of the category.
                                        if (parentlist.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", parentlist.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", parentlist.getCatergory());
                                        }
                                        intent.putExtra("activity", parentlist.getActivity());
                                        intent.putExtra("shareUrl", parentlist.getHtmlFile());
                                        intent.putExtra("rating", parentlist.getRating());
                                        intent.putExtra("Industry", parentlist.getIndustry());
                                        intent.putExtra("latest", parentlist.getLatest());
                                        intent.putExtra("key", parentlist.getKey());
                                        intent.putExtra("path", parentlist.getPath());
                                        intent.putExtra("latestCatergory", parentlist.getLatestCatergory());
                                        intent.putExtra("backFlag", backFlag);
                                        // FLAG_ACTIVITY_CLEAR_TOP means that if DetailActivity is
                                        // already in the task, the activities above it are
                                        // removed, so repeated taps do not stack detail screens.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    } else {
                                        final Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        // The web-series screen receives the horizontal poster as
                                        // "url" and the video link as "videoUrl", the reverse of
                                        // the keys DetailActivity uses.
                                        intent.putExtra("url", parentlist.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", parentlist.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", parentlist.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", parentlist.getDriveImageUrlVertical());
                                        intent.putExtra("key", parentlist.getKey());
                                        // A "FALSE" latest value opens episode "1"; otherwise the
                                        // stored latest value is passed as the episode number.
                                        if (parentlist.getLatest().equalsIgnoreCase("FALSE")) {
                                            intent.putExtra("episodeNo", "1");
                                        } else {
                                            intent.putExtra("episodeNo", parentlist.getLatest());
                                        }
                                        intent.putExtra("activity", parentlist.getActivity());
                                        intent.putExtra("videoUrl", parentlist.getVideoUrl());
                                        intent.putExtra("urlSecond", parentlist.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", parentlist.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", parentlist.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", parentlist.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", parentlist.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", parentlist.getMovieName());
                                        // The record's path is sent under "season" here, while
                                        // DetailActivity receives it as "path".
                                        intent.putExtra("season", parentlist.getPath());
                                        intent.putExtra("recentBackFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The poster listener builds its intents separately from the layout listener
                // above, so any change to routing or extras must be made in both places.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Uses the same position lookup as the layout listener: an unbound
                            // holder yields -1, and the resulting exception is caught so the tap
                            // is ignored.
                            JustAddedMessages parentlist = productList.get(getAdapterPosition());
                            if (parentlist != null) {
                                if (parentlist.getKey() != null) {
                                    if (!parentlist.getIndustry().equalsIgnoreCase("webSeries") && !parentlist.getActivity().equalsIgnoreCase("FALSE")) {

                                        final Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", parentlist.getVideoUrl());
                                        intent.putExtra("urlSecond", parentlist.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", parentlist.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", parentlist.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", parentlist.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", parentlist.getDirectLinkSecond());
                                        intent.putExtra("movieName", parentlist.getMovieName());
                                        intent.putExtra("imbd", parentlist.getImbd());
                                        intent.putExtra("imageHorizontalPoster", parentlist.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", parentlist.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", parentlist.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", parentlist.getDriveImageUrlVertical());
                                        if (parentlist.getIndustry().equalsIgnoreCase("short movie")) {
                                            intent.putExtra("Catergory", parentlist.getIndustry());
                                        } else {
                                            intent.putExtra("Catergory", parentlist.getCatergory());
                                        }
                                        intent.putExtra("activity", parentlist.getActivity());
                                        intent.putExtra("shareUrl", parentlist.getHtmlFile());
                                        intent.putExtra("rating", parentlist.getRating());
                                        intent.putExtra("Industry", parentlist.getIndustry());
                                        intent.putExtra("latest", parentlist.getLatest());
                                        intent.putExtra("key", parentlist.getKey());
                                        intent.putExtra("path", parentlist.getPath());
                                        intent.putExtra("latestCatergory", parentlist.getLatestCatergory());
                                        intent.putExtra("backFlag", backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    } else {
                                        final Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", parentlist.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", parentlist.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", parentlist.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", parentlist.getDriveImageUrlVertical());
                                        intent.putExtra("key", parentlist.getKey());
                                        if (parentlist.getLatest().equalsIgnoreCase("FALSE")) {
                                            intent.putExtra("episodeNo", "1");
                                        } else {
                                            intent.putExtra("episodeNo", parentlist.getLatest());
                                        }
                                        intent.putExtra("activity", parentlist.getActivity());
                                        intent.putExtra("videoUrl", parentlist.getVideoUrl());
                                        intent.putExtra("urlSecond", parentlist.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", parentlist.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", parentlist.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", parentlist.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", parentlist.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", parentlist.getMovieName());
                                        intent.putExtra("season", parentlist.getPath());
                                        intent.putExtra("recentBackFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the drive-hosted horizontal poster with Glide. If that load fails, the listener
     * switches to Picasso for the plain horizontal URL, resized to 200x200, with the banner
     * drawable as both placeholder and error image.
     */
    private void driveImageLoad(JustAddedMessages justAdapter, final RecyclerViewHolder productHolder) {
        try {
            Glide.with(ctx)
                    .load(justAdapter.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                Picasso.get()
                                        .load(justAdapter.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200).placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(productHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException ex) {
                                ex.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled, so it does not
                            // apply its own failure handling to the view that Picasso is now
                            // filling.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(productHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the preference is set to anything other than "true": it loads only the plain
     * horizontal URL through Glide, with no second source to try.
     */
    private void myDataLoad(JustAddedMessages justAdapter, final RecyclerViewHolder productHolder) {
        try {
            Glide.with(ctx)
                    .load(justAdapter.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(productHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView shows nothing instead of throwing
        // during layout.
        return productList == null ? 0 : productList.size();
    }
}
