/*
 * Builds the pages of a horizontal poster pager from a list of JustAddedMessages, one inflated
 * custom_layout view per item. instantiateItem turns each page into either a native ad page or a
 * movie page. A movie page gets quality and language badges, two server buttons and a poster tap
 * handler, and its poster image is loaded by one of two strategies picked from shared preferences.
 * Taps on the server buttons go through playVideo, which uses the adapter-wide flag to open a
 * player directly or a detail screen instead. destroyItem removes each page and frees any native
 * ad that instantiateItem stored in the page's view tag.
 */
package get.techsolutionweather.space.Movies.Movie.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.R;

import java.util.List;
import java.util.Objects;

/**
 * Each page key that instantiateItem returns is the inflated view itself, which is why
 * isViewFromObject compares by identity.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Must be a FragmentActivity at run time, because the poster tap handler casts it to
     * FragmentActivity to reach the fragment manager.
     */
    private Activity context;
    /**
     * Read by position on every instantiateItem, and its size is the page count, so the list must
     * not shrink while the pager is showing it.
     */
    private List<JustAddedMessages> productList;
    /**
     * Zero makes the server buttons open a player straight away; any other value makes them open a
     * detail screen.
     */
    private int flag;
    /**
     * Only read when flag is non-zero; when it is non-null and expanded, a server button tap just
     * hides the sheet.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Used where a bottom sheet may sit over the pager, so that a button tap can dismiss the sheet
     * before it navigates anywhere.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag, BottomSheetBehavior bottomSheetBehavior) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    /**
     * Leaves the bottom sheet null, so with a non-zero flag playVideo always goes straight to the
     * detail screens.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = null;
    }

    @Override
    public int getCount() {
        // No items means no pages; a null list throws here, because nothing guards it.
        return productList.size();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Passing false for attachToRoot keeps the inflater from adding the view, since both
        // return paths add it to the container themselves.
        final View view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_layout, container, false);

        // A NullPointerException from a missing view id or a null field is only logged, and the
        // page is still added below, possibly half filled.
        try {
            RelativeLayout posterLayout = view.findViewById(R.id.poster_Layout);

            final RelativeLayout facebookBannerLayout = view.findViewById(R.id.banner_container);
            final RelativeLayout playButtonLayout = view.findViewById(R.id.banner_container_layout);

            final TextView movieQuality = view.findViewById(R.id.printText);
            final TextView movieLanguage = view.findViewById(R.id.languageText);

            final RelativeLayout movieQualityLayout = view.findViewById(R.id.printLayout);
            RelativeLayout movieLanguageLayout = view.findViewById(R.id.languageLayout);

            final RelativeLayout PlayLayout = view.findViewById(R.id.playLayout);

            final RoundRectCornerImageView moviePoster = view.findViewById(R.id.imageView);

            Button otherServer = view.findViewById(R.id.button1);
            Button otherServerSecond = view.findViewById(R.id.button2);

            // The play buttons start hidden, and only a poster tap on a non-web-series page
            // reveals them.
            PlayLayout.setVisibility(View.GONE);
            movieQualityLayout.setVisibility(View.VISIBLE);
            movieLanguageLayout.setVisibility(View.VISIBLE);

            // Captured as final so that each click listener on this page keeps working on the item
            // it was built for.
            final JustAddedMessages product = productList.get(position);

            // The first page never becomes an ad, even when its item asks for one.
            if (product.isShowFacbookAd() && position != 0) {

                posterLayout.setVisibility(View.GONE);
                playButtonLayout.setVisibility(View.VISIBLE);
                facebookBannerLayout.setVisibility(View.VISIBLE);

                movieQualityLayout.setVisibility(View.GONE);
                movieLanguageLayout.setVisibility(View.GONE);

                // Each ad page creates and loads its own NativeAd, so every ad page that is
                // rebuilt sends a new ad request.
                final NativeAd nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
                // The ad is kept on the page view so that destroyItem can find it and destroy it
                // when the page leaves the pager.
                view.setTag(R.id.banner_container, nativeAd);

                // Only onAdLoaded does anything, so the banner area stays empty if loading fails.
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.BLACK)
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(Color.WHITE)
                                .setButtonTextColor(Color.BLACK);

                        // The ad view is rendered with the SDK's stock template and styled with
                        // the colours set above, so no custom ad layout is needed.
                        View adView = NativeAdView.render(context, nativeAd, attributes);

                        // The rendered ad fills the banner container in both directions.
                        facebookBannerLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // An IllegalArgumentException from loadAd is only logged, and the page is still
                // shown, without an ad.
                try {
                    nativeAd.loadAd();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // An ad page shows only the ad, without the movie details
                container.addView(view);
                return view;
            }
            // Both a null rating and an empty rating show N/A as the quality badge.
            if (product.getRating() == null || product.getRating().equalsIgnoreCase("")) {
                movieQuality.setText("N/A");
            } else {
                // These rating values all count as HD; for example, a rating of Hindi shows HD on
                // the green badge, whatever the industry.
                if (product.getRating().equalsIgnoreCase("FALSE") || product.getRating().equalsIgnoreCase("English") || product.getRating().equalsIgnoreCase("Hindi")) {
                    movieQuality.setText("HD");
                    movieQualityLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                } else {
                    // With a null industry no branch runs here, so the badge keeps the text and
                    // background it has in the layout.
                    if (product.getIndustry() != null) {
                        if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                            movieQualityLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                            movieQuality.setText("HD");
                        } else {
                            // Example: rating pDVDRip with industry Bollywood shows pDVD on the
                            // shadow badge, while a rating matching none of the values below
                            // leaves the badge unchanged.
                            if (product.getRating().equalsIgnoreCase("pDVDRip")) {
                                movieQuality.setText("pDVD");
                                movieQualityLayout.setBackground(context.getResources().getDrawable(R.drawable.print_layout_shadow));

                            } else if (product.getRating().equalsIgnoreCase("HD 720p") || product.getRating().equalsIgnoreCase("HD 1080p")) {
                                movieQuality.setText("HD");
                                movieQualityLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                            }
                        }
                    }
                }
            }
            // The html file only decides whether a language is shown; when it is null the language
            // badge keeps its layout text.
            if (product.getHtmlFile() != null) {
                if (product.getHtmlFile().equalsIgnoreCase("")) {
                    movieLanguage.setText("N/A");
                } else if (product.getIndustry() != null) {
                    if (product.getIndustry().equalsIgnoreCase("Bollywood") || product.getIndustry().equalsIgnoreCase("South")) {
                        movieLanguage.setText("Hindi");
                    } else if (product.getIndustry().equalsIgnoreCase("Hollywood")) {
                        movieLanguage.setText("Dubbed");
                    } else if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish")) {
                        movieLanguage.setText("English");
                    } else if (product.getIndustry().equalsIgnoreCase("Punjabi")) {
                        movieLanguage.setText("Punjabi");
                    } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        // Web series use the rating field as their language label, so a rating of
                        // English is shown as the language here.
                        movieLanguage.setText(product.getRating());
                    } else {
                        movieLanguage.setText("N/A");
                    }
                }
            }

            // On a movie page this sets the opposite of the ad layout, showing the poster and
            // hiding both banner containers.
            posterLayout.setVisibility(View.VISIBLE);
            playButtonLayout.setVisibility(View.GONE);
            facebookBannerLayout.setVisibility(View.GONE);

            // Find the Information in Poster Slider Images
            ImageView information = view.findViewById(R.id.information);
            // The title is shown for every movie page, and a null name shows empty text.
            final TextView movieName = view.findViewById(R.id.movieName);
            movieName.setText(product.getMovieName());

            // The information icon ends up hidden for every flag value, so its click listener
            // below is only reachable if the visibility changes elsewhere.
            if (flag == 0) {
                information.setVisibility(View.GONE);
            } else {
                information.setVisibility(View.GONE);
            }

            // Server 1 plays the first video URL.
            otherServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product.getVideoUrl() != null) {
                        // The text FALSE marks a server with no video, so the user is pointed to
                        // the other server instead of getting a player.
                        if (product.getVideoUrl().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                        } else {
                            // A null URL is not stopped here, and the else branch also passes it
                            // on to playVideo.
                            playVideo(product.getVideoUrl(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrl(), product);
                    }
                }
            });

            // Server 2 mirrors server 1, using the second video URL and pointing back to server 1
            // when that URL is FALSE.
            otherServerSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product.getVideoUrlSecond() != null) {
                        if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                        } else {
                            playVideo(product.getVideoUrlSecond(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrlSecond(), product);
                    }
                }
            });

            // The poster tap either opens the web series detail screen or toggles the play
            // buttons, depending on the industry.
            moviePoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null industry is treated as a non-web-series title.
                    if ("webSeries".equalsIgnoreCase(product.getIndustry())) {
                        // A NullPointerException while building or starting this intent is only
                        // logged, so the tap does nothing.
                        try {
                            Intent in = new Intent(context, WebDetailActivity.class);
                            in.putExtra("url", product.getImageUrlHorizontal());
                            in.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            in.putExtra("verticalImage", product.getImageUrlVertical());
                            in.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            in.putExtra("key", product.getKey());
                            // Web series always open at episode one, with the flag passed as the
                            // string 1.
                            in.putExtra("episodeNo", "1");
                            in.putExtra("flag", "1");
                            in.putExtra("fullName", product.getMovieName());
                            in.putExtra("season", product.getPath());
                            in.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            in.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            in.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            in.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            in.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            in.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            in.putExtra("Catergory", product.getCatergory());
                            in.putExtra("activity", product.getActivity());
                            in.putExtra("rating", product.getRating());
                            in.putExtra("Industry", product.getIndustry());
                            in.putExtra("latestCatergory", product.getLatestCatergory());
                            in.putExtra("latest", product.getLatest());
                            in.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(in);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For other titles a tap on the poster toggles the play buttons. Showing
                        // them also stops the auto-scroll of the MovieFragment that shows this
                        // pager.
                        if (PlayLayout.getVisibility() == View.GONE) {
                            PlayLayout.setVisibility(View.VISIBLE);
                            // The cast throws ClassCastException if the context is not a
                            // FragmentActivity, and nothing in this listener catches it.
                            for (Fragment shown : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                                if (shown instanceof MovieFragment) {
                                    ((MovieFragment) shown).AutoStopScroll();
                                }
                            }
                        } else {
                            PlayLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Opens the detail screen with the full set of item fields; the share URL extra
            // carries the html file.
            information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailActivity.class);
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
                    context.startActivity(intent);
                }
            });
            // Runs after all listeners are wired, so a failed image load never leaves a page
            // without its buttons.
            try {
                if (context != null) {
                    // Reads the shared preference file that holds the app-wide image source
                    // switch.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String driveImageOrNot = sharedPreferences.getString("driveImageShowOrNot", null);

                    // Only a stored value other than true (for example false) chooses the direct
                    // image URL; a missing value or true tries the drive URL first.
                    if (driveImageOrNot != null) {
                        if (driveImageOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(product, moviePoster);
                        } else {
                            myDataLoad(product, moviePoster);
                        }
                    } else {
                        // No stored preference counts the same as true.
                        driveImageLoad(product, moviePoster);
                    }
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            // Both the ad path and the movie path reach the add below, except the ad path, which
            // returns early after adding itself.
            e.printStackTrace();
        }

        // The returned view is the key that isViewFromObject and destroyItem later receive.
        container.addView(view);
        return view;
    }

    /**
     * Sends a chosen server URL to a player, or routes the item through a detail screen, depending
     * on the flag set at construction.
     */
    private void playVideo(String url, JustAddedMessages product) {
        // With flag 0 the activity field picks the player, and every player gets the same URL and
        // item extras.
        if (flag == 0) {
            // A null activity field makes the string switch throw NullPointerException, which the
            // catch below logs, so no screen opens.
            try {
                switch (product.getActivity()) {
                    // Activity 1 opens VideoPlayer with flag 3 and catergoryFlag 0; it is the only
                    // branch that also passes the second direct link.
                    case "1": {
                        Intent intent = new Intent(context, VideoPlayer.class);
                        intent.putExtra("url", url);
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("flag", 3);
                        intent.putExtra("catergoryFlag", 0);
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    }
                    // Activity 2 opens the Youtube player with flag 0.
                    case "2": {
                        Intent intent = new Intent(context, Youtube.class);
                        intent.putExtra("url", url);
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("flag", 0);
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    }
                    // Any other activity value, for example 3, falls through to DrivePlayer.
                    default: {
                        Intent intent = new Intent(context, DrivePlayer.class);
                        intent.putExtra("url", url);
                        intent.putExtra("flag", 0);
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // With an expanded bottom sheet the tap only hides the sheet, so navigation needs a
            // second tap once it is hidden.
            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                try {
                    // A null key means the tap does nothing.
                    if (product.getKey() != null) {
                        // A null industry throws NullPointerException here, which the catch logs,
                        // so no detail screen opens.
                        if (!product.getIndustry().equalsIgnoreCase("webSeries")) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("url", url);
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
                            // For short movies the industry value is sent as the category, so the
                            // detail screen sees short movie in place of the item's category.
                            if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                intent.putExtra("Catergory", product.getIndustry());
                            } else {
                                intent.putExtra("Catergory", product.getCatergory());
                            }
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("shareUrl", product.getHtmlFile());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            context.startActivity(intent);
                        } else {
                            // Web series go to WebDetailActivity with the same extras as the
                            // poster tap, starting at episode one.
                            Intent in = new Intent(context, WebDetailActivity.class);
                            in.putExtra("url", product.getImageUrlHorizontal());
                            in.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            in.putExtra("verticalImage", product.getImageUrlVertical());
                            in.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            in.putExtra("key", product.getKey());
                            in.putExtra("episodeNo", "1");
                            in.putExtra("flag", "1");
                            in.putExtra("fullName", product.getMovieName());
                            in.putExtra("season", product.getPath());
                            in.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            in.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            in.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            in.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            in.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            in.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            in.putExtra("Catergory", product.getCatergory());
                            in.putExtra("activity", product.getActivity());
                            in.putExtra("rating", product.getRating());
                            in.putExtra("Industry", product.getIndustry());
                            in.putExtra("latestCatergory", product.getLatestCatergory());
                            in.putExtra("latest", product.getLatest());
                            in.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(in);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tries the drive horizontal image first and falls back to the direct horizontal URL when
     * Glide fails.
     */
    private void driveImageLoad(final JustAddedMessages product, final ImageView imageView) {
        try {
            // Glide ties the request to the activity, so the load follows that activity's
            // lifecycle.
            Glide.with(context)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells Glide the failure is handled, so Glide puts nothing
                        // into the view and the Picasso load below fills it.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The fallback is resized to 400 by 400 and shows the banner
                                // drawable both while loading and if it fails too.
                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(imageView);
                            } catch (IllegalArgumentException | NullPointerException f) {
                                f.printStackTrace();
                            }
                            // The same return value is used whether or not Picasso threw, so a
                            // failed fallback leaves the view as Picasso left it.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the view
                            // as usual.
                            return false;
                        }
                    }).into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the direct horizontal image URL, with the banner drawable as placeholder and
     * error image, and no fallback.
     */
    private void myDataLoad(JustAddedMessages product, ImageView imageView) {
        try {
            Glide.with(context)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true marks the failure as handled by this listener.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide show the loaded image normally.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the page, then destroys any NativeAd stored on it, so ads from pages that scrolled
     * away are freed.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the root of custom_layout is a RelativeLayout; any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);
        // Movie pages never set this tag, so for them the lookup finds nothing and the instanceof
        // check skips the destroy.
        Object nativeAd = ((View) object).getTag(R.id.banner_container);
        if (nativeAd instanceof NativeAd) {
            ((NativeAd) nativeAd).destroy();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
