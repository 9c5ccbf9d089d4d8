/*
 * A RecyclerView adapter that shows short movie items, each row with a title and a horizontal
 * poster. During binding, a shared preference read from the Activity decides whether the poster
 * comes from the drive image URL (with a Picasso fallback to the other URL) or straight from the
 * non-drive URL. Each holder receives the same list reference and flag at creation, and looks up
 * its item by adapter position only when tapped. Tapping the poster opens one of three player
 * activities, chosen by the item's activity code. Tapping the detail button opens DetailActivity.
 * Titles longer than 45 characters are shortened, and every title is shown in title case.
 */
package get.techsolutionweather.space.Movies.Movie.ShortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.PlayerActivity;
import get.techsolutionweather.space.R;

import java.util.List;

public class ShortMovieAdapter extends RecyclerView.Adapter<ShortMovieAdapter.RecyclerViewHolder> {

    /**
     * Used as the Glide context, for reading shared preferences, and handed to every holder so
     * that it can start activities; when it is null, binding skips image loading.
     */
    private Activity ctx;
    /**
     * Shared by reference with every holder, which indexes it by adapter position at tap time; any
     * change to this list needs a matching notify call, or taps resolve to the wrong item.
     */
    private List<JustAddedMessages> productList;
    /**
     * Not read by the adapter itself; it is passed to each holder and sent unchanged to
     * DetailActivity as the "backFlag" extra.
     */
    private int backFlag;

    /**
     * Stores the references as given; the list is not copied, so later edits by the caller show up
     * here.
     */
    public ShortMovieAdapter(Activity context, List<JustAddedMessages> productList, int flag) {
        this.productList = productList;
        this.ctx = context;
        this.backFlag=flag;
    }

    @Override
    public ShortMovieAdapter.RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_movie_layout, parent, false);
        // Listeners are set up once per holder here, not in onBindViewHolder, so rebinding a
        // recycled holder does not add more listeners.
        ShortMovieAdapter.RecyclerViewHolder recyclerViewHolder = new ShortMovieAdapter.RecyclerViewHolder(view,ctx,productList,backFlag);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final ShortMovieAdapter.RecyclerViewHolder holder, final int position) {
        JustAddedMessages product = productList.get(position);

        if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
            String actualMoviesName = PlayerActivity.validMovieName(product.getMovieName());
            holder.movieName.setText(actualMoviesName);
        } else {
            holder.movieName.setText("");
        }
        if (ctx != null) {
            try {
                // A recycled view may still have a pending Picasso fallback load from its previous
                // item; cancelling it stops an old poster from landing in this row later.
                Picasso.get().cancelRequest(holder.imageView);
                SharedPreferences prefs = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                // The preference is read again for every row, so a change takes effect the next
                // time rows are bound.
                String driveShow = prefs.getString("driveImageShowOrNot", null);
                // A missing value (null) is treated like "true" and loads the drive image; only a
                // stored value other than "true" (ignoring case) selects myDataLoad.
                if (driveShow != null) {
                    if (driveShow.equalsIgnoreCase("true")) {
                        driveImageLoad(product, holder);
                    } else {
                        myDataLoad(product,holder);
                    }

                } else {
                    driveImageLoad(product, holder);
                }
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }

        String name=product.getMovieName();
        // Names longer than 45 characters are cut to their first 40 plus "...."; for example, a
        // 50-character name becomes 44 characters, while names of 41 to 45 characters stay whole.
        if (name.length()>45){
            StringBuilder stringBuilder=new StringBuilder();
            // Copies characters 0 to 39 one at a time, giving the same result as substring(0, 40).
            for (int i=0;i<40;i++){
                stringBuilder.append(name.charAt(i));
            }
            name=stringBuilder.toString()+"....";
        }
        String outStringConverted=firstLetterCaps(name);
        // This call runs last in the method, so the truncated, title-cased name is the text the
        // row ends up showing.
        holder.movieName.setText(outStringConverted);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView never calls onBindViewHolder
        // with it.
        return productList == null ? 0 : productList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RoundRectCornerImageView imageView;
        TextView movieName;
        /**
         * Stored but never read; the listeners use the constructor parameter ctx instead.
         */
        Context ctx;
        RelativeLayout shareIcon;

        /**
         * The list and flag are captured by the listeners, and the item is resolved only on click,
         * so a holder that is rebound to another position opens the item shown at that moment.
         */
        public RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList, final int flag) {
            super(itemView);
            this.ctx=ctx;
            imageView = itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.name);
            shareIcon = itemView.findViewById(R.id.detailButton);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition returns -1 (NO_POSITION) while the item is being
                        // removed or rebound. List.get(-1) then throws IndexOutOfBoundsException,
                        // which the catch clause below handles, so the tap does nothing.
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        // If getActivity returns null, the switch below throws
                        // NullPointerException, which the outer catch logs, and nothing opens.
                        String activity = product.getActivity();
                        // "1" opens the video player, "2" YouTube, anything else the drive player
                        switch (activity) {
                            case "1":
                                try {
                                    // ctx is declared as Activity, so this cast always succeeds;
                                    // the local is used only as the Intent's context.
                                    Activity activityFather=(Activity)ctx;
                                    // The VideoPlayer path is the only one that sends key, path
                                    // and catergoryFlag; it sends no second URL, download links or
                                    // first direct link.
                                    Intent intent = new Intent(activityFather, VideoPlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("key", product.getKey());
                                    intent.putExtra("path", product.getPath());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("catergoryFlag", 0);
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "2":
                                try {
                                    Activity activityFather=(Activity)ctx;
                                    // The Youtube path sends both video URLs and all download and
                                    // direct links, but no key or path.
                                    Intent intent = new Intent(activityFather, Youtube.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                try {
                                    Activity activityFather=(Activity)ctx;
                                    // Any code other than "1" or "2", including an empty string,
                                    // ends up here and opens DrivePlayer with the same link set as
                                    // the Youtube path.
                                    Intent intent = new Intent(activityFather, DrivePlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("movieName", product.getMovieName());
                                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", product.getCatergory());
                                    intent.putExtra("activity", product.getActivity());
                                    intent.putExtra("rating", product.getRating());
                                    intent.putExtra("Industry", product.getIndustry());
                                    intent.putExtra("htmlFile", product.getHtmlFile());
                                    ctx.startActivity(intent);
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                break;


                        }
                    }catch (NullPointerException| IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            });

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // As with the poster tap, a position of -1 makes get throw
                        // IndexOutOfBoundsException; the catch below logs it and nothing opens.
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        Intent intent = new Intent(ctx, DetailActivity.class);
                        intent.putExtra("url", product.getVideoUrl());
                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("imbd", product.getImbd());
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        // The category is always sent as "short movie", whatever the item's own
                        // category is.
                        intent.putExtra("Catergory", "short movie");
                        intent.putExtra("activity", product.getActivity());
                        // The item's HTML file is sent under the key "shareUrl", not "htmlFile" as
                        // in the player intents.
                        intent.putExtra("shareUrl", product.getHtmlFile());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latest",product.getLatest());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                        // The flag given to the adapter's constructor, used only by this detail
                        // intent.
                        intent.putExtra("backFlag",flag);
                        ctx.startActivity(intent);
                    } catch (NullPointerException| IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Loads the drive horizontal URL with Glide, showing the banner drawable as placeholder and
     * error image. If that load fails, the listener starts a Picasso load of the non-drive
     * horizontal URL into the same view, resized to 400x400.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            String imageDefine = product.getDriveImageUrlHorizontal();
            // Glide.with throws IllegalArgumentException for a destroyed Activity; the catch below
            // logs it, and the row shows no new image.
            Glide.with(ctx)
                    .load(imageDefine)
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                String imageUrl = product.getImageUrlHorizontal();
                                Picasso.get()
                                        .load(imageUrl)
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException f){
                                f.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // put its error drawable into the view, and the Picasso request's
                            // placeholder and result are shown instead.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Loads only the non-drive horizontal URL, with no fallback; a failure shows the banner
     * drawable as the error image.
     */
    private void myDataLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try{
            String imageDefine = product.getImageUrlHorizontal();
            Glide.with(ctx)
                    .load(imageDefine)
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image)).into(holder.imageView);

        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }




    /**
     * Splits on single spaces and upper-cases the first character of each word while lower-casing
     * the rest; for example, "the DARK knight" becomes "The Dark Knight". Trailing spaces are
     * dropped by split, and an empty input returns "".
     */
    private String firstLetterCaps(String data) {
        String firstLetter;
        String[] arr = data.split(" ");
        StringBuilder stringBuilder =new StringBuilder();
        try {
            // A leading space makes the first word empty, so nothing is appended and the result is
            // "".
            if (arr[0].length() > 0) {
                firstLetter = String.valueOf(Character.toUpperCase(arr[0].charAt(0)));
                // For a one-letter word, substring(1, 1) is empty, so only the capital letter is
                // appended.
                stringBuilder.append(firstLetter).append(arr[0].substring(1, arr[0].length()).toLowerCase());
                for (int i = 1; i < arr.length; i++) {
                    // An empty word from two spaces in a row makes charAt(0) throw; the catch
                    // below returns only the words built before it, so "a  b" gives "A".
                    firstLetter = String.valueOf(Character.toUpperCase(arr[i].charAt(0)));
                    stringBuilder.append(" ").append(firstLetter).append(arr[i].substring(1, arr[i].length()).toLowerCase());
                }
            }
        }catch (StringIndexOutOfBoundsException e){
            // The exception is logged and the partial text in stringBuilder is still returned,
            // never null.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
