/*
 * Shows search results as RecyclerView rows and opens a detail screen when a row is tapped.
 * onCreateViewHolder inflates each row and hands the holder the activity, the result list and
 * backFlag. onBindViewHolder picks the image source from a stored preference, then fills the
 * title, category and rating, where the string "FALSE" marks a missing value. The holder's two
 * click listeners look up the tapped item and start WebDetailActivity or DetailActivity with its
 * data as extras. The adapter and every holder index the same productList reference, so the list
 * must not change without the adapter being notified.
 */
package get.techsolutionweather.space.Movies.Search;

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

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.R;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used to read SharedPreferences, to scope Glide loads and to start the detail activities;
     * when null, image loading is skipped but the text is still bound.
     */
    private Activity ctx;
    /**
     * Public and shared by reference with every holder, so replacing or editing it affects both
     * binding and click handling.
     */
    public List<JustAddedMessages> productList;
    /**
     * Passed to DetailActivity as the "backFlag" extra; the WebDetailActivity path sends a fixed
     * recentBackFlag of 4 instead.
     */
    private int backFlag;

    /**
     * Keeps the given list reference rather than a copy, so a caller that mutates the list must
     * notify the adapter itself.
     */
    public SearchListAdapter(Activity context, List<JustAddedMessages> productList,int backFlag)
    {
        this.productList = productList;
        ctx = context;
        this.backFlag=backFlag;

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);
        // The holder receives the list, not an item, so its click listeners resolve the item at
        // tap time from the current adapter position.
        return new RecyclerViewHolder(v,ctx,productList,backFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        //getting the product of the specified position
        final JustAddedMessages product = productList.get(position);



    //displaying the data
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;


        if (ctx != null) {
            try {
                // A recycled holder may still have a Picasso fallback load pending from an earlier
                // row; cancelling it stops that image from landing on this row after the new load
                // starts.
                Picasso.get().cancelRequest(recyclerViewHolder.imageView);
                // The preference is read on every bind, so changing it takes effect on rows as
                // they are next bound, without rebuilding the adapter.
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                final String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);

                if (driveImageShowOrNot != null) {
                    // Only a case-insensitive "true" selects the drive image; any other stored
                    // value, such as "false" or "yes", loads the regular horizontal image.
                    if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                        driveImageLoad(product, recyclerViewHolder);
                    } else {
                        myDataLoad(product, recyclerViewHolder);
                    }
                } else {
                    //no preference stored yet: load the drive image
                    driveImageLoad(product, recyclerViewHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // Image failures here are only logged; the text below is still bound.
                e.printStackTrace();
            }
        }

        // A name of "FALSE" clears the text, so a recycled holder does not keep the title it
        // showed for an earlier row.
        if (!product.getMovieName().equalsIgnoreCase("FALSE"))
        {
            String movieName;

            // Short movies keep their full title; only the other branch truncates long names.
            if ("short movie".equalsIgnoreCase(product.getIndustry()))
            {
                movieName = product.getMovieName();
                // The "[+18] " prefix is added before the length check, so it counts toward the
                // 50-character limit.
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18]" + " " + movieName;
                }
            }
            else
            {
                movieName = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    movieName = "[+18]" + " " + movieName;
                }
                // A 60-character title becomes its first 45 characters plus "....", 49 characters
                // in all; a title of exactly 50 characters is left whole.
                if (movieName.length() > 50) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Copies the first 45 characters one by one, the same result as
                    // movieName.substring(0, 45).
                    for (int i = 0; i < 45; i++) {
                        stringBuilder.append(movieName.charAt(i));
                    }
                    stringBuilder.append("....");
                    movieName = stringBuilder.toString();
                }

            }
            recyclerViewHolder.movieName.setText(movieName);
        }
        else
        {
            recyclerViewHolder.movieName.setText("");
        }


        // Without the GONE/VISIBLE pair, a recycled row would keep the visibility set for an
        // earlier item.
        if (product.getCatergory().equalsIgnoreCase("FALSE")) {
            recyclerViewHolder.catergory.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.catergory.setVisibility(View.VISIBLE);
            // The "Fantacy" check runs first, so such an item reads "Fantasy" even when its latest
            // category is webSeries.
            if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                recyclerViewHolder.catergory.setText("Fantasy");
            } else {

                // For example, category "Action" with latest category "webSeries" shows "Web
                // Series"; with any other latest category it shows "Action".
                if (product.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                    recyclerViewHolder.catergory.setText("Web Series");
                } else {
                    recyclerViewHolder.catergory.setText(product.getCatergory());
                }
            }
        }


        // With a null industry the rating view is not touched at all in this bind.
        if (product.getIndustry() != null) {
            try {
                // getRating returning null throws here and is caught below, leaving the rating
                // view unchanged.
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    recyclerViewHolder.rating.setVisibility(View.GONE);
                } else {
                    recyclerViewHolder.rating.setVisibility(View.VISIBLE);
                    // Adult items always show their rating text as is, before the language and
                    // webSeries checks.
                    if (product.getIndustry().equalsIgnoreCase("Adult"))
                    {
                        recyclerViewHolder.rating.setText(product.getRating());
                    } else {
                        // A rating of "Hindi" or "English" is shown even for webSeries items; e.g.
                        // industry "webSeries" with rating "7.5" is hidden, but with rating
                        // "Hindi" it shows "Hindi".
                        if (product.getRating().equalsIgnoreCase("Hindi") || product.getRating().equalsIgnoreCase("English")) {
                            recyclerViewHolder.rating.setText(product.getRating());
                        } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                            recyclerViewHolder.rating.setVisibility(View.GONE);
                        } else {
                            recyclerViewHolder.rating.setText(product.getRating());
                        }

                    }
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Loads the drive horizontal image with Glide and, if that fails, falls back to the regular
     * horizontal image with Picasso; the Picasso load is the one cancelled at the start of the
     * next bind.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {

            /*** DRIVE  HORIZONTAL **/
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        // The fallback is resized to 200 by 200 and uses the banner drawable both
                        // while loading and on error.
                        Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image)
                                .resize(200, 200)
                                .placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);

                    } catch (IllegalArgumentException | NullPointerException e1) {
                        e1.printStackTrace();
                    }
                    // Returning true tells Glide the failure is handled, so Glide does not apply
                    // its own failure handling to the view that Picasso is now filling.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded drawable on the ImageView as
                    // usual.
                    return false;
                }
            }).into(holder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used when the preference is set to anything but "true"; it has no fallback, so on failure
     * only the placeholder remains.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
                    Glide.with(ctx).load(product.getImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .into(holder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty, so the adapter can exist before results arrive.
        return productList == null ? 0 : productList.size();
    }


    //holds the views of one list item
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder and reused on every bind.
         */
        TextView movieName, catergory, rating;
        RoundRectCornerImageView imageView;
        Context ctx;
        LinearLayout layout,firstLayout,imageLayout;

        /**
         * Sets up both click listeners once per holder; they capture the list and flag, not a
         * bound item.
         */
        public RecyclerViewHolder(View itemView,final Activity act, final List<JustAddedMessages> productList, final int flag) {
            super(itemView);
            ctx = act;
            imageView = itemView.findViewById(R.id.image);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            layout = itemView.findViewById(R.id.imageClick);
            firstLayout=itemView.findViewById(R.id.firstLayout);
            imageLayout=itemView.findViewById(R.id.cardView);
            // Tapping the imageClick layout and tapping the image run the same routing; a change
            // to one listener has to be made in the other to keep them alike.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        // getAdapterPosition returns -1 while the holder is detached or pending
                        // layout, and get(-1) throws IndexOutOfBoundsException, which the catch
                        // below absorbs so the tap is ignored.
                        final JustAddedMessages listItem = productList.get(getAdapterPosition());

                        // Items without a key are not opened.
                        if (listItem != null && listItem.getKey()!=null)
                        {
                            // An item opens WebDetailActivity when its industry is "webSeries" or
                            // its activity is "FALSE"; every other item opens DetailActivity.
                            if (listItem.getIndustry().equalsIgnoreCase("webSeries") || listItem.getActivity().equalsIgnoreCase("FALSE"))
                            {
                                Intent intent = new Intent(ctx, WebDetailActivity.class);
                                intent.putExtra("url", listItem.getImageUrlHorizontal());                    //image
                                intent.putExtra("DriveUrl", listItem.getDriveImageUrlHorizontal());           //drive image url
                                intent.putExtra("verticalImage", listItem.getImageUrlVertical());          //vertical upload image
                                intent.putExtra("driveVerticalImage", listItem.getDriveImageUrlVertical());          //vertical upload image  DRIVE
                                intent.putExtra("key", listItem.getKey());
                                // A latest value of "FALSE" starts at episode "1"; otherwise
                                // latest is passed as the episode number.
                                if (listItem.getLatest().equalsIgnoreCase("FALSE")) {
                                    intent.putExtra("episodeNo", "1");
                                } else {
                                    intent.putExtra("episodeNo", listItem.getLatest());
                                }
                                intent.putExtra("activity", listItem.getActivity());
                                intent.putExtra("videoUrl", listItem.getVideoUrl());
                                intent.putExtra("urlSecond", listItem.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", listItem.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", listItem.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", listItem.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", listItem.getDirectLinkSecond());
                                // The web-series screen receives the title as "fullName" and the
                                // path as "season", under keys that differ from the DetailActivity
                                // path.
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", listItem.getMovieName());
                                intent.putExtra("season",listItem.getPath());
                                intent.putExtra("recentBackFlag", 4);
                                // FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is
                                // already in the task, the activities above it are closed rather
                                // than a new copy being stacked.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);


                            } else {
                                Intent intent = new Intent(ctx, DetailActivity.class);
                                intent.putExtra("url", listItem.getVideoUrl());
                                intent.putExtra("urlSecond",listItem.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", listItem.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", listItem.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst",listItem.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond",listItem.getDirectLinkSecond());

                                intent.putExtra("movieName", listItem.getMovieName());
                                intent.putExtra("imbd", listItem.getImbd());

                                intent.putExtra("imageHorizontalPoster", listItem.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", listItem.getImageUrlVertical());

                                //DRIVE
                                intent.putExtra("driveImageHorizontalPoster", listItem.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", listItem.getDriveImageUrlVertical());

                                // For short movies the "Catergory" extra carries the industry,
                                // matching the title branch in onBindViewHolder that treats short
                                // movies separately.
                                if (listItem.getIndustry().equalsIgnoreCase("short movie")) {
                                    intent.putExtra("Catergory", listItem.getIndustry());
                                } else {
                                    intent.putExtra("Catergory", listItem.getCatergory());
                                }

                                intent.putExtra("activity", listItem.getActivity());
                                intent.putExtra("shareUrl", listItem.getHtmlFile());
                                intent.putExtra("rating", listItem.getRating());
                                intent.putExtra("Industry", listItem.getIndustry());
                                intent.putExtra("latest", listItem.getLatest());

                                intent.putExtra("key", listItem.getKey());
                                intent.putExtra("path", listItem.getPath());
                                intent.putExtra("latestCatergory", listItem.getLatestCatergory());
                                // The flag given to the adapter's constructor is forwarded here.
                                intent.putExtra("backFlag", flag);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }
                        }


                    } catch (NullPointerException |IndexOutOfBoundsException ex) {
                        // A null field on the item, such as industry, activity or latest, ends
                        // here and no activity is started.
                        ex.printStackTrace();
                    }


                }
            });



            // Same routing and extras as the layout listener above.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        // Uses the same position lookup as the layout listener, so a detached
                        // holder's tap also ends in the catch.
                        final JustAddedMessages listItem = productList.get(getAdapterPosition());

                        if (listItem != null && listItem.getKey()!=null)
                        {
                            if (listItem.getIndustry().equalsIgnoreCase("webSeries") || listItem.getActivity().equalsIgnoreCase("FALSE"))
                            {
                                Intent intent = new Intent(ctx, WebDetailActivity.class);
                                intent.putExtra("url", listItem.getImageUrlHorizontal());                    //image
                                intent.putExtra("DriveUrl", listItem.getDriveImageUrlHorizontal());           //drive image url
                                intent.putExtra("verticalImage", listItem.getImageUrlVertical());          //vertical upload image
                                intent.putExtra("driveVerticalImage", listItem.getDriveImageUrlVertical());          //vertical upload image  DRIVE
                                intent.putExtra("key", listItem.getKey());
                                // Same episode default as the layout listener: "FALSE" becomes
                                // "1".
                                if (listItem.getLatest().equalsIgnoreCase("FALSE")) {
                                    intent.putExtra("episodeNo", "1");
                                } else {
                                    intent.putExtra("episodeNo", listItem.getLatest());
                                }
                                intent.putExtra("activity", listItem.getActivity());
                                intent.putExtra("videoUrl", listItem.getVideoUrl());
                                intent.putExtra("urlSecond", listItem.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", listItem.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", listItem.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", listItem.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", listItem.getDirectLinkSecond());
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", listItem.getMovieName());
                                intent.putExtra("season",listItem.getPath());
                                // Fixed value 4, unlike the DetailActivity path, which uses the
                                // constructor's flag.
                                intent.putExtra("recentBackFlag", 4);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);



                            } else {
                                Intent intent = new Intent(ctx, DetailActivity.class);
                                intent.putExtra("url", listItem.getVideoUrl());
                                intent.putExtra("urlSecond",listItem.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", listItem.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", listItem.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst",listItem.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond",listItem.getDirectLinkSecond());

                                intent.putExtra("movieName", listItem.getMovieName());
                                intent.putExtra("imbd", listItem.getImbd());

                                intent.putExtra("imageHorizontalPoster", listItem.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", listItem.getImageUrlVertical());

                                //DRIVE
                                intent.putExtra("driveImageHorizontalPoster", listItem.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", listItem.getDriveImageUrlVertical());

                                if (listItem.getIndustry().equalsIgnoreCase("short movie")) {
                                    intent.putExtra("Catergory", listItem.getIndustry());
                                } else {
                                    intent.putExtra("Catergory", listItem.getCatergory());
                                }

                                intent.putExtra("activity", listItem.getActivity());
                                intent.putExtra("shareUrl", listItem.getHtmlFile());
                                intent.putExtra("rating", listItem.getRating());
                                intent.putExtra("Industry", listItem.getIndustry());
                                intent.putExtra("latest", listItem.getLatest());

                                intent.putExtra("key", listItem.getKey());
                                intent.putExtra("path", listItem.getPath());
                                intent.putExtra("latestCatergory", listItem.getLatestCatergory());
                                // Also the adapter's constructor flag, so both tap targets return
                                // the same way.
                                intent.putExtra("backFlag", flag);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }
                        }


                    } catch (NullPointerException | IndexOutOfBoundsException ex) {
                        // A failed lookup or a null item field is only logged, and the tap does
                        // nothing.
                        ex.printStackTrace();
                    }




                }

            });
        }
    }
}
