package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

import java.util.List;

/**
 * Pages of the app's own banner ads (entries built from an image URL and an advertisement link):
 * each page shows the banner image, and a tap opens the link.
 */
public class AdlayoutPageAdapter extends PagerAdapter {
    private Activity context;
    private List<JustAddedMessages> adList;

    public AdlayoutPageAdapter(Activity context, List<JustAddedMessages> adList) {
        this.context = context;
        this.adList = adList;
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final JustAddedMessages ad = adList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(ad.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdverstimentUrl())));
                } catch (ActivityNotFoundException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
