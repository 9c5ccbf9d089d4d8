/*
 * Binds a list of JustAddedMessages items to fixed-size poster tiles in a RecyclerView. Each bind
 * picks one of two layouts for the same holder. A row flagged for an ad, except at position 0,
 * shows the ad containers and starts a native ad load. Any other row loads a poster and fills the
 * title, category/season/part and rating labels. The flags passed to the constructor reach every
 * holder and change the tile size, the label text and the extras. Tapping the poster or its
 * wrapper opens WebDetailActivity or DetailActivity, chosen by the item's industry, with the
 * item's fields as extras.
 */
package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.R;
import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One view type only: onCreateViewHolder always builds a RecyclerViewHolder, and a row switches
 * between ad and poster content by toggling visibility. That is why every bind must set all
 * visibilities again.
 */
public class ShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the inflater context, the image-loader context and the source of the screen width in
     * the holder constructor.
     */
    private Activity activity;
    /**
     * Stored by reference, not copied. Binding, clicks and getItemCount all read this same list,
     * so the caller must notify the adapter after changing it.
     */
    private List<JustAddedMessages> productList;

    /**
     * Passed unchanged as the "backFlag" extra, but only to DetailActivity. WebDetailActivity
     * always gets recentBackFlag 2 instead.
     */
    private int backFlag;
    /**
     * When true, the category label always shows "Season- " plus the second character of the path,
     * the rating is shown without the "FALSE" check, and tiles are 20 dp narrower instead of 15.
     */
    private boolean webSeasonFlag = false;
    /**
     * When true, non-web-series rows show "Part- " plus the path, and tiles are 210 dp tall
     * instead of 200.
     */
    private boolean moviePartsFlag = false;

    /**
     * Leaves both flags false: plain category labels, 15 dp width margin, 200 dp height.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag) {

        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
    }

    /**
     * Same as above, but lets the caller switch on the season layout.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag) {

        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
    }

    /**
     * Sets every option. The flags are read when holders are created and bound, so the values
     * given here hold for the adapter's life.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {

        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
        this.moviePartsFlag = moviePartsFlag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so that layout params from the XML are resolved.
        View view = LayoutInflater.from(activity).inflate(R.layout.short_list_layout, parent, false);

        // The flags are handed to the holder so its click listeners and sizing can use them
        // without going back to the adapter.
        return new RecyclerViewHolder(view, activity, productList, backFlag, webSeasonFlag, moviePartsFlag);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecyclerViewHolder) {

            final JustAddedMessages messages = (JustAddedMessages) productList.get(position);

            final RecyclerViewHolder userViewHolder = (RecyclerViewHolder) holder;

            // Position 0 never becomes an ad, even if its item asks for one. It always takes the
            // poster branch below.
            if (messages.isShowFacbookAd() && position != 0) {

                userViewHolder.bottomLayout.setVisibility(View.GONE);
                userViewHolder.innerLayout.setVisibility(View.GONE);
                userViewHolder.facebookAdLayout.setVisibility(View.VISIBLE);
                userViewHolder.facebook_banner_container.setVisibility(View.VISIBLE);



                // Holders are recycled, so an earlier ad may still be attached. Destroying it
                // first means a holder keeps at most one live ad.
                if (userViewHolder.nativeAd != null) {
                    userViewHolder.nativeAd.destroy();
                }
                // A fresh ad object is made on every bind of a flagged row, so scrolling the row
                // back into view requests a new ad.
                NativeAd nativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");
                userViewHolder.nativeAd = nativeAd;

                nativeAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }


                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });


                // An IllegalArgumentException from loading is only logged. The row then stays in
                // its ad layout with no content.
                try {
                    nativeAd.loadAd();
                }catch (IllegalArgumentException e ){

                    e.printStackTrace();
                }

            } else {

                // These four calls undo the ad branch's visibility changes. Without them, a
                // recycled holder that last showed an ad would keep hiding the poster.
                userViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                userViewHolder.innerLayout.setVisibility(View.VISIBLE);
                userViewHolder.facebookAdLayout.setVisibility(View.GONE);
                userViewHolder.facebook_banner_container.setVisibility(View.GONE);

                if (activity != null) {
                    try {
                        // Cancels a pending Picasso fallback load started for this ImageView by an
                        // earlier bind. Otherwise that late load could overwrite the new item's
                        // poster.
                        Picasso.get().cancelRequest(userViewHolder.imageView);
                        // A missing preference or the value "true" (any case) loads the drive
                        // image first with a Picasso fallback. Any other stored value loads the
                        // plain vertical URL with Glide. A missing SharedPreferences key returns
                        // the null default given here.
                        SharedPreferences prefs = activity.getSharedPreferences("WeatherSpaceAllValues", activity.MODE_PRIVATE);
                        String restoredText = prefs.getString("driveImageShowOrNot", null);
                        if (restoredText != null) {
                            if (restoredText.equalsIgnoreCase("true")) {
                                driveImageLoad(messages, userViewHolder);
                            } else {
                                myDataLoad(messages, userViewHolder);
                            }
                        } else {
                            driveImageLoad(messages, userViewHolder);
                        }
                    } catch (IllegalArgumentException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The literal "FALSE" marks a missing name; in that case, or on null, the
                    // text is cleared, so a recycled holder does not keep an earlier title.
                    if (messages.getMovieName() != null && !messages.getMovieName().equals("FALSE")) {

                        String movieName = messages.getMovieName();

                        // A null category throws here. The NullPointerException is caught at the
                        // bottom of this block, which skips all later label updates for the row.
                        if (messages.getCatergory().equalsIgnoreCase("Adult")) {

                            movieName = "[+18] " + movieName;
                        }

                        // Keeps only the first 13 characters, counting the "[+18] " prefix.
                        // Example: "The Dark Knight Rises" (21 chars) becomes "The Dark Knig...".
                        // An adult "Avengers" becomes "[+18] Avengers" (14 chars), then "[+18]
                        // Avenger...".
                        if (movieName.length() > 13) {

                            StringBuilder stringBuilder = new StringBuilder();

                            for (int i = 0; i < 13; i++) {

                                stringBuilder.append(movieName.charAt(i));
                            }

                            movieName = stringBuilder + "...";
                        }
                        userViewHolder.movieName.setText(movieName);
                    } else {
                        userViewHolder.movieName.setText("");
                    }

                    // In the season layout the rating is shown as given, with no "FALSE" check and
                    // no dependence on the industry field.
                    if (webSeasonFlag) {

                        userViewHolder.rating.setVisibility(View.VISIBLE);
                        userViewHolder.catergory.setVisibility(View.VISIBLE);

                        // The season is the second character of the path. Example: a path "S2"
                        // gives '2' and the label "Season- 2". A path shorter than two characters
                        // gives a blank season, and a null path throws into the outer catch.
                        String seasonValue = Objects.requireNonNull(messages).getPath();
                        char season;
                        try {
                            // Only one character is read, so a two-digit season such as "S12"
                            // shows as "Season- 1".
                            season = seasonValue.charAt(1);

                        } catch (IndexOutOfBoundsException e) {
                            season = ' ';
                            e.printStackTrace();
                        }
                        userViewHolder.rating.setText(messages.getRating());
                        userViewHolder.catergory.setText("Season- " + season);

                    } else {

                        userViewHolder.rating.setVisibility(View.VISIBLE);

                        // The stored spelling "Fantacy" is matched case-insensitively and shown as
                        // "Fantasy".
                        if (Objects.requireNonNull(messages).getCatergory().equalsIgnoreCase("Fantacy")) {

                            userViewHolder.catergory.setText("Fantasy");

                        } else {

                            if (messages.getCatergory().equalsIgnoreCase("webSeries")) {

                                // A path of "Complete" is shown as it is, in place of a season
                                // number.
                                if (messages.getPath().equalsIgnoreCase("Complete")) {

                                    userViewHolder.catergory.setText(messages.getPath());

                                } else {

                                    char season;
                                    try {
                                        // Same second-character rule as the season layout above:
                                        // "S3" gives "Season- 3", and a one-character path gives a
                                        // blank season.
                                        season = messages.getPath().charAt(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        season = ' ';
                                        e.printStackTrace();
                                    }

                                    userViewHolder.catergory.setText("Season- " + season);
                                }
                            } else {

                                // Only reached for categories that are neither "Fantacy" nor
                                // "webSeries". Fantasy and web-series rows keep their labels even
                                // when this flag is set.
                                if(moviePartsFlag) {

                                        userViewHolder.catergory.setText("Part- " + messages.getPath());

                                } else {

                                    userViewHolder.catergory.setText(messages.getCatergory());
                                }
                            }
                        }

                        // The rating text and visibility are only updated when the industry is
                        // non-null. Otherwise the rating stays visible with whatever text the
                        // holder already had.
                        if (messages.getIndustry() != null) {

                            try {

                                // "FALSE" stands for no rating: the view is hidden and cleared. A
                                // null rating throws and is caught just below, leaving the view as
                                // it was.
                                if (messages.getRating().equalsIgnoreCase("FALSE")) {

                                    userViewHolder.rating.setVisibility(View.GONE);
                                    userViewHolder.rating.setText("");

                                } else {

                                    userViewHolder.rating.setVisibility(View.VISIBLE);
                                    userViewHolder.rating.setText(messages.getRating());
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof LoadingViewHolder) {
            // Makes the holder's text view visible. Nothing else is set on this kind of row.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.TextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner (non-static) class, so it can reach the adapter's activity to measure the screen. It
     * holds the views for both the poster layout and the ad containers of one row.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so the next bind of this holder can destroy the ad before creating another.
         */
        private NativeAd nativeAd;
        private NativeAdLayout nativeAdLayout;
        private RoundRectCornerImageView imageView;
        private TextView movieName;
        private TextView catergory;
        private TextView rating;
        private LinearLayout bottomLayout;
        private LinearLayout innerLayout;
        private RelativeLayout facebookAdLayout;
        private LinearLayout facebook_banner_container;
        private LinearLayout adChoicesContainer;
        private LinearLayout adView;

        /**
         * The list and flags are captured by the click listeners below. They index into the same
         * list the adapter binds from.
         */
        RecyclerViewHolder(View view, final Activity ctx, final List<JustAddedMessages> productList, final int backFlag, final boolean webSeasonFlag, final boolean moviePartsFlag) {
            super(view);

            imageView = view.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = view.findViewById(R.id.movieName);
            catergory = view.findViewById(R.id.movieCatergory);
            rating = view.findViewById(R.id.rating);
            LinearLayout linearLayoutImage = view.findViewById(R.id.imageClick);
            LinearLayout linearLayoutRootLayout = view.findViewById(R.id.rootLayout);
            bottomLayout = view.findViewById(R.id.bottomLayout);
            innerLayout = view.findViewById(R.id.innerLayout);

            facebookAdLayout = view.findViewById(R.id.banner_container_layout);
            facebook_banner_container = view.findViewById(R.id.banner_container);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);

            // Item width: a third of the screen width (in dp), minus a margin.
            int tertiaryActionBarSize = pxToDp(ShortListAdapter.this.activity.getWindowManager().getDefaultDisplay().getWidth()) / 3;

            // Worked example: a 1080 px wide screen at density 3 is 360 dp. A third is 120 dp, so
            // tiles are 100 dp (season layout) or 105 dp wide, which is 300 px or 315 px.
            if (webSeasonFlag) {

                tertiaryActionBarSize = tertiaryActionBarSize - 20;

            } else {

                tertiaryActionBarSize = tertiaryActionBarSize - 15;
            }

            // Height is 210 dp for the parts layout and 200 dp otherwise. At density 3 that is 630
            // px or 600 px.
            if (moviePartsFlag) {

                linearLayoutRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(tertiaryActionBarSize), dpToPx(210)));

            }else{

                linearLayoutRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(tertiaryActionBarSize), dpToPx(200)));
            }


            // Tapping the wrapper around the poster opens the item's detail screen. The choice of
            // screen depends on the item's industry, not its category.
            linearLayoutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos;

                    // A position past the end is clamped to size, which the range check below then
                    // rejects. RecyclerView.NO_POSITION (-1) is also rejected because pos must be
                    // greater than 0.
                    if (getAdapterPosition() > productList.size()) {

                        pos = productList.size();

                    } else {

                        pos = getAdapterPosition();
                    }

                    // Requires pos > 0, so a tap on the wrapper of the first row does nothing. The
                    // poster's own listener below has no such limit.
                    if (pos > 0 && pos < productList.size()) {

                        try {

                            JustAddedMessages product = productList.get(pos);

                            if (product != null) {

                                try {
                                    // A null industry throws NullPointerException here. It is
                                    // caught below and no activity is started.
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")) {

                                        Intent intent = new Intent(ctx, WebDetailActivity.class);

                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());

                                        // A latest value of "FALSE" means no episode is set, so
                                        // the detail screen opens at episode "1". Otherwise latest
                                        // is passed as the episode number.
                                        if (product.getLatest().equalsIgnoreCase("FALSE")) {

                                            intent.putExtra("episodeNo", "1");

                                        } else {

                                            intent.putExtra("episodeNo", product.getLatest());
                                        }

                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("videoUrl", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", product.getMovieName());
                                        intent.putExtra("season", product.getPath());
                                        // A fixed value of 2 is sent here, unlike the
                                        // DetailActivity path, which forwards the adapter's
                                        // backFlag.
                                        intent.putExtra("recentBackFlag", 2);
                                        // With CLEAR_TOP, if WebDetailActivity is already in the
                                        // task, the activities above it are finished instead of
                                        // stacking another copy on top.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    } else {

                                        // Every industry other than "webSeries" goes to the movie
                                        // detail screen. The item's category, path and backFlag
                                        // travel along so that screen can tell where it was opened
                                        // from.
                                        Intent intent = new Intent(ctx, DetailActivity.class);

                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                        intent.putExtra("movieName", product.getMovieName());
                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", product.getCatergory());
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry", product.getIndustry());
                                        intent.putExtra("latest", product.getLatest());
                                        intent.putExtra("key", product.getKey());
                                        intent.putExtra("path", product.getPath());
                                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                                        intent.putExtra("backFlag", backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {

                                    e.printStackTrace();
                                }
                            }
                        }catch(ArrayIndexOutOfBoundsException e){

                            e.printStackTrace();
                        }
                    }
                }
            });

            // Same navigation as the wrapper listener, but every valid position, including 0,
            // opens a screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos;

                    // Clamping to size leaves an index one past the end. That index, and a -1
                    // position, make get throw IndexOutOfBoundsException, which is caught below so
                    // product stays null.
                    if (getAdapterPosition() > productList.size()) {

                        pos = productList.size();

                    } else {

                        pos = getAdapterPosition();
                    }

                    JustAddedMessages product = null;

                    try {

                        product = productList.get(pos);

                    } catch (IndexOutOfBoundsException e) {

                        e.printStackTrace();
                    }

                    // A null product, from a bad index or a null list entry, means the tap does
                    // nothing.
                    if (product != null) {
                        try {
                            if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(ctx, WebDetailActivity.class);

                                intent.putExtra("url", product.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                intent.putExtra("verticalImage", product.getImageUrlVertical());
                                intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                intent.putExtra("key", product.getKey());
                                // Same episode rule as above: "FALSE" maps to "1", any other value
                                // is passed through.
                                if (product.getLatest().equalsIgnoreCase("FALSE")) {
                                    intent.putExtra("episodeNo", "1");
                                } else {
                                    intent.putExtra("episodeNo", product.getLatest());
                                }
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("videoUrl", product.getVideoUrl());
                                intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", product.getMovieName());
                                intent.putExtra("season", product.getPath());
                                intent.putExtra("recentBackFlag", 2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            } else {

                                // The extras match the wrapper listener's DetailActivity intent,
                                // so both tap targets open the same screen with the same data.
                                Intent intent = new Intent(ctx, DetailActivity.class);

                                intent.putExtra("url", product.getVideoUrl());
                                intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                intent.putExtra("movieName", product.getMovieName());
                                intent.putExtra("imbd", product.getImbd());
                                intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                intent.putExtra("Catergory", product.getCatergory());
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("shareUrl", product.getHtmlFile());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("latest", product.getLatest());
                                intent.putExtra("latestCatergory", product.getLatestCatergory());
                                intent.putExtra("Industry", product.getIndustry());
                                intent.putExtra("key", product.getKey());
                                intent.putExtra("path", product.getPath());
                                intent.putExtra("backFlag", backFlag);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }
                        }catch(NullPointerException | ArrayIndexOutOfBoundsException e){

                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Uses the system display density and truncates. At density 2.75, 200 dp gives 550 px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

        /**
         * Truncates toward zero. At density 2.75, 1080 px gives 392 dp (392.7 truncated), and the
         * caller's division by 3 then gives 130 dp.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }

    /**
     * Fills a loaded native ad into the holder. It unregisters earlier view bindings, inflates
     * short_list_layout into the holder's native ad layout, adds the ad-choices view, sets the ad
     * texts and registers the title and call-to-action button for clicks.
     */
    private void inflateAd(NativeAd nativeAd, RecyclerViewHolder holder) {

        // Clears the ad's previous view registration so it can be registered again with the new
        // views at the end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        holder.adView = (LinearLayout) inflater.inflate(R.layout.short_list_layout, holder.nativeAdLayout, false);
        holder.nativeAdLayout.addView(holder.adView);

        // Add the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, holder.nativeAdLayout);
        // Emptying the container first stops repeated calls from stacking several ad-choices
        // views.
        holder.adChoicesContainer.removeAllViews();
        holder.adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = holder.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = holder.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = holder.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = holder.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = holder.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = holder.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = holder.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable. The media and icon
        // views are given so the ad can render its image and icon into them.
        nativeAd.registerViewForInteraction(
                holder.adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    //Loadingviewholder
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row's text view, found by id "text". It is the only view the bind branch for this
         * holder touches.
         */
        public TextView TextView;

        public LoadingViewHolder(View View) {
            super(View);

            TextView = View.findViewById(R.id.text);
        }
    }

    /**
     * Tries the drive vertical image with Glide first. If Glide fails, the listener loads the
     * plain vertical image with Picasso, resized to 200×200 px, into the same ImageView, with
     * bannerimage as both placeholder and error image.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder userViewHolder) {

        try {

            Glide.with(activity).load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // Fall back to the regular vertical image through Picasso
                            Picasso.get()
                                    .load(product.getImageUrlVertical())
                                    .error(R.drawable.bannerimage)
                                    .resize(200, 200)
                                    .placeholder(R.drawable.bannerimage)
                                    .into(userViewHolder.imageView);

                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own failure handling to the target while Picasso takes
                            // over the view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the ImageView
                            // as usual.
                            return false;
                        }
                    })
                    .into(userViewHolder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            // Exceptions thrown while setting up the request, such as a null product, are only
            // logged. The ImageView keeps whatever image it had.
            e.printStackTrace();
        }
    }

    /**
     * Single-source path: Glide loads the plain vertical URL, and bannerimage is shown while
     * loading and on failure. There is no Picasso fallback here.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder userViewHolder) {

        try {
            Glide.with(activity).load(product.getImageUrlVertical())
                    .apply(new RequestOptions()
                            .error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage))
                    .into(userViewHolder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (productList == null) ? 0 : productList.size();
    }
}
