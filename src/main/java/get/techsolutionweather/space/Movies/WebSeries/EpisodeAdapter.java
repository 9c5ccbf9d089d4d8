/*
 * Shows one numbered round button per episode and marks the selected episode in blue. The selected
 * episode is the row whose 1-based number equals the episodeNo string. On each bind, the shared
 * preference driveImageShowOrNot picks the image path. One path loads the drive horizontal image
 * with Glide and falls back to the plain horizontal URL through Picasso. The other loads the plain
 * horizontal URL with Glide alone. Preferences and image loading both go through the activity, so
 * with a null activity a row gets its number and background but no image.
 */
package get.techsolutionweather.space.Movies.WebSeries;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.RecyclerViewHolder> {
    /**
     * Host activity, used to read preferences and as the Glide request owner. When it is null,
     * onBindViewHolder skips all image work.
     */
    private Activity ctx;
    /**
     * Selected episode as text, compared case-insensitively with each row's 1-based number. It
     * must not be null, because equalsIgnoreCase is called on it for every row.
     */
    private String episodeNo;
    private List<JustAddedMessages> productList;

    public EpisodeAdapter(Activity ctx, List<JustAddedMessages> productList, String episodeNo) {
        this.productList = productList;
        this.ctx = ctx;
        this.episodeNo = episodeNo;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.episodelist, parent, false);
        return new RecyclerViewHolder(v, ctx, productList, episodeNo);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled holder keeps the text, background and
        // image it last showed.
        final JustAddedMessages JustAddedMessages = productList.get(position);
        if (JustAddedMessages != null) {
            // The label is the position plus one, so position 0 reads "1".
            holder.textView.setText(Integer.toString(position + 1));

            // Example: with episodeNo "2", position 1 yields "2" and gets the blue background.
            // Every other row gets the default background, which also clears the highlight from a
            // recycled row.
            if (episodeNo.equalsIgnoreCase(Integer.toString(position + 1))) {

                holder.button.setBackgroundResource(R.drawable.episodebuttonbluelayout);

            }else {

                holder.button.setBackgroundResource(R.drawable.episodebuttonlayout);

            }
            if(ctx!=null){

                try {
                    Picasso.get().cancelRequest(holder.imageView);

                    SharedPreferences preferences = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    // A missing value counts as "true". Only a stored value other than "true"
                    // switches to the plain image URL.
                    String doc = preferences.getString("driveImageShowOrNot", null);

                    if (doc != null) {

                        if (doc.equalsIgnoreCase("true")) {

                            driveImageLoad(JustAddedMessages, holder);

                        } else
                            myDataLoad(JustAddedMessages, holder);

                    } else {

                        driveImageLoad(JustAddedMessages, holder);

                    }

                }
                catch(IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }

        }

    }

    @SuppressLint("CheckResult")
    private void driveImageLoad(final JustAddedMessages JustAddedMessages, final RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(JustAddedMessages.getDriveImageUrlHorizontal()).apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                Picasso.get().load(JustAddedMessages.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image).resize(200,200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException err){
                                err.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own error handling to the view that Picasso is now loading into.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }


                    }).into(holder.imageView);

        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void myDataLoad(JustAddedMessages JustAddedMessages, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(JustAddedMessages.getImageUrlHorizontal()).apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }


                    }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Holds the number label, round image and background layout of one row. The list and episode
     * number passed to the constructor are not kept.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        Context ctx;
        TextView textView;
        CircleImageView imageView;
        RelativeLayout button;

        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, List<JustAddedMessages> productList, String episodeNo) {
            super(itemView);

            this.ctx = ctx;

            button = itemView.findViewById(R.id.buttonLayout);

            textView = itemView.findViewById(R.id.text);

            imageView = itemView.findViewById(R.id.poster);

        }

    }
}
