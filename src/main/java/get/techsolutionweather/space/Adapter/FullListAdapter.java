/*
 * Shows a list of JustAddedMessages items as RecyclerView rows in one of two modes picked by the
 * integer flag. When flag is 0, rows are narrow poster tiles a third of the screen wide, and the
 * last tile can be swapped for a "more" tile that opens a longer list. Otherwise, rows are wider
 * cards half the screen wide, and any card but the first can be replaced by a native ad.
 * onCreateViewHolder inflates the layout for the mode and gives each RecyclerViewHolder the same
 * activity, list, flag, pixelFlag and category text; the holder looks up its views and wires its
 * click listeners once. onBindViewHolder then fills those views per position, and picks the poster
 * image source from a shared preference read on each bind. Clicks read the item at the holder's
 * current adapter position from the shared list and start a detail or list activity, passing the
 * item's fields as extras.
 */
package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.R;

import java.util.List;

/**
 * The adapter and all its holders share one list reference. Bind reads the list by position, and
 * each click listener reads it again at tap time. So a tap acts on whatever item sits at that
 * position when the tap happens.
 */
public class FullListAdapter extends RecyclerView.Adapter<FullListAdapter.RecyclerViewHolder> {
    /**
     * Backing items. A null list makes getItemCount report 0, so nothing is bound. The same
     * reference is handed to every holder for its click handlers.
     */
    private List<JustAddedMessages> productList;
    /**
     * Activity used to start Glide and Picasso loads, read preferences, build native ads and start
     * activities. The holder also uses it to read the display width.
     */
    private Activity ctx;
    /**
     * 0 selects the poster layout and poster binding; any other value selects the card layout and
     * card binding. The same value reaches onCreateViewHolder, onBindViewHolder and the holder,
     * and each mode only looks up its own views.
     */
    private int flag;
    /**
     * Section key for the "more" tile, matched case-sensitively in the holder's switch. The two
     * shorter constructors leave it null, and a null key makes the tile start nothing.
     */
    private String catergoryText;
    /**
     * Poster mode only: true gives each tile a 5dp right margin, false gives 0.
     */
    private boolean pixelFlag = false;
    /**
     * Poster mode only: when true, the last position shows the "more" tile in place of the poster.
     */
    private boolean tenOrMoreFlag = false;


    /**
     * pixelFlag and tenOrMoreFlag stay false and catergoryText stays null, so no "more" tile is
     * ever shown.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;

    }

    /**
     * catergoryText stays null here, so a "more" tile enabled by tenOrMoreFlag is shown but
     * tapping it starts nothing.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
    }

    /**
     * Only constructor that sets catergoryText, which the "more" tile needs in order to choose a
     * target list.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag, String catergoryText) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
        this.catergoryText = catergoryText;

    }



    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The layout follows flag. The holder constructor then looks up view ids that exist only
        // in the matching layout, so the two must agree.
        if (flag == 0){
             view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.vertical_list_layout, viewGroup, false);
        }else {
             view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.full_list_layout, viewGroup, false);
        }



        // Every holder gets the same list and category text. Its listeners read them when tapped,
        // not when the holder is made.
        return new RecyclerViewHolder(view, ctx, productList, flag, pixelFlag, catergoryText);
    }

    /**
     * Poster mode binds, in order: the image, the "more" tile state, the title, the category and
     * the rating. Card mode first decides whether the row is an ad slot or a content card, then
     * binds only the views for that choice.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int i) {


        // A null entry binds nothing, so a recycled holder keeps the views of its previous item.
        final JustAddedMessages product =  productList.get(i);
        if (product != null){
            // Poster mode: the fields of a card-mode holder (star, bottom bar, ad containers) are
            // never touched on this path.
            if (flag == 0) {
                // Image loading needs the activity. Without it only the text fields are bound.
                if (ctx != null) {
                    try {
                        // Cancels any pending Picasso load into this view, such as a fallback
                        // started for the holder's previous item, so it cannot overwrite the new
                        // item's image.
                        Picasso.get().cancelRequest(holder.imageView);
                        // Read on every bind, so a changed preference applies to rows bound later.
                        // A missing key (null) or "true" in any case tries the drive URL first;
                        // any other value loads the plain vertical URL directly.
                        String value = ctx.getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                        if(value != null){
                            if(value.equalsIgnoreCase("true")){
                                driveImageLoad(product, holder);
                            }else{
                                myDataLoad(product, holder);
                            }
                        }else{
                            driveImageLoad(product, holder);
                        }

                    }catch (IllegalArgumentException | NullPointerException e){
                        e.printStackTrace();
                    }
                }
                // Example: with 11 items and tenOrMoreFlag true, position 10 hides the poster
                // layout and shows the "more" tile, while positions 0 to 9 show the poster. Both
                // branches set both layouts, so a holder recycled from the last slot is restored.
                if(tenOrMoreFlag) {
                    if (i == productList.size() - 1) {
                        holder.innerLayout.setVisibility(View.GONE);
                        holder.OneMoreLayout.setVisibility(View.VISIBLE);
                    }else {
                        holder.OneMoreLayout.setVisibility(View.GONE);
                        holder.innerLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Without tenOrMoreFlag the "more" tile stays hidden at every position.
                    holder.OneMoreLayout.setVisibility(View.GONE);
                }


                // "FALSE" marks a missing name. The name text is then cleared, so a recycled
                // holder does not keep an earlier title.
                if (!product.getMovieName().equals("FALSE")) {
                    String movieName = product.getMovieName();
                    // The adult prefix is added before the length check, so its six characters
                    // count toward the 10-character limit.
                    if (product.getCatergory().equalsIgnoreCase("Adult")) {
                        movieName = "[+18] " + movieName;
                    }
                   // Keeps the first 10 characters and appends "...". Example: "Interstellar" (12
                   // characters) becomes "Interstell...". An Adult item named "Avatar" becomes
                   // "[+18] Avatar" (12) and then "[+18] Avat...". A name of exactly 10 characters
                   // is shown whole.
                   if (movieName.length() > 10){
                        StringBuilder shortName = new StringBuilder();
                        for (int subpart = 0; subpart < 10; subpart++) {
                            char letter;
                            letter = movieName.charAt(subpart);
                            shortName.append(letter);
                        }
                        movieName = String.valueOf(shortName)+"...";
                    }

                    holder.movieName.setText(movieName);
                } else {
                    holder.movieName.setText("");
                }
                // Category label: "Fantacy" in any case is shown as "Fantasy". A web series shows
                // a season label built from its path. Anything else shows the raw category text.
                if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                    holder.catergory.setText("Fantasy");
                }else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                    // For web series the path field carries the season text, e.g. "S2".
                    String season = product.getPath();
                    if (season != null){
                        try {
                            // For a path of "false" in any case, or a null path, no label is set
                            // here, and the view keeps whatever text it had before.
                            if (!season.equalsIgnoreCase("false")) {
                                char numberString = season.charAt(0);
                                // Only the single character after the leading s or S is used.
                                // Example: "S2" shows "Season- 2", and "S12" shows "Season- 1". A
                                // path of just "S" throws on charAt(1); that is caught, and the
                                // blank default gives "Season-  ".
                                if (numberString == 's' || numberString == 'S') {
                                    char actualSeason = ' ';
                                    try {
                                        actualSeason = season.charAt(1);
                                    } catch (StringIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    holder.catergory.setText("Season- " + actualSeason);
                                }else {
                                    // A path not starting with s or S is shown unchanged.
                                    holder.catergory.setText(product.getPath());
                                }

                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                } else  {
                    holder.catergory.setText(product.getCatergory());

                }
                // "FALSE" in any case means no rating, and the view is hidden rather than showing
                // that word. A rated item makes it visible again, which restores a recycled
                // holder.
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    holder.rating.setVisibility(View.GONE);
                } else {
                    holder.rating.setVisibility(View.VISIBLE);
                    holder.rating.setText(product.getRating());
                }

            }
            else {
                // Card mode. An item flagged for an ad becomes an ad slot, except at position 0,
                // which is always bound as a content card.
                if (product.isShowFacbookAd() && i != 0) {
                    // The content and bottom bar are hidden and both ad containers shown right
                    // away, so the slot stays blank until onAdLoaded adds a view.
                    holder.innerLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.facebook_banner_layout.setVisibility(View.VISIBLE);
                    holder.facebooklayout.setVisibility(View.VISIBLE);
                    // Destroys the ad left from this holder's previous binding, and removeAllViews
                    // drops its rendered view, so the old ad is not kept under the new one.
                    if (holder.nativeAd != null) {
                        holder.nativeAd.destroy();
                    }
                    holder.facebook_banner_layout.removeAllViews();
                    // A fresh ad is requested on every bind of an ad slot, including when the same
                    // position scrolls back into view.
                    final NativeAd nativeAd = new NativeAd(this.ctx, "YOUR_PLACEMENT_ID");
                    // Stored before loading so the callback below can check whether it is still
                    // this holder's current ad.
                    holder.nativeAd = nativeAd;
                    // Errors, clicks, impressions and media events are ignored. A failed load
                    // leaves the slot blank with the content still hidden.
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Dark styling: black background, white title and button, light gray
                            // description, black button text.
                            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                    .setBackgroundColor(Color.BLACK)
                                    .setTitleTextColor(Color.WHITE)
                                    .setDescriptionTextColor(Color.LTGRAY)
                                    .setButtonColor(Color.WHITE)
                                    .setButtonTextColor(Color.BLACK);
                            // While this ad was loading, the holder may have been rebound to
                            // another ad or to content, which sets holder.nativeAd to something
                            // else or to null. The result is then dropped rather than added to a
                            // row that now shows something else.
                            if (holder.nativeAd != nativeAd) {
                                return;
                            }
                            // Renders the loaded ad with the attributes above and fills the banner
                            // container with it at full width and height.
                            View nativeAdView = NativeAdView.render(ctx, nativeAd, viewAttributes);
                            holder.facebook_banner_layout.addView(nativeAdView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    try {
                        // The outcome arrives later through the listener. An
                        // IllegalArgumentException thrown here is logged, and the slot stays
                        // empty.
                        nativeAd.loadAd();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Content card: restores the views an earlier ad binding may have hidden. It
                    // also destroys that ad and nulls it, so a late onAdLoaded from the old ad
                    // fails the identity check above.
                    holder.innerLayout.setVisibility(View.VISIBLE);
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.facebook_banner_layout.setVisibility(View.GONE);
                    holder.facebooklayout.setVisibility(View.GONE);
                    if (holder.nativeAd != null) {
                        holder.nativeAd.destroy();
                        holder.nativeAd = null;
                    }
                    // Clears any rendered ad view so the hidden container holds nothing from a
                    // previous binding.
                    holder.facebook_banner_layout.removeAllViews();

                    // Unlike the poster branch, this check ignores case, so "false" also clears
                    // the title.
                    if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
                        String movieName = product.getMovieName();
                        if (product.getCatergory().equalsIgnoreCase("Adult")) {
                            movieName = "[+18] " + movieName;
                        }
                        // Names over 45 characters are cut to their first 40 plus "....". Example:
                        // a 50-character name shows 44 characters, and a 45-character name is kept
                        // whole. The "[+18] " prefix counts toward the length.
                        if (movieName.length() > 45){
                            StringBuilder shortName = new StringBuilder();
                            for (int subpart = 0; subpart < 40; subpart++) {
                                char letter;
                                letter = movieName.charAt(subpart);
                                shortName.append(letter);
                            }
                            movieName = String.valueOf(shortName) + "....";

                        }
                        holder.movieName.setText(movieName);
                    } else {
                        holder.movieName.setText("");
                    }
                    if (ctx != null) {
                        try {
                            Picasso.get().cancelRequest(holder.imageView);
                            // Same preference rule as poster mode, but with the horizontal URLs.
                            // Null or "true" tries the drive URL with a Picasso fallback; any
                            // other value loads the plain horizontal URL.
                            String value = ctx.getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                            if(value != null){
                                if(value.equalsIgnoreCase("true")){
                                    horizontalDriveImageLoad(product, holder);
                                }else{
                                    horizontalMyDataLoad(product, holder);
                                }
                            }else{
                                horizontalDriveImageLoad(product, holder);
                            }

                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    // Card mode never shows a season: "webSeries" in any case becomes the fixed
                    // label "Web Series", and "Fantacy" becomes "Fantasy".
                    if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                        holder.catergory.setText("Fantasy");
                    } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                        holder.catergory.setText("Web Series");
                    } else {
                        holder.catergory.setText(product.getCatergory());
                }


                    // The star icon follows the rating's visibility, so both disappear together
                    // when the rating is "FALSE".
                    if (product.getRating().equalsIgnoreCase("FALSE")) {
                        holder.rating.setVisibility(View.GONE);
                        holder.star.setVisibility(View.GONE);
                    } else {
                        holder.rating.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.VISIBLE);
                        holder.rating.setText(product.getRating());
                    }
                }
            }
        }
    }

    /**
     * Poster image with fallback. Glide loads the drive vertical URL with the banner placeholder.
     * If that fails, Picasso loads the plain vertical URL into the same view, so the view can end
     * up filled by either library.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder( R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The fallback is resized to 200×200 pixels and uses the banner as
                                // both placeholder and error image, so the view ends on the banner
                                // if both sources fail.
                                Picasso.get().load(product.getImageUrlVertical()).error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException e1){
                                e1.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // false lets Glide set the loaded drawable on the view as usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Direct poster path: only the plain vertical URL is tried, with the banner as both
     * placeholder and error image and no second source.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getImageUrlVertical()).apply(new RequestOptions().error(R.drawable.bannerimage).placeholder(R.drawable.bannerimage)).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Card counterpart of driveImageLoad. Glide loads the drive horizontal URL, and on failure
     * Picasso loads the plain horizontal URL; both use the horizontal banner.
     */
    private void horizontalDriveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // As in the poster fallback, the image is resized to 200×200
                                // pixels, with the horizontal banner as placeholder and error
                                // image.
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200,200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException e1){
                                e1.printStackTrace();
                            }
                            // Marks the failure as handled, so Glide leaves the view to the
                            // Picasso request.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.imageView);

        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Direct card path. Only a placeholder is set here, while myDataLoad also sets an error image.
     */
    private void horizontalMyDataLoad(JustAddedMessages product, RecyclerViewHolder holder){
        try {
            Glide.with(ctx).load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);

        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Holds one row's views and wires its click listeners once, at creation. The views looked up
     * depend on flag, and the fields that belong only to the other mode stay null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private RoundRectCornerImageView imageView;
        private TextView movieName;
        private TextView catergory;
        private TextView rating;
        private RelativeLayout layout;
        private LinearLayout innerLayout;
        private RelativeLayout OneMoreLayout;
        private ImageView star;
        private RelativeLayout bottomLayout;
        private RelativeLayout facebooklayout;
        private RelativeLayout facebook_banner_layout;
        /**
         * The ad currently tied to this holder in card mode. onBindViewHolder replaces, destroys
         * or clears it, and compares against it when an ad finishes loading.
         */
        private NativeAd nativeAd;


        /**
         * The listeners capture productList, catergoryText and the Activity parameter. Each tap
         * finds its item through getAdapterPosition at tap time, so a holder reused for another
         * position acts on the new item.
         */
        public RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList, int flag, boolean pixelFlag, final String catergoryText) {
            super(itemView);
            this.ctx = ctx;
            // Poster mode: the tile is sized from the screen width, and both the tile (layout) and
            // the image open the detail screen.
            if (flag == 0){
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.movieCatergory);
                rating = itemView.findViewById(R.id.rating);
                layout = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.rootLayout);
                OneMoreLayout = itemView.findViewById(R.id.oneMoreLayout);
                if (pixelFlag){
                    // The width is a third of the screen in dp minus 20. Example: a 1080px display
                    // at density 3.0 is 360dp, giving 360/3 − 20 = 100dp, which dpToPx turns back
                    // into 300px. The height is fixed at 200dp, which is 600px.
                    int widthInDp =  pxToDp((int) ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(dpToPx(widthInDp),dpToPx(200));
                    // The two branches differ only in the 5dp right margin; the left margin of
                    // 10dp and top margin of 15dp are the same.
                    params.setMargins(dpToPx(10),dpToPx(15),dpToPx(5),0);
                    layout.setLayoutParams(params);
                }else {
                    int widthInDp =  pxToDp((int) ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(dpToPx(widthInDp),dpToPx(200));
                    params.setMargins(dpToPx(10),dpToPx(15),0,0);
                    layout.setLayoutParams(params);
                }

                // The "more" tile opens MoreActivity with a list name chosen from catergoryText
                // and from whether the tapped item's industry is "webSeries". Bind shows this tile
                // only at the last position, and only when tenOrMoreFlag is set.
                OneMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = null;
                            // Nothing starts when catergoryText is null, or when the position is 0
                            // or NO_POSITION (−1). The empty branches screen these cases before
                            // the switch on the string and before productList.get.
                            if (catergoryText == null) {

                            } else if (getAdapterPosition() <= 0){

                            }else if (productList.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries")) {

                                // The string switch matches case-sensitively, and a key not listed
                                // starts nothing. Example: "Adult" maps to "webSeriesHot" here,
                                // while the same key for a non-web-series item maps to "adult"
                                // below.
                                switch (catergoryText) {

                                    case "WebSeriesLatest":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "WebSeriesLatest");
                                        ctx.startActivity(intent);
                                        break;

                                    case "webSeriespopular":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriespopular");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Adult":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesHot");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Thriller":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesThriller");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Action":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesAction");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Mystery":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesMystery");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Crime":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesCrime");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Drama":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesDrama");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Romance":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesRomance");
                                        ctx.startActivity(intent);
                                        break;
                                    case "Horror":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "webSeriesHorror");
                                        ctx.startActivity(intent);
                                        break;
                                }

                            } else if (!productList.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries")) {

                                // Movie keys mostly map to a lower-cased list name, with some
                                // renamed. Examples: "Latest" becomes "latestList",
                                // "justAddedNewList" becomes "NewPrintList", and "Animated"
                                // becomes "animation".
                                switch (catergoryText) {

                                    case "Latest":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "latestList");
                                        ctx.startActivity(intent);
                                        break;



                                    case "popular":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "popularList");
                                        ctx.startActivity(intent);
                                        break;



                                    case "latestHDPrint":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "latestHDPrintList");
                                        ctx.startActivity(intent);
                                        break;

                                    case "justAddedNewList":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "NewPrintList");
                                        ctx.startActivity(intent);
                                        break;

                                    case "allHDPrint":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "allHDPrintList");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Bollywood":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "bollywood");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Hollywood":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "hollywood");
                                        ctx.startActivity(intent);
                                        break;

                                    case "HollywoodEnglish":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "hollywoodEnglish");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Adult":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "adult");
                                        ctx.startActivity(intent);
                                        break;
                                    case "Action":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "action");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Comedy":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "comedy");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Drama":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "drama");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Horror":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "horror");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Motivational":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "motivational");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Romance":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "romance");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Thriller":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "thriller");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Animated":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "animation");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Fantasy":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "fantasy");
                                        ctx.startActivity(intent);
                                        break;

                                    case "South":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "south");
                                        ctx.startActivity(intent);
                                        break;

                                    case "Punjabi":
                                        intent = new Intent(ctx, MoreActivity.class);
                                        intent.putExtra("name", "punjabi");
                                        ctx.startActivity(intent);
                                        break;




                                }
                            }
                        } catch (IndexOutOfBoundsException | NullPointerException e) {
                            // A position past the end of the list, or a null field such as a null
                            // industry, is logged and the tap ignored.
                            e.printStackTrace();
                        }catch (IllegalStateException e) {
                            e.printStackTrace();
                        }


                    }
                });



                // Tile tap: opens the detail screen for the item at the holder's current position.
                // The image listener below builds the same extras, so both targets behave alike.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NO_POSITION (−1) is reported when the holder has no current adapter
                        // position, for example during removal. Returning here keeps
                        // productList.get from being called with −1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Read at tap time, so this is the item now bound at this position.
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null){
                            try {
                                // Items without a key open nothing.
                                if (product.getKey() != null){
                                    // Industry "webSeries" in any case opens WebDetailActivity;
                                    // any other industry opens DetailActivity.
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")){
                                        // Web series extras: the posters in both orientations and
                                        // from both sources, the key, the episode number, video,
                                        // download and direct links, the full name, and the path
                                        // sent as the season.
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        // A latest value of "FALSE" in any case sends episodeNo
                                        // "1"; otherwise the latest value itself is sent as the
                                        // episode number.
                                        if (product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo", "1");
                                        }else {
                                            intent.putExtra("episodeNo", product.getLatest());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        // flag "1", recentBackFlag 2 and backFlag 4 are fixed
                                        // values, sent unchanged for every item from this adapter.
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());
                                        intent.putExtra("recentBackFlag",2);
                                        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is
                                        // already in the task, the activities above it are
                                        // finished and it is brought to the front rather than
                                        // stacked again.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        // Movie path: sends the video, download and direct links,
                                        // the name, the imbd value, posters in both orientations
                                        // and from both sources, and the item's metadata fields.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("movieName",product.getMovieName());
                                        intent.putExtra("imbd",product.getImbd());
                                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());

                                        // Short movies send their industry as the category; other
                                        // items send the category itself.
                                        if (product.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",product.getIndustry());
                                        }else {
                                            intent.putExtra("Catergory",product.getCatergory());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("shareUrl",product.getHtmlFile());
                                        intent.putExtra("rating",product.getRating());
                                        intent.putExtra("Industry",product.getIndustry());
                                        intent.putExtra("latest",product.getLatest());
                                        intent.putExtra("key",product.getKey());
                                        intent.putExtra("path",product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                                        intent.putExtra("backFlag",4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }


                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                // A null field read by equalsIgnoreCase, such as a null industry
                                // or latest value, is logged, and the tap does nothing further.
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The image has its own listener with the same navigation as the tile.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null){
                            try {
                                if (product.getKey() != null){
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        if (product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo", "1");
                                        }else {
                                            intent.putExtra("episodeNo", product.getLatest());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());
                                        intent.putExtra("recentBackFlag",2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("movieName",product.getMovieName());
                                        intent.putExtra("imbd",product.getImbd());
                                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                        if (product.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",product.getIndustry());
                                        }else {
                                            intent.putExtra("Catergory",product.getCatergory());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("shareUrl",product.getHtmlFile());
                                        intent.putExtra("rating",product.getRating());
                                        intent.putExtra("Industry",product.getIndustry());
                                        intent.putExtra("latest",product.getLatest());
                                        intent.putExtra("key",product.getKey());
                                        intent.putExtra("path",product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                                        intent.putExtra("backFlag",4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }

                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }else {
                // Card mode uses different ids from poster mode (catergory, innerLayout). The
                // star, bottom bar and ad containers exist only here, and OneMoreLayout stays
                // null, so tenOrMoreFlag has no effect in this mode.
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.catergory);
                rating = itemView.findViewById(R.id.rating);
                star = itemView.findViewById(R.id.star);
                layout = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.innerLayout);
                bottomLayout = itemView.findViewById(R.id.bottomLayout);
                // The outer ad container and the inner banner container are shown and hidden
                // together by bind. The rendered ad is added to the inner one.
                facebooklayout = itemView.findViewById(R.id.banner_container_layout);
                facebook_banner_layout = itemView.findViewById(R.id.banner_container);
                // The width is half the screen in dp minus 20. Example: a 360dp-wide screen gives
                // 160dp, which is 480px at density 3.0. The height is 180dp, and no margins are
                // set.
                int widthInDp = pxToDp((int) ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth())/2-20;
                layout.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(widthInDp),dpToPx(180)));

                // In card mode the content block (innerLayout), not layout, carries the detail
                // listener. Bind hides innerLayout while the row is an ad slot.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Same position lookup and null checks as the poster listeners, using the
                        // list as it is when tapped.
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null){
                            try {
                                if (product.getKey() != null){
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        if (product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo", "1");
                                        }else {
                                            intent.putExtra("episodeNo", product.getLatest());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());
                                        intent.putExtra("recentBackFlag",2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("movieName",product.getMovieName());
                                        intent.putExtra("imbd",product.getImbd());
                                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                        if (product.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",product.getIndustry());
                                        }else {
                                            intent.putExtra("Catergory",product.getCatergory());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("shareUrl",product.getHtmlFile());
                                        intent.putExtra("rating",product.getRating());
                                        intent.putExtra("key",product.getKey());
                                        intent.putExtra("path",product.getPath());
                                        intent.putExtra("Industry",product.getIndustry());
                                        intent.putExtra("latest",product.getLatest());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                                        intent.putExtra("backFlag",4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }


                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Same detail navigation as innerLayout, so a tap on the image opens the same
                // screen.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        if (product != null){
                            try {
                                if (product.getKey() != null){
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        if (product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo", "1");
                                        }else {
                                            intent.putExtra("episodeNo", product.getLatest());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("videoUrl",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",product.getMovieName());
                                        intent.putExtra("season",product.getPath());
                                        intent.putExtra("recentBackFlag",2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url",product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("movieName",product.getMovieName());
                                        intent.putExtra("imbd",product.getImbd());
                                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                        if (product.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",product.getIndustry());
                                        }else {
                                            intent.putExtra("Catergory",product.getCatergory());
                                        }
                                        intent.putExtra("activity",product.getActivity());
                                        intent.putExtra("shareUrl",product.getHtmlFile());
                                        intent.putExtra("rating",product.getRating());
                                        intent.putExtra("Industry",product.getIndustry());
                                        intent.putExtra("latest",product.getLatest());
                                        intent.putExtra("key",product.getKey());
                                        intent.putExtra("path",product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                                        intent.putExtra("backFlag",4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }

                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Converts dp to pixels with the system display density, dropping any fraction. Example:
         * 15dp at density 2.75 is 41.25, which gives 41px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

        /**
         * The inverse conversion, which also drops the fraction. Example: 1080px at density 2.75
         * is 392.7, which gives 392dp, so a round trip through dpToPx can come back a few pixels
         * short.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }
}
